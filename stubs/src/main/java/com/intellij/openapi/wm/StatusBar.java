package com.intellij.openapi.wm;

/** Stand-in for com.intellij.openapi.wm.StatusBar: the frame's status bar; it keeps the last info text. */
public class StatusBar {
  private String myInfo;

  public void setInfo(String info) {
    myInfo = info;
  }

  public String getInfo() {
    return myInfo;
  }
}
