package com.Lanlevel.wallpaper.lake.nature.background.wallpaper;

/**
 * Data Class For ad slot Detail
 */
public class AdSlot {
    public saint detail;
    /**
     * Starts at zero until set, so an unassigned slot reads as 0.
     */
    public long value = 0L;
}
