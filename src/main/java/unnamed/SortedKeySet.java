/*
 * Abstract sorted-set view of a SortedMap's keys. Size, iteration order, comparator, first and
 * last all read the map live, so later changes to the map show through the set.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.SortedSet;

// Key view of a sorted map; removals go through to the map
public abstract class SortedKeySet extends AbstractSet implements SortedSet {
    public final SortedMap backingMap;

    public SortedKeySet(KeyedCollection owner, SortedMap map) {
        this.backingMap = map;
    }

    public SortedMap map() {
        return backingMap;
    }

    /**
     * The iterator comes from the map's key set, so its remove deletes the map entry;
     * AbstractCollection's remove works through this iterator.
     */
    public Iterator iterator() {
        return backingMap.keySet().iterator();
    }

    public int size() {
        return backingMap.size();
    }

    /**
     * A null comparator means natural key order.
     */
    public Comparator comparator() {
        return backingMap.comparator();
    }

    /**
     * firstKey and lastKey throw NoSuchElementException when the map is empty.
     */
    public Object first() {
        return backingMap.firstKey();
    }

    public Object last() {
        return backingMap.lastKey();
    }
}
