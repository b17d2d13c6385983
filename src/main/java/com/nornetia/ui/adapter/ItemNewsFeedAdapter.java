/*
 * Binds a list of news items to rows: the class of each item's content picks one of three view
 * types. Two public static binders fill one shared row layout, either as a standard post or as an
 * ads block, so another screen can call them with its own top padding and details flag. A standard
 * bind fills the author header and the message with its mentions and hashtags, then replaces the
 * content area with one freshly inflated card chosen by content class, or with a picture pager for
 * a post with pictures. Most taps go to one ItemNewsFeedListener and do nothing when it is null; a
 * few cards start screens or post an OpenUrlEvent themselves. A TextView with hashtags keeps its
 * HashTagHelper in its view tag, and both the binder and the holder's clear step release it before
 * the view is reused.
 */
package com.nornetia.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.Image;
import com.nornetia.model.club.ClubPreview;
import com.nornetia.model.newsfeed.NewsFeed;
import com.nornetia.model.newsfeed.NewsFeedComment;
import com.nornetia.model.newsfeed.NewsFeedContentAds;
import com.nornetia.model.newsfeed.NewsFeedContentBadge;
import com.nornetia.model.newsfeed.NewsFeedContentBlog;
import com.nornetia.model.newsfeed.NewsFeedContentNoFriends;
import com.nornetia.model.newsfeed.NewsFeedContentPost;
import com.nornetia.model.newsfeed.NewsFeedContentPremium;
import com.nornetia.model.newsfeed.NewsFeedContentRanking;
import com.nornetia.model.newsfeed.NewsFeedContentStartOnApp;
import com.nornetia.model.newsfeed.NewsFeedContentTraining;
import com.nornetia.model.nutrition.ProductPreview;
import com.nornetia.model.training.Training;
import com.nornetia.model.user.User;
import com.nornetia.model.user.UserPreview;
import com.nornetia.ui.author.user.network.UserNetworkActivity;
import com.nornetia.ui.event.OpenUrlEvent;
import com.nornetia.ui.generic.GenericActivity;
import com.nornetia.ui.newsfeed.NewsFeedContentRankingUserItemView;
import com.nornetia.ui.premium.PremiumFragment;
import com.nornetia.ui.ranking.RankingActivity;
import com.nornetia.ui.training.TrainingCondensedResumeView;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.IconView;
import com.nornetia.ui.widget.LikeButtonView;
import com.nornetia.ui.widget.PagerInstagramIndicator;
import com.nornetia.ui.widget.ToggleButtonView;
import com.nornetia.ui.widget.hashtaghelper.HashTagHelper;
import com.nornetia.ui.widget.list.decoration.HSpacesItemDecoration;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.ui.widget.mention.AuthorMentionSpanFactory;
import com.nornetia.ui.widget.mention.MentionsEllipsizeTextView;
import com.nornetia.model.TimeUnits;
import com.nornetia.util.StartOnAppUtils;
import com.nornetia.util.StringUtils;
import com.nornetia.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;
import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;

/**
 * The news feed: one row per news (a post with its message and pictures, a training, a badge, a
 * blog article, a ranking, an invitation to premium or to find friends, an ads block, a
 * start-on-app guide), with its author, date and footer. The row binders are static so the news
 * details screen binds its header the same way.
 */
public class ItemNewsFeedAdapter extends HFRecyclerViewAdapter<NewsFeed, BaseRecyclerViewHolder> {

    /**
     * A standard row and an ads row inflate the same layout, but their distinct types keep the
     * recycled rows in separate pools.
     */
    private static final int VIEW_TYPE_STD = 1;
    private static final int VIEW_TYPE_ADS = 2;
    /**
     * Used for an item whose content is null; it gets its own layout with fixed texts.
     */
    private static final int VIEW_TYPE_UNKNOWN = 3;

    /**
     * The ranking card shows its first users only.
     */
    private static final int RANKING_USERS_MAX = 5;

    /**
     * Messages in the list are cut; the details show them in full.
     */
    private static final int MESSAGE_MAX_CHARACTERS = 350;

    /**
     * What rows that show user texts report: a tap on a hashtag.
     */
    public interface ItemCommonListener extends BaseRecyclerViewAdapter.ItemBaseListener {
        /**
         * Receives the text of a tapped hashtag, as the HashTagHelper reports it.
         */
        void showHashTag(String hashTag);
    }

    public interface ItemNewsFeedListener extends ItemCommonListener {

        /**
         * Called when the comments button or the row itself is tapped, but never from the details
         * screen, where both listeners are cleared.
         */
        void showNewsFeed(int position, NewsFeed newsFeed);

        /**
         * Called from the overflow button in every row header, standard or ads.
         */
        void showNewsFeedOverflowMenu(int position, NewsFeed newsFeed);

        /**
         * Called from the sharing button in the footer of a standard row.
         */
        void shareNewsFeed(int position, NewsFeed newsFeed);

        /**
         * The members who liked the post.
         */
        void showNewsFeedInteractionDetails(int position, NewsFeed newsFeed);

        /**
         * The like toggle of the post was tapped; the row already shows the new like and count.
         */
        void setLikeNewsFeed(int position, NewsFeed newsFeed, boolean like);

        /**
         * The "see all" of an ads block.
         *
         * @param isDetails true from the news details screen.
         * @param isBrand   true for a brand block.
         */
        void showAllAds(NewsFeed newsFeed, boolean isDetails, int position, boolean isBrand);

        /**
         * Reached from a mentioned user in the message, from a user author's avatar and from a row
         * of the ranking card.
         */
        void showUserProfile(UserPreview user);

        /**
         * Reached from a mentioned club in the message and from a club author's avatar.
         */
        void showClubProfil(ClubPreview club);

        /**
         * Declared for product profiles; the product ads list gets this listener through its own
         * adapter.
         */
        void showProductProfil(ProductPreview product);

        /**
         * The steps of the guide of a new user.
         */
        void showStartOnApp(NewsFeedContentStartOnApp content);

        void purchaseProduct(ProductPreview product);

        /**
         * Declared for following a suggested member; the ads lists receive this listener through
         * their adapters.
         */
        void setFollowUser(UserPreview user, int position, boolean follow);

        void loadingPreviousNewsFeedComment(int position, String previousCommentsUrl);

        void showCommentOverflowMenu(int position, NewsFeedComment newsFeedComment);

        void setLikeNewsFeedComment(int position, String newsFeedId, NewsFeedComment newsFeedComment, boolean like, int nbLikes);

        void replyCommentNewsFeed(int position, String newsFeedId, NewsFeedComment newsFeedComment);

        void showNewsFeedCommentInteractionDetails(int position, String newsFeedId, NewsFeedComment newsFeedComment);
    }

    /**
     * The parent of the most recently created row. onBindDataItemViewHolder passes it on as the
     * binders' parent argument, so a bind must not run before any row has been created.
     */
    private ViewGroup mViewGroup;

    /**
     * Stores the items first and the listener second. The binders read the listener back through
     * getListener and cast it to ItemNewsFeedListener.
     */
    public ItemNewsFeedAdapter(long uniqueId, Context context, ArrayList<NewsFeed> data, ItemNewsFeedListener listener) {
        super(uniqueId, context);
        setData(data, false);
        setListener(listener);
    }

    @Override
    public int getItemViewType(int position) {
        // A zero from the parent marks a data row. Any other value is returned unchanged.
        int type = super.getItemViewType(position);
        if (type == 0) {
            // The adapter position counts the header, so the data index is one lower when there is
            // one. For example, position 3 with a header reads item 2.
            NewsFeed newsFeed = getData().get(position - (hasHeaderView() ? 1 : 0));
            // A null content can't be bound by any binder, so the row falls back to the unknown
            // layout.
            if (newsFeed.content == null) {
                return VIEW_TYPE_UNKNOWN;
            }
            return newsFeed.content instanceof NewsFeedContentAds ? VIEW_TYPE_ADS : VIEW_TYPE_STD;
        }
        return type;
    }

    @Override
    protected BaseRecyclerViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        // Recorded for the binders. It is overwritten each time a row is created.
        mViewGroup = parent;
        if (viewType == VIEW_TYPE_UNKNOWN) {
            // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newsfeed_unknown_view, parent, false);
            return new UnknownNewsFeedViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newsfeed_view, parent, false);
        return new NewsFeedViewHolder(getContext(), view);
    }

    @Override
    protected void onBindDataItemViewHolder(BaseRecyclerViewHolder holder, int itemPosition) {
        // itemPosition is already a data index here: it indexes getData() with no header offset.
        NewsFeed newsFeed = getData().get(itemPosition);
        // The holder class is tested first, so an unknown row never reaches a binder that would
        // cast the holder to NewsFeedViewHolder.
        if (holder instanceof UnknownNewsFeedViewHolder) {
            UnknownNewsFeedViewHolder unknownHolder = (UnknownNewsFeedViewHolder) holder;
            unknownHolder.mTitleTextView.setText(R.string.news_feed_unknown_title);
            unknownHolder.mBodyTextView.setText(R.string.news_feed_unknown_body);
        } else if (newsFeed.content instanceof NewsFeedContentAds) {
            // The list uses no extra top padding and is not the details screen, so messages are
            // cut and the row opens its details.
            onBindAdsNewsFeed((NewsFeedViewHolder) holder, itemPosition, newsFeed, 0, false, getContext(), mViewGroup,
                    (ItemNewsFeedListener) getListener());
        } else {
            onBindStdNewsFeed((NewsFeedViewHolder) holder, itemPosition, newsFeed, 0, false, getContext(), mViewGroup,
                    (ItemNewsFeedListener) getListener());
        }
    }

    /**
     * The guide card of a new user: its picture and title, how far the user went, and the button to
     * the guide's steps.
     */
    private static View createStartOnAppContent(final NewsFeedContentStartOnApp content, Context context, ViewGroup parent,
                                                final ItemNewsFeedListener listener) {
        // Inflated fresh at each bind, so nothing from an earlier card survives in it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_newsfeed_content_start_on_app_view, parent, false);
        NewsFeedContentStartOnAppViewHolder holder = new NewsFeedContentStartOnAppViewHolder(view);
        // The ordinal of the current step counts the steps already done. The first step gives 0.
        int stepsDone = StartOnAppUtils.getCurrentStep().ordinal();
        GlideUtils.loadImage(context, UIUtils.getNewsFeedPostImageUrl(content.picture), holder.mImageView);
        holder.mTitleTextView.setText(content.title);
        // The shown count is capped at the number of steps. With an ordinal of 7 and 5 steps, the
        // text reads step 5 of 5.
        holder.mStepTextView.setText(context.getString(R.string.step_number, Math.min(stepsDone, StartOnAppUtils.getMaxSteps()), StartOnAppUtils.getMaxSteps()));
        // The maximum is set before the progress, because a ProgressBar clamps the progress to the
        // maximum it has at that moment.
        holder.mProgressBar.setMax(StartOnAppUtils.getMaxSteps());
        holder.mProgressBar.setProgress(stepsDone);
        holder.mActionButtonTextView.setText(context.getString(R.string.start));
        // The button hands the whole content to the listener, which shows the guide's steps.
        holder.mActionButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.showStartOnApp(content);
            }
        });
        return view;
    }

    /**
     * A post's or a brand's pictures, one a page, with a page counter when there are several.
     */
    private static void bindPictures(View pagerLayout, ViewPager viewPager, PagerInstagramIndicator indicator,
                                     ArrayList<Image> pictures, Context context) {
        // A null list and an empty list are treated alike: the pager layout is hidden and no
        // adapter is set.
        boolean hasPictures = pictures != null && !pictures.isEmpty();
        pagerLayout.setVisibility(hasPictures ? View.VISIBLE : View.GONE);
        if (hasPictures) {
            // A new adapter is set on every bind. It wraps the given list itself.
            viewPager.setAdapter(new PicturesPagerAdapter(context, pictures));
            indicator.setViewPager(viewPager);
            // The counter appears only when there are at least two pages. A single picture shows
            // no counter.
            indicator.setVisibility(pictures.size() > 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A shared training: its pictures, its name and activity, and its resume, which the details
     * button shows or hides.
     */
    private static View createTrainingContent(NewsFeedContentTraining content, Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_newsfeed_content_training_view, parent, false);
        final NewsFeedContentTrainingViewHolder holder = new NewsFeedContentTrainingViewHolder(view);
        bindPictures(holder.mPagerLayout, holder.mViewPager, holder.mViewPagerIndicator, content.picture, context);
        // The training may be null. Setting null texts leaves the name and subtitle empty.
        Training training = content.training;
        holder.mNameTextView.setText(training != null ? training.name : null);
        holder.mSubtitleTextView.setText(training != null && training.activityType != null ? training.activityType.name : null);
        // The resume needs the activity type for every value. Without it, the resume and its
        // toggle are hidden and the card ends here.
        if (training == null || training.activityType == null) {
            holder.mResumeView.setVisibility(View.GONE);
            holder.mSeeDetailsButton.setVisibility(View.GONE);
            return view;
        }
        holder.mResumeView.setActivityType(training.activityType);
        holder.mResumeView.setWithBackgroundImage(false);
        // A shared training shows no score, so null is passed.
        holder.mResumeView.setScore(training.activityType, null);
        holder.mResumeView.setEnergy(training.activityType, training.energy);
        holder.mResumeView.setWeight(training.activityType, training.weight);
        holder.mResumeView.setPoints(training.activityType, training.points);
        holder.mResumeView.setDuration(training.activityType, training.duration);
        // The distance unit comes from the training's isMeters flag.
        holder.mResumeView.setDistance(training.activityType, training.distance, training.isMeters);
        // Steps are given with the distance as well.
        holder.mResumeView.setSteps(training.activityType, training.nbSteps, training.distance);
        holder.mResumeView.setNbRecords(training.activityType, training.nbRecords);
        // The toggle starts selected. Each tap then shows the resume when activated and hides it
        // otherwise.
        holder.mSeeDetailsButton.setSelected(true);
        holder.mSeeDetailsButton.setOnClickToggleListener((v, isActivated) ->
                holder.mResumeView.setVisibility(isActivated ? View.VISIBLE : View.GONE));
        return view;
    }

    private static View createBadgeContent(NewsFeedContentBadge content, Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_newsfeed_content_badge_view, parent, false);
        NewsFeedContentBadgeViewHolder holder = new NewsFeedContentBadgeViewHolder(view);
        // Without a badge, the image and texts keep what the freshly inflated layout shows.
        if (content.badge != null) {
            // The badge's small image is loaded, with a small badge avatar as the fallback.
            GlideUtils.loadImage(context, UIUtils.getSmallImageUrl(content.badge.images), R.drawable.avatar_badge_small, holder.mImageView);
            holder.mNameTextView.setText(content.badge.name);
            holder.mDescriptionTextView.setText(content.badge.description);
        }
        return view;
    }

    /**
     * A blog article: a tap opens it in the app's web view (through the main screen).
     */
    private static View createBlogContent(final NewsFeedContentBlog content, Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_newsfeed_content_blog_view, parent, false);
        NewsFeedContentBlogViewHolder holder = new NewsFeedContentBlogViewHolder(view);
        GlideUtils.loadImage(context, UIUtils.getNewsFeedPostImageUrl(content.picture), R.drawable.default_background_medium_wide_logo, holder.mImageView);
        holder.mTitleTextView.setText(content.title);
        holder.mResumeTextView.setText(content.resume);
        holder.mActionTextView.setText(R.string.news_feed_blog_read);
        // An empty url leaves the card with no tap listener. Otherwise the tap posts an
        // OpenUrlEvent on the default EventBus, and the card opens nothing itself.
        holder.mRootView.setOnClickListener(TextUtils.isEmpty(content.url) ? null
                : v -> EventBus.getDefault().post(new OpenUrlEvent(content.url)));
        return view;
    }

    /**
     * The head of the points ranking; a user opens his profile, the card the whole ranking.
     */
    private static View createRankingContent(NewsFeedContentRanking content, final Context context, ViewGroup parent,
                                             final ItemNewsFeedListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_newsfeed_content_ranking_view, parent, false);
        NewsFeedContentRankingViewHolder holder = new NewsFeedContentRankingViewHolder(view);
        // A trophy icon is the fallback picture.
        GlideUtils.loadImage(context, UIUtils.getSmallImageUrl(content.picture), R.drawable.ic_trophy, holder.mImageView);
        holder.mTitleTextView.setText(content.title);
        holder.mSubtitleTextView.setText(content.subtitle);
        // The five fixed rows of the layout, in rank order.
        NewsFeedContentRankingUserItemView[] rows = {holder.mRankingUser1ItemView, holder.mRankingUser2ItemView,
                holder.mRankingUser3ItemView, holder.mRankingUser4ItemView, holder.mRankingUser5ItemView};
        // The number of users shown is capped by the row count. Eight users show 5, three users
        // show 3 and hide the last two rows, and a null list hides all five.
        int nbUsers = content.users != null ? Math.min(content.users.size(), RANKING_USERS_MAX) : 0;
        // One rank width for all rows, so the names line up.
        int rankWidth = UIUtils.getDpAsPixels(32);
        for (int i = 0; i < rows.length; i++) {
            if (i < nbUsers) {
                // Captured per row, so each row opens the profile of its own user.
                final UserPreview user = content.users.get(i);
                rows[i].setUser(user, rankWidth);
                rows[i].setOnClickListener(v -> {
                    if (listener != null) {
                        listener.showUserProfile(user);
                    }
                });
            } else {
                rows[i].setVisibility(View.GONE);
            }
        }
        // A tap outside the user rows opens the whole points ranking directly, without the
        // listener.
        view.setOnClickListener(v -> context.startActivity(RankingActivity.newInstance(RankingActivity.createBundle(
                RankingActivity.Type.POINT, context.getString(R.string.ranking), context.getString(R.string.stats_points_title), -1L, false))));
        return view;
    }

    private static View createPremiumContent(NewsFeedContentPremium content, final Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_newsfeed_content_premium_view, parent, false);
        NewsFeedContentPremiumViewHolder holder = new NewsFeedContentPremiumViewHolder(view);
        GlideUtils.loadImage(context, UIUtils.getNewsFeedPostImageUrl(content.picture), R.drawable.default_background_medium_wide_logo, holder.mImageView);
        holder.mMessageTextView.setText(content.message);
        holder.mActionButtonTextView.setText(R.string.go_premium);
        // Opens the premium screen directly, whatever listener is set.
        holder.mActionButton.setOnClickListener(v -> context.startActivity(GenericActivity.newInstance(
                GenericActivity.GenericType.PREMIUM, PremiumFragment.createBundle(-1L))));
        return view;
    }

    private static View createNoFriendsContent(NewsFeedContentNoFriends content, final Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_newsfeed_content_no_friends_view, parent, false);
        NewsFeedContentNoFriendsViewHolder holder = new NewsFeedContentNoFriendsViewHolder(view);
        GlideUtils.loadImage(context, UIUtils.getNewsFeedPostImageUrl(content.picture), R.drawable.default_background_medium_wide_logo, holder.mImageView);
        holder.mTitleTextView.setText(content.title);
        holder.mSubTitleTextView.setText(content.subtitle);
        holder.mActionButtonTextView.setText(R.string.news_feed_find_friends);
        // Opens the user network screen directly to find friends.
        holder.mActionButton.setOnClickListener(v -> context.startActivity(UserNetworkActivity.newInstance(UserNetworkActivity.createBundle())));
        return view;
    }

    /**
     * The sponsored content of an ads block, by its kind: athletes or clubs in a horizontal list,
     * products with their buy button, or a brand's pictures under a banner that opens its url.
     */
    private static View createAdsContent(final NewsFeedContentAds content, Context context, ViewGroup parent,
                                         ItemNewsFeedListener listener) {
        // A brand block is checked before its kind, so it always gets the banner layout.
        if (content.isBrand()) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_newsfeed_content_ads_brand_view, parent, false);
            NewsFeedContentAdsBrandViewHolder holder = new NewsFeedContentAdsBrandViewHolder(view);
            // The brand pictures use the same pager binding as a post, counter rule included.
            bindPictures(holder.mViewPagerLayout, holder.mViewPager, holder.mViewPagerIndicator, content.picture, context);
            holder.mBannerTitleTextView.setText(content.title);
            holder.mBannerSubTitleTextView.setText(content.subtitle);
            // The banner icon and the banner tap both depend on the url. An empty url hides the
            // icon and leaves the banner without a listener.
            holder.mBannerIconView.setVisibility(TextUtils.isEmpty(content.url) ? View.GONE : View.VISIBLE);
            holder.mBannerRoot.setOnClickListener(TextUtils.isEmpty(content.url) ? null
                    : v -> EventBus.getDefault().post(new OpenUrlEvent(content.url, true)));
            return view;
        }
        RecyclerView list;
        RecyclerView.Adapter<?> adapter;
        View view;
        // The logged-in user's id is given to each list adapter as its id. User.getLoggedUser()
        // must not be null here.
        long userId = User.getLoggedUser().id;
        // The constant is compared against the kind, so a null kind does not throw; it falls
        // through to the null return.
        if (NewsFeedContentAds.KIND_PRODUCTS.equals(content.kind)) {
            view = LayoutInflater.from(context).inflate(R.layout.item_newsfeed_content_ads_products_view, parent, false);
            list = new NewsFeedContentAdsProductsViewHolder(view).mList;
            ItemNewsFeedAdsProductAdapter productAdapter = new ItemNewsFeedAdsProductAdapter(userId, context, listener);
            productAdapter.setData(content.products, false);
            adapter = productAdapter;
        } else if (NewsFeedContentAds.KIND_CLUBS.equals(content.kind)) {
            // Clubs and athletes share one layout. Only the adapter and the data differ.
            view = LayoutInflater.from(context).inflate(R.layout.item_newsfeed_content_ads_authors_view, parent, false);
            list = new NewsFeedContentAdsClubsViewHolder(view).mList;
            ItemNewsFeedAdsClubAdapter clubAdapter = new ItemNewsFeedAdsClubAdapter(userId, context, listener);
            clubAdapter.setData(content.clubs, false);
            adapter = clubAdapter;
        } else if (NewsFeedContentAds.KIND_ATHLETES.equals(content.kind)) {
            view = LayoutInflater.from(context).inflate(R.layout.item_newsfeed_content_ads_authors_view, parent, false);
            list = new NewsFeedContentAdsAthletesViewHolder(view).mList;
            ItemNewsFeedAdsUserAdapter userAdapter = new ItemNewsFeedAdsUserAdapter(userId, context, listener);
            userAdapter.setData(content.users, false);
            adapter = userAdapter;
        } else {
            // An unrecognised kind builds no view. onBindAdsNewsFeed then hides the content area.
            return null;
        }
        // The list belongs to a freshly inflated view, so adding the 2dp spacing decoration here
        // never stacks decorations on one list.
        list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        list.addItemDecoration(new HSpacesItemDecoration(UIUtils.getDpAsPixels(2)));
        list.setAdapter(adapter);
        return view;
    }

    /**
     * Binds a post: author, date, message with its mentions and hashtags, and its pictures or
     * card (training, badge, blog, ranking, premium, friends, guide) in the content area.
     *
     * @param isDetails true on the details screen, where the message is shown whole and the row
     *                  does not open itself.
     */
    public static void onBindStdNewsFeed(final NewsFeedViewHolder holder, final int position, final NewsFeed newsFeed,
                                         int containerPaddingTop, boolean isDetails, Context context, ViewGroup parent,
                                         final ItemNewsFeedListener listener) {
        // The header is bound first. The lines after it choose the standard header over the
        // condensed one that ads rows use.
        bindHeader(holder, position, newsFeed, containerPaddingTop, context, listener);
        holder.mAdsSeeAllButton.setVisibility(View.GONE);
        holder.mCondensedHeaderView.setVisibility(View.GONE);
        holder.mStdHeaderView.setVisibility(View.VISIBLE);

        // Only a post has a message. For any other content the message is null and its view is
        // hidden below.
        String message = newsFeed.content instanceof NewsFeedContentPost ? ((NewsFeedContentPost) newsFeed.content).message : null;
        // On the details screen -1 is passed so the message is shown whole. In the list it is cut
        // at MESSAGE_MAX_CHARACTERS.
        holder.mMessageTextView.setMaxCharacters(isDetails ? -1 : MESSAGE_MAX_CHARACTERS);
        // A tapped mention opens a user or club profile. A mention of any other type, or a missing
        // listener, does nothing.
        holder.mMessageTextView.setListener(mention -> {
            if (listener != null) {
                if (mention instanceof UserPreview) {
                    listener.showUserProfile((UserPreview) mention);
                } else if (mention instanceof ClubPreview) {
                    listener.showClubProfil((ClubPreview) mention);
                }
            }
        });
        holder.mMessageTextView.setTagsText(message, false, true);
        holder.mMessageTextView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        // Runs on every bind, even for an empty message, so a helper left from an earlier item is
        // released.
        setHashTagHelper(true, holder.mMessageTextView, message, context, listener);

        // Any card or pager from the row's previous item is dropped before the new content is
        // added.
        holder.mContentContainer.removeAllViews();
        // Only a post carries pictures, so the pager branch below can only match a post.
        ArrayList<Image> pictures = newsFeed.content instanceof NewsFeedContentPost ? ((NewsFeedContentPost) newsFeed.content).picture : null;
        holder.mViewPagerIndicator.setVisibility(View.GONE);
        // The card kinds are tested in turn and at most one view is added. Content that matches
        // none, and a post without pictures, adds nothing.
        if (newsFeed.content instanceof NewsFeedContentStartOnApp) {
            holder.mContentContainer.addView(createStartOnAppContent((NewsFeedContentStartOnApp) newsFeed.content, context, holder.mContentContainer, listener));
        } else if (newsFeed.content instanceof NewsFeedContentTraining) {
            holder.mContentContainer.addView(createTrainingContent((NewsFeedContentTraining) newsFeed.content, context, holder.mContentContainer));
        } else if (newsFeed.content instanceof NewsFeedContentBadge) {
            holder.mContentContainer.addView(createBadgeContent((NewsFeedContentBadge) newsFeed.content, context, holder.mContentContainer));
        } else if (newsFeed.content instanceof NewsFeedContentBlog) {
            holder.mContentContainer.addView(createBlogContent((NewsFeedContentBlog) newsFeed.content, context, holder.mContentContainer));
        } else if (newsFeed.content instanceof NewsFeedContentRanking) {
            holder.mContentContainer.addView(createRankingContent((NewsFeedContentRanking) newsFeed.content, context, holder.mContentContainer, listener));
        } else if (newsFeed.content instanceof NewsFeedContentPremium) {
            holder.mContentContainer.addView(createPremiumContent((NewsFeedContentPremium) newsFeed.content, context, holder.mContentContainer));
        } else if (newsFeed.content instanceof NewsFeedContentNoFriends) {
            holder.mContentContainer.addView(createNoFriendsContent((NewsFeedContentNoFriends) newsFeed.content, context, holder.mContentContainer));
        } else if (pictures != null && !pictures.isEmpty()) {
            View content = LayoutInflater.from(context).inflate(R.layout.item_newsfeed_content_viewpager_view, holder.mContentContainer, false);
            NewsFeedContentViewPagerViewHolder contentHolder = new NewsFeedContentViewPagerViewHolder(content);
            bindPictures(contentHolder.mPagerLayout, contentHolder.mViewPager, contentHolder.mViewPagerIndicator, pictures, context);
            holder.mContentContainer.addView(content);
        }
        // A row with no card and no pictures hides the whole content area.
        holder.mContentContainer.setVisibility(holder.mContentContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);

        holder.mFooterView.setVisibility(View.VISIBLE);
        holder.mFooterPreview.setVisibility(View.GONE);
        // As for comments, the like counts at once on this screen.
        holder.mNbLikesIconView.setState(newsFeed.like);
        // The item's like flag and count are changed before the listener is told. Liking 12 gives
        // 13, and unliking at 0 stays at 0 thanks to Math.max.
        holder.mNbLikesIconView.setOnClickToggleListener((view, isChecked) -> {
            newsFeed.like = isChecked;
            newsFeed.nbLikes = Math.max(0, newsFeed.nbLikes + (isChecked ? 1 : -1));
            refreshNbLikes(holder, position, newsFeed, context, listener);
            if (listener != null) {
                listener.setLikeNewsFeed(position, newsFeed, isChecked);
            }
        });
        // Shows the stored count on bind, before any toggle.
        refreshNbLikes(holder, position, newsFeed, context, listener);
        // Comments can be turned off per item, and doing so hides the comments button.
        holder.mNbCommentsButton.setVisibility(newsFeed.disableComments ? View.GONE : View.VISIBLE);
        // On the details screen the comments button gets no listener, because the comments are
        // already on that screen.
        holder.mNbCommentsButton.setOnClickListener(isDetails ? null : v -> {
            if (listener != null) {
                listener.showNewsFeed(position, newsFeed);
            }
        });
        holder.mSharingButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.shareNewsFeed(position, newsFeed);
            }
        });
        // The row opens its details only in the list. On the details screen a null listener clears
        // any earlier one.
        holder.itemView.setOnClickListener(isDetails ? null : v -> {
            if (listener != null) {
                listener.showNewsFeed(position, newsFeed);
            }
        });
    }

    /**
     * The likes count of a post; when there are likes, a tap on it lists who liked it.
     */
    private static void refreshNbLikes(final NewsFeedViewHolder holder, final int position, final NewsFeed newsFeed,
                                       Context context, final ItemNewsFeedListener listener) {
        // The formatted count is followed by the plural form of the likes label for that count.
        holder.mNbLikesTextView.setText(StringUtils.toStringQuantityIndex(newsFeed.nbLikes, true) + " "
                + context.getResources().getQuantityString(R.plurals.nb_likes, newsFeed.nbLikes));
        // A count of zero sets a null listener, which also removes one left from a recycled row.
        holder.mNbLikesTextView.setOnClickListener(newsFeed.nbLikes > 0 ? v -> {
            if (listener != null) {
                listener.showNewsFeedInteractionDetails(position, newsFeed);
            }
        } : null);
    }

    /**
     * Binds an ads block: its author header with a "see all" button, the sponsored content and no
     * footer.
     */
    public static void onBindAdsNewsFeed(final NewsFeedViewHolder holder, final int position, final NewsFeed newsFeed,
                                         int containerPaddingTop, final boolean isDetails, Context context, ViewGroup parent,
                                         final ItemNewsFeedListener listener) {
        // Ads rows share the standard header binding, padding and overflow button included, but
        // show the condensed header instead.
        bindHeader(holder, position, newsFeed, containerPaddingTop, context, listener);
        holder.mStdHeaderView.setVisibility(View.GONE);
        holder.mCondensedHeaderView.setVisibility(View.VISIBLE);
        // The condensed title falls back to the application name when the block has no author.
        holder.mCondensedTitleTextView.setText(newsFeed.author != null ? newsFeed.author.getAuthorFullName() : context.getString(R.string.application_name));
        holder.mMessageTextView.setVisibility(View.GONE);
        // The cast needs ads content. onBindDataItemViewHolder calls this binder only after
        // checking for it.
        NewsFeedContentAds ads = (NewsFeedContentAds) newsFeed.content;
        holder.mContentContainer.removeAllViews();
        // The ads view is added only when createAdsContent returns one; the content area is hidden
        // otherwise.
        View content = createAdsContent(ads, context, holder.mContentContainer, listener);
        if (content != null) {
            holder.mContentContainer.addView(content);
        }
        holder.mContentContainer.setVisibility(content != null ? View.VISIBLE : View.GONE);
        holder.mViewPagerIndicator.setVisibility(View.GONE);
        // Ads blocks have no likes, comments or sharing.
        holder.mFooterView.setVisibility(View.GONE);
        holder.mFooterPreview.setVisibility(View.GONE);
        // The see all button is hidden when no listener could receive its tap.
        holder.mAdsSeeAllButton.setVisibility(listener != null ? View.VISIBLE : View.GONE);
        // A new click listener is made at each bind with this block's item, flags and position.
        holder.mAdsSeeAllButton.setOnClickListener(new AdsSeeAllClickListener(listener, newsFeed,
                isDetails, position, ads.isBrand()));
        // Removes any tap listener the row holds from an earlier bind.
        holder.itemView.setOnClickListener(null);
    }

    /**
     * The "see all" of an ads block, bound at bind time.
     */
    static void onAdsSeeAllClick(ItemNewsFeedListener listener, NewsFeed newsFeed, boolean isDetails,
                                 int position, boolean isBrand, View view) {
        // Without a listener the tap does nothing.
        if (listener != null) {
            listener.showAllAds(newsFeed, isDetails, position, isBrand);
        }
    }

    private static void bindHeader(final NewsFeedViewHolder holder, final int position, final NewsFeed newsFeed,
                                   int containerPaddingTop, Context context, final ItemNewsFeedListener listener) {
        // Only the top padding is replaced. The other three sides keep the layout's values.
        holder.mRootLayout.setPadding(holder.mRootLayout.getPaddingLeft(), containerPaddingTop,
                holder.mRootLayout.getPaddingRight(), holder.mRootLayout.getPaddingBottom());
        // A null author gets the company icon and the application name.
        if (newsFeed.author != null) {
            GlideUtils.loadImage(context, newsFeed.author.getThumbnailImageUrl(), newsFeed.author.getThumbnailPlaceHolderResId(), holder.mImageView);
            holder.mAuthorNameTextView.setText(newsFeed.author.getAuthorFullName());
        } else {
            holder.mImageView.setImageResource(R.drawable.ic_company);
            holder.mAuthorNameTextView.setText(context.getString(R.string.application_name));
        }
        // A null timetag clears the date text.
        holder.mDateTextView.setText(newsFeed.timetag != null ? TimeUnits.dateToDDMMM(newsFeed.timetag) : null);
        holder.mImageLayout.setOnClickListener(v -> {
            if (listener != null) {
                // The avatar opens a user or club profile. Any other kind of author does nothing.
                if (newsFeed.author instanceof UserPreview) {
                    listener.showUserProfile((UserPreview) newsFeed.author);
                } else if (newsFeed.author instanceof ClubPreview) {
                    listener.showClubProfil((ClubPreview) newsFeed.author);
                }
            }
        });
        holder.mOverflowButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.showNewsFeedOverflowMenu(position, newsFeed);
            }
        });
    }

    /**
     * Colours the hashtags of a text and reports taps on them; the helper is kept in the view's
     * tag so the row can release it.
     */
    public static void setHashTagHelper(boolean enabled, TextView textView, String text, Context context,
                                        final ItemCommonListener listener) {
        // The view's tag must hold only a HashTagHelper or nothing; anything else would fail this
        // cast.
        HashTagHelper previous = (HashTagHelper) textView.getTag();
        if (previous != null) {
            // The old helper is released before anything else, so a reused TextView never keeps
            // the handling of an earlier text.
            previous.unhandle();
            textView.setTag(null);
        }
        // A disabled helper, an empty text or a text without '#' gets no new helper, and the tag
        // stays null.
        if (!enabled || TextUtils.isEmpty(text) || !text.contains("#")) {
            return;
        }
        // Hashtags get the hashtag colour. Taps go to showHashTag, or to no handler when there is
        // no listener.
        HashTagHelper hashTagHelper = HashTagHelper.Creator.create(ContextCompat.getColor(context, R.color.hashtag),
                listener != null ? listener::showHashTag : null);
        hashTagHelper.handle(textView);
        textView.setTag(hashTagHelper);
    }

    /**
     * The pictures of a post, one a page.
     */
    private static class PicturesPagerAdapter extends PagerAdapter {
        private final Context mContext;
        /**
         * The list given to the constructor, kept as is; getCount reads its size.
         */
        private final List<Image> mPictures;

        PicturesPagerAdapter(Context context, List<Image> pictures) {
            mContext = context;
            mPictures = pictures;
        }

        @Override
        public int getCount() {
            return mPictures.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            AppCompatImageView imageView = new AppCompatImageView(mContext);
            imageView.setScaleType(AppCompatImageView.ScaleType.CENTER_CROP);
            // The url helper takes a list, so the picture at this position is wrapped alone to get
            // its own url.
            List<Image> one = new ArrayList<>();
            one.add(mPictures.get(position));
            GlideUtils.loadImage(mContext, UIUtils.getNewsFeedPostImageUrl(one), R.drawable.default_background_medium_wide_logo, imageView);
            // Added with match-parent size on both axes, so each picture fills its page.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Row of a news feed item: author header, message, content area and the like, comment and share footer.
     */
    public static class NewsFeedViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.header_content_container)
        public View mHeaderContentContainerView;
        @BindView(R.id.header)
        public View mHeaderView;
        @BindView(R.id.condensed_header)
        public View mCondensedHeaderView;
        @BindView(R.id.std_header)
        public View mStdHeaderView;
        @BindView(R.id.footer)
        public View mFooterView;
        @BindView(R.id.condensed_title)
        public AppCompatTextView mCondensedTitleTextView;
        /**
         * Shown only on ads rows that have a listener. The standard binder hides it.
         */
        @BindView(R.id.see_all_button)
        public View mAdsSeeAllButton;
        @BindView(R.id.root_layout)
        public FrameLayout mRootLayout;
        @BindView(R.id.image_layout)
        public View mImageLayout;
        @BindView(R.id.image)
        public CircleImageView mImageView;
        @BindView(R.id.author_name)
        public AppCompatTextView mAuthorNameTextView;
        @BindView(R.id.date)
        public AppCompatTextView mDateTextView;
        @BindView(R.id.message)
        public MentionsEllipsizeTextView mMessageTextView;
        /**
         * Emptied at each bind and by onClearHolder, and then holds at most one card or pager.
         */
        @BindView(R.id.content_container)
        public RelativeLayout mContentContainer;
        @BindView(R.id.sharing_button)
        public View mSharingButton;
        @BindView(R.id.nb_likes_button)
        public View mNbLikesButton;
        @BindView(R.id.nb_likes_icon)
        public LikeButtonView mNbLikesIconView;
        @BindView(R.id.nb_likes)
        public AppCompatTextView mNbLikesTextView;
        /**
         * Both binders hide this indicator; picture counters live inside the content views.
         */
        @BindView(R.id.indicator)
        public CircleIndicator mViewPagerIndicator;
        @BindView(R.id.overflow_button)
        public View mOverflowButton;
        @BindView(R.id.nb_comments_button)
        public View mNbCommentsButton;
        @BindView(R.id.nb_comments_icon)
        public IconView mNbCommentsIconView;
        /**
         * Both binders hide this preview.
         */
        @BindView(R.id.footer_preview)
        public View mFooterPreview;
        @BindView(R.id.root_comment_preview)
        public View mRootCommentPreviewLayout;
        @BindView(R.id.comment_preview)
        public MentionsEllipsizeTextView mCommentPreviewTextView;
        @BindView(R.id.show_all_likes_button)
        public View mShowAllLikesButton;
        @BindView(R.id.show_all_comments_button)
        public View mShowAllCommentsButton;
        @BindView(R.id.show_all_comments)
        public AppCompatTextView mShowAllCommentsTextView;

        public NewsFeedViewHolder(Context context, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The message and the comment preview are made read-only: no movement method and no
            // key listener.
            mMessageTextView.setMovementMethod(null);
            mMessageTextView.setKeyListener(null);
            // Mention spans in the message are built by AuthorMentionSpanFactory.
            mMessageTextView.setSpanFactory(new AuthorMentionSpanFactory());
            mCommentPreviewTextView.setMovementMethod(null);
            mCommentPreviewTextView.setKeyListener(null);
        }

        @Override
        public void onClearHolder(Context context) {
            // Same tag rule as setHashTagHelper: only a HashTagHelper or null may sit in the
            // message's tag.
            HashTagHelper hashTagHelper = (HashTagHelper) mMessageTextView.getTag();
            if (hashTagHelper != null) {
                hashTagHelper.unhandle();
                mMessageTextView.setTag(null);
            }
            // Drops the current card so no content view outlives the item.
            mContentContainer.removeAllViews();
        }
    }

    /**
     * Row of a kind of news this version cannot show: it tells so.
     */
    public static class UnknownNewsFeedViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.root)
        public View mRootLayout;
        @BindView(R.id.title)
        public AppCompatTextView mTitleTextView;
        @BindView(R.id.body)
        public AppCompatTextView mBodyTextView;

        /**
         * Only the title and body are bound; onBindDataItemViewHolder fills them with fixed
         * strings.
         */
        public UnknownNewsFeedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Content of a post: its pictures in a pager.
     */
    public static class NewsFeedContentViewPagerViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.root_pager)
        public View mRootPagerView;
        @BindView(R.id.pager_layout)
        public View mPagerLayout;
        @BindView(R.id.viewpager)
        public ViewPager mViewPager;
        @BindView(R.id.indicator)
        public PagerInstagramIndicator mViewPagerIndicator;

        /**
         * Binds the pager fields. Subclasses inherit this binding.
         */
        public NewsFeedContentViewPagerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Content of a training post: its pictures, the training name and its condensed resume.
     */
    public static class NewsFeedContentTrainingViewHolder extends NewsFeedContentViewPagerViewHolder {
        @BindView(R.id.root)
        public View mRootView;
        @BindView(R.id.header)
        public View mHeaderView;
        @BindView(R.id.see_details_button)
        public ToggleButtonView mSeeDetailsButton;
        @BindView(R.id.name)
        public AppCompatTextView mNameTextView;
        @BindView(R.id.subtitle)
        public AppCompatTextView mSubtitleTextView;
        @BindView(R.id.resume)
        public TrainingCondensedResumeView mResumeView;

        /**
         * The parent constructor already calls ButterKnife.bind with this object, which binds this
         * subclass's fields too, so no second bind is needed.
         */
        public NewsFeedContentTrainingViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Content of an ads post suggesting athletes.
     */
    public static class NewsFeedContentAdsAthletesViewHolder extends BaseRecyclerViewHolder {
        /**
         * Clubs and athletes share the authors layout, so both holders bind the same list id.
         */
        @BindView(R.id.ads_list)
        public RecyclerView mList;

        public NewsFeedContentAdsAthletesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Content of an ads post suggesting clubs.
     */
    public static class NewsFeedContentAdsClubsViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.ads_list)
        public RecyclerView mList;

        public NewsFeedContentAdsClubsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Content of an ads post showing products.
     */
    public static class NewsFeedContentAdsProductsViewHolder extends BaseRecyclerViewHolder {
        /**
         * The products layout uses its own list id.
         */
        @BindView(R.id.list)
        public RecyclerView mList;

        public NewsFeedContentAdsProductsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Content of a brand ads post: its pictures and banner.
     */
    public static class NewsFeedContentAdsBrandViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.root)
        public View mRootLayout;
        @BindView(R.id.banner_icon)
        public View mBannerIconView;
        @BindView(R.id.pager_layout)
        public View mViewPagerLayout;
        @BindView(R.id.viewpager)
        public ViewPager mViewPager;
        @BindView(R.id.indicator)
        public PagerInstagramIndicator mViewPagerIndicator;
        /**
         * The banner's tap opens the brand url when there is one.
         */
        @BindView(R.id.banner_root)
        public View mBannerRoot;
        @BindView(R.id.banner_title)
        public AppCompatTextView mBannerTitleTextView;
        @BindView(R.id.banner_subtitle)
        public AppCompatTextView mBannerSubTitleTextView;

        public NewsFeedContentAdsBrandViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Content of a badge earned.
     */
    public static class NewsFeedContentBadgeViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.root)
        public FrameLayout mRootView;
        @BindView(R.id.name)
        public AppCompatTextView mNameTextView;
        @BindView(R.id.description)
        public AppCompatTextView mDescriptionTextView;
        @BindView(R.id.picture)
        public CircleImageView mImageView;

        public NewsFeedContentBadgeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Content of a blog article.
     */
    public static class NewsFeedContentBlogViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.root)
        public FrameLayout mRootView;
        @BindView(R.id.title)
        public AppCompatTextView mTitleTextView;
        @BindView(R.id.resume)
        public AppCompatTextView mResumeTextView;
        @BindView(R.id.action)
        public AppCompatTextView mActionTextView;
        @BindView(R.id.picture)
        public AppCompatImageView mImageView;

        public NewsFeedContentBlogViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Content inviting the user to follow friends.
     */
    public static class NewsFeedContentNoFriendsViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.picture)
        public AppCompatImageView mImageView;
        @BindView(R.id.button)
        public View mActionButton;
        @BindView(R.id.buttonText)
        public AppCompatTextView mActionButtonTextView;
        @BindView(R.id.title)
        public AppCompatTextView mTitleTextView;
        @BindView(R.id.subtitle)
        public AppCompatTextView mSubTitleTextView;

        public NewsFeedContentNoFriendsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Content inviting the user to the premium offer.
     */
    public static class NewsFeedContentPremiumViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.picture)
        public AppCompatImageView mImageView;
        @BindView(R.id.button)
        public View mActionButton;
        @BindView(R.id.buttonText)
        public AppCompatTextView mActionButtonTextView;
        @BindView(R.id.message)
        public AppCompatTextView mMessageTextView;

        public NewsFeedContentPremiumViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Content of a ranking: its top five.
     */
    public static class NewsFeedContentRankingViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.picture)
        public AppCompatImageView mImageView;
        @BindView(R.id.title)
        public AppCompatTextView mTitleTextView;
        @BindView(R.id.subtitle)
        public AppCompatTextView mSubtitleTextView;
        /**
         * The five rows match RANKING_USERS_MAX. createRankingContent fills them in this order and
         * hides the unused ones.
         */
        @BindView(R.id.user_1)
        public NewsFeedContentRankingUserItemView mRankingUser1ItemView;
        @BindView(R.id.user_2)
        public NewsFeedContentRankingUserItemView mRankingUser2ItemView;
        @BindView(R.id.user_3)
        public NewsFeedContentRankingUserItemView mRankingUser3ItemView;
        @BindView(R.id.user_4)
        public NewsFeedContentRankingUserItemView mRankingUser4ItemView;
        @BindView(R.id.user_5)
        public NewsFeedContentRankingUserItemView mRankingUser5ItemView;

        public NewsFeedContentRankingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Content guiding a new user through the first steps.
     */
    public static class NewsFeedContentStartOnAppViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.picture)
        public AppCompatImageView mImageView;
        @BindView(R.id.button)
        public View mActionButton;
        @BindView(R.id.buttonText)
        public AppCompatTextView mActionButtonTextView;
        @BindView(R.id.title)
        public AppCompatTextView mTitleTextView;
        @BindView(R.id.step)
        public AppCompatTextView mStepTextView;
        /**
         * Its maximum is the number of steps, and its progress is the number of steps done.
         */
        @BindView(R.id.progressBar)
        public ProgressBar mProgressBar;

        public NewsFeedContentStartOnAppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
