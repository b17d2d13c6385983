/*
 * A page of club partners as Partner items.
 */
package com.nornetia.model.user;

import com.nornetia.model.DataList;

public class PartnersList extends DataList<Partner> {
}
