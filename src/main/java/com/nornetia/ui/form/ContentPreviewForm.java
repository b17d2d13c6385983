package com.nornetia.ui.form;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.nornetia.R;
import com.nornetia.model.Author;
import com.nornetia.model.Image;
import com.nornetia.model.meal.MealType;
import com.nornetia.model.nutrition.DiaryMeal;
import com.nornetia.model.nutrition.Nutrients;
import com.nornetia.network.RestApiNutrition;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.dialog.ListDialogFragment;
import com.nornetia.ui.event.RefreshDiaryDieteticEvent;
import com.nornetia.ui.widget.form.ContentFormFragment;
import com.nornetia.ui.widget.slice.SliceCreatedBy;
import com.nornetia.ui.widget.slice.SliceDietNutrients;
import com.nornetia.util.CrashlyticsUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Base of the screens of a content shown from what a list gave (food, meal, recipe, nutrition
 * plan, product, team): images, name, a second line, a description, the nutritive values and
 * who made it. Each subclass fills these in refreshContent; those a content lacks stay hidden.
 */
public abstract class ContentPreviewForm extends ContentFormFragment {

    private static final String TAG = LogUtils.makeLogTag(ContentPreviewForm.class);

    private AppCompatTextView mTitleTextView;
    private AppCompatTextView mSubTitleTextView;
    private AppCompatTextView mDescriptionTextView;
    private SliceDietNutrients mNutrientsView;
    private SliceCreatedBy mCreatedByView;

    @Override
    protected int getChildFormLayoutResource() {
        return R.layout.content_preview_form;
    }

    @Override
    protected void bindChildForm(View rootLayout) {
        mTitleTextView = rootLayout.findViewById(R.id.title);
        mSubTitleTextView = rootLayout.findViewById(R.id.subtitle);
        mDescriptionTextView = rootLayout.findViewById(R.id.description);
        mNutrientsView = rootLayout.findViewById(R.id.nutrients);
        mCreatedByView = rootLayout.findViewById(R.id.created_by);
    }

    /**
     * Fills the views from the content; any failure shows the loading error.
     */
    protected void refresh() {
        try {
            refreshContent();
            setBottomBarButtons();
            adviseDataTreatment(true);
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "refresh() failed: ", e);
            CrashlyticsUtils.log(TAG, e);
            adviseDataTreatment(false);
        }
    }

    protected abstract void refreshContent();

    protected void showTitle(String title) {
        setTitle(title);
        mTitleTextView.setText(title);
    }

    protected void showSubTitle(String subTitle) {
        mSubTitleTextView.setText(subTitle);
        mSubTitleTextView.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
    }

    protected void showDescription(CharSequence description) {
        mDescriptionTextView.setText(description);
        mDescriptionTextView.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
    }

    protected void showNutrients(Nutrients nutrients) {
        mNutrientsView.setVisibility(nutrients == null ? View.GONE : View.VISIBLE);
        if (nutrients != null) {
            mNutrientsView.refreshNutrients(nutrients);
        }
    }

    protected void showAuthor(Author author) {
        mCreatedByView.setVisibility(author == null ? View.GONE : View.VISIBLE);
        if (author != null) {
            mCreatedByView.setAuthor(author, this);
        }
    }

    protected void showImages(ArrayList<Image> images) {
        if (images != null && !images.isEmpty()) {
            setImages(UIUtils.getLargeImageUrl(images));
        } else {
            setImages(R.drawable.default_background_small_wide_logo);
        }
    }

    /**
     * The meals a food or a recipe can go into, for the user to pick one.
     */
    protected void showMealTypesDialog(Consumer<MealType> onMealTypeSelected) {
        new ListDialogFragment.Builder(getActivity())
                .setTitle(getString(R.string.meal))
                .setItems(MealType.toStringArray(), MealType.getValues())
                .setOnActionDialogSelectedListener(new ListDialogFragment.OnActionDialogSelectedListener() {
                    @Override
                    public void onChoiceSelected(int id) {
                        onMealTypeSelected.accept(MealType.fromInteger(id));
                    }

                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onClearClick() {
                    }
                })
                .create();
    }

    /**
     * The answer to an add of the content contentId to the diary meal of the day date: once saved,
     * that day of the diary is read again and onAdded runs; a failure is told and the bottom bar's
     * buttons come back.
     */
    protected RestApiNutrition.OnAddToDiaryListener createAddToDiaryListener(final String date, final long contentId, final Runnable onAdded) {
        return new RestApiNutrition.OnAddToDiaryListener() {
            @Override
            public void onResult(DiaryMeal data) {
                LogUtils.LOGD(TAG, "Successful to add #" + contentId + " to the diary");
                EventBus.getDefault().post(new RefreshDiaryDieteticEvent(date));
                onAdded.run();
            }

            @Override
            public void onFailure(GenericException exception) {
                LogUtils.LOGE(TAG, "Failed to add #" + contentId + " to the diary", exception);
                if (isAdded()) {
                    setBottomBarButtonsEnabled(true);
                    showTipMessage(exception, null);
                }
            }
        };
    }

    @Override
    protected void setBottomBarButtons() {
        clearBottomBarButtons();
        refreshBottomBarVisibility();
    }

    @Override
    protected float getAppBarHeightFormat() {
        return 1.0f;
    }
}
