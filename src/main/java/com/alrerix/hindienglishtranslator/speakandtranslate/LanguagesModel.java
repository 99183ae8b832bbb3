/*
 * Holds one offered language as Constant's table builds it: the id is the entry's position in that
 * table, and the flag is "fl_" plus the lowercased country code. All fields are final, and the id
 * has no getter.
 */
package com.alrerix.hindienglishtranslator.speakandtranslate;

/**
 * A language the translator offers.
 */
public class LanguagesModel {
    private final int id;
    private final String language_code;
    private final String country_code;
    private final String flag;
    private final String language;

    public LanguagesModel(int id, String language_code, String country_code, String flag, String language) {
        this.id = id;
        this.language_code = language_code;
        this.country_code = country_code;
        this.flag = flag;
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public String getLanguage_code() {
        return language_code;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getFlag() {
        return flag;
    }
}
