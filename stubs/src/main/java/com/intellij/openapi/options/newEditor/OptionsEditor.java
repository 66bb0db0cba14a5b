// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.options.newEditor;

/** Stand-in for com.intellij.openapi.options.newEditor.OptionsEditor: only what this project calls, see stubs/README.md. */
public class OptionsEditor extends javax.swing.JPanel {
  public static final com.intellij.openapi.actionSystem.DataKey<OptionsEditor> KEY = com.intellij.openapi.actionSystem.DataKey.create("options.editor");
}
