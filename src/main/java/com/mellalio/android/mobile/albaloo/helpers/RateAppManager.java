/*
 * Keeps the rate-app status in one lazily created shared instance and decides whether to show the
 * rating prompt. setStatus saves a changed status to the GAME_STATS preferences and then
 * recomputes the prompt flag from the games-played counter stored there.
 */
package com.mellalio.android.mobile.albaloo.helpers;

public final class RateAppManager {
    public boolean rateCompleted;
    public int status;

    private boolean shouldPrompt;
    private static RateAppManager instance;

    private RateAppManager() {
    }

    public static RateAppManager getInstance() {
        if (instance == null) {
            instance = new RateAppManager();
        }

        return instance;
    }

    /**
     * Does nothing when the status is unchanged. Any status other than NONE marks rating as
     * completed, and the saved value is the status minus one.
     */
    public final void setStatus(int newStatus) {
        if (newStatus != this.status) {
            this.status = newStatus;
            this.rateCompleted = this.status != RateStatus.NONE;

            // Saving user rate app status
            AppUtils.getPreferences(PreferenceType.GAME_STATS).edit().putInt("USER_RATE_APP_STATUS", this.status - 1).apply();

            // Updating prompt flag
            this.updatePromptState();
        }
    }

    /**
     * Requires both a prompt flag set by the last updatePromptState and no completed rating.
     */
    public final boolean shouldShowRatePrompt() {
        return (this.shouldPrompt && !this.rateCompleted);
    }

    public final void updatePromptState() {
        this.shouldPrompt = false;

        if (status == RateStatus.NEVER || status == RateStatus.RATED) {
            return;
        }

        // On 3rd, 7th and every 12th
        int gamesPlayedCounter = AppUtils.getPreferences(PreferenceType.GAME_STATS).getInt("GAME_PLAYED_COUNTER", 0);

        // E.g. a counter of 24 reaches the default branch, passes 24 > 12 and 24 % 12 == 0, and
        // prompts; a counter of 18 does not.
        switch (gamesPlayedCounter) {
            case 3:
            case 7:
            case 12:
                shouldPrompt = true;
                break;
            default:
                if (gamesPlayedCounter > 12 && gamesPlayedCounter % 12 == 0) {
                    shouldPrompt = true;
                }
                break;
        }
    }
}
