/*
 * Shows the start-on-app progress card: a picture, a title, the current step out of the total, and
 * three step buttons that each open a different screen. The content arrives marshalled in the
 * fragment arguments through createBundle and newInstance. The current step is read from
 * StartOnAppUtils twice, once in onViewCreated and again in addButtons. Each button's icon is
 * checked once the current step's ordinal is greater than that button's number.
 */
package com.nornetia.ui.author.user.startonapp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.nornetia.R;
import com.nornetia.model.newsfeed.NewsFeedContentStartOnApp;
import com.nornetia.ui.author.user.network.UserNetworkActivity;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.generic.GenericItemsListFragment;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.ToggleIconView;
import com.nornetia.util.LogUtils;
import com.nornetia.util.NetworkUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.StartOnAppUtils;
import com.nornetia.util.UIUtils;

public class StartOnAppFragment extends BaseFragment {

    public static final String TAG = LogUtils.makeLogTag(StartOnAppFragment.class);
    public static final String NAME = "StartOnAppFragment";

    private static final String BUNDLE_KEY_DATA = "data";

    @BindView(R.id.picture)
    ImageView mImageView;

    @BindView(R.id.title)
    AppCompatTextView mTitleTextView;

    @BindView(R.id.step)
    AppCompatTextView mStepTextView;

    @BindView(R.id.container)
    LinearLayoutCompat mButtonsContainer;

    @BindView(R.id.disable)
    AppCompatTextView mDisableTextView;

    private NewsFeedContentStartOnApp mData;

    public static Bundle createBundle(NewsFeedContentStartOnApp newsFeedContent) {
        final Bundle args = new Bundle();
        args.putByteArray(BUNDLE_KEY_DATA, ParcelableUtils.marshall(newsFeedContent));
        return args;
    }

    public static StartOnAppFragment newInstance(Bundle args) {
        final StartOnAppFragment fragment = new StartOnAppFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_start_on_app;
    }

    @Override
    protected void startDataLoading() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mData is only set here, so addButtons, which reads mData.steps, must run after this
        // line.
        mData = ParcelableUtils.unmarshall(getArguments().getByteArray(BUNDLE_KEY_DATA), NewsFeedContentStartOnApp.CREATOR);
        StartOnAppUtils.Step currentStep = StartOnAppUtils.getCurrentStep();

        // The picture height is 90% of UIUtils.getScreenWidth, rounded. For example, a width of
        // 1000 gives 900.
        mImageView.getLayoutParams().height = Math.round(UIUtils.getScreenWidth() * 0.9f);

        GlideUtils.loadImage(getContext(), UIUtils.getNewsFeedPostImageUrl(mData.picture), mImageView);
        mTitleTextView.setText(mData.title);
        // The shown number is the current step's ordinal as is. For an ordinal of 2 and a maximum
        // of 3, the text reads "Étape 2 sur 3".
        mStepTextView.setText("Étape " + currentStep.ordinal() + " sur " + StartOnAppUtils.getMaxSteps());

        addButtons();

        mDisableTextView.setOnClickListener(v -> {
            // FIXME prendre en compte le click

        });
    }

    private void addButtons() {
        // Clearing first keeps a repeated call from stacking a second set of buttons.
        mButtonsContainer.removeAllViews();

        StartOnAppUtils.Step currentStep = StartOnAppUtils.getCurrentStep();
        // The buttons read steps at indices 1 to 3, so at least four entries are needed. With
        // fewer entries, or a null list, the container stays empty, and entry 0 is never shown as
        // a button.
        if (mData.steps == null || mData.steps.size() < 4) {
            return;
        }

        // Step 1
        addButton(1, currentStep.ordinal() > 1).setOnClickListener(v ->
                UIUtils.startActivityFade(getActivity(), GenericActivity.newInstance(GenericActivity.GenericType.START_ON_APP_ADVICES, StartOnAppAdvicesFragment.createBundle(mData.advices))));

        // Step 2
        addButton(2, currentStep.ordinal() > 2).setOnClickListener(v ->
                UIUtils.startActivityFade(getActivity(), UserNetworkActivity.newInstance(UserNetworkActivity.createBundle())));

        // Step 3
        addButton(3, currentStep.ordinal() > 3).setOnClickListener(v ->
                UIUtils.startActivityFade(getActivity(), GenericActivity.newInstance(GenericActivity.GenericType.GENERIC_ITEMS, GenericItemsListFragment.createBundle(NetworkUtils.getBaseServerUrl("programs"), null), getString(R.string.main_menu_item_workout), null)));
    }

    private View addButton(int step, boolean checked) {
        // An 8dp spacer goes only between buttons, never before the first one. With three buttons
        // the container ends up with five children.
        if (mButtonsContainer.getChildCount() > 0) {
            final Space space = new Space(getContext());
            space.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, UIUtils.getDpAsPixels(8)));
            mButtonsContainer.addView(space);
        }

        // The checked flag sets the icon state. For a current ordinal of 3, steps 1 and 2 are
        // checked and step 3 is not.
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.button_start_on_app, null);
        ((ToggleIconView) view.findViewById(R.id.icon)).setState(checked);

        ((TextView) view.findViewById(R.id.title)).setText(mData.steps.get(step).title);
        final TextView subtitle = view.findViewById(R.id.subtitle);
        subtitle.setText(mData.steps.get(step).description);
        // The subtitle is hidden when the step's description is null or empty.
        subtitle.setVisibility(!TextUtils.isEmpty(mData.steps.get(step).description) ? View.VISIBLE : View.GONE);

        mButtonsContainer.addView(view);
        // The inflated view is returned so addButtons can attach each button's click action, which
        // opens that step's screen with a fade.
        return view;
    }

}
