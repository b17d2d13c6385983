/*
 * Shows alternative programs as cards, highlights the current program's title, and shows a lock
 * for locked programs when the adapter was built with lock info. The card opens the program
 * through the listener, and no video icon is shown.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.nornetia.R;
import com.nornetia.model.program.ProgramPreview;
import com.nornetia.util.UIUtils;

public class ItemAlternativeProgramAdapter extends ItemAlternativeItemBaseAdapter<ProgramPreview> {
    private final long mProgramId;

    public ItemAlternativeProgramAdapter(long overlapHeight, boolean withLockInfo, long programId,
                                         ItemAlternativeProgramListener listener, Context context) {
        super(overlapHeight, withLockInfo, false, UIUtils.getDpAsPixels(58), listener, context);
        mProgramId = programId;
    }

    @Override
    public void onBindDataItemViewHolder(final AlternativeViewHolder holder, final int position) {
        final ProgramPreview program = getData().get(position);

        holder.mSubTitleTextView.setVisibility(View.GONE);
        holder.mIconLayout.setVisibility(View.GONE);
        holder.mImageView.enableYoutubeIcon(false);

        holder.mCardView.setOnClickListener(v -> {
            if (getListener() != null) {
                getListener().showItem(program);
            }
        });

        holder.mImageView.setImageSrc(UIUtils.getSmallImageUrl(program.getImages()),
                R.drawable.default_background_small_logo, false);
        holder.mTitleTextView.setText(program.name);

        // An id of -1 disables highlighting. Otherwise the matching program gets a bold accent
        // title and every other program gets a normal primary title, so recycled rows are always
        // restyled.
        if (mProgramId != -1) {
            holder.mTitleTextView.setTypeface(null, mProgramId == program.id ? Typeface.BOLD : Typeface.NORMAL);
            holder.mTitleTextView.setTextColor(ContextCompat.getColor(getContext(),
                    mProgramId == program.id ? R.color.theme_accent_1 : R.color.theme_primary));
        }

        // Example: with lock info enabled and program.locked true, the lock becomes visible. With
        // lock info disabled, it stays hidden whatever the program reports.
        setLockInfo(holder, program.locked);
    }

    public interface ItemAlternativeProgramListener extends ItemAlternativeListener<ProgramPreview> {
    }
}
