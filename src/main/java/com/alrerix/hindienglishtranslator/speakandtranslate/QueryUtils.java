package com.alrerix.hindienglishtranslator.speakandtranslate;

public class QueryUtils {
    /** The audio provider's URL template, loaded once through FileIOUtils. */
    public static String oProvider = "";
}
