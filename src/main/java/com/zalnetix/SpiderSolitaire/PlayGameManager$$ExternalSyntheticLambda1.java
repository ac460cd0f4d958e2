/*
 * Carries a receiver, an argument and an int into one of two callbacks. As a task listener it
 * stores the sign-in result on a PlayGameManager. When signed in, it also submits the int as a
 * score to the leaderboard named by the argument and opens that leaderboard.
 */
package com.zalnetix.SpiderSolitaire;

import androidx.emoji2.text.EmojiProcessor;

import com.google.android.datatransport.runtime.AutoValue_TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard$CriticalSection;
import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.grpc.NameResolver$Args$Builder;

// Serves two unrelated callers: execute() and onComplete() read the captured values differently.
public final class PlayGameManager$$ExternalSyntheticLambda1 implements SynchronizationGuard$CriticalSection,
        OnCompleteListener {
    public final Object receiver;
    public final Object argument;
    public final int number;

    public PlayGameManager$$ExternalSyntheticLambda1(int number, Object receiver, Object argument) {
        this.receiver = receiver;
        this.argument = argument;
        this.number = number;
    }

    @Override
    public Object execute() {
        // These casts throw ClassCastException unless the receiver and argument have exactly the
        // types this entry point expects.
        NameResolver$Args$Builder builder = (NameResolver$Args$Builder) receiver;
        AutoValue_TransportContext context = (AutoValue_TransportContext) argument;
        ((EmojiProcessor) builder.serviceConfigParser).schedule(context, number + 1, false);
        return null;
    }

    @Override
    public void onComplete(Task task) {
        PlayGameManager manager = (PlayGameManager) receiver;
        String leaderboard = (String) argument;
        // Success is checked first so getResult is read only from a successful task.
        boolean authenticated = task.isSuccessful()
                && ((AuthenticationResult) task.getResult()).isAuthenticated();
        manager.isAuthenticated = authenticated;
        if (authenticated) {
            // Also rechecks that Play services are available before submitting.
            if (manager.isAuthenticated()) {
                PlayGames.getLeaderboardsClient(manager.activity).submitScore(leaderboard, number);
            }
            manager.viewVisibility();
            manager.getLeaderboards(leaderboard);
        }
        // Runs whether or not sign-in succeeded, so the views reflect a failure too.
        manager.viewVisibility();
    }
}
