package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.command.CommandSender;

/**
 * Stand-in of an online player: its messages print with its name in front.
 */
public class Player extends CommandSender {

    public Player(String name, boolean operator, PrintStream out) {
        super("[" + name + "] ", operator, out);
    }
}
