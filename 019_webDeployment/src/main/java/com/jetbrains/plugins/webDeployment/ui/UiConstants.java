/*
 * Keeps the fixed text attributes and colours the server browser draws with: gray italic for
 * missing items, plain gray for the side columns, and fixed RGB colours for symbolic links' text
 * and for the background of mapped items.
 */
package com.jetbrains.plugins.webDeployment.ui;

import com.intellij.ui.SimpleTextAttributes;

import java.awt.Color;

/** How the server browser draws its nodes. */
public class UiConstants {
  public static class NodeAttributes {
    private static final SimpleTextAttributes IMAGINARY = new SimpleTextAttributes(SimpleTextAttributes.STYLE_ITALIC, Color.GRAY);
    private static final SimpleTextAttributes ALTERNATIVE = new SimpleTextAttributes(SimpleTextAttributes.STYLE_PLAIN, Color.GRAY);

    /** An item that does not exist (yet) on the server. */
    public static SimpleTextAttributes getImaginary() {
      return IMAGINARY;
    }

    /** Size, time and permissions columns. */
    public static SimpleTextAttributes getAlternative() {
      return ALTERNATIVE;
    }

    /**
     * Each call builds a new Color, unlike the two attributes above, which are shared instances.
     */
    public static Color getSymlinkForegroundColor() {
      return new Color(0x4A, 0x86, 0xC7);
    }

    public static Color getMappedBackgroundColor() {
      return new Color(0xE8, 0xF2, 0xFE);
    }
  }
}
