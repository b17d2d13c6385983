package com.nornetia.model.connector;

import java.util.ArrayList;

/**
 * The sessions a device connector keeps, one per user who connected it on this device; stored as
 * a JSON array.
 */
public class ConnectorSessionsList extends ArrayList<ConnectorSession> {
}
