/*
 * A ConcurrentHashMap whose entries expire after going unread for a set number of seconds. putVal
 * wraps each value with a timestamp in LRUConcurrentHashMapObject, and get unwraps it and
 * refreshes the timestamp. A background CleanUp thread, started by the constructor, scans the map
 * and removes stale entries. putVal, get and the removal check all lock the map itself, so a
 * refresh and an eviction cannot interleave. Values must be stored through putVal, since get and
 * CleanUp cast every stored value to the wrapper.
 */
package com.ca.apm.microservices.config;

import com.ca.apm.microservices.docker.DockerMonitor;
import com.google.common.base.Throwables;
import com.wily.util.feedback.IModuleFeedbackChannel;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LRUConcurrentHashMap<K, V> extends ConcurrentHashMap<K, V> {

    static IModuleFeedbackChannel logger = DockerMonitor.getLogger();
    private LRUConcurrentHashMap currentMap;

    /**
     * timeToExpire is in seconds. Every instance starts its own cleanup thread, which loops with
     * no exit condition; it is a daemon thread, so it does not keep the JVM alive.
     */
    public LRUConcurrentHashMap(long timeToExpire) {
        // Set before the thread starts, so CleanUp always finds the map to scan.
        setCurrentMap(this);
        Thread t1 = new Thread(new CleanUp(timeToExpire));
        t1.setDaemon(true);
        t1.start();
    }

    public void putVal(K key, V value) {
        synchronized (this) {
            LRUConcurrentHashMapObject obj = new LRUConcurrentHashMapObject(key, value);
            // Replacing a key stores a new wrapper, which also resets its idle time to now.
            super.put(key, (V) obj);
        }
    }


    @Override
    public V get(Object key) {

        synchronized (this) {
            LRUConcurrentHashMapObject obj = (LRUConcurrentHashMapObject) super.get(key);
            if (obj == null)
                return null;
            // A read counts as use and restarts the idle clock, so keys read more often than the
            // expiry time stay in the map.
            obj.setTime(System.currentTimeMillis());
            return (V) obj.getV();
        }

    }

    /**
     * Holds the value and the time of its last putVal or get, in milliseconds.
     */
    public class LRUConcurrentHashMapObject {

        private Object k, v;
        private long time;

        public LRUConcurrentHashMapObject(Object key, Object value) {
            this.k = key;
            this.setV(value);
            this.time = System.currentTimeMillis();
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public long getTime(Object key) {
            return time;
        }

        public Object getV() {
            return v;
        }

        public void setV(Object v) {
            this.v = v;
        }
    }

    // Periodically evicts entries not accessed within the expiry time (seconds)
    public class CleanUp implements Runnable {
        private long time;

        public CleanUp(long timeToExpire) {
            time = timeToExpire;
        }

        @Override
        public void run() {
            while (true) {
                try {
                    Iterator it = currentMap.entrySet().iterator();
                    while (it.hasNext()) {

                        Map.Entry entry = (Map.Entry) it.next();
                        // Judged under the map's lock, so an entry that get is refreshing stays.
                        synchronized (currentMap) {
                            LRUConcurrentHashMapObject obj = (LRUConcurrentHashMapObject) entry.getValue();
                            // Example: with time 300, an entry is removed once it has gone unread
                            // for more than 300 000 ms.
                            if ((System.currentTimeMillis() - obj.getTime()) > (time * 1000)) {
                                logger.debug("Removing entry from Map " + entry.getKey());
                                // Removing through the iterator deletes the entry from the map
                                // itself; ConcurrentHashMap iterators do not throw on concurrent
                                // change.
                                it.remove();
                            }
                        }
                    }
                    // Integer division runs first: time 30 sleeps 10 000 ms, time 10 sleeps 3 000
                    // ms, and any value below 3 sleeps 0.
                    Thread.sleep(time / 3 * 1000);

                } catch (InterruptedException e) {
                    logger.error(Throwables.getStackTraceAsString(e));
                    // An interrupt is logged and the loop resumes, so interruption does not stop
                    // the thread.
                    continue;
                }


            }

        }
    }

    public LRUConcurrentHashMap getCurrentMap() {
        return currentMap;
    }

    public void setCurrentMap(LRUConcurrentHashMap currentMap) {
        this.currentMap = currentMap;
    }
}
