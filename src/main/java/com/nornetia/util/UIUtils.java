/*
 * Static helpers for the app's Android views, with no instances and no state of their own. Sizes
 * come from the application's resources when MyApplication has an instance, and from the system's
 * otherwise, with fixed dp fallbacks. Fades reuse each view's ViewPropertyAnimator and reset its
 * listener and alpha, while slides use a TranslateAnimation. Image urls are picked from an item's
 * labelled sizes by exact label, else by nearest area. Item texts read public fields by
 * reflection, and two prompt gates read and update times kept in the application's data holder.
 */
package com.nornetia.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.ContentState;
import com.nornetia.model.Image;
import com.nornetia.model.ImageLabel;
import com.nornetia.model.booking.BookingPreview;
import com.nornetia.model.booking.BookingState;
import com.nornetia.ui.base.BaseFragment;
import com.nornetia.ui.util.MultiClicksFilter;

import org.joda.time.DateTime;

import java.lang.reflect.Field;
import java.util.List;

/**
 * View helpers: sizes, animations, keyboard, activity transitions, image urls and the small
 * formatting shared by the item views.
 */
public final class UIUtils {

    private static final String TAG = LogUtils.makeLogTag(UIUtils.class);

    /**
     * Minimum gap between two openings of the club athlete validation screen: 60 * 1000 = 60000
     * ms, one minute. The long literal keeps the product in long arithmetic.
     */
    private static final long CLUB_ATHLETE_VALIDATION_DELAY_MS = 60 * 1000L;
    /**
     * Space, bullet (U+2022), space, put only between two non-empty parts by
     * formatAbstractItemSubtitle.
     */
    private static final String SUBTITLE_SEPARATOR = " \u2022 ";

    /**
     * Only static members, so the constructor is private and never called.
     */
    private UIUtils() {
    }

    // ---------------------------------------------------------------------------------------------
    // Sizes
    // ---------------------------------------------------------------------------------------------

    public static int getDpAsPixels(float dp) {
        // Uses the system display metrics, so it needs no Context. The result is rounded to the
        // nearest pixel: 24 dp at density 2.625 gives 63.0, so 63, and 1 dp at density 1.5 gives
        // 1.5, so 2.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
    }

    public static DisplayMetrics getScreenMetrics() {
        // The application's resources are preferred because they follow the app's configuration;
        // the system metrics stand in when no application instance exists yet.
        Context context = MyApplication.getInstance();
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        // Pixels of the current orientation, read fresh on every call, so a rotation changes the
        // result.
        return getScreenMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getScreenMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        Resources resources = getResources();
        // Looks up the platform dimension by name. getIdentifier returns 0 when no such resource
        // exists, and 24 dp is used then.
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? resources.getDimensionPixelSize(resId) : getDpAsPixels(24);
    }

    public static int getToolBarHeight() {
        Context context = MyApplication.getInstance();
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, the theme follows references to a final value. A missing
        // attribute or no application instance falls through to 56 dp.
        if (context != null && context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            // The resolved value is a complex dimension, turned into pixels with the app's own
            // metrics.
            return TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
        }
        return getDpAsPixels(56);
    }

    /**
     * Same fallback as getScreenMetrics; getStatusBarHeight and the cross-fade durations go
     * through it.
     */
    private static Resources getResources() {
        Context context = MyApplication.getInstance();
        return context != null ? context.getResources() : Resources.getSystem();
    }

    /**
     * Width of an item of a horizontal list so that nbItemsVisible items fit the screen, gutters
     * included (2.5 shows two items and half of the third).
     */
    public static int computeItemWidthViewForHListView(int gutterInPixels, float nbItemsVisible) {
        // One gutter is counted for each item even partly shown. With a 1080 px screen, a 20 px
        // gutter and 2.5 items, ceil gives 3, so (1080 - 60) / 2.5 = 408. The count is expected to
        // be positive: at 0 the float division gives infinity, which Math.round turns into
        // Integer.MAX_VALUE.
        return Math.round((getScreenWidth() - gutterInPixels * (float) Math.ceil(nbItemsVisible)) / nbItemsVisible);
    }

    /**
     * Height that keeps the image's proportions at the given width.
     *
     * @param round true to round to the nearest pixel rather than truncate.
     */
    public static int getImageHeightAccordingWidthRatio(int imageWidth, int imageHeight, int width, boolean round) {
        // A non-positive source width would divide by zero, so the height is 0 instead.
        if (imageWidth <= 0) {
            return 0;
        }
        // The float cast comes before the product to avoid integer truncation and overflow. A 1920
        // x 1080 image at width 360 gives 202.5, which rounds to 203 or truncates to 202.
        float height = (float) width * imageHeight / imageWidth;
        return round ? Math.round(height) : (int) height;
    }

    /**
     * Sizes the view's height to the screen width divided by the ratio (width / height, e.g.
     * 16/9 for a wide header, 1 for a square one).
     */
    public static void setLayoutHeight(View view, float widthHeightRatio) {
        // A zero or negative ratio leaves the view untouched. A 1080 px screen with ratio 16f / 9f
        // gives 607.5, so 608. The ratio must be a float, because the int expression 16 / 9 is 1.
        if (widthHeightRatio > 0f) {
            setLayoutHeight(view, Math.round(getScreenWidth() / widthHeightRatio));
        }
    }

    public static void setLayoutHeight(View view, int height) {
        // A null view is a no-op. A view without layout params (not yet added to a parent) keeps
        // its size, because only existing params are changed.
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // Setting the field alone does not relayout; setLayoutParams requests the layout.
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    /**
     * Whether the point (in the view's parent coordinates) falls on the view.
     */
    public static boolean hitTest(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        // Translation moves the drawn view away from its layout box, so it is added to the edges.
        // Adding 0.5 and casting rounds positive values to the nearest pixel; negative ones
        // truncate toward zero, so -2.7 becomes -2.
        int tx = (int) (view.getTranslationX() + 0.5f);
        int ty = (int) (view.getTranslationY() + 0.5f);
        int left = view.getLeft() + tx;
        int right = view.getRight() + tx;
        int top = view.getTop() + ty;
        int bottom = view.getBottom() + ty;
        // Both edges are inclusive, so a point on the right or bottom edge counts as a hit. Scale
        // and rotation are not taken into account.
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    // ---------------------------------------------------------------------------------------------
    // Colors
    // ---------------------------------------------------------------------------------------------

    /**
     * The color with its alpha scaled by factor (0 transparent, 1 unchanged).
     */
    public static int adjustAlpha(int color, float factor) {
        // Only alpha changes. With alpha 255 and factor 0.5 the product is 127.5, which rounds to
        // 128; red, green and blue are kept as they are.
        int alpha = Math.round(Color.alpha(color) * factor);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Colors a background whatever drawable it is.
     */
    public static void setBackgroundColor(Drawable background, int color) {
        // Gradient and shape drawables are recolored directly, so they keep their shape and
        // corners. Any other drawable gets an SRC_IN filter, which keeps its alpha mask and
        // replaces its color. A null background is ignored.
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(color);
        } else if (background instanceof ShapeDrawable) {
            ((ShapeDrawable) background).getPaint().setColor(color);
        } else if (background != null) {
            background.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Tints the compound drawables of the text view.
     */
    public static void setDrawableColor(TextView textView, int color) {
        if (textView == null) {
            return;
        }
        // Relative order is start, top, end, bottom; empty slots are null and are skipped.
        for (Drawable drawable : textView.getCompoundDrawablesRelative()) {
            if (drawable != null) {
                // mutate keeps the tint from reaching other views that share the drawable's state
                // from resources. wrap makes the tint work on older platform versions.
                DrawableCompat.setTint(DrawableCompat.wrap(drawable.mutate()), color);
            }
        }
    }

    public static void setItemMenuTextColor(Menu menu, int itemId, int color) {
        MenuItem item = menu != null ? menu.findItem(itemId) : null;
        if (item != null && item.getTitle() != null) {
            // The title is wrapped and replaced whole, so the color spans every character, from 0
            // to its length.
            SpannableString title = new SpannableString(item.getTitle());
            title.setSpan(new ForegroundColorSpan(color), 0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            item.setTitle(title);
        }
    }

    public static void setupSnackbarColors(Snackbar snackbar) {
        if (snackbar != null) {
            // The default background is the theme accent color, resolved with the snackbar's own
            // context.
            setupSnackbarColors(snackbar, ContextCompat.getColor(snackbar.getContext(), R.color.theme_accent_1));
        }
    }

    public static void setupSnackbarColors(Snackbar snackbar, int backgroundColor) {
        if (snackbar == null) {
            return;
        }
        // The background goes on the snackbar's root view. The message and the action are both
        // made white so they read on that background.
        snackbar.getView().setBackgroundColor(backgroundColor);
        snackbar.setTextColor(Color.WHITE);
        snackbar.setActionTextColor(Color.WHITE);
    }

    // ---------------------------------------------------------------------------------------------
    // Animations
    // ---------------------------------------------------------------------------------------------

    public static void fadeInAndShowView(final View view, long duration) {
        if (view == null) {
            return;
        }
        // Cancelling first stops a running fade-out, whose end action would otherwise hide the
        // view again.
        view.animate().cancel();
        // Only a hidden view restarts from alpha 0. A view already visible, even half faded, fades
        // on from its current alpha without a jump.
        if (view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        // The animator is shared per view, so the listener fadeOutAndHideView left on it must be
        // cleared; otherwise its end action would hide the view once this fade-in ends.
        view.animate().alpha(1f).setDuration(duration).setListener(null);
    }

    public static void fadeOutAndHideView(final View view, long duration) {
        fadeOutAndHideView(view, duration, true);
    }

    /**
     * @param gone true to remove the view from the layout once hidden, false to keep its room.
     */
    public static void fadeOutAndHideView(final View view, long duration, final boolean gone) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is hidden only once fully transparent. Its alpha is then reset to 1, so
                // a later plain setVisibility(VISIBLE) shows it fully.
                view.setVisibility(gone ? View.GONE : View.INVISIBLE);
                view.setAlpha(1f);
            }
        });
    }

    /**
     * Fades the first view out and the second in, then runs onEnd.
     */
    public static void crossFadeViews(final View viewOut, final View viewIn, int durationResId, final Runnable onEnd) {
        // The duration comes from an integer resource, in milliseconds, and the fade starts at
        // once.
        crossFadeViews(viewOut, viewIn, getResources().getInteger(durationResId), 0L, onEnd);
    }

    /**
     * Same with the medium duration, starting after startDelayMs (the first view stays shown
     * until then).
     */
    public static void crossFadeViews(final View viewOut, final View viewIn, final Runnable onEnd, long startDelayMs) {
        // Uses the platform's medium animation time.
        crossFadeViews(viewOut, viewIn, getResources().getInteger(android.R.integer.config_mediumAnimTime),
                startDelayMs, onEnd);
    }

    private static void crossFadeViews(final View viewOut, final View viewIn, long duration, long startDelayMs,
                                       final Runnable onEnd) {
        // Neither view is checked for null, so both must be given. The incoming view starts
        // transparent but visible so its fade can be seen. Both fades share delay and duration, so
        // they run in step.
        viewIn.setAlpha(0f);
        viewIn.setVisibility(View.VISIBLE);
        // Clears any listener left on the shared animator by an earlier fade-out.
        viewIn.animate().alpha(1f).setStartDelay(startDelayMs).setDuration(duration).setListener(null);
        viewOut.animate().alpha(0f).setStartDelay(startDelayMs).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onEnd runs from the outgoing fade only, after that view is gone and its alpha is
                // reset for a later show.
                viewOut.setVisibility(View.GONE);
                viewOut.setAlpha(1f);
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
    }

    /**
     * Shows the first view and hides the second (the short form of a block).
     */
    public static void expandView(View expanded, View collapsed) {
        expanded.setVisibility(View.VISIBLE);
        collapsed.setVisibility(View.GONE);
    }

    /**
     * The reverse of expandView, with the same argument order: the first view is hidden and the
     * second shown.
     */
    public static void collapseView(View expanded, View collapsed) {
        expanded.setVisibility(View.GONE);
        collapsed.setVisibility(View.VISIBLE);
    }

    /**
     * Length of every bottom slide run by slideFromBottom.
     */
    private static final long SLIDE_DURATION_MS = 250L;

    /**
     * Slides the floating button in from or out to the bottom of the screen.
     */
    public static void animateFloatButton(Activity activity, View button, boolean show) {
        slideFromBottom(button, show, 0, null);
    }

    /**
     * Slides the footer in from or out to the bottom of the screen.
     */
    public static void animatePersistentFooter(Activity activity, View footer, boolean show) {
        slideFromBottom(footer, show, 0, null);
    }

    /**
     * Same, starting after delayMs.
     */
    public static void animatePersistentFooter(Activity activity, View footer, boolean show, int delayMs) {
        // A negative delay is clamped to 0 by slideFromBottom.
        slideFromBottom(footer, show, delayMs, null);
    }

    /**
     * Same, telling the listener how the slide goes.
     */
    public static void animatePersistentFooter(Activity activity, View footer, boolean show, Animation.AnimationListener listener) {
        // When the footer is already in the asked state, the listener's onAnimationEnd receives
        // null rather than an Animation.
        slideFromBottom(footer, show, 0, listener);
    }

    /**
     * A view already in the asked state does not move, but the listener still hears the end.
     */
    private static void slideFromBottom(final View view, final boolean show, int delayMs, final Animation.AnimationListener listener) {
        if (view == null) {
            return;
        }
        // INVISIBLE and GONE both count as hidden, so asking to show an INVISIBLE view slides it
        // in.
        boolean visible = view.getVisibility() == View.VISIBLE;
        if (visible == show) {
            if (listener != null) {
                // No animation runs, so null is passed; the listener must accept a null Animation.
                listener.onAnimationEnd(null);
            }
            return;
        }
        // RELATIVE_TO_SELF 1f means one full height of the view below its place. Showing moves
        // from 1 to 0, from below into place; hiding moves from 0 to 1, out through the bottom.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, show ? 1f : 0f, Animation.RELATIVE_TO_SELF, show ? 0f : 1f);
        animation.setDuration(SLIDE_DURATION_MS);
        // startOffset delays the slide; negative delays become 0.
        animation.setStartOffset(Math.max(0, delayMs));
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                if (listener != null) {
                    listener.onAnimationStart(a);
                }
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // A TranslateAnimation moves only the drawing, not the layout. The view is removed
                // from the layout only after it has slid out, so it stays drawn while it moves.
                if (!show) {
                    view.setVisibility(View.GONE);
                }
                if (listener != null) {
                    listener.onAnimationEnd(a);
                }
            }

            @Override
            public void onAnimationRepeat(Animation a) {
                if (listener != null) {
                    listener.onAnimationRepeat(a);
                }
            }
        });
        // A hidden view is not drawn, so it must be made visible before its slide-in starts.
        if (show) {
            view.setVisibility(View.VISIBLE);
        }
        view.startAnimation(animation);
    }

    /**
     * Stops the app bar from scrolling away with the content.
     */
    public static void disableAppBarLayoutScroll(AppBarLayout appBarLayout) {
        // Only CoordinatorLayout params carry a behavior; any other parent leaves the bar as it
        // is.
        if (appBarLayout == null || !(appBarLayout.getLayoutParams() instanceof CoordinatorLayout.LayoutParams)) {
            return;
        }
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        // A new behavior replaces whatever behavior the params held before.
        AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout layout) {
                // Returning false makes the behavior ignore drags that start on the app bar
                // itself.
                return false;
            }
        });
        params.setBehavior(behavior);
    }

    // ---------------------------------------------------------------------------------------------
    // Keyboard
    // ---------------------------------------------------------------------------------------------

    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            // With no focused view, the decor view stands in, because any view of the window gives
            // the window token the input manager needs.
            View view = activity.getCurrentFocus();
            hideKeyboard(view != null ? view : activity.getWindow().getDecorView(), activity);
        }
    }

    public static void hideKeyboard(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Flags 0 means the keyboard is hidden however it was shown.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        // Focus comes first because the keyboard serves the focused view. SHOW_IMPLICIT lets the
        // system decline when the user never asked for input.
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void copyTextToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The text serves as both the clip's label and its content. The context is used
            // without a null check, so it must be given.
            clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Activities
    // ---------------------------------------------------------------------------------------------

    /**
     * The activity a view or context belongs to, or null.
     */
    public static Activity getActivityFrom(View view) {
        return view != null ? getActivityFrom(view.getContext()) : null;
    }

    public static Activity getActivityFrom(Context context) {
        // Walks down the wrapper chain, such as a themed wrapper around an Activity, until it
        // reaches an Activity. The application context, or a context that is not a wrapper, ends
        // the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static void start(Activity activity, Intent intent, int enterAnim, int exitAnim) {
        if (activity == null || intent == null) {
            return;
        }
        // The transition is overridden right after the start so that it applies to this start and
        // not to a later one.
        activity.startActivity(intent);
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    private static void start(Fragment fragment, Intent intent, int enterAnim, int exitAnim) {
        // A fragment detached from its activity has no window to animate, so nothing is started.
        if (fragment == null || intent == null || fragment.getActivity() == null) {
            return;
        }
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(enterAnim, exitAnim);
    }

    public static void startActivityFade(Activity activity, Intent intent) {
        // Platform fade in for the new screen and fade out for the old one.
        start(activity, intent, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void startActivityFade(Fragment fragment, Intent intent) {
        start(fragment, intent, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void startActivityBottomToTop(Activity activity, Intent intent) {
        // The new screen enters with the app's from-bottom animation while the old one fades out.
        start(activity, intent, R.anim.anim_layout_from_bottom, android.R.anim.fade_out);
    }

    public static void startActivityBottomToTop(Fragment fragment, Intent intent) {
        start(fragment, intent, R.anim.anim_layout_from_bottom, android.R.anim.fade_out);
    }

    public static void startActivityZoomEnter(Activity activity, Intent intent) {
        // Same platform fade pair as startActivityFade.
        start(activity, intent, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void startActivityZoomEnter(Fragment fragment, Intent intent) {
        start(fragment, intent, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void startActivityForResultFade(Activity activity, Intent intent, int requestCode) {
        if (activity != null && intent != null) {
            // requestCode is handed back to onActivityResult with the result.
            activity.startActivityForResult(intent, requestCode);
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public static void startActivityForResultFade(Fragment fragment, Intent intent, int requestCode) {
        if (fragment != null && intent != null && fragment.getActivity() != null) {
            // The result goes to the fragment's onActivityResult; the transition needs its
            // activity, which is checked above.
            fragment.startActivityForResult(intent, requestCode);
            fragment.getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Starts the activity through the fragment's result launcher, with the fade transition.
     */
    public static void startActivityForResultFade(Fragment fragment, Intent intent,
                                                  ActivityResultLauncher<Intent> launcher) {
        if (fragment != null && intent != null && launcher != null && fragment.getActivity() != null) {
            // The launcher must already be registered by the fragment; the result goes to the
            // launcher's callback.
            launcher.launch(intent);
            fragment.getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public static void finishActivity(Activity activity) {
        if (activity != null) {
            // finish comes first so the overridden transition applies to the closing screen.
            activity.finish();
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public static void finishActivityLeftToRight(Activity activity) {
        if (activity != null) {
            activity.finish();
            // The screen below slides in from the left while the closing one slides out to the
            // right.
            activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    public static void finishActivityTopToBottom(Activity activity) {
        if (activity != null) {
            activity.finish();
            // Same platform fade pair as finishActivity.
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public static void finishActivityZoomExit(Activity activity) {
        if (activity != null) {
            activity.finish();
            // Same platform fade pair as finishActivity.
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * The fragment a FragmentPagerAdapter put at the position, found by the tag the adapter
     * gives it; null before the pager created it.
     */
    @SuppressWarnings("unchecked")
    public static <T extends BaseFragment> T getFragmentFromViewPager(FragmentManager fragmentManager, ViewPager viewPager, int position) {
        // FragmentPagerAdapter tags each fragment "android:switcher:" + pager id + ":" + item id,
        // and the item id is the position unless the adapter overrides getItemId. The cast to T is
        // unchecked, so a wrong T fails in the caller, not here.
        Fragment fragment = fragmentManager.findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + position);
        return fragment instanceof BaseFragment ? (T) fragment : null;
    }

    // ---------------------------------------------------------------------------------------------
    // Prompts that must not come back too often
    // ---------------------------------------------------------------------------------------------

    /**
     * The notification permission is asked again only once the delay the user's refusal set has
     * passed.
     */
    public static boolean isNotificationPermissionLastActionTreatmentEnable() {
        // The stored value is an epoch time in milliseconds. The prompt is allowed from that
        // instant on, inclusive.
        return DateTime.now().getMillis() >= MyApplication.getInstance().getDataHolder().getNotificationPermissionLastActionTreatmentDateTime();
    }

    /**
     * The club athlete validation screen opens at most once a minute, however many responses ask
     * for it.
     */
    public static boolean isClubAthleteValidationViewEnable() {
        // Reading and updating the same stored time makes this a gate with a side effect: a true
        // answer also starts the next one-minute wait.
        long now = DateTime.now().getMillis();
        long last = MyApplication.getInstance().getDataHolder().getLastERPValidationTreatmentDateTime();
        // With last = 100000 and now = 150000 the gap is 50000 < 60000, so false and the time is
        // kept. At now = 160000 the answer is true and 160000 is stored.
        if (now - last < CLUB_ATHLETE_VALIDATION_DELAY_MS) {
            return false;
        }
        MyApplication.getInstance().getDataHolder().setLastERPValidationTreatmentDateTime(now);
        return true;
    }

    // ---------------------------------------------------------------------------------------------
    // Image urls: each item carries its picture in several labelled sizes.
    // ---------------------------------------------------------------------------------------------

    /**
     * Url of the image of this size, or of the nearest size available.
     */
    public static String getImageUrlAccordingLabel(List<Image> images, ImageLabel label) {
        // A null or empty list gives null.
        if (images == null || images.isEmpty()) {
            return null;
        }
        Image nearest = null;
        int nearestDistance = Integer.MAX_VALUE;
        for (Image image : images) {
            // Images without a url can never be returned, so they are skipped before any label
            // test.
            if (image == null || TextUtils.isEmpty(image.url)) {
                continue;
            }
            // The first exact match wins at once, whatever follows in the list.
            if (image.label == label) {
                return image.url;
            }
            if (image.label != null && label != null) {
                // Sizes are compared by area. For example, asking for 400 x 400 (160000) with a
                // 200 x 200 (40000) and an 800 x 600 (480000) image gives distances 120000 and
                // 320000, so the smaller image wins. The strict < keeps the first image on ties.
                int distance = Math.abs(image.label.getWidth() * image.label.getHeight() - label.getWidth() * label.getHeight());
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearest = image;
                }
            } else if (nearest == null) {
                // An image whose label is null, or any image when the asked label is null, is kept
                // only as a fallback. The distance stays at Integer.MAX_VALUE, so any comparable
                // image found later replaces it.
                nearest = image;
            }
        }
        // Null when no image had a url.
        return nearest != null ? nearest.url : null;
    }

    public static String getThumbnailImageUrl(List<Image> images) {
        return getImageUrlAccordingLabel(images, ImageLabel.THUMBNAIL);
    }

    public static String getSmallImageUrl(List<Image> images) {
        return getImageUrlAccordingLabel(images, ImageLabel.SMALL);
    }

    public static String getSmallWideImageUrl(List<Image> images) {
        return getImageUrlAccordingLabel(images, ImageLabel.SMALL_WIDE);
    }

    public static String getMediumImageUrl(List<Image> images) {
        return getImageUrlAccordingLabel(images, ImageLabel.MEDIUM);
    }

    public static String getMediumWideImageUrl(List<Image> images) {
        return getImageUrlAccordingLabel(images, ImageLabel.MEDIUM_WIDE);
    }

    public static String getLargeImageUrl(List<Image> images) {
        return getImageUrlAccordingLabel(images, ImageLabel.LARGE);
    }

    public static String getLargeWideImageUrl(List<Image> images) {
        return getImageUrlAccordingLabel(images, ImageLabel.LARGE_WIDE);
    }

    /**
     * News feed pictures keep their own proportions, so the large square size is used.
     */
    public static String getNewsFeedPostImageUrl(List<Image> images) {
        return getLargeImageUrl(images);
    }

    /**
     * Sizes the view to the picture file's proportions within the maximum box.
     *
     * @return false when the picture's size can't be read (the view keeps its size).
     */
    public static boolean setNewsFeedImageSizeByHeight(View view, String filePath, int maxWidth, int maxHeight) {
        // Only the file's bounds are read, not its pixels.
        int[] size = readImageSize(filePath);
        if (size == null) {
            return false;
        }
        // The height is capped by both the box and the picture's own height, and the width follows
        // the picture's proportions. A 2000 x 1000 picture in a 600 x 800 box gives height 800 and
        // width 1600; that is too wide, so height 800 * 600 / 1600 = 300 and width 600.
        int height = Math.min(maxHeight, size[1]);
        int width = size[1] > 0 ? Math.round((float) size[0] * height / size[1]) : maxWidth;
        if (width > maxWidth) {
            height = Math.round((float) height * maxWidth / width);
            width = maxWidth;
        }
        // setSize does not check the view, so it must not be null.
        setSize(view, width, height);
        return true;
    }

    public static void setNewsFeedImageSizeByWidth(View view, String filePath, int maxWidth) {
        int[] size = readImageSize(filePath);
        if (size == null) {
            return;
        }
        // The width is always maxWidth and the height follows the picture's proportions, larger or
        // smaller. An 800 x 600 picture at width 400 gives 300.
        int height = size[0] > 0 ? Math.round((float) size[1] * maxWidth / size[0]) : maxWidth;
        setSize(view, maxWidth, height);
    }

    private static int[] readImageSize(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds the decoder fills outWidth and outHeight without allocating a
        // bitmap, and returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // A missing or unreadable file leaves the sizes non-positive, so null signals that no size
        // is known.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        return new int[]{options.outWidth, options.outHeight};
    }

    private static void setSize(View view, int width, int height) {
        // Layout params may be null before the view is added to a parent, and then the size is
        // left unchanged.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Item texts
    // ---------------------------------------------------------------------------------------------

    /**
     * Joins the non-empty parts with a bullet ("Beginner • 45 min • 5 km").
     */
    public static String formatAbstractItemSubtitle(Object... parts) {
        // A null array gives an empty string.
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                // Any object is accepted and shown through toString, so numbers appear in their
                // string form. Null and empty parts are dropped; for example ("Beginner", null,
                // "", "5 km") gives "Beginner • 5 km".
                String text = part != null ? part.toString() : null;
                if (!TextUtils.isEmpty(text)) {
                    // The separator goes only between two kept parts, never first or last.
                    if (builder.length() > 0) {
                        builder.append(SUBTITLE_SEPARATOR);
                    }
                    builder.append(text);
                }
            }
        }
        return builder.toString();
    }

    /**
     * An icon followed by the text, both in the color given.
     */
    public static CharSequence formatIndication(String text, int colorResId, int iconSize, int iconResId, Context context) {
        int color = ContextCompat.getColor(context, colorResId);
        SpannableStringBuilder builder = new SpannableStringBuilder("i ");
        builder.setSpan(createIconSpan(iconResId, iconSize, color, context), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = builder.length();
        builder.append(text != null ? text : "");
        // The color span starts after the icon; a null or empty text gives an empty range.
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * An image span of the drawable at the size and color given, aligned on the text baseline.
     */
    public static ImageSpan createIconSpan(int drawableResId, int size, int color, Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableResId);
        // A missing resource is replaced by an empty gradient drawable, so the span still takes
        // the asked room.
        if (drawable == null) {
            drawable = new GradientDrawable();
        }
        // mutate keeps the tint from reaching other users of the same resource drawable.
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(drawable, color);
        // An ImageSpan draws and measures by the drawable's bounds, so a size-by-size square is
        // set here; without it the icon would take no room.
        drawable.setBounds(0, 0, size, size);
        return new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
    }

    public static void setAbstractItemPrice(String price, TextView textView, Context context) {
        textView.setText(price);
        textView.setTextColor(ContextCompat.getColor(context, R.color.theme_accent_1));
        // A null or empty price hides the view; otherwise it is shown in the theme accent color.
        textView.setVisibility(TextUtils.isEmpty(price) ? View.GONE : View.VISIBLE);
    }

    /**
     * The price before discount, struck through.
     */
    public static void setAbstractItemInitialPrice(String price, TextView textView, Context context) {
        textView.setText(price);
        // The strike flag is OR-ed in, so the text view's other paint flags are kept.
        textView.setPaintFlags(textView.getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
        textView.setTextColor(ContextCompat.getColor(context, R.color.text_1_color));
        textView.setVisibility(TextUtils.isEmpty(price) ? View.GONE : View.VISIBLE);
    }

    public static void setAbstractItemDiscount(String discount, TextView textView, Context context) {
        textView.setText(discount);
        textView.setTextColor(Color.WHITE);
        // The red goes onto the view's existing background, so a view without a background shows
        // only the white text.
        setBackgroundColor(textView.getBackground(), ContextCompat.getColor(context, R.color.red));
        textView.setVisibility(TextUtils.isEmpty(discount) ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the item's label (its "label" text) on the view, hidden when there is none.
     */
    public static void setAbstractItemLabel(Object item, TextView textView, Context context) {
        // Read by reflection from a public field named label on any object; a missing field or a
        // null value hides the view.
        Object label = readField(item, "label");
        String text = label != null ? label.toString() : null;
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the state (to do, started, finished, canceled) of an item or of a ContentState.
     */
    public static void setAbstractItemState(Object item, TextView textView, Context context) {
        // A ContentState passed as the item is the state itself; any other item gives its public
        // state field.
        Object state = item instanceof ContentState ? item : readField(item, "state");
        // A class's state is the member's towards it, named and coloured as on its badge
        BookingPreview.StateContext booking = state instanceof BookingState ? ((BookingPreview) item).getStateContext(true) : null;
        // A state that is neither a ContentState nor a booking state with a state context hides
        // the view.
        if (!(state instanceof ContentState) && booking == null) {
            textView.setVisibility(View.GONE);
            return;
        }
        // The booking's text comes from its string resource; a content state is shown through
        // toString.
        textView.setText(booking != null ? context.getString(booking.mStringResId) : state.toString());
        textView.setTextColor(Color.WHITE);
        // The background color comes from the booking's color resource, or from the content
        // state's toColor resource.
        setBackgroundColor(textView.getBackground(), ContextCompat.getColor(context, booking != null ? booking.mColorResId : ((ContentState) state).toColor()));
        textView.setVisibility(View.VISIBLE);
    }

    public static void setTrainingState(Context context, ContentState state, TextView textView, boolean withBackground) {
        // Without a date, a planned training is never shown as missed.
        setTrainingState(context, state, null, textView, withBackground);
    }

    /**
     * The state of a training; a planned one in the past is shown as missed (canceled color).
     *
     * @param withBackground true to color the label's background rather than its text.
     */
    public static void setTrainingState(Context context, ContentState state, DateTime dateTime, TextView textView, boolean withBackground) {
        if (state == null) {
            textView.setVisibility(View.GONE);
            return;
        }
        ContentState shown = state;
        if (state == ContentState.TODO && dateTime != null && dateTime.isBefore(DateTime.now().withTimeAtStartOfDay())) {
            shown = ContentState.CANCELED;
        }
        // Text and color both follow the shown state, not the one passed in.
        int color = ContextCompat.getColor(context, shown.toColor());
        textView.setText(shown.toString());
        // In background mode the text turns white and the state color fills the background;
        // otherwise the text takes the state color.
        if (withBackground) {
            textView.setTextColor(Color.WHITE);
            setBackgroundColor(textView.getBackground(), color);
        } else {
            textView.setTextColor(color);
        }
        textView.setVisibility(View.VISIBLE);
    }

    public static void setTrainingStateVisibility(TextView textView, int visibility, boolean animate, Context context) {
        // Only showing is animated; hiding, or any visibility with animate false, is applied at
        // once.
        if (animate && visibility == View.VISIBLE) {
            // Uses the platform's short animation time.
            fadeInAndShowView(textView, context.getResources().getInteger(android.R.integer.config_shortAnimTime));
        } else {
            textView.setVisibility(visibility);
        }
    }

    /**
     * Shows the customer's state (its "state" text), keeping the current text when it has none.
     */
    public static void setCustomerState(Context context, Object customer, TextView textView, boolean withColor) {
        // A missing state field or a null value leaves the view's current text, color and
        // visibility untouched.
        Object state = readField(customer, "state");
        if (state == null) {
            return;
        }
        textView.setText(state.toString());
        if (withColor) {
            // Without withColor, the view keeps its current text color.
            textView.setTextColor(ContextCompat.getColor(context, R.color.theme_accent_1));
        }
    }

    /**
     * A public field of an item, or null when it has none.
     */
    private static Object readField(Object item, String name) {
        if (item == null) {
            return null;
        }
        try {
            // getField finds public fields only, inherited ones included; a non-public field
            // throws NoSuchFieldException and gives null.
            Field field = item.getClass().getField(name);
            return field.get(item);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Forms
    // ---------------------------------------------------------------------------------------------

    /**
     * A password field, with its text shown or hidden.
     */
    public static void setupPasswordField(EditText editText, boolean visible) {
        if (editText == null) {
            return;
        }
        // Changing the input type can move the cursor, so its position is remembered first.
        int selection = editText.getSelectionEnd();
        // The variation flag is combined with the text class to make the input type.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | (visible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        // A null transformation shows the plain characters; the password transformation masks
        // them.
        editText.setTransformationMethod(visible ? null : PasswordTransformationMethod.getInstance());
        if (selection >= 0) {
            // Restored within the text's length; a negative selection, meaning none, is not
            // restored.
            editText.setSelection(Math.min(selection, editText.length()));
        }
    }

    /**
     * The terms line of the signup. Its text links its pages with hrefs "terms" and "privacy"
     * (or full urls); a text without links opens the terms of use when tapped.
     */
    public static void setupSignupTerms(final TextView textView, final MultiClicksFilter multiClicksFilter, final Activity activity) {
        // Both urls come from the white label services and are read once, before any tap.
        final String termsUrl = MyApplication.getInstance().getWhiteLabelMainServices().getTermsOfUseUrl();
        final String privacyUrl = MyApplication.getInstance().getWhiteLabelMainServices().getPrivacyPolicyUrl();
        // The copy keeps the spans of the current text, so links written as anchors in the text
        // resource become URLSpans here.
        SpannableString spannable = new SpannableString(textView.getText());
        URLSpan[] links = spannable.getSpans(0, spannable.length(), URLSpan.class);
        // Without links, the whole view opens the terms of use.
        if (links.length == 0) {
            textView.setOnClickListener(v -> {
                // Without a filter every tap opens the page; otherwise isClickEnable decides.
                if (multiClicksFilter == null || multiClicksFilter.isClickEnable()) {
                    HelpUtils.openUrl(activity, termsUrl);
                }
            });
            return;
        }
        for (URLSpan link : links) {
            String href = link.getURL();
            // The hrefs terms and privacy stand for the two configured pages; any other href is
            // opened as it is.
            final String url = "terms".equals(href) ? termsUrl : "privacy".equals(href) ? privacyUrl : href;
            int start = spannable.getSpanStart(link);
            int end = spannable.getSpanEnd(link);
            // The URLSpan is replaced over the same range, so taps go through the click filter and
            // HelpUtils.openUrl instead of the default link handling.
            spannable.removeSpan(link);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (multiClicksFilter == null || multiClicksFilter.isClickEnable()) {
                        HelpUtils.openUrl(activity, url);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // The default underline is forced on, so the parts that can be tapped stand
                    // out.
                    ds.setUnderlineText(true);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The text is set once, after every span is replaced. LinkMovementMethod is needed for the
        // clickable spans to receive taps at all.
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Brings the Facebook button's icon to the size of the app's other login buttons.
     */
    public static void setFacebookButtonImageSize(Context context, TextView facebookButton) {
        if (facebookButton == null) {
            return;
        }
        // Relative order is start, top, end, bottom, so index 0 is the icon at the start of the
        // button.
        Drawable[] drawables = facebookButton.getCompoundDrawablesRelative();
        if (drawables[0] != null) {
            // The icon becomes a 24 dp square.
            int size = getDpAsPixels(24);
            drawables[0].setBounds(0, 0, size, size);
            // setCompoundDrawablesRelative keeps the bounds already set, unlike its
            // intrinsic-bounds variant, and the other three drawables are passed back unchanged.
            facebookButton.setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
    }

    /**
     * Places the mentions list above or below the edited line, in the room left, and shows it
     * when there are suggestions.
     *
     * @param above true to open the list above the text field.
     */
    public static void computePositionAndHeightOfMentionsList(EditText editText, List<?> mentions, int heightSpaceAvailable,
                                                              View mentionsContainer, boolean above, Context context) {
        if (mentionsContainer == null) {
            return;
        }
        // The list is hidden when there are no suggestions; the text field is not needed for that.
        boolean display = mentions != null && !mentions.isEmpty();
        mentionsContainer.setVisibility(display ? View.VISIBLE : View.GONE);
        if (!display || editText == null) {
            return;
        }
        int itemHeight = getDpAsPixels(56);
        // The height is one 56 dp row per mention, capped by the space available, or by three rows
        // when no space is given. For example, at density 2.625 a row is 147 px: five mentions ask
        // for 735, so a space of 400 gives 400 and a space of 0 gives 441.
        int wanted = Math.min(mentions.size() * itemHeight, heightSpaceAvailable > 0 ? heightSpaceAvailable : itemHeight * 3);
        ViewGroup.LayoutParams params = mentionsContainer.getLayoutParams();
        if (params != null) {
            params.height = wanted;
            if (params instanceof ViewGroup.MarginLayoutParams) {
                Rect bounds = new Rect();
                int line = editText.getLayout() != null ? editText.getLayout().getLineForOffset(Math.max(0, editText.getSelectionStart())) : 0;
                if (editText.getLayout() != null) {
                    editText.getLayout().getLineBounds(line, bounds);
                }
                // Converts the line's top into the parent's coordinates: the field's top, plus its
                // top padding, plus the line's top, minus the field's own scroll. Above, the list
                // ends at the line's top, clamped at 0 (line top 500, height 400 gives margin
                // 100); below, it starts at the line's bottom (line top 500, line height 60 gives
                // 560).
                int lineTop = editText.getTop() + editText.getPaddingTop() + bounds.top - editText.getScrollY();
                ((ViewGroup.MarginLayoutParams) params).topMargin = above ? Math.max(0, lineTop - wanted)
                        : lineTop + (bounds.bottom - bounds.top);
            }
            // The new height and margin take effect only once the params are set back on the view.
            mentionsContainer.setLayoutParams(params);
        }
    }
}
