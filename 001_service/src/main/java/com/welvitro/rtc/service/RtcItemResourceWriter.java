/*
 * JAX-RS message body writer for JSON that claims RtcItemResource and all its subclasses. Every
 * single-item resource, whatever its sub-resources, is therefore written from the item returned by
 * getItem.
 */
package com.welvitro.rtc.service;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.ext.Provider;

@Provider
@Produces(MediaType.APPLICATION_JSON)
public class RtcItemResourceWriter extends RtcResourceWriter<RtcItemResource>
{
    @Override
    public boolean isWriteable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType)
    {
        // isAssignableFrom lets this one writer cover RtcProjectAreaResource, RtcWorkItemResource
        // and the other subclasses.
        return RtcItemResource.class.isAssignableFrom(type);
    }

    @Override
    protected Object getRtcData(RtcItemResource rtcResource)
    {
        return rtcResource.getItem();
    }
}
