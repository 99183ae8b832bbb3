/*
 * Holds app-wide static state and small helpers that the screens share. MainActivity overwrites
 * the two preset dictionary lists at startup. The static initializer turns the fixed language
 * table into countrylst once, when the class is first used. The helpers wrap platform calls: a
 * share chooser, a clipboard copy with a confirmation toast, a short toast, and a check for a
 * connected network.
 */
package com.alrerix.hindienglishtranslator.speakandtranslate;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Locale;

public class Constant {
    /** Whether the screens show a banner ad. */
    public static boolean mbanner = true;
    /** The audio provider's URL template, loaded once through FileIOUtils. */
    public static String oProvider = "";
    /** The preset lists of the dictionary screen, filled at the start: English order and Pashto order. */
    public static ArrayList<NameModel> arrayListDictionary1 = new ArrayList<>();
    public static ArrayList<NameModel> arrayListDictionary3 = new ArrayList<>();

    /** Language code, country code and name of each language the translator offers. */
    private static final String[] LANGUAGES = {"af ZA Afrikaans", "sq AL Albanian", "am ET Amharic",
            "ar SA Arabic", "hy AM Armenian", "az AZ Azerbaijani", "eu ES Basque", "be BY Belarusian",
            "bn BD Bengali", "bs BA Bosnian", "bg BG Bulgarian", "ca ES Catalan", "ceb PH Cebuano",
            "zh CN Chinese", "co FR Corsican", "hr HR Croatian", "cs CZ Czech", "da DK Danish",
            "nl NL Dutch", "en US English", "eo 001 Esperanto", "et EE Estonian", "tl PH Filipino",
            "fi FI Finnish", "fr FR French", "fy NL Frisian", "gl ES Galician", "ka GE Georgian",
            "de DE German", "el GR Greek", "gu IN Gujarati", "ht HT Haitian Creole", "ha NG Hausa",
            "haw US Hawaiian", "he IL Hebrew", "hi IN Hindi", "hmn CN Hmong", "hu HU Hungarian",
            "is IS Icelandic", "ig NG Igbo", "id ID Indonesian", "ga IE Irish", "it IT Italian",
            "ja JP Japanese", "jv ID Javanese", "kn IN Kannada", "kk KZ Kazakh", "km KH Khmer",
            "ko KR Korean", "ku IQ Kurdish", "ky KG Kyrgyz", "lo LA Lao", "la VA Latin", "lv LV Latvian",
            "lt LT Lithuanian", "lb LU Luxembourgish", "mk MK Macedonian", "mg MG Malagasy",
            "ms MY Malay", "ml IN Malayalam", "mt MT Maltese", "mi NZ Maori", "mr IN Marathi",
            "mn MN Mongolian", "my MM Myanmar", "ne NP Nepali", "no NO Norwegian", "or IN Odia",
            "ps AF Pashto", "fa IR Persian", "pl PL Polish", "pt PT Portuguese", "pa IN Punjabi",
            "ro RO Romanian", "ru RU Russian", "sm WS Samoan", "gd GB Scots Gaelic", "sr RS Serbian",
            "st LS Sesotho", "sn ZW Shona", "sd PK Sindhi", "si LK Sinhala", "sk SK Slovak",
            "sl SI Slovenian", "so SO Somali", "es ES Spanish", "su ID Sundanese", "sw KE Swahili",
            "sv SE Swedish", "tg TJ Tajik", "ta IN Tamil", "tt RU Tatar", "te IN Telugu", "th TH Thai",
            "tr TR Turkish", "uk UA Ukrainian", "ur PK Urdu", "uz UZ Uzbek", "vi VN Vietnamese",
            "cy GB Welsh", "xh ZA Xhosa", "yi IL Yiddish", "yo NG Yoruba", "zu ZA Zulu"};
    /**
     * Holds one LanguagesModel per table entry, in table order, so each entry's id equals its
     * index; inserting an entry shifts the ids of every later one.
     */
    public static ArrayList<LanguagesModel> countrylst = new ArrayList<>();

    static {
        for (int i = 0; i < LANGUAGES.length; i++) {
            // The limit of 3 keeps names of several words whole: "ht HT Haitian Creole" gives ht,
            // HT and Haitian Creole.
            String[] parts = LANGUAGES[i].split(" ", 3);
            // The flag name is fl_ plus the country code, lowercased with Locale.ROOT so the
            // device locale cannot change the letters. For example, "hi IN Hindi" at index 35
            // becomes id 35, hi, IN, fl_in and Hindi, and "eo 001 Esperanto" gives fl_001.
            countrylst.add(new LanguagesModel(i, parts[0], parts[1], "fl_" + parts[1].toLowerCase(Locale.ROOT), parts[2]));
        }
    }

    /**
     * Opens the system chooser, titled "Share via", for a plain-text send with the given subject
     * and body.
     */
    public static void share(Context context, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * Puts the text on the clipboard under the given label, replacing the current clip, then shows
     * the toast "Text Copied".
     */
    public static void copyText(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        showToast(context, "Text Copied");
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns false when there is no active network, because getActiveNetworkInfo then returns
     * null, and also when one exists but is not connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
