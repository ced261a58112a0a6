// Stand-in for RTC's client library and server, which are not served here: a repository held in the
// JSON document its URI names, loaded once and kept while the JVM runs, so all logins see each change.
package com.ibm.team.repository.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class TeamRepository
{
    private static final Map<String, TeamRepository> repositories = new HashMap<String, TeamRepository>();

    private final JsonObject document;

    private TeamRepository(JsonObject document)
    {
        this.document = document;
    }

    public static synchronized TeamRepository login(String uri, String username, String password) throws IOException
    {
        TeamRepository repository = repositories.get(uri);
        if (repository == null)
        {
            try (Reader reader = new InputStreamReader(new URL(uri).openStream(), StandardCharsets.UTF_8))
            {
                repository = new TeamRepository(JsonParser.parseReader(reader).getAsJsonObject());
            }
            repositories.put(uri, repository);
        }
        JsonElement userPassword = repository.document.getAsJsonObject("users").get(username);
        if (userPassword == null || !userPassword.getAsString().equals(password))
        {
            throw new IOException("Wrong user name or password for '" + username + "'");
        }
        return repository;
    }

    public List<JsonObject> getItems(String kind)
    {
        return document.getAsJsonArray(kind).asList().stream()
                .map(JsonElement::getAsJsonObject).collect(Collectors.toList());
    }

    public JsonObject getItem(String kind, String id)
    {
        return getItems(kind).stream()
                .filter(item -> item.get("id").getAsString().equals(id)).findFirst().orElse(null);
    }

    // The work items whose attributes equal all the query's conditions
    public List<JsonObject> runQuery(JsonObject query)
    {
        return getItems("workItems").stream()
                .filter(workItem -> query.getAsJsonObject("conditions").entrySet().stream()
                        .allMatch(condition -> condition.getValue().equals(workItem.get(condition.getKey()))))
                .collect(Collectors.toList());
    }
}
