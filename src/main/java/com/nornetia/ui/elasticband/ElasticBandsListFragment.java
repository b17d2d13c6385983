/*
 * Lists the user's elastic bands from the server and lets the user create, edit and delete them;
 * each write goes to the training REST API and is followed by a full reload of the list.
 * sendRequest fetches all bands in one answer, stores them locally through DaoElasticBands and
 * hands them to treatResponse without pagination. The row click listener and the add menu item
 * both go through askBand, which shows the name-and-colour dialog and passes the user's values to
 * a BiConsumer that makes the API call. deleteBand is reached only from the long-press action
 * dialog. Every write ends in onBandsChanged or onBandFailure, both of which do nothing once the
 * fragment is detached.
 */
package com.nornetia.ui.elasticband;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nornetia.R;
import com.nornetia.model.DataList;
import com.nornetia.model.exercise.ElasticBand;
import com.nornetia.model.exercise.ElasticBandColor;
import com.nornetia.model.exercise.ElasticBandsList;
import com.nornetia.network.RestApiBase;
import com.nornetia.network.RestApiTraining;
import com.nornetia.network.UrlParameter;
import com.nornetia.network.error.GenericException;
import com.nornetia.provider.dao.DaoElasticBands;
import com.nornetia.ui.adapter.ItemElasticBandAdapter;
import com.nornetia.ui.dialog.ElasticBandDialogFragment;
import com.nornetia.ui.dialog.ElasticBandWizardDialogFragment;
import com.nornetia.ui.widget.list.BaseAdapterListFragment;
import com.nornetia.ui.widget.list.PagingRecyclerView;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;

/**
 * The user's elastic bands (name, colour, tension), as used to log the sets of band exercises. The
 * menu adds a band, a tap renames one and a long press offers to delete it.
 */
public class ElasticBandsListFragment extends BaseAdapterListFragment<ElasticBand> {

    private static final String TAG = LogUtils.makeLogTag(ElasticBandsListFragment.class);
    public static final String NAME = "ElasticBandsListFragment";

    // The colours offered for a band; a new band is offered them in turn, so the bands of a set tell apart.
    private static final int[] COLORS = {0xFFE53935, 0xFF43A047, 0xFF1E88E5, 0xFFFDD835, 0xFF212121};
    /**
     * Parallel to COLORS by index: askBand pairs COLORS[i] with COLOR_NAMES[i], so both arrays
     * must keep the same order and length, or the loop throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] COLOR_NAMES = {R.string.color_red, R.string.color_green, R.string.color_blue, R.string.color_yellow, R.string.color_black};

    public static Bundle createBundle() {
        // No arguments of its own; the superclass createBundle fills the empty bundle.
        return createBundle(new Bundle(), false);
    }

    public static ElasticBandsListFragment newInstance(Bundle args) {
        ElasticBandsListFragment fragment = new ElasticBandsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the add item never appears.
        setHasOptionsMenu(true);

        ((PagingRecyclerView) mListView).setOnItemClickListener((position, isLongClick) -> {
            // A position outside the current list is ignored, as is a tap the multi-click filter
            // rejects.
            if (position < 0 || position >= mDataList.size() || !mMultiClicksFilter.isClickEnable()) {
                return;
            }
            // The tapped band is captured here; the dialog callbacks run later and act on this
            // object, not on the row now at that position.
            ElasticBand band = mDataList.get(position);
            if (isLongClick) {
                // Only the DELETE choice acts; any other choice closes the dialog with no change.
                new ElasticBandWizardDialogFragment.Builder(getActivity())
                        .setOnActionDialogSelectedListener(choice -> {
                            if (ElasticBandWizardDialogFragment.getAction(choice) == ElasticBandWizardDialogFragment.Action.DELETE) {
                                deleteBand(band);
                            }
                        })
                        .create();
            } else {
                // Editing sends the band's own id, description and weight unchanged, with only the
                // name and colour taken from the dialog; a success reloads the list.
                askBand(band, (name, color) -> getWebServicesModule().provideRestApiTraining().setElasticBand(new RestApiTraining.OnSetElasticBandListener() {
                    @Override
                    public void onResult(ElasticBand elasticBand) {
                        onBandsChanged();
                    }

                    @Override
                    public void onFailure(GenericException e) {
                        onBandFailure(e);
                    }
                }, Long.toString(band.id), name, band.description, color, band.weight));
            }
        }, true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem add = menu.add(Menu.NONE, R.id.menu_add, Menu.NONE, getString(R.string.add));
        // The add item is always shown in the action bar rather than in the overflow menu.
        add.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_add) {
            // A rejected tap still returns true, so the menu item counts as handled and does not
            // reach the superclass.
            if (mMultiClicksFilter.isClickEnable()) {
                // A new band gets a random UUID string as its id and no description or weight.
                askBand(null, (name, color) -> getWebServicesModule().provideRestApiTraining().addElasticBand(new RestApiTraining.OnAddElasticBandListener() {
                    @Override
                    public void onResult(ElasticBand e) {
                        onBandsChanged();
                    }

                    @Override
                    public void onFailure(GenericException e) {
                        onBandFailure(e);
                    }
                }, UUID.randomUUID().toString(), name, null, color, null));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks the band's name (one character at least) and its colour; a new band is offered the
     * next colour in turn.
     */
    private void askBand(ElasticBand band, BiConsumer<String, Integer> onBand) {
        // The choices are rebuilt on each call, each colour value paired with its localised name.
        ArrayList<ElasticBandColor> colors = new ArrayList<>();
        for (int i = 0; i < COLORS.length; i++) {
            colors.add(new ElasticBandColor(COLORS[i], getString(COLOR_NAMES[i])));
        }
        // Editing starts from the band's stored colour, converted by HelpUtils.toColor; a new band
        // cycles through the list by count, so with seven bands 7 % 5 = 2 selects COLORS[2], and
        // with five bands it wraps back to COLORS[0].
        int color = band != null ? HelpUtils.toColor(band.color) : COLORS[mDataList.size() % COLORS.length];
        // The dialog is held only through a WeakReference in mCurrentDialogFragment, and the name
        // it accepts has between 1 and 60 characters.
        mCurrentDialogFragment = new WeakReference<>(new ElasticBandDialogFragment.Builder(getActivity(), colors, color, onBand)
                .setTitle(getString(R.string.name))
                .setSubtitle(getString(band == null ? R.string.exercise_wizard_elastic_band_create : R.string.exercise_wizard_elastic_band_update))
                .setText(band != null ? band.name : null)
                .setMinChars(1)
                .setErrorMinCharsResId(R.string.error_elastic_band_name_empty)
                .setMaxChars(60)
                .create());
    }

    private void deleteBand(ElasticBand band) {
        // The band id is sent as a string; a success reloads the list, so the deleted row
        // disappears only after the server has answered.
        getWebServicesModule().provideRestApiTraining().deleteElasticBand(new RestApiTraining.OnDeleteElasticBandListener() {
            @Override
            public void onResult(RestApiBase.ResultCode r) {
                onBandsChanged();
            }

            @Override
            public void onFailure(GenericException e) {
                onBandFailure(e);
            }
        }, Long.toString(band.id));
    }

    private void onBandsChanged() {
        // Write answers can come after the fragment was detached; a reload then would touch a dead
        // fragment.
        if (isAdded()) {
            loadDataList();
        }
    }

    private void onBandFailure(GenericException exception) {
        if (isAdded()) {
            LogUtils.LOGE(TAG, "Failed to change an elastic band " + exception, exception);
            // The user sees only a generic message; the exception itself is only logged.
            showErrorMessage(getString(R.string.generic_error));
        }
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // The adapter shares mDataList, so each reloaded list is what it renders.
        return new ItemElasticBandAdapter(mUniqueId, false, getContext(), null, mDataList);
    }

    /**
     * The bands read are kept for the runner's weight dialog.
     */
    @Override
    protected void sendRequest(String nextPageUrl, String query, List<UrlParameter> parameters) {
        // Any load still running is cancelled first, so a reload after a change replaces it rather
        // than racing it.
        cancelPendingGetRequest();
        mNetworkPendingGetRequest = getWebServicesModule().provideRestApiTraining().getElasticBands(new RestApiTraining.OnGetElasticBandsListener() {
            @Override
            public void onResult(ElasticBandsList bands) {
                if (isAdded()) {
                    if (bands != null) {
                        // Only a non-null answer is written to the local store, so a null answer
                        // leaves the stored bands as they were.
                        new DaoElasticBands().write(bands);
                    }
                    DataList<ElasticBand> list = new DataList<>();
                    // A null answer becomes an empty list, so the screen shows no bands instead of
                    // failing; the items are copied into a new ArrayList.
                    list.items = bands != null ? new ArrayList<>(bands) : new ArrayList<>();
                    // No pagination is passed because all bands come in one answer and there is no
                    // next page.
                    treatResponse(null, list);
                }
            }

            @Override
            public void onFailure(GenericException exception) {
                if (isAdded()) {
                    LogUtils.LOGE(TAG, "Failed to getElasticBands() " + exception, exception);
                    // A failed load is shown through the superclass's loading-failed handling,
                    // unlike write failures, which use a message.
                    showLoadingDataFailed(exception);
                }
            }
        }, false);
    }
}
