// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.ui;

/** Stand-in for com.intellij.refactoring.ui.VisibilityPanelBase: only what this project calls, see stubs/README.md. */
public class VisibilityPanelBase<T> {
}
