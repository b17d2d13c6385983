/*
 * Lists ranked users, where the data may contain RankingSeparator markers between user entries.
 * getItemViewType sends positions past the data to the header/footer base adapter, separators to a
 * plain separator layout, and every other entry to a user row. A user row unwraps its entry's
 * getData() into a UserPreview. onBindItem binds avatar, name, flag and gender, then calls the
 * overridable bindSpecificData for rank, score, subtitle and click. The logged user, matched by id
 * against User.getLoggedUser(), gets a red avatar border and red rank. The static helpers doing
 * this are also used by the team ranking adapter.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.nornetia.R;
import com.nornetia.model.DataRanking;
import com.nornetia.model.RankingSeparator;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserPreview;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ItemRankingUserAdapter<T extends DataRanking> extends HFRecyclerViewAdapter<T, BaseRecyclerViewHolder> {

    /**
     * View type values for data rows. Header and footer types come from the base adapter.
     */
    private static final int USER = 0;
    private static final int SEPARATOR = 1;

    public ItemRankingUserAdapter(long type, Context context, ArrayList<T> items, ItemUserAdapter.ItemUserListener listener) {
        super(type, context);

        setListener(listener);

        setData(items);
    }


    @Override
    public int getItemViewType(int position) {

        // Check if position is footer or data
        return position >= getData().size() ? super.getItemViewType(position) : getData().get(position) instanceof RankingSeparator ? SEPARATOR : USER;
    }

    @Override
    public BaseRecyclerViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {

        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {

            case USER:
                view = inflater.inflate(R.layout.item_user_ranking_view, parent, false);
                return new ItemViewHolder(view, getContext());

            case SEPARATOR:
                view = inflater.inflate(R.layout.item_user_ranking_separator_view, parent, false);
                return new SeparatorViewHolder(view);

        }

        // Any view type other than the two above gets no holder.
        return null;
    }


    @Override
    public void onBindDataItemViewHolder(BaseRecyclerViewHolder holder, int position) {

        // If separator
        if (getData().get(position) instanceof RankingSeparator) {

            onBindSeparator((SeparatorViewHolder) holder, position);

        } else { // Any trainee

            onBindItem((ItemViewHolder) holder, position);

        }
    }

    private void onBindSeparator(SeparatorViewHolder holder, int position) {

        // A recycled user row may carry a click listener, so it is removed here.
        holder.itemView.setOnClickListener(null);

    }

    /**
     * Each non-separator entry's getData() must return a UserPreview, and a logged user must
     * exist, since its id is read.
     */
    protected void onBindItem(ItemViewHolder holder, int position) {

        // Get user
        UserPreview userPreview = (UserPreview) getData().get(position).getData();

        // Bind avatar
        GlideUtils.loadImage(getContext(), UIUtils.getThumbnailImageUrl(userPreview.picture), userPreview.getThumbnailPlaceHolderResId(), holder.mAvatar);

        // Bind circle image
        setAvatarCircleBorder(holder.mAvatar, userPreview.id == User.getLoggedUser().id, getContext());

        // Bind title
        holder.mTitleTextView.setText(userPreview.getAuthorFullName());

        // Flag
        if (!TextUtils.isEmpty(userPreview.countryFlag)) {

            // The flag shows only when a URL is present and is hidden otherwise, so a recycled row
            // never keeps another user's flag.
            holder.mFlagIcon.setVisibility(View.VISIBLE);

            // Load image
            GlideUtils.loadImage(getContext(), userPreview.countryFlag, holder.mFlagIcon);

        } else {

            holder.mFlagIcon.setVisibility(View.GONE);

        }

        // Gender
        if (!userPreview.isUnknown()){

            // A known user shows a gender icon and the subtitle. An unknown user hides both.
            holder.mGenderIcon.setImageResource(userPreview.getData().getGender().getGenderResId());
            holder.mGenderIcon.setVisibility(View.VISIBLE);

            // Bind sub title
            holder.mSubTitleTextView.setVisibility(View.VISIBLE);

        } else {

            holder.mGenderIcon.setVisibility(View.GONE);

            // Bind sub title
            holder.mSubTitleTextView.setVisibility(View.GONE);

        }

        // Bind specific views
        bindSpecificData(holder, position);
    }

    /**
     * Called last from onBindItem. Subclasses can override it to change how rank, score, subtitle
     * and click are bound.
     */
    protected void bindSpecificData(ItemViewHolder holder, int position) {

        // Get user
        UserPreview userPreview = (UserPreview) getData().get(position).getData();

        // Load ranking
        setRankingTextValue(holder.mRankingTextView, HelpUtils.toInt(userPreview.rank), getContext());

        // Bind ranking
        setRankingTextColor(holder.mRankingTextView, userPreview.id == User.getLoggedUser().id, getContext());

        // Load score
        holder.mScoreTextView.setText(StringUtils.toStringQuantityIndex(userPreview.nbPoints));

        // Bind sub title
        holder.mSubTitleTextView.setText((!TextUtils.isEmpty(userPreview.age) ? userPreview.age + " — " : "") + userPreview.nbBadges + " " + getContext().getResources().getQuantityString(R.plurals.nb_badges, userPreview.nbBadges).toLowerCase());

        // Manage each item
        holder.itemView.setOnClickListener(v -> {

            // The listener must implement ItemUserAdapter.ItemUserListener, and clicks do nothing
            // while it is null.
            if (getListener() != null) {

                ((ItemUserAdapter.ItemUserListener) getListener()).showUser(userPreview);

            }
        });

    }

    /**
     * The logged user gets a red 3dp border, anyone else a 1dp border in the default circle color.
     */
    public static void setAvatarCircleBorder(CircleImageView avatar, boolean isLoggedUser, Context context) {

        avatar.setBorderColor(ContextCompat.getColor(context, isLoggedUser ? R.color.red : R.color.circle_image_border));
        avatar.setBorderWidth(UIUtils.getDpAsPixels(isLoggedUser ? 3 : 1));

    }

    /**
     * Ranks above 99999 use the small text size and others the medium one, e.g. 100000 is small
     * and 99999 is medium. A rank of zero or less is shown as "-". The size is set in pixels
     * because getDimension already returns pixels.
     */
    public static void setRankingTextValue(TextView rankingTextView, int ranking, Context context) {

        // If really huge ranking
        rankingTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(ranking > 99999 ? R.dimen.text_size_small: R.dimen.text_size_medium));
        rankingTextView.setText(ranking <= 0 ? "-" : String.valueOf(ranking));

    }

    /**
     * Red marks the logged user; everyone else gets the third text color.
     */
    public static void setRankingTextColor(TextView rankingTextView, boolean isLoggedUser, Context context) {

        rankingTextView.setTextColor(ContextCompat.getColor(context, isLoggedUser ? R.color.red : R.color.text_3_color));
    }

    /**
     * Extends the base user row holder with the rank, score, root and video views used by ranking
     * rows.
     */
    public static class ItemViewHolder extends ItemUserAdapter.ViewHolder {

        @BindView(R.id.root)
        public FrameLayout mRootLayout;

        @BindView(R.id.video)
        public View mVideoInfo;

        @BindView(R.id.ranking)
        public AppCompatTextView mRankingTextView;

        @BindView(R.id.score)
        public AppCompatTextView mScoreTextView;

        /**
         * The subtitle starts visible; onBindItem hides it again for unknown users.
         */
        ItemViewHolder(View convertView, Context context) {
            super(convertView);

            // Change layout
            mSubTitleTextView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onClearHolder(Context context) {

        }
    }

    /**
     * Separator rows bind no views and carry no data.
     */
    public static class SeparatorViewHolder extends BaseRecyclerViewHolder {

        SeparatorViewHolder(View convertView) {
            super(convertView);
        }

        @Override
        public void onClearHolder(Context context) {

        }
    }
}
