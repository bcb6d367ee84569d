/*
 * Lets the player pick a story scene by genre before a scene-mode game. A ViewPager holds the
 * genre grid and the scene list. The historic and omen buttons have their own listeners, while
 * criminal and sport share one listener for unavailable genres. A tap on a scene stores it in
 * GameManager and opens PrefaceActivity in scene mode. The GameManager singleton is cleared on
 * create and when backing out from the first page.
 */
package com.mellalio.android.mobile.albaloo.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.mellalio.android.mobile.albaloo.R;
import com.mellalio.android.mobile.albaloo.game.GameManager;
import com.mellalio.android.mobile.albaloo.game.TurnPhase;
import com.mellalio.android.mobile.albaloo.helpers.listview.ItemClickListener;
import com.mellalio.android.mobile.albaloo.helpers.listview.ScriptListAdapter;
import com.mellalio.android.mobile.albaloo.story.Scene;

import java.util.LinkedList;

public class ScriptSelectorActivity extends BaseActivity implements ItemClickListener {
    GameManager session;
    Toast toast;
    RecyclerView scriptList;
    ViewPager pager;
    ScriptListAdapter scriptAdapter;

    @Override
    public void onBackPressed() {
        // Back on the first page leaves the screen and drops the GameManager singleton. On any
        // later page, it moves one page back instead.
        if (pager.getCurrentItem() == 0) {
            super.onBackPressed();
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
            GameManager.instance = null;
        } else {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_script_selector);

        // Cleared before getInstance so each visit starts from a new GameManager.
        GameManager.instance = null;
        session = GameManager.getInstance();
        pager = (ViewPager) this.findViewById(R.id.pager);
        GenrePagerAdapter pageAdapter = new GenrePagerAdapter(this, R.id.id_genre_grid, R.id.id_recyclerview_list);
        pager.setAdapter(pageAdapter);
        pager.setOnPageChangeListener(new GenrePageListener(this));

        findViewById(R.id.id_genre_btn_historic).setOnClickListener(new HistoricClickListener(this));
        findViewById(R.id.id_genre_btn_omen).setOnClickListener(new OmenClickListener(this));

        GenreUnavailableListener unavailableListener = new GenreUnavailableListener(this);
        findViewById(R.id.id_genre_btn_criminal).setOnClickListener(unavailableListener);
        findViewById(R.id.id_genre_btn_sport).setOnClickListener(unavailableListener);

        scriptList = (RecyclerView) this.findViewById(R.id.id_recyclerview_list);
        scriptList.setHasFixedSize(true);

        // Built over session.currentList, and reports taps to onItemClick through
        // itemClickListener.
        scriptAdapter = new ScriptListAdapter(this, session.currentList);
        scriptAdapter.itemClickListener = this;
        scriptList.setAdapter(scriptAdapter);
        scriptList.setLayoutManager(new LinearLayoutManager(this));
        scriptList.setItemAnimator(new android.support.v7.widget.DefaultItemAnimator());
    }

    @Override
    public final void onItemClick(int position) {
        // The tapped position indexes the cached list for the current category, so that list must
        // match the rows the adapter shows.
        session.selectedScene = (Scene) ((LinkedList) session.cache.get(session.category)).get(position);
        // Without a selected scene the click does nothing.
        if (session.hasProgress()) {
            Intent intent = new Intent(this, PrefaceActivity.class);
            // PHASE_THREE - 1 is the encoded mode that PrefaceActivity reads back through
            // TurnPhase.fromCode.
            intent.putExtra("GameMode", TurnPhase.PHASE_THREE - 1);
            startActivity(intent);
            // Finishing means going back from the preface does not return here.
            finish();
        }
    }
}
