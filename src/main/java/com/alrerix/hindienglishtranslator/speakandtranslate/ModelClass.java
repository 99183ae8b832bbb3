package com.alrerix.hindienglishtranslator.speakandtranslate;

/**
 * A chat message; the dictionary screen only declares a list of them.
 */
public class ModelClass {
}
