/*
 * Holds the settings for one notification, with plain getters and fluent setters that return the
 * same object so calls can be chained. Defaults turn on sound, vibration, the badge and
 * lock-screen visibility, and turn off do-not-disturb bypass. Actions accumulate in a list in the
 * order they are added.
 */
package unnamed;

import android.app.NotificationChannel;

import java.util.ArrayList;
import java.util.List;

public class NotificationConfig {

	public NotificationStyle style;

	public NotificationAction clickAction;
	
	public boolean vibrate;
	public boolean playSound;
	public boolean bypassDnd;
	public boolean lockscreenVisible;
	public boolean showBadge;

	public NotificationChannel channel;

	public List<DownloadCallback> actions;

	public int lightOnMs;
	public int lightOffMs;
	public int lightArgb;

	/**
	 * Every instance starts with 1011, and no setter writes this field, so it changes only through
	 * direct field access.
	 */
	public int notifyId = 1011;
	public int importance;

	public NotificationConfig() {
		playSound = true;
		// addAction appends to this list and getActions returns the same list, so changes made
		// through either one are shared.
		actions = new ArrayList();
		showBadge = true;
		vibrate = true;
		bypassDnd = false;
		lockscreenVisible = true;
		// Importance, light colour and light timings start at -1. Only lightOnMs has a setter, so
		// the others change only through their public fields.
		importance = -1;
		lightArgb = -1;
		lightOnMs = -1;
		lightOffMs = -1;
	}

	public int getLightArgb() {
		return lightArgb;
	}

	public int getLightOnMs() {
		return lightOnMs;
	}

	public int getImportance() {
		return importance;
	}

	public int getLightOffMs() {
		return lightOffMs;
	}

	public NotificationAction getAction() {
		return clickAction;
	}

	public NotificationChannel getChannel() {
		return channel;
	}

	public int getNotifyId() {
		return notifyId;
	}

	public NotificationStyle getStyle() {
		return style;
	}
	
	public List<DownloadCallback> getActions() {
		return actions;
	}

	public boolean isBypassDnd() {
		return bypassDnd;
	}

	public boolean isShowBadge() {
		return showBadge;
	}

	public boolean isVibrate() {
		return vibrate;
	}
	
	public boolean isPlaySound() {
		return playSound;
	}

	public boolean isLockscreenVisible() {
		return lockscreenVisible;
	}
	
	public NotificationConfig setStyle(NotificationStyle style) {
		this.style = style;
		return this;
	}
	
	public NotificationConfig setLightOnMs(int onMs) {
		this.lightOnMs = onMs;
		return this;
	}
	
	/**
	 * Passes the flag to QLog.setEnabled and leaves showBadge as it is. Only setShowBadge changes
	 * the badge flag.
	 */
	public NotificationConfig setBadgeEnabled(boolean show) {
		QLog.setEnabled(show);
		return this;
	}

	public NotificationConfig setBypassDnd(boolean bypassDnd) {
		this.bypassDnd = bypassDnd;
		return this;
	}

	public NotificationConfig setAction(NotificationAction remoteAction) {
		this.clickAction = remoteAction;
		return this;
	}
	
	public NotificationConfig setShowBadge(boolean showBadge) {
		this.showBadge = showBadge;
		return this;
	}
	
	public NotificationConfig addAction(DownloadCallback action) {
		actions.add(action);
		return this;
	}
	
	public NotificationConfig setVibrate(boolean vibrate) {
		this.vibrate = vibrate;
		return this;
	}

	public NotificationConfig setPlaySound(boolean playSound) {
		this.playSound = playSound;
		return this;
	}
	
	public NotificationConfig setLockscreenVisible(boolean lockscreenVisible) {
		this.lockscreenVisible = lockscreenVisible;
		return this;
	}
}
