// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi;

import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Ref;

/** Stand-in for com.intellij.psi.ResolveState: only what this project calls, see stubs/README.md. */
public class ResolveState {
  public Ref<Object> get(Key p0) { return null; }
  public static ResolveState initial() { return null; }
  public String put(Key p0, Ref p1) { return null; }
}
