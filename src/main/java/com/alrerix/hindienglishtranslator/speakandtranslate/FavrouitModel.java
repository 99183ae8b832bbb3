/*
 * Holds one favourite translation, filled field by field through setters and read back through no
 * getter. A field that is never set keeps Java's default: 0 for id and status, null for each
 * string.
 */
package com.alrerix.hindienglishtranslator.speakandtranslate;

/**
 * A favourite translation record.
 */
public class FavrouitModel {
    private int id;
    private String meaning;
    private int status;
    private String flang;
    private String scode;
    private String fcode;
    private String flocale;
    private String slocale;

    public void setId(int id) {
        this.id = id;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setFlang(String flang) {
        this.flang = flang;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public void setFcode(String fcode) {
        this.fcode = fcode;
    }

    public void setFlocale(String flocale) {
        this.flocale = flocale;
    }

    public void setSlocale(String slocale) {
        this.slocale = slocale;
    }
}
