/*
 * Repository for the question table: each row becomes an Utterance whose variable type is loaded
 * by id through a VariableTypeMapper. findRandomQuestions draws up to count random questions of
 * one type. When fewer rows match, it pads the list with copies of questions already drawn until
 * the list holds count items.
 */
package com.mellalio.android.mobile.albaloo.database;

import android.database.Cursor;

import com.mellalio.android.mobile.albaloo.helpers.AppUtils;
import com.mellalio.android.mobile.albaloo.model.Model;
import com.mellalio.android.mobile.albaloo.model.Utterance;
import com.mellalio.android.mobile.albaloo.model.text.Speaker;

import java.util.LinkedList;

public final class QuestionRepository extends BaseRepository {

    protected String getTableName(){
        return "question";
    }
    protected String[] getColumns(){
        return new String[] { "id", "variableTypeID", "questionTitle" };
    }


    private static Utterance mapQuestion(Cursor cursor) {
        long id = cursor.getLong(0);
        long variableTypeID = cursor.getLong(1);
        // A separate mapper, with its own database helper, is opened and closed for every row that
        // is mapped.
        VariableTypeMapper variableTypeMapper = new VariableTypeMapper();
        Speaker variableType = (Speaker)variableTypeMapper.findById(variableTypeID);
        variableTypeMapper.close();
        String questionTitle = cursor.getString(2);

        Utterance question = new Utterance(id, variableType, questionTitle);

        return question;
    }
    protected Model mapCursor(Cursor cursor)
    {
        return mapQuestion(cursor);
    }

    public LinkedList findRandomQuestions(Speaker type, int count) {
        LinkedList<Utterance> list = new LinkedList<Utterance>();

        // A null type returns an empty list without running a query.
        if (type != null) {
            // Ordering by RANDOM() with count as the LIMIT returns up to count distinct rows in
            // random order.
            Cursor cursor = query("variableTypeID = ?", new String[] {String.valueOf(type.getId())}, "RANDOM()", Integer.toString(count));

            if (cursor != null) {
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    list.add(mapQuestion(cursor));
                    cursor.moveToNext();
                }

                cursor.close();

                // Example: count 5 with 2 matching rows adds 3 copies. Each copy is built from an
                // element chosen with AppUtils.randomUpTo over the current list, which includes
                // copies already added. With no matching rows the list stays empty.
                if (!(list.isEmpty()) && list.size() < count) {
                    int remaining = count - list.size();
                    for (int c=0; c<remaining; c++) {
                        Utterance question = list.get(AppUtils.randomUpTo(list.size() - 1));
                        list.add(new Utterance(question));
                    }
                }
            }
        }

        return list;
    }
}
