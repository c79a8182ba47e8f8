/*
 * No-op callbacks for state, progress and index changes; subclasses override only the ones they
 * need.
 */
package unnamed;

public abstract class ValueCallback2 {
    public void onStateChanged(int state) {
    }

    public void onProgressChanged(int position, float offset, int offsetPixels) {
    }

    public void onIndexChanged(int index) {
    }
}
