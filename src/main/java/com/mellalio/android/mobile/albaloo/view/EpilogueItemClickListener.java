/*
 * Keeps the session's per-item check flags and its all-checked flag in step with taps on the
 * choice list. The tapped view's state is mirrored into the list and compared with the session
 * entry; only a change touches the session, but the summary is refreshed on every tap.
 */
package com.mellalio.android.mobile.albaloo.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import com.mellalio.android.mobile.albaloo.game.GameSession;

import java.util.Iterator;

final class EpilogueItemClickListener implements AdapterView.OnItemClickListener {

    final EpilogueActivity activity;

    EpilogueItemClickListener(EpilogueActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        boolean isChecked = ((CheckedTextView) view).isChecked();

        activity.choiceList.setItemChecked(position, isChecked);

        // modify session parameters
        GameSession session = activity.session;

        // The stored entry is unboxed here, so a null at this position would throw; an unchanged
        // state skips the update.
        if(((Boolean) session.checkedItems.get(position)).booleanValue()!=isChecked) {
            // change the selected property
            session.checkedItems.set(position, isChecked);
            // check if "all" checked
            if(isChecked) {
                // The scan stops at the first false. For example, flags true, false, true with
                // position 1 now set to true give all equal to true.
                boolean all = true;

                Iterator<Boolean> iter = session.checkedItems.iterator();
                // check all checkables
                while(iter.hasNext()) {
                    // if any unchecked, break
                    if (!iter.next()) {
                        all = false;
                        break;
                    }
                }

                session.allChecked = all;
            }
            else {
                // Unchecking any item clears the flag without a scan.
                session.allChecked = false;
            }
        }

        // update summary info
        activity.updateSummary();
    }
}
