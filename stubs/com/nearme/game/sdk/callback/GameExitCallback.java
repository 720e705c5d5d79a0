/* Stand-in for the OPPO game-center SDK (com.nearme.game.sdk), which cannot be had here. */
package com.nearme.game.sdk.callback;

public interface GameExitCallback {
    void exitGame();
}
