package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in of the game server: loads the plug-in on the classpath, passes it the lines typed at
 * its console and prints what it answers. Operators hold every permission, other players none.
 */
public class Server {

    private final CommandMap commandMap = new CommandMap();
    private final Set<String> operators = new HashSet<>();
    private final PrintStream out;

    /**
     * Loads and enables the plug-in, with its data folder under folder/plugins.
     */
    public Server(File folder, PrintStream out) throws Exception {
        this.out = out;
        Bukkit.server = this;
        // Only the one plug-in that plugin.yml on the classpath names is loaded; Bukkit loads
        // every plug-in jar in plugins.
        JavaPlugin.load(new File(folder, "plugins")).onEnable();
    }

    /**
     * Runs a console line: "op NAME", "@NAME command" as typed by player NAME, or a command.
     */
    public void dispatch(String line) {
        if(line.startsWith("op ")) {
            operators.add(line.substring(3));
            out.println("Made " + line.substring(3) + " a server operator.");
            return;
        }

        CommandSender sender = new ConsoleCommandSender(out);
        if(line.startsWith("@") && line.contains(" ")) {
            String name = line.substring(1, line.indexOf(' '));
            sender = new Player(name, operators.contains(name), out);
            line = line.substring(line.indexOf(' ') + 1);
        }
        commandMap.dispatch(sender, line);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while((line = console.readLine()) != null) {
            if(!line.isBlank()) {
                server.dispatch(line);
            }
        }
    }
}
