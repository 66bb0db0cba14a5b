// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui.awt;

/** Stand-in for com.intellij.ui.awt.RelativeRectangle: only what this project calls, see stubs/README.md. */
public class RelativeRectangle {
}
