/*
 * Holds one string field, language, that the methods here use in different ways. For the app
 * language, initialize reads the code saved under "app_language" in the "accountManager"
 * preferences and checks it with isSupportedLanguage, setLanguage validates and saves a new code,
 * and wrapContext applies the current code to a Context. getInstance lazily creates one shared
 * instance that starts as "en"; initialize must run before wrapContext for a saved choice to take
 * effect. The same field is the text matched in d, the codec string built by parseCodecConfig, and
 * the separator placed between elements by joinTo.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import androidx.emoji2.text.p_2;
import androidx.emoji2.text.w_2;

import com.cydania.accountmanager.MyApp;

import config.ErrorHandler;

import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import media.ByteReader;

import util.FieldValidator;

/**
 * Manages the application language setting stored in shared preferences.
 */
public final class AppLanguageManager implements p_2 {

    /**
     * Null only on an instance from the no-arg constructor, until getInstance, initialize or
     * setLanguage assigns it.
     */
    public String language;
    /**
     * Assigned lazily by getInstance; it is public, so other code can also read or replace it
     * directly.
     */
    public static AppLanguageManager instance;

    public AppLanguageManager(String language) {
        // Rejects null up front, so instances from this constructor always start with a non-null
        // value.
        Objects.requireNonNull(language);
        this.language = language;
    }

    /**
     * Updates and persists the current language setting
     */
    public void setLanguage(Context context, String languageCode) {
        try {
            // A null code makes isSupportedLanguage throw; the catch below logs it and nothing is
            // saved.
            if (!isSupportedLanguage(languageCode)) {
                Log.w("AppLanguageManager", "Invalid language code: " + languageCode + ", using default: en");
                languageCode = "en";
            }

            SharedPreferences prefs = context.getSharedPreferences("accountManager", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("app_language", languageCode);
            // apply makes the new value visible to later reads of these preferences at once but
            // writes it to disk in the background.
            editor.apply();

            // Assigned only after the write is queued, so if anything above throws, the field
            // keeps its previous value.
            this.language = languageCode;
            
            Log.d("AppLanguageManager", "Language set to: " + languageCode);
        } catch (Exception e) {
            Log.e("AppLanguageManager", "Error setting language: " + e.getMessage(), e);
        }
    }

    /**
     * Wraps a context with the selected language configuration
     */
    public Context wrapContext(Context context) {
        try {
            String currentLanguage = language;
            // Covers an instance from the no-arg constructor that has not been assigned a code
            // yet.
            if (currentLanguage == null) {
                currentLanguage = "en";
            }
            
            Locale locale = new Locale(currentLanguage);
            // This also changes the process-wide default Locale, not just the returned context, so
            // formatting elsewhere follows it too.
            Locale.setDefault(locale);
            
            Configuration config = context.getResources().getConfiguration();
            config.setLocale(locale);
            
            return context.createConfigurationContext(config);
        } catch (Exception e) {
            Log.e("AppLanguageManager", "Error wrapping context with locale: " + e.getMessage(), e);
            return context; // Return original context if wrapping fails
        }
    }

    /**
     * Initializes language manager from SharedPreferences
     */
    public void initialize(MyApp context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("accountManager", Context.MODE_PRIVATE);

            // A missing key yields "en", which passes the check below without any rewrite.
            String savedLanguage = prefs.getString("app_language", "en");

            if (isSupportedLanguage(savedLanguage)) {
                this.language = savedLanguage;
            } else {
                // An unsupported stored value, for example "fr", is replaced in memory and then
                // overwritten in preferences, so the next start reads "en".
                this.language = "en";
                setLanguage(context, "en");
            }
            
            Log.d("AppLanguageManager", "AppLanguageManager initialized with language: " + language);
        } catch (Exception e) {
            Log.e("AppLanguageManager", "Error initializing AppLanguageManager: " + e.getMessage(), e);
            // Whatever failed, the manager ends up with a usable code instead of a stale or null
            // one.
            this.language = "en";
        }
    }

    /**
     * Matches exactly four codes, case-sensitively, so "EN" or "en-US" are rejected; a null code
     * throws NullPointerException.
     */
    public static boolean isSupportedLanguage(String code) {
        return code.equals("en") || code.equals("bn") || 
               code.equals("hi") || code.equals("es");
    }


    /**
     * Gets the global instance
     */
    public static synchronized AppLanguageManager getInstance() {
        if (instance == null) {
            // The no-arg constructor skips the null check, so the default is assigned straight
            // after creation.
            instance = new AppLanguageManager();
            instance.language = "en"; // Default fallback
        }
        return instance;
    }

    @Override
    public Object c() {
        return this;
    }

    @Override
    public boolean d(CharSequence cs, int start, int end, w_2 glyph) {
        // Compares the characters from start (inclusive) to end (exclusive) with language; with
        // language "en", the range 6 to 8 of "hello en" matches. On a match the glyph's field is
        // changed and false is returned; any other range returns true and leaves glyph untouched.
        if (TextUtils.equals(cs.subSequence(start, end), language)) {
            // Matching span: keep the low two flag bits and set flag 4
            glyph.c = glyph.c & 3 | 4;
            return false;
        }
        return true;
    }

    public static AppLanguageManager parseCodecConfig(ByteReader data) {
        data.skipBytes(2);
        int firstByte = data.readUnsignedByte();
        
        // Bits 7 to 1 of the first byte give a profile number from 0 to 127. Example: bytes 0x10
        // and 0x28 give profile 8.
        int profileIdc = firstByte >> 1;
        // Bit 0 of the first byte becomes bit 5, and bits 7 to 3 of the second byte fill bits 4 to
        // 0, so the value ranges 0 to 63; bytes 0x10 and 0x28 give 5.
        int profileCompatibility = (firstByte & 0x01) << 5;
        int secondByte = data.readUnsignedByte();
        profileCompatibility |= (secondByte >> 3) & 0x01F;
        
        String codecs = "";
        // Only profiles 4, 5, 7, 8 and 9 map to a prefix; any other profile returns null before
        // any string is built.
        switch (profileIdc) {
            case 4:
            case 5:
            case 7:
                codecs = "dvhe";
                break;
            case 8:
                codecs = "hev1";
                break;
            case 9:
                codecs = "avc3";
                break;
            default:
                return null;
        }
        
        // The prefix, ".0" and the profile number come first, giving "hev1.08" for profile 8; the
        // separator passed on is "." when the compatibility value is 10 or more and ".0"
        // otherwise.
        codecs = FieldValidator.build(new StringBuilder().append(codecs).append(".0").append(profileIdc), 
                profileCompatibility >= 10 ? "." : ".0", 
                profileCompatibility);
                
        return new AppLanguageManager(codecs, false);
    }

    /**
     * Assigns codecs without the null check made by the one-argument constructor.
     */
    public AppLanguageManager(String codecs, boolean isHdr10PlusOut) {
        this.language = codecs;
    }

    /**
     * Leaves language null; getInstance assigns "en" immediately after calling this.
     */
    public AppLanguageManager() {
    }

    /**
     * Appends each element with language between neighbours, so language "," and elements a, 1, b
     * yield "a,1,b". An empty iterator appends nothing, and a single element gets no separator.
     * CharSequence elements are appended directly and all others through toString.
     */
    public void joinTo(StringBuilder appendable, Iterator iterator) {
        try {
            if (iterator.hasNext()) {
                Object next = iterator.next();
                if (next != null) {
                    if (next instanceof CharSequence) {
                        ((Appendable) appendable).append((CharSequence) next);
                    } else {
                        ((Appendable) appendable).append(next.toString());
                    }
                } else {
                    // A null element throws NullPointerException, which the IOException catch does
                    // not handle, so it reaches the caller after earlier elements were already
                    // appended.
                    throw new NullPointerException();
                }
                while (iterator.hasNext()) {
                    ((Appendable) appendable).append(language);
                    Object nextItem = iterator.next();
                    if (nextItem != null) {
                        if (nextItem instanceof CharSequence) {
                            ((Appendable) appendable).append((CharSequence) nextItem);
                        } else {
                            ((Appendable) appendable).append(nextItem.toString());
                        }
                    } else {
                        throw new NullPointerException();
                    }
                }
            }
        } catch (IOException exception) {
            // Only an IOException from Appendable.append is passed to ErrorHandler.
            ErrorHandler.handle(exception);
        }
    }

}
