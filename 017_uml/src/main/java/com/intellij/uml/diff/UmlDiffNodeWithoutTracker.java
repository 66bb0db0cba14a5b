/*
 * A plain holder: the element goes to the base node and the two files are stored as given, with no
 * check, so either may be null if the caller passes null.
 */
package com.intellij.uml.diff;

import com.intellij.psi.PsiFile;

/** A node for a changed file that no changes provider understands: it keeps both file revisions. */
public class UmlDiffNodeWithoutTracker extends UmlDiffNode {
  private final PsiFile myBefore;
  private final PsiFile myAfter;

  public UmlDiffNodeWithoutTracker(UmlDiffElement element, PsiFile before, PsiFile after) {
    super(element);
    myBefore = before;
    myAfter = after;
  }

  public PsiFile getBefore() {
    return myBefore;
  }

  public PsiFile getAfter() {
    return myAfter;
  }
}
