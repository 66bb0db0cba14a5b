/*
 * Gutter icon for a colour value: paints a swatch of the colour given at construction and shows
 * its hex code as the tooltip. The element and the colour together define equality, so a renderer
 * for a changed colour counts as a different one; subclasses implement changeColor to rewrite the
 * element.
 */
package com.intellij.psi.css.browse;

import com.intellij.openapi.editor.markup.GutterIconRenderer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.impl.util.CssUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;

/**
 * Gutter mark that shows the colour of a CSS value element; subclasses change the value when another colour is chosen.
 */
public abstract class AbstractColorGutterRenderer extends GutterIconRenderer {
  protected PsiElement myElement;
  protected Color myColor;

  protected AbstractColorGutterRenderer(PsiElement element, Color color) {
    myElement = element;
    myColor = color;
  }

  /** The colour the element's text stands for, or null. */
  public static Color getColor(PsiElement element) {
    return CssUtil.getColor(element);
  }

  public Color getColor() {
    return myColor;
  }

  public PsiElement getElement() {
    return myElement;
  }

  public abstract void changeColor(Color color, Project project, String colorHex);

  @Override
  public Icon getIcon() {
    // Copied to a local so the icon keeps the colour it was created with, even if myColor is
    // changed later.
    final Color color = myColor;
    return new Icon() {
      public void paintIcon(Component c, Graphics g, int x, int y) {
        g.setColor(color);
        // One-pixel inset: the 12x12 icon paints a 10x10 square starting at (x+1, y+1).
        g.fillRect(x + 1, y + 1, getIconWidth() - 2, getIconHeight() - 2);
      }

      public int getIconWidth() {
        return 12;
      }

      public int getIconHeight() {
        return 12;
      }
    };
  }

  @Override
  public String getTooltipText() {
    // The mask drops the alpha byte, so opaque red gives "#ff0000"; with no colour there is no
    // tooltip.
    return myColor == null ? null : String.format("#%06x", myColor.getRGB() & 0xFFFFFF);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof AbstractColorGutterRenderer && ((AbstractColorGutterRenderer)o).myElement == myElement
           && java.util.Objects.equals(((AbstractColorGutterRenderer)o).myColor, myColor);
  }

  @Override
  public int hashCode() {
    // Hashes the element only; renderers that are equal share their element, so this agrees with
    // equals.
    return System.identityHashCode(myElement);
  }
}
