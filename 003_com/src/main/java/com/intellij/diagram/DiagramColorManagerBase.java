/*
 * Adds fixed colours for generalization, realization and inner-class edges.
 */
package com.intellij.diagram;

import java.awt.Color;

public class DiagramColorManagerBase extends DiagramColorManager {
  public static final Color GENERALIZATION = new Color(0, 0, 128);
  public static final Color REALIZATION = new Color(0, 128, 0);
  public static final Color INNER = new Color(128, 0, 0);
}
