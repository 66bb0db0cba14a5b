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
  protected final Project myProject;

  protected PsiFileFactory(Project project) {
    myProject = project;
  }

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
}
