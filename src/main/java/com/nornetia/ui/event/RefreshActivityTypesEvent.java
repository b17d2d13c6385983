package com.nornetia.ui.event;

/**
 * The activity types changed; their list reloads.
 */
public class RefreshActivityTypesEvent extends BaseEvent {
}
