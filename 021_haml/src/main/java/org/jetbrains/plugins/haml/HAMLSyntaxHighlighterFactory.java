/*
 * Gives HAML files a syntax highlighter that runs a fresh HAMLLexer and looks up each token type's
 * colour key in a fixed map. The static block fills that map once, and token types missing from it
 * get no key at all.
 */
package org.jetbrains.plugins.haml;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterBase;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.tree.IElementType;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.plugins.haml.lexer.HAMLLexer;
import org.jetbrains.plugins.haml.psi.HAMLTokenTypes;

/** Colours of HAML tokens: tags, classes and ids, comments, filters, Ruby code and its starts. */
public class HAMLSyntaxHighlighterFactory extends SyntaxHighlighterFactory {
  /**
   * Keys are created by name only, with no fallback key, so each colour comes from the scheme's
   * entry of that name.
   */
  public static final TextAttributesKey TAG = TextAttributesKey.createTextAttributesKey("HAML_TAG");
  public static final TextAttributesKey CLASS = TextAttributesKey.createTextAttributesKey("HAML_CLASS");
  public static final TextAttributesKey ID = TextAttributesKey.createTextAttributesKey("HAML_ID");
  public static final TextAttributesKey COMMENT = TextAttributesKey.createTextAttributesKey("HAML_COMMENT");
  public static final TextAttributesKey DOCTYPE = TextAttributesKey.createTextAttributesKey("HAML_DOCTYPE");
  public static final TextAttributesKey FILTER = TextAttributesKey.createTextAttributesKey("HAML_FILTER");
  public static final TextAttributesKey CODE_START = TextAttributesKey.createTextAttributesKey("HAML_CODE_START");
  public static final TextAttributesKey RUBY_CODE = TextAttributesKey.createTextAttributesKey("HAML_RUBY_CODE");

  /**
   * Filled only in the static block and only read after it; several token types share one key.
   */
  private static final Map<IElementType, TextAttributesKey> ATTRIBUTES = new HashMap<IElementType, TextAttributesKey>();

  static {
    ATTRIBUTES.put(HAMLTokenTypes.TAG, TAG);
    // A class shortcut's '.' and its name share one colour, as do '#' and an id name below.
    ATTRIBUTES.put(HAMLTokenTypes.CLASS_START, CLASS);
    ATTRIBUTES.put(HAMLTokenTypes.CLASS, CLASS);
    ATTRIBUTES.put(HAMLTokenTypes.ID_START, ID);
    ATTRIBUTES.put(HAMLTokenTypes.ID, ID);
    // Both comment kinds share one colour, including every content line of a comment block, which
    // the lexer emits as comment tokens.
    ATTRIBUTES.put(HAMLTokenTypes.HAML_COMMENT, COMMENT);
    ATTRIBUTES.put(HAMLTokenTypes.HTML_COMMENT, COMMENT);
    ATTRIBUTES.put(HAMLTokenTypes.DOCTYPE, DOCTYPE);
    ATTRIBUTES.put(HAMLTokenTypes.FILTER, FILTER);
    // All Ruby delimiters share the code-start colour: '-', the output starts, and both ends of an
    // interpolation.
    ATTRIBUTES.put(HAMLTokenTypes.CONTROL_CODE_START, CODE_START);
    ATTRIBUTES.put(HAMLTokenTypes.OUTPUT_START, CODE_START);
    ATTRIBUTES.put(HAMLTokenTypes.INTERPOLATION_START, CODE_START);
    ATTRIBUTES.put(HAMLTokenTypes.INTERPOLATION_END, CODE_START);
    ATTRIBUTES.put(HAMLTokenTypes.RUBY_CODE, RUBY_CODE);
  }

  public SyntaxHighlighter getSyntaxHighlighter(Project project, VirtualFile virtualFile) {
    return new SyntaxHighlighterBase() {
      public Lexer getHighlightingLexer() {
        return new HAMLLexer();
      }

      public TextAttributesKey[] getTokenHighlights(IElementType tokenType) {
        // For unmapped types such as TEXT, INDENT, EOL, HTML_ATTRIBUTES, TAG_MODIFIER and
        // FILTER_CONTENT, the map gives null and pack returns an empty array.
        return pack(ATTRIBUTES.get(tokenType));
      }
    };
  }
}
