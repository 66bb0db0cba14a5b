package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.openapi.vfs.VirtualFile;
import java.util.Set;

/** Stand-in for com.intellij.psi.MultiplePsiFilesPerDocumentFileViewProvider: a file seen as several languages at once. */
public abstract class MultiplePsiFilesPerDocumentFileViewProvider extends FileViewProvider {
  public MultiplePsiFilesPerDocumentFileViewProvider(PsiManager manager, VirtualFile virtualFile, boolean physical) {
    super(manager, virtualFile, physical);
  }

  @Override
  public abstract Language getBaseLanguage();

  @Override
  public abstract Set<Language> getLanguages();

  protected abstract MultiplePsiFilesPerDocumentFileViewProvider cloneInner(VirtualFile fileCopy);

  public boolean supportsIncrementalReparse(Language rootLanguage) {
    return true;
  }
}
