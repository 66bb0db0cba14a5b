// Stand-in for the host's com.intellij.ide.projectView.impl.nodes.PsiFileNode: only its sorting by extension.
package com.intellij.ide.projectView.impl.nodes;

import com.intellij.psi.PsiFile;

public class PsiFileNode {
  /** The file's extension (after the last '.'), or null when it has none. */
  public static String extension(PsiFile file) {
    final String name = file != null ? file.getName() : null;
    final int dot = name != null ? name.lastIndexOf('.') : -1;
    return dot < 0 ? null : name.substring(dot + 1);
  }

  /** Sorts files by extension. */
  public static class ExtensionSortKey implements Comparable<ExtensionSortKey> {
    private final String myExtension;

    public ExtensionSortKey(String extension) {
      myExtension = extension;
    }

    @Override
    public int compareTo(ExtensionSortKey o) {
      return myExtension.compareTo(o.myExtension);
    }
  }
}
