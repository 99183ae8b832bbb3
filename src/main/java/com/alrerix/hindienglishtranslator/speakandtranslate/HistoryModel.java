/*
 * Holds one history entry. Every field but id is final and set by the constructor, and only the
 * input, the result and the target locale can be read back. The id stays 0 until setId is called.
 */
package com.alrerix.hindienglishtranslator.speakandtranslate;

/**
 * One translation in the history: the text, its result and the two languages.
 */
public class HistoryModel {
    private int id;
    private final String inputSentence;
    private final String translatedResult;
    private final String langNameFrom;
    private final String langNameTo;
    private final String langLocaleFrom;
    private final String langLocaleTo;
    private final String langCodeFrom;
    private final String langCodeTo;
    private final String flagFrom;
    private final String flagTo;

    /**
     * The from and to values come in pairs of the same type, in the order name, locale, code,
     * flag. Swapping two arguments still compiles but stores them under the wrong fields.
     */
    public HistoryModel(String inputSentence, String translatedResult, String langNameFrom, String langNameTo,
                        String langLocaleFrom, String langLocaleTo, String langCodeFrom, String langCodeTo,
                        String flagFrom, String flagTo) {
        this.inputSentence = inputSentence;
        this.translatedResult = translatedResult;
        this.langNameFrom = langNameFrom;
        this.langNameTo = langNameTo;
        this.langLocaleFrom = langLocaleFrom;
        this.langLocaleTo = langLocaleTo;
        this.langCodeFrom = langCodeFrom;
        this.langCodeTo = langCodeTo;
        this.flagFrom = flagFrom;
        this.flagTo = flagTo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInputSentence() {
        return inputSentence;
    }

    public String getTranslatedResult() {
        return translatedResult;
    }

    public String getLangLocaleTo() {
        return langLocaleTo;
    }
}
