package com.nornetia.ui.widget.chip;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.nornetia.R;

/**
 * Builds the chips of the filter rows and of the forms, all in the same look.
 */
public final class ChipUtils {

    private ChipUtils() {
    }

    /**
     * A checkable filter chip.
     */
    public static ChipImage createFilterType(Fragment host) {
        return createFilterType(host.requireContext());
    }

    public static ChipImage createFilterType(View host) {
        return createFilterType(host.getContext());
    }

    /**
     * A checkable filter chip with a close icon, for a filter that can be removed.
     */
    public static ChipImage createClosableFilterType(View host) {
        ChipImage chip = createFilterType(host.getContext());
        chip.setCloseIconVisible(true);
        return chip;
    }

    /**
     * A checkable chip of a form answer.
     */
    public static ChipImage createFormType(Fragment host) {
        ChipImage chip = createFilterType(host.requireContext());
        chip.setCheckedIconVisible(true);
        return chip;
    }

    private static ChipImage createFilterType(Context context) {
        ChipImage chip = new ChipImage(context);
        chip.setCheckable(true);
        chip.setClickable(true);
        chip.setCheckedIconVisible(false);
        chip.setCloseIconVisible(false);
        // picked and unpicked chips told apart at a glance, their words readable on both
        chip.setChipBackgroundColorResource(R.color.chip_filter_background);
        ColorStateList words = ContextCompat.getColorStateList(context, R.color.chip_filter_text);
        chip.setTextColor(words);
        chip.setCheckedIconTint(words);
        chip.setCloseIconTint(words);
        return chip;
    }
}
