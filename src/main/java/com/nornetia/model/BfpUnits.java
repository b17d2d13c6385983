/*
 * Formats a body-fat percentage string with at most one decimal and can append " %".
 */
package com.nornetia.model;

import android.text.TextUtils;

import com.nornetia.util.HelpUtils;

import java.text.DecimalFormat;

public class BfpUnits {
    /**
     * At most one decimal and no trailing zero: 12.0 becomes "12" and 12.34 becomes "12.3".
     */
    public static final String BFP_PATTERN = "##0.#";
    public static String getUnit() {
        return "%";
    }

    public static String toString(String bfpToFormat, boolean showUnit) {
        StringBuilder formatted = new StringBuilder();
        // Null or empty input gives "", even when showUnit is true.
        if(!TextUtils.isEmpty(bfpToFormat)) {
            DecimalFormat decimalFormat = new DecimalFormat(
                    BFP_PATTERN);
            formatted.append(decimalFormat.format(HelpUtils.toFloat(bfpToFormat)));


            if(showUnit) {
                formatted.append(" " + getUnit());
            }
        }
        return formatted.toString();
    }
}
