/*
 * Builds a fresh GameSession from the engine's answered items. sessionSentences and checkedItems
 * are parallel lists: index i of one belongs to index i of the other. The list shows those lines
 * with multiple choice, and checkedLines reads both lists by the same index to feed the summary
 * text and showImage. A horizontal strip of the three backgrounds sits below. showImage draws the
 * checked lines onto the background at a given position, saves a JPEG and opens a share chooser.
 * The summary and its box also get long-click and drag listeners.
 */
package com.mellalio.android.mobile.albaloo.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mellalio.android.mobile.albaloo.R;
import com.mellalio.android.mobile.albaloo.game.GameSession;
import com.mellalio.android.mobile.albaloo.game.engine.GameEngine;
import com.mellalio.android.mobile.albaloo.helpers.ImageSaver;
import com.mellalio.android.mobile.albaloo.helpers.TextImageRenderer;
import com.mellalio.android.mobile.albaloo.story.Narrative;

import java.util.LinkedList;
import java.util.List;

/**
 * The finished game's texts, one line each. The checked lines are drawn onto the background
 * tapped in the image strip, saved and offered to share.
 */
public class EpilogueActivity extends BaseActivity {
    /**
     * showImage indexes this array by position, so only positions 0 to 2 are valid, and the saved
     * file name uses the same number.
     */
    final int[] imageIds = {R.drawable.bg_epilogue_red, R.drawable.bg_epilogue_blue, R.drawable.bg_epilogue_green};
    int imageWidth, imageHeight;
    DisplayMetrics displayMetrics;
    ListView choiceList;
    GameSession session;
    private TextView summaryView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epilogue);

        displayMetrics = getResources().getDisplayMetrics();
        // Three square backgrounds side by side fill the strip.
        imageWidth = displayMetrics.widthPixels / 3;
        // Square tiles: a 1080-pixel-wide screen gives 360 by 360.
        imageHeight = imageWidth;

        // Every line of the finished game, all checked at first.
        GameSession.instance = null;
        // The instance is cleared first so getInstance does not hand back the previous game's
        // session and its lines.
        session = GameSession.getInstance();
        // Each answered item is cast to Narrative and gives one line through describe; an item of
        // another type throws ClassCastException.
        for (Object narrative : GameEngine.getInstance().getAnswered()) {
            session.sessionSentences.add(((Narrative) narrative).describe());
            session.checkedItems.add(Boolean.TRUE);
        }
        // Matches the all-true checkedItems just filled.
        session.allChecked = true;

        choiceList = (ListView) findViewById(R.id.id_epilogue_list);
        // Multiple-choice mode lets any number of rows be checked at once.
        choiceList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        choiceList.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, session.sessionSentences));
        // Checks every row, so the list's state starts in step with checkedItems by index.
        for (int i = 0; i < session.sessionSentences.size(); i++) {
            choiceList.setItemChecked(i, true);
        }
        choiceList.setOnItemClickListener(new EpilogueItemClickListener(this));

        summaryView = (TextView) findViewById(R.id.id_epilogue_summary);
        summaryView.setOnLongClickListener(new EpilogueLongClickListener(this));
        findViewById(R.id.id_epilogue_summary_box).setOnDragListener(new EpilogueDragListener(this, summaryView));

        RecyclerView imageStrip = (RecyclerView) findViewById(R.id.id_epilogue_images);
        imageStrip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imageStrip.setAdapter(new EpilogueImageAdapter(this));

        updateSummary();
    }

    /**
     * Reads both lists by index, so checkedItems must be at least as long as sessionSentences. An
     * empty session gives an empty list.
     */
    private List<String> checkedLines() {
        List<String> lines = new LinkedList<>();
        for (int i = 0; i < session.sessionSentences.size(); i++) {
            if ((Boolean) session.checkedItems.get(i)) {
                lines.add((String) session.sessionSentences.get(i));
            }
        }
        return lines;
    }

    final void updateSummary() {
        // Checked lines are joined by newlines, e.g. A and C checked out of A, B, C gives "A\nC".
        // With none checked the text is empty.
        summaryView.setText(TextUtils.join("\n", checkedLines()));
    }

    /**
     * Draws the checked lines onto the background at position, saves the JPEG and offers it to
     * share. With no line checked only a toast shows.
     */
    static void showImage(EpilogueActivity activity, int position) {
        List<String> lines = activity.checkedLines();
        // Nothing is drawn or saved when no line is checked.
        if (lines.isEmpty()) {
            Toast.makeText(activity, R.string.str_epilogue_nothing_checked, Toast.LENGTH_SHORT).show();
            return;
        }

        // A position outside 0 to 2 throws from the array index before anything is drawn.
        Bitmap background = BitmapFactory.decodeResource(activity.getResources(), activity.imageIds[position]);
        TextImageRenderer renderer = new TextImageRenderer(activity, background);
        // The lines are wrapped before they are drawn. The file name depends only on position, so
        // every image from one background uses the same name.
        Uri image = ImageSaver.save(renderer.drawLines(renderer.wrapLines(lines)), "epilogue_" + position + ".jpg");

        Intent share = new Intent(Intent.ACTION_SEND);
        // The MIME type matches the .jpg name, and EXTRA_STREAM carries the uri ImageSaver
        // returned.
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, image);
        // The chooser appears every time, so no default share target is picked silently.
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.str_epilogue_share_title)));
    }
}
