/*
 * Stores values under two keys as a ConcurrentHashMap of ConcurrentHashMaps, the outer keyed by K1
 * and each inner one by K2. put creates an inner map the first time a parent key is used, and the
 * two-key remove drops the parent once its inner map becomes empty. size and values() work across
 * all parents, counting or collecting the leaf entries rather than the parents.
 */
package cc.vv.lklibrary.anno.operate;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class NPFMap<K1,K2, V> {

    private final ConcurrentHashMap<K1, ConcurrentHashMap<K2, V>> mDoubleKeyMap;

    public NPFMap() {
        mDoubleKeyMap = new ConcurrentHashMap<K1, ConcurrentHashMap<K2, V>>();
    }

    public void put(K1 keyParent, K2 keyChild, V value) {
        // A null key or value is dropped silently; ConcurrentHashMap would otherwise throw
        // NullPointerException for it.
        if ((keyParent == null) || (keyChild == null) || (value == null)) {
            return;
        }
        if (mDoubleKeyMap.containsKey(keyParent)) {
            ConcurrentHashMap<K2, V> map = mDoubleKeyMap.get(keyParent);
            // get can still return null if another thread removed keyParent after the containsKey
            // check, so a fresh inner map is built and stored.
            if (map == null) {
                map = new ConcurrentHashMap<K2, V>();
                map.put(keyChild, value);
                mDoubleKeyMap.put(keyParent, map);
            } else {
                map.put(keyChild, value);
            }
        } else {
            ConcurrentHashMap<K2, V> map = new ConcurrentHashMap<K2, V>();
            map.put(keyChild, value);
            mDoubleKeyMap.put(keyParent, map);
        }
    }

    /**
     * Returns the live inner map, so changes made through it show up here; null when keyParent is
     * absent.
     */
    public ConcurrentHashMap<K2, V> get(K1 keyParent){
        return mDoubleKeyMap.get(keyParent);
    }

    public V get(K1 keyParent, K2 keyChild) {
        ConcurrentHashMap<K2, V> map = mDoubleKeyMap.get(keyParent);
        return (map == null) ? null : map.get(keyChild);
    }

    public boolean containsKey(K1 keyParent) {
        return mDoubleKeyMap.containsKey(keyParent);
    }

    public boolean containsKey(K1 keyParent, K2 keyChild) {
        if (mDoubleKeyMap.containsKey(keyParent)) {
            return mDoubleKeyMap.get(keyParent).containsKey(keyChild);
        } else {
            return false;
        }
    }

    /**
     * Sums the inner sizes, so parents a holding {1, 2} and b holding {3} report 3, not 2.
     */
    public int size(){
        int count=0;
        if (mDoubleKeyMap.size()!=0) {
            for (ConcurrentHashMap<K2, V> k2VConcurrentHashMap : mDoubleKeyMap.values()) {
                count+=k2VConcurrentHashMap.size();
            }
        }
        return count;
    }

    public ConcurrentHashMap<K2, V> remove(K1 keyParent){
        return mDoubleKeyMap.remove(keyParent);
    }

    public void remove(K1 keyParent,K2 keyChild){
        ConcurrentHashMap<K2, V> map = mDoubleKeyMap.get(keyParent);
        if (map!=null) {
            map.remove(keyChild);
        }
        if (map == null  || map.size() == 0) {
            //子map为null或已空时，移除keyParent
            mDoubleKeyMap.remove(keyParent);
        }

    }

    /**
     * Inner maps are emptied before the outer map is cleared, so any inner map earlier handed out
     * by get(K1) is also left empty.
     */
    public void clear(){
        if (mDoubleKeyMap.size() > 0) {
            for (ConcurrentHashMap<K2, V> k2VConcurrentHashMap : mDoubleKeyMap.values()) {
                //清理所有的子map
                k2VConcurrentHashMap.clear();
            }
            mDoubleKeyMap.clear();//清除所有父map
        }
    }

    public Set<K1> getK1s(){
        // Returns the outer map's live key view, which reflects later puts and removes.
        return ((AbstractMap<K1, ConcurrentHashMap<K2, V>>) mDoubleKeyMap).keySet();
    }

    public Collection<V> values(K1 keyParent) {
        ConcurrentHashMap<K2, V> map = mDoubleKeyMap.get(keyParent);
        // Returns the inner map's live values view, or null when keyParent has no inner map.
        return (map == null) ? null : map.values();
    }

    public Collection<V> values(){
        Set<K1> k1s =getK1s();
        if (k1s != null) {
            // The result is a new ArrayList, a snapshot that later changes to the maps do not
            // affect.
            Collection<V> result = new ArrayList<V>();
            ConcurrentHashMap<K2, V> map ;
            for (K1 k1 : k1s) {
                // A parent removed by another thread during the loop yields null here and is
                // skipped.
                map = mDoubleKeyMap.get(k1);
                if (map != null) {
                    result.addAll(map.values());
                }
            }
            return result;
        }else {
            return null;
        }
    }


}
