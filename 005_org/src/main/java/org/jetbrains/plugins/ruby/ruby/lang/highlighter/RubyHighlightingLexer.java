/*
 * Wraps a Ruby lexer for highlighting and merges or retypes its tokens. String pieces become one
 * of two synthetic string types, and a symbol start plus the following name become one SYMBOL
 * token. A heredoc whose id names a registered language is merged into that language's element
 * type from RubyEditorHighlighter. The merge function keeps a stack of open strings, so each lexer
 * instance carries state across calls and must see tokens in order.
 */
package org.jetbrains.plugins.ruby.ruby.lang.highlighter;

import com.intellij.lexer.FlexLexer;
import com.intellij.lexer.Lexer;
import com.intellij.lexer.MergingLexerAdapterBase;
import com.intellij.psi.tree.IElementType;

import java.util.Stack;

import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyFlexAdapter;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyLexer;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.lexer._RubyLexer18;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.ruby19._RubyLexer19;
import org.jetbrains.plugins.ruby.ruby.lang.parser.bnf.TokenBNF;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementType;

public class RubyHighlightingLexer extends MergingLexerAdapterBase {

  /**
   * Synthetic types that RubySyntaxHighlighter maps to the simple and interpolated string colors.
   */
  public static RubyElementType SIMPLE_STRING =
    new RubyElementType("String for syntax highlighting", null);
  public static RubyElementType INTERPOLATED_STRING =
    new RubyElementType("Interpolated string for syntax highlighting", null);

  public RubyHighlightingLexer(final Lexer original) {
    super(original, new MyMergeFunction());
  }

  private static class MyMergeFunction implements MergeFunction {

    private enum StringType {
      SIMPLE, INTERPOLATED
    }


    /**
     * Holds one entry per string still open. Nesting, such as a string inside an interpolation,
     * pushes another entry, and the top entry decides the color of the current delimiters and
     * content.
     */
    private Stack<StringType> stringTypes = new Stack<StringType>();
    public IElementType merge(IElementType type, Lexer originalLexer) {
      // if we are about to get start of string, add new string type
      if (TokenBNF.tSTRINGS_BEGINNINGS.contains(type)) {
        final StringType t;
        // Only a single-quoted start counts as simple; every other string start is treated as
        // interpolated.
        if (type == RubyTokenTypes.tSINGLE_QUOTED_STRING_BEG) {
          t = StringType.SIMPLE;
        } else {
          t = StringType.INTERPOLATED;
        }
        stringTypes.push(t);
      }
      // capture string tokens
      if (!stringTypes.isEmpty()) {
        try {
          if (TokenBNF.tSTRING_DELIMITERS.contains(type) || type == RubyTokenTypes.tSTRING_CONTENT) {
            return stringTypes.peek() == StringType.SIMPLE ? SIMPLE_STRING : INTERPOLATED_STRING;
          }
        } finally {
          // Sits in finally so the pop happens whether or not the token was retyped above. A
          // string end seen with an empty stack pops nothing, since this whole block is skipped.
          if (type == RubyTokenTypes.tSTRING_END) {
            stringTypes.pop();
          }
        }
      }
      if (type == RubyTokenTypes.tSYMBEG) {
        // Advances once unconditionally, then again only when the token now current is in tFNAME;
        // all tokens consumed here merge into one SYMBOL token.
        originalLexer.advance();

        final IElementType t = originalLexer.getTokenType();
        if (t != null && TokenBNF.tFNAME.contains(t)) {
          originalLexer.advance();
        }

        return RubySyntaxHighlighter.SYMBOL;
      }
      if (type == RubyTokenTypes.tHEREDOC_CONTENT) {
        // Expects the original lexer to be a RubyLexer over a RubyFlexAdapter; any flex lexer that
        // is not _RubyLexer18 is cast to _RubyLexer19.
        final RubyLexer lexer = (RubyLexer)originalLexer;

        final RubyFlexAdapter adapter = (RubyFlexAdapter)lexer.getDelegate();
        final FlexLexer rubyLexer = adapter.getLexer();
        final String name;
        if (rubyLexer instanceof _RubyLexer18) {
          name = ((_RubyLexer18)rubyLexer).myHM.getId();
        } else {
          name = ((_RubyLexer19)rubyLexer).myHM.getId();
        }

        // The heredoc id is read before the advance below and lowercased to match the map keys; an
        // id HTML becomes the key "html".
        final IElementType heredocType = RubyEditorHighlighter.ourLanguageTypesMap.getValue().get(name.toLowerCase());
        originalLexer.advance();
        if (heredocType == null) {
          // With no matching language, the single content token keeps its plain heredoc type.
          return type;
        }

        while (true) {
          final IElementType t = originalLexer.getTokenType();
          // Consumes up to, but not including, a heredoc end token or the end of input, so the end
          // token is still reported on its own.
          if (t == null || TokenBNF.tHEREDOC_ENDS.contains(t)) {
            return heredocType;
          }
          originalLexer.advance();
        }
      }
      return type;
    }


  }
}
