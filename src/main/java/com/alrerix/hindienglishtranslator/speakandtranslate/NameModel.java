/*
 * Holds one dictionary entry. The id and words are private with getters, and words also has a
 * setter, while meaning is a public field. The no-argument constructor leaves id at 0 and both
 * strings null.
 */
package com.alrerix.hindienglishtranslator.speakandtranslate;

/**
 * One dictionary entry: its Id, the English word and its Pashto meaning.
 */
public class NameModel {
    private int id;
    private String words;
    public String meaning;

    public NameModel() {
    }

    public NameModel(int id, String words, String meaning) {
        this.id = id;
        this.words = words;
        this.meaning = meaning;
    }

    public int getId_() {
        return id;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getMeaning() {
        return meaning;
    }
}
