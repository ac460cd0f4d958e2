package com.google.android.gms.games;

/**
 * Stand-in for Play Games (sign-in is not rebuilt here).
 */
public final class AuthenticationResult {
    private final boolean authenticated;

    public AuthenticationResult(boolean authenticated) {
        this.authenticated = authenticated;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }
}
