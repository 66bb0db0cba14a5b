package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.psi.SingleRootFileViewProvider: a file with one view, in its base language. */
public class SingleRootFileViewProvider extends FileViewProvider {
  private final Language myBaseLanguage;

  public SingleRootFileViewProvider(PsiManager manager, VirtualFile virtualFile) {
    this(manager, virtualFile, true);
  }

  public SingleRootFileViewProvider(PsiManager manager, VirtualFile virtualFile, boolean physical) {
    this(manager, virtualFile, physical, null);
  }

  public SingleRootFileViewProvider(PsiManager manager, VirtualFile virtualFile, boolean physical, Language language) {
    super(manager, virtualFile, physical);
    myBaseLanguage = language;
  }

  @Override
  public Language getBaseLanguage() {
    return myBaseLanguage != null ? myBaseLanguage : super.getBaseLanguage();
  }
}
