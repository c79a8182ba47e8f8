/*
 * Declares one shared instance of an ordered map iterator that is also resettable; the class adds
 * no members of its own beyond that instance.
 */
package unnamed;

import org.apache.commons.collections4.OrderedMapIterator;
import org.apache.commons.collections4.ResettableIterator;

@SuppressWarnings("rawtypes")
public final class ResettableOrderedMapIterator extends AbstractOrderedMapBase implements OrderedMapIterator, ResettableIterator {

    /**
     * Singleton instance of the iterator.
     */
    public static final ResettableOrderedMapIterator INSTANCE = new ResettableOrderedMapIterator();
}
