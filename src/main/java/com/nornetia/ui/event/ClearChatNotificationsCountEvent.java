package com.nornetia.ui.event;

/**
 * The chat was opened, so its unseen count is cleared.
 */
public class ClearChatNotificationsCountEvent extends BaseEvent {
}
