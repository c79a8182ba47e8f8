/*
 * Mutable holder for a shape's type, value, name, label, hint and weight.
 */
package unnamed;

public final class ShapeInfo {

    public int type;

    public String value;

    public String name;

    public String label;

    public String hint;

    public float weight;
}
