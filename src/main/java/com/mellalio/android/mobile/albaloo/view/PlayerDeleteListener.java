/*
 * Removes swiped-away players from the preface list.
 */
package com.mellalio.android.mobile.albaloo.view;

import com.mellalio.android.mobile.albaloo.helpers.listview.DismissCallback;

final class PlayerDeleteListener implements DismissCallback {
    final PrefaceActivity activity;

    PlayerDeleteListener(PrefaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(int[] positions) {
        // During the tour, swipes are ignored until the tour reaches the remove-player step.
        // Outside the tour, they always delete.
        if (!activity.inShowcase || activity.state == PrefaceState.REMOVE_PLAYER) {
            for (int position : positions) {
                activity.players.removeAndNotify(activity.playerAdapter.getItem(position));
            }
            // One refresh after all removals rather than one per item.
            activity.playerAdapter.notifyDataSetChanged();

            if (activity.inShowcase) {
                // A removal during the tour moves it on to the start-button step.
                activity.state = PrefaceState.START_BUTTON;
                activity.updateShowcase();
            }
        }
    }
}
