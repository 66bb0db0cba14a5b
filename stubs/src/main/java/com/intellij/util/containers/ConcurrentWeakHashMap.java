package com.intellij.util.containers;

/** Stand-in for com.intellij.util.containers.ConcurrentWeakHashMap: only what this project calls, see stubs/README.md. */
public class ConcurrentWeakHashMap<K, V> extends java.util.concurrent.ConcurrentHashMap<K, V> {
}
