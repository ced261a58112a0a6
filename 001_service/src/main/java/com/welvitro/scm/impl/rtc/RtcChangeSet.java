/*
 * Change set item; it adds nothing to RtcItem's id and stored attributes.
 */
package com.welvitro.scm.impl.rtc;

import com.google.gson.JsonObject;

public class RtcChangeSet extends RtcItem
{
    public RtcChangeSet(RtcClientConfiguration clientConfiguration, JsonObject attributes)
    {
        super(clientConfiguration, attributes);
    }
}
