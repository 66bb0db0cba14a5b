package com.intellij.ide.util.gotoByName;

/** Stand-in for com.intellij.ide.util.gotoByName.ChooseByNameModel: only what this project calls, see stubs/README.md. */
public class ChooseByNameModel {
  /** Whether choosing an element opens an editor: the stand-in's models open none. */
  public boolean willOpenEditor() { return false; }
}
