package com.mellalio.android.mobile.albaloo.game;

import java.util.ArrayList;

/**
 * Lazily created singleton. Setting the public instance to null makes the next getInstance build a
 * new, empty session.
 */
public final class GameSession {
	
	public static GameSession instance;
	
	public ArrayList sessionSentences;

	public ArrayList checkedItems;

	public boolean allChecked;

	private GameSession() {

		sessionSentences = new ArrayList();
		checkedItems = new ArrayList();
	}

	/**
	 * If there was no created instance until now, will make one in this call.
	 * 
	 * @return the singleton instance of {@link GameSession}
	 */
	public static GameSession getInstance() {
		
		if (instance == null) {
			instance = new GameSession();
		}
		return instance;
	}
}
