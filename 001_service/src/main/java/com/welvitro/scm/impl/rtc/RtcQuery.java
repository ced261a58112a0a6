/*
 * Query item whose work items come from handing its entire attribute object to the repository's
 * runQuery, each result wrapped as an RtcWorkItem with this item's configuration.
 */
package com.welvitro.scm.impl.rtc;

import com.google.gson.JsonObject;
import com.welvitro.collaborator.client.exceptions.CollabClientException;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class RtcQuery extends RtcItem
{
    public RtcQuery(RtcClientConfiguration clientConfiguration, JsonObject attributes)
    {
        super(clientConfiguration, attributes);
    }

    public List<RtcWorkItem> getWorkItems(IProgressMonitor monitor) throws CollabClientException
    {
        return clientConfiguration.toItems(
                clientConfiguration.getTeamRepository().runQuery(attributes), RtcWorkItem::new);
    }
}
