package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.StdLanguages;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.fileTypes.UnknownFileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.testFramework.LightVirtualFile;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for com.intellij.psi.FileViewProvider: the PSI views of one file's text, one PsiFile per language, each
 * made by that language's parser definition when first asked for.
 */
public class FileViewProvider {
  private final PsiManager myManager;
  private final VirtualFile myVirtualFile;
  private final boolean myPhysical;
  private final Map<Language, PsiFile> myFiles = new LinkedHashMap<Language, PsiFile>();

  public FileViewProvider(PsiManager manager, VirtualFile virtualFile, boolean physical) {
    myManager = manager;
    myVirtualFile = virtualFile;
    myPhysical = physical;
  }

  public PsiManager getManager() {
    return myManager;
  }

  public Project getProject() {
    return myManager == null ? null : myManager.getProject();
  }

  public VirtualFile getVirtualFile() {
    return myVirtualFile;
  }

  public boolean isPhysical() {
    return myPhysical;
  }

  public FileType getFileType() {
    return myVirtualFile.getFileType();
  }

  /** The file's text: a light file's content, else its bytes read as UTF-8. */
  public CharSequence getContents() {
    // Decodes the bytes as UTF-8 whatever the file's charset, unlike the platform, which gives the
    // text of the file's document decoded with the file's own charset.
    if (myVirtualFile instanceof LightVirtualFile) return ((LightVirtualFile)myVirtualFile).getContent();
    try {
      byte[] bytes = myVirtualFile.contentsToByteArray();
      return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }
    catch (IOException e) {
      throw new IllegalStateException("Cannot read " + myVirtualFile.getPath(), e);
    }
  }

  /**
   * The language of the main view: the light file's language, else its file type's language (plain text for a file of no
   * known type, as the host reads one).
   */
  public Language getBaseLanguage() {
    if (myVirtualFile instanceof LightVirtualFile && ((LightVirtualFile)myVirtualFile).getLanguage() != null) {
      return ((LightVirtualFile)myVirtualFile).getLanguage();
    }
    FileType type = getFileType();
    return type instanceof LanguageFileType ? ((LanguageFileType)type).getLanguage() : type == UnknownFileType.INSTANCE ? StdLanguages.TEXT : null;
  }

  public Set<Language> getLanguages() {
    return Collections.singleton(getBaseLanguage());
  }

  /** The view's PSI when it was made already, else null. */
  public PsiFile getCachedPsi(Language target) {
    synchronized (myFiles) {
      return myFiles.get(target);
    }
  }

  public PsiFile getPsi(Language target) {
    synchronized (myFiles) {
      if (!myFiles.containsKey(target)) {
        myFiles.put(target, getLanguages().contains(target) ? createFile(target) : null);
      }
      return myFiles.get(target);
    }
  }

  protected PsiFile createFile(Language lang) {
    ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(lang);
    return definition == null ? null : definition.createFile(this);
  }


  public PsiElement findElementAt(int offset) {
    PsiFile file = getPsi(getBaseLanguage());
    return file == null ? null : file.findElementAt(offset);
  }

  public PsiElement findElementAt(int offset, Language language) {
    PsiFile file = getPsi(language);
    return file == null ? null : file.findElementAt(offset);
  }
}
