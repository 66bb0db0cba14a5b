package com.intellij.util.containers.hash;

/** Stand-in for com.intellij.util.containers.hash.HashSet: only what this project calls, see stubs/README.md. */
public class HashSet<T> extends java.util.HashSet<T> {
}
