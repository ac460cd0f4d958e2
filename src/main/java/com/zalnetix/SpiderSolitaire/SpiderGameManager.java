/*
 * Holds the state of a Spider deal and turns touches into card moves. The constructor rebuilds the
 * stock, ten columns and eight home piles from the database, and falls back to newGame(true) when
 * a list is missing or anything throws. newGame either builds and shuffles a 104-card deck or
 * replays the saved order, then deals 54 cards. touchDown either deals a row from the stock or
 * picks up or drops a run; moveListToList checks each drop, and moveHomecell then clears any
 * completed thirteen-card run. Deals, drops and completed runs are applied through
 * commandStack.execute, and move and moveBefore are reset after each one.
 */
package com.zalnetix.SpiderSolitaire;

import android.database.Cursor;

import com.google.android.play.core.assetpacks.zzdk;
import com.galvira.myframework.math.Rectangle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.internal.Version;
import okhttp3.internal.http2.Settings;

public class SpiderGameManager {
    public SpiderGame spiderGame;
    /**
     * Offset of the touch point from the held run's top-left corner, taken at pick-up.
     */
    public float spacingX;
    public float spacingY;
    /**
     * Column index of the last touch-down on a column; once a run is held it is the run's source
     * column, and moveListToList treats a drop there as putting the run back.
     */
    public int downCardlistPosition;
    /**
     * Receives every deal, drop and home-pile command through execute(); recreated empty for each
     * new or restored game.
     */
    public Settings commandStack;
    /**
     * cardwad is the undealt stock; saveCardwad keeps the shuffled 104-card order so that
     * newGame(false) can replay the same deal.
     */
    public List<Card> cardwad, saveCardwad;
    /**
     * Ten tableau columns, where the last element of each list is the card on top; eight home
     * piles that each take one completed run of 13.
     */
    public List<Card>[] cardlist, homecell;
    /**
     * move is the run currently held; moveBefore is its source column's own list, so addAll(move)
     * on it returns the run to that column.
     */
    public List<Card> move, moveBefore;
    /**
     * Top-left corner of the held run's first card; it is reset when the run is dropped back on
     * its own column.
     */
    public float moveX, moveY;
    /**
     * Becomes true after a restored game, a deal or a drop, and false again on newGame.
     */
    public boolean isStart = false;

    /**
     * Restores a saved game only if GAMEINFO has rows and all 2 + 8 + 10 lists load as non-null;
     * otherwise, or on any exception, it starts a fresh shuffled deal.
     */
    public SpiderGameManager(SpiderGame spiderGame) {
        downCardlistPosition = 0;
        commandStack = new Settings(2);
        this.spiderGame = spiderGame;

        try {
            Cursor cursor = null;
            boolean isSavedGame = false;
            try
            {
                // Any query failure leaves isSavedGame false, so the swallowed exception leads to
                // a new game.
                cursor = spiderGame.db.readable.rawQuery("SELECT * FROM GAMEINFO", null);
                if (cursor.getCount() > 0) {
                    isSavedGame = true;
                }
            } catch (Exception ignored) {

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            if (isSavedGame) {
                move = new ArrayList<>();
                moveBefore = new ArrayList<>();
                commandStack = new Settings(2);
                cardwad = new ArrayList<>();

                cardwad = spiderGame.db.cardwad();
                saveCardwad = new ArrayList<>();
                saveCardwad = spiderGame.db.saveCardwad();

                // A null list means the saved data is incomplete, so a fresh deal replaces it
                // instead of restoring a partial board.
                if ((cardwad == null) || (saveCardwad == null)) {
                    newGame(true);
                    return;
                }

                homecell = new List[8];
                homecell[0] = new ArrayList<>();
                homecell[1] = new ArrayList<>();
                homecell[2] = new ArrayList<>();
                homecell[3] = new ArrayList<>();
                homecell[4] = new ArrayList<>();
                homecell[5] = new ArrayList<>();
                homecell[6] = new ArrayList<>();
                homecell[7] = new ArrayList<>();

                homecell[0] = spiderGame.db.homecell(0);
                homecell[1] = spiderGame.db.homecell(1);
                homecell[2] = spiderGame.db.homecell(2);
                homecell[3] = spiderGame.db.homecell(3);
                homecell[4] = spiderGame.db.homecell(4);
                homecell[5] = spiderGame.db.homecell(5);
                homecell[6] = spiderGame.db.homecell(6);
                homecell[7] = spiderGame.db.homecell(7);

                for (int i = 0; i < 8; i++)
                    if (homecell[i] == null) {
                        newGame(true);
                        return;
                    }

                cardlist = new List[10];
                cardlist[0] = new ArrayList<>();
                cardlist[1] = new ArrayList<>();
                cardlist[2] = new ArrayList<>();
                cardlist[3] = new ArrayList<>();
                cardlist[4] = new ArrayList<>();
                cardlist[5] = new ArrayList<>();
                cardlist[6] = new ArrayList<>();
                cardlist[7] = new ArrayList<>();
                cardlist[8] = new ArrayList<>();
                cardlist[9] = new ArrayList<>();

                cardlist[0] = spiderGame.db.cardlist(0);
                cardlist[1] = spiderGame.db.cardlist(1);
                cardlist[2] = spiderGame.db.cardlist(2);
                cardlist[3] = spiderGame.db.cardlist(3);
                cardlist[4] = spiderGame.db.cardlist(4);
                cardlist[5] = spiderGame.db.cardlist(5);
                cardlist[6] = spiderGame.db.cardlist(6);
                cardlist[7] = spiderGame.db.cardlist(7);
                cardlist[8] = spiderGame.db.cardlist(8);
                cardlist[9] = spiderGame.db.cardlist(9);

                for (int i = 0; i < 10; i++)
                    if (cardlist[i] == null) {
                        newGame(true);
                        return;
                    }

                // Score and move count stay 0 if their queries fail or return no row; Move.score
                // is the shared static score object seeded below.
                int score = 0;
                int moveCount = 0;

                Score staticScore = Move.score;

                cursor = null;
                try
                {
                    cursor = spiderGame.db.readable.rawQuery("SELECT SCORE FROM GAMEINFO LIMIT 1", null);
                    if(cursor.getCount() > 0){
                        cursor.moveToNext();
                        score = cursor.getInt(0);
                    }
                } catch(Exception ignored)
                {

                } finally {
                    if ( cursor != null ) {
                        cursor.close();
                    }
                }

                cursor = null;
                try
                {
                    cursor = spiderGame.db.readable.rawQuery("SELECT MOVE_COUNT FROM GAMEINFO LIMIT 1", null);
                    if(cursor.getCount() > 0){
                        cursor.moveToNext();
                        moveCount = cursor.getInt(0);
                    }
                } catch(Exception ignored)
                {

                } finally {
                    if ( cursor != null ) {
                        cursor.close();
                    }
                }

                staticScore.initialize(score, moveCount);
                isStart = true;
            } else {
                newGame(true);
            }
        } catch (Exception e) {
            newGame(true);
        }
    }

    /**
     * Resets the score, commands and home piles, then either builds a new shuffled deck (isNew) or
     * reuses saveCardwad face down, and deals the opening 54 cards with one animation each.
     */
    public void newGame(boolean isNew) {
        isStart = false;

        Score staticScore = Move.score;
        staticScore.initialize();

        move = new ArrayList<>();
        moveBefore = new ArrayList<>();
        commandStack = new Settings(2);
        homecell = new List[8];
        homecell[0] = new ArrayList<>();
        homecell[1] = new ArrayList<>();
        homecell[2] = new ArrayList<>();
        homecell[3] = new ArrayList<>();
        homecell[4] = new ArrayList<>();
        homecell[5] = new ArrayList<>();
        homecell[6] = new ArrayList<>();
        homecell[7] = new ArrayList<>();

        if (isNew) {
            cardwad = new ArrayList<>();
            // Each branch adds 8 cards for every number 0-12, so 104 cards: difficulty 1 uses
            // kinds 0 and 1 four times each, 2 uses kinds 0-3 twice each, and any other value uses
            // eight copies of kind 0.
            switch (SpiderAssets.difficulty) {
                case 1 -> {
                    for (int i = 0; i < 13; i++) {
                        cardwad.add(new Card(SpiderAssets.cardwadRectangle, 0, i, true));
                        cardwad.add(new Card(SpiderAssets.cardwadRectangle, 1, i, true));
                        cardwad.add(new Card(SpiderAssets.cardwadRectangle, 0, i, true));
                        cardwad.add(new Card(SpiderAssets.cardwadRectangle, 1, i, true));
                        cardwad.add(new Card(SpiderAssets.cardwadRectangle, 0, i, true));
                        cardwad.add(new Card(SpiderAssets.cardwadRectangle, 1, i, true));
                        cardwad.add(new Card(SpiderAssets.cardwadRectangle, 0, i, true));
                        cardwad.add(new Card(SpiderAssets.cardwadRectangle, 1, i, true));
                    }
                }
                case 2 -> {
                    for (int i = 0; i < 13; i++) {
                        cardwad.add(new Card(SpiderAssets.cardwadRectangle, 0, i, true));
                        cardwad.add(new Card(SpiderAssets.cardwadRectangle, 1, i, true));
                        cardwad.add(new Card(SpiderAssets.cardwadRectangle, 2, i, true));
                        cardwad.add(new Card(SpiderAssets.cardwadRectangle, 3, i, true));
                        cardwad.add(new Card(SpiderAssets.cardwadRectangle, 0, i, true));
                        cardwad.add(new Card(SpiderAssets.cardwadRectangle, 1, i, true));
                        cardwad.add(new Card(SpiderAssets.cardwadRectangle, 2, i, true));
                        cardwad.add(new Card(SpiderAssets.cardwadRectangle, 3, i, true));
                    }
                }
                default -> {
                    for (int i = 0; i < 13; i++) {
                        cardwad.add(new Card(SpiderAssets.cardwadRectangle, 0, i, true));
                        cardwad.add(new Card(SpiderAssets.cardwadRectangle, 0, i, true));
                        cardwad.add(new Card(SpiderAssets.cardwadRectangle, 0, i, true));
                        cardwad.add(new Card(SpiderAssets.cardwadRectangle, 0, i, true));
                        cardwad.add(new Card(SpiderAssets.cardwadRectangle, 0, i, true));
                        cardwad.add(new Card(SpiderAssets.cardwadRectangle, 0, i, true));
                        cardwad.add(new Card(SpiderAssets.cardwadRectangle, 0, i, true));
                        cardwad.add(new Card(SpiderAssets.cardwadRectangle, 0, i, true));
                    }
                }
            }

            // saveCardwad copies the shuffled order before dealing removes cards, so a replay
            // deals the same cards to the same columns.
            Collections.shuffle(cardwad);
            saveCardwad = new ArrayList<>();
            saveCardwad.addAll(cardwad);
        } else {
            cardwad = new ArrayList<>();
            // Cards from the previous game may have been turned face up, so all are turned down
            // again before the redeal.
            for (Card card : saveCardwad) {
                card.isVerso = true;
            }
            cardwad.addAll(saveCardwad);
        }

        cardlist = new List[10];
        cardlist[0] = new ArrayList<>();
        cardlist[1] = new ArrayList<>();
        cardlist[2] = new ArrayList<>();
        cardlist[3] = new ArrayList<>();
        cardlist[4] = new ArrayList<>();
        cardlist[5] = new ArrayList<>();
        cardlist[6] = new ArrayList<>();
        cardlist[7] = new ArrayList<>();
        cardlist[8] = new ArrayList<>();
        cardlist[9] = new ArrayList<>();
        float x = 0;
        float y = 0;
        // Deal 54 cards row by row across the 10 columns; the last 10 are face up
        for (int i = 0; i < 54; i++) {
            // Card i goes to column i%10, row i/10, offset down by cardVersoMargin per row: i=23
            // lands in column 3, two margins down; columns 0-3 end with 6 cards and columns 4-9
            // with 5.
            x = SpiderAssets.cardlistRectangle[i%10].left;
            y = SpiderAssets.cardlistRectangle[i%10].top + (SpiderAssets.cardVersoMargin * (i / 10));
            Rectangle temp = new Rectangle(x, y, SpiderAssets.cardWidth, SpiderAssets.cardHeight);
            // Cards are taken from the end of the stock, which leaves 50 there for five later
            // deals of ten.
            Card tempCard = cardwad.get(cardwad.size() - 1);
            tempCard.setRectangle(temp);
            // Indices 44-53 are exactly the last card of each column, so each column starts with
            // one face-up card.
            if (i > 43)
                tempCard.isVerso = false;
            Move.animation.add(new Animation(tempCard, SpiderAssets.cardwadRectangle.left, SpiderAssets.cardwadRectangle.top, tempCard.rectangle.left, tempCard.rectangle.top));

            cardlist[i%10].add(tempCard);
            cardwad.remove(tempCard);
        }
    }

    /**
     * Routes a touch: a hit on the stock deals a row, and a hit on column i drops, returns or
     * picks up a run; a touch elsewhere does nothing.
     */
    public void touchDown(float x, float y) {
        if (Version.pointInRectangle(SpiderAssets.cardwadRectangle, x, y))
        {
            // An empty stock ignores the tap.
            if (cardwad.size() > 0) {
                List<Integer> list = new ArrayList<>();
                List<Card> tempList = new ArrayList<>();
                // A row is dealt only when no column is empty, and any empty column cancels the
                // deal with error feedback; reading stock indices 0-9 relies on at least ten cards
                // remaining.
                for (int i = 0; i < 10; i++) {
                    if (cardlist[i].size() == 0) {
                        spiderGame.handler.post(new zzdk(spiderGame, 0));

                        SpiderAssets.playSound(SpiderAssets.cardUpError, 0.3f);
                        SpiderAssets.playVibrator(30);
                        return;
                    }

                    tempList.add(cardwad.get(i));

                    // Column index i is recorded when stock card i has number 0, since a 0 landing
                    // there may complete a run for moveHomecell.
                    if (cardwad.get(i).number == 0) {
                        list.add(i);
                    }
                }

                // A run still held from a tap goes back to its column before the row is dealt.
                moveBefore.addAll(move);
                commandStack.execute(new WadToList(tempList, cardwad, cardlist));
                isStart = true;
                SpiderAssets.playSound(SpiderAssets.cardUp, 0.3f);
                // These are reassigned rather than cleared because moveBefore may still be a
                // column's own list.
                moveBefore = new ArrayList<>();
                move = new ArrayList<>();

                for (int i: list) {
                    moveHomecell(i);
                }
            }
        }
        else
        {
            for (int i = 0; i < 10; i++) {
                if (Version.pointInRectangle(SpiderAssets.cardlistRectangle[i], x, y)) {
                    // With a run held, a tap on another column tries a drop; a failed drop or a
                    // tap on the source column puts the run back through moveBefore.
                    if (move.size() > 0) {
                        if (downCardlistPosition != i) {
                            if (!moveListToList(i, x, y, true))
                            {
                                moveBefore.addAll(move);
                                // Reassigned rather than cleared, because clearing moveBefore
                                // would empty the source column it still refers to.
                                moveBefore = new ArrayList<>();
                                move = new ArrayList<>();
                            }
                            return;
                        }

                        moveBefore.addAll(move);
                        moveBefore = new ArrayList<>();
                        move = new ArrayList<>();
                        return;
                    }

                    // With nothing held, the scan starts from the column's last card and works
                    // back, growing temp until a touched face-up card is found, so where card
                    // rectangles overlap the later card in the column wins.
                    int endPosition = cardlist[i].size() -1;
                    if (endPosition >= 0) {

                        List<Card> temp = new ArrayList<>();
                        for (int j = endPosition; j >= 0; j--) {
                            temp.add(0, cardlist[i].get(j));
                            if (Version.pointInRectangle(cardlist[i].get(j).rectangle, x, y)
                                    && !cardlist[i].get(j).isVerso)
                            {
                                // A run of two or more cards must descend by exactly one and stay
                                // in one kind: 7,6,5 of one kind passes, while 7,6,4 or a kind
                                // change fails and nothing is picked up.
                                if (temp.size() > 1) {
                                    boolean isMove = false;
                                    for (int k = 1; k < temp.size(); k++) {
                                        Card card1 = temp.get(k - 1);
                                        Card card2 = temp.get(k);
                                        if ((card1.number - card2.number != 1) || (card1.kind != card2.kind)) {
                                            isMove = true;
                                        }
                                    }
                                    if (isMove) {
                                        spiderGame.handler.post(new zzdk(spiderGame, 1));

                                        SpiderAssets.playSound(SpiderAssets.cardUpError, 0.3f);
                                        SpiderAssets.playVibrator(30);
                                        break;
                                    }
                                }

                                // spacingX/Y keep the touch offset from the run's top-left, and
                                // moveX/Y start at that corner.
                                spacingX = x - temp.get(0).rectangle.left;
                                spacingY = y - temp.get(0).rectangle.top;
                                moveX = temp.get(0).rectangle.left;
                                moveY = temp.get(0).rectangle.top;

                                move.addAll(temp);
                                // The run leaves the column at once; moveBefore keeps a reference
                                // to that column so a later return can add the run back.
                                cardlist[i].removeAll(temp);
                                moveBefore = cardlist[i];
                                SpiderAssets.playSound(SpiderAssets.cardDown, 0.3f);
                                break;
                            }
                        }
                    }

                    // Recorded even when nothing was picked up, so it always names the last column
                    // touched.
                    downCardlistPosition = i;
                    return;
                }
            }
        }
    }

    /**
     * Tries to drop the held run onto column i and returns true when the run is placed or stays
     * held on its own column, or false when the drop is refused or misses the target card;
     * isClicked is passed on to CardToList.
     */
    public final boolean moveListToList(int i, float x, float y, boolean isClicked) {
        boolean output = false;
        // Dropping on the source column keeps the run held and snaps moveX/moveY back to its first
        // card.
        if (downCardlistPosition == i) {
            moveX = move.get(0).rectangle.left;
            moveY = move.get(0).rectangle.top;
            return true;
        }

        int endPosition = cardlist[i].size() -1;
        if (endPosition >= 0) {
            Card tempEnd = cardlist[i].get(endPosition);
            Card tempMove0 = move.get(0);
            // Only a touch inside the top card's upRectangle counts as aiming at it; a touch
            // anywhere else returns false without feedback.
            if (Version.pointInRectangle(tempEnd.upRectangle, x, y))
            {
                // The top card must be face up and exactly one above the run's first card, with no
                // kind check: an 8 accepts a 7 of any kind, but not a 6 or another 8.
                if ((tempEnd.number - tempMove0.number == 1) && (tempEnd.isVerso == false)) {
                    commandStack.execute(new CardToList(move, moveBefore, cardlist[i], i, isClicked));
                    isStart = true;
                    SpiderAssets.playSound(SpiderAssets.cardUp, 0.3f);
                    moveBefore = new ArrayList<>();
                    move = new ArrayList<>();
                    // Runs after the drop so that a run it completes goes home at once.
                    moveHomecell(i);
                    return true;
                } else {
                    spiderGame.handler.post(new zzdk(spiderGame, 2));

                    SpiderAssets.playSound(SpiderAssets.cardUpError, 0.3f);
                    SpiderAssets.playVibrator(30);
                }
            }
        } else {
            // An empty column accepts any run.
            commandStack.execute(new CardToList(move, moveBefore, cardlist[i], i, isClicked));
            isStart = true;
            SpiderAssets.playSound(SpiderAssets.cardUp, 0.3f);
            moveBefore = new ArrayList<>();
            move = new ArrayList<>();
            moveHomecell(i);
            return true;
        }

        return output;
    }

    /**
     * Moves a completed run from the end of column position to the first home pile with room; the
     * run ends in 0, rises by one toward the back up to 12, is all one kind and is face up. The
     * column must be non-empty, since its last card is read first.
     */
    public final void moveHomecell(int position) {
        int endPosition = cardlist[position].size() -1;

        int lastCardNumber = cardlist[position].get(endPosition).number;
        int lastCardKind = cardlist[position].get(endPosition).kind;

        // Stops unless the last card is 0 and the column holds at least 13 cards (endPosition 12
        // or more).
        if ((lastCardNumber != 0) || (endPosition < 12)) {
            return;
        }

        List<Card> temp = new ArrayList<>();
        temp.add(0, cardlist[position].get(endPosition));
        // Walks toward the back while each card has the same kind, is one higher than the card
        // after it and is face up; for example, 12 down to 0 of one kind collects all 13 before
        // the cap stops it.
        for (int i = endPosition - 1; i >= 0; i--) {
            Card card = cardlist[position].get(i);
            if ((card.kind != lastCardKind) || (card.number - lastCardNumber != 1) || (card.isVerso)) {
                break;
            }
            temp.add(0, cardlist[position].get(i));

            if (temp.size() == 13) {
                break;
            }

            // Updated after the cap check, so each comparison is made against the card just
            // collected.
            lastCardNumber = card.number;
        }

        if (temp.size() == 13) {
            cardlist[position].removeAll(temp);
            // Home piles fill in index order, and a pile already holding 13 is skipped.
            for (int i = 0; i < 8; i++) {
                if (homecell[i].size() < 13) {
                    commandStack.execute(new CardToHomecell(temp, cardlist[position], homecell[i], i));
                    SpiderAssets.playSound(SpiderAssets.cardAUp, 0.3f);
                    moveBefore = new ArrayList<>();
                    move = new ArrayList<>();
                    return;
                }
            }
        }
    }
}
