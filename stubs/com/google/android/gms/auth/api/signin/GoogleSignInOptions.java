// Stand-in for Google Sign-In's GoogleSignInOptions (plain stand-in): holds the options the code builds.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleSignInOptions {
    public static final Scope SCOPE_EMAIL = new Scope("email"), SCOPE_OPEN_ID = new Scope("openid"),
            SCOPE_GAMES_LITE = new Scope("https://www.googleapis.com/auth/games_lite"), SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(3, new ArrayList<>(Arrays.asList(new Scope("profile"), SCOPE_OPEN_ID)),
            null, false, false, false, null, null, new HashMap<>(), null);

    public final ArrayList<Scope> scopes;
    public final Account account;
    public final boolean serverAuthCodeRequested, forceCodeForRefreshToken;
    public final String serverClientId, hostedDomain, logSessionId;
    public final ArrayList<GoogleSignInOptionsExtensionParcelable> extensions;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
            boolean serverAuthCode, boolean forceRefresh, String serverClientId, String hostedDomain,
            Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions, String logSessionId) {
        // version and idTokenRequested are not kept, so nothing here can report that an id token
        // was requested.
        this.scopes = scopes;
        this.account = account;
        serverAuthCodeRequested = serverAuthCode;
        forceCodeForRefreshToken = forceRefresh;
        this.serverClientId = serverClientId;
        this.hostedDomain = hostedDomain;
        this.extensions = new ArrayList<>(extensions.values());
        this.logSessionId = logSessionId;
    }

    /** Extensions list to map. */
    public static Map<Integer, GoogleSignInOptionsExtensionParcelable> extensionsToMap(List<GoogleSignInOptionsExtensionParcelable> extensions) {
        Map<Integer, GoogleSignInOptionsExtensionParcelable> map = new HashMap<>();
        for (GoogleSignInOptionsExtensionParcelable e : extensions) {
            map.put(map.size(), e);
        }
        return map;
    }
}
