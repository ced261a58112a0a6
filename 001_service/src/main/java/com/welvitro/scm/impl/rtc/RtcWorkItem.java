/*
 * Work item that edits its review links and approvals in place: both are JSON objects inside its
 * attributes, keyed by link id or approval name. Adding puts or replaces a key, while deleting or
 * updating first goes through getEntries, which fails with CollabClientException when the key is
 * absent. Only the held attributes object changes; these edits make no repository call.
 */
package com.welvitro.scm.impl.rtc;

import com.google.gson.JsonObject;
import com.ibm.team.workitem.common.model.IApprovalState;
import com.ibm.team.workitem.common.model.WorkItemApprovals;
import com.welvitro.collaborator.client.exceptions.CollabClientException;

import java.net.URI;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class RtcWorkItem extends RtcItem
{
    private static final String ENTRY_NOT_FOUND_ERROR_MESSAGE = "RTC work item '%s' has no %s '%s'";

    public RtcWorkItem(RtcClientConfiguration clientConfiguration, JsonObject attributes)
    {
        super(clientConfiguration, attributes);
    }

    public List<RtcChangeSet> getLinkedChangeSets(IProgressMonitor monitor) throws CollabClientException
    {
        return getLinkedItems("changeSets", "changeSets", RtcChangeSet::new);
    }

    public void addReviewLink(int reviewId, URI reviewURI, IProgressMonitor monitor)
    {
        // The id becomes its decimal text, e.g. 12 gives key "12"; adding an id already present
        // replaces its URI.
        attributes.getAsJsonObject("reviewLinks").addProperty(String.valueOf(reviewId), reviewURI.toString());
    }

    public void deleteReviewLink(int reviewId, IProgressMonitor monitor) throws CollabClientException
    {
        getEntries("reviewLinks", String.valueOf(reviewId)).remove(String.valueOf(reviewId));
    }

    // A new approval is pending
    public void addApproval(String approvalName, IProgressMonitor monitor)
    {
        // Adding a name that already exists resets that approval to pending.
        attributes.getAsJsonObject("approvals").addProperty(approvalName, WorkItemApprovals.PENDING_STATE.getIdentifier());
    }

    public void deleteApproval(String approvalName, IProgressMonitor monitor) throws CollabClientException
    {
        getEntries("approvals", approvalName).remove(approvalName);
    }

    public void updateApprovalState(String approvalName, IApprovalState state, IProgressMonitor monitor)
            throws CollabClientException
    {
        // The check in getEntries keeps an update from creating an approval that was never added.
        getEntries("approvals", approvalName).addProperty(approvalName, state.getIdentifier());
    }

    // The entries under the attribute, which must hold the given key
    private JsonObject getEntries(String attribute, String key) throws CollabClientException
    {
        JsonObject entries = attributes.getAsJsonObject(attribute);
        if (!entries.has(key))
        {
            throw new CollabClientException(String.format(ENTRY_NOT_FOUND_ERROR_MESSAGE, getId(), attribute, key));
        }
        return entries;
    }
}
