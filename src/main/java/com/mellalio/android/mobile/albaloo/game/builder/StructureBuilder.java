/*
 * Phase-two builder that fills wordCount slots with structures loaded through SentenceMapper, then
 * writes each input word into the matching slot's subject. build draws structures at random
 * without repeats and clones earlier slots once the stock runs out. Because validate works on
 * those slots, load's build-then-validate order matters. Failures escape as unchecked exceptions.
 */
package com.mellalio.android.mobile.albaloo.game.builder;

import com.mellalio.android.mobile.albaloo.database.SentenceMapper;
import com.mellalio.android.mobile.albaloo.game.TurnPhase;
import com.mellalio.android.mobile.albaloo.model.text.ConstantKind;
import com.mellalio.android.mobile.albaloo.helpers.AppUtils;
import com.mellalio.android.mobile.albaloo.story.Sentence;

import java.util.LinkedList;

public final class StructureBuilder extends SentenceBuilder {

    protected StructureBuilder() {
        super(TurnPhase.PHASE_TWO);
    }

    @Override
    protected final boolean validate(String[] userInput) {
        boolean valid = userInput.length == wordCount;
        // Each word goes to the sentence at the same index; a subject already marked TRANSLATED
        // keeps its earlier translation, and that input word is ignored.
        if(valid) { // it is still possible to got invalid input

            try {
                for (int s = 0; s < userInput.length; s++) {

                    Sentence sentence = (Sentence) sentences[s];
                    String value = userInput[s];
                    boolean translated = sentence.subject != null && sentence.subject.state == ConstantKind.TRANSLATED;
                    if (!translated) {
                        if (sentence.subject != null) {
                            sentence.subject.setTranslation(value);
                            sentence.subject.state = ConstantKind.TRANSLATED;
                        } else
                            throw new RuntimeException("Sentence with no Owner!");
                    }
                }

            } catch (Exception e) {
                // Any failure, a null subject included, is wrapped in a RuntimeException, so
                // validate returns false only on a length mismatch.
                throw new RuntimeException(e);
            }
        }

        return valid;
    }

    @Override
    protected final boolean build() {

        try {
            sentences = new Sentence[wordCount];

            SentenceMapper sentenceMapper = new SentenceMapper();
            LinkedList structures = sentenceMapper.findAll();
            sentenceMapper.close();

            // Throws even when wordCount is 0; sneakyThrow passes this checked exception out of
            // build unwrapped.
            if (structures.size() == 0)
                throw new Exception("No structure found!");

            // E.g. wordCount 5 with 3 structures: slots 0 to 2 take the removed structures, and
            // slots 3 and 4 each get a clone of the sentence at index randomUpTo(i - 1).
            for (int i = 0; i < sentences.length; i++)
                if (structures.size() != 0) {
                    sentences[i] = (Sentence) structures.remove(AppUtils.randomUpTo(structures.size() - 1));
                } else {
                    Sentence source = (Sentence) sentences[AppUtils.randomUpTo(i - 1)];
                    sentences[i] = (Sentence) source.clone();
                }

            return true;

        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final int getUpperBound() {
        return 10;
    }

    @Override
    public final int getLowerBound() {
        return 2;
    }

    // Rethrows the given throwable unchanged, checked exceptions included
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
