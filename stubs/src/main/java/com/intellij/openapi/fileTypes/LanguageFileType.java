// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.fileTypes;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import java.nio.charset.Charset;

/** Stand-in for com.intellij.openapi.fileTypes.LanguageFileType: only what this project calls, see stubs/README.md. */
public class LanguageFileType implements FileType {
  public LanguageFileType() {}
  public LanguageFileType(Language p0) {}
  public String getCharset(VirtualFile p0, byte[] p1) { return null; }
  public Charset extractCharsetFromFileContent(Project p0, VirtualFile p1, String p2) { return null; }
  public <R> R getLanguage() { return null; }
  public void addExplicitExtension(LanguageFileType p0, EditorHighlighterProvider p1) { }
}
