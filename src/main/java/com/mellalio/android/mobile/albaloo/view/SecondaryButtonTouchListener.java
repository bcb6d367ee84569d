/*
 * Gives the secondary button a pressed look by swapping its image with the activity's spare
 * drawable on press and again on release; the press also plays the tap sound.
 */
package com.mellalio.android.mobile.albaloo.view;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class SecondaryButtonTouchListener implements View.OnTouchListener {

    final AnimationActivity activity;

    SecondaryButtonTouchListener(AnimationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ImageButton button = (ImageButton) view;
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.tapSound.start();
                // falls through to swap the drawable
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // This is a swap: down puts the spare (pressed) image on the button and keeps the
                // normal one in the field, and up reverses that. Returning false lets other
                // handlers still receive the event.
                Drawable drawable = button.getDrawable();
                button.setImageDrawable(activity.secondaryDrawable);
                activity.secondaryDrawable = drawable;
        }
        return false;
    }
}
