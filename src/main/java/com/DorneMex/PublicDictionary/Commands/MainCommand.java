/*
 * Handles the plugin's command: the first argument picks reload, urban or real, and the remaining
 * arguments are joined into the term to look up. Lookups call Dictionary.getWordDefinition with
 * URBAN or ACTUAL and fill the Core message templates, where %COMMAND% becomes this command's
 * name, %WORD% the trimmed term and %DEFINITION% the fetched text. Message texts and permission
 * names are read from the public Core fields on each call, so a reload takes effect on the next
 * command. Every path returns true, so the server never prints its own usage text.
 */
package com.DorneMex.PublicDictionary.Commands;

import com.DorneMex.PublicDictionary.Core;
import com.DorneMex.PublicDictionary.InternetUtilities.Dictionary.Dictionary;
import com.DorneMex.PublicDictionary.InternetUtilities.Dictionary.DictionaryType;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;

/**
 * Console senders get the same subcommands as players with no permission checks; every other
 * sender, such as a player or a command block, goes through the permission checks.
 */
public class MainCommand extends Command {

    /**
     * The name is the label the command is registered under, and it fills each %COMMAND% and
     * "/name reload" line sent back.
     */
    public MainCommand(String name) {
        super(name);
    }

    /**
     * Looked up by plugin class when the command object is built; Core builds it in onEnable,
     * after its settings are loaded.
     */
    Core core = Core.getPlugin(Core.class);

    @Override
    public boolean execute(CommandSender commandSender, String commandLabel, String[] args) {
        // Console input skips both the general permission and the admin permission, and its usage
        // reply always lists reload.
        if(commandSender instanceof ConsoleCommandSender) {
            if(args.length == 0) {
                commandSender.sendMessage(core.USAGE_MESSAGE.replaceAll("%COMMAND%", getName()));
                commandSender.sendMessage("/" + getName() + " reload");
                return true;
            }

            // Reload refreshes the plugin config and the cached Core fields, and execution falls
            // through to the later checks.
            if(args[0].equalsIgnoreCase("reload")) {
                core.reloadConfig();
                core.saveConfig();
                core.loadSettings();
                commandSender.sendMessage(ChatColor.GREEN + "Configuration file has been reloaded.");
            }

            if(args[0].equalsIgnoreCase("urban")) {
                if (args.length < 2) {
                    commandSender.sendMessage(core.USAGE_MESSAGE.replaceAll("%COMMAND%", getName()));
                    commandSender.sendMessage("/" + getName() + " reload");
                    return true;
                }

                // Each argument after the subcommand is followed by a space: "urban hello world"
                // gives "hello world ", which is trimmed to "hello world" for the lookup.
                StringBuilder builder = new StringBuilder();
                for (int i = 1; i < args.length; i++) {
                    builder.append(args[i] + " ");
                }

                // The builder equals a single space only when one empty argument follows the
                // subcommand.
                if (!builder.toString().equalsIgnoreCase(" ")) {
                    // The lookup and %WORD% get the trimmed text; the page fetch blocks the calling
                    // thread.
                    String definition = Dictionary.getWordDefinition(DictionaryType.URBAN, builder.toString().trim());
                    // An empty definition means nothing was matched. %DEFINITION% is filled first,
                    // so any %WORD% or %COMMAND% text inside the fetched definition is replaced as
                    // well.
                    commandSender.sendMessage(definition.isEmpty() ? ChatColor.RED + "Could not find a definition on that word." : core.DEFINITION_MESSAGE.replace("%DEFINITION%", definition).replace("%WORD%", builder.toString().trim()).replaceAll("%COMMAND%", getName()));
                    return true;
                } else {
                    commandSender.sendMessage(ChatColor.RED + "Could not find a definition on that word.");
                    return true;
                }
            }

            // Same flow as urban, but the lookup uses the ACTUAL dictionary.
            if(args[0].equalsIgnoreCase("real")) {
                if(args.length < 2) {
                    commandSender.sendMessage(core.USAGE_MESSAGE.replaceAll("%COMMAND%", getName()));
                    commandSender.sendMessage("/" + getName() + " reload");
                    return true;
                }

                StringBuilder builder = new StringBuilder();
                for(int i = 1; i < args.length; i++) {
                    builder.append(args[i] + " ");
                }

                if(!builder.toString().equalsIgnoreCase(" ")) {
                    String definition = Dictionary.getWordDefinition(DictionaryType.ACTUAL, builder.toString().trim());
                    commandSender.sendMessage(definition.isEmpty() ? ChatColor.RED + "Could not find a definition on that word." : core.DEFINITION_MESSAGE.replace("%DEFINITION%", definition).replace("%WORD%", builder.toString().trim()).replaceAll("%COMMAND%", getName()));
                    return true;
                } else {
                    commandSender.sendMessage(ChatColor.RED + "Could not find a definition on that word.");
                    return true;
                }
            }
        } else {
            // With RequiresPermission off, any non-console sender may run lookups; reload still
            // needs AdminPermission.
            if (core.REQUIRES_PERMISSION) {
                if (!commandSender.hasPermission(core.PERMISSION)) {
                    commandSender.sendMessage(core.PERMISSION_MESSAGE);
                    return true;
                }
            }

            if(args.length == 0) {
                commandSender.sendMessage(core.USAGE_MESSAGE.replaceAll("%COMMAND%", getName()));

                // The reload line is shown only to senders who can run it.
                if(commandSender.hasPermission(core.ADMIN_PERMISSION)) {
                    commandSender.sendMessage(ChatColor.RED + "/" + getName() + " reload");
                }

                return true;
            }

            // As in the console branch, a successful reload continues to the checks below, which
            // do not match, and ends at the final return.
            if(args[0].equalsIgnoreCase("reload")) {
                if(!commandSender.hasPermission(core.ADMIN_PERMISSION)) {
                    commandSender.sendMessage(core.PERMISSION_MESSAGE);
                    return true;
                }

                // reloadConfig rereads the file, saveConfig writes it back, and loadSettings
                // copies the new values into the Core fields this method reads.
                core.reloadConfig();
                core.saveConfig();
                core.loadSettings();
                commandSender.sendMessage(ChatColor.GREEN + "Configuration file has been reloaded.");
            }

            if(args[0].equalsIgnoreCase("urban")) {
                if(args.length < 2) {
                    commandSender.sendMessage(core.USAGE_MESSAGE.replaceAll("%COMMAND%", getName()));

                    if(commandSender.hasPermission(core.ADMIN_PERMISSION)) {
                        commandSender.sendMessage(ChatColor.RED + "/" + getName() + " reload");
                    }
                    return true;
                }

                StringBuilder builder = new StringBuilder();
                for(int i = 1; i < args.length; i++) {
                    builder.append(args[i] + " ");
                }

                if(!builder.toString().equalsIgnoreCase(" ")) {
                    String definition = Dictionary.getWordDefinition(DictionaryType.URBAN, builder.toString().trim());
                    commandSender.sendMessage(definition.isEmpty() ? ChatColor.RED + "Could not find a definition on that word." : core.DEFINITION_MESSAGE.replace("%DEFINITION%", definition).replace("%WORD%", builder.toString().trim()).replaceAll("%COMMAND%", getName()));
                    return true;
                } else {
                    commandSender.sendMessage(ChatColor.RED + "Could not find a definition on that word.");
                    return true;
                }
            }

            // Only the ACTUAL lookup differs from urban above; a missing term gets the same usage
            // reply.
            if(args[0].equalsIgnoreCase("real")) {
                if(args.length < 2) {
                    commandSender.sendMessage(core.USAGE_MESSAGE.replaceAll("%COMMAND%", getName()));
                    if(commandSender.hasPermission(core.ADMIN_PERMISSION)) {
                        commandSender.sendMessage(ChatColor.RED + "/" + getName() + " reload");
                    }
                    return true;
                }

                StringBuilder builder = new StringBuilder();
                for(int i = 1; i < args.length; i++) {
                    builder.append(args[i] + " ");
                }

                if(!builder.toString().equalsIgnoreCase(" ")) {
                    String definition = Dictionary.getWordDefinition(DictionaryType.ACTUAL, builder.toString().trim());
                    commandSender.sendMessage(definition.isEmpty() ? ChatColor.RED + "Could not find a definition on that word." : core.DEFINITION_MESSAGE.replace("%DEFINITION%", definition).replace("%WORD%", builder.toString().trim()).replaceAll("%COMMAND%", getName()));
                    return true;
                } else {
                    commandSender.sendMessage(ChatColor.RED + "Could not find a definition on that word.");
                    return true;
                }
            }
        }
        // An unrecognised subcommand, or reload once it finishes, ends here with no further
        // message.
        return true;
    }
}
