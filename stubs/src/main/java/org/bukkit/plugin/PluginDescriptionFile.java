/*
 * A missing key gives the text "null" here, whereas Bukkit rejects a plugin.yml that lacks name,
 * version or main.
 */
package org.bukkit.plugin;

import java.util.Map;

/**
 * Stand-in of the server's view of plugin.yml.
 */
public class PluginDescriptionFile {

    private final Map<String, Object> values;

    public PluginDescriptionFile(Map<String, Object> values) {
        this.values = values;
    }

    public String getName() {
        return String.valueOf(values.get("name"));
    }

    public String getVersion() {
        return String.valueOf(values.get("version"));
    }

    public String getMain() {
        return String.valueOf(values.get("main"));
    }
}
