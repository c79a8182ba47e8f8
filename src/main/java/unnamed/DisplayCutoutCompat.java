/*
 * Holds a platform display cutout and passes equality, hashing and text form to it, so two
 * wrappers are equal exactly when their cutouts are.
 */
package unnamed;

import android.view.DisplayCutout;

/**
 * Wraps a {@link DisplayCutout}.
 */
public final class DisplayCutoutCompat {
    public final DisplayCutout cutout;

    public DisplayCutoutCompat(DisplayCutout cutout) {
        this.cutout = cutout;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DisplayCutoutCompat that = (DisplayCutoutCompat) o;
        // A null wrapped cutout makes equals and hashCode throw NullPointerException, because both
        // call methods on it.
        return this.cutout.equals(that.cutout);
    }

    @Override
    public int hashCode() {
        return this.cutout.hashCode();
    }

    @Override
    public String toString() {
        return "DisplayCutoutCompat{" + this.cutout + "}";
    }
}
