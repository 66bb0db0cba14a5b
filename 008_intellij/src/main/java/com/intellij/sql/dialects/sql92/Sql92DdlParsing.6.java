package com.intellij.sql.dialects.sql92;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class Sql92DdlParsing {

  // table_constraint_attribute?
  private static boolean foreign_key_definition_5(PsiBuilder builder_, int level_) {
    // Optional wrapper: the nested rule rolls back its own marker on failure, and its result is
    // ignored.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition_5")) return false;
    table_constraint_attribute(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // REFERENCES table_opt_column_list (MATCH (FULL | PARTIAL))? (triggered_action triggered_action?)?
  static boolean foreign_key_references_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause")) return false;
    // Cheap lookahead that skips marker and section setup when the clause cannot start here.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_REFERENCES)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_REFERENCES);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, Sql92GeneratedParser.table_opt_column_list(builder_, level_ + 1));
    // The pinned_ check comes first and result_ last, so the call still runs after an earlier part
    // failed. Parsing keeps going past a missing table list instead of stopping.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, foreign_key_references_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && foreign_key_references_clause_3(builder_, level_ + 1) && result_;
    // Once REFERENCES is consumed (pinned), the tokens are kept even on failure. Rollback happens
    // only when nothing matched at all.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    // The error-recording section may change the result, so it is closed only after the marker is
    // resolved.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but incomplete clause still reports success, so callers keep its partial tree and
    // do not try other alternatives on the same tokens.
    return result_ || pinned_;
  }

  // (MATCH (FULL | PARTIAL))?
  private static boolean foreign_key_references_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2")) return false;
    foreign_key_references_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // MATCH (FULL | PARTIAL)
  private static boolean foreign_key_references_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_MATCH);
    result_ = result_ && foreign_key_references_clause_2_0_1(builder_, level_ + 1);
    // MATCH without FULL or PARTIAL is not pinned, so MATCH is left unconsumed and no error is
    // reported at this level.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FULL | PARTIAL
  private static boolean foreign_key_references_clause_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_FULL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_PARTIAL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (triggered_action triggered_action?)?
  private static boolean foreign_key_references_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3")) return false;
    foreign_key_references_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // triggered_action triggered_action?
  private static boolean foreign_key_references_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // At most two triggered actions: the first is required and the second optional.
    result_ = triggered_action(builder_, level_ + 1);
    result_ = result_ && foreign_key_references_clause_3_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // triggered_action?
  private static boolean foreign_key_references_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3_0_1")) return false;
    triggered_action(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // GLOBAL | LOCAL
  static boolean global_local(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_local")) return false;
    // Fast rejection unless the next token is one of the two keywords.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_GLOBAL) && !SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_LOCAL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_GLOBAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_LOCAL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // GRANT privileges ON object_ref TO grantees (WITH GRANT OPTION)?
  public static boolean grant_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_GRANT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_GRANT);
    result_ = result_ && privileges(builder_, level_ + 1);
    // The pin falls after privileges, not after GRANT. A GRANT with no valid privileges rolls back
    // completely and yields no node.
    pinned_ = result_;
    // Here result_ equals pinned_, so ON is always tried. A missing ON is reported but does not
    // stop parsing of the object reference.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_ON));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, object_ref(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_TO)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, grantees(builder_, level_ + 1)) && result_;
    // The optional tail always returns true, so it needs no report_error_ wrapper and cannot fail
    // the statement.
    result_ = pinned_ && grant_statement_6(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(Sql92Types.SQL92_GRANT_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true whenever pinned, even if a later part failed.
    return result_ || pinned_;
  }

  // (WITH GRANT OPTION)?
  private static boolean grant_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_6")) return false;
    grant_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // WITH GRANT OPTION
  private static boolean grant_statement_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All three tokens must appear in sequence. A partial match such as WITH GRANT rolls back to
    // before WITH.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Sql92Types.SQL92_WITH, Sql92Types.SQL92_GRANT, Sql92Types.SQL92_OPTION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // PUBLIC | user reference
  static boolean grantee(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // PUBLIC is tried before the user reference, so the keyword takes precedence.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_PUBLIC);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // grantee (COMMA grantee)*
  static boolean grantees(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantees")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = grantee(builder_, level_ + 1);
    result_ = result_ && grantees_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (COMMA grantee)*
  private static boolean grantees_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantees_1")) return false;
    // The offset is recorded so an iteration that consumes nothing can be detected.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!grantees_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration succeeds without advancing, the loop would never end. The guard reports it
      // and exits.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "grantees_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA grantee
  private static boolean grantees_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantees_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_COMMA);
    result_ = result_ && grantee(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // (time_period length_definition (TO end_field)?) | (SECOND (LEFT_PAREN <<parseNumber>> (COMMA <<parseNumber>>)? RIGHT_PAREN)?)
  static boolean interval_type_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_type_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order, and the first that matches wins.
    result_ = interval_type_tail_0(builder_, level_ + 1);
    if (!result_) result_ = interval_type_tail_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // time_period length_definition (TO end_field)?
  private static boolean interval_type_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_type_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = time_period(builder_, level_ + 1);
    // length_definition always returns true, so the length part is optional here.
    result_ = result_ && length_definition(builder_, level_ + 1);
    result_ = result_ && interval_type_tail_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (TO end_field)?
  private static boolean interval_type_tail_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_type_tail_0_2")) return false;
    interval_type_tail_0_2_0(builder_, level_ + 1);
    return true;
  }

  // TO end_field
  private static boolean interval_type_tail_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_type_tail_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_TO);
    result_ = result_ && end_field(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SECOND (LEFT_PAREN <<parseNumber>> (COMMA <<parseNumber>>)? RIGHT_PAREN)?
  private static boolean interval_type_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_type_tail_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Accepts bare SECOND, a precision such as SECOND(6), or precision and scale such as SECOND(2,
    // 6).
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_SECOND);
    result_ = result_ && interval_type_tail_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (LEFT_PAREN <<parseNumber>> (COMMA <<parseNumber>>)? RIGHT_PAREN)?
  private static boolean interval_type_tail_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_type_tail_1_1")) return false;
    interval_type_tail_1_1_0(builder_, level_ + 1);
    return true;
  }

  // LEFT_PAREN <<parseNumber>> (COMMA <<parseNumber>>)? RIGHT_PAREN
  private static boolean interval_type_tail_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_type_tail_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && interval_type_tail_1_1_0_2(builder_, level_ + 1);
    // Nothing in this group is pinned. A missing RIGHT_PAREN rolls back the whole parenthesised
    // part, and SECOND alone still matches.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (COMMA <<parseNumber>>)?
  private static boolean interval_type_tail_1_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_type_tail_1_1_0_2")) return false;
    interval_type_tail_1_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  // COMMA <<parseNumber>>
  private static boolean interval_type_tail_1_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "interval_type_tail_1_1_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // LANGUAGE language_name
  static boolean language_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "language_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_LANGUAGE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_LANGUAGE);
    // Pinned at LANGUAGE, so an unknown or missing language name keeps LANGUAGE consumed and still
    // returns true.
    pinned_ = result_;
    result_ = result_ && language_name(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ADA | COBOL | C | FORTRAN | MUMPS | PASCAL | PLI
  static boolean language_name(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "language_name")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each consumeToken advances only on a match, so the alternatives can be chained without
    // rollback between them.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_ADA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_COBOL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_C);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_FORTRAN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_MUMPS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_PASCAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_PLI);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // (LEFT_PAREN <<parseNumber>> RIGHT_PAREN)?
  static boolean length_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "length_definition")) return false;
    // The result is ignored because the length is optional and the nested rule cleans up after
    // itself.
    length_definition_0(builder_, level_ + 1);
    return true;
  }

  // LEFT_PAREN <<parseNumber>> RIGHT_PAREN
  private static boolean length_definition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "length_definition_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_LEFT_PAREN);
    // Pinned at LEFT_PAREN, so "(" without a valid number stays consumed rather than rolled back.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    // RIGHT_PAREN is tried even when the number was missing. A missing parenthesis leaves result_
    // false, and that result goes through the section exit.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Like the other pinned rules, this returns true once "(" is consumed, even if the contents
    // were malformed.
    return result_ || pinned_;
  }

}
