/*
 * An action that can be applied with redo and reverted with undo, as CommandStack runs them.
 */
package com.zalnetix.SpiderSolitaire;

public interface ReversibleCommand {
    void redo();
    void undo();
}
