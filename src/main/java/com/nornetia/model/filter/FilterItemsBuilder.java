/*
 * Holds the shared logic for a filter category whose subclass builds a FilterCategory and exposes
 * its item list and category id. Instance methods mostly call build first, then read or change the
 * checked flags in the list getItems returns, turning them into a count, chosen ids, a URL
 * parameter value or display text. Static helpers take an item id, ask GenericFilterItems for its
 * child count, and repeat that work on the builders numbered itemId to itemId + count - 1.
 */
package com.nornetia.model.filter;

import android.text.TextUtils;

import com.nornetia.MyApplication;
import com.nornetia.R;
import com.nornetia.network.UrlParameter;
import com.nornetia.ui.widget.CustomTagGroup;
import com.nornetia.ui.widget.TagGroup;
import com.nornetia.util.LogUtils;
import com.nornetia.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class FilterItemsBuilder {

	public static final String TAG = LogUtils.makeLogTag(FilterItemsBuilder.class);

	/**
	 * Pairs one category id with the ids checked in it; getItemChecked returns one of these per
	 * child builder.
	 */
	public static class FilterItemsCheckedContext {

		public String categoryId;
		ArrayList<String> itemIds;

		public FilterItemsCheckedContext(String categoryId, ArrayList<String> itemIds) {
			this.categoryId = categoryId;
			this.itemIds = itemIds;
		}
	}

	public abstract void prepare(Object c);
	protected abstract void instantiateCache(int depth);
	protected abstract FilterCategory build(Object object, CustomTagGroup.OnTagsSateChangedListener listener);
	protected abstract ArrayList<FilterItem> getItems();
	protected abstract String getCategoryId();

	/**
	 * Off by default; returning true makes toString show getStringForAllItemChecked when all or no
	 * items are checked, and makes getItemsCheckedCount report 0 then unless isNoneUsed is also
	 * true.
	 */
	protected boolean isAllUsed() {
		return false;
	}

	protected String getStringForAllItemChecked() {
		return "";
	}

	/**
	 * Off by default; when true, toString shows getStringForNoneItemChecked for zero checked items
	 * and getItemsCheckedCount reports the real number.
	 */
	protected boolean isNoneUsed() {
		return false;
	}

	protected String getStringForNoneItemChecked() {
		return "";
	}

	/**
	 * Every build(null) call in this class lands here, so the abstract build gets both a null
	 * object and a null listener.
	 */
	public FilterCategory build(CustomTagGroup.OnTagsSateChangedListener listener) {
		return build(null, listener);
	}

	public int getItemsCheckedCount() {

		build(null);

		int count = 0;

		ArrayList<FilterItem> items = getItems();
		if (items != null) {

			int checked = 0;

			for (FilterItem item : items) {
				if (item.isChecked())
					checked++;
			}

			// && binds tighter than ||, so checked is returned unless isAllUsed is on, isNoneUsed
			// is off and all or none are checked. Example: with only the all hook on, 5 of 5
			// checked gives 0 and 2 of 5 gives 2.
			count = isNoneUsed() || !isAllUsed() || checked != items.size() && checked != 0 ? checked : count;
		}

		return count;
	}

	public String getItemIdChecked() {

		FilterCategory category = build(null);
		// Only single-select categories report an id; the first checked item wins and null covers
		// every other case.
		if (category.type == TagGroup.Type.SINGLE_SELECT) {

			ArrayList<FilterItem> items = getItems();
			if (items != null) {
				for (FilterItem item : items) {
					if (item.isChecked())
						return item.id;
				}
			}
		}

		return null;
	}

	public ArrayList<String> getItemIdsChecked() {

		build(null);
		ArrayList<String> idsChecked = new ArrayList<String>();
		ArrayList<FilterItem> items = getItems();
		if (items != null) {

			for (FilterItem item : items) {
				if (item.isChecked())
					idsChecked.add(item.id);
			}
		}

		return idsChecked;
	}

	public static ArrayList<FilterItemsCheckedContext> getItemChecked(int itemId) {

		ArrayList<FilterItemsCheckedContext> contexts = null;

		// Children are the builders numbered from itemId upward; itemId 10 with a count of 3 gives
		// 10, 11 and 12. A count of 0 or less yields null, not an empty list.
		int count = GenericFilterItems.getChildsCountPerItem(itemId);
		if (count > 0) {

			contexts = new ArrayList<FilterItemsCheckedContext>();

			for (int i = 0; i < count; i++) {

				FilterItemsBuilder filterItem = new GenericFilterItems(itemId + i);
				FilterItemsCheckedContext context = new FilterItemsCheckedContext(filterItem.getCategoryId(),
						filterItem.getItemIdsChecked());
				contexts.add(context);
			}
		}

		return contexts;
	}

	public static int getItemsCheckedCount(int itemId) {

		int checked = 0;
		int count = GenericFilterItems.getChildsCountPerItem(itemId);
		for (int i = 0; i < count; i++)
			checked += new GenericFilterItems(itemId + i).getItemsCheckedCount();

		return checked;
	}

	public static List<UrlParameter> getUrlParameters(FilterItemsBuilder... filterItems) {

		List<UrlParameter> params = null;

		if (filterItems != null) {

			// A null array gives null; builders whose value is empty add no parameter.
			params = new ArrayList<UrlParameter>(filterItems.length);
			for (FilterItemsBuilder item : filterItems) {

				String itemValue = item.getUrlParameterValue();
				if (!TextUtils.isEmpty(itemValue))
					params.add(new UrlParameter(item.getCategoryId(), itemValue));
			}
		}

		return params;
	}

	public static List<UrlParameter> getUrlParameters(int itemId) {

		List<UrlParameter> params = null;

		int count = GenericFilterItems.getChildsCountPerItem(itemId);
		if (count > 0) {

			params = new ArrayList<UrlParameter>(count);
			for (int i = 0; i < count; i++) {

				FilterItemsBuilder filterItem = new GenericFilterItems(itemId + i);
				String itemValue = filterItem.getUrlParameterValue();
				if (!TextUtils.isEmpty(itemValue))
					params.add(new UrlParameter(filterItem.getCategoryId(), itemValue));
			}
		}

		return params;
	}

	public static void checkItem(int itemId, String itemIdToCheck, boolean pIsChecked) {
		checkItem(itemId, null, itemIdToCheck, pIsChecked);
	}

	public static void checkItem(int itemId, String categoryId, String itemIdToCheck, boolean pIsChecked) {

		int count = GenericFilterItems.getChildsCountPerItem(itemId);
		if (count > 0) {

			for (int i = 0; i < count; i++) {

				FilterItemsBuilder filterItem = new GenericFilterItems(itemId + i);

				// A null or empty categoryId matches every child; otherwise only the child with
				// that category id is tried.
				if (!TextUtils.isEmpty(categoryId) && !categoryId.equals(filterItem.getCategoryId()))
					continue;

				// Stops at the first child holding the item, so the same id in a later child is
				// left unchanged.
				if (filterItem.checkItem(itemIdToCheck, pIsChecked))
					return;
			}
		}
	}

	/**
	 * Joins checked ids with '|': checked ids "a" and "c" give "a|c", and none checked gives an
	 * empty string.
	 */
	protected String getUrlParameterValue() {

		StringBuilder parameter = new StringBuilder();
		ArrayList<FilterItem> items = getItems();
		if (items != null) {

			for (FilterItem item : items) {
				if (item.isChecked()) {

					if (!TextUtils.isEmpty(parameter))
						parameter.append("|");

					parameter.append(item.id);
				}
			}
		}

		return parameter.toString();
	}

	/**
	 * Changes only the first item whose id matches and reports whether one was found; an empty id
	 * changes nothing.
	 */
	protected boolean checkItem(String itemIdToCheck, boolean pIsChecked) {

		if (!TextUtils.isEmpty(itemIdToCheck)) {

			ArrayList<FilterItem> items = getItems();
			if (items != null) {

				for (FilterItem item : items) {

					if (StringUtils.equals(item.id, itemIdToCheck)) {
						item.checked(pIsChecked);
						return true;
					}
				}
			}
		}

		return false;
	}

	private boolean isAllItemsAreChecked(ArrayList<FilterItem> items) {

		boolean isAllItemsAreChecked = true;

		if (items != null) {

			int countChecked = 0;

			for (FilterItem item : items) {
				if (item.isChecked())
					countChecked++;
			}

			isAllItemsAreChecked = countChecked == items.size();
		}

		return isAllItemsAreChecked;
	}

	public boolean isAtLeastOneItemIsChecked() {

		ArrayList<FilterItem> items = getItems();
		int checked = 0;
		if (items != null) {
			
			for (FilterItem item : items) {
				if (item.isChecked())
					checked++;
			}
		}

		// True only when some but not all items are checked: 0 of 4 and 4 of 4 give false, 2 of 4
		// gives true.
		return items != null && checked > 0 && checked != getItems().size() ? true : false;
	}

	public void clear() {

		// Empties the list getItems returns in place, then rebuilds the category from that emptied
		// state.
		ArrayList<FilterItem> items = getItems();
		if (items != null)
			items.clear();

		build(null);
	}

	public static String toString(int itemId) {

		StringBuilder text = new StringBuilder();
		int count = GenericFilterItems.getChildsCountPerItem(itemId);
		if (count > 0) {

			for (int i = 0; i < count; i++) {

				FilterItemsBuilder filterItem = new GenericFilterItems(itemId + i);
				ArrayList<FilterItem> items = filterItem.getItems();

				if (items != null) {

					for (FilterItem item : items) {

						if (!item.isChecked())
							continue;

						if (!TextUtils.isEmpty(text))
							text.append(", ");

						text.append(item.text);
					}
				}
			}
		}

		// Falls back to the filter_none string resource when no child has a checked item.
		if (text.length() == 0)
			return MyApplication.getInstance().getString(R.string.filter_none);

		return text.toString();
	}

	protected String getString(int resId) {
		return MyApplication.getInstance().getString(resId);
	}

	@Override
	public String toString() {

		build(null);
		StringBuilder res = new StringBuilder();
		ArrayList<FilterItem> items = getItems();
		if (items != null) {

			int checked = 0;
			for (FilterItem item : items) {
				if (item.isChecked()) {

					checked++;
					// Items after the first are lower-cased, so "Yoga" then "Pilates" reads "Yoga,
					// pilates".
					String text = item.getText();

					if (!TextUtils.isEmpty(res)) {
						res.append(", ");
						text = text.toLowerCase();
					}

					res.append(text);
				}
			}

			// The none label wins when both hooks are on and nothing is checked. A null item list
			// skips this and gives an empty string.
			if (isNoneUsed() && checked == 0)
				res = new StringBuilder(getStringForNoneItemChecked());
			else if (isAllUsed() && (checked == getItems().size() || checked == 0))
				res = new StringBuilder(getStringForAllItemChecked());
		}

		return res.toString();
	}
}
