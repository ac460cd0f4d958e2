package com.zalnetix.SpiderSolitaire;

import com.galvira.myframework.math.Rectangle;

import java.util.ArrayList;
import java.util.List;

import okhttp3.internal.Version;

public class Move {
	/**
	 * These are static, so every move adds to the same Score and the same animation queue.
	 */
	public static Score score = new Score();
	public static List<Animation> animation = new ArrayList<Animation>();
	
	public List<Card> card = new ArrayList<Card>();
	public List<Card> before = new ArrayList<Card>();
	public List<Card> after = new ArrayList<Card>();
	public List<Card> []_after;
	
	public Move(List<Card> card, List<Card> before, List<Card> after){
		this.card = card;
		this.before = before;
		this.after = after;
	}
	/**
	 * This constructor sets only _after and leaves after as an empty list. The other constructor
	 * leaves _after null.
	 */
	public Move(List<Card> card, List<Card> before, List<Card> []_after){
		this.card = card;
		this.before = before;
		this._after = _after;
	}
	
	/**
	 * The first card snaps to the first column slot containing its center, or keeps its position
	 * if none does. Each later card goes below the previous one by cardVersoMargin when that card
	 * is face down, otherwise by cardMargin.
	 */
	public void intervalResize(List<Card> cardList){
		try{
			int size = cardList.size();
			
			if(size > 0){
				Rectangle _rectangle = null;
				int _count = 0;
			
				for(int i=0; i<size; i++){
					if(i == 0){
						// Snap the first card to the first card list slot that contains its center
						for(int j=0; j<SpiderAssets.cardlistRectangle.length; j++){
							if(Version.pointInRectangle(SpiderAssets.cardlistRectangle[j], cardList.get(i).rectangle.centerX, cardList.get(i).rectangle.centerY)) {
								_rectangle = new Rectangle(SpiderAssets.cardlistRectangle[j].left, SpiderAssets.cardlistRectangle[j].top, SpiderAssets.cardWidth, SpiderAssets.cardHeight);
								break;
							}
						}
						
						if(_rectangle == null)
							_rectangle = new Rectangle(cardList.get(i).rectangle.left, cardList.get(i).rectangle.top, SpiderAssets.cardWidth, SpiderAssets.cardHeight);
					}
					else{
						Card beforeCard = cardList.get(i-1);
						_rectangle = new Rectangle(beforeCard.rectangle.left, beforeCard.rectangle.top + (beforeCard.isVerso?SpiderAssets.cardVersoMargin:SpiderAssets.cardMargin), SpiderAssets.cardWidth, SpiderAssets.cardHeight);
					}
				
					if(!cardList.get(i).isVerso)
						_count++;
					
					cardList.get(i).setRectangle(_rectangle);
				}
			
				
				// A negative value means the last card extends past the screen bottom by that
				// much.
				float width = SpiderAssets.screenRectangle.bottom - cardList.get(size-1).rectangle.bottom;
				
				// Squeeze the face-up cards so the list fits on screen
				if(width < 0){
					// The overflow is spread over the face-up cards: the k-th face-up card, counted
					// from 1, moves up k times the share. An overflow of 30 with 3 face-up cards
					// gives offsets 10, 20 and 30.
					width = -width/_count;
					_count = 1;
					for(Card _card: cardList){
						if(!_card.isVerso){
							_card.setRectangle(new Rectangle(_card.rectangle.left, _card.rectangle.top - _count*width, SpiderAssets.cardWidth, SpiderAssets.cardHeight));
							_count++;
						}
					}
				}
			}
		}
		catch(IndexOutOfBoundsException e){
			e.printStackTrace();
		}
	}
}
