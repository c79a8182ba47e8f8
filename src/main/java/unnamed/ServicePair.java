/*
 * Holds the two values given to the constructor in the final fields a and b.
 */
package unnamed;

public final class ServicePair {
    public final k22 a;
    public final gf3 b;

    public ServicePair(k22 first, gf3 second) {
        this.a = first;
        this.b = second;
    }
}
