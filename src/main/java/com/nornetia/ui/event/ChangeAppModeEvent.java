package com.nornetia.ui.event;

/**
 * The app switched between its modes (settings); pages rebuild their content.
 */
public class ChangeAppModeEvent extends BaseEvent {
}
