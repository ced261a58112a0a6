/*
 * Serves one workspace and, under /RtcComponents, its components. Each component is opened as an
 * RtcComponentResource, so its recent change sets can be read. The list is fetched from the
 * workspace with a fresh NullProgressMonitor on each request, and CollabClientException becomes
 * RtcServiceException.
 */
package com.welvitro.rtc.service;

import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.scm.impl.rtc.RtcComponent;
import com.welvitro.scm.impl.rtc.RtcWorkspace;

import javax.ws.rs.Path;

import org.eclipse.core.runtime.NullProgressMonitor;

public class RtcWorkspaceResource extends RtcItemResource<RtcWorkspace>
{
    public RtcWorkspaceResource(RtcWorkspace workspace)
    {
        super(workspace);
    }

    @Path("/RtcComponents")
    public RtcItemListResource<RtcComponent, RtcComponentResource> getComponents() throws RtcServiceException
    {
        try
        {
            // RtcComponentResource.class is used for a component picked by id, which gives it the
            // /RtcChangeSets route.
            return new RtcItemListResource<RtcComponent, RtcComponentResource>(
                    getItem().getComponents(new NullProgressMonitor()), RtcComponentResource.class);
        }
        catch (CollabClientException ex)
        {
            throw new RtcServiceException(ex);
        }
    }
}
