package com.intellij.codeInsight.completion;

import com.intellij.psi.PsiFile;

/**
 * Stand-in for com.intellij.codeInsight.completion.CompletionInitializationContext: the file and caret before
 * completion; contributors may choose the dummy identifier inserted at the caret in the file's copy.
 */
public class CompletionInitializationContext {
  public static final String DUMMY_IDENTIFIER = CompletionUtil.DUMMY_IDENTIFIER;
  public static final String DUMMY_IDENTIFIER_TRIMMED = CompletionUtil.DUMMY_IDENTIFIER_TRIMMED;

  private final PsiFile myFile;
  private final int myStartOffset;
  private final int mySelectionEndOffset;
  private final CompletionType myCompletionType;
  private String myDummyIdentifier = DUMMY_IDENTIFIER;

  public CompletionInitializationContext(PsiFile file, int startOffset, int selectionEndOffset, CompletionType completionType) {
    myFile = file;
    myStartOffset = startOffset;
    mySelectionEndOffset = selectionEndOffset;
    myCompletionType = completionType;
  }

  public PsiFile getFile() {
    return myFile;
  }

  public int getStartOffset() {
    return myStartOffset;
  }


  public CompletionType getCompletionType() {
    return myCompletionType;
  }

  public String getDummyIdentifier() {
    return myDummyIdentifier;
  }

  public void setDummyIdentifier(String dummyIdentifier) {
    myDummyIdentifier = dummyIdentifier;
  }
}
