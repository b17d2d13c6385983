/*
 * Gives a list of body measures its own named type, with no added members.
 */
package com.nornetia.model.body;

import com.nornetia.model.DataList;

public class BodyDataElementsList extends DataList<BodyDataElement> {
}
