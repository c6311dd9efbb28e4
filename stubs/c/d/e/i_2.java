// Stand-in for Gson (obfuscated name; working replacement): wraps a real com.google.gson.Gson.
package c.d.e;

import com.google.gson.Gson;

public class i_2 {
    public final Gson a = new Gson();
}
