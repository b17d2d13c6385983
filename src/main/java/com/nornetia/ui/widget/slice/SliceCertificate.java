/*
 * Renders a certificate label as one styled line, a small tinted icon followed by the given text,
 * built from spans inside this text view; callers pass only the label text.
 */
package com.nornetia.ui.widget.slice;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.nornetia.R;
import com.nornetia.util.UIUtils;

public class SliceCertificate extends AppCompatTextView {

    public SliceCertificate(Context context) {
        super(context);
        init();
    }

    public SliceCertificate(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SliceCertificate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    public void setCertificate(String certificate) {
        // Clears earlier content first because the result is appended, not set; without this each
        // call would add another icon and label after the last.
        super.setText(null);

        Drawable drawable = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.ic_certified, null);

        // An ImageSpan draws its drawable at the drawable's bounds, so bounds are needed for it to
        // show; 16 dp in pixels keeps the same physical size at every density.
        int size = UIUtils.getDpAsPixels(16);
        drawable.setBounds(0, 0, size, size);
        drawable.setColorFilter(ContextCompat.getColor(getContext(), R.color.slice_certificate_text), PorterDuff.Mode.SRC_ATOP);

        ImageSpan imageSpan = new ImageSpan(drawable);

        // The leading "i" is replaced by the certified icon
        String scoreString = "i  " + certificate;
        SpannableString spannableString = new SpannableString(scoreString);
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The style runs from index 1 to the end: for "ABC" the string is "i  ABC" (length 6), so
        // the icon covers [0,1) and the appearance covers [1,6), the two spaces and the label.
        // certificate must be non-null for its length to be read.
        spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.SliceCertificateTitle), 1, certificate.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        append(spannableString);
    }
}
