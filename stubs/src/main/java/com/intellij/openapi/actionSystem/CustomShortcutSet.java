package com.intellij.openapi.actionSystem;

import java.util.Arrays;
import java.util.List;

import javax.swing.KeyStroke;

/** Stand-in for the host's shortcut set made of given key strokes. */
public class CustomShortcutSet extends ShortcutSet {
  private final List<KeyStroke> myKeyStrokes;

  public CustomShortcutSet(KeyStroke... keyStrokes) {
    myKeyStrokes = Arrays.asList(keyStrokes);
  }

  private Shortcut[] myShortcuts;

  public CustomShortcutSet(Shortcut... shortcuts) {
    this(new KeyStroke[0]);
    myShortcuts = shortcuts;
  }

  @Override
  public Shortcut[] getShortcuts() {
    // Sets built from key strokes report no shortcuts here; the platform wraps each stroke as a
    // KeyboardShortcut.
    return myShortcuts != null ? myShortcuts : super.getShortcuts();
  }

  /** The shortcut set of the key strokes written as "alt O", "control shift C"... */
  public static CustomShortcutSet fromString(String... keyStrokes) { KeyStroke[] strokes = new KeyStroke[keyStrokes.length]; for (int i = 0; i < keyStrokes.length; i++) strokes[i] = KeyStroke.getKeyStroke(keyStrokes[i]); return new CustomShortcutSet(strokes); }
}
