/*
 * Restores a program preview from the fragment arguments and shows it as a single page.
 * createBundle marshals the preview into bytes in the arguments, and onCreate turns them back into
 * mProgram before the base fragment asks for its pager adapter. The bottom bar's only button hands
 * the same preview to the program screen, then closes this page.
 */
package com.nornetia.ui.training;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nornetia.R;
import com.nornetia.model.program.ProgramPreview;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.presentation.VerticalPagerFragment;
import com.nornetia.ui.program.ProgramForm;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.UIUtils;

/**
 * Shown when the user finished a program (from its notification): a presentation page
 * congratulating the user, with a button to open the program.
 */
public class ProgramResumeFragment extends VerticalPagerFragment {

    private static final String TAG = LogUtils.makeLogTag(ProgramResumeFragment.class);
    public static final String NAME = "ProgramResumeFragment";

    private static final String BUNDLE_KEY_PROGRAM = "program";

    private ProgramPreview mProgram;

    public static Bundle createBundle(ProgramPreview program, long notificationId) {
        Bundle bundle = new Bundle();
        // The preview travels as marshalled parcel bytes, and onCreate reads it back with
        // ProgramPreview.CREATOR.
        bundle.putByteArray(BUNDLE_KEY_PROGRAM, ParcelableUtils.marshall(program));
        // BaseFragment clears the notification stored under this key.
        bundle.putLong("notif_id", notificationId);
        return bundle;
    }

    public static ProgramResumeFragment newInstance(Bundle args) {
        ProgramResumeFragment fragment = new ProgramResumeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the view: createPagerAdapter runs from onViewCreated of the base.
        byte[] programBytes = getArguments() != null ? getArguments().getByteArray(BUNDLE_KEY_PROGRAM) : null;
        // With no arguments or no bytes, an empty preview is used instead of null, so the adapter
        // and the button can always read mProgram.
        mProgram = programBytes != null ? ParcelableUtils.unmarshall(programBytes, ProgramPreview.CREATOR) : new ProgramPreview();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The multi-click filter keeps a double tap from opening the program twice. exit() runs
        // only after the program screen has been started from this fragment.
        mBottomBarButtonsView.setButton(R.id.bottom_bar_generic_button, getString(R.string.program), v -> {
            if (mMultiClicksFilter.isClickEnable()) {
                UIUtils.startActivityFade(this, GenericActivity.newInstance(GenericActivity.GenericType.PROGRAM, ProgramForm.createBundle(mProgram)));
                exit();
            }
        });
    }

    @Override
    protected RecyclerView.Adapter createPagerAdapter() {
        // The single page gets the program's name and notes.
        return new ProgramResumeAdapter(mProgram.name, mProgram.notes, getContext());
    }

    @Override
    protected void sendAnalyticsEvent(int position) {
    }

    @Override
    protected boolean withSwipeIndicator() {
        // A single page.
        return false;
    }

    @Override
    protected boolean withPersistentBar() {
        return false;
    }
}
