/*
 * Supplies one shared Icon, ImagesFileType, built once at class load from an empty 16x16 ARGB
 * image.
 */
package icons;

/** Stand-in for the host's images plug-in icons (icons.ImagesIcons): each a blank 16x16 image. */
public class ImagesIcons {
  public static final javax.swing.Icon ImagesFileType =
    new javax.swing.ImageIcon(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_ARGB));
}
