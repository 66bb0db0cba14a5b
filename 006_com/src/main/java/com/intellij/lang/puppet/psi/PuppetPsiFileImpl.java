/*
 * PSI root for a file: PsiFileBase binds the view provider to PuppetLanguage.INSTANCE, and the
 * file reports PuppetFileType.INSTANCE as its type.
 */
package com.intellij.lang.puppet.psi;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.lang.puppet.PuppetFileType;
import com.intellij.lang.puppet.PuppetLanguage;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.FileViewProvider;

import org.jetbrains.annotations.NotNull;

public class PuppetPsiFileImpl extends PsiFileBase {

  public PuppetPsiFileImpl(FileViewProvider viewProvider) {
    super(viewProvider, PuppetLanguage.INSTANCE);
  }

  @NotNull
  @Override
  public FileType getFileType() {
    // The shared singleton is returned regardless of the view provider's contents.
    return PuppetFileType.INSTANCE;
  }

}
