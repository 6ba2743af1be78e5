package com.Lanlevel.wallpaper.lake.nature.background.wallpaper;

// Filled by Gson; field names must match the JSON keys.
public class ConfigData {
    public long canoeing;
    public String dress;
    public long frank;
    public String quot;
    public long chronology;
    public long raise;
    public String exam;
    public String shivlal;
    public long xiii;
    public String cabinets11;
    public String cabinets12;
    public String cabinets21;
    public String cabinets22;
    public String cabinets31;
    public String cabinets32;
    public String cabinets41;
    public String cabinets42;
}
