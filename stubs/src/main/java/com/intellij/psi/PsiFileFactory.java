package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.project.Project;
import com.intellij.testFramework.LightVirtualFile;

/** Stand-in for com.intellij.psi.PsiFileFactory: makes a (non-physical) PSI file from text, with the parser of its file type's language. */
public class PsiFileFactory {
  /** The file a non-physical copy stands for (kept in the copy's user data). */
  public static final com.intellij.openapi.util.Key<PsiFile> ORIGINAL_FILE = com.intellij.openapi.util.Key.create("ORIGINAL_FILE");
  protected final Project myProject;

  protected PsiFileFactory(Project project) {
    myProject = project;
  }

  /**
   * A new factory on every call, unlike the platform, which gives the project's one service.
   */
  public static PsiFileFactory getInstance(Project project) {
    return new com.intellij.psi.impl.PsiFileFactoryImpl(project);
  }

  /** A file of the type named fileName holding chars[startOffset, endOffset). */
  public PsiFile createFileFromText(FileType fileType, String fileName, CharSequence chars, int startOffset, int endOffset) {
    return createFileFromText(fileName, fileType, chars.subSequence(startOffset, endOffset));
  }

  public PsiFile createFileFromText(String name, FileType fileType, CharSequence text) {
    if (!(fileType instanceof LanguageFileType)) return null;
    Language language = ((LanguageFileType)fileType).getLanguage();
    ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(language);
    if (definition == null) return null;
    LightVirtualFile virtualFile = new LightVirtualFile(name, fileType, text.toString());
    return definition.createFile(new SingleRootFileViewProvider(PsiManager.getInstance(myProject), virtualFile));
  }

  /** A file of the language from text, parsed by the language's parser definition; null when it has none. */
  public PsiFile createFileFromText(String name, Language language, CharSequence text, boolean eventSystemEnabled, boolean markAsCopy) {
    ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(language);
    if (definition == null) return null;
    LightVirtualFile virtualFile = new LightVirtualFile(name, language, text);
    return definition.createFile(new SingleRootFileViewProvider(PsiManager.getInstance(myProject), virtualFile, eventSystemEnabled));
  }

  /** A file from text; the stand-in keeps no modification stamps and sends no PSI events. */
  public PsiFile createFileFromText(String name, FileType fileType, CharSequence text, long modificationStamp, boolean eventSystemEnabled) {
    return createFileFromText(name, fileType, text);
  }
  /** A file of the type its name gives, from text; null when that type has no parser. */
  public PsiFile createFileFromText(String name, String text) {
    return createFileFromText(name, com.intellij.openapi.fileTypes.FileTypeManager.getInstance().getFileTypeByFileName(name), text);
  }
  /** A file of the language from text. */
  public PsiFile createFileFromText(String name, Language language, CharSequence text) { return createFileFromText(name, language, text, false, false); }
}
