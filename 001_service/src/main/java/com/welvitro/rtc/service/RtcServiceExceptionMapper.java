/*
 * Turns every RtcServiceException thrown by these resources into an HTTP 500 response whose body
 * is the exception message. This holds whether an item was not found or the repository call
 * failed.
 */
package com.welvitro.rtc.service;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

@Provider
public class RtcServiceExceptionMapper implements ExceptionMapper<RtcServiceException>
{

    @Override
    public Response toResponse(RtcServiceException ex)
    {
        return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(ex.getMessage()).build();
    }

}
