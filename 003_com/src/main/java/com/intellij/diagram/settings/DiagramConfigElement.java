/*
 * One on/off setting with a name; it starts at the default given to the constructor and can be
 * changed later.
 */
package com.intellij.diagram.settings;

public class DiagramConfigElement {
  private final String myName;
  private boolean myEnabled;

  public DiagramConfigElement(String name, boolean enabledByDefault) {
    myName = name;
    myEnabled = enabledByDefault;
  }

  public String getName() { return myName; }
  public boolean isEnabled() { return myEnabled; }
  public void setEnabled(boolean enabled) { myEnabled = enabled; }
}
