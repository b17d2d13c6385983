package com.nornetia.ui.event;

/**
 * A meal was picked; the picker closes.
 */
public class SelectMealEvent extends BaseEvent {
}
