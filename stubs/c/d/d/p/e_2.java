// Stand-in for Firebase Auth's AuthResult (plain stand-in; only a task's result type).
package c.d.d.p;

public interface e_2 {
}
