/*
 * Collects player names before a game and launches the flow screen in the chosen mode. Names live
 * in a ChangeNotifyingList shown through a TextRowAdapter. The add button and a long press open
 * PlayerNameDialog, and a swipe deletes. A first-run ShowcaseView tour walks through the add,
 * edit, remove and start steps: state holds the current step, inShowcase limits which actions
 * work, and the listener classes advance state and call updateShowcase. The names and mode survive
 * a stop through session preferences and recreation through the saved instance state; both store
 * the mode as gameMode - 1.
 */
package com.mellalio.android.mobile.albaloo.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.mellalio.android.mobile.albaloo.R;
import com.mellalio.android.mobile.albaloo.game.GameManager;
import com.mellalio.android.mobile.albaloo.game.TurnPhase;
import com.mellalio.android.mobile.albaloo.game.builder.Phase;
import com.mellalio.android.mobile.albaloo.game.builder.SentenceBuilder;
import com.mellalio.android.mobile.albaloo.game.builder.SingleSentenceBuilder;
import com.mellalio.android.mobile.albaloo.helpers.AppUtils;
import com.mellalio.android.mobile.albaloo.helpers.ChangeNotifyingList;
import com.mellalio.android.mobile.albaloo.helpers.Constants;
import com.mellalio.android.mobile.albaloo.helpers.listview.ScrollStateListener;
import com.mellalio.android.mobile.albaloo.helpers.listview.SwipeDismissTouchListener;
import com.mellalio.android.mobile.albaloo.helpers.listview.TextRowAdapter;
import com.mellalio.android.mobile.albaloo.story.Scene;
import com.mellalio.android.mobile.albaloo.model.text.Sentence;

public class PrefaceActivity extends BaseActivity {
    private ListView playerList;
    private ImageView addButton;
    private ImageView startButton;
    private Toast toast;
    /**
     * A TurnPhase value. Each stored or passed copy is gameMode - 1, read back through
     * TurnPhase.fromCode.
     */
    private int gameMode;
    private ShowcaseView showcase;
    /**
     * Package-visible so the add, delete and name listeners can refresh the list after changing
     * players.
     */
    ArrayAdapter playerAdapter;
    /**
     * Kept so onStop can dismiss an open dialog while the tour is showing.
     */
    PlayerNameDialog playerDialog;
    ChangeNotifyingList players;
    View parentLayout, showcaseList;
    /**
     * inShowcase is true while the tour is on screen and is set by PrefaceShowcaseListener.
     * showShowcase mirrors the stored flag that says the tour has not yet been dismissed.
     */
    boolean inShowcase, showShowcase;
    /**
     * The current tour step, a PrefaceState constant. It stays IDLE until onStart begins the tour.
     */
    int state = PrefaceState.IDLE;

    public void addPlayer(View v) {
        // During the tour, the add button works only at the ADD_PLAYER step.
        if (inShowcase && state != PrefaceState.ADD_PLAYER) {
            return;
        }

        addPlayer();
    }

    private void addPlayer() {
        // A new dialog is built on each add. Its callback adds the name and may advance the tour.
        playerDialog = new PlayerNameDialog(this);
        playerDialog.callback = new PlayerAddListener(this);
        playerDialog.show();
    }

    public void startGame(View v) {
        // At the tour's start step, a tap only ends the tour, since START_DONE hides the showcase,
        // and no game is launched.
        if (inShowcase && state == PrefaceState.START_BUTTON) {
            state = PrefaceState.START_DONE;
            updateShowcase();
        } else {
            // With no players, a toast explains why. One Toast is reused, so repeated taps replace
            // its text instead of stacking new toasts.
            if (players.size() == 0) {
                if (toast == null) {
                    toast = Toast.makeText(this, getString(R.string.str_no_player_added), Toast.LENGTH_LONG);
                } else {
                    toast.setText(getString(R.string.str_no_player_added));
                }
                toast.show();
            } else {
                // create() must run first: the builder is then read back from
                // SentenceBuilder.instance.
                SentenceBuilder.create(gameMode);
                SentenceBuilder builder = SentenceBuilder.instance;

                // Only PHASE_TWO and PHASE_THREE start a game; any other mode does nothing here.
                switch (gameMode) {
                    // Sentence mode needs no scene and launches directly.
                    case TurnPhase.PHASE_TWO:
                        launchGame();
                        break;
                    case TurnPhase.PHASE_THREE:
                        // Scene mode needs the scene picked in ScriptSelectorActivity, held by the
                        // GameManager singleton.
                        GameManager m = GameManager.getInstance();
                        // Without a selected scene nothing launches.
                        if (m.hasProgress()) {
                            SingleSentenceBuilder singleSentenceBuilder = (SingleSentenceBuilder) builder;
                            Scene scene;
                            // a scene that was already started is reset before it is played again
                            if (m.hasProgress()) {
                                if (m.sceneStarted) {
                                    Scene played = m.selectedScene;
                                    played.enabled = true;
                                    // Re-enabled and ranked 1 so the scene plays as if new.
                                    played.rank = 1;
                                    // Clearing each sentence's answer lets the restarted scene ask
                                    // for it again.
                                    for (Sentence sentence : (Iterable<Sentence>) played.order) {
                                        sentence.setTranslation(null);
                                    }
                                } else {
                                    // The first launch only marks the scene as started, so a later
                                    // start from this screen takes the reset path above.
                                    m.sceneStarted = true;
                                }
                                scene = m.selectedScene;
                            } else {
                                scene = null;
                            }
                            // Set on the same builder instance that launchGame loads the players
                            // into.
                            singleSentenceBuilder.scene = scene;
                            launchGame();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Loads the players into the current builder and opens the game screen only when the builder
     * reports OK. Any other state shows a message and stays here.
     */
    private void launchGame() {
        try {
            SentenceBuilder builder = SentenceBuilder.instance;
            // The players are passed as a count and an array of the same size.
            builder.load(players.size(), (String[]) players.toArray(new String[players.size()]));

            boolean success;
            String message = null;
            // The state and bounds are read after load, so they reflect the players just given.
            int builderState = builder.getState();
            int upper = builder.getUpperBound();
            int lower = builder.getLowerBound();

            switch (builderState) {
                case Phase.OK:
                    success = true;
                    break;
                case Phase.TOO_MANY_WORDS:
                    success = false;
                    // Too many players: the scene or sentence variant of the message is chosen by
                    // mode, and the upper bound is its format argument.
                    message = String.format(gameMode == TurnPhase.PHASE_THREE ? getString(R.string.str_preface_err_extra_player_sc) : getString(R.string.str_preface_err_extra_player_se), upper);
                    break;
                case Phase.TOO_FEW_WORDS:
                    success = false;
                    // Too few players: as above, but formatted with the lower bound.
                    message = String.format(gameMode == TurnPhase.PHASE_THREE ? getString(R.string.str_preface_err_low_player_sc) : getString(R.string.str_preface_err_low_player_se), lower);
                    break;
                case Phase.NOT_READY:
                    success = false;
                    message = getString(R.string.str_preface_err_internal);
                    break;
                case Phase.INVALID_INPUT:
                    success = false;
                    message = getString(R.string.str_no_player_added);
                    break;
                default:
                    success = false;
                    message = getString(R.string.str_preface_err_internal);
            }

            // Only the OK case leaves message null, so each failure shows a toast and never
            // launches.
            if (message != null) {
                if (toast == null) {
                    toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
                } else {
                    toast.setText(message);
                }
                toast.show();
            }

            if (success) {
                Intent intent = new Intent(this, FlowActivity.class);
                // The mode is shifted down by one, like every stored copy, for FlowActivity to
                // read.
                intent.putExtra("GAME_MODE", gameMode - 1);
                startActivity(intent);
                overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
            }
        } catch (Throwable e) {
            // Any throwable from loading or launching, including a failed cast, shows an error
            // dialog instead of crashing the screen.
            AppUtils.showErrorDialog(e, this);
        }
    }

    /**
     * Moves the single ShowcaseView to the target for the current step. ADD_PLAYER and IDLE fall
     * to the default case and change nothing, since onStart sets up the add step.
     */
    final void updateShowcase() {
        switch (state) {
            case PrefaceState.EDIT_PLAYER:
                // The edit step targets the id_showcase_list overlay, not playerList itself.
                showcase.setShowcase(new ViewTarget(this.findViewById(R.id.id_showcase_list)), true);
                showcase.setContentTitle(getString(R.string.showcase_edit_player_title));
                showcase.setContentText(getString(R.string.showcase_edit_player_text));
                break;
            case PrefaceState.REMOVE_PLAYER:
                showcase.setShowcase(new ViewTarget(playerList), true);
                showcase.setContentTitle(getString(R.string.showcase_remove_player_title));
                showcase.setContentText(getString(R.string.showcase_remove_player_text));
                break;
            case PrefaceState.START_BUTTON:
                showcase.setShowcase(new ViewTarget(startButton), true);
                showcase.setContentTitle(getString(R.string.showcase_start_title));
                showcase.setContentText(getString(R.string.showcase_start_text));
                break;
            case PrefaceState.START_DONE:
                showcase.hide();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The reverse of the transition used when a game starts.
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preface);

        // The mode comes from the caller's GameMode extra. A missing extra falls back to the code
        // for PHASE_ONE.
        gameMode = TurnPhase.fromCode(getIntent().getIntExtra("GameMode", TurnPhase.PHASE_ONE - 1));
        parentLayout = this.findViewById(R.id.background_layout_parent);

        playerList = (ListView) this.findViewById(R.id.id_list_players);
        addButton = (ImageView) this.findViewById(R.id.id_btn_preface_add);
        startButton = (ImageView) this.findViewById(R.id.id_btn_preface_start);

        // Scene mode swaps in its own background and button art. Other modes keep the layout's
        // defaults.
        if (gameMode == TurnPhase.PHASE_THREE) {
            parentLayout.setBackgroundResource(R.drawable.bg_preface_sc);
            addButton.setImageResource(R.drawable.btn_add_player_sc);
            startButton.setImageResource(R.drawable.btn_start_game_sc);
        }

        // Created once per instance. The restore callbacks later clear and refill it, never
        // replace it, so the adapter keeps pointing at the live list.
        if (players == null) {
            players = new ChangeNotifyingList();
        }

        // The adapter wraps the same list object, so the list changes made by the listeners appear
        // after notifyDataSetChanged.
        playerAdapter = new TextRowAdapter(this, players);
        playerList.setAdapter(playerAdapter);
        playerList.setOnItemLongClickListener(new PrefaceLongClickListener(this));

        //set the swipe listener
        SwipeDismissTouchListener onTouchListener = new SwipeDismissTouchListener(playerList, new PlayerDeleteListener(this));

        //set touch and scroll listeners
        playerList.setOnTouchListener(onTouchListener);
        // The touch and scroll listeners share one SwipeDismissTouchListener, which reports swiped
        // rows to PlayerDeleteListener.
        playerList.setOnScrollListener(new ScrollStateListener(onTouchListener));

        // A fresh create drops any session values left earlier, so only this instance's onStop can
        // feed onRestart.
        AppUtils.getPreferences(Constants.PREF_SESSION)
                .edit().clear().apply();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (toast != null) {
            // Cancelling the toast keeps it from lingering over the next screen.
            toast.cancel();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Restores what onStop stored, then clears it so the values are used only once. A blank or
        // missing name string gives an empty list; a missing mode keeps the current one.
        SharedPreferences preferences = AppUtils.getPreferences(Constants.PREF_SESSION);
        String name = preferences.getString("PLAYER_NAMES", null);
        players.clearAndNotify();
        if (!AppUtils.isBlank(name)) {
            players.addAllAndNotify(AppUtils.splitStrings(name));
        }
        gameMode = TurnPhase.fromCode(preferences.getInt("GAME_MODE", gameMode - 1));
        preferences.edit().clear().apply();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The same restore as onRestart, but from the bundle. It runs after onCreate, so players
        // already exists.
        String name = savedInstanceState.getString("PLAYER_NAMES", null);
        players.clearAndNotify();
        if (!AppUtils.isBlank(name)) {
            players.addAllAndNotify(AppUtils.splitStrings(name));
        }
        // A missing mode key reads 0 here, unlike onRestart, which falls back to the current mode.
        gameMode = TurnPhase.fromCode(savedInstanceState.getInt("GAME_MODE", 0));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The names are joined into one string; AppUtils.splitStrings reverses this on restore.
        outState.putString("PLAYER_NAMES", AppUtils.joinStrings(players));
        outState.putInt("GAME_MODE", gameMode - 1);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Defaults to true, so the tour shows until PrefaceShowcaseListener stores false after a
        // hide.
        showShowcase = AppUtils.getPreferences(Constants.PREF_SHOWCASE)
                .getBoolean("SHOW_PREFACE_SHOWCASE", true);

        if (showShowcase) {
            // Each start restarts the tour at the add step, whatever step was reached before.
            state = PrefaceState.ADD_PLAYER;
            ShowcaseView.Builder builder = new ShowcaseView.Builder(this)
                    .setTarget(new ViewTarget(addButton))
                    .setContentTitle(getString(R.string.showcase_add_player_title))
                    .setContentText(getString(R.string.showcase_add_player_text))
                    .withMaterialShowcase();
            // The tour closes on a touch outside and has no button; each step advances only
            // through the real action.
            builder.hideOnTouchOutside();
            showcase = builder.build();
            showcase.hideButton();
            showcase.setOnShowcaseEventListener(new PrefaceShowcaseListener(this));
        }

        if (showShowcase) {
            // The overlay view is visible only for the tour; PrefaceShowcaseListener hides it
            // again.
            showcaseList = this.findViewById(R.id.id_showcase_list);
            showcaseList.setVisibility(View.VISIBLE);
            showcase.show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stopping mid-tour hides the tour, closes any open name dialog and saves nothing.
        // Otherwise the names and mode are stored for onRestart to read back.
        if (inShowcase) {
            showcase.hide();
            if (playerDialog != null && playerDialog.isShowing()) {
                playerDialog.dismiss();
            }
        } else {
            SharedPreferences.Editor editor = AppUtils.getPreferences(Constants.PREF_SESSION)
                    .edit();
            editor.putString("PLAYER_NAMES", AppUtils.joinStrings(players));
            editor.putInt("GAME_MODE", gameMode - 1);
            editor.apply();
        }
    }
}
