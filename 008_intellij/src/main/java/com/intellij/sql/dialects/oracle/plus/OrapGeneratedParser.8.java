package com.intellij.sql.dialects.oracle.plus;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

public class OrapGeneratedParser implements PsiParser {
  /**
   * Adapts non_separator to the Parser callback that consumeAllTokensUpTo takes, adding one
   * nesting level like a direct call would.
   */
  static final GeneratedParserUtilBase.Parser non_separator_parser_ = new GeneratedParserUtilBase.Parser() { public boolean parse(PsiBuilder builder_, int level_) {
    return non_separator(builder_, level_ + 1);
  }};

  // !(ON | OF | LABEL)
  private static boolean function_ref_label_0_0_0(PsiBuilder builder_, int level_) {
    // Each rule first checks recursion depth and fails outright if the guard refuses, before
    // touching the builder.
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "function_ref_label_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead: succeeds only when none of ON, OF or LABEL is next.
    result_ = !function_ref_label_0_0_0_0(builder_, level_ + 1);
    // The rollback is unconditional, so this predicate never consumes tokens whether or not a
    // keyword matched.
    marker_.rollbackTo();
    // Passes pinned as false: a lookahead can never commit the enclosing rule.
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // ON | OF | LABEL
  private static boolean function_ref_label_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "function_ref_label_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_ON);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_OF);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_LABEL);
    // Rolls back only on failure. On success, drop keeps the consumed token without creating a
    // node.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // compute_label*
  private static boolean function_ref_label_0_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "function_ref_label_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!compute_label(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // compute_label succeeded without moving the offset. Looping again would repeat forever, so
      // the guard is notified and the loop stops.
      if (offset_ == next_offset_) {
        OrapGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "function_ref_label_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero or more: this succeeds even when no compute_label matches.
    return true;
  }

  // general_0 general_1 general_2
  static boolean general(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "general")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = general_0(builder_, level_ + 1);
    result_ = result_ && general_1(builder_, level_ + 1);
    result_ = result_ && general_2(builder_, level_ + 1);
    // All-or-nothing: if any part fails, the whole sequence is undone, including tokens that
    // AUTOMATIC or FROM LOCATION consumed.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AUTOMATIC?
  private static boolean general_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "general_0")) return false;
    // Optional token. The result is discarded on purpose, and the method reports success either
    // way.
    OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_AUTOMATIC);
    return true;
  }

  // general_1_0?
  private static boolean general_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "general_1")) return false;
    general_1_0(builder_, level_ + 1);
    return true;
  }

  // FROM LOCATION
  private static boolean general_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "general_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both FROM and LOCATION must follow. If either is missing, the rollback undoes any partial
    // consumption.
    result_ = OrapGeneratedParserUtil.consumeTokens(builder_, 0, OrapTypes.ORAP_FROM, OrapTypes.ORAP_LOCATION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (general_2_0 | general_2_1 | CANCEL)
  private static boolean general_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "general_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Ordered choice: the first alternative that succeeds wins, and later ones are not tried.
    result_ = general_2_0(builder_, level_ + 1);
    if (!result_) result_ = general_2_1(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CANCEL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // general_2_0_0 general_2_0_1
  private static boolean general_2_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "general_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = general_2_0_0(builder_, level_ + 1);
    result_ = result_ && general_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // full_database_recovery | partial_database_recovery | LOGFILE identifier
  private static boolean general_2_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "general_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Ordered choice. full_database_recovery is tried before partial_database_recovery, and
    // LOGFILE identifier is tried last.
    result_ = full_database_recovery(builder_, level_ + 1);
    if (!result_) result_ = partial_database_recovery(builder_, level_ + 1);
    if (!result_) result_ = general_2_0_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LOGFILE identifier
  private static boolean general_2_0_0_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "general_2_0_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_LOGFILE);
    result_ = result_ && OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // general_2_0_1_0?
  private static boolean general_2_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "general_2_0_1")) return false;
    general_2_0_1_0(builder_, level_ + 1);
    return true;
  }

  // general_2_0_1_0_0 general_2_0_1_0_1
  private static boolean general_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "general_2_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // One required option followed by zero or more more options, so the list is one-or-more.
    // Example: "TEST TEST" parses as one option plus one repeat.
    result_ = general_2_0_1_0_0(builder_, level_ + 1);
    result_ = result_ && general_2_0_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TEST | general_2_0_1_0_0_1 | parallel_clause
  private static boolean general_2_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "general_2_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TEST, ALLOW n CORRUPTION or a parallel_clause, tried in that order.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TEST);
    if (!result_) result_ = general_2_0_1_0_0_1(builder_, level_ + 1);
    if (!result_) result_ = parallel_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ALLOW NUMBER CORRUPTION
  private static boolean general_2_0_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "general_2_0_1_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_ALLOW);
    // ALLOW must be followed by a number and then CORRUPTION. Example: "ALLOW 3 CORRUPTION".
    result_ = result_ && OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CORRUPTION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // general_2_0_1_0_1_0*
  private static boolean general_2_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "general_2_0_1_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!general_2_0_1_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // The option matched but consumed nothing. Stop here rather than loop forever.
      if (offset_ == next_offset_) {
        OrapGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "general_2_0_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repeats is valid.
    return true;
  }

  // TEST | general_2_0_1_0_1_0_1 | parallel_clause
  private static boolean general_2_0_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "general_2_0_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TEST);
    if (!result_) result_ = general_2_0_1_0_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = parallel_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ALLOW NUMBER CORRUPTION
  private static boolean general_2_0_1_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "general_2_0_1_0_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_ALLOW);
    result_ = result_ && OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CORRUPTION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CONTINUE general_2_1_1
  private static boolean general_2_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "general_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CONTINUE);
    // general_2_1_1 always succeeds, so CONTINUE alone is enough for this branch.
    result_ = result_ && general_2_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DEFAULT?
  private static boolean general_2_1_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "general_2_1_1")) return false;
    OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_DEFAULT);
    return true;
  }

  // GET FILE? file_name_ext (LIST|NOLIST)?
  public static boolean get_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "get_statement")) return false;
    // Cheap check of the first token, so a non-GET input fails before a marker or error section is
    // opened.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_GET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_GET);
    // pin = 1: once GET is consumed, the rule is committed. Later failures are reported but never
    // roll back the GET.
    pinned_ = result_; // pin = 1
    // get_statement_1 (FILE?) always succeeds, so report_error_ here does not fail the rule when
    // FILE is absent.
    result_ = result_ && OrapGeneratedParserUtil.report_error_(builder_, get_statement_1(builder_, level_ + 1));
    // result_ comes last in the conjunction, so file_name_ext is still parsed after an earlier
    // failure, as long as GET was pinned.
    result_ = pinned_ && OrapGeneratedParserUtil.report_error_(builder_, file_name_ext(builder_, level_ + 1)) && result_;
    // The trailing LIST or NOLIST is optional and always succeeds, so it is not wrapped in
    // report_error_.
    result_ = pinned_ && get_statement_3(builder_, level_ + 1) && result_;
    // Rolls back only when GET itself was missing. A pinned but incomplete statement still becomes
    // an ORAP_GET_STATEMENT node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OrapTypes.ORAP_GET_STATEMENT);
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true whenever GET was consumed, even if the rest failed, so callers treat the
    // statement as present.
    return result_ || pinned_;
  }

  // FILE?
  private static boolean get_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "get_statement_1")) return false;
    OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_FILE);
    return true;
  }

  // get_statement_3_0?
  private static boolean get_statement_3(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "get_statement_3")) return false;
    get_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // LIST | NOLIST
  private static boolean get_statement_3_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "get_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_LIST);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_NOLIST);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (HELP|'?') identifier?
  public static boolean help_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "help_statement")) return false;
     // There is no first-token check here, so every call opens a marker and an error section even
     // when neither HELP nor '?' follows.
     boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = help_statement_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && help_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OrapTypes.ORAP_HELP_STATEMENT);
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // HELP|'?'
  private static boolean help_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "help_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_HELP);
    // '?' is matched by its text, not by a token type.
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, "?");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // identifier?
  private static boolean help_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "help_statement_1")) return false;
    // The identifier is optional. A bare HELP or '?' is a complete statement.
    OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    return true;
  }

  // (HOST|HO) host_statement_1
  public static boolean host_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "host_statement")) return false;
    // replaceVariants runs only when neither HO nor HOST is next. If it returns false, parsing
    // goes on and host_statement_0 fails and rolls back.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_HO)
      && !OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_HOST)
      && OrapGeneratedParserUtil.replaceVariants(builder_, 2, "<statement>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = host_statement_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && host_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OrapTypes.ORAP_HOST_STATEMENT);
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // HOST|HO
  private static boolean host_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "host_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_HOST);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_HO);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // remaining tokens, consumed with non_separator
  private static boolean host_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "host_statement_1")) return false;
    // Consumes tokens for as long as non_separator matches. The outcome is ignored, so HOST with
    // nothing after it still succeeds.
    OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1,non_separator_parser_);
    return true;
  }

  // (INPUT|I) input_statement_1
  public static boolean input_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "input_statement")) return false;
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_I)
      && !OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_INPUT)
      && OrapGeneratedParserUtil.replaceVariants(builder_, 2, "<statement>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = input_statement_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && input_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OrapTypes.ORAP_INPUT_STATEMENT);
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // INPUT|I
  private static boolean input_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "input_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_INPUT);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_I);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // remaining tokens, consumed with non_separator
  private static boolean input_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "input_statement_1")) return false;
    OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1,non_separator_parser_);
    return true;
  }

  // LEFT_PAREN NUMBER RIGHT_PAREN
  static boolean length(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "length")) return false;
    // Fails fast without a marker unless '(' is next.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Exactly one number is expected between the parentheses. Example: "(10)" succeeds, while "()"
    // or "(a)" fails and rolls back to before '('.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_LEFT_PAREN);
    result_ = result_ && OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
