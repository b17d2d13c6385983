/*
 * A DataList whose items are PartnerOfferPreview, as a concrete named type.
 */
package com.nornetia.model.partner;

import com.nornetia.model.DataList;

public class PartnersOffersList extends DataList<PartnerOfferPreview> {
}
