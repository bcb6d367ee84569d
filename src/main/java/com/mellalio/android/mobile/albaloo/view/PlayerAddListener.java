/*
 * Handles a name entered in the add-player dialog. Blank input is ignored. Otherwise the name is
 * added with its digits converted to Persian, and the list is refreshed. During the tour, this
 * step moves on to editing.
 */
package com.mellalio.android.mobile.albaloo.view;

import com.mellalio.android.mobile.albaloo.helpers.AppUtils;

final class PlayerAddListener implements NameCallback {
    final PrefaceActivity activity;

    PlayerAddListener(PrefaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNameEntered(String name) {
        if (!AppUtils.isBlank(name)) {
            activity.players.addAndNotify(AppUtils.toPersianDigits(name));
            activity.playerAdapter.notifyDataSetChanged();
            if(activity.inShowcase) {
                activity.state = PrefaceState.EDIT_PLAYER;
                activity.updateShowcase();
            }
        }
    }
}
