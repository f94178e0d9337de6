package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in of the server's command map: the registered commands by name.
 */
public class CommandMap {

    private final Map<String, Command> commands = new HashMap<>();

    /**
     * fallbackPrefix is ignored; Bukkit also registers prefix:name.
     */
    public boolean register(String fallbackPrefix, Command command) {
        commands.put(command.getName().toLowerCase(), command);
        return true;
    }

    /**
     * Splits the line at spaces and runs the command its first word names.
     */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        Command command = commands.get(words[0].toLowerCase());
        if(command == null) {
            sender.sendMessage("Unknown command.");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }
}
