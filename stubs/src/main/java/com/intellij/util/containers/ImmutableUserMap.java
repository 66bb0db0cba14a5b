// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.containers;

/** Stand-in for com.intellij.util.containers.ImmutableUserMap: only what this project calls, see stubs/README.md. */
public class ImmutableUserMap {
}
