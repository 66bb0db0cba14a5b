package com.intellij.ide.projectView.impl.nodes;

/** Stand-in for com.intellij.ide.projectView.impl.nodes.NamedLibraryElement: only what this project calls, see stubs/README.md. */
public class NamedLibraryElement {
  /** The name of the library the node shows. */
  public String getName() { return null; }
}
