// Stand-in for Firebase Auth's GoogleAuthCredential (plain stand-in): holds the tokens.
package c.d.d.p;

public class v {
    public final String idToken, accessToken;

    public v(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
