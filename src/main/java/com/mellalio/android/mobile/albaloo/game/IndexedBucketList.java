/*
 * Groups items into numbered buckets of LinkedLists held in a Hashtable and tracks the highest
 * index used. The constructor creates an empty bucket 1, and other buckets appear when addToBucket
 * first uses their index.
 */
package com.mellalio.android.mobile.albaloo.game;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;

public final class IndexedBucketList implements Cloneable, Iterable {

	private boolean hasGap;

	public int maxIndex = 1;
	public Hashtable buckets;

	public IndexedBucketList() {

		buckets = new Hashtable();
		buckets.put(maxIndex, new LinkedList<Object>());
	}

	@SuppressWarnings("rawtypes")
	public final int findBucket(Object item) {

		// Hashtable key order is unspecified, so an item in several buckets may not report the
		// lowest index; -1 means no bucket holds it.
		for (Enumeration e = buckets.keys(); e.hasMoreElements();) {

			final int index = (Integer) e.nextElement();

			final LinkedList<Object> bucket = (LinkedList<Object>) buckets
					.get(index);

			if (bucket.indexOf(item) >= 0) {
				return index;
			}
		}

		return -1;
	}

	@SuppressWarnings("unchecked")
	public final void addToBucket(Object item, int index) {

		// Raise the highest index; skipping one marks a gap.
		if (index > maxIndex) {

			if (index != maxIndex + 1) {
				hasGap = true;
			}

			maxIndex = index;
		}

		LinkedList list = (LinkedList) buckets.get(index);

		if (list == null) {
			list = new LinkedList();
			buckets.put(index, list);
		}

		list.add(item);
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	@Override
	public final Iterator iterator() {

		// Copies every bucket into one list, so the iterator is a snapshot in Hashtable order, not
		// index order.
		LinkedList items = new LinkedList();

		for (Iterator it = buckets.values().iterator(); it.hasNext();) {

			LinkedList bucket = (LinkedList) it.next();
			items.addAll(bucket);
		}

		return items.iterator();
	}
}
