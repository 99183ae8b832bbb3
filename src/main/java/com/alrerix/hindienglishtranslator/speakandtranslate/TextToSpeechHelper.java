package com.alrerix.hindienglishtranslator.speakandtranslate;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * The app's one text-to-speech engine. initialize gives it a context; the engine itself starts on
 * initializeTts, and speaks once its listener has heard onInitialized.
 */
public class TextToSpeechHelper {
    private static TextToSpeechHelper instance;
    private Context context;
    private TextToSpeech textToSpeech;
    private boolean initialized = false;

    public interface iTtsListener {
        void onInitialized();

        void onInitializationError();
    }

    public static TextToSpeechHelper getInstance() {
        if (instance == null) {
            instance = new TextToSpeechHelper();
        }
        return instance;
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
    }

    public void initializeTts(final iTtsListener listener) {
        textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                initialized = status == TextToSpeech.SUCCESS;
                if (initialized) {
                    listener.onInitialized();
                } else {
                    listener.onInitializationError();
                }
            }
        });
    }

    public boolean isTtsInitialized() {
        return initialized;
    }

    public void stopSpeech() {
        if (initialized) {
            textToSpeech.stop();
        }
    }

    /**
     * With languageFallback, a locale whose country the engine lacks is spoken in its language
     * alone; with defaultFallback, a language it lacks is spoken in the device's language.
     */
    public void setLocale(Locale locale, boolean languageFallback, boolean defaultFallback) {
        int available = textToSpeech.isLanguageAvailable(locale);
        if (languageFallback && available == TextToSpeech.LANG_AVAILABLE) {
            locale = new Locale(locale.getLanguage());
        } else if (defaultFallback && available < TextToSpeech.LANG_AVAILABLE) {
            locale = Locale.getDefault();
        }
        textToSpeech.setLanguage(locale);
    }

    public void setSpeechSpeed(float speed) {
        textToSpeech.setSpeechRate(speed);
    }

    public void speakData(String text) {
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, String.valueOf(text.hashCode()));
    }
}
