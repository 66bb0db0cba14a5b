package com.intellij.util;

/** Stand-in for com.intellij.util.PlatformIcons: only what this project calls, see stubs/README.md. */
public class PlatformIcons {
  /**
   * Every icon in this stub is a blank, fully transparent 16 by 16 image, unlike IntelliJ, whose
   * icons show pictures.
   */
  public static final javax.swing.Icon PROJECT_ICON = new javax.swing.ImageIcon(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_ARGB));
  public static final javax.swing.Icon PROPERTY_ICON = new javax.swing.ImageIcon(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_ARGB));
  public static final javax.swing.Icon PROPERTIES_ICON = new javax.swing.ImageIcon(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_ARGB));
  public static final javax.swing.Icon FOLDER_ICON = new javax.swing.ImageIcon(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_ARGB));
  /**
   * Null in this stub, unlike IntelliJ, where this is a real icon.
   */
  public static final javax.swing.Icon LIBRARY_ICON = null;
  public static final javax.swing.Icon VARIABLE_ICON = new javax.swing.ImageIcon(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_ARGB));
  /**
   * Null in this stub, unlike IntelliJ, where this is a real icon.
   */
  public static final javax.swing.Icon TEST_SOURCE_FOLDER = null;
  public static final javax.swing.Icon CLASS_ICON = new javax.swing.ImageIcon(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_ARGB));
  public static final javax.swing.Icon XML_TAG_ICON = new javax.swing.ImageIcon(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_ARGB));
  public static final javax.swing.Icon COPY_ICON = new javax.swing.ImageIcon(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_ARGB));
  public static final javax.swing.Icon PARAMETER_ICON = new javax.swing.ImageIcon(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_ARGB));
  public static final javax.swing.Icon SELECT_ALL_ICON = new javax.swing.ImageIcon(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_ARGB));
  public static final javax.swing.Icon SYNCHRONIZE_ICON = new javax.swing.ImageIcon(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_ARGB));
  public static final javax.swing.Icon UNSELECT_ALL_ICON = new javax.swing.ImageIcon(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_ARGB));
  public static final javax.swing.Icon WEB_ICON = new javax.swing.ImageIcon(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_ARGB));
  public static final javax.swing.Icon DIRECTORY_CLOSED_ICON = FOLDER_ICON;
}
