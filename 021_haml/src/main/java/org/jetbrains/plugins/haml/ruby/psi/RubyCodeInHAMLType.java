/*
 * Element type for the Ruby code held in a HAML file, parsed lazily from a chameleon node. Parsing
 * lexes the node's text with the HAML Ruby lexer and runs the HAML Ruby parser, both at the Ruby
 * language level of the containing file.
 */
package org.jetbrains.plugins.haml.ruby.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilderFactory;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IFileElementType;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.plugins.haml.ruby.HAMLRubyLexer;
import org.jetbrains.plugins.haml.ruby.parser.HAMLRubyParser;
import org.jetbrains.plugins.ruby.ruby.lang.RubyLanguage;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RubyLanguageLevelPusher;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

public class RubyCodeInHAMLType extends IFileElementType {
  public RubyCodeInHAMLType(@NonNls String debugName) {
    super(debugName, RubyLanguage.INSTANCE);
  }

  public ASTNode parseContents(ASTNode chameleon) {
    final PsiBuilderFactory psiBuilderFactory = PsiBuilderFactory.getInstance();
    final PsiElement psi = chameleon.getPsi();

    final Project project = psi.getProject();
    // The level is looked up from the containing file's virtual file. It falls back to
    // LanguageLevel.DEFAULT when none is found, so the lexer and parser always get a level.
    LanguageLevel languageLevel = RubyLanguageLevelPusher.getLanguageLevelByFile(project, psi.getContainingFile().getVirtualFile());
    if (languageLevel == null)
        languageLevel = LanguageLevel.DEFAULT;
    
    final Lexer lexer = new HAMLRubyLexer(false, languageLevel);

    final PsiBuilder builder = psiBuilderFactory.createBuilder(project, chameleon, lexer, getLanguage(), chameleon.getChars());

    final HAMLRubyParser parser = new HAMLRubyParser(languageLevel);
    // The parser builds a root node of this type, and its first child is returned as the
    // chameleon's content.
    return parser.parse(this, builder).getFirstChildNode();
  }
}
