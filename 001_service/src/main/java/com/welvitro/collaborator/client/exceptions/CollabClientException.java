/*
 * Checked exception holding only a message, thrown when a repository item or a work item entry
 * cannot be found.
 */
package com.welvitro.collaborator.client.exceptions;

public class CollabClientException extends Exception
{
    public CollabClientException(String errorMessage)
    {
        super(errorMessage);
    }
}
