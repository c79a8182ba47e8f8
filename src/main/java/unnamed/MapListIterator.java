package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

/**
 * The internal iterator implementation that iterates over the list
 * stored under one key in a {@link MultiValueMap}.
 */
public final class MapListIterator implements ListIterator {

    /**
     * The parent map
     */
    public final MultiValueMap owner;

    /**
     * The key to retrieve the list from the parent map
     */
    public final Object key;

    /**
     * The current list to use
     */
    public List list;

    /**
     * List iterator over the list
     */
    public ListIterator iterator;

    /**
     * Constructor
     *
     * @param multiValueMap the parent map
     * @param key           the key for the list in the map
     */
    public MapListIterator(final MultiValueMap multiValueMap, final Object key) {
        owner = multiValueMap;
        this.key = key;

        // The list is fetched once, and edits through the iterator go straight into the stored
        // list.
        list = (List) multiValueMap.getMap(
        ).get(
                key
        );

        // A missing key gives an immutable empty list, so set and remove fail until add stores a
        // real list.
        if (list == null) {
            list = Collections.EMPTY_LIST;
        }

        iterator = list.listIterator();
    }

    /**
     * Constructor with initial index
     *
     * @param multiValueMap the parent map
     * @param key           the key for the list in the map
     * @param i             the index to set the iterator at
     */
    public MapListIterator(
            final MultiValueMap multiValueMap, final Object key,
            final int i
    ) {
        owner = multiValueMap;
        this.key = key;

        list = (List) multiValueMap.getMap(
        ).get(
                key
        );

        if (list == null) {
            list = Collections.EMPTY_LIST;
        }

        // i must be between 0 and the list size; a missing key allows only 0.
        iterator = list.listIterator(
                i
        );
    }

    @Override
    public void add(final Object o) {
        final MultiValueMap multiValueMap = owner;

        // The map is checked, not the list field, so an add after remove dropped the key stores a
        // fresh list and no element is lost.
        if (multiValueMap.getMap(
        ).get(
                key
        ) == null) {
            // No list is stored for the key yet, so create and store one
            list = multiValueMap.createList(
            );

            // The list is stored before the element is added, so the map holds the list that
            // receives it.
            multiValueMap.getMap(
            ).put(
                    key, list
            );

            iterator = list.listIterator(
            );
        }

        iterator.add(
                o
        );
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext(
        );
    }

    @Override
    public boolean hasPrevious() {
        return iterator.hasPrevious(
        );
    }

    @Override
    public Object next() {
        return iterator.next(
        );
    }

    @Override
    public int nextIndex() {
        return iterator.nextIndex(
        );
    }

    @Override
    public Object previous() {
        return iterator.previous(
        );
    }

    @Override
    public int previousIndex() {
        return iterator.previousIndex(
        );
    }

    @Override
    public void remove() {
        iterator.remove(
        );

        // Dropping the key once the list is empty keeps empty lists out of the map.
        if (list.isEmpty(
        )) {
            owner.getMap(
            ).remove(
                    key
            );
        }
    }

    @Override
    public void set(final Object o) {
        iterator.set(
                o
        );
    }
}
