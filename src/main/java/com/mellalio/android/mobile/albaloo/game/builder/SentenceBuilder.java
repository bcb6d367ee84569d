/*
 * Builds the sentences for a game turn and checks the player's words against them, through one
 * shared builder chosen by turn phase. create picks the subclass. load clears the flags, calls the
 * subclass's build to fill sentences and then validate on the input. On success it groups the
 * sentences by owning speaker and stores random questions per speaker in occurrences. getState
 * then combines the flags load set with the subclass's word bounds.
 */
package com.mellalio.android.mobile.albaloo.game.builder;

import com.mellalio.android.mobile.albaloo.database.QuestionRepository;
import com.mellalio.android.mobile.albaloo.game.TurnPhase;
import com.mellalio.android.mobile.albaloo.model.ModelKey;
import com.mellalio.android.mobile.albaloo.model.text.Sentence;
import com.mellalio.android.mobile.albaloo.model.text.Speaker;
import com.mellalio.android.mobile.albaloo.story.Narrative;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;

public abstract class SentenceBuilder {

    protected Narrative[] sentences;
    public int mode;
    private boolean built;
    private boolean valid;
    private boolean ready;
    public String[] input;
    public HashMap occurrences;
    public int wordCount;
    /**
     * Set once by create and kept afterwards; while it is non-null, later create calls change
     * nothing, even for another phase.
     */
    public static SentenceBuilder instance;

    protected SentenceBuilder(int phase) {
        mode = phase;
    }

    public static void create(int buildingPhase) {
        // PHASE_TWO yields a StructureBuilder and PHASE_THREE a SingleSentenceBuilder; any other
        // phase leaves instance null.
        if(instance == null)
            if (buildingPhase == TurnPhase.PHASE_TWO)
                instance = new StructureBuilder();
            else if(buildingPhase == TurnPhase.PHASE_THREE)
                instance = new SingleSentenceBuilder();
    }

    public final int getState() {

        int state;
        // PHASE_ONE always reports NOT_READY. Invalid input wins over a bad count, e.g. a
        // StructureBuilder (bounds 2 to 10) with wordCount 11 and valid input gives
        // TOO_MANY_WORDS.
        if(built && ready && mode != TurnPhase.PHASE_ONE) {
            if( valid) {
                if (wordCount < getLowerBound())
                    state = Phase.TOO_FEW_WORDS;
                else if (wordCount > getUpperBound())
                    state = Phase.TOO_MANY_WORDS;
                else
                    state = Phase.OK;
            } else {
                // invalid input
                state = Phase.INVALID_INPUT;
            }
        } else {
            // not built or not ready
            state = Phase.NOT_READY;
        }

        return state;
    }

    protected abstract boolean validate(String[] userInput);

    protected abstract boolean build();

    public abstract int getUpperBound();

    public abstract int getLowerBound();

    public final Narrative[] getSentences() { return sentences; }

    public final void load(int noOfWords, String[] userInput) {

        // The flags are cleared first, so a negative count or a failed build or validate leaves
        // getState at NOT_READY.
        ready = false;
        built = false;
        valid = false;

        if(noOfWords >= 0) {
            wordCount = noOfWords;
            // build runs before validate because a subclass's validate may read or change the
            // sentences build just made.
            built = build();
            valid = validate(userInput);
            input = userInput;

            if (built && valid) {
                // occurrences is replaced only here, so after a failed load it still holds the map
                // from the last successful one.
                occurrences = new HashMap();

                LinkedList participants = new LinkedList();
                Hashtable refCount = new Hashtable();
                // Counts sentences per owner with ModelKey, which compares ids, so separate
                // Speaker copies with one id share a count; participants holds each owner once, in
                // first-seen order.
                for (Narrative narrative : sentences)
                    for (Iterator i = narrative.elementIterator(); i.hasNext();) {
                        Sentence variable = (Sentence) i.next();
                        ModelKey key = new ModelKey(variable.getOwner());
                        if (!refCount.containsKey(key)) {
                            refCount.put(key, 1);
                            participants.add(key.model);
                        } else
                            refCount.put(key, ((Integer) refCount.get(key)) + 1);
                    }

                QuestionRepository questionRepository = new QuestionRepository();
                for (int i = 0; i < participants.size(); i++) {
                    Speaker speaker = (Speaker) participants.get(i);
                    ModelKey key = new ModelKey(speaker);
                    // Asks for as many random questions as the speaker owns sentences, e.g. a
                    // speaker owning 3 sentences gets findRandomQuestions(speaker, 3).
                    LinkedList questions = questionRepository.findRandomQuestions(speaker, (Integer) refCount.get(key));
                    occurrences.put(key, questions);
                }
                questionRepository.close();

                ready = true;
            }
        }
        // finished loading
    }
}
