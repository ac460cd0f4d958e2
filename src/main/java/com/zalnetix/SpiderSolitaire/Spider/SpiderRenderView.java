/*
 * Runs the game's render thread: each pass swaps in newly buffered touch and key events, applies
 * touch taps, drags and releases to the Spider game state held by SpiderGameManager, steps the
 * running Move.animation entries, redraws the whole table, and scales frameBuffer onto the
 * surface. The SurfaceHolder callbacks own the thread's life: surfaceCreated starts run, and
 * surfaceDestroyed clears running and waits for the loop to end. Input handling, animation
 * stepping and drawing each read the same manager lists (cardwad, cardlist, homecell, move), so a
 * card lifted on touch down stays out of its column until a drop or a failed move puts it back.
 */
package com.zalnetix.SpiderSolitaire.Spider;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.galvira.myframework.Input;
import com.galvira.myframework.imp.AndroidGraphics;
import com.galvira.myframework.imp.AndroidPixmap;
import com.galvira.myframework.imp.KeyboardHandler;
import com.galvira.myframework.imp.MultiTouchHandler;
import com.galvira.myframework.math.HitTest;
import com.galvira.myframework.math.Rectangle;
import com.zalnetix.SpiderSolitaire.Animation;
import com.zalnetix.SpiderSolitaire.Card;
import com.zalnetix.SpiderSolitaire.CommandStack;
import com.zalnetix.SpiderSolitaire.HelpersRunnable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.flow.SharingConfig;

/**
 * A SurfaceView that is also the Runnable for its own render thread; it registers itself as the
 * holder callback so the thread follows the surface's lifetime.
 */
public final class SpiderRenderView extends SurfaceView implements Runnable, SurfaceHolder.Callback {
    public final SpiderGame game;
    public final Bitmap frameBuffer;
    public Thread renderThread = null;
    /**
     * Volatile because the UI thread clears it in surfaceDestroyed while the render thread reads
     * it on every pass of the loop.
     */
    public volatile boolean running = false;
    public final SurfaceHolder holder;

    public SpiderRenderView(SpiderGame game, Bitmap framebuffer) {
        super(game);
        this.game = game;
        this.frameBuffer = framebuffer;
        this.holder = getHolder();
        holder.addCallback(this);
    }

    @Override
    public final void run() {
        // deltaTime is the time in seconds since the previous pass, and dstRect is reused on every
        // frame for the surface's clip bounds.
        float deltaTime;
        long startTime = System.nanoTime();
        Rect dstRect = new Rect();

        while (running) {
            // Busy-waits while the surface is invalid; startTime is not reset during the wait, so
            // that time is counted in the next deltaTime.
            if (!holder.getSurface().isValid()) continue;
            SharingConfig screen;
            // Nanoseconds over 1e9 give seconds, for example 16,666,667 ns gives about 0.0167 s.
            deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
            startTime = System.nanoTime();

            screen = game.screen;

            SpiderGameManager manager;
            SpiderGame activity;

            // 처리된 터치 이벤트를 풀로 돌려주고 새 이벤트를 가져옴
            MultiTouchHandler touchHandler = ((SpiderGame) screen.upstream).input.touchHandler;
            ArrayList<Input.TouchEvent> touchEvents;
            // Locks the handler while last frame's events go back to the free list and the
            // buffered events become this frame's list; new input lands in touchEventsBuffer, so
            // touchEvents can be read after the lock is released.
            synchronized (touchHandler) {
                int touchLen = touchHandler.touchEvents.size();
                for (int i = 0; i < touchLen; i++) {
                    Input.TouchEvent touchEvent = touchHandler.touchEvents.get(i);
                    ArrayList<Input.TouchEvent> pool = touchHandler.touchEventPool.freeList;
                    // The free list is capped at 100, and any events beyond that are not kept for
                    // reuse.
                    if (pool.size() < 100) {
                        pool.add(touchEvent);
                    }
                }
                touchHandler.touchEvents.clear();
                touchHandler.touchEvents.addAll(touchHandler.touchEventsBuffer);
                touchHandler.touchEventsBuffer.clear();
                touchEvents = touchHandler.touchEvents;
            }

            // 처리된 키 이벤트를 풀로 돌려주고 새 이벤트를 가져옴
            KeyboardHandler keyboardHandler = ((SpiderGame) screen.upstream).input.keyHandler;
            // Key events are recycled and swapped the same way as touch events, but this loop does
            // not read them.
            synchronized (keyboardHandler) {
                int keyLen = keyboardHandler.keyEvents.size();
                for (int i = 0; i < keyLen; i++) {
                    Input.KeyEvent keyEvent = keyboardHandler.keyEvents.get(i);
                    ArrayList<Input.KeyEvent> pool = keyboardHandler.keyEventPool.freeList;
                    if (pool.size() < 100) {
                        pool.add(keyEvent);
                    }
                }
                keyboardHandler.keyEvents.clear();
                keyboardHandler.keyEvents.addAll(keyboardHandler.keyEventsBuffer);
                keyboardHandler.keyEventsBuffer.clear();
            }

            // The manager is read from screen.onBufferOverflow and cast; all game state used below
            // lives on it.
            manager = (SpiderGameManager) screen.onBufferOverflow;

            // Touch events only change game state when extraBufferCapacity is 1; otherwise they
            // are still recycled, and animation and drawing go on.
            if (screen.extraBufferCapacity == 1) {
                int len = touchEvents.size();
                for (int i = 0; i < len; i++) {
                    Input.TouchEvent event = touchEvents.get(i);
                    switch (event.type) {
                        case Input.TouchEvent.TOUCH_DOWN: { // 터치 다운
                            float x = event.x;
                            float y = event.y;
                            SpiderGame spiderGame = manager.spiderGame;

                            // A tap on the stock deals one card onto each column, taking cards
                            // from the front of cardwad at indices 0 to cardlist.size()-1.
                            if (HitTest.pointInRectangle(SpiderAssets.cardwadRectangle, x, y)) {
                                // 카드를 더미에서 불러옴
                                if (!manager.cardwad.isEmpty()) {
                                    ArrayList<Card> card = new ArrayList<>();
                                    ArrayList<Integer> homecell = new ArrayList<>();
                                    boolean isEmpty = false;
                                    // Dealing needs every column to be non-empty; the first empty
                                    // column aborts the deal with helper message 0, an error sound
                                    // and a 30 ms vibration.
                                    for (int a = 0; a < manager.cardlist.size(); a++) {
                                        if (manager.cardlist.get(a).isEmpty()) {
                                            isEmpty = true;
                                            break;
                                        } else {
                                            card.add(manager.cardwad.get(a));
                                            // Records the column index of each dealt card whose
                                            // number is 0; after dealing, those indices are passed
                                            // to moveHomecell.
                                            if (manager.cardwad.get(a).number == 0) {
                                                homecell.add(a);
                                            }
                                        }
                                    }
                                    if (isEmpty) {
                                        spiderGame.handler.post(new HelpersRunnable(spiderGame, 0));
                                        SpiderAssets.playSound(SpiderAssets.cardUpError); // 카드 이동 에러
                                        SpiderAssets.playVibrator(30L);
                                    } else {
                                        // A run still held from a tap goes back to its column
                                        // before the row is dealt onto it.
                                        manager.moveBefore.addAll(manager.move);
                                        // The deal is built as a WadToList command with the dealt
                                        // cards, the stock as before, the column lists as _after,
                                        // and empty rectangle arrays sized to the column count,
                                        // and it is carried out through commandStack.execute.
                                        CommandStack commandStack = manager.commandStack;
                                        ArrayList wad = manager.cardwad;
                                        ArrayList list = manager.cardlist;
                                        WadToList wadToList = new WadToList();
                                        wadToList.card = new ArrayList<>();
                                        wadToList.before = new ArrayList<>();
                                        wadToList.after = new ArrayList<>();
                                        wadToList.card = card;
                                        wadToList.before = wad;
                                        wadToList._after = list;
                                        wadToList.redoRectangle = new Rectangle[list.size()];
                                        wadToList.undoRectangle = new Rectangle[list.size()];
                                        commandStack.execute(wadToList);

                                        manager.isStart = true;

                                        manager.hintRemove();

                                        SpiderAssets.playSound(SpiderAssets.cardUp); // 카드 이동
                                        // Resets the held run so the next tap starts fresh; the
                                        // previous moveBefore column has already received its
                                        // cards back.
                                        manager.moveBefore = new ArrayList();
                                        manager.move = new ArrayList();
                                        Iterator<Integer> iterator = homecell.iterator();
                                        while (iterator.hasNext()) {
                                            manager.moveHomecell(iterator.next());
                                        }
                                    }
                                }
                            } else {
                                // Scans columns 0 to 9 and handles only the first column whose
                                // rectangle contains the tap; with no hit it leaves after column
                                // 9.
                                for (int column = 0; ; column++) {
                                    if (column < 10) {
                                        if (HitTest.pointInRectangle(SpiderAssets.cardlistRectangle[column], x, y)) {
                                            // 카드 move리스트가 비어있지 않을 때
                                            if (!manager.move.isEmpty()) {
                                                boolean isMove = false;
                                                // 같은 열 이라면
                                                if (manager.downCardlistPosition == column) {
                                                    isMove = false;
                                                } else {
                                                    // 다른 열 이라면
                                                    boolean moveListToList = manager.moveListToList(column, x, y, true);
                                                    if (!moveListToList) {
                                                        isMove = false;
                                                    } else {
                                                        isMove = true;
                                                    }
                                                }

                                                // When no move happens, the held cards are appended
                                                // back to the column that moveBefore points to, and
                                                // then moveBefore is detached so later appends
                                                // cannot change that column.
                                                if (!isMove) {
                                                    manager.moveBefore.addAll(manager.move);
                                                    manager.moveBefore = new ArrayList();
                                                    manager.move = new ArrayList();
                                                }
                                            } else {
                                                // 카드를 들어올림
                                                int m = manager.cardlist.get(column).size() - 1;
                                                if (m >= 0) {
                                                    ArrayList<Card> run = new ArrayList<>();
                                                    // Walks up from the bottom card and prepends each
                                                    // card to run, so run always holds the tapped card
                                                    // and everything below it in column order; going
                                                    // from the end finds the topmost drawn card under
                                                    // the finger first.
                                                    for (int index = m; index >= 0; index--) {
                                                        run.add(0, manager.cardlist.get(column).get(index));
                                                        // Only a face-up card whose rectangle contains the
                                                        // tap can start a lift; face-down cards just extend
                                                        // run, and the scan goes on upward.
                                                        if (HitTest.pointInRectangle(manager.cardlist.get(column).get(index).rectangle, x, y)
                                                                && !manager.cardlist.get(column).get(index).isVerso) {
                                                            if (run.size() > 1) {
                                                                boolean isMultiMove = false;
                                                                // Every adjacent pair must fall by exactly 1 in
                                                                // number and share kind; for example 7,6,5 of one
                                                                // kind lifts, but 7,6 then a 5 of another kind fails
                                                                // on the last pair.
                                                                for (int a = 1; a < run.size(); a++) {
                                                                    Card element = run.get(a - 1);
                                                                    Card nextCard = run.get(a);
                                                                    if (element.number - nextCard.number != 1 || element.kind != nextCard.kind) {
                                                                        isMultiMove = true;
                                                                    }
                                                                }
                                                                if (isMultiMove) {
                                                                    spiderGame.handler.post(new HelpersRunnable(spiderGame, 1));
                                                                    SpiderAssets.playSound(SpiderAssets.cardUpError); // 카드 이동 에러
                                                                    SpiderAssets.playVibrator(30L);
                                                                    // This break leaves the upward scan with nothing
                                                                    // lifted and the column unchanged, after helper
                                                                    // message 1 and the error feedback.
                                                                    break;
                                                                }
                                                            }
                                                            // spacing is the grip offset inside the top card;
                                                            // for example a tap at x 130 on a card whose left is
                                                            // 100 gives spacingX 30, which the drag handler
                                                            // later keeps constant.
                                                            manager.spacingX = x - run.get(0).rectangle.left;
                                                            manager.spacingY = y - run.get(0).rectangle.top;
                                                            manager.moveX = run.get(0).rectangle.left;
                                                            manager.moveY = run.get(0).rectangle.top;
                                                            manager.move.addAll(run);
                                                            // The run leaves the column at once and is drawn
                                                            // from move; moveBefore keeps a reference to the
                                                            // source column so a cancelled move can append the
                                                            // cards back.
                                                            manager.cardlist.get(column).removeAll(run);
                                                            manager.moveBefore = manager.cardlist.get(column);
                                                            SpiderAssets.playSound(SpiderAssets.cardDown); // 카드 들어올림
                                                            break;
                                                        }
                                                    }
                                                }
                                                // Records the source column even when nothing was
                                                // lifted; the same-column test on the next tap reads
                                                // it.
                                                manager.downCardlistPosition = column;
                                            }
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                            // After any touch down, each of the 10 columns is passed to
                            // moveHomecell, so the check runs whatever the tap did.
                            for (int column = 0; column < 10; column++) {
                                manager.moveHomecell(column);
                            }

                            activity = (SpiderGame) screen.context;
                            // While the activity's overlay is visible, each tap pushes its hide
                            // runnable back by 300 ms.
                            if (activity.mVisible) {
                                activity.mHideHandler.removeCallbacks(activity.mHideRunnable);
                                activity.mHideHandler.postDelayed(activity.mHideRunnable, 300L);
                            }
                            // noMoreMoves is consulted only when gameClear reports false, after
                            // each touch down and touch up.
                            if (!screen.gameClear()) {
                                screen.noMoreMoves();
                            }
                            break;
                        }
                        case Input.TouchEvent.TOUCH_UP: { // 터치 업
                            float x = event.x;
                            float y = event.y;
                            // On release, a held run is offered to the first column whose
                            // rectangle contains the point, with moveListToList given false for
                            // the last argument.
                            if (!manager.move.isEmpty()) {
                                boolean isMove = false;
                                for (int a = 0; a < 10; a++) {
                                    if (HitTest.pointInRectangle(SpiderAssets.cardlistRectangle[a], x, y)) {
                                        isMove = manager.moveListToList(a, x, y, false);
                                        break;
                                    }
                                }
                                // A drop outside every column, or a refused drop, leaves isMove
                                // false.
                                if (!isMove) {
                                    // 처음 위치로 돌아가는 애니매이션
                                    Move.animation.add(new Animation(manager.move, manager.moveX, manager.moveY, manager.move.get(0).rectangle.left, manager.move.get(0).rectangle.top));
                                    // The cards are appended back to their source column straight
                                    // away, while the animation separately draws them sliding from
                                    // the drag position to their old spot.
                                    manager.moveBefore.addAll(manager.move);
                                    manager.moveBefore = new ArrayList();
                                    manager.move = new ArrayList();
                                }
                            }
                            if (!screen.gameClear()) {
                                screen.noMoreMoves();
                            }
                            break;
                        }
                        case Input.TouchEvent.TOUCH_DRAGGED: { // 드래그
                            float x = event.x;
                            float y = event.y;
                            if (!manager.move.isEmpty()) {
                                // Keeps the grip offset fixed: with spacingX 30, a finger at x 250
                                // puts the held run's left edge at 220.
                                manager.moveX = x - manager.spacingX;
                                manager.moveY = y - manager.spacingY;
                            }
                            break;
                        }
                    }
                }
            }

            try {
                // Iterates backward so that remove(index) does not skip the next animation.
                for (int index = Move.animation.size() - 1; index >= 0; index--) {
                    if (!Move.animation.get(index).move(deltaTime)) {
                        Move.animation.remove(index);
                    }
                }
            } catch (Exception e) {
                // An exception while stepping animations is printed and the frame still draws.
                e.printStackTrace();
            }

            // Screen and manager are read again so drawing uses whatever game.screen holds after
            // input handling.
            screen = game.screen;
            manager = (SpiderGameManager) screen.onBufferOverflow;
            try {
                AndroidGraphics graphics = ((SpiderGame) screen.upstream).graphics;

                graphics.canvas.drawBitmap(SpiderAssets.background.bitmap, 0, 0, null);

                // Draws an empty-slot image under every column first, using the hint version where
                // isHintEmpty is set, so empty columns still show a target.
                for (int column = 0; column < SpiderAssets.cardlistRectangle.length; column++) {
                    AndroidPixmap emptyPixmap;

                    if (manager.isHintEmpty[column]) {
                        emptyPixmap = SpiderAssets.hintEmpty;
                    } else {
                        emptyPixmap = SpiderAssets.empty;
                    }

                    graphics.drawPixmap(emptyPixmap, SpiderAssets.cardlistRectangle[column].left, SpiderAssets.cardlistRectangle[column].top);
                }

                ArrayList<Card> wad = manager.cardwad;
                ArrayList<List<Card>> homecell = manager.homecell;
                ArrayList<List<Card>> cardlist = manager.cardlist;
                ArrayList<Card> move = manager.move;

                Card card;

                // 카드 더미
                int wadSize = wad.size() / 10;
                for (int a = 0; a < wadSize; a++) {
                    if (!wad.isEmpty()) {
                        if (manager.isHintWad) {
                            graphics.drawPixmap(SpiderAssets.hintVerso, SpiderAssets.cardwadRectangle.left - (a * 5), SpiderAssets.cardwadRectangle.top);
                        } else {
                            graphics.drawPixmap(SpiderAssets.cardVerso, SpiderAssets.cardwadRectangle.left - (a * 5), SpiderAssets.cardwadRectangle.top);
                        }
                    }
                }
                // 놓여진 카드
                int homecellSize = homecell.size();
                for (int a = 0; a < homecellSize; a++) {
                    if (!homecell.get(a).isEmpty()) {
                        card = homecell.get(a).get(0);
                        if (!card.isAnimation) {
                            graphics.drawPixmap(SpiderAssets.card[card.kind][card.number], SpiderAssets.homecellRectangle[a].left, SpiderAssets.homecellRectangle[a].top);
                        }
                    }
                }

                // 각 열의 카드 리스트
                int cardlistSize = cardlist.size();
                for (int column = 0; column < cardlistSize; column++) {
                    List<Card> columnCards = cardlist.get(column);
                    // k becomes the start of the bottom stretch whose numbers fall by 1 per card,
                    // with kind ignored; numbers 9,4,3,2 give k = 1, numbers 5,4,3 give k = 0, and
                    // an empty column leaves k at -1.
                    int k = -1;
                    if (columnCards.size() > 0) {
                        // 끝에서부터 숫자가 1씩 이어지는 구간의 시작 위치를 찾음
                        for (k = columnCards.size() - 1; k >= 0; k--) {
                            int previous = k - 1;
                            if (previous < 0 || columnCards.get(previous).number - columnCards.get(k).number != 1) {
                                break;
                            }
                        }
                    }

                    int columnSize = columnCards.size();
                    for (int index = 0; index < columnSize; index++) {
                        card = columnCards.get(index);
                        if (!card.isAnimation) {
                            if (card.isHint) {
                                graphics.drawPixmap(card.isVerso ? SpiderAssets.hintVerso : SpiderAssets.hintCard[card.kind][card.number], card.rectangle.left, card.rectangle.top);
                            } else if (index < k) {
                                graphics.drawPixmap(card.isVerso ? SpiderAssets.cardVerso : SpiderAssets.darkCard[card.kind][card.number], card.rectangle.left, card.rectangle.top);
                            } else {
                                graphics.drawPixmap(card.isVerso ? SpiderAssets.cardVerso : SpiderAssets.card[card.kind][card.number], card.rectangle.left, card.rectangle.top);
                            }
                        }
                    }
                }

                Score score = Move.score;
                graphics.canvas.drawText(score.moveString, score.moveX, score.moveY, score.paint);
                graphics.canvas.drawText(score.scoreString, score.scoreX, score.scoreY, score.paint);

                // 현재 터치하고 있는 카드
                for (int index = 0; index < move.size(); index++) {
                    card = move.get(index);
                    float cardY = manager.moveY;
                    if (index > 0) {
                        cardY += SpiderAssets.cardMargin * index;
                    }
                    graphics.drawPixmap(card.isVerso ? SpiderAssets.moveCardVerso : SpiderAssets.moveCard[card.kind][card.number], manager.moveX, cardY);
                }

                // 애니메이션
                int animationSize = Move.animation.size();
                // Animations are drawn last, each card placed at the animation's current x, y and
                // offset down by cardMargin for its position in the run.
                for (int a = 0; a < animationSize; a++) {
                    for (int y = 0; y < Move.animation.get(a).card.size(); y++) {
                        Card animationCard = Move.animation.get(a).card.get(y);
                        graphics.drawPixmap(animationCard.isVerso ? SpiderAssets.cardVerso : SpiderAssets.card[animationCard.kind][animationCard.number], Move.animation.get(a).x, Move.animation.get(a).y + (y * SpiderAssets.cardMargin));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            Canvas canvas = null;
            try {
                // Scales the finished frameBuffer onto the surface's clip bounds, so the game
                // draws at one fixed size whatever the surface size.
                canvas = holder.lockCanvas(null);
                synchronized (holder) {
                    canvas.getClipBounds(dstRect);
                    canvas.drawBitmap(frameBuffer, null, dstRect, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (canvas != null) {
                    // The canvas is posted only when lockCanvas returned one; a failed draw or
                    // lock is printed and the loop goes on to the next frame.
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceChanged(SurfaceHolder holder, int state, int width, int height) {}

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceCreated(SurfaceHolder holder) {
        // running is set before the thread starts so the loop condition is true on its first
        // check.
        this.running = true;
        Thread thread = new Thread(this);
        this.renderThread = thread;
        thread.start();
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Clearing running ends the loop after its current pass, and the join below makes this
        // callback wait for that.
        this.running = false;
        // 렌더 스레드가 끝날 때까지 기다림
        do {
            try {
                renderThread.join();
                return;
            } catch (InterruptedException e) {
            }
        } while (true);
    }
}
