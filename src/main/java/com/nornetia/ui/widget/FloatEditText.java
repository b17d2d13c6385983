package com.nornetia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import com.nornetia.R;
import com.nornetia.ui.util.DecimalDigitsInputFilter;

/**
 * Already two filters are inside this editText.
 * One which checks the maximum of digits before and after the point.
 * Another which filter manually integers & decimals.
 */
public class FloatEditText extends ExtendEditText
{
	/**
	 * These defaults apply only when an attribute is present without a usable value. When an
	 * attribute is absent, the matching field stays 0, and so does the Context-only constructor's.
	 */
	private static final int    NB_DIGITS_BEFORE_ZERO = 4;
	private static final int    NB_DIGITS_AFTER_ZERO  = 1;
	private static final String DIGITS_REGEX          = "0-9";
	
	private DecimalDigitsInputFilter mDecimalDigitsInputFilter;
	
	private int    mDigitsBeforeZero;
	private int    mDigitsAfterZero;
	private String mDigitsRegexAfterZero = DIGITS_REGEX;
	
	//
	// Constructors
	//
	
	public FloatEditText(Context context)
	{
		super(context);
		init();
	}
	
	public FloatEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Attributes are read before init() so the filter is built with the XML values.
		treatAttributes(context, attrs);
		init();
	}
	
	public FloatEditText(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		treatAttributes(context, attrs);
		init();
	}
	
	private void init()
	{
		//Avoid multi lines
		setMaxLines(1);
		
		//Decimal number input
		setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		
		// Accept only numbers, dots & commas
		setKeyListener(DigitsKeyListener.getInstance("0123456789,."));
		
		// Then restrict digits number before and after the point
		mDecimalDigitsInputFilter = new DecimalDigitsInputFilter(mDigitsBeforeZero, mDigitsAfterZero, mDigitsRegexAfterZero);
		// This replaces any filters already on the view, leaving this one as the only filter. The
		// allowed characters come from the key listener set above.
		setFilters(new InputFilter[]{mDecimalDigitsInputFilter});
	}
	
	//
	// Protected methods
	//
	
	/**
	 * Read our custom attributes and init data.
	 *
	 * @param context
	 * @param attrs
	 */
	@Override
	void treatAttributes(Context context, AttributeSet attrs)
	{
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FloatEditText);
		
		final int count = a.getIndexCount();
		for (int i = 0; i < count; i++)
		{
			final int attr = a.getIndex(i);
			
			// Case values are the attribute positions in R.styleable.FloatEditText.
			switch (attr)
			{
				// Number of digits after the point
				case 0:
					mDigitsAfterZero = a.getInt(attr, NB_DIGITS_AFTER_ZERO);
					break;
				// Number of digits before the point
				case 1:
					mDigitsBeforeZero = a.getInt(attr, NB_DIGITS_BEFORE_ZERO);
					break;
				// Regex for digits after the point
				case 2:
					mDigitsRegexAfterZero = a.getString(attr);
					break;
			}
		}
		
		a.recycle();
	}
	
	//
	// Public methods
	//
	
	/**
	 * Set max number of digits to display before the comma
	 *
	 * @param nbDigitsBeforeZero The max number of digits
	 */
	public void setNbDigitsBeforeZero(int nbDigitsBeforeZero)
	{
		// The field is stored so that a filter built later uses it. An existing filter is updated
		// in place.
		mDigitsBeforeZero = nbDigitsBeforeZero;
		
		if (mDecimalDigitsInputFilter != null){
			mDecimalDigitsInputFilter.setNbDigitsBeforeZero(nbDigitsBeforeZero);
		}
	}
	
	/**
	 * Set max number of digits to display after the comma
	 *
	 * @param digitsAfterZero The max number of digits
	 */
	public void setNbDigitsAfterZero(int digitsAfterZero)
	{
		mDigitsAfterZero = digitsAfterZero;
		
		if (mDecimalDigitsInputFilter != null){
			mDecimalDigitsInputFilter.setNbDigitsAfterZero(digitsAfterZero);
		}
		
		// With zero decimals the decimal flag is dropped. Setting a non-zero value later does not
		// restore it.
		if (digitsAfterZero == 0){
			setInputType(InputType.TYPE_CLASS_NUMBER);
		}
	}
	
	/**
	 * Set regex to apply for digits after comma
	 *
	 * @param digitsRegexAfterZero A regular expression
	 */
	@SuppressWarnings("unused")
	public void setDigitsRegexAfterZero(String digitsRegexAfterZero)
	{
		mDigitsRegexAfterZero = digitsRegexAfterZero;
		
		if (mDecimalDigitsInputFilter != null){
			mDecimalDigitsInputFilter.setDigitsRegexAfterZero(digitsRegexAfterZero);
		}
	}
}
