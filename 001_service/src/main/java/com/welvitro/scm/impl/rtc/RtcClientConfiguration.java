/*
 * Holds the login details for one repository and, after connect, the session that every lookup
 * goes through. The getters fetch JSON attribute objects by kind name and wrap each in an item
 * class, passing this configuration along so the item can make further lookups through
 * getTeamRepository, getItemAttributes and toItems. connect must run before any lookup, since
 * until then, and again after close, the repository reference is null. A missing single item
 * becomes a CollabClientException, and a failed login becomes a ScmCommunicationException.
 */
package com.welvitro.scm.impl.rtc;

import com.google.gson.JsonObject;
import com.ibm.team.repository.client.TeamRepository;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collaborator.client.exceptions.CollabClientException;

import java.io.IOException;
import java.util.List;
import java.util.function.BiFunction;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.IProgressMonitor;

public class RtcClientConfiguration
{
    private static final String CONNECTION_ERROR_MESSAGE = "Could not connect to '%s' as '%s': %s";

    private static final String ITEM_NOT_FOUND_ERROR_MESSAGE = "RTC item of '%s' was not found by '%s' id";

    private final String teamRepositoryURI;
    private final String username;
    private final String password;
    private TeamRepository teamRepository;

    public RtcClientConfiguration(String teamRepositoryURI, String username, String password)
    {
        this.teamRepositoryURI = teamRepositoryURI;
        this.username = username;
        this.password = password;
    }

    public void connect() throws ScmCommunicationException
    {
        try
        {
            // login throws IOException when the read fails or the user is rejected; the field then
            // keeps its previous value.
            teamRepository = TeamRepository.login(teamRepositoryURI, username, password);
        }
        catch (IOException ex)
        {
            // The last placeholder takes the cause's message, so a caller sees the repository's
            // own reason after the URI and user name.
            throw new ScmCommunicationException(
                    String.format(CONNECTION_ERROR_MESSAGE, teamRepositoryURI, username, ex.getMessage()));
        }
    }

    public void close()
    {
        // Drops the session reference only; items built earlier still hold this configuration, and
        // their lookups need a new connect first.
        teamRepository = null;
    }

    public List<RtcProjectArea> getProjectAreas(IProgressMonitor monitor) throws CollabClientException
    {
        return toItems(teamRepository.getItems("projectAreas"), RtcProjectArea::new);
    }

    public List<RtcWorkspace> getWorkspaces(IProgressMonitor monitor) throws CollabClientException
    {
        return toItems(teamRepository.getItems("workspaces"), RtcWorkspace::new);
    }

    public RtcWorkspace getWorkspace(String workspaceId, IProgressMonitor monitor) throws CollabClientException
    {
        return new RtcWorkspace(this, getItemAttributes("workspaces", workspaceId));
    }

    public RtcComponent getComponent(String componentId, IProgressMonitor monitor) throws CollabClientException
    {
        return new RtcComponent(this, getItemAttributes("components", componentId));
    }

    public RtcWorkItem getWorkItem(String workItemId, IProgressMonitor monitor) throws CollabClientException
    {
        return new RtcWorkItem(this, getItemAttributes("workItems", workItemId));
    }

    public RtcQuery getQuery(String queryId, IProgressMonitor monitor) throws CollabClientException
    {
        return new RtcQuery(this, getItemAttributes("queries", queryId));
    }

    TeamRepository getTeamRepository()
    {
        return teamRepository;
    }

    JsonObject getItemAttributes(String kind, String id) throws CollabClientException
    {
        // getItem answers null for an unknown id; e.g. kind "queries" with id "q9" becomes the
        // message "RTC item of 'queries' was not found by 'q9' id".
        JsonObject attributes = teamRepository.getItem(kind, id);
        if (attributes == null)
        {
            throw new CollabClientException(String.format(ITEM_NOT_FOUND_ERROR_MESSAGE, kind, id));
        }
        return attributes;
    }

    <T> List<T> toItems(List<JsonObject> itemAttributes, BiFunction<RtcClientConfiguration, JsonObject, T> constructor)
    {
        // Wraps each attribute object together with this configuration, keeping list order; an
        // empty list gives an empty list.
        return itemAttributes.stream()
                .map(attributes -> constructor.apply(this, attributes)).collect(Collectors.toList());
    }
}
