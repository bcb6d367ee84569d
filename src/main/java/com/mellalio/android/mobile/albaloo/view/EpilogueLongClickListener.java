package com.mellalio.android.mobile.albaloo.view;

import android.content.ClipData;
import android.view.View;

final class EpilogueLongClickListener implements View.OnLongClickListener {

    final EpilogueActivity activity;

    EpilogueLongClickListener(EpilogueActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        // create a new clip data in order to begin drag
        ClipData dragData  = ClipData.newPlainText("", "");
        // create our own shadow builder instance
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
        // The dragged view itself is passed as local state. Returning true consumes the long
        // click.
        v.startDrag(dragData, shadowBuilder, v, 0);

        return true;
    }
}
