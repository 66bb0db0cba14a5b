// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.webcore.libraries.ui;

/** Stand-in for com.intellij.webcore.libraries.ui.ScriptingLibraryIcons: only what this project calls, see stubs/README.md. */
public class ScriptingLibraryIcons {
  public static final Object CHECKED_ICON = null;
  public static final Object UNCHECKED_ICON = null;
}
