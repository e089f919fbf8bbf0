/*
 * Screen for sending a gift to another user: it builds one grid per gift category from
 * CatalogLoader, and tapping a gift slides in a panel with the gift image, a comment field and a
 * private switch. The send button packs the recipient, gift, privacy flag, comment and group into
 * name-value pairs, leaves the screen and starts a payment through the injected PaymentManager and
 * BillingManager. isBackEnabled hides an open panel and reports false in that case. The recipient
 * must be set through setOtherUser before sending; the recipient id, selected gift id and privacy
 * flag go into the instance state and are read back when the view is rebuilt.
 */
package app.gift.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.activeandroid.sebbia.Model;

import dagger.hilt.android.AndroidEntryPoint;

import app.catalog.CatalogLoader;
import entries.UserEntry;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.payment.PaymentService;
import app.push.DisplayUtil;
import app.util.EmptyAnimationListener;

import gift.GiftGridAdapter;

import java.util.ArrayList;
import java.util.Set;

import javax.inject.Inject;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import ru.zendavex.app.R;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.ui.activity.UserHomeActivity;

@AndroidEntryPoint
public class GiftSendFragment extends BaseHiltFragment
{
    private android.view.View giftContainer;
    private TextView commentView;
    private SwitchCompat privateSwitch;
    /**
     * Set together with selectedGiftId in onGiftSelected and cleared with it in hideGiftContainer;
     * a selectedGiftId of 0 means no gift.
     */
    private UserEntry selectedGift;

    private OtherUser otherUser;
    int selectedGiftId;

    @Inject public PaymentManager paymentManager;
    @Inject public BillingManager billingManager;

    /**
     * Lets the animation listener read the field as it is when the slide ends, not as it was when
     * hiding started.
     */
    static View getGiftContainer(GiftSendFragment pInstance)
    {
        return pInstance.giftContainer;
    }

    public GiftSendFragment()
    {
        isFixedLayout = true;
        useCustomPadding = true;
        savedAnimationRes = 0;
        shadowColor = 0x19000000;
        appearanceLightStatusBars = true;
    }

    /**
     * Returns null for an empty group or if any step throws, and the caller then skips that group.
     * The grid height is set to hold every row: with 7 gifts and 3 columns it is ceil(7 / 3.0) = 3
     * rows times the item size.
     */
    private View createGiftGrid(int groupId, ArrayList<UserEntry> gifts)
    {
        View convertView = null;

        try
        {
            if(gifts.size() > 0)
            {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.view_gifts_listview, null);

                GridView gridview = convertView.findViewById(R.id.gridview);

                int columnCount = GiftGridAdapter.columnCount;

                gridview.setNumColumns(columnCount);

                gridview.setClickable(true);
                gridview.setFocusable(true);

                TextView giftGroupHeader = convertView.findViewById(R.id.gift_group_header);

                giftGroupHeader.setClickable(false);
                giftGroupHeader.setFocusable(false);

                final GiftGridAdapter adapter = new GiftGridAdapter(convertView.getContext(), imageLoader);
                adapter.setItems(groupId, gifts);

                gridview.setAdapter(adapter);

                giftGroupHeader.setText((String)CatalogLoader.giftCategoryNames.get(groupId));

                // The computed item width is also used as the row height in the next step.
                int itemCard = DisplayUtil.calcItemWidthForSpan(10, 0, columnCount, DisplayUtil.realMetrics.widthPixels);

                gridview.getLayoutParams().height = ((int)Math.ceil(adapter.getCount() / (double)columnCount)) * itemCard;

                gridview.setOnItemClickListener((parent, imageView, rowNumber, id) -> {
                    onGiftSelected(parent, imageView, rowNumber, id);
                });

                adapter.notifyDataSetChanged();
            }
        }
        catch(Exception e)
        {
            convertView = null;
        }

        return convertView;
    }

    /**
     * Returns false when it starts hiding a visible panel and true when there is no panel to hide.
     * The selection is cleared at once, while the panel becomes GONE only when the slide animation
     * ends.
     */
    private boolean hideGiftContainer()
    {
        Log.v("TEST", "hideGiftContainer");

        if((giftContainer != null) && (giftContainer.getVisibility() != View.GONE))
        {
            final Animation slidingAnimation = AnimationUtils.loadAnimation(giftContainer.getContext(), R.anim.slide_in_right);
            giftContainer.clearAnimation();
            giftContainer.setAnimation(slidingAnimation);

            slidingAnimation.setAnimationListener(new EmptyAnimationListener()
            {
                @Override
                public void onAnimationEnd(Animation animation)
                {
                    getGiftContainer(GiftSendFragment.this).clearAnimation();
                    getGiftContainer(GiftSendFragment.this).setVisibility(android.view.View.GONE);
                }
            });

            slidingAnimation.start();

            selectedGift = null;
            selectedGiftId = 0;

            return false;
        }

        return true;
    }

    private void onGiftSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // The adapter items are UserEntry objects, and the gift id is kept in their userId field.
        selectedGift = (UserEntry)parent.getAdapter().getItem(position);
        selectedGiftId = selectedGift.userId;

        showGiftContainer();
        showGiftImage(selectedGift);
    }

    private void sendGift(final View view)
    {
        // Without a recipient or a chosen gift the tap does nothing.
        if(otherUser == null || selectedGift == null) { return; }

        ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("login", otherUser.login));
        // The gift entry reuses UserEntry fields: userId is sent as id and pageId as gift_cost.
        pairs.add(new BasicNameValuePair("id", String.valueOf(selectedGift.userId)));
        pairs.add(new BasicNameValuePair("gift_cost", String.valueOf(selectedGift.pageId)));
        // Privacy is sent as 1 for checked and 0 for unchecked.
        pairs.add(new BasicNameValuePair("private", String.valueOf(privateSwitch.isChecked() ? 1 : 0)));
        pairs.add(new BasicNameValuePair("comment", commentView.getText().toString()));

        try
        {
            // The group comes from the catalog entry's age field; if the lookup or cast throws,
            // group_id is left out and sending goes on.
            int selectedGroupId = ((UserEntry)CatalogLoader.giftsById.get(selectedGift.userId)).age;
            pairs.add(new BasicNameValuePair("group_id", String.valueOf(selectedGroupId)));
        }
        catch(Exception e){}

        // With the field null, a later hideGiftContainer call returns true instead of sliding the
        // panel out.
        giftContainer = null;
        UserHomeActivity.getInstance().onBackPressed();
        paymentManager.startPaymentWithList(billingManager, PaymentService.PAYMENT_SERVICE_GIFT, pairs);
    }

    private void showGiftImage(UserEntry selectedGift)
    {
        // Does nothing before onCreateView has set rootView or when no gift is chosen.
        if(selectedGift == null || rootView == null) { return; }

        final ImageView imageView = rootView.findViewById(R.id.send_gift_image);

        String url = selectedGift.buildUrl(2);

        imageLoader.loadImage(url, imageView, R.drawable.ic_gift_placeholder, true, 0, null, null, 5);
    }

    private void showGiftContainer()
    {
        // Relies on onViewCreated having found the panel; it is made visible before the slide-in
        // so the animation can be seen.
        giftContainer.setVisibility(android.view.View.VISIBLE);
        giftContainer.clearAnimation();
        Animation slidingAnimation = AnimationUtils.loadAnimation(giftContainer.getContext(), R.anim.slide_in_left);
        giftContainer.setAnimation(slidingAnimation);

        slidingAnimation.start();
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets)
    {
        Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets imeInsets  = insets.getInsets(WindowInsetsCompat.Type.ime());
        boolean imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime());

        // bottomInset changes only while the keyboard is visible; otherwise it keeps its last
        // value.
        if(imeVisible)
        {
            bottomInset = imeInsets.bottom;
        }
        // System bar insets are applied as the top margin of the back button
        // and the bottom margin of the gift list.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)getView().findViewById(R.id.btn_back).getLayoutParams();
        params.topMargin = systemInsets.top;

        params = (ConstraintLayout.LayoutParams)getView().findViewById(R.id.gift_list).getLayoutParams();
        params.bottomMargin = systemInsets.bottom;
    }

    @Override
    public void releaseResources()
    {

    }

    @Override
    public String getTitle()
    {
        return null;
    }

    @Override
    public boolean isBackEnabled()
    {
        return hideGiftContainer();
    }

    /**
     * Создание представления
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_send_gift, null);

        Long otherUserId;

        // The recipient is loaded from its saved id only when none is set yet, and initORMData
        // runs only if the load returned a user.
        if(savedInstanceState != null && savedInstanceState.containsKey("other_user_id") && otherUser == null)
        {
            otherUserId = savedInstanceState.getLong("other_user_id", 0);
            otherUser = Model.load(OtherUser.class, otherUserId);

            if(otherUser != null)
            {
                otherUser.initORMData();
            }
        }

        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Undoes the ADJUST_PAN mode that onViewCreated sets on the activity window.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        if(otherUser != null)
        {
            // An unsaved user is written first so it has a database id that onCreateView can load
            // again.
            if(otherUser.getId() == null)
            {
                otherUser.saveUser();
            }

            outState.putLong("other_user_id", otherUser.getId());
        }

        // ID подарка
        outState.putInt("gift_id", selectedGiftId);
        // Приватность подарка
        outState.putBoolean("is_private", privateSwitch.isChecked());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        giftContainer = rootView.findViewById(R.id.send_gift_screen);
        giftContainer.setOnClickListener(view1 -> {
            // consume clicks
        });

        commentView = rootView.findViewById(R.id.gift_comment);
        privateSwitch = rootView.findViewById(R.id.toggle_private_gift);

        // onSaveInstanceState always writes gift_id. The container is reopened only when the saved
        // id resolves to a gift. With id 0 no gift is looked up and no image is loaded.
        if(savedInstanceState != null && savedInstanceState.containsKey("gift_id"))
        {
            selectedGiftId = savedInstanceState.getInt("gift_id", 0);

            if(selectedGiftId != 0)
            {
                selectedGift = (UserEntry)CatalogLoader.giftsById.get(selectedGiftId);
            }

            Log.v("TEST", "GIFT:" + selectedGift + " giftId:" + selectedGiftId);

            boolean isPrivate = savedInstanceState.getBoolean("is_private", false);
            // The switch is restored even when no gift panel is reopened.
            privateSwitch.setChecked(isPrivate);

            if(selectedGift != null)
            {
                showGiftContainer();
            }
            showGiftImage(selectedGift);
        }

        Integer giftGroupId;
        LinearLayout linearLayoutList = (LinearLayout)rootView.findViewById(R.id.gift_lin_lay_list);
        // очищаем список групп подарков
        linearLayoutList.removeAllViews();

        View giftsGrid;

        // One grid per category key in CatalogLoader; categories whose grid comes back null are
        // left out.
        for(Integer categoryId : (Set<Integer>)CatalogLoader.giftSetsByCategory.keySet())
        {
            giftGroupId = categoryId;

            giftsGrid = createGiftGrid(giftGroupId, (ArrayList)CatalogLoader.giftSetsByCategory.get(giftGroupId));

            if(giftsGrid != null)
            {
                linearLayoutList.addView(giftsGrid);
            }
        }

        rootView.findViewById(R.id.btn_send_gift).setOnClickListener((btn) ->  {
            sendGift(btn);
        });
    }

    /**
     * Must be called before the user sends; sendGift does nothing while this is null.
     */
    public void setOtherUser(OtherUser otherUser)
    {
        this.otherUser = otherUser;
    }
}
