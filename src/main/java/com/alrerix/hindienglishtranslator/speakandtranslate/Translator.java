/*
 * Call order: construct with a listener, call getTranslation to store the text and both language
 * codes, then execute; any arguments passed to execute are ignored. doInBackground sends a GET
 * request with three encoded query parameters and reads the whole body. onPostExecute then
 * delivers that body on the main thread.
 */
package com.alrerix.hindienglishtranslator.speakandtranslate;

import android.content.Context;
import android.os.AsyncTask;

import com.mobileschool.englishtopashtodictionary.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks the translation service (R.string.translation_service_url) for one translation off the main
 * thread, and hands the answer to the listener: the translated text, or "" when there is none.
 */
public class Translator extends AsyncTask<String, Void, String> {

    public interface TranslateListener {
        void onGetTranslation(String output);
    }

    private final Context context;
    private final TranslateListener listener;
    private String text, from, to;

    public Translator(Context context, TranslateListener listener) {
        // Keeps the application context, so a running request does not hold the calling screen.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /** Keeps the request; execute sends it. */
    public void getTranslation(String text, String from, String to) {
        // getTranslation must run before execute. A null text or code makes URLEncoder.encode
        // throw a NullPointerException, which the IOException catch does not handle.
        this.text = text;
        this.from = from;
        this.to = to;
    }

    @Override
    protected String doInBackground(String... params) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(context.getString(R.string.translation_service_url) + "?from=" + URLEncoder.encode(from, "UTF-8")
                    + "&to=" + URLEncoder.encode(to, "UTF-8") + "&text=" + URLEncoder.encode(text, "UTF-8"));
            connection = (HttpURLConnection) url.openConnection();
            // Connecting may take up to 5 s and each read up to 10 s. A timeout is an IOException,
            // so the listener then gets "".
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            StringBuilder result = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                String separator = "";
                // Lines are joined with "\n" between them and no trailing newline, so the body
                // "a\nb\n" becomes "a\nb".
                for (String line; (line = reader.readLine()) != null; separator = "\n") {
                    result.append(separator).append(line);
                }
            }
            return result.toString();
        } catch (IOException e) {
            return "";
        } finally {
            // Runs after a success or a failure alike, so the connection is released either way.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String result) {
        listener.onGetTranslation(result);
    }
}
