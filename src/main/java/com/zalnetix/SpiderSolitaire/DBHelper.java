/*
 * Manages spider.db at schema version 3 as an SQLite helper. onCreate builds the options, score
 * history and saved game tables and inserts the single default options row, while onUpgrade brings
 * older files forward. GAMEINFO keeps one text column per homecell and per card list, plus the
 * deck and score.
 */
package com.zalnetix.SpiderSolitaire;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	public DBHelper(Context context){
		super(context,"spider.db",null,3);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Create OPTIONS Table
		db.execSQL("CREATE TABLE OPTIONS ("
				+"\tDIFFICULTY INTEGER DEFAULT 0,"
				+"\tIS_SOUND INTEGER DEFAULT 1,"
				+"\tIS_VIBE INTEGER DEFAULT 1,"
				+"\tIS_UI INTEGER DEFAULT 1);");
		
		// Create SCORE Table
		db.execSQL("CREATE TABLE SCORE ("
				+"\tNO INTEGER PRIMARY KEY AUTOINCREMENT,"
				+"\tSCORE INTEGER DEFAULT 0,"
				+"\tMOVE_COUNT INTEGER DEFAULT 0,"
				+"\tDATE TEXT NOT NULL,"
				+"\tWINNING_OR_LOSING INTEGER DEFAULT 0,"
				+"\tDIFFICULTY INTEGER DEFAULT 0);");
		
		// Create GAMEINFO Table
		db.execSQL("CREATE TABLE GAMEINFO ("
				+"\tHOMECELL_CARD_0 TEXT,"
				+"\tHOMECELL_CARD_1 TEXT,"
				+"\tHOMECELL_CARD_2 TEXT,"
				+"\tHOMECELL_CARD_3 TEXT,"
				+"\tHOMECELL_CARD_4 TEXT,"
				+"\tHOMECELL_CARD_5 TEXT,"
				+"\tHOMECELL_CARD_6 TEXT,"
				+"\tHOMECELL_CARD_7 TEXT,"
				
				+"\tCARDLIST_0 TEXT,"
				+"\tCARDLIST_1 TEXT,"
				+"\tCARDLIST_2 TEXT,"
				+"\tCARDLIST_3 TEXT,"
				+"\tCARDLIST_4 TEXT,"
				+"\tCARDLIST_5 TEXT,"
				+"\tCARDLIST_6 TEXT,"
				+"\tCARDLIST_7 TEXT,"
				+"\tCARDLIST_8 TEXT,"
				+"\tCARDLIST_9 TEXT,"
				
				+"\tCARDWAD TEXT,"
				+"\tSAVE_CARDWAD TEXT,"
				+"\tSCORE INTEGER DEFAULT 0,"
				+"\tMOVE_COUNT INTEGER DEFAULT 0);");

		// Insert the default options
		db.execSQL("INSERT INTO OPTIONS VALUES (0,1,1,1);");
	}
	/**
	 * Steps run in order by threshold, so a version 1 file gets both. Fresh installs never need
	 * them, because onCreate already has IS_UI.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any exception is printed and swallowed, and the steps after it are skipped: if the ALTER
		// fails, the tables are not cleared.
		try {
			// Upgrade to version 2
			if(oldVersion <= 1)
				db.execSQL("ALTER TABLE OPTIONS ADD IS_UI INTEGER DEFAULT 1;");
			
			// Upgrade to version 3
			if(oldVersion <= 2) {
				// Moving to version 3 drops all saved games and the score history.
				db.execSQL("DELETE FROM GAMEINFO;");
				db.execSQL("DELETE FROM SCORE;");
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	

}
