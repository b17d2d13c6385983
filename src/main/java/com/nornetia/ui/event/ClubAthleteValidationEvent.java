package com.nornetia.ui.event;

/**
 * The server asks the user to confirm membership of a club.
 */
public class ClubAthleteValidationEvent extends BaseEvent {
}
