/*
 * Drives the dictionary details screen and the favourites screen through their buttons. Each test
 * reaches a details screen by typing a prefix into the Dictionary search and tapping the first
 * result. It then checks what the screen's speaker, copy, share, star and back buttons produce:
 * the text-to-speech engine, clipboard, started intents, toasts, star drawable and the DBManager
 * favourites store. JUnit makes a new instance per test, so main starts null and details()
 * launches it once, then reopens the Dictionary from that same main screen. Favourites written to
 * DBManager stay there across details() calls within a test, which the reopen and list tests
 * depend on.
 */
package com.alrerix.hindienglishtranslator.speakandtranslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mobileschool.englishtopashtodictionary.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

public class DetailsAndFavouritesTest extends AppTestBase {
    /**
     * Set lazily by details(); the favourites list test assigns it first so its Favourites screen
     * and the later details() calls share one main screen.
     */
    private MainActivity main;

    /** The details of the first word that starts with the prefix, opened from the Dictionary. */
    private DictionaryDetailsActivity details(String prefix) {
        // Reusing main keeps every details() call in one test on the same launched app instead of
        // launching a new one each time.
        if (main == null) {
            main = launch();
        }
        ChatActivity chat = open(main, R.id.btn_dictionary, ChatActivity.class);
        ((EditText) chat.findViewById(R.id.input_text)).setText(prefix);
        // The search results come from the typed prefix, so "wat" puts "water" first and "boo"
        // puts "book" first, as the assertions below show.
        return tapFirstRow(chat, R.id.myrecycler, DictionaryDetailsActivity.class);
    }

    private <T extends Activity> T tapFirstRow(Activity screen, int listId, Class<T> opens) {
        // Rows must be bound before tapping: findViewHolderForAdapterPosition returns null for a
        // row that has not been laid out, which would throw here.
        idle();
        ((RecyclerView) screen.findViewById(listId)).findViewHolderForAdapterPosition(0).itemView.performClick();
        return startNext(screen, opens);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int star(Activity details) {
        // Robolectric's drawable shadow reports the resource id the drawable was built from, so
        // tests compare against R.drawable.ic_star or ic_star_border.
        return shadowOf(((ImageView) details.findViewById(R.id.ivFavorite)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheWordAndMeaningItWasOpenedWith() {
        DictionaryDetailsActivity details = details("wat");
        assertEquals("water", text(details, R.id.tv_eng_word));
        assertEquals("اوبه", text(details, R.id.tv_urdu_meaning));
        assertEquals(R.drawable.ic_star_border, star(details));
    }

    @Test
    public void speakersSpeakTheWordInEnglishAndTheMeaningInPashto() {
        DictionaryDetailsActivity details = details("wat");
        details.findViewById(R.id.iv_speaker_eng).performClick();
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow engine does not initialise itself, so the test reports a successful init
        // before reading what was spoken and in which locale.
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("water", shadowOf(engine).getLastSpokenText());
        assertEquals(new Locale("en", "US"), shadowOf(engine).getCurrentLanguage());

        // No second init is fired, so the Pashto speaker reuses the engine made by the English tap
        // and only switches its language.
        details.findViewById(R.id.iv_speaker_urdu).performClick();
        assertEquals("اوبه", shadowOf(engine).getLastSpokenText());
        assertEquals(new Locale("ps", "AF"), shadowOf(engine).getCurrentLanguage());
    }

    @Test
    public void copyButtonsPutTheWordAndTheMeaningOnTheClipboard() {
        DictionaryDetailsActivity details = details("wat");
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        details.findViewById(R.id.iv_copy_eng).performClick();
        assertEquals("water", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());
        details.findViewById(R.id.iv_copy_urdu).performClick();
        assertEquals("اوبه", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareButtonsSendTheWordAndTheMeaning() {
        DictionaryDetailsActivity details = details("wat");
        details.findViewById(R.id.share_engword).performClick();
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing wraps the ACTION_SEND intent in a chooser, so the text is read from the
        // chooser's EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("water", send.getStringExtra(Intent.EXTRA_TEXT));
        details.findViewById(R.id.share_arabicWord).performClick();
        send = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("اوبه", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void starAddsTheFavouriteAndASecondTapRemovesItAndBackLeaves() {
        DictionaryDetailsActivity details = details("wat");
        details.findViewById(R.id.ivFavorite).performClick();
        assertEquals("Added to Favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_star, star(details));
        // The store is queried directly, by id 50, to show the star tap wrote to the database and
        // did not only change the icon.
        assertTrue(DBManager.getInstance(details).checkIsFavorite(50));

        details.findViewById(R.id.ivFavorite).performClick();
        assertEquals("Removed from Favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_star_border, star(details));
        // After the second tap the favourites table is empty again, not just unmarked.
        assertEquals(0, DBManager.getInstance(details).getAllFavorites().size());

        details.findViewById(R.id.ivBack).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void favouriteStaysMarkedWhenTheWordIsOpenedAgain() {
        details("wat").findViewById(R.id.ivFavorite).performClick();
        // A newly opened details screen reads the starred state back from the store, while the
        // unstarred "moo" word still shows the border icon.
        assertEquals(R.drawable.ic_star, star(details("wat")));
        assertEquals(R.drawable.ic_star_border, star(details("moo")));
    }

    @Test
    public void favouritesListsTheStoredWordsInOrderOpensThemAndDropsOnesRemoved() {
        main = launch();
        FavoriteActivity favourites = open(main, R.id.btn_favourites, FavoriteActivity.class);
        // With no favourites stored, the not-found message shows and the ad view is hidden.
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.tvNotFound).getVisibility());
        assertEquals(View.GONE, favourites.findViewById(R.id.adView).getVisibility());

        details("wat").findViewById(R.id.ivFavorite).performClick();
        details("boo").findViewById(R.id.ivFavorite).performClick();
        main.findViewById(R.id.btn_favourites).performClick();
        ActivityController<FavoriteActivity> screen =
                Robolectric.buildActivity(FavoriteActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        favourites = screen.get();
        assertEquals(View.GONE, favourites.findViewById(R.id.tvNotFound).getVisibility());
        RecyclerView list = favourites.findViewById(R.id.recycler_view);
        idle();
        // Rows appear in the order they were starred: "water" first, then "book".
        assertEquals(2, list.getChildCount());
        assertEquals("water", ((TextView) list.getChildAt(0).findViewById(R.id.tv_word)).getText().toString());
        assertEquals("book", ((TextView) list.getChildAt(1).findViewById(R.id.tv_word)).getText().toString());

        DictionaryDetailsActivity details = tapFirstRow(favourites, R.id.recycler_view, DictionaryDetailsActivity.class);
        assertEquals("water", text(details, R.id.tv_eng_word));
        assertEquals(R.drawable.ic_star, star(details));
        details.findViewById(R.id.ivFavorite).performClick();
        // The removal made on the details screen shows in the list only after the favourites
        // screen resumes, so the test cycles it as if the user returned to it.
        screen.pause().resume();
        idle();
        assertEquals(1, list.getChildCount());
        assertEquals("book", ((TextView) list.getChildAt(0).findViewById(R.id.tv_word)).getText().toString());
    }
}
