// Stand-in for Retrofit's BuiltInConverters (plain stand-in): only holds a place in the list.
package k;

public class a_2 {
}
