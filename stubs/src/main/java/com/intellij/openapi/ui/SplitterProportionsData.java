package com.intellij.openapi.ui;

/** Stand-in for com.intellij.openapi.ui.SplitterProportionsData: saved splitter proportions (the stand-in host keeps none). */
public class SplitterProportionsData {
  public void externalizeFromDimensionService(String key) { }
  public void externalizeToDimensionService(String key) { }
  public void restoreSplitterProportions(java.awt.Container root) { }
  public void saveSplitterProportions(java.awt.Container root) { }
}
