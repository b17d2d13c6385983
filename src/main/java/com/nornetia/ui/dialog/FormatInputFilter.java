package com.nornetia.ui.dialog;

/**
 * Rewrites a text typed in a dialog into its expected form before it is checked.
 */
public interface FormatInputFilter {

    String format(String text);
}
