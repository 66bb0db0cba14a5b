// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.openapi.vfs.VirtualFile;
import java.util.Set;

/** Stand-in for com.intellij.psi.MultiplePsiFilesPerDocumentFileViewProvider: only what this project calls, see stubs/README.md. */
public class MultiplePsiFilesPerDocumentFileViewProvider {
  public Language getBaseLanguage() { return null; }
  public Language getTemplateDataLanguage() { return null; }
  public Set<Language> getLanguages() { return null; }
  protected MultiplePsiFilesPerDocumentFileViewProvider cloneInner(VirtualFile p0) { return null; }
  public <R> R getManager() { return null; }
  public boolean supportsIncrementalReparse(Language p0) { return false; }
  public <R> R getPsi(Language p0) { return null; }
}
