// Stand-in for Picasso's RequestCreator (obfuscated name; working replacement): one load of a path
// into an ImageView by its Picasso c.f.a.s.
package c.f.a;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

public class w extends RequestCreator {
    final s picasso;
    final String path;
    int placeholder;
    boolean offline;

    w(s picasso, String path) {
        this.picasso = picasso;
        this.path = path;
    }

    public w d(int resId) {
        placeholder = resId;
        return this;
    }

    @Override
    public void c(int policy) {
        offline = policy == 3;
    }

    public void b(ImageView view, e_2 callback) {
        into(view, callback);
    }

    @Override
    public void into(ImageView view, Callback callback) {
        picasso.into(this, view, callback);
    }
}
