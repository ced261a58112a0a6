/*
 * Checked exception holding only a message; RtcClientConfiguration.connect throws it when
 * repository login fails.
 */
package com.welvitro.cmdline;

public class ScmCommunicationException extends Exception
{
    public ScmCommunicationException(String errorMessage)
    {
        super(errorMessage);
    }
}
