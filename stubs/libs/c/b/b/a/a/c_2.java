// Stand-in for the mobile ads SDK's ad request and its builder.
package c.b.b.a.a;

public class c_2 {

    public static class a_2 {
        /** Builds the request. */
        public c_2 a() {
            return new c_2();
        }
    }
}
