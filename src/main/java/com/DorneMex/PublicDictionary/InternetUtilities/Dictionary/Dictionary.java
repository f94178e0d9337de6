/*
 * Fetches a word's definition by loading a web page and cutting the text out of its description
 * meta tag. getWordDefinition builds a Dictionary, routes to the Urban or standard lookup by type,
 * and decodes two HTML entities in the result. Each base URL can be overridden with a system
 * property. An empty string means nothing was matched.
 */
package com.DorneMex.PublicDictionary.InternetUtilities.Dictionary;

import com.DorneMex.PublicDictionary.InternetUtilities.InternetUtilities;

import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.lang.StringUtils;

public class Dictionary extends InternetUtilities {
    private String getUrbanWord(String word) throws FileNotFoundException {
        String definition = "";

        try {
            String urbanURL = System.getProperty("PublicDictionary.urbanURL", "https://www.urbandictionary.com/");
            String[] data = getURLData(new URL(urbanURL + "define.php?term=" + word.replaceAll(" ", "%20")));
            for(String line : data) {
                // No loop breaks, so the last matching line gives the definition.
                if(line.contains("name=\"Description\" property=\"og:description\" /><meta content=")) {
                    definition = substringBetween(line, "property=\"fb:app_id\"><meta content=\"", "\" name=\"Description\" property=\"og:description\" /><meta content");
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return definition;
    }

    private String getActualDefinition(String word) {
        String definition = "";

        // Spaces become %20 in the path, but other characters go into the URL unescaped.
        String dictionaryURL = System.getProperty("PublicDictionary.dictionaryDomain", "https://www.dictionary.com/browse/") + word.replaceAll(" ", "%20") + "?s=t";
        try {
            for(String line : getURLData(new URL(dictionaryURL))) {
                if(line.contains("<meta name=\"description\" content=\"")) {
                    // replaceAll treats its pattern as a regex, so the dot matches any character:
                    // "A greeting. See more." becomes "A greeting. " with its trailing space.
                    if(StringUtils.substringBetween(line, "<meta name=\"description\" content=\"", "\">").endsWith("See more.")) {
                        definition = substringBetween(line, "<meta name=\"description\" content=\"", "\">").replaceAll("See more.", "");
                    } else {
                        definition = substringBetween(line, "<meta name=\"description\" content=\"", "\">");
                    }
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return definition;
    }

    public static String getWordDefinition(DictionaryType type, String word) {
        String definition = "";
        Dictionary dictionary = new Dictionary();

        switch(type) {
            case URBAN:
                try {
                    definition = dictionary.getUrbanWord(word);
                } catch (FileNotFoundException e) {
                    // The FileNotFoundException case yields this text instead of an empty string,
                    // so the caller shows it as a definition.
                    definition = "Word not found";
                }
                break;
            case ACTUAL:
                definition = dictionary.getActualDefinition(word);
                break;
        }

        // Only &apos; and &quot; are decoded; other entities stay as they are.
        return definition.replaceAll("&apos;", "'").replaceAll("&quot;", "\"");
    }
}
