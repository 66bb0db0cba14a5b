// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInspection.ui;

/** Stand-in for com.intellij.codeInspection.ui.MultipleCheckboxOptionsPanel: only what this project calls, see stubs/README.md. */
public class MultipleCheckboxOptionsPanel {
}
