/*
 * Loads the plugin's settings from its config and registers the command at startup. onEnable first
 * writes any missing default keys to disk, then copies the values into the public fields, then
 * builds and registers MainCommand under the configured name. That order lets the command name be
 * read before registration.
 */
package com.DorneMex.PublicDictionary;

import com.DorneMex.PublicDictionary.Commands.MainCommand;

import java.lang.reflect.Field;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Settings are copied from the config into these public fields in onEnable and again on each
 * reload of the command.
 */
public class Core extends JavaPlugin {

    public String USAGE_MESSAGE;
    public String PERMISSION_MESSAGE;
    public String DEFINITION_MESSAGE;

    public String COMMAND;

    public boolean REQUIRES_PERMISSION;
    public String PERMISSION;
    public String ADMIN_PERMISSION;

    @Override
    public void onEnable() {
        registerConfig();
        loadSettings();

        registerDependentCommand(new MainCommand(COMMAND));

        System.out.println(getDescription().getName() + " v" + getDescription().getVersion() + " by ExampleDev has loaded.");
    }

    /**
     * Missing string keys come back as null and a missing RequiresPermission as false. A reload
     * rereads Command, but the command stays registered under the name used at enable.
     */
    public void loadSettings() {
        USAGE_MESSAGE = getConfig().getString("UsageMessage");
        PERMISSION_MESSAGE = getConfig().getString("PermissionMessage");
        DEFINITION_MESSAGE = getConfig().getString("DefinitionMessage");

        COMMAND = getConfig().getString("Command");

        REQUIRES_PERMISSION = getConfig().getBoolean("RequiresPermission");
        PERMISSION = getConfig().getString("Permission");
        ADMIN_PERMISSION = getConfig().getString("AdminPermission");
    }

    private void registerDependentCommand(Command command) {
        try {
            // The server's command map is not exposed, so it is read through reflection.
            Field bukkitCommandMap = Bukkit.getServer().getClass().getDeclaredField("commandMap");
            bukkitCommandMap.setAccessible(true);
            CommandMap commandMap = (CommandMap) bukkitCommandMap.get(Bukkit.getServer());
            // The first argument is the fallback prefix, so the command is also reachable as
            // name:name.
            commandMap.register(command.getName(), command);
        } catch (Exception e) {
            // On failure the trace is printed and the plugin keeps running without the command.
            e.printStackTrace();
        }
    }

    private void registerConfig() {
        getConfig().options().copyDefaults(true);
        saveConfig();
    }
}
