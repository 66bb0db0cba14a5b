package com.intellij.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.SingleRootFileViewProvider;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.tree.IElementType;

/** Stand-in for com.intellij.psi.impl.PsiFileFactoryImpl: the file factory, which also parses a text fragment as one element type. */
public class PsiFileFactoryImpl extends PsiFileFactory {
  public PsiFileFactoryImpl(Project project) {
    super(project);
  }

  /**
   * Parses text with the language's parser, elementType as the root, and returns the root's PSI (null when the
   * language has no parser definition). The root stands in a DummyHolder of the language, whose context is context.
   */
  public PsiElement createElementFromText(String text, Language language, IElementType elementType, PsiElement context) {
    ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(language);
    if (definition == null) return null;
    Project project = context != null ? context.getProject() : myProject;
    PsiBuilderImpl builder = new PsiBuilderImpl(project, definition, definition.createLexer(project), null, text);
    ASTNode root = definition.createParser(project).parse(elementType, builder);
    if (root == null) return null;
    new com.intellij.psi.impl.source.DummyHolder(PsiManager.getInstance(project), language, context, definition.getFileNodeType(),
                                                 (com.intellij.psi.impl.source.tree.TreeElement)root);
    return root.getPsi();
  }

  /** The PSI file of language for virtualFile, made by the language's parser definition; null without one. */
  public PsiFile trySetupPsiForFile(VirtualFile virtualFile, Language language, boolean physical, boolean markAsCopy) {
    ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(language);
    if (definition == null) return null;
    return definition.createFile(new SingleRootFileViewProvider(PsiManager.getInstance(myProject), virtualFile, physical, language));
  }
}
