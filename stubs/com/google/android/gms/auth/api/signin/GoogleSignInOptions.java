// Stand-in for Google Sign-In's GoogleSignInOptions (plain stand-in): holds the options the code builds.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleSignInOptions {
    /** email, openid, games lite, games */
    public static final Scope n = new Scope("email"), o = new Scope("openid"),
            p = new Scope("https://www.googleapis.com/auth/games_lite"), q = new Scope("https://www.googleapis.com/auth/games");
    /** DEFAULT_SIGN_IN */
    public static final GoogleSignInOptions r = new GoogleSignInOptions(3, new ArrayList<>(Arrays.asList(new Scope("profile"), o)),
            null, false, false, false, null, null, new HashMap<>(), null);

    public final ArrayList<Scope> u;
    public final Account v;
    public final boolean x, y;
    public final String z, A, C;
    public final ArrayList<c.d.b.b.b.a.f.c.a_2> B;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
            boolean serverAuthCode, boolean forceRefresh, String serverClientId, String hostedDomain,
            Map<Integer, c.d.b.b.b.a.f.c.a_2> extensions, String logSessionId) {
        u = scopes;
        v = account;
        x = serverAuthCode;
        y = forceRefresh;
        z = serverClientId;
        A = hostedDomain;
        B = new ArrayList<>(extensions.values());
        C = logSessionId;
    }

    /** Extensions list to map. */
    public static Map<Integer, c.d.b.b.b.a.f.c.a_2> P0(List<c.d.b.b.b.a.f.c.a_2> extensions) {
        Map<Integer, c.d.b.b.b.a.f.c.a_2> map = new HashMap<>();
        for (c.d.b.b.b.a.f.c.a_2 e : extensions) {
            map.put(map.size(), e);
        }
        return map;
    }
}
