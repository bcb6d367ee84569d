/*
 * Builds a sentence model from one row of the sentence table by parsing its rawText column, a
 * "#"-separated list of tag parts and typed variable parts. Tag parts become Tag fragments, and
 * variable parts are resolved through VariableTypeMapper into the owner or into Sentence
 * variables, all kept in text order. The result bundles the row id, the variables, the owner and
 * the fragments, and a row with no owner part is rejected.
 */
package com.mellalio.android.mobile.albaloo.database;

import android.database.Cursor;

import com.mellalio.android.mobile.albaloo.helpers.AppUtils;
import com.mellalio.android.mobile.albaloo.model.Model;
import com.mellalio.android.mobile.albaloo.model.text.ConstantKind;
import com.mellalio.android.mobile.albaloo.model.text.Scored;
import com.mellalio.android.mobile.albaloo.model.text.Speaker;
import com.mellalio.android.mobile.albaloo.model.text.Tag;
import com.mellalio.android.mobile.albaloo.model.text.Sentence;

import java.util.LinkedList;
import java.util.List;

public final class SentenceMapper extends BaseRepository {

	@Override
	protected final Model mapCursor(Cursor cursor) {

		// Column 1 is rawText, as listed in getColumns; for example "@Hi@#0_1#3_2" gives the tag
		// "Hi" (first and last character stripped), then the owner, then one variable of type 3.
		final String[] parts = cursor.getString(1).split("#");

		Scored owner = null;
		final List<Sentence> variables = new LinkedList<Sentence>();
		final List sentenceFragments = new LinkedList();

		final VariableTypeMapper variableTypeMapper = new VariableTypeMapper();

		int variableTypeId;

		for (String rawPart : parts) {

			if (AppUtils.isBlank(rawPart)) {
				continue;
			}

			if (rawPart.startsWith("@")) {

				sentenceFragments.add(new Tag(rawPart.substring(1, rawPart.length() - 1)));

			}
			else {

				// A non-tag part must hold two numbers joined by "_"; otherwise parseInt or the
				// index access throws and the whole row fails to map.
				final String[] rawPartParts = rawPart.split("_");

				variableTypeId = Integer.parseInt(rawPartParts[0]);
				// The second number is only checked to be numeric.
				Integer.parseInt(rawPartParts[1]);

				if (variableTypeId == 0) {
					// Type id 0 marks the owner of the sentence.
					owner = new Scored(ConstantKind.SUBJECT);
					// If several owner parts appear, each is added as a fragment but only the last
					// one is kept as the owner.
					sentenceFragments.add(owner);
				}
                else {

					final Speaker type = (Speaker) variableTypeMapper.findById(variableTypeId);

					if (type != null) {
						final Sentence variable = new Sentence(type);
						variables.add(variable);
						sentenceFragments.add(variable);

					}
                    else {
						throw new RuntimeException("Cannot find variable type with id: " + variableTypeId);
					}
				}
			}
		}

		variableTypeMapper.close();

		if (owner != null) {

			final SentenceParts sentenceParts = new SentenceParts(this, owner, variables, sentenceFragments);

			return new com.mellalio.android.mobile.albaloo.story.Sentence(cursor.getLong(0), sentenceParts.variables, sentenceParts.owner, sentenceParts.parts);
		}
        else {
			throw new RuntimeException("Sentence with no Owner found in the database");
		}
	}

	@Override
	protected final String getTableName() {
		return "sentence";
	}

	@Override
	protected final String[] getColumns() {
		return new String[] {"id", "rawText"};
	}
}
