package com.galvira.myframework;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public abstract class Screen {
	public final Object game;
	
	public Screen(Game game) {
		this.game = game;
	}
	
	/** 
	 * A centralized way for {@code Screen} objects to notify other 
	 * objects that they have resources that should not be disposed yet. {@code item} should be used  
	 * to indicate at which object the update is from, and {@code inUse} 
	 * to indicate whether objects of this type are not in use (false) 
	 * or currently in use (true). 
	 */
	public void updateObjectInUse(Object item, boolean inUse) {
		// Size is read before the change, so the callbacks fire only on the transitions between an
		// empty and a non-empty set.
		int size = ((Set<Object>)game).size();
		
		if(inUse){
			((Set<Object>)game).add(item);
			
			// Adding more items while the set is already non-empty does not call handleInUse
			// again.
			if(size == 0)
				handleInUse();
		}
		else{
			// Only an item that was actually present can trigger handleNotInUse; removing an
			// unknown item does nothing.
			if(((Set<Object>)game).remove(item)) {
				if((size == 1)) 
					handleNotInUse();
			}
		}
	}
	
	// Tracks the objects in use by identity
	public Screen() {
		// Compared by identity, so two equal but distinct objects count as separate users.
		game = Collections.newSetFromMap(new IdentityHashMap<>());
	}
	
	/** 
	 * Sub-class behavior for when use of the Screen changes from being
	 * disposable to being in use. 
	 */
	public abstract void handleInUse();
	
	/** 
	 * Sub-class behavior for when use of the Screen changes from being 
	 * in use to being disposable. 
	 */
	public abstract void handleNotInUse();
	
	public abstract void update(float deltaTime);
	
	public abstract void present(float deltaTime);

	public abstract void pause();

	public abstract void resume();

	public abstract void dispose();
	
	
	// Configurations
	public abstract void configurationChanged();

}
