/*
 * Supplies the reader and writer icons for attribute fields and builds the accessor icon from both
 * each time it is painted.
 */
package org.jetbrains.plugins.ruby.ruby.presentation;

import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;

import icons.RubyIcons;

/** How the fields that attr_reader, attr_writer and attr_accessor define are shown. */
public class RFieldAttrPresentationUtil {
  public static final Icon ATTR_READER_ICON = RubyIcons.Ruby.Reader;
  public static final Icon ATTR_WRITER_ICON = RubyIcons.Ruby.Writer;
  /** An accessor both reads and writes: the reader and writer icons side by side. */
  public static final Icon ATTR_ACCESSOR_ICON = new Icon() {
    public void paintIcon(Component c, Graphics g, int x, int y) {
      if (ATTR_READER_ICON != null) ATTR_READER_ICON.paintIcon(c, g, x, y);
      // The writer starts where the reader ends. With a 16-pixel reader drawn at x, the writer is
      // drawn at x + 16, and getIconWidth reports 32.
      if (ATTR_WRITER_ICON != null) ATTR_WRITER_ICON.paintIcon(c, g, x + width(ATTR_READER_ICON), y);
    }

    public int getIconWidth() {
      return width(ATTR_READER_ICON) + width(ATTR_WRITER_ICON);
    }

    public int getIconHeight() {
      return Math.max(ATTR_READER_ICON != null ? ATTR_READER_ICON.getIconHeight() : 0,
                      ATTR_WRITER_ICON != null ? ATTR_WRITER_ICON.getIconHeight() : 0);
    }
  };

  /**
   * A missing icon counts as zero width, so the composite still paints with only one icon.
   */
  private static int width(Icon icon) {
    return icon != null ? icon.getIconWidth() : 0;
  }
}
