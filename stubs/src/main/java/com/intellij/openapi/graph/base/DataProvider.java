package com.intellij.openapi.graph.base;

/** Stand-in for com.intellij.openapi.graph.base.DataProvider: only what this project calls, see stubs/README.md. */
public interface DataProvider {
  Object get(Object dataHolder);
}
