/*
 * Binds calendar day cells for program content: it runs the base binding first, then sets the
 * content name as title and shows its training state, so these two values are the last ones
 * written.
 */
package com.nornetia.ui.adapter;

import android.content.Context;

import com.nornetia.model.program.ProgramDayContent;
import com.nornetia.util.UIUtils;

public class ItemProgramCalendarDayAdapter extends ItemCalendarDayAdapter<ProgramDayContent> {

    public ItemProgramCalendarDayAdapter(long id, ItemCalendarDayAdapter.ItemCalendarDayListener listener, Context context) {
        super(id, listener, true, context);
    }

    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, int position) {
        super.onBindDataItemViewHolder(holder, position);
        final ProgramDayContent content = getData().get(position);
        holder.mTitleTextView.setText(content.name);
        UIUtils.setTrainingState(getContext(), content.state, null, holder.mStateTextView, false);
    }
}
