// Stand-in for Mobile Ads' AdListener (plain stand-in): no ad ever loads, so none of these is called.
package c.d.b.b.a;

public abstract class c_2 {
    public void a() {
    }

    public void b(int errorCode) {
    }

    public void c(m error) {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }

    public void g() {
    }

    public void m() {
    }
}
