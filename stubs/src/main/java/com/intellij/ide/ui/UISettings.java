// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.ui;

/** Stand-in for com.intellij.ide.ui.UISettings: only what this project calls, see stubs/README.md. */
public class UISettings {
}
