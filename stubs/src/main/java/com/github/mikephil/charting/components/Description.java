// Stands in for MPAndroidChart's Description (com.github.mikephil.charting), which the registry does not serve.
package com.github.mikephil.charting.components;

/**
 * A short text drawn in the chart's bottom-right corner.
 */
public class Description extends ComponentBase {

    private String mText = "Description Label";

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }
}
