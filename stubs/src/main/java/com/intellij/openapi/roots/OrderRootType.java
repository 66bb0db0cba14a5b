package com.intellij.openapi.roots;

/** Stand-in for com.intellij.openapi.roots.OrderRootType: only what this project calls, see stubs/README.md. */
public class OrderRootType {
  public static final OrderRootType CLASSES = new OrderRootType("CLASSES");
  public static final OrderRootType SOURCES = new OrderRootType("SOURCES");
  public static final OrderRootType DOCUMENTATION = new OrderRootType("DOCUMENTATION");

  private final String myName;

  protected OrderRootType(String name) {
    myName = name;
  }

  public String name() {
    return myName;
  }

  @Override
  public String toString() {
    return myName;
  }
}
