package org.bukkit;

/**
 * Stand-in of the server's chat colours: each prints as its section-sign code.
 */
public enum ChatColor {
    /**
     * Only two colours exist here; Bukkit's ChatColor has every colour and format code.
     */
    RED('c'), GREEN('a');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
