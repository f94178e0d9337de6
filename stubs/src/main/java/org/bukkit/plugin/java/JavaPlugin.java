/*
 * Config read and write errors surface here as UncheckedIOException, whereas Bukkit's reloadConfig
 * and saveConfig log them and carry on.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in of the server's plug-in base class: its description, data folder and config.
 */
public abstract class JavaPlugin {

    private static JavaPlugin loaded;

    private PluginDescriptionFile description;
    private File dataFolder;
    private FileConfiguration config;

    /**
     * Creates the main class that plugin.yml on the classpath names, with its data folder under
     * pluginsFolder; the server enables it.
     */
    public static JavaPlugin load(File pluginsFolder) throws Exception {
        PluginDescriptionFile description = new PluginDescriptionFile(new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml")));
        loaded = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        loaded.description = description;
        loaded.dataFolder = new File(pluginsFolder, description.getName());
        return loaded;
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        return clazz.cast(loaded);
    }

    public void onEnable() {
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public FileConfiguration getConfig() {
        if(config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        try {
            config = new FileConfiguration(new File(dataFolder, "config.yml"), getClass().getResourceAsStream("/config.yml"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig() {
        try {
            getConfig().save();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
