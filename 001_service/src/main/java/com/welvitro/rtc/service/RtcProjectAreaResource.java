/*
 * Serves one project area and three lists of its queries: personal, predefined and individually
 * shared. Each locator fetches its list from the project area with a fresh NullProgressMonitor. It
 * wraps the list with RtcQueryResource as the per-item class, so a query in any of the lists can
 * be opened further to reach its work items. CollabClientException becomes RtcServiceException and
 * is answered with a 500.
 */
package com.welvitro.rtc.service;

import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.scm.impl.rtc.RtcProjectArea;
import com.welvitro.scm.impl.rtc.RtcQuery;

import javax.ws.rs.Path;

import org.eclipse.core.runtime.NullProgressMonitor;

public class RtcProjectAreaResource extends RtcItemResource<RtcProjectArea>
{
    public RtcProjectAreaResource(RtcProjectArea projectArea)
    {
        super(projectArea);
    }

    /**
     * Fetched anew on every request that reaches this path; nothing is cached between calls.
     */
    @Path("/PersonalQueries")
    public RtcItemListResource<RtcQuery, RtcQueryResource> getPersonalQueries() throws RtcServiceException
    {
        try
        {
            return new RtcItemListResource<RtcQuery, RtcQueryResource>(
                    getItem().getPersonalQueries(new NullProgressMonitor()), RtcQueryResource.class);
        }
        catch (CollabClientException ex)
        {
            throw new RtcServiceException(ex);
        }
    }

    @Path("/PredefinedQueries")
    public RtcItemListResource<RtcQuery, RtcQueryResource> getPredefinedQueries() throws RtcServiceException
    {
        try
        {
            // Same wrapping as the personal list; only the source of the queries differs.
            return new RtcItemListResource<RtcQuery, RtcQueryResource>(
                    getItem().getPredefinedQueries(new NullProgressMonitor()), RtcQueryResource.class);
        }
        catch (CollabClientException ex)
        {
            throw new RtcServiceException(ex);
        }
    }

    @Path("/IndividuallySharedQueries")
    public RtcItemListResource<RtcQuery, RtcQueryResource> getIndividuallySharedQueries() throws RtcServiceException
    {
        try
        {
            // Same wrapping again, here for queries shared with individual users.
            return new RtcItemListResource<RtcQuery, RtcQueryResource>(
                    getItem().getIndividuallySharedQueries(new NullProgressMonitor()), RtcQueryResource.class);
        }
        catch (CollabClientException ex)
        {
            throw new RtcServiceException(ex);
        }
    }
}
