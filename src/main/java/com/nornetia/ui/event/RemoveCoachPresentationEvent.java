package com.nornetia.ui.event;

/**
 * The logged user's coach presentation was removed.
 */
public class RemoveCoachPresentationEvent extends BaseEvent {
}
