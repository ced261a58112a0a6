/*
 * Serves a component and, under /RtcChangeSets, its most recent change sets in a workspace named
 * by the workspaceId query parameter. The workspace is resolved through the client configuration
 * the component belongs to. The change sets are wrapped with plain RtcItemResource as the per-item
 * class, so a single change set can be read but has no further sub-resources.
 */
package com.welvitro.rtc.service;

import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.scm.impl.rtc.RtcChangeSet;
import com.welvitro.scm.impl.rtc.RtcComponent;
import com.welvitro.scm.impl.rtc.RtcWorkspace;

import java.util.List;

import javax.ws.rs.DefaultValue;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;

import org.eclipse.core.runtime.NullProgressMonitor;

public class RtcComponentResource extends RtcItemResource<RtcComponent>
{
    public RtcComponentResource(RtcComponent component)
    {
        super(component);
    }

    @Path("/RtcChangeSets")
    public RtcItemListResource<RtcChangeSet, RtcItemResource<RtcChangeSet>>
        getLastChangeSets(@QueryParam("workspaceId") String workspaceId,
                            @DefaultValue("0") @QueryParam("maxResults") int maxResults)
            throws RtcServiceException
    {
        try
        {
            // The workspace is looked up on the component's own configuration, so the id must be
            // known to that same connection.
            RtcWorkspace workspace = getItem().getClientConfiguration()
                    .getWorkspace(workspaceId, new NullProgressMonitor());

            // maxResults of 0 means no limit
            List<RtcChangeSet> changeSets = null;
            if (maxResults == 0)
            {
                // An absent maxResults defaults to 0 and is sent as Integer.MAX_VALUE; any other
                // value, such as 5, is passed on unchanged.
                changeSets = getItem().getLastChangeSets(workspace, Integer.MAX_VALUE, new NullProgressMonitor());
            } else
            {
                changeSets = getItem().getLastChangeSets(workspace, maxResults, new NullProgressMonitor());
            }

            // RtcItemResource.class has the single constructor taking the item that the list's
            // reflective lookup calls.
            return new RtcItemListResource(
                    changeSets, RtcItemResource.class);
        }
        catch (CollabClientException ex)
        {
            throw new RtcServiceException(ex);
        }
    }
}
