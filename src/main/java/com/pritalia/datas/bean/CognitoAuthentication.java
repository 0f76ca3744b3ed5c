/*
 * Holds a signed-in customer and its token pair, as Gson fills them from JSON shaped like
 * {customer: {id}, tokens: {accessToken, refreshToken}}. A part absent from that JSON reads back
 * as null.
 */
package com.pritalia.datas.bean;

public class CognitoAuthentication {

    private User customer;
    private Tokens tokens;

    public User getCustomer() {
        return customer;
    }

    public Tokens getTokens() {
        return tokens;
    }

    public static class Tokens {

        private String accessToken;
        private String refreshToken;

        public String getAccessToken() {
            return accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }
    }
}
