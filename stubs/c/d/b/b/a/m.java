// Stand-in for Mobile Ads' LoadAdError (plain stand-in; type only).
package c.d.b.b.a;

public class m {
}
