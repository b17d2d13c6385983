/*
 * Shows presentation pages in a RecyclerView, with each row built from the same
 * base_presentation_view layout. onCreateViewHolder inflates that layout and picks a holder class
 * from the view type: default, author or square. Each holder class changes the image/text split
 * and whether an image pager or a single avatar is shown. onBindStdViewHolder reads a
 * PresentationPage at the row's position and fills the texts, the action button and the images. It
 * then calls the protected onBindViewHolder hook. Subclasses pick the types per position and add
 * more through getItemViewType, onBindSpecificViewHolder and the other overridable defaults.
 */
package com.nornetia.ui.presentation;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.PresentationPage;
import com.nornetia.ui.adapter.BaseRecyclerViewAdapter;
import com.nornetia.ui.util.GlideUtils;
import com.nornetia.ui.widget.ToggleButtonView;
import com.nornetia.ui.widget.list.BaseRecyclerViewHolder;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.UIUtils;

import me.relex.circleindicator.CircleIndicator;

public class PresentationPagerAdapter<T extends Parcelable> extends BaseRecyclerViewAdapter<T>{

    /**
     * View type codes shared by getItemViewType, createViewHolder, getLayoutResId and
     * onBindViewHolder. Any new type must be recognised in each of them.
     */
    protected static final int DEFAULT_ITEM_VIEW_TYPE = 100;
    protected static final int AUTHOR_ITEM_VIEW_TYPE = 101;
    protected static final int SQUARE_ITEM_VIEW_TYPE = 102;

    public interface PresentationListener extends ItemBaseListener {
        void onClickUrl(String url);
    }

    public static class BaseViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.root) public View mRootLayout;
        @BindView(R.id.image_layout) public View mImageLayout;
        @BindView(R.id.viewpager) public ViewPager mViewPager;
        ImageViewPagerAdapter mImageViewPagerAdapter;
        @BindView(R.id.page_indicator) public CircleIndicator mPageCircleIndicator;
        @BindView(R.id.avatar) public ImageView mAvatarView;
        @BindView(R.id.texts_layout) public View mTextsLayout;
        @BindView(R.id.indication) public AppCompatTextView mIndicationTextView;
        @BindView(R.id.title) public AppCompatTextView mTitleTextView;
        @BindView(R.id.scroll_view) public VerticalNestedScrollview mScrollView;
        @BindView(R.id.action_button) public ToggleButtonView mActionButton;
        @BindView(R.id.description) public AppCompatTextView mDescriptionTextView;


        /**
         * Sets up the default look: a paged image carousel with the avatar hidden. Subclass
         * constructors run after this and override parts of it. The enabled flags set here are
         * what onBindStdViewHolder later checks to choose between the pager and the avatar.
         */
        protected  BaseViewHolder(Context context, boolean isBackgroundTransparent, View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            mRootLayout.setBackgroundColor(ContextCompat.getColor(context,
                    isBackgroundTransparent ? android.R.color.transparent : R.color.theme_primary));
            // Nested scrolling is turned off for the description scroll view so it does not hand
            // its scroll on to an enclosing scrolling parent.
            ViewCompat.setNestedScrollingEnabled(mScrollView, false);
            // Needed so that links in the HTML description set at bind time respond to taps.
            mDescriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());
            mViewPager.setVisibility(View.VISIBLE);
            mViewPager.setEnabled(true);
            mImageViewPagerAdapter = new ImageViewPagerAdapter(context);
            mViewPager.setAdapter(mImageViewPagerAdapter);
            mAvatarView.setVisibility(View.GONE);
            mAvatarView.setEnabled(false);

            // Give the image more room on medium and high density screens
            int density = context.getResources().getDisplayMetrics().densityDpi;
            // Only the exact densityDpi values for hdpi and mdpi match. Other densities, such as
            // xhdpi, keep the weights declared in the layout.
            switch (density) {
                case DisplayMetrics.DENSITY_HIGH:
                case DisplayMetrics.DENSITY_MEDIUM:
                    LinearLayoutCompat.LayoutParams imageLayoutParams = (LinearLayoutCompat.LayoutParams) mImageLayout.getLayoutParams();
                    imageLayoutParams.weight = 0.4f;
                    LinearLayoutCompat.LayoutParams textsLayoutParams = (LinearLayoutCompat.LayoutParams) mTextsLayout.getLayoutParams();
                    textsLayoutParams.weight = 0.6f;
                    break;
            }
        }

        @Override
        public void onClearHolder(Context context) {
        }
    }

    /**
     * Shows a single avatar instead of the carousel. The 0.34/0.66 split is set after the base
     * constructor, so it replaces the density-based weights on every screen. With the pager
     * disabled, binding loads the first image into mAvatarView.
     */
    public static class AuthorViewHolder extends BaseViewHolder {
        AuthorViewHolder(Context context, boolean isBackgroundTransparent, View itemView) {
            super(context, isBackgroundTransparent, itemView);

            LinearLayoutCompat.LayoutParams imageLayoutParams = (LinearLayoutCompat.LayoutParams) mImageLayout.getLayoutParams();
            imageLayoutParams.weight = 0.34f;
            LinearLayoutCompat.LayoutParams textsLayoutParams = (LinearLayoutCompat.LayoutParams) mTextsLayout.getLayoutParams();
            textsLayoutParams.weight = 0.66f;
            mViewPager.setVisibility(View.GONE);
            mViewPager.setEnabled(false);
            mAvatarView.setVisibility(View.VISIBLE);
            mAvatarView.setEnabled(true);
        }
    }

    /**
     * Makes the image area square. The weights are zeroed so the explicit heights take effect. The
     * image height is set to the screen width, for example 1080 px tall on a 1080 px wide screen,
     * and the texts fill the rest.
     */
    public static class SquareViewHolder extends BaseViewHolder {
        SquareViewHolder(Context context, boolean isBackgroundTransparent, View itemView) {
            super(context, isBackgroundTransparent, itemView);

            LinearLayoutCompat.LayoutParams imageLayoutParams = (LinearLayoutCompat.LayoutParams) mImageLayout.getLayoutParams();
            imageLayoutParams.weight = 0;
            LinearLayoutCompat.LayoutParams textsLayoutParams = (LinearLayoutCompat.LayoutParams) mTextsLayout.getLayoutParams();
            textsLayoutParams.weight = 0;
            mImageLayout.getLayoutParams().height = UIUtils.getScreenWidth();
            mTextsLayout.getLayoutParams().height = RecyclerView.LayoutParams.MATCH_PARENT;
        }
    }

    public PresentationPagerAdapter(Context context) {
        this(null, context);
    }

    /**
     * The listener may be null, which is what the one-argument constructor passes.
     */
    public PresentationPagerAdapter(ItemBaseListener l, Context context) {
        super(context);
        setListener(l);
    }

    /**
     * Every position gets the default type here. Subclasses override this to return the author,
     * square or their own types.
     */
    @Override
    public int getItemViewType(int position) {
        return DEFAULT_ITEM_VIEW_TYPE;
    }

    /**
     * Any view type other than the three known codes gives null, so a subclass adding types must
     * override this method as well as getLayoutResId.
     */
    protected BaseRecyclerViewHolder createViewHolder(int viewType, View view) {
        return viewType == DEFAULT_ITEM_VIEW_TYPE ? new BaseViewHolder(getContext(), isBackgroundTransparent(), view)
                : viewType == SQUARE_ITEM_VIEW_TYPE ? new SquareViewHolder(getContext(), isBackgroundTransparent(), view)
                : viewType == AUTHOR_ITEM_VIEW_TYPE ? new AuthorViewHolder(getContext(), isBackgroundTransparent(), view)
                : null;
    }

    /**
     * All three built-in types share one layout and differ only in how their holder changes it.
     * Unknown types map to -1.
     */
    protected int getLayoutResId(int viewType) {
        return viewType == DEFAULT_ITEM_VIEW_TYPE || viewType == SQUARE_ITEM_VIEW_TYPE || viewType == AUTHOR_ITEM_VIEW_TYPE
                ? R.layout.base_presentation_view
                : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(viewType, LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The three built-in types use the shared binding, and any other type goes to
        // onBindSpecificViewHolder.
        if(getItemViewType(position) == DEFAULT_ITEM_VIEW_TYPE || getItemViewType(position) == SQUARE_ITEM_VIEW_TYPE
                || getItemViewType(position) == AUTHOR_ITEM_VIEW_TYPE) {
            onBindStdViewHolder(holder, position);
        } else
            onBindSpecificViewHolder(holder, position);
    }

    /**
     * Read once in each holder's constructor. When true, the root is transparent instead of
     * theme_primary.
     */
    protected boolean isBackgroundTransparent() {
        return false;
    }

    /**
     * Default of -1 for each position. Subclasses return a drawable id here.
     */
    public int getBackBackActionToolbarIcon(int position) {
        return -1;
    }

    /**
     * Returns the index unchanged unless a subclass maps it.
     */
    protected int getDrawable(int index) {
        return index;
    }

    /**
     * Hook called at the end of onBindStdViewHolder, after the standard fields are filled, so
     * overrides can change or add to them.
     */
    protected void onBindViewHolder(PresentationPage data, int position, BaseViewHolder holder) {
    }

    protected void onBindSpecificViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    protected void onBindStdViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Items at standard-type positions must be PresentationPage, even though T is only bound
        // to Parcelable, or this cast throws.
        PresentationPage data = (PresentationPage) getData().get(position);

        BaseViewHolder baseHolder = (BaseViewHolder) holder;
        // The indication is written only while its view is enabled. Empty or null text also hides
        // it.
        if (baseHolder.mIndicationTextView.isEnabled()) {
            baseHolder.mIndicationTextView.setText(data.indication);
            baseHolder.mIndicationTextView.setVisibility(!TextUtils.isEmpty(data.indication) ? View.VISIBLE : View.GONE);
        }

        baseHolder.mTitleTextView.setText(data.title);
        baseHolder.mDescriptionTextView.setText(CompatUtils.fromHtml(data.description));
        if (baseHolder.mActionButton != null) {
            baseHolder.mActionButton.setUnselectedText(getContext().getString(R.string.access_to, data.info));
            baseHolder.mActionButton.setOnCheckBeforeUnSelect(true);
            baseHolder.mActionButton.setOnCheckBeforeSelect(true);
            baseHolder.mActionButton.setSelected(false);
            // The button is shown only when data.info is non-empty. The same value is put into the
            // access_to string, and the button is reset to unselected on each bind.
            baseHolder.mActionButton.setVisibility(!TextUtils.isEmpty(data.info) ? View.VISIBLE : View.GONE);
        }

        // The pager's enabled flag tells the layouts apart: default and square rows stay enabled,
        // while author rows disable it and show the avatar instead.
        if (baseHolder.mViewPager.isEnabled()) {
            baseHolder.mImageViewPagerAdapter.setData(data.images);
            // The dots appear only for more than one image. For example, 3 images show the
            // indicator and 1 image hides it.
            baseHolder.mPageCircleIndicator.setVisibility(data.images.imagesCount() > 1? View.VISIBLE: View.GONE);
            baseHolder.mPageCircleIndicator.setViewPager(baseHolder.mViewPager);
        } else {
            GlideUtils.loadImage(getContext(), data.images.getImage(0), data.images.placeHolderResId, baseHolder.mAvatarView);
        }

        onBindViewHolder(data, position, baseHolder);
    }

    public static class FakePresentationData extends PresentationPage {
    }
}
