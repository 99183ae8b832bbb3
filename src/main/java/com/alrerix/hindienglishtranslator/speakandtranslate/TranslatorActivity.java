/*
 * Runs the translation screen: two spinners pick the source and target languages, text comes from
 * the field, a speech recognizer or an in-screen key layout, and each translation is saved to a
 * database, added to the history list and spoken aloud. Language choices live in shared
 * preferences as paired from and to keys (country code, language code, flag, name, locale); the
 * spinner listeners write them, the swap button exchanges them, and getTranslation, mikeInput and
 * onGetTranslation read them at call time. A translate tap either calls getTranslation at once or,
 * every myvalue-th tap, shows an interstitial first and leaves the call to adClosed or AdFailed.
 * The isToFlag field, set by the mic buttons, reverses the direction for one mic result through
 * recognizer, request and stored row. History rows are drawn through setAdapter, and their share,
 * copy, speak and send buttons report back to onclick.
 */
package com.alrerix.hindienglishtranslator.speakandtranslate;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.mobileschool.englishtopashtodictionary.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Objects;

/**
 * Acts as listener for the translator result, the interstitial events, the history row buttons and
 * the to spinner, so each of those callbacks lands in a method of this class.
 */
public class TranslatorActivity extends AppCompatActivity implements Translator.TranslateListener, InterstitialAdListener, SelectLangInterface, AdapterView.OnItemSelectedListener {

    /**
     * Static, so the list outlives a single activity instance; onCreate replaces it with the
     * database rows, onGetTranslation appends to it, and history row positions index into it.
     */
    public static ArrayList<HistoryModel> mainlist = new ArrayList<>();
    private static final String SAVED_INSTANCE_URI = "uri";
    private static final String SAVED_INSTANCE_RESULT = "result";
    KeyboardView keyboardView;
    public RecyclerView mainlst_view;
    /**
     * Swap-button toggle between 0 and 1, flipped on each tap; it picks the angle the swap icon
     * turns to.
     */
    private int c = 0;
    int check = 0;
    private final int REQUEST_AUDIO_PERMISSION_RESULT = 1111;

    private ImageView btndelete;
    LottieAnimationView leftMike, rightMike;
    private Boolean flag = true;
    private Toolbar mtoolbar;
    private String input;//input text
    private String tcode;//to language code
    private String tlang;//to Language
    private String fcode;//from langage code
    private String flang;//from langage
    private Context mContext;
    private TextView clrRecent, toLanguage;
    private TextView txtFrom, txtTo;
    private String output = "";
    private EditText edInput, edoutput;
    private DatabaseHelper dbManager;
    private LinearLayout linearNoData;
    private MainlstAdapter mainlstAdapter;
    private MediaPlayer mMediaPlayer;
    private ImageView btnTransalate, btnCamera;
    ImageView imgSwap;
    /**
     * True while a right-mic result is handled: mikeInput, getTranslation and onGetTranslation
     * then read the from and to preference keys crosswise.
     */
    private Boolean isToFlag = false;
    private Boolean isReturnFromLeft = true;
    /**
     * Set by onActivityResult just before it clicks translate, so that click keeps isToFlag; the
     * click handler clears it again.
     */
    private Boolean isItMike = false;
    private String toLanguageName;
    private String fromLanguageName;
    private int toImgUri;
    private int fromImgUri;
    private String tolocale;
    private String fromlocal;
    private Uri imageUri;
    /**
     * Request code that onActivityResult matches to pick out speech recognizer results.
     */
    private static final int REQ_CODE_SPEECH_INPUT_FROM = 1;
    TextView cancel, yes, textView;
    Toolbar mToolbar;
    Dialog dialog;
    View view;
    /**
     * Number of translate taps per ad cycle, read from the "madcount" preference with a default of
     * 2; it is the divisor for adcounter.
     */
    long myvalue;
    private int dbflag = 0, counter = 0, fcounter = 0, addcounter = 0, intertialflag1 = 0, intertialflag2 = 0, var = 0;
    EditText input_text;
    protected GoogleAds mGoogleAds;
    private FrameLayout adsLayout;
    /**
     * Translate-tap counter that starts at 1 and is never reset; an interstitial is due whenever
     * it is a multiple of myvalue.
     */
    private long adcounter = 1L;
    /**
     * Set when an interstitial replaces the direct translation call; adClosed or AdFailed then run
     * getTranslation once and clear it, so other ad events start nothing.
     */
    private boolean mOpenActivity = false;
    private boolean isBreakAd = false;

    private static final int PHOTO_REQUEST = 13;
    private static final int REQUEST_WRITE_PERMISSION = 20;
    private static final int commingfromSelectLang = 25;
    private static final int commingfromKeyboard = 25;
    private String commingfrom = "";
    ImageView translate_button;
    /**
     * Spinner labels, filled in onCreate from Constant.countrylst, so a spinner position is also
     * an index into that list.
     */
    String[] languagesarray = new String[104];
    Spinner spinfrom, spinto;
    MyKeyboard myKeyboard;
    Keyboard keyboard;
    private TextToSpeech mTextToSpeech;
    String mynewLLocale;
    int mpos, posto;
    private String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    private ProgressDialog process_tts;
    /**
     * Set by each spinner listener just before savePref: 1 makes savePref write the to-keys, any
     * other value the from-keys.
     */
    private int passedArg;
    int adCheck;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translator);
        overridePendingTransition(0, 0);
        myvalue = SharedPref.getInstance(TranslatorActivity.this).getLongPref("madcount", 2);
        myKeyboard = new MyKeyboard(this);
        // Has to run before the rest of onCreate, because later steps use btndelete, imgSwap,
        // input_text and the keyboard view that it looks up.
        initializeViews();
        FrameLayout adContainerView = findViewById(R.id.adView);
        View separetor = findViewById(R.id.seprator);
        // With Constant.mbanner off, the banner container and its separator are removed from the
        // layout rather than left as empty space.
        if (Constant.mbanner) {
            new AdaptiveBanner(this, adContainerView, getString(R.string.admob_banner_id));
        } else {
            adContainerView.setVisibility(View.GONE);
            separetor.setVisibility(View.GONE);
        }

        mGoogleAds = new GoogleAds(this);
        mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
        mGoogleAds.setInterstitialAdListener(this);
        // Starting TTS here gives it time before the first speakData call; if it is still not
        // ready then, speakData initializes it and speaks from the callback.
        TextToSpeechHelper.getInstance().initialize(this);
        fcounter = 1;
        toolbarEnglishT();
        // Index i of languagesarray matches index i of Constant.countrylst, which both spinner
        // listeners rely on when they look up the picked position.
        for (int i = 0; i < Constant.countrylst.size(); i++) {
            languagesarray[i] = Constant.countrylst.get(i).getLanguage();
        }
        spinfrom = findViewById(R.id.spinnerfrom);
        spinto = findViewById(R.id.spinnerto);
        // Derives the locale preferences from whatever codes are stored, so they exist before the
        // first mic or translate use.
        iniatdefaultlangues();
        dbManager = new DatabaseHelper(this);
        // The database is opened before the history is read from it.
        dbManager.open();
        // The history is the stored translations, oldest first like the rows added later.
        mainlist = dbManager.getHistoryRecords();
        Collections.reverse(mainlist);
        setAdapter();
        permissionMethod();
        // From spinner: passedArg 2 routes savePref to the from-keys, the position is stored as
        // "pos" for the swap button, and the locales are rebuilt from the new codes.
        spinfrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                passedArg = 2;
                savePref(Constant.countrylst.get(position).getCountry_code(), Constant.countrylst.get(position).getLanguage_code(), Constant.countrylst.get(position).getFlag(), Constant.countrylst.get(position).getLanguage(), Constant.countrylst.get(position).getLanguage_code() + "-" + Constant.countrylst.get(position).getCountry_code());
                SharedPref.getInstance(TranslatorActivity.this).savePref("pos", position);
                iniatdefaultlangues();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // A second audio request next to permissionMethod; this one uses code 5, whose denial
        // onRequestPermissionsResult answers with a toast.
        if (ContextCompat.checkSelfPermission(TranslatorActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(TranslatorActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, 5);
        }
        CustomAdapter customAdapter = new CustomAdapter(TranslatorActivity.this, languagesarray);
        spinfrom.setAdapter(customAdapter);
        CustomAdapter customAdapter2 = new CustomAdapter(TranslatorActivity.this, languagesarray);
        spinto.setAdapter(customAdapter2);
        // The to spinner reports to this activity's onItemSelected, which writes the to-keys.
        spinto.setOnItemSelectedListener(TranslatorActivity.this);
        posto = SharedPref.getInstance(TranslatorActivity.this).getIntPref("posto", 0);
        mpos = SharedPref.getInstance(TranslatorActivity.this).getIntPref("pos", 0);

        // Fixed start positions for both spinners; once the selections take effect, the listeners
        // rewrite the from and to preferences from Constant.countrylst at those indexes.
        spinfrom.setSelection(19);
        spinto.setSelection(68);
        // One spinner dialog serves every translation: the direct translate path shows it and
        // onGetTranslation dismisses it.
        process_tts = new ProgressDialog(TranslatorActivity.this);
        process_tts.setMax(100);
        process_tts.setMessage("Translating....");
        process_tts.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        onButtonSwap();

    }

    /**
     * Stops the field from taking focus, so the system keyboard cannot open over it, and hides any
     * keyboard open for the given view's window; the in-screen key layout then becomes the only
     * input. input_text must already be looked up.
     */
    public void onEditDisable(Context context, View view) {
        InputMethodManager imm1 = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        input_text.setFocusableInTouchMode(false);
        input_text.setFocusable(false);
        input_text.setLongClickable(false);
        imm1.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Undoes onEditDisable and lets the system keyboard open whenever the field gains focus.
     */
    public void onEditEnable() {
        input_text.setShowSoftInputOnFocus(true);
        input_text.setTextIsSelectable(false);
        input_text.setFocusable(true);
        input_text.setFocusableInTouchMode(true);
        input_text.setClickable(true);
        input_text.setLongClickable(true);
    }

    /**
     * Needs initializeViews to have run first, since it attaches to imgSwap.
     */
    public void onButtonSwap() {
        imgSwap.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Both branches end with the to spinner on the stored "pos" and the from spinner
                // on the stored "posto"; c only decides whether the icon turns to 360 or back to 0
                // degrees.
                if (c == 0) {
                    mpos = SharedPref.getInstance(TranslatorActivity.this).getIntPref("pos", 0);
                    posto = SharedPref.getInstance(TranslatorActivity.this).getIntPref("posto", 0);
                    imgSwap.animate().rotation(360);
                    spinto.setSelection(mpos);
                    spinfrom.setSelection(posto);
                    c = 1;
                } else {
                    posto = SharedPref.getInstance(TranslatorActivity.this).getIntPref("pos", 0);
                    mpos = SharedPref.getInstance(TranslatorActivity.this).getIntPref("posto", 0);
                    c = 0;
                    imgSwap.animate().rotation(0);
                    spinto.setSelection(posto);
                    spinfrom.setSelection(mpos);


                }
                // All ten stored values are read before any is written back crosswise, so no key
                // is overwritten before its partner has read it; with the defaults,
                // fromlangcodekey "en" and tolangcodekey "ps" end up as "ps" and "en".
                String tlanglocale = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlocalekey", "en");
                String flanglocale = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolocalekey", "ps");
                String tocountrycode = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tocountrycode", "AF");
                String fromcountrycode = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromcountrycode", "US");
                String tolangcode = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolangcodekey", "ps");
                String fromlangcode = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlangcodekey", "en");
                String flagto = SharedPref.getInstance(TranslatorActivity.this).getStringPref("toimgkey", "fl_af");
                String flagfrom = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromimgkey", "fl_us");
                String tolangname = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolangnamekey", "Pashto");
                String fromlangname = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlangnamekey", "English");

                SharedPref.getInstance(TranslatorActivity.this).savePref("fromlocalekey", flanglocale);
                SharedPref.getInstance(TranslatorActivity.this).savePref("tolocalekey", tlanglocale);
                SharedPref.getInstance(TranslatorActivity.this).savePref("tocountrycode", fromcountrycode);
                SharedPref.getInstance(TranslatorActivity.this).savePref("fromcountrycode", tocountrycode);
                SharedPref.getInstance(TranslatorActivity.this).savePref("tolangcodekey", fromlangcode);
                SharedPref.getInstance(TranslatorActivity.this).savePref("fromlangcodekey", tolangcode);
                SharedPref.getInstance(TranslatorActivity.this).savePref("toimgkey", flagfrom);
                SharedPref.getInstance(TranslatorActivity.this).savePref("fromimgkey", flagto);
                SharedPref.getInstance(TranslatorActivity.this).savePref("tolangnamekey", fromlangname);
                SharedPref.getInstance(TranslatorActivity.this).savePref("fromlangnamekey", tolangname);
                // From spinner position 3 is the case that uses the in-screen key layout; the
                // system keyboard is disabled or enabled to match, and the layout is reloaded but
                // kept hidden until the field is tapped.
                if (spinfrom.getSelectedItemPosition() == 3) {
                    onEditDisable(TranslatorActivity.this, view);
                    myKeyboard.onCreateInputView();
                    keyboardView.setVisibility(View.GONE);
                } else {
                    onEditEnable();
                    myKeyboard.onCreateInputView();
                    keyboardView.setVisibility(View.GONE);
                }

            }
        });
    }

    //init layout
    private void initializeViews() {
        btndelete = findViewById(R.id.del);
        leftMike = findViewById(R.id.lootieMic1);
        rightMike = findViewById(R.id.lootieMic2);
        mToolbar = findViewById(R.id.toolBar);
        translate_button = findViewById(R.id.translate_button);
        input_text = findViewById(R.id.input_text);
        imgSwap = findViewById(R.id.swape);
        mainlst_view = findViewById(R.id.myrecycler);
        keyboardView = findViewById(R.id.keyboardview);
        // The left mic listens in the from language and the right mic in the to language; the flag
        // set here is read by mikeInput and, for the right mic, lasts through the translation.
        leftMike.setOnClickListener((view) -> {
            isToFlag = false;
            mikeInput();
        });
        rightMike.setOnClickListener((view) -> {
            isToFlag = true;
            mikeInput();
        });

        btndelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The confirm dialog only opens when there is history; "yes" empties the database
                // table and the list, then setAdapter refreshes the empty list and hides the
                // button.
                if (mainlist.size() > 0) {
                    dialog = new Dialog(TranslatorActivity.this);
                    dialog.setContentView(R.layout.custom_dialog);
                    dialog.setTitle("Clear Data");
                    cancel = dialog.findViewById(R.id.cancel);
                    yes = dialog.findViewById(R.id.yes);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dbManager.deleteRescentAll();
                            mainlist.clear();
                            setAdapter();
                            dialog.dismiss();
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                } else {
                    Toast.makeText(TranslatorActivity.this, "No Record Found", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Tapping the field picks the keyboard: with from spinner position 3 the in-screen layout
        // is loaded and shown, otherwise the system keyboard is used and the layout hidden.
        input_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (spinfrom.getSelectedItemPosition() == 3) {
                    onEditDisable(TranslatorActivity.this, view);
                    myKeyboard.onCreateInputView();
                    keyboardView.setVisibility(View.VISIBLE);

                } else {
                    onEditEnable();
                    keyboardView.setVisibility(View.GONE);
                    input_text.setLongClickable(true);
                }
            }
        });
        translate_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only a tap that carries a mic result keeps the mic's direction.
                if (!isItMike) {
                    isToFlag = false;
                }
                isItMike = false;
                // Empty text stops here with a toast, before any counter moves.
                if (input_text.getText().toString().equals("")) {
                    Toast.makeText(TranslatorActivity.this, "Please Enter Text", Toast.LENGTH_SHORT).show();
                } else {
                    input = input_text.getText().toString();
                    addcounter = addcounter + 1;
                    // Ad cadence, e.g. with myvalue 2: adcounter 1 gives 1 % 2 = 1 and translates
                    // at once; the next tap has adcounter 2, 2 % 2 = 0, so the ad shows and
                    // adClosed or AdFailed translate later; the tap after that translates directly
                    // again.
                    if (adcounter % myvalue == 0) {
                        addcounter = 0;
                        mOpenActivity = true;
                        // show interstitial ad
                        mGoogleAds.showInterstitialAds(false);
                    }else {
                        // The dialog is up before the request starts and comes down in
                        // onGetTranslation.
                        process_tts.show();
                        getTranslation();
                    }
                    // Incremented after the check, so the first tap is tested with adcounter 1.
                    adcounter++;
                }
            }
        });

    }

    //get translation from Api
    private void getTranslation() {
        // The right mic sets isToFlag, which reverses direction for its result: the stored
        // to-language becomes the source and the from-language the target. Codes come from prefs
        // at call time, so they follow the latest spinner and swap state.
        if (isToFlag) {
            fcode = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolangcodekey", "ps");
            tcode = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlangcodekey", "en");
        } else {
            tcode = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolangcodekey", "ps");
            fcode = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlangcodekey", "en");
        }

        // Text and codes are handed over before execute(""), and the result comes back through
        // onGetTranslation because this activity is passed as the listener.
        Translator translator = new Translator(TranslatorActivity.this, TranslatorActivity.this);
        translator.getTranslation(input_text.getText().toString(), fcode, tcode);
        translator.execute("");
    }

    /**
     * A new adapter is built on every call, so changes to mainlist show only after this runs;
     * an emptied list tells the old adapter, so its rows leave the screen.
     * INVISIBLE rather than GONE keeps the delete button's space in the layout.
     */
    private void setAdapter() {
        if (mainlist.size() > 0) {
            btndelete.setVisibility(View.VISIBLE);
            mainlst_view.setLayoutManager(new LinearLayoutManager(this));
            mainlstAdapter = new MainlstAdapter(mainlist, TranslatorActivity.this, 0);
            mainlst_view.setAdapter(mainlstAdapter);
            mainlstAdapter.setClickListener(this);
        } else {
            btndelete.setVisibility(View.INVISIBLE);
            if (mainlstAdapter != null) {
                mainlstAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Handles the buttons of one history row: position indexes mainlist and fromWhere names the
     * action; an unknown action does nothing.
     */
    @Override
    public void onclick(View view, int position, String fromWhere, int flag) {
        dbflag = position;
        switch (fromWhere) {
            case "share":
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, "Translator Text");
                i.putExtra(Intent.EXTRA_TEXT, mainlist.get(position).getTranslatedResult());
                startActivity(Intent.createChooser(i, "Share Text"));

                break;
            // Speaks with the to-locale stored in the row, so an old row uses the language it was
            // translated into, not the current spinner choice.
            case "speaker":
                intertialflag2 = intertialflag2 + 1;
                if (mainlist.size() > 0) {
                    String langLocaleTo = mainlist.get(position).getLangLocaleTo();
                    Locale mylocale = Locale.forLanguageTag(langLocaleTo);
                    speakData(mylocale, mainlist.get(position).getTranslatedResult());
                }

                break;
            case "copy":
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", mainlist.get(position).getTranslatedResult());
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(TranslatorActivity.this, "Text Copied !!!", Toast.LENGTH_SHORT).show();
                }
                break;

            // Targets one fixed messaging package; if that app is missing, startActivity throws
            // and a toast asks for it.
            case "massanger":
                Intent messengerIntent = new Intent();
                messengerIntent.setAction(Intent.ACTION_SEND);
                messengerIntent.putExtra(Intent.EXTRA_TEXT, mainlist.get(position).getTranslatedResult());
                messengerIntent.setType("text/plain");
                messengerIntent.setPackage("com.facebook.orca");
                try {
                    startActivity(messengerIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(TranslatorActivity.this, "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
                }
                break;
            // Same pattern with another fixed package, except a missing app opens its store page
            // instead of a toast.
            case "whatsapp":
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.setPackage("com.whatsapp");
                sendIntent.putExtra(Intent.EXTRA_TEXT, mainlist.get(position).getTranslatedResult());
                try {
                    startActivity(sendIntent);
                } catch (ActivityNotFoundException ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.whatsapp")));
                }
                break;
            // Opens an SMS composer with the translation as the body; below API 26 the legacy MIME
            // type is also set.
            case "message":
                String body = mainlist.get(position).getTranslatedResult();
                Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
                smsIntent.putExtra("sms_body", body);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    smsIntent.setType("vnd.android-dir/mms-sms");
                }
                startActivity(smsIntent);
                break;
        }
    }


    public void toolbarArabicT() {
        mToolbar.setTitle("مترجم عربي انجليزي");
    }

    public void toolbarEnglishT() {
        mToolbar.setTitle("English Pashto Translator");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the code-5 request made in onCreate reaches this toast; the request with
        // REQUEST_AUDIO_PERMISSION_RESULT goes straight to super.
        if (requestCode == 5) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {
                Toast.makeText(TranslatorActivity.this, "Please Allow Audio permission to play audio ", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * To spinner: passedArg 1 routes savePref to the to-keys, the position is stored as "posto"
     * for the swap button, then the locales are rebuilt.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        passedArg = 1;
        savePref(Constant.countrylst.get(position).getCountry_code(), Constant.countrylst.get(position).getLanguage_code(), Constant.countrylst.get(position).getFlag(), Constant.countrylst.get(position).getLanguage(), Constant.countrylst.get(position).getLanguage_code() + "-" + Constant.countrylst.get(position).getCountry_code());
        SharedPref.getInstance(TranslatorActivity.this).savePref("posto", position);
        iniatdefaultlangues();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onSeletecLanguage(View v, int mpos, String langcode, String fromWhere) {

    }

    /**
     * Rebuilds both locale preferences from the stored country and language codes.
     */
    private void iniatdefaultlangues() {
        String tocountrycode = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tocountrycode", "AF");
        String fromcountrycode = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromcountrycode", "US");
        String tolangcode = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolangcodekey", "ps");
        String fromlangcode = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlangcodekey", "en");
        iniatlocale(tocountrycode, fromcountrycode, tolangcode, fromlangcode);
    }

    /**
     * A locale tag is the language code, a hyphen and the country code, e.g. "ps" and "AF" give
     * "ps-AF", "en" and "US" give "en-US"; savePref stores the same form, so both writers agree.
     */
    private void iniatlocale(String tocountrycode, String fromcountrycode, String tolangcode, String fromlangcode) {
        tolocale = tolangcode + "-" + tocountrycode;
        fromlocal = fromlangcode + "-" + fromcountrycode;
        SharedPref.getInstance(TranslatorActivity.this).savePref("tolocalekey", tolocale);
        SharedPref.getInstance(TranslatorActivity.this).savePref("fromlocalekey", fromlocal);
    }


    /**
     * From API 23 on, asks for RECORD_AUDIO with REQUEST_AUDIO_PERMISSION_RESULT when it is
     * missing, after a toast if the system says a rationale should be shown.
     */
    private void permissionMethod() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(TranslatorActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(TranslatorActivity.this, Manifest.permission.RECORD_AUDIO)) {
                    Toast.makeText(TranslatorActivity.this, "App required access to audio", Toast.LENGTH_SHORT).show();
                }
                ActivityCompat.requestPermissions(TranslatorActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_AUDIO_PERMISSION_RESULT);
            }
        }
    }

    public void mikeInput() {

        // The left mic takes fromlocalekey as the spoken language; the right mic swaps the pair,
        // so with "en" and "ps" stored it listens for "ps".
        if (isToFlag) {
            tolocale = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlocalekey", "en");
            fromlocal = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolocalekey", "ps");
        } else {
            fromlocal = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlocalekey", "en");
            tolocale = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolocalekey", "ps");
        }
        // The recognizer only starts when the two locales differ; its result returns to
        // onActivityResult under REQ_CODE_SPEECH_INPUT_FROM.
        if (!fromlocal.equals(tolocale)) {
            Intent intent1 = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent1.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent1.putExtra(RecognizerIntent.EXTRA_LANGUAGE, fromlocal);
            intent1.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi Speak something");
            try {
                startActivityForResult(intent1, REQ_CODE_SPEECH_INPUT_FROM);
            } catch (ActivityNotFoundException a) {
                Toast.makeText(TranslatorActivity.this, "Sorry your device not supported", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(TranslatorActivity.this, "please select other language", Toast.LENGTH_LONG).show();


        }
    }

    /**
     * Writes one language's five values under either the to-keys or the from-keys as chosen by
     * passedArg, which the caller must set first.
     */
    public void savePref(String countrycode, String lagcode, String flagname, String langname, String locale) {
        if (passedArg == 1) {
            SharedPref.getInstance(TranslatorActivity.this).savePref("tocountrycode", countrycode);
            SharedPref.getInstance(TranslatorActivity.this).savePref("tolangcodekey", lagcode);
            SharedPref.getInstance(TranslatorActivity.this).savePref("toimgkey", flagname);
            SharedPref.getInstance(TranslatorActivity.this).savePref("tolangnamekey", langname);
            SharedPref.getInstance(TranslatorActivity.this).savePref("tolocalekey", locale);
        } else {
            SharedPref.getInstance(TranslatorActivity.this).savePref("fromcountrycode", countrycode);
            SharedPref.getInstance(TranslatorActivity.this).savePref("fromlangcodekey", lagcode);
            SharedPref.getInstance(TranslatorActivity.this).savePref("fromimgkey", flagname);
            SharedPref.getInstance(TranslatorActivity.this).savePref("fromlangnamekey", langname);
            SharedPref.getInstance(TranslatorActivity.this).savePref("fromlocalekey", locale);
        }
    }

    @Override
    public void adLoaded() {

    }

    @Override
    public void adClosed() {
        // Runs the translation the ad held back, and does nothing when no translation is pending.
        if (mOpenActivity) {


            getTranslation();
            mOpenActivity = false;
        }
    }

    @Override
    public void AdFailed() {
        // A failed ad still lets the pending translation go through, so the tap is not lost.
        if (mOpenActivity) {

            getTranslation();
            mOpenActivity = false;

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads the next interstitial whenever the screen resumes without one ready, so the next
        // ad turn has one to show.
        if (mGoogleAds != null && !mGoogleAds.isInterstitialAdLoaded()) {
            mGoogleAds.callInterstitialAds(false);
        }

    }

    //event to get text translated from API
    @Override
    public void onGetTranslation(String output) {
        try {
            // An empty or null result is treated as no connection: a toast, the dialog dismissed,
            // nothing saved.
            if (TextUtils.isEmpty(output)) {
                Toast.makeText(TranslatorActivity.this, "No Internet", Toast.LENGTH_SHORT).show();
                process_tts.dismiss();
            } else {

                Log.i("Translation", output);

                this.output = output;
                String fromLangCode, toLangCode, fromLangName, toLangName, fromFlag, toFlag, fromCountryCode, toCountryCode;
                // Names, codes and flags are read crosswise when isToFlag is set, so a right-mic
                // row records the to-language as its source; isToFlag is read at callback time, so
                // it has to keep the value used for the request.
                if (isToFlag) {
                    toCountryCode = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromcountrycode", "US");
                    fromCountryCode = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tocountrycode", "AF");
                    toLangCode = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlangcodekey", "en");
                    fromLangCode = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolangcodekey", "ps");
                    toFlag = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromimgkey", "fl_gb");
                    fromFlag = SharedPref.getInstance(TranslatorActivity.this).getStringPref("toimgkey", "fl_af");
                    fromLangName = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolangnamekey", "Pashto");
                    toLangName = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlangnamekey", "English");
                } else {
                    toCountryCode = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tocountrycode", "AF");
                    fromCountryCode = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromcountrycode", "US");
                    toLangCode = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolangcodekey", "ps");
                    fromLangCode = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlangcodekey", "en");
                    toFlag = SharedPref.getInstance(TranslatorActivity.this).getStringPref("toimgkey", "fl_af");
                    fromFlag = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromimgkey", "fl_gb");
                    toLangName = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolangnamekey", "Pashto");
                    fromLangName = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlangnamekey", "English");
                }
                if (isToFlag) {

                    tolocale = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlocalekey", "en");
                    fromlocal = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolocalekey", "ps");

                } else {
                    fromlocal = SharedPref.getInstance(TranslatorActivity.this).getStringPref("fromlocalekey", "en");
                    tolocale = SharedPref.getInstance(TranslatorActivity.this).getStringPref("tolocalekey", "ps");

                }
                // The saved row and the HistoryModel added below carry the same ten values; input
                // is the text taken at tap time, not the field's current text.
                ContentValues values = new ContentValues();
                values.put(DatabaseHelper.INPUT_SENTENCE, input);
                values.put(DatabaseHelper.TRANSALATION, this.output);
                values.put(DatabaseHelper.LANGUAGENAMEFROM, fromLangName);
                values.put(DatabaseHelper.LANGUAGE_NAME_TO, toLangName);
                values.put(DatabaseHelper.FROMLANGUAGELOCALE, fromlocal);
                values.put(DatabaseHelper.TOLANGUAGELOCALE, tolocale);
                values.put(DatabaseHelper.FROMLANGUAGECODE, fromLangCode);
                values.put(DatabaseHelper.TOLANGUAGECODE, toLangCode);
                values.put(DatabaseHelper.FLAG_NAME_FROM, fromFlag);

                values.put(DatabaseHelper.FLAG_NAME_TO, toFlag);

                dbManager.insert(DatabaseHelper.TBL_TRANSLATION, null, values);
                process_tts.dismiss();
                HistoryModel historyModel = new HistoryModel(input, this.output, fromLangName, toLangName, fromlocal, tolocale, fromLangCode, toLangCode, fromFlag, toFlag);
                mainlist.add(historyModel);
                // Rebuilding the adapter is what makes the new row appear.
                setAdapter();
                // The spoken locale is the target language code plus the to-country code, e.g.
                // "ps" and "AF" give "ps-AF".
                mynewLLocale = toLangCode + "-" + toCountryCode;

                Locale myLocale = Locale.forLanguageTag(mynewLLocale);
                speakData(myLocale, this.output);

            }

        } catch (IllegalArgumentException e) {
            // Only IllegalArgumentException is caught; it is printed and the rest of the handler
            // is skipped.
            e.printStackTrace();
        }
    }

    /**
     * Starts the shared TTS engine and, once it is ready, calls speakData again, which now finds
     * it initialized and speaks; a null sentence only initializes. Initialization errors are
     * ignored, and an exception from the call shows as a toast.
     */
    private void initializeTts(final Locale locale, final String SpeakingSentence) {
        try {
            TextToSpeechHelper.getInstance().initializeTts(new TextToSpeechHelper.iTtsListener() {
                @Override
                public void onInitialized() {
                    if (SpeakingSentence != null) {
                        speakData(locale, SpeakingSentence);
                    }
                }

                @Override
                public void onInitializationError() {
                }
            });
        } catch (Exception e) {
            Toast.makeText(TranslatorActivity.this, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    private void speakData(Locale locale, String sentence) {
        // Any speech in progress is stopped first, so a new request cuts off the old one.
        TextToSpeechHelper.getInstance().stopSpeech();
        if (!TextToSpeechHelper.getInstance().isTtsInitialized()) {
            try {
                initializeTts(locale, sentence);
            } catch (Exception e) {
                Log.i("error : ", e.toString());

            }
        } else {
            // The locale is set on every call because each row or translation may use a different
            // language.
            TextToSpeechHelper.getInstance().setLocale(locale, true, false);
            TextToSpeechHelper.getInstance().setSpeechSpeed(1);
            TextToSpeechHelper.getInstance().speakData(sentence);

        }
    }

    //speech recognizer result: put the spoken text into the input and translate it
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first entry of EXTRA_RESULTS is taken as the spoken text; the cursor moves to its
        // end and translate is clicked in code, with isItMike set so the click keeps the mic's
        // direction.
        if (requestCode == REQ_CODE_SPEECH_INPUT_FROM && resultCode == RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            input_text.setText(result.get(0));
            input_text.setSelection(input_text.length());
            isItMike = true;
            translate_button.performClick();
        }
    }

    /**
     * Drives the in-screen key layout from inside this activity: it is created with new in
     * onCreate rather than run as a system input service, and it works on the activity's
     * keyboardView and input_text directly.
     */
    public class MyKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

        Context ctx;

        public MyKeyboard(Context ctx) {
            this.ctx = ctx;
        }

        /**
         * Loads the main key layout into the activity's keyboard view and makes this object its
         * key listener; callers ignore the returned view.
         */
        @Override
        public View onCreateInputView() {
            keyboard = new Keyboard(TranslatorActivity.this, R.xml.keyboard);
            keyboardView.setKeyboard(keyboard);
            keyboardView.setOnKeyboardActionListener(this);
            return keyboardView;
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {

            // For the codes inserted below, this cast yields the character itself.
            char code = (char) primaryCode;

            Editable editable = input_text.getText();
            int start = input_text.getSelectionStart();
            // KEYCODE_DELETE deletes the character before the cursor and does nothing at
            // position 0. Every character code (32 and up) is inserted at the cursor; the command
            // codes below it and -1234 are only acted on by the switch below.
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (editable != null && start > 0)
                    editable.delete(start - 1, start);
            } else if (primaryCode >= 32) {

                Objects.requireNonNull(editable).insert(start, Character.toString(code));
            }
            // Command codes: -1234 and 6 switch to the two number layouts, 16 returns to the main
            // layout, 10 clicks translate, and 26 appends a newline at the end of the text rather
            // than at the cursor; all of them are below 32, so none is also inserted.
            switch (primaryCode) {

                case -1234:
                    keyboard = new Keyboard(TranslatorActivity.this, R.xml.english_number);
                    keyboardView.setKeyboard(keyboard);
                    keyboardView.setOnKeyboardActionListener(this);
                    break;
                case 6:
                    keyboard = new Keyboard(TranslatorActivity.this, R.xml.arabic_numbers);
                    keyboardView.setKeyboard(keyboard);
                    keyboardView.setOnKeyboardActionListener(this);
                    break;
                case 10:
                    translate_button.performClick();
                    break;
                case 16:
                    keyboard = new Keyboard(TranslatorActivity.this, R.xml.keyboard);
                    keyboardView.setKeyboard(keyboard);
                    keyboardView.setOnKeyboardActionListener(this);
                    break;
                case 26:
                    editable.append("\n");
                    break;

            }
        }

        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onText(CharSequence text) {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {

        }
    }

}
