// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.hierarchy;

import com.intellij.openapi.roots.ui.util.CompositeAppearance;

/** Stand-in for com.intellij.ide.hierarchy.HierarchyNodeDescriptor: only what this project calls, see stubs/README.md. */
public class HierarchyNodeDescriptor {
  public Object myElement;
  public CompositeAppearance myHighlightedText;
  public Object myColor;
  public Object myName;
  public <R> R getContainingFile() { return null; }
}
