// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.roots;

/** Stand-in for com.intellij.openapi.roots.OrderRootType: only what this project calls, see stubs/README.md. */
public class OrderRootType {
  public static final OrderRootType CLASSES = null;
  public static final OrderRootType SOURCES = null;
  public static final OrderRootType DOCUMENTATION = null;
}
