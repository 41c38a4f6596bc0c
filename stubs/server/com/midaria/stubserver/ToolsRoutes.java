// Stand-in for the app's server, tools area: serves the tool catalogue the app also ships as res/raw/tools_data.json.
package com.midaria.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Reads the catalogue from a local JSON file on every request, chosen by a system property. It
 * answers only that file's "data" member, and fails with 500 when the file is absent or lacks that
 * key.
 */
public final class ToolsRoutes {

    /** System property naming the catalogue file; relative paths are from the working directory (the repo root). */
    public static final String TOOLS_DATA_PROPERTY = "stub.toolsData";
    public static final String DEFAULT_TOOLS_DATA = "src/main/res/raw/tools_data.json";

    private ToolsRoutes() {
    }

    public static void register(StubServer server) {
        // The data array of the catalogue, read afresh on every request.
        server.route("api/tools/getToolsData", req -> {
            Path file = Paths.get(System.getProperty(TOOLS_DATA_PROPERTY, DEFAULT_TOOLS_DATA));
            if (!Files.isRegularFile(file)) {
                throw new StubServer.Fail(500, "tools data not found: " + file.toAbsolutePath());
            }
            JsonElement json = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
            if (!json.isJsonObject() || !json.getAsJsonObject().has("data")) {
                throw new StubServer.Fail(500, "tools data has no \"data\": " + file);
            }
            return json.getAsJsonObject().get("data");
        });
    }
}
