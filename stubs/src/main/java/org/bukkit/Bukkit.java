package org.bukkit;

/**
 * Stand-in of the server API's entry point: gives the running stand-in server.
 */
public final class Bukkit {

    static Server server;

    public static Server getServer() {
        return server;
    }
}
