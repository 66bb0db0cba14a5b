package com.intellij.openapi.keymap;

import com.intellij.openapi.actionSystem.Shortcut;

/** Stand-in for com.intellij.openapi.keymap.Keymap: the shortcuts of each action id. */
public class Keymap {
  private final java.util.Map<String, java.util.List<Shortcut>> myShortcuts = new java.util.concurrent.ConcurrentHashMap<String, java.util.List<Shortcut>>();
  /**
   * Gives only shortcuts added here; the IDE's keymaps also inherit those of a parent keymap.
   */
  public Shortcut[] getShortcuts(String actionId) {
    java.util.List<Shortcut> shortcuts = myShortcuts.get(actionId);
    return shortcuts == null ? new Shortcut[0] : shortcuts.toArray(new Shortcut[0]);
  }
  public void addShortcut(String actionId, Shortcut shortcut) {
    myShortcuts.computeIfAbsent(actionId, id -> new java.util.concurrent.CopyOnWriteArrayList<Shortcut>()).add(shortcut);
  }
  public void removeShortcut(String actionId, Shortcut shortcut) {
    java.util.List<Shortcut> shortcuts = myShortcuts.get(actionId);
    if (shortcuts != null) shortcuts.remove(shortcut);
  }
}
