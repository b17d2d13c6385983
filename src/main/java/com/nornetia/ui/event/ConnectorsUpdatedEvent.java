package com.nornetia.ui.event;

/**
 * A connector was connected or disconnected.
 */
public class ConnectorsUpdatedEvent extends BaseEvent {
}
