// Stand-in for the mobile ads SDK's configuration.
package c.b.b.a.e.a;

public class ca {
}
