// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.util;

/** Stand-in for com.intellij.psi.util.CachedValuesManager: only what this project calls, see stubs/README.md. */
public class CachedValuesManager {
}
