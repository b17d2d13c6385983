/*
 * Shows a team ranking as a sticky-header list where each team sits under the club or user that
 * owns it. The static builder turns a TeamsRankingList into RankingItem rows and creates or reuses
 * one Section per owner in a map the caller passes in. Each section is numbered in first-seen
 * order, and that number is the header id, so rows sharing an owner share one sticky header.
 * Headers are bound from the section's author. Rows reuse the user-ranking layout, holder and
 * static helpers from ItemRankingUserAdapter. The adapter keeps its own section map, exposed by
 * getMapSections, which callers can hand back to builder so indices keep counting across calls.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.Author;
import com.nornetia.model.DataList;
import com.nornetia.model.DataRanking;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.model.team.TeamPreview;
import com.nornetia.model.team.TeamsRankingList;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;

public class ItemRankingTeamAdapter extends StickyHeaderRecyclerViewAdapter<DataRanking, BaseRecyclerViewHolder> {

    private static final String TAG = LogUtils.makeLogTag(ItemRankingTeamAdapter.class);

    /**
     * The layout manager of the recyclerview
     */
    private final LinearLayoutManager mLayoutManager;

    /**
     * Keys are "C" or "U" followed by the author id. Values are the sections already numbered, so
     * the map's size is the next free section index.
     */
    private final ArrayMap<String, Section> mMapSections = new ArrayMap<>();


    public ItemRankingTeamAdapter(long type, Context context, ArrayList<DataRanking> items, LinearLayoutManager layoutManager) {
        super(type, context);


        mLayoutManager = layoutManager;

        // The passed list is emptied before it becomes the data, so the adapter always starts with
        // no rows whatever the list held.
        items.clear();
        setData(items);

    }

    /**
     * Teams without an author are logged and dropped, so the result can hold fewer rows than the
     * input. Example with an empty map: teams owned by club 7, user 7 and club 7 give keys "C7"
     * and "U7" with sections 0 and 1. The rows then get header ids 0, 1 and 0.
     */
    public static RankingItemsList builder(TeamsRankingList usersRankingList, ArrayMap<String, Section> mMapSections) {

        RankingItemsList rankingItemsList = new RankingItemsList();


        rankingItemsList.items = new ArrayList<>();

        // Retrieve sections & item ranking
        for (TeamPreview teamPreview : usersRankingList.items) {

            Author author = teamPreview.author;

            // Section object
            if (author != null) {

                // The prefix keeps a club and a user with the same numeric id in separate
                // sections.
                String claz = (author instanceof ClubPreview) ? "C" : "U";

                String idClass = claz + author.id;

                // Retrieve section
                Section section = mMapSections.get(idClass);

                // If null create section
                if (section == null) {

                    // The index is the map size before the put, so sections are numbered 0, 1, 2
                    // and so on. Numbering continues from whatever the map already holds.
                    section = new Section(author, mMapSections.size());
                    mMapSections.put(idClass, section);

                }

                // Create team item
                RankingItem teamItem = new RankingItem(teamPreview, section);
                rankingItemsList.items.add(teamItem);

            } else {

                LogUtils.LOGE(TAG, "Impossible to parse author !");

            }
        }

        // The total is copied from the source list unchanged. It is not the count of rows kept
        // above.
        rankingItemsList.total = usersRankingList.total;

        return rankingItemsList;
    }

    public ArrayMap<String, Section> getMapSections() {
        return mMapSections;
    }
    @Override
    public int getItemCount() {
        // Reports zero rows while no data list has been set.
        return getData() != null ? getData().size() : 0;
    }

    @Override
    public boolean isPositionVisible(int position) {
        // A position counts as visible when it lies within the layout manager's first-to-last
        // visible range. With nothing laid out, both ends are RecyclerView.NO_POSITION (-1), so no
        // non-negative position matches.
        return mLayoutManager.findFirstVisibleItemPosition() <= position && mLayoutManager.findLastVisibleItemPosition() >= position;
    }

    @Override
    public long getHeaderId(int position) {
        // Positions outside the data give -1. Every entry must be a RankingItem, or the cast
        // throws.
        return position < getData().size() && position >= 0 ? ((RankingItem) getData().get(position)).getHeaderId() : -1;
    }

    @Override
    public BaseRecyclerViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section_ranking_teams_list_view, parent, false);
        return new RankingHeaderViewHolder (view);
    }

    @Override
    public RankingItemViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_ranking_view, parent, false);
        return new RankingItemViewHolder(view, getContext());
    }

    @Override
    public void onBindStickyDataHeaderViewHolder(BaseRecyclerViewHolder holder, int position) {

        // The header takes its owner from the section of the row at this position.
        Section section = ((RankingItem) getData().get(position)).mSection;
        RankingHeaderViewHolder h = (RankingHeaderViewHolder) holder;

        // Bind img section
        GlideUtils.loadImage(getContext(), section.mAuthor.getThumbnailImageUrl(), section.mAuthor.getThumbnailPlaceHolderResId(), h.mAvatar);

        // Bind title company section
        h.mTitleTextView.setText(section.mAuthor.getAuthorFullName());

        // The subtitle shows only for a club with a non-empty address. Otherwise it is hidden
        // explicitly, because a recycled header could still show a previous club's address.
        if(section.mAuthor instanceof ClubPreview && !TextUtils.isEmpty(((ClubPreview) section.mAuthor).formattedAddress)){

            h.mSubTitleTextView.setText(((ClubPreview) section.mAuthor).formattedAddress);
            h.mSubTitleTextView.setVisibility(View.VISIBLE);

        } else {

            h.mSubTitleTextView.setVisibility(View.GONE);

        }
    }

    @Override
    public void onBindDataItemViewHolder(BaseRecyclerViewHolder holder, int position) {

        RankingItem rankingItem = (RankingItem) getData().get(position);

        // A team whose joinedAt is set gets the red, thicker avatar border and red rank that user
        // rows give the logged user. The subtitle shows the member count with the plural label
        // lowercased, e.g. "3 members".
        RankingItemViewHolder h = (RankingItemViewHolder) holder;

        // Hide unused items
        h.mGenderIcon.setVisibility(View.GONE);
        // The gender and flag icons belong to the shared user row layout and have no team data, so
        // both are hidden.
        h.mFlagIcon.setVisibility(View.GONE);

        // Load image
        GlideUtils.loadImage(getContext(), UIUtils.getThumbnailImageUrl(rankingItem.mTeamPreview.images), R.drawable.default_background_thumbnail_logo, h.mAvatar);

        // Bind circle image
        ItemRankingUserAdapter.setAvatarCircleBorder(h.mAvatar, rankingItem.mTeamPreview.joinedAt != null, getContext());

        // Load title
        h.mTitleTextView.setText(rankingItem.mTeamPreview.name);

        // Bind ranking
        ItemRankingUserAdapter.setRankingTextValue(h.mRankingTextView, HelpUtils.toInt(rankingItem.mTeamPreview.rank), getContext());

        // Bind ranking
        ItemRankingUserAdapter.setRankingTextColor(h.mRankingTextView, rankingItem.mTeamPreview.joinedAt != null, getContext());

        // Bind score
        h.mScoreTextView.setText(StringUtils.toStringQuantityIndex(rankingItem.mTeamPreview.nbPoints));

        // Bind nb member
        h.mSubTitleTextView.setText(rankingItem.mTeamPreview.nbMembers + " " + getContext().getResources().getQuantityString(R.plurals.nb_members, rankingItem.mTeamPreview.nbMembers).toLowerCase());


        // The listener is replaced on every bind so a recycled row opens its current team. The
        // adapter's listener must implement ItemTeamAdapter.ItemTeamListener, and clicks are
        // ignored while no listener is set.
        h.itemView.setOnClickListener(v -> {

            if (getListener() != null){
                ((ItemTeamAdapter.ItemTeamListener) getListener()).showTeam(rankingItem.mTeamPreview);
            }

        });

    }


    /**
     * Header row holder; ButterKnife fills the three fields from the inflated section layout.
     */
    public static class RankingHeaderViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.title)
        public AppCompatTextView mTitleTextView;

        @BindView(R.id.subtitle)
        public AppCompatTextView mSubTitleTextView;

        @BindView(R.id.avatar)
        public ImageView mAvatar;

        RankingHeaderViewHolder(View convertView) {
            super(convertView);

            ButterKnife.bind(this, convertView);

        }

        /**
         * Nothing is held that needs releasing.
         */
        @Override
        public void onClearHolder(Context context) {

        }
    }

    /**
     * Same fields and layout as the user ranking row; team binding fills the same views.
     */
    public static class RankingItemViewHolder extends ItemRankingUserAdapter.ItemViewHolder {

        RankingItemViewHolder(View itemView, Context context) {
            super(itemView, context);

        }
    }

    public static class RankingItemsList extends DataList<DataRanking> {

    }

    /**
     * Pairs one team with the section of its owner. The section decides which sticky header the
     * row falls under.
     */
    public static class RankingItem implements DataRanking {

        final Section mSection;
        public final TeamPreview mTeamPreview;

        RankingItem(TeamPreview teamPreview, Section section){

            mSection = section;
            mTeamPreview = teamPreview;

        }

        /**
         * Rows of the same owner share this value, which is what groups them under one header.
         */
        int getHeaderId() {

            return mSection.mSectionIndex;

        }

        @Override
        public DataRanking getData() {
            return null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    }

    /**
     * One owner in the ranking, numbered by the order builder first met it.
     */
    public static class Section implements DataRanking {

        final int mSectionIndex;
        final Author mAuthor;

        Section(Author trainerPreview, int sectionIndex) {

            mSectionIndex = sectionIndex;
            mAuthor = trainerPreview;
        }

        @Override
        public DataRanking getData() {
            return null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

    }
}
