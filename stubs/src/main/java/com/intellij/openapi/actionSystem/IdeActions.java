// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.actionSystem;

/** Stand-in for com.intellij.openapi.actionSystem.IdeActions: only what this project calls, see stubs/README.md. */
public class IdeActions {
  public static final Object ACTION_TYPE_HIERARCHY = null;
  public static final Object ACTION_EDITOR_ENTER = null;
}
