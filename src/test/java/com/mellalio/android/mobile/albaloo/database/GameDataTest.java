/*
 * Robolectric tests over the shipped database, covering script scenes by genre, the sentence
 * mapper, the messages for rows that break parsing, and how random questions are padded. Extra
 * rows are written through a writable AlbalooDbHelper database, which is closed before a new
 * repository reads them. scenes opens and closes a ScriptRepository on every call. failure runs a
 * block and returns the RuntimeException it threw.
 */
package com.mellalio.android.mobile.albaloo.database;

import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;

import com.mellalio.android.mobile.albaloo.model.Model;
import com.mellalio.android.mobile.albaloo.model.text.ConstantKind;
import com.mellalio.android.mobile.albaloo.model.text.Sentence;
import com.mellalio.android.mobile.albaloo.model.text.Speaker;
import com.mellalio.android.mobile.albaloo.story.Era;
import com.mellalio.android.mobile.albaloo.story.Scene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/** The game data on the shipped db_data_sql, read through the real repositories and parsers. */
@RunWith(RobolectricTestRunner.class)
public class GameDataTest {

    /**
     * The finally closes the repository even when findByGenre throws, as it does in
     * badRowsAreRejected.
     */
    private static LinkedList scenes(Era genre) {
        ScriptRepository repo = new ScriptRepository();
        try {
            return repo.findByGenre(genre);
        } finally {
            repo.close();
        }
    }

    /**
     * Only a RuntimeException is caught and returned; if the block returns normally, the
     * AssertionError fails the test.
     */
    private static RuntimeException failure(Runnable r) {
        try {
            r.run();
        } catch (RuntimeException e) {
            return e;
        }
        throw new AssertionError("no exception");
    }

    @Test
    public void shippedScriptsParseAndRepeatBlankTakesItsParentsAnswer() {
        // These are the shipped counts, 2 historic scripts and 12 omen ones, so shipping another
        // script changes them.
        assertEquals(2, scenes(Era.HISTORIC).size());
        LinkedList omen = scenes(Era.OMEN);
        assertEquals(12, omen.size());
        Scene scene = (Scene) omen.get(0);
        assertEquals("Farvardin omen", scene.title);
        // Keeps the last sentence that has a children list. If none has one, parent stays null and
        // the line after the loop throws.
        Sentence parent = null;
        for (Object o : scene.order) {
            if (((Sentence) o).children != null) parent = (Sentence) o;
        }
        Sentence child = (Sentence) parent.children.getFirst();
        // The repeat blank has the same owner id as its parent.
        assertEquals(parent.getOwner().getId(), child.getOwner().getId());

        // Setting only the parent's translation changes the child's text, so the child reads its
        // answer through the parent.
        parent.setTranslation("Zanzibar");
        assertEquals("Zanzibar", child.toString());
        String text = scene.describe();
        assertTrue(text, text.startsWith("In Farvardin you will travel to Zanzibar with "));
        assertTrue(text, text.endsWith("never leave Zanzibar in a hurry. "));

        // A part without its bucket field, text_type, goes into bucket 1.
        SQLiteDatabase db = new AlbalooDbHelper().getWritableDatabase();
        // The row is written with genreID 2 and read back below as the last OMEN scene.
        db.execSQL("INSERT INTO script(title, genreID, minPlayerNumber, maxPlayerNumber, minMustFilled, rawText)"
                + " VALUES (?,?,?,?,?,?)", new Object[]{"Short", 2, 2, 8, 1, "@Go to@#NULL_101#@now.@"});
        // Closed before scenes opens its own repository on the same data.
        db.close();
        Scene two = (Scene) scenes(Era.OMEN).getLast();
        Sentence place = (Sentence) two.order.iterator().next();
        assertEquals(1, two.order.findBucket(place));
        // The part #NULL_101# gives a sentence owned by id 101, in bucket 1.
        assertEquals(101, place.getOwner().getId());

        // A copy of a sentence whose id was never set keeps it unset, so it is no id-0 model.
        assertEquals(-999, ((Model) place.clone()).getId());
    }

    @Test
    public void shippedSentencesHaveFourVariablesAndAnOwner() {
        // findAll reads every shipped sentence row; 6 is the shipped count.
        SentenceMapper mapper = new SentenceMapper();
        LinkedList all = mapper.findAll();
        mapper.close();
        assertEquals(6, all.size());
        for (Object o : all) {
            // Fully qualified because this is the story Sentence, not the imported model.text
            // Sentence.
            com.mellalio.android.mobile.albaloo.story.Sentence s = (com.mellalio.android.mobile.albaloo.story.Sentence) o;
            assertEquals(4, s.variables.size());
            assertEquals(ConstantKind.SUBJECT, s.subject.state);
        }
    }

    @Test
    public void badRowsAreRejected() {
        // Both bad rows go in before either read, and each read fails on its own table: scenes on
        // the script row, findAll on the sentence row.
        SQLiteDatabase db = new AlbalooDbHelper().getWritableDatabase();
        // The part #1_NULL_999# names variable type 999, and the expected message names that id.
        db.execSQL("INSERT INTO script(title, genreID, minPlayerNumber, maxPlayerNumber, minMustFilled, rawText)"
                + " VALUES (?,?,?,?,?,?)", new Object[]{"Bad", 2, 2, 8, 3, "@Go to@#1_NULL_999#@now.@"});
        db.execSQL("INSERT INTO sentence(rawText) VALUES (?)", new Object[]{"@Nobody ;#101_1#102_1#103_1#104_1#"});
        db.close();

        assertEquals("Undefined variable type with ID: 999",
                failure(() -> scenes(Era.OMEN)).getMessage());
        assertEquals("Sentence with no Owner found in the database",
                failure(() -> new SentenceMapper().findAll()).getMessage());
    }

    @Test
    public void randomQuestionsArePaddedWithCopiesUpToTheCount() {
        QuestionRepository repo = new QuestionRepository();
        // Asks for 5 questions for speaker 101. The ids seen are exactly 1, 2 and 3, so the list
        // reaches 5 by repeating copies of those three.
        List questions = repo.findRandomQuestions(new Speaker(101, "Place"), 5);
        repo.close();
        assertEquals(5, questions.size());
        Set<Long> ids = new HashSet<>();
        // The set keeps each id once, so padded copies show as repeats of an id already there.
        for (Object q : questions) ids.add(((Model) q).getId());
        assertEquals(new HashSet<>(List.of(1L, 2L, 3L)), ids);
    }
}
