/*
 * Immutable holder of one sub-item's name id, listed under a Game.
 */
package com.zalnetix.SpiderSolitaire;

public final class SubItem {
    public final int nameId;

    public SubItem(final int nameId){
        this.nameId = nameId;
    }
}
