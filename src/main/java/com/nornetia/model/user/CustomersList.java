/*
 * A page of a coach's customers as CustomerPreview items.
 */
package com.nornetia.model.user;

import com.nornetia.model.DataList;

public class CustomersList extends DataList<CustomerPreview> {
}
