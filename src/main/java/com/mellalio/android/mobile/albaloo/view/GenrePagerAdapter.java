/*
 * Pager adapter whose pages are views already inside the container, found by the IDs given at
 * construction rather than inflated. The page count is the number of IDs.
 */
package com.mellalio.android.mobile.albaloo.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class GenrePagerAdapter extends PagerAdapter {

    final ScriptSelectorActivity activity;

    private int[] pageIds;

    public GenrePagerAdapter(ScriptSelectorActivity activity, int... pageIds) {
        this.activity = activity;
        this.pageIds = pageIds;
    }

    @Override
    public final int getCount() { return pageIds.length; }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return container.findViewById(pageIds[position]);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity, because instantiateItem returns the view itself as the
        // page key.
        return object instanceof View && view==object;
    }
}
