/*
 * Process-wide singleton that holds the selected category, the selected scene and the script list
 * for that category. setCategory loads scripts from ScriptRepository once per category and stores
 * them in a Hashtable keyed by category, so later selections of the same category reuse the stored
 * list.
 */
package com.mellalio.android.mobile.albaloo.game;

import com.mellalio.android.mobile.albaloo.database.ScriptRepository;
import com.mellalio.android.mobile.albaloo.story.Era;
import com.mellalio.android.mobile.albaloo.story.Scene;

import java.util.Hashtable;
import java.util.LinkedList;

/**
 * Caches the scripts loaded per category and holds the selected category and
 * the selected scene.
 */
public final class GameManager {
	
	public static GameManager instance;
	public Hashtable cache;
	public Era category;
	public Scene selectedScene;
	public LinkedList currentList;
	public boolean sceneStarted;
	
	private GameManager() {

		cache = new Hashtable();
		currentList = new LinkedList();
		sceneStarted = false;
	}

	public static GameManager getInstance() {
		
		if (instance == null) {
			instance = new GameManager();
		}
		return instance;
	}
	
	public final void setCategory(Era category) {

		this.category = category;
		
		if (hasCategory()) {

			// currentList and the cached entry are the same LinkedList, so changes made to
			// currentList also show up when this category is selected again.
			if (!cache.containsKey(this.category)) {

				ScriptRepository scriptRepository = new ScriptRepository();
				currentList = scriptRepository.findByGenre(this.category);
				scriptRepository.close();
				cache.put(this.category, currentList);
				
			}
            else {
				
				currentList = (LinkedList) cache.get(this.category);
			}
		}
        else {
			
			// A null category gives a fresh empty list and leaves the cache untouched.
			currentList = new LinkedList();
		}		
	}
	
	public final boolean hasCategory() {
		
		return this.category != null;
	}
	
	public final boolean hasProgress() {
		
		return this.selectedScene != null;
	}
}
