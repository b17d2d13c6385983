package com.nornetia.ui.event;

/**
 * An order made outside the app (web purchase) was completed; purchase-dependent screens reload.
 */
public class ExternalOrderEvent extends BaseEvent {
}
