// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.stubs;

/** Stand-in for com.intellij.psi.stubs.StubIndex: only what this project calls, see stubs/README.md. */
public class StubIndex {
}
