/*
 * Int codes 1 to 3. GameDataTest expects each shipped sentence's subject to hold SUBJECT.
 */
package com.mellalio.android.mobile.albaloo.model.text;

/**
 * Kinds of Scored constant.
 */
public final class ConstantKind {

	protected ConstantKind() {

	}

	public static final int DEFAULT = 1;
	public static final int SUBJECT = 2;
	public static final int TRANSLATED = 3;
}
