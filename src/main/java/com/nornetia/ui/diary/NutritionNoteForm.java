/*
 * Shows a read-only nutrition note for one diary meal. The factory packs the note, the meal and a
 * date into the arguments, and onViewCreated unpacks them before the parent form's own setup runs.
 * It then asks other forms of this type that show the same note to close, and fills in the title,
 * date line, HTML note text, images and author. Its CloseActivitiesEvent handler uses the same
 * test to decide when this instance should exit.
 */
package com.nornetia.ui.diary;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.nornetia.R;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.nutrition.DiaryMeal;
import com.nornetia.model.nutrition.DiaryNote;
import com.nornetia.ui.event.CloseActivitiesEvent;
import com.nornetia.ui.widget.form.ContentFormFragment;
import com.nornetia.ui.widget.slice.SliceCreatedBy;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NutritionNoteForm extends ContentFormFragment {

    public final static String NAME = "NutritionNoteForm";

    public static final String BUNDLE_KEY_DIARY_NOTE = "diary_note";

    public static final String BUNDLE_KEY_DIARY_MEAL = "diary_meal";

    public static final String BUNDLE_KEY_DIARY_DATE = "date";

    private static final String TAG = LogUtils.makeLogTag(NutritionNoteForm.class);

    private DiaryMeal mDiaryMeal;

    private DiaryNote mDiaryNote;

    private AppCompatTextView mTitleTextView;
    private AppCompatTextView mDescriptionTextView;
    private SliceCreatedBy mCreatedByView;
    private AppCompatTextView mDateIndicationTextView;

    private String mDate;

    public static Bundle createBundle(DiaryMeal diaryMeal, DiaryNote diaryNote, String date) {
        // Create a bundle with the data to show.
        Bundle bundle = new Bundle();
        // The note and the meal are stored as marshalled byte arrays and read back with the
        // matching CREATOR in onViewCreated, so each key must stay paired with its type.
        bundle.putByteArray(BUNDLE_KEY_DIARY_NOTE, ParcelableUtils.marshall(diaryNote));
        bundle.putByteArray(BUNDLE_KEY_DIARY_MEAL, ParcelableUtils.marshall(diaryMeal));
        bundle.putString(BUNDLE_KEY_DIARY_DATE, date);
        return bundle;
    }

    /**
     * @param args Container arguments.
     * @return Fragment.
     */
    public static NutritionNoteForm newInstance(Bundle args) {
        NutritionNoteForm fragment = new NutritionNoteForm();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Get info.
        Bundle arguments = getArguments();
        // The arguments are read before super.onViewCreated, so these fields are already set if
        // the parent's setup reaches code that uses them.
        mDiaryNote = ParcelableUtils.unmarshall(arguments.getByteArray(BUNDLE_KEY_DIARY_NOTE), DiaryNote.CREATOR);
        mDiaryMeal = ParcelableUtils.unmarshall(arguments.getByteArray(BUNDLE_KEY_DIARY_MEAL), DiaryMeal.CREATOR);
        // mDate must be in a form TimeUnits.dateToEEEEDMMMM accepts, since startDataLoading
        // formats it directly.
        mDate = arguments.getString(BUNDLE_KEY_DIARY_DATE);

        super.onViewCreated(view, savedInstanceState);

        // Close other forms already opened with the same data.
        EventBus.getDefault().post(new CloseActivitiesEvent(mUniqueId, mDiaryNote.id, new String[]{NAME}));

        // Set clickable link.
        mDescriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // Called explicitly once the views are bound; it fills every view from the fields unpacked
        // above.
        startDataLoading();
    }

    @Override
    protected int getChildFormLayoutResource() {
        return R.layout.nutrition_note_form;
    }

    /**
     * These four views must be found here, because startDataLoading dereferences all of them.
     */
    @Override
    protected void bindChildForm(View view) {
        mTitleTextView = view.findViewById(R.id.title);
        mDescriptionTextView = view.findViewById(R.id.note);
        mCreatedByView = view.findViewById(R.id.created_by);
        mDateIndicationTextView = view.findViewById(R.id.date_indication);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void startDataLoading() {

        setTitle(getString(R.string.notes));

        // The meal type's string form becomes the heading.
        mTitleTextView.setText(mDiaryMeal.mealType.toString());

        // The date line shows the formatted day with a white 24 dp calendar icon.
        mDateIndicationTextView.setText(
            UIUtils.formatIndication(
                TimeUnits.dateToEEEEDMMMM(mDate),
                android.R.color.white,
                UIUtils.getDpAsPixels(24),
                R.drawable.ic_calendar,
                getContext()
            )
        );

        // The note body is HTML; together with the LinkMovementMethod set in onViewCreated, any
        // links in it can be tapped.
        mDescriptionTextView.setText(CompatUtils.fromHtml(mDiaryNote.note.note));

        setImages(UIUtils.getLargeWideImageUrl(mDiaryNote.note.images));

        mCreatedByView.setAuthor(mDiaryNote.note.author, this);

        adviseDataTreatment(true);

    }

    /**
     * Left empty, so this form shows no bottom-bar buttons.
     */
    @Override
    protected void setBottomBarButtons() {
        // No buttons enabled here
    }

    @Subscribe
    public void onEvent(CloseActivitiesEvent closeActivities) {
        // Three tests must all pass: the event names this form type, it comes from another
        // instance (its mUniqueId differs), and its mDataId is either -1 or this note's id. For
        // example, an event from another form with id 7 closes this one only if mDiaryNote.id is
        // 7, while -1 closes every instance except the sender.
        if (closeActivities.find(NAME)
            && (closeActivities.mUniqueId != mUniqueId)
            && ((closeActivities.mDataId == -1L) || ((mDiaryNote != null) && (closeActivities.mDataId == mDiaryNote.id)))) {
            LogUtils.LOGD(TAG, "CloseActivitiesEvent received:");
            exit();
        }
    }

}
