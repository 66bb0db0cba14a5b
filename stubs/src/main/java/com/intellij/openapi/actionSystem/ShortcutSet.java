package com.intellij.openapi.actionSystem;

/** Stand-in for com.intellij.openapi.actionSystem.ShortcutSet: only what this project calls, see stubs/README.md. */
public class ShortcutSet {
  /** The shortcuts of the set: none in the stand-in's base set. */
  public Shortcut[] getShortcuts() { return new Shortcut[0]; }
}
