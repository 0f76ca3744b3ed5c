/*
 * Forwards the signed-in user's id and the chosen language to the New Relic agent. connectUser
 * ignores its token and context arguments.
 */
package com.pritalia.helper;

import android.content.Context;

import com.newrelic.agent.android.NewRelic;
import com.pritalia.datas.bean.User;

public class SDKUtils {

    public static void connectUser(String token, User user, Context context) {
        NewRelic.setUserId(user.getId());
    }

    public static void updateSdksLanguage(String language) {
        NewRelic.setAttribute("language", language);
    }
}
