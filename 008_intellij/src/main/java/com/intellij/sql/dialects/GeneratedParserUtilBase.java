/*
 * Provides the shared runtime that generated recursive-descent rules call while building a PSI
 * tree: token tests, error-recording sections, parse modes, list helpers and keyword completion.
 * All per-parse state sits in one ErrorState stored in the builder's user data. adapt_builder_
 * must run before the rules so that this state carries the parser, language and any completion
 * request; otherwise ErrorState.get creates an empty one on first use. Failed token tests feed
 * addVariant, which keeps only the variants at the furthest offset reached and, at the caret, also
 * feeds CompletionState. Enter and exit calls for error sections must nest in pairs, because exit
 * pops the top frame whatever its section type.
 */
package com.intellij.sql.dialects;

import com.intellij.lang.Language;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.resolve.FileContextUtil;
import com.intellij.openapi.util.Key;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Run-time support of the generated SQL parsers. The rules are plain static methods over a
 * {@link PsiBuilder}; the state they share (what was expected at the furthest offset, the open
 * error-recording sections, modes, completion) lives in an {@link ErrorState} kept in the builder's
 * user data by {@link #adapt_builder_}.
 * <p>
 * Error reporting: a failed token test records the expected token as a variant at the current
 * offset. A pinned rule that fails afterwards reports "A, B or C expected, got 'x'" from the variants
 * at the current offset, once per offset.
 */
public class GeneratedParserUtilBase {
  /**
   * Rules pass level + 1 on each nested call; recursion_guard_ reports an error and fails once the
   * depth goes beyond this.
   */
  public static final int MAX_RECURSION_LEVEL = 1000;
  /**
   * Caps how many names are joined into one expected-text message; further variants are left out.
   */
  public static final int MAX_VARIANTS_TO_DISPLAY = 50;

  public static final Key<CompletionState> COMPLETION_STATE_KEY = Key.create("COMPLETION_STATE_KEY");
  private static final Key<ErrorState> ERROR_STATE_KEY = Key.create("SQL_PARSER_ERROR_STATE");

  public interface Parser {
    boolean parse(PsiBuilder builder, int level);
  }

  /**
   * Consumes any single token and fails only at end of input.
   */
  public static final Parser TOKEN_ADVANCER = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder, int level) {
      if (builder.eof()) return false;
      builder.advanceLexer();
      return true;
    }
  };

  /**
   * Matches without consuming anything, so an optional part always succeeds.
   */
  public static final Parser TRUE_CONDITION = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder, int level) {
      return true;
    }
  };

  /** Collects what the parser expects at a given offset (the caret), for keyword completion. */
  public static class CompletionState {
    public final int offset;
    /**
     * A TreeSet, so the collected items come back sorted and without duplicates.
     */
    public final Collection<String> items = new TreeSet<>();

    public CompletionState(int offset) {
      this.offset = offset;
    }

    @Nullable
    public String convertItem(Object o) {
      // An array of token types is one multi-token variant and becomes their names joined by
      // spaces; types named SELECT and FROM give "SELECT FROM".
      if (o instanceof IElementType[]) {
        StringBuilder sb = new StringBuilder();
        for (IElementType type : (IElementType[])o) {
          if (sb.length() > 0) sb.append(' ');
          sb.append(type);
        }
        return sb.toString();
      }
      return o == null ? null : o.toString();
    }

    public void addItem(PsiBuilder builder, Object item) {
      String text = convertItem(item);
      // Null and empty texts are never offered.
      if (text != null && !text.isEmpty()) items.add(text);
    }
  }

  /** The parse state shared by the rules of one parse. */
  public static class ErrorState {
    /**
     * Open error-recording sections, innermost last.
     */
    final List<Frame> frameStack = new ArrayList<>();
    /** A list, not a set: a mode entered twice (nested) stays on until it is exited twice. */
    final List<String> modes = new ArrayList<>();
    /**
     * Holds only variants recorded at variantsOffset; -1 means none recorded yet.
     */
    final List<Object> variants = new ArrayList<>();
    int variantsOffset = -1;
    /**
     * Offset of the last reported error, so reportError emits at most one message per offset.
     */
    int lastErrorOffset = -1;
    CompletionState completionState;
    PsiParser parser;
    Language language;

    public static ErrorState get(PsiBuilder builder) {
      ErrorState state = builder.getUserData(ERROR_STATE_KEY);
      // Created on first use when adapt_builder_ was not called, with parser, language and
      // completion unset.
      if (state == null) {
        state = new ErrorState();
        builder.putUserData(ERROR_STATE_KEY, state);
      }
      return state;
    }

    void addVariant(int offset, Object variant) {
      // Moving to a later offset discards the variants of earlier offsets, and a variant at an
      // earlier offset than variantsOffset is ignored; variants at 5 followed by one at 9 leave
      // only the one at 9.
      if (offset > variantsOffset) {
        variants.clear();
        variantsOffset = offset;
      }
      if (offset == variantsOffset && !variants.contains(variant)) variants.add(variant);
    }

    String getExpectedText(PsiBuilder builder) {
      // The variants describe what was expected only where they were recorded; at any other offset
      // the message gets no expected part.
      if (variantsOffset != builder.getCurrentOffset() || variants.isEmpty()) return "";
      // A LinkedHashSet keeps the first-seen order and merges variants that render to the same
      // name.
      Set<String> names = new LinkedHashSet<>();
      for (Object variant : variants) {
        if (names.size() >= MAX_VARIANTS_TO_DISPLAY) break;
        String name = variantText(variant);
        if (name != null && !name.isEmpty()) names.add(name);
      }
      StringBuilder sb = new StringBuilder();
      int i = 0;
      for (String name : names) {
        // Joins with commas and " or " before the last name: names a, b, c give "a, b or c".
        if (i > 0) sb.append(i == names.size() - 1 ? " or " : ", ");
        sb.append(name);
        i++;
      }
      return sb.toString();
    }

    PsiParser getParser() {
      return parser;
    }
  }

  static class Frame {
    final int offset;
    final int level;
    final String sectionType;
    final String name;
    /**
     * Offset at which this section already reported an error, -1 when none.
     */
    int errorReportedAt = -1;

    Frame(int offset, int level, String sectionType, String name) {
      this.offset = offset;
      this.level = level;
      this.sectionType = sectionType;
      this.name = name;
    }
  }

  private static String variantText(Object variant) {
    if (variant instanceof IElementType) {
      String name = variant.toString();
      // Names of three characters or fewer and keyword types are shown unchanged; an SQL_ name
      // loses the prefix and is lower-cased with underscores as spaces, so SQL_LEFT_PAREN becomes
      // "left paren"; any other name stays unchanged.
      return name.length() <= 3 || variant.getClass().getSimpleName().contains("Keyword") ? name
             : name.startsWith("SQL_") ? name.substring(4).toLowerCase().replace('_', ' ') : name;
    }
    return String.valueOf(variant);
  }

  /** Attaches the parse state (and any completion request) to the builder before a parse starts. */
  public static PsiBuilder adapt_builder_(IElementType root, PsiBuilder builder, PsiParser parser) {
    // A fresh state each time, so nothing from an earlier parse on the same builder carries over.
    ErrorState state = new ErrorState();
    state.parser = parser;
    state.language = root == null ? null : root.getLanguage();
    state.completionState = builder.getUserData(COMPLETION_STATE_KEY);
    if (state.completionState == null) {
      // completion parses a copy of the file that carries the state
      PsiFile file = builder.getUserData(FileContextUtil.CONTAINING_FILE_KEY);
      state.completionState = file == null ? null : file.getUserData(COMPLETION_STATE_KEY);
    }
    builder.putUserData(ERROR_STATE_KEY, state);
    return builder;
  }

  @Nullable
  public static PsiParser getParser(PsiBuilder builder) {
    return ErrorState.get(builder).getParser();
  }

  /** The language of the root being parsed (for SQL, the dialect of the file). */
  @Nullable
  public static Language getLanguage(PsiBuilder builder) {
    return ErrorState.get(builder).language;
  }

  public static boolean recursion_guard_(PsiBuilder builder, int level, String funcName) {
    if (level > MAX_RECURSION_LEVEL) {
      builder.error("Maximum recursion level (" + MAX_RECURSION_LEVEL + ") reached in '" + funcName + "'");
      return false;
    }
    return true;
  }

  public static void empty_element_parsed_guard_(PsiBuilder builder, int offset, String funcName) {
    // Always reports; the calling rule decides when an element consumed nothing.
    builder.error("Empty element parsed in '" + funcName + "' at offset " + offset);
  }

  public static boolean invalid_left_marker_guard_(PsiBuilder builder, PsiBuilder.Marker marker, String funcName) {
    if (marker == null) {
      builder.error("Invalid left marker in '" + funcName + "'");
      return false;
    }
    return true;
  }

  // ---- token tests ----

  public static boolean nextTokenIs(PsiBuilder builder, IElementType... tokens) {
    IElementType type = builder.getTokenType();
    for (IElementType token : tokens) {
      // Token types are compared as instances.
      if (token == type) return true;
    }
    // The candidates become variants only on failure, so a match leaves the expected set
    // unchanged.
    for (IElementType token : tokens) {
      addVariant(builder, token);
    }
    return false;
  }

  public static boolean nextTokenIs(PsiBuilder builder, String text) {
    // Tests by text without advancing the lexer.
    if (consumeTokenInner(builder, text, true, false)) return true;
    addVariant(builder, text);
    return false;
  }

  /**
   * Unlike nextTokenIs, records no variants, for look-aheads that must not show up in error
   * messages.
   */
  public static boolean nextTokenIsFast(PsiBuilder builder, IElementType... tokens) {
    IElementType type = builder.getTokenType();
    for (IElementType token : tokens) {
      if (token == type) return true;
    }
    return false;
  }

  public static boolean consumeToken(PsiBuilder builder, IElementType token) {
    // A null token never matches, not even at end of input where getTokenType returns null.
    if (builder.getTokenType() == token && token != null) {
      builder.advanceLexer();
      return true;
    }
    addVariant(builder, token);
    return false;
  }

  public static boolean consumeToken(PsiBuilder builder, String text) {
    if (consumeTokenInner(builder, text, true)) return true;
    addVariant(builder, text);
    return false;
  }

  public static boolean consumeTokenFast(PsiBuilder builder, IElementType token) {
    if (builder.getTokenType() == token && token != null) {
      builder.advanceLexer();
      return true;
    }
    // a completion still offers what a look-ahead tests for
    if (ErrorState.get(builder).completionState != null) addVariant(builder, token);
    return false;
  }

  public static boolean consumeTokenFast(PsiBuilder builder, String text) {
    return consumeTokenInner(builder, text, true);
  }

  public static boolean consumeTokenInner(PsiBuilder builder, String text, boolean caseInsensitive) {
    return consumeTokenInner(builder, text, caseInsensitive, true);
  }

  private static boolean consumeTokenInner(PsiBuilder builder, String text, boolean caseInsensitive, boolean advance) {
    String tokenText = builder.getTokenText();
    // At end of input nothing matches, whatever the text.
    if (tokenText == null || builder.eof()) return false;
    boolean matches = caseInsensitive ? tokenText.equalsIgnoreCase(text) : tokenText.equals(text);
    if (matches && advance) builder.advanceLexer();
    return matches;
  }

  /**
   * Consumes the tokens in order. When {@code pin > 0} and the first {@code pin} tokens were
   * consumed, a later failure is reported as an error and the sequence still counts as matched.
   */
  public static boolean consumeTokens(PsiBuilder builder, int pin, IElementType... tokens) {
    boolean result = true;
    boolean pinned = false;
    for (int i = 0; i < tokens.length; i++) {
      // pinned is set once, when index pin is reached, to whether all earlier tokens matched; with
      // pin 2 and tokens A B C, consuming A and B and then missing C reports an error and returns
      // true.
      if (pin > 0 && i == pin) pinned = result;
      if (!consumeToken(builder, tokens[i])) {
        result = false;
        if (pinned) report_error_(builder, false);
        break;
      }
    }
    return pinned || result;
  }

  // ---- variants ----

  public static void addVariant(PsiBuilder builder, Object variant) {
    ErrorState state = ErrorState.get(builder);
    int offset = builder.getCurrentOffset();
    state.addVariant(offset, variant);
    CompletionState completion = state.completionState;
    // Completion items are collected only while the current token spans the caret offset.
    if (completion != null && isAtCompletionOffset(builder, completion)) {
      completion.addItem(builder, variant);
    }
  }

  private static boolean isAtCompletionOffset(PsiBuilder builder, CompletionState completion) {
    int offset = builder.getCurrentOffset();
    // At end of input, a caret at or after the current offset counts.
    if (builder.eof()) return offset <= completion.offset;
    String text = builder.getTokenText();
    int end = offset + (text == null ? 0 : text.length());
    // Inclusive at both ends, so a caret right after a partly typed token still matches it: a
    // token "SEL" at 10 with the caret at 13 counts.
    return offset <= completion.offset && completion.offset <= end;
  }

  /** Replaces the last {@code count} variants recorded at the current offset by one named variant. */
  public static boolean replaceVariants(PsiBuilder builder, int count, String name) {
    ErrorState state = ErrorState.get(builder);
    // Removes variants only when they belong to the current offset; otherwise the name is simply
    // added, which clears older variants when this offset is further on.
    if (state.variantsOffset == builder.getCurrentOffset()) {
      // Stops early when fewer than count variants are present.
      for (int i = 0; i < count && !state.variants.isEmpty(); i++) {
        state.variants.remove(state.variants.size() - 1);
      }
    }
    state.addVariant(builder.getCurrentOffset(), name);
    return true;
  }

  public static boolean clearVariants(PsiBuilder builder, int level) {
    ErrorState state = ErrorState.get(builder);
    state.variants.clear();
    // With -1, the next variant at any offset starts a new list.
    state.variantsOffset = -1;
    return true;
  }

  // ---- error sections ----

  public static void enterErrorRecordingSection(PsiBuilder builder, int level, @NotNull String sectionType, @Nullable String frameName) {
    ErrorState state = ErrorState.get(builder);
    // Remembers the start offset and level; the frame is popped by the next exit call.
    state.frameStack.add(new Frame(builder.getCurrentOffset(), level, sectionType, frameName));
  }

  /**
   * Closes the section opened by the matching enter call. A pinned rule that did not match reports
   * its error here unless one was already reported at this offset. In a recover section, the tokens
   * that {@code eatMore} accepts are skipped into an error element.
   */
  public static boolean exitErrorRecordingSection(PsiBuilder builder, int level, boolean result, boolean pinned,
                                                  @NotNull String sectionType, @Nullable Parser eatMore) {
    ErrorState state = ErrorState.get(builder);
    // Pops the innermost frame whatever its section type; an exit with no open section gets a null
    // frame.
    Frame frame = state.frameStack.isEmpty() ? null : state.frameStack.remove(state.frameStack.size() - 1);
    // A pinned rule counts as matched even though it failed, so its error has to be reported here.
    if (!result && pinned) {
      reportError(builder, state, frame);
    }
    // Recovery runs only when the rule matched or was pinned, input remains and eatMore accepts
    // the current token.
    if (eatMore != null && (result || pinned) && !builder.eof() && eatMore.parse(builder, level + 1)) {
      PsiBuilder.Marker errorMarker = builder.mark();
      boolean consumed = false;
      // Skips tokens while eatMore keeps accepting them; they all end up inside one error element.
      while (!builder.eof() && eatMore.parse(builder, level + 1)) {
        builder.advanceLexer();
        consumed = true;
      }
      if (consumed) {
        String expected = state.getExpectedText(builder);
        errorMarker.error(expected.isEmpty() ? "unexpected" : expected + " expected");
      }
      else {
        // When nothing was skipped, the marker is dropped so no empty error element stays in the
        // tree.
        errorMarker.drop();
      }
    }
    return result;
  }

  public static boolean report_error_(PsiBuilder builder, boolean result) {
    if (!result) {
      ErrorState state = ErrorState.get(builder);
      // Uses the innermost open section without popping it.
      reportError(builder, state, state.frameStack.isEmpty() ? null : state.frameStack.get(state.frameStack.size() - 1));
    }
    return result;
  }

  private static void reportError(PsiBuilder builder, ErrorState state, @Nullable Frame frame) {
    int offset = builder.getCurrentOffset();
    // At most one error per offset for the whole parse, and also per section.
    if (state.lastErrorOffset == offset) return;
    if (frame != null && frame.errorReportedAt == offset) return;
    state.lastErrorOffset = offset;
    if (frame != null) frame.errorReportedAt = offset;
    String expected = state.getExpectedText(builder);
    // With variants a and b at offset 7 and the token FROM there, the message is "a or b expected,
    // got 'FROM'".
    String got = builder.eof() ? "<EOF>" : "'" + builder.getTokenText() + "'";
    builder.error(expected.isEmpty() ? "unexpected " + got : expected + " expected, got " + got);
  }

  // ---- modes ----

  public static boolean enterMode(PsiBuilder builder, int level, String mode) {
    ErrorState.get(builder).modes.add(mode);
    return true;
  }

  public static boolean exitMode(PsiBuilder builder, int level, String mode) {
    // Removes one occurrence only, so each enterMode needs its own exitMode.
    ErrorState.get(builder).modes.remove(mode);
    return true;
  }

  public static boolean isModeOn(PsiBuilder builder, int level, String mode) {
    return ErrorState.get(builder).modes.contains(mode);
  }

  public static boolean isModeOff(PsiBuilder builder, int level, String mode) {
    return !isModeOn(builder, level, mode);
  }

  // ---- lists ----

  /** Runs the parser while it matches and moves on; true when it matched at least once. */
  public static boolean parseAsTree(PsiBuilder builder, int level, Parser parser) {
    boolean result = false;
    while (!builder.eof()) {
      int offset = builder.getCurrentOffset();
      // Stops on the first failure; earlier matches still count.
      if (!parser.parse(builder, level + 1)) break;
      result = true;
      // A match that consumed nothing would repeat forever, so the loop ends here.
      if (builder.getCurrentOffset() == offset) break;
    }
    return result;
  }

  /**
   * Runs the parser while {@code eatMore} holds, wrapping everything it consumed in one node of
   * {@code chunkType}. With {@code checkBraces}, {@code eatMore} is not asked inside parentheses,
   * so a stop token nested in parentheses does not end the run.
   */
  public static boolean parseAsTree(PsiBuilder builder, int level, IElementType chunkType, boolean checkBraces, Parser parser, Parser eatMore) {
    // The marker covers the whole run and is dropped when nothing was consumed.
    PsiBuilder.Marker marker = builder.mark();
    int start = builder.getCurrentOffset();
    int depth = 0;
    while (!builder.eof()) {
      // eatMore is asked only at depth 0, so tokens inside parentheses never end the run.
      if (depth == 0 && !eatMore.parse(builder, level + 1)) break;
      IElementType type = builder.getTokenType();
      int offset = builder.getCurrentOffset();
      if (checkBraces && type != null) {
        String text = builder.getTokenText();
        // Depth is counted from the token text before the parser consumes the token; a ")" at
        // depth 0 leaves the depth at 0.
        if ("(".equals(text)) depth++;
        else if (")".equals(text) && depth > 0) depth--;
      }
      if (!parser.parse(builder, level + 1)) break;
      if (builder.getCurrentOffset() == offset) break;
    }
    // The chunk node is made only when the run consumed at least one token.
    if (builder.getCurrentOffset() > start) {
      marker.done(chunkType);
      return true;
    }
    marker.drop();
    return false;
  }
}
