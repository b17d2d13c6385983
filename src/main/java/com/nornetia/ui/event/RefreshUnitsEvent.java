package com.nornetia.ui.event;

/**
 * The unit settings changed; values are shown again.
 */
public class RefreshUnitsEvent extends BaseEvent {
}
