// Stand-in for the mobile ads SDK's settings manager: one instance, guarded by d.
package c.b.b.a.e.a;

public class wu0 {
    public static final Object d = new Object();
    public static wu0 c;
    public yt0 a;
}
