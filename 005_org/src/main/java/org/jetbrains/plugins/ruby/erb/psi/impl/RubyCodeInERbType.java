/*
 * Parses the chameleon root of an ERb file's Ruby view: the whole template text goes through
 * ERbRubyLexer and RubyParser at the file's Ruby language level.
 */
package org.jetbrains.plugins.ruby.erb.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilderFactory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IFileElementType;

import org.jetbrains.plugins.ruby.erb.lexer.ERbRubyLexer;
import org.jetbrains.plugins.ruby.ruby.lang.RubyLanguage;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyParser;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RubyLanguageLevelPusher;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

/** The Ruby view's root type of an ERb template: the whole text lexed by the ERb Ruby lexer and parsed as Ruby. */
public class RubyCodeInERbType extends IFileElementType {
  public RubyCodeInERbType(String debugName) {
    super(debugName, RubyLanguage.INSTANCE);
  }

  @Override
  public ASTNode parseContents(ASTNode chameleon) {
    final PsiElement psi = chameleon.getPsi();
    LanguageLevel languageLevel = RubyLanguageLevelPusher.getLanguageLevelByFile(psi.getProject(), psi.getContainingFile().getVirtualFile());
    // When no level is set for the file, DEFAULT is used, so the lexer and the parser always get
    // the same, non-null level.
    if (languageLevel == null) languageLevel = LanguageLevel.DEFAULT;
    final PsiBuilder builder = PsiBuilderFactory.getInstance()
      .createBuilder(psi.getProject(), chameleon, new ERbRubyLexer(false, languageLevel), getLanguage(), chameleon.getChars());
    // The parser wraps what it builds in a root node of this type, and the chameleon takes that
    // root's children, so the first child is returned with its siblings linked after it.
    return new RubyParser(languageLevel).parse(this, builder).getFirstChildNode();
  }
}
