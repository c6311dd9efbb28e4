// Stand-in for Play services' UnregisterListenerMethod built by RegistrationMethods (plain stand-in).
package c.d.b.b.e.m.m;

public class n0 {
    public final n builder;
    public final j_2.a_2 key;

    public n0(n builder, j_2.a_2 key) {
        this.builder = builder;
        this.key = key;
    }
}
