/*
 * Keeps key-value entries in a doubly linked list in insertion order; putIfAbsent adds a key only
 * when find does not see it. Iterators register as removal listeners in a weak map. remove tells
 * each live listener about a node before unlinking it, so an iterator can step off that node and
 * keep walking. Because the map holds listeners weakly, an iterator no longer referenced elsewhere
 * can be dropped by the garbage collector. Subclasses can override find to change how keys are
 * looked up.
 */
package app.util.collect;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {
    public Node<K, V> head;
    public final WeakHashMap<ModificationListener<K, V>, Boolean> modificationListeners = new WeakHashMap<>();
    public int size = 0;
    public Node<K, V> tail;

    public static final class AscendingIterator<K, V> extends BidirectionalIterator<K, V> {
        public AscendingIterator(Node<K, V> node, Node<K, V> node2) {
            super(node, node2);
        }

        @Override
        public final Node<K, V> advance(Node<K, V> node) {
            return node.next;
        }

        @Override
        public final Node<K, V> retreat(Node<K, V> node) {
            return node.prev;
        }
    }

    /**
     * cursor is the next node to hand out and end is the last one; advance and retreat set the
     * direction, so one class serves both orders.
     */
    public static abstract class BidirectionalIterator<K, V> extends ModificationListener<K, V> implements Iterator<Map.Entry<K, V>> {
        public Node<K, V> cursor;
        public Node<K, V> end;

        @Override
        public final void onNodeRemoved(Node<K, V> node) {
            // Walking A, B, C ascending: removing B while cursor is B moves the cursor to C.
            // Removing C while end is C and cursor is B pulls end back to B, so the next call
            // returns B and then stops. This works because remove calls here before unlinking,
            // while the node's links are still intact.
            if (end == node && node == cursor) {
                cursor = null;
                end = null;
            }
            if (end == node) {
                end = retreat(end);
            }
            if (cursor == node) {
                cursor = cursor != end && end != null ? advance(cursor) : null;
            }
        }

        @Override
        public final boolean hasNext() {
            return cursor != null;
        }

        @Override
        public final Map.Entry<K, V> next() {
            Node<K, V> node = cursor;
            // Once the cursor reaches end, or end is null, the walk stops by setting the cursor to
            // null.
            cursor = cursor != end && end != null ? advance(cursor) : null;
            return node;
        }

        public BidirectionalIterator(Node<K, V> node, Node<K, V> node2) {
            cursor = node;
            end = node2;
        }

        public abstract Node<K, V> advance(Node<K, V> node);

        public abstract Node<K, V> retreat(Node<K, V> node);
    }

    public static final class DescendingIterator<K, V> extends BidirectionalIterator<K, V> {
        public DescendingIterator(Node<K, V> node, Node<K, V> node2) {
            super(node, node2);
        }

        @Override
        public final Node<K, V> advance(Node<K, V> node) {
            return node.prev;
        }

        @Override
        public final Node<K, V> retreat(Node<K, V> node) {
            return node.next;
        }
    }

    /**
     * Walks forward from head with no fixed end. atStart means next has not been called yet, or
     * the walk was sent back to the start; otherwise cursor is the node last returned.
     */
    public final class SafeIterator extends ModificationListener<K, V> implements Iterator<Map.Entry<K, V>> {
        public boolean atStart = true;
        public Node<K, V> cursor;

        @Override
        public final void onNodeRemoved(Node<K, V> node) {
            if (node == cursor) {
                // Stepping back makes the next call read prev.next, which after unlinking is the
                // node that followed the removed one; removing the head sends the walk back to the
                // new head.
                cursor = cursor.prev;
                atStart = cursor == null;
            }
        }

        @Override
        public final boolean hasNext() {
            if (atStart) {
                return head != null;
            }
            return (cursor == null || cursor.next == null) ? false : true;
        }

        @Override
        public final Map.Entry<K, V> next() {
            if (atStart) {
                atStart = false;
                cursor = head;
            } else {
                cursor = cursor != null ? cursor.next : null;
            }
            return cursor;
        }
    }

    public static abstract class ModificationListener<K, V> {
        public abstract void onNodeRemoved(Node<K, V> node);
    }

    /**
     * Entries are read-only: key and value are final and setValue always throws. hashCode xors the
     * key and value hashes, in the usual Map.Entry way.
     */
    public static final class Node<K, V> implements Map.Entry<K, V> {
        public final K key;
        public Node<K, V> next;
        public Node<K, V> prev;
        public final V value;

        public Node(K k, V v) {
            key = k;
            value = v;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node node = (Node) obj;
            return key.equals(node.key) && value.equals(node.value);
        }

        public K getKey() {
            return key;
        }

        public V getValue() {
            return value;
        }

        public int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }

        public V setValue(V v) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        public String toString() {
            return key + "=" + value;
        }
    }

    /**
     * Scans linearly from head, comparing keys with equals; returns null when the key is absent.
     */
    public Node<K, V> find(K k) {
        Node<K, V> node = head;
        while (node != null && !node.getKey().equals(k)) {
            node = node.next;
        }
        return node;
    }

    /**
     * Walks from tail towards head.
     */
    public final Iterator<Map.Entry<K, V>> descendingIterator() {
        DescendingIterator<K, V> descendingIterator = new DescendingIterator<>(tail, head);
        modificationListeners.put(descendingIterator, Boolean.valueOf(false));
        return descendingIterator;
    }

    /**
     * Appends at the tail without checking for duplicates and returns the node so that a subclass
     * can index it.
     */
    public final Node<K, V> addNode(K k, V v) {
        Node<K, V> node = new Node<>(k, v);
        size = size + 1;
        if (tail == null) {
            head = node;
            tail = node;
        } else {
            tail.next = node;
            node.prev = tail;
            tail = node;
        }
        return node;
    }

    public V putIfAbsent(K k, V v) {
        Node<K, V> node = find(k);
        if (node != null) {
            return node.getValue();
        }
        addNode(k, v);
        return null;
    }

    public V remove(K k) {
        // Goes through find, so a subclass that overrides find also changes how the node is
        // located here.
        Node<K, V> node = find(k);
        if (node == null) {
            return null;
        }
        size--;
        // Listeners are told before the links change, so they can still follow the node's prev and
        // next; the node's own links are cleared last.
        if (!modificationListeners.isEmpty()) {
            for (ModificationListener<K, V> onNodeRemoved : modificationListeners.keySet()) {
                onNodeRemoved.onNodeRemoved(node);
            }
        }
        if (node.prev != null) {
            node.prev.next = node.next;
        } else {
            head = node.next;
        }
        if (node.next != null) {
            node.next.prev = node.prev;
        } else {
            tail = node.prev;
        }
        node.next = null;
        node.prev = null;
        return node.getValue();
    }

    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LinkedMap)) {
            return false;
        }
        LinkedMap linkedMap = (LinkedMap) obj;
        // Sizes are compared first, then entries are matched pairwise in iteration order, so the
        // same entries in a different order are not equal.
        if (size != linkedMap.size) {
            return false;
        }
        Iterator it = iterator();
        Iterator it2 = linkedMap.iterator();
        while (it.hasNext() && it2.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Object next = it2.next();
            if ((entry == null && next != null) || (entry != null && !entry.equals(next))) {
                return false;
            }
        }
        if (it.hasNext() || it2.hasNext()) {
            z = false;
        }
        return z;
    }

    /**
     * Sums the entry hashes, so the result does not depend on entry order.
     */
    public final int hashCode() {
        Iterator it = iterator();
        int i = 0;
        while (it.hasNext()) {
            i += ((Map.Entry) it.next()).hashCode();
        }
        return i;
    }

    /**
     * Each call registers a new listener, including the iterators that equals, hashCode and
     * toString create internally.
     */
    public final Iterator<Map.Entry<K, V>> iterator() {
        AscendingIterator<K, V> ascendingIterator = new AscendingIterator<>(head, tail);
        modificationListeners.put(ascendingIterator, Boolean.valueOf(false));
        return ascendingIterator;
    }

    /**
     * Produces text such as [a=1, b=2], or [] when the map is empty.
     */
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("[");
        Iterator it = iterator();
        while (it.hasNext()) {
            stringBuilder.append(((Map.Entry) it.next()).toString());
            if (it.hasNext()) {
                stringBuilder.append(", ");
            }
        }
        return stringBuilder.append("]").toString();
    }
}
