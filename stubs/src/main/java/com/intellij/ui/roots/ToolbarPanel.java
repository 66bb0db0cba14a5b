// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui.roots;

/** Stand-in for com.intellij.ui.roots.ToolbarPanel: only what this project calls, see stubs/README.md. */
public class ToolbarPanel {
}
