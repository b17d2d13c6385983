package com.nornetia.ui.event;

/**
 * The logged user earned a badge.
 */
public class ShowBadgeEvent extends BaseEvent {
}
