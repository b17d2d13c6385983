/*
 * Adapts the shared news-feed post screen for posting about a training. A caller packs the
 * training id, name and optional notes into a Bundle with createBundle, and newInstance wraps that
 * Bundle in an Intent for this activity. onCreate reads the extras before the base setup runs,
 * then sets the title, the message hint and any prefilled notes. Publishing queues a background
 * job tied to the training id. The remaining overrides set the exit confirmation popup and the
 * publish options that the base activity asks for.
 */
package com.nornetia.ui.training;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.newsfeed.NewsFeedJob;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.newsfeed.NewsFeedPostActivity;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import java.lang.ref.WeakReference;

public class TrainingPostActivity extends NewsFeedPostActivity {
    private static final String TAG = LogUtils.makeLogTag(TrainingPostActivity.class);

    private static final String BUNDLE_KEY_TRAINING_ID = "training_id";
    private static final String BUNDLE_KEY_TRAINING_NAME = "training_name";
    private static final String BUNDLE_KEY_TRAINING_NOTES = "training_notes";

    private String mTrainingId;
    private String mTrainingName;

    /**
     * Passes null notes. onCreate then reads the null notes entry as the empty string, so nothing
     * is prefilled.
     */
    public static Bundle createBundle(String trainingId, String trainingName){
        return createBundle( trainingId, trainingName, null);
    }

    /**
     * The keys are private, so a Bundle for this screen has to come from one of these builders.
     */
    public static Bundle createBundle(String trainingId, String trainingName, String trainingNotes){
        Bundle bundle = new Bundle();

        bundle.putString(BUNDLE_KEY_TRAINING_ID, trainingId);
        bundle.putString(BUNDLE_KEY_TRAINING_NAME, trainingName);
        bundle.putString(BUNDLE_KEY_TRAINING_NOTES, trainingNotes);

        return bundle;
    }

    /**
     * The Intent is built with the application context, so it holds no reference to the calling
     * activity.
     */
    public static Intent newInstance(Bundle extras) {
        Intent intent = new Intent(MyApplication.getInstance(), TrainingPostActivity.class);
        intent.putExtras(extras);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getExtras returns null when the Intent has no extras, so this screen expects to be
        // started through newInstance.
        Bundle extras = getIntent().getExtras();

        // These fields are filled before super.onCreate. Overrides such as getTitleText then
        // already return the training name if the base class calls them during its own onCreate.
        mTrainingId = extras.getString(BUNDLE_KEY_TRAINING_ID);
        mTrainingName = extras.getString(BUNDLE_KEY_TRAINING_NAME);
        // The two-argument getString returns "" both when the key is absent and when it maps to
        // null, as in a Bundle from createBundle(id, name).
        String trainingNotes = extras.getString(BUNDLE_KEY_TRAINING_NOTES, "");

        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.training));
        setSubtitle(mTrainingName);

        mMessageEditText.setHint(getString(R.string.training_resume_post_hint));

        // Only non-empty notes are written into the message field, so an empty notes value keeps
        // the hint visible.
        if (!TextUtils.isEmpty(trainingNotes)) {
            mMessageEditText.setTagsText(trainingNotes, false);
        }
    }

    @Override
    protected void setupView() {
        super.setupView();

        // The flag is cleared before the dialog is built, so each time the flag is true the
        // explanation is offered once.
        if(MyApplication.getInstance().getDataHolder().isShowTrainingPost()){
            MyApplication.getInstance().getDataHolder().setShowTrainingPost(false);
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(TrainingPostActivity.this);
            // The base class field holds the dialog weakly, so this reference does not keep the
            // dialog from being garbage collected.
            mCurrentDialogFragment = new WeakReference<>(
                    builder.setContent(getString(R.string.training_post_desc))
                            .setTitle(getString(R.string.training_post_title))
                            .setPositiveButtonText(getString(R.string.i_understood))
                            .setCanceledOnTouchOutside(false)
                            .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                                @Override
                                public void onPositiveClick() {
                                    // Confirming the explanation opens the keyboard on the message
                                    // field.
                                    UIUtils.showKeyboard(mMessageEditText, TrainingPostActivity.this);
                                }

                                @Override
                                public void onNegativeClick() {

                                }

                                @Override
                                public void onCancelClick() {

                                }
                            }).create());
        }
    }

    @Override
    protected String getTitleText() {
        return mTrainingName;
    }

    @Override
    protected void onPostNewsFeed() {
        // The post is handed to the job manager to run in the background. It carries the message's
        // tagged text, the chosen emoji, the photo list and the training id read in onCreate.
        MyApplication.getInstance().getJobManager().addJobInBackground(NewsFeedJob.publishTrainingPost(mMessageEditText.getTagsText(), mCurrentEmoji, mPhotosList, mTrainingId));
    }

    @Override
    protected String getConfirmationPopupMessage() {
        return getString(R.string.training_cancel_post_confirmation);
    }

    @Override
    protected String getConfirmationPopupNegativeButtonText() {
        return getString(R.string.cancel);
    }

    @Override
    protected String getConfirmationPopupPositiveButtonText() {
        // The popup's positive button uses the postdone string, and the next override draws it
        // red.
        return getString(R.string.postdone);
    }

    @Override
    protected int getConfirmationPopupPositiveButtonColor() {
        return ContextCompat.getColor(this, R.color.red);
    }

    @Override
    protected boolean exitWithConfirmation() {
        // Leaving the screen always goes through the confirmation popup configured by the
        // overrides above.
        return true;
    }

    @Override
    protected boolean isPublishActionValid() {
        // Returns true in every state, so any check the base class makes through this method
        // passes, even for an empty message.
        return true;
    }

    @Override
    protected boolean showPublisherButton() {
        // Tells the base class not to show its publisher button on this screen.
        return false;
    }
}
