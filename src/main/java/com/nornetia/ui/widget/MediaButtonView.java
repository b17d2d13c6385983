/*
 * A media control button whose icon switches between play, pause, replay, delete and download
 * states, each with its own drawable and tint. The constructors read the tint colors and the
 * circle flag from XML before init inflates media_button_view and binds the root and the icon.
 * init then drops the root background when no circle is wanted. show and hide toggle visibility,
 * and the entry animation plays only when the button goes from hidden to visible.
 */
package com.nornetia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;

public class MediaButtonView extends RelativeLayout {

    /**
     * Tint for play, pause and stop when their color attribute is missing; delete, replay and the
     * static download icon always use it.
     */
    private static final int DEFAULT_ICON_COLOR = -1;

    @BindView(R.id.root) View mRootLayout;
    @BindView(R.id.symbol) IconView mImageView;

    /**
     * true keeps the root's inflated background; false clears it in refreshRootLayout.
     */
    private boolean mWithCircle     = true;

    private int mPlayIconColor = DEFAULT_ICON_COLOR;
    private int mPauseIconColor = DEFAULT_ICON_COLOR;
    private int mStopIconColor = DEFAULT_ICON_COLOR;

    private final int mDefaultPlayIconResourceId = R.drawable.ic_play_arrow;
    private final int mPlayIconResourceId = R.drawable.ic_play_arrow;

    public MediaButtonView(Context context) {
        super(context);
        init();
    }

    public MediaButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        treatAttributes(context, attrs);
        init();
    }

    public MediaButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        treatAttributes(context, attrs);
        init();
    }

    /**
     * Reads only the attributes present. The case numbers are positions in
     * R.styleable.MediaButtonView and must follow that array's order.
     */
    private void treatAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MediaButtonView);
        int indexCount = typedArray.getIndexCount();

        // Indexes within R.styleable.MediaButtonView
        for (int i = 0; i < indexCount; ++i) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case 0:
                    mPauseIconColor = typedArray.getColor(attr, DEFAULT_ICON_COLOR);
                    break;
                case 1:
                    mPlayIconColor = typedArray.getColor(attr, DEFAULT_ICON_COLOR);
                    break;

                case 2:
                    mStopIconColor = typedArray.getColor(attr, DEFAULT_ICON_COLOR);
                    break;
                case 3:
                    mWithCircle = typedArray.getBoolean(attr, true);
                    break;
            }
        }
        typedArray.recycle();
    }

    private void init() {
        View v = inflate(getContext(), R.layout.media_button_view, this);
        ButterKnife.bind(this, v);

        refreshRootLayout();
    }

    private void refreshRootLayout() {
        // Runs once from init, after the attributes are read, so the flag takes effect only at
        // construction.
        if (!mWithCircle) {
            mRootLayout.setBackground(null);
        }
    }

    public void play() {
        // Tints with mPlayIconColor, which is DEFAULT_ICON_COLOR unless the play color attribute
        // was set.
        mImageView.setImageResource(mPlayIconResourceId, true);
        mImageView.setColorFilter(mPlayIconColor);
    }

    public void delete() {
        mImageView.setImageResource(R.drawable.ic_delete);
        mImageView.setColorFilter(DEFAULT_ICON_COLOR);
    }

    public void pause() {
        mImageView.setImageResource(R.drawable.ic_pause);
        mImageView.setColorFilter(mPauseIconColor);
    }

    public void replay() {
        mImageView.setImageResource(R.drawable.ic_replay);
        mImageView.setColorFilter(DEFAULT_ICON_COLOR);
    }

    private void download() {
        mImageView.setImageResource(R.drawable.ic_file_download);
        mImageView.setColorFilter(DEFAULT_ICON_COLOR);
    }

    public void download(boolean isTimer) {
        if (isTimer) {
            // The drawable the icon view returns must be Animatable here, or the cast throws
            // ClassCastException.
            mImageView.setImageResource(android.R.drawable.stat_sys_download);
            ((Animatable) mImageView.getDrawable()).start();
        } else {
            // Without the timer, this shows the static download icon with the default tint.
            download();
        }
    }

    public void show() {
        // The check stops repeated show calls from replaying the animation on a button that is
        // already visible.
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_action_video_button);
            setAnimation(animation);
            animation.start();
        }
    }

    public void hide() {
        // Clears any running show animation before the button is hidden.
        clearAnimation();
        setVisibility(GONE);
    }

}
