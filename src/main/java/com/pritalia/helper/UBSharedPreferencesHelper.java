/*
 * Static facade over one preferences file, named by APP_NAME, that holds the connected user, auth
 * and push tokens, language settings, and cached configuration, center info and lexical JSON.
 * Every accessor goes through the generic methods at the bottom, which pass the application
 * instance and APP_NAME to the base class overloads. Objects are stored as raw JSON strings and
 * parsed with Gson on each read, so a missing or malformed entry comes back as null. connectUser
 * and disconnectUser write and remove the same group of keys. Language reads fall back from the
 * stored selection to the stored languages list, and then to "en".
 */
package com.pritalia.helper;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.URApplication;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.pritalia.datas.bean.CenterInfo;
import com.pritalia.datas.bean.CognitoAuthentication;
import com.pritalia.datas.bean.User;
import com.pritalia.injection.ApplicationContext;
import com.urw.proxyclient.ProxyClient;
import com.urw.proxyclient.model.remote.CenterLexical;
import com.urw.proxyclient.model.remote.CenterLoyaltyConfig;
import com.urw.proxyclient.model.remote.ConfigurationData;
import com.urw.proxyclient.model.remote.Language;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

@Instrumented
public class UBSharedPreferencesHelper extends BaseSharedPreferencesHelper {
    private static final Logger LOGGER = Logger.getLogger(UBSharedPreferencesHelper.class);
    private static final String TAG = UBSharedPreferencesHelper.class.getSimpleName();

    private static final String APP_NAME = "com.pritalia.soouest";
    private static final String REMOTE_FIREBASE_PUSH_TOKEN = "remote_firebase_push_token";
    private static final String LOCAL_FIREBASE_PUSH_TOKEN = "local_firebase_push_token";
    private static final String COGNITO_ACCESS_TOKEN = "cognito_access_token";
    private static final String COGNITO_REFRESH_TOKEN = "cognito_refresh_token";
    private static final String LANGUAGES = "languages";
    private static final String SELECTED_LANGUAGE = "module_selected_language";
    private static final String AUTH_REDIRECT_IN_APP_URL = "auth_redirect_in_app_url";

    /**
     * Stored config is looked up only under this exact string, so changing it leaves any config
     * saved under the old key unread.
     */
    private static final String CONFIG_KEY = "config_5.83.1";
    private static final String CONFIG_LP = "config_lp";
    private static final String INFOS_KEY = "infos";
    private static final String LEXICAL_KEY = "lexical";

    /**
     * These keys are public so callers can use them with the generic getters and setters.
     */
    public static final String NEW_STORES_SEEN_FLAG = "new_stores_flag";         // Have we seen new stores list yet ?
    public static final String NEW_RESTAURANTS_SEEN_FLAG = "new_restaurants_flag";         // Have we seen new restaurants list yet ?


    public static final String NEW_STORES_IDS = "new_stores_ids";        // Array of fresh stores ids
    public static final String NEW_RESTAURANTS_IDS = "new_restaurants_ids";

    @ApplicationContext
    @Inject
    Context mContext;


    // In-app redirection
    public static void setAuthRedirectInAppUrl(String authRedirectInAppUrl) {
        putString(AUTH_REDIRECT_IN_APP_URL, authRedirectInAppUrl);
    }

    public static String getAuthRedirectInAppUrl() {
        return getString(AUTH_REDIRECT_IN_APP_URL, null);
    }

    public static void setGatewayToken (String token) {putString("gatewayJWT", token);}

    public static String getGatewayToken () {return getString("gatewayJWT", "");}


    // CONNECTION
    public static void disconnectUser() {
        // Removes the user JSON, both Cognito tokens and the remote push token. The local push
        // token, gateway token and language entries are kept.
        remove("com.pritalia.fidelite.SHARED_PREF_USER");
        remove(UBSharedPreferencesHelper.COGNITO_ACCESS_TOKEN);
        remove(UBSharedPreferencesHelper.COGNITO_REFRESH_TOKEN);
        remove(UBSharedPreferencesHelper.REMOTE_FIREBASE_PUSH_TOKEN);
    }

    public static void connectUser(@Nullable CognitoAuthentication authentication, Context context) {
        // A null authentication is ignored and leaves the stored state unchanged. Otherwise the
        // user and both tokens are persisted before SDKUtils is told about the connection.
        if (authentication != null) {
            setConnectedUser(authentication.getCustomer());
            setCognitoAccessToken(authentication.getTokens().getAccessToken());
            setCognitoRefreshToken(authentication.getTokens().getRefreshToken());
            SDKUtils.connectUser(authentication.getTokens().getAccessToken(), authentication.getCustomer(), context);
        }
    }

    @Nullable
    public static User getConnectedUser() {
        User user = null;
        // The result is null when no user is stored or when parsing throws any exception; the
        // error is logged and not rethrown.
        try {
            String userObj = UBSharedPreferencesHelper.getString("com.pritalia.fidelite.SHARED_PREF_USER", null);
            if (userObj != null) {
                Gson gson = new Gson();
                user = GsonInstrumentation.fromJson(gson, userObj, User.class);
            }
        } catch (Exception e) {
            LOGGER.e("Error converting stored json user to user object", e);
        }

        return user;
    }

    public static void setConnectedUser(User user) {
        // If serialization throws, the error is only logged and the previously stored user stays
        // in place.
        try {
            Gson gson = new Gson();
            String userStr = GsonInstrumentation.toJson(gson, user);
            UBSharedPreferencesHelper.putString("com.pritalia.fidelite.SHARED_PREF_USER", userStr);
        } catch (Exception e) {
            LOGGER.e("Error converting user to json", e);
        }
    }

    public static String getCognitoAccessToken() {
        return getString(COGNITO_ACCESS_TOKEN, null);
    }

    public static void setCognitoAccessToken(String cognitoAccessToken) {
        putString(COGNITO_ACCESS_TOKEN, cognitoAccessToken);
    }

    public static String getCognitoRefreshToken() {
        return getString(COGNITO_REFRESH_TOKEN, null);
    }

    public static void setCognitoRefreshToken(String cognitoRefreshToken) {
        putString(COGNITO_REFRESH_TOKEN, cognitoRefreshToken);
    }

    public static void setLocalFirebasePushToken(String firebasePushToken) {
        putString(LOCAL_FIREBASE_PUSH_TOKEN, firebasePushToken);
    }

    public static String getLocalFirebasePushToken() {
        return getString(LOCAL_FIREBASE_PUSH_TOKEN, null);
    }

    public static void setRemoteFirebasePushToken(String firebasePushToken) {
        putString(REMOTE_FIREBASE_PUSH_TOKEN, firebasePushToken);
    }

    public static String getRemoteFirebasePushToken() {
        return getString(REMOTE_FIREBASE_PUSH_TOKEN, null);
    }

    /****************************************/
    /********LANGUAGE MODULE********/
    /****************************************/

    public static String getLanguages() {
        return getString(LANGUAGES, null);
    }

    public static void setLanguages(String languages) {
        putString(LANGUAGES, languages);
    }

    @Nullable
    private static String getSelectedLanguage() {
        return getString(SELECTED_LANGUAGE, null);
    }

    public static void setSelectedLanguage(String language) {
        // Order of updates: the SDKs first, then the stored value, then the language held by
        // ProxyClient.INSTANCE.
        SDKUtils.updateSdksLanguage(language);
        putString(SELECTED_LANGUAGE, language);
        ProxyClient.INSTANCE.setLang(language);
    }

    public static String getSelectedOrDefaultLanguageShort() {
        // Keeps the first two characters, so "fr_FR" becomes "fr". A code shorter than two
        // characters throws StringIndexOutOfBoundsException.
        return getSelectedOrDefaultLanguage().substring(0, 2);
    }

    private static String getDefaultLanguage() {
        try {
            // The anonymous TypeToken subclass captures the generic type ArrayList<Language>,
            // which Gson needs to build a typed list.
            Type type = new TypeToken<ArrayList<Language>>() {
            }.getType();

            Gson gson = new Gson();
            List<Language> languages = GsonInstrumentation.fromJson(gson, UBSharedPreferencesHelper.getLanguages(), type);

            // Picks the first language flagged as default, otherwise the first in the list. For
            // example, [en, fr(default)] gives "fr" and [de, it] gives "de". A null or empty list,
            // or malformed JSON, falls through to "en".
            if (languages != null && !languages.isEmpty()) {
                for (Language language : languages) {
                    if (language.getDefaultLanguage()) {
                        return language.getCode();
                    }
                }
                // If no default, take the first language
                return languages.get(0).getCode();
            }
        } catch (JsonSyntaxException e) {
            LOGGER.e("No language found, or not in the good format", e);
        }
        return "en";
    }

    public static String getSelectedOrDefaultLanguage() {
        String language = getSelectedLanguage();
        if (language == null) {
            language = getDefaultLanguage();
        }
        return language;
    }

    /****************************************/
    /********CONFIG MODULE********/
    /****************************************/

    @Nullable
    public static ConfigurationData getConfig() {
        // Only JsonSyntaxException is caught here; the same pattern is used for getConfigLP,
        // getInfos and getLexical, each returning null on a parse failure.
        try {
            Gson gson = new Gson();
            return GsonInstrumentation.fromJson(gson, getString(CONFIG_KEY, null), ConfigurationData.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setConfig(String config) {
        putString(CONFIG_KEY, config);
    }

    public static CenterLoyaltyConfig getConfigLP() {
        try {
            Gson gson = new Gson();
            return GsonInstrumentation.fromJson(gson, getString(CONFIG_LP, null), CenterLoyaltyConfig.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setConfigLP(String config) {
        putString(CONFIG_LP, config);
    }

    /****************************************/
    /********INFOS MODULE********/
    /****************************************/

    @Nullable
    public static CenterInfo getInfos() {
        try {
            Gson gson = new Gson();
            return GsonInstrumentation.fromJson(gson, getString(INFOS_KEY, null), CenterInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setInfos(String infos) {
        putString(INFOS_KEY, infos);
    }

    public static String getAccessToken() {
        // access token
        try {
            // Reads from a different preferences file than APP_NAME. A missing key returns "",
            // while null is returned only when an exception is caught.
            SharedPreferences prefs = URApplication.Companion.getInstance().getSharedPreferences("com.pritalia.fidelite.SHARED_PREF", Context.MODE_PRIVATE);
            return prefs.getString("com.pritalia.fidelite.SHARED_PREF_AUTHORIZATION", "");
        } catch (Exception e) {
            LOGGER.e("CATCH - Error getting access token");
        }
        return null;
    }

    /****************************************/
    /********LEXICAL MODULE********/
    /****************************************/

    @Nullable
    public static CenterLexical getLexical() {
        try {
            Gson gson = new Gson();
            return GsonInstrumentation.fromJson(gson, getString(LEXICAL_KEY, null), CenterLexical.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setLexical(String lexical) {
        putString(LEXICAL_KEY, lexical);
    }


    /***** -----------------
     * GENERIC METHODS
     */

    public static Boolean getBoolean(String key, Boolean defValue) {
        // The generic accessors resolve the context from URApplication.Companion.getInstance(), so
        // the static methods need no injected context but depend on the application instance being
        // available.
        return getBoolean(URApplication.Companion.getInstance(), APP_NAME, key, defValue);
    }

    public static void putBoolean(String key, Boolean value) {
        putBoolean(URApplication.Companion.getInstance(), APP_NAME, key, value);
    }

    public static int getInt(String key, int defValue) {
        return getInt(URApplication.Companion.getInstance(), APP_NAME, key, defValue);
    }

    public static void putInt(String key, int value) {
        putInt(URApplication.Companion.getInstance(), APP_NAME, key, value);
    }

    public static String getString(String key, String defValue) {
        return getString(URApplication.Companion.getInstance(), APP_NAME, key, defValue);
    }

    public static void putString(String key, String value) {
        putString(URApplication.Companion.getInstance(), APP_NAME, key, value);
    }

    public static void remove(String key) {
        remove(URApplication.Companion.getInstance(), APP_NAME, key);
    }

    public static boolean isOfferBurned(String offerId) {
        // Reads the same "burntOffers" key and ';' format that OfferPreferencesHelper writes. For
        // example, a stored "a;b" makes "b" return true and "c" return false.
        return new ArrayList<>(Arrays.asList(getString("burntOffers", "").split(";"))).contains(offerId);
    }
}
