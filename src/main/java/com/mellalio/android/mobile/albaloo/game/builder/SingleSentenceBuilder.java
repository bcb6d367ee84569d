/*
 * Phase-three builder that wraps the preset scene as its only sentence group and accepts input
 * whose length equals wordCount; its bounds are the scene's player limits.
 */
package com.mellalio.android.mobile.albaloo.game.builder;

import com.mellalio.android.mobile.albaloo.game.TurnPhase;
import com.mellalio.android.mobile.albaloo.story.Scene;

public final class SingleSentenceBuilder extends SentenceBuilder {

    /**
     * Must be assigned before load, since build reads it.
     */
    public Scene scene;

    protected SingleSentenceBuilder() {
        super(TurnPhase.PHASE_THREE);
    }

    @Override
    public final boolean validate(String[] userInput) {
        return userInput.length == wordCount;
    }

    @Override
    protected final boolean build() {
        boolean proper = scene != null;

        if(proper) {
            sentences = new Scene[1];
            sentences[0] = scene;
        }

        return proper;
    }

    @Override
    public final int getUpperBound() {
        // With no scene the bounds invert (upper MIN_VALUE, lower MAX_VALUE) so no count fits,
        // though build then fails and getState stays NOT_READY.
        return scene != null ? scene.maxPlayerNumber : Integer.MIN_VALUE;
    }

    @Override
    public final int getLowerBound() {
        return scene != null ? scene.minPlayerNumber : Integer.MAX_VALUE;
    }
}
