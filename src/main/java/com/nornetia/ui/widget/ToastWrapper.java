/*
 * Shows short toast messages on the UI thread through one shared Toast that is created on first
 * use and then reused, so a new message replaces the text of the toast already shown.
 */
package com.nornetia.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.nornetia.MyApplication;
import com.nornetia.R;

import me.drakeet.support.toast.ToastCompat;

public class ToastWrapper {

    /**
     * Built from the application context and never replaced once set, so the duration passed on
     * the first call stays in force for all later ones.
     */
    private static Toast sToast;

    private ToastWrapper() {
    }

    public static void showToast(Activity activity, @NonNull String message) {
        showToast(activity, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(Activity activity, @NonNull String message, int duration) {
        // A null activity or empty message shows nothing; runOnUiThread lets callers use any
        // thread.
        if (activity != null && !TextUtils.isEmpty(message)) {
            activity.runOnUiThread(() -> {
                if (sToast == null) {
                    Context context = MyApplication.getInstance().getApplicationContext();

                    // On API 25 only, the toast comes from the ToastCompat library instead of the
                    // platform.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {    // Android 7.1
                        sToast = ToastCompat.makeText(context, message, duration);
                    } else {
                        sToast = Toast.makeText(context, message, duration);
                    }

                    // Background tint and bold white text are applied only below API 30, the only
                    // case where getView is used here.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        View toastView = sToast.getView();
                        TextView textView = toastView.findViewById(android.R.id.message);

                        Drawable textBackground = toastView.getBackground();
                        if (textBackground != null) {
                            textBackground.setColorFilter(ContextCompat.getColor(context, R.color.toast_background), PorterDuff.Mode.SRC_ATOP);
                        }

                        if (textView != null) {
                            textView.setTypeface(null, Typeface.BOLD);
                            textView.setTextColor(Color.WHITE);
                        }
                    }
                }

                sToast.setText(message);
                sToast.show();
            });
        }
    }
}
