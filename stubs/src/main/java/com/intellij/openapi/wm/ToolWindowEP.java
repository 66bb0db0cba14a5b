package com.intellij.openapi.wm;

/** Stand-in for com.intellij.openapi.wm.ToolWindowEP: only what this project calls, see stubs/README.md. */
public class ToolWindowEP {
  public static final com.intellij.openapi.extensions.ExtensionPointName<ToolWindowEP> EP_NAME =
    com.intellij.openapi.extensions.ExtensionPointName.create("com.intellij.toolWindow");
  public String factoryClass;
  public com.intellij.openapi.wm.ToolWindowFactory getToolWindowFactory() {
    try {
      return (com.intellij.openapi.wm.ToolWindowFactory)Class.forName(factoryClass).getDeclaredConstructor().newInstance();
    }
    catch (ReflectiveOperationException e) {
      return null;
    }
  }
}
