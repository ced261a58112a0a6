/*
 * Project area item exposing three query lists; each is an attribute holding query ids, resolved
 * one by one against the "queries" kind and wrapped as RtcQuery.
 */
package com.welvitro.scm.impl.rtc;

import com.google.gson.JsonObject;
import com.welvitro.collaborator.client.exceptions.CollabClientException;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class RtcProjectArea extends RtcItem
{
    public RtcProjectArea(RtcClientConfiguration clientConfiguration, JsonObject attributes)
    {
        super(clientConfiguration, attributes);
    }

    public List<RtcQuery> getPersonalQueries(IProgressMonitor monitor) throws CollabClientException
    {
        // An id with no matching query fails the whole call with CollabClientException rather than
        // skipping that query.
        return getLinkedItems("personalQueries", "queries", RtcQuery::new);
    }

    public List<RtcQuery> getPredefinedQueries(IProgressMonitor monitor) throws CollabClientException
    {
        return getLinkedItems("predefinedQueries", "queries", RtcQuery::new);
    }

    public List<RtcQuery> getIndividuallySharedQueries(IProgressMonitor monitor) throws CollabClientException
    {
        return getLinkedItems("individuallySharedQueries", "queries", RtcQuery::new);
    }
}
