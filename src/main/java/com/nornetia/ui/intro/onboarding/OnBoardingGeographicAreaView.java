/*
 * Shows one onboarding page where the user picks a geographic area from a list dialog, and keeps
 * the choice in a static field shared by every instance so that getArea() can read it after the
 * page is gone. Tapping the area button builds the dialog from the hosting activity. A selection
 * goes through setGeographicArea, which marks the page valid, relabels the button and moves
 * straight to the next page. The footer button takes the same step forward, or shows a snackbar
 * error while nothing is chosen, and clear() drops the stored choice.
 */
package com.nornetia.ui.intro.onboarding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.nornetia.R;
import com.nornetia.model.user.UserGeographicArea;
import com.nornetia.ui.dialog.ListDialogFragment;
import com.nornetia.ui.event.ChangeGenderImageEvent;
import com.nornetia.util.UIUtils;

import java.lang.ref.WeakReference;

public class OnBoardingGeographicAreaView extends BaseFormView {

    /**
     * Static, so the choice outlives this view and is shared by all instances; null means nothing
     * has been chosen yet.
     */
    private static UserGeographicArea sArea;

    /**
     * Returns the area's default string value, or null before any choice and after clear().
     */
    public static String getArea() {
        return sArea != null ? sArea.getDefaultStringValue() : null;
    }

    private Button mButton;

    public OnBoardingGeographicAreaView(Context context) {
        super(context);
    }

    public OnBoardingGeographicAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnBoardingGeographicAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OnBoardingGeographicAreaView(Context context, int defaultIndex, int size, boolean isRegister) {
        super(context, defaultIndex, size, isRegister);
    }

    @Override
    protected void bindFields(View view) {
        // init() dereferences mButton, so it relies on this binding having run first.
        mButton = findViewById(R.id.area);
    }

    @Override
    protected void init() {
        super.init();
        mFooterButton.setVisibility(VISIBLE);
        mFooterButton.setText(getContext().getString(R.string.next));
        mButton.setOnClickListener(view -> {
            // The view's context is resolved to its activity and cast to FragmentActivity, so the
            // view must be hosted by one. The preselected row is the stored area's ordinal, or -1
            // to preselect nothing.
            AppCompatDialogFragment dialogFragment = new ListDialogFragment.Builder((FragmentActivity) UIUtils.getActivityFrom(OnBoardingGeographicAreaView.this))
                    .setTitle(getContext().getString(R.string.geographic_area))
                    .setItems(UserGeographicArea.toStringArray(), UserGeographicArea.getValues())
                    .setCurrentSelection(sArea != null ? sArea.ordinal() : -1)
                    .setOnActionDialogSelectedListener(new ListDialogFragment.OnActionDialogSelectedListener() {
                        @Override
                        public void onChoiceSelected(int choice) {
                            // Choosing an item moves to the next page immediately through
                            // setGeographicArea; clear and cancel leave the stored area as it was.
                            setGeographicArea(UserGeographicArea.fromInteger(choice));
                        }

                        @Override
                        public void onClearClick() {
                        }

                        @Override
                        public void onCancelClick() {
                        }
                    })
                    .create();
            // Held weakly, so the view can reach the dialog without keeping it from being
            // collected.
            mCurrentDialogFragment = new WeakReference<>(dialogFragment);
        });
    }

    @Override
    public void clear() {
        sArea = null;
    }

    @Override
    public void onEvent(ChangeGenderImageEvent event) {
        // do not change OnBoarding images
    }

    @Override
    protected int getFieldsLayout() {
        return R.layout.signup_area_view;
    }

    @Override
    protected boolean withProgressBar() {
        return true;
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.signup_title_geographic_area);
    }

    @Override
    protected String getDescription() {
        return getContext().getString(R.string.signup_desc_geographic_area);
    }

    @Override
    protected int getMaleBitmapResId() {
        return R.drawable.onboarding_2;
    }

    @Override
    protected int getFemaleBitmapResId() {
        return R.drawable.onboarding_2;
    }

    private void setGeographicArea(UserGeographicArea area) {
        sArea = area;
        // Validity follows whether fromInteger produced an area; with null, the button falls back
        // to its generic label.
        mIsValid = sArea != null;
        mButton.setText(sArea != null ? sArea.toString() : getContext().getString(R.string.geographic_area));
        nextPage(false, mPosition);
    }

    @Override
    protected void onFooterButtonClick() {
        if (mIsValid) {
            nextPage(false, mPosition);
        } else {
            showSnackBarMessage(getContext().getString(R.string.signup_geographic_area_error));
        }
    }
}
