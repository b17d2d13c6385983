package com.nornetia.ui.event;

/**
 * Moves the exercises explorer back to its first page.
 */
public class GoMainExercisesExplorerPageEvent extends BaseEvent {
}
