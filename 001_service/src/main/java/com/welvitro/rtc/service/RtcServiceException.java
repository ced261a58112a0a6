/*
 * Checked exception carrying only a message, which RtcServiceExceptionMapper returns as the
 * response body.
 */
package com.welvitro.rtc.service;

public class RtcServiceException extends Exception
{
    public RtcServiceException(String errorMessage)
    {
        super(errorMessage);
    }

    public RtcServiceException(Throwable e)
    {
        // Only the cause's message is kept.
        super(e.getMessage());
    }
}
