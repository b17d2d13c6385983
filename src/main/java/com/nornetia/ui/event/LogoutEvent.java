package com.nornetia.ui.event;

/**
 * The user was logged out; screens tied to the session close.
 */
public class LogoutEvent extends BaseEvent {
}
