/*
 * Exercises the two-page scene picker, where page 0 holds genre buttons and page 1 lists the
 * scripts of the chosen genre. pick taps a genre, lets the main looper run what the tap posted,
 * then lays out the list tall enough that every row has a bound view holder to inspect. One test
 * follows the omen genre from its twelve rows to a pick that starts the preface screen and
 * finishes the picker. The other covers refused page changes, unavailable genres, the list cache
 * and back navigation.
 */
package com.mellalio.android.mobile.albaloo.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.mellalio.android.mobile.albaloo.R;
import com.mellalio.android.mobile.albaloo.game.GameManager;
import com.mellalio.android.mobile.albaloo.game.TurnPhase;
import com.mellalio.android.mobile.albaloo.story.Scene;

import java.util.LinkedList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The scene picker: genre page, script list, back steps and the pick that opens player setup. */
@RunWith(RobolectricTestRunner.class)
public class ScriptSelectorTest {
    ScriptSelectorActivity a;

    @Before
    public void open() {
        // Clears the shared manager so a list or scene left by an earlier test cannot leak in.
        GameManager.instance = null;
        a = Robolectric.buildActivity(ScriptSelectorActivity.class).setup().get();
    }

    private RecyclerView pick(int genreButton) {
        a.findViewById(genreButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView r = a.findViewById(R.id.id_recyclerview_list);
        // Without a measure and layout pass the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition returns null; 9000 pixels of height leaves room for all
        // of them.
        r.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 480, 9000);
        return r;
    }

    private void assertDrawable(int id, Drawable shown) {
        // getDrawable gives a new object on each call, so the check compares constant states,
        // which match when both come from the same resource.
        assertSame(a.getResources().getDrawable(id).getConstantState(), shown.getConstantState());
    }

    @Test
    public void omenListShowsMonthsAndPickOpensPreface() {
        assertEquals(0, a.pager.getCurrentItem());
        RecyclerView r = pick(R.id.id_genre_btn_omen);
        assertEquals(1, a.pager.getCurrentItem());
        assertEquals(12, r.getAdapter().getItemCount());
        int[] months = {R.drawable.img_genre_omen_farvardin, R.drawable.img_genre_omen_ordibehesht,
                R.drawable.img_genre_omen_khordad, R.drawable.img_genre_omen_tir, R.drawable.img_genre_omen_mordad,
                R.drawable.img_genre_omen_shahrivar, R.drawable.img_genre_omen_mehr, R.drawable.img_genre_omen_aban,
                R.drawable.img_genre_omen_azar, R.drawable.img_genre_omen_day, R.drawable.img_genre_omen_bahman,
                R.drawable.img_genre_omen_esfand};
        int[] seasons = {R.drawable.list_item_omen_spring, R.drawable.list_item_omen_summer,
                R.drawable.list_item_omen_fall, R.drawable.list_item_omen_winter};
        for (int i = 0; i < 12; i++) {
            View row = r.findViewHolderForAdapterPosition(i).itemView;
            ImageView icon = row.findViewById(R.id.id_recycler_image);
            assertEquals(View.VISIBLE, icon.getVisibility());
            assertDrawable(months[i], icon.getDrawable());
            // There are three months per season background: row 7 gives 7 / 3 = 2, the third
            // background.
            assertDrawable(seasons[i / 3], row.getBackground());
        }

        r.findViewHolderForAdapterPosition(3).itemView.performClick();
        Scene chosen = (Scene) GameManager.getInstance().currentList.get(3);
        assertSame(chosen, GameManager.getInstance().selectedScene);
        assertEquals("Tir omen", chosen.title);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PrefaceActivity.class.getName(), next.getComponent().getClassName());
        // The -1 default makes a missing extra fail instead of passing as zero.
        assertEquals(TurnPhase.PHASE_THREE - 1, next.getIntExtra("GameMode", -1));
        assertTrue(a.isFinishing());
    }

    @Test
    public void genrePageGuardsAndBackSteps() {
        a.pager.setCurrentItem(1);
        // Moving to the list page with no genre chosen is refused, and a toast explains why.
        assertEquals(0, a.pager.getCurrentItem());
        assertEquals(a.getString(R.string.str_genre_not_selected_err), ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.id_genre_btn_criminal).performClick();
        a.findViewById(R.id.id_genre_btn_sport).performClick();
        // Three toasts: the refused page change above plus one for each unavailable genre, neither
        // of which moves the pager or sets a category.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(a.getString(R.string.str_genre_not_available), ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.pager.getCurrentItem());
        assertFalse(a.session.hasCategory());

        RecyclerView r = pick(R.id.id_genre_btn_historic);
        assertEquals(1, a.pager.getCurrentItem());
        assertEquals(2, r.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            View row = r.findViewHolderForAdapterPosition(i).itemView;
            // Historic rows hide the image and share one background, unlike the omen rows.
            assertEquals(View.GONE, row.findViewById(R.id.id_recycler_image).getVisibility());
            assertDrawable(R.drawable.list_item_historic, row.getBackground());
        }

        LinkedList historic = a.session.currentList;
        // Back from the list returns to the genre page without closing the activity.
        a.onBackPressed();
        assertEquals(0, a.pager.getCurrentItem());
        assertFalse(a.isFinishing());
        // a genre picked again is served from the cache
        pick(R.id.id_genre_btn_historic);
        assertSame(historic, a.session.currentList);
        a.onBackPressed();
        // The first back leaves the list; the second, from the genre page, finishes the activity.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
