package com.nornetia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.nornetia.R;
import com.nornetia.util.UIUtils;

import java.util.Locale;

/**
 * Button of the post editor showing the language the post is published in; tapping it lets the
 * author pick another.
 */
public class ButtonNewsfeedPublisher extends AppCompatTextView {

    public ButtonNewsfeedPublisher(Context context) {
        this(context, null);
    }

    public ButtonNewsfeedPublisher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setTextColor(ContextCompat.getColor(context, R.color.theme_accent_1));
        int padding = UIUtils.getDpAsPixels(8);
        setPadding(padding, padding, padding, padding);
    }

    /**
     * @param language an ISO 639-1 code ("fr", "en"...), shown as the language's own name.
     */
    public void setLanguage(String language) {
        if (language == null) {
            setText(null);
            return;
        }
        Locale locale = new Locale(language);
        String name = locale.getDisplayLanguage(locale);
        setText(name.isEmpty() ? language.toUpperCase(Locale.ROOT)
                : name.substring(0, 1).toUpperCase(locale) + name.substring(1));
    }
}
