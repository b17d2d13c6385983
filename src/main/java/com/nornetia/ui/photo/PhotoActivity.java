/*
 * Hosts a gallery picker fragment and a camera button, and closes itself when photo output is
 * generated or when a close event names it. Callers build the extras with createBundle and wrap
 * them with newInstance; onCreate reads those extras and, on first creation only, adds
 * GalleryPhotosListFragment with the same values. The camera flow runs checkAccessCameraPerms,
 * then doAccessCameraTreatment, takePicture and mCameraResultLauncher. These steps share
 * mCurrentTakenCameraPhotoPath, which onSaveInstanceState keeps across recreation. A successful
 * shot is media-scanned and announced with AddCameraPhotoDoneEvent, for other code to pick up.
 */
package com.nornetia.ui.photo;

import static com.nornetia.util.LogUtils.LOGD;
import static com.nornetia.util.LogUtils.LOGE;
import static com.nornetia.util.LogUtils.makeLogTag;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.LayoutRes;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.photo.PhotoProcessingJob;
import com.nornetia.model.PhotoEditor;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.event.AddCameraPhotoDoneEvent;
import com.nornetia.ui.event.CloseActivitiesEvent;
import com.nornetia.ui.event.StartCameraEvent;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.button.BottomBarButtonsView;
import com.nornetia.util.CrashlyticsUtils;
import com.nornetia.util.FileUtils;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Select photos from the gallery or take a picture with the camera.
 */
public class PhotoActivity extends BaseActivity {

    private static final String TAG = makeLogTag(PhotoActivity.class);
    /**
     * Compared against CloseActivitiesEvent targets in onEvent, so it must stay in step with
     * whatever names senders put in that event.
     */
    private static final String NAME = "PhotoActivity";


    // ACTION -----------------------------------------------

    public static final String BUNDLE_KEY_ACTION_TYPE = "action_type";
    /**
     * Action types are stored in the bundle and handed to the gallery fragment unchanged; this
     * activity never branches on them itself.
     */
    public static final int ACTION_CHANGE_PICTURE = 1;
    public static final int ACTION_ADD_ALBUM_PICTURE = 2;
    public static final int ACTION_ADD_NEWSFEED_PICTURE = 3;
    public static final int ACTION_CHANGE_EXERCISE_PICTURE1 = 4;
    public static final int ACTION_CHANGE_EXERCISE_PICTURE2 = 5;

  // ------------------------------------------------------------------------------------------------
  // Views - Button
  // ------------------------------------------------------------------------------------------------

    @BindView(R.id.bottom_bar_buttons)
    BottomBarButtonsView mBottomBarButtonsView;


    // Bundle - Builder -------------------------------------

    public static final String BUNDLE_KEY_WITH_MULTIPLE_SELECTION_ALLOWED = "with_multiple_selection_allowed";
    /**
     * The shorter createBundle overloads store -1 here to mean no preselected photo.
     */
    public static final String BUNDLE_KEY_BASE_PHOTO_SELECTED_POSITION = "base_photo_selected_position";
    public static final String BUNDLE_KEY_BASE_PHOTOS = "base_photos";

    /**
     * Shortest overload: no base photos and a selected position of -1, delegating through the
     * four-argument overload.
     */
    public static Bundle createBundle(
            final long uniqueId,
            final boolean withMultipleSelectionAllowed,
            final int actionType) {
        return createBundle(uniqueId, withMultipleSelectionAllowed, null, actionType);
    }

    public static Bundle createBundle(
            final long uniqueId,
            final boolean withMultipleSelectionAllowed,
            final ArrayList<PhotoEditor> basePhotos,
            final int actionType) {
        return createBundle(uniqueId, withMultipleSelectionAllowed, basePhotos, -1, actionType);
    }

    /**
     * Full builder that every other overload ends in. The "unique_id" key is a literal read back
     * in onCreate. Base photos are only put when non-null, so onCreate sees the key as absent and
     * keeps its list null.
     */
    public static Bundle createBundle(
            final long uniqueId,
            final boolean withMultipleSelectionAllowed,
            final ArrayList<PhotoEditor> basePhotos,
            final int basePhotoSelectedPosition,
            final int actionType) {
        final Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_ACTION_TYPE, actionType);
        bundle.putLong("unique_id", uniqueId);
        bundle.putBoolean(BUNDLE_KEY_WITH_MULTIPLE_SELECTION_ALLOWED, withMultipleSelectionAllowed);
        bundle.putInt(BUNDLE_KEY_BASE_PHOTO_SELECTED_POSITION, basePhotoSelectedPosition);
        if (basePhotos != null) {
            bundle.putParcelableArrayList(BUNDLE_KEY_BASE_PHOTOS, basePhotos);
        }
        return bundle;
    }

    /**
     * The intent is built on the application context, so callers don't need an activity to create
     * it; args become the intent extras.
     */
    public static Intent newInstance(final Bundle args) {
        final Intent intent = new Intent(MyApplication.getInstance(), PhotoActivity.class);
        intent.putExtras(args);
        return intent;
    }


    // OVERRIDE ---------------------------------------------

    @Override
    @LayoutRes
    protected int getLayoutResource() {
        return R.layout.activity_photo;
    }

    /**
     * The camera path is restored first, so a camera result that arrives after recreation can
     * still find the file it wrote.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mCurrentTakenCameraPhotoPath = savedInstanceState.getString(STATE_KEY_CAMERA_PHOTO_PATH);
        }

    boolean withMultipleSelectionAllowed;
    int basePhotoSelectedPosition;
    ArrayList<PhotoEditor> basePhotos;

    // Precondition: the intent must carry extras built by createBundle, because a null bundle here
    // would throw on the next line. If the position key is missing, getInt returns 0, not -1.
    final Bundle bundle =  getIntent().getExtras();
    withMultipleSelectionAllowed = bundle.getBoolean(BUNDLE_KEY_WITH_MULTIPLE_SELECTION_ALLOWED);
    basePhotoSelectedPosition = bundle.getInt(BUNDLE_KEY_BASE_PHOTO_SELECTED_POSITION);
    basePhotos = null;
    if (bundle.containsKey(BUNDLE_KEY_BASE_PHOTOS)) {
      basePhotos = bundle.getParcelableArrayList(BUNDLE_KEY_BASE_PHOTOS);
    }

        setTitle(getString(R.string.gallery));
        addBackActionToolbar(R.drawable.ic_close_tb, view -> onBackPressed());

    // The fragment is added only on first creation; after recreation the fragment manager restores
    // it, so adding it again would stack a duplicate. The unique id falls back to mUniqueId when
    // the extras lack it.
    if (savedInstanceState == null) {
      // Gallery photos list
      addFragment(GalleryPhotosListFragment.newInstance(GalleryPhotosListFragment.createBundle(
                      bundle.getLong("unique_id", mUniqueId),
              withMultipleSelectionAllowed,
              basePhotos,
              basePhotoSelectedPosition,
                      bundle.getInt(BUNDLE_KEY_ACTION_TYPE)
              )),
              GalleryPhotosListFragment.NAME
      );
    }

        // Camera - Bottom bar
        mBottomBarButtonsView.setButton(
                R.id.bottom_bar_generic_button,
                getString(R.string.take_photo),
                R.drawable.ic_camera_white,
                v -> checkAccessCameraPerms()
        );
  }

  /**
   * The default back handling runs first, then exit() does this activity's own closing.
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();
    exit();
  }


    // EVENT ------------------------------------------------

    /**
     * Close this activity when it is targeted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final CloseActivitiesEvent event) {
        // Only events whose target list matches NAME close this screen; others are ignored.
        if (event.find(NAME)) {
            LOGD(TAG, "CloseActivitiesEvent received:");
            exit();
        }
    }

    /**
     * Generate output file(s) of processing job is done.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final PhotoProcessingJob.GenerateOutputFilesEvent event) {
        // On failure the error is shown, but exit() runs in both outcomes, so any
        // GenerateOutputFilesEvent closes the picker.
        if (!event.mIsSuccessful) {
            LOGE(TAG, "Failed to GenerateOutputFilesEvent()");
            showTipMessage(event.mErrorMessage);
        }
        exit();
    }


    // CAMERA -----------------------------------------------

    private static final String STATE_KEY_CAMERA_PHOTO_PATH = "current_taken_camera_photo_path";

    // Current taken camera photo path (used when the camera result comes back)
    private String mCurrentTakenCameraPhotoPath;

    /**
     * Throttles repeated taps so one permission grant cannot launch the camera twice.
     */
    private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the result launcher can still locate the photo file if the system destroys this
        // activity while the camera app is in front.
        outState.putString(STATE_KEY_CAMERA_PHOTO_PATH, mCurrentTakenCameraPhotoPath);
    }

    /**
     * Called back once the camera permission check is done; the camera starts only when the
     * permission is granted and the click filter lets the tap through.
     */
    @Override
    protected void doAccessCameraTreatment(final boolean areAccessCameraGranted) {
        if (areAccessCameraGranted) {
            if (mMultiClicksFilter.isClickEnable()) {
                takePicture();
            }
        }
    }

    /**
     * Open the default camera application to take picture.
     */
    private void takePicture() {
        // If no app can handle ACTION_IMAGE_CAPTURE, resolveActivity returns null and the method
        // returns silently with no message.
        final Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            try {
                // The camera app writes into this empty file, whose path is then kept until the
                // result comes back.
                final File imageFile = FileUtils.createInternalTempImageFile("_nornetia_img_src_");
                // Continue only if the File was successfully created
                if (imageFile != null && imageFile.exists()) {
                    // StartCameraEvent is posted before the path is stored and the camera is
                    // launched.
                    EventBus.getDefault().post(new StartCameraEvent());
                    // Stored before launching, because the result callback reads this field rather
                    // than anything in the returned intent.
                    mCurrentTakenCameraPhotoPath = imageFile.getAbsolutePath();
                    // From API 24 on, the file is exposed as a content URI through the
                    // FileProvider whose authority is the package name plus ".fileprovider". For
                    // example, package a.b gives a.b.fileprovider. Older releases get a plain file
                    // URI.
                    takePictureIntent.putExtra(
                            MediaStore.EXTRA_OUTPUT,
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                    ? FileProvider.getUriForFile(
                                    getApplicationContext(), getPackageName() + ".fileprovider",
                                    imageFile)
                                    : Uri.fromFile(imageFile)
                    );

                    mCameraResultLauncher.launch(takePictureIntent);
                } else {
                    LOGE(TAG, "Picture from camera treatment failed");
                    // The path is cleared so a later result cannot point at a file that was never
                    // created.
                    mCurrentTakenCameraPhotoPath = null;
                    showTipMessage(getString(R.string.camera_using_error));
                }
            } catch (final Exception e) {
                // Any exception while creating the file or building the URI is logged, sent to
                // CrashlyticsUtils and reported to the user; the camera is not launched.
                LOGE(TAG, "Picture from camera treatment failed", e);
                CrashlyticsUtils.log(TAG, e);
                showTipMessage(getString(R.string.camera_using_error));
            }
        }
    }

    /**
     * Registered as a field initializer, so registration happens while the activity is being
     * constructed, before it starts, as registerForActivityResult requires. RESULT_OK scans the
     * photo, RESULT_CANCELED is silent, and any other code shows an error.
     */
    ActivityResultLauncher<Intent> mCameraResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            try {
                // The path lives in this field and is restored from saved state if the activity
                // was recreated while the camera was open.
                if (!TextUtils.isEmpty(mCurrentTakenCameraPhotoPath)) {
                    // The path is passed with a null MIME type. Inside the scan-completed
                    // callback, AddCameraPhotoDoneEvent is posted with the path before the path is
                    // cleared, so the event still carries it.
                    MediaScannerConnection.scanFile(this, new String[]{mCurrentTakenCameraPhotoPath}, null, (s, uri) -> {
                        EventBus.getDefault().post(new AddCameraPhotoDoneEvent(mCurrentTakenCameraPhotoPath));
                        mCurrentTakenCameraPhotoPath = null;
                    });
                } else {
                    LOGE(TAG, "Impossible to get file created by camera because is null");
                    showTipMessage(getString(R.string.camera_error));
                }
            } catch (Exception e) {
                LOGE(TAG, "Picture from camera treatment failed", e);
                CrashlyticsUtils.log(TAG, e);
                showTipMessage(getString(R.string.camera_using_error));
            }
        } else if (result.getResultCode() != RESULT_CANCELED) {
            showTipMessage(getString(R.string.camera_using_error));
        }
    });
}
