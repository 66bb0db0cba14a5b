// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.diff;

/** Stand-in for com.intellij.ide.diff.DiffType: only what this project calls, see stubs/README.md. */
public class DiffType {
}
