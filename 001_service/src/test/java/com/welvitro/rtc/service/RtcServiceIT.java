/*
 * Integration tests that drive the service over HTTP on a local port. Each test first posts login
 * details to get a ticket, then calls paths under that ticket and checks status codes and response
 * text; call(int, ...) asserts the status and hands back the body. The repository is read from a
 * JSON file through a file URI.
 */
package com.welvitro.rtc.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.Before;
import org.junit.Test;

public class RtcServiceIT
{
    /**
     * Resolved against the working directory when the class loads, so the tests must run from a
     * folder that sits beside the stubs folder.
     */
    private static final String REPOSITORY = new File("../stubs/rtc-repository.json").toURI().toString();

    private String ticket;

    private static HttpResponse<String> call(String method, String path, String body) throws Exception
    {
        // Every request carries a JSON content type and a body, even a GET or DELETE, whose body
        // is then empty.
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://localhost:8080/RtcClientConfigurations" + path))
                .header("Content-Type", "application/json").method(method, HttpRequest.BodyPublishers.ofString(body)).build();
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
    }

    private static String connect(String uri, String password) throws Exception
    {
        // On success the body is the ticket; on a failed login it is the error text, which
        // connectionFailures inspects.
        return call("POST", "", "{\"TeamRepositoryURI\":\"" + uri + "\",\"Username\":\"alice\",\"Password\":\"" + password + "\"}").body();
    }

    // The body of a request on this test's ticket, which must answer with the given status
    private String call(int status, String method, String path) throws Exception
    {
        HttpResponse<String> response = call(method, "/" + ticket + path, "");
        // The body doubles as the failure message, so a wrong status shows the server's text.
        assertEquals(response.body(), status, response.statusCode());
        return response.body();
    }

    private String get(String path) throws Exception
    {
        return call(200, "GET", path);
    }

    @Before
    public void connect() throws Exception
    {
        // A new ticket per test, so closing one in closedTicketIsUnknown leaves the other tests
        // unaffected.
        ticket = connect(REPOSITORY, "alice-secret");
    }

    @Test
    public void connectionFailures() throws Exception
    {
        // connect puts the cause's message last in its error, so the login's rejection text ends
        // the body, and a missing file shows its read error.
        assertTrue(connect(REPOSITORY, "wrong").endsWith("Wrong user name or password for 'alice'"));
        assertTrue(connect(REPOSITORY + ".missing", "alice-secret").contains("No such file"));
    }

    @Test
    public void closedTicketIsUnknown() throws Exception
    {
        call(204, "DELETE", "");
        // After DELETE on the bare ticket path, a call under it answers 500 naming that ticket.
        assertTrue(call(500, "GET", "/RtcWorkspaces").contains("was not found by the '" + ticket + "' ticket"));
    }

    @Test
    public void projectAreas() throws Exception
    {
        assertTrue(get("/RtcProjectAreas").contains("\"name\":\"Mobile\""));
        assertEquals("RTC Item was not found by 'pa9' id", call(500, "GET", "/RtcProjectAreas/pa9"));
    }

    @Test
    public void projectAreaQueries() throws Exception
    {
        assertTrue(get("/RtcProjectAreas/pa1/PersonalQueries/q1").contains("My open work items"));
        String openDefects = get("/RtcProjectAreas/pa1/PredefinedQueries/q2/RtcWorkItems");
        // q2 must select 101 but not 102, while q3 below selects both; the quotes keep a longer id
        // from matching.
        assertTrue(openDefects.contains("\"101\"") && !openDefects.contains("\"102\""));
    }

    @Test
    public void queries() throws Exception
    {
        String open = get("/RtcQueries/q3/RtcWorkItems");
        assertTrue(open.contains("\"101\"") && open.contains("\"102\"") && !open.contains("\"103\""));
        assertEquals("RTC item of 'queries' was not found by 'q9' id", call(500, "GET", "/RtcQueries/q9"));
    }

    @Test
    public void workspaces() throws Exception
    {
        assertTrue(get("/RtcWorkspaces/ws1/RtcComponents/c2").contains("payments-web"));
    }

    @Test
    public void componentChangeSets() throws Exception
    {
        String lastTwo = get("/RtcComponents/c1/RtcChangeSets?workspaceId=ws1&maxResults=2");
        // String.matches needs the whole body to match, so the pattern's order checks cs5 comes
        // before cs2; cs1 appears in the full list below, so only the limit of 2 leaves it out.
        assertTrue(lastTwo, lastTwo.matches(".*\"cs5\".*\"cs2\".*") && !lastTwo.contains("cs1"));
        String all = get("/RtcComponents/c1/RtcChangeSets?workspaceId=ws1");
        assertTrue(all.contains("cs1") && !all.contains("cs3") && !all.contains("cs4"));
        assertTrue(get("/RtcComponents/c1/RtcChangeSets/cs4?workspaceId=ws2").contains("Fix login crash"));
        call(500, "GET", "/RtcComponents/c1/RtcChangeSets?workspaceId=ws9");
    }

    @Test
    public void workItemChangeSets() throws Exception
    {
        assertTrue(get("/RtcWorkItems/101/RtcChangeSets").contains("Retry failed payment"));
        assertTrue(get("/RtcWorkItems/101/RtcChangeSets/cs2").contains("\"cs2\""));
    }

    @Test
    public void reviewLinks() throws Exception
    {
        String reviewLinks = "/RtcWorkItems/102/ReviewLinks?reviewId=12";
        call(204, "POST", reviewLinks + "&reviewURI=http://localhost/reviews/12");
        assertTrue(get("/RtcWorkItems/102").contains("\"12\":\"http://localhost/reviews/12\""));
        call(204, "DELETE", reviewLinks);
        assertFalse(get("/RtcWorkItems/102").contains("\"12\""));
        // A second delete of the same link finds no key and fails with the entry message.
        assertEquals("RTC work item '102' has no reviewLinks '12'", call(500, "DELETE", reviewLinks));
    }

    @Test
    public void approvals() throws Exception
    {
        String approvals = "/RtcWorkItems/102/Approvals?approvalName=carol";
        call(204, "POST", approvals);
        assertTrue(get("/RtcWorkItems/102").contains("\"carol\":\"pending\""));
        String[] states = {"approved", "rejected", "pending"};
        for (int stateIndex : new int[] {0, 1, 7})
        {
            call(204, "PUT", approvals + "&stateIndex=" + stateIndex);
            // Index 7 is past the three states, and Math.min(7, 2) = 2 expects pending, so an
            // out-of-range index must give the pending state.
            assertTrue(get("/RtcWorkItems/102").contains("\"carol\":\"" + states[Math.min(stateIndex, 2)] + "\""));
        }
        call(204, "DELETE", approvals);
        assertFalse(get("/RtcWorkItems/102").contains("carol"));
        // After the delete, an update on the removed approval fails instead of recreating it.
        assertEquals("RTC work item '102' has no approvals 'carol'", call(500, "PUT", approvals + "&stateIndex=0"));
    }
}
