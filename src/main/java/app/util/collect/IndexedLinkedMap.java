/*
 * Adds a hash index from key to list node on top of the linked map, so lookups skip the list scan
 * while insertion order and iteration stay the same.
 */
package app.util.collect;

import java.util.HashMap;

public final class IndexedLinkedMap<K, V> extends LinkedMap<K, V> {
    public final HashMap<K, LinkedMap.Node<K, V>> index = new HashMap<>();

    @Override
    public final V putIfAbsent(K k, V v) {
        LinkedMap.Node<K, V> node = find(k);
        if (node != null) {
            return node.getValue();
        }
        index.put(k, addNode(k, v));
        return null;
    }

    @Override
    public final V remove(K k) {
        // super.remove locates the node through find, which reads the index, so the index entry
        // may be dropped only after that call.
        V value = super.remove(k);
        index.remove(k);
        return value;
    }

    @Override
    public final LinkedMap.Node<K, V> find(K k) {
        return index.get(k);
    }

    public final boolean contains(K k) {
        return index.containsKey(k);
    }
}
