/*
 * Checks app start-up: launching MainActivity leaves a non-empty EngtoPashto.db in the app's
 * database folder. It also fills the Constant preset lists with 53 entries each, English words
 * first in arrayListDictionary1 and Pashto meanings in arrayListDictionary3, and the three home
 * buttons each open their screen.
 */
package com.alrerix.hindienglishtranslator.speakandtranslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mobileschool.englishtopashtodictionary.R;

import org.junit.Test;

import java.io.File;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startCopiesTheDatabaseFillsThePresetListsAndOpensEachScreen() {
        MainActivity main = launch();

        // A length above zero shows the database file holds data and was not just created empty.
        assertTrue(new File(main.getDatabasePath("EngtoPashto.db").getPath()).length() > 0);
        assertEquals(53, Constant.arrayListDictionary1.size());
        assertEquals("beautiful", Constant.arrayListDictionary1.get(0).getWords());
        assertEquals(53, Constant.arrayListDictionary3.size());
        assertEquals("ښکلی", Constant.arrayListDictionary3.get(0).getMeaning());

        open(main, R.id.btn_dictionary, ChatActivity.class);
        open(main, R.id.btn_translator, TranslatorActivity.class);
        open(main, R.id.btn_favourites, FavoriteActivity.class);
    }
}
