/*
 * Page on which the user types a code to unlock a workout, with the workout's title and image
 * shown above. The code is limited to 16 characters, and the send button is enabled only at 2 or
 * more; a valid code is passed to the listener's unlockWod. From API 28 (P) the field is typed
 * into directly and Enter or Done presses send. Below that, the field is not focusable and a tap
 * opens a TextDialogFragment whose result fills the field. While attached, the view listens on
 * EventBus and clears the field when an unlock of its workout fails.
 */
package com.nornetia.ui.workout.presentation;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.workout.WorkoutPreview;
import com.nornetia.ui.adapter.BaseRecyclerViewAdapter;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.dialog.TextDialogFragment;
import com.nornetia.ui.event.UnlockWodEvent;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.util.UIUtils;
import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WodPresentationCodeView extends RelativeLayout {

    @BindView(R.id.header_layout) View mHeaderLayout;

    @BindView(R.id.texts_layout) View mTextsLayout;
    @BindView(R.id.title) AppCompatTextView mTitleTextView;

    @BindView(R.id.image) CircleImageView mImageView;

    @BindView(R.id.code_input_layout) View mCodeInputLayout;
    @BindView(R.id.send_code) Button mSendCodeButton;
    @BindView(R.id.code) TextInputEditText mCodeEditText;

    private WorkoutPreview mWorkout;
    private WodPresentationCodeListener mListener;

    /**
     * One filter is shared by the send button and the field's tap handler, so quick taps on either
     * are throttled together.
     */
    private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    public WodPresentationCodeView(Context context) {
        super(context);
        init();
    }

    public WodPresentationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        treatAttributes(context, attrs);
        init();
    }

    public WodPresentationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        treatAttributes(context, attrs);
        init();
    }

    private void init() {
        ButterKnife.bind(this, inflate(getContext(), R.layout.presentation_wod_code_view, this));

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Below API 28 the field cannot take focus, so typing happens only in the dialog
            // opened by the tap listener.
            mCodeEditText.setFocusable(false);
        }
        mCodeEditText.setHint("");

        mSendCodeButton.setOnClickListener(v -> {
            // With no listener set, taps on send do nothing.
            if (mMultiClicksFilter.isClickEnable() && mListener != null) {
                if (validateCodeFormat()) {
                    mListener.unlockWod(mCodeEditText.getText().toString());
                }
            }
        });

        // Hard cap of 16 characters, matching the dialog's maximum below.
        mCodeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});

        mCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Nothing
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                refreshSendButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Nothing
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // callOnClick runs the click listener directly even while the button is disabled, so
            // validateCodeFormat is what stops a code that is too short. Returning false leaves
            // the key event to the default handling.
            mCodeEditText.setOnEditorActionListener((v, actionId, event) -> {
                if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                    mSendCodeButton.callOnClick();
                }
                return false;
            });

        } else {
            mCodeEditText.setOnClickListener(v -> {
                if (mMultiClicksFilter.isClickEnable()) {
                    // The dialog starts from the current field text and enforces the same 2 to 16
                    // character range as the field.
                    new TextDialogFragment.Builder((BaseActivity) getContext())
                            .setTitle(getContext().getString(R.string.code))
                            .setMinChars(2)
                            .setMaxChars(16)
                            .setText(mCodeEditText.getText().toString())
                            .setErrorMinCharsResId(R.string.unlock_workout_code_too_short)
                            .setOnActionDialogSelectedListener(new TextDialogFragment.OnActionDialogSelectedListener() {
                                @Override
                                public void onPositiveClick(String textResult) {
                                    // Setting the text fires the TextWatcher, so the send button
                                    // state is updated.
                                    mCodeEditText.setText(textResult);
                                }

                                @Override
                                public void onNegativeClick() {
                                    // Nothing
                                }

                                @Override
                                public void onCancelClick() {
                                    // Nothing
                                }
                            }).create();
                }
            });
        }

        UIUtils.setupPasswordField(mCodeEditText, true);
    }

    private void treatAttributes(Context context, AttributeSet attrs) {
    }

    public void setListener(WodPresentationCodeListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached; onDetachedFromWindow unregisters, so events reach this
        // view only when it is on screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    private void refreshSendButton() {
        // For example, "A" leaves the button disabled, while "AB" enables it.
        mSendCodeButton.setEnabled(mCodeEditText.getText().toString().length() >= 2);
    }

    /**
     * Must be called before an UnlockWodEvent arrives, since onEvent reads mWorkout. Clearing the
     * field also disables send through refreshSendButton.
     */
    public void setWorkout(WorkoutPreview workout) {
        mWorkout = workout;

        mTitleTextView.setText(getResources().getString(R.string.unlock_workout_title, mWorkout.getName()));

        GlideUtils.loadImage(getContext(), UIUtils.getMediumWideImageUrl(mWorkout.images), R.drawable.default_background_small_logo, mImageView);

        mCodeEditText.setText("");
        mCodeEditText.requestFocus();
        refreshSendButton();
    }

    public interface WodPresentationCodeListener extends BaseRecyclerViewAdapter.ItemBaseListener {
        void unlockWod(String code);
    }

    private boolean validateCodeFormat() {
        // Same two-character minimum as refreshSendButton; the error text is formatted with that
        // minimum.
        if(mCodeEditText.getText().length() < 2) {
            mCodeEditText.setError(getContext().getString(R.string.unlock_workout_code_too_short, 2));
            return false;
        }

        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnlockWodEvent event) {
        // Only a failed unlock of the workout shown here clears the field; successes and events
        // for other workouts are ignored.
        if(event.mWorkoutId == mWorkout.id && !event.mIsSuccessful) {
            mCodeEditText.setText("");
        }
    }
}
