// Stands in for the BeldeTro chat SDK's User model (com.beldetro.pro), which the registry does not serve.
package com.beldetro.pro.models;

/**
 * A chat member: its id (the app's user id as text), display name and avatar address.
 */
public class User {

    private final String mUid;
    private String mName;
    private String mAvatar;

    public User(String uid, String name) {
        mUid = uid;
        mName = name;
    }

    public String getUid() {
        return mUid;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }
}
