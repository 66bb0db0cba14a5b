package com.intellij.sql.dialects.oracle.plus;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.plus.OrapGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.plus.OrapTypes.*;

/**
 * Parser for SQL*Plus commands. Each method parses one grammar rule, shown in the comment above
 * it, and returns whether it matched. A method that fails without a pin rolls back its marker, so
 * the builder is left where it was.
 */
@SuppressWarnings({ "SimplifiableIfStatement", "UnusedAssignment" })
public class OrapGeneratedParser implements PsiParser {

  // Shared instance passed to consumeAllTokensUpTo. It adds one to the level so that the recursion
  // guard counts the nested call.
  static final GeneratedParserUtilBase.Parser non_separator_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return OrapGeneratedParser.non_separator(builder_, level_ + 1);
    }
  };

  // END BACKUP
  private static boolean recover_statement_1_3(PsiBuilder builder_, int level_) {
    // Every rule first checks the recursion guard and fails at once when it trips, before it
    // consumes anything.
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_statement_1_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Both END and BACKUP must be present. END alone rolls back so the token can be parsed again
    // as something else.
    result_ = consumeTokens(builder_, 0, ORAP_END, ORAP_BACKUP);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (REMARK | REM) <<non_separator>>
  public static boolean remark_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "remark_statement")) return false;
    // This fast exit returns false before any marker is opened when the next token is neither REM
    // nor REMARK and replaceVariants returns true. If replaceVariants returns false, parsing goes
    // on to the full attempt.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, ORAP_REM) && !OrapGeneratedParserUtil.nextTokenIs(builder_, ORAP_REMARK) && OrapGeneratedParserUtil.replaceVariants(builder_, 2, "<statement>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = remark_statement_0(builder_, level_ + 1);
    // Pinning on the keyword means a REM or REMARK that was consumed always yields an
    // ORAP_REMARK_STATEMENT node, whatever follows it.
    pinned_ = result_; // pin = 1
    result_ = result_ && remark_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORAP_REMARK_STATEMENT);
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // REMARK | REM
  private static boolean remark_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "remark_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_REMARK);
    if (!result_) {
      result_ = consumeToken(builder_, ORAP_REM);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <<non_separator>>
  private static boolean remark_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "remark_statement_1")) return false;
    // The result is ignored and the method returns true, so a remark with no text after the
    // keyword is still complete.
    OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_+1, non_separator_parser_);
    return true;
  }

  /* ********************************************************** */
  // PAGE? [printspec (string | variable_reference)* | on_off]
  static boolean rep_tail(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "rep_tail")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = rep_tail_0(builder_, level_ + 1);
    result_ = result_ && rep_tail_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PAGE?
  private static boolean rep_tail_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "rep_tail_0")) return false;
    // PAGE is optional, and a missing PAGE leaves the builder unchanged.
    consumeToken(builder_, ORAP_PAGE);
    return true;
  }

  // [printspec (string | variable_reference)* | on_off]
  private static boolean rep_tail_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "rep_tail_1")) return false;
    // The result is ignored, so rep_tail succeeds even with no tokens after the keyword. A bare
    // REPFOOTER or REPHEADER is therefore complete.
    rep_tail_1_0(builder_, level_ + 1);
    return true;
  }

  // printspec (string | variable_reference)* | on_off
  private static boolean rep_tail_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "rep_tail_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The printspec branch is tried first and on_off only if it fails. The marker then undoes
    // anything a failed branch consumed.
    result_ = rep_tail_1_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = on_off(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // printspec (string | variable_reference)*
  private static boolean rep_tail_1_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "rep_tail_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = printspec(builder_, level_ + 1);
    result_ = result_ && rep_tail_1_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (string | variable_reference)*
  private static boolean rep_tail_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "rep_tail_1_0_0_1")) return false;
    // The loop stops when an iteration succeeds without moving the offset. An element that matches
    // empty would otherwise repeat forever; the guard is called to flag that case.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!rep_tail_1_0_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        OrapGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "rep_tail_1_0_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // string | variable_reference
  private static boolean rep_tail_1_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "rep_tail_1_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A string literal is tried before a variable reference. The reference is built as an
    // SQL_VARIABLE_REFERENCE element.
    result_ = OrapGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (REPFOOTER | REPF) rep_tail?
  public static boolean repfooter_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "repfooter_statement")) return false;
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, ORAP_REPF) && !OrapGeneratedParserUtil.nextTokenIs(builder_, ORAP_REPFOOTER) && OrapGeneratedParserUtil.replaceVariants(builder_, 2, "<statement>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = repfooter_statement_0(builder_, level_ + 1);
    // The statement is pinned after the keyword, as in remark_statement. The optional rep_tail
    // cannot fail, so result_ stays true once the keyword matches.
    pinned_ = result_; // pin = 1
    result_ = result_ && repfooter_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORAP_REPFOOTER_STATEMENT);
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // REPFOOTER | REPF
  private static boolean repfooter_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "repfooter_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_REPFOOTER);
    if (!result_) {
      result_ = consumeToken(builder_, ORAP_REPF);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // rep_tail?
  private static boolean repfooter_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "repfooter_statement_1")) return false;
    rep_tail(builder_, level_+1);
    return true;
  }

  /* ********************************************************** */
  // (REPHEADER | REPH) rep_tail?
  public static boolean repheader_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "repheader_statement")) return false;
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, ORAP_REPH) && !OrapGeneratedParserUtil.nextTokenIs(builder_, ORAP_REPHEADER) && OrapGeneratedParserUtil.replaceVariants(builder_, 2, "<statement>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = repheader_statement_0(builder_, level_ + 1);
    // This has the same pin behaviour as repfooter_statement. The node is
    // ORAP_REPHEADER_STATEMENT.
    pinned_ = result_; // pin = 1
    result_ = result_ && repheader_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORAP_REPHEADER_STATEMENT);
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // REPHEADER | REPH
  private static boolean repheader_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "repheader_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_REPHEADER);
    if (!result_) {
      result_ = consumeToken(builder_, ORAP_REPH);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // rep_tail?
  private static boolean repheader_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "repheader_statement_1")) return false;
    rep_tail(builder_, level_+1);
    return true;
  }

  /* ********************************************************** */
  // ROW | REPORT | column_ref_or_expr
  static boolean report_element(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "report_element")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The ROW and REPORT keywords are tried before column_ref_or_expr, so those tokens are taken
    // as keywords first. If both fail, the marker restores anything column_ref_or_expr consumed.
    result_ = consumeToken(builder_, ORAP_ROW);
    if (!result_) {
      result_ = consumeToken(builder_, ORAP_REPORT);
    }
    if (!result_) {
      result_ = column_ref_or_expr(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // dot_statement
  //   | os_command_statement
  //   | at_statement
  //   | accept_statement
  //   | append_statement
  //   | archive_statement
  //   | attribute_statement
  //   | break_statement
  //   | btitle_statement
  //   | change_statement
  //   | clear_statement
  //   | column_statement
  //   | compute_statement
  //   | connect_statement
  //   | copy_statement
  //   | del_statement
  //   | define_statement
  //   | describe_statement
  //   | disconnect_statement
  //   | edit_statement
  //   | execute_statement
  //   | exit_statement
  //   | get_statement
  //   | help_statement
  //   | host_statement
  //   | input_statement
  //   | list_statement
  //   | password_statement
  //   | pause_statement
  //   | print_statement
  //   | promt_statement
  //   | recover_statement
  //   | remark_statement
  //   | repfooter_statement
  //   | repheader_statement
  //   | run_statement
  //   | save_statement
  //   | set_statement
  //   | show_statement
  //   | shutdown_statement
  //   | spool_statement
  //   | start_statement
  //   | startup_statement
  //   | store_statement
  //   | timing_statement
  //   | ttitle_statement
  //   | undefine_statement
  //   | variable_statement
  //   | whenever_oserror_statement
  //   | whenever_sqlerror_statement
  //   | xquery_statement
  static boolean root_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "root_statement")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The error-recording section wraps the whole list of alternatives, with "<statement>" as the
    // expected item. The alternatives are tried in the order listed and the first one that
    // succeeds wins. A pinned statement that is only partly valid still counts as a win.
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = dot_statement(builder_, level_ + 1);
    if (!result_) {
      result_ = os_command_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = at_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = accept_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = append_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = archive_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = attribute_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = break_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = btitle_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = change_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = clear_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = column_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = compute_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = connect_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = copy_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = del_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = define_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = describe_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = disconnect_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = edit_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = execute_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = exit_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = get_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = help_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = host_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = input_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = list_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = password_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = pause_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = print_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = promt_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = recover_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = remark_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = repfooter_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = repheader_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = run_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = save_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = set_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = show_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = shutdown_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = spool_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = start_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = startup_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = store_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = timing_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = ttitle_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = undefine_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = variable_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = whenever_oserror_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = whenever_sqlerror_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = xquery_statement(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // The pinned flag is false here because this rule has no pin of its own. Any recovery is left
    // to the statements it calls.
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // root_statement*
  static boolean roots(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "roots")) return false;
    // An empty input, or one whose first token starts no statement, gives zero iterations and
    // still returns true.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!root_statement(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // This stops the loop if a statement succeeds without consuming input, for example a pinned
      // statement that reported success at the same offset.
      if (offset_ == next_offset_) {
        OrapGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "roots");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // RUN | R
  public static boolean run_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "run_statement")) return false;
    // Both tokens are checked before parsing, although RUN is consumed first; the order of these
    // checks has no effect.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, ORAP_R) && !OrapGeneratedParserUtil.nextTokenIs(builder_, ORAP_RUN) && OrapGeneratedParserUtil.replaceVariants(builder_, 2, "<statement>")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = consumeToken(builder_, ORAP_RUN);
    if (!result_) {
      result_ = consumeToken(builder_, ORAP_R);
    }
    // This rule has no pin, so a node is made only when RUN or R was consumed. Otherwise the
    // marker rolls back and the rule returns false.
    if (result_) {
      marker_.done(ORAP_RUN_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // (SAVE | SAV) FILE? file_name_ext (save_statement_3_0_0 | save_statement_3_0_1 | save_statement_3_0_2)?
  public static boolean save_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "save_statement")) return false;
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, ORAP_SAV) && !OrapGeneratedParserUtil.nextTokenIs(builder_, ORAP_SAVE) && OrapGeneratedParserUtil.replaceVariants(builder_, 2, "<statement>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = save_statement_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // Once the keyword is pinned, the optional FILE is checked, and report_error_ is handed its
    // result so that a failure there can be recorded as an error.
    result_ = result_ && report_error_(builder_, save_statement_1(builder_, level_ + 1));
    // The pinned_ test comes first and result_ comes last, so the file name is still parsed after
    // an earlier part has failed. A file name that is missing turns result_ false but the
    // statement node is kept.
    result_ = pinned_ && report_error_(builder_, file_name_ext(builder_, level_ + 1)) && result_;
    // The optional tail runs under the same rule: only pinned_ decides whether it is attempted,
    // and a failure earlier in the statement does not skip it.
    result_ = pinned_ && save_statement_3(builder_, level_ + 1) && result_;
    // The rollback happens only when neither SAVE nor SAV was consumed. Any later failure still
    // closes the marker as ORAP_SAVE_STATEMENT, so partial input keeps its node.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORAP_SAVE_STATEMENT);
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement reports success to the caller even when its tail failed. This stops
    // root_statement from trying the remaining alternatives on tokens that are already consumed.
    return result_ || pinned_;
  }

  // SAVE|SAV
  private static boolean save_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "save_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_SAVE);
    if (!result_) {
      result_ = consumeToken(builder_, ORAP_SAV);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FILE?
  private static boolean save_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "save_statement_1")) return false;
    // FILE is optional, and this rule always returns true.
    consumeToken(builder_, ORAP_FILE);
    return true;
  }

  // (save_statement_3_0_0 | save_statement_3_0_1 | save_statement_3_0_2)?
  private static boolean save_statement_3(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "save_statement_3")) return false;
    // The tail is optional: when none of the three forms matches, the method still returns true
    // and consumes nothing.
    save_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // save_statement_3_0_0 | save_statement_3_0_1 | save_statement_3_0_2
  private static boolean save_statement_3_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "save_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = save_statement_3_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = save_statement_3_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = save_statement_3_0_2(builder_, level_ + 1);
    }
    // A failure here rolls back whatever the last tried form consumed.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
