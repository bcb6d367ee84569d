/*
 * Name callback for one player slot. A non-blank name, with its digits converted to Persian ones,
 * replaces the entry at the stored position and the adapter is refreshed; blank input leaves the
 * list as it was.
 */
package com.mellalio.android.mobile.albaloo.view;

import com.mellalio.android.mobile.albaloo.helpers.AppUtils;

final class PrefaceNameListener implements NameCallback {

    final PrefaceActivity activity;
    final int position;

    PrefaceNameListener(PrefaceActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onNameEntered(String name) {
        if(!AppUtils.isBlank(name)) {
            activity.players.setNotifying(this.position, AppUtils.toPersianDigits(name));
            activity.playerAdapter.notifyDataSetChanged();
            // During the showcase, the tour moves on to the remove step once the name is set.
            if(activity.inShowcase) {
                // The state is changed before updateShowcase so the showcase reads the new step.
                activity.state = PrefaceState.REMOVE_PLAYER;
                activity.updateShowcase();
            }
        }
    }
}
