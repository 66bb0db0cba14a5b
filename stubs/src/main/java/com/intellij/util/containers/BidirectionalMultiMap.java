// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.containers;

/** Stand-in for com.intellij.util.containers.BidirectionalMultiMap: only what this project calls, see stubs/README.md. */
public class BidirectionalMultiMap<T0, T1> {
}
