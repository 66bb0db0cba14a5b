// Stand-in for the host's com.intellij.reference.SoftReference.
package com.intellij.reference;

import java.lang.ref.Reference;

/** Stand-in for com.intellij.reference.SoftReference: a java.lang.ref.SoftReference with a null-safe dereference. */
public class SoftReference<T> extends java.lang.ref.SoftReference<T> {
  public SoftReference() {
    super(null);
  }

  public SoftReference(T referent) {
    super(referent);
  }

  /** The referent of the reference, or null when the reference itself is null. */
  public static <T> T dereference(Reference<T> ref) {
    return ref == null ? null : ref.get();
  }
}
