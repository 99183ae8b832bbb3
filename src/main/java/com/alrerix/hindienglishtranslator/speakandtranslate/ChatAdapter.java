package com.alrerix.hindienglishtranslator.speakandtranslate;

/**
 * The chat list's adapter; the dictionary screen only declares one.
 */
public class ChatAdapter {
}
