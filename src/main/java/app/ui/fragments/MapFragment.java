/*
 * Shows one user's location on a map, with a marker whose icon is built from the user's avatar.
 * The user is reloaded from the local model store by the saved "other_user_id". The MapView is
 * created only when paymentManager.checkPlayServices() passes. onMapReady then converts the user's
 * map_x/map_y pixels to a position, restores any saved camera, and adds the marker. Lifecycle
 * calls are forwarded to the MapView, and menu item 1 animates back to the stored cameraUpdate.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.activeandroid.sebbia.Model;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import dagger.hilt.android.AndroidEntryPoint;

import app.push.DisplayUtil;
import app.geo2.WebMercator;
import app.payment.BillingManager;
import app.payment.PaymentManager;

import ru.zendavex.app.R;
import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.OtherUser;

/**
 * Shows a user's location on a map.
 */
@AndroidEntryPoint
public class MapFragment extends HiltFragmentBase2 implements OnMapReadyCallback
{
    private AbstractUser user;
    private MapView mapView;
    /**
     * Null until onMapReady; the menu action does nothing while it is null.
     */
    private GoogleMap googleMap;
    /**
     * Holds the position the menu action returns to: the saved camera if one was restored,
     * otherwise the user's location.
     */
    private CameraUpdate cameraUpdate;
    private Marker userMarker;
    /**
     * Kept because onMapReady runs later and asynchronously, and still needs the camera keys from
     * the restore bundle.
     */
    private Bundle savedState;

    /**
     * Set by MapFragmentInjector; paymentManager must be present before onCreateView, which calls
     * it.
     */
    public BillingManager billingManager;
    public PaymentManager paymentManager;


    @Override
    public void releaseResources() {
        
    }

    @Override
    public String getTitle()
    {
        Activity activity = getActivity();
        if(activity != null)
            return getString(R.string.str_map);
        return null;
    }

    @Override
    public boolean onPrepareMenu(Menu menu){
        // Item id 1 is the id onOptionsItemSelected matches.
        menu.add(android.view.Menu.NONE, 1, Menu.NONE, getString(R.string.str_action_bar_menu_map)).
                setIcon(getActivity().getDrawable(R.drawable.ic_location)).setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        savedState = savedInstanceState;
        rootView = inflater.inflate(R.layout.fragment_map_view, container, false);

        if(savedInstanceState != null && savedInstanceState.containsKey ("other_user_id")){

            // Reloads the user only when no user is held yet, looking it up by the id written in
            // onSaveInstanceState.
            if(user == null){

                AbstractUser user = Model.load (OtherUser.class,
                        savedInstanceState.getLong("other_user_id", 0));
                if(user != null){
                    // Called before the loaded user is stored in the field.
                    user.initORMData();
                    this.user = user;
                }
            }
        }

        try{

            // An initialization failure is only reported with a toast and a log entry, and view
            // creation carries on.
            MapsInitializer.initialize (getActivity ());
        }
        catch(Exception e){

            toastPresenter.showTextWithDuration(getResources().getString(R.string.err_maps_init_error), Toast.LENGTH_SHORT);
            Log.e("Address Map", "Could not initialize google play", e);
        }

        // If this check fails, no MapView is set up, so googleMap stays null and the menu action
        // does nothing.
        if(paymentManager.checkPlayServices()){

            mapView = (MapView)rootView.findViewById(R.id.map_container);
            // The saved bundle is forwarded to the MapView before the map is requested.
            mapView.onCreate(savedInstanceState);

            if (mapView != null) {

                mapView.getMapAsync (this);
            }
        }

        return rootView;
    }

    @Override
    public void onDestroyView(){
        if(mapView != null){
            // Destroys the map and clears the field, so later onDestroy, onLowMemory and onPause
            // calls skip it.
            mapView.onDestroy();
            mapView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if(mapView != null)
            mapView.onDestroy();
    }

    @Override
    public void onLowMemory(){
        super.onLowMemory();
        if(mapView != null)
            mapView.onLowMemory();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        this.googleMap = googleMap;

        googleMap.setMaxZoomPreference(16.0f);
        // Without a user, the pixel origin 0,0 is used.
        int x = user != null ? user.map_x : 0;
        int y = user != null ? user.map_y : 0;
        // The PointF's x is used as latitude and its y as longitude, both for the camera and for
        // the marker.
        PointF point = WebMercator.pixelToLatLng(x, y, 20);
        cameraUpdate = CameraUpdateFactory.newLatLngZoom (new LatLng(point.x, point.y), 16.0f);

        // onSaveInstanceState writes all five camera keys together, so the presence of "bearing"
        // means the saved camera replaces the user's location.
        if(savedState != null && savedState.containsKey("bearing")){

            cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(savedState.getDouble("latitude"),
                            savedState.getDouble("longitude")),
                    savedState.getFloat("zoom"),
                    savedState.getFloat("tilt"),
                    savedState.getFloat("bearing")));
        }

        googleMap.moveCamera(cameraUpdate);

        if(user != null){
            userMarker = googleMap.addMarker(new MarkerOptions().
                    title(user.name).snippet(user.getStatus().toString()).position(new LatLng(point.x, point.y)));

            // A resource avatar is set first so the marker has an icon right away; the Glide load
            // below replaces it when it arrives.
            Bitmap markerIcon = imageLoader.getBitmapForResource(imageLoader.getAvatarResId(user));
            buildMarkerIcon(markerIcon);

            final Activity activity = getActivity();

            if(activity != null){

                // Both listener callbacks return false, so Glide handles the result normally and
                // delivers the bitmap to the target.
                Glide.with(activity).asBitmap().load(user.getAvatar()).listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        buildMarkerIcon((Bitmap) resource);
                    }
                });
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem){

        if (menuItem.getItemId() == 1) {

            if(googleMap != null){

                // The item is consumed whenever the map exists, even when interaction is disabled
                // and the camera does not move.
                if(isInteractionEnabled()){
                    googleMap.animateCamera (cameraUpdate);
                    setInteractionEnabled(false);
                }

                return true;
            }
        }

        return false;
    }

    @Override
    public void onPause(){
        super.onPause();

        if(mapView != null)
            mapView.onPause();
    }

    @Override
    public void onResume(){
        
        // The MapView resumes before super.onResume, the reverse of onPause's order.
        if(mapView != null)
            mapView.onResume();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);

        if(user != null){

            // An unsaved user is saved first so it gets an id that the restore path can load.
            if(user.getId() == null)
               user.saveUser();
            outState.putLong ("other_user_id", user.getId());
        }

        // All five camera values are written together, which the "bearing" check in onMapReady
        // depends on.
        if(googleMap != null && googleMap.getCameraPosition() != null){

            outState.putFloat("bearing", googleMap.getCameraPosition().bearing);
            outState.putFloat("tilt", googleMap.getCameraPosition(). tilt);
            outState.putFloat("zoom", googleMap.getCameraPosition().zoom);
            outState.putDouble("latitude", googleMap.getCameraPosition().target.latitude);
            outState.putDouble("longitude", googleMap.getCameraPosition().target.longitude);
        }
    }

    /**
     * Create a new location marker icon out of user's avatar
     * @param avatar - bitmap of the avatar
     */
    private void buildMarkerIcon(Bitmap avatar){

        // Builds the icon in layers: the masked marker, then the avatar clipped to the marker's
        // circle, then the background on top, then a scale to 80dp wide.
        Bitmap markerIcon = viewUtil.decodeRawBitmap(context, R.drawable.ic_location_marker_masked);
        Bitmap output = Bitmap.createBitmap(markerIcon.getWidth (), markerIcon.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        canvas.drawBitmap (markerIcon, 0, 0, paint);

        int i = 0;
        int yStart = 0, yEnd = 0;

        while(true){ // get vertical position of circle

            if(i >= output.getHeight())
                break;

            // Scans the centre column for the first opaque row and the next transparent row. For
            // example, a 100px-wide marker that is opaque from row 10 to 69 gives yStart 10 and
            // yEnd 70.
            int color = output.getPixel(output.getWidth() / 2, i);
            if(color == Color.TRANSPARENT){
                if(yStart != 0 && color == Color.TRANSPARENT){
                    yEnd = i;
                    break;
                }
            }
            else if(yStart == 0)
                yStart = i;

            i++;
        }

        int diameter = yEnd - yStart;
        // Centres a square of side diameter; in the example, diameter 60 gives a margin of 20 and
        // the rect (20,10,80,70).
        int marginSides = (output.getWidth() - (diameter)) / 2;
        Rect dstRect = new Rect(marginSides, yStart, diameter + marginSides, yEnd);

        paint = new Paint();
        paint.setAntiAlias(true);
        // SRC_IN keeps only the avatar pixels that land on opaque marker pixels, clipping the
        // avatar to the circle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        if(avatar == null || avatar.isRecycled()){

            Resources res = getResources();
            avatar = BitmapFactory.decodeResource(res, R.drawable.ic_male_1);
        }

        Rect srcRect = new Rect(0, 0, avatar.getWidth(), avatar.getHeight());
        canvas.drawBitmap(avatar, srcRect, dstRect, paint);

        paint = new Paint();
        // Drawn last with a default paint, so the background covers the avatar and marker.
        canvas.drawBitmap (viewUtil.decodeRawBitmap(context, R.drawable.ic_location_marker_background),
                0, 0, paint);

        // The ×100 and ÷100 cancel, so ratio is dpToPx(80) divided by the width; a 100px icon with
        // dpToPx(80)=240 scales by 2.4.
        float ratio = (DisplayUtil.dpToPx(80) * 100.0f / output.getWidth ()) / 100.0f;
        output = Bitmap.createScaledBitmap(output, (int)(output.getWidth() * ratio),
                (int)(output.getHeight() * ratio), true);
        // Relies on userMarker, which onMapReady sets before any call to this method.
        userMarker.setIcon(BitmapDescriptorFactory.fromBitmap(output));
    }
}
