/*
 * Carries the three results of parsing one script's raw text: the ordered tags and sentences, the
 * variable sentences grouped into numbered buckets, and the constant entries.
 */
package com.mellalio.android.mobile.albaloo.database;

import com.mellalio.android.mobile.albaloo.game.IndexedBucketList;
import com.mellalio.android.mobile.albaloo.model.text.Scored;

import java.util.LinkedList;

public final class ParsedScript {
    public LinkedList parts;
    public IndexedBucketList variables;
    public LinkedList<Scored> constants;

    ParsedScript(LinkedList parts, IndexedBucketList variables, LinkedList<Scored> constants) {
        this.parts = parts;
        this.variables = variables;
        this.constants = constants;
    }
}
