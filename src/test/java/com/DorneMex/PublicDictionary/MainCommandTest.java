package com.DorneMex.PublicDictionary;

import static org.junit.Assert.assertEquals;

import com.DorneMex.PublicDictionary.Commands.MainCommand;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

import sites.DictionarySites;

/**
 * Runs the command through Core as the server stand-in loads it, with the dictionary sites'
 * replacement on a free port.
 */
public class MainCommandTest {

    private static HttpServer sites;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @BeforeClass
    public static void startSites() throws Exception {
        // Port 0 lets the system pick a free port.
        sites = DictionarySites.start(0);
    }

    @AfterClass
    public static void stopSites() {
        sites.stop(0);
    }

    private void start() throws Exception {
        // Each call loads and enables the plug-in again from disk and makes a new command map, so
        // a command registered by an earlier Server is gone; autoflush makes each println reach
        // the buffer at once.
        server = new Server(folder.getRoot(), new PrintStream(out, true, StandardCharsets.UTF_8));
    }

    private String run(String line) {
        // Clearing first means the result holds only this line's answer, such as the "Made Steve a
        // server operator." text that follows an op line.
        out.reset();
        server.dispatch(line);
        return out.toString(StandardCharsets.UTF_8);
    }

    private File config() {
        return new File(folder.getRoot(), "plugins/PublicDictionary/config.yml");
    }

    private void edit(String from, String to) throws Exception {
        Files.writeString(config().toPath(), Files.readString(config().toPath()).replace(from, to));
    }

    @Test
    public void enableWritesConfigAndRegistersConfiguredCommand() throws Exception {
        start();
        Map<String, Object> values = new Yaml().load(Files.readString(config().toPath()));
        // SnakeYAML keeps mapping order, so this checks both the keys and the order in which they
        // were saved.
        assertEquals("[Command, UsageMessage, PermissionMessage, DefinitionMessage, RequiresPermission, Permission, AdminPermission]", values.keySet().toString());
        assertEquals("Usage: /define <urban|real> <words>\n/define reload\n", run("define"));

        // Renaming the command only takes effect through a restart, after which the old name is no
        // longer registered.
        edit("Command: define", "Command: dict");
        start();
        assertEquals("Usage: /dict <urban|real> <words>\n/dict reload\n", run("dict"));
        assertEquals("Unknown command.\n", run("define"));
    }

    @Test
    public void urbanAnswersDecodedDefinition() throws Exception {
        start();
        assertEquals("yeet: To throw something hard, as in \"yeet it\" when it's no use.\n", run("define urban yeet"));
    }

    @Test
    public void realAnswersSeveralWordsWithoutSeeMore() throws Exception {
        start();
        // The browse page's content is "big cat definition, A lion, tiger or other large wild cat.
        // See more.", and the answer keeps everything before "See more.", including the trailing
        // space.
        assertEquals("big cat: big cat definition, A lion, tiger or other large wild cat. \n", run("define real big cat"));
    }

    @Test
    public void unknownTermAnswersNotFound() throws Exception {
        start();
        String notFound = ChatColor.RED + "Could not find a definition on that word.\n";
        // An unknown term gets a 404 "Not found" page from both sites, and both sources give the
        // same red message.
        assertEquals(notFound, run("define urban nothing"));
        assertEquals(notFound, run("define real nothing"));
    }

    @Test
    public void reloadAppliesEditedConfig() throws Exception {
        start();
        // The edit is on disk only; the usage text changes only after reload.
        edit("Usage:", "Try");
        assertEquals(ChatColor.GREEN + "Configuration file has been reloaded.\n", run("define reload"));
        assertEquals("Try /define <urban|real> <words>\n/define reload\n", run("define"));
    }

    @Test
    public void nonConsoleSendersNeedPermissionUnlessNotRequired() throws Exception {
        start();
        String denied = "[Alex] You do not have permission to use this command.\n";
        assertEquals(denied, run("@Alex define"));
        out.reset();
        // A sender with the "[Block] " prefix and no permission is built directly, because
        // dispatch only makes console senders and players.
        new MainCommand("define").execute(new CommandSender("[Block] ", false, new PrintStream(out, true, StandardCharsets.UTF_8)) {}, "define", new String[0]);
        assertEquals(denied.replace("Alex", "Block"), out.toString(StandardCharsets.UTF_8));
        run("op Steve");
        // Only a sender with permission is shown the reload line, in red.
        assertEquals("[Steve] Usage: /define <urban|real> <words>\n[Steve] " + ChatColor.RED + "/define reload\n", run("@Steve define"));

        // With the requirement off, Alex gets usage without the reload line, but reload itself is
        // still refused.
        edit("RequiresPermission: true", "RequiresPermission: false");
        assertEquals("[Steve] " + ChatColor.GREEN + "Configuration file has been reloaded.\n", run("@Steve define reload"));
        assertEquals("[Alex] Usage: /define <urban|real> <words>\n", run("@Alex define"));
        assertEquals(denied, run("@Alex define reload"));
    }
}
