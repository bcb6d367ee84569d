package com.mellalio.android.mobile.albaloo.story;

import com.mellalio.android.mobile.albaloo.model.Model;
import com.mellalio.android.mobile.albaloo.model.text.Label;
import com.mellalio.android.mobile.albaloo.model.text.Scored;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Composite Model
 */
public final class Sentence extends Model implements Narrative, Cloneable {
    public List variables;
    public Scored subject;
    /* {@link List} of models that implement {@link Label} */
    private List parts;

    public Sentence(long id, List variables, Scored subject, List parts) {
        this.setId(id);

        // A sentence needs exactly four variables; any other count throws before any field is set.
        if (variables.size() != 4) {
            throw new RuntimeException(String.format("Sentence with id %s" +
                    " must have %s variables", id, 4));
        }

        this.variables = variables;
        this.subject = subject;
        this.parts = parts;
    }

    @Override
    public boolean isReady() {
        // Ready while one variable still has no translation; false once all have one.
        Iterator variableIterator = variables.iterator();
        while (variableIterator.hasNext()) {
            com.mellalio.android.mobile.albaloo.model.text.Sentence v = (com.mellalio.android.mobile.albaloo.model.text.Sentence) variableIterator.next();

            if (!v.hasTranslation()) {
                return true;
            }
        }

        return false;
    }

    public Iterator elementIterator() {
        // Iterates only the variables, not the subject or other parts.
        return this.variables.iterator();
    }

    @Override
    public String describe() {
        StringBuilder builder = new StringBuilder();

        // Parts are concatenated with no separator.
        for (Object part : this.parts) {
            builder.append(part.toString());
        }

        return builder.toString();
    }

    @Override
    public Object clone() {
        return new Sentence(this);
    }

    /**
     * Clones this {@link Sentence}'s parts to a new {@link Sentence}
     *
     * @throws RuntimeException wrapping the original exception
     */
    private Sentence(Sentence origin) {
        // The clone constructor does not repeat the four-variable check.
        super(origin);

        try {
            // The subject is cloned once. Every Scored part then points to that same clone, so
            // parts and subject stay one object.
            this.subject = (Scored) origin.subject.clone();
            this.variables = new LinkedList();
            this.parts = new LinkedList();

            // Variables are collected in the order they appear in parts, not in origin.variables
            // order.
            Iterator partIterator = origin.parts.iterator();
            while (partIterator.hasNext()) {
                Label part = (Label) partIterator.next();
                // Checking out if part is a scored subject
                // There should be just one scored subject
                if (part instanceof Scored) {
                    // so a duplicate of former clone is inserted
                    this.parts.add(this.subject);

                } else if (part instanceof com.mellalio.android.mobile.albaloo.model.text.Sentence) {
                    // Variables are being cloned in the following line
                    Label clonedPart = (Label) part.clone();
                    this.parts.add(clonedPart);
                    this.variables.add(clonedPart);

                } else {
                    // Other parts are shared by reference
                    this.parts.add(part);

                }
            }

        } catch (Exception e1) {
            // Any failure, including CloneNotSupportedException, is rethrown unchecked with the
            // original as cause.
            throw new RuntimeException(e1);
        }
    }
}
