package com.google.android.gms.games;

import android.app.Activity;

/**
 * Stand-in for Play Games (sign-in is not rebuilt here): one sign-in client per activity and one
 * leaderboards client for the process.
 */
public final class PlayGames {
    public static final LeaderboardsClient leaderboardsClient = new LeaderboardsClient();

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return new GamesSignInClient();
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity) {
        return leaderboardsClient;
    }
}
