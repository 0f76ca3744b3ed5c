/*
 * Robolectric tests that pin down UBSharedPreferencesHelper and OfferPreferencesHelper. Both
 * helpers read and write the same stored values, so a write through one is asserted through the
 * other. Robolectric resets state between tests, which lets a test assume defaults such as an
 * empty gateway token or the en language.
 */
package com.pritalia.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.URApplication;
import com.google.gson.Gson;
import com.pritalia.datas.bean.CognitoAuthentication;
import com.pritalia.datas.preferences.OfferPreferencesHelper;
import com.urw.proxyclient.ProxyClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UBSharedPreferencesHelperTest {

    /**
     * Read when the test object is built, so it relies on URApplication.onCreate having already
     * set the lateinit instance. Otherwise the read throws.
     */
    private final OfferPreferencesHelper offers = new OfferPreferencesHelper(URApplication.Companion.getInstance());

    @Test
    public void burnedOffersAreReadByBothHelpers() {
        // Offers burned through the offers helper are seen by the static lookup, and an id never
        // added reads as not burned.
        offers.addBurnedOfferId("a1");
        offers.addBurnedOfferId("b2");
        assertTrue(offers.isOfferBurned("a1"));
        assertTrue(UBSharedPreferencesHelper.isOfferBurned("b2"));
        assertFalse(UBSharedPreferencesHelper.isOfferBurned("c3"));

        // updateBurnedOffersIds replaces the whole set: afterwards c3 is present and a1 is gone.
        offers.updateBurnedOffersIds(Collections.singletonList("c3"));
        assertTrue(offers.getBurnedOffersIds().contains("c3"));
        assertFalse(UBSharedPreferencesHelper.isOfferBurned("a1"));
    }

    @Test
    public void backToFavoritesRemoveAndClear() {
        // After removeShouldGoBackToFavorite, the flag reads false again.
        offers.updateGoBackToFavorite(true);
        assertTrue(offers.shouldGoBackToFavorite());
        offers.removeShouldGoBackToFavorite();
        assertFalse(offers.shouldGoBackToFavorite());

        // A key put through UBSharedPreferencesHelper is removed through the offers helper, so
        // both helpers act on one store.
        UBSharedPreferencesHelper.putString("key", "value");
        offers.remove("key");
        assertNull(UBSharedPreferencesHelper.getString("key", null));

        // clear on the offers helper also wipes the Cognito access token, so it clears more than
        // offer keys.
        UBSharedPreferencesHelper.setCognitoAccessToken("token");
        offers.clear();
        assertNull(UBSharedPreferencesHelper.getCognitoAccessToken());
    }

    @Test
    public void userSessionConnectReadAndDisconnect() {
        // The JSON relies on Gson's default lenient parsing of unquoted names and single quotes.
        // It supplies the id and both tokens that connectUser stores.
        UBSharedPreferencesHelper.connectUser(new Gson().fromJson(
                "{customer: {id: '42'}, tokens: {accessToken: 'access', refreshToken: 'refresh'}}",
                CognitoAuthentication.class), URApplication.Companion.getInstance());
        assertEquals("42", UBSharedPreferencesHelper.getConnectedUser().getId());
        assertEquals("access", UBSharedPreferencesHelper.getCognitoAccessToken());
        assertEquals("refresh", UBSharedPreferencesHelper.getCognitoRefreshToken());

        UBSharedPreferencesHelper.setLocalFirebasePushToken("local");
        UBSharedPreferencesHelper.setRemoteFirebasePushToken("remote");
        UBSharedPreferencesHelper.setSelectedLanguage("fr_FR");
        // disconnectUser drops the user, both Cognito tokens and the remote push token. It keeps
        // the local push token and the selected language.
        UBSharedPreferencesHelper.disconnectUser();
        assertNull(UBSharedPreferencesHelper.getConnectedUser());
        assertNull(UBSharedPreferencesHelper.getCognitoAccessToken());
        assertNull(UBSharedPreferencesHelper.getCognitoRefreshToken());
        assertNull(UBSharedPreferencesHelper.getRemoteFirebasePushToken());
        assertEquals("local", UBSharedPreferencesHelper.getLocalFirebasePushToken());
        assertEquals("fr_FR", UBSharedPreferencesHelper.getSelectedOrDefaultLanguage());

        // Malformed JSON under the user key must give null from getConnectedUser rather than
        // throw.
        UBSharedPreferencesHelper.putString("com.pritalia.fidelite.SHARED_PREF_USER", "{not json");
        assertNull(UBSharedPreferencesHelper.getConnectedUser());
    }

    @Test
    public void tokensAndUrls() {
        // An unset gateway token reads as an empty string, not null.
        assertEquals("", UBSharedPreferencesHelper.getGatewayToken());
        UBSharedPreferencesHelper.setGatewayToken("jwt");
        assertEquals("jwt", UBSharedPreferencesHelper.getGatewayToken());
        UBSharedPreferencesHelper.setAuthRedirectInAppUrl("app://back");
        assertEquals("app://back", UBSharedPreferencesHelper.getAuthRedirectInAppUrl());

        // getAccessToken gives an empty string until the authorization entry is written straight
        // into the com.pritalia.fidelite.SHARED_PREF file. After that, it returns the entry's
        // value.
        assertEquals("", UBSharedPreferencesHelper.getAccessToken());
        URApplication.Companion.getInstance().getSharedPreferences("com.pritalia.fidelite.SHARED_PREF", Context.MODE_PRIVATE)
                .edit().putString("com.pritalia.fidelite.SHARED_PREF_AUTHORIZATION", "loyalty").apply();
        assertEquals("loyalty", UBSharedPreferencesHelper.getAccessToken());
    }

    @Test
    public void languages() {
        // With no languages stored, or with text that is not a JSON array, the language falls back
        // to en.
        assertEquals("en", UBSharedPreferencesHelper.getSelectedOrDefaultLanguage());
        UBSharedPreferencesHelper.setLanguages("not a list");
        assertEquals("en", UBSharedPreferencesHelper.getSelectedOrDefaultLanguage());
        UBSharedPreferencesHelper.setLanguages("[]");
        // An empty list also gives en.
        assertEquals("en", UBSharedPreferencesHelper.getSelectedOrDefaultLanguage());
        UBSharedPreferencesHelper.setLanguages("[{code: 'de_DE'}, {code: 'nl_NL'}]");
        // With no language flagged defaultLanguage, the first code in the list wins.
        assertEquals("de_DE", UBSharedPreferencesHelper.getSelectedOrDefaultLanguage());
        UBSharedPreferencesHelper.setLanguages("[{code: 'de_DE'}, {code: 'nl_NL', defaultLanguage: true}]");
        // A flagged default beats list order.
        assertEquals("nl_NL", UBSharedPreferencesHelper.getSelectedOrDefaultLanguage());
        // The short form keeps only the language part: nl_NL gives nl, and it_IT below gives it.
        assertEquals("nl", UBSharedPreferencesHelper.getSelectedOrDefaultLanguageShort());

        // A selected language overrides the list and is also pushed to ProxyClient's lang.
        UBSharedPreferencesHelper.setSelectedLanguage("it_IT");
        assertEquals("it", UBSharedPreferencesHelper.getSelectedOrDefaultLanguageShort());
        assertEquals("it_IT", ProxyClient.INSTANCE.getLang());
    }

    @Test
    public void cachedJsonReadsBackAndMalformedReadsNull() {
        // The config is stored as JSON text and parsed back on read, so isWestfield comes through
        // as true.
        UBSharedPreferencesHelper.setConfig("{details: {isWestfield: true}}");
        assertTrue(UBSharedPreferencesHelper.getConfig().getDetails().isWestfield());
        // Empty objects parse into non-null values.
        UBSharedPreferencesHelper.setConfigLP("{}");
        UBSharedPreferencesHelper.setInfos("{}");
        UBSharedPreferencesHelper.setLexical("{}");
        assertNotNull(UBSharedPreferencesHelper.getConfigLP());
        assertNotNull(UBSharedPreferencesHelper.getInfos());
        assertNotNull(UBSharedPreferencesHelper.getLexical());

        // Each malformed value reads back as null, so these getters must not throw on bad JSON.
        UBSharedPreferencesHelper.setConfig("{details");
        UBSharedPreferencesHelper.setConfigLP("[");
        UBSharedPreferencesHelper.setInfos("{infos");
        UBSharedPreferencesHelper.setLexical("lexical");
        assertNull(UBSharedPreferencesHelper.getConfig());
        assertNull(UBSharedPreferencesHelper.getConfigLP());
        assertNull(UBSharedPreferencesHelper.getInfos());
        assertNull(UBSharedPreferencesHelper.getLexical());
    }

    @Test
    public void genericAccessors() {
        // An absent flag returns the null default unchanged.
        assertNull(UBSharedPreferencesHelper.getBoolean("flag", null));
        UBSharedPreferencesHelper.putBoolean("flag", false);
        // A stored false beats the true default, so presence decides, not value.
        assertEquals(false, UBSharedPreferencesHelper.getBoolean("flag", true));
        // Ints follow the same rule: 7 until 3 is stored, then 3.
        assertEquals(7, UBSharedPreferencesHelper.getInt("count", 7));
        UBSharedPreferencesHelper.putInt("count", 3);
        assertEquals(3, UBSharedPreferencesHelper.getInt("count", 7));
        UBSharedPreferencesHelper.putString("name", "value");
        UBSharedPreferencesHelper.remove("name");
        // Removing the key brings the default back.
        assertEquals("default", UBSharedPreferencesHelper.getString("name", "default"));
    }
}
