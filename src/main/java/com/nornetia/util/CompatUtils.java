package com.nornetia.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.nornetia.MyApplication;
import com.nornetia.R;

import java.util.Locale;

/**
 * Calls whose form depends on the Android release.
 */
public final class CompatUtils {

    private CompatUtils() {
    }

    public static Spanned fromHtml(String html) {
        String source = html != null ? html : "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(source);
    }

    /**
     * @param keepLineBreaks true for plain text typed by a user, whose line breaks are kept.
     */
    public static Spanned fromHtml(String html, boolean keepLineBreaks) {
        if (keepLineBreaks && html != null) {
            html = html.replace("\r\n", "\n").replace("\n", "<br>");
        }
        return fromHtml(html);
    }

    /**
     * @param systemLocale true for the device's locale, false for the one the app's resources use.
     */
    public static Locale getLocale(boolean systemLocale) {
        Configuration configuration;
        if (systemLocale || MyApplication.getInstance() == null) {
            configuration = Resources.getSystem().getConfiguration();
        } else {
            configuration = MyApplication.getInstance().getResources().getConfiguration();
        }
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = configuration.getLocales().isEmpty() ? null : configuration.getLocales().get(0);
        } else {
            locale = configuration.locale;
        }
        return locale != null ? locale : Locale.getDefault();
    }

    /**
     * ISO 639-1 code of the app's language ("fr", "en"...).
     */
    public static String getLanguage() {
        return getLocale(false).getLanguage();
    }

    /**
     * The app's locale as language_COUNTRY ("fr_FR").
     */
    public static String getLocaleToString() {
        return getLocale(false).toString();
    }

    public static void setForeground(View view, Drawable foreground) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setForeground(foreground);
        }
    }

    /**
     * Tints the radio button with the app's accent color.
     */
    public static void setRadioButtonColor(RadioButton radioButton, Context context) {
        if (radioButton == null || context == null) {
            return;
        }
        ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.theme_accent_1));
        CompoundButtonCompat.setButtonTintList(radioButton, colorStateList);
    }

    /**
     * Lets the activity draw under the status bar.
     */
    public static void setStatusBarTranslucent(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
