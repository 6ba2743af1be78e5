package com.Lanlevel.wallpaper.lake.nature.background.wallpaper;

public class RemoteConfig {
    long showLimit;
    long waitTime;
    long clickLimit;
    String adType;
    String adUnitId;
    long delay;
    long interval;
    long maxShow;

    public RemoteConfig(String configValue) {

        String[] splittedTokens = configValue.split(",");

        if (splittedTokens.length > 7
                && isNumeric(splittedTokens[0].replace(" ", ""))
                && isNumeric(splittedTokens[1].replace(" ", ""))
                && isNumeric(splittedTokens[2].replace(" ", ""))
                && isNumeric(splittedTokens[3].replace(" ", ""))
                && isNumeric(splittedTokens[4].replace(" ", ""))
                && isNumeric(splittedTokens[5].replace(" ", ""))
                ) {

            showLimit = Long.parseLong(splittedTokens[0].replace(" ", ""));
            waitTime = Long.parseLong(splittedTokens[1].replace(" ", ""));
            clickLimit = Long.parseLong(splittedTokens[2].replace(" ", ""));
            delay = Long.parseLong(splittedTokens[3].replace(" ", ""));
            interval = Long.parseLong(splittedTokens[4].replace(" ", ""));
            if (interval < 1) interval = 1;
            maxShow = Long.parseLong(splittedTokens[5].replace(" ", ""));
            adType = splittedTokens[6].replace(" ", "").toLowerCase();
            adUnitId = splittedTokens[7].replace(" ", "");
        } else{
            showLimit = 0;
            waitTime =  0;
            clickLimit = 0;
            delay = 0;
            interval = 0;
            maxShow = 0;
            adType =  "";
            adUnitId = "";
        }
    }

    public boolean isNumeric(String str)
    {
        try
        {
            Long.parseLong(str);
        }
        catch(NumberFormatException nfe)
        {
            return false;
        }
        return true;
    }

}
