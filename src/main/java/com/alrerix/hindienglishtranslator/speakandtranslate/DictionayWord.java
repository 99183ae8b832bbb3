package com.alrerix.hindienglishtranslator.speakandtranslate;

public class DictionayWord {

    /**
     * A word found by a keyword search.
     */
    public static class DicDataModel {
        private final String word;

        public DicDataModel(String word) {
            this.word = word;
        }

        public String getWord() {
            return word;
        }
    }
}
