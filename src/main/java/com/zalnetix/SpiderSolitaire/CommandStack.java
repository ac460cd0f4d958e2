/*
 * Keeps a list of reversible commands with a cursor on the last applied one; execute drops any
 * entries after the cursor, appends the new command, then applies it through redo.
 */
package com.zalnetix.SpiderSolitaire;

import java.util.ArrayList;

public final class CommandStack {
    public int current;
    public ArrayList<ReversibleCommand> commands;

    public CommandStack(final int kind){
        switch (kind) {
            case 1:
                commands = new ArrayList<>();
                current = 128;
                return;
            default:
                current = -1;
                commands = new ArrayList<>();
                return;
        }
    }

    public void execute(final ReversibleCommand command){
        int i;
        // With the cursor at 2 and five commands, indices 4 and 3 are removed, the new command
        // lands at 3, and redo moves the cursor there and runs it.
        for (i = commands.size() - 1; i > current; i--) {
            commands.remove(i);
        }
        this.commands.add(command);
        redo();
    }

    public boolean hasNext(){
        return current + 1 < commands.size();
    }

    public void redo(){
        if(current + 1 < commands.size()){
            current++;
            commands.get(current).redo();
        }
    }

    public CommandStack(){
    }
}
