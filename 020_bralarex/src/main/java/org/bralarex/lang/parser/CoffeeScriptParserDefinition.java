/*
 * Plugs CoffeeScript into the IDE's language framework: the IDE takes the lexer, parser, root
 * element type and special token sets from here, then calls createElement for each parsed node and
 * createFile for the root, while the formatter asks spaceExistanceTypeBetweenTokens where line
 * breaks are required.
 */
package org.bralarex.lang.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiParser;
import com.intellij.lang.javascript.psi.JSBlockStatement;
import com.intellij.lang.javascript.psi.JSStatement;
import com.intellij.lang.javascript.types.PsiGenerator;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

import org.bralarex.CoffeeScriptLanguage;
import org.bralarex.lang.lexer.CoffeeScriptLexer;
import org.bralarex.lang.lexer.CoffeeScriptTokenSets;
import org.bralarex.lang.lexer.CoffeeScriptTokenTypes;
import org.bralarex.lang.psi.CoffeeScriptFile;

/** CoffeeScript's lexer, parser and PSI: each node becomes the PSI its JavaScript element type makes. */
public class CoffeeScriptParserDefinition implements ParserDefinition {
  /**
   * Root element type of every CoffeeScript tree; it is tied to the CoffeeScript language so the
   * file node is matched to this definition.
   */
  public static final IFileElementType FILE = new IFileElementType("COFFEE_SCRIPT_FILE", CoffeeScriptLanguage.INSTANCE);

  public Lexer createLexer(Project project) {
    return new CoffeeScriptLexer();
  }

  public PsiParser createParser(Project project) {
    return new CoffeeScriptParser();
  }

  public IFileElementType getFileNodeType() {
    return FILE;
  }

  public TokenSet getWhitespaceTokens() {
    return TokenSet.create(CoffeeScriptTokenTypes.WHITE_SPACE, TokenType.WHITE_SPACE);
  }

  public TokenSet getCommentTokens() {
    return CoffeeScriptTokenSets.COMMENTS_TOKEN_SET;
  }

  public TokenSet getStringLiteralElements() {
    return CoffeeScriptTokenTypes.STRING_LITERALS;
  }

  public PsiElement createElement(ASTNode node) {
    // Every element type the parser emits must implement PsiGenerator, or this cast throws
    // ClassCastException.
    return ((PsiGenerator<?>)node.getElementType()).construct(node);
  }

  /** A statement that follows another one in a block starts on a line of its own. */
  public SpaceRequirements spaceExistanceTypeBetweenTokens(ASTNode left, ASTNode right) {
    ASTNode statement = right;
    // Climbs from the right token while it is a first child, stopping at a JSStatement or at the
    // root, so it finds the statement this token begins, if any.
    while (statement.getTreeParent() != null && statement.getTreePrev() == null && !(statement.getPsi() instanceof JSStatement)) {
      statement = statement.getTreeParent();
    }
    // A break is required only when that statement has an earlier sibling and its parent is a
    // block or not a statement; for two top-level lines a = 1 and b = 2, the b token gets
    // MUST_LINE_BREAK.
    return statement.getPsi() instanceof JSStatement && statement.getTreePrev() != null &&
           !(statement.getTreeParent().getPsi() instanceof JSStatement && !(statement.getTreeParent().getPsi() instanceof JSBlockStatement))
           ? SpaceRequirements.MUST_LINE_BREAK : SpaceRequirements.MAY;
  }

  public PsiFile createFile(FileViewProvider viewProvider) {
    return new CoffeeScriptFile(viewProvider);
  }
}
