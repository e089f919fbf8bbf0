/*
 * Gets a photo for an album upload, from the camera or from a gallery chooser, and gives
 * subclasses the result through onPhotoReady or onPhotoError. pendingAction records which action
 * asked for the camera permission, so onRequestPermissionsResult can resume it. Activity results
 * are handled on taskExecutor: a picked image is first copied into the app's Pictures directory,
 * then decoded with its longer side scaled to 2000 px, written out again as a new JPEG and stored
 * in photoFile. When silent is false and the photo editor flag is on, the file path goes to
 * ScaledImageViewModel instead, and its bitmap comes back through the observer set up in onCreate.
 */
package ru.zendavex.ui.activity.createmaster;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.api.ServerApi;
import app.imaging.ScaledImageViewModel;
import app.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import ru.zendavex.app.R;
import ru.zendavex.data.user.photo.Album;
import ru.zendavex.viewmodels.Event;

public abstract class BasePhotoActivity extends InjectableActivityBase {

    public AppUtils appUtils;

    public ServerApi settingsStore;

    /**
     * Remaining OutOfMemoryError retries for decodeScaledBitmap. It is reset to 3 on every
     * activity result, so one decode can be tried at most four times.
     */
    private int oomRetries = 3;

    /**
     * Album the current photo belongs to. It is copied from preSelectedAlbum when a result arrives
     * and set to null when saving fails.
     */
    protected Album selectedAlbum = null;
    /**
     * Kept across activity recreation through onSaveInstanceState, under the key
     * preSelectedAlbumToUpload.
     */
    protected Album preSelectedAlbum;
    /**
     * The current image. It first holds the camera output or the copied gallery file, savePhoto
     * then replaces it with the newly encoded JPEG, and it is set to null when the bitmap is
     * invalid.
     */
    protected File photoFile;
    /**
     * Name of the camera output file. It is saved in instance state so onCreate can rebuild
     * photoFile if the activity was destroyed while the camera wrote to it.
     */
    protected String photoFileName;

    /**
     * Action to resume once the camera permission is granted: TAKE_PHOTO, PREPARE_CAMERA or
     * PICK_PHOTO. It is 0 before any request.
     */
    private int pendingAction = 0;
    /**
     * PICK_PHOTO and TAKE_PHOTO serve both as request codes and as pendingAction values, and they
     * are the switch cases in handleActivityResult.
     */
    private static final int PICK_PHOTO = 1001;
    private static final int TAKE_PHOTO = 1000;
    private static final int CAMERA_PERMISSION = 3;
    private static final int PREPARE_CAMERA = 1002;
    protected ScaledImageViewModel viewModel;
    /**
     * While true (the default), results are decoded here directly. When false and the editor flag
     * is on, they go through viewModel first.
     */
    protected boolean silent = true;

    /**
     * Subclass hooks, always run through the main handler. onPhotoReady receives the scaled bitmap
     * after it has been written to photoFile.
     */
    public void onPhotoError() {}
    public void onPhotoReady(Bitmap bitmap) {}

    /**
     * The stored value equals TAKE_PHOTO. If the permission dialog appears,
     * onRequestPermissionsResult calls this method again after the grant, and this time it passes
     * the check.
     */
    protected void requestCameraCapture() {
        pendingAction = 1000;
        if (!requestCameraPermission()) return;
        // launchCamera runs on taskExecutor, so its errors are posted to the main handler.
        taskExecutor.execute(this::launchCamera);
    }

    /**
     * Sets photoFile to a new JPEG in Pictures, named from an MD5 of the current time in
     * milliseconds, without starting the camera. Like requestCameraCapture, it runs itself again
     * after a permission grant.
     */
    protected void prepareCameraOutput() {
        pendingAction = PREPARE_CAMERA;
        if (!requestCameraPermission()) return;
        File pictures = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable, so the error
        // callback is posted instead.
        if (pictures == null) {
            postPhotoError();
            return;
        }
        if (!pictures.exists()) pictures.mkdirs();
        photoFileName = AppUtils.md5(String.valueOf(System.currentTimeMillis())) + ".jpg";
        photoFile = new File(pictures, photoFileName);
    }

    /**
     * Opens a system chooser for any image type, and the choice returns to onActivityResult with
     * PICK_PHOTO. If the chooser cannot start, the failure is only recorded in Crashlytics and no
     * error callback fires.
     */
    protected void pickPhotoFromGallery() {
        pendingAction = PICK_PHOTO;
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        try {
            startActivityForResult(Intent.createChooser(intent, getString(R.string.str_select_photo)), PICK_PHOTO);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Observer for viewModel.bitmap. The second element of the pair is saved exactly like a
     * directly decoded bitmap, and null content is ignored.
     */
    private void onPhotoResult(Event event) {
        Pair<String, Bitmap> content = (Pair<String, Bitmap>) event.getContent();
        if (content != null) {
            savePhoto(content.second);
        }
    }

    /**
     * Runs on taskExecutor for RESULT_OK results only. Each path ends in one of these: savePhoto,
     * an error post, a hand-off to viewModel, or a log entry for an unknown request code.
     */
    private void handleActivityResult(int requestCode, Intent data) {
        selectedAlbum = preSelectedAlbum;
        Bitmap bitmap;
        System.gc();
        // Each result starts with a fresh retry budget, so earlier out-of-memory failures do not
        // shorten this decode.
        oomRetries = 3;
        switch (requestCode) {
            case PICK_PHOTO:
                File pics = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                if ((data == null) || (pics == null)) {
                    postPhotoError();
                    return;
                }
                Uri uri = data.getData();
                // The picked content is copied to a local file first, because both
                // decodeScaledBitmap and the editor path read from photoFile.
                if (!pics.exists()) pics.mkdirs();
                String uploadFileName = pics.getAbsolutePath() + "/" + AppUtils.md5(String.valueOf(System.currentTimeMillis())) + ".jpg";
                try {
                    String fileUrl = uri.toString();
                    String sourceImageFile = (fileUrl.contains("content://") ? "" : "file://")
                            + fileUrl;
                    try (InputStream input = getContentResolver().openInputStream(Uri.parse(sourceImageFile));
                         FileOutputStream output = new FileOutputStream(uploadFileName)) {
                        Log.v("TEST", "uploadFileName:" + uploadFileName + " fileUrl:" + uri.toString());
                        // Copies in 1 KB chunks until read returns -1. Try-with-resources closes
                        // both streams before photoFile is set.
                        byte[] buffer = new byte[1024];
                        int len1 = 0;
                        while ((len1 = input.read(buffer)) != -1) {
                            output.write(buffer, 0, len1);
                        }
                    }
                    photoFile = new File(uploadFileName);
                    if (!silent && featureFlags.isPhotoEditorEnabled()) {
                        viewModel.postPair(getClass().getCanonicalName(), photoFile.getAbsolutePath());
                        return;
                    }
                    bitmap = decodeScaledBitmap();
                } catch (Exception e) {
                    // Any exception from the copy deletes the partial file before the error is
                    // reported.
                    new File(uploadFileName).delete();
                    e.printStackTrace();
                    postPhotoError();
                    return;
                }
                break;
            case TAKE_PHOTO:
                // photoFile was set by launchCamera before the camera started, or rebuilt in
                // onCreate after recreation.
                if (!silent && featureFlags.isPhotoEditorEnabled()) {
                    viewModel.postPair(getClass().getCanonicalName(), photoFile.getAbsolutePath());
                    return;
                }
                bitmap = decodeScaledBitmap();
                break;
            default:
                Log.e("BaseActivity", "onActivityResult, requestCode " + requestCode);
                return;
        }
        savePhoto(bitmap);
    }

    private void dispatchPhotoError() {
        onPhotoError();
    }

    /**
     * Posting keeps onPhotoError on the main thread even when a caller runs on taskExecutor.
     */
    private void postPhotoError() {
        mainHandlerHolder.MainHandler.post(this::dispatchPhotoError);
    }

    /**
     * Creates a new output file and passes it to the camera as a FileProvider content Uri in
     * EXTRA_OUTPUT. This way the full-size image is written to photoFile rather than returned as a
     * thumbnail in the result Intent.
     */
    private void launchCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File pictures = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (pictures == null) {
            mainHandlerHolder.MainHandler.post(this::postPhotoError);
            return;
        }
        if (!pictures.exists()) pictures.mkdirs();
        photoFileName = AppUtils.md5(String.valueOf(System.currentTimeMillis())) + ".jpg";
        photoFile = new File(pictures, photoFileName);
        // The authority must match a FileProvider registered for the app, or getUriForFile throws.
        Uri photoUri = FileProvider.getUriForFile(this, "ru.zendavex.app.provider", photoFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        try {
            startActivityForResult(takePictureIntent, TAKE_PHOTO);
        } catch (Exception e) {
            mainHandlerHolder.MainHandler.post(this::postPhotoError);
        }
    }

    private void dispatchPhotoReady(Bitmap bitmap) {
        onPhotoReady(bitmap);
    }

    /**
     * Only RESULT_OK is processed, and off the main thread. Cancellations are only logged and fire
     * no callback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            Log.e("BaseActivity", "onActivityResult, bad resultCode " + resultCode);
        } else {
            taskExecutor.execute(() -> handleActivityResult(requestCode, data));
        }
    }

    /**
     * First reads the dimensions of photoFile with inJustDecodeBounds, which allocates no pixels.
     * Then it decodes the full image and scales it so the longer side is 2000 px. For example,
     * 4000x3000 gives 2000x1500 and 3000x4000 gives 1500x2000. A square image falls into the else
     * branch and becomes 2000x2000, so small images are enlarged. After any failure it shows a
     * toast and returns null.
     */
    private Bitmap decodeScaledBitmap() {
        Bitmap bitmap;
        int targetW, targetH;
        try {
            System.gc();
            if (photoFile == null) {
                throw new FileNotFoundException("file not found");
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (FileInputStream boundsStream = new FileInputStream(photoFile)) {
                BitmapFactory.decodeStream(boundsStream, null, options);
            }
            int imageHeight = options.outHeight;
            int imageWidth = options.outWidth;
            // The longer side is scaled to 2000 px, keeping the aspect ratio
            if (imageWidth > imageHeight) {
                targetW = 2000;
                targetH = (int) (2000 * ((float) imageHeight / imageWidth));
            } else {
                targetW = (int) (2000 * ((float) imageWidth / imageHeight));
                targetH = 2000;
            }
            // The full-resolution bitmap and the scaled copy exist together here. If the file
            // cannot be decoded, decodeFile yields null and this call throws, which ends in the
            // generic catch.
            bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(photoFile.getAbsolutePath()), targetW, targetH, true);
        } catch (OutOfMemoryError e) {
            // The decrement happens after the comparison. Starting from 3, the method retries on
            // 3, 2 and 1 and stops at 0. A successful retry returns its bitmap directly.
            if (oomRetries-- > 0) {
                System.gc();
                return decodeScaledBitmap();
            } else {
                toaster.showResourceWithDuration(R.string.str_unable_to_save_photo, Toast.LENGTH_LONG);
                e.printStackTrace();
            }
            bitmap = null;
        } catch (Exception e) {
            toaster.showResourceWithDuration(R.string.str_unable_to_save_photo, Toast.LENGTH_LONG);
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Rejects a null or empty bitmap and clears selectedAlbum and photoFile. Otherwise it
     * compresses the bitmap to JPEG at quality 100 in memory, writes it to a new file in Pictures,
     * points photoFile at that file and posts onPhotoReady with the same bitmap.
     */
    private void savePhoto(Bitmap bitmap) {
        if ((bitmap == null) || (bitmap.getHeight() <= 0) || (bitmap.getWidth() <= 0)) {
            toaster.showTextWithDuration(getString(R.string.err_cant_add_photo)
                    + (bitmap != null ? "bitmap:" + bitmap.toString() : "(bitmap null)"), Toast.LENGTH_LONG);
            selectedAlbum = null;
            photoFile = null;
            postPhotoError();
            return;
        }
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        FileOutputStream outputStreamFile = null;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
        File pictures = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (pictures == null) {
            postPhotoError();
            return;
        }
        if (!pictures.exists()) pictures.mkdirs();
        String filename = AppUtils.md5(String.valueOf(System.currentTimeMillis())) + ".jpg";
        try {
            File file = new File(pictures, filename);
            file.createNewFile();
            outputStreamFile = new FileOutputStream(file);
            outStream.writeTo(outputStreamFile);
            outStream.flush();
            outputStreamFile.flush();
            outStream.close();
            outputStreamFile.close();
            // photoFile moves to the new file only after both streams are flushed and closed
            // without error. The earlier camera or copied file is left on disk.
            photoFile = file;
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            if (outputStreamFile != null) {
                try {
                    outputStreamFile.close();
                } catch (IOException ignored) {
                }
            }
            // Removes the partly written file so that a failed save leaves no truncated JPEG
            // behind.
            new File(pictures, filename).delete();
            toaster.showResourceWithDuration(R.string.err_cant_add_photo, Toast.LENGTH_LONG);
            selectedAlbum = null;
            postPhotoError();
            return;
        }
        try {
            // The saved file gets a normal orientation tag. EXIF failures are ignored and do not
            // stop the ready callback.
            ExifInterface exif = new ExifInterface(photoFile.getAbsolutePath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
            exif.saveAttributes();
        } catch (IOException e) {
        }
        mainHandlerHolder.MainHandler.post(() -> dispatchPhotoReady(bitmap));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(ScaledImageViewModel.class);
        viewModel.bitmap.observe(this, this::onPhotoResult);

        // Restores the album and camera file name using the same keys that onSaveInstanceState
        // writes. photoFile has to be rebuilt because the camera result can arrive in a recreated
        // activity.
        if (savedInstanceState != null) {
            Album albumToUpload = (Album) savedInstanceState.getSerializable("preSelectedAlbumToUpload");
            if (albumToUpload != null) {
                preSelectedAlbum = albumToUpload;
            }
            String filename = savedInstanceState.getString("filename");
            if (filename != null) {
                photoFileName = filename;
            }
            File pictures = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (pictures == null) {
                postPhotoError();
                return;
            }
            if (!pictures.exists()) pictures.mkdirs();
            if (photoFileName == null) {
                // Fallback name used when none was saved. Unlike the other generated names, it has
                // no .jpg suffix.
                photoFileName = AppUtils.md5(String.valueOf(System.currentTimeMillis()));
            }
            photoFile = new File(pictures, photoFileName);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.v("TEST", "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " +
                Arrays.toString(grantResults) + " afterPermissionAction:" + pendingAction);
        // Only the first grant result is checked, because each request here asks for a single
        // permission.
        if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            Log.v("TEST", " CAMERA:" + ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA)
                    + " AUDIO:" + ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO));
            switch (requestCode) {
                case CAMERA_PERMISSION:
                    // Resumes the action that asked for the permission. For any other pending
                    // action, such as PICK_PHOTO, it calls requestCameraPermission, which now
                    // simply returns true.
                    if (pendingAction == TAKE_PHOTO) {
                        requestCameraCapture();
                    } else if (pendingAction == PREPARE_CAMERA) {
                        prepareCameraOutput();
                    } else {
                        requestCameraPermission();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("preSelectedAlbumToUpload", preSelectedAlbum);
        outState.putString("filename", photoFileName);
    }

    public boolean requestCameraPermission() {
        return requestPermission(android.Manifest.permission.CAMERA, CAMERA_PERMISSION);
    }

    /**
     * Returns true when the permission is already granted. Otherwise it starts the system request
     * and returns false, and the caller has to wait for onRequestPermissionsResult with the given
     * code.
     */
    public boolean requestPermission(final String permission, final int code) {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, code);
            return false;
        }
        return true;
    }
}
