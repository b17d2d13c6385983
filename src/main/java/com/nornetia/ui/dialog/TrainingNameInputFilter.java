package com.nornetia.ui.dialog;

import java.util.Locale;

/**
 * Tidies a training or workout name: no spaces around it, single spaces inside, a capital first
 * letter.
 */
public class TrainingNameInputFilter implements FormatInputFilter {

    @Override
    public String format(String text) {
        if (text == null) {
            return "";
        }
        String name = text.trim().replaceAll("\\s+", " ");
        if (name.isEmpty()) {
            return name;
        }
        return name.substring(0, 1).toUpperCase(Locale.getDefault()) + name.substring(1);
    }
}
