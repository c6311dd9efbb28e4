// Stand-in for the settings-check remote call of SettingsClient (plain stand-in; holds its argument).
package c.d.b.b.i;

public class h0 {
    public final Object request;

    public h0(Object request) {
        this.request = request;
    }
}
