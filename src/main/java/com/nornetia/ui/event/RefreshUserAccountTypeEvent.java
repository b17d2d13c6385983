package com.nornetia.ui.event;

/**
 * The logged user's account type (premium...) changed.
 */
public class RefreshUserAccountTypeEvent extends BaseEvent {
}
