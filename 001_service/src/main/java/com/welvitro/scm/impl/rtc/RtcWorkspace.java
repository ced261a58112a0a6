/*
 * Workspace item whose components are the ids listed in its "components" attribute, each looked up
 * under the "components" kind; one unknown id fails the whole call.
 */
package com.welvitro.scm.impl.rtc;

import com.google.gson.JsonObject;
import com.welvitro.collaborator.client.exceptions.CollabClientException;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class RtcWorkspace extends RtcItem
{
    public RtcWorkspace(RtcClientConfiguration clientConfiguration, JsonObject attributes)
    {
        super(clientConfiguration, attributes);
    }

    public List<RtcComponent> getComponents(IProgressMonitor monitor) throws CollabClientException
    {
        return getLinkedItems("components", "components", RtcComponent::new);
    }
}
