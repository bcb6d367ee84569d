/*
 * Callback that ScriptViewHolder calls with the bound row position on click.
 */
package com.mellalio.android.mobile.albaloo.helpers.listview;

public interface ItemClickListener {
    void onItemClick(int position);
}
