package com.DorneMex.PublicDictionary.InternetUtilities;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class InternetUtilities {
    /**
     * Reads the page line by line; on an IOException the trace is printed and the lines read so
     * far are returned.
     */
    protected String[] getURLData(URL url) {
        List<String> lines = new ArrayList<>();
        // An HTTP error status such as 404 makes openStream throw, so a missing page gives an
        // empty array and a printed trace.
        try(BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
            String line;
            while((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lines.toArray(new String[0]);
    }

    /**
     * Gives null when open or close is not found or any argument is null; only the first match is
     * returned.
     */
    protected String substringBetween(String string, String open, String close) {
        return StringUtils.substringBetween(string, open, close);
    }
}
