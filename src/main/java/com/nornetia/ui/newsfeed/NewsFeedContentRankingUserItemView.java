/*
 * Renders one ranking row: rank, country flag, full name and point total. Each constructor
 * inflates the row layout into the view itself and binds the child views. setUser then fills them
 * and makes the row visible. The rank column gets a width from the caller, and its colour marks
 * the logged user's own row.
 */
package com.nornetia.ui.newsfeed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserPreview;
import com.nornetia.ui.adapter.ItemRankingUserAdapter;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.util.StringUtils;

public class NewsFeedContentRankingUserItemView extends RelativeLayout {

    @BindView(R.id.rank)
    AppCompatTextView mRankTextView;

    @BindView(R.id.country_flag)
    ImageView mCountryFlagImageView;

    @BindView(R.id.name)
    AppCompatTextView mNameTextView;

    @BindView(R.id.score)
    AppCompatTextView mScoreTextView;

    public NewsFeedContentRankingUserItemView(Context context) {
        super(context);
        init();
    }

    public NewsFeedContentRankingUserItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute handling runs before inflation in the constructors that receive attributes.
        treatAttributes(context, attrs);
        init();
    }

    public NewsFeedContentRankingUserItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        treatAttributes(context, attrs);
        init();
    }

    private void init() {
        // Inflating with this view as the root attaches the row's children directly to it, and
        // inflate returns this view, which is the view ButterKnife binds.
        ButterKnife.bind(this, inflate(getContext(), R.layout.newsfeed_content_ranking_user_item_view, this));
    }

    public void setUser(final UserPreview user, final int textWidthRank) {
        mRankTextView.setText(user.rank);
        // The caller passes one width for all rows so that rank columns line up. It is written
        // straight into the existing layout params.
        mRankTextView.getLayoutParams().width = textWidthRank;
        // The flag is true only when this row's id equals the logged user's id.
        ItemRankingUserAdapter.setRankingTextColor(mRankTextView, (user.id == User.getLoggedUser().id), getContext());

        mNameTextView.setText(user.getAuthorFullName());
        GlideUtils.loadImage(getContext(), user.countryFlag, mCountryFlagImageView);

        // The points text is the count formatted by StringUtils, a space, and the lower-cased
        // points abbreviation from resources.
        mScoreTextView.setText(StringUtils.toStringQuantityIndex(user.nbPoints) + " " + getContext().getString(R.string.points_abbr).toLowerCase());

        // Rows become visible only once filled with a user.
        setVisibility(VISIBLE);
    }

    private void treatAttributes(Context context, AttributeSet attrs) {
    }
}
