/*
 * Keeps a registry of connected RTC client configurations, keyed by random UUID strings and served
 * as the JAX-RS root resource at /RtcClientConfigurations. A POST builds a configuration from the
 * JSON connection parameters and connects it. Only then does it store the configuration under a
 * new ticket, which it returns to the caller. Later requests pass that ticket in the path, and the
 * sub-resource locator hands the stored configuration to an RtcClientConfigurationResource; a
 * DELETE removes the entry and closes it. The map is the only shared state and lives as long as
 * the application-scoped bean.
 */
package com.welvitro.rtc.service;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.impl.rtc.RtcClientConfiguration;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.enterprise.context.ApplicationScoped;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@ApplicationScoped
@Path("/RtcClientConfigurations")
public class RtcClientConfigurationListResource
{
    private static final Log log = LogFactory.getLog(RtcClientConfigurationListResource.class);

    /**
     * Concurrent because one application-scoped instance serves every request; entries stay until
     * a DELETE with their ticket removes them.
     */
    private Map<String, RtcClientConfiguration> clientConfigurationCache =
            new ConcurrentHashMap<String, RtcClientConfiguration>();

    private static final String CLIENT_CONFIGURATION_CONNECTION_INTERNAL_ERROR_MESSAGE =
            "Make sure that RTC plain libraries have been copied to the Tomcat server.";

    private static final String CLIENT_CONFIGURATION_NOT_FOUND_ERROR_MESSAGE =
            "RTC Client Configuration was not found by the '%s' ticket";

    @POST
    @Consumes("application/json")
    public String createClientConfiguration(TeamRepositoryConnectionParameters parameters) throws RtcServiceException
    {
        try
        {
            // Each call gets a fresh random UUID string, so every created configuration gets its
            // own entry.
            String ticket = UUID.randomUUID().toString();

            RtcClientConfiguration clientConfiguration =
                    new RtcClientConfiguration(parameters.teamRepositoryURI,
                            parameters.username, parameters.password);
            // Connecting before the put means a configuration that fails to connect is never
            // stored and no ticket is returned for it.
            clientConfiguration.connect();

            clientConfigurationCache.put(ticket, clientConfiguration);
            return ticket;
        }
        catch (ScmCommunicationException ex)
        {
            // Communication failures reach the client with their own message.
            log.error(ex.getMessage(), ex);
            throw new RtcServiceException(ex);
        }
        catch (Throwable ex)
        {
            // Any other Throwable, including errors such as a class missing at runtime, is logged
            // in full, but the client only gets the fixed hint about the libraries.
            log.error(CLIENT_CONFIGURATION_CONNECTION_INTERNAL_ERROR_MESSAGE);
            log.error(ex.getMessage(), ex);
            throw new RtcServiceException(CLIENT_CONFIGURATION_CONNECTION_INTERNAL_ERROR_MESSAGE);
        }
    }

    @DELETE
    @Path("/{ticket}/")
    public void closeClientConfiguration(@PathParam("ticket") String clientConfigurationTicket)
    {
        RtcClientConfiguration clientConfiguration = clientConfigurationCache.get(clientConfigurationTicket);
        // An unknown ticket is silently ignored, so repeating a DELETE has no effect.
        if (clientConfiguration != null)
        {
            // The entry is removed before closing, so it is gone even if close throws; close
            // failures are only logged and the DELETE still succeeds.
            clientConfigurationCache.remove(clientConfigurationTicket);
            try
            {
                clientConfiguration.close();
            }
            catch (Exception ex)
            {
                log.error(ex.getMessage(), ex);
            }
        }
    }

    /**
     * Sub-resource locator with no HTTP method: it resolves the ticket, and the returned resource
     * handles the rest of the path.
     */
    @Path("/{ticket}")
    public RtcClientConfigurationResource getClientConfiguration(@PathParam("ticket") String clientConfigurationTicket)
            throws RtcServiceException
    {
        RtcClientConfiguration clientConfiguration = clientConfigurationCache.get(clientConfigurationTicket);
        if (clientConfiguration == null)
        {
            // RtcServiceExceptionMapper turns this into a 500 response whose body is the formatted
            // message naming the ticket.
            throw new RtcServiceException(String.format(CLIENT_CONFIGURATION_NOT_FOUND_ERROR_MESSAGE, clientConfigurationTicket));
        }
        return new RtcClientConfigurationResource(clientConfiguration);
    }

    /**
     * JAXB binding for the POST body; the fields map to the elements TeamRepositoryURI, Username
     * and Password.
     */
    @XmlRootElement
    @XmlAccessorType(XmlAccessType.FIELD)
    static class TeamRepositoryConnectionParameters
    {
        @XmlElement(name = "TeamRepositoryURI")
        public String teamRepositoryURI;
        @XmlElement(name = "Username")
        public String username;
        @XmlElement(name = "Password")
        public String password;
    }
}
