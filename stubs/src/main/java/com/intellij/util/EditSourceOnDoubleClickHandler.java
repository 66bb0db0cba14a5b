package com.intellij.util;

/** Stand-in for com.intellij.util.EditSourceOnDoubleClickHandler: only what this project calls, see stubs/README.md. */
public class EditSourceOnDoubleClickHandler {
  public static void install(javax.swing.JTree tree) { }
  public static void install(javax.swing.JTable table) { }
}
