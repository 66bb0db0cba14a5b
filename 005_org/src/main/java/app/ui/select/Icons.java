/*
 * Builds two separate 16-by-16 icons over fresh ARGB images, whose pixels start transparent, so
 * both states look the same.
 */
package app.ui.select;

import java.awt.image.BufferedImage;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/** The selection tool's icons: blank placeholders. */
class Icons {
  static final Icon NORMAL_ICON = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
  static final Icon SELECTED_ICON = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
}
