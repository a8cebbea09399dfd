// Stand-in for the mobile ads SDK's ad listener.
package c.b.b.a.a;

public class a_2 {

    /** Called when the ad is closed. */
    public void a() {
    }
}
