/*
 * Hosts a zoomable photo that is loaded from a URI, shows a grid overlay while the user taps or
 * zooms, and turns the visible area into a crop rectangle in bitmap pixels. init inflates the
 * layout, binds the child views and, once the first layout pass is done, can size the root as a
 * square. setPhoto loads the image with Glide, bypassing its caches, then restores a saved zoom
 * matrix or zooms to fill the view. Each tap or matrix change fades the grid in and restarts two
 * Handler timers: one hides the grid after a second, the other fires the crop change listener 500
 * ms after the last change. Subclasses adjust behaviour through the protected hooks near the end,
 * such as the toggle flags and the doSomething callbacks.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.ui.photo.ButtonView;
import com.nornetia.ui.photo.DrawableAlwaysCrossFadeFactory;
import com.nornetia.util.BitmapUtils;
import com.nornetia.util.GlideApp;
import com.nornetia.util.LogUtils;
import com.nornetia.util.UIUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.TimerTask;

/**
 * Zoomable photo view with a grid overlay, configurable corner buttons and crop extraction.
 * <p>
 * Tapping or zooming the photo shows the grid and notifies the crop change listener.
 */

public class CropView extends RelativeLayout {

  private static final String TAG = LogUtils.makeLogTag(CropView.class);

  /**
   * Regular view
   */

  @BindView(R.id.photoView)
  protected PhotoView mPhotoView;

  @BindView(R.id.photoContainer)
  protected View mPhotoContainer;

  @BindView(R.id.rootView)
  protected View mRootView;

  @BindView(R.id.placeHolderView)
  protected View mPlaceHolderView;

  @BindView(R.id.placeHolderIconView)
  IconView mPlaceHolderIconView;

  @BindView(R.id.gridLayout)
  protected View mGridLayout;

  @BindView(R.id.bottomLeftButton)
  protected ButtonView mBottomLeftButton;

  @BindView(R.id.bottomLeftButtonIconView)
  IconView mBottomLeftButtonIconView;

  @BindView(R.id.bottomRightButton)
  protected ButtonView mBottomRightButton;

  @BindView(R.id.bottomRightButtonIconView)
  IconView mBottomRightButtonIconView;

  @BindView(R.id.bottomRightSecondButton)
  protected ButtonView mBottomRightSecondButton;

  @BindView(R.id.bottomRightSecondButtonIconView)
  IconView mBottomRightSecondButtonIconView;

  @BindView(R.id.topRightButton)
  protected ButtonView mTopRightButton;

  @BindView(R.id.topRightButtonIconView)
  IconView mTopRightButtonIconView;

  @BindView(R.id.topRightSecondButton)
  protected ButtonView mTopRightSecondButton;

  @BindView(R.id.topRightSecondButtonIconView)
  IconView mTopRightSecondButtonIconView;

  @BindView(R.id.topLeftButton)
  protected ButtonView mTopLeftButton;

  @BindView(R.id.topLeftButtonIconView)
  IconView mTopLeftButtonIconView;

  @BindView(R.id.opacityFilterView)
  View mOpacityFilterView;

  @BindView(R.id.indicationTextView)
  AppCompatTextView mIndicationTextView;

  /**
   * Custom stuff
   */

  private Uri mCurrentPhotoUri;

  /**
   * Receives the debounced crop notification; cleared on detach so it is not called after the view
   * leaves the window.
   */
  private OnCropChangeListener mOnCropChangeListener;

  /**
   * Holds the pending grid-hide callback; null when no hide is scheduled.
   */
  private Handler mTimerGridHandler;

  /**
   * Debounce delay in milliseconds between the last tap or matrix change and onCropChange.
   */
  private static final int THRESHOLD_CROP_CHANGE = 500;

  /**
   * Holds the pending crop change callback; a new Handler replaces it on every restart.
   */
  private Handler mTimerCropChangeHandler;

  /**
   * isToggle receives the button's state after updateStateButton has run for that click.
   */
  public interface OnClickButtonListener {

    void onClick(boolean isToggle);
  }

  public CropView(Context context) {
    super(context);
    init();
  }

  public CropView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public CropView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  /**
   * Runs from every constructor, so the bound views exist before any other method is called.
   */
  protected void init() {
    View view = inflate(getContext(), R.layout.crop_view, this);
    ButterKnife.bind(this, view);

    // Keeps a drawing cache on the PhotoView.
    mPhotoView.setDrawingCacheEnabled(true);
    // Both a tap and any zoom or pan go through showGrid, so each also restarts the crop change
    // timer.
    mPhotoView.setOnPhotoTapListener((view1, x, y) -> showGrid());
    mPhotoView.setOnMatrixChangeListener(rect -> showGrid());

    // The listener stays registered until a pass finds the root view with layout params, then
    // removes itself, so the resize runs once.
    if (launchGlobalLayoutToResizeCropHeight()) {
      getViewTreeObserver().
          addOnGlobalLayoutListener(
              new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {

                  ViewTreeObserver viewTreeObserver = getViewTreeObserver();
                  if (viewTreeObserver != null) {
                    if (mRootView != null) {

                      if (mRootView.getLayoutParams() == null) {
                        return;
                      }
                      if (viewTreeObserver.isAlive()) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRootView.getLayoutParams();

                        // withScareCrop returns true here, so the root height equals the screen
                        // width; on a full-width view this gives a square crop area.
                        if (withScareCrop()) {
                          params.height = UIUtils.getScreenWidth();
                        } else {
                          params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        }

                        mRootView.setLayoutParams(params);
                        doOnGlobalLayoutSpecificSetup(params.height);
                        // The photo container is shown only after the root has its final height.
                        mPhotoContainer.setVisibility(View.VISIBLE);
                      }
                      viewTreeObserver.removeOnGlobalLayoutListener(this);
                    }
                  }
                }
              }
          );
    }
  }

  public void setCropViewChangeListener(OnCropChangeListener listener) {
    mOnCropChangeListener = listener;
  }

  public Uri getCurrentPhotoUri() {
    return mCurrentPhotoUri;
  }

  /**
   * Only makes the icon visible and sets its image; whether the placeholder itself is visible is
   * driven by setPhoto and clearPhoto.
   */
  public void setPlaceHolderIconView(int iconResId) {
    mPlaceHolderIconView.setVisibility(VISIBLE);
    mPlaceHolderIconView.setImageResource(iconResId);
  }

  /**
   * The public-facing setters default the icon size to 20 dp for the bottom-left button and 24 dp
   * for the others, converted to pixels.
   */
  protected void setBottomLeftButton(OnClickButtonListener onClickListener, int iconResId) {
    setBottomLeftButton(onClickListener, iconResId, UIUtils.getDpAsPixels(20));
  }

  private void setBottomLeftButton(OnClickButtonListener onClickListener, int iconResId, int iconSize) {
    setButton(mBottomLeftButton, mBottomLeftButtonIconView, onClickListener, iconResId, iconSize, isBottomLeftButtonToggle());
  }

  protected void setBottomRightButton(OnClickButtonListener onClickListener, int iconResId) {
    setBottomRightButton(onClickListener, iconResId, UIUtils.getDpAsPixels(24));
  }

  private void setBottomRightButton(OnClickButtonListener onClickListener, int iconResId, int iconSize) {
    setButton(mBottomRightButton, mBottomRightButtonIconView, onClickListener, iconResId, iconSize, isBottomRightButtonToggle());
  }

  protected void setBottomRightSecondButton(OnClickButtonListener onClickListener, int iconResId) {
    setBottomRightSecondButton(onClickListener, iconResId, UIUtils.getDpAsPixels(24));
  }

  protected void setBottomRightSecondButton(OnClickButtonListener onClickListener, int iconResId, int iconSize) {
    setButton(mBottomRightSecondButton, mBottomRightSecondButtonIconView, onClickListener, iconResId, iconSize, isBottomRightSecondButtonToggle());
  }

  protected void setTopRightButton(OnClickButtonListener onClickListener, int iconResId) {
    setTopRightButton(onClickListener, iconResId, UIUtils.getDpAsPixels(24));
  }

  private void setTopRightButton(OnClickButtonListener onClickListener, int iconResId, int iconSize) {
    setButton(mTopRightButton, mTopRightButtonIconView, onClickListener, iconResId, iconSize, isTopRightButtonToggle());
  }

  protected void setTopRightSecondButton(OnClickButtonListener onClickListener, int iconResId) {
    setTopRightSecondButton(onClickListener, iconResId, UIUtils.getDpAsPixels(24));
  }

  protected void setTopRightSecondButton(OnClickButtonListener onClickListener, int iconResId, int iconSize) {
    setButton(mTopRightSecondButton, mTopRightSecondButtonIconView, onClickListener, iconResId, iconSize, isTopRightSecondButtonToggle());
  }

  protected void setTopLeftButton(OnClickButtonListener onClickListener, int iconResId) {
    setTopLeftButton(onClickListener, iconResId, UIUtils.getDpAsPixels(24));
  }

  private void setTopLeftButton(OnClickButtonListener onClickListener, int iconResId, int iconSize) {
    setButton(mTopLeftButton, mTopLeftButtonIconView, onClickListener, iconResId, iconSize, isTopLeftButtonToggle());
  }

  /**
   * Wires one corner button: the icon image and square size go on the icon view, and the toggle
   * flag comes from the matching hook.
   */
  private void setButton(ButtonView button, IconView imageView, OnClickButtonListener onClickListener, int iconResId,
                         int iconSize, boolean isToggle) {
    // The state is updated before the listener runs, so the listener sees the state this click
    // produced.
    button.setOnClickListener(view -> {
      button.updateStateButton();
      if (onClickListener != null) {
        onClickListener.onClick(button.getStateButton());
      }
    });

    imageView.setImageResource(iconResId);
    // The icon size is written straight into the existing layout params, so the icon view must
    // already have them from the inflated layout.
    imageView.getLayoutParams().height = iconSize;
    imageView.getLayoutParams().width = iconSize;

    button.setIsToggleButton(isToggle);
  }

  public void setPlaceHolderButton(OnClickListener onClickListener) {
    mPlaceHolderView.
        setOnClickListener(onClickListener);
  }

  /**
   * An empty or null text hides the label with GONE, so it takes no space.
   */
  public void setIndicationText(String indicationText) {
    mIndicationTextView.setText(indicationText);
    mIndicationTextView.setVisibility(TextUtils.isEmpty(indicationText) ? GONE : VISIBLE);
  }

  /**
   * Cancels both pending Handler callbacks and drops the listener, so no grid fade or crop
   * notification runs after detach.
   */
  @Override
  protected void onDetachedFromWindow() {
    killGridTimer();
    mOnCropChangeListener = null;
    killTimerCropChange();
    super.onDetachedFromWindow();
  }

  /**
   * Toggles between a fill zoom and the minimum zoom. The displayed size divided by the current
   * scale gives the image size at scale 1. For a 1000x1000 view showing a 2000x1000 bitmap, the
   * size at scale 1 is 1000x500; the image is wider than tall, so the medium scale is 1000 / 500 =
   * 2. Below 2 it zooms to 2, otherwise it returns to the minimum.
   */
  @SuppressWarnings("SuspiciousNameCombination")
  protected void showFullScreen() {
    float photoViewWidth = mPhotoView.getWidth();
    float photoViewHeight = mPhotoView.getHeight();
    float viewScale = mPhotoView.getScale();
    RectF rect = mPhotoView.getDisplayRect();

    if (rect != null) {
      // Dividing by the scale removes the user's zoom, so the base size is the same at any zoom
      // level.
      float baseRectWidth = (rect.right - rect.left) / viewScale;
      float baseRectHeight = (rect.bottom - rect.top) / viewScale;

      LogUtils.LOGD("XXXX", "=====================");
      LogUtils.LOGD("XXXX", "photoViewWidth=" + photoViewWidth);
      LogUtils.LOGD("XXXX", "photoViewHeight=" + photoViewHeight);
      LogUtils.LOGD("XXXX", "viewScale=" + viewScale);
      LogUtils.LOGD("XXXX", "rect=" + rect.toString());
      LogUtils.LOGD("XXXX", "baseRectWidth=" + baseRectWidth);
      LogUtils.LOGD("XXXX", "baseRectHeight=" + baseRectHeight);

      /*
       * Both scales are rounded to three decimals before they are compared
       */

      double mediumScale = Math.round(computeMediumScale(photoViewWidth, photoViewHeight, baseRectWidth, baseRectHeight) * 1000) / 1000F;
      double currentScale = Math.round(mPhotoView.getScale() * 1000) / 1000F;

      // The target is clamped into PhotoView's allowed range, so setScale is never asked for a
      // scale outside it.
      mediumScale = Math.min(Math.max(mediumScale, mPhotoView.getMinimumScale()), mPhotoView.getMaximumScale());

      LogUtils.LOGD("XXXX", "mediumScale=" + mediumScale);
      LogUtils.LOGD("XXXX", "currentScale=" + currentScale);
      /*
       * Zoom to the medium scale, or back to the minimum scale when already at or beyond it
       */
      if (currentScale < mediumScale) {
        mPhotoView.setScale((float) mediumScale);
      } else {
        mPhotoView.setScale(mPhotoView.getMinimumScale());
      }
    } else {
      LogUtils.LOGE(TAG, "showFullScreen() failed because mPhotoView.getDisplayRect() returns null");
    }
  }

  /**
   * Shows the grid only when withGrid allows it, but always restarts the crop change timer.
   */
  private void showGrid() {
    if (withGrid()) {
      UIUtils.fadeInAndShowView(mGridLayout, 150);
      startGridTimer();
    }

    // Restarting on every call debounces the listener: a pinch that sends many matrix changes
    // produces one onCropChange 500 ms after the last change.
    startTimerCropChange();
  }

  /**
   * Cancels any earlier hide first, so during continuous gestures the grid stays visible until one
   * second after the last change.
   */
  private void startGridTimer() {
    killGridTimer();
    // The no-argument Handler uses the calling thread's looper, so these timers are started from
    // the UI thread through the PhotoView listeners.
    mTimerGridHandler = new Handler();
    mTimerGridHandler.postDelayed(new HideGridTimerTask(), 1000);
  }

  private void killGridTimer() {
    if (mTimerGridHandler != null) {
      mTimerGridHandler.removeCallbacksAndMessages(null);
      mTimerGridHandler = null;
    }
  }

  /**
   * Fades the grid out over 150 ms.
   */
  private class HideGridTimerTask implements Runnable {

    @Override
    public void run() {
      UIUtils.fadeOutAndHideView(mGridLayout, 150, false);
    }
  }

  public static String formatUri(String uri) {
    String s = uri;
    if (!(s.contains("http://") || s.contains("https://"))) {
      if (!s.contains("file:/")) {
        s = "file://" + s;
      }
    }
    return s;
  }

  public void setPhoto(String uri, Matrix matrix) {
    setPhoto(uri, matrix, -1, null, false);
  }

  /**
   * Empty or null URIs are ignored. The formatted URI is compared with the current one, so the
   * same path given with or without the file prefix counts as the same photo.
   */
  public void setPhoto(String uri, Matrix matrix, int position, ImageListener imageListener, boolean forceLoad) {
    if (!TextUtils.isEmpty(uri)) {
      Uri parseUri = Uri.parse(CropView.formatUri(uri));
      if (forceLoad || !parseUri.equals(mCurrentPhotoUri)) {
        mCurrentPhotoUri = parseUri;
        setPhoto(matrix, position, imageListener);
      } else {
        // The hook receives the raw string, not the formatted URI.
        doSomethingWithSamePhotoSelection(uri, matrix);
      }
    }
  }

  /**
   * Uses mCurrentPhotoUri, so the public setPhoto must set it first.
   */
  private void setPhoto(Matrix matrix, final int position, ImageListener imageListener) {
    doSomethingBeforeSetPhoto();
    mPlaceHolderView.setVisibility(View.GONE);
    mPhotoView.setVisibility(View.VISIBLE);

    try {
      // The time-based signature together with the disabled disk and memory caches makes each load
      // decode the source again instead of reusing a cached copy.
      GlideApp.with(getContext())
          .load(mCurrentPhotoUri)
          .transition(
              DrawableTransitionOptions.
                  with(new DrawableAlwaysCrossFadeFactory())
          )
          .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
          .diskCacheStrategy(DiskCacheStrategy.NONE)
          .skipMemoryCache(true)
          .listener(
              new RequestListener<Drawable>() {
                // Returning false in both callbacks lets Glide carry on with its default handling,
                // setting the drawable or the error state.
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                  if (imageListener != null) {
                    imageListener.onResourceFailed(position);
                  }
                  return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                  if (imageListener != null) {
                    imageListener.onResourceReady(position);
                  }
                  // The delay lets the new drawable be applied before the saved matrix is restored
                  // or the fill zoom is computed from the display rect.
                  postDelayed(() -> {
                    if (matrix != null) {
                      LogUtils.LOGD("XXXX", "matrix=" + matrix.toString());
                      setDisplayMatrix(matrix);
                    } else {
                      showFullScreen();
                    }
                  }, 10);
                  showButtons();

                  return false;
                }
              })
          .into(mPhotoView);
    } catch (Exception e) {
      LogUtils.LOGE(TAG, "Impossible to load picture from " + mCurrentPhotoUri.toString(), e);
    }
  }

  /**
   * position is the value passed to setPhoto and is returned unchanged, or -1 from the
   * two-argument overload.
   */
  public interface ImageListener {

    void onResourceReady(int position);

    void onResourceFailed(int position);
  }

  /**
   * Empty hooks; subclasses that add corner buttons show or hide them when a photo loads or is
   * cleared.
   */
  protected void hideButtons() {

  }

  protected void showButtons() {

  }

  /**
   * Disabling fades in an overlay over the content for 250 ms; enabling fades it out.
   */
  public void setEnableView(boolean enable) {

    if (enable) {
      UIUtils.fadeOutAndHideView(mOpacityFilterView, 250);
    } else {
      UIUtils.fadeInAndShowView(mOpacityFilterView, 250);
    }
  }

  /**
   * The URI is cleared first, so the later Glide load gets a null model and clears the PhotoView's
   * image. Exceptions are ignored.
   */
  public void clearPhoto() {
    try {
      mCurrentPhotoUri = null;
      doSomethingBeforeClearPhoto();
      hideButtons();
      mPlaceHolderView.setVisibility(View.VISIBLE);
      mPhotoView.setVisibility(INVISIBLE);
      GlideApp.
          with(getContext()).
          load(mCurrentPhotoUri).
          dontAnimate().
          into(mPhotoView);
    } catch (Exception ignored) {
    }
  }

  /**
   * Crop result: a mutable copy of the bitmap plus the origin and size of the visible area, all in
   * bitmap pixels.
   */
  public class BitmapContextToCreate {

    public final Bitmap mBitmap;

    public final int mBitmapWidth;

    public final int mBitmapHeight;

    public final int mBitmapXPosition;

    public final int mBitmapYPosition;

    BitmapContextToCreate(Bitmap bitmap, int bitmapXPosition, int bitmapYPosition, int bitmapWidth, int bitmapHeight) {
      mBitmap = bitmap;
      mBitmapWidth = bitmapWidth;
      mBitmapHeight = bitmapHeight;
      mBitmapXPosition = bitmapXPosition;
      mBitmapYPosition = bitmapYPosition;
    }
  }

  /**
   * Maps the visible part of the view back to bitmap pixels and returns null when no bitmap or
   * display rect is available.
   */
  public BitmapContextToCreate getBitmapContext() {

    RectF rect = mPhotoView.getDisplayRect();
    float viewScale = mPhotoView.getScale();

    Bitmap bitmap = BitmapUtils.getBitmapFromGlide(mPhotoView.getDrawable());

    if (bitmap != null && rect != null) {

      // Comparing aspect ratios finds the side that fits the view at scale 1: width when the
      // bitmap is relatively wider, otherwise height.
      float scaleW = (float) bitmap.getWidth() / (float) bitmap.getHeight();
      float scaleP = (float) mPhotoView.getWidth() / (float) mPhotoView.getHeight();

      float scaleX;
      float div;

      if (scaleW > scaleP) {

        div = bitmap.getWidth();
        scaleX = mPhotoView.getWidth();
      } else {

        div = bitmap.getHeight();
        scaleX = mPhotoView.getHeight();
      }

      // modFactor is the number of bitmap pixels per screen pixel at the current zoom. For a
      // 2000x1000 bitmap in a 1000x1000 view at scale 1: 2000 / 1000 / 1 = 2.
      float modFactor = div / scaleX / viewScale;

      float reverseModFactor = 1 / modFactor;

      // The display rect's offset is negated and converted to bitmap pixels. At scale 2 in the
      // example above, the rect left is -500, so x becomes 500.
      rect.left = -rect.left / reverseModFactor;
      rect.top = -rect.top / reverseModFactor;

      // The view's size in bitmap pixels gives the far edges; at scale 2 that is 1000 px wide, so
      // the crop covers x 500 to 1500.
      rect.right = rect.left + mPhotoView.getWidth() / reverseModFactor;
      rect.bottom = rect.top + mPhotoView.getHeight() / reverseModFactor;

      // A negative origin means the image does not fill the view on that axis. At scale 1 the top
      // is 250 - 500 = -500, and clamping gives y 0 and height 1000, the whole bitmap.
      if (rect.top < 0) {
        rect.bottom = rect.bottom - Math.abs(rect.top);
        rect.top = 0;
      }

      if (rect.left < 0) {
        rect.right = rect.right - Math.abs(rect.left);
        rect.left = 0;
      }

      float bitmapWidth = rect.right - rect.left;
      float bitmapHeight = rect.bottom - rect.top;

      LogUtils.LOGD("XXXX", "bitmapWidth=" + bitmapWidth);
      LogUtils.LOGD("XXXX", "bitmapHeight=" + bitmapHeight);

      /*
       * Round to three decimals
       */

      bitmapWidth = Math.round((rect.right - rect.left) * 1000) / 1000F;
      bitmapHeight = Math.round((rect.bottom - rect.top) * 1000) / 1000F;

      LogUtils.LOGD("XXXX", "new bitmapWidth=" + bitmapWidth);
      LogUtils.LOGD("XXXX", "new bitmapHeight=" + bitmapHeight);
      LogUtils.LOGD("XXXX", "x=" + rect.left);
      LogUtils.LOGD("XXXX", "y=" + rect.top);

      // Rounding to three decimals before truncating to int keeps values like 499.9997 from
      // dropping to 499.
      float x = Math.round(rect.left * 1000) / 1000F;
      float y = Math.round(rect.top * 1000) / 1000F;

      LogUtils.LOGD("XXXX", "new x=" + x);
      LogUtils.LOGD("XXXX", "new y=" + y);

      int maxWidth = bitmap.getWidth();
      int maxHeight = bitmap.getHeight();

      // Width and height are capped at the bitmap's own size; the copy is mutable, so the caller
      // can change it without touching the displayed bitmap.
      return new BitmapContextToCreate(
          bitmap.copy(bitmap.getConfig(), true),
          (int) x,
          (int) y,
          Math.min((int) bitmapWidth, maxWidth),
          Math.min((int) bitmapHeight, maxHeight)
      );
    } else {
      LogUtils.LOGE(
          TAG,
          "getBitmapContext() failed because mPhotoView.getDisplayRect() returns " +
              rect +
              " and getBitmapFromGlide() returns " +
              bitmap
      );
      return null;
    }
  }

  /**
   * Returns a new Matrix filled with PhotoView's user zoom and pan; this is the value setPhoto can
   * take back to restore the view.
   */
  public Matrix getDisplayMatrix() {
    Matrix matrix = new Matrix();
    mPhotoView.getAttacher().getSuppMatrix(matrix);

    return matrix;
  }

  /**
   * Posting defers the change until the view has handled its pending work.
   */
  private void setDisplayMatrix(Matrix displayMatrix) {
    if (displayMatrix != null) {
      post(
          () -> mPhotoView.getAttacher().setDisplayMatrix(displayMatrix)
      );
    }
  }

  public float getScale() {
    return mPhotoView.getScale();
  }

  public void setScale(float scale) {
    mPhotoView.setScale(scale);
  }

  /**
   * Run only as a Runnable posted to mTimerCropChangeHandler; the listener is checked at run time
   * because detaching clears it.
   */
  private class CropViewChangeTask extends TimerTask {

    @Override
    public void run() {
      if (mOnCropChangeListener != null) {
        mOnCropChangeListener.onCropChange();
      }
    }
  }

  private void startTimerCropChange() {
    killTimerCropChange();
    mTimerCropChangeHandler = new Handler();
    mTimerCropChangeHandler.postDelayed(new CropViewChangeTask(), THRESHOLD_CROP_CHANGE);
  }

  private void killTimerCropChange() {
    if (mTimerCropChangeHandler != null) {
      mTimerCropChangeHandler.removeCallbacksAndMessages(null);
      mTimerCropChangeHandler = null;
    }
  }

  /**
   * Picks the scale that makes the image's shorter side fill the view: width for taller images,
   * height otherwise.
   */
  private double computeMediumScale(float rectWidth, float rectHeight, float baseRectWidth, float baseRectHeight) {
    return baseRectHeight > baseRectWidth ? rectWidth / baseRectWidth : rectHeight / baseRectHeight;
  }

  protected void doSomethingBeforeClearPhoto() {

  }

  protected void doSomethingBeforeSetPhoto() {

  }

  /**
   * Called when setPhoto gets the current photo again without forceLoad; no load happens in that
   * case.
   */
  protected void doSomethingWithSamePhotoSelection(String uri, Matrix matrix) {

  }

  /**
   * Called on the UI thread once the view has been still for THRESHOLD_CROP_CHANGE ms.
   */
  interface OnCropChangeListener {

    void onCropChange();
  }

  /**
   * Returning false keeps the grid hidden, but crop change notifications still fire.
   */
  protected boolean withGrid() {
    return true;
  }

  /**
   * Chooses the square root height in the layout pass set up by init.
   */
  private boolean withScareCrop() {
    return true;
  }

  /**
   * Returning false skips the layout listener, so the root height is never changed and the photo
   * container's visibility is left as the layout sets it.
   */
  protected boolean launchGlobalLayoutToResizeCropHeight() {
    return true;
  }

  /**
   * Receives the root height in pixels that the layout pass has just applied.
   */
  protected void doOnGlobalLayoutSpecificSetup(int cropViewHeight) {

  }

  /**
   * Toggle flags passed to ButtonView.setIsToggleButton when each button is configured; only the
   * two second buttons can be overridden.
   */
  protected boolean isBottomRightSecondButtonToggle() {
    return false;
  }

  protected boolean isTopRightSecondButtonToggle() {
    return false;
  }

  private boolean isBottomRightButtonToggle() {

    return false;
  }

  private boolean isBottomLeftButtonToggle() {
    return false;
  }

  private boolean isTopLeftButtonToggle() {

    return false;
  }

  private boolean isTopRightButtonToggle() {

    return false;
  }
}
