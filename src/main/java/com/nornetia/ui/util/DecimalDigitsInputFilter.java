package com.nornetia.ui.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Limits a decimal input to a number of digits before and after the separator (dot or comma).
 */
public class DecimalDigitsInputFilter implements InputFilter {

    private static final String DEFAULT_DIGITS_REGEX = "0-9";

    private int mNbDigitsBeforeZero;
    private int mNbDigitsAfterZero;
    private String mDigitsRegexAfterZero;
    private Pattern mPattern;

    public DecimalDigitsInputFilter(int nbDigitsBeforeZero, int nbDigitsAfterZero) {
        this(nbDigitsBeforeZero, nbDigitsAfterZero, DEFAULT_DIGITS_REGEX);
    }

    public DecimalDigitsInputFilter(int nbDigitsBeforeZero, int nbDigitsAfterZero, String digitsRegexAfterZero) {
        mNbDigitsBeforeZero = nbDigitsBeforeZero;
        mNbDigitsAfterZero = nbDigitsAfterZero;
        mDigitsRegexAfterZero = digitsRegexAfterZero;
        buildPattern();
    }

    public void setNbDigitsBeforeZero(int nbDigitsBeforeZero) {
        mNbDigitsBeforeZero = nbDigitsBeforeZero;
        buildPattern();
    }

    public void setNbDigitsAfterZero(int nbDigitsAfterZero) {
        mNbDigitsAfterZero = nbDigitsAfterZero;
        buildPattern();
    }

    public void setDigitsRegexAfterZero(String digitsRegexAfterZero) {
        mDigitsRegexAfterZero = digitsRegexAfterZero;
        buildPattern();
    }

    private void buildPattern() {
        String after = (mDigitsRegexAfterZero == null || mDigitsRegexAfterZero.isEmpty())
                ? DEFAULT_DIGITS_REGEX : mDigitsRegexAfterZero;
        // Zero digits after the separator forbids the separator itself.
        String decimals = mNbDigitsAfterZero > 0
                ? "([.,][" + after + "]{0," + mNbDigitsAfterZero + "})?" : "";
        mPattern = Pattern.compile("[0-9]{0," + Math.max(mNbDigitsBeforeZero, 0) + "}" + decimals);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Checks the text as it would be after the edit, and rejects the edit if it no longer fits.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (mPattern.matcher(result).matches()) {
            return null;
        }
        return "";
    }
}
