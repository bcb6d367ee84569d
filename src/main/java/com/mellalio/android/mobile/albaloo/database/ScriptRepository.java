/*
 * Repository for the script table. Each row becomes a Scene by parsing its rawText into tags,
 * variable sentences grouped into buckets, dependent sentences and constants. parseScript splits
 * the text on '#' and treats each part by its type number. Type 0 makes a constant. A type of 101
 * or more loads a variable type by id and makes a bucketed sentence. Any other value attaches a
 * new sentence to an earlier variable sentence. findByGenre selects rows by the genre's ordinal.
 */
package com.mellalio.android.mobile.albaloo.database;

import android.database.Cursor;

import com.mellalio.android.mobile.albaloo.game.IndexedBucketList;
import com.mellalio.android.mobile.albaloo.helpers.AppUtils;
import com.mellalio.android.mobile.albaloo.model.Model;
import com.mellalio.android.mobile.albaloo.model.text.ConstantKind;
import com.mellalio.android.mobile.albaloo.model.text.Scored;
import com.mellalio.android.mobile.albaloo.model.text.Sentence;
import com.mellalio.android.mobile.albaloo.model.text.Speaker;
import com.mellalio.android.mobile.albaloo.model.text.Tag;
import com.mellalio.android.mobile.albaloo.story.Era;
import com.mellalio.android.mobile.albaloo.story.Scene;

import java.util.Hashtable;
import java.util.LinkedList;

public final class ScriptRepository extends BaseRepository {

    protected String getTableName(){
        return "script";
    }

    protected String[] getColumns() {
        return new String[] { "id", "title", "genreID", "minPlayerNumber", "maxPlayerNumber", "minMustFilled", "rawText" };
    }

    /**
     * Parts are separated by '#'. A part starting with '@' is a tag. Any other part has the fields
     * bucket_text_type, split on '_'; a part with only text_type goes into bucket 1.
     */
    private static ParsedScript parseScript(String rawScript) {

        // Every tag and sentence in the order its part appears in the text; this becomes the
        // Scene's parts.
        LinkedList scriptQueue = new LinkedList();
        // Only sentences of type 101 or more, in order of appearance; dependent parts refer to
        // them by 1-based position.
        LinkedList<Sentence> bare = new LinkedList<Sentence>();
        IndexedBucketList bindings = new IndexedBucketList();
        LinkedList<Scored> scores = new LinkedList<Scored>();

        String[] scriptParts = rawScript.split("#");
        VariableTypeMapper variableTypeMapper = new VariableTypeMapper();
        Hashtable<Integer,Speaker> variableTypesCache = new Hashtable<Integer, Speaker>();

        Sentence sentence;

        for (String scriptPart : scriptParts) {
            if (!AppUtils.isBlank(scriptPart)) {
                if (scriptPart.startsWith("@")) {
                    // Drops the leading '@' and the last character, so "@intro@" gives the tag
                    // "intro"; a part that is only "@" throws StringIndexOutOfBoundsException.
                    Tag tag = new Tag(scriptPart.substring(1, scriptPart.length()-1));
                    scriptQueue.add(tag);
                } else {
                    String[] sentenceParts = scriptPart.split("_");
                    // Example: "2_Hello_105" has three fields, giving bucket 2, text "Hello" and
                    // type 105. "Hello_105" has two fields and goes to bucket 1. A part with one
                    // field throws ArrayIndexOutOfBoundsException, and a non-numeric type or
                    // bucket throws NumberFormatException.
                    int variableTypeOrdinal = Integer.parseInt(sentenceParts[sentenceParts.length == 2 ? 1 : 2].trim());
                    String text = sentenceParts[sentenceParts.length == 2 ? 0 : 1];

                    int bucketId = sentenceParts.length == 2 ? 1 : Integer.parseInt(sentenceParts[0].trim());

                    if (variableTypeOrdinal == 0) {
                        // The part's text is not used for a constant; the constant goes to the
                        // constants list and the ordered queue but into no bucket.
                        sentence = new Scored(ConstantKind.DEFAULT);
                        Scored scored = (Scored)sentence;

                        scores.add(scored);
                    } else if(variableTypeOrdinal >= 101){
                        Speaker variableType = null;
                        // On a cache hit the cached type is cloned, so each sentence gets its own
                        // type instance.
                        if (!variableTypesCache.containsKey(variableTypeOrdinal)) {
                            variableType = (Speaker) variableTypeMapper.findById(variableTypeOrdinal);
                        } else {
                            variableType = (Speaker) variableTypesCache.get(variableTypeOrdinal).clone();
                        }

                        if (variableType == null) {
                            // An id with no row in the variable type table aborts the whole parse.
                            throw new RuntimeException("Undefined variable type with ID: " + variableTypeOrdinal);
                        }

                        // The literal text "NULL" selects the constructor that takes only the
                        // type.
                        sentence = text.equals("NULL") ?
                                new Sentence(variableType) :
                                new Sentence(text, variableType);

                        bare.add(sentence);
                        bindings.addToBucket(sentence, bucketId);
                    } else {
                        // Type numbers below 101 other than 0 are 1-based positions among the
                        // variable sentences seen so far, so type 2 refers to the second one. A
                        // position not yet reached, or a negative one, throws
                        // IndexOutOfBoundsException.
                        Sentence dependantSentenceParent = bare.get(variableTypeOrdinal - 1);
                        // The dependent sentence gets a clone of the parent's type, not the same
                        // instance.
                        Speaker variableType = (Speaker) dependantSentenceParent.getOwner().clone();
                        sentence = text.equals("NULL") ?
                                new Sentence(variableType) :
                                new Sentence(text, variableType);

                        if (sentence != dependantSentenceParent) {
                            // The parent's children list is created only when its first dependent
                            // arrives.
                            if (dependantSentenceParent.children == null) {
                                dependantSentenceParent.children = new LinkedList<Sentence>();
                            }

                            dependantSentenceParent.children.add(sentence);
                        }
                    }

                    scriptQueue.add(sentence);
                }
            }
        }

        // One mapper serves the whole parse and is closed once after every part is handled.
        variableTypeMapper.close();

        // The bare list is not kept; it exists only to resolve dependent references while parsing.
        ParsedScript script = new ParsedScript(scriptQueue, bindings, scores);

        return script;
    }

    private static Scene mapScript(Cursor cursor) {
        long id = cursor.getLong(0);
        String title = cursor.getString(1);
        long genreID = cursor.getLong(2);
        // genreID is stored as a long and narrowed to int for Era.fromCode.
        Era genre = Era.fromCode((int)genreID);
        int minPlayerNumber = cursor.getInt(3);
        int maxPlayerNumber = cursor.getInt(4);
        int minMustFilled = cursor.getInt(5);
        String rawScript = cursor.getString(6);

        ParsedScript parsedScript = parseScript(rawScript);

        Scene script = new Scene(id, parsedScript.parts, parsedScript.variables, title, genre, minPlayerNumber, maxPlayerNumber, minMustFilled);
        return script;
    }
    protected Model mapCursor(Cursor cursor)
    {
        return mapScript(cursor);
    }

    public LinkedList findByGenre(Era genre) {
        LinkedList<Scene> list = null;
        // Rows are matched by the genre's ordinal, so the stored genreID values must be Era
        // ordinals for this filter to find them.
        Cursor cursor = query("genreID = ?", new String[] {
                String.valueOf(genre.ordinal())
        }, null, null);

        if (cursor != null) {
            list = new LinkedList<Scene>();

            cursor.moveToFirst();

            // looping through all rows and adding to list
            while (!cursor.isAfterLast()) {
                list.add(mapScript(cursor));
                cursor.moveToNext();
            }

            cursor.close();
        }

        // Null only when query returns null; otherwise a list, empty when no script has that
        // genre.
        return list;
    }
}
