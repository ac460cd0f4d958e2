/*
 * Stores Spider Solitaire data in SQLite through SQLiteOpenHelper. It keeps three tables: OPTIONS
 * holds the settings in a single row, SCORE logs one row per finished game, and GAMEINFO holds a
 * saved game for each difficulty. Callers must assign name before the database is first opened,
 * because onCreate creates the tables only when name is "Spider". They must also set readable and
 * writable before calling any query method. gameInfo flattens a SpiderGameManager's piles into
 * strings of "kind:number:isVerso" tokens joined by "|". The homecell, cardlist, cardwad and
 * saveCardwad readers split those strings back into Card objects placed at SpiderAssets positions.
 * Most query methods catch every exception and fall back to a default, null, or no action.
 */
package com.zalnetix.SpiderSolitaire.Spider;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.galvira.myframework.math.Rectangle;
import com.zalnetix.SpiderSolitaire.Card;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class SpiderDB extends SQLiteOpenHelper {
	/**
	 * Every query method reads through readable or writes through writable, so both must be
	 * assigned first. Otherwise each call throws inside its try and returns that method's fallback
	 * value.
	 */
	public SQLiteDatabase writable, readable;
	/**
	 * onCreate checks this field, but the constructor never sets it. It must be assigned before
	 * getReadableDatabase or getWritableDatabase first creates the database file.
	 */
	public String name;
	
	/**
	 * Passes everything to SQLiteOpenHelper. The name parameter is the database file name and is
	 * not stored in the name field.
	 */
	public SpiderDB(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}
	
	/**
	 * SQLiteOpenHelper calls this only when the database file does not exist yet, so the default
	 * OPTIONS row is inserted once per file.
	 */
	@Override
	public final void onCreate(SQLiteDatabase db) {
		// Under any other name, the new database gets no tables, and every later query falls into
		// its catch.
		if("Spider".equals(this.name)) {
			// 게임 설정
			db.execSQL("CREATE TABLE IF NOT EXISTS OPTIONS ("
					+ "\tDIFFICULTY INTEGER DEFAULT 0,"
					+ "\tIS_SOUND INTEGER DEFAULT 1,"
					+ "\tIS_VIBE INTEGER DEFAULT 1,"
					+ "\tIS_UI INTEGER DEFAULT 1"
					+ ");");
			// 플레이한 모든 점수
			db.execSQL("CREATE TABLE IF NOT EXISTS SCORE ("
					+ "\tNO INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ "\tSCORE INTEGER DEFAULT 0,"
					+ "\tMOVE_COUNT INTEGER DEFAULT 0,"
					+ "\tDATE TEXT NOT NULL,"
					+ "\tWINNING_OR_LOSING INTEGER DEFAULT 0,"
					+ "\tDIFFICULTY INTEGER DEFAULT 0"
					+ ");");
			// 플레이 정보
			db.execSQL("CREATE TABLE IF NOT EXISTS GAMEINFO ("
					+ "\tHOMECELL_CARD_0 TEXT,"
					+ "\tHOMECELL_CARD_1 TEXT,"
					+ "\tHOMECELL_CARD_2 TEXT,"
					+ "\tHOMECELL_CARD_3 TEXT,"
					+ "\tHOMECELL_CARD_4 TEXT,"
					+ "\tHOMECELL_CARD_5 TEXT,"
					+ "\tHOMECELL_CARD_6 TEXT,"
					+ "\tHOMECELL_CARD_7 TEXT,"
					+ "\tCARDLIST_0 TEXT,"
					+ "\tCARDLIST_1 TEXT,"
					+ "\tCARDLIST_2 TEXT,"
					+ "\tCARDLIST_3 TEXT,"
					+ "\tCARDLIST_4 TEXT,"
					+ "\tCARDLIST_5 TEXT,"
					+ "\tCARDLIST_6 TEXT,"
					+ "\tCARDLIST_7 TEXT,"
					+ "\tCARDLIST_8 TEXT,"
					+ "\tCARDLIST_9 TEXT,"
					+ "\tCARDWAD TEXT,"
					+ "\tSAVE_CARDWAD TEXT,"
					+ "\tSCORE INTEGER DEFAULT 0,"
					+ "\tMOVE_COUNT INTEGER DEFAULT 0,"
					+ "\tDIFFICULTY INTEGER DEFAULT 0"
					+ ");");
			// 기본값 설정
			db.execSQL("INSERT INTO OPTIONS VALUES (0,1,1,1);");
		}
	}
	
	/**
	 * Empty, so raising the version number runs no migration. onCreate is not rerun for an
	 * existing file.
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	/* 게임 설정을 얻어옵니다. */
	public final int getDifficulty() {
		// Returns 1 when OPTIONS has no row or the query throws. Otherwise it returns the stored
		// value, which is 0 on a fresh database.
		try {
			int difficulty;
			try(Cursor rs = readable.rawQuery("SELECT DIFFICULTY FROM OPTIONS", null)) {
				difficulty = (rs.getCount() > 0 && rs.moveToNext()) ? rs.getInt(0) : 1;
			}
			return difficulty;
		} catch(Exception e) { return 1; }
	}
	/**
	 * isSound, isVibe and isUi share one pattern: true when OPTIONS is empty, the last row's value
	 * when rows exist (nonzero means on), and false when the query throws.
	 */
	public final boolean isSound() {
		try(Cursor rs = readable.rawQuery("SELECT IS_SOUND FROM OPTIONS", null)) {
			boolean isSound = true;
			if(rs.getCount() > 0) while(rs.moveToNext()) isSound = rs.getInt(0) != 0;
			return isSound;
		} catch(Exception e) { return false; }
	}
	public final boolean isVibe() {
		try(Cursor rs = readable.rawQuery("SELECT IS_VIBE FROM OPTIONS", null)) {
			boolean isVibe = true;
			if(rs.getCount() > 0) while(rs.moveToNext()) isVibe = rs.getInt(0) != 0;
			return isVibe;
		} catch(Exception e) { return false; }
	}
	public final boolean isUi() {
		try(Cursor rs = readable.rawQuery("SELECT IS_UI FROM OPTIONS", null)) {
			boolean isUi = true;
			if(rs.getCount() > 0) while(rs.moveToNext()) isUi = rs.getInt(0) != 0;
			return isUi;
		} catch(Exception e) { return false; }
	}
	/* 난이도를 바꿉니다. */
	public final void saveDifficulty(int difficulty) {
		try {
			// There is no WHERE clause, so the update hits every OPTIONS row; onCreate leaves
			// exactly one.
			writable.execSQL("UPDATE OPTIONS SET DIFFICULTY = ?", new String[] { Integer.toString(difficulty) });
		} catch (Exception e1) {}
	}
	/* 게임 설정을 저장합니다. */
	public final void saveOptions(int difficulty, boolean isSound, boolean isVibe, boolean isUi) {
		try {
			// Booleans are written as "1" or "0", which the readers' != 0 test turns back into
			// true or false.
			writable.execSQL("UPDATE OPTIONS SET DIFFICULTY = ?, IS_SOUND = ?, IS_VIBE = ?, IS_UI = ?", new String[] { Integer.toString(difficulty), isSound ? "1" : "0", isVibe ? "1" : "0", isUi ? "1" : "0" });
		} catch (Exception e) {}
	}
	/* 점수를 저장합니다. */
	public final void saveScore(int score, int moveCount, int difficulty, boolean winnigOrLosing) {
		try {
			// The date uses the default locale and time zone and has no time part, so games saved
			// on the same day share a DATE value.
			String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			// NO comes from AUTOINCREMENT, so rows get increasing numbers in save order, and
			// winningStreak relies on that order.
			writable.execSQL("INSERT INTO SCORE (SCORE,MOVE_COUNT,DATE,WINNING_OR_LOSING,DIFFICULTY) VALUES (?,?,?,?,?)", new String[] { Integer.toString(score), Integer.toString(moveCount), date, winnigOrLosing ? "1" : "0", Integer.toString(difficulty) });
		} catch (Exception e) {
			Log.v("message", e.toString());
		}
	}
	
	/* 플레이 정보가 존재하는지 여부를 리턴합니다. */
	public final boolean isGameInfo(int difficulty) {
		Cursor rs = null;
		try {
			// Only the row count matters here. The cursor is closed in finally even after the
			// count has been returned.
			rs = readable.rawQuery("SELECT * FROM GAMEINFO WHERE DIFFICULTY = ?", new String[] { Integer.toString(difficulty) });
			return rs.getCount() > 0;
		} catch(Exception e) { return false;
		} finally { if (rs != null) rs.close();
		}
	}
	/* 플레이 정보를 삭제합니다. */
	public final void deleteGameInfo(int difficulty) {
		try {
			// Removes every saved game for this difficulty and leaves the rows for other
			// difficulties untouched.
			writable.execSQL("DELETE FROM GAMEINFO WHERE DIFFICULTY = ?", new String[] { Integer.toString(difficulty) });
		} catch (Exception e) {}
	}
	/* 플레이 정보를 정리합니다. */
	public final void gameInfo(SpiderGameManager card, int difficulty) {
		// 데이터 지우기
		if(isGameInfo(difficulty)) deleteGameInfo(difficulty);
		// 데이터 만들기
		ArrayList<List<Card>> homecell = card.homecell;
		// The old row for this difficulty is deleted before anything is built, so the readers'
		// LIMIT 1 finds only the new row. If serialization or the insert throws, the exception is
		// swallowed and that difficulty is left with no saved game.
		ArrayList<List<Card>> cardlist = card.cardlist;
		ArrayList<Card> cardwad = card.cardwad;
		ArrayList<Card> saveCardwad = card.saveCardwad;
		try {
			// Each pile becomes one string of its cards in list order. A pile holding 0:13 with
			// isVerso true, then 0:12 with isVerso false, becomes "0:13:true|0:12:false", and an
			// empty pile becomes "". The loops expect eight homecell lists and ten cardlist lists;
			// fewer makes get throw, and the exception is swallowed.
			String[] homecellInARow   = new String[8];
			for(int i = 0; i < 8; i++) {
				homecellInARow[i] = "";
				for(int j = 0; j < homecell.get(i).size(); j++) {
					// + "|"
					homecellInARow[i] += ((j > 0) ? "|" : "");
					// + 카드내용
					homecellInARow[i] += homecell.get(i).get(j).kind + ":" + homecell.get(i).get(j).number + ":" + homecell.get(i).get(j).isVerso;
				}
			}
			String[] cardlistInARow   = new String[10];
			for(int i = 0; i < 10; i++) {
				cardlistInARow[i] = "";
				for(int j = 0; j < cardlist.get(i).size(); j++) {
					// + "|"
					cardlistInARow[i] += ((j > 0) ? "|" : "");
					// + 카드내용
					cardlistInARow[i] += cardlist.get(i).get(j).kind + ":" + cardlist.get(i).get(j).number + ":" + cardlist.get(i).get(j).isVerso;
				}
			}
			// cardwad and saveCardwad use the same token format through StringBuilder, and their
			// lengths are not fixed.
			StringBuilder cardwadInARow = new StringBuilder();
			for(int i = 0; i < cardwad.size(); i++) {
				// + "|"
				cardwadInARow.append((i > 0) ? "|" : "");
				// + 카드내용
				cardwadInARow.append(cardwad.get(i).kind);
				cardwadInARow.append(":");
				cardwadInARow.append(cardwad.get(i).number);
				cardwadInARow.append(":");
				cardwadInARow.append(cardwad.get(i).isVerso);
			}
			// The SCORE and MOVE_COUNT written below come from the static Move.score, not from the
			// manager passed in.
			StringBuilder saveCardwadInARow = new StringBuilder();
			for(int i = 0; i < saveCardwad.size(); i++) {
				// + "|"
				saveCardwadInARow.append((i > 0) ? "|" : "");
				// + 카드내용
				saveCardwadInARow.append(saveCardwad.get(i).kind);
				saveCardwadInARow.append(":");
				saveCardwadInARow.append(saveCardwad.get(i).number);
				saveCardwadInARow.append(":");
				saveCardwadInARow.append(saveCardwad.get(i).isVerso);
			}
			// 실행시키기
			writable.execSQL("INSERT INTO GAMEINFO ("
					+ "HOMECELL_CARD_0,"
					+ "HOMECELL_CARD_1,"
					+ "HOMECELL_CARD_2,"
					+ "HOMECELL_CARD_3,"
					+ "HOMECELL_CARD_4,"
					+ "HOMECELL_CARD_5,"
					+ "HOMECELL_CARD_6,"
					+ "HOMECELL_CARD_7,"
					+ "CARDLIST_0,"
					+ "CARDLIST_1,"
					+ "CARDLIST_2,"
					+ "CARDLIST_3,"
					+ "CARDLIST_4,"
					+ "CARDLIST_5,"
					+ "CARDLIST_6,"
					+ "CARDLIST_7,"
					+ "CARDLIST_8,"
					+ "CARDLIST_9,"
					+ "CARDWAD,"
					+ "SAVE_CARDWAD,"
					+ "SCORE,"
					+ "MOVE_COUNT,"
					+ "DIFFICULTY"
					+ ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
					new String[] {
							homecellInARow[0],
							homecellInARow[1],
							homecellInARow[2],
							homecellInARow[3],
							homecellInARow[4],
							homecellInARow[5],
							homecellInARow[6],
							homecellInARow[7],
							cardlistInARow[0],
							cardlistInARow[1],
							cardlistInARow[2],
							cardlistInARow[3],
							cardlistInARow[4],
							cardlistInARow[5],
							cardlistInARow[6],
							cardlistInARow[7],
							cardlistInARow[8],
							cardlistInARow[9],
							cardwadInARow.toString(),
							saveCardwadInARow.toString(),
							Integer.toString(Move.score.score),
							Integer.toString(Move.score.moveCount),
							Integer.toString(difficulty)
					});
		} catch (Exception e) {}
	}
	/* homecell에 있는 카드들을 얻어옵니다. */
	public final ArrayList<Card> homecell(int whichHomecell, int difficulty) {
		// Returns null for an index outside 0 to 7 or when parsing fails. It returns an empty list
		// when no saved game exists for the difficulty or the stored string is empty.
		ArrayList<Card> cards = new ArrayList<>();
		String sql;
		switch (whichHomecell) {
		case 0: sql = "SELECT HOMECELL_CARD_0 FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1";	break;
		case 1: sql = "SELECT HOMECELL_CARD_1 FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1";	break;
		case 2: sql = "SELECT HOMECELL_CARD_2 FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1";	break;
		case 3: sql = "SELECT HOMECELL_CARD_3 FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1";	break;
		case 4: sql = "SELECT HOMECELL_CARD_4 FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1";	break;
		case 5: sql = "SELECT HOMECELL_CARD_5 FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1";	break;
		case 6: sql = "SELECT HOMECELL_CARD_6 FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1";	break;
		case 7: sql = "SELECT HOMECELL_CARD_7 FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1";	break;
		default: return null;
		}
		try(Cursor rs = readable.rawQuery(sql, new String[] { Integer.toString(difficulty) })) {
			if (rs.getCount() > 0) {
				while (rs.moveToNext()) {
					// An empty string stands for an empty pile, written by gameInfo when the list
					// had no cards.
					if (!rs.getString(0).isEmpty()) {
						// The bar is escaped because split takes a regular expression, where a
						// bare | would match the empty string at every position.
						String[] cardInARow = rs.getString(0).split("\\|");
						for(String item : cardInARow) {
							String[] splitedCard = item.split(":");
							// Every card of the pile shares homecellRectangle[whichHomecell], so
							// all cards get the same position. The third token is compared with
							// "true", so any other text reads as false.
							cards.add(new Card(SpiderAssets.homecellRectangle[whichHomecell],
									Integer.parseInt(splitedCard[0]), Integer.parseInt(splitedCard[1]),
									splitedCard[2].equals("true")));
						}
					}
				}
			}
		} catch (Exception e) { return null; }
		return cards;
	}

	/* cardlist에 있는 카드들을 얻어옵니다. */
	public final ArrayList<Card> cardlist(int whichCardlist, int difficulty) {
		// Follows the same return rules as homecell, with indexes 0 to 9, but each card gets its
		// own position down the column.
		ArrayList<Card> cards = new ArrayList<>();
		String sql;
		switch (whichCardlist) {
		case 0: sql = "SELECT CARDLIST_0 FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1";	break;
		case 1: sql = "SELECT CARDLIST_1 FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1";	break;
		case 2: sql = "SELECT CARDLIST_2 FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1";	break;
		case 3: sql = "SELECT CARDLIST_3 FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1";	break;
		case 4: sql = "SELECT CARDLIST_4 FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1";	break;
		case 5: sql = "SELECT CARDLIST_5 FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1";	break;
		case 6: sql = "SELECT CARDLIST_6 FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1";	break;
		case 7: sql = "SELECT CARDLIST_7 FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1";	break;
		case 8: sql = "SELECT CARDLIST_8 FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1";	break;
		case 9: sql = "SELECT CARDLIST_9 FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1";	break;
		default: return null;
		}
		try(Cursor rs = readable.rawQuery(sql, new String[] { Integer.toString(difficulty) })) {
			if (rs.getCount() > 0) {
				while (rs.moveToNext()) {
					if (!rs.getString(0).isEmpty()) {
						String[] cardInARow = rs.getString(0).split("\\|");
						int totalCount = cardInARow.length;
						// 위치정보조정을 위한 것[여기서 사용하는 것이 아니라 다음 라인으로 패스됨]
						int faceupCount = 0;
						float gap = 0;
						// prevY holds the top of the card placed last; the first card starts at
						// the column's top with a gap of 0.
						float prevY = SpiderAssets.cardlistRectangle[whichCardlist].top;
						boolean prevIsVerso = false;
						for(int i = 0; i < totalCount; i++) {
							String[] splitedCard = cardInARow[i].split(":");
							// The gap depends on the previous card: cardVersoMargin after a card
							// with isVerso true, cardMargin otherwise. With top 100,
							// cardVersoMargin 10 and cardMargin 30, cards read as true, true,
							// false, false get tops 100, 110, 120 and 150.
							gap = (i > 0) ? (prevIsVerso ? SpiderAssets.cardVersoMargin : SpiderAssets.cardMargin) : 0;
							Rectangle rectangle = new Rectangle(SpiderAssets.cardlistRectangle[whichCardlist].left, prevY + gap, SpiderAssets.cardWidth, SpiderAssets.cardHeight);
							cards.add(new Card(rectangle,
									Integer.parseInt(splitedCard[0]), Integer.parseInt(splitedCard[1]),
									splitedCard[2].equals("true")));
							prevY = prevY + gap;
							prevIsVerso = splitedCard[2].equals("true");
							// Cards with isVerso false are counted here so the overflow step can
							// divide the excess among them.
							if(!prevIsVerso) faceupCount++;
						}
						// 요소가 최대치 이상을 넘어갔다면 갭 줄이기
						float maxY = SpiderAssets.screenRectangle.bottom;
						// If the last card's bottom passes the screen bottom, the overflow is
						// spread over the face-up cards. With overflow 30 and 3 face-up cards,
						// version is 10, and those cards move up by 10, 20 and 30 in order.
						float thisY = cards.get(totalCount - 1).rectangle.bottom;
						float balanceY = maxY - thisY;
						if(balanceY < 0) {
							float version = -balanceY / faceupCount;
							int index = 1;
							for(Card card : cards) {
								if(!card.isVerso) {
									// index grows only for cards with isVerso false, in list
									// order. Cards with isVerso true keep the positions set in the
									// loop above.
									card.setRectangle(new Rectangle(card.rectangle.left, card.rectangle.top - index * version, SpiderAssets.cardWidth, SpiderAssets.cardHeight));
									index++;
								}
							}
						}
					}
				}
			}
		} catch (Exception e) { return null; }
		return cards;
	}

	/* cardwad에 있는 카드들을 얻어옵니다. */
	public final ArrayList<Card> cardwad(int difficulty) {
		// Every card is placed at cardwadRectangle. As with the pile readers, a read or parse
		// failure returns null and a missing row returns an empty list.
		ArrayList<Card> cards = new ArrayList<>();
		try(Cursor rs = readable.rawQuery("SELECT CARDWAD FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1", new String[] { Integer.toString(difficulty) })) {
			if (rs.getCount() > 0) {
				while (rs.moveToNext()) {
					if (!rs.getString(0).isEmpty()) {
						String[] cardInARow = rs.getString(0).split("\\|");
						for(String item : cardInARow) {
							String[] splitedCard = item.split(":");
							cards.add(new Card(SpiderAssets.cardwadRectangle, Integer.parseInt(splitedCard[0]), Integer.parseInt(splitedCard[1]),
									splitedCard[2].equals("true")));
						}
					}
				}
			}
		} catch (Exception e) { return null; }
		return cards;
	}
	
	/* saveCardwad에 있는 카드들을 얻어옵니다. */
	public final ArrayList<Card> saveCardwad(int difficulty) {
		// Parsed exactly like cardwad, but from the SAVE_CARDWAD column; these cards are also
		// placed at cardwadRectangle.
		ArrayList<Card> saveCardwad = new ArrayList<>();
		try(Cursor rs = readable.rawQuery("SELECT SAVE_CARDWAD FROM GAMEINFO WHERE DIFFICULTY = ? LIMIT 1", new String[] { Integer.toString(difficulty) })) {
			if (rs.getCount() > 0) {
				while (rs.moveToNext()) {
					if (!rs.getString(0).isEmpty()) {
						String[] cardInARow = rs.getString(0).split("\\|");
						for(String item : cardInARow) {
							String[] splitedCard = item.split(":");
							saveCardwad.add(new Card(SpiderAssets.cardwadRectangle, Integer.parseInt(splitedCard[0]), Integer.parseInt(splitedCard[1]),
									splitedCard[2].equals("true")));
						}
					}
				}
			}
		} catch (Exception e) { return null; }
		return saveCardwad;
	}
	
	/* 통계를 리턴합니다. */
	public final int played(int difficulty) {
		// Counts every recorded game for the difficulty, won or lost. It returns 0 when there are
		// none or the query throws.
		try(Cursor rs = readable.rawQuery("SELECT * FROM SCORE WHERE DIFFICULTY = ?", new String[] { Integer.toString(difficulty) })) {
			return rs.getCount();
		} catch (Exception e) { return 0; }
	}
	public final int highScore(int difficulty) {
		// Sorting by score in descending order with LIMIT 1 leaves only the top score, so the loop
		// runs at most once. With no games, score stays 0.
		try(Cursor rs = readable.rawQuery("SELECT SCORE FROM SCORE WHERE DIFFICULTY = ? ORDER BY SCORE DESC LIMIT 1", new String[] { Integer.toString(difficulty) })) {
			int score = 0;
			if (rs.getCount() > 0) {
				while (rs.moveToNext()) {
					score = rs.getInt(0);
				}
			}
			return score;
		} catch (Exception e) { return 0; }
	}
	public final int winningCount(int difficulty) {
		// Only rows saved with the win flag set to 1 are counted.
		try(Cursor rs = readable.rawQuery("SELECT * FROM SCORE WHERE DIFFICULTY = ? AND WINNING_OR_LOSING = 1", new String[] { Integer.toString(difficulty) })) {
			return rs.getCount();
		} catch(Exception e) { return 0; }
	}
	public final int winningStreak(int difficulty, boolean winningOrLosing) {
		// 승 또는 패 횟수를 연속해서 나오는 갯수로 파악
		ArrayList<Integer> cnt = new ArrayList<>();
		// Rows with the chosen result arrive in NO order. NO values one apart mean no other game
		// of any difficulty was saved between them, so each run of consecutive NOs is one streak.
		// For NOs 3, 4, 5 and 8, row 3 differs from the initial -1, so a 1 is recorded and
		// counting restarts. Rows 4 and 5 raise the count to 3, row 8 records the 3, and the final
		// add records 1. That gives cnt = [1, 3, 1] and a result of 3.
		try (Cursor rs = readable.rawQuery("SELECT NO FROM SCORE WHERE DIFFICULTY = ? AND WINNING_OR_LOSING = ? ORDER BY NO ASC", new String[] {Integer.toString(difficulty), winningOrLosing ? "1" : "0"})) {
			if(rs.getCount() > 0) {
				int cntItem = 1;
				int prevNum = -1;
				while(rs.moveToNext()) {
					if(rs.getInt(0) - prevNum == 1) {
						cntItem++;
					} else {
						cnt.add(cntItem);
						cntItem = 1;
					}
					prevNum = rs.getInt(0);
				}
				cnt.add(cntItem);
			}
			// 크기가 가장 큰 수 만 리턴
			cnt.sort((a, b) -> b - a);
		} catch(Exception e) { return 0; }
		// cnt is sorted in descending order, so its first element is the longest run. With no
		// matching rows it stays empty and 0 is returned.
		if(!cnt.isEmpty()) return cnt.get(0); else return 0;
	}
}
