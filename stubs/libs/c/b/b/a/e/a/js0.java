// Stand-in for the mobile ads SDK's client factory.
package c.b.b.a.e.a;

public class js0 {
}
