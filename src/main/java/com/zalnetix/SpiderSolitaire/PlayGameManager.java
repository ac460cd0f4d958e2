/*
 * Tracks Play Games sign-in for an activity and keeps a sign-in button and an optional
 * notSignInView in step with it. The constructor checks for Play services, initializes the SDK and
 * asks asynchronously whether the player is already signed in. Each sign-in result is stored in
 * isAuthenticated and followed by viewVisibility. Leaderboard calls need both sign-in and Play
 * services; when signed out they start sign-in first and carry on once it succeeds.
 */
package com.zalnetix.SpiderSolitaire;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zalnetix.SpiderSolitaire.Spider.SpiderGame;

public final class PlayGameManager{
    /**
     * Request code for the leaderboard screen started by getLeaderboards.
     */
    public static final int RC_LEADERBOARD_UI = 9004;
    public final SignInButton signInButton;
    public boolean isAuthenticated = false;
    public final SpiderGame activity;
    public boolean isGooglePlayServicesAvailable = true;
    /**
     * Stays null when Play services are unavailable. The sign-in button is hidden in that case,
     * and the showLeaderboard methods check availability before using the client.
     */
    public GamesSignInClient mGoogleSignInClient = null;
    public final View notSignInView;

    public PlayGameManager(@NonNull final SpiderGame activity, final SignInButton signInButton,
                           final View notSignInView) {
        this.activity = activity;

        this.signInButton = signInButton;
        this.signInButton.setOnClickListener(v -> mGoogleSignInClient.signIn()
                .addOnCompleteListener(new OnCompleteListener() {
                    @Override
                    public void onComplete(@NonNull Task task) {
                        // Success is tested first so getResult is only read from a successful
                        // task; a failed sign-in leaves the player signed out.
                        isAuthenticated = task.isSuccessful() &&
                                ((AuthenticationResult) task.getResult()).isAuthenticated();

                        viewVisibility();
                    }
                }));

        this.notSignInView = notSignInView;

        // Any status other than SUCCESS, such as a missing or outdated Play services install,
        // counts as unavailable.
        isGooglePlayServicesAvailable = (GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(activity, GoogleApiAvailabilityLight
                        .GOOGLE_PLAY_SERVICES_VERSION_CODE) == ConnectionResult.SUCCESS);

        if (isGooglePlayServicesAvailable) {
            // The SDK is initialized before the sign-in client is obtained from it.
            PlayGamesSdk.initialize(activity);

            mGoogleSignInClient = PlayGames.getGamesSignInClient(activity);

            // Until this check completes, isAuthenticated stays false and the views keep the
            // visibility they already had.
            mGoogleSignInClient.isAuthenticated().addOnCompleteListener(new OnCompleteListener() {
                @Override
                public void onComplete(@NonNull Task task) {
                    isAuthenticated = task.isSuccessful() &&
                            ((AuthenticationResult) task.getResult()).isAuthenticated();

                    viewVisibility();
                }
            });
        } else {
            viewVisibility();
        }
    }

    public final void viewVisibility(){
        // Without Play services both views are hidden. Otherwise the button shows only when signed
        // out, and notSignInView only when signed in; notSignInView may be null.
        int visibility = View.GONE;
        if(!isGooglePlayServicesAvailable) {
            signInButton.setVisibility(visibility);
            if(notSignInView != null)
                notSignInView.setVisibility(View.GONE);
            return;
        }
        signInButton.setVisibility(
                (isAuthenticated) ? View.GONE : View.VISIBLE);
        if(notSignInView != null)
            notSignInView.setVisibility(
                    (isAuthenticated) ? View.VISIBLE : visibility);
    }

    public final boolean isAuthenticated(){
        // Requires Play services as well as a successful sign-in.
        return ((isAuthenticated) && (isGooglePlayServicesAvailable));
    }

    public final void getLeaderboards(@NonNull final String leaderboard){
        if (isAuthenticated()) {
            // The screen opens only if fetching the intent succeeds; a failure shows nothing,
            // since only a success listener is attached.
            PlayGames.getLeaderboardsClient(activity)
                    .getLeaderboardIntent(leaderboard)
                    .addOnSuccessListener(intent -> activity.startActivityForResult(intent, RC_LEADERBOARD_UI));
        }
    }

    /**
     * When signed out, starts sign-in and opens the leaderboard once sign-in succeeds.
     * Without Play services nothing happens.
     */
    public final void showLeaderboard(@NonNull final String leaderboard) {
        if (isAuthenticated()) {
            getLeaderboards(leaderboard);
            return;
        }
        if (isGooglePlayServicesAvailable) {
            mGoogleSignInClient.signIn().addOnCompleteListener(task -> {
                isAuthenticated = task.isSuccessful() &&
                        ((AuthenticationResult) task.getResult()).isAuthenticated();

                if (isAuthenticated)
                    getLeaderboards(leaderboard);
                viewVisibility();
            });
        }

    }

    /**
     * Submits the score to the leaderboard and then opens it. When signed out, it signs in first
     * and does this only on success; without Play services it does nothing.
     */
    public final void showLeaderboard(final int score, @NonNull final String leaderboard) {
        if (isAuthenticated()) {
            if (isAuthenticated())
                PlayGames.getLeaderboardsClient(activity)
                        .submitScore(leaderboard, score);
            viewVisibility();
            getLeaderboards(leaderboard);
            return;
        }

        if (isGooglePlayServicesAvailable) {
            mGoogleSignInClient.signIn().addOnCompleteListener(task -> {
                isAuthenticated = task.isSuccessful() &&
                        ((AuthenticationResult) task.getResult()).isAuthenticated();

                if (isAuthenticated) {
                    if(isAuthenticated())
                        PlayGames.getLeaderboardsClient(activity)
                                .submitScore(leaderboard, score);
                    viewVisibility();
                    getLeaderboards(leaderboard);
                }
                // Refreshes again after a failed sign-in, so the button reappears.
                viewVisibility();
            });
        }

    }

    public static final class AuthenticationListener implements OnCompleteListener {
        public final int kind;
        public final PlayGameManager manager;

        public AuthenticationListener(PlayGameManager manager, int kind) {
            this.kind = kind;
            this.manager = manager;
        }

        @Override
        public final void onComplete(Task task) {
            // Both kind values store the task result and refresh the views in the same way.
            switch (kind) {
                case 0:
                    {
                        boolean authenticated = task.isSuccessful()
                                && ((AuthenticationResult) task.getResult()).isAuthenticated();
                        manager.isAuthenticated = authenticated;
                        manager.viewVisibility();
                        return;
                    }
                default:
                    {
                        boolean authenticated = task.isSuccessful()
                                && ((AuthenticationResult) task.getResult()).isAuthenticated();
                        manager.isAuthenticated = authenticated;
                        manager.viewVisibility();
                        return;
                    }
            }
        }
    }
}
