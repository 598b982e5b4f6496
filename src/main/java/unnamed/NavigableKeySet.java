/*
 * Presents the keys of a NavigableMap as a NavigableSet. The map passed to the superclass is read
 * back as backingMap and cast by map(). Lookups delegate to the map's key methods, and every range
 * or descending view wraps the matching map view in a new NavigableKeySet with the same owner.
 * Because of this, changes made through a view reach the same map.
 */
package unnamed;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedSet;

public final class NavigableKeySet extends SortedKeySet implements NavigableSet
{
    /**
     * Passed on unchanged to every view this set creates.
     */
    public final KeyedCollection owner;
    
    public NavigableKeySet(final KeyedCollection owner, final NavigableMap navigableMap) {
        super(owner, navigableMap);
        this.owner = owner;
    }
    
    @Override
    public final Object ceiling(final Object o) {
        return this.map().ceilingKey(o);
    }
    
    @Override
    public final NavigableMap map() {
        return (NavigableMap)this.backingMap;
    }
    
    @Override
    public final Iterator descendingIterator() {
        return this.descendingSet().iterator();
    }
    
    @Override
    public final NavigableSet descendingSet() {
        // The descending view keeps the same owner and reverses the order given by descendingMap.
        return new NavigableKeySet(this.owner, this.map().descendingMap());
    }
    
    @Override
    public final Object floor(final Object o) {
        return this.map().floorKey(o);
    }
    
    @Override
    public final NavigableSet headSet(final Object o, final boolean inclusive) {
        return new NavigableKeySet(this.owner, this.map().headMap(o, inclusive));
    }
    
    @Override
    public final Object higher(final Object o) {
        return this.map().higherKey(o);
    }
    
    @Override
    public final Object lower(final Object o) {
        return this.map().lowerKey(o);
    }
    
    @Override
    public final Object pollFirst() {
        // pollFirst and pollLast return null on an empty set and otherwise remove the element
        // through the iterator.
        final Iterator iterator = this.iterator();
        if (iterator.hasNext()) {
            final Object next = iterator.next();
            iterator.remove();
            return next;
        }
        return null;
    }
    
    @Override
    public final Object pollLast() {
        // The last element is the first one of the descending view, so removal goes through that
        // view's iterator.
        final Iterator iterator = this.descendingIterator();
        if (iterator.hasNext()) {
            final Object next = iterator.next();
            iterator.remove();
            return next;
        }
        return null;
    }
    
    @Override
    public final NavigableSet subSet(final Object from, final boolean fromInclusive, final Object to, final boolean toInclusive) {
        return new NavigableKeySet(this.owner, this.map().subMap(from, fromInclusive, to, toInclusive));
    }
    
    @Override
    public final NavigableSet tailSet(final Object o, final boolean inclusive) {
        return new NavigableKeySet(this.owner, this.map().tailMap(o, inclusive));
    }
    
    @Override
    public final SortedSet headSet(final Object o) {
        // These overloads exclude the upper bound and include the lower one, as SortedSet
        // requires.
        return this.headSet(o, false);
    }
    
    @Override
    public final SortedSet subSet(final Object from, final Object to) {
        return this.subSet(from, true, to, false);
    }
    
    @Override
    public final SortedSet tailSet(final Object o) {
        return this.tailSet(o, true);
    }
}
