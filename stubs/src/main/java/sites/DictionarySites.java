package sites;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.Server;

/**
 * Replaces the two dictionary sites on this machine: answers their definition pages from
 * words.txt (a term and its definition a line, split by a tab), and 404 for any other term.
 */
public class DictionarySites {

    /**
     * Starts the replacement on port (0 for a free one) and points the plug-in's lookups at it.
     */
    public static HttpServer start(int port) throws IOException {
        Map<String, String> words = new BufferedReader(new InputStreamReader(DictionarySites.class.getResourceAsStream("/words.txt"), StandardCharsets.UTF_8))
                .lines().map(line -> line.split("\t")).collect(Collectors.toMap(word -> word[0], word -> word[1]));

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            String term = path.equals("/define.php") && query.startsWith("term=") ? query.substring(5) : path.startsWith("/browse/") ? path.substring(8) : "";
            String definition = words.getOrDefault(term.toLowerCase(), "").replace("\"", "&quot;").replace("'", "&apos;");

            String page;
            if(definition.isEmpty()) {
                page = "Not found";
            } else if(path.startsWith("/browse/")) {
                page = "<meta name=\"description\" content=\"" + term + " definition, " + definition + " See more.\">";
            } else {
                page = "<meta content=\"0\" property=\"fb:app_id\"><meta content=\"" + definition + "\" name=\"Description\" property=\"og:description\" /><meta content=\"" + term + "\" property=\"og:title\" />";
            }
            byte[] body = ("<html><head>\n" + page + "\n</head></html>\n").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(definition.isEmpty() ? 404 : 200, body.length);
            try(OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String address = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("PublicDictionary.urbanURL", address);
        System.setProperty("PublicDictionary.dictionaryDomain", address + "browse/");
        return server;
    }

    /**
     * Starts the replacement on a free port, then the server stand-in.
     */
    public static void main(String[] args) throws Exception {
        HttpServer sites = start(0);
        Server.main(args);
        sites.stop(0);
    }
}
