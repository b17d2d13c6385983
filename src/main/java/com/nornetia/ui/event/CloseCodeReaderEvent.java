package com.nornetia.ui.event;

/**
 * Closes the code reader screen.
 */
public class CloseCodeReaderEvent extends BaseEvent {
}
