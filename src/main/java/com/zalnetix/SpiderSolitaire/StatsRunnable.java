/*
 * Builds the statistics dialog. The constructor inflates the view and wires a difficulty spinner.
 * The spinner's selection listener queries the SCORE table for that difficulty and fills the
 * top-five list through HighscoreAdapter. It then sets the played, won, win percentage, streak and
 * current-streak texts. run must be called to show the view in a MyDialog, whose reset button
 * deletes the selected difficulty's rows.
 */
package com.zalnetix.SpiderSolitaire;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class StatsRunnable implements Runnable, AdapterView.OnItemSelectedListener {
	
	public SpiderGame			spiderGame;
	
	public Spinner				difficulty;
	public ListView			highscoreList;
	public TextView			gamePlayed;
	public TextView			gameWon;
	public TextView			winPercentage;
	public TextView			winningStreak;
	public TextView			losingStreak;
	public TextView			currentStreak;
	public View				statistics;
	
	public StatsRunnable(SpiderGame spiderGame) {
		this.spiderGame = spiderGame;
		this.statistics = View.inflate(this.spiderGame, R.layout.spider_statistics, null);
		
		this.difficulty = (Spinner) this.statistics.findViewById(R.id.difficulty);
		this.highscoreList = (ListView) this.statistics.findViewById(R.id.score_list);
		this.gamePlayed = (TextView) this.statistics.findViewById(R.id.game_played);
		this.gameWon = (TextView) this.statistics.findViewById(R.id.game_won);
		this.winPercentage = (TextView) this.statistics.findViewById(R.id.win_percentage);
		this.winningStreak = (TextView) this.statistics.findViewById(R.id.winning_streak);
		this.losingStreak = (TextView) this.statistics.findViewById(R.id.losing_streak);
		this.currentStreak = (TextView) this.statistics.findViewById(R.id.current_streak);

		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this.spiderGame, R.array.spider_difficulty, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.difficulty.setAdapter(adapter);
		// The spinner starts on the saved difficulty. Its position is used directly as the
		// DIFFICULTY value in every query.
		this.difficulty.setSelection(SpiderAssets.difficulty);
		this.difficulty.setOnItemSelectedListener(this);
	}
	
	/**
	 * Binds each Highscore to a row whose score and date text views are filled in getView.
	 */
	public class HighscoreAdapter extends ArrayAdapter<Highscore> {
		public Context				context;
		public int					layout;
		public List<Highscore>		items;

		public HighscoreAdapter(Context context, int resource, List<Highscore> items) {
			super(context, resource, items);
			this.context = context;
			this.layout = resource;
			this.items = items;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// A recycled row view is reused, and a new one is inflated only when the list offers
			// none.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(this.layout, null);
			}
			Highscore h = this.items.get(position);
			if (h != null) {
				TextView score = (TextView) v.findViewById(R.id.score);
				TextView date = (TextView) v.findViewById(R.id.date);
				try {
					// A row layout lacking the score or date view just leaves that field unset.
					if (score != null) {
						score.setText(Integer.toString(h.score));
					}
					if (date != null) {
						date.setText(h.date);
					}
				} catch (Exception e) {
				}
			}
			return v;
		}
	}
	
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		Cursor cursor = null;
		int selected = position;
		List<Highscore> list = new ArrayList<Highscore>();
		try {
			// Reads the top five scores for the selected difficulty, highest first. Any query
			// error leaves the list empty.
			cursor = this.spiderGame.db.readable.rawQuery("SELECT SCORE, DATE FROM SCORE WHERE DIFFICULTY = ? ORDER BY SCORE DESC LIMIT ?",
					new String[] { Integer.toString(selected), Integer.toString(5) });
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					list.add(new Highscore(cursor.getInt(0), cursor.getString(1)));
				}
			}
		} catch (Exception e) {
			list = new ArrayList<Highscore>();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		this.highscoreList.setAdapter(new HighscoreAdapter(this.spiderGame, R.layout.spider_score_list, list));

		int played = this.spiderGame.db.played(selected);
		int winningCount = this.spiderGame.db.winningCount(selected);
		this.gamePlayed.setText(Integer.toString(played));
		this.gameWon.setText(Integer.toString(winningCount));
		// The win rate is truncated to a whole percent, so 2 wins in 3 games gives 66. With no
		// games played, 0f / 0 is NaN and the int cast gives 0.
		this.winPercentage.setText(Integer.toString((int)((float) winningCount / played * 100)));
		this.winningStreak.setText(Integer.toString(this.spiderGame.db.winningStreak(selected, true)));
		this.losingStreak.setText(Integer.toString(this.spiderGame.db.winningStreak(selected, false)));
		
		// 최근 게임부터 같은 결과가 이어진 횟수 (승리는 양수, 패배는 음수)
		TextView tv = this.currentStreak;
		int resultCurrentStreak = 0;
		List<Integer> resultList = new ArrayList<Integer>();
		try {
			cursor = this.spiderGame.db.readable.rawQuery("SELECT WINNING_OR_LOSING FROM SCORE WHERE DIFFICULTY = ? ORDER BY NO DESC",
					new String[] { Integer.toString(selected) });
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					resultList.add(cursor.getInt(0));
				}
				// Results are walked newest first, and counting stops at the first result that
				// differs from the newest. Wins add one and other results subtract one, so 1, 1, 0
				// gives 2 and 0, 0, 1 gives -2.
				for (int i = 0, cache = -1; i < resultList.size(); i++) {
					if((cache > -1) && cache != resultList.get(i)) {
						break;
					}
					if(resultList.get(i) > 0) {
						resultCurrentStreak++;
					} else {
						resultCurrentStreak--;
					}
					cache = resultList.get(i);
				}
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		tv.setText(Integer.toString(resultCurrentStreak));
	}
	
	public void onNothingSelected(AdapterView<?> parent) {
	}

	public void run() {
		this.spiderGame.myDialog = new MyDialog(this.spiderGame, this.spiderGame.adMob);
		this.spiderGame.myDialog.setTitle(R.string.stats);
		this.spiderGame.myDialog.setView(this.statistics);
		this.spiderGame.myDialog.setCancelable(false);
		this.spiderGame.myDialog.setPositiveButton(R.string.spider_alert_button_reset, new MyDialog.DialogInterface() {
			public void OnClickListener(View v) {
				SpiderDB db = StatsRunnable.this.spiderGame.db;
				// Reset deletes every SCORE row for the difficulty currently selected in the
				// spinner, and any failure is ignored.
				int selected = StatsRunnable.this.difficulty.getSelectedItemPosition();
				try {
					db.writable.execSQL("DELETE FROM SCORE WHERE DIFFICULTY = " + selected);
				} catch (Exception e) {
				}
			}
		});
		this.spiderGame.myDialog.setNegativeButton(R.string.spider_alert_button_close, null);
		this.spiderGame.myDialog.show();
	}
}
