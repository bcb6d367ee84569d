/*
 * Click handler for a genre that cannot be chosen. It only shows a short toast and leaves the
 * session's category and the pager page unchanged.
 */
package com.mellalio.android.mobile.albaloo.view;

import android.view.View;
import android.widget.Toast;

import com.mellalio.android.mobile.albaloo.R;

final class GenreUnavailableListener implements View.OnClickListener {

    final ScriptSelectorActivity activity;

    GenreUnavailableListener(ScriptSelectorActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        Toast.makeText(activity, R.string.str_genre_not_available, Toast.LENGTH_SHORT).show();
    }
}
