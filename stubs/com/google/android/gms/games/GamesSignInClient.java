package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Play Games (sign-in is not rebuilt here): signIn() signs the player in at once.
 */
public final class GamesSignInClient {
    private boolean authenticated;

    public Task<AuthenticationResult> isAuthenticated() {
        return new Task<>(true, new AuthenticationResult(authenticated));
    }

    public Task<AuthenticationResult> signIn() {
        authenticated = true;
        return isAuthenticated();
    }
}
