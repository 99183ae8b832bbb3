/*
 * Fills a spinner with the given language names and uses the platform's simple layouts for the
 * closed item and the dropdown rows.
 */
package com.alrerix.hindienglishtranslator.speakandtranslate;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The language names in the translator's spinners.
 */
public class CustomAdapter extends ArrayAdapter<String> {

    public CustomAdapter(Context context, String[] languages) {
        super(context, android.R.layout.simple_spinner_item, languages);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
