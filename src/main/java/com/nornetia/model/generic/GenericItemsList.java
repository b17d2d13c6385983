/*
 * A DataList whose elements are GenericItem dashboard cards, with no members of its own.
 */
package com.nornetia.model.generic;

import com.nornetia.model.DataList;

public class GenericItemsList extends DataList<GenericItem> {
}
