/*
 * Shows one start-on-app advice screen, built from a StartOnAdvices object passed as marshalled
 * bytes in the fragment arguments. A caller builds the arguments with createBundle and hands them
 * to newInstance. onViewCreated unmarshalls them into mData, then fills in the picture, title and
 * description and adds one inflated card per step. The bottom bar gets a single button that calls
 * exit, and startDataLoading animates that footer in.
 */
package com.nornetia.ui.author.user.startonapp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.nornetia.R;
import com.nornetia.model.StartOnAdvices;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.button.BottomBarButtonsView;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.UIUtils;

public class StartOnAppAdvicesFragment extends BaseFragment {

    public static final String TAG = LogUtils.makeLogTag(StartOnAppAdvicesFragment.class);
    public static final String NAME = "StartOnAppAdvicesFragment";

    private static final String BUNDLE_KEY_DATA = "data";

    @BindView(R.id.picture)
    ImageView mImageView;

    @BindView(R.id.title)
    AppCompatTextView mTitleTextView;

    @BindView(R.id.subtitle)
    AppCompatTextView mSubTitleTextView;

    @BindView(R.id.container)
    LinearLayoutCompat mButtonsContainer;

    @BindView(R.id.bottom_bar_buttons)
    BottomBarButtonsView mBottomBarButtonsView;

    private StartOnAdvices mData;

    /**
     * The data travels as a byte array from ParcelableUtils.marshall, so onViewCreated must read
     * it back under the same key with StartOnAdvices.CREATOR.
     */
    public static Bundle createBundle(StartOnAdvices data) {
        final Bundle args = new Bundle();
        args.putByteArray(BUNDLE_KEY_DATA, ParcelableUtils.marshall(data));
        return args;
    }

    public static StartOnAppAdvicesFragment newInstance(Bundle args) {
        final StartOnAppAdvicesFragment fragment = new StartOnAppAdvicesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_start_on_app_advices;
    }

    @Override
    protected void startDataLoading() {
        UIUtils.animatePersistentFooter(getActivity(), mBottomBarButtonsView, true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        // mData is only set here, so addButtons and the text setters that read it must come after
        // this line.
        mData = ParcelableUtils.unmarshall(getArguments().getByteArray(BUNDLE_KEY_DATA), StartOnAdvices.CREATOR);

        // Makes the picture as tall as UIUtils.getScreenWidth reports, rounded. For example, a
        // width of 1080 gives an image view 1080 pixels high.
        mImageView.getLayoutParams().height = Math.round(UIUtils.getScreenWidth());

        GlideUtils.loadImage(getContext(), UIUtils.getNewsFeedPostImageUrl(mData.picture), mImageView);
        mTitleTextView.setText(mData.title);
        mSubTitleTextView.setText(mData.description);

        addButtons();

        // main button
        mBottomBarButtonsView.setButton(R.id.bottom_bar_permission_button, getString(R.string.i_understood), v -> exit());
    }

    private void addButtons() {
        // Clears earlier cards first so a repeated call does not append duplicates. With a null
        // steps list the container is left empty.
        mButtonsContainer.removeAllViews();
        if (mData.steps == null) {
            return;
        }

        for (int i = 0; i < mData.steps.size(); i++) {
            addButton(i);
        }
    }

    private View addButton(int step) {
        // The card is inflated without a parent, so its root gets new full-width, wrap-height
        // params with 10dp margins on the left and right.
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.button_start_on_app_advice, null);

        final LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(UIUtils.getDpAsPixels(10), 0, UIUtils.getDpAsPixels(10), 0);
        view.findViewById(R.id.root).setLayoutParams(lp);

        ((TextView) view.findViewById(R.id.step)).setText(Integer.toString(step + 1));
        ((TextView) view.findViewById(R.id.title)).setText(mData.steps.get(step).title);

        final TextView subtitle = view.findViewById(R.id.subtitle);
        subtitle.setText(mData.steps.get(step).description);
        // A step whose description is null or empty has its subtitle set to GONE, so it takes no
        // space in the card.
        subtitle.setVisibility(!TextUtils.isEmpty(mData.steps.get(step).description) ? View.VISIBLE : View.GONE);

        final TextView notes = view.findViewById(R.id.notes);
        // Notes are rendered as HTML through CompatUtils.fromHtml and hidden the same way when
        // empty or null.
        notes.setText(CompatUtils.fromHtml(mData.steps.get(step).notes));
        notes.setVisibility(TextUtils.isEmpty(mData.steps.get(step).notes) ? View.GONE : View.VISIBLE);

        mButtonsContainer.addView(view);

        // A 16dp spacer follows every card, the last one included. With three steps the container
        // therefore holds six children.
        final Space space = new Space(getContext());
        space.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, UIUtils.getDpAsPixels(16)));
        mButtonsContainer.addView(space);

        return view;
    }

}
