/*
 * Keeps a Spider Solitaire game's data in SQLite: the option flags and difficulty in OPTIONS, one
 * row per finished game in SCORE, and a saved deal in GAMEINFO. Option and score methods turn Java
 * values into string parameters and read results back through a Cursor, falling back to fixed
 * defaults when a table is empty or a query throws. The GAMEINFO readers parse text columns where
 * cards are separated by "|" and each card's fields by ":". They build Card objects placed with
 * SpiderAssets geometry, and return null when parsing fails. Each reading method closes its cursor
 * in a finally block.
 */
package com.zalnetix.SpiderSolitaire;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.galvira.myframework.math.Rectangle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class SpiderDB extends DBHelper {
    /**
     * Both handles are opened once in the constructor; saveOptions, saveScore and deleteGameInfo
     * write through this one.
     */
    public SQLiteDatabase writable;
    /**
     * Every query method reads through this handle.
     */
    public SQLiteDatabase readable;
    public SpiderDB(Context context) {
        super(context);
        writable = getWritableDatabase();
        readable = getReadableDatabase();
    }
    /**
     * The UPDATE has no WHERE clause, so it overwrites every OPTIONS row; on an empty table it
     * stores nothing yet still returns true. Flags are stored as "1" or "0".
     */
    public boolean saveOptions(int difficulty, boolean isSound, boolean isVibe, boolean isUi) {
        try {
            writable.execSQL("UPDATE OPTIONS SET DIFFICULTY = ?, IS_SOUND = ?, "
            + "IS_VIBE = ?, IS_UI = ?", new String[]{
                    String.valueOf(difficulty),
                    isSound ? "1" : "0",
                    isVibe ? "1" : "0",
                    isUi ? "1" : "0",
            });
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * Takes the first row's DIFFICULTY and falls back to 1 when OPTIONS has no row or the query
     * throws.
     */
    public int getDifficulty() {
        Cursor cursor = null;
        try {
            cursor = readable.rawQuery("SELECT DIFFICULTY FROM OPTIONS", null);
            if (
                cursor.getCount() > 0
                && cursor.moveToNext()
            ) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 1;
    }
    /**
     * Any nonzero value counts as on. An empty OPTIONS table gives true, but a query error gives
     * false.
     */
    public boolean isSound() {
        Cursor cursor = null;
        try {
            cursor = readable.rawQuery("SELECT IS_SOUND FROM OPTIONS", null);
            if (cursor.getCount() > 0) {
                boolean isSound = true;
                // the last row decides
                while (cursor.moveToNext()) {
                    isSound = cursor.getInt(0) != 0;
                }
                return isSound;
            }
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return true;
    }
    /**
     * Follows the same rules as isSound for the IS_UI column.
     */
    public boolean isUi() {
        Cursor cursor = null;
        try {
            cursor = readable.rawQuery("SELECT IS_UI FROM OPTIONS", null);
            if (cursor.getCount() > 0) {
                boolean isUi = true;
                // the last row decides
                while (cursor.moveToNext()) {
                    isUi = cursor.getInt(0) != 0;
                }
                return isUi;
            }
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return true;
    }
    /**
     * Follows the same rules as isSound for the IS_VIBE column.
     */
    public boolean isVibe() {
        Cursor cursor = null;
        try {
            cursor = readable.rawQuery("SELECT IS_VIBE FROM OPTIONS", null);
            if (cursor.getCount() > 0) {
                boolean isVibe = true;
                // the last row decides
                while (cursor.moveToNext()) {
                    isVibe = cursor.getInt(0) != 0;
                }
                return isVibe;
            }
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return true;
    }
    /**
     * Stores the current day as a yyyy-MM-dd string in the default time zone, with min in
     * MOVE_COUNT and the win flag as "1" or "0". A failed insert is only logged under the tag
     * "message", so the caller cannot tell.
     */
    public void saveScore(int score, int min, boolean isWin, int difficulty) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date());
        try {
            writable.execSQL("INSERT INTO SCORE (" +
                            "SCORE," +
                            "MOVE_COUNT," +
                            "DATE," +
                            "WINNING_OR_LOSING," +
                            "DIFFICULTY" +
                            ") VALUES (?,?,?,?,?)",
                    new String[]{
                            String.valueOf(score),
                            String.valueOf(min),
                            date,
                            (isWin ? "1" : "0"),
                            String.valueOf(difficulty)
                    }
            );
        } catch (Exception e) {
            Log.v("message", e.toString());
        }
    }
    /**
     * Counts every game at this difficulty, won or lost, using the cursor's row count; it returns
     * 0 if the query throws.
     */
    public int played(int difficulty) {
        Cursor cursor = null;
        try {
            cursor = readable.rawQuery(
                "SELECT * FROM SCORE WHERE DIFFICULTY = ?",
                new String[]{
                    String.valueOf(difficulty)
                }
            );
            return cursor.getCount();
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }
    /**
     * Counts only the won games at this difficulty; it returns 0 on error.
     */
    public int winningCount(int difficulty) {
        Cursor cursor = null;
        try {
            cursor = readable.rawQuery(
                    "SELECT * FROM SCORE WHERE DIFFICULTY = ? AND WINNING_OR_LOSING = 1",
                    new String[]{
                            String.valueOf(difficulty)
                    }
            );
            return cursor.getCount();
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }
    /**
     * Finds the longest run of games with this outcome whose NO values are consecutive integers,
     * so a game of another difficulty or outcome in between breaks the run. With no matching rows
     * the list stays empty and 0 is returned.
     */
    public int winningStreak(int difficulty, boolean isWinning) {
        int ret = 0;
        int pre = -1;
        int now = 1;
        List<Integer> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = readable.rawQuery(
                    "SELECT NO FROM SCORE WHERE DIFFICULTY = ? AND "
                            + "WINNING_OR_LOSING = ? ORDER BY NO ASC",
                    new String[]{
                            String.valueOf(difficulty),
                            isWinning ? "1" : "0"
                    }
            );
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // Starts a new run whenever NO is not exactly one above the previous row. For
                    // NO 3, 4, 5, 8: row 3 (3 minus -1 is 4) pushes the initial 1, rows 4 and 5
                    // raise now to 3, row 8 pushes 3, and the final 1 is added after the loop. The
                    // list is [1, 3, 1].
                    if ((cursor.getInt(0) - pre) == 1) {
                        now += 1;
                    } else {
                        list.add(now);
                        now = 1;
                    }
                    pre = cursor.getInt(0);
                }
                list.add(now);
            }
            // Sorts in descending order, so the first element is the longest run; [1, 3, 1]
            // becomes [3, 1, 1] and 3 is returned.
            Collections.sort(list, new Comparator() {
                @Override
                public int compare(Object t1, Object t2) {
                    int i1 = (int) t1;
                    int i2 = (int) t2;
                    if (i1 > i2) {
                        return -1;
                    } else if (i1 < i2) {
                        return 1;
                    }
                    return 0;
                }
            });
        } catch (Exception e) {
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return (list.size() > 0) ? list.get(0) : ret;
    }
    /**
     * Returns the highest SCORE at this difficulty, or 0 when there are no games or the query
     * throws.
     */
    public int highScore(int difficulty) {
        Cursor cursor = null;
        try {
            cursor = readable.rawQuery(
                    "SELECT SCORE FROM SCORE WHERE DIFFICULTY = ? ORDER BY SCORE DESC LIMIT 1",
                    new String[]{
                            String.valueOf(difficulty)
                    }
            );
            if (cursor.getCount() > 0) {
                cursor.moveToNext();
                return cursor.getInt(0);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }
    /**
     * Removes every saved-game row; false means the DELETE threw.
     */
    public boolean deleteGameInfo() {
        try {
            writable.execSQL("DELETE FROM GAMEINFO");
            return true;
        } catch (Exception e) {
        }
        return false;
    }
    /**
     * Rebuilds tableau pile i (0 to 9) from its GAMEINFO column; any other index returns null. No
     * row or an empty column gives an empty list, and a parse failure gives null.
     */
    public List<Card> cardlist(int i) {
        String query = "";
        List<Card> cardlist = new ArrayList<>();
        Cursor cursor = null;
        switch (i) {
            case 0:
                query = "SELECT CARDLIST_0 FROM GAMEINFO LIMIT 1";
                break;
            case 1:
                query = "SELECT CARDLIST_1 FROM GAMEINFO LIMIT 1";
                break;
            case 2:
                query = "SELECT CARDLIST_2 FROM GAMEINFO LIMIT 1";
                break;
            case 3:
                query = "SELECT CARDLIST_3 FROM GAMEINFO LIMIT 1";
                break;
            case 4:
                query = "SELECT CARDLIST_4 FROM GAMEINFO LIMIT 1";
                break;
            case 5:
                query = "SELECT CARDLIST_5 FROM GAMEINFO LIMIT 1";
                break;
            case 6:
                query = "SELECT CARDLIST_6 FROM GAMEINFO LIMIT 1";
                break;
            case 7:
                query = "SELECT CARDLIST_7 FROM GAMEINFO LIMIT 1";
                break;
            case 8:
                query = "SELECT CARDLIST_8 FROM GAMEINFO LIMIT 1";
                break;
            case 9:
                query = "SELECT CARDLIST_9 FROM GAMEINFO LIMIT 1";
                break;
            default:
                return null;
        }
        try {
            cursor = readable.rawQuery(query, null);
            if (cursor.getCount() > 0) {
                cursor.moveToNext();
                // If the column is NULL, getString returns null and the equals call throws, so the
                // catch makes the method return null.
                if (!(cursor.getString(0).equals(""))) {
                    // The "|" is escaped because split takes a regular expression.
                    String[] a = cursor.getString(0).split("\\|");
                    String[] b;
                    int len = a.length;
                    Card card;
                    Rectangle rectangle;
                    float margin = 0;
                    boolean lastVerso = false;
                    // The first card sits at the pile's top; each later card goes below the
                    // previous one.
                    float top = SpiderAssets.cardlistRectangle[i].top;
                    int num = 0;
                    for (int k = 0; k < len; k++) {
                        b = a[k].split(":");
                        // The gap below the previous card depends on that card: cardVersoMargin if
                        // its flag was "true", otherwise cardMargin.
                        rectangle = new Rectangle(
                                SpiderAssets.cardlistRectangle[i].left,
                                top + ((k > 0) ? (
                                        lastVerso
                                        ? SpiderAssets.cardVersoMargin
                                        : SpiderAssets.cardMargin
                                ) : 0),
                                SpiderAssets.cardWidth,
                                SpiderAssets.cardHeight
                        );
                        // Each entry has the form x:y:flag. The first two fields are parsed as
                        // ints, and the flag is true only for the exact text "true".
                        card = new Card(
                                rectangle,
                                Integer.parseInt(b[0]),
                                Integer.parseInt(b[1]),
                                b[2].equals("true")
                        );
                        cardlist.add(card);
                        lastVerso = b[2].equals("true");
                        // Carrying top forward makes the offsets add up down the pile.
                        top = rectangle.top;
                        if (!lastVerso) {
                            // num counts the cards whose flag is not "true"; the overflow step
                            // below spreads its shift across these cards only.
                            num++;
                        }
                    }
                    rectangle = cardlist.get(len - 1).rectangle;
                    // A negative margin means the last card's bottom edge lies below the screen's
                    // bottom edge, by -margin.
                    margin = SpiderAssets.screenRectangle.bottom - rectangle.bottom;
                    if (margin < 0) {
                        int i2 = 1;
                        // The k-th non-verso card, counted from 1, moves up by k*m, so the last one
                        // ends on screen and verso cards never move. For example, an overflow of 60
                        // with num 4 gives m 15 and shifts of 15, 30, 45, 60. With num 0 the float division gives
                        // infinity without throwing, and no card is moved.
                        float m = -margin / num;
                        for (Card ca : cardlist) {
                            if (!ca.isVerso) {
                                rectangle = ca.rectangle;
                                ca.setRectangle(
                                        new Rectangle(
                                                rectangle.left,
                                                rectangle.top - (i2 * m),
                                                SpiderAssets.cardWidth,
                                                SpiderAssets.cardHeight
                                        )
                                );
                                i2++;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            cardlist = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return cardlist;
    }
    /**
     * Parses the CARDWAD column with the same x:y:flag format. Every card gets the same
     * cardwadRectangle object, so the cards are stacked rather than spread out. It returns null on
     * a parse or query error.
     */
    public List<Card> cardwad() {
        List<Card> cardwad = new ArrayList<>();
        Cursor cursor = null;
        String query = "SELECT CARDWAD FROM GAMEINFO LIMIT 1";
        try {
            cursor = readable.rawQuery(query, null);
            if (cursor.getCount() > 0) {
                cursor.moveToNext();
                if (!(cursor.getString(0).equals(""))) {
                    String[] a = cursor.getString(0).split("\\|");
                    for (String s : a) {
                        String[] b = s.split(":");
                        cardwad.add(
                                new Card(
                                        SpiderAssets.cardwadRectangle,
                                        Integer.parseInt(b[0]),
                                        Integer.parseInt(b[1]),
                                        b[2].equals("true")
                                )
                        );
                    }
                }
            }
        } catch (Exception e) {
            cardwad = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return cardwad;
    }
    /**
     * Reads home cell i (0 to 7), giving every card that cell's homecellRectangle[i] object; any
     * other index returns null.
     */
    public List<Card> homecell(int i) {
        List<Card> homecell = new ArrayList<>();
        Cursor cursor = null;
        String query;
        switch (i) {
            case 0:
                query = "SELECT HOMECELL_CARD_0 FROM GAMEINFO LIMIT 1";
                break;
            case 1:
                query = "SELECT HOMECELL_CARD_1 FROM GAMEINFO LIMIT 1";
                break;
            case 2:
                query = "SELECT HOMECELL_CARD_2 FROM GAMEINFO LIMIT 1";
                break;
            case 3:
                query = "SELECT HOMECELL_CARD_3 FROM GAMEINFO LIMIT 1";
                break;
            case 4:
                query = "SELECT HOMECELL_CARD_4 FROM GAMEINFO LIMIT 1";
                break;
            case 5:
                query = "SELECT HOMECELL_CARD_5 FROM GAMEINFO LIMIT 1";
                break;
            case 6:
                query = "SELECT HOMECELL_CARD_6 FROM GAMEINFO LIMIT 1";
                break;
            case 7:
                query = "SELECT HOMECELL_CARD_7 FROM GAMEINFO LIMIT 1";
                break;
            default:
                return null;
        }
        try {
            cursor = readable.rawQuery(query, null);
            if (cursor.getCount() > 0) {
                cursor.moveToNext();
                if (!(cursor.getString(0).equals(""))) {
                    String[] a = cursor.getString(0).split("\\|");
                    for (String s : a) {
                        String[] b = s.split(":");
                        homecell.add(
                                new Card(
                                        SpiderAssets.homecellRectangle[i],
                                        Integer.parseInt(b[0]),
                                        Integer.parseInt(b[1]),
                                        b[2].equals("true")
                                )
                        );
                    }
                }
            }
        } catch (Exception e) {
            homecell = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return homecell;
    }
    /**
     * Reads SAVE_CARDWAD the same way cardwad reads CARDWAD, with the same shared rectangle and
     * the same null on failure.
     */
    public List<Card> saveCardwad() {
        List<Card> cardwad = new ArrayList<>();
        Cursor cursor = null;
        String query = "SELECT SAVE_CARDWAD FROM GAMEINFO LIMIT 1";
        try {
            cursor = readable.rawQuery(query, null);
            if (cursor.getCount() > 0) {
                cursor.moveToNext();
                if (!(cursor.getString(0).equals(""))) {
                    String[] a = cursor.getString(0).split("\\|");
                    for (String s : a) {
                        String[] b = s.split(":");
                        cardwad.add(
                                new Card(
                                        SpiderAssets.cardwadRectangle,
                                        Integer.parseInt(b[0]),
                                        Integer.parseInt(b[1]),
                                        b[2].equals("true")
                                )
                        );
                    }
                }
            }
        } catch (Exception e) {
            cardwad = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return cardwad;
    }
}
