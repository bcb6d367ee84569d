/*
 * Guards the second page of the genre/script pager. Moving to it without a chosen category shows
 * an error toast and snaps back to page 0. Otherwise, the script adapter is pointed at the
 * session's current list and redrawn.
 */
package com.mellalio.android.mobile.albaloo.view;

import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.mellalio.android.mobile.albaloo.R;

final class GenrePageListener extends ViewPager.SimpleOnPageChangeListener {

    final ScriptSelectorActivity activity;

    GenrePageListener(ScriptSelectorActivity activity) { this.activity = activity; }

    @Override
    public final void onPageSelected(int pageNum) {
        if(pageNum==1) {
            if(!activity.session.hasCategory()) {
                // The toast is built on the first failed attempt and reused on later ones.
                if (activity.toast == null) {
                    activity.toast = Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.str_genre_not_selected_err), Toast.LENGTH_SHORT);
                }
                activity.toast.show();
                activity.pager.setCurrentItem(0);
            }
            else {
                 // reload scripts for 2nd pager
                activity.scriptAdapter.scripts = activity.session.currentList;
                activity.scriptAdapter.notifyDataSetChanged();
            }
        }
    }
}
