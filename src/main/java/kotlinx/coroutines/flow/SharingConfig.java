/*
 * Holds four fields whose meaning depends on which constructor built the object: a flow's
 * upstream, buffer capacity, overflow policy and coroutine context; a Spider Solitaire game with
 * its SpiderGameManager; or an application Context with a single-thread scheduled executor for a
 * messenger IPC client. The game methods cast the stored fields to SpiderGameManager and
 * SpiderGame, so they only work on instances built by the SpiderGame constructor, and zzg only on
 * instances built by the Context constructor. In the game role extraBufferCapacity serves as a
 * state code: 1 after construction or newGame, 3 after gameClear. zzb keeps one shared IPC
 * instance in the static field zza.
 */
package kotlinx.coroutines.flow;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.internal.util.client.zza;
import com.google.android.gms.cloudmessaging.zzp;
import com.google.android.gms.cloudmessaging.zzr;
import com.google.android.gms.internal.cloudmessaging.zze;
import com.google.android.gms.tasks.Task;
import com.galvira.myframework.math.Rectangle;
import com.zalnetix.SpiderSolitaire.Card;
import com.zalnetix.SpiderSolitaire.CommandStack;
import com.zalnetix.SpiderSolitaire.ReversibleCommand;
import com.zalnetix.SpiderSolitaire.Spider.ClearOrOverRunnable;
import com.zalnetix.SpiderSolitaire.Spider.Move;
import com.zalnetix.SpiderSolitaire.Spider.Score;
import com.zalnetix.SpiderSolitaire.Spider.SpiderAssets;
import com.zalnetix.SpiderSolitaire.Spider.SpiderGame;
import com.zalnetix.SpiderSolitaire.Spider.SpiderGameManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

public final class SharingConfig {
    /**
     * Shared IPC instance, created on the first zzb call and null until then.
     */
    public static SharingConfig zza = null;
    public final Object upstream;
    public int extraBufferCapacity;
    public Object context;
    public final Object onBufferOverflow;

    /**
     * Game role: upstream and context both hold the game, and a fresh manager is built with no
     * hint state, ten per-column hint flags, no selected column (-1) and an empty command stack;
     * setGameInfo runs only after those fields are set.
     */
    public SharingConfig(SpiderGame spiderGame) {
        this.extraBufferCapacity = 1;
        this.upstream = spiderGame;
        this.context = spiderGame;
        SpiderGameManager spiderGameManager = new SpiderGameManager(spiderGame);
        spiderGameManager.isStart = false;
        spiderGameManager.isHint = false;
        spiderGameManager.isHintWad = false;
        spiderGameManager.isHintEmpty = new boolean[10];
        spiderGameManager.downCardlistPosition = -1;
        spiderGameManager.commandStack = new CommandStack(0);
        spiderGameManager.spiderGame = spiderGame;
        spiderGameManager.setGameInfo();
        this.onBufferOverflow = spiderGameManager;
    }

    /**
     * Flow role: stores the four sharing parameters as given.
     */
    public SharingConfig(int extraBufferCapacity, CoroutineContext coroutineContext, BufferOverflow bufferOverflow, Flow flow) {
        this.upstream = flow;
        this.extraBufferCapacity = extraBufferCapacity;
        this.onBufferOverflow = bufferOverflow;
        this.context = coroutineContext;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. The executor has a
     * single thread and is wrapped so that callers cannot reconfigure it.
     */
    public static synchronized SharingConfig zzb(Context context) {
        if (zza == null) {
            zze.zza();
            zza = new SharingConfig(context, Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new zza("MessengerIpcClient", 1))));
        }
        return zza;
    }

    /**
     * Lays out every column again from the current SpiderAssets sizes and then moves the score
     * text. Any pending move list is first handed to moveBefore, and both lists are replaced with
     * empty ones.
     */
    public void configurationChanged() {
        SpiderGameManager spiderGameManager = (SpiderGameManager) this.onBufferOverflow;
        if (!spiderGameManager.move.isEmpty()) {
            spiderGameManager.moveBefore.addAll(spiderGameManager.move);
            spiderGameManager.moveBefore = new ArrayList();
            spiderGameManager.move = new ArrayList();
        }
        for (int i = 0; i < spiderGameManager.cardlist.size(); i++) {
            int size = spiderGameManager.cardlist.get(i).size();
            if (size > 0) {
                int faceUpCount = 0;
                for (int cardIndex = 0; cardIndex < size; cardIndex++) {
                    Rectangle rectangle = null;
                    // The first card sits at the column's origin. Each later card goes below the
                    // previous one, by the face-down margin if the previous card is face down and
                    // by the face-up margin otherwise.
                    if (cardIndex == 0) {
                        Rectangle columnRectangle = SpiderAssets.cardlistRectangle[i];
                        rectangle = new Rectangle(columnRectangle.left, columnRectangle.top, SpiderAssets.cardWidth, SpiderAssets.cardHeight);
                    } else {
                        Card card = spiderGameManager.cardlist.get(i).get(cardIndex - 1);
                        Rectangle previousRectangle = card.rectangle;
                        rectangle = new Rectangle(previousRectangle.left, previousRectangle.top + (card.isVerso ? SpiderAssets.cardVersoMargin : SpiderAssets.cardMargin), SpiderAssets.cardWidth, SpiderAssets.cardHeight);
                    }
                    if (!spiderGameManager.cardlist.get(i).get(cardIndex).isVerso) {
                        faceUpCount++;
                    }
                    spiderGameManager.cardlist.get(i).get(cardIndex).setRectangle(rectangle);
                }
                // Squeeze face-up cards upward when the column runs past the bottom of the screen
                float overflow = SpiderAssets.screenRectangle.bottom - spiderGameManager.cardlist.get(i).get(size - 1).rectangle.bottom;
                // A negative value means the column ends below the screen. Face-up card k, counted
                // from 1, moves up by k times the shift: with an overflow of 60 and 3 face-up cards,
                // shift is 20 and the moves are 20, 40 and 60. Face-down cards stay put.
                if (overflow < 0.0f) {
                    float shift = (-overflow) / ((float) faceUpCount);
                    int faceUpIndex = 1;
                    for (Card columnCard : (List<Card>) spiderGameManager.cardlist.get(i)) {
                        if (!columnCard.isVerso) {
                            Rectangle currentRectangle = columnCard.rectangle;
                            Rectangle shiftedRectangle = new Rectangle(currentRectangle.left, currentRectangle.top - (((float) faceUpIndex) * shift), SpiderAssets.cardWidth, SpiderAssets.cardHeight);
                            faceUpIndex++;
                            columnCard.setRectangle(shiftedRectangle);
                        }
                    }
                }
            }
        }
        Score score = Move.score;
        // Subtracting the measured width of the current score string right-aligns the score at
        // scoreX.
        score.scoreX = SpiderAssets.scoreX - score.paint.measureText(score.scoreString);
        score.scoreY = SpiderAssets.scoreY;
        score.moveX = SpiderAssets.moveCountX;
        score.moveY = SpiderAssets.moveCountY;
    }

    /**
     * Reports a win only when the stock pile is empty and every home cell holds at least 13 cards.
     * On a win it stops the game, vibrates with 50, posts a clear notice carrying the score and
     * move count to the UI handler, and sets the state code to 3.
     */
    public boolean gameClear() {
        SpiderGameManager spiderGameManager = (SpiderGameManager) this.onBufferOverflow;
        if (spiderGameManager.cardwad.isEmpty()) {
            Iterator<List<Card>> it = spiderGameManager.homecell.iterator();
            while (it.hasNext()) {
                if (it.next().size() < 13) {
                    return false;
                }
            }
            spiderGameManager.isStart = false;
            SpiderAssets.playVibrator(50L);
            SpiderGame spiderGame = (SpiderGame) this.context;
            spiderGame.handler.post(new ClearOrOverRunnable(spiderGame, Move.score.score, Move.score.moveCount, true));
            this.extraBufferCapacity = 3;
            return true;
        }
        return false;
    }

    /**
     * Delegates to the manager, then resets the state code to 1.
     */
    public void newGame(boolean restart) {
        ((SpiderGameManager) this.onBufferOverflow).newGame(restart);
        this.extraBufferCapacity = 1;
    }

    /**
     * Posts the no-moves notice only when the stock is empty, no column is empty, and no card in
     * any column is exactly one lower than the top card of another column. For example, a 6
     * anywhere in column 0 facing a top card of 7 in column 2 counts as a possible move and
     * returns early. An IndexOutOfBoundsException also returns silently, for instance when fewer
     * than ten columns exist.
     */
    public void noMoreMoves() {
        SpiderGameManager spiderGameManager = (SpiderGameManager) this.onBufferOverflow;
        try {
            if (!spiderGameManager.cardwad.isEmpty()) {
                return;
            }
            for (int i = 0; i < spiderGameManager.cardlist.size(); i++) {
                if (spiderGameManager.cardlist.get(i).isEmpty()) {
                    return;
                }
                for (int size = spiderGameManager.cardlist.get(i).size() - 1; size >= 0; size--) {
                    Card card = spiderGameManager.cardlist.get(i).get(size);
                    for (int other = 0; other < 10; other++) {
                        if (i != other && !spiderGameManager.cardlist.get(other).isEmpty() && spiderGameManager.cardlist.get(other).get(spiderGameManager.cardlist.get(other).size() - 1).number - card.number == 1) {
                            return;
                        }
                    }
                }
            }
            // Reached only when every check has passed, so the vibration and the posted notice
            // always go together.
            SpiderAssets.playVibrator(70L);
        } catch (IndexOutOfBoundsException e) {
            return;
        }
        SpiderGame spiderGame = (SpiderGame) this.context;
        spiderGame.handler.post(spiderGame.mNoMovesRunnable);
    }

    /**
     * Steps the command stack back once. current is the index of the last applied command: it is
     * decremented before that command's undo runs, and at -1 nothing is undone. A pending move
     * list is flushed first, and hints are cleared in every case.
     */
    public void undo() {
        SpiderGameManager spiderGameManager = (SpiderGameManager) this.onBufferOverflow;
        if (spiderGameManager.move.size() > 0) {
            spiderGameManager.moveBefore.addAll(spiderGameManager.move);
            spiderGameManager.moveBefore = new ArrayList();
            spiderGameManager.move = new ArrayList();
        }
        CommandStack commandStack = spiderGameManager.commandStack;
        int current = commandStack.current;
        if (current > -1) {
            ArrayList<ReversibleCommand> commands = commandStack.commands;
            commandStack.current = current - 1;
            commands.get(current).undo();
        }
        spiderGameManager.hintRemove();
    }

    /**
     * Queues a request on the zzp held in context. If that zzp's zzg returns false, a new zzp
     * bound to this instance replaces it and receives the request. Either way the caller gets the
     * task from the request's zzb. Synchronizing keeps the swap and the queueing from interleaving
     * across threads.
     */
    public synchronized Task zzg(zzr request) {
        if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
            Log.d("MessengerIpcClient", "Queueing ".concat(request.toString()));
        }
        if (((zzp) this.context).zzg(request)) {
            return request.zzb.getTask();
        }
        zzp connection = new zzp(this);
        this.context = connection;
        connection.zzg(request);
        return request.zzb.getTask();
    }

    /**
     * IPC role: starts with a fresh zzp bound to this instance, keeps the executor in
     * onBufferOverflow, and stores the application context rather than the Context passed in.
     */
    public SharingConfig(Context context, ScheduledExecutorService scheduledExecutorService) {
        this.context = new zzp(this);
        this.extraBufferCapacity = 1;
        this.onBufferOverflow = scheduledExecutorService;
        this.upstream = context.getApplicationContext();
    }
}
