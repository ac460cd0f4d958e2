/*
 * Drives one Spider Solitaire board screen. update drains the buffered touch and key events and
 * turns touches into pick-up, drag and drop calls on the SpiderGameManager. It then checks for a
 * win or a board with no moves and steps the shared Move.animation list. present paints the
 * background, empty slots, stock, home cells, columns, score text, the dragged run and the
 * animating cards, in that order so later layers sit on top. The state field gates which input
 * update accepts, configurationChanged re-lays out every card after a rotation, and undo pops the
 * manager's command stack.
 */
package com.zalnetix.SpiderSolitaire;

import com.galvira.myframework.Input;
import com.galvira.myframework.Screen;
import com.galvira.myframework.imp.AndroidGraphics;
import com.galvira.myframework.imp.AndroidInput;
import com.galvira.myframework.imp.AndroidPixmap;
import com.galvira.myframework.imp.KeyboardHandler;
import com.galvira.myframework.imp.MultiTouchHandler;
import com.galvira.myframework.math.Rectangle;

import java.util.ArrayList;
import java.util.List;

import okhttp3.internal.Version;
import okhttp3.internal.http2.Settings;

public class SpiderScreen extends Screen {

	public SpiderGame			spiderGame;
	public SpiderGameManager	gameManager;

	/**
	 * Starts in GAMING. pause only moves GAMING to PAUSE, a tap in PAUSE returns to GAMING, and
	 * the two GAMEOVER values only let animations run.
	 */
	public int					state	= GAMING;
	static final int	GAMING	= 1;
	static final int	PAUSE	= 2;
	static final int	GAMEOVER_COMPLETE	= 3;
	static final int	GAMEOVER_FAIL	= 4;
	/**
	 * true 이면 뒷면 카드도 앞면으로 그린다
	 */
	public boolean reward = false;

	public SpiderScreen(SpiderGame game) {
		super(game);
		this.spiderGame = game;
		this.gameManager = new SpiderGameManager(game);
	}

	/**
	 * 화면회전 되었을 때
	 */
	public void configurationChanged() {
		int i, j;
		float yOverflow;
		SpiderGameManager n;
		Rectangle rect;
		int faceupCardCount;
		n = this.gameManager;
		// Any run being dragged is released before the cards are laid out again.
		if (n.move.size() > 0) {
			n.moveBefore.addAll(n.move);
			n.moveBefore = new ArrayList<Card>();
			n.move = new ArrayList<Card>();
		}
		// Rotation starts a fresh command stack, so moves made before it can no longer be undone.
		n.commandStack = new Settings(2);
		for (i = 0; i < 10; i++) {
			j = n.cardlist[i].size();
			if (j > 0) {
				faceupCardCount = 0;
				for (int idx = 0; idx < j; idx++) {
					if (idx == 0) {
						// The first card sits at the column's slot. Each later card is placed
						// below the previous one, by cardVersoMargin when the previous card is
						// face down, else by cardMargin.
						rect = new Rectangle(SpiderAssets.cardlistRectangle[i].left, SpiderAssets.cardlistRectangle[i].top, SpiderAssets.cardWidth, SpiderAssets.cardHeight);
					} else {
						rect = new Rectangle(n.cardlist[i].get(idx - 1).rectangle.left, n.cardlist[i].get(idx - 1).rectangle.top + (n.cardlist[i].get(idx - 1).isVerso ? SpiderAssets.cardVersoMargin : SpiderAssets.cardMargin), SpiderAssets.cardWidth,
							SpiderAssets.cardHeight);
					}
					if (!n.cardlist[i].get(idx).isVerso) {
						faceupCardCount++;
					}
					n.cardlist[i].get(idx).setRectangle(rect);
				}
				// Negative when the last card's bottom lies below the screen bottom.
				yOverflow = SpiderAssets.screenRectangle.bottom - n.cardlist[i].get(j - 1).rectangle.bottom;
				if (yOverflow < 0) {
					// 화면 아래로 넘친 만큼 앞면 카드 간격을 줄인다
					float cItv = -yOverflow / faceupCardCount;
					// The overflow is split evenly over face-up cards only. E.g. 60 px over 4
					// face-up cards gives 15, so they move up 15, 30, 45 and 60 px while face-down
					// cards keep their place.
					int idx = 1;
					for (Card c : n.cardlist[i]) {
						if (!c.isVerso) {
							c.setRectangle(new Rectangle(c.rectangle.left, c.rectangle.top - (idx++ * cItv), SpiderAssets.cardWidth, SpiderAssets.cardHeight));
						}
					}
				}
			}
		}
		Score s = Move.score;
		// Score text is right-aligned: its left edge is scoreX minus the measured width of the
		// current score string.
		s.scoreX = SpiderAssets.scoreX - s.paint.measureText(s.scoreString);
		s.scoreY = SpiderAssets.scoreY;
		s.moveX = SpiderAssets.moveCountX;
		s.moveY = SpiderAssets.moveCountY;
	}

	public void dispose() {
	}

	/**
	 * 새 게임
	 */
	public void newGame(boolean isRandom) {
		this.gameManager.newGame(isRandom);
		this.state = GAMING;
		this.reward = false;
	}

	public void pause() {
		if (this.state == GAMING) {
			this.state = PAUSE;
		}
	}

	public void present(float deltaTime) {
		try {
			int i, j, tmp;
			SpiderGame sGame = (SpiderGame) this.game;
			AndroidGraphics g = (AndroidGraphics) sGame.graphics;
			
			g.canvas.drawBitmap(((AndroidPixmap) SpiderAssets.background).bitmap, 0, 0, null);
			for (Rectangle r : SpiderAssets.cardlistRectangle) {
				g.drawPixmap(SpiderAssets.empty, r.left, r.top);
			}
			SpiderGameManager m = this.gameManager;
			List<Card> cardwad = m.cardwad;
			List<Card>[] homecell = m.homecell;
			List<Card>[] cardlist = m.cardlist;
			List<Card> move = m.move;
	
			// One card back is drawn per ten cards left in the stock, each 5 px further left. For
			// example, 50 cards give five backs at offsets 0, 5, 10, 15 and 20 px.
			for (i = 0, tmp = cardwad.size() / 10; i < tmp; i++) {
				g.drawPixmap(SpiderAssets.cardVerso, SpiderAssets.cardwadRectangle.left - (i * 5), SpiderAssets.cardwadRectangle.top);
			}
	
			for (i = 0; i < 8; i++) {
				if (homecell[i].size() > 0) {
					// Only the first card of a filled home cell is drawn, and not while it is
					// still animating.
					Card c = homecell[i].get(0);
					if (!c.isAnimation) {
						g.drawPixmap(SpiderAssets.card[c.kind][c.number], SpiderAssets.homecellRectangle[i].left, SpiderAssets.homecellRectangle[i].top);
					}
				}
			}
	
			for (i = 0; i < 10; i++) {
				Card c;
				for (j = 0; j < cardlist[i].size(); j++) {
					c = cardlist[i].get(j);
					if (!c.isAnimation) {
						// Cards still animating are skipped here and drawn by the animation loop
						// below. With reward set, face-down cards show their faces.
						g.drawPixmap(c.isVerso && !this.reward ? SpiderAssets.cardVerso : SpiderAssets.card[c.kind][c.number], c.rectangle.left, c.rectangle.top);
					}
				}
			}
			Score s = Move.score;
			g.canvas.drawText(s.moveString, s.moveX, s.moveY, s.paint);
			g.canvas.drawText(s.scoreString, s.scoreX, s.scoreY, s.paint);
			
			Card c;
			SpiderGameManager gameManager = this.gameManager;
			float y;
			// The dragged run follows the manager's moveX and moveY, with each next card
			// cardMargin lower. For example, the third card is drawn at moveY + 2 * cardMargin.
			for (i = 0; i < move.size(); i++) {
				c = move.get(i);
				y = gameManager.moveY;
				if (i > 0) {
					y += SpiderAssets.cardMargin * i;
				}
				g.drawPixmap(c.isVerso ? SpiderAssets.moveCardVerso : SpiderAssets.moveCard[c.kind][c.number], gameManager.moveX, y);
			}
			
			for (i = 0; i < Move.animation.size(); i++) {
				for (j = 0; j < Move.animation.get(i).card.size(); j++) {
					c = Move.animation.get(i).card.get(j);
					// Each animation draws its cards as a stacked run from its current x and y,
					// cardMargin apart.
					g.drawPixmap(c.isVerso ? SpiderAssets.cardVerso : SpiderAssets.card[c.kind][c.number], Move.animation.get(i).x, Move.animation.get(i).y + (SpiderAssets.cardMargin * j));
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void resume() {
	}

	/**
	 * 이전 상태로 되돌리기
	 */
	public void undo() {
		int cId = -1;
		ReversibleCommand temp;
		SpiderGameManager n = this.gameManager;
		// A run held mid-drag is released before undoing.
		if (n.move.size() > 0) {
			n.moveBefore.addAll(n.move);
			n.moveBefore = new ArrayList<Card>();
			n.move = new ArrayList<Card>();
		}
		Settings commandStack = n.commandStack;
		// set is the index of the newest applied command, and -1 means nothing can be undone. The
		// command at set is undone and set is lowered by one.
		if (commandStack.set > cId) {
			List values = (List) commandStack.values;
			if (SpiderAssets.historyReward) {
				temp = (ReversibleCommand) values.get(commandStack.set);
				commandStack.set--;
				temp.undo();
			} else {
				// Without historyReward, a long history can only be undone near its end. For
				// example, with 40 recorded commands undo proceeds only while set is above 10,
				// while a history shorter than 30 can be undone fully.
				if (commandStack.set > values.size() - 30) {
					temp = (ReversibleCommand) values.get(commandStack.set);
					commandStack.set--;
					temp.undo();
				} else if (values.size() < 30) {
					temp = (ReversibleCommand) values.get(commandStack.set);
					commandStack.set--;
					temp.undo();
				}
			}
		}
	}

	/**
	 * 입력 처리 및 게임 종료조건 체크
	 */
	public void update(float deltaTime) {
		// 버퍼에 쌓인 이벤트를 가져오고 이전 이벤트는 풀에 반환
		MultiTouchHandler touchHandler = (MultiTouchHandler) ((AndroidInput) ((SpiderGame) this.game).input).touchHandler;
		List<Input.TouchEvent> touchEvents;
		// Under the handler's lock, last frame's events go back to the pool and every event
		// buffered since is taken, so each touch is handled in one update only.
		synchronized (touchHandler) {
			int len = touchHandler.touchEvents.size();
			for (int i = 0; i < len; i++) {
				touchHandler.touchEventPool.free(touchHandler.touchEvents.get(i));
			}
			touchHandler.touchEvents.clear();
			touchHandler.touchEvents.addAll(touchHandler.touchEventsBuffer);
			touchHandler.touchEventsBuffer.clear();
			touchEvents = touchHandler.touchEvents;
		}
		KeyboardHandler keyHandler = ((AndroidInput) ((SpiderGame) this.game).input).keyHandler;
		synchronized (keyHandler) {
			// Key events are cycled the same way but are not read further in this method.
			int len = keyHandler.keyEvents.size();
			for (int i = 0; i < len; i++) {
				keyHandler.keyEventPool.free(keyHandler.keyEvents.get(i));
			}
			keyHandler.keyEvents.clear();
			keyHandler.keyEvents.addAll(keyHandler.keyEventsBuffer);
			keyHandler.keyEventsBuffer.clear();
		}

		gaming:
		if (this.state == GAMING) {
			int touchCount = touchEvents.size();
			
			for (int i = 0; i < touchCount; i++) {
				Input.TouchEvent event = touchEvents.get(i);
				switch (event.type) {
				case Input.TouchEvent.TOUCH_DOWN :
					// A press goes to the manager, which may pick up a run into move. If mVisible
					// is set, delayedHide(300) is requested.
					this.gameManager.touchDown( event.x, event.y);
					if (this.spiderGame.mVisible) {
						this.spiderGame.delayedHide(300);
					}
					break;
				case Input.TouchEvent.TOUCH_DRAGGED : {
					SpiderGameManager m = this.gameManager;
					if (m.move.size() > 0) {
						// The run's position is the touch point shifted by the manager's spacing
						// values, and present draws the first card there.
						m.moveX = event.x - m.spacingX;
						m.moveY = event.y - m.spacingY;
					}
					break;
				}
				case Input.TouchEvent.TOUCH_UP : {
					SpiderGameManager m = this.gameManager;
					float x = event.x;
					float y = event.y;
					// 놓은 위치의 열로 옮기고, 실패하면 원래 자리로 되돌린다
					if (m.move.size() > 0) {
						boolean moved = false;
						// Only the first column whose rectangle contains the drop point is tried.
						// A drop outside every column counts as a failed move.
						for (int col = 0; col < 10; col++) {
							if (Version.pointInRectangle(SpiderAssets.cardlistRectangle[col], x, y)) {
								moved = m.moveListToList(col, x, y, false);
								break;
							}
						}
						if (!moved) {
							// A failed drop animates the run from where it was released back to
							// its first card's stored rectangle.
							Move.animation.add(new Animation(m.move, m.moveX, m.moveY, m.move.get(0).rectangle.left, m.move.get(0).rectangle.top));
							m.moveBefore.addAll(m.move);
							m.moveBefore = new ArrayList<Card>();
							m.move = new ArrayList<Card>();
						}
					}

					// 남은 카드뭉치가 없고 모든 홈셀이 13장이면 클리어
					boolean won = false;
					// With the stock empty, a win needs all eight home cells to hold at least 13
					// cards. One short cell ends the check.
					if (m.cardwad.size() <= 0) {
						won = true;
						for (int h = 0; h < 8; h++) {
							if (m.homecell[h].size() < 13) {
								won = false;
								break;
							}
						}
						if (won) {
							SpiderAssets.playVibrator(50L);
						}
					}
					if (won) {
						this.spiderGame.handler.post(new ClearOrOverRunnable(this.spiderGame, Move.score.score, Move.score.moveCount, true));
						this.state = GAMEOVER_COMPLETE;
						// Leaving the labelled block skips the remaining touch events and this
						// frame's animation step.
						break gaming;
					}

					// 남은 카드뭉치가 없고 빈 열도 옮길 곳도 없으면 더 이상 이동 불가
					boolean noMoves = false;
					try {
						if (m.cardwad.size() <= 0) {
							boolean found = false;
							search:
							for (int from = 0; from < 10; from++) {
								// An empty column always counts as a possible move.
								int idx = m.cardlist[from].size() - 1;
								if (idx <= -1) {
									found = true;
									break search;
								}
								for (; idx >= 0; idx--) {
									Card c = m.cardlist[from].get(idx);
									for (int to = 0; to < 10; to++) {
										if (from != to) {
											int last = m.cardlist[to].size() - 1;
											// Every card of a column, face-down ones included, is
											// tested against each other column's last card. A move
											// exists when that last card is exactly one higher,
											// for example a 6 anywhere here and a 7 on top of
											// another column.
											if (last > -1 && m.cardlist[to].get(last).number - c.number == 1) {
												found = true;
												break search;
											}
										}
									}
								}
							}
							if (!found) {
								SpiderAssets.playVibrator(70L);
								noMoves = true;
							}
						}
					} catch (IndexOutOfBoundsException e) {
						e.printStackTrace();
					}
					if (noMoves) {
						this.spiderGame.handler.post(this.spiderGame.mNoMovesRunnable);
						// With no moves the screen pauses, and the next tap resumes play through
						// the PAUSE branch below.
						this.state = PAUSE;
						break gaming;
					}
					break;
				}
				}
			}
			try {
				// Backward, so that remove(i) does not skip the next animation.
				for (int i = Move.animation.size() - 1; i >= 0; i--) {
					if (!Move.animation.get(i).move(deltaTime)) {
						Move.animation.remove(i);
					}
				}
			} catch(Exception e) {
			}
			
		}
		if (this.state == PAUSE) {
			int touchCount = touchEvents.size();
			for (int i = 0; i < touchCount; i++) {
				Input.TouchEvent event = touchEvents.get(i);
				switch (event.type) {
				case Input.TouchEvent.TOUCH_DOWN:
					// The first press in a frame resumes play and is also handled as a normal
					// press. Later presses in the same frame fail this check.
					if (this.state == PAUSE) {
						this.state = GAMING;
						this.gameManager.touchDown(event.x, event.y);
						if (this.spiderGame.mVisible) {
							this.spiderGame.delayedHide(300);
						}
					}
					break;
				}
			}
			try {
				for (int i = Move.animation.size() - 1; i >= 0; i--) {
					if (!Move.animation.get(i).move(deltaTime)) {
						Move.animation.remove(i);
					}
				}
			} catch(Exception e) {
			}
		}
		////////////////////////  게임 오버 (카드 이동) /////////////////////////
		if (this.state == GAMEOVER_COMPLETE) {
			// After a win, only animations keep advancing and touches are ignored.
			for (int i = Move.animation.size() - 1; i >= 0; i--) {
				if (!Move.animation.get(i).move(deltaTime)) {
					Move.animation.remove(i);
				}
			}
		}
		if (this.state == GAMEOVER_FAIL) {
			for (int i = Move.animation.size() - 1; i >= 0; i--) {
				if (!Move.animation.get(i).move(deltaTime)) {
					Move.animation.remove(i);
				}
			}
		}
	}
}
