package com.intellij.util;

/** Stand-in for com.intellij.util.PlatformIcons: only what this project calls, see stubs/README.md. */
public class PlatformIcons {
  public static final javax.swing.Icon PROJECT_ICON = new javax.swing.ImageIcon(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_ARGB));
  public static final javax.swing.Icon PROPERTIES_ICON = new javax.swing.ImageIcon(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_ARGB));
  public static final javax.swing.Icon FOLDER_ICON = new javax.swing.ImageIcon(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_ARGB));
  public static final javax.swing.Icon LIBRARY_ICON = null;
  public static final javax.swing.Icon VARIABLE_ICON = new javax.swing.ImageIcon(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_ARGB));
  public static final javax.swing.Icon TEST_SOURCE_FOLDER = null;
  public static final Object CLASS_ICON = null;
  public static final Object XML_TAG_ICON = null;
}
