/*
 * Plays a whole two-player sentence game through the screens before each test, then checks the
 * epilogue screen that the game leads to. The setup uses FlowTest's static helpers in order. They
 * clear the singletons, build the preface and flow screens, and answer turns until the flow
 * finishes. The epilogue is then built from the intent that the flow started. Every test works on
 * that one epilogue activity, through its choice list, summary text, session flag and image strip.
 */
package com.mellalio.android.mobile.albaloo.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.mellalio.android.mobile.albaloo.R;
import com.mellalio.android.mobile.albaloo.game.TurnPhase;
import com.mellalio.android.mobile.albaloo.helpers.ImageSaver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The epilogue of a game played through the screens: its lines, the choice, the shared image. */
@RunWith(RobolectricTestRunner.class)
public class EpilogueTest {
    EpilogueActivity e;

    @Before
    public void playAGame() {
        // reset() is called by hand here because FlowTest's @Before does not run for this class.
        // Without it, builder, engine, manager or session objects left by another test would carry
        // into this game.
        new FlowTest().reset();
        FlowActivity f = FlowTest.flow(FlowTest.preface(TurnPhase.PHASE_TWO).get());
        FlowTest.playOut(f);
        // The epilogue is built from the exact intent that the finished flow fired, so it gets
        // whatever extras the flow attached. Idling the main looper lets posted layout work finish
        // before the tests read the list or the strip.
        e = Robolectric.buildActivity(EpilogueActivity.class, shadowOf(f).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String summary() {
        return ((TextView) e.findViewById(R.id.id_epilogue_summary)).getText().toString();
    }

    private void tapRow(int position) {
        // The row is looked up as a child by position, which only works while that row is laid
        // out; with two rows, both are.
        CheckedTextView row = (CheckedTextView) e.choiceList.getChildAt(position);
        e.choiceList.performItemClick(row, position, e.choiceList.getItemIdAtPosition(position));
    }

    private void tapImage(int position) {
        RecyclerView strip = e.findViewById(R.id.id_epilogue_images);
        // findViewHolderForAdapterPosition gives null for a holder that is not laid out, so this
        // helper relies on the idle done in setup.
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void tappingRowsChoosesTheLinesOfTheSummary() {
        assertEquals(2, e.choiceList.getCount());
        String first = (String) e.choiceList.getItemAtPosition(0), second = (String) e.choiceList.getItemAtPosition(1);
        // Both lines start checked, so the summary is the two items joined by a newline in list
        // order.
        assertTrue(e.choiceList.isItemChecked(0) && e.choiceList.isItemChecked(1));
        assertEquals(first + "\n" + second, summary());
        assertTrue(e.session.allChecked);

        tapRow(0);
        assertFalse(e.choiceList.isItemChecked(0));
        assertEquals(second, summary());
        assertFalse(e.session.allChecked);

        // With nothing checked an image tap writes no file and asks for a line.
        tapRow(1);
        assertEquals("", summary());
        // The file is deleted first, so a file left by an earlier test cannot make the "no file
        // written" check pass.
        File file = new File(ImageSaver.outputDir, "epilogue_0.jpg");
        file.delete();
        tapImage(0);
        assertFalse(file.exists());
        assertNull(shadowOf(e).getNextStartedActivity());
        assertEquals(e.getString(R.string.str_epilogue_nothing_checked), ShadowToast.getTextOfLatestToast());

        tapRow(0);
        assertFalse(e.session.allChecked);
        tapRow(1);
        assertTrue(e.session.allChecked);
        assertEquals(first + "\n" + second, summary());
    }

    @Test
    public void theSummaryHiddenWhileDraggedShowsAgainWhenTheDragEnds() {
        TextView summary = e.findViewById(R.id.id_epilogue_summary);
        summary.setVisibility(View.INVISIBLE);
        ViewGroup root = e.findViewById(android.R.id.content);
        // Only STARTED and ENDED are sent, with the summary as local state and no drop in between,
        // and the summary must still come back visible.
        for (int action : new int[] {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_ENDED}) {
            root.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(summary).build());
        }
        assertEquals(View.VISIBLE, summary.getVisibility());
    }

    @Test
    public void tappingAnImageSharesAJpegOfTheBackgroundsSize() throws Exception {
        tapImage(1);
        File file = new File(ImageSaver.outputDir, "epilogue_1.jpg");
        Bitmap image = BitmapFactory.decodeFile(file.getPath());
        Bitmap background = BitmapFactory.decodeResource(e.getResources(), e.imageIds[1]);
        byte[] bytes = Files.readAllBytes(file.toPath());
        // The first two bytes 0xFF 0xD8 are the JPEG start-of-image marker, which shows the
        // content is JPEG whatever the file is called.
        assertTrue((bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xD8);
        // The saved image is compared with the background resource at the same index, 1, so it
        // must be the background's full width and height.
        assertEquals(background.getWidth(), image.getWidth());
        assertEquals(background.getHeight(), image.getHeight());

        Intent chooser = shadowOf(e).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The send intent must carry a file Uri built from the saved file itself.
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
