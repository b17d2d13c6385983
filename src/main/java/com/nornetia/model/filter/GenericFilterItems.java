package com.nornetia.model.filter;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.nornetia.ui.widget.CustomTagGroup;
import com.nornetia.ui.widget.TagGroup;

import java.util.ArrayList;

/**
 * Filter items built from a server filter section. Each item id (a root filter id plus the
 * section index) keeps its choices and their checked state in a process-wide cache, so a filter
 * sheet opened again shows what was checked before, and the static FilterItemsBuilder helpers can
 * read them back.
 */
public class GenericFilterItems extends FilterItemsBuilder {

    private static final SparseIntArray sChildsCountPerItem = new SparseIntArray();
    private static final SparseArray<Cache> sCache = new SparseArray<>();

    private final int mItemId;

    /**
     * What one item id remembers of its section.
     */
    private static class Cache {
        String categoryId;
        String title;
        boolean single;
        boolean required;
        final ArrayList<FilterItem> items = new ArrayList<>();
    }

    public GenericFilterItems(int itemId) {
        mItemId = itemId;
    }

    public static void setChildsCountPerItem(int itemId, int count) {
        sChildsCountPerItem.put(itemId, count);
    }

    /**
     * Number of sections cached under this root id; 0 when none.
     */
    public static int getChildsCountPerItem(int itemId) {
        return sChildsCountPerItem.get(itemId, 0);
    }

    /**
     * Takes a FilterSection: its choices replace the cached ones, keeping the checked state of
     * choices already cached (the section's defaults are checked the first time).
     */
    @Override
    public void prepare(Object c) {
        if (!(c instanceof FilterSection)) {
            return;
        }
        FilterSection section = (FilterSection) c;
        instantiateCache(0);
        Cache cache = sCache.get(mItemId);

        ArrayList<FilterItem> items = new ArrayList<>();
        if (section.items != null) {
            for (Filter filter : section.items) {
                FilterItem previous = findItem(cache.items, filter.id);
                items.add(new FilterItem(filter.id, filter.getText(), previous != null ? previous.isChecked() : filter.isDefault));
            }
        }
        cache.categoryId = section.id;
        cache.title = section.name;
        cache.single = section.type == FilterType.SINGLE;
        cache.required = section.required;
        cache.items.clear();
        cache.items.addAll(items);
    }

    /**
     * Makes sure this item id has a cache entry; the depth is not used by sections, which have a
     * single level.
     */
    @Override
    protected void instantiateCache(int depth) {
        if (sCache.get(mItemId) == null) {
            sCache.put(mItemId, new Cache());
        }
    }

    @Override
    public FilterCategory build(Object object, CustomTagGroup.OnTagsSateChangedListener listener) {
        if (object != null) {
            prepare(object);
        } else {
            instantiateCache(0);
        }
        Cache cache = sCache.get(mItemId);
        final ArrayList<FilterItem> items = cache.items;
        // The tag group only reports which tags are checked; the cache takes that state before
        // the caller hears of it, so the static helpers read the new selection.
        CustomTagGroup.OnTagsSateChangedListener cachingListener = checkedTags -> {
            for (FilterItem item : items) {
                item.checked(checkedTags != null && checkedTags.contains(item));
            }
            if (listener != null) {
                listener.onTagsStateChanged(checkedTags);
            }
        };
        return new FilterCategory(mItemId, 0, cache.title,
                cache.single ? TagGroup.Type.SINGLE_SELECT : TagGroup.Type.MULTIPLE_SELECT,
                cache.required, items, cachingListener);
    }

    @Override
    protected ArrayList<FilterItem> getItems() {
        Cache cache = sCache.get(mItemId);
        return cache != null ? cache.items : null;
    }

    @Override
    protected String getCategoryId() {
        Cache cache = sCache.get(mItemId);
        return cache != null ? cache.categoryId : null;
    }

    private static FilterItem findItem(ArrayList<FilterItem> items, String id) {
        for (FilterItem item : items) {
            if (item.id != null && item.id.equals(id)) {
                return item;
            }
        }
        return null;
    }
}
