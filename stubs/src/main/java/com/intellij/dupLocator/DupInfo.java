// Stand-in for the host: the duplicate groups a search found.
package com.intellij.dupLocator;

import com.intellij.dupLocator.util.PsiFragment;

/** Stand-in for com.intellij.dupLocator.DupInfo. */
public interface DupInfo {
  int getPatterns();
  PsiFragment[] getFragmentOccurences(int pattern);
}
