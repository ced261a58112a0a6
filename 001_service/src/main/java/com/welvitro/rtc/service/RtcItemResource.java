/*
 * Wraps one RTC item. A GET returns the wrapper, and RtcItemResourceWriter answers with the
 * wrapped item. Subclasses add sub-resource locators that reach the item through getItem.
 */
package com.welvitro.rtc.service;

import com.welvitro.scm.impl.rtc.IRtcItem;

import javax.ws.rs.GET;
import javax.ws.rs.Produces;

public class RtcItemResource<T extends IRtcItem>
{
    private final T item;

    public RtcItemResource(T item)
    {
        this.item = item;
    }

    @GET
    @Produces("application/json")
    public RtcItemResource get()
    {
        return this;
    }

    public T getItem()
    {
        return item;
    }
}
