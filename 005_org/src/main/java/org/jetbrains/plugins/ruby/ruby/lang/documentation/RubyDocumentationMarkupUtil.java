/*
 * Turns an RDoc-style comment into HTML for documentation popups. processCodeDocumentation strips
 * the leading '#' markers, hides formatting tags already in the text behind placeholder words,
 * escapes angle brackets and builds bullet lists. It then walks RDocLexer tokens and wraps each
 * token kind in HTML; when a symbol is given, class and constant names are resolved in that
 * symbol's context and rendered as reference links. After lexing, the placeholders are restored, a
 * usage/description layout is detected, indentation becomes "&nbsp;" runs, and newlines become
 * "<br>". splitLines feeds both line-based formatters.
 */
package org.jetbrains.plugins.ruby.ruby.lang.documentation;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rdoc.RDocTokenTypes;
import org.jetbrains.plugins.ruby.rdoc.lexer.RDocLexer;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.TypeSet;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Types;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.utils.MarkupConstants;

public class RubyDocumentationMarkupUtil implements MarkupConstants {

  @NonNls static final String DIRECTIVE_PREFIX = "<font color=#0000FF>";
  @NonNls static final String DIRECTIVE_SUFFIX = "</font>";

  @NonNls static final String RESWORDS_PREFIX = "<b><code><font color=#000066>";
  @NonNls static final String RESWORDS_SUFFIX = "</font></code></b>";

  @NonNls static final String NUMBERS_PREFIX = "<em><code><font color=#0000FF>";
  @NonNls static final String NUMBERS_SUFFIX = "</font></code></em>";

  @NonNls static final String STRINGS_PREFIX = "<b><code><font color=#006600>";
  @NonNls static final String STRINGS_SUFFIX = "</font></code></b>";

  @NonNls static final String SYMBOLS_PREFIX = "<b><code><font color=#0099FF>";
  @NonNls static final String SYMBOLS_SUFFIX = "</font></code></b>";

  @NonNls static final String FIELDS_PREFIX = "<b><em><code><font color=#9900FF>";
  @NonNls static final String FIELDS_SUFFIX = "</font></code></em></b>";

  @NonNls static final String GVARS_PREFIX = "<b><code><font color=#000000>";
  @NonNls static final String GVARS_SUFFIX = "</font></code></b>";

  /**
   * Matches runs of two or more spaces only at the very start of the text or right after a
   * newline, so single spaces and spaces inside a line are left alone.
   */
  private static final Pattern indentPattern = Pattern.compile("(^[ ]{2,})|((?<=\\n)[ ]{2,})");

  public static String processCodeDocumentation(@Nullable Symbol symbol,
                                                @NotNull @NonNls final String comment) {
    final RDocLexer lexer = new RDocLexer(true);
    String processedComment = comment.trim();
    // First drops a leading line made only of two or more '#' (for example "##\n"), then removes
    // one '#' at the start of the text and of each line, so "# foo" becomes " foo" and keeps the
    // space that formatUsageSection later checks.
    processedComment = processedComment.replaceAll("^##+\\n","").replaceAll("(^#)|((?<=\\n)#)", "");
    // Must run before the angle brackets are escaped, otherwise tags such as <b> already in the
    // comment would end up as literal "&lt;b&gt;" text.
    processedComment = escapeFormattingTags(processedComment);

    //Html symbols are escaped before the list markup is added.
    processedComment = processedComment.replaceAll("<", "&lt;").replaceAll(">", "&gt;");

    // Runs after escaping, so the <ul> and <li> tags it inserts stay real HTML and pass through
    // the lexer as text.
    processedComment = formatBulletList(processedComment);

    StringBuilder builder = new StringBuilder();
    lexer.start(processedComment);
    IElementType currentTokenType;
    // The last two token types are kept so the TYPE/CID branch can recognise a name that follows a
    // CID token and a HASH token.
    IElementType prevTokenType = null;
    IElementType prevPrevTokenType = null;
    while ((currentTokenType = lexer.getTokenType()) != null) {
      final String tokenText = lexer.getTokenText();
      if (currentTokenType == RDocTokenTypes.HEADINGS) {
        String headingText = tokenText.trim();

        // Counts the leading '=' characters, and the heading level is that count plus one: "==
        // Intro" gives i = 2 and "<h3>Intro</h3>".
        int i = 0;
        while (i < headingText.length() && headingText.charAt(i) == '=') i++;
        builder.append("<h" + (i + 1) + ">" +
                       Matcher.quoteReplacement(headingText.substring(i).trim()) +
                       "</h" + (i + 1) + ">");
      }
      else if (currentTokenType == RDocTokenTypes.RULE) {
        builder.append("<hr>");
      }
      else if (currentTokenType == RDocTokenTypes.ITALIC) {
        // The first and last characters of the token are dropped, so "_word_" becomes "word"
        // inside <em>; the bold, typewriter and directive branches below trim the same way.
        builder.append("<em>").append(Matcher.quoteReplacement(tokenText.substring(1, tokenText.length() - 1))).append("</em>");
      }
      else if (currentTokenType == RDocTokenTypes.BOLD) {
        builder.append("<b>").append(Matcher.quoteReplacement(tokenText.substring(1, tokenText.length() - 1))).append("</b>");
      }
      else if (currentTokenType == RDocTokenTypes.TYPE_WRITER) {
        builder.append("<code>").append(Matcher.quoteReplacement(tokenText.substring(1, tokenText.length() - 1))).append("</code>");
      }
      else if (currentTokenType == RDocTokenTypes.DIRECTIVE) {
        builder.append(DIRECTIVE_PREFIX).append(Matcher.quoteReplacement(tokenText.substring(1, tokenText.length() - 1))).append
          (DIRECTIVE_SUFFIX);
      }
      else if (currentTokenType == RDocTokenTypes.INTEGER || currentTokenType == RDocTokenTypes.FLOAT) {
        builder.append(NUMBERS_PREFIX).append(tokenText).append(NUMBERS_SUFFIX);
      }
      else if (currentTokenType == RDocTokenTypes.STRING) {
        builder.append(STRINGS_PREFIX).append(tokenText).append(STRINGS_SUFFIX);
      }
      else if (currentTokenType == RDocTokenTypes.VAR) {
        builder.append(FIELDS_PREFIX).append(tokenText).append(FIELDS_SUFFIX);
      }
      else if (currentTokenType == RDocTokenTypes.GVAR) {
        builder.append(GVARS_PREFIX).append(tokenText).append(GVARS_SUFFIX);
      }
      else if (currentTokenType == RDocTokenTypes.SYMBOL) {
        builder.append(SYMBOLS_PREFIX).append(tokenText).append(SYMBOLS_SUFFIX);
      }
      else if (currentTokenType == RDocTokenTypes.RESWORD || currentTokenType == RDocTokenTypes.PARAM || currentTokenType == RDocTokenTypes.RETURN) {
        builder.append(RESWORDS_PREFIX).append(tokenText).append(RESWORDS_SUFFIX);
      }
      else if (currentTokenType == RDocTokenTypes.URL) {
        builder.append(Matcher.quoteReplacement("<a href=\"" + tokenText + "\">" + tokenText + "</a>"));
      }
      else if (currentTokenType == RDocTokenTypes.EMAIL) {
        builder.append(Matcher.quoteReplacement("<a href=\"mailto:" + tokenText + "\">" + tokenText + "</a>"));
      }
      else if (symbol != null && (currentTokenType == RDocTokenTypes.TYPE || currentTokenType == RDocTokenTypes.CID)) {
        // A name directly preceded by a CID token and then a HASH token is resolved with
        // Types.EMPTY_CONTEXT_RESOLVE_TYPES instead of class types, and the link is built as
        // unsure.
        final boolean unsure = prevPrevTokenType == RDocTokenTypes.CID && prevTokenType == RDocTokenTypes.HASH;
        final TypeSet types = unsure ? Types.EMPTY_CONTEXT_RESOLVE_TYPES : SymbolUtil.getClassTypes();
        final RPsiElement contextElement = (RPsiElement)symbol.getPsiElement();
        // Without a PSI element for the symbol no lookup is made, and the token is emitted as
        // plain text.
        final Symbol resolvedSymbol = contextElement == null ? null : SymbolUtil.findSymbolInContext(contextElement, tokenText, types, Context.MIXED_PRIVATE, null);
        if (resolvedSymbol != null) {
          builder.append(RubyHelpUtil.createRefText(resolvedSymbol, unsure));
        }
        else {
          builder.append(tokenText);
        }
      }
      else {
        builder.append(tokenText);
      }

      // The lexer is advanced before the history shifts, so on the next pass prevTokenType holds
      // this token and prevPrevTokenType holds the one before it.
      lexer.advance();
      prevPrevTokenType = prevTokenType;
      prevTokenType = currentTokenType;
    }

    processedComment = builder.toString();
    // Placeholders are restored only after lexing, so the lexer saw them as plain words and did
    // not reformat the original tags.
    processedComment = restoreFormattingTags(processedComment);
    // Must run before replaceSpacesWithNbsp, because it recognises sections by their leading
    // spaces and splits on "\n".
    processedComment = formatUsageSection(processedComment);
    processedComment = replaceSpacesWithNbsp(processedComment);
    // Newlines become "<br>" last, because every earlier step splits the text on "\n".
    processedComment = processedComment.replaceAll("\\n", "<br>").replaceAll("--", "&ndash;");

    return processedComment;
  }

  public static String processGemDocumentation(@NonNls @NotNull final String comment) {
    // With a null symbol, TYPE and CID tokens fall through to plain text, so no reference links
    // are produced.
    return processCodeDocumentation(null, comment);
  }

  /**
   * Each indent run of n spaces becomes n "&nbsp;" entities, so "\n   x" keeps three visible
   * spaces.
   */
  private static String replaceSpacesWithNbsp(String comment) {
    StringBuffer sb = new StringBuffer();
    Matcher matcher = indentPattern.matcher(comment);
    while (matcher.find()) {
      int cnt = matcher.group().length();
      StringBuilder b = new StringBuilder(cnt);
      for (int i = 0; i < cnt; i++) {
        b.append("&nbsp;");
      }
      // The replacement holds only "&nbsp;" text and no '$' or '\', so appendReplacement inserts
      // it literally.
      matcher.appendReplacement(sb, b.toString());
    }
    matcher.appendTail(sb);
    comment = sb.toString();

    return comment;
  }

  /**
   * We need to escape formatting tags that was in rdoc comment before we will process rdoc markup.
   *
   * @param comment original comment
   * @return comment with escaped formatting tags
   */
  private static String escapeFormattingTags(final String comment) {
    // The matching is exact and case-sensitive; <i> and <em> share one placeholder, so both come
    // back as <em>, and only h1 to h4 headings are protected.
    return comment.replaceAll("<b>", "B_OPEN_TAG")
      .replaceAll("</b>", "B_CLOSE_TAG")
      .replaceAll("<em>", "EM_OPEN_TAG")
      .replaceAll("</em>", "EM_CLOSE_TAG")
      .replaceAll("<i>", "EM_OPEN_TAG")
      .replaceAll("</i>", "EM_CLOSE_TAG")
      .replaceAll("<tt>", "TT_OPEN_TAG")
      .replaceAll("</tt>", "TT_CLOSE_TAG")
      .replaceAll("<code>", "CODE_OPEN_TAG")
      .replaceAll("</code>", "CODE_CLOSE_TAG")
      .replaceAll("<h1>", "H_OPEN_TAG_ONE")
      .replaceAll("</h1>", "H_CLOSE_TAG_ONE")
      .replaceAll("<h2>", "H_OPEN_TAG_TWO")
      .replaceAll("</h2>", "H_CLOSE_TAG_TWO")
      .replaceAll("<h3>", "H_OPEN_TAG_THREE")
      .replaceAll("</h3>", "H_CLOSE_TAG_THREE")
      .replaceAll("<h4>", "H_OPEN_TAG_FOUR")
      .replaceAll("</h4>", "H_CLOSE_TAG_FOUR");
  }

  /**
   * Reverses escapeFormattingTags token for token; the shared EM placeholder always restores to
   * <em>.
   */
  private static String restoreFormattingTags(final String comment) {
    return comment.replaceAll("B_OPEN_TAG", "<b>")
      .replaceAll("B_CLOSE_TAG", "</b>")
      .replaceAll("EM_OPEN_TAG", "<em>")
      .replaceAll("EM_CLOSE_TAG", "</em>")
      .replaceAll("TT_OPEN_TAG", "<tt>")
      .replaceAll("TT_CLOSE_TAG", "</tt>")
      .replaceAll("CODE_OPEN_TAG", "<code>")
      .replaceAll("CODE_CLOSE_TAG", "</code>")
      .replaceAll("H_OPEN_TAG_ONE", "<h1>")
      .replaceAll("H_CLOSE_TAG_ONE", "</h1>")
      .replaceAll("H_OPEN_TAG_TWO", "<h2>")
      .replaceAll("H_CLOSE_TAG_TWO", "</h2>")
      .replaceAll("H_OPEN_TAG_THREE", "<h3>")
      .replaceAll("H_CLOSE_TAG_THREE", "</h3>")
      .replaceAll("H_OPEN_TAG_FOUR", "<h4>")
      .replaceAll("H_CLOSE_TAG_FOUR", "</h4>");
  }

  /**
   * Rewrites a comment whose non-blank lines all start with a space and, from some line on, with
   * five spaces. A "Usage" heading is put before the earlier lines and a "Description" heading
   * before the first five-space line. The text is returned unchanged if it is a single line, if no
   * line has five spaces, if any non-blank line lacks a leading space, or if a shorter-indented
   * line follows the five-space block.
   */
  private static String formatUsageSection(String comment) {
    ArrayList<String> lines = splitLines(comment);
    if (lines.size() == 1) return comment;

    int usageSectionBrPos = -1;
    String commonIndentGem = " ";
    String usageIndentGem = "     ";

    for (int i = 0; i < lines.size(); i++) {
      String line = lines.get(i);
      if (StringUtil.isEmptyOrSpaces(line)) continue;

      if (line.startsWith(usageIndentGem)) {
        if (usageSectionBrPos == -1) {
          usageSectionBrPos = i;
        }
      }
      else {
        if(usageSectionBrPos != -1) {
          //we are inside usage section
          return comment;
        }

        if (!line.startsWith(commonIndentGem)) {
          return comment;
        }
      }
    }

    if (usageSectionBrPos == -1) return comment;

    final StringBuilder result = new StringBuilder();
    result.append("<h3>").append(RBundle.message("ruby.doc.usage")).append(":</h3>");
    for(int i = 0; i < lines.size(); ++i) {
      // The heading takes the place of the "\n" separator, so the description heading follows the
      // previous line directly.
      if(i == usageSectionBrPos) {
        result.append("<h3>").append(RBundle.message("ruby.doc.description")).append(":</h3>");
      }
      else if(i > 0) {
        result.append("\n");
      }
      final String line = lines.get(i);
      if (StringUtil.isEmptyOrSpaces(line)) {
        result.append(line);
      }
      else if(i < usageSectionBrPos) {
        result.append(line);
      }
      else {
        // Strips four of the five spaces, so "     foo" becomes " foo" and matches the one-space
        // indent of the usage lines.
        result.append(line.substring(usageIndentGem.length() - 1));
      }
    }

    return result.toString();
  }

  /**
   * A line that opens with optional spaces, '*' and spaces starts "<ul><li>" without its prefix.
   * While the list is open, blank lines are kept, lines indented like the prefix continue the
   * current item, lines with the same bullet prefix start a new item, and any other line closes
   * the list. New items and the line after the list are joined without "\n", so no "<br>" is added
   * there later.
   */
  private static String formatBulletList(String comment) {
    ArrayList<String> lines = splitLines(comment);
    // A single line is returned unchanged, so a lone "* x" never becomes a list.
    if (lines.size() == 1) return comment;

    StringBuilder builder = new StringBuilder();
    boolean inList = false;
    String bulletPrefix = null;
    String emptyPrefix = null;
    int prefixLen = 0;

    for (String currentLine : lines) {
      if (inList) {
        if (StringUtil.isEmptyOrSpaces(currentLine)) {
          if (builder.length() > 0) builder.append("\n");
          builder.append(currentLine);
          continue;
        }

        if (currentLine.startsWith(emptyPrefix)) {
          if (builder.length() > 0) builder.append("\n");
          builder.append(currentLine.substring(prefixLen));
        } else if (currentLine.startsWith(bulletPrefix)) {
          builder.append("</li><li>");
          builder.append(currentLine.substring(prefixLen));
        } else {
          inList = false;
          builder.append("</li></ul>");
          builder.append(currentLine);
        }
      } else {
        bulletPrefix = findBulletPrefix(currentLine);
        if (bulletPrefix != null) {
          inList = true;
          // The continuation prefix is the bullet prefix with '*' turned into a space, for example
          // "  * " gives "    ", so indented follow-up lines line up under the item text.
          emptyPrefix = bulletPrefix.replaceAll("\\*", " ");
          prefixLen = bulletPrefix.length();
          builder.append("<ul><li>").append(currentLine.substring(prefixLen));
        } else {
          if (builder.length() > 0) builder.append("\n");
          builder.append(currentLine);
        }
      }
    }

    // Closes a list that is still open when the text ends.
    if (inList) {
      builder.append("</li></ul>");
    }

    return builder.toString();
  }

  @Nullable
  private static String findBulletPrefix(String nextLine) {
    // The match includes the spaces after '*', so "  *  item" yields "  *  "; "**bold" does not
    // match because '*' must be followed by a space.
    Matcher result = Pattern.compile("^([ ]*\\*[ ]+)").matcher(nextLine);
    return result.find() ? result.group() : null;
  }

  /**
   * Splits on '\n' only and keeps empty pieces, so the result is never empty: "a\nb\n" gives ["a",
   * "b", ""] and "" gives [""].
   */
  private static ArrayList<String> splitLines(String comment) {
    int pos = 0;
    int nextPos = 0;
    ArrayList<String> result = new ArrayList<String>();

    while ((nextPos = comment.indexOf('\n', pos)) != -1) {
      result.add(comment.substring(pos, nextPos));
      pos = nextPos + 1;
    }

    result.add(comment.substring(pos));
    return result;
  }

  /**
   * A null value is appended as the text "null", the same in all three helpers.
   */
  public static void appendBold(@NotNull StringBuilder b, @Nullable String c) { b.append("<b>").append(c).append("</b>"); }

  public static void appendCode(@NotNull StringBuilder b, @Nullable String c) { b.append("<code>").append(c).append("</code>"); }

  public static void appendBoldCode(@NotNull StringBuilder b, @Nullable String c) {
    b.append("<b>").append("<code>").append(c).append("</code>").append("</b>");
  }
}
