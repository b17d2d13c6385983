package com.nornetia.ui.event;

/**
 * The diary switched between its training and nutrition views.
 */
public class ChangeDiaryViewEvent extends BaseEvent {
}
