package com.intellij.openapi.actionSystem;

/** Stand-in for com.intellij.openapi.actionSystem.Separator: a line between the actions of a group. */
public class Separator extends AnAction {
  public Separator() {}
  public Separator(String text) { super(text); }
  private static final Separator ourInstance = new Separator();
  public static Separator getInstance() { return ourInstance; }
}
