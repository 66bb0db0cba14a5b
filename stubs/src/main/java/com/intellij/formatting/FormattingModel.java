package com.intellij.formatting;

import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.formatting.FormattingModel: the root formatting block over a file. */
public class FormattingModel {
  private final PsiFile myFile;
  private final Block myRootBlock;

  public FormattingModel() {
    this(null, null);
  }

  public FormattingModel(PsiFile file, Block rootBlock) {
    myFile = file;
    myRootBlock = rootBlock;
  }

  public Block getRootBlock() {
    return myRootBlock;
  }

  public PsiFile getFile() {
    return myFile;
  }
}
