/*
 * Wraps a list in a read-only view. Each overridden mutator throws UnsupportedOperationException
 * without touching the wrapped list. Iterators and sublists are taken from the wrapped list at
 * call time and wrapped again, so changes made directly to that list show through them.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.function.Predicate;

import org.apache.commons.collections4.Unmodifiable;

public final class UnmodifiableListDecorator
        extends DecoratedCollection
        implements Unmodifiable
{
    private static final long serialVersionUID = 6595182819922443652L;

    /**
     * Returns a list that is already Unmodifiable as it is, so repeated calls never stack
     * wrappers. Any other list is wrapped, and the cast only widens the element type for the
     * return.
     */
    public static <E> List<E> unmodifiableList(List<? extends E> paramList)
    {
        if ((paramList instanceof Unmodifiable)) {
            return (List<E>)paramList;
        }
        return new UnmodifiableListDecorator((List)paramList);
    }

    @Override
    public boolean add(Object paramObject)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection<Object> paramCollection)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Iterator<Object> iterator()
    {
        // Blocking removal through the iterator is left to the UnmodifiableIterator wrapper.
        return UnmodifiableIterator.unmodifiableIterator(decorated().iterator());
    }

    @Override
    public ListIterator<Object> listIterator()
    {
        // An iterator that is already Unmodifiable is returned as is; any other is wrapped in
        // UnmodifiableListIterator.
        ListIterator<Object> localListIterator = decorated().listIterator();
        if (localListIterator != null)
        {
            if (localListIterator instanceof Unmodifiable) {
                return localListIterator;
            }
            return new UnmodifiableListIterator(localListIterator);
        }
        // A null iterator from the wrapped list is reported through ErrorReporter2, and null is
        // returned if that call comes back.
        ErrorReporter2.reportNull("ListIterator must not be null");
        return null;
    }

    @Override
    public boolean remove(Object paramObject)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean removeAll(Collection<?> paramCollection)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean removeIf(Predicate<Object> paramPredicate)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean retainAll(Collection<?> paramCollection)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object set(int paramInt, Object paramObject)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Object> subList(int paramInt1, int paramInt2)
    {
        // The range check is left to the wrapped list, and the slice is wrapped again so it stays
        // read-only. Example: subList(1, 3) of [a, b, c, d] gives a read-only view of [b, c].
        List<Object> localList = decorated().subList(paramInt1, paramInt2);
        return new UnmodifiableListDecorator(localList);
    }

    @Override
    public void add(int paramInt, Object paramObject)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(int paramInt, Collection<Object> paramCollection)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object remove(int paramInt)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public ListIterator<Object> listIterator(int paramInt)
    {
        // Works the same as listIterator(), but starts at the given position; the wrapped list
        // checks that position.
        ListIterator<Object> localListIterator = decorated().listIterator(paramInt);
        if (localListIterator != null)
        {
            if (localListIterator instanceof Unmodifiable) {
                return localListIterator;
            }
            return new UnmodifiableListIterator(localListIterator);
        }
        ErrorReporter2.reportNull("ListIterator must not be null");
        return null;
    }

    public UnmodifiableListDecorator(List<Object> paramList)
    {
        super(paramList);
    }
}
