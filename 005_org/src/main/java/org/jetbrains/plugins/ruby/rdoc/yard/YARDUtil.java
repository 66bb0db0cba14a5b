/*
 * Finds the container a YARD comment documents by walking forward from the comment over sibling
 * comments and whitespace. It also lexes comment text with the RDoc lexer and finds the token at
 * an offset. getLexerInfo and findToken work as a pair: the token list from one is searched by the
 * other, and both use offsets relative to the same text.
 */
package org.jetbrains.plugins.ruby.rdoc.yard;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rdoc.lexer.RDocLexer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

/** YARD comments in Ruby code: the container a comment documents and the RDoc tokens of its text. */
public class YARDUtil {
  private YARDUtil() {
  }

  /**
   * The class, module or method that a comment documents: the container that follows the run of comments the
   * element is in (an element inside a comment counts as the comment); null when code or an empty line comes first.
   */
  @Nullable
  public static RContainer getContainerByYARDComment(@Nullable PsiElement element) {
    // Only one level is climbed, so an element nested deeper than a direct child of the comment is
    // not taken as the comment.
    if (element != null && !(element instanceof PsiComment) && element.getParent() instanceof PsiComment) {
      element = element.getParent();
    }
    if (!(element instanceof PsiComment)) {
      return null;
    }
    PsiElement next = element.getNextSibling();
    while (next != null) {
      if (next instanceof RContainer) {
        return (RContainer)next;
      }
      if (!(next instanceof PsiComment)) {
        final String text = next.getText();
        // code, or an empty line between the comments and what follows
        if (text == null || text.trim().length() != 0 || text.indexOf('\n') != text.lastIndexOf('\n')) {
          return null;
        }
      }
      next = next.getNextSibling();
    }
    return null;
  }

  /** Whether the element is (in) a comment that documents a method. */
  public static boolean isYARDMethodComment(@Nullable PsiElement element) {
    return getContainerByYARDComment(element) instanceof RMethod;
  }

  /**
   * The RDoc tokens of a comment's text with their ranges in it; the '#' of the comment is a HASH token, not the
   * start of a nested comment.
   */
  @NotNull
  public static List<Pair<IElementType, TextRange>> getLexerInfo(@NotNull String text) {
    final List<Pair<IElementType, TextRange>> result = new ArrayList<Pair<IElementType, TextRange>>();
    final Lexer lexer = new RDocLexer(false);
    lexer.start(text);
    // The lexer is started on text alone, so offsets are relative to its start; the loop ends when
    // the token type is null.
    for (IElementType type = lexer.getTokenType(); type != null; lexer.advance(), type = lexer.getTokenType()) {
      result.add(Pair.create(type, new TextRange(lexer.getTokenStart(), lexer.getTokenEnd())));
    }
    return result;
  }

  /**
   * The index of the token at offset (a caret right after a token is in it); the number of tokens when the offset
   * is past them all.
   */
  public static int findToken(@NotNull List<Pair<IElementType, TextRange>> lexerInfo, int offset) {
    for (int i = 0; i < lexerInfo.size(); i++) {
      final TextRange range = lexerInfo.get(i).getSecond();
      // Both ends are inclusive and the first match wins: for tokens [0,3) and [3,5), offset 3
      // gives 0. An empty list gives 0.
      if (range.getStartOffset() <= offset && offset <= range.getEndOffset()) {
        return i;
      }
    }
    return lexerInfo.size();
  }
}
