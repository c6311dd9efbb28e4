// Stand-in for Glide (obfuscated name; working replacement): with(context).load(url).into(view)
// loads through the Picasso stand-in c.f.a.s.
package c.b.a;

import android.content.Context;
import android.widget.ImageView;

public class b_2 {
    public static RequestManager d(Context context) {
        return new RequestManager();
    }

    public static class RequestManager {
        public RequestBuilder j(String url) {
            return new RequestBuilder(url);
        }
    }

    public static class RequestBuilder {
        private final String url;

        RequestBuilder(String url) {
            this.url = url;
        }

        public Object v(ImageView view) {
            c.f.a.s.d().e(url).into(view, null);
            return view;
        }
    }
}
