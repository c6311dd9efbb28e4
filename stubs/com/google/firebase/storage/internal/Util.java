// Stand-in for Firebase Storage's internal Util (working replacement): normalize(url) -> Uri, which
// FirebaseStorage.getReference(Uri) maps back to the stored path.
package com.google.firebase.storage.internal;

import android.net.Uri;

import java.io.UnsupportedEncodingException;

public class Util {
    public static Uri normalize(String url) throws UnsupportedEncodingException {
        return Uri.parse(url);
    }
}
