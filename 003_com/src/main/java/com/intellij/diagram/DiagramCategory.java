/*
 * A named, optionally iconed group of diagram content that a user can toggle. Identity is the name
 * alone.
 */
package com.intellij.diagram;

import javax.swing.Icon;

public class DiagramCategory {
  private final String myName;
  private final Icon myIcon;
  private final boolean myEnabledByDefault;
  private final boolean myNodeCategory;
  private final boolean myCanBeDisabled;

  /**
   * The shorter constructors fill in defaults: enabled by default, not a node category, and able
   * to be disabled.
   */
  public DiagramCategory(String name, Icon icon) {
    this(name, icon, true);
  }

  public DiagramCategory(String name, Icon icon, boolean enabledByDefault) {
    this(name, icon, enabledByDefault, false);
  }

  public DiagramCategory(String name, Icon icon, boolean enabledByDefault, boolean nodeCategory) {
    this(name, icon, enabledByDefault, nodeCategory, true);
  }

  public DiagramCategory(String name, Icon icon, boolean enabledByDefault, boolean nodeCategory, boolean canBeDisabled) {
    myName = name;
    myIcon = icon;
    myEnabledByDefault = enabledByDefault;
    myNodeCategory = nodeCategory;
    myCanBeDisabled = canBeDisabled;
  }

  public String getName() { return myName; }
  public Icon getIcon() { return myIcon; }
  public boolean isEnabledByDefault() { return myEnabledByDefault; }
  public boolean isNodeCategory() { return myNodeCategory; }
  public boolean canBeDisabled() { return myCanBeDisabled; }

  /**
   * Two categories with the same name are equal even when the icon or flags differ; a null name
   * makes equals and hashCode throw.
   */
  public boolean equals(Object o) {
    return o instanceof DiagramCategory && myName.equals(((DiagramCategory)o).myName);
  }

  public int hashCode() { return myName.hashCode(); }

  public String toString() { return myName; }
}
