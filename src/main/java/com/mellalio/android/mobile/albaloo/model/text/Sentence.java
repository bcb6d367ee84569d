/*
 * Text unit owned by a speaker, with an optional translation and a list of child sentences.
 * Setting a translation pushes it down to every descendant. toString shows the translation when it
 * is not blank, else the label text.
 */
package com.mellalio.android.mobile.albaloo.model.text;

import com.mellalio.android.mobile.albaloo.helpers.AppUtils;

import java.util.LinkedList;

public class Sentence extends Label {

    protected Speaker owner;
    protected String translation;
    public LinkedList children;

    /**
     * The owner is cloned and the children are rebuilt from AppUtils.cloneAll; the source's owner
     * must be non-null.
     */
    public Sentence(Sentence s) {
        super(s);
        owner = (Speaker) s.owner.clone();
        translation = s.translation;

        if(s.children != null)
            children = new LinkedList(AppUtils.cloneAll(s.children));
    }

	public Sentence(Speaker owner) {
        super("");
        this.owner = owner;
	}

    /**
     * Goes through Label(), giving id 0 and null text, whereas Sentence(Speaker) leaves the id
     * unset and the text empty.
     */
    public Sentence(Speaker owner, byte marker) {
        super();
        this.owner = owner;
    }

    public Sentence(String word, Speaker owner) {
        super(word);
        this.owner = owner;
    }

    public final void setTranslation(String text) {
        translation = text;

        if(children != null && children.size() > 0)
            for (Object child : children)
                ((Sentence) child).setTranslation(text);
    }

    public final Speaker getOwner() { return this.owner; }

    public final boolean hasTranslation() { return !AppUtils.isBlank(translation); }

    @Override
    public Object clone() {
        return new Sentence(this);
    }

    @Override
    public String toString() {
        return !AppUtils.isBlank(translation) ? translation : super.toString();
    }
}
