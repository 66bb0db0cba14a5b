package com.intellij.ide;

/** Stand-in for com.intellij.ide.DataManager: only what this project calls, see stubs/README.md. */
public class DataManager {
  private static final DataManager INSTANCE = new DataManager();

  public static DataManager getInstance() { return INSTANCE; }

  /** The data context of the focused component; nothing is focused here, so an empty context. */
  public com.intellij.openapi.actionSystem.DataContext getDataContext() {
    return new com.intellij.openapi.actionSystem.DataContext() { };
  }
  /** The data context of the component: what it and the components around it provide (as data providers), inner first. */
  public com.intellij.openapi.actionSystem.DataContext getDataContext(final java.awt.Component component) {
    return new com.intellij.openapi.actionSystem.DataContext() {
      public Object getData(String dataId) {
        for (java.awt.Component c = component; c != null; c = c.getParent()) {
          Object provider = c instanceof javax.swing.JComponent ? ((javax.swing.JComponent)c).getClientProperty("DataProvider") : null;
          if (c instanceof com.intellij.openapi.actionSystem.DataProvider) provider = c;
          Object data = provider instanceof com.intellij.openapi.actionSystem.DataProvider ? ((com.intellij.openapi.actionSystem.DataProvider)provider).getData(dataId) : null;
          if (data != null) return data;
        }
        return null;
      }
    };
  }
  public static void registerDataProvider(javax.swing.JComponent component, com.intellij.openapi.actionSystem.DataProvider provider) { component.putClientProperty("DataProvider", provider); }
}
