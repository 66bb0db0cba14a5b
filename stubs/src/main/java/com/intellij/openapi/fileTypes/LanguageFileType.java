package com.intellij.openapi.fileTypes;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import java.nio.charset.Charset;

/** Stand-in for com.intellij.openapi.fileTypes.LanguageFileType: a text file type of one language. */
public abstract class LanguageFileType implements FileType {
  private final Language myLanguage;

  protected LanguageFileType(Language language) {
    myLanguage = language;
  }

  public final Language getLanguage() {
    return myLanguage;
  }

  @Override
  public boolean isBinary() {
    return false;
  }

  @Override
  public boolean isReadOnly() {
    return false;
  }

  @Override
  public String getCharset(VirtualFile file, byte[] content) {
    return null;
  }

  public Charset extractCharsetFromFileContent(Project project, VirtualFile file, String content) {
    return null;
  }
}
