package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdlParsing {

  /* ********************************************************** */
  // "RETENTION" ( "GUARANTEE" | "NOGUARANTEE" )
  static boolean tablespace_retention_clause(PsiBuilder builder_, int level_) {
    // Every rule starts with this depth check; once the guard refuses, the rule fails without
    // consuming anything.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_retention_clause")) return false;
    // Cheap lookahead before creating a marker: without RETENTION next, the rule fails at once and
    // leaves the builder untouched.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_RETENTION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RETENTION);
    // Pinned on RETENTION. From here a missing GUARANTEE or NOGUARANTEE is recorded as an error in
    // the section, and the rule still reports success so callers do not backtrack over the
    // keyword.
    pinned_ = result_;
    result_ = result_ && tablespace_retention_clause_1(builder_, level_ + 1);
    // Rollback only happens when nothing was pinned; a pinned partial match keeps its consumed
    // tokens.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true for a full match and also for a pinned partial match.
    return result_ || pinned_;
  }

  // "GUARANTEE" | "NOGUARANTEE"
  private static boolean tablespace_retention_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_retention_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_GUARANTEE);
    // Alternatives are tried in order; the marker makes a failed attempt leave no consumed tokens.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NOGUARANTEE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // "TEMPFILE" datafile_spec_list
  static boolean tempfile_spec_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tempfile_spec_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_TEMPFILE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TEMPFILE);
    // Pinned on TEMPFILE, so a broken datafile_spec_list is reported as an error inside this
    // clause rather than failing it.
    pinned_ = result_;
    result_ = result_ && datafile_spec_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // tempfile_spec_clause ? tablespace_group_clause ? extent_management_clause ?
  static boolean temporary_tablespace_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "temporary_tablespace_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = temporary_tablespace_tail_0(builder_, level_ + 1);
    result_ = result_ && temporary_tablespace_tail_1(builder_, level_ + 1);
    result_ = result_ && temporary_tablespace_tail_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // tempfile_spec_clause ?
  private static boolean temporary_tablespace_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "temporary_tablespace_tail_0")) return false;
    // The result is ignored on purpose: an absent clause is allowed, so this wrapper always
    // succeeds past the guard.
    tempfile_spec_clause(builder_, level_ + 1);
    return true;
  }

  // tablespace_group_clause ?
  private static boolean temporary_tablespace_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "temporary_tablespace_tail_1")) return false;
    tablespace_group_clause(builder_, level_ + 1);
    return true;
  }

  // extent_management_clause ?
  private static boolean temporary_tablespace_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "temporary_tablespace_tail_2")) return false;
    extent_management_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // "BEFORE" "STATEMENT" tps_is_begin_end "BEFORE" "STATEMENT"
  //   | "BEFORE" "EACH" "ROW" tps_is_begin_end "BEFORE" "EACH" "ROW"
  //   | "AFTER" "STATEMENT" tps_is_begin_end "AFTER" "STATEMENT"
  //   | "AFTER" "EACH" "ROW" tps_is_begin_end "AFTER" "EACH" "ROW"
  static boolean timing_point_section(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "timing_point_section")) return false;
    // Every alternative opens with BEFORE or AFTER, so any other token fails here without a
    // marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_AFTER) && !SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_BEFORE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Order matters. Alternative 0 pins only after BEFORE STATEMENT, so "BEFORE EACH" fails there
    // unpinned, rolls back, and falls through to alternative 1. The same holds for AFTER with 2
    // and 3.
    result_ = timing_point_section_0(builder_, level_ + 1);
    if (!result_) result_ = timing_point_section_1(builder_, level_ + 1);
    if (!result_) result_ = timing_point_section_2(builder_, level_ + 1);
    if (!result_) result_ = timing_point_section_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // "BEFORE" "STATEMENT" tps_is_begin_end "BEFORE" "STATEMENT"
  private static boolean timing_point_section_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "timing_point_section_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BEFORE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_STATEMENT_TOKEN);
    // The pin sits after the two opening keywords, so the whole "BEFORE STATEMENT" prefix must
    // match before a body error is recorded here.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, tps_is_begin_end(builder_, level_ + 1));
    // pinned_ is tested before result_, so the closing keywords are still consumed after a broken
    // body. The parse then resyncs on the closing "BEFORE STATEMENT".
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_BEFORE)) && result_;
    // The closing sequence must repeat the opening keywords; a mismatch is recorded once the
    // section is pinned.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_STATEMENT_TOKEN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // "BEFORE" "EACH" "ROW" tps_is_begin_end "BEFORE" "EACH" "ROW"
  private static boolean timing_point_section_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "timing_point_section_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Matches the three opening keywords as one sequence. Its result sets the pin for the rest of
    // this alternative.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, ORA_BEFORE, ORA_EACH, ORA_ROW);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, tps_is_begin_end(builder_, level_ + 1));
    // The closing keywords are attempted even when the body failed, so a bad body does not swallow
    // the rest of the section.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, ORA_BEFORE, ORA_EACH, ORA_ROW)) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // "AFTER" "STATEMENT" tps_is_begin_end "AFTER" "STATEMENT"
  private static boolean timing_point_section_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "timing_point_section_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_AFTER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_STATEMENT_TOKEN);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, tps_is_begin_end(builder_, level_ + 1));
    // Same recovery scheme as the BEFORE STATEMENT alternative, with AFTER as the keyword.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_AFTER)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_STATEMENT_TOKEN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // "AFTER" "EACH" "ROW" tps_is_begin_end "AFTER" "EACH" "ROW"
  private static boolean timing_point_section_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "timing_point_section_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, ORA_AFTER, ORA_EACH, ORA_ROW);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, tps_is_begin_end(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, ORA_AFTER, ORA_EACH, ORA_ROW)) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // pl_statement_and_pragma_list exception_clause?
  static boolean tps_body(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tps_body")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraPlParsing.pl_statement_and_pragma_list(builder_, level_ + 1);
    // The exception clause is optional, so the statement list alone decides success.
    result_ = result_ && tps_body_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // exception_clause?
  private static boolean tps_body_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tps_body_1")) return false;
    OraPlParsing.exception_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // "IS" declare_section? "BEGIN" tps_body "END"
  static boolean tps_is_begin_end(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tps_is_begin_end")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_IS)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_IS);
    // Pinned on IS. Past this point a missing BEGIN, body or END is recorded as an error and the
    // rule still succeeds.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, tps_is_begin_end_1(builder_, level_ + 1));
    // Each later part is attempted even after an earlier one failed, so BEGIN and END can still
    // anchor recovery.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_BEGIN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, tps_body(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_END) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // declare_section?
  private static boolean tps_is_begin_end_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tps_is_begin_end_1")) return false;
    // The declare section is optional; its result is discarded.
    OraPlParsing.declare_section(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // block_statement ";"
  //   | compound_trigger_block ";"
  //   | "CALL" database_function
  static boolean trigger_body(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order, and each one that pins stops the search even if its tail is
    // broken.
    result_ = trigger_body_0(builder_, level_ + 1);
    if (!result_) result_ = trigger_body_1(builder_, level_ + 1);
    if (!result_) result_ = trigger_body_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // block_statement ";"
  private static boolean trigger_body_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = OraPlParsing.block_statement(builder_, level_ + 1);
    // Pinned on a parsed block, so a missing ";" is reported against this alternative instead of
    // trying the compound trigger form.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseStatementSeparator(builder_, level_ + 1, true);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // compound_trigger_block ";"
  private static boolean trigger_body_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = compound_trigger_block(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseStatementSeparator(builder_, level_ + 1, true);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // "CALL" database_function
  private static boolean trigger_body_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CALL);
    // Pinned on CALL. Unlike the other two alternatives, no statement separator follows the
    // function.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseDatabaseFunction(builder_, level_ + 1, false);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ((!( "BEGIN" | "END" | "BEFORE" | "AFTER"))
  //   declare_element ";") +
  static boolean trigger_declare_section(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_declare_section")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = trigger_declare_section_0(builder_, level_ + 1);
    // Start position for the progress check in the loop below.
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!trigger_declare_section_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An element that consumed nothing would repeat forever. The guard records it and the loop
      // stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "trigger_declare_section");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (!( "BEGIN" | "END" | "BEFORE" | "AFTER"))
  //   declare_element ";"
  private static boolean trigger_declare_section_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_declare_section_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = trigger_declare_section_0_0(builder_, level_ + 1);
    result_ = result_ && OraPlParsing.declare_element(builder_, level_ + 1);
    // The ";" is required here, and failing it rolls back the whole element, including its
    // declaration.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_SEMICOLON);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // !( "BEGIN" | "END" | "BEFORE" | "AFTER")
  private static boolean trigger_declare_section_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_declare_section_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Negative lookahead. The section is entered as a NOT section, and its result is the inverse
    // of the inner match.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !trigger_declare_section_0_0_0(builder_, level_ + 1);
    // Always rolled back, so the lookahead never consumes a token whether or not a keyword
    // matched.
    marker_.rollbackTo();
    // Passes false as the pin, since a lookahead never pins.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // "BEGIN" | "END" | "BEFORE" | "AFTER"
  private static boolean trigger_declare_section_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_declare_section_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Any one of these four keywords makes the enclosing lookahead fail.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BEGIN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_END);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BEFORE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_AFTER);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // one of three alternatives: trigger_header_0 | trigger_header_1 | trigger_header_2
  static boolean trigger_header(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_header")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order; the first success wins and later ones are not tried.
    result_ = trigger_header_0(builder_, level_ + 1);
    if (!result_) result_ = trigger_header_1(builder_, level_ + 1);
    if (!result_) result_ = trigger_header_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

}
