/*
 * Builds the syntax tree for Ruby code embedded in a Slim template when its chameleon node is
 * expanded. parseContents finds the file's Ruby language level, lexes the node's own characters
 * with a Slim-aware Ruby lexer and runs the Slim Ruby parser over them. It returns the parsed
 * content.
 */
package org.jetbrains.plugins.slim.ruby.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilderFactory;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IFileElementType;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.plugins.ruby.ruby.lang.RubyLanguage;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RubyLanguageLevelPusher;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;
import org.jetbrains.plugins.slim.ruby.SlimRubyLexer;
import org.jetbrains.plugins.slim.ruby.parser.SlimRubyParser;

public final class RubyCodeInSlimType extends IFileElementType {

  public RubyCodeInSlimType(@NonNls String debugName) {
    super(debugName, RubyLanguage.INSTANCE);
  }

  @Override
  public ASTNode parseContents(ASTNode chameleon) {
    final PsiBuilderFactory factory = PsiBuilderFactory.getInstance();
    final PsiElement psi = chameleon.getPsi();
    final Project project = psi.getProject();
    // The level is looked up through the containing file's virtual file; a null result falls back
    // to DEFAULT, so the lexer and parser always receive a level.
    LanguageLevel languageLevel = RubyLanguageLevelPusher.getLanguageLevelByFile(project, psi.getContainingFile().getVirtualFile());
    if (languageLevel == null) {
      languageLevel = LanguageLevel.DEFAULT;
    }
    final Lexer lexer = new SlimRubyLexer(false, languageLevel);
    // The builder reads only the chameleon's characters, so token offsets start at the node rather
    // than at the file.
    final PsiBuilder builder = factory.createBuilder(project, chameleon, lexer, getLanguage(), chameleon.getChars());
    // The parser wraps its output in a root of this element type; getFirstChildNode skips that
    // root and returns the parsed content beneath it.
    return new SlimRubyParser(languageLevel).parse(this, builder).getFirstChildNode();
  }
}
