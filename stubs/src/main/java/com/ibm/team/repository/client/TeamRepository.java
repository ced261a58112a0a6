// Stand-in for RTC's plain Java client library and its server, which are not served here:
// a team repository held in a JSON document that its URI names, loaded once and kept in
// memory while the JVM runs, so that a change made through one login is seen through all.
package com.ibm.team.repository.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

    // The items of a kind (projectAreas, queries, workItems, workspaces, components, changeSets)
    public List<JsonObject> getItems(String kind)
    {
        List<JsonObject> items = new ArrayList<JsonObject>();
        for (JsonElement item : document.getAsJsonArray(kind))
        {
            items.add(item.getAsJsonObject());
        }
        return items;
    }

    public JsonObject getItem(String kind, String id)
    {
        for (JsonObject item : getItems(kind))
        {
            if (item.get("id").getAsString().equals(id))
            {
                return item;
            }
        }
        return null;
    }

    // The work items whose attributes equal all the query's conditions
    public List<JsonObject> runQuery(JsonObject query)
    {
        List<JsonObject> workItems = new ArrayList<JsonObject>();
        for (JsonObject workItem : getItems("workItems"))
        {
            boolean matches = true;
            for (Map.Entry<String, JsonElement> condition : query.getAsJsonObject("conditions").entrySet())
            {
                matches &= condition.getValue().equals(workItem.get(condition.getKey()));
            }
            if (matches)
            {
                workItems.add(workItem);
            }
        }
        return workItems;
    }
}
