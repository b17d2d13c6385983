// Stands in for the BeldeTro chat UI kit's ShowUserProfileEvent (com.beldetro.pro.uikit), which the registry does not serve.
package com.beldetro.pro.uikit.events;

import com.beldetro.pro.models.User;

/**
 * Posted on the EventBus when a chat member's profile is asked for: the member's id, name and
 * avatar address.
 */
public class ShowUserProfileEvent {

    public final String id;
    public final String name;
    public final String avatarUrl;

    public ShowUserProfileEvent(String id, String name, String avatarUrl) {
        this.id = id;
        this.name = name;
        this.avatarUrl = avatarUrl;
    }

    public ShowUserProfileEvent(User user) {
        this(user.getUid(), user.getName(), user.getAvatar());
    }
}
