package com.intellij.util.ui;

import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;

/** Stand-in for com.intellij.util.ui.EmptyIcon: an icon that paints nothing, of a given size. */
public class EmptyIcon implements Icon {
  private final int myWidth;
  private final int myHeight;

  public EmptyIcon(int width, int height) {
    myWidth = width;
    myHeight = height;
  }

  @SuppressWarnings("unchecked")
  public static <R> R create(int size) { return (R)new EmptyIcon(size, size); }

  public void paintIcon(Component c, Graphics g, int x, int y) { }
  public int getIconWidth() { return myWidth; }
  public int getIconHeight() { return myHeight; }
  public static final EmptyIcon ICON_0 = new EmptyIcon(0, 0);
  public static final EmptyIcon ICON_16 = new EmptyIcon(16, 16);
}
