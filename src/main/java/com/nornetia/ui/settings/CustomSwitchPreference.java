/*
 * Switch row with a custom layout that keeps its own copy of the checked state and the listener,
 * and applies both to the bound switch widget on each bind. onBindView binds mWidget through
 * ButterKnife and clears old listeners on CompoundButtons in the row. It then lets the superclass
 * bind, restores mValue and mListener, and recolours the title and summary. Callers set state and
 * listen through setChecked and setOnCheckedChangeListener here, as the settings fragments do.
 */
package com.nornetia.ui.settings;

import android.content.Context;
import android.preference.SwitchPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;

public class CustomSwitchPreference extends SwitchPreference {

    /**
     * Filled by ButterKnife.bind in onBindView. The layout must contain switchWidget.
     */
    @BindView(R.id.switchWidget)
    CompoundButton mWidget;

    private CompoundButton.OnCheckedChangeListener mListener;
    /**
     * Copy of the last value passed to setChecked, written back to the widget after the superclass
     * has bound it.
     */
    private boolean mValue;

    public CustomSwitchPreference(Context context) {
        this(context, null);
    }

    public CustomSwitchPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setLayoutResource(R.layout.preference_widget_switch);
    }

    @Override
    protected void onBindView(View view) {

        ButterKnife.bind(this, view);
        // Clearing listeners before super.onBindView means any checked change the superclass makes
        // to a reused widget cannot fire a previous mListener.
        clearListenerInViewGroup((ViewGroup) view);

        super.onBindView(view);

        // The state is set before the listener is attached, so restoring mValue does not call
        // mListener.
        mWidget.setChecked(mValue);
        mWidget.setOnCheckedChangeListener(mListener);

        // color
        final AppCompatTextView title = (AppCompatTextView) view.findViewById(android.R.id.title);
        final AppCompatTextView summary = (AppCompatTextView) view.findViewById(android.R.id.summary);

        // Both views must be AppCompatTextView, or these casts throw.
        title.setTextColor(ContextCompat.getColor(getContext(), R.color.text_1_color));
        summary.setTextColor(ContextCompat.getColor(getContext(), R.color.text_4_color));
    }

    public void setOnCheckedChangeListener(final CompoundButton.OnCheckedChangeListener listener) {
        // Only stored here. The widget picks the listener up at the next onBindView.
        mListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {

        super.setChecked(checked);

        // Kept after super.setChecked so the next bind restores this value to the widget.
        mValue = checked;
    }

    /**
     * Depth-first scan. The break stops only the loop of the current group, so outer groups keep
     * scanning, and a switch in a later sibling group can also lose its listener.
     */
    private void clearListenerInViewGroup(ViewGroup viewGroup) {

        if (viewGroup == null) {
            return;
        }

        final int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {

            final View view = viewGroup.getChildAt(i);

            if (view instanceof CompoundButton) {

                ((CompoundButton) view).setOnCheckedChangeListener(null);
                break;
            }

            if (view instanceof ViewGroup) {
                clearListenerInViewGroup((ViewGroup) view);
            }
        }
    }
}
