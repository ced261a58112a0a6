/*
 * Holds an already-fetched list of items together with the resource class for a single item. A GET
 * returns the object itself, which RtcItemListResourceWriter writes from the list. A path segment
 * after the list selects one item by id, and its resource is built by reflection.
 */
package com.welvitro.rtc.service;

import com.welvitro.scm.impl.rtc.IRtcItem;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

public class RtcItemListResource<T extends IRtcItem, E extends RtcItemResource<T>>
{
    private static final String RTC_ITEM_NOT_FOUND_ERROR_MESSAGE = "RTC Item was not found by '%s' id";

    private final List<T> itemList;
    private final Class<E> itemResourceClass;

    public RtcItemListResource(List<T> itemList, Class<E> itemResourceClass)
    {
        this.itemList = itemList;
        this.itemResourceClass = itemResourceClass;
    }

    @GET
    @Produces("application/json")
    public RtcItemListResource get()
    {
        // Returning the wrapper lets the registered writer choose what to serialize, namely the
        // list.
        return this;
    }

    public List<T> getList()
    {
        return itemList;
    }

    /**
     * Sub-resource locator: the id segment picks one item, and the built resource handles the rest
     * of the path.
     */
    @Path("/{id}")
    public E getItem(@PathParam("id") String itemId) throws RtcServiceException
    {
        try
        {
            T item = null;
            // Linear search in list order; the first item whose id equals the path id wins, so a
            // later duplicate is never reached.
            for (T currentItem : itemList)
            {
                // An item with a null id throws here, and the catch below turns that into an
                // RtcServiceException.
                if (currentItem.getId().equals(itemId))
                {
                    item = currentItem;
                    break;
                }
            }

            if (item == null)
            {
                throw new RtcServiceException(String.format(RTC_ITEM_NOT_FOUND_ERROR_MESSAGE, itemId));
            }

            // The resource class is expected to have a single constructor, taking the item
            return (E)itemResourceClass.getConstructors()[0].newInstance(item);
        }
        catch (Exception ex)
        {
            // This also catches the not-found exception thrown above; rewrapping keeps its
            // message, while reflection failures are reported by their own message.
            throw new RtcServiceException(ex);
        }
    }
}
