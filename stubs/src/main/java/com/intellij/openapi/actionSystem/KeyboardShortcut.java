package com.intellij.openapi.actionSystem;

/** Stand-in for com.intellij.openapi.actionSystem.KeyboardShortcut: one or two key strokes. */
public class KeyboardShortcut extends Shortcut {
  private final javax.swing.KeyStroke myFirstKeyStroke;
  private final javax.swing.KeyStroke mySecondKeyStroke;
  public KeyboardShortcut(javax.swing.KeyStroke firstKeyStroke, javax.swing.KeyStroke secondKeyStroke) {
    myFirstKeyStroke = firstKeyStroke;
    mySecondKeyStroke = secondKeyStroke;
  }
  @Override
  public boolean equals(Object o) {
    return o instanceof KeyboardShortcut && java.util.Objects.equals(myFirstKeyStroke, ((KeyboardShortcut)o).myFirstKeyStroke)
           && java.util.Objects.equals(mySecondKeyStroke, ((KeyboardShortcut)o).mySecondKeyStroke);
  }
  @Override
  public int hashCode() { return java.util.Objects.hash(myFirstKeyStroke, mySecondKeyStroke); }
}
