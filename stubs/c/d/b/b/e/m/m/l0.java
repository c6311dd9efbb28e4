// Stand-in for Play services' RegisterListenerMethod built by RegistrationMethods (plain stand-in).
package c.d.b.b.e.m.m;

public class l0 {
    public final n builder;
    public final j_2 holder;
    public final Object features;
    public final boolean autoResolve;
    public final int methodKey;

    public l0(n builder, j_2 holder, Object features, boolean autoResolve, int methodKey) {
        this.builder = builder;
        this.holder = holder;
        this.features = features;
        this.autoResolve = autoResolve;
        this.methodKey = methodKey;
    }
}
