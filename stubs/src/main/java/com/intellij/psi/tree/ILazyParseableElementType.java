package com.intellij.psi.tree;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilderFactory;
import com.intellij.lang.PsiParser;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

/**
 * Stand-in for com.intellij.psi.tree.ILazyParseableElementType: a node type whose text is parsed when its children
 * are first asked for. {@link #parseContents} returns the first of the new children (the rest follow as its
 * siblings); by default it parses the text with the parser definition of the type's language.
 */
public class ILazyParseableElementType extends IElementType {
  public ILazyParseableElementType(String debugName, Language language) {
    super(debugName, language);
  }

  public ASTNode parseContents(ASTNode chameleon) {
    Language language = getLanguage();
    ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(language);
    if (definition == null) throw new IllegalStateException("No parser definition for " + language);
    PsiElement psi = chameleon.getTreeParent() != null ? chameleon.getTreeParent().getPsi() : chameleon.getPsi();
    Project project = psi == null ? null : psi.getProject();
    PsiBuilder builder = PsiBuilderFactory.getInstance().createBuilder(project, chameleon, null, language, chameleon.getChars());
    PsiParser parser = definition.createParser(project);
    return parser.parse(this, builder).getFirstChildNode();
  }
}
