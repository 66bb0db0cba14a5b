// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.diff.impl.fragments;

/** Stand-in for com.intellij.openapi.diff.impl.fragments.Fragment: only what this project calls, see stubs/README.md. */
public class Fragment {
  public <R> R getType() { return null; }
}
