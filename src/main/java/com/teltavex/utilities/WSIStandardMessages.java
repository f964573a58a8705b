package com.teltavex.utilities;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * The messages of the command line tools, read from the WSIStandardMessages bundle.
 */
public class WSIStandardMessages
{
    private static final ResourceBundle mBundle = ResourceBundle.getBundle("com.teltavex.utilities.WSIStandardMessages");

    /**
     * @param key The message key.
     * @param args The values of {0}, {1}, ... in the message, or null.
     * @return The message with the arguments put in.
     */
    public static String getMessage(String key, Object[] args)
    {
        String msg = mBundle.getString(key);
        return (args == null) ? msg : MessageFormat.format(msg, args);
    }
}
