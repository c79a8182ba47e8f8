/*
 * Orders Comparable values naturally when direction is 0 and in reverse for any other value, by
 * swapping which argument receives compareTo; the two shared constants return each other from
 * reversed.
 */
package unnamed;

import java.util.Comparator;

public final class ComparableOrder implements Comparator {
	public static final ComparableOrder NATURAL_ORDER = new ComparableOrder(0);
	public static final ComparableOrder REVERSE_ORDER = new ComparableOrder(1);
	public final int direction;

	public ComparableOrder(int i) {
		this.direction = i;
	}

	@Override // java.util.Comparator
	public final int compare(Object obj, Object obj2) {
		switch (this.direction) {
			case 0:
				Comparable comparable = (Comparable) obj;
				Comparable comparable2 = (Comparable) obj2;
				// Calling getClass on each argument makes a null argument throw
				// NullPointerException before compareTo runs.
				comparable.getClass();
				comparable2.getClass();
				return comparable.compareTo(comparable2);
			default:
				Comparable comparable3 = (Comparable) obj;
				Comparable comparable4 = (Comparable) obj2;
				comparable3.getClass();
				comparable4.getClass();
				return comparable4.compareTo(comparable3);
		}
	}

	@Override // java.util.Comparator
	public final Comparator reversed() {
		switch (this.direction) {
			case 0:
				return REVERSE_ORDER;
			default:
				return NATURAL_ORDER;
		}
	}
}
