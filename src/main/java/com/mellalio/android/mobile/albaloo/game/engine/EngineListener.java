/*
 * Callbacks fired from advanceState: onNextText when a text is ready, onComplete when the engine
 * finishes.
 */
package com.mellalio.android.mobile.albaloo.game.engine;

public interface EngineListener {

	public void onNextText();

	public void onComplete();
}
