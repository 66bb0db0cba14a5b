package com.intellij.ide.structureView.impl.java;

import javax.swing.Icon;

/** Stand-in for the host's property group of the Java structure view: its icons (none in the stand-in). */
public class PropertyGroup {
  /**
   * All six icons are null in this stub; IntelliJ gives real property icons.
   */
  public static final Icon PROPERTY_READ_ICON = null;
  public static final Icon PROPERTY_READ_STATIC_ICON = null;
  public static final Icon PROPERTY_WRITE_ICON = null;
  public static final Icon PROPERTY_WRITE_STATIC_ICON = null;
  public static final Icon PROPERTY_READ_WRITE_ICON = null;
  public static final Icon PROPERTY_READ_WRITE_STATIC_ICON = null;
}
