// Stands in for the BeldeTro chat UI kit's avatar view (com.beldetro.pro.uikit), which the registry does not serve.
package com.beldetro.pro.uikit.ui_components.shared.beldetroAvatar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.beldetro.pro.models.User;
import com.bumptech.glide.Glide;

/**
 * Round avatar of a chat member: the member's picture when it has one, otherwise its initials on
 * a coloured disc. A null member clears the view.
 */
public class BeldeTroAvatar extends AppCompatImageView {

    // Whether a picture load was started, so a later change first cancels it.
    private boolean mLoadStarted;

    public BeldeTroAvatar(Context context) {
        super(context);
    }

    public BeldeTroAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BeldeTroAvatar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAvatar(User user) {
        if (mLoadStarted) {
            Glide.with(this).clear(this);
            mLoadStarted = false;
        }
        if (user == null) {
            setImageDrawable(null);
            return;
        }
        final InitialsDrawable initials = new InitialsDrawable(initialsOf(user.getName()));
        if (!TextUtils.isEmpty(user.getAvatar())) {
            mLoadStarted = true;
            Glide.with(this).load(user.getAvatar()).placeholder(initials).error(initials).circleCrop().into(this);
        } else {
            setImageDrawable(initials);
        }
    }

    /** "Jane Doe" gives "JD", "jane" gives "J". */
    static String initialsOf(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        final String[] words = name.trim().split("\\s+");
        final StringBuilder initials = new StringBuilder();
        for (int i = 0; i < words.length && initials.length() < 2; i++) {
            if (!words[i].isEmpty()) {
                initials.appendCodePoint(Character.toUpperCase(words[i].codePointAt(0)));
            }
        }
        return initials.toString();
    }

    /**
     * Initials centred on a disc whose colour follows the text, so one member keeps one colour.
     */
    private static class InitialsDrawable extends Drawable {

        private final String mText;
        private final Paint mDiscPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        InitialsDrawable(String text) {
            mText = text;
            final float[] hsv = {(text.hashCode() & 0x7fffffff) % 360, 0.45f, 0.75f};
            mDiscPaint.setColor(Color.HSVToColor(hsv));
            mTextPaint.setColor(Color.WHITE);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            final Rect bounds = getBounds();
            final float radius = Math.min(bounds.width(), bounds.height()) / 2f;
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, mDiscPaint);
            mTextPaint.setTextSize(radius * 0.8f);
            final float baseline = bounds.exactCenterY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
            canvas.drawText(mText, bounds.exactCenterX(), baseline, mTextPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mDiscPaint.setAlpha(alpha);
            mTextPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mDiscPaint.setColorFilter(colorFilter);
            mTextPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
