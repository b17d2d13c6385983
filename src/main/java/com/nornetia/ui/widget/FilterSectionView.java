package com.nornetia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nornetia.R;
import com.nornetia.model.BaseEnum;
import com.nornetia.model.BaseEnumFilter;
import com.nornetia.model.BaseEnumGroup;
import com.nornetia.model.user.User;
import com.nornetia.util.UIUtils;

/**
 * Section of filter buttons under a title. Buttons go in rows of at most MAX_ELEMENTS_PER_LINE,
 * with an optional action button that selects or clears every filter in the section.
 */
public class FilterSectionView extends LinearLayoutCompat
{
	@BindView(R.id.filters_list)
	LinearLayoutCompat mListContainer;
	@BindView(R.id.title)
	AppCompatTextView mTitleTextView;
	@BindView(R.id.action_button)
	View mActionButton;
	@BindView(R.id.action_button_title)
	AppCompatTextView mActionTitleButton;
	
	private String            mTitleText;
	private int               mButtonWidthSize;
	private View.OnClickListener mClickGroupListener;
	/**
	 * This is a float so the width division in computeButtonWidthSize is not integer division. It
	 * is also the row limit, where the int child count is promoted to compare against it.
	 */
	private static final float MAX_ELEMENTS_PER_LINE = 5f;
	private boolean mWithSelectAllButton;
	
	//
	// Constructors
	//
	
	public FilterSectionView(Context context, boolean withSelectAllButton)
	{
		super(context);
		mWithSelectAllButton = withSelectAllButton;
		init();
	}
	
	public FilterSectionView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Attributes are read before init() so mTitleText is already set when init() copies it
		// into the title view. XML-created sections leave mWithSelectAllButton false, so populate
		// hides the action button.
		treatAttributes(context, attrs);
		init();
	}
	
	public FilterSectionView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		treatAttributes(context, attrs);
		init();
	}
	
	//
	// Private methods
	//
	
	private void init()
	{
		View v = inflate(getContext(), R.layout.filter_section_view, this);
		ButterKnife.bind(this, v);
		
		// Each button gets its share of the screen minus 16dp.
		mButtonWidthSize = computeButtonWidthSize(UIUtils.getDpAsPixels(16));
		
		mTitleTextView.setText(mTitleText);
		// The filters are toggled before the listener is called, so the listener sees the new
		// checked states.
		mActionButton.setOnClickListener(view -> {
			selectOrUnselectAllFilters();
			
			if (mClickGroupListener != null)
				mClickGroupListener.onClick(view);
			
		});
	}
	
	/**
	 * Compute button width size according to the number of elements that we want to show per line
	 *
	 * @param arg The total arguments to be substracted from the formula
	 *
	 * @return The new computed button width size
	 */
	public static int computeButtonWidthSize(int arg)
	{
		//
		// Retrieve the smallest dimension between width & height
		// then compute the value corresponding to the maximum number of elements per line
		//
		DisplayMetrics metrics = UIUtils.getScreenMetrics();
		
		//Compute total horizontal elements margins
		int outerMargins = 2 * UIUtils.getDpAsPixels(4);
		
		// The smaller screen side is used, so the width is the same in both orientations. Example:
		// with 1080px as the smaller side, 4dp = 12px and 16dp = 48px, (1080 - 24) / 5 = 211.2
		// rounds to 211, and 211 - 48 gives 163px.
		return Math.round((Math.min(metrics.widthPixels, metrics.heightPixels) - outerMargins) / MAX_ELEMENTS_PER_LINE) - arg;
	}
	
	/**
	 * Listener on button using group of filters.
	 */
	public void setOnClickGroupListener(View.OnClickListener listener)
	{
		mClickGroupListener = listener;
	}
	
	/**
	 * Read our custom attribute and init data.
	 *
	 * @param context
	 * @param attrs
	 */
	private void treatAttributes(Context context, AttributeSet attrs)
	{
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FilterSectionView);
		
		final int count = a.getIndexCount();
		for (int i = 0; i < count; i++)
		{
			final int attr = a.getIndex(i);
			switch (attr)
			{
				// Title attribute
				case 0:
					mTitleText = a.getString(attr);
					break;
				default:
					break;
			}
		}
		
		a.recycle();
	}
	
	/**
	 * This method is invoked when we click on all field group button title.
	 * It (un)selects all filters in group.
	 */
	private void selectOrUnselectAllFilters()
	{
		// If every row is fully selected, all filters are cleared. Otherwise all are selected. A
		// row with no enum-tagged buttons counts as not selected, so a click then selects
		// everything.
		boolean select = true;
		for (int i = 0; i < mListContainer.getChildCount(); i++)
		{
			// Every child of the container must be a LinearLayoutCompat row, or this cast throws.
			select &= areAllFiltersSelected((LinearLayoutCompat) mListContainer.getChildAt(i));
		}
		
		for (int i = 0; i < mListContainer.getChildCount(); i++)
		{
			applyOnFilters((LinearLayoutCompat) mListContainer.getChildAt(i), !select);
		}
	}
	
	/**
	 * This method returns a linear layout compat with enough space for a new filterbutton.
	 *
	 * @param mListContainer The container holding the rows
	 * @param context        The context used to create a new row if needed
	 *
	 * @return A row with room for another button, newly added to the container if none was found
	 */
	public static LinearLayoutCompat getAvailableLinearLayoutCompat(LinearLayoutCompat mListContainer, Context context)
	{
		// Returns the first row with fewer than five children, so rows fill in order. A new row
		// gets an 8dp top margin.
		for (int i = 0; i < mListContainer.getChildCount(); i++)
		{
			if (((LinearLayoutCompat) mListContainer.getChildAt(i)).getChildCount() < MAX_ELEMENTS_PER_LINE)
			{
				return (LinearLayoutCompat) mListContainer.getChildAt(i);
			}
		}
		LinearLayoutCompat linearLayoutCompat = new LinearLayoutCompat(context);
		linearLayoutCompat.setOrientation(LinearLayoutCompat.HORIZONTAL);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(0, UIUtils.getDpAsPixels(8), 0, 0);
		linearLayoutCompat.setLayoutParams(params);
		mListContainer.addView(linearLayoutCompat);
		return linearLayoutCompat;
	}
	
	/**
	 * This methods inits views with a group of BaseEnum elements.
	 * It shows the button to (un)select all filters in group when enabled.
	 */
	public void populate(SparseArray<ItemFilter> sparseArray, BaseEnumGroup baseEnumGroup)
	{
		// Buttons are appended to the rows already present. Nothing is cleared first.
		mTitleTextView.setText(baseEnumGroup.toString());
		
		for (int i = 0, l = baseEnumGroup.getList().size(); i < l; i++)
		{
			BaseEnum baseEnum = (BaseEnum) baseEnumGroup.getList().get(i);
			
			if (baseEnum instanceof BaseEnumFilter) {
				// Disabled BaseEnumFilter entries get no button and no entry in sparseArray.
				if (!((BaseEnumFilter) baseEnum).isEnable()) continue;
			}
			
			FilterButtonView filterButton = new FilterButtonView(getContext(), mButtonWidthSize, true);
			filterButton.setImageResource(baseEnum.getImageResId(User.getLoggedUserGender()));
			filterButton.setTitle(baseEnum.toString());
			filterButton.setTag(baseEnum);
			
			// An entry whose value matches an existing key replaces the earlier button in the
			// array.
			sparseArray.put(baseEnum.getValue(), filterButton);
			
			LinearLayoutCompat linearLayoutCompat = getAvailableLinearLayoutCompat(mListContainer, getContext());
			linearLayoutCompat.addView(filterButton);
		}
		
		mActionButton.setVisibility(mWithSelectAllButton ? VISIBLE : GONE);
	}
	
	private boolean areAllFiltersSelected(LinearLayoutCompat linearLayoutCompat)
	{
		int selectedEnums = 0;
		int totalEnums = 0;
		for (int i = 0; i < linearLayoutCompat.getChildCount(); i++)
		{
			FilterButtonView button = (FilterButtonView) linearLayoutCompat.getChildAt(i);
			if (button.getTag() instanceof BaseEnum)
			{
				totalEnums++;
				if (button.isChecked())
				{
					selectedEnums++;
				}
			}
		}
		// An empty row counts as not all selected.
		return totalEnums > 0 && totalEnums == selectedEnums;
	}
	
	private void applyOnFilters(LinearLayoutCompat linearLayoutCompat, boolean select)
	{
		for (int i = 0; i < linearLayoutCompat.getChildCount(); i++)
		{
			FilterButtonView button = (FilterButtonView) linearLayoutCompat.getChildAt(i);
			if (button.getTag() instanceof BaseEnum)
			{
				button.setChecked(select);
			}
		}
	}
}
