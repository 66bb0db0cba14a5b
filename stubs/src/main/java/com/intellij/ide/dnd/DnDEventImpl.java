// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.dnd;

/** Stand-in for com.intellij.ide.dnd.DnDEventImpl: only what this project calls, see stubs/README.md. */
public class DnDEventImpl {
}
