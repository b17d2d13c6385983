// Stands in for androidx.databinding.adapters.TextViewBindingAdapter (databinding runtime), which the registry does not serve.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.widget.TextView;

/**
 * Text setter used by bindings.
 */
public class TextViewBindingAdapter {

    /**
     * Leaves the view alone when it already shows the same characters, so a rebind of an unchanged
     * text keeps the cursor and selection. Null and empty count as the same text. Styled text is
     * compared with its spans.
     */
    public static void setText(TextView view, CharSequence text) {
        final CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text instanceof Spanned) {
            if (text.equals(oldText)) {
                return;
            }
        } else if (!haveContentsChanged(text, oldText)) {
            return;
        }
        view.setText(text);
    }

    private static boolean haveContentsChanged(CharSequence text, CharSequence oldText) {
        if ((text == null) != (oldText == null)) {
            return true;
        } else if (text == null) {
            return false;
        }
        final int length = text.length();
        if (length != oldText.length()) {
            return true;
        }
        for (int i = 0; i < length; i++) {
            if (text.charAt(i) != oldText.charAt(i)) {
                return true;
            }
        }
        return false;
    }
}
