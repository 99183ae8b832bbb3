/*
 * Exercises the translator screen against the local HTTP translation service on port 8765. That
 * service returns the text prefixed by the target code, so "hello" to Pashto comes back "[ps]
 * hello". Each test starts the service and opens the screen from a fresh main screen; the service
 * is stopped after every test. Answers arrive asynchronously, so tapTranslate and awaitAnswer poll
 * until the static TranslatorActivity.mainlist grows or a new toast appears, idling the main
 * looper between checks. Tests then check the history rows and database, language spinners and
 * SharedPref keys, swap, speech recognition intents, the Arabic in-app keyboard, interstitial
 * counting and the row share buttons.
 */
package com.alrerix.hindienglishtranslator.speakandtranslate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mobileschool.englishtopashtodictionary.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class TranslatorActivityTest extends AppTestBase {
    /**
     * Stopping this server mid-test is how the failed-connection case is produced.
     */
    private HttpServer service;
    private TranslatorActivity translator;
    private EditText input;

    @Before
    public void openTranslator() throws Exception {
        // Binding to 8765 throws IOException if the port is still held, which is why stopService
        // runs after every test.
        service = TranslationService.start(8765);
        translator = open(launch(), R.id.btn_translator, TranslatorActivity.class);
        input = translator.findViewById(R.id.input_text);
        idle();
    }

    @After
    public void stopService() {
        service.stop(0);
    }

    private String pref(String key) {
        // The null default means a key the screen never wrote reads back as null.
        return SharedPref.getInstance(translator).getStringPref(key, null);
    }

    private Spinner spinner(int id) {
        return translator.findViewById(id);
    }

    /** Taps translate and waits until the answer has been handled. */
    private void tapTranslate() throws InterruptedException {
        // The row count and the current toast are snapshotted before the tap, so awaitAnswer can
        // tell a new answer from earlier state.
        int rows = TranslatorActivity.mainlist.size();
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        translator.findViewById(R.id.translate_button).performClick();
        awaitAnswer(rows, toast);
    }

    /** Waits until the service's answer has added a history row or a toast. */
    private static void awaitAnswer(int rows, CharSequence toast) throws InterruptedException {
        // Polls at most 200 times 25 ms, about five seconds. On timeout it returns quietly and the
        // caller's next assertion reports the failure. The toast is compared by reference, so any
        // newer toast object ends the wait.
        for (int i = 0; i < 200 && TranslatorActivity.mainlist.size() == rows
                && ShadowToast.getTextOfLatestToast() == toast; i++) {
            Thread.sleep(25);
            // Idling runs the main-looper work posted when the answer arrives, such as adding the
            // row or showing the toast.
            idle();
        }
    }

    private String lastResult() {
        // New translations are appended, so the last entry is the newest result.
        return TranslatorActivity.mainlist.get(TranslatorActivity.mainlist.size() - 1).getTranslatedResult();
    }

    private View rowButton(int id) {
        RecyclerView history = translator.findViewById(R.id.myrecycler);
        idle();
        // Child 0 is the first laid-out history row, the only one in tests that translate once
        // before calling this.
        return history.getChildAt(0).findViewById(id);
    }

    @Test
    public void translateSavesShowsAndSpeaksTheResult() throws Exception {
        input.setText("hello");
        tapTranslate();
        assertEquals("[ps] hello", lastResult());
        // The result is also stored in the history table, read back through a new DatabaseHelper.
        DatabaseHelper db = new DatabaseHelper(translator).open();
        assertEquals("[ps] hello", db.getHistoryRecords().get(0).getTranslatedResult());
        assertEquals("hello", ((TextView) rowButton(R.id.tv_input)).getText().toString());
        assertEquals("[ps] hello", ((TextView) rowButton(R.id.tv_result)).getText().toString());

        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Reporting a successful init lets the screen's automatic speech of the result be checked,
        // with the Pashto locale of the target.
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("[ps] hello", shadowOf(engine).getLastSpokenText());
        assertEquals(new Locale("ps", "AF"), shadowOf(engine).getCurrentLanguage());

        // A new screen, as after a rotation, shows the history it was left with.
        TranslatorActivity again = open(launch(), R.id.btn_translator, TranslatorActivity.class);
        idle();
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.myrecycler)).getChildCount());
    }

    @Test
    public void translationStoreKeepsRecentsAndRecentLanguages() {
        DatabaseHelper db = new DatabaseHelper(translator).open();
        // insertRecent shows its own success toast, which is what the next line checks.
        db.insertRecent("English", "Pashto", "en", "ps", "hello", "سلام", "en-US", "ps-AF", 1, "fl_gb", "fl_af");
        assertEquals("Text Translated Successfully", ShadowToast.getTextOfLatestToast());
        db.update_recent(1, 1);
        assertEquals(0, db.showRecordFavrouitDictionary().size());
        db.deleteRecentAll();
        assertEquals("Recent Deleted", ShadowToast.getTextOfLatestToast());
        // A recent-language entry is stored and read back first from showRecentSearches.
        db.inser_unique_search("Pashto", "fl_af", "AF", "ps");
        assertEquals("Pashto", db.showRecentSearches().get(0).getLanguage());
    }

    @Test
    public void emptyBoxAndServiceDownSaySo() throws Exception {
        // With an empty box nothing is sent; the screen only asks for text.
        tapTranslate();
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
        // With the server down the request fails, the screen toasts "No Internet" and adds no
        // history row.
        service.stop(0);
        input.setText("hello");
        tapTranslate();
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        assertEquals(0, TranslatorActivity.mainlist.size());
    }

    @Test
    public void everySecondTranslateShowsTheInterstitialAndStillTranslates() throws Exception {
        // Replacing the screen's ad object lets the test count interstitials shown. Taps one, two
        // and three give counts 0, 1 and 1, and all three translations still land in the list.
        CountingAds ads = new CountingAds(translator, translator);
        translator.mGoogleAds = ads;
        input.setText("one");
        tapTranslate();
        assertEquals(0, ads.shown);
        input.setText("two");
        tapTranslate();
        input.setText("three");
        tapTranslate();
        assertEquals(1, ads.shown);
        assertEquals(3, TranslatorActivity.mainlist.size());
    }

    @Test
    public void spinnersOfferTheLanguagesAndAChoiceIsUsedByTheNextTranslation() throws Exception {
        // 104 languages are offered. Defaults are position 19 as source and 68 as target, stored
        // as "en" and "ps", which the swap test confirms by exchanging them.
        assertEquals(104, spinner(R.id.spinnerfrom).getAdapter().getCount());
        assertEquals("Arabic", spinner(R.id.spinnerfrom).getAdapter().getItem(3));
        assertEquals(19, spinner(R.id.spinnerfrom).getSelectedItemPosition());
        assertEquals(68, spinner(R.id.spinnerto).getSelectedItemPosition());
        assertEquals("en", pref("fromlangcodekey"));
        assertEquals("ps", pref("tolangcodekey"));

        // Choosing position 24 as target stores the locale "fr-FR", and the next request asks for
        // "fr".
        spinner(R.id.spinnerto).setSelection(24);
        idle();
        assertEquals("fr-FR", pref("tolocalekey"));
        input.setText("hello");
        tapTranslate();
        assertEquals("[fr] hello", lastResult());
    }

    @Test
    public void swapExchangesSourceAndTargetAndASecondSwapGoesBack() throws Exception {
        // Swap exchanges the spinner positions (19 and 68) and the stored codes, so Pashto input
        // is now translated to English.
        translator.findViewById(R.id.swape).performClick();
        idle();
        assertEquals(68, spinner(R.id.spinnerfrom).getSelectedItemPosition());
        assertEquals(19, spinner(R.id.spinnerto).getSelectedItemPosition());
        assertEquals("ps", pref("fromlangcodekey"));
        input.setText("سلام");
        tapTranslate();
        assertEquals("[en] سلام", lastResult());

        translator.findViewById(R.id.swape).performClick();
        idle();
        assertEquals(19, spinner(R.id.spinnerfrom).getSelectedItemPosition());
        assertEquals("ps-AF", pref("tolocalekey"));
        // The second tap translates the text still in the box, now back toward Pashto.
        tapTranslate();
        assertEquals("[ps] سلام", lastResult());
    }

    @Test
    public void micsListenInTheSourceLanguageAndTheRightMicReversesTheDirection() throws Exception {
        // The right mic listens in the target language, here "ps-AF", and translates in the
        // reverse direction.
        translator.findViewById(R.id.lootieMic2).performClick();
        ShadowActivity.IntentForResult right = shadowOf(translator).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, right.intent.getAction());
        assertEquals("ps-AF", right.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        Intent spoken = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("ښه", "سه")));
        shadowOf(translator).receiveResult(right.intent, Activity.RESULT_OK, spoken);
        // The list was empty before the voice result, so waiting for more than 0 rows waits for
        // that first answer.
        awaitAnswer(0, ShadowToast.getTextOfLatestToast());
        assertEquals("ښه", input.getText().toString());
        assertEquals("[en] ښه", lastResult());
        // The reversal applies only to the voice result: a plain tap still translates toward
        // Pashto.
        tapTranslate();
        assertEquals("[ps] ښه", lastResult());

        translator.findViewById(R.id.lootieMic1).performClick();
        // The left mic listens in the source language's locale and leaves the direction as it is.
        assertEquals("en-US", shadowOf(translator).getNextStartedActivityForResult().intent
                .getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        tapTranslate();
        assertEquals("[ps] ښه", lastResult());
    }

    @Test
    public void micWithTheSameLanguageOnBothSidesAsksForAnother() {
        // Position 19 is also the source, so both sides hold the same language and the mic
        // refuses.
        spinner(R.id.spinnerto).setSelection(19);
        idle();
        translator.findViewById(R.id.lootieMic1).performClick();
        assertEquals("please select other language", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void arabicSourceGetsTheInAppKeyboard() throws Exception {
        // Position 3 is Arabic; with that source, tapping the box shows the in-app keyboard.
        spinner(R.id.spinnerfrom).setSelection(3);
        idle();
        input.performClick();
        KeyboardView keyboardView = translator.findViewById(R.id.keyboardview);
        assertEquals(View.VISIBLE, keyboardView.getVisibility());
        // KeyboardView's listener getter is protected, so reflection reads it and the test feeds
        // key codes directly.
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        KeyboardView.OnKeyboardActionListener keys = (KeyboardView.OnKeyboardActionListener) listener.invoke(keyboardView);

        keys.onKey('ب', null);
        keys.onKey('ا', null);
        // Moving the cursor between the two letters makes the next key insert there, giving "بلا".
        // Code -5 then deletes the character before the cursor, leaving "با".
        input.setSelection(1);
        keys.onKey('ل', null);
        assertEquals("بلا", input.getText().toString());
        keys.onKey(-5, null);
        assertEquals("با", input.getText().toString());
        // Code -1234 switches to a layout whose first key is '1', code 6 to one whose first key is
        // '١', and code 16 back to one whose first key is 'ض'.
        keys.onKey(-1234, null);
        assertEquals('1', keyboardView.getKeyboard().getKeys().get(0).codes[0]);
        keys.onKey(6, null);
        assertEquals('١', keyboardView.getKeyboard().getKeys().get(0).codes[0]);
        keys.onKey(16, null);
        assertEquals('ض', keyboardView.getKeyboard().getKeys().get(0).codes[0]);
        // Code 26 adds a line break, which the assertion finds at the end.
        keys.onKey(26, null);
        assertEquals("با\n", input.getText().toString());
        input.setText("سلام");
        input.setSelection(4);
        // Code 10 sends the box for translation, so "سلام" comes back toward Pashto.
        keys.onKey(10, null);
        awaitAnswer(0, ShadowToast.getTextOfLatestToast());
        assertEquals("[ps] سلام", lastResult());
    }

    @Test
    public void historyRowButtonsShareSpeakCopyAndSend() throws Exception {
        input.setText("hello");
        tapTranslate();
        rowButton(R.id.share).performClick();
        Intent chooser = shadowOf(translator).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing wraps the ACTION_SEND intent in a chooser, so the text is read from its
        // EXTRA_INTENT.
        assertEquals("[ps] hello", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The automatic speech after translating already spoke the result, so it is cleared so
        // that only the speaker tap can set it.
        shadowOf(engine).clearLastSpokenText();
        rowButton(R.id.speaker).performClick();
        assertEquals("[ps] hello", shadowOf(engine).getLastSpokenText());

        rowButton(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) translator.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("[ps] hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied !!!", ShadowToast.getTextOfLatestToast());

        rowButton(R.id.massanger).performClick();
        Intent messenger = shadowOf(translator).getNextStartedActivity();
        // The messenger button addresses its send intent to a fixed package with the result as
        // EXTRA_TEXT.
        assertEquals("com.facebook.orca", messenger.getPackage());
        assertEquals("[ps] hello", messenger.getStringExtra(Intent.EXTRA_TEXT));

        rowButton(R.id.message).performClick();
        Intent sms = shadowOf(translator).getNextStartedActivity();
        // The SMS button opens an "sms:" URI and passes the text in the "sms_body" extra.
        assertEquals(Uri.parse("sms:"), sms.getData());
        assertEquals("[ps] hello", sms.getStringExtra("sms_body"));

        // With no WhatsApp installed, its store page opens instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.whatsapp"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the store URL is given a resolver, so the fallback it opens is the one that can
        // start.
        shadowOf(translator.getPackageManager()).addResolveInfoForIntent(store, browser);
        rowButton(R.id.whatsapp).performClick();
        assertEquals(store.getData(), shadowOf(translator).getNextStartedActivity().getData());
        // With activity checking on and no resolver for the messenger intent, the start fails and
        // the screen asks for the app to be installed.
        rowButton(R.id.massanger).performClick();
        assertEquals("Please Install Facebook Messenger", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAsksThenClearsTheHistory() throws Exception {
        translator.findViewById(R.id.del).performClick();
        // With no history, delete only toasts and shows no dialog.
        assertEquals("No Record Found", ShadowToast.getTextOfLatestToast());
        input.setText("hello");
        tapTranslate();
        RecyclerView history = translator.findViewById(R.id.myrecycler);
        idle();
        assertEquals(1, history.getChildCount());
        translator.findViewById(R.id.del).performClick();
        // Cancel closes the dialog and keeps the row.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertEquals(1, TranslatorActivity.mainlist.size());
        translator.findViewById(R.id.del).performClick();
        // Confirming clears the in-memory list, the history table and hides the delete button; the
        // shown rows go after the next idle.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals(0, TranslatorActivity.mainlist.size());
        assertEquals(0, new DatabaseHelper(translator).open().getHistoryRecords().size());
        assertEquals(View.INVISIBLE, translator.findViewById(R.id.del).getVisibility());
        idle();
        assertEquals(0, history.getChildCount());
    }
}
