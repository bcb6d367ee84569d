package com.mellalio.android.mobile.albaloo.view;

import android.view.DragEvent;
import android.view.View;

final class EpilogueDragListener implements View.OnDragListener {

    final EpilogueActivity activity;
    final View placeholder;

    EpilogueDragListener(EpilogueActivity activity, View placeholder) {
        this.activity = activity;
        this.placeholder = placeholder;
    }

    @Override
    public final boolean onDrag(View view, DragEvent event) {
        switch(event.getAction()) {
            // Accepting the start is what makes this view receive the drop and the drag's end.
            case DragEvent.ACTION_DRAG_STARTED:
                return true;
            // Both a drop and the end of any drag restore the placeholder, so a drag released off
            // target still shows it. Returning true accepts the event.
            case DragEvent.ACTION_DROP:
            case DragEvent.ACTION_DRAG_ENDED:
                // show the placeholder again
                placeholder.setVisibility(View.VISIBLE);
                return true;
        }
        return false;
    }
}
