/*
 * Runs a two-way English and Pashto dictionary screen. Text in input_text drives a live database
 * search shown in myrecycler, and when the box is empty one of two preset word lists from Constant
 * is shown instead (myrecycler1 for the English side, myrecycler2 for the other side). The swap
 * button and the two mic buttons write the shared direction state (isArabic, check, fromLang,
 * toLang, flag and the flag drawables), and that state decides which recognizer language is
 * launched and which query onTextChanged runs. A speech result comes back through onActivityResult
 * into input_text, which starts the search again. Every word tap goes through one shared counter
 * that either opens DictionaryDetailsActivity at once or first shows an interstitial, and adClosed
 * or AdFailed then opens it.
 */
package com.alrerix.hindienglishtranslator.speakandtranslate;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.mobileschool.englishtopashtodictionary.R;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ChatActivity extends AppCompatActivity implements ItemClickListner, InterstitialAdListener, TextWatcher, ItemClick, ItemClick1 {
  ChatAdapter chatAdapter;
  public static ArrayList<ModelClass> chat_arrayList = new ArrayList<>();
  RecyclerView myrecycler;
  /**
   * Current search results, shared across instances because it is static. Each text change
   * replaces it with a fresh list from DBManager, and onClick indexes into it by adapter position.
   */
  public static ArrayList<NameModel> arrayListDictionary = new ArrayList<>();

  DatabaseHelper databaseHelper;


  private DictionaryAdapter dictionaryAdapter;
  private DictionaryAdapter1 dictionaryAdapter1;

  Toolbar mToolbar;

  /**
   * Interstitial frequency, read in onCreate from the "madcount" preference with a default of 2.
   * The tap handlers compute addcounter % myvalue, so it must not be 0.
   */
  long myvalue;

  /**
   * Starts at 1 and goes up after every word tap in any of the three lists. With myvalue 2: tap 1
   * gives 1 % 2 = 1 and opens details directly, tap 2 gives 2 % 2 = 0 and shows an ad first, tap 3
   * opens directly again.
   */
  private long addcounter = 1;
  View view;
  NameModel nameModel;
  String eng_word_click;
  String arabic_meaning_click;
  /**
   * 0 while English is on the left and the English preset list is shown, 1 after a swap. It picks
   * the database query, the recognizer language and which preset list is visible.
   */
  int isArabic = 0;
  int click = 0;

  private DictionaryAdapter3 dictionaryAdapter3;
  RecyclerView myrecycler1;
  RecyclerView myrecycler2;

  LottieAnimationView mic_left, mic_right;
  ImageView translate_button, swape;
  TextView lang_left, lang_right;
  EditText input_text;
  KeyboardView keyboardView;
  Keyboard keyboard;


  // variable used in speaking
  final int REQ_CODE_SPEECH_INPUT = 100;
  /**
   * Either "en" or "ps". The mic taps set it from the label text, and TTS() reads it to choose the
   * speech locale.
   */
  String flag = "en";
  /**
   * Drawable ids for the source and target flags, rewritten together with fromLang and toLang by
   * the swap and mic handlers.
   */
  int input_flag = R.drawable.fl_en;
  int translated_flag = R.drawable.fl_af;
  /**
   * 1 after a left mic tap, 2 after a right mic tap.
   */
  int FLAG_MIC = 0;

  // TEXT TO SPEECH
  MediaPlayer mMediaPlayer;
  TextToSpeech textToSpeech;

  /**
   * Set just before an interstitial is shown, so adClosed or AdFailed know a detail screen is
   * waiting. They clear it again so the screen opens only once per tap.
   */
  boolean mOpenActivity = false;
  // AdMob
  protected GoogleAds mGoogleAds;
  FrameLayout mAdView;

  /**
   * Request code passed through PermissionHelper by permissionMethod. It is separate from code 5,
   * which onCreate uses in its own request.
   */
  private final int REQUEST_AUDIO_PERMISSION_RESULT = 1111;
  ProgressDialog progressdialog;
  Repository repository = new Repository();
  /**
   * Moves in step with isArabic. Both become 1 on a swap from English and both return to 0 on the
   * next swap.
   */
  int check = 0;
  int wordNno;
  /**
   * Start as "en" to "hi"; the swap and mic handlers rewrite them to an "en" and "ps" pair.
   */
  String fromLang = "en", toLang = "hi";


  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_chat);
    // Passing 0, 0 turns off the enter transition animation.
    overridePendingTransition(0, 0);

    myvalue = SharedPref.getInstance(this).getLongPref("madcount", 2);
    permissionMethod();

    FrameLayout mAdViewTop = findViewById(R.id.adView);
    View seprator = findViewById(R.id.seprator);


    // Constant.mbanner turns the top banner on or off. When it is off, the frame and the separator
    // are both hidden so no empty strip is left.
    if (Constant.mbanner) {
      new AdaptiveBanner(this, mAdViewTop, getString(R.string.admob_banner_id));
    } else {
      mAdViewTop.setVisibility(View.GONE);
      seprator.setVisibility(View.GONE);
    }

    // The interstitial is loaded here so it may already be ready by the first tap that qualifies
    // for an ad. This activity receives the adLoaded, adClosed and AdFailed callbacks.
    mGoogleAds = new GoogleAds(this);
    mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
    mGoogleAds.setInterstitialAdListener(this);


    // This direct request uses code 5, the only code that onRequestPermissionsResult checks.
    if (ContextCompat.checkSelfPermission(ChatActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 5);
    }


    mToolbar = findViewById(R.id.toolBar);

    nameModel= new NameModel();
    lang_left             = findViewById(R.id.lang_left);
    lang_right            = findViewById(R.id.lang_right);
    mic_left              = findViewById(R.id.lootieMic1);
    mic_right             = findViewById(R.id.lootieMic2);
    translate_button      = findViewById(R.id.translate_button);
    input_text            = findViewById(R.id.input_text);
    swape                 = findViewById(R.id.swape);
    myrecycler            = findViewById(R.id.myrecycler);
    myrecycler1           = findViewById(R.id.myrecycler1);
    myrecycler2           = findViewById(R.id.myrecycler2);



    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ChatActivity.this);
    myrecycler.setLayoutManager(linearLayoutManager);
    LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(ChatActivity.this);
    myrecycler1.setLayoutManager(linearLayoutManager1);
    LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(ChatActivity.this);
    myrecycler2.setLayoutManager(linearLayoutManager2);


    keyboardView          = findViewById(R.id.keyboardview);

    // The activity is its own TextWatcher, so every change to input_text runs the search,
    // including setText calls from speech results, swaps and the clear button.
    input_text.addTextChangedListener(this);


    progressdialog = new ProgressDialog(ChatActivity.this);
    progressdialog.setMax(100);
    progressdialog.setMessage("Translating....");
    progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

    // Adapter Initilization

    dictionaryAdapter1 = new DictionaryAdapter1(this, Constant.arrayListDictionary1);
    myrecycler1.setAdapter(dictionaryAdapter1);
    dictionaryAdapter1.setClickListener(this);

    dictionaryAdapter3 = new DictionaryAdapter3(this, Constant.arrayListDictionary3);

    myrecycler2.setAdapter(dictionaryAdapter3);
    dictionaryAdapter3.setClickListener(this);

    // isArabic is always 0 here on a fresh instance, so the English list and title are the ones
    // chosen below.
    onButtonSwap();
    // These two must run after the findViewById calls above, because they attach listeners to
    // swape, mic_left, mic_right and translate_button.
    speachInput();
    if (isArabic == 0) {

      myrecycler1.setVisibility(View.VISIBLE);
      myrecycler2.setVisibility(View.GONE);
    } else {
      myrecycler1.setVisibility(View.GONE);
      myrecycler2.setVisibility(View.VISIBLE);
    }

    if (isArabic == 0) {
      toolbarEnglishD();
    } else {
      toolbarPashtoD();
    }
  }

  /**
   * Makes input_text unfocusable and hides the soft keyboard using the window token of the view
   * passed in. onEditEnable restores focus and long-click.
   */
  public void onEditDisable(Context context, View view) {

    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
    input_text.setFocusableInTouchMode(false);
    input_text.setFocusable(false);
    input_text.setLongClickable(false);
    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  /**
   * Turns focus, touch focus, click and long-click back on for input_text and lets the soft
   * keyboard show on focus. The swap back to English calls it.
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
   * Attaches the swap handler. Each tap exchanges the two label texts, hides and clears the
   * search, and then flips the direction. From a fresh state (check 0, isArabic 0) the first tap
   * sets the direction to "ps" to "en" and both fields to 1; the next tap takes the else branch
   * and resets both to 0.
   */
  public void onButtonSwap() {

    swape.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String l = lang_left.getText().toString();
        String r = lang_right.getText().toString();

        lang_left.setText(r);
        lang_right.setText(l);
        myrecycler.setVisibility(View.GONE);
        // Clearing the text fires onTextChanged with an empty string, which hides the search list
        // and the clear button before the branch below sets visibility again.
        input_text.setText("");
        // The flip to Pashto happens only when both fields are 0. Any other combination falls into
        // the else branch and resets both to 0.
        if (check == 0 && isArabic == 0) {
          fromLang = "ps";
          toLang = "en";
          toolbarPashtoD();
          input_flag = R.drawable.fl_af;
          translated_flag = R.drawable.fl_en;
          input_text.setHint("\u06cc\u0648 \u0685\u0647 \u0648\u0644\u06cc\u06a9\u0626 ...");
          myrecycler1.setVisibility(View.GONE);
          myrecycler2.setVisibility(View.VISIBLE);
          // The custom keyboard view is hidden on the Pashto side and is not shown again here.
          keyboardView.setVisibility(View.GONE);
          check = check + 1;
          isArabic = isArabic + 1;

        } else {

          fromLang = "en";
          toLang = "ps";
          input_flag = R.drawable.fl_en;
          translated_flag = R.drawable.fl_af;
          onEditEnable();
          toolbarEnglishD();
          input_text.setText("");
          // Gravity is set back to left-aligned for English input.
          input_text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
          input_text.setHint("Write Something...");
          myrecycler1.setVisibility(View.VISIBLE);
          myrecycler2.setVisibility(View.GONE);
          check = 0;
          isArabic = 0;
        }
      }
    });
  }

  /**
   * Attaches the two mic handlers and the clear handler. Each mic reads its own label to set flag
   * and the direction, and then launches a recognizer whose language comes from isArabic rather
   * than from the label.
   */
  public void speachInput() {

    mic_left.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        FLAG_MIC = 1;
        // This is an exact, case-sensitive match on "English". Any other label text is treated as
        // Pashto.
        if (lang_left.getText().toString().equals("English")) {
          flag = "en";
        } else {
          flag = "ps";
        }
        if (lang_left.getText().toString().equals("English")) {
          fromLang = "en";
          toLang = "ps";
          input_flag = R.drawable.fl_en;
          translated_flag = R.drawable.fl_af;
        } else {
          fromLang = "ps";
          toLang = "en";
          input_flag = R.drawable.fl_af;
          translated_flag = R.drawable.fl_en;
        }
        speach();
      }
    });

    // This button only empties the box; onTextChanged then hides the button and the search list
    // again.
    translate_button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        input_text.setText("");
      }
    });
    mic_right.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        FLAG_MIC = 2;
        // The right label is matched against "PASHTO" exactly. Any other text is treated as
        // English.
        if (lang_right.getText().toString().equals("PASHTO")) {
          flag = "ps";
        } else {
          flag = "en";
        }
        if (lang_right.getText().toString().equals("PASHTO")) {
          fromLang = "ps";
          toLang = "en";
          input_flag = R.drawable.fl_af;
          translated_flag = R.drawable.fl_en;
        } else {
          fromLang = "en";
          toLang = "ps";
          input_flag = R.drawable.fl_en;
          translated_flag = R.drawable.fl_af;
        }
        speachRight();
      }
    });
  }

  /**
   * Recognizer language is the opposite of speach(). It is Pashto while isArabic is 0 and US
   * English after a swap, matching the right-hand label.
   */
  public void speachRight() {
    Intent intent;
    if (isArabic != 0) {

      intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

      intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
      intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
      intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi Speak something");
      try {
        // The result arrives in onActivityResult under REQ_CODE_SPEECH_INPUT. A device with no
        // recognizer activity throws ActivityNotFoundException, which is shown as a toast.
        startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
      } catch (ActivityNotFoundException a) {
        Toast.makeText(
                ChatActivity.this,
                "Sorry your device not supported",
                Toast.LENGTH_SHORT).show();
      }
    } else {
      intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

      intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
      intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ps_AF");
      intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi Speak something");
      try {
        startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
      } catch (ActivityNotFoundException a) {
        Toast.makeText(
                ChatActivity.this,
                "Sorry your device not supported",
                Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * Left mic: English while isArabic is 0, Pashto (ps_AF) after a swap.
   */
  public void speach() {
    Intent intent;
    if (isArabic == 0) {

      intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

      intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
      intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
      intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi Speak something");
      try {
        // Same round trip as speachRight: onActivityResult receives the text, and a missing
        // recognizer ends in the toast.
        startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
      } catch (ActivityNotFoundException a) {
        Toast.makeText(
                ChatActivity.this,
                "Sorry your device not supported",
                Toast.LENGTH_SHORT).show();
      }
    } else {
      intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

      intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
      intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ps_AF");
      intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi Speak something");
      try {
        startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
      } catch (ActivityNotFoundException a) {
        Toast.makeText(
                ChatActivity.this,
                "Sorry your device not supported",
                Toast.LENGTH_SHORT).show();
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    switch (requestCode) {
      case REQ_CODE_SPEECH_INPUT: {
        if (resultCode == RESULT_OK && null != data) {
          ArrayList<String> result = data
                  .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
          // The top match (index 0) replaces the text, which assumes the recognizer returned at
          // least one result. Moving the cursor to the end lets the user keep typing after the
          // spoken word.
          input_text.setText(result.get(0));
          input_text.setSelection(input_text.length());
        }
        break;
      }

    }
  }

  /**
   * Creates an engine asynchronously and picks its language in onInit from flag. "en" sets English
   * at rate 0.7 and only logs if the language is unsupported. Otherwise ps_AF is used when the
   * country variant is available, plain "ps" when only the language is, and any other result
   * leaves the language unset.
   */
  public void TTS() {
    textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
      @Override
      public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
          if (flag.equals("en")) {
            int result = textToSpeech.setLanguage(Locale.forLanguageTag("en"));
            textToSpeech.setSpeechRate(0.7f);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
              Log.e("TTS", "LAnguage not Supported: ");
            }
          } else {
            Locale pashtoLocale = new Locale("ps", "AF");
            int avail = textToSpeech.isLanguageAvailable(pashtoLocale);
            switch (avail) {
              case TextToSpeech.LANG_COUNTRY_AVAILABLE:
              case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
                textToSpeech.setLanguage(pashtoLocale);
                break;

              case TextToSpeech.LANG_AVAILABLE:
                textToSpeech.setLanguage(Locale.forLanguageTag("ps"));
                break;
            }
          }
        } else {
          Log.e("TTS", "INITIALIZATION failed ");
        }
      }
    });
  }

  // Dictionary =====================

  @Override
  public void afterTextChanged(Editable editable) {
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int numBefore,
                                int numAfter) {
    // Empties the shared list before each edit, so a tap made between the edit and the new query
    // finds no stale entries.
    arrayListDictionary.clear();
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int numBefore,
                            int count) {
    // Non-empty text swaps the preset lists for the search list. It queries getEnglish or
    // getArabic according to isArabic and builds a new adapter on every keystroke.
    if (s.length() > 0) {
      translate_button.setVisibility(View.VISIBLE);
      myrecycler.setVisibility(View.VISIBLE);
      myrecycler1.setVisibility(View.GONE);
      myrecycler2.setVisibility(View.GONE);
      if (isArabic == 0) {
        arrayListDictionary = DBManager.getInstance(ChatActivity.this).getEnglish(s.toString());
        dictionaryAdapter = new DictionaryAdapter(ChatActivity.this, arrayListDictionary, isArabic);
        myrecycler.setAdapter(dictionaryAdapter);
        dictionaryAdapter.setClickListener(this);
      } else {
        arrayListDictionary = DBManager.getInstance(ChatActivity.this).getArabic(s.toString());
        dictionaryAdapter = new DictionaryAdapter(ChatActivity.this, arrayListDictionary, isArabic);
        myrecycler.setAdapter(dictionaryAdapter);
        dictionaryAdapter.setClickListener(this);
      }
    } else {
      // Empty text brings back the preset list for the current direction and hides the clear
      // button.
      myrecycler.setVisibility(View.GONE);
      translate_button.setVisibility(View.GONE);
      if (isArabic == 0) {
        myrecycler1.setVisibility(View.VISIBLE);
        myrecycler2.setVisibility(View.GONE);
      } else {
        myrecycler1.setVisibility(View.GONE);
        myrecycler2.setVisibility(View.VISIBLE);
      }
    }
  }

  //New Bunch of adapter
  @Override
  public void onClick(View view, int position, String url) {
    // Handles taps in the search list. If reading the entry throws, the exception is swallowed and
    // the values from the previous tap stay in the three click fields.
    click = 2;
    try {
      eng_word_click = arrayListDictionary.get(position).getWords();
      arabic_meaning_click = arrayListDictionary.get(position).getMeaning();
      position_click = arrayListDictionary.get(position).getId_();

    } catch (Exception e) {

    }

    // Shows an ad on every myvalue-th tap and defers the detail screen to the ad callbacks; all
    // other taps open it straight away.
    if (addcounter % myvalue == 0) {
      mOpenActivity = true;
      mGoogleAds.showInterstitialAds(false);
    } else {
      startActivity();
    }
    addcounter++;
  }

  /**
   * Builds a new engine. On success it speaks through speakData, which comes back into
   * initilizemedia with the engine now set. On failure it sets textToSpeech to null, so the next
   * initilizemedia call tries to create it again.
   */
  private void initializeTts(final Locale locale, final String lang, final String text) {
    textToSpeech = new TextToSpeech(ChatActivity.this, new TextToSpeech.OnInitListener() {
      @Override
      public void onInit(int status) {

        if (status == TextToSpeech.SUCCESS) {
          if (locale != null) {
            speakData(locale, lang, text);
          }
        } else {
          textToSpeech = null;
          Toast.makeText(ChatActivity.this, "Error", Toast.LENGTH_SHORT).show();
        }
      }
    });
  }

  private void speakData(Locale locale, String lang, String text) {
    // Each call replaces mMediaPlayer with a new player, which getAudio fills when audio is
    // streamed.
    mMediaPlayer = new MediaPlayer();
    if (mMediaPlayer.isPlaying()) {
      mMediaPlayer.stop();
      mMediaPlayer.release();
      mMediaPlayer = null;
      initilizemedia(locale, lang, text);
    } else {
      initilizemedia(locale, lang, text);
    }
  }

  /**
   * Creates the engine first when there is none. Otherwise it sets the locale: missing data,
   * unsupported language, or language-only availability sends the text to streamed audio through
   * getAudio, and every other result speaks it with the engine.
   */
  public void initilizemedia(Locale local, String lang, String text) {
    if (textToSpeech == null) {
      initializeTts(local, lang, text);
    } else {
      int result = textToSpeech.setLanguage(local);
      if (result == TextToSpeech.LANG_MISSING_DATA
              || result == TextToSpeech.LANG_NOT_SUPPORTED || result == TextToSpeech.LANG_AVAILABLE) {
        getAudio(text, lang);
      } else {
        ttsGreater21(text);
      }
    }
  }

  private void getAudio(String text, String lang) {
    try {
      // The URL template is loaded from FileIOUtils once and reused while it stays non-empty.
      if (QueryUtils.oProvider.equals("")) {
        QueryUtils.oProvider = FileIOUtils.getOData(this);
      }
      // make the text url encode
      String encodedText = URLEncoder.encode(text, "UTF-8");
      // The template's "**" is replaced by the language code and "##" by the URL-encoded text. For
      // example, "good day" becomes "good+day" under UTF-8 form encoding.
      String ginUrl = QueryUtils.oProvider.replace("**", lang).replace("##", encodedText);
      mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      mMediaPlayer.setDataSource(ginUrl);
      // Preparation runs asynchronously; onPrepared below starts playback once the data source is
      // ready.
      mMediaPlayer.prepareAsync();
      // if audio file is ready to play
      mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
          if (!mMediaPlayer.isPlaying())
            mMediaPlayer.start();
        }
      });
      mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
          Toast.makeText(ChatActivity.this, "Audio Comming Soon", Toast.LENGTH_SHORT).show();

          // Returning true marks the error as handled, so MediaPlayer does not go on to call the
          // completion listener.
          return true;
        }
      });

      mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
          // The player is released after it finishes, so it cannot be reused; speakData creates a
          // fresh one each time.
          mMediaPlayer.stop();
          mMediaPlayer.release();
        }
      });

    } catch (IOException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @SuppressWarnings("deprecation")
  private void ttsUnder20(String text) {
    if (textToSpeech != null) {
      HashMap<String, String> map = new HashMap<>();
      map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
      textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, map);
    }
  }

  /**
   * API 21+ overload. The utterance id comes from the activity's hash code, so every call from one
   * instance uses the same id.
   */
  private void ttsGreater21(String text) {

    if (textToSpeech != null) {
      String utteranceId = this.hashCode() + "";
      textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }
  }


  // Admob implements

  @Override
  public void adClosed() {


    // Opens the details screen that was deferred by a tap which showed an ad.
    if (mOpenActivity) {
      mOpenActivity = false;
      //Open your activity
      Intent i = new Intent(ChatActivity.this, DictionaryDetailsActivity.class);
      i.putExtra("word_position", position_click);
      i.putExtra("eng_word", eng_word_click);
      i.putExtra("arabic_meaning", arabic_meaning_click);
      startActivity(i);
    }
  }

  @Override
  public void adLoaded() {

  }

  @Override
  public void AdFailed() {

    // Opens the deferred screen when the ad fails too, so the tap is not lost.
    if (mOpenActivity) {
      mOpenActivity = false;
      //Open your activity
      Intent i = new Intent(ChatActivity.this, DictionaryDetailsActivity.class);
      i.putExtra("word_position", position_click);
      i.putExtra("eng_word", eng_word_click);
      i.putExtra("arabic_meaning", arabic_meaning_click);
      startActivity(i);
    }
  }

  int count = 0;
  /**
   * Holds the tapped entry's getId_() value, not its position in the list. It is sent as
   * "word_position".
   */
  int position_click;

  @Override
  public void onClicka(View view, int position, String url) {
    click = 1;
    try {
      eng_word_click = Constant.arrayListDictionary1.get(position).getWords();
      arabic_meaning_click = Constant.arrayListDictionary1.get(position).getMeaning();
      position_click = Constant.arrayListDictionary1.get(position).getId_();

    } catch (Exception e) {

    }
    count++;

    if (addcounter % myvalue == 0) {
      count = 0;
      mOpenActivity = true;
      mGoogleAds.showInterstitialAds(false);
    } else {
      startActivity();
    }
    addcounter++;
  }

  @Override
  public void onClickb(View view, int position, String url) {
    click = 2;
    try {
      eng_word_click = Constant.arrayListDictionary3.get(position).getWords();
      arabic_meaning_click = Constant.arrayListDictionary3.get(position).getMeaning();
      position_click = Constant.arrayListDictionary3.get(position).getId_();

    } catch (Exception e) {

    }

    count++;

    if (addcounter % myvalue == 0) {
      count = 0;
      mOpenActivity = true;
      mGoogleAds.showInterstitialAds(false);
    } else {
      startActivity();
    }
    addcounter++;
  }

  /**
   * Builds the detail Intent from the three click fields that the most recent tap handler set.
   */
  public void startActivity() {

    Intent i = new Intent(ChatActivity.this, DictionaryDetailsActivity.class);
    i.putExtra("word_position", position_click);
    i.putExtra("eng_word", eng_word_click);
    i.putExtra("arabic_meaning", arabic_meaning_click);
    startActivity(i);

  }


  @Override
  public void onResume() {
    super.onResume();
    // Asks for a new interstitial each time the screen resumes without one loaded, for example
    // after returning from a shown ad.
    if (mGoogleAds != null && !mGoogleAds.isInterstitialAdLoaded()) {
      mGoogleAds.callInterstitialAds(false);
    }
  }

  private void permissionMethod() {
    // Runtime permissions exist only from API 23, so on older versions nothing is requested. The
    // rationale toast is extra; the request is made either way.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

      if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
              != PackageManager.PERMISSION_GRANTED) {
        if (PermissionHelper.shouldShowRationale(this, Manifest.permission.RECORD_AUDIO)) {
          Toast.makeText(this, "App required access to audio", Toast.LENGTH_SHORT).show();
        }
        PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_AUDIO_PERMISSION_RESULT);

      }
    }
  }

  int position;

  /**
   * Runs only when a network is available. It observes the repository's LiveData for the keyword
   * and, with position at its default 0, shows and stores the first returned word. The size check
   * skips empty results.
   */
  public void callSearchAPi(String quota_text) {
    if (Constant.isNetworkConnected(ChatActivity.this)) {
      repository.searchkeyword(ChatActivity.this, quota_text).observe(ChatActivity.this, new Observer<List<DictionayWord.DicDataModel>>() {
        @Override
        public void onChanged(List<DictionayWord.DicDataModel> modelClasses) {

          if (modelClasses.size() > position) {
            Toast.makeText(ChatActivity.this, modelClasses.get(position).getWord(), Toast.LENGTH_LONG).show();
            nameModel.setWords(modelClasses.get(position).getWord());
          }
        }
      });
    }
  }

  public void toolbarPashtoD() {
    // Title shown on the Pashto side after a swap.
    mToolbar.setTitle("\u0627\u0646\u06ab\u0644\u06cc\u0633\u064a \u067e\u069a\u062a\u0648 \u0642\u0627\u0645\u0648\u0633");
  }

  public void toolbarEnglishD() {
    mToolbar.setTitle("English Pashto Dictionary");
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    if (requestCode == 5) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        ;
      else {
        Toast.makeText(this, "Please Allow Audio permission to play audio ", Toast.LENGTH_SHORT).show();
      }
    }
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }
}
