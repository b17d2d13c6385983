/*
 * Renders a nutrient breakdown as one styled text block by appending spanned sections to the view.
 * refreshNutrients clears the text, then appends carbohydrate, protein, fat and "others" groups in
 * a fixed order, followed by titled mineral and vitamin lists. Each entry is the name, a newline
 * and the computed value. The value part gets opposite alignment and a LineOverlapSpan(true),
 * while the name gets a LineOverlapSpan(false). Headings add two newlines before themselves and
 * entries add one, unless the view is still empty.
 */
package com.nornetia.ui.widget.text;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.nornetia.R;
import com.nornetia.model.nutrition.BasicNutrient;
import com.nornetia.model.nutrition.NutrientType;
import com.nornetia.model.nutrition.Nutrients;
import com.nornetia.ui.widget.span.LineOverlapSpan;

public class NutrientsList_old extends AppCompatTextView {

    public NutrientsList_old(Context context) {
		super(context);
	}

	public NutrientsList_old(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NutrientsList_old(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    public void refreshNutrients(Nutrients nutrips) {
        // Empties the view so the length checks below see 0 and the first heading gets no leading
        // blank lines.
        super.setText(null);

        // Each group opens with a nutrient shown as a subtitle, with its name and value, followed
        // by its detail lines in the text style.
        setSubTitle(nutrips.getNutrient(NutrientType.CARB));
        setText(nutrips.getNutrient(NutrientType.TDF));
        setText(nutrips.getNutrient(NutrientType.TSUG));

        setSubTitle(nutrips.getNutrient(NutrientType.PROT));

        setSubTitle(nutrips.getNutrient(NutrientType.FAT));
        setText(nutrips.getNutrient(NutrientType.TSAT));
        setText(nutrips.getNutrient(NutrientType.MUFA));
        setText(nutrips.getNutrient(NutrientType.PUFA));

        // A plain text heading with no value, for the remaining nutrients.
        setSubTitle(getContext().getString(R.string.others));
        setText(nutrips.getNutrient(NutrientType.CHOL));
        setText(nutrips.getNutrient(NutrientType.NACL));
        setText(nutrips.getNutrient(NutrientType.NA));

        setTitle(getContext().getString(R.string.food_minerals));
        for (BasicNutrient basicNutrient : nutrips.minerals) {
            setText(basicNutrient);
        }

        setTitle(getContext().getString(R.string.food_vitamins));
        for (BasicNutrient basicNutrient : nutrips.vitamins) {
            setText(basicNutrient);
        }
    }

    /**
     * Passing the full length as the split index means no alignment or overlap spans are added, so
     * the title is styled only.
     */
    private void setTitle(String name) {
        if (this.length() > 0)
            this.append("\n\n");

        setText(name, name.length(), R.style.SliceNutrientsTitle);
    }

    private void setSubTitle(BasicNutrient name) {
        if (this.length() > 0)
            this.append("\n\n");

        setText(name, R.style.SliceNutrientsSubTitle);
    }

    private void setSubTitle(String name) {
        if (this.length() > 0)
            this.append("\n\n");

        setText(name,  name.length(), R.style.SliceNutrientsSubTitle);
    }

    private void setText(BasicNutrient nutrient) {
        if (this.length() > 0)
            this.append("\n");

        setText(nutrient, R.style.SliceNutrientsText);
    }

    /**
     * For example, name "Fat" and computed "5 g" give "Fat\n5 g" split at 3, so the newline and
     * value form the opposite-aligned part.
     */
    private void setText(BasicNutrient nutrient, int textAppearance) {
        String name = nutrient.name;

        String source = name + "\n" + nutrient.computed;
        setText(source, name.length(), textAppearance);
    }

    /**
     * textRight is the split index between the name and the value part; text at or before it is
     * treated as name only.
     */
    private void setText(String text, int textRight, int textAppearance) {
        SpannableString span = new SpannableString(text);

        span.setSpan(new TextAppearanceSpan(getContext(), textAppearance),
                0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // True only when something follows the name, so headings without values skip these spans.
        if (text.length() > textRight) {
            span.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE),
                    textRight, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            span.setSpan(new LineOverlapSpan(true),
                    textRight, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            span.setSpan(new LineOverlapSpan(false),
                    0, textRight,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        this.append(span);
    }

}
