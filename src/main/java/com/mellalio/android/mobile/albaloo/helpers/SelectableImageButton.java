/*
 * An ImageButton that listens to its own touches to give press feedback. On press it plays the
 * shared tap sound and darkens its image. On release, cancel or an outside touch it removes the
 * tint.
 */
package com.mellalio.android.mobile.albaloo.helpers;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

public class SelectableImageButton extends ImageButton implements ImageButton.OnTouchListener {
    public SelectableImageButton(Context context) {
        super(context);
        // Each constructor registers the button as its own touch listener, so the feedback works
        // however the view is created.
        setOnTouchListener(this);
    }

    public SelectableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    public SelectableImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                AppUtils.playTap();
                ImageButton view = (ImageButton) v;
                // 0x77000000 is a translucent black, and SRC_ATOP draws it only over the image's
                // non-transparent pixels.
                view.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                view.invalidate();
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                ImageButton view = (ImageButton) v;
                view.getDrawable().clearColorFilter();
                view.invalidate();
                break;
        }

        // Returning false leaves the event unconsumed, so the button's normal press and click
        // handling still run.
        return false;
    }
}
