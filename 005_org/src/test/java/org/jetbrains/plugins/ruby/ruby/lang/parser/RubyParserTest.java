/*
 * Parses Ruby 1.9 text with RubyParser and compares the shape of the tree. parse builds a
 * PsiBuilder over a RubyLexer and a minimal ParserDefinition that supplies only the whitespace and
 * comment token sets, then lets the parser fill a file element. tree prints the AST one element
 * type per line, indented one space per depth, and leaves out leaf tokens except error elements.
 * Tests compare that text exactly, look for substrings in it, or check that no error element
 * appears. They also check that the root's text equals the input, so that no characters are lost.
 */
package org.jetbrains.plugins.ruby.ruby.lang.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;
import org.jetbrains.plugins.ruby.ruby.lang.RubyLanguage;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyLexer;
import org.jetbrains.plugins.ruby.ruby.lang.parser.bnf.BNF;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;
import org.jetbrains.plugins.ruby.templates.TemplateIntegration;
import org.junit.Test;

import java.io.InputStream;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Ruby parser's tree for small programs, printed as node types with leaf texts. */
public class RubyParserTest {
  /**
   * Only getWhitespaceTokens and getCommentTokens return anything; the builder uses them to skip
   * whitespace and comments between significant tokens. The other methods return null because
   * parse supplies the lexer, the parser and the file type itself.
   */
  private static final ParserDefinition TOKENS = new ParserDefinition() {
    public Lexer createLexer(Project project) { return null; }
    public PsiParser createParser(Project project) { return null; }
    public IFileElementType getFileNodeType() { return null; }
    public TokenSet getWhitespaceTokens() { return BNF.tWHITESPACES; }
    public TokenSet getCommentTokens() { return BNF.tCOMMENTS; }
    public PsiElement createElement(ASTNode node) { return null; }
    public PsiFile createFile(FileViewProvider viewProvider) { return null; }
  };

  private static ASTNode parse(final String text) {
    // Called on every parse, before the builder and parser are created.
    Extensions.registerExtensionPoint("org.jetbrains.plugins.ruby.templates.integration", TemplateIntegration.class);
    final PsiBuilder builder = new PsiBuilderImpl(TOKENS, new RubyLexer(LanguageLevel.RUBY19), text);
    // A fresh file element type named "ruby file" is made per parse, which is why every expected
    // tree starts with that line.
    return new RubyParser(LanguageLevel.RUBY19).parse(new IFileElementType("ruby file", RubyLanguage.INSTANCE), builder);
  }

  /** Nodes only (no tokens), one per line, indented by depth. */
  private static String tree(final ASTNode node) {
    final StringBuilder out = new StringBuilder();
    print(node, 0, out);
    return out.toString();
  }

  private static void print(final ASTNode node, final int depth, final StringBuilder out) {
    // A childless node is a token and is skipped, except an error element, which is printed so the
    // tests can find it; a composite node with no children is skipped the same way.
    if (node.getFirstChildNode() == null && node.getElementType() != TokenType.ERROR_ELEMENT) return;
    for (int i = 0; i < depth; i++) out.append(' ');
    out.append(node.getElementType()).append('\n');
    for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) print(child, depth + 1, out);
  }

  @Test
  public void parsesSampleWithoutErrors() throws Exception {
    final InputStream in = getClass().getResourceAsStream("/ruby/parse.rb");
    // The \A delimiter matches only at the start of input, so next() returns the whole stream as
    // one token.
    final String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    final ASTNode root = parse(text);
    // Equal text shows that the tree spans every character of the sample, whitespace and comments
    // included.
    assertEquals(text, root.getText());
    final String tree = tree(root);
    assertTrue(tree, !tree.contains(TokenType.ERROR_ELEMENT.toString()));
    for (String type : new String[]{"Module", "Object class", "Singleton method", "Multi assignment expression",
        "Ternary expression", "Unless statement", "Case statement", "When case", "While statement", "For statement",
        "Rescue block", "Ensure block", "Assoc list", "Do block call", "Brace block call", "Heredoc value", "Alias statement"}) {
      // Each type is matched with its trailing newline, so it matches only where a line ends with
      // it, not as a prefix of a longer type name.
      assertTrue(type, tree.contains(type + "\n"));
    }
  }

  @Test
  public void modifierWrapsWholeStatementAndPrecedenceNests() {
    // The if modifier wraps the whole assignment, with the condition e as its last child; inside
    // it * binds tighter than +, so c * d sits one level deeper as the right operand of the sum.
    assertEquals("ruby file\n" +
                 " Compound statement\n" +
                 "  If modifier statement\n" +
                 "   Assignment expression\n" +
                 "    Identifier\n" +
                 "    Math binary expression\n" +
                 "     Identifier\n" +
                 "     Math binary expression\n" +
                 "      Identifier\n" +
                 "      Identifier\n" +
                 "   Identifier\n", tree(parse("a = b + c * d if e")));
  }

  @Test
  public void doBlockBelongsToCommandNotToItsArgument() {
    // The do block attaches to puts, not to list.map: the Do block call holds the call of puts,
    // whose argument list holds the dot reference, and the block is a sibling of that call.
    assertEquals("ruby file\n" +
                 " Compound statement\n" +
                 "  Do block call\n" +
                 "   Call\n" +
                 "    Identifier\n" +
                 "    List of expressions\n" +
                 "     Dot reference\n" +
                 "      Identifier\n" +
                 "      Function name\n" +
                 "   Do code block\n" +
                 "    Block variables\n" +
                 "     Identifier\n" +
                 "    Body statement\n" +
                 "     Compound statement\n" +
                 "      Identifier\n", tree(parse("puts list.map do |x| x end")));
  }

  @Test
  public void superWithABlockIsACallOfSuper() {
    final String tree = tree(parse("super do |x| x end\nsuper { |x| x }"));
    // Each expected text starts with one space for the block call at depth 1, so its children are
    // at depth 2 and Super is at depth 3.
    assertTrue(tree, tree.contains(" Do block call\n   Call\n    Super\n   Do code block\n"));
    assertTrue(tree, tree.contains(" Brace block call\n   Call\n    Super\n   Brace code block\n"));
  }

  @Test
  public void doAfterWhileConditionIsTheLoops() {
    final String tree = tree(parse("while x do x += 1 end"));
    // The do after the condition is the loop's separator, so the body is the while statement's own
    // Compound statement and not a block on x.
    assertTrue(tree, tree.contains("While statement\n   Condition\n    Identifier\n   Compound statement\n    Self assignment expression"));
  }

  @Test
  public void unclosedDefinitionIsReportedAndTextKept() {
    // Neither the parameter list nor the parenthesis is closed; the parser must still cover all
    // the text and mark the broken part with an error element.
    final String text = "def broken(a\n  x = (1 +\nend\n";
    final ASTNode root = parse(text);
    assertEquals(text, root.getText());
    assertTrue(tree(root).contains(TokenType.ERROR_ELEMENT.toString()));
  }
}
