/*
 * Keeps offer state in a private SharedPreferences file: burned offer ids stored as one
 * ';'-separated string, which is read back as a list and rewritten whole on each change, plus a
 * boolean telling whether to return to favorites. Every write goes through apply(), so it is
 * queued asynchronously.
 */
package com.pritalia.datas.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritalia.injection.ApplicationContext;
import com.pritalia.ui.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class OfferPreferencesHelper {

    private static final String PREF_FILE_NAME = "com.pritalia.soouest";

    private static final String OFFERS_BOOKMARKED = "myOffers";
    private static final String OFFERS_BURNED = "burntOffers";
    private static final String BACK_TO_FAVORITES = "backToFavorites";

    private final SharedPreferences mPref;

    @Inject
    public OfferPreferencesHelper(@ApplicationContext Context context) {
        // The file name string matches APP_NAME in UBSharedPreferencesHelper, whose isOfferBurned
        // reads the same "burntOffers" key.
        mPref = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @param offerId the id of the offer to check
     * @return {@code true} if the offer id is stored as burned, {@code false} otherwise
     */
    public boolean isOfferBurned(String offerId) {
        return getBurnedOffersIds().contains(offerId);
    }

    public ArrayList<String> getBurnedOffersIds() {
        // With nothing stored, "".split(";") yields a one-element list holding an empty string.
        // For example, "a;b" gives ["a", "b"].
        return new ArrayList<>(Arrays.asList(mPref.getString(OFFERS_BURNED, "").split(";")));
    }

    public void addBurnedOfferId(String offerId) {
        // This is a read-modify-write with no duplicate check, so adding an id twice stores it
        // twice.
        List<String> offerIds = getBurnedOffersIds();
        offerIds.add(offerId);
        updateBurnedOffersIds(offerIds);
    }


    public void updateBurnedOffersIds(List<String> listIds) {
        // The ';' passed here must match the separator that getBurnedOffersIds splits on, or
        // stored ids would not come back as separate entries.
        mPref.edit().putString(OFFERS_BURNED, StringUtils.join(";", listIds)).apply();
    }

    public void updateGoBackToFavorite(boolean value) {
        mPref.edit().putBoolean(BACK_TO_FAVORITES, value).apply();
    }

    public boolean shouldGoBackToFavorite() {
        return mPref.getBoolean(BACK_TO_FAVORITES, false);
    }

    public void removeShouldGoBackToFavorite() {
        remove(BACK_TO_FAVORITES);
    }

    public void clear(){
        mPref.edit().clear().apply();
    }

    public void remove(String key){
        mPref.edit().remove(key).apply();
    }
}
