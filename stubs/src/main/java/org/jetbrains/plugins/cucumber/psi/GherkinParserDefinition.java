// Stand-in for the Gherkin plug-in's parser definition.
package org.jetbrains.plugins.cucumber.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;
import org.jetbrains.plugins.cucumber.psi.impl.GherkinStepImpl;
import org.jetbrains.plugins.cucumber.psi.impl.GherkinScenarioImpl;
import org.jetbrains.plugins.cucumber.psi.lexer.GherkinLexer;
import org.jetbrains.plugins.cucumber.psi.parser.GherkinParser;

/** Stand-in (Gherkin plug-in, not here): the lexer, parser and PSI of .feature files. */
public class GherkinParserDefinition implements ParserDefinition {
  @Override
  public Lexer createLexer(Project project) {
    return new GherkinLexer(project == null ? new GherkinKeywordProviderBuilder.JsonGherkinKeywordProvider()
                            : CucumberLanguageService.getInstance(project).getKeywordProvider());
  }

  @Override
  public PsiParser createParser(Project project) {
    return new GherkinParser();
  }

  @Override
  public IFileElementType getFileNodeType() {
    return GherkinElementTypes.GHERKIN_FILE;
  }

  @Override
  public TokenSet getCommentTokens() {
    return TokenSet.create(GherkinTokenTypes.COMMENT);
  }

  @Override
  public PsiElement createElement(ASTNode node) {
    IElementType type = node.getElementType();
    if (type == GherkinElementTypes.FEATURE) return new GherkinFeature(node);
    if (type == GherkinElementTypes.SCENARIO) return new GherkinScenarioImpl(node);
    if (type == GherkinElementTypes.STEP) return new GherkinStepImpl(node);
    if (type == GherkinElementTypes.PYSTRING) return new GherkinPystring(node);
    if (type == GherkinElementTypes.TABLE) return new GherkinTable(node);
    if (type == GherkinElementTypes.TABLE_ROW) return new GherkinTableRow(node);
    // Examples nodes and any node not matched above become a plain GherkinPsiElementBase in this
    // stub, whereas the plug-in gives its examples blocks, tags and other nodes their own element
    // classes.
    return new GherkinPsiElementBase(node);
  }

  @Override
  public PsiFile createFile(FileViewProvider viewProvider) {
    return new GherkinFile(viewProvider);
  }
}
