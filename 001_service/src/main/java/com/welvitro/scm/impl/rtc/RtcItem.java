/*
 * Base of the item classes: it keeps an item's JSON attributes and the configuration that loaded
 * it, and turns an attribute's list of ids into wrapped items of another kind.
 */
package com.welvitro.scm.impl.rtc;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welvitro.collaborator.client.exceptions.CollabClientException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

public abstract class RtcItem implements IRtcItem
{
    /**
     * transient makes Gson skip this field, so serializing an item writes only its attributes.
     */
    protected final transient RtcClientConfiguration clientConfiguration;
    protected final JsonObject attributes;

    protected RtcItem(RtcClientConfiguration clientConfiguration, JsonObject attributes)
    {
        this.clientConfiguration = clientConfiguration;
        this.attributes = attributes;
    }

    @Override
    public String getId()
    {
        return attributes.get("id").getAsString();
    }

    public RtcClientConfiguration getClientConfiguration()
    {
        return clientConfiguration;
    }

    // The items of the given kind whose ids this item lists under the given attribute
    protected <T> List<T> getLinkedItems(String attribute, String kind,
            BiFunction<RtcClientConfiguration, JsonObject, T> constructor) throws CollabClientException
    {
        List<JsonObject> items = new ArrayList<JsonObject>();
        // Ids are resolved one at a time in array order; the first unknown id throws and no list
        // is returned, and a repeated id yields a repeated item.
        for (JsonElement id : attributes.getAsJsonArray(attribute))
        {
            items.add(clientConfiguration.getItemAttributes(kind, id.getAsString()));
        }
        return clientConfiguration.toItems(items, constructor);
    }
}
