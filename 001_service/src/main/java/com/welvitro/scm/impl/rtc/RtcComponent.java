package com.welvitro.scm.impl.rtc;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.welvitro.collaborator.client.exceptions.CollabClientException;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class RtcComponent extends RtcItem
{
    public RtcComponent(RtcClientConfiguration clientConfiguration, JsonObject attributes)
    {
        super(clientConfiguration, attributes);
    }

    // This component's change sets in the workspace, newest first, at most maxResults of them
    public List<RtcChangeSet> getLastChangeSets(RtcWorkspace workspace, int maxResults, IProgressMonitor monitor)
            throws CollabClientException
    {
        List<JsonObject> changeSets = new ArrayList<JsonObject>();
        for (JsonObject changeSet : clientConfiguration.getTeamRepository().getItems("changeSets"))
        {
            if (changeSet.get("component").getAsString().equals(getId())
                    && changeSet.getAsJsonArray("workspaces").contains(new JsonPrimitive(workspace.getId())))
            {
                changeSets.add(changeSet);
            }
        }
        changeSets.sort(Comparator.comparing(
                (JsonObject changeSet) -> Instant.parse(changeSet.get("date").getAsString())).reversed());
        return clientConfiguration.toItems(
                changeSets.subList(0, Math.min(maxResults, changeSets.size())), RtcChangeSet::new);
    }
}
