/*
 * Supplies one shared Icon, Cucumber, built once at class load from an empty 16x16 ARGB image.
 */
package icons;

/** Stand-in for the host's Cucumber plug-in icons (icons.CucumberIcons): each a blank 16x16 image. */
public class CucumberIcons {
  public static final javax.swing.Icon Cucumber =
    new javax.swing.ImageIcon(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_ARGB));
}
