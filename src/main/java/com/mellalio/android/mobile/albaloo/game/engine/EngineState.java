/*
 * Codes run 1 to 9 in declaration order, from IDLE to FINISHED. There is no values method and no
 * code is 0, so 0 never names a state.
 */
package com.mellalio.android.mobile.albaloo.game.engine;

/**
 * States of GameEngine, in the order a turn goes through them.
 */
public final class EngineState {

	protected EngineState() {

	}

	public static final int IDLE = 1;
	public static final int STARTED = 2;
	public static final int TEXT_READY = 3;
	public static final int TEXT_SELECTED = 4;
	public static final int SENTENCE_SELECTED = 5;
	public static final int ANSWERED = 6;
	public static final int AFTER_ANSWER = 7;
	public static final int FINISHING = 8;
	public static final int FINISHED = 9;
}
