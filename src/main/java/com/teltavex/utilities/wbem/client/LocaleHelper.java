package com.teltavex.utilities.wbem.client;

import java.util.Locale;

/**
 * Turns the locale option of a command line into locales.
 */
public class LocaleHelper
{
    /**
     * @param locales A comma separated list such as "en_US,de", or null.
     * @return The locales in the order given, or null when none were given.
     */
    public static Locale[] getLocaleArray(String locales)
    {
        if (locales == null)
            return null;
        String[] names = locales.split(",");
        Locale[] ret = new Locale[names.length];
        for (int i = 0; i < names.length; i++)
        {
            ret[i] = Locale.forLanguageTag(names[i].trim().replace('_', '-'));
        }
        return ret;
    }
}
