/*
 * Shows a full-screen, swipeable gallery of photos in a ViewPager, built from either a marshalled
 * PhotosList or a list of Image objects carried in the launching Intent's extras. The static
 * createBundle helpers write those extras, newInstance wraps them in an Intent, and onCreate reads
 * them back, picks an adapter through newInstanceScreenSlidePagerAdapter and passes it to
 * setViewPager with an optional start page. Each page is a FramePhotoView whose taps reach the
 * activity through onPhotoTap and toggle the toolbar. Protected hooks such as the background
 * colour, back icon, page transformer and popup menu return defaults that subclasses can override.
 */
package com.nornetia.ui.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.Image;
import com.nornetia.model.Photo;
import com.nornetia.model.PhotosList;
import com.nornetia.ui.base.BaseActivity;
import com.nornetia.ui.util.MultiClicksFilter;
import com.nornetia.ui.widget.FramePhotoView;
import com.nornetia.ui.widget.PhotoViewPager;
import com.nornetia.util.CompatUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.ParcelableUtils;
import com.nornetia.util.UIUtils;
import com.github.chrisbanes.photoview.OnPhotoTapListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BasePhotosGalleryActivity extends BaseActivity implements OnPhotoTapListener {

    protected static final String TAG = LogUtils.makeLogTag(BasePhotosGalleryActivity.class);

    /**
     * Extras keys shared by the createBundle helpers and the reading side. The photos key holds a
     * byte array from ParcelableUtils.marshall, while the images key holds a parcelable list.
     */
    private static final String BUNDLE_KEY_IMAGES_ARRAY = "images_array";
    protected static final String BUNDLE_KEY_PHOTOS = "photos";

    private static final String BUNDLE_KEY_ID = "id";
    protected static final String BUNDLE_KEY_INITIAL_INDEX_POSITION = "initial_index_position";

    /**
     * Read from the extras in onCreate. It stays -1 when the bundle carries no id, as with the
     * public createBundle(ArrayList).
     */
    protected long mId = -1;

    @BindView(R.id.root)
    protected RelativeLayout mRootView;

    @BindView(R.id.viewpager)
    protected PhotoViewPager mViewPager;

    /**
     * Null when the extras hold neither photos nor images; setViewPager then skips all pager
     * setup.
     */
    protected ScreenSlidePagerAdapter mScreenSlidePagerAdapter;
    /**
     * Set in onCreateOptionsMenu and null until the menu exists, which is why refreshItemsMenu
     * checks it.
     */
    protected MenuItem mItemMenuPhoto;

    /**
     * Gates menu clicks: onOptionsItemSelected opens the popup only when this filter reports the
     * click as enabled.
     */
    private final MultiClicksFilter mMultiClicksFilter = new MultiClicksFilter();

    /**
     * Public entry point for an image-only gallery. It writes no id and no start position, so mId
     * stays -1 and the pager opens on its default page.
     */
    public static Bundle createBundle(ArrayList<Image> imagesList) {
        Bundle bundle =  createBundle(new Bundle(), imagesList);
        return bundle;
    }

    /**
     * Photos are stored as a marshalled byte array rather than as a Parcelable;
     * newInstanceScreenSlidePagerAdapter restores them with PhotosList.CREATOR.
     */
    protected static Bundle createBundle(Bundle bundle, long id, PhotosList photoList, int initialIndexPosition) {
        bundle.putByteArray(BUNDLE_KEY_PHOTOS, ParcelableUtils.marshall(photoList));
        bundle.putLong(BUNDLE_KEY_ID, id);
        bundle.putInt(BUNDLE_KEY_INITIAL_INDEX_POSITION, initialIndexPosition);
        return bundle;
    }

    protected static Bundle createBundle(Bundle bundle, long id, ArrayList<Image> imagesList) {
        bundle.putParcelableArrayList(BUNDLE_KEY_IMAGES_ARRAY, imagesList);
        bundle.putLong(BUNDLE_KEY_ID, id);
        return bundle;
    }

    protected static Bundle createBundle(Bundle bundle, ArrayList<Image> imagesList) {
        bundle.putParcelableArrayList(BUNDLE_KEY_IMAGES_ARRAY, imagesList);
        return bundle;
    }

    /**
     * Builds the intent from the application instance, so no activity is needed to create it. The
     * bundle is expected to come from one of the createBundle helpers.
     */
    public static Intent newInstance(Bundle bundle) {
        Context context = MyApplication.getInstance();
        Intent intent = new Intent(context, BasePhotosGalleryActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_images_gallery;
    }

    @Override
    protected boolean forceOnlyPortraitOrientation() {
        return false;
    }

    @Override
    protected int getToolbarIconColor() {
        return R.color.toolbar_icon_dark;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Moves the toolbar down by the status bar height, because setupStatusBarAppearance makes
        // the status bar translucent and the toolbar would otherwise sit under it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, UIUtils.getStatusBarHeight(), 0, 0);
        getActionBarToolbar().setLayoutParams(layoutParams);

        // Expects the launching intent to carry extras, as the createBundle helpers produce.
        final Bundle bundle = getIntent().getExtras();
        mId = bundle.getLong(BUNDLE_KEY_ID, -1);

        setTitle("");
        setToolBarBackgroundColor();
        mRootView.setBackgroundColor(getBackgroundColor());
        addBackActionToolbar(getBackActionToolBar());
        applyCurrentOrientation();

        // -1 means no start position, and setViewPager then leaves the pager on its default page.
        // For example, a bundle holding position 3 opens on the fourth photo.
        int initialIndexPosition = -1;
        if (bundle.containsKey(BUNDLE_KEY_INITIAL_INDEX_POSITION)) {
            initialIndexPosition = bundle.getInt(BUNDLE_KEY_INITIAL_INDEX_POSITION);
        }

        // The adapter is built from the same extras, before setViewPager runs.
        mScreenSlidePagerAdapter = newInstanceScreenSlidePagerAdapter(bundle);
        setViewPager(mScreenSlidePagerAdapter, initialIndexPosition);
    }


    protected void setViewPager(ScreenSlidePagerAdapter screenSlidePagerAdapter, int initialIndexPosition) {
        if (screenSlidePagerAdapter != null) {
            mViewPager.setAdapter(screenSlidePagerAdapter);

            // The hook returns null by default, in which case no transformer is installed. Passing
            // false keeps the normal drawing order of pages.
            ViewPager.PageTransformer pageTransformer = createPagerTransformer();
            if (pageTransformer != null) {
                mViewPager.setPageTransformer(false, pageTransformer);
            }

            if (initialIndexPosition != -1) {
                mViewPager.setCurrentItem(initialIndexPosition);
            }
        }
    }

    protected int getBackgroundColor() {
        return ContextCompat.getColor(this, R.color.background_11);
    }

    @Override
    protected void setupStatusBarAppearance() {
        CompatUtils.setStatusBarTranslucent(this);
    }

    private void setToolBarBackgroundColor() {
        getActionBarToolbar().setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
    }

    /**
     * The photos key is checked first, so when both keys are present the images list is ignored.
     * Returns null when neither key is present.
     */
    protected ScreenSlidePagerAdapter newInstanceScreenSlidePagerAdapter(Bundle bundle) {
        if (bundle.containsKey(BUNDLE_KEY_PHOTOS)) {
            byte[] photoListByteArray = bundle.getByteArray(BUNDLE_KEY_PHOTOS);
            PhotosList photoList = ParcelableUtils.unmarshall(photoListByteArray, PhotosList.CREATOR);
            return createSlidePagerAdapter(this, photoList);
        } else if (bundle.containsKey(BUNDLE_KEY_IMAGES_ARRAY)) {
            ArrayList<Image> imagesList = bundle.getParcelableArrayList(BUNDLE_KEY_IMAGES_ARRAY);
            return createSlidePagerAdapter(this, imagesList);
        }
        return null;
    }

    protected ScreenSlidePagerAdapter createSlidePagerAdapter(Context context, PhotosList photosList) {
        return new ScreenSlidePagerAdapter(this, photosList);
    }

    /**
     * Passes 0 for both image dimensions to the four-argument overload.
     */
    protected ScreenSlidePagerAdapter createSlidePagerAdapter(Context context, ArrayList<Image> imagesList) {
        return createSlidePagerAdapter(context, imagesList, 0, 0);
    }

    protected ScreenSlidePagerAdapter createSlidePagerAdapter(Context context, ArrayList<Image> imagesList, float width, float height) {
        return new ScreenSlidePagerAdapter(this, imagesList, width, height);
    }

    @Override
    public void exit() {
        UIUtils.finishActivityZoomExit(this);
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        toggleToolBarVisibility();
    }

    /**
     * Pager adapter with one page per Photo in mPhotosList. It is an inner class so that
     * destroyItem(int) can reach the activity's mViewPager.
     */
    public class ScreenSlidePagerAdapter extends PagerAdapter {

        private float mImageWidth;
        private float mImageHeight;
        private PhotosList mPhotosList;
        /**
         * The context is cast to OnPhotoTapListener, so it must implement that interface or
         * construction throws ClassCastException. It is held weakly, and get() returns null once
         * the listener has been collected.
         */
        private final WeakReference<OnPhotoTapListener> mParentActivity;

        public ScreenSlidePagerAdapter(Context context) {
            mParentActivity =  new WeakReference<>((OnPhotoTapListener) context);
        }

        public ScreenSlidePagerAdapter(Context context, PhotosList photosList) {
            mPhotosList = photosList;
            mParentActivity =  new WeakReference<>((OnPhotoTapListener) context);
        }

        public ScreenSlidePagerAdapter(Context context, ArrayList<Image> imagesList) {
            this(context, imagesList, -1, -1);
        }

        /**
         * Wraps the whole images list into one Photo, so the pager has exactly one page, total
         * becomes 1, and that page's URL is picked from all the given images.
         */
        public ScreenSlidePagerAdapter(Context context, ArrayList<Image> imagesList, float width, float height) {

            mPhotosList = new PhotosList();
            mPhotosList.items = new ArrayList<>();

            Photo photo = new Photo();
            photo.images = imagesList;
            mPhotosList.items.add(photo);
            mPhotosList.total = mPhotosList.items.size();

            mImageWidth = width;
            mImageHeight = height;

            mParentActivity =  new WeakReference<OnPhotoTapListener>((OnPhotoTapListener) context);
        }

        @Override
        public int getCount() {
            return mPhotosList.items.size();
        }

        public Photo getItem(int position) {
            return mPhotosList.items.get(position);
        }

        @Override
        public View instantiateItem(ViewGroup collection, int position) {
            // Each page gets a new view added to the container. The view itself is returned as the
            // page key, which is what isViewFromObject compares against.
            FramePhotoView photoView = new FramePhotoView(collection.getContext(), mImageWidth, mImageHeight);
            collection.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            setOnViewTapListener(photoView);
            setImageUrl(photoView, position);

            return photoView;
        }

        protected void setImageUrl(FramePhotoView photoView, int position) {
            photoView.setImageUrl(getImageUrl(mPhotosList.items.get(position).images));
        }

        String getImageUrl(ArrayList<Image> images){
            // Chooses the URL from the image list through UIUtils.getLargeImageUrl.
            return UIUtils.getLargeImageUrl(images);
        }

        protected void setOnViewTapListener(FramePhotoView photoView) {
            photoView.setOnViewTapListener(mParentActivity.get());
        }

        /**
         * Removes one photo from the data. Detaching and reattaching the adapter makes the pager
         * rebuild every page against the shortened list.
         */
        public void destroyItem(int position) {
            mViewPager.setAdapter(null);
            mPhotosList.items.remove(position);
            mViewPager.setAdapter(this);
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            // Called by the ViewPager when a page leaves its retained window; removes the view
            // that instantiateItem added.
            collection.removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Inflates the gallery menu, then hides the photo item through refreshItemsMenu. Subclasses
     * can override refreshItemsMenu to show it.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_gallery_photos, menu);

        mItemMenuPhoto = menu.findItem(R.id.menu_show_items_photo);

        refreshItemsMenu();

        return true;
    }

    protected void refreshItemsMenu() {
        if (mItemMenuPhoto != null) {
            mItemMenuPhoto.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A click the filter rejects, or any other item, falls through to the base handling.
        if (mMultiClicksFilter.isClickEnable() && item.getItemId() == R.id.menu_show_items_photo) {
            showPopupMenu();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Empty by default; subclasses supply the popup.
     */
    protected void showPopupMenu()
    {

    }

    /**
     * Returns the id of the Photo on the current pager page, or -1 when that item is null.
     */
    protected long getPhotoId() {
        Photo photo = mScreenSlidePagerAdapter.getItem(mViewPager.getCurrentItem());
        if(photo != null) {
            return photo.id;
        }
        return -1;
    }

    protected int getBackActionToolBar() {
        return R.drawable.ic_close_white_tb;
    }

    /**
     * Returning null means setViewPager installs no transformer.
     */
    protected ViewPager.PageTransformer createPagerTransformer() {
        return null;
    }


}
