/*
 * Passes its single int straight to MultiHolder and adds nothing.
 */
package unnamed;

public final class SizedCounter extends MultiHolder {
    public SizedCounter(int i) {
        super(i);
    }
}
