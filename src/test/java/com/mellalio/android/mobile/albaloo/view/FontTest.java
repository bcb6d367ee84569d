/*
 * Checks that text views in screens using BaseActivity's font wrapper get the application
 * typeface. This holds both for normal layout inflation and when the inflater's Factory2 is asked
 * directly for a fully qualified class name.
 */
package com.mellalio.android.mobile.albaloo.view;

import static org.junit.Assert.*;

import android.content.res.XmlResourceParser;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellalio.android.mobile.albaloo.R;
import com.mellalio.android.mobile.albaloo.ThisApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

/** BaseActivity's font wrapper gives inflated text views the app typeface. */
@RunWith(RobolectricTestRunner.class)
public class FontTest {
    @Test
    public void inflatedTextViewsGetTheAppTypeface() throws Exception {
        AnimationActivity a = Robolectric.buildActivity(AnimationActivity.class).setup().get();
        assertNotNull(ThisApplication.getTypeface());
        TextView about = a.findViewById(R.id.id_animation_btn_about);
        assertSame(ThisApplication.getTypeface(), about.getTypeface());

        // A dotted name AppCompat's factory leaves alone is created by the font inflater itself.
        XmlResourceParser parser = a.getResources().getLayout(R.layout.listrow_text);
        // The parser is advanced to the first start tag so that the attribute set describes the
        // row layout's root element.
        while (parser.next() != XmlPullParser.START_TAG) { }
        ViewGroup parent = a.findViewById(android.R.id.content);
        // The dotted name "android.widget.TextView" goes straight to the Factory2 the activity
        // installed, with real attributes from a layout.
        View dotted = a.getLayoutInflater().getFactory2().onCreateView(parent, "android.widget.TextView",
                a, android.util.Xml.asAttributeSet(parser));
        // The view must be created against the activity itself as its context, as well as getting
        // the app typeface.
        assertSame(a, dotted.getContext());
        assertSame(ThisApplication.getTypeface(), ((TextView) dotted).getTypeface());
    }
}
