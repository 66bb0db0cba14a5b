package com.intellij.ui;

import java.awt.Insets;

/** Stand-in for com.intellij.ui.IdeBorderFactory: only what this project calls, see stubs/README.md. */
public class IdeBorderFactory {
  public static final int TITLED_BORDER_TOP_INSET = 7;
  /**
   * Gives null in this stub; IntelliJ's returns a titled border with the given title and insets.
   */
  public static <R> R createTitledBorder(String p0, boolean p1, Insets p2) { return null; }
  /** The stand-in's borders: a plain titled border. */
  public static class PlainSmallWithIndent {
    public static javax.swing.border.TitledBorder createTitledBorder(javax.swing.border.Border border, String title, int justification,
                                                                     int position, java.awt.Font font, java.awt.Color color) {
      return javax.swing.BorderFactory.createTitledBorder(border, title, justification, position, font, color);
    }
  }
  public static class PlainSmallWithoutIndent { public static javax.swing.border.TitledBorder createTitledBorder(javax.swing.border.Border border, String title, int justification, int position, java.awt.Font font, java.awt.Color color) { return javax.swing.BorderFactory.createTitledBorder(border, title, justification, position, font, color); } }
  public static javax.swing.border.Border createEmptyBorder(int top, int left, int bottom, int right) { return javax.swing.BorderFactory.createEmptyBorder(top, left, bottom, right); }
}
