package com.intellij.framework;

import javax.swing.Icon;

/** Stand-in for com.intellij.framework.FrameworkType: only what this project calls, see stubs/README.md. */
public abstract class FrameworkType {
  private final String myId;

  protected FrameworkType(String id) {
    myId = id;
  }

  public final String getId() { return myId; }
  public abstract String getPresentableName();
  public abstract Icon getIcon();
}
