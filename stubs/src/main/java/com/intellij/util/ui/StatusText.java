package com.intellij.util.ui;

/** Stand-in for com.intellij.util.ui.StatusText: the text an empty list or table shows. */
public class StatusText {
  private String myText = "";

  public StatusText setText(String text) {
    myText = text;
    return this;
  }

  public String getText() { return myText; }
}
