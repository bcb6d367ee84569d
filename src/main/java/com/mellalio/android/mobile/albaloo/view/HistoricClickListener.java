/*
 * Selects the historic era. The session category and the adapter's script type are set together so
 * they agree, then the list gets that era's background and the pager moves to page 1, where the
 * page listener now finds a category.
 */
package com.mellalio.android.mobile.albaloo.view;

import android.view.View;

import com.mellalio.android.mobile.albaloo.R;
import com.mellalio.android.mobile.albaloo.story.Era;

final class HistoricClickListener implements View.OnClickListener {

    final ScriptSelectorActivity activity;

    HistoricClickListener(ScriptSelectorActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.session.setCategory(Era.HISTORIC);
        activity.scriptAdapter.scriptType = Era.HISTORIC;

        activity.scriptList.setBackground(activity.getResources().getDrawable(R.drawable.bg_genre_historic));

        activity.pager.setCurrentItem(1);
    }
}
