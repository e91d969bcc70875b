// Stand-in for com.google.android.gms.auth.GoogleAuthUtil (play-services-auth-base), as the real
// google-api-client-android GoogleAccountCredential calls it: OAuth tokens for the local account signed in through
// GoogleSignIn, only for scopes that sign-in granted. A token is "local.<base64url of the email>.<random hex>", kept
// until clearToken drops it.
package com.google.android.gms.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class GoogleAuthUtil {
    private static final String TOKENS = "com.google.android.gms.auth.tokens";
    private static final SecureRandom RANDOM = new SecureRandom();

    private GoogleAuthUtil() {
    }

    public static synchronized String getToken(Context context, String accountName, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        List<Scope> wanted = new ArrayList<>();
        String scopeList = scope.startsWith("oauth2:") ? scope.substring("oauth2:".length()) : scope;
        for (String uri : scopeList.trim().split("\\s+")) {
            if (!uri.isEmpty()) wanted.add(new Scope(uri));
        }
        if (wanted.isEmpty()) {
            throw new GoogleAuthException("No scope in " + scope);
        }
        // The SDK asks Google's servers for a token; this checks only the locally stored sign-in
        // and its granted scopes.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account == null || account.getAccount() == null || !account.getAccount().name.equals(accountName)
                || !account.getGrantedScopes().containsAll(wanted)) {
            GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestScopes(wanted.get(0), wanted.subList(1, wanted.size()).toArray(new Scope[0]))
                    .setAccountName(accountName)
                    .build();
            throw new UserRecoverableAuthException("NeedPermission",
                    GoogleSignIn.getClient(context, options).getSignInIntent());
        }
        SharedPreferences tokens = context.getSharedPreferences(TOKENS, Context.MODE_PRIVATE);
        String key = accountName + " " + scope;
        String token = tokens.getString(key, null);
        if (token == null) {
            byte[] nonce = new byte[16];
            RANDOM.nextBytes(nonce);
            StringBuilder hex = new StringBuilder();
            for (byte b : nonce) hex.append(String.format("%02x", b & 0xff));
            token = "local." + Base64.encodeToString(accountName.getBytes(StandardCharsets.UTF_8),
                    Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP) + "." + hex;
            tokens.edit().putString(key, token).apply();
        }
        return token;
    }

    /**
     * No server call; drops every stored entry equal to the token, and an unknown token changes
     * nothing.
     */
    public static synchronized void clearToken(Context context, String token)
            throws GooglePlayServicesAvailabilityException, GoogleAuthException, IOException {
        SharedPreferences tokens = context.getSharedPreferences(TOKENS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = tokens.edit();
        for (Map.Entry<String, ?> entry : tokens.getAll().entrySet()) {
            if (entry.getValue() != null && entry.getValue().equals(token)) {
                editor.remove(entry.getKey());
            }
        }
        editor.apply();
    }
}
