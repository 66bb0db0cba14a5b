// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.impl;

/** Stand-in for com.intellij.ide.impl.TypeSafeDataProviderAdapter: only what this project calls, see stubs/README.md. */
public class TypeSafeDataProviderAdapter {
}
