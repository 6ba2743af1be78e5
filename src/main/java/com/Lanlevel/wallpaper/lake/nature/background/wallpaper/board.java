package com.Lanlevel.wallpaper.lake.nature.background.wallpaper;

/**
 * Data Class For ad slot Detail
 */
public class board {
    public ConfigData deeptendu;
    /**
     * Starts at zero until set, so an unassigned slot reads as 0.
     */
    public long harshul = 0L;
}
