/*
 * Form screen where a user asks a club for more programs, workouts or video classes. The arguments
 * carry the club as marshalled Parcelable bytes plus the ordinal of the content kind;
 * onViewCreated restores both and sets the title. It also groups eight ReportItemView rows and
 * caps the free-text field at 1000 characters with a live counter. The send menu item builds a
 * ClubRequestContents from the form and posts it through RestApiClub, with a waiting popup until
 * the callback, and leaves the screen on success. If nothing was ticked or typed, send simply
 * exits.
 */
package com.nornetia.ui.author.club;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.nornetia.R;
import com.nornetia.R2;
import com.nornetia.model.Author;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.model.club.ClubRequestContents;
import com.nornetia.model.generic.ItemRequestContents;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiClub;
import com.nornetia.network.error.GenericException;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.ReportItemView;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;

public class RequestContentsFragment extends BaseFragment {

    public static final  String  TAG  = LogUtils.makeLogTag(RequestContentsFragment.class);
    public static final  String  NAME = RequestContentsFragment.class.getSimpleName();
    /**
     * The bundle keys must match between createBundle and onViewCreated.
     */
    private static final String  BUNDLE_KEY_CONTENT_TYPE
                                      = "content_type";
    private static final String  BUNDLE_KEY_CLUB
                                      = "club";

    @BindView(R2.id.title)                             AppCompatTextView mTitleTextView;
    @BindView(R2.id.without_equipment)                 ReportItemView    mWithoutEquipment;
    @BindView(R2.id.at_home)                           ReportItemView    mAtHome;
    @BindView(R2.id.at_gym)                            ReportItemView    mAtGym;
    @BindView(R2.id.outdoor)                           ReportItemView    mOutdoor;
    @BindView(R2.id.lose_fat)                          ReportItemView    mLoseFat;
    @BindView(R2.id.build_muscle)                      ReportItemView    mBuildMuscle;
    @BindView(R2.id.transform)                         ReportItemView    mTransform;
    @BindView(R2.id.better_health)                     ReportItemView    mBetterHealth;
    @BindView(R2.id.nb_characters)                     AppCompatTextView mNbCharactersTextView;
    @BindView(R2.id.compl_info)                        AppCompatEditText mComplInfoEditText;

    private final MultiClicksFilter                              mMultiClicksFilter = new MultiClicksFilter();

    private ItemRequestContents.Content                              mContentType;
    private Author mClub;

    /**
     * The content kind travels as its ordinal(), so Content.fromInteger must map that same number
     * back to the same constant.
     */
    public static Bundle createBundle(ClubPreview club, ItemRequestContents.Content contentType) {
        Bundle b = new Bundle();
        b.putByteArray(BUNDLE_KEY_CLUB, ParcelableUtils.marshall(club));
        b.putInt(BUNDLE_KEY_CONTENT_TYPE, contentType.ordinal());
        return b;
    }

    /**
     * The args are expected to come from createBundle, because onViewCreated reads both keys
     * without checking that they exist.
     */
    public static RequestContentsFragment newInstance(Bundle args) {
        RequestContentsFragment f = new RequestContentsFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(true);

        Bundle b = getArguments();

        // mClub supplies the id used in the request and in the log lines of both callbacks.
        mClub = ParcelableUtils.unmarshall(b.getByteArray(BUNDLE_KEY_CLUB), ClubPreview.CREATOR);
        mContentType = ItemRequestContents.Content.fromInteger(b.getInt(BUNDLE_KEY_CONTENT_TYPE));

        String title = "";
        // Any Content value not listed here leaves the title as an empty string.
        switch (mContentType) {
            case PROGRAMS:
                title = getString(R.string.club_request_programs_info);
                break;
            case WORKOUTS:
                title = getString(R.string.club_request_workouts_info);
                break;
            case VIDEO_CLASSES:
                title = getString(R.string.club_request_video_classes_info);
                break;
        }

        mTitleTextView.setText(title);

        // The field rejects input beyond 1000 characters. The same 1000 appears in
        // refreshNbCharactersSet, so the two must change together.
        mComplInfoEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1000) });

        ArrayList<ReportItemView> checkBoxes = new ArrayList<>();
        checkBoxes.add(mWithoutEquipment);
        checkBoxes.add(mAtHome);
        checkBoxes.add(mAtGym);
        checkBoxes.add(mOutdoor);
        checkBoxes.add(mLoseFat);
        checkBoxes.add(mBuildMuscle);
        checkBoxes.add(mTransform);
        checkBoxes.add(mBetterHealth);

        ReportItemView.setupButtonsGroup(checkBoxes, null, false);

        mComplInfoEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including pastes and deletions, so the counter never lags
                // the text.
                refreshNbCharactersSet();
            }
        });

        UIUtils.hideKeyboard(mComplInfoEditText, getActivity());

        // The initial call makes the counter show the starting length before any edit happens.
        refreshNbCharactersSet();
    }

    @Override
    protected void startDataLoading() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_club_request_contents;
    }

    /**
     * create the options menu
     *
     * @param menu     menu
     * @param inflater menu inflater
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_report, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The click filter is checked first, and only the send item is handled. Other items return
        // false so the host can process them.
        if (mMultiClicksFilter.isClickEnable() && item.getItemId() == R.id.menu_send) {
            sendRequest();

            return true;
        }

        return false;
    }

    private void refreshNbCharactersSet() {
        // The format gets the current length and the cap, for example 42 typed characters gives
        // the arguments (42, 1000).
        mNbCharactersTextView.setText(getString(R.string.nb_characters_set, mComplInfoEditText.getText().toString().length(), 1000));
    }

    private void sendRequest() {
        // When offline, only an error message is shown: nothing is built or sent, and the form
        // stays open.
        if (NetworkUtils.isConnectivityAvailable()) {
            ClubRequestContents content = new ClubRequestContents();
            content.type = mContentType.getType();
            content.withoutEquipment = mWithoutEquipment.isChecked();
            content.atHome = mAtHome.isChecked();
            content.atGym = mAtGym.isChecked();
            content.outdoor = mOutdoor.isChecked();
            content.loseFat = mLoseFat.isChecked();
            content.buildMuscle = mBuildMuscle.isChecked();
            content.transform = mTransform.isChecked();
            content.betterHealth = mBetterHealth.isChecked();
            content.info = mComplInfoEditText.getText().toString();

            // The non-short-circuit | evaluates every operand, and the leading false only starts
            // the chain. The result is true if at least one row is checked or the text is
            // non-empty. With all rows unchecked and empty text, the screen exits without any
            // request.
            if (false
                    | mWithoutEquipment.isChecked()
                    | mAtHome.isChecked()
                    | mAtGym.isChecked()
                    | mOutdoor.isChecked()
                    | mLoseFat.isChecked()
                    | mBuildMuscle.isChecked()
                    | mTransform.isChecked()
                    | mBetterHealth.isChecked()
                    | mComplInfoEditText.getText().length() > 0) {

                // The popup is shown before the call, and each callback closes it with
                // destroyCurrentDialog.
                showWaitingPopup();
                getWebServicesModule().provideRestApiClub().requestContentsClub(new RestApiClub.OnRequestContentsClubListener() {

                    @Override
                    public void onFailure(GenericException e) {
                        // Callbacks do nothing if the fragment was detached before the response
                        // arrived.
                        if (isAdded()) {
                            LogUtils.LOGE(TAG, "Failed to requestContentsClub() #" + mClub.id + " " + e.toString(), e);

                            destroyCurrentDialog();
                            // On failure the screen stays open with the user's input, so sending
                            // can be retried.
                            showTipMessage(getString(R.string.request_contents_sent_failed));
                        }
                    }

                    @Override
                    public void onResult(RestApiBase.ResultCode resultCode) {
                        if (isAdded()) {
                            LogUtils.LOGD(TAG, "Successful to requestContentsClub() #" + mClub.id);

                            destroyCurrentDialog();
                            showTipMessage(getString(R.string.request_contents_sent_successful));
                            // The screen exits only after a successful result.
                            exit();
                        }
                    }

                }, mClub.id, content);
            } else {
                exit();
            }

        } else {
            showErrorMessage(getString(R.string.no_internet_connection_subtitle));
        }
    }
}
