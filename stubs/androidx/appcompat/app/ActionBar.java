// Stand-in for AppCompat's ActionBar (working replacement): forwards to the framework action bar,
// if the window has one.
package androidx.appcompat.app;

/**
 * Concrete here, unlike AppCompat, where ActionBar is abstract.
 */
public class ActionBar {
    private final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayShowTitleEnabled(boolean show) {
        if (bar != null) bar.setDisplayShowTitleEnabled(show);
    }

    public void setDisplayHomeAsUpEnabled(boolean up) {
        if (bar != null) bar.setDisplayHomeAsUpEnabled(up);
    }

    public void setTitle(CharSequence title) {
        if (bar != null) bar.setTitle(title);
    }
}
