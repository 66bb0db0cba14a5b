package com.intellij.util.containers;

/** Stand-in for com.intellij.util.containers.StripedLockConcurrentHashMap: only what this project calls, see stubs/README.md. */
public class StripedLockConcurrentHashMap<K, V> extends java.util.concurrent.ConcurrentHashMap<K, V> {
}
