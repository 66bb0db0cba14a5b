package com.intellij.ide.impl;

/** Stand-in for com.intellij.ide.impl.TypeSafeDataProviderAdapter: only what this project calls, see stubs/README.md. */
public class TypeSafeDataProviderAdapter implements com.intellij.openapi.actionSystem.DataProvider {
  private final com.intellij.openapi.actionSystem.TypeSafeDataProvider myProvider;
  public TypeSafeDataProviderAdapter(com.intellij.openapi.actionSystem.TypeSafeDataProvider provider) { myProvider = provider; }
  /**
   * Always null; the host queries the wrapped provider.
   */
  public Object getData(String dataId) { return null; }
}
