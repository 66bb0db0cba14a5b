// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.reference;

import java.util.ResourceBundle;

/** Stand-in for com.intellij.reference.SoftReference: only what this project calls, see stubs/README.md. */
public class SoftReference<T> {
  public SoftReference() {}
  public SoftReference(ResourceBundle p0) {}
}
