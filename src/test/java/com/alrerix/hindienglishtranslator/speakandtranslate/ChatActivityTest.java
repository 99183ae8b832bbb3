/*
 * Opens the dictionary screen through a real launch and MainActivity's dictionary button. It then
 * checks search, direction swapping, the preset lists, row taps, interstitial pacing, speech input
 * and the audio permission against the app's dictionary data. Helpers type into the box, read a
 * view's text or visibility, collect the rows a list shows, tap a row by adapter position, and
 * check the next started details intent. The expected words, Ids and meanings depend on the
 * shipped database content.
 */
package com.alrerix.hindienglishtranslator.speakandtranslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.mobileschool.englishtopashtodictionary.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChatActivityTest extends AppTestBase {
    private ChatActivity chat;

    @Before
    public void openDictionary() {
        // Each test gets a screen reached the way a user reaches it, so whatever MainActivity
        // prepares, such as the preset lists, is in place.
        chat = open(launch(), R.id.btn_dictionary, ChatActivity.class);
    }

    private void type(String text) {
        ((EditText) chat.findViewById(R.id.input_text)).setText(text);
    }

    private String text(int id) {
        return ((TextView) chat.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return chat.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The texts of the rows that the list shows now. */
    private List<String> rows(int id) {
        RecyclerView list = chat.findViewById(id);
        // Idles first so work posted to the main looper has run before the children are read; only
        // rows that are laid out are counted.
        idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_word)).getText().toString());
        }
        return texts;
    }

    private void tapRow(int listId, int position) {
        idle();
        RecyclerView list = chat.findViewById(listId);
        // The row must already be laid out, otherwise findViewHolderForAdapterPosition returns
        // null.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void assertDetailsOpened(int id, String word, String meaning) {
        // getNextStartedActivity removes the intent it returns, so successive calls check the
        // details screens in the order they were started.
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(DictionaryDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getIntExtra("word_position", -1));
        assertEquals(word, intent.getStringExtra("eng_word"));
        assertEquals(meaning, intent.getStringExtra("arabic_meaning"));
    }

    @Test
    public void typingEnglishListsTheWordsThatStartWithIt() {
        type("bo");
        assertTrue(shown(R.id.myrecycler));
        assertEquals(Arrays.asList("book", "boy"), rows(R.id.myrecycler));

        // With a match, the screen's latest toast must be the first word; with "zzz", the test
        // only needs the call to return.
        chat.callSearchAPi("bo");
        idle();
        assertEquals("book", ShadowToast.getTextOfLatestToast());
        chat.callSearchAPi("zzz");
        DBManager words = DBManager.getInstance(chat);
        // getDayWord looks an entry up by the Id that getEnglish reports, so the two queries must
        // agree on Ids.
        assertEquals("book", words.getDayWord(words.getEnglish("book").get(0).getId_()).getWords());
    }

    @Test
    public void swapSearchesPashtoMeaningsAndASecondSwapGoesBack() {
        chat.findViewById(R.id.swape).performClick();
        assertEquals("PASHTO", text(R.id.lang_left));
        assertEquals("English", text(R.id.lang_right));
        assertEquals("انګلیسي پښتو قاموس", ((Toolbar) chat.findViewById(R.id.toolBar)).getTitle().toString());
        assertEquals("یو څه ولیکئ ...", ((EditText) chat.findViewById(R.id.input_text)).getHint().toString());
        type("سپ");
        // In the Pashto direction the prefix is matched against meanings, and the three matches
        // come back in this order.
        assertEquals(Arrays.asList("سپی", "سپوږمۍ", "سپین"), rows(R.id.myrecycler));

        chat.findViewById(R.id.swape).performClick();
        assertEquals("English", text(R.id.lang_left));
        assertEquals("English Pashto Dictionary", ((Toolbar) chat.findViewById(R.id.toolBar)).getTitle().toString());
        assertEquals("Write Something...", ((EditText) chat.findViewById(R.id.input_text)).getHint().toString());
        type("sun");
        assertEquals(Arrays.asList("sun"), rows(R.id.myrecycler));
    }

    @Test
    public void emptyBoxShowsThePresetListOfTheDirectionAndClearBringsItBack() {
        assertTrue(shown(R.id.myrecycler1) && !shown(R.id.myrecycler2));
        assertEquals("beautiful", rows(R.id.myrecycler1).get(0));
        type("wa");
        assertTrue(!shown(R.id.myrecycler1) && shown(R.id.translate_button));
        // With text in the box, translate_button clears it: the box empties, the preset list
        // returns, and the search list and the button hide.
        chat.findViewById(R.id.translate_button).performClick();
        assertEquals("", text(R.id.input_text));
        assertTrue(shown(R.id.myrecycler1) && !shown(R.id.myrecycler) && !shown(R.id.translate_button));

        chat.findViewById(R.id.swape).performClick();
        assertTrue(shown(R.id.myrecycler2) && !shown(R.id.myrecycler1));
        assertEquals("ښکلی", rows(R.id.myrecycler2).get(0));
    }

    @Test
    public void tappingASearchRowOrAPresetRowOpensItsDetailsAlsoThroughTheAd() {
        type("wa");
        tapRow(R.id.myrecycler, 0);
        // The extras carry the entry's Id, its English word and its Pashto meaning; water has Id
        // 50.
        assertDetailsOpened(50, "water", "اوبه");
        type("");
        tapRow(R.id.myrecycler1, 1); // the second tap goes through the interstitial, which fails
        assertDetailsOpened(2, "big", "لوی");
        chat.findViewById(R.id.swape).performClick();
        // In the Pashto-order preset list, position 3 holds book with Id 4, while the English list
        // has big at position 1.
        tapRow(R.id.myrecycler2, 3);
        assertDetailsOpened(4, "book", "کتاب");
    }

    @Test
    public void everySecondTapOnAnyListShowsTheInterstitial() {
        // The counter is shared by every list: taps 1 to 4 show 0 ads, then 1, then 2 after taps 3
        // and 4, so only each even tap shows the interstitial.
        CountingAds ads = new CountingAds(chat, chat);
        chat.mGoogleAds = ads;
        tapRow(R.id.myrecycler1, 0);
        assertEquals(0, ads.shown);
        chat.findViewById(R.id.swape).performClick();
        tapRow(R.id.myrecycler2, 0);
        assertEquals(1, ads.shown);
        type("سپ");
        tapRow(R.id.myrecycler, 0);
        tapRow(R.id.myrecycler, 1);
        assertEquals(2, ads.shown);
        int opened = 0;
        // Drains every started intent; all four taps must reach the details screen whether or not
        // an ad was shown.
        for (Intent intent; (intent = shadowOf(chat).getNextStartedActivity()) != null; ) {
            opened += new ComponentName(chat, DictionaryDetailsActivity.class).equals(intent.getComponent()) ? 1 : 0;
        }
        assertEquals(4, opened);
    }

    @Test
    public void aSearchWithNoMatchShowsNoRows() {
        type("zzz");
        // A search without matches keeps the search list visible but gives its adapter zero items.
        assertTrue(shown(R.id.myrecycler));
        assertEquals(0, ((RecyclerView) chat.findViewById(R.id.myrecycler)).getAdapter().getItemCount());
    }

    @Test
    public void micsAskForSpeechInTheLabelsLanguageAndTheResultIsLookedUp() {
        chat.findViewById(R.id.lootieMic1).performClick();
        ShadowActivity.IntentForResult left = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, left.intent.getAction());
        // The left mic asks for en-US and the right one for ps_AF, following the language labels.
        assertEquals("en-US", left.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        chat.findViewById(R.id.lootieMic2).performClick();
        ShadowActivity.IntentForResult right = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals("ps_AF", right.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("moon", "noon")));
        // The recognizer returns two candidates; only the first, moon, goes into the box and is
        // searched.
        shadowOf(chat).receiveResult(left.intent, Activity.RESULT_OK, result);
        assertEquals("moon", text(R.id.input_text));
        assertEquals(Arrays.asList("moon"), rows(R.id.myrecycler));
    }

    @Test
    public void micWithNoRecognizerSaysNotSupported() {
        // With activity checking on, an intent that no installed activity handles makes
        // startActivity throw, which the screen turns into this toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        chat.findViewById(R.id.lootieMic1).performClick();
        assertEquals("Sorry your device not supported", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordAudioIsAskedAtStartAndADenialSaysSo() {
        assertTrue(Arrays.asList(shadowOf(chat).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.RECORD_AUDIO));
        // The permission result is delivered directly with request code 5 and a denial of
        // RECORD_AUDIO.
        chat.onRequestPermissionsResult(5, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Please Allow Audio permission to play audio ", ShadowToast.getTextOfLatestToast());
    }
}
