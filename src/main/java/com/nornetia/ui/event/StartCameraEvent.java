package com.nornetia.ui.event;

/**
 * Asks the photo screen's camera to start.
 */
public class StartCameraEvent extends BaseEvent {
}
