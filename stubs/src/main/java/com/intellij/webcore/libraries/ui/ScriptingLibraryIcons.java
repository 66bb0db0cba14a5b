package com.intellij.webcore.libraries.ui;

import java.awt.image.BufferedImage;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/** Stand-in for com.intellij.webcore.libraries.ui.ScriptingLibraryIcons: each a blank 16x16 image. */
public class ScriptingLibraryIcons {
  public static final Icon CHECKED_ICON = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
  public static final Icon UNCHECKED_ICON = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
}
