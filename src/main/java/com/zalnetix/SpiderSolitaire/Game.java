/*
 * Plain holder for an entry's name and icon ids, its sub-items and the expanded and enabled flags.
 */
package com.zalnetix.SpiderSolitaire;

import java.util.ArrayList;

public final class Game{
    public ArrayList<SubItem> subItems;
    public int nameId;
    public int iconId;
    public boolean isExpanded;
    public boolean enabled;
}
