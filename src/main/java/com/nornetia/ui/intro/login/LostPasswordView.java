/*
 * Runs the lost-password page. The user types an email, and the footer button or Enter validates
 * it before a background job sends the reset request. The job's LostPasswordEvent comes back on
 * the main thread, where the waiting dialog is dismissed. Then either a dialog with the server's
 * message or an error message is shown. Confirming that dialog returns to the previous page, and
 * the email field is cleared whenever the view detaches.
 */
package com.nornetia.ui.intro.login;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.jobs.util.ConnectionJob;
import com.nornetia.ui.dialog.AlertDialogFragment;
import com.nornetia.ui.intro.BaseGlobalFormView;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles its footer through the onFooterButtonClick override rather than through a connector.
 */
public class LostPasswordView extends BaseGlobalFormView {
    private static final String TAG = LogUtils.makeLogTag(LostPasswordView.class);

    /*** VIEWS ********************************************************************************************************/
    private AppCompatEditText mEmailEditText;

    /**
     * @param context The view's context.
     */
    public LostPasswordView(Context context) {
        super(context);
    }

    /**
     * @param context The view's context.
     * @param attrs   The view's attributes.
     */
    public LostPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param context  The view's context.
     * @param attrs    The view's attributes.
     * @param defStyle The base style resource to apply to this view's default style.
     */
    public LostPasswordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();

        mFooterButton.setText(getContext().getString(R.string.reset));

        // Set EditText filters
        mEmailEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(255)});

        // Blanks the hint, as the login page does.
        mEmailEditText.setHint("");

        mEmailEditText.setOnEditorActionListener((v, actionId, event) -> {
            // && binds before ||, so any Enter key event or the Done action triggers the footer,
            // even with a null event. False is returned so default handling continues.
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                mFooterButton.callOnClick();
            }
            return false;
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.lost_password_view;
    }

    @Override
    protected void bindFields(View view) {
        mEmailEditText = (AppCompatEditText) findViewById(R.id.step_email);
    }

    @Override
    protected int getMaleBitmapResId() {
        return R.drawable.onboarding;
    }

    @Override
    protected int getFemaleBitmapResId() {
        return R.drawable.onboarding;
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.login_lost_password_title);
    }

    /**
     * Only this page overrides the description; the login page leaves it to the base class.
     */
    @Override
    protected String getDescription() {
        return getContext().getString(R.string.login_lost_password_description);
    }

    /**
     * Sends the request only when the email passes validation; otherwise the field shows its error
     * and nothing is queued.
     */
    @Override
    protected void onFooterButtonClick() {
        if (onValidateUserFields())
            lostPassword();
    }

    @Override
    public void clear() {
    }

    @Override
    public boolean isPageSelected() {
        return false;
    }

    @Override
    public void advisePageAfterGoToNextPage() {
        // show keyboard
        UIUtils.showKeyboard(mEmailEditText, getActivity());
    }

    /**
     * Shows the waiting dialog and clears the stored app version. Then it queues the reset job
     * with the email as typed and this view's mUniqueId; onEvent dismisses the dialog.
     */
    private void lostPassword() {
        showWaitingDialog();

        // reset the stored app version
        MyApplication.getInstance().getDataHolder().setAppVersion("");

        MyApplication.getInstance().getJobManager().addJobInBackground(ConnectionJob.lostPassword(mEmailEditText.getText().toString(), mUniqueId));
    }

    // EVENTS
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectionJob.LostPasswordEvent event) {
        LogUtils.LOGD(TAG,"LostPasswordEvent received:");

        // Dismissed before either outcome is shown, so neither the server's message nor the error
        // appears over the waiting dialog.
        destroyCurrentDialog();

        if (event.mIsSuccessful) {
            LogUtils.LOGD(TAG,"Successful to forgotUserPassword()");

            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());

            // The built dialog is held weakly in mCurrentDialogFragment. Its text is the server's
            // own message, and it cannot be dismissed by touching outside.
            mCurrentDialogFragment = new WeakReference<>(builder.setContent(event.mResponse.message)
                    .setPositiveButtonText(getContext().getString(R.string.i_understood))
                    .setCanceledOnTouchOutside(false)
                    .setOnActionDialogSelectedListener(new AlertDialogFragment.OnActionDialogSelectedListener() {
                        @Override
                        public void onPositiveClick() {
                            // Only the positive button acts, leading back to the previous page;
                            // the negative and cancel callbacks do nothing.
                            prevPage();
                        }

                        @Override
                        public void onNegativeClick() {
                        }

                        @Override
                        public void onCancelClick() {
                        }
                    }).create());
        }
        else {
            LogUtils.LOGE(TAG,"Failed to forgotUserPassword()");

            // Falls back to the generic change-password failure text when the event carries no
            // message.
            showErrorMessage(!TextUtils.isEmpty(event.mErrorMessage) ? event.mErrorMessage : getContext().getString(R.string.change_password_failed));
        }
    }

    /**
     * Unlike the login page's setEmail, this one does not move the cursor to the end.
     */
    public void setEmail(String email) {
        mEmailEditText.setText(email);
    }

    @Override
    public void onDetachedFromWindow() {
        clearAll();
        super.onDetachedFromWindow();
    }

    /**
     * Always clears the email, with none of the login page's signup-email exception.
     */
    private void clearAll() {
        mEmailEditText.setText("");
        mEmailEditText.setError(null);
    }

    /*** VALIDATE LOGIC ***********************************************************************************************/
    private boolean onValidateUserFields() {

        boolean isFormFieldsValid = true;

        // Email
        if (TextUtils.isEmpty(mEmailEditText.getText()) || !Patterns.EMAIL_ADDRESS.matcher(mEmailEditText.getText()).matches()) {
            isFormFieldsValid = false;
            mEmailEditText.setError(getContext().getString(R.string.error_email_invalid));
        }

        if (!isFormFieldsValid)
            mIsProcessInProgress = false;

        return isFormFieldsValid;
    }

    @Override
    protected int getFieldsLayout() {
        // Supplies the fields layout holding the step_email field that bindFields looks up.
        return R.layout.lost_password_fields;
    }
}
