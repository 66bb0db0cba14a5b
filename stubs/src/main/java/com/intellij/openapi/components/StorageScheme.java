// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.components;

/** Stand-in for com.intellij.openapi.components.StorageScheme: only what this project calls, see stubs/README.md. */
public class StorageScheme {
  public static final Object DIRECTORY_BASED = null;
}
