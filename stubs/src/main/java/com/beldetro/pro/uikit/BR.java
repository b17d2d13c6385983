// Stands in for the BR ids of the BeldeTro chat UI kit (com.beldetro.pro.uikit), which the registry does not serve.
package com.beldetro.pro.uikit;

/**
 * Ids of the bindable variables of the kit's layouts; _all stands for every property at once.
 */
public class BR {
    public static final int _all = 0;

    public static final int user = 2;
}
