package com.intellij.util.containers;

/** Stand-in for com.intellij.util.containers.ImmutableUserMap: only what this project calls, see stubs/README.md. */
public class ImmutableUserMap {
  public static final ImmutableUserMap EMPTY = new ImmutableUserMap();
}
