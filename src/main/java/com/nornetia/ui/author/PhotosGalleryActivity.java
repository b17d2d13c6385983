/*
 * Shows a full-screen photo gallery with report and delete actions, added on top of the base
 * gallery. onCreate reads the avatar and user flags from the intent extras and works out whether
 * the viewer owns the photos. That result controls both the menu visibility and the choices the
 * popup offers. Delete asks for confirmation and calls the user API. On success it removes the
 * page from the adapter, posts a RefreshPhotosGalleryEvent, and moves to a neighbouring page or
 * closes. Report lets the user pick a reason from a list dialog and sends it to one of two
 * endpoints, depending on whether the pictures are avatars.
 */
package com.nornetia.ui.author;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.ContentReportReason;
import com.nornetia.model.Image;
import com.nornetia.model.PhotosList;
import com.nornetia.model.user.User;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiUser;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.dialog.ContentReportDialogFragment;
import com.nornetia.ui.dialog.ListDialogFragment;
import com.nornetia.ui.dialog.PhotosGalleryDialogFragment;
import com.nornetia.ui.event.RefreshPhotosGalleryEvent;
import com.nornetia.ui.gallery.BasePhotosGalleryActivity;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PhotosGalleryActivity extends BasePhotosGalleryActivity {

    /**
     * True when the gallery's owner id matches the logged-in user; forced to false for non-user
     * galleries.
     */
    private boolean mIsUserLogged = false;
    /**
     * True only for bundles from the images overload of createBundle, and cleared when mIsUser is
     * false. It also selects the report endpoint in sendReport.
     */
    private boolean mIsAvatarPicture = false;
    /**
     * Defaults to true when the extra is missing, so bundles from the PhotosList overloads produce
     * a user gallery.
     */
    private boolean mIsUser = false;

    private final static String BUNDLE_KEY_IS_AVATAR = "is_avatar";
    private final static String BUNDLE_KEY_IS_USER = "is_user";

    /**
     * Bundles built this way carry neither flag, so onCreate treats them as a user gallery that is
     * not an avatar.
     */
    public static Bundle createBundle(long userId, PhotosList photosList, int index) {
        return createBundle(new Bundle(), userId, photosList, index);
    }

    /**
     * Always marks the gallery as an avatar. Passing isUser false later clears both the avatar and
     * the ownership handling in onCreate.
     */
    public static Bundle createBundle(long userId, ArrayList<Image> images, boolean isUser) {
        Bundle bundle = new Bundle();

        bundle.putBoolean(BUNDLE_KEY_IS_AVATAR, true);
        bundle.putBoolean(BUNDLE_KEY_IS_USER, isUser);
        return createBundle(bundle, userId, images);
    }

    /**
     * Builds the same bundle as createBundle(long, PhotosList, int); unlike the other newInstance,
     * it returns a Bundle, not an Intent.
     */
    public static Bundle newInstance(long userId, PhotosList photosList, int index) {
        return createBundle(new Bundle(), userId, photosList, index);
    }

    public static Intent newInstance(Bundle bundle) {
        // Built on the application context; the given bundle becomes the extras that onCreate
        // reads.
        Intent intent = new Intent(MyApplication.getInstance(), PhotosGalleryActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mId is inherited from the base gallery and is compared only after super.onCreate has
        // run.
        mIsUserLogged = mId == User.getLoggedUser().id;
        Bundle bundle = getIntent().getExtras();
        mIsAvatarPicture = bundle.getBoolean(BUNDLE_KEY_IS_AVATAR, false);
        mIsUser = bundle.getBoolean(BUNDLE_KEY_IS_USER, true);

        // A non-user gallery never counts as the viewer's own or as an avatar, whatever the extras
        // say.
        if (!mIsUser) {
            mIsUserLogged = false;
            mIsAvatarPicture = false;
        }

        // Reapplies the menu visibility now that all three flags are set.
        refreshItemsMenu();
    }

    @Override
    protected void refreshItemsMenu() {
        if (mItemMenuPhoto != null) {
            // The photo menu shows for user galleries, except for the logged-in user's own avatar.
            // For example, mIsUser, mIsAvatarPicture and mIsUserLogged all true give false; if
            // either of the last two is false, the result is true. The null check covers calls
            // made before the menu exists.
            mItemMenuPhoto.setVisible(mIsUser && (!mIsAvatarPicture || !mIsUserLogged));
        }
    }

    // -----------------------------------------------------------------
    // Actions
    // -----------------------------------------------------------------

    @Override
    protected void showPopupMenu() {
        // list choice dialog
        new PhotosGalleryDialogFragment.Builder(this, mIsUserLogged)
                .setOnActionDialogSelectedListener(which -> {
                    // The dialog builder is given mIsUserLogged, so the actions it offers depend
                    // on ownership; here the selected index is mapped to one of those actions.
                    switch (PhotosGalleryDialogFragment.getAction(which)) {
                        case REPORT:
                            long photoId = getPhotoId();
                            reportPhoto(photoId);
                            break;
                        case DELETE:
                            // photoId and the pager index are captured when the choice is made.
                            // They stay fixed through the confirmation and the network call, even
                            // if the user swipes.
                            photoId = getPhotoId();
                            int index = mViewPager.getCurrentItem();
                            deletePhoto(photoId, index);
                            break;
                        default:
                            break;
                    }
                }).create();
    }

    private void deletePhoto(final long photoId, final int index) {
        // confirmation dialog
        final AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(this);
        // The dialog is held through a WeakReference in mCurrentDialogFragment, which does not
        // keep it alive by itself.
        mCurrentDialogFragment = new WeakReference<>(builder.setContent(getString(R.string.delete_photo_confirmation))
                .setPositiveButtonText(getString(R.string.delete))
                .setPositiveButtonTextColor(ContextCompat.getColor(this, R.color.red))
                .setNegativeButtonText(getString(R.string.no))
                .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {

                    @Override
                    public void onPositiveClick() {
                        // Connectivity is checked only once the user confirms; when offline, an
                        // error is shown and nothing is sent.
                        if (NetworkUtils.isConnectivityAvailable()) {
                            getWebServicesModule().provideRestApiUser().deleteUserPhoto(new RestApiUser.OnDeleteUserPhotoListener() {

                                @Override
                                public void onResult(RestApiBase.ResultCode resultCode) {
                                    // Only SUCCESS removes the photo; any other result code leaves
                                    // the gallery unchanged and shows a failure tip.
                                    if (resultCode == RestApiBase.ResultCode.SUCCESS) {
                                        LogUtils.LOGD(TAG, "Successful to deleteUserPhoto() #" + mId + " photo#" + photoId);
                                        // removes it from the pager adapter
                                        mScreenSlidePagerAdapter.destroyItem(index);
                                        // notify the listeners
                                        EventBus.getDefault().post(new RefreshPhotosGalleryEvent(index));
                                        // show the previous image if there are images left, otherwise close
                                        if (mScreenSlidePagerAdapter.getCount() > 0) {
                                            // After removal the previous page is shown. Deleting
                                            // index 3 moves to 2, while deleting index 0 stays at
                                            // 0, which now holds the photo that followed.
                                            mViewPager.setCurrentItem(index <= 0 ? 0 : index - 1);
                                        } else {
                                            // With no pages left, the activity closes through
                                            // onBackPressed, posted on the pager after a 100 ms
                                            // delay.
                                            mViewPager.postDelayed(() -> onBackPressed(), 100);
                                        }
                                    } else {
                                        LogUtils.LOGE(TAG, "Failed to deleteUserPhoto() #" + mId + " photo#" + photoId);
                                        showTipMessage(getString(R.string.delete_image_failed));
                                    }
                                }

                                @Override
                                public void onFailure(GenericException restApiException) {
                                    // A request failure leaves the adapter and pager untouched,
                                    // just like a non-SUCCESS result.
                                    LogUtils.LOGE(TAG, "Failed to deleteUserPhoto() #" + mId + " photo#" + photoId + " " + restApiException.toString(), restApiException);
                                    showTipMessage(getString(R.string.delete_image_failed));
                                }
                            }, photoId);
                        } else {
                            showErrorMessage(getString(R.string.no_internet_connection_subtitle));
                        }
                    }

                    @Override
                    public void onNegativeClick() {
                        // nothing
                    }

                    @Override
                    public void onCancelClick() {
                        // nothing
                    }
                }).create());
    }

    private void reportPhoto(final long photoId) {
        // list choice dialog
        final ContentReportDialogFragment.Builder builder = new ContentReportDialogFragment.Builder(this);
        builder.setOnActionDialogSelectedListener(new ListDialogFragment.OnActionDialogSelectedListener() {

            @Override
            public void onChoiceSelected(int which) {
                // The list position becomes a ContentReportReason through fromInteger, so the
                // order of the dialog's list has to match that mapping.
                ContentReportReason report = ContentReportReason.fromInteger(which);
                sendReport(report, photoId);
            }

            @Override
            public void onCancelClick() {
                // nothing
            }

            @Override
            public void onClearClick() {
                // nothing
            }
        });
        // The listener is attached before create, so the selection reaches sendReport.
        mCurrentDialogFragment = new WeakReference<>(builder.create());
    }

    private void avatarPhoto(final long photoId) {
        // todo not implemented
    }

    /**
     * A gallery photo is reported by its photoId through reportUserPhoto. An avatar is reported
     * through reportUserPicture using the owner's mId, and there photoId appears only in the log
     * text.
     */
    private void sendReport(final ContentReportReason report, final long photoId) {
        if (NetworkUtils.isConnectivityAvailable()) {
            if (!mIsAvatarPicture) {
                getWebServicesModule().provideRestApiUser().reportUserPhoto(new RestApiUser.OnReportUserPhotoListener() {

                    @Override
                    public void onResult(RestApiBase.ResultCode resultCode) {
                        if (resultCode == RestApiBase.ResultCode.SUCCESS) {
                            LogUtils.LOGD(TAG, "Successful to reportUserPhoto() photo#" + photoId + " report#" + report.toString());
                            showTipMessage(getString(R.string.content_report_sent_successful));
                        } else {
                            LogUtils.LOGE(TAG, "Failed to reportUserPhoto() photo#" + photoId + " report#" + report.toString());
                            showTipMessage(getString(R.string.content_report_sent_failed));
                        }
                    }

                    @Override
                    public void onFailure(GenericException restApiException) {
                        LogUtils.LOGE(TAG, "Failed to reportUserPhoto() photo#" + photoId + " report#" + report.toString() + " " + restApiException.toString(), restApiException);
                        showTipMessage(getString(R.string.content_report_sent_failed));
                    }
                }, photoId, report);
            } else {
                // Failures on this avatar path are logged at warning level, while the photo path
                // uses error level; the user sees the same failure tip either way.
                getWebServicesModule().provideRestApiUser().reportUserPicture(new RestApiUser.OnReportUserPictureListener() {

                    @Override
                    public void onResult(RestApiBase.ResultCode resultCode) {
                        if (resultCode == RestApiBase.ResultCode.SUCCESS) {
                            LogUtils.LOGD(TAG, "Successful to reportUserPicture() photo#" + photoId + " report#" + report.toString());
                            showTipMessage(getString(R.string.content_report_sent_successful));
                        } else {
                            LogUtils.LOGW(TAG, "Failed to reportUserPicture() photo#" + photoId + " report#" + report.toString()
                                    + " (maybe is a photo from Facebook?)");
                            showTipMessage(getString(R.string.content_report_sent_failed));
                        }
                    }

                    @Override
                    public void onFailure(GenericException restApiException) {
                        LogUtils.LOGW(TAG, "Failed to reportUserPicture() photo#" + photoId + " report#" + report.toString()
                                + " (maybe is a photo from Facebook?) " + restApiException.toString(), restApiException);
                        showTipMessage(getString(R.string.content_report_sent_failed));
                    }
                }, mId, report);

            }
        } else {
            // When offline, no report is sent and only the connection error message appears.
            showErrorMessage(getString(R.string.no_internet_connection_subtitle));
        }
    }
}
