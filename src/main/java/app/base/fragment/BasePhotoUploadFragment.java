/*
 * Lets a fragment take a photo with the camera or pick one from the gallery, then upload it to the
 * chosen album. onActivityResult copies preSelectedAlbum into albumToUpload and hands the result
 * to taskRunner. That task either decodes and scales the image itself or posts a file path to the
 * activity-wide ScaledImageViewModel, whose bitmap comes back through bitmapObserver. Both routes
 * end in uploadBitmap, which rewrites the image as a JPEG file, uploads it through photoRepository
 * and posts the outcome to AppHandlers.MainHandler. photoFile is the working file shared by all
 * steps, and it is replaced or deleted as the flow advances.
 */
package app.base.fragment;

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
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import ru.zendavex.app.R;
import ru.zendavex.data.user.User;
import ru.zendavex.data.user.photo.Album;
import ru.zendavex.data.user.photo.Photo;
import ru.zendavex.viewmodels.Event;

import app.api.ServerApi;
import app.api2.OperationResult;
import app.di.TaskExecutor;
import app.solvedex.PhotoUploadPrompt;
import app.imaging.ScaledImageViewModel;
import app.util.AppHandlers;
import app.util.AppUtils;

@AndroidEntryPoint
public abstract class BasePhotoUploadFragment extends HiltFragmentWrapper {
    /**
     * Request code for the camera capture. It is also stored in pendingAction, so that a
     * permission grant can resume the capture.
     */
    private static final int CAMERAPHOTO_CODE = 1000;
    /**
     * Request code for the gallery chooser.
     */
    private static final int GALLERYPHOTO_CODE = 1001;
    /**
     * Permission request code for CAMERA, kept apart from the two activity request codes above.
     */
    private static final int CAMERA_CODE = 3;
    /**
     * Album the current upload goes to. It is set from preSelectedAlbum only when a picker returns
     * RESULT_OK, and it is cleared on each failure and after every upload attempt.
     */
    protected Album albumToUpload;
    /**
     * Album chosen before a picker starts. It is saved and restored across recreation under the
     * key preSelectedAlbumToUpload.
     */
    public Album preSelectedAlbum;
    protected Bitmap selectedBitmap;
    /**
     * OutOfMemoryError retries left for decodeScaledBitmap. Every decode of this instance shares
     * the count and nothing here refills it, so once three retries have been used in total, a
     * later OOM fails at once.
     */
    private int outOfMemoryRetries = 3;
    /**
     * Last picker requested, either CAMERAPHOTO_CODE or GALLERYPHOTO_CODE, or 0 before either.
     * onRequestPermissionsResult reads it to decide whether to reopen the camera.
     */
    private int pendingAction = 0;
    /**
     * Activity-scoped and set in onViewCreated. handleActivityResult posts to it only when async
     * scaling is enabled.
     */
    private ScaledImageViewModel viewModel;
    @Inject
    public ServerApi photoRepository;
    @Inject
    public TaskExecutor taskRunner;
    @Inject
    public PhotoUploadPrompt loadingController;
    public User currentUser;
    @Inject
    public AppUtils fileUtils;
    /**
     * True from showLoading until hideLoading or onPhotoAdded runs.
     */
    public boolean loading;
    /**
     * Working image file. It is first the camera output or a copy of the gallery image, and
     * uploadBitmap then replaces it with the re-encoded JPEG.
     */
    protected File photoFile;
    protected String photoFileName;
    /**
     * Short reason for the last failure: null dir, perm.reject, bad bitmap, upl: plus the
     * exception message, or the server's message.
     */
    public String lastError;
    /**
     * Server result code from the last failed upload.
     */
    public int lastErrorCode;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs only after recreation. It restores the album and camera file name saved in
        // onSaveInstanceState and rebuilds photoFile, so a camera result that arrives after
        // recreation still finds the file the camera wrote.
        if (savedInstanceState != null) {
            Album serializableExtra = (Album) savedInstanceState.getSerializable("preSelectedAlbumToUpload");
            if (serializableExtra != null) {
                preSelectedAlbum = serializableExtra;
            }
            String stringExtra = savedInstanceState.getString("filename");
            if (stringExtra != null) {
                photoFileName = stringExtra;
            }
            File directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (directory == null) {
                lastError = "null dir";
                hideLoadingLater();
                return;
            }
            if (!directory.exists()) {
                //noinspection ResultOfMethodCallIgnored
                directory.mkdirs();
            }
            // With no saved name, a new one is built from the current time; unlike the name from
            // launchCameraIntent, it has no .jpg suffix.
            if (photoFileName == null) {
                photoFileName = AppUtils.md5(String.valueOf(System.currentTimeMillis()));
            }
            photoFile = new File(directory, photoFileName);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker returns here without touching albumToUpload or photoFile.
        if (resultCode != Activity.RESULT_OK) {
            Log.e("BaseFragment", "onActivityResult, bad resultCode " + resultCode);
            return;
        }
        // The album is fixed at this point, so a later change to preSelectedAlbum does not
        // redirect this upload.
        albumToUpload = preSelectedAlbum;

        System.gc();
        taskRunner.execute(() -> handleActivityResult(requestCode, data));
    }

    private void handleActivityResult(int requestCode, Intent data) {
        // Routes by request code. Gallery content must be copied to a file first, while a camera
        // result is already in photoFile through EXTRA_OUTPUT. Any other code is only logged.
        if (requestCode != CAMERAPHOTO_CODE) {
            if (requestCode != GALLERYPHOTO_CODE) {
                Log.e("BaseFragment", "onActivityResult, requestCode " + requestCode);
                return;
            }
            // A gallery result without an intent goes to uploadBitmap with null, which shows the
            // error toast and sets lastError to bad bitmap.
            if (data == null) {
                uploadBitmap(null, false);
                return;
            }
            Uri uri = data.getData();
            if (remoteConfigManager.isAsyncScalingEnabled()) {
                // Async route: the copy's path is posted with this fragment's tag. The scaled
                // bitmap returns through bitmapObserver, which uploads it without the EXIF
                // rotation step.
                viewModel.postPair(getTag(), copyUriToPath(uri));
                return;
            }
            // Sync route: the bitmap is kept in selectedBitmap and uploaded with the EXIF
            // orientation applied.
            selectedBitmap = loadBitmapFromUri(uri);
            uploadBitmap(selectedBitmap, true);
            return;
        }

        if (remoteConfigManager.isAsyncScalingEnabled()) {
            viewModel.postPair(getTag(), photoFile.getAbsolutePath());
            return;
        }
        selectedBitmap = decodeScaledBitmap();
        uploadBitmap(selectedBitmap, true);
    }

    /**
     * Decodes photoFile and scales it to 2000 pixels on its long side, keeping the aspect ratio.
     * It shows a toast and returns null when the file is missing, decoding fails or the
     * OutOfMemoryError retries run out.
     */
    private Bitmap decodeScaledBitmap() {
        try {
            System.gc();
            if (photoFile == null) {
                throw new FileNotFoundException("file not found");
            }
            InputStream inputStream = new FileInputStream(photoFile);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass: reads only the image size from the header and allocates no pixels.
            options.inJustDecodeBounds = true;
            try {
                BitmapFactory.decodeStream(inputStream, null, options);
            } finally {
                inputStream.close();
            }

            // scale so that the longer side becomes REQUIRED_SIZE
            int width_tmp = options.outWidth, height_tmp = options.outHeight;
            int REQUIRED_SIZE = 2000;
            float getenerated_height, getenerated_width;
            // Example: 4000x3000 gives 2000 wide by 2000*0.75 = 1500 high, and 3000x4000 gives
            // 1500x2000. A square image takes the else branch, so 1000x1000 becomes 2000x2000;
            // images are scaled up as well as down.
            if (width_tmp > height_tmp) {
                getenerated_height = REQUIRED_SIZE * ((float) height_tmp / width_tmp);
                getenerated_width = REQUIRED_SIZE;
            } else {
                getenerated_height = REQUIRED_SIZE;
                getenerated_width = REQUIRED_SIZE * ((float) width_tmp / height_tmp);
            }
            // Second pass: decodes the whole file at full size. The sizes computed above are used
            // only by createScaledBitmap.
            Bitmap b = BitmapFactory.decodeFile(photoFile.getAbsolutePath());

            return Bitmap.createScaledBitmap(b, (int) getenerated_width, (int) getenerated_height, true);
        } catch (OutOfMemoryError e) {
            // Post-decrement: starting at 3, the retries run while the count reads 3, 2 and 1. The
            // next OOM after that shows the toast and returns null.
            if (outOfMemoryRetries-- > 0) {
                System.gc();
                return decodeScaledBitmap();
            } else {
                toastPresenter.showResourceWithDuration(R.string.str_unable_to_save_photo, Toast.LENGTH_LONG);
                e.printStackTrace();
            }
        } catch (Exception e) {
            toastPresenter.showResourceWithDuration(R.string.str_unable_to_save_photo, Toast.LENGTH_LONG);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sets the flag and passes true to the prompt controller; hideLoading reverses both.
     */
    public void showLoading() {
        loading = true;
        loadingController.setPromptDismissed(true);
    }

    public void hideLoading() {
        loading = false;
        loadingController.setPromptDismissed(false);
    }

    private void showLoadingNow() {
        showLoading();
    }

    /**
     * Called from code running inside taskRunner tasks, so the hide is posted to
     * AppHandlers.MainHandler instead of running in place.
     */
    private void hideLoadingLater() {
        AppHandlers.MainHandler.post(this::hideLoadingNow);
    }

    private void hideLoadingNow() {
        hideLoading();
    }

    /**
     * Only clears the flag. Unlike hideLoading, it does not call the prompt controller.
     */
    public void onPhotoAdded(Photo photo) {
        loading = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.v("TEST", "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults) + " afterPermissionAction:" + pendingAction);
        // Only the first result is checked. An empty array, as Android returns when the request is
        // interrupted, counts as a denial.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v("TEST", " CAMERA:" + ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) + " " + this);
            if (requestCode == CAMERA_CODE) {
                Log.v("TEST", "onRequestPermissionsResult1111 " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults) + " afterPermissionAction:" + pendingAction);
                // Resumes only if openCamera made the last request; openCamera then passes the
                // permission check and launches the camera.
                if (pendingAction == CAMERAPHOTO_CODE) {
                    Log.v("TEST", "onRequestPermissionsResult2222 " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults) + " afterPermissionAction:" + pendingAction);
                    openCamera();
                }
            }
        } else {
            // Any denial, for any request code, ends the flow with perm.reject.
            lastError = "perm.reject";
            hideLoadingLater();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onActivityCreated. The file name lets photoFile
        // be rebuilt after recreation.
        outState.putSerializable("preSelectedAlbumToUpload", preSelectedAlbum);
        outState.putString("filename", photoFileName);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so every photo fragment in it shares one view model; that is why
        // bitmapObserver filters results by tag.
        viewModel = new ViewModelProvider(requireActivity()).get(ScaledImageViewModel.class);
        viewModel.bitmap.observe(getViewLifecycleOwner(), bitmapObserver);
    }

    // One observer for the fragment's life, so a recreated view does not take the last bitmap
    // again.
    private final Observer<Event<Pair<String, Bitmap>>> bitmapObserver = new Observer<Event<Pair<String, Bitmap>>>() {
        @Override
        public void onChanged(Event<Pair<String, Bitmap>> event) {
            // The event is consumed with this observer as the argument. A pair is used only if its
            // first value equals this fragment's tag, so a fragment with no tag ignores every
            // result.
            Pair<String, Bitmap> e = event.getContentIfNotHandled(this);
            if (e != null && getTag() != null && getTag().equals(e.first)) {
                uploadBitmap(e.second, false);
            }
        }
    };

    public void openCamera() {
        // Recorded before the checks, so that a permission grant in onRequestPermissionsResult can
        // call this method again.
        pendingAction = CAMERAPHOTO_CODE;
        if (!isAdded()) return;
        // When permission is missing, checkCameraPermission requests it and returns false, and the
        // launch waits for onRequestPermissionsResult.
        if (checkCameraPermission()) {
            taskRunner.execute(this::launchCameraIntent);
        }
    }

    private void launchCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (directory == null) {
            lastError = "null dir";
            hideLoadingLater();
            return;
        }
        if (!directory.exists()) {
            //noinspection ResultOfMethodCallIgnored
            directory.mkdirs();
        }
        // Each capture gets a fresh time-based name. onSaveInstanceState keeps that name, so the
        // file can be found if the fragment is recreated while the camera is open.
        photoFileName = AppUtils.md5(String.valueOf(System.currentTimeMillis()))+".jpg";
        photoFile = new File(directory, photoFileName);
        // getUriForFile throws IllegalArgumentException if no FileProvider with this authority
        // covers the pictures directory.
        Uri photoURI = FileProvider.getUriForFile(context, "ru.zendavex.app.provider", photoFile);
        // EXTRA_OUTPUT makes the camera write the full image to photoFile, which is where the
        // camera route reads it.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        try {
            startActivityForResult(cameraIntent, CAMERAPHOTO_CODE);
        } catch (Exception e) {
        }
    }

    public void openGallery() {
        pendingAction = GALLERYPHOTO_CODE;
        if (!isAdded()) return;
        Intent intent = new Intent();
        // Accepts any image type. The chosen item's Uri comes back as the result intent's data,
        // which handleActivityResult reads.
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        try {
            startActivityForResult(Intent.createChooser(intent, getString(R.string.str_select_photo)), GALLERYPHOTO_CODE);
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            return;
        }
    }

    /**
     * Re-encodes the bitmap as a JPEG file, makes that file the new photoFile and uploads it to
     * albumToUpload inside a taskRunner task. When shouldFixRotationBug is set, the EXIF
     * orientation of the current photoFile is first applied to the pixels.
     */
    protected void uploadBitmap(Bitmap bitmap, boolean shouldFixRotationBug) {
        // A missing or empty bitmap ends the flow here and clears both the album and photoFile.
        if (bitmap == null || bitmap.getHeight() <= 0 || bitmap.getWidth() <= 0) {
            toastPresenter.showTextWithDuration(context.getString(R.string.err_cant_add_photo)
                            + (bitmap != null ? "bitmap:" + bitmap.toString() : "(bitmap null)"),
                    Toast.LENGTH_LONG);
            albumToUpload = null;
            photoFile = null;
            lastError = "bad bitmap";
            hideLoadingLater();
            return;
        }
        Log.v("TEST", "bitmap.getWidth():" + bitmap.getWidth() + " bitmap.getHeight() :" + bitmap.getHeight() + " albumToUpload:" + albumToUpload);
        ByteArrayOutputStream photoDataBuffer = new ByteArrayOutputStream();
        if (shouldFixRotationBug) {
            try {
                // EXIF values 6, 8 and 3 turn the image 90, 270 and 180 degrees; any other value
                // leaves it as is. A missing tag makes getAttribute return null, and the resulting
                // exception is caught, so the bitmap goes on unrotated, just as it does after an
                // OutOfMemoryError.
                ExifInterface ei = new ExifInterface(photoFile.getAbsolutePath());
                if (ei.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("6")) {
                    bitmap = viewUtil.rotateBitmap(bitmap, 90);
                } else if (ei.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("8")) {
                    bitmap = viewUtil.rotateBitmap(bitmap, 270);
                } else if (ei.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("3")) {
                    bitmap = viewUtil.rotateBitmap(bitmap, 180);
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                System.gc();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Quality 100. The whole JPEG is held in memory before any file is created.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, photoDataBuffer);
        File directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (directory == null) {
            lastError = "null dir";
            hideLoadingLater();
            return;
        }
        if (!directory.exists()) {
            //noinspection ResultOfMethodCallIgnored
            directory.mkdirs();
        }
        // New time-based name. The previous photoFile is deleted only after this file has been
        // fully written.
        String fileName = AppUtils.md5(String.valueOf(System.currentTimeMillis()))+".jpg";

        try {
            FileOutputStream fos;
            File file = new File(directory, fileName);
            file.createNewFile();
            fos = new FileOutputStream(file);
            try {
                photoDataBuffer.writeTo(fos);
                photoDataBuffer.flush();
                fos.flush();
            } finally {
                fos.close();
            }
            photoDataBuffer.close();
            // Deletes the source image, either the camera shot or the gallery copy, and makes the
            // new JPEG the working file.
            if (photoFile != null) {
                photoFile.delete();
            }
            photoFile = file;
            try {
                // The rotation is already in the pixels, so the tag is set to normal to stop
                // viewers from turning the image again. A failure here is only logged.
                ExifInterface ei = new ExifInterface(photoFile.getAbsolutePath());
                ei.setAttribute(ExifInterface.TAG_ORIENTATION,
                        String.valueOf(ExifInterface.ORIENTATION_NORMAL));
                ei.saveAttributes();

            } catch (IOException e) {
                Log.e("TEST", e.getLocalizedMessage());
            }
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            // Removes the partly written file. photoFile still points at the source, because the
            // swap above had not yet happened.
            new File(directory, fileName).delete();
            toastPresenter.showResourceWithDuration(R.string.err_cant_add_photo, Toast.LENGTH_LONG);
            albumToUpload = null;
            lastError = "upl:" + e.getMessage();
            hideLoadingLater();
            return;
        }
        // The loading state is posted to the main handler before the upload task is queued.
        AppHandlers.MainHandler.post(this::showLoadingNow);
        // uploads the saved file in the background and reports the result on the main thread
        taskRunner.execute(new Runnable() {
            // Captures the album when the task is created, so the clears of albumToUpload below do
            // not change this upload. photoFile, by contrast, is read from the field when run
            // executes.
            Album album = albumToUpload;

            @Override
            public void run() {
                Log.v("TEST", "curAlbum:" + album + " mPhotoFile:" + photoFile);
                if (album != null && photoFile != null) {
                    Log.v("TEST", "mainAlbum:" + album.isMain + " curAlbum:" + album);

                    Photo addedPhoto = null;

                    OperationResult operationResult = photoRepository.uploadPhoto(album, photoFile, "");

                    if (operationResult.success) {
                        // A success without an id in extras leaves addedPhoto null; handleResult
                        // treats that like a failure and hides loading.
                        if (operationResult.extras.has("id")) {
                            addedPhoto = new Photo();
                            addedPhoto.id = operationResult.extras.optInt("id");
                            addedPhoto.intim = operationResult.extras.optInt("intim");
                            // Default name when the server sends none: the resource string, then "
                            // №", then the album's photo count before this photo is added. For
                            // example, an album holding four photos gives №4.
                            addedPhoto.name = operationResult.extras.optString("name", context.getResources().getString(R.string.str_other_user_profile_photo_count) + " №" + (album != null ? album.photos.size() : ""));
                            addedPhoto.state = 1;
                            addedPhoto.setUrl(operationResult.extras.optString("url"));

                            if (album != null) {
                                // A new list is built and assigned, rather than adding to the
                                // existing list.
                                ArrayList<Photo> photos = new ArrayList(album.photos);
                                photos.add(addedPhoto);
                                album.photos = photos;
                            }
                        }
                    } else {
                        // On failure the code and message are kept in lastErrorCode and lastError.
                        // A non-empty message is shown as is; otherwise codes 11 and -1 get their
                        // own strings, and any other code shows no toast.
                        albumToUpload = null;
                        lastErrorCode = operationResult.code;
                        lastError = String.valueOf(operationResult.message);
                        if (!TextUtils.isEmpty(operationResult.message)) {
                            toastPresenter.showTextWithDuration(operationResult.message.toString(), Toast.LENGTH_LONG);
                        } else {
                            if (operationResult.code == 11)
                                toastPresenter.showResourceWithDuration(R.string.err_cant_add_photo_bad_data, Toast.LENGTH_LONG);
                            else if (operationResult.code == -1)
                                toastPresenter.showResourceWithDuration(R.string.err_cant_add_photo, Toast.LENGTH_LONG);
                        }
                    }

                    Photo finalAddedPhoto = addedPhoto;
                    try {
                        albumToUpload = null;
                        // handleResult receives only the photo, so deleting the file and clearing
                        // photoFile after the post does not affect it.
                        AppHandlers.MainHandler.post(() -> handleResult(finalAddedPhoto));
                        if (photoFile != null) {
                            photoFile.delete();
                            photoFile = null;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // Reached when no album was set, for example when preSelectedAlbum was null at
                    // result time, or when photoFile is null.
                    toastPresenter.showResourceWithDuration(R.string.err_cant_add_photo_bad_data, Toast.LENGTH_LONG);
                    hideLoadingLater();
                }
            }

            // Runs on the main handler. A photo goes to onPhotoAdded; otherwise loading is hidden
            // through one more post.
            private void handleResult(Photo addedPhoto) {
                if (addedPhoto != null) {
                    onPhotoAdded(addedPhoto);
                } else {
                    hideLoadingLater();
                }
            }
        });
    }

    public boolean checkCameraPermission() {
        return checkPermission(Manifest.permission.CAMERA, CAMERA_CODE);
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts the request
     * and returns false, and the answer arrives in onRequestPermissionsResult with the same code.
     */
    public boolean checkPermission(String permission, int code) {
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, code);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Copies the picked content into a new .jpg file in the app pictures directory, makes it
     * photoFile and decodes it through decodeScaledBitmap. Returns null if the directory is
     * missing or the copy fails; a failed copy is deleted.
     */
    protected Bitmap loadBitmapFromUri(Uri uri) {
        File directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (directory == null) {
            lastError = "null dir";
            hideLoadingLater();
            return null;
        }
        if (!directory.exists()) {
            //noinspection ResultOfMethodCallIgnored
            directory.mkdirs();
        }
        String uploadFileName = directory.getAbsolutePath() + "/" + AppUtils.md5(String.valueOf(System.currentTimeMillis()))+".jpg";
        try {
            Log.v("TEST", "uploadFileName:" + uploadFileName);
            // Copies in 1 KB chunks, and try-with-resources closes both streams before decoding. A
            // null stream or a null uri throws inside the try and ends in the catch below.
            try (InputStream inputStream = context.getContentResolver().openInputStream(Uri.parse(uri.toString()));
                 FileOutputStream fileOutputStream = new FileOutputStream(uploadFileName)) {
                byte[] buffer = new byte[1024];
                int bufferLength;

                while ((bufferLength = inputStream.read(buffer)) != -1)
                    fileOutputStream.write(buffer, 0, bufferLength);
            }
            // photoFile points at the copy, so that uploadBitmap later reads the copy's EXIF
            // orientation and deletes it.
            photoFile = new File(uploadFileName);
            return decodeScaledBitmap();
        } catch (Exception e) {
            new File(uploadFileName).delete();
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same copy as loadBitmapFromUri but without decoding. Returns the copy's path for the view
     * model, or null when the directory is missing or the copy fails.
     */
    protected String copyUriToPath(Uri uri) {
        File directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (directory == null) {
            lastError = "null dir";
            hideLoadingLater();
            return null;
        }
        if (!directory.exists()) {
            //noinspection ResultOfMethodCallIgnored
            directory.mkdirs();
        }
        String uploadFileName = directory.getAbsolutePath() + "/" + AppUtils.md5(String.valueOf(System.currentTimeMillis()))+".jpg";
        try {
            Log.v("TEST", "uploadFileName:" + uploadFileName);
            try (InputStream inputStream = context.getContentResolver().openInputStream(Uri.parse(uri.toString()));
                 FileOutputStream fileOutputStream = new FileOutputStream(uploadFileName)) {
                byte[] buffer = new byte[1024];
                int bufferLength;

                while ((bufferLength = inputStream.read(buffer)) != -1)
                    fileOutputStream.write(buffer, 0, bufferLength);
            }
            // photoFile is set here too, so uploadBitmap replaces and deletes this copy once the
            // scaled bitmap comes back.
            photoFile = new File(uploadFileName);
            return photoFile.getPath();
        } catch (Exception e) {
            new File(uploadFileName).delete();
            e.printStackTrace();
            return null;
        }
    }
}
