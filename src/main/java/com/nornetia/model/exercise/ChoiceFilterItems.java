package com.nornetia.model.exercise;

import com.nornetia.model.filter.FilterCategory;
import com.nornetia.model.filter.FilterItem;
import com.nornetia.model.filter.FilterItemsBuilder;
import com.nornetia.ui.widget.CustomTagGroup;
import com.nornetia.ui.widget.TagGroup;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A filter of the content browsers with a fixed set of choices. The choices and their checked
 * state live in a process-wide cache per filter class, so every instance of a filter reads and
 * changes the same selection; clear() unchecks everything.
 */
public abstract class ChoiceFilterItems extends FilterItemsBuilder {

    private static final HashMap<Class<?>, ArrayList<FilterItem>> sCache = new HashMap<>();

    /**
     * The choices of this filter, all unchecked, as (server id, label).
     */
    protected abstract ArrayList<FilterItem> createItems();

    protected abstract String getTitle();

    protected boolean isSingleSelection() {
        return false;
    }

    @Override
    public void prepare(Object c) {
        instantiateCache(0);
    }

    @Override
    protected void instantiateCache(int depth) {
        synchronized (sCache) {
            ArrayList<FilterItem> items = sCache.get(getClass());
            if (items == null) {
                items = new ArrayList<>();
                sCache.put(getClass(), items);
            }
            if (items.isEmpty()) {
                items.addAll(createItems());
            }
        }
    }

    @Override
    protected FilterCategory build(Object object, CustomTagGroup.OnTagsSateChangedListener listener) {
        instantiateCache(0);
        return new FilterCategory(0, 0, getTitle(),
                isSingleSelection() ? TagGroup.Type.SINGLE_SELECT : TagGroup.Type.MULTIPLE_SELECT,
                false, getItems(), listener);
    }

    @Override
    protected ArrayList<FilterItem> getItems() {
        synchronized (sCache) {
            return sCache.get(getClass());
        }
    }

    /**
     * Whether the choice with that id is checked.
     */
    protected boolean isItemChecked(String id) {
        instantiateCache(0);
        for (FilterItem item : getItems()) {
            if (item.id.equals(id)) {
                return item.isChecked();
            }
        }
        return false;
    }

    /**
     * Sets the choice with that id; returns whether its state changed.
     */
    protected boolean setItemChecked(String id, boolean checked) {
        instantiateCache(0);
        for (FilterItem item : getItems()) {
            if (item.id.equals(id)) {
                boolean changed = item.isChecked() != checked;
                item.checked(checked);
                return changed;
            }
        }
        return false;
    }
}
