// Stand-in for the mobile ads SDK's registry, which holds the client factory.
package c.b.b.a.e.a;

public class ss0 {
    public static final ss0 i = new ss0();
    public final js0 b = new js0();
}
