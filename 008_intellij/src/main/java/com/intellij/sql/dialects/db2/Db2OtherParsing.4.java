package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;

public class Db2OtherParsing {

  public static boolean flush_statement(PsiBuilder builder_, int level_) {
    // Stops parsing when the nesting level gets too deep, returning false instead of overflowing
    // the stack.
    if (!recursion_guard_(builder_, level_, "flush_statement")) return false;
    // Cheap lookahead before a marker is created. Any input not starting with FLUSH fails without
    // touching the builder.
    if (!nextTokenIs(builder_, Db2Types.DB2_FLUSH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, Db2Types.DB2_FLUSH);
    result_ = result_ && flush_statement_tail(builder_, level_ + 1);
    // The pin falls on the tail, so pinned_ only becomes true when FLUSH and a whole tail both
    // parsed. A bare FLUSH rolls back and returns false rather than leaving a broken statement.
    pinned_ = result_; // pin = "flush_statement_tail"
    // Rollback happens only when nothing matched and nothing was pinned. A pinned partial parse is
    // still wrapped in DB2_FLUSH_STATEMENT so error highlighting has a node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(Db2Types.DB2_FLUSH_STATEMENT);
    // The section exit does error reporting and recovery for a pinned but failed parse. Its return
    // replaces result_.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // EVENT MONITOR ... | OPTIMIZATION PROFILE CACHE ... | PACKAGE CACHE DYNAMIC
  static boolean flush_statement_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement_tail")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = flush_statement_tail_0(builder_, level_ + 1);
    if (!result_) result_ = flush_statement_tail_1(builder_, level_ + 1);
    if (!result_) result_ = flush_statement_tail_2(builder_, level_ + 1);
    // Rollback only restores the position when all three alternatives failed, and each of them
    // pins on its leading keywords.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // EVENT MONITOR event_monitor_reference BUFFER?
  private static boolean flush_statement_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement_tail_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin 1 commits once EVENT matches. A missing MONITOR is then reported as an error instead of
    // failing the alternative, and the next FLUSH alternatives are not tried.
    result_ = consumeTokens(builder_, 1, Db2Types.DB2_EVENT, Db2Types.DB2_MONITOR);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_EVENT_MONITOR_REFERENCE));
    // Once EVENT is matched the BUFFER tail is still tried even when the monitor reference failed,
    // so parsing goes on past the error. result_ comes last so an earlier failure cannot skip the
    // tail.
    result_ = pinned_ && flush_statement_tail_0_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // BUFFER?
  private static boolean flush_statement_tail_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement_tail_0_3")) return false;
    consumeToken(builder_, Db2Types.DB2_BUFFER);
    return true;
  }

  // OPTIMIZATION PROFILE CACHE (ALL | optimization_profile_name)?
  private static boolean flush_statement_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement_tail_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, Db2Types.DB2_OPTIMIZATION, Db2Types.DB2_PROFILE, Db2Types.DB2_CACHE);
    pinned_ = result_; // pin = 1
    result_ = result_ && flush_statement_tail_1_3(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (ALL | optimization_profile_name)?
  private static boolean flush_statement_tail_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement_tail_1_3")) return false;
    flush_statement_tail_1_3_0(builder_, level_ + 1);
    return true;
  }

  // ALL | optimization_profile_name
  private static boolean flush_statement_tail_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement_tail_1_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_ALL);
    // ALL is tried before a profile name, so the keyword wins wherever both could match.
    if (!result_) result_ = Db2Ddl2Parsing.optimization_profile_name(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PACKAGE CACHE DYNAMIC
  private static boolean flush_statement_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement_tail_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, Db2Types.DB2_PACKAGE, Db2Types.DB2_CACHE, Db2Types.DB2_DYNAMIC);
    pinned_ = result_; // pin = 1
    // Nothing follows the keywords, so pinned_ is true exactly when result_ is.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean free_locator_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "free_locator_statement")) return false;
    if (!nextTokenIs(builder_, Db2Types.DB2_FREE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin 2 needs both FREE and LOCATOR before the statement commits. FREE followed by anything
    // else fails and rolls back, leaving FREE free for other statements.
    result_ = consumeTokens(builder_, 2, Db2Types.DB2_FREE, Db2Types.DB2_LOCATOR);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE));
    // The comma list is still parsed after a missing first variable, because pinned_ is tested
    // first and result_ last. The statement keeps its node and reports the gap instead of rolling
    // back.
    result_ = pinned_ && free_locator_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(Db2Types.DB2_FREE_LOCATOR_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' variable_reference)*
  private static boolean free_locator_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "free_locator_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Each comma item rolls back on its own, so a trailing comma without a variable ends the
      // list and leaves the comma unconsumed.
      if (!free_locator_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration succeeds without moving the offset, the loop would never end. The guard
      // reports the empty element and stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "free_locator_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' variable_reference
  private static boolean free_locator_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "free_locator_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  public static boolean get_diagnostics_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "get_diagnostics_statement")) return false;
    if (!nextTokenIs(builder_, Db2Types.DB2_GET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin 2, so GET alone does not commit. Other GET statements can still match after a rollback.
    result_ = consumeTokens(builder_, 2, Db2Types.DB2_GET, Db2Types.DB2_DIAGNOSTICS);
    pinned_ = result_; // pin = 2
    result_ = result_ && get_diagnostics_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(Db2Types.DB2_GET_DIAGNOSTICS_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // condition_information|statement_information
  private static boolean get_diagnostics_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "get_diagnostics_statement_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Condition information is tried first, and statement information only after it rolls back.
    result_ = condition_information(builder_, level_ + 1);
    if (!result_) result_ = statement_information(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // IN table_reference USE table_reference
  static boolean in_table_use_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "in_table_use_clause")) return false;
    if (!nextTokenIs(builder_, Db2Types.DB2_IN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, Db2Types.DB2_IN);
    pinned_ = result_; // pin = DB2_IN
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // USE and the second table reference are attempted even if the first reference failed. A
    // missing USE is reported but does not stop the second reference from being parsed.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, Db2Types.DB2_USE)) && result_;
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && result_;
    // The marker is dropped, not closed, so this clause adds no node of its own and its references
    // attach to the caller's node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean include_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "include_statement")) return false;
    if (!nextTokenIs(builder_, Db2Types.DB2_INCLUDE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, Db2Types.DB2_INCLUDE);
    result_ = result_ && include_statement_1(builder_, level_ + 1);
    // Same rule as FLUSH: INCLUDE without SQLCA, SQLDA or a string rolls back completely, because
    // pinned_ equals result_ here.
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(Db2Types.DB2_INCLUDE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SQLCA | SQLDA | STRING
  private static boolean include_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "include_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_SQLCA);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_SQLDA);
    // A string literal here stands for an include name. The first two alternatives are single
    // keywords.
    if (!result_) result_ = parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  //   ALL | integrity_type (',' integrity_type)*
  static boolean integrity_options(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "integrity_options")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ALL is a complete alternative and is not followed by a list, so "ALL, CHECK" stops after
    // ALL.
    result_ = consumeToken(builder_, Db2Types.DB2_ALL);
    if (!result_) result_ = integrity_options_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // integrity_type (',' integrity_type)*
  private static boolean integrity_options_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "integrity_options_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // At least one integrity type is required; only the following comma items are optional.
    result_ = integrity_type(builder_, level_ + 1);
    result_ = result_ && integrity_options_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' integrity_type)*
  private static boolean integrity_options_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "integrity_options_1_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!integrity_options_1_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "integrity_options_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' integrity_type
  private static boolean integrity_options_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "integrity_options_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && integrity_type(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FOREIGN KEY | CHECK | MATERIALIZED QUERY | GENERATED COLUMN | STAGING
  static boolean integrity_type(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "integrity_type")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = integrity_type_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_CHECK);
    if (!result_) result_ = integrity_type_2(builder_, level_ + 1);
    if (!result_) result_ = integrity_type_3(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_STAGING);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FOREIGN KEY
  private static boolean integrity_type_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "integrity_type_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Pin 0: both words are required and nothing is committed on a partial match, so FOREIGN
    // without KEY just fails this alternative.
    result_ = consumeTokens(builder_, 0, Db2Types.DB2_FOREIGN, Db2Types.DB2_KEY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MATERIALIZED QUERY
  private static boolean integrity_type_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "integrity_type_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, Db2Types.DB2_MATERIALIZED, Db2Types.DB2_QUERY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // GENERATED COLUMN
  private static boolean integrity_type_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "integrity_type_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, Db2Types.DB2_GENERATED, Db2Types.DB2_COLUMN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  public static boolean into_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_clause")) return false;
    if (!nextTokenIs(builder_, Db2Types.DB2_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, Db2Types.DB2_INTO);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, assignment_target(builder_, level_ + 1));
    // Extra targets are still read when the first assignment target failed, since the INTO keyword
    // has already pinned the clause.
    result_ = pinned_ && into_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(Db2Types.DB2_INTO_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // into_clause_2_0*
  private static boolean into_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!into_clause_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "into_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // USING DESCRIPTOR descriptor_reference
  private static boolean fetch_statement_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_statement_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, Db2Types.DB2_USING, Db2Types.DB2_DESCRIPTOR);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_DESCRIPTOR_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
