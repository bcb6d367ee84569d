package com.mellalio.android.mobile.albaloo.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.mellalio.android.mobile.albaloo.ThisApplication;

import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Renders text to an {@link Bitmap} image
 */
public final class TextImageRenderer {

    /**
     * Margins and gap are in pixels of the background bitmap.
     */
    private final float topMargin = 50;

    private final float sideMargin = 50;

    private final float lineGap = 15;

    private final String placeholder = "";

    // Private variables
    private Resources resources;
    private Bitmap background;
    private Paint paint;
    private int height;
    private int width;
    private float maxBlockHeight;
    private float lineHeight;
    private float maxLineWidth;

    /**
     * Output size is fixed to the background's size when the renderer is built.
     */
    public TextImageRenderer(Context context, Bitmap bg) {
        this.resources = context.getResources();

        this.background = bg;
        this.height = bg.getHeight();
        this.width = bg.getWidth();

        // Initializing paint that we need to draw later
        this.paint = new Paint();
        // Text size 120 matches the largest size wrapLines tries.
        this.paint.setTypeface(ThisApplication.getTypeface());
        this.paint.setTextSize(120);
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);

        // Using the font's height from ascent to descent plus the gap as the line height
        this.lineHeight = paint.descent() - paint.ascent() + this.lineGap;

        // For a 1080×1920 background, the usable width is 980 and the usable height is 1820.
        this.maxLineWidth = width - (this.sideMargin * 2);
        this.maxBlockHeight = this.height - (this.topMargin * 2);
    }

    /**
     * Draws with the paint's current text size, which is whatever size wrapLines last set.
     * lineHeight keeps the value measured at size 120.
     */
    public final Bitmap drawLines(List<String> lines) {
        Bitmap mutableBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap);

        // Drawing background image on canvas
        canvas.drawBitmap(this.background, 0, 0, null);
        // Preparing Y(height) index that we want to draw in
        // if it's lower than canvas height (bg height)
        // center lines between sided padding,
        // otherwise start drawing after top padding

        float blockHeight = lines.size() * lineHeight;
        // y is the baseline of the first line. With height 1000, lineHeight 100 and 5 lines, y =
        // (1000-500)/2+50 = 300. A block taller than maxBlockHeight starts at 100, and its lower
        // lines fall past the bottom edge.
        float y = blockHeight > this.maxBlockHeight ? ((this.height - this.maxBlockHeight) / 2) + this.topMargin : ((this.height - blockHeight) / 2) + this.topMargin;

        for (String l : lines) {
            // Lines are aligned to the right side
            float x = width - this.paint.measureText(l) - sideMargin;
            // Text is right-aligned: x = width - text width - sideMargin.
            canvas.drawText(l, x, y, paint);

            y += lineHeight;
        }

        return mutableBitmap;
    }

    /**
     * Tries sizes 120, 115, … 60 and stops at the first that fits. If none fits, it returns the
     * size-60 result with the paint left at 60. An empty input gives an empty list at size 120.
     */
    public final List<String> wrapLines(List<String> lines) {
        List<String> wrapped = null;
        // Starting from the largest text size
        // and shrinking it step by step
        int textSize = 120;

        // The loop stops below 58, so the last size tried is 60.
        while (textSize >= 58) {
            // We want to see if we can fit
            // current text size with predefined
            // line list
            paint.setTextSize(textSize);
            // Making a new {@link List}
            wrapped = new LinkedList<>();

            for (String s : lines) {
                // Measuring length of current line in pixels,
                // if it's fit just add it to final list
                float lineLen = paint.measureText(s);
                // The test is strict, so a line exactly maxLineWidth wide is still split.
                if (lineLen < maxLineWidth) {
                    wrapped.add(s);
                    continue;
                }
                // Pick each word of the line to build next level
                // of line combination
                StringTokenizer tokenizer = new StringTokenizer(s, " ");
                // Next possible line
                StringBuilder nextLine = new StringBuilder();
                // Weight of next bunch
                float nextLineWidth = 0;
                // Flag marking the first wrapped piece of the line
                boolean leadBreak = true;

                // The tokenizer drops repeated spaces. Each word gets one trailing space, which
                // counts toward the width and ends every wrapped line.
                while (tokenizer.hasMoreElements()) {
                    // Appending the separator back to the word
                    String word = tokenizer.nextElement().toString() + " ";
                    float length = paint.measureText(word);

                    if (length > maxLineWidth) {
                        throw new RuntimeException("Not implemented!");
                    } else if ((length + nextLineWidth) < maxLineWidth) {
                        // So far so good, next word is added and weighted
                        nextLine.append(word);
                        nextLineWidth += length;
                    } else {
                        if (leadBreak) {
                            wrapped.add("" + nextLine.toString());
                            leadBreak = false;
                        } else {
                            wrapped.add(nextLine.toString());
                        }

                        // Then reset nextLine and nextLineWidth to compose next possibility
                        nextLine = new StringBuilder(word);
                        // The word that overflowed starts the next line, and its width becomes the
                        // new running total.
                        nextLineWidth = length;
                    }
                }

                if (nextLine.length() != 0) {
                    if (leadBreak) {
                        wrapped.add("" + nextLine.toString());
                    } else {
                        wrapped.add(nextLine.toString());
                    }
                }
            }

            // The fit test is strict and uses the same height as maxBlockHeight, measured with
            // lineHeight from size 120.
            if (((wrapped.size()) * lineHeight) < this.height - (2 * this.topMargin)) {
                break;
            }

            // Steps of 5 keep the number of attempts to at most 13.
            textSize -= 5;
        }

        return wrapped;
    }
}
