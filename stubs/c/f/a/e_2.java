// Stand-in for Picasso's Callback (obfuscated name; working replacement): one chain with the
// real-named Callback, whose methods forward here.
package c.f.a;

import com.squareup.picasso.Callback;

public interface e_2 extends Callback {
    void a(Exception e);

    void b();

    @Override
    default void onSuccess() {
        b();
    }

    @Override
    default void onError(Exception e) {
        a(e);
    }
}
