/*
 * Writes a resource into a JAX-RS response body as JSON: each subclass chooses through getRtcData
 * which object is written for its resource, and writeTo hands that object to Gson and sends the
 * text as UTF-8 onto the entity stream.
 */
package com.welvitro.rtc.service;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.MessageBodyWriter;

public abstract class RtcResourceWriter<T> implements MessageBodyWriter<T>
{
    private final Gson gson = new Gson();

    protected abstract Object getRtcData(T rtcResource);

    @Override
    public void writeTo(T rtcResource, Class<?> type, Type genericType, Annotation[] annotations,
            MediaType mediaType, MultivaluedMap<String, Object> httpHeaders, OutputStream entityStream)
            throws IOException
    {
        Writer writer = new OutputStreamWriter(entityStream, StandardCharsets.UTF_8);
        gson.toJson(getRtcData(rtcResource), writer);
        // OutputStreamWriter buffers characters, so without this flush the end of the JSON may
        // never reach entityStream; the writer itself is left open.
        writer.flush();
    }
}
