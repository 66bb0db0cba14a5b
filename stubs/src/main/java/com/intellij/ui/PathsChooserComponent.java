// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui;

/** Stand-in for com.intellij.ui.PathsChooserComponent: only what this project calls, see stubs/README.md. */
public class PathsChooserComponent {
}
