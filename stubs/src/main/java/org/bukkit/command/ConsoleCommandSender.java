package org.bukkit.command;

import java.io.PrintStream;

/**
 * Stand-in of the server console as a sender: holds every permission.
 */
public class ConsoleCommandSender extends CommandSender {

    public ConsoleCommandSender(PrintStream out) {
        super("", true, out);
    }
}
