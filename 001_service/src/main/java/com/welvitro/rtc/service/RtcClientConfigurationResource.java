/*
 * Exposes one connected client configuration as sub-resources: lists of project areas and
 * workspaces, plus direct lookups of a component, a work item or a query by id. Each locator calls
 * the configuration with a fresh NullProgressMonitor and wraps the result in the matching resource
 * class. It turns CollabClientException into RtcServiceException, so the client gets a 500 with
 * the message. Instances are built per request by
 * RtcClientConfigurationListResource.getClientConfiguration and hold no state besides the
 * configuration.
 */
package com.welvitro.rtc.service;

import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.scm.impl.rtc.RtcClientConfiguration;
import com.welvitro.scm.impl.rtc.RtcProjectArea;
import com.welvitro.scm.impl.rtc.RtcWorkspace;

import javax.ws.rs.Path;
import javax.ws.rs.PathParam;

import org.eclipse.core.runtime.NullProgressMonitor;

public class RtcClientConfigurationResource
{
    private final RtcClientConfiguration clientConfiguration;

    public RtcClientConfigurationResource(RtcClientConfiguration clientConfiguration)
    {
        this.clientConfiguration = clientConfiguration;
    }

    /**
     * The list is fetched each time this path is reached; an id segment after it is then searched
     * in that fetched list.
     */
    @Path("/RtcProjectAreas")
    public RtcItemListResource<RtcProjectArea, RtcProjectAreaResource> getProjectAreas() throws RtcServiceException
    {
        try
        {
            // RtcProjectAreaResource.class tells the list which resource to build when a single
            // project area is selected by id.
            return new RtcItemListResource<RtcProjectArea, RtcProjectAreaResource>(
                    clientConfiguration.getProjectAreas(new NullProgressMonitor()), RtcProjectAreaResource.class);
        }
        catch (CollabClientException ex)
        {
            throw new RtcServiceException(ex);
        }
    }

    @Path("/RtcWorkspaces")
    public RtcItemListResource<RtcWorkspace, RtcWorkspaceResource> getWorkspaces() throws RtcServiceException
    {
        try
        {
            return new RtcItemListResource<RtcWorkspace, RtcWorkspaceResource>(
                    clientConfiguration.getWorkspaces(new NullProgressMonitor()), RtcWorkspaceResource.class);
        }
        catch (CollabClientException ex)
        {
            throw new RtcServiceException(ex);
        }
    }

    /**
     * Unlike the list routes, the component is fetched from the configuration directly by the id
     * in the path, without loading a list first.
     */
    @Path("/RtcComponents/{id}")
    public RtcComponentResource getComponent(@PathParam("id") String componentId) throws RtcServiceException
    {
        try
        {
            return new RtcComponentResource(
                    clientConfiguration.getComponent(componentId, new NullProgressMonitor()));
        }
        catch (CollabClientException ex)
        {
            throw new RtcServiceException(ex);
        }
    }

    @Path("/RtcWorkItems/{id}")
    public RtcWorkItemResource getWorkItem(@PathParam("id") String workItemId) throws RtcServiceException
    {
        try
        {
            return new RtcWorkItemResource(
                    clientConfiguration.getWorkItem(workItemId, new NullProgressMonitor()));
        }
        catch (CollabClientException ex)
        {
            throw new RtcServiceException(ex);
        }
    }

    @Path("/RtcQueries/{id}")
    public RtcQueryResource getQuery(@PathParam("id") String queryId) throws RtcServiceException
    {
        try
        {
            return new RtcQueryResource(
                    clientConfiguration.getQuery(queryId, new NullProgressMonitor()));
        }
        catch (CollabClientException ex)
        {
            throw new RtcServiceException(ex);
        }
    }
}
