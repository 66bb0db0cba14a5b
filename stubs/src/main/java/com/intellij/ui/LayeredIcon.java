package com.intellij.ui;

import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;

/** Stand-in for com.intellij.ui.LayeredIcon: icons painted one over another, the first at the bottom. */
public class LayeredIcon implements Icon {
  private final Icon[] myIcons;

  public LayeredIcon(int layerCount) {
    myIcons = new Icon[layerCount];
  }

  public LayeredIcon(Icon... icons) {
    myIcons = icons.clone();
  }

  public void setIcon(Icon icon, int layer) {
    myIcons[layer] = icon;
  }

  public Icon getIcon(int layer) {
    return myIcons[layer];
  }

  public void paintIcon(Component c, Graphics g, int x, int y) {
    for (Icon icon : myIcons) {
      if (icon != null) icon.paintIcon(c, g, x, y);
    }
  }

  public int getIconWidth() {
    int width = 0;
    for (Icon icon : myIcons) if (icon != null) width = Math.max(width, icon.getIconWidth());
    return width;
  }

  public int getIconHeight() {
    int height = 0;
    for (Icon icon : myIcons) if (icon != null) height = Math.max(height, icon.getIconHeight());
    return height;
  }
}
