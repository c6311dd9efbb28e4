// Stand-in for Firebase's DatabaseError under its obfuscated name (plain stand-in): the in-memory
// tree never fails, so none is ever made. Real name: DatabaseError extends it.
package c.d.d.r;

public class d_2 {
}
