// Stand-in for RTC's work item client library, which is not served here: an approval state.
package com.ibm.team.workitem.common.model;

public interface IApprovalState
{
    String getIdentifier();
}
