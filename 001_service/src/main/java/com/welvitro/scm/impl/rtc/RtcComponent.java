/*
 * Component item that lists its change sets in one workspace by filtering, sorting and trimming
 * the repository's full change set list in memory.
 */
package com.welvitro.scm.impl.rtc;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.welvitro.collaborator.client.exceptions.CollabClientException;

import java.time.Instant;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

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
        // Keeps change sets whose component is this id and whose workspaces array holds the
        // workspace id, newest date first; e.g. matches from days 1, 3 and 2 with maxResults 2
        // give the day 3 one, then day 2. A negative maxResults makes limit throw.
        return clientConfiguration.toItems(clientConfiguration.getTeamRepository().getItems("changeSets").stream()
                .filter(changeSet -> changeSet.get("component").getAsString().equals(getId())
                        && changeSet.getAsJsonArray("workspaces").contains(new JsonPrimitive(workspace.getId())))
                .sorted(Comparator.comparing(
                        (JsonObject changeSet) -> Instant.parse(changeSet.get("date").getAsString())).reversed())
                .limit(maxResults).collect(Collectors.toList()), RtcChangeSet::new);
    }
}
