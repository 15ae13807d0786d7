/*
 * Three void callbacks to the host: numeric codes, screen names, event categories.
 */
package com.creativadev.games.chickenworld;

/** What the game asks of the platform that hosts it. */
public interface IHandler {
	void sendMessage(int message);

	void trackScreen(String screenName);

	void sendEvent(String category);
}
