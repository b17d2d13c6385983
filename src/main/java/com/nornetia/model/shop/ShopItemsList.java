/*
 * Fixes DataList's element type to ShopItem in a named class.
 */
package com.nornetia.model.shop;

import com.nornetia.model.DataList;

public class ShopItemsList extends DataList<ShopItem> {
}
