package com.intellij.util.containers;

/** Stand-in for com.intellij.util.containers.ConcurrentHashMap: only what this project calls, see stubs/README.md. */
public class ConcurrentHashMap<K, V> extends java.util.concurrent.ConcurrentHashMap<K, V> {
}
