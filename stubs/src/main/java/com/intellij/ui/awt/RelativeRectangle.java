// Stand-in for the host's com.intellij.ui.awt.RelativeRectangle: a rectangle in a component's coordinates.
package com.intellij.ui.awt;

import java.awt.Rectangle;
import javax.swing.JComponent;

public class RelativeRectangle {
  private final JComponent myComponent;
  private final Rectangle myRectangle;

  public RelativeRectangle() { this(null, new Rectangle()); }
  public RelativeRectangle(JComponent component, Rectangle rectangle) {
    myComponent = component;
    myRectangle = rectangle;
  }

  public JComponent getComponent() { return myComponent; }
}
