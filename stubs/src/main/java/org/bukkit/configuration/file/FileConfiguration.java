/*
 * Only top-level keys are read here: a dotted path is looked up as one flat key, whereas Bukkit
 * walks nested sections.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in of the server's YAML config: the file's values, with the plug-in's defaults for
 * missing keys.
 */
public class FileConfiguration {

    private final File file;
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private boolean copyDefaults;

    public FileConfiguration(File file, InputStream defaults) throws IOException {
        this.file = file;
        this.defaults.putAll(load(defaults));
        if(file.exists()) {
            try(InputStream in = Files.newInputStream(file.toPath())) {
                values.putAll(load(in));
            }
        }
    }

    private static Map<String, Object> load(InputStream in) {
        Map<String, Object> map = new Yaml().load(in);
        return map == null ? Map.of() : map;
    }

    public FileConfiguration options() {
        return this;
    }

    /**
     * With true, save writes the defaults of missing keys into the file.
     */
    public FileConfiguration copyDefaults(boolean copyDefaults) {
        this.copyDefaults = copyDefaults;
        return this;
    }

    public String getString(String path) {
        Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        // A string "true" counts as true here, whereas Bukkit's getBoolean gives the default for
        // any value that is not a Boolean.
        return Boolean.parseBoolean(getString(path));
    }

    public void save() throws IOException {
        if(copyDefaults) {
            defaults.forEach(values::putIfAbsent);
        }
        file.getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try(Writer out = Files.newBufferedWriter(file.toPath())) {
            new Yaml(options).dump(values, out);
        }
    }
}
