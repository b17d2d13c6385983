/*
 * A two-item presentation adapter for a club. Item 0 is a PresentationPage built from the club's
 * discovery prospect text and pictures, and item 1 is the Club itself, shown in a
 * ClubDiscoverySignupView. The data is fixed in the constructor; getItemViewType maps position to
 * type, and that type selects the layout and holder. Type ITEM_DATE_VIEW_TYPE gets this class's
 * layout and ViewHolder, and every other type goes to PresentationPagerAdapter.
 */
package com.nornetia.ui.author.club.presentation;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.PresentationPage;
import com.nornetia.model.PresentationPageImages;
import com.nornetia.model.club.Club;
import com.nornetia.ui.presentation.PresentationPagerAdapter;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ClubDiscoveryAdapter extends PresentationPagerAdapter {

    //region Members

    private static final int ITEM_DATE_VIEW_TYPE = 2;

    private final Club mClub;

    //endregion

    //region Constructor

    public ClubDiscoveryAdapter(Club club, ClubDiscoverySignupView.ClubDiscoverySignupListener listener, Context context) {
        super(listener, context);

        mClub = club;

        List<Object> data = new ArrayList<>();

        // Page 0 holds the indication and title strings, the club's discovery prospect text, and a
        // PresentationPageImages built from the club's pictures and the small club avatar
        // drawable.
        data.add(new PresentationPage(
            context.getString(R.string.presentation_club_discovery_signup_indication),
            context.getString(R.string.presentation_club_discovery_signup_title),
            mClub.getDiscovery().contentProspect,
            null,
            false,
            new PresentationPageImages(UIUtils.getSmallImageUrl(mClub.getPictures()), getDrawable(R.drawable.avatar_club_small))
        ));

        // The Club object is the second item; onBindSpecificViewHolder recognizes it with
        // instanceof.
        data.add(club);

        setData(data);
    }

    //endregion

    //region Base Recycler View Adapter

    @Override
    public int getItemViewType(int position) {
        // Position 0 gets 101, position 1 gets ITEM_DATE_VIEW_TYPE (2), and later positions defer
        // to the parent. With the two items built above, only the first two cases occur.
        return position == 0 ? 101 : position == 1 ? ITEM_DATE_VIEW_TYPE : super.getItemViewType(position);
    }

    @Override
    protected int getLayoutResId(int viewType) {
        // Only type 2 is handled here; 101 uses the parent's layout.
        return viewType == ITEM_DATE_VIEW_TYPE ? R.layout.club_presentation_discovery_view : super.getLayoutResId(viewType);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(int viewType, View view) {
        // Type 2 gets this class's ViewHolder, which the bind step casts to.
        return viewType == ITEM_DATE_VIEW_TYPE ? new ViewHolder(getContext(), view) : super.createViewHolder(viewType, view);
    }

    @Override
    protected void onBindSpecificViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Binds by item class, not position, and leaves other items to the parent. The cast relies
        // on a Club item's holder having been created with type 2.
        if (getData().get(position) instanceof Club) {

            ViewHolder castedHolder = (ViewHolder) viewHolder;
            castedHolder.mClubDiscoverySignupView.setClub(mClub);
            // The cast relies on the listener handed to super being the
            // ClubDiscoverySignupListener from the constructor.
            castedHolder.mClubDiscoverySignupView.setListener((ClubDiscoverySignupView.ClubDiscoverySignupListener) getListener());
        }
    }

    //endregion

    public static class ViewHolder extends BaseRecyclerViewHolder {

        //region XML binding

        @BindView(R.id.root)
        public ClubDiscoverySignupView mClubDiscoverySignupView;

        //endregion

        ViewHolder(@NonNull Context context, @NonNull View itemView) {
            super(itemView);
            // Fills mClubDiscoverySignupView from the item view's root id.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClearHolder(Context context) {
            // nothing
        }
    }

}
