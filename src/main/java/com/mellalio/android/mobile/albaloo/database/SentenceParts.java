/*
 * Holder that SentenceMapper fills with itself, the owner, the variable list and the ordered
 * fragment list before building the story sentence; the fields are package-visible and hold the
 * lists passed in, not copies.
 */
package com.mellalio.android.mobile.albaloo.database;

import com.mellalio.android.mobile.albaloo.model.text.Scored;
import com.mellalio.android.mobile.albaloo.model.text.Sentence;

import java.util.List;

// This class will help in some mapping processes.

final class SentenceParts {

	final SentenceMapper mapper;
	Scored owner;

	List<Sentence> variables;
	List parts;

	public SentenceParts(SentenceMapper mapper, Scored owner,
						 List<Sentence> variables, List parts) {

		this.mapper = mapper;
		this.owner = owner;
		this.variables = variables;
		this.parts = parts;
	}
}
