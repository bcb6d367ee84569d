/*
 * Opens PlayerNameDialog filled with the long-pressed player's name, with a PrefaceNameListener
 * tied to that position. During the tour, this works only at the edit-player step.
 */
package com.mellalio.android.mobile.albaloo.view;

import android.view.View;
import android.widget.AdapterView;

final class PrefaceLongClickListener implements AdapterView.OnItemLongClickListener {
    final PrefaceActivity activity;

    PrefaceLongClickListener(PrefaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (!activity.inShowcase || activity.state == PrefaceState.EDIT_PLAYER) {
            //Pop open dialog to modify an existing player
            activity.playerDialog = new PlayerNameDialog(activity, (String) activity.players.get(position));
            activity.playerDialog.callback = new PrefaceNameListener(activity, position);
            activity.playerDialog.show();
        }
        // Returns true in every case, so the long press is consumed even when the tour blocks
        // editing.
        return true;
    }
}
