package com.nornetia.model.filter;

import java.util.ArrayList;

/**
 * The categories a filter sheet shows, in order.
 */
public class FilterCategoriesList extends ArrayList<FilterCategory> {
}
