/*
 * Adapts a list of ProgramPreview items into RecyclerView rows built from item_program_view.
 * Creating a row inflates the layout into a ViewHolder whose fields ButterKnife fills. Binding
 * reads the preview at that position and sets the image, the title, an optional author line, a
 * composed subtitle and a state label. The subtitle joins the achievement text and a start-to-end
 * date range, with the achievement part in bold.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.program.ProgramPreview;
import com.nornetia.model.user.User;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ItemProgramAdapter extends HFRecyclerViewAdapter<ProgramPreview, ItemProgramAdapter.ViewHolder> {


    /**
     * Loads the given items at once through setData; the two-argument constructor leaves the data
     * to be set later.
     */
    public ItemProgramAdapter(long id, Context context, ArrayList<ProgramPreview> items) {
        super(id, context);
        setData(items);
    }

    public ItemProgramAdapter(long id, Context context) {
        super(id, context);
    }

    @Override
    public ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_program_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, int position) {
        ProgramPreview program = getData().get(position);
        // The image URI is chosen for the currently logged user, with a default thumbnail as
        // placeholder.
        GlideUtils.loadImage(getContext(), program.getImageUri(User.getLoggedUser()), R.drawable.default_background_thumbnail_logo, holder.mImageView);
        // A linked source name takes precedence over the program's own name.
        holder.mTitleTextView.setText(program.source != null? program.source.name : program.name);
        if (program.getAuthor() != null) {
            holder.mAuthorTextView.setVisibility(View.VISIBLE);
            holder.mAuthorTextView.setText(CompatUtils.fromHtml(getContext().getString(R.string.created_by, program.getAuthor().getAuthorFullName())));
        } else {
            holder.mAuthorTextView.setVisibility(View.GONE);
        }
        // Example: achievementDays "3 days" with both dates gives "3 days — " followed by the
        // formatted range, with a bold span over the first six characters. Dates alone give a
        // plain range with no span. Neither gives an empty string, and the subtitle is hidden.
        String subTitle = "";
        SpannableStringBuilder subTitleSpan = null;
        boolean startBold = false;
        // Add Achievement String
        if (!TextUtils.isEmpty(program.achievementDays)) {
            subTitle += program.achievementDays;
            startBold = true;
        }
        // Add Dates of Start and End dates
        if (!(TextUtils.isEmpty(program.endedAt) || TextUtils.isEmpty(program.startedAt))) {
            subTitle += (startBold ? " \u2014 " : "") + getContext().getString(R.string.from_date_to_date, TimeUnits.dateToDDMMM(program.startedAt), TimeUnits.dateToDDMMM(program.endedAt));
        }

        if (startBold) {
            subTitleSpan = new SpannableStringBuilder();
            subTitleSpan.append(subTitle);
            // The achievement text always starts the subtitle, so its length marks exactly the
            // part to bold.
            subTitleSpan.setSpan( new StyleSpan(Typeface.BOLD), 0, program.achievementDays.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );

        }
        holder.mSubTitleTextView.setText(subTitleSpan != null ? subTitleSpan : subTitle);
        holder.mSubTitleTextView.setVisibility(subTitleSpan != null || !TextUtils.isEmpty(subTitle) ? View.VISIBLE : View.GONE);
        UIUtils.setTrainingState(getContext(), program.state, holder.mStateTextView, false);
    }


    public static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(6645)
        public CircleImageView mImageView;
        @BindView(7760)
        public AppCompatTextView mTitleTextView;
        @BindView(5726)
        public AppCompatTextView mSubTitleTextView;
        @BindView(5845)
        public AppCompatTextView mAuthorTextView;
        @BindView(7578)
        public AppCompatTextView mStateTextView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onClearHolder(Context context) {

        }
    }

}
