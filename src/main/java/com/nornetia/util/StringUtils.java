package com.nornetia.util;

import android.content.Context;
import android.text.TextUtils;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.model.EnergyUnits;
import com.nornetia.model.meal.MealLinked;
import com.nornetia.model.nutrition.Nutrients;
import com.nornetia.model.nutrition.Serving;
import com.nornetia.model.nutritionplan.NutritionPlanPreview;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Text helpers: null-safe comparisons, the formatting of user input before it is sent, and the
 * formatting of numbers for display.
 */
public final class StringUtils {

    private static final String TAG = LogUtils.makeLogTag(StringUtils.class);

    /**
     * A suggested value travels as {"suggested":"value"} (see TrainingSetContentExercise).
     */
    private static final String SUGGESTION_START = "{\"suggested\":\"";
    private static final String SUGGESTION_END = "\"}";

    private StringUtils() {
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean contains(String text, String part) {
        return text != null && part != null && text.contains(part);
    }

    public static int length(CharSequence text) {
        return text != null ? text.length() : 0;
    }

    public static String upperCaseFirstLetter(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    public static String lowerCaseFirstLetter(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return text.substring(0, 1).toLowerCase(Locale.getDefault()) + text.substring(1);
    }

    // ---------------------------------------------------------------------------------------------
    // User input, cleaned before it is sent
    // ---------------------------------------------------------------------------------------------

    /**
     * Trims the text and collapses runs of blank lines; null stays null.
     */
    private static String formatMultiLine(String text) {
        if (text == null) {
            return null;
        }
        return text.trim().replaceAll("(\\r?\\n){3,}", "\n\n");
    }

    /**
     * Trims the text and collapses inner runs of spaces; null stays null.
     */
    private static String formatSingleLine(String text) {
        if (text == null) {
            return null;
        }
        return text.trim().replaceAll("\\s+", " ");
    }

    public static String formatNewsFeedMessage(String message) {
        return formatMultiLine(message);
    }

    public static String formatNewsFeedCommentMessage(String message) {
        return formatMultiLine(message);
    }

    public static String formatWorkoutDescription(String description) {
        return formatMultiLine(description);
    }

    public static String formatTrainingNote(String note) {
        return formatMultiLine(note);
    }

    public static String formatPartnerMessage(String message) {
        return formatMultiLine(message);
    }

    public static String formatFoodReport(String report) {
        return formatMultiLine(report);
    }

    public static String formatExerciseName(String name) {
        return upperCaseFirstLetter(formatSingleLine(name));
    }

    public static String formatFoodName(String name) {
        return upperCaseFirstLetter(formatSingleLine(name));
    }

    public static String formatFoodBrand(String brand) {
        return formatSingleLine(brand);
    }

    public static String formatCustomServingName(String name) {
        return formatSingleLine(name);
    }

    public static String formatUserProfileIdentity(String name) {
        return upperCaseFirstLetter(formatSingleLine(name));
    }

    public static String formatUserFullName(String firstname, String lastname) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(firstname)) {
            builder.append(firstname.trim());
        }
        if (!TextUtils.isEmpty(lastname)) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(lastname.trim());
        }
        return builder.toString();
    }

    // ---------------------------------------------------------------------------------------------
    // Numbers
    // ---------------------------------------------------------------------------------------------

    /**
     * The decimal separator of the user's locale.
     */
    public static String getDecimalFormat() {
        return String.valueOf(DecimalFormatSymbols.getInstance(CompatUtils.getLocale(false)).getDecimalSeparator());
    }

    /**
     * A server decimal ("72.5") written with the user's separator ("72,5").
     */
    public static String formatStringFloatToLocale(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        return value.replace(".", getDecimalFormat());
    }

    /**
     * A decimal typed by the user ("72,5") written as the server expects ("72.5").
     */
    public static String formatStringFloatToServer(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        return value.replace(getDecimalFormat(), ".").replace(',', '.');
    }

    /**
     * The first digit after the separator ("72.5" gives "5"), "0" when there is none.
     */
    public static String getFirstDecimalValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0";
        }
        String normalized = formatStringFloatToServer(value);
        int index = normalized.indexOf('.');
        if (index < 0 || index + 1 >= normalized.length()) {
            return "0";
        }
        return normalized.substring(index + 1, index + 2);
    }

    /**
     * A count written in full with the user's grouping ("12 500").
     */
    public static String toStringQuantityIndex(long quantity) {
        return toStringQuantityIndex(quantity, false);
    }

    /**
     * @param compact true to shorten large counts: 1250 gives "1.2k", 3400000 gives "3.4M".
     */
    public static String toStringQuantityIndex(long quantity, boolean compact) {
        if (!compact || Math.abs(quantity) < 1000) {
            return java.text.NumberFormat.getIntegerInstance(CompatUtils.getLocale(false)).format(quantity);
        }
        if (Math.abs(quantity) < 1000000) {
            return formatShort(quantity / 1000f) + "k";
        }
        return formatShort(quantity / 1000000f) + "M";
    }

    private static String formatShort(float value) {
        String text = String.format(Locale.US, "%.1f", Math.floor(value * 10) / 10);
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text.replace(".", getDecimalFormat());
    }

    /**
     * Number of servings as shown in lists ("1.5"), followed by the serving name when given.
     */
    public static String formatNbOfServing(float nbOfServings, String servingName) {
        String value = formatShortFloat(nbOfServings);
        return TextUtils.isEmpty(servingName) ? value : value + " " + servingName;
    }

    public static String formatNbOfServing(String nbOfServings) {
        return formatStringFloatToLocale(nbOfServings);
    }

    private static String formatShortFloat(float value) {
        if (value == (long) value) {
            return Long.toString((long) value);
        }
        return String.format(Locale.US, "%.2f", value).replaceAll("0+$", "").replace(".", getDecimalFormat());
    }

    // ---------------------------------------------------------------------------------------------
    // Nutrition lines (HTML, shown through CompatUtils.fromHtml)
    // ---------------------------------------------------------------------------------------------

    /**
     * "1.5 cup • <b>350 kcal</b>": the serving then the energy, each left out when unknown.
     */
    public static String formatServingFoodDiary(Serving serving, String energy) {
        return joinHtml(formatServing(serving), formatEnergy(energy));
    }

    /**
     * The serving then the energy of the food's nutrients.
     */
    public static String formatServingFoodPreview(Serving serving, Nutrients nutrients) {
        String energy = nutrients != null && nutrients.proximatesSimplified != null ? nutrients.proximatesSimplified.energy : null;
        return joinHtml(formatServing(serving), formatEnergy(energy));
    }

    /**
     * "x 2 • <b>520 kcal</b>".
     */
    public static String formatServingRecipeDiary(String nbOfServings, String energy, Context context) {
        // The count of servings, as "x 2", before the energy of the recipe.
        String servings = TextUtils.isEmpty(nbOfServings) ? null : "x " + formatStringFloatToLocale(nbOfServings);
        return joinHtml(servings, formatEnergy(energy));
    }

    /**
     * The brand, then the meal, then the nutrition plan the food comes from.
     */
    public static String formatBrandFoodDiary(String brand, MealLinked meal, NutritionPlanPreview plan) {
        return joinHtml(TextUtils.htmlEncode(brand != null ? brand : ""),
                meal != null ? TextUtils.htmlEncode(meal.name != null ? meal.name : "") : null,
                plan != null ? TextUtils.htmlEncode(plan.getName() != null ? plan.getName() : "") : null);
    }

    private static String formatServing(Serving serving) {
        if (serving == null) {
            return null;
        }
        String nb = TextUtils.isEmpty(serving.nbOfServings) ? null : formatStringFloatToLocale(serving.nbOfServings);
        String name = serving.name != null ? TextUtils.htmlEncode(serving.name) : null;
        if (nb == null) {
            return name;
        }
        return name == null ? nb : nb + " " + name;
    }

    private static String formatEnergy(String energy) {
        return TextUtils.isEmpty(energy) ? null : "<b>" + EnergyUnits.toString(EnergyUnits.kcalTo(energy), true) + "</b>";
    }

    private static String joinHtml(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                if (builder.length() > 0) {
                    builder.append(" \u2022 ");
                }
                builder.append(part);
            }
        }
        return builder.toString();
    }

    // ---------------------------------------------------------------------------------------------
    // Suggested training values
    // ---------------------------------------------------------------------------------------------

    public static boolean isSuggestedValue(String value) {
        return value != null && value.startsWith(SUGGESTION_START) && value.endsWith(SUGGESTION_END);
    }

    /**
     * The value itself, whether it is a suggestion or not.
     */
    public static String getValueWithoutSuggestion(String value) {
        if (isSuggestedValue(value)) {
            return value.substring(SUGGESTION_START.length(), value.length() - SUGGESTION_END.length());
        }
        return value;
    }

    // ---------------------------------------------------------------------------------------------
    // Misc
    // ---------------------------------------------------------------------------------------------

    /**
     * The emoji of a code point given in hex ("1F600").
     */
    public static String getEmojiByUnicode(String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        try {
            String hex = code.toUpperCase(Locale.US).replace("U+", "").replace("0X", "");
            return new String(Character.toChars(Integer.parseInt(hex, 16)));
        } catch (IllegalArgumentException e) {
            LogUtils.LOGW(TAG, "Not an emoji code: " + code);
            return code;
        }
    }

    public static String generateMD5String(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest((text != null ? text : "").getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            LogUtils.LOGE(TAG, "MD5 unavailable", e);
            return null;
        }
    }

    /**
     * Text of an empty likers list ("0 likes"); the short form is the count alone.
     */
    public static String getNoLike(boolean shortForm) {
        return shortForm ? "0" : getNbLikes(0);
    }

    /**
     * A likes count with its word ("1 like"); the plural holds the word alone.
     */
    public static String getNbLikes(int nbLikes) {
        return nbLikes + " " + MyApplication.getInstance().getResources().getQuantityString(R.plurals.nb_likes, nbLikes);
    }

    /**
     * Text of an empty participants list ("0 participants"); the short form is the count alone.
     */
    public static String getNoParticipant(boolean shortForm) {
        Context context = MyApplication.getInstance();
        return shortForm ? "0" : "0 " + context.getResources().getQuantityString(R.plurals.nb_participants, 0);
    }
}
