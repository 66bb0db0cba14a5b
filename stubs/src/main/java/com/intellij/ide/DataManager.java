package com.intellij.ide;

/** Stand-in for com.intellij.ide.DataManager: only what this project calls, see stubs/README.md. */
public class DataManager {
  private static final DataManager INSTANCE = new DataManager();

  public static DataManager getInstance() { return INSTANCE; }

  /** The data context of the focused component; nothing is focused here, so an empty context. */
  public com.intellij.openapi.actionSystem.DataContext getDataContext() {
    return new com.intellij.openapi.actionSystem.DataContext() { };
  }
  /** The data context of the component: the stand-in keeps none, so an empty context. */
  public com.intellij.openapi.actionSystem.DataContext getDataContext(java.awt.Component component) {
    return getDataContext();
  }
  public static void registerDataProvider(javax.swing.JComponent component, com.intellij.openapi.actionSystem.DataProvider provider) { component.putClientProperty("DataProvider", provider); }
}
