package com.intellij.sql.dialects.oracle.plus;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;

/**
 * Rule methods for SQL*Plus-style commands. Every method takes the builder and a nesting level,
 * passes level_ + 1 to sub-rules, and returns whether its part matched.
 */
public class OrapGeneratedParser implements PsiParser {

  private static boolean show_option_6_1(PsiBuilder builder_, int level_) {
    // Every rule starts with this depth check. When it refuses, the rule fails before creating a
    // marker or consuming tokens.
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_6_1")) {
      return false;
    }
    // The identifier is optional. Its result is ignored and this rule always succeeds once past
    // the recursion guard.
    OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    return true;
  }

  private static boolean show_option_7(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_7")) {
      return false;
    }
    boolean result_ = false;
    // The marker is taken before any token is consumed. A failed alternative rolls back to here,
    // and a successful one is dropped, so it adds no tree node.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_RELEASE);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_REL);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean show_option_8(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_8")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_REPFOOTER);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_REPF);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean show_option_9(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_9")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_REPHEADER);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_REPH);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean show_option_11(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_11")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SPOOL);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SPOO);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean show_option_13(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_13")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TTITLE);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TTI);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Parses SHOW or SHO followed by a show_option, producing ORAP_SHOW_STATEMENT once the keyword
   * is seen.
   */
  public static boolean show_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement")) {
      return false;
    }
    // This fast exit needs replaceVariants to return true as well. If it returns false, parsing
    // falls through, and show_statement_0 fails on the wrong token and rolls back, so nothing is
    // consumed either way.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_SHO)
      && !OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_SHOW)
      && OrapGeneratedParserUtil.replaceVariants(builder_, 2, "<statement>")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = show_statement_0(builder_, level_ + 1);
    // The statement is pinned once SHOW or SHO is consumed. After that a failing show_option no
    // longer rolls back. The node is still completed, and the method reports success so callers
    // stop trying other statement kinds.
    pinned_ = result_;
    result_ = result_ && show_option(builder_, level_ + 1);
    // Rollback happens only when nothing was pinned, meaning the leading keyword never matched.
    // Any partial statement past the keyword stays in the tree as ORAP_SHOW_STATEMENT.
    if (!result_
      && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(OrapTypes.ORAP_SHOW_STATEMENT);
    }
    // The recorded section result replaces result_. The final outcome is whatever
    // exitErrorRecordingSection returns, combined with pinned_.
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement returns true even when result_ is false. Callers see an incomplete
    // statement as consumed, not as a mismatch.
    return result_ || pinned_;
  }

  private static boolean show_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SHOW);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SHO);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean shutdown_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement")) {
      return false;
    }
    // SHUTDOWN is a single keyword, so a plain lookahead check decides entry. Unlike the
    // two-spelling statements, no variant replacement is done.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_SHUTDOWN)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SHUTDOWN);
    pinned_ = result_;
    result_ = result_ && shutdown_statement_1(builder_, level_ + 1);
    if (!result_
      && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(OrapTypes.ORAP_SHUTDOWN_STATEMENT);
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean shutdown_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1")) {
      return false;
    }
    // The shutdown mode is optional. The alternative's result is ignored, so a bare SHUTDOWN is
    // accepted and this always returns true unless the recursion guard refuses.
    shutdown_statement_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean shutdown_statement_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_ABORT);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_IMMEDIATE);
    }
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_NORMAL);
    }
    if (!result_) {
      result_ = shutdown_statement_1_0_3(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean shutdown_statement_1_0_3(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1_0_3")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TRANSACTIONAL);
    // TRANSACTIONAL must be present. LOCAL after it is optional, so TRANSACTIONAL alone is a
    // complete alternative.
    result_ = result_ && shutdown_statement_1_0_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean shutdown_statement_1_0_3_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1_0_3_1")) {
      return false;
    }
    // LOCAL is optional, and this returns true whether or not it was consumed.
    OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_LOCAL);
    return true;
  }

  /**
   * Parses SPOOL or SPO with an optional OFF, OUT, or file name plus mode. The statement is pinned
   * on the keyword.
   */
  public static boolean spool_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "spool_statement")) {
      return false;
    }
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_SPO)
      && !OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_SPOOL)
      && OrapGeneratedParserUtil.replaceVariants(builder_, 2, "<statement>")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = spool_statement_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && spool_statement_1(builder_, level_ + 1);
    if (!result_
      && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(OrapTypes.ORAP_SPOOL_STATEMENT);
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean spool_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "spool_statement_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SPOOL);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SPO);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean spool_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "spool_statement_1")) {
      return false;
    }
    // The spool target is optional, so a bare SPOOL or SPO also parses.
    spool_statement_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * The first match among OFF, OUT and a file name wins. OFF and OUT are tried before
   * file_name_ext.
   */
  private static boolean spool_statement_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "spool_statement_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_OFF);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_OUT);
    }
    if (!result_) {
      result_ = spool_statement_1_0_2(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean spool_statement_1_0_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "spool_statement_1_0_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = file_name_ext(builder_, level_ + 1);
    // Because the mode part always succeeds, only file_name_ext can make this sequence fail and
    // roll back.
    result_ = result_ && spool_statement_1_0_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean spool_statement_1_0_2_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "spool_statement_1_0_2_1")) {
      return false;
    }
    // CREATE, REPLACE or APPEND after the file name is optional, and its result is discarded.
    spool_statement_1_0_2_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean spool_statement_1_0_2_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "spool_statement_1_0_2_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = spool_statement_1_0_2_1_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = spool_statement_1_0_2_1_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = spool_statement_1_0_2_1_0_2(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean spool_statement_1_0_2_1_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "spool_statement_1_0_2_1_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CREATE);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CRE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean spool_statement_1_0_2_1_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "spool_statement_1_0_2_1_0_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_REPLACE);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_REP);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean spool_statement_1_0_2_1_0_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "spool_statement_1_0_2_1_0_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_APPEND);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_APP);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Parses START or STA, a URL or file name, then any number of arguments, producing
   * ORAP_START_STATEMENT.
   */
  public static boolean start_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "start_statement")) {
      return false;
    }
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_STA)
      && !OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_START)
      && OrapGeneratedParserUtil.replaceVariants(builder_, 2, "<statement>")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = start_statement_0(builder_, level_ + 1);
    pinned_ = result_;
    // start_statement_1 is wrapped so its failure is reported, but result_ still only records
    // whether the file name or URL matched. The pinned path below continues regardless.
    result_ = result_ && OrapGeneratedParserUtil.report_error_(builder_, start_statement_1(builder_, level_ + 1));
    // Evaluation order matters here. start_statement_2 runs whenever the keyword was consumed,
    // even if the file name or URL failed. Putting result_ first would short-circuit and skip the
    // trailing arguments after a bad file name.
    result_ = pinned_ && start_statement_2(builder_, level_ + 1) && result_;
    if (!result_
      && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(OrapTypes.ORAP_START_STATEMENT);
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean start_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "start_statement_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_START);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_STA);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean start_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "start_statement_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A URL is tried before a plain file name, and the first match wins.
    result_ = url(builder_, level_ + 1);
    if (!result_) {
      result_ = file_name_ext(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean start_statement_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "start_statement_2")) {
      return false;
    }
    // The start offset is kept so each iteration can tell whether arg actually consumed input.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!arg(builder_, level_ + 1)) {
        break;
      }
      int _next_offset = builder_.getCurrentOffset();
      // The loop ends if arg succeeds without moving the offset. Without this check, an arg that
      // matches empty input would loop forever. The guard call reports that case.
      if (offset_ == _next_offset) {
        OrapGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "start_statement_2");
        break;
      }
      offset_ = _next_offset;
    }
    return true;
  }

  /**
   * STARTUP must be followed by upgrade_options or options. A failure there still leaves a pinned
   * ORAP_STARTUP_STATEMENT.
   */
  public static boolean startup_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "startup_statement")) {
      return false;
    }
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_STARTUP)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_STARTUP);
    pinned_ = result_;
    result_ = result_ && startup_statement_1(builder_, level_ + 1);
    if (!result_
      && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(OrapTypes.ORAP_STARTUP_STATEMENT);
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean startup_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "startup_statement_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first alternative that matches wins. Swapping upgrade_options and options changes which
    // one is chosen when both could match.
    result_ = upgrade_options(builder_, level_ + 1);
    if (!result_) {
      result_ = options(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean store_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "store_statement")) {
      return false;
    }
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_STORE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The STORE token was already checked above. pinned_ follows whatever consumeTokens reports
    // for the STORE SET sequence.
    result_ = OrapGeneratedParserUtil.consumeTokens(builder_, 1, OrapTypes.ORAP_STORE, OrapTypes.ORAP_SET);
    pinned_ = result_;
    result_ = result_ && OrapGeneratedParserUtil.report_error_(builder_, file_name_ext(builder_, level_ + 1));
    // start_statement uses the same order: trailing options after the file name are still parsed
    // when file_name_ext failed. A missing file name does not stop the rest of the statement from
    // being consumed.
    result_ = pinned_ && store_statement_3(builder_, level_ + 1) && result_;
    if (!result_
      && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(OrapTypes.ORAP_STORE_STATEMENT);
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean store_statement_3(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "store_statement_3")) {
      return false;
    }
    // The trailing part is optional. This always succeeds past the recursion guard, which keeps
    // the pinned path in store_statement from failing on its account.
    store_statement_3_0(builder_, level_ + 1);
    return true;
  }

}
