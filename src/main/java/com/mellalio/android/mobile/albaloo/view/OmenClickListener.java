/*
 * Selects the omen era. The session category and the adapter's script type are set together, the
 * list gets that era's background, and the pager moves to page 1, where the page listener now
 * finds a category set.
 */
package com.mellalio.android.mobile.albaloo.view;

import android.view.View;

import com.mellalio.android.mobile.albaloo.R;
import com.mellalio.android.mobile.albaloo.story.Era;

final class OmenClickListener implements View.OnClickListener {

    final ScriptSelectorActivity activity;

    OmenClickListener(ScriptSelectorActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.session.setCategory(Era.OMEN);
        activity.scriptAdapter.scriptType = Era.OMEN;

        activity.scriptList.setBackground(activity.getResources().getDrawable(R.drawable.bg_genre_omen));

        activity.pager.setCurrentItem(1);
    }
}
