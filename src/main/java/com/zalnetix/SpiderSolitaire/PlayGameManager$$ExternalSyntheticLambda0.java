package com.zalnetix.SpiderSolitaire;

import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Stores the sign-in result and refreshes the views. Both kind values behave the same.
 */
public final class PlayGameManager$$ExternalSyntheticLambda0 implements OnCompleteListener {
    public final int kind;
    public final PlayGameManager manager;

    public PlayGameManager$$ExternalSyntheticLambda0(PlayGameManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void onComplete(Task task) {
        switch (kind) {
            case 0:
                {
                    // A failed task counts as signed out. getResult is read only after success.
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
