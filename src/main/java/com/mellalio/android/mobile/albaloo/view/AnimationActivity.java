/*
 * Home screen. onCreate gives the two mode buttons touch listeners that swap the pressed images.
 * It then either builds a ShowcaseView tour, when the SHOW_ANIMATION_SHOWCASE preference is
 * missing or true, or posts a DelayedStartRunnable. The tour's callback can move it on through
 * advanceShowcase, which reads mode and showcaseStep, and finishShowcase starts the fade-in. A
 * mode button goes through chooseMode, which may show the rate dialog before the mode opens. Both
 * go methods clear SentenceBuilder.instance before starting the next screen. Members without
 * private are the ones the listener and callback classes in this package can reach.
 */
package com.mellalio.android.mobile.albaloo.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.mellalio.android.mobile.albaloo.R;
import com.mellalio.android.mobile.albaloo.game.TurnPhase;
import com.mellalio.android.mobile.albaloo.game.builder.SentenceBuilder;
import com.mellalio.android.mobile.albaloo.helpers.AppUtils;
import com.mellalio.android.mobile.albaloo.helpers.Constants;
import com.mellalio.android.mobile.albaloo.helpers.RateAppManager;

/**
 * Home screen: the two game modes and the about dialog. On the first start a tour points at the
 * sentence button, then at the script button.
 */
public class AnimationActivity extends BaseActivity {
    MediaPlayer tapSound;
    /**
     * The images the mode buttons are not showing; the touch listeners swap them in and out.
     */
    Drawable primaryDrawable, secondaryDrawable;
    View showcaseOverlay, contentView, hintView;
    /**
     * finishShowcase clears this once the tour has hidden.
     */
    boolean inShowcase;
    /**
     * Held as an AnimationMode value. The tour moves on only in CONTINUE.
     */
    int mode = AnimationMode.PAUSE;
    private View sentenceButton, scriptButton;
    private ShowcaseView showcase;
    /**
     * 0 while the tour points at the sentence button, 1 once it has moved to the script button;
     * only advanceShowcase raises it.
     */
    private int showcaseStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animation);

        tapSound = MediaPlayer.create(this, R.raw.tap_default);
        showcaseOverlay = findViewById(R.id.id_animation_overlay);
        contentView = findViewById(R.id.id_animation_content);
        hintView = findViewById(R.id.id_animation_hint);

        sentenceButton = findViewById(R.id.id_animation_btn_sentence);
        sentenceButton.setOnTouchListener(new PrimaryButtonTouchListener(this));
        primaryDrawable = getResources().getDrawable(R.drawable.btn_mode_sentence_pressed);
        scriptButton = findViewById(R.id.id_animation_btn_script);
        scriptButton.setOnTouchListener(new SecondaryButtonTouchListener(this));
        secondaryDrawable = getResources().getDrawable(R.drawable.btn_mode_script_pressed);

        // The preference's default is true, so the tour shows until something saves false under
        // this key.
        if (AppUtils.getPreferences(Constants.PREFERENCES).getBoolean("SHOW_ANIMATION_SHOWCASE", true)) {
            // The tour's button moves it on as a tap on the overlay does.
            ShowcaseCallback callback = new ShowcaseCallback(this);
            // The hint is shown only on the tour path.
            hintView.setVisibility(View.VISIBLE);
            // doNotBlockTouches leaves the buttons under the tour tappable, so the user can still
            // choose a mode while the tour shows.
            showcase = new ShowcaseView.Builder(this)
                    .setTarget(new ViewTarget(sentenceButton))
                    .setContentTitle(getString(R.string.showcase_sentence_title))
                    .setContentText(getString(R.string.showcase_sentence_text))
                    .withMaterialShowcase()
                    .doNotBlockTouches()
                    .setOnClickListener(new ShowcaseSkipListener(callback))
                    .setShowcaseEventListener(callback)
                    .build();
        } else {
            // Without the tour the intro starts through a posted runnable, so it runs after the
            // content view is attached.
            contentView.post(new DelayedStartRunnable(this));
        }
    }

    final void startAnimation() {
        contentView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
    }

    /**
     * CONTINUE points the tour at its next step, or hides it past the last one; PAUSE holds it.
     */
    final void advanceShowcase() {
        // mode minus one picks an entry of ViewModeOrdinals.animationModes, e.g. index 0 for
        // CONTINUE. An entry of 1 advances the tour, and any other entry leaves it as it is.
        switch (ViewModeOrdinals.animationModes[mode - 1]) {
            case 1:
                // The first advance moves step 0 to 1 and points the same ShowcaseView at the
                // script button, animated, with the script texts.
                if (showcaseStep == 0) {
                    showcaseStep++;
                    showcase.setShowcase(new ViewTarget(scriptButton), true);
                    showcase.setContentTitle(getString(R.string.showcase_script_title));
                    showcase.setContentText(getString(R.string.showcase_script_text));
                } else {
                    // Any advance from step 1 on hides the tour.
                    showcase.hide();
                }
                break;
            case 2:
            default:
                break;
        }
    }

    /**
     * Runs once the tour has hidden: the overlay takes no more taps and the intro plays.
     */
    final void finishShowcase() {
        inShowcase = false;
        // With the listener gone, later taps on the overlay do nothing.
        showcaseOverlay.setOnClickListener(null);
        startAnimation();
    }

    public void chooseSentenceMode(View v) {
        // Each button hands chooseMode the listener that opens its own mode, so both share the
        // rate check.
        chooseMode(new SentenceModeListener(this));
    }

    public void chooseScriptMode(View v) {
        chooseMode(new ScriptModeListener(this));
    }

    public void showAbout(View v) {
        new AboutDialog(this).show();
    }

    /**
     * Opens the chosen mode, after the rate dialog when a prompt is due.
     */
    private void chooseMode(DialogCallback openMode) {
        // When a prompt is due, the mode listener is given to the dialog instead of being run
        // here; otherwise it runs at once.
        if (RateAppManager.getInstance().shouldShowRatePrompt()) {
            RateAppDialog rateAppDialog = new RateAppDialog(this);
            rateAppDialog.listener = openMode;
            rateAppDialog.show();
        } else {
            openMode.onComplete();
        }
    }

    final void goSentenceMode() {
        // SentenceBuilder.create keeps the builder it made first, so the other mode's one goes.
        SentenceBuilder.instance = null;
        Intent intent = new Intent(this, PrefaceActivity.class);
        // The mode is sent as a code one below its TurnPhase value, under the "GameMode" key.
        intent.putExtra("GameMode", TurnPhase.PHASE_TWO - 1);
        startActivity(intent);
        // The transition must follow startActivity to apply to this switch.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    final void goScriptMode() {
        // Cleared here as well, for the same reason as in goSentenceMode.
        SentenceBuilder.instance = null;
        startActivity(new Intent(this, ScriptSelectorActivity.class));
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }
}
