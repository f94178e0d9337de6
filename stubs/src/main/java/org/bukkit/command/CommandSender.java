package org.bukkit.command;

import java.io.PrintStream;

/**
 * Stand-in of the server's command sender: prints its messages to the console.
 */
public class CommandSender {

    private final String prefix;
    private final boolean operator;
    private final PrintStream out;

    protected CommandSender(String prefix, boolean operator, PrintStream out) {
        this.prefix = prefix;
        this.operator = operator;
        this.out = out;
    }

    public void sendMessage(String message) {
        out.println(prefix + message);
    }

    /**
     * Ignores the permission name; Bukkit checks it.
     */
    public boolean hasPermission(String permission) {
        return operator;
    }
}
