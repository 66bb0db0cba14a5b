// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide;

/** Stand-in for com.intellij.ide.SelectInContext: only what this project calls, see stubs/README.md. */
public class SelectInContext {
}
