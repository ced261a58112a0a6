/*
 * Contract shared by the repository item classes: each exposes a string id.
 */
package com.welvitro.scm.impl.rtc;

public interface IRtcItem
{
    String getId();
}
