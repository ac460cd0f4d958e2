/*
 * Ends a game: it stores the final score and move count with the current difficulty, then fills a
 * won or lost view with statistics read from the database. On a win it also reports achievements
 * through playGameManager. Finally it shows a dialog offering a new game, a restart or exit.
 * Because it inflates views and shows a dialog, Android requires it to run on the main thread.
 */
package com.zalnetix.SpiderSolitaire;

import android.view.View;
import android.widget.TextView;

public class ClearOrOverRunnable implements Runnable {
	public SpiderGame spiderGame;
	public int score;
	public int moveCount;
	public boolean isClear; // Clear = true / Over = false
	
	public ClearOrOverRunnable(SpiderGame spiderGame, int score, int moveCount, boolean isClear) {
		this.spiderGame = spiderGame;
		this.score = score;
		this.moveCount = moveCount;
		this.isClear = isClear;		
	}
	
	/**
	 * The save comes first, so every figure shown afterwards is read back only after this game has
	 * been recorded.
	 */
	@Override
	public void run() {
		// Data에 담기
		spiderGame.db.saveScore(this.score, this.moveCount, this.isClear, SpiderAssets.difficulty);
		
		// 자식 창 생성
		View childView = View.inflate(spiderGame, R.layout.spider_won_lost, null);
		// The TextViews are looked up in the freshly inflated view, which has no parent yet, not
		// in the activity's own layout.
		TextView text_score = (TextView)childView.findViewById(R.id.score);
		TextView text_move_count = (TextView)childView.findViewById(R.id.move_count);
		TextView text_high_score = (TextView)childView.findViewById(R.id.high_score);
		TextView text_game_played = (TextView)childView.findViewById(R.id.game_played);
		TextView text_game_won = (TextView)childView.findViewById(R.id.game_won);
		TextView text_win_percentage = (TextView)childView.findViewById(R.id.win_percentage);
		
		// Data 불러오기
		int _highScore = spiderGame.db.highScore(SpiderAssets.difficulty);
		
		// 텍스트 생성
		text_score.setText(Integer.toString(score));
		text_move_count.setText(Integer.toString(moveCount));
		text_high_score.setText(Integer.toString(_highScore));
		
		// 텍스트 생성 II
		int _gamePlayed = spiderGame.db.played(SpiderAssets.difficulty); 
		int _gameWon = spiderGame.db.winningCount(SpiderAssets.difficulty);
		text_game_played.setText(Integer.toString(_gamePlayed));
		text_game_won.setText(Integer.toString(_gameWon));
		// The win percentage is truncated toward zero: 7 won of 9 played gives 77.77, shown as 77.
		// If both counts are 0, the float division yields NaN, which the int cast turns into 0.
		text_win_percentage.setText(Integer.toString((int)((float)_gameWon/_gamePlayed*100)));
		
		// 업적 이용
		if(isClear) {
			int _windStreak = spiderGame.db.winningStreak(SpiderAssets.difficulty, true);
			// Only exact streak values of 5, 10 and 100 unlock anything, so a streak of 6 or 11
			// does nothing here. Difficulties other than 0, 1 and 2 match no case.
			switch(_windStreak) {
			case 5:
				switch(SpiderAssets.difficulty) {
				case 0:
					spiderGame.playGameManager.unlockAchievements(spiderGame.getString(R.string.achievement_5_winning_streak__beginner));
					break;
				case 1:
					spiderGame.playGameManager.unlockAchievements(spiderGame.getString(R.string.achievement_5_winning_streak__intermediate));
					break;
				case 2:
					spiderGame.playGameManager.unlockAchievements(spiderGame.getString(R.string.achievement_5_winning_streak__advanced));
					break;
				}
				break;
			case 10:
				switch(SpiderAssets.difficulty) {
				case 0:
					spiderGame.playGameManager.unlockAchievements(spiderGame.getString(R.string.achievement_10_winning_streak__beginner));
					break;
				case 1:
					spiderGame.playGameManager.unlockAchievements(spiderGame.getString(R.string.achievement_10_winning_streak__intermediate));
					break;
				case 2:
					spiderGame.playGameManager.unlockAchievements(spiderGame.getString(R.string.achievement_10_winning_streak__advanced));
					break;
				}
				break;
			case 100:
				switch(SpiderAssets.difficulty) {
				case 0:
					spiderGame.playGameManager.unlockAchievements(spiderGame.getString(R.string.achievement_100_winning_streak__beginner));
					break;
				case 1:
					spiderGame.playGameManager.unlockAchievements(spiderGame.getString(R.string.achievement_100_winning_streak__intermediate));
					break;
				case 2:
					spiderGame.playGameManager.unlockAchievements(spiderGame.getString(R.string.achievement_100_winning_streak__advanced));
					break;
				}
				break;
			}
		}
		
		if(isClear) {
			// The three checks are separate ifs, not else-if. With 5 wins all three counters step
			// by one, with 50 wins only the 100 and 1000 counters do, and past 1000 wins none do.
			if(_gameWon <= 10) {
				switch(SpiderAssets.difficulty) {
				case 0:
					spiderGame.playGameManager.incrementAchievements(spiderGame.getString(R.string.achievement_10_games_won__beginner), 1);
					break;
				case 1:
					spiderGame.playGameManager.incrementAchievements(spiderGame.getString(R.string.achievement_10_games_won__intermediate), 1);
					break;
				case 2:
					spiderGame.playGameManager.incrementAchievements(spiderGame.getString(R.string.achievement_10_games_won__advanced), 1);
					break;
				}
			}
			if(_gameWon <= 100) {
				switch(SpiderAssets.difficulty) {
				case 0:
					spiderGame.playGameManager.incrementAchievements(spiderGame.getString(R.string.achievement_100_games_won__beginner), 1);
					break;
				case 1:
					spiderGame.playGameManager.incrementAchievements(spiderGame.getString(R.string.achievement_100_games_won__intermediate), 1);
					break;
				case 2:
					spiderGame.playGameManager.incrementAchievements(spiderGame.getString(R.string.achievement_100_games_won__advanced), 1);
					break;
				}
			}
			if(_gameWon <= 1000) {
				switch(SpiderAssets.difficulty) {
				case 0:
					spiderGame.playGameManager.incrementAchievements(spiderGame.getString(R.string.achievement_1000_games_won__beginner), 1);
					break;
				case 1:
					spiderGame.playGameManager.incrementAchievements(spiderGame.getString(R.string.achievement_1000_games_won__intermediate), 1);
					break;
				case 2:
					spiderGame.playGameManager.incrementAchievements(spiderGame.getString(R.string.achievement_1000_games_won__advanced), 1);
					break;
				}
			}
		}
		
		// 창 생성
		spiderGame.myDialog = new MyDialog(spiderGame, spiderGame.adMob);
		spiderGame.myDialog.setTitle(isClear?R.string.spider_alert_title_won:R.string.spider_alert_title_lost);
		spiderGame.myDialog.setView(childView);
		spiderGame.myDialog.setCancelable(false);
		// Play again calls newGame(true) and Restart calls newGame(false). Both look up
		// spiderGame.screen when clicked and require it to be a SpiderScreen.
		spiderGame.myDialog.setPositiveButton(R.string.spider_alert_button_playing_again, new MyDialog.DialogInterface() {
			
			@Override
			public void OnClickListener(View v) {
				((SpiderScreen) spiderGame.screen).newGame(true);
			}
		});
		spiderGame.myDialog.setNegativeButton(R.string.spider_alert_button_exit, new MyDialog.DialogInterface() {
			
			@Override
			public void OnClickListener(View v) {
				// Exit hands control to gameFinish on spiderGame.
				spiderGame.gameFinish();
			}
		});
		spiderGame.myDialog.setNeutralButton(R.string.spider_alert_button_restart_game, new MyDialog.DialogInterface() {
			
			@Override
			public void OnClickListener(View v) {
				((SpiderScreen) spiderGame.screen).newGame(false);
			}
		});
		spiderGame.myDialog.show();
	}
}
