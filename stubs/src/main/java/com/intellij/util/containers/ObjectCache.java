// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.containers;

/** Stand-in for com.intellij.util.containers.ObjectCache: only what this project calls, see stubs/README.md. */
public class ObjectCache<T0, T1> {
}
