package com.nornetia.ui.event;

/**
 * The logged user's subscription changed.
 */
public class RefreshUserLoggedSubscriptionDetailsEvent extends BaseEvent {
}
