package com.nornetia.ui.event;

/**
 * The WOD timer types changed; their list reloads.
 */
public class RefreshWodTimerTypesEvent extends BaseEvent {
}
