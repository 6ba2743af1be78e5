package com.Lanlevel.wallpaper.lake.nature.background.wallpaper;

public class RemoteConfig {
    long limitA;
    long amount;
    long limitB;
    String authorsKey;
    String pressingUrl;
    long idA;
    long minimum;
    long limitC;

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

            limitA = Long.parseLong(splittedTokens[0].replace(" ", ""));
            amount = Long.parseLong(splittedTokens[1].replace(" ", ""));
            limitB = Long.parseLong(splittedTokens[2].replace(" ", ""));
            idA = Long.parseLong(splittedTokens[3].replace(" ", ""));
            minimum = Long.parseLong(splittedTokens[4].replace(" ", ""));
            if (minimum < 1) minimum = 1;
            limitC = Long.parseLong(splittedTokens[5].replace(" ", ""));
            authorsKey = splittedTokens[6].replace(" ", "").toLowerCase();
            pressingUrl = splittedTokens[7].replace(" ", "");
        } else{
            limitA = 0;
            amount =  0;
            limitB = 0;
            idA = 0;
            minimum = 0;
            limitC = 0;
            authorsKey =  "";
            pressingUrl = "";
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
