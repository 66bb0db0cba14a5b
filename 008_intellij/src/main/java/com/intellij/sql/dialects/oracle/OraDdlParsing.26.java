package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Parse functions for Oracle DDL clauses. Each one returns true when its rule matched. On a failed
 * match it rolls the builder back so no tokens are consumed. A matched alternative leaves no node
 * of its own unless it calls marker_.done.
 */
public class OraDdlParsing {
  /* ********************************************************** */
  // OBJECT ID
  //     | PRIMARY KEY
  //     | ROWID
  //     | SEQUENCE
  //     | COMMIT SCN
  //     | column_list_as_ref_list
  static boolean materialized_view_log_with_option(PsiBuilder builder_, int level_) {
    // Every rule starts with this guard and passes level_ + 1 to its subrules. Deep nesting
    // therefore stops at the guard instead of overflowing the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "materialized_view_log_with_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = materialized_view_log_with_option_0(builder_, level_ + 1);
    // Alternatives are tried in order and the first match wins. Each alternative rolls itself back
    // on failure, so the next one starts at the same token.
    if (!result_) result_ = materialized_view_log_with_option_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ROWID);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SEQUENCE);
    if (!result_) result_ = materialized_view_log_with_option_4(builder_, level_ + 1);
    // column_list_as_ref_list is tried last, after every keyword alternative has failed.
    if (!result_) result_ = OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    // On failure, rollbackTo restores the token position for the caller. On success, drop keeps
    // the consumed tokens without adding a node.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OBJECT ID
  private static boolean materialized_view_log_with_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "materialized_view_log_with_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens must follow each other. OBJECT on its own fails and is rolled back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_OBJECT, ORA_ID);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PRIMARY KEY
  private static boolean materialized_view_log_with_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "materialized_view_log_with_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_PRIMARY, ORA_KEY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COMMIT SCN
  private static boolean materialized_view_log_with_option_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "materialized_view_log_with_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_COMMIT, ORA_SCN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // WITH mv_log_option_list new_values_clause?
  static boolean materialized_view_log_with_options_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "materialized_view_log_with_options_clause")) return false;
    // Quick check of the first token, done before a marker or error section is created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_WITH);
    pinned_ = result_;
    // The list result passes through report_error_, so a failure right after WITH is recorded in
    // the error section.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, mv_log_option_list(builder_, level_ + 1));
    // pinned_ comes first and result_ last, so the optional new_values_clause is still parsed
    // after a broken option list. Putting result_ first would skip it whenever the list failed.
    result_ = pinned_ && materialized_view_log_with_options_clause_2(builder_, level_ + 1) && result_;
    // Once WITH has been consumed (pinned_), the marker is dropped even if the option list failed.
    // The consumed tokens and any recorded error stay in the tree and are not rolled back.
    if (!result_  && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Reports success whenever WITH was consumed. Callers then stop trying other alternatives,
    // even though the list after WITH failed.
    return result_ || pinned_;
  }

  // new_values_clause?
  private static boolean materialized_view_log_with_options_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "materialized_view_log_with_options_clause_2")) return false;
    // The result is ignored because the clause is optional.
    new_values_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // column_property
  //     | table_partitioning_clause
  //     | CACHE
  //     | NOCACHE
  //     | parallel_clause
  //     | build_clause
  static boolean materialized_view_property(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "materialized_view_property")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order. The first rule that matches decides how the property is
    // parsed.
    result_ = column_property(builder_, level_ + 1);
    if (!result_) result_ = table_partitioning_clause(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CACHE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NOCACHE);
    if (!result_) result_ = parallel_clause(builder_, level_ + 1);
    if (!result_) result_ = build_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // materialized_view_log_with_option (',' materialized_view_log_with_option)*
  static boolean mv_log_option_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mv_log_option_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = materialized_view_log_with_option(builder_, level_ + 1);
    pinned_ = result_;
    // mv_log_option_list_1 always returns true. Once the first option matched, only the guard in
    // exitErrorRecordingSection can change the outcome.
    result_ = result_ && mv_log_option_list_1(builder_, level_ + 1);
    if (!result_  && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true once the first option matched, whatever the tail did.
    return result_ || pinned_;
  }

  // (',' materialized_view_log_with_option)*
  private static boolean mv_log_option_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mv_log_option_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero repetitions are allowed, so this method always returns true.
    while (mv_log_option_list_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // The iteration succeeded but the offset did not move. Looping again would never end, so the
      // guard is called and the loop stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "mv_log_option_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' materialized_view_log_with_option
  private static boolean mv_log_option_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mv_log_option_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The comma pins this iteration. For "ROWID," with nothing after it, the comma stays consumed
    // and the iteration still reports success. The next pass finds no comma and ends the loop.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    pinned_ = result_;
    result_ = result_ && materialized_view_log_with_option(builder_, level_ + 1);
    if (!result_  && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // PURGE (IMMEDIATE (SYNCHRONOUS | ASYNCHRONOUS)? | mv_log_purge_part1 mv_log_purge_part2? | mv_log_purge_part2)
  static boolean mv_log_purge_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mv_log_purge_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_PURGE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PURGE);
    pinned_ = result_;
    // PURGE is pinned. If nothing valid follows it, the clause still reports success and the error
    // stays recorded.
    result_ = result_ && mv_log_purge_clause_1(builder_, level_ + 1);
    if (!result_  && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // IMMEDIATE (SYNCHRONOUS | ASYNCHRONOUS)? | mv_log_purge_part1 mv_log_purge_part2? | mv_log_purge_part2
  private static boolean mv_log_purge_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mv_log_purge_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Order matters. A bare "PURGE NEXT x" fails the first two alternatives, because part1 needs
    // START, and matches through the third.
    result_ = mv_log_purge_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = mv_log_purge_clause_1_1(builder_, level_ + 1);
    if (!result_) result_ = mv_log_purge_part2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // IMMEDIATE (SYNCHRONOUS | ASYNCHRONOUS)?
  private static boolean mv_log_purge_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mv_log_purge_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_IMMEDIATE);
    // IMMEDIATE alone is accepted because the optional suffix always returns true.
    result_ = result_ && mv_log_purge_clause_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (SYNCHRONOUS | ASYNCHRONOUS)?
  private static boolean mv_log_purge_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mv_log_purge_clause_1_0_1")) return false;
    mv_log_purge_clause_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  // SYNCHRONOUS | ASYNCHRONOUS
  private static boolean mv_log_purge_clause_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mv_log_purge_clause_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SYNCHRONOUS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ASYNCHRONOUS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // mv_log_purge_part1 mv_log_purge_part2?
  private static boolean mv_log_purge_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mv_log_purge_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = mv_log_purge_part1(builder_, level_ + 1);
    // part1 must match, and part2 after it is optional. "START WITH a NEXT b" takes both parts.
    result_ = result_ && mv_log_purge_clause_1_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // mv_log_purge_part2?
  private static boolean mv_log_purge_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mv_log_purge_clause_1_1_1")) return false;
    mv_log_purge_part2(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // START WITH value_expression
  static boolean mv_log_purge_part1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mv_log_purge_part1")) return false;
    // part1 can only begin with START. Without it, this returns false before any marker is
    // created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_START)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // START WITH is matched as a pair. START followed by anything else fails and is rolled back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_START, ORA_WITH);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // NEXT value_expression | REPEAT INTERVAL value_expression
  static boolean mv_log_purge_part2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mv_log_purge_part2")) return false;
    // Both alternatives below begin with NEXT or REPEAT, so any other token fails here cheaply.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_NEXT)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_REPEAT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = mv_log_purge_part2_0(builder_, level_ + 1);
    if (!result_) result_ = mv_log_purge_part2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NEXT value_expression
  private static boolean mv_log_purge_part2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mv_log_purge_part2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NEXT);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // REPEAT INTERVAL value_expression
  private static boolean mv_log_purge_part2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mv_log_purge_part2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // REPEAT must be followed directly by INTERVAL.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_REPEAT, ORA_INTERVAL);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // NESTED TABLE nested_table_target_clause (LOCAL | GLOBAL)? STORE AS table_reference ('(' ('(' object_properties ')' | physical_property | column_property)* ')')? (RETURN AS ...)?
  public static boolean nested_table_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nested_table_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_NESTED)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NESTED TABLE must come first as a pair.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_NESTED, ORA_TABLE);
    result_ = result_ && nested_table_target_clause(builder_, level_ + 1);
    result_ = result_ && nested_table_definition_3(builder_, level_ + 1);
    // STORE AS is required. Without it the whole definition fails.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_STORE, ORA_AS);
    // The stored table name is parsed as an SQL_TABLE_REFERENCE element.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && nested_table_definition_7(builder_, level_ + 1);
    result_ = result_ && nested_table_definition_8(builder_, level_ + 1);
    // The ORA_NESTED_TABLE_DEFINITION node is created only when every required part matched. A
    // partial match is fully rolled back, so no half-built node is left.
    if (result_) {
      marker_.done(ORA_NESTED_TABLE_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (LOCAL | GLOBAL)?
  private static boolean nested_table_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nested_table_definition_3")) return false;
    // The scope keyword is optional, so failing to match it never fails the definition.
    nested_table_definition_3_0(builder_, level_ + 1);
    return true;
  }

  // LOCAL | GLOBAL
  private static boolean nested_table_definition_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nested_table_definition_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOCAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_GLOBAL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('(' ('(' object_properties ')' | physical_property | column_property)* ')')?
  private static boolean nested_table_definition_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nested_table_definition_7")) return false;
    nested_table_definition_7_0(builder_, level_ + 1);
    return true;
  }

  // '(' ('(' object_properties ')' | physical_property | column_property)* ')'
  private static boolean nested_table_definition_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nested_table_definition_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The inner list may be empty, so "()" is accepted.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && nested_table_definition_7_0_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('(' object_properties ')' | physical_property | column_property)*
  private static boolean nested_table_definition_7_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nested_table_definition_7_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // The same empty-progress guard as the option list loop. It stops repetition once an iteration
    // consumes nothing.
    while (nested_table_definition_7_0_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "nested_table_definition_7_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // '(' object_properties ')' | physical_property | column_property
  private static boolean nested_table_definition_7_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nested_table_definition_7_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The parenthesized object_properties form is tried first. If it fails, it rolls back to the
    // '(' so physical_property and column_property see the same input.
    result_ = nested_table_definition_7_0_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = physical_property(builder_, level_ + 1);
    if (!result_) result_ = column_property(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // '(' object_properties ')'
  private static boolean nested_table_definition_7_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nested_table_definition_7_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && OraDdl2Parsing.object_properties(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // optional RETURN AS clause
  private static boolean nested_table_definition_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nested_table_definition_8")) return false;
    // The tail is optional. If RETURN AS does not fully match, nothing is consumed and the
    // definition still succeeds.
    nested_table_definition_8_0(builder_, level_ + 1);
    return true;
  }

  // RETURN AS followed by nested_table_definition_8_0_2
  private static boolean nested_table_definition_8_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nested_table_definition_8_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_RETURN, ORA_AS);
    // RETURN AS must be followed by nested_table_definition_8_0_2. Otherwise both keywords are
    // rolled back and left for the caller.
    result_ = result_ && nested_table_definition_8_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
