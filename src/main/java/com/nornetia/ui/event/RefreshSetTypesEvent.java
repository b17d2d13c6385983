package com.nornetia.ui.event;

/**
 * The set types changed; their list reloads.
 */
public class RefreshSetTypesEvent extends BaseEvent {
}
