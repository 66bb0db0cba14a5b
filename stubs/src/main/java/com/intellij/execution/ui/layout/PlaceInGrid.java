// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.ui.layout;

/** Stand-in for com.intellij.execution.ui.layout.PlaceInGrid: only what this project calls, see stubs/README.md. */
public class PlaceInGrid {
}
