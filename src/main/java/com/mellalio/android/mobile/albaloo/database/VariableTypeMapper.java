/*
 * Maps rows of the variableType table to Speaker objects, reading column 0 as the id and column 1
 * as typeName in getColumns order; SentenceMapper uses it to resolve variable type ids.
 */
package com.mellalio.android.mobile.albaloo.database;

import android.database.Cursor;

import com.mellalio.android.mobile.albaloo.model.Model;
import com.mellalio.android.mobile.albaloo.model.text.Speaker;

public final class VariableTypeMapper extends BaseRepository {

	@Override
	protected final Model mapCursor(Cursor cursor) {
		return new Speaker(cursor.getLong(0), cursor.getString(1));
	}

	@Override
	protected final String getTableName() {
		return "variableType";
	}

	@Override
	protected final String[] getColumns() {
		return new String[] {"id", "typeName"};
	}
}
