// Stand-in for RTC's work item client library, which is not served here: the approval states.
package com.ibm.team.workitem.common.model;

public class WorkItemApprovals
{
    public static final IApprovalState APPROVED_STATE = () -> "approved";
    public static final IApprovalState REJECTED_STATE = () -> "rejected";
    public static final IApprovalState PENDING_STATE = () -> "pending";
}
