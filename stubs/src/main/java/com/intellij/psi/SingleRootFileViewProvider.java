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

  private PsiFile myForcedPsi;

  /** The host does not build PSI for files over a size limit unless told; the stand-in host has no limit. */
  public static void doNotCheckFileSizeLimit(VirtualFile virtualFile) {
  }

  /** Makes psiFile this provider's file in its base language, instead of one its parser definition would make. */
  public void forceCachedPsi(PsiFile psiFile) {
    myForcedPsi = psiFile;
  }

  @Override
  public PsiFile getPsi(Language target) {
    if (myForcedPsi != null && target == getBaseLanguage()) return myForcedPsi;
    return super.getPsi(target);
  }

  @Override
  public Language getBaseLanguage() {
    return myBaseLanguage != null ? myBaseLanguage : super.getBaseLanguage();
  }
}
