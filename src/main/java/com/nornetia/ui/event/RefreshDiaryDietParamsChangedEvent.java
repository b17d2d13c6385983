package com.nornetia.ui.event;

/**
 * The diet parameters changed; the nutrition diary reloads.
 */
public class RefreshDiaryDietParamsChangedEvent extends BaseEvent {
}
