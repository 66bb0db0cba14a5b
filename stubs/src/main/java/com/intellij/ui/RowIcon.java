package com.intellij.ui;

import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;

/** Stand-in for com.intellij.ui.RowIcon: only what this project calls, see stubs/README.md. */
public class RowIcon implements Icon {
  private final Icon[] icons;
  public RowIcon() { this(0); }
  public RowIcon(int count) { icons = new Icon[count]; }
  public void setIcon(Icon icon, int layer) { icons[layer] = icon; }
  public void paintIcon(Component c, Graphics g, int x, int y) {
    for (Icon icon : icons) if (icon != null) { icon.paintIcon(c, g, x, y); x += icon.getIconWidth(); }
  }
  public int getIconWidth() { int w = 0; for (Icon icon : icons) if (icon != null) w += icon.getIconWidth(); return w; }
  public int getIconHeight() { int h = 0; for (Icon icon : icons) if (icon != null) h = Math.max(h, icon.getIconHeight()); return h; }
}
