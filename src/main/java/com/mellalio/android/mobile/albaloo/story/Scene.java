package com.mellalio.android.mobile.albaloo.story;

import com.mellalio.android.mobile.albaloo.game.IndexedBucketList;
import com.mellalio.android.mobile.albaloo.model.Model;
import com.mellalio.android.mobile.albaloo.model.text.Label;
import com.mellalio.android.mobile.albaloo.model.text.Sentence;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * A Scene keeps its parts in elements, and keeps its variable Sentences again in order, grouped by bucket
 * index.
 */
public final class Scene extends Model implements Narrative, Cloneable {
    public int rank = 1;
    public boolean enabled = true;
    public Sentence gate = null;
    private Era kind;
    public String title;
    public int maxPlayerNumber;
    public int minPlayerNumber;
    public int minMustFilled;
    /* {@link LinkedList} of models that implement {@link Label} */
    private LinkedList elements;
    public IndexedBucketList order;

    public Scene(long id, LinkedList elements, IndexedBucketList order, String title, Era kind, int minPlayerNumber, int maxPlayerNumber, int minMustFilled) {
        this.setId(id);
        this.elements = elements;
        this.order = order;
        this.title = title;
        this.kind = kind;
        this.maxPlayerNumber = maxPlayerNumber;
        this.minPlayerNumber = minPlayerNumber;
        this.minMustFilled = minMustFilled;
    }

    @Override
    public boolean isReady() {
        // Ready only while enabled and either no gate is set or the gate has no translation yet.
        return enabled && (gate == null || !gate.hasTranslation());
    }

    @Override
    public Iterator elementIterator() {
        // Iteration walks the bucket list, not elements, so it yields only what order holds.
        return this.order.iterator();
    }

    @Override
    public Object clone() {
        return new Scene(this);
    }

    /**
     * Copy constructor. rank, enabled and gate are not copied, so the copy starts with rank 1,
     * enabled and no gate.
     */
    private Scene(Scene origin) {
        super(origin);

        this.kind = origin.kind;

        // this is string which is immutable so keeping reference is fine
        this.title = origin.title;

        this.minPlayerNumber = origin.minPlayerNumber;
        this.maxPlayerNumber = origin.maxPlayerNumber;
        this.minMustFilled = origin.minMustFilled;

        // Creating new priority list
        this.elements = new LinkedList();
        this.order = new IndexedBucketList();

        // Copying elements from origin list
        for (int i = 0; i < origin.elements.size(); ++i) {
            // Every element is cloned, and each cloned variable Sentence goes into the same bucket
            // index its original held.
            Label originSubElement = (Label) origin.elements.get(i);
            Label subElement = (Label) originSubElement.clone();

            this.elements.add(subElement);

            if (subElement instanceof Sentence) {
                // The lookup uses the original element because origin.order holds the origin's
                // instances, not the clones.
                int oldIndex = origin.order.findBucket((Sentence) originSubElement);

                if (oldIndex == -1) {
                    throw new RuntimeException("Element cannot be found in the Priority list");
                }

                this.order.addToBucket((Sentence) subElement, oldIndex);
            }
        }
    }

    @Override
    public String describe() {
        // Each element is followed by one space, so two elements give "a b " with a trailing
        // space.
        StringBuilder builder = new StringBuilder();
        for (Object element : this.elements) {
            builder.append(element.toString()).append(" ");
        }

        return builder.toString();
    }
}
