/*
 * ArrayAdapter that builds each row from the listrow_text layout and shows the item at that
 * position as the row's text.
 */
package com.mellalio.android.mobile.albaloo.helpers.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mellalio.android.mobile.albaloo.R;

import java.util.List;

// Plain text rows for a list view, without a picture.
public final class TextRowAdapter extends ArrayAdapter {
    private List items;

    private Context context;

    public TextRowAdapter(Context context, List items) {
        // getView below inflates its own layout instead of using the resource id passed here.
        super(context, -1, items);
        this.items = items;
        this.context=context;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater =
                        (LayoutInflater) context.getSystemService(
                                Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call, and convertView is not reused.
        View rowView = inflater.inflate(R.layout.listrow_text,parent, false);
        TextView textView = (TextView) rowView.findViewById(R.id.rowTextView);
        // Items must be CharSequence values, since each one is cast before being shown.
        textView.setText((CharSequence) items.get(position));

        return rowView;
    }

}
