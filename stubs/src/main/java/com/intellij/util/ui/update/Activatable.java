// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.ui.update;

/** Stand-in for com.intellij.util.ui.update.Activatable: only what this project calls, see stubs/README.md. */
public interface Activatable {
}
