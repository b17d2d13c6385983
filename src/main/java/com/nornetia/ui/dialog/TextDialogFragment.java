/*
 * Shows a dialog with one text field whose options are set on the fragment through the nested
 * Builder before it is shown. onCreateView reads most of those fields once to set up the views.
 * The positive button runs checkValidity, which may first rewrite the text through the format
 * filter and then checks the minimum length and the forbidden values. Only a valid entry reaches
 * the listener's onPositiveClick and closes the dialog. When a help description is set, the dialog
 * first shows only that message with a single acknowledge button, and tapping it swaps in the
 * normal text-entry layout.
 */
package com.nornetia.ui.dialog;

import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.ui.widget.ExtendEditText;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;

public class TextDialogFragment extends BaseDialogFragment {
	
	/**
	 * Lower length bound; checkValidity enforces it only when mErrorMinCharsResId is non-zero.
	 */
	private int mMinChars;
	/**
	 * Upper length bound, applied as an InputFilter when the view is created.
	 */
	private int mMaxChars;
    private boolean mIsPhoneNumber;
	private int mErrorMinCharsResId;
	/**
	 * Values the entry may not equal, compared ignoring case; null or empty entries in the list
	 * are skipped.
	 */
	private ArrayList<String> mTextsForbidden;
	/**
	 * When this is 0, a forbidden match still blocks submission but no error text is shown on the
	 * field.
	 */
	private int mErrorTextsForbiddenResId;
	private String mText;
	private String mTextHint;
	private String mTitleText;
    private String mSubtitleText;
	/**
	 * Optional rewriter applied to the field's text on every positive click, before the checks
	 * run.
	 */
	private FormatInputFilter mFormatInputFilter;
	/**
	 * A non-empty value puts the dialog into help-message mode when the view is created.
	 */
	String mHelpMessageDesc;
	private String mHelpMessageTitle;
	/**
	 * Defaults to true; only a false value is pushed to the dialog, so otherwise the dialog keeps
	 * its own setting.
	 */
	private boolean mCanceledOnTouchOutside = true;
	
	@BindView(R.id.title)
	AppCompatTextView mTitleTextView;
	@BindView(R.id.subtitle)
	AppCompatTextView mSubtitleTextView;
	@BindView(R.id.text)
	ExtendEditText mEditText;
	@BindView(R.id.negative_button)
	AppCompatTextView mNegativeButton;
	@BindView(R.id.positive_button)
	AppCompatTextView mPositiveButton;
	@BindView(R.id.info_message)
	AppCompatTextView mInfoMessageTextView;
	
	/**
	 * Leaves help-message mode: it restores the normal title, the field and the cancel button, and
	 * rewires the positive button to validation, so the next tap submits.
	 */
	private final View.OnClickListener mOnClickIUnderstoodButton = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			mTitleTextView.setText(mTitleText);
			mEditText.setVisibility(View.VISIBLE);
			mNegativeButton.setVisibility(View.VISIBLE);
			mInfoMessageTextView.setVisibility(View.GONE);
			mPositiveButton.setText(getString(R.string.ok));
			mPositiveButton.setOnClickListener(mOnClickPositiveButton);
            onClickIUnderstoodButton();
			showKeyboard();
		}
	};

	/**
	 * Submits only when validation passes; on failure the dialog stays open with the error shown
	 * on the field.
	 */
	private final View.OnClickListener mOnClickPositiveButton = (v) -> {
		if (checkValidity()) {
            onPositiveClick();
			dismiss();
		}
	};
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		final View v = inflater.inflate(
				getLayoutResource(),container);
		// Must run before any bound view field is used; the subtitle may still be null because its
		// binding is optional.
		ButterKnife.bind(this, v);
		
		mTitleTextView.setText(mTitleText);
        if (mSubtitleTextView != null) {
            mSubtitleTextView.setText(mSubtitleText);
            mSubtitleTextView.setVisibility(!TextUtils.isEmpty(mSubtitleText) ? View.VISIBLE : View.GONE);
        }
		mNegativeButton.setText(getString(R.string.cancel));
        // Cancel skips validation, notifies the listener if one is set, then closes.
        mNegativeButton.setOnClickListener((v1) -> {
            if (getListener() != null) {
                getListener().onNegativeClick();
            }
            dismiss();
        });

		mPositiveButton.setText(getString(R.string.ok));
		mPositiveButton.setOnClickListener(mOnClickPositiveButton);
		
		mEditText.setHint(mTextHint);
		if (!TextUtils.isEmpty(mText)) {
			mEditText.setText(mText);
			// Place cursor at the end
			mEditText.setSelection(mEditText.getText().length());
			// Select all
			mEditText.selectAll();
		}
		// Phone mode adds a watcher that reformats the number as it is typed and switches to the
		// phone keyboard.
		if(mIsPhoneNumber){
            mEditText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
            mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        } else {
            // The length cap applies only to non-phone input. If setMaxChars was never called, the
            // cap stays 0 and no length limit is applied.
            if (mMaxChars > 0) {
                mEditText.setFilters(new InputFilter [] {new InputFilter.LengthFilter(mMaxChars)});
            }
        }
		if (!mCanceledOnTouchOutside && getDialog() != null) {
			getDialog().setCanceledOnTouchOutside(false);
		}
		// The keyboard's Done action and a hardware Enter key both go through the positive button,
		// so they get the same validation; returning false leaves the event unconsumed.
		mEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
		                || (actionId == EditorInfo.IME_ACTION_DONE)) {
					mPositiveButton.callOnClick();
		        }
				return false;
			}
		});
		
		// Help mode hides the field and the cancel button and shows the description; the keyboard
		// appears only after the user acknowledges the message.
		if (!TextUtils.isEmpty(mHelpMessageDesc)) {
			if (!TextUtils.isEmpty(mHelpMessageTitle)) {
				mTitleTextView.setText(mHelpMessageTitle);
			}
			mInfoMessageTextView.setText(mHelpMessageDesc);
			mInfoMessageTextView.setVisibility(View.VISIBLE);
			mEditText.setVisibility(View.GONE);
			mNegativeButton.setVisibility(View.GONE);
			mPositiveButton.setText(getString(R.string.i_understood));
			mPositiveButton.setOnClickListener(mOnClickIUnderstoodButton);
		} else {
			showKeyboard();
		}
        
		return v;
	}

	/**
	 * Delayed by 150 ms and skipped if the fragment has been detached in the meantime, since
	 * getActivity would then return null.
	 */
	private void showKeyboard() {
		mEditText.postDelayed(() -> {
            if (isAdded()) {
                UIUtils.showKeyboard(mEditText, getActivity());
            }
        }, 150);
	}

	/**
	 * Hook run when the help message is acknowledged; it is empty here and package-private so
	 * subclasses can override it.
	 */
	void onClickIUnderstoodButton() {

	}
	
	public static class Builder extends BaseDialogFragment.Builder {
		
		/**
		 * An activity that implements the listener interface is registered as the listener
		 * automatically.
		 */
		public Builder(FragmentActivity activity) {
			super(activity);
            if(activity instanceof OnActionDialogSelectedListener){
                getDialog().setOnActionDialogSelectedListener((OnActionDialogSelectedListener)activity);
            }
		}

		@Override
		protected TextDialogFragment getDialog() {
			return (TextDialogFragment) mDialog;
		}

		@Override
		protected TextDialogFragment createDialogInstance() {
			return new TextDialogFragment();
		}

		public Builder setPhoneNumber() {
			getDialog().setPhoneNumber();
			return this;
		}

		public Builder setText(String text) {
			getDialog().setText(text);
			return this;
		}
		
		public Builder setTitle(String text) {
			getDialog().setTitle(text);
			return this;
		}

        public Builder setSubtitle(String text) {
            getDialog().setSubtitle(text);
            return this;
        }

		public Builder setTextHint(String text) {
			getDialog().setTextHint(text);
			return this;
		}
		
		public Builder setMaxChars(int maxChars) {
			getDialog().setMaxChars(maxChars);
			return this;
		}
		
		public Builder setMinChars(int minChars) {
			getDialog().setMinChars(minChars);
			return this;
		}
		
		public Builder setTextsForbidden(ArrayList<String> textsForbidden) {
			getDialog().setTextsForbidden(textsForbidden);
			return this;
		}
		
		public Builder setErrorMinCharsResId(int resId) {
			getDialog().setErrorMinCharsResId(resId);
			return this;
		}
		
		public Builder setErrorTextsForbiddenResId(int resId) {
			getDialog().setErrorTextsForbiddenResId(resId);
			return this;
		}
		
		/**
		 * desc alone decides whether help mode is used; an empty title keeps the normal title
		 * while the help message is shown.
		 */
		public Builder setHelpMessage(String title,String desc) {
			getDialog().setHelpMessage(title,desc);
			return this;
		}
		
		public Builder setOnActionDialogSelectedListener(OnActionDialogSelectedListener listener){
			getDialog().setOnActionDialogSelectedListener(listener);
			return this;
		}
		
		public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside){
			getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
			return this;
		}

        public Builder setFormatInputFilter(FormatInputFilter inputFilter){
            getDialog().setFormatInputFilter(inputFilter);
            return this;
        }
	}

	private void setPhoneNumber() {
		mIsPhoneNumber = true;
	}

	private void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
		mCanceledOnTouchOutside = canceledOnTouchOutside;
	}
	
	private void setTitle(String text) {
		mTitleText = text;
	}

    private void setSubtitle(String text) {
        mSubtitleText = text;
    }
	
	private void setText(String text) {
		mText = text;
	}
	
	private void setTextHint(String text) {
		mTextHint = text;
	}
	
	private void setMaxChars(int maxChars) {
		mMaxChars = maxChars;
	}
	
	private void setMinChars(int minChars) {
		mMinChars = minChars;
	}
	
	private void setErrorMinCharsResId(int resId){
		mErrorMinCharsResId = resId;
	}
	
	private void setErrorTextsForbiddenResId(int resId){
		mErrorTextsForbiddenResId = resId;
	}
	
	private void setFormatInputFilter(FormatInputFilter formatInputFilter) {
		mFormatInputFilter = formatInputFilter;
	}

	private void setTextsForbidden(ArrayList<String> textsForbidden) {
		mTextsForbidden = textsForbidden;
	}

	private void setHelpMessage(String title, String desc) {
		mHelpMessageTitle = title;
		mHelpMessageDesc = desc;
	}

	/**
	 * Returns false at the first failed check and leaves an error on the field. For example, with
	 * mMinChars 3 and an error resource set, "ab" fails the length check and the forbidden list is
	 * not consulted. With a forbidden list of ["Admin"], "admin" fails.
	 */
	private boolean checkValidity(){
		if(mFormatInputFilter != null){
			// Replacing the text first means that both the checks and the value later sent to the
			// listener see the formatted text.
			mEditText.setText(mFormatInputFilter.format(mEditText.getText().toString()));
		}
		
		boolean valid = true;
		// Without an error resource the minimum length is not enforced at all.
		if(mErrorMinCharsResId != 0){
			int length = mEditText.getText().length();
			if(length < mMinChars){
				mEditText.setError(getString(mErrorMinCharsResId, mMinChars));
				valid = false;
			}
		}
		
		if(valid /* avoid going further if an error has already occured */ 
				&& mTextsForbidden != null){
			String str = mEditText.getText().toString();
			for(String textsForbidden : mTextsForbidden){
				if(!TextUtils.isEmpty(textsForbidden) && textsForbidden.equalsIgnoreCase(str)){
					if (mErrorTextsForbiddenResId != 0) {
						mEditText.setError(getString(mErrorTextsForbiddenResId));
					}
					valid = false;
					break;
				}
			}
		}
		
		return valid;
	}

    /**
     * Reads the field after checkValidity, so the listener receives the text as rewritten by any
     * format filter.
     */
    void onPositiveClick() {
        if (getListener() != null) {
            getListener().onPositiveClick(mEditText.getText().toString());
        }
    }

    /**
     * Package-private so subclasses can supply another layout, which must contain the view ids
     * bound above.
     */
    int getLayoutResource() {
        return R.layout.dialog_text;
    }

    @Override
	protected OnActionDialogSelectedListener getListener() {
        return (OnActionDialogSelectedListener) mListener;
    }

	/**
	 * Callbacks for the two buttons; onPositiveClick receives the text that passed validation.
	 */
	public interface OnActionDialogSelectedListener extends BaseDialogFragment.OnBaseActionDialogSelectedListener {
		void onPositiveClick(String value);

        void onNegativeClick();
	}

}
