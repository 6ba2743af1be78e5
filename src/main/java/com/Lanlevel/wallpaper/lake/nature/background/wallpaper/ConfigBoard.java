package com.Lanlevel.wallpaper.lake.nature.background.wallpaper;

/**
 * The config board at the remote config path: the config and its counter, stored under the
 * field names.
 */
public class ConfigBoard {
    public ConfigData deeptendu;
    /**
     * Starts at zero until set, so an unassigned counter reads as 0.
     */
    public long harshul = 0L;
}
