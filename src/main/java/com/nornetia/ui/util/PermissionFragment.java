/*
 * Shows an explanation screen for a single PermissionTarget, with a title, description and square
 * image chosen for that target. The user can enable access, which starts the matching permission
 * check, or deny it. Every outcome is posted as a PermissionEvent tagged with mUniqueId, so the
 * requester can match the answer to its request. The target travels in the arguments as its enum
 * ordinal. Back and deny always close the screen; a permission result closes it only when access
 * was granted.
 */
package com.nornetia.ui.util;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.event.PermissionEvent;
import com.nornetia.ui.widget.button.BottomBarButtonsView;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

public class PermissionFragment extends BaseFragment {

    public static final String NAME = "PermissionFragment";
    public static final String TAG = LogUtils.makeLogTag(PermissionFragment.class);
    private static final String BUNDLE_KEY_PERMISSION_TARGET = "permission_target";

    @BindView(R.id.title)
    AppCompatTextView mTitleTextView;
    @BindView(R.id.description)
    AppCompatTextView mDescriptionTextView;
    @BindView(R.id.image)
    AppCompatImageView mImageView;
    @BindView(R.id.bottom_bar_buttons)
    BottomBarButtonsView mBottomBarButtonsView;
    @BindView(R.id.deny_button)
    AppCompatTextView mDenyButton;

    /**
     * Decoded from the arguments in onViewCreated; every event sent here reports it.
     */
    private PermissionTarget mTarget;

    /**
     * The target is stored by ordinal, so reordering the PermissionTarget constants changes what
     * stored bundles decode to. The unique id goes under a literal "unique_id" key rather than a
     * constant of this class.
     */
    public static Bundle createBundle(long uniqueId, PermissionTarget target) {
        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_PERMISSION_TARGET, target.ordinal());
        args.putLong("unique_id", uniqueId);
        return args;
    }

    public static PermissionFragment newInstance(Bundle bundle) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_permission;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        Bundle bundle = getArguments();

        // Without arguments there is no target to explain, so the screen exits immediately.
        if (bundle != null) {
            // fromInteger returns null for an unknown ordinal. enable switches on mTarget, so it
            // needs a non-null target.
            mTarget = PermissionTarget.fromInteger(bundle.getInt(BUNDLE_KEY_PERMISSION_TARGET));

            // Square image sized from the screen height. For example, 2000 px / 2.8 = 714.29,
            // which rounds to 714 px for both height and width.
            mImageView.getLayoutParams().height = Math.round(UIUtils.getScreenHeight() / 2.8f);
            mImageView.getLayoutParams().width = mImageView.getLayoutParams().height;

            mDenyButton.setOnClickListener(v1 -> deny());
            mBottomBarButtonsView.setFullScreenWidth(true);
            mBottomBarButtonsView.setButton(R.id.bottom_bar_accept_button, getString(R.string.enable_access), v1 -> enable());

            // Each chain tests the targets one by one, and anything unmatched, including LOCATION,
            // falls through to the location resources.
            mTitleTextView.setText(getString(mTarget == PermissionTarget.STORAGE ? R.string.permission_storage_title : mTarget == PermissionTarget.RECOGNITION ? R.string.permission_recognition_title : mTarget == PermissionTarget.NOTIFICATIONS ? R.string.permission_notifications_title : mTarget == PermissionTarget.CAMERA ? R.string.permission_camera_title : mTarget == PermissionTarget.CONTACTS ? R.string.permission_contacts_title : mTarget == PermissionTarget.BLUETOOTH ? R.string.permission_bluetooth_title : R.string.permission_location_title));
            mDescriptionTextView.setText(getString(mTarget == PermissionTarget.STORAGE ? R.string.permission_storage_description : mTarget == PermissionTarget.RECOGNITION ? R.string.permission_recognition_description : mTarget == PermissionTarget.NOTIFICATIONS ? R.string.permission_notifications_description : mTarget == PermissionTarget.CAMERA ? R.string.permission_camera_description : mTarget == PermissionTarget.CONTACTS ? R.string.permission_contacts_description : mTarget == PermissionTarget.BLUETOOTH ? R.string.permission_bluetooth_description : R.string.permission_location_description));

            // CONTACTS and BLUETOOTH share the contacts image.
            mImageView.setImageResource(mTarget == PermissionTarget.STORAGE ? R.drawable.permission_storage : mTarget == PermissionTarget.RECOGNITION ? R.drawable.permission_recognition : mTarget == PermissionTarget.NOTIFICATIONS ? R.drawable.permission_notification : mTarget == PermissionTarget.CAMERA ? R.drawable.permission_camera : (mTarget == PermissionTarget.CONTACTS || mTarget == PermissionTarget.BLUETOOTH) ? R.drawable.permission_contacts : R.drawable.permission_location);
        } else {
            exit();
        }
    }

    @Override
    public boolean onBackPressed(boolean cancelAnimation) {
        // Reports neither granted nor denied, forces the close, and returns true so back is
        // treated as handled here.
        sendEvent(false, true, false);
        return true;
    }

    private void deny() {

        if (mTarget ==  PermissionTarget.NOTIFICATIONS) {
            // Wait 7 days before asking user for permission again
            long nextTime = DateTime.now().getMillis() + 604800000L;
            MyApplication.getInstance().getDataHolder().setNotificationPermissionLastActionTreatmentDateTime(nextTime);
        }

        // Marked as denied and closed, whatever the target.
        sendEvent(false, true, true);
    }

    private void enable() {

        // Each target starts its own check. The outcome comes back through the matching
        // doAccess*Treatment override below.
        switch (mTarget) {
            case LOCATION:
                checkAccessLocationPerms(true, true);
                break;
            case CAMERA:
                checkAccessCameraPerms(true, true);
                break;
            case CONTACTS:
                checkAccessContactsPerms(true);
                break;
            case STORAGE:
                checkAccessStoragePerms(true);
                break;
            case NOTIFICATIONS:
                checkAccessNotificationPerms(true);
                break;
            case RECOGNITION:
                checkAccessRecognitionPerms(true);
                break;
            case BLUETOOTH:
                checkAccessBluetoothPerms(true);
                break;
        }
    }

    /**
     * The permission result overrides forward only granted. With forceClose false, a refusal
     * leaves this screen open so the user can try again.
     */
    @Override
    protected void doAccessLocationTreatment(boolean granted) {
        sendEvent(granted, false, false);
    }

    @Override
    protected void doAccessCameraTreatment(boolean granted) {
        sendEvent(granted, false, false);
    }

    @Override
    protected void doAccessContactsTreatment(boolean granted) {
        sendEvent(granted, false, false);
    }

    @Override
    protected void doAccessStorageTreatment(boolean granted) {
        sendEvent(granted, false, false);
    }

    @Override
    protected void doAccessNotificationTreatment(boolean granted) {
        sendEvent(granted, false, false);
    }

    @Override
    protected void doAccessRecognitionTreatment(boolean granted) {
        sendEvent(granted, false, false);
    }

    @Override
    protected void doAccessBluetoothTreatment(boolean granted) {
        sendEvent(granted, false, false);
    }

    /**
     * The event carries the unique id, the target, and the granted and denied flags. The screen
     * closes only when forced or when access was granted.
     */
    private void sendEvent(boolean granted, boolean forceClose, boolean denied) {
        EventBus.getDefault().post(new PermissionEvent(mUniqueId, mTarget, granted, denied));

        // Close only when forced or when permission has been granted
        if (forceClose || granted) {
            exit();
        }
    }

    /**
     * Constant order is part of the argument format, because createBundle stores ordinals.
     */
    public enum PermissionTarget {
        STORAGE,
        RECOGNITION,
        NOTIFICATIONS,
        CAMERA,
        CONTACTS,
        BLUETOOTH,
        LOCATION;

        /**
         * Linear search by ordinal. For example, 0 gives STORAGE, 6 gives LOCATION, and 7 or any
         * negative number gives null.
         */
        public static PermissionTarget fromInteger(int x) {
            for (PermissionTarget type: PermissionTarget.values()) {
                if (type.ordinal() == x) {
                    return type;
                }
            }
            return null;
        }
    }
}
