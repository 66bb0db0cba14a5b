// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.containers.hash;

/** Stand-in for com.intellij.util.containers.hash.HashMap: only what this project calls, see stubs/README.md. */
public class HashMap<T0, T1> {
}
