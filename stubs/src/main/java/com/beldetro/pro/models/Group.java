// Stands in for the BeldeTro chat SDK's Group model (com.beldetro.pro), which the registry does not serve.
package com.beldetro.pro.models;

/**
 * A chat group: its id, name and icon address.
 */
public class Group {

    private final String mGuid;
    private String mName;
    private String mIcon;

    public Group(String guid, String name) {
        mGuid = guid;
        mName = name;
    }

    public String getGuid() {
        return mGuid;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getIcon() {
        return mIcon;
    }

    public void setIcon(String icon) {
        mIcon = icon;
    }
}
