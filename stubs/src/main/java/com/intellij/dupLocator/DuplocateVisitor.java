// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.dupLocator;

/** Stand-in for com.intellij.dupLocator.DuplocateVisitor: only what this project calls, see stubs/README.md. */
public interface DuplocateVisitor {
}
