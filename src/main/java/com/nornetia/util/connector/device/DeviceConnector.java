/*
 * Serves as the base for device connectors: subclasses store the last sync time, fetch data for a
 * time range, and connect or disconnect, while this class works out the sync window and edits a
 * per-user session list kept as JSON. getData(Context) reads the last update, picks a start day,
 * calls the subclass's ranged fetch, then stores the end time as the new last update. The session
 * helpers parse a JSON stream into a ConnectorSessionsList, match the entry whose id equals the
 * logged user's id as a decimal string, and return the list serialized again. Connection changes
 * are announced by posting ConnectorsUpdatedEvent on the default EventBus.
 */
package com.nornetia.util.connector.device;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.nornetia.R;
import com.nornetia.model.TimeUnits;
import com.nornetia.model.connector.ConnectorSession;
import com.nornetia.model.connector.ConnectorSessionsList;
import com.nornetia.model.user.User;
import com.nornetia.ui.event.ConnectorsUpdatedEvent;
import com.nornetia.ui.event.ShowToastMessageEvent;
import com.nornetia.util.GsonUtils;
import com.nornetia.util.HelpUtils;
import com.nornetia.util.LogUtils;
import com.nornetia.util.StringUtils;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

public abstract class DeviceConnector {

	public static final String TAG = LogUtils.makeLogTag(DeviceConnector.class);

	/**
	 * Set once in the constructor from HelpUtils.generateUniqueInteger(), so each connector
	 * instance has its own value; subclasses pass it to the background jobs they queue.
	 */
	protected long mUniqueId;

	protected abstract long getLastUpdate();

	protected abstract void setLastUpdate(long lastUpdated);

	protected abstract void getData(Context context, long startTime, long endTime);

	public abstract boolean connect(Activity context);

	public abstract void disconnect(Activity context, boolean manageErrors);

    public DeviceConnector() {
        mUniqueId = HelpUtils.generateUniqueInteger();
    }

	/**
	 * Posts ConnectorsUpdatedEvent before the success toast; the context is used only to resolve
	 * the toast string.
	 */
	public void saveLoggedUserSession(Context context) {
		adviceConnectionChanged();

		EventBus.getDefault().post(new ShowToastMessageEvent(context.getString(R.string.connection_successful)));
	}

	/**
	 * When manageErrors is true, only the update event is posted and the success toast is skipped.
	 */
	public void removeLoggedUserSession(Context context, boolean manageErrors) {
		adviceConnectionChanged();
		if (!manageErrors) {
			EventBus.getDefault().post(new ShowToastMessageEvent(context.getString(R.string.disconnection_successful)));
		}
	}

	/**
	 * Builds the window [start, end] in epoch ms. A last update of 0 gives a start at midnight 15
	 * days ago. Otherwise the day count is clamped to 3..15: 1 day ago becomes 3, 10 days stays
	 * 10, and 40 days becomes 15. The start is midnight that many days back.
	 */
	protected void getData(Context context) {		
		long lastUpdate = getLastUpdate();
		long end = DateTime.now().getMillis();
		long start = 0;

		// No last update, so ask for 15 last days
		if (lastUpdate == 0) {
			// In milisec,  15 days
			start = DateTime.now().minusDays(15).withTimeAtStartOfDay().getMillis();
		} 
        else {
			// Use last update
			int days = TimeUnits.getDaysBetween(new DateTime(lastUpdate), DateTime.now());
			// The absolute value keeps a last update stored in the future from giving a negative
			// day count.
			days = Math.abs(days);
			// Compute number of days regarding last update (on 3 min)
			days = days >= 3 ? Math.min(days, 15) : 3;

			// We ask for data for the last max (15 days). So we use the last
			// update
			// if it was less than this duration
			start = DateTime.now().minusDays(days).withTimeAtStartOfDay().getMillis();
		}

		// The new last update is stored as soon as this call returns, whatever the fetch later
		// reports, and it is the same end instant used for the window.
		getData(context, start, end);

		// Save last update
        setLastUpdate(new DateTime(end).getMillis());
	}

	/**
	 * Returns true only when a user is logged in, the stream is non-empty and parses, and some
	 * session id equals the logged user's id as a string. A parse IOException is logged, and the
	 * method then falls through to false.
	 */
	protected static boolean isLoggedUserConnected(String stream) {
		if (User.getLoggedUser(false) != null && !TextUtils.isEmpty(stream)) {
			try {
				ConnectorSessionsList fitbits = GsonUtils.createGsonBuilder(true).getAdapter(ConnectorSessionsList.class).fromJson(stream);
				if (fitbits != null) {
					for (ConnectorSession session : fitbits) {
						if (StringUtils.equals(session.id, Long.toString(User.getLoggedUser().id))) {
							LogUtils.LOGD(TAG, "isLoggedUserConnected(): true");
							return true;
						}
					}
				}
			} 
            catch (IOException e) {
				LogUtils.LOGE(TAG, "Failed to convert json string to ConnectorSessionsList object: " + stream);
			}
		}
		LogUtils.LOGD(TAG, "isLoggedUserConnected(): false");
		return false;
	}

	/**
	 * Inserts or updates: an existing entry for the logged user gets its session replaced (first
	 * match only); otherwise a new entry with the user's id is appended. An empty stream, or one
	 * that parses to null, starts from an empty list. Returns null when no user is logged in, the
	 * session is empty, or parsing throws.
	 */
	protected String addLoggedUserSession(String session, String stream) {
		LogUtils.LOGD(TAG, "addLoggedUserSession(): session=" + session + " stream=" + stream);
		if (User.getLoggedUser(false) != null && !TextUtils.isEmpty(session)) {
			try {
				ConnectorSessionsList devices = !TextUtils.isEmpty(stream) ? GsonUtils.createGsonBuilder(true).getAdapter(ConnectorSessionsList.class).fromJson(stream) : new ConnectorSessionsList();
				if (devices == null) {
					devices = new ConnectorSessionsList();
				}
				boolean userFound = false;
				if (devices != null) {
					for (ConnectorSession dev : devices) {
						if (StringUtils.equals(dev.id, Long.toString(User.getLoggedUser().id))) {
							userFound = true;
							dev.session = session;
							break;
						}
					}
				}

				if (!userFound) {
					ConnectorSession dev = new ConnectorSession();
					dev.session = session;
					dev.id = Long.toString(User.getLoggedUser().id);
					devices.add(dev);
				}

				String ret = GsonUtils.createGsonBuilder(false).toJson(devices);
				LogUtils.LOGD(TAG, "addLoggedUserSession() - stream:" + ret);
				return ret;
			} 
            catch (IOException e) {
				LogUtils.LOGE(TAG, "Failed to convert json string to ConnectorSessionsList object: " + stream);
			}
		}
		return null;
	}

	/**
	 * Removes only the first entry matching the logged user and returns the list serialized again,
	 * unchanged when nothing matches. Returns null when no user is logged in, the stream is empty,
	 * or parsing throws.
	 */
	protected String removeLoggedUserSession(String stream) {
		LogUtils.LOGD(TAG, "removeLoggedUserSession(): stream=" + stream);
		if (User.getLoggedUser(false) != null && !TextUtils.isEmpty(stream)) {
			try {
				ConnectorSessionsList devices = GsonUtils.createGsonBuilder(true).getAdapter(ConnectorSessionsList.class).fromJson(stream);
				if (devices != null) {
					for (int i = 0; i < devices.size(); i++) {
						if (StringUtils.equals(devices.get(i).id, Long.toString(User.getLoggedUser().id))) {
							devices.remove(i);
							break;
						}
					}
				}

				String ret = GsonUtils.createGsonBuilder(false).toJson(devices);
				LogUtils.LOGD(TAG, "removeLoggedUserSession() - stream:" + ret);
				return ret;
			} 
            catch (IOException e) {
				LogUtils.LOGE(TAG, "Failed to convert json string to ConnectorSessionsList object: " + stream);
			}
		}
        
		return null;
	}

	protected void adviceConnectionChanged() {
		EventBus.getDefault().post(new ConnectorsUpdatedEvent());
	}
}
