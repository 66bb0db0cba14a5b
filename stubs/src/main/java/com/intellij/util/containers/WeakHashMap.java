package com.intellij.util.containers;

/** Stand-in for com.intellij.util.containers.WeakHashMap: only what this project calls, see stubs/README.md. */
public class WeakHashMap<K, V> extends java.util.WeakHashMap<K, V> {
}
