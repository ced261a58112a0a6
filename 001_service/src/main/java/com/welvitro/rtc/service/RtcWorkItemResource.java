/*
 * Serves one work item and the writes that can be made to it. A GET returns the item, and
 * /RtcChangeSets lists its linked change sets as plain item resources. /ReviewLinks and /Approvals
 * accept POST, DELETE or PUT, with query parameters passed straight to the work item. Every write
 * catches any Exception and rethrows it as RtcServiceException, so failures give a 500 with the
 * message. The methods return void, so success is an empty 204 response.
 */
package com.welvitro.rtc.service;

import com.ibm.team.workitem.common.model.IApprovalState;
import com.ibm.team.workitem.common.model.WorkItemApprovals;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.scm.impl.rtc.RtcChangeSet;
import com.welvitro.scm.impl.rtc.RtcWorkItem;

import java.net.URI;

import javax.ws.rs.DELETE;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;

import org.eclipse.core.runtime.NullProgressMonitor;

public class RtcWorkItemResource extends RtcItemResource<RtcWorkItem>
{
    public RtcWorkItemResource(RtcWorkItem workItem)
    {
        super(workItem);
    }

    @Path("/RtcChangeSets")
    public RtcItemListResource<RtcChangeSet, RtcItemResource<RtcChangeSet>>
        getLinkedChangeSets() throws RtcServiceException
    {
        try
        {
            // Raw types let RtcItemResource.class be passed where a class of RtcItemResource of
            // RtcChangeSet is expected; single change sets get no sub-resources.
            return new RtcItemListResource(
                    getItem().getLinkedChangeSets(new NullProgressMonitor()), RtcItemResource.class);
        }
        catch (CollabClientException ex)
        {
            throw new RtcServiceException(ex);
        }
    }

    @POST
    @Path("/ReviewLinks")
    public void addReviewLink(@QueryParam("reviewId") int reviewId, @QueryParam("reviewURI") String reviewURI) throws RtcServiceException
    {
        try
        {
            // An absent reviewId arrives as 0. A malformed or absent reviewURI makes the URI
            // constructor throw, which is reported through the catch below.
            getItem().addReviewLink(reviewId, new URI(reviewURI), new NullProgressMonitor());
        }
        catch (Exception ex)
        {
            throw new RtcServiceException(ex);
        }
    }

    @DELETE
    @Path("/ReviewLinks")
    public void deleteReviewLink(@QueryParam("reviewId") int reviewId) throws RtcServiceException
    {
        try
        {
            // Links are identified by review id alone, so no URI is needed to delete one.
            getItem().deleteReviewLink(reviewId, new NullProgressMonitor());
        }
        catch (Exception ex)
        {
            throw new RtcServiceException(ex);
        }
    }

    @POST
    @Path("/Approvals")
    public void addApproval(@QueryParam("approvalName") String approvalName) throws RtcServiceException
    {
        try
        {
            // The approval name is passed as given; an absent parameter arrives as null.
            getItem().addApproval(approvalName, new NullProgressMonitor());
        }
        catch (Exception ex)
        {
            throw new RtcServiceException(ex);
        }
    }

    @DELETE
    @Path("/Approvals")
    public void deleteApproval(@QueryParam("approvalName") String approvalName) throws RtcServiceException
    {
        try
        {
            getItem().deleteApproval(approvalName, new NullProgressMonitor());
        }
        catch (Exception ex)
        {
            throw new RtcServiceException(ex);
        }
    }

    @PUT
    @Path("/Approvals")
    public void updateApprovalState(
            @QueryParam("approvalName") String approvalName, @QueryParam("stateIndex") int stateIndex)
            throws RtcServiceException
    {
        try
        {
            // The integer index is mapped to an approval state first; for example, stateIndex=1
            // gives the rejected state, and 7 gives pending.
            getItem().updateApprovalState(approvalName, ApprovalState.getStateByIndex(stateIndex), new NullProgressMonitor());
        }
        catch (Exception ex)
        {
            throw new RtcServiceException(ex);
        }
    }

    /**
     * Maps the index sent by the PUT route to the library's approval states: 0 approved, 1
     * rejected, 2 pending.
     */
    enum ApprovalState
    {
        APPROVED (0, WorkItemApprovals.APPROVED_STATE),
        REJECTED (1, WorkItemApprovals.REJECTED_STATE),
        PENDING (2, WorkItemApprovals.PENDING_STATE);

        // Unknown indexes fall back to the pending state
        static public IApprovalState getStateByIndex(int stateIndex)
        {
            // Linear scan of the three constants in declaration order; the first one with a
            // matching index wins.
            for (ApprovalState approvalState : ApprovalState.values())
            {
                if (approvalState.stateIndex == stateIndex)
                {
                    return approvalState.state;
                }
            }
            return WorkItemApprovals.PENDING_STATE;
        }

        /**
         * The value the client sends as stateIndex; each constant has its own distinct value.
         */
        private final int stateIndex;
        private final IApprovalState state;

        private ApprovalState(int stateIndex, IApprovalState state)
        {
            this.stateIndex = stateIndex;
            this.state = state;
        }
    }

}
