/*
 * Holds the state of a Spider Solitaire game: ten tableau columns, a stock, eight foundations, the
 * run being dragged and the hint marks. newGame deals a fresh or repeated deck, and setGameInfo
 * rebuilds the state from the database, falling back to a fresh deal when anything is missing. A
 * drop goes through moveListToList, which runs a CardToList command on commandStack and then calls
 * moveHomecell to lift a finished 13-card run into a foundation. The caller must fill move,
 * moveBefore and downCardlistPosition before a drop. newGame or setGameInfo must run first,
 * because the lists stay null until then.
 */
package com.zalnetix.SpiderSolitaire.Spider;

import android.database.Cursor;

import com.galvira.myframework.math.HitTest;
import com.galvira.myframework.math.Rectangle;
import com.zalnetix.SpiderSolitaire.Animation;
import com.zalnetix.SpiderSolitaire.Card;
import com.zalnetix.SpiderSolitaire.CommandStack;
import com.zalnetix.SpiderSolitaire.HelpersRunnable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class SpiderGameManager {

    /**
     * Replaced with a fresh CommandStack(0) on every deal or restore; all moves run through it.
     */
    public CommandStack commandStack;

    /**
     * Ten columns; in each list the last element is the top card.
     */
    public ArrayList<List<Card>> cardlist;
    /**
     * The stock; dealing takes cards from its end.
     */
    public ArrayList<Card> cardwad;
    /**
     * Stock order captured after building and shuffling but before dealing, so a restart can
     * rebuild the same deal.
     */
    public ArrayList<Card> saveCardwad;
    /**
     * Eight foundations, each receiving one 13-card run.
     */
    public ArrayList<List<Card>> homecell;

    /**
     * The run being dragged; element 0 is its lead card, which is checked against the target's top
     * card.
     */
    public ArrayList<Card> move;
    public List<Card> moveBefore;
    /**
     * Source column of the drag; set to -1 after a deal or restore.
     */
    public int downCardlistPosition;
    /**
     * False on a new game; set true by the first completed move between columns.
     */
    public boolean isStart;
    public float moveX;
    public float moveY;
    public boolean isHint;
    public boolean isHintWad;
    /**
     * One flag per column, set when an empty column is the hinted target.
     */
    public boolean[] isHintEmpty = new boolean[10];
    public float spacingX;
    public float spacingY;

    public SpiderGame spiderGame;

    /**
     * Fields other than the spacings stay null until newGame or setGameInfo runs.
     */
    public SpiderGameManager(SpiderGame spiderGame) {
        this.spiderGame = spiderGame;

        spacingX = SpiderAssets.cardDownWidth - SpiderAssets.cardUpWidth;

        spacingY = SpiderAssets.cardDownHeight - SpiderAssets.cardUpHeight + (SpiderAssets.cardTextScale * 12);
        // Negating both spacings reverses the offset direction when the axes are swapped.
        if (SpiderAssets.isXYInterchange) {
            spacingX *= -1.0f;
            spacingY *= -1.0f;
        }
    }

    /**
     * 패턴이 시작되는 카드 위치 리턴
     * @param i 패턴 위치
     * @return 패턴 시작 카드 위치
     */
    public final int cardListPosition(int i) {
        // An empty column gives -1 and a one-card column gives 0 whatever its face. With two or
        // more cards and a face-down top card, the loop exits at once and returns size-1.
        int position = cardlist.get(i).size() - 1;
        if (position > 0) {
            position = cardlist.get(i).size() - 1;
            while (position >= 0 && !cardlist.get(i).get(position).isVerso) {
                // Walks down while the card below is face-up, the same kind and exactly one
                // higher. For example, with a face-down card at index 0 and kind-0 cards numbered
                // 9, 8, 7 at indices 1–3, the walk stops at 1.
                if (position - 1 < 0
                        || cardlist.get(i).get(position - 1).isVerso
                        || (cardlist.get(i).get(position - 1).number - cardlist.get(i).get(position).number != 1)
                        || (cardlist.get(i).get(position - 1).kind != cardlist.get(i).get(position).kind)) {
                    break;
                }
                --position;
            }
        }
        return position;
    }

    /**
     * 힌트 삭제
     */
    public final void hintRemove() {
        // Only clears when isHint is set, which hint() does whenever it marks anything.
        if (isHint) {
            isHint = false;
            isHintWad = false;
            for (Card card : cardwad)
                card.isHint = false;
            for (List<Card> cardlist : homecell) {
                if (!cardlist.isEmpty()) {
                    for (Card card : cardlist)
                        card.isHint = false;
                }
            }
            for (int i = 0; i < cardlist.size(); i++) {
                if (!cardlist.get(i).isEmpty()) {
                    for (Card card : cardlist.get(i))
                        card.isHint = false;
                }
            }
            Arrays.fill(isHintEmpty, false);
        }
    }

    /**
     * 힌트: marks the first run that can go onto a face-up card one higher, and that card; else a
     * run that can go to an empty column, and that column; else the stock, while it has cards.
     * A run already lying on a face-up card one higher is not offered again.
     */
    public final void hint() {
        // Clears old marks so only one suggestion shows at a time.
        hintRemove();
        // Pass 0 looks for face-up target cards and pass 1 for empty columns, so a move onto a
        // card always wins over a move to an empty column.
        for (int empty = 0; empty < 2; empty++) {
            for (int i = 0; i < cardlist.size(); i++) {
                int position = cardListPosition(i);
                // Skips empty columns and columns whose top card is face-down.
                if (position < 0 || cardlist.get(i).get(position).isVerso)
                    continue;
                Card lead = cardlist.get(i).get(position);
                // Only numbers are compared here, so a run resting on a one-higher card of any
                // kind is not offered again.
                if (position > 0 && !cardlist.get(i).get(position - 1).isVerso
                        && cardlist.get(i).get(position - 1).number - lead.number == 1)
                    continue;
                for (int j = 0; j < cardlist.size(); j++) {
                    List<Card> target = cardlist.get(j);
                    // Kinds are not compared in pass 0. In pass 1, position > 0 keeps a run that
                    // already fills its whole column from being offered to an empty one.
                    boolean fits = (empty == 0)
                            ? !target.isEmpty() && !target.get(target.size() - 1).isVerso && target.get(target.size() - 1).number - lead.number == 1
                            : target.isEmpty() && position > 0;
                    // i != j keeps a column from being suggested onto itself; the first match ends
                    // the search.
                    if (i != j && fits) {
                        for (Card card : cardlist.get(i).subList(position, cardlist.get(i).size()))
                            card.isHint = true;
                        if (empty == 0)
                            target.get(target.size() - 1).isHint = true;
                        else
                            isHintEmpty[j] = true;
                        isHint = true;
                        return;
                    }
                }
            }
        }
        // Falls back to the stock only when no run can move anywhere.
        if (!cardwad.isEmpty()) {
            isHint = true;
            isHintWad = true;
        }
    }

    /**
     * 해당 패턴의 카드를 홈셀 이동
     * @param cardlistPosition 패턴 위치
     */
    public final void moveHomecell(int cardlistPosition) {
        // Index of the top card, or -1 for an empty column.
        int cardSize = cardlist.get(cardlistPosition).size() - 1;
        if (cardSize >= 0) {
            int number = cardlist.get(cardlistPosition).get(cardSize).number;
            int kind = cardlist.get(cardlistPosition).get(cardSize).kind;
            int nextNumber = 0;
            // A completed run must end with number 0 on top.
            if (number == nextNumber) {
                // A column needs at least 13 cards to hold a full run.
                if (cardSize >= 12) {
                    ArrayList moves = new ArrayList();
                    moves.add(0, cardlist.get(cardlistPosition).get(cardSize));
                    for (int i = cardSize - 1; i >= 0; i--) {
                        Card card = cardlist.get(cardlistPosition).get(i);
                        // Collection stops at the first card of another kind, a card not exactly
                        // one higher, or a face-down card. For example, kind-1 cards numbered 12
                        // down to 0 at indices 5–17 yield 13 cards and break at 13.
                        if (card.kind != kind || card.number - nextNumber != 1 || card.isVerso) {
                            break;
                        }
                        nextNumber = card.number;
                        moves.add(0, cardlist.get(cardlistPosition).get(i));
                        if (moves.size() == 13)
                            break;
                    }

                    if (moves.size() == 13) {
                        // The run leaves the column before the command is built and executed.
                        cardlist.get(cardlistPosition).removeAll(moves);
                        // Uses the first foundation holding fewer than 13 cards.
                        for (int homeCellPosition = 0; homeCellPosition < homecell.size(); homeCellPosition++) {
                            if (homecell.get(homeCellPosition).size() < 13) {
                                CardToHomecell cardToHomecell = new CardToHomecell(moves, cardlist.get(cardlistPosition), homecell.get(homeCellPosition));
                                cardToHomecell.isVerso = true;
                                cardToHomecell.plusScore = 0;
                                cardToHomecell.afterPosition = homeCellPosition;
                                commandStack.execute(cardToHomecell);
                                hintRemove();
                                SpiderAssets.playSound(SpiderAssets.cardAUp);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 패턴에 카드 이동
     * @param cardlistPosition 이동할 패턴 위치
     * @param x x 좌표
     * @param y y 좌표
     * @param restart 복구인지 여부
     * @return true : 수행함, false : 수행 안함
     */
    public final boolean moveListToList(int cardlistPosition, float x, float y, boolean restart) {
        // Dropping onto the source column is not a move; only the lead card's position is
        // recorded.
        if (downCardlistPosition != cardlistPosition) {
            int cardSize = cardlist.get(cardlistPosition).size() - 1;
            if (cardSize >= 0) {
                Card card = cardlist.get(cardlistPosition).get(cardSize);
                Card moveCard = move.get(0);
                // Only a drop inside the top card's upRectangle counts. A point elsewhere returns
                // false with no feedback.
                if (HitTest.pointInRectangle(card.upRectangle, x, y)) {
                   // Accepts when the target's face-up top card is exactly one higher than the
                   // lead; kinds are not compared.
                   if (card.number - moveCard.number == 1 && !card.isVerso) {
                        CardToList cardToList = new CardToList(move, moveBefore, cardlist.get(cardlistPosition),
                                cardlistPosition, downCardlistPosition, restart);
                        commandStack.execute(cardToList);
                        isStart = true;
                        hintRemove();
                        SpiderAssets.playSound(SpiderAssets.cardUp);
                        // New lists are assigned rather than clearing, so the lists handed to the
                        // command are left as they are.
                        moveBefore = new ArrayList();
                        move = new ArrayList();
                        // The drop may have completed a run on the target column.
                        moveHomecell(cardlistPosition);
                        return true;
                    } else {
                        // Rejection feedback: a helper message with code 2, an error sound and a
                        // 30 ms vibration.
                        spiderGame.handler.post(new HelpersRunnable(spiderGame, 2));
                        SpiderAssets.playSound(SpiderAssets.cardUpError);
                        SpiderAssets.playVibrator(30);
                    }
                }
                return false;
            } else {
                // An empty column accepts any run without a hit test.
                CardToList cardToList = new CardToList(move, moveBefore, cardlist.get(cardlistPosition),
                        cardlistPosition, downCardlistPosition, restart);
                commandStack.execute(cardToList);
                isStart = true;
                hintRemove();
                SpiderAssets.playSound(SpiderAssets.cardUp);
                moveBefore = new ArrayList();
                move = new ArrayList();
                moveHomecell(cardlistPosition);
                return true;
            }
        } else {
            // Records the lead card's current position and reports success.
            moveX = move.get(0).rectangle.left;
            moveY = move.get(0).rectangle.top;
            return true;
        }
    }

    /**
     * 새 게임 시작
     * @param delete True 이면 저장되어 있는 게임 정보는 삭제함; false restarts the same deal from
     *               saveCardwad, or restores the saved game while there is no deal yet
     */
    public final void newGame(boolean delete) {
        // A restart with no kept deal goes to setGameInfo. setGameInfo calls newGame(true) as its
        // fallback, which never comes back here, so the recursion ends.
        if (delete || saveCardwad != null) {
            isStart = false;
            Move.score.initialize();
            move = new ArrayList();
            moveBefore = new ArrayList();
            commandStack = new CommandStack(0);
            homecell = new ArrayList();
            homecell.add(new ArrayList());
            homecell.add(new ArrayList());
            homecell.add(new ArrayList());
            homecell.add(new ArrayList());
            homecell.add(new ArrayList());
            homecell.add(new ArrayList());
            homecell.add(new ArrayList());
            homecell.add(new ArrayList());
            cardwad = new ArrayList();
            // Every difficulty builds 13 ranks × 8 = 104 cards. Difficulty 1 has two kinds four
            // times, difficulty 2 has four kinds twice, and any other value has one kind eight
            // times. A restart takes the kept order instead.
            if (!delete) {
                // Builds new face-down cards from kind and number alone, because the old Card
                // objects were dealt, moved and flipped.
                for (Card card : saveCardwad)
                    cardwad.add(new Card(SpiderAssets.cardwadRectangle, card.kind, card.number, true));
            } else switch (SpiderAssets.difficulty) {
                case 1:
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
                    break;
                case 2:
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
                    break;
                default:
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
            // Shuffles only for a fresh deal, so a restart repeats the same order.
            if (delete) Collections.shuffle(cardwad);
            // Keeps the same Card objects that are then dealt; restarts read only their kind and
            // number.
            saveCardwad = new ArrayList();
            saveCardwad.addAll(cardwad);
            cardlist = new ArrayList();
            cardlist.add(new ArrayList());
            cardlist.add(new ArrayList());
            cardlist.add(new ArrayList());
            cardlist.add(new ArrayList());
            cardlist.add(new ArrayList());
            cardlist.add(new ArrayList());
            cardlist.add(new ArrayList());
            cardlist.add(new ArrayList());
            cardlist.add(new ArrayList());
            cardlist.add(new ArrayList());
            // Deals 54 cards from the stock round-robin: h is the column and c is the row. Rows
            // 0–4 fill all ten columns, and i = 50–53 add a sixth card to columns 0–3. The cards
            // at i = 44–53 are each column's last card and are turned face-up, which leaves 50
            // cards in the stock.
            for (int i = 0, h = 0, c = 0; i < 54; i++) {
                Rectangle rectangle = new Rectangle(SpiderAssets.cardlistRectangle[h].left, SpiderAssets.cardlistRectangle[h].top + (SpiderAssets.cardVersoMargin * c),
                        SpiderAssets.cardWidth, SpiderAssets.cardHeight);
                // Takes from the end of the stock, the same end later deals use.
                Card card = cardwad.get(cardwad.size() - 1);
                card.setRectangle(rectangle);
                if (i > 43)
                    card.isVerso = false;
                // Animates each card from the stock position to its slot.
                Move.animation.add(new Animation(card, SpiderAssets.cardwadRectangle.left, SpiderAssets.cardwadRectangle.top, card.rectangle.left, card.rectangle.top));
                cardlist.get(h).add(card);
                cardwad.remove(card);
                if (h >= 9) {
                    c++;
                    h = 0;
                } else {
                    h++;
                }
            }
            spiderGame.db.deleteGameInfo(SpiderAssets.difficulty); // 상태 정보 삭제
            spiderGame.db.gameInfo(this, SpiderAssets.difficulty); // 초기 상태 저장
            // No drag source after a deal.
            downCardlistPosition = -1;
            hintRemove();
        } else {
            setGameInfo();
        }
    }

    /**
     * 상태 복구
     */
    public final void setGameInfo() {

        // Any exception during restore falls back to a fresh deal.
        try {

            // No saved row for this difficulty means there is nothing to restore.
            if (!spiderGame.db.isGameInfo(SpiderAssets.difficulty)) {
                newGame(true);
                return;
            }

            move = new ArrayList();
            moveBefore = new ArrayList();
            commandStack = new CommandStack(0);
            cardwad = new ArrayList();
            cardwad = spiderGame.db.cardwad(SpiderAssets.difficulty);
            saveCardwad = new ArrayList();
            saveCardwad = spiderGame.db.saveCardwad(SpiderAssets.difficulty);
            // A missing stock or kept order makes the save unusable.
            if ((cardwad == null) || (saveCardwad == null)) {
                newGame(true);
                return;
            }
            homecell = new ArrayList();
            homecell.add(spiderGame.db.homecell(0, SpiderAssets.difficulty));
            homecell.add(spiderGame.db.homecell(1, SpiderAssets.difficulty));
            homecell.add(spiderGame.db.homecell(2, SpiderAssets.difficulty));
            homecell.add(spiderGame.db.homecell(3, SpiderAssets.difficulty));
            homecell.add(spiderGame.db.homecell(4, SpiderAssets.difficulty));
            homecell.add(spiderGame.db.homecell(5, SpiderAssets.difficulty));
            homecell.add(spiderGame.db.homecell(6, SpiderAssets.difficulty));
            homecell.add(spiderGame.db.homecell(7, SpiderAssets.difficulty));

            // Every foundation must load; one null list discards the whole save.
            for (Object list : homecell) {
                if (list == null) {
                    newGame(true);
                    return;
                }
            }

            cardlist = new ArrayList();
            cardlist.add(spiderGame.db.cardlist(0, SpiderAssets.difficulty));
            cardlist.add(spiderGame.db.cardlist(1, SpiderAssets.difficulty));
            cardlist.add(spiderGame.db.cardlist(2, SpiderAssets.difficulty));
            cardlist.add(spiderGame.db.cardlist(3, SpiderAssets.difficulty));
            cardlist.add(spiderGame.db.cardlist(4, SpiderAssets.difficulty));
            cardlist.add(spiderGame.db.cardlist(5, SpiderAssets.difficulty));
            cardlist.add(spiderGame.db.cardlist(6, SpiderAssets.difficulty));
            cardlist.add(spiderGame.db.cardlist(7, SpiderAssets.difficulty));
            cardlist.add(spiderGame.db.cardlist(8, SpiderAssets.difficulty));
            cardlist.add(spiderGame.db.cardlist(9, SpiderAssets.difficulty));

            // The same all-or-nothing rule applies to the ten columns.
            for (Object list : cardlist) {
                if (list == null) {
                    newGame(true);
                    return;
                }
            }

            // Score and move count are read in separate queries. A failed read leaves 0 rather
            // than abandoning the restore.
            int score = 0;
            try {
                try (Cursor cursor = spiderGame.db.readable.rawQuery("SELECT SCORE FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1", new String[]{Integer.toString(SpiderAssets.difficulty)})) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToNext();
                        score = cursor.getInt(0);
                    }
                }
            } catch (Exception ignored) {
            }

            int moveCount = 0;
            try {
                try (Cursor cursor = spiderGame.db.readable.rawQuery("SELECT MOVE_COUNT FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1", new String[]{Integer.toString(SpiderAssets.difficulty)})) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToNext();
                        moveCount = cursor.getInt(0);
                    }
                }
            } catch (Exception ignored) {
            }

            // Restores the counters instead of zeroing them as a new game does.
            Move.score.initialize(score, moveCount);

            downCardlistPosition = -1;

            hintRemove();

        } catch (Exception ignored) {
            // Fresh shuffled deal, which also replaces the saved state.
            newGame(true);
        }
    }
}
