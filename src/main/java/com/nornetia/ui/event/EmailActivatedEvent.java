package com.nornetia.ui.event;

/**
 * The user's email address was confirmed.
 */
public class EmailActivatedEvent extends BaseEvent {
}
