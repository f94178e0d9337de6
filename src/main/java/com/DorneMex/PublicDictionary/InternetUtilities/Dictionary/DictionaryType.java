/*
 * Picks which page Dictionary.getWordDefinition reads: URBAN or ACTUAL.
 */
package com.DorneMex.PublicDictionary.InternetUtilities.Dictionary;

public enum DictionaryType {
    URBAN, ACTUAL
}
