package com.nornetia.ui.event;

/**
 * A connector sent new body or activity data.
 */
public class ConnectorsDataUpdatedEvent extends BaseEvent {
}
