package com.intellij.codeInsight.completion;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/**
 * Stand-in for com.intellij.codeInsight.completion.CompletionParameters: where completion runs. The position is the
 * leaf at the caret in a copy of the file with the dummy identifier inserted; the original file and offset are the
 * user's.
 */
public class CompletionParameters {
  private final PsiElement myPosition;
  private final PsiFile myOriginalFile;
  private final CompletionType myCompletionType;
  private final int myOffset;
  private final int myInvocationCount;

  public CompletionParameters(PsiElement position, PsiFile originalFile, CompletionType completionType, int offset, int invocationCount) {
    myPosition = position;
    myOriginalFile = originalFile;
    myCompletionType = completionType;
    myOffset = offset;
    myInvocationCount = invocationCount;
  }

  public PsiElement getPosition() {
    return myPosition;
  }

  public PsiFile getOriginalFile() {
    return myOriginalFile;
  }

  /** The leaf of the original file at the caret, or just before it. */
  public PsiElement getOriginalPosition() {
    PsiElement element = myOriginalFile.findElementAt(myOffset);
    if (element == null && myOffset > 0) element = myOriginalFile.findElementAt(myOffset - 1);
    return element;
  }

  public CompletionType getCompletionType() {
    return myCompletionType;
  }

  public int getOffset() {
    return myOffset;
  }

  public int getInvocationCount() {
    return myInvocationCount;
  }

}
