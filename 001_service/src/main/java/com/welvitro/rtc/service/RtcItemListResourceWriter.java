/*
 * JAX-RS message body writer for JSON that claims every RtcItemListResource, including subclasses.
 * It gives the inherited writing logic the wrapped list from getList rather than the wrapper, so a
 * list GET is answered with the items.
 */
package com.welvitro.rtc.service;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.ext.Provider;

@Provider
@Produces(MediaType.APPLICATION_JSON)
public class RtcItemListResourceWriter extends RtcResourceWriter<RtcItemListResource>
{
    @Override
    public boolean isWriteable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType)
    {
        // The generic type, annotations and media type are ignored; only the runtime class
        // decides.
        return RtcItemListResource.class.isAssignableFrom(type);
    }

    @Override
    protected Object getRtcData(RtcItemListResource rtcResource)
    {
        return rtcResource.getList();
    }
}
