/*
 * Stand-in for U8SDK: the game's own exit, for a channel that has none.
 */
package com.u8.sdk.platform;

public interface U8ExitListener {

    void onGameExit();
}
