// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.containers;

/** Stand-in for com.intellij.util.containers.FactoryMap: only what this project calls, see stubs/README.md. */
public class FactoryMap<T0, T1> {
}
