/*
 * Serves one query and, under /RtcWorkItems, the work items it yields. Each work item is opened as
 * an RtcWorkItemResource, so change sets, review links and approvals can be reached from a query
 * result.
 */
package com.welvitro.rtc.service;

import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.scm.impl.rtc.RtcQuery;
import com.welvitro.scm.impl.rtc.RtcWorkItem;

import javax.ws.rs.Path;

import org.eclipse.core.runtime.NullProgressMonitor;

public class RtcQueryResource extends RtcItemResource<RtcQuery>
{
    public RtcQueryResource(RtcQuery query)
    {
        super(query);
    }

    @Path("/RtcWorkItems")
    public RtcItemListResource<RtcWorkItem, RtcWorkItemResource> getWorkItems() throws RtcServiceException
    {
        try
        {
            // Work items are fetched from the query each time this path is reached, so each
            // request sees the current results.
            return new RtcItemListResource<RtcWorkItem, RtcWorkItemResource>(
                    getItem().getWorkItems(new NullProgressMonitor()), RtcWorkItemResource.class);
        }
        catch (CollabClientException ex)
        {
            throw new RtcServiceException(ex);
        }
    }
}
