/*
 * Holds one script row's title and icon views. It turns touches on the row into a pressed tint and
 * turns clicks into a position callback through the adapter's itemClickListener.
 */
package com.mellalio.android.mobile.albaloo.helpers.listview;

import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellalio.android.mobile.albaloo.R;
import com.mellalio.android.mobile.albaloo.helpers.AppUtils;

public final class ScriptViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {

    final View itemView;
    final TextView titleText;
    final ImageView iconImage;
    /**
     * Written by the adapter on every bind; a click reports whatever value was stored last.
     */
    int position;
    final ScriptListAdapter adapter;

    public ScriptViewHolder(ScriptListAdapter scriptListAdapter, View itemView) {
        super(itemView);
        this.adapter = scriptListAdapter;
        this.itemView = itemView;
        titleText = (TextView) this.itemView.findViewById(R.id.id_recycler_text);
        iconImage = (ImageView) this.itemView.findViewById(R.id.id_recycler_image);
    }

    @Override
    public final void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position);
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                AppUtils.playTap();
                // Darken the row while it is pressed
                view.getBackground().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                view.invalidate();
                break;
            }
            // UP and CANCEL fall through to OUTSIDE, so all three clear the tint set on DOWN.
            case MotionEvent.ACTION_UP: {
            }
            case MotionEvent.ACTION_CANCEL: {
            }
            case MotionEvent.ACTION_OUTSIDE: {
                view.getBackground().clearColorFilter();
                view.invalidate();
                break;
            }
        }
        // Returning false leaves the event unconsumed, so the view's click handling still runs.
        return false;
    }
}
