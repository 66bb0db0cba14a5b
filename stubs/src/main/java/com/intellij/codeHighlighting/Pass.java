// Stand-in for the host: the ids of the highlighting passes.
package com.intellij.codeHighlighting;

/** Stand-in for com.intellij.codeHighlighting.Pass. */
public interface Pass {
  /** The pass that collects the line markers of the whole file. */
  int UPDATE_ALL = 4;
}
