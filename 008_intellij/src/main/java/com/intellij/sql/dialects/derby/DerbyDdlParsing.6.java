package com.intellij.sql.dialects.derby;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parsing rules for Derby DDL fragments. Each rule returns true when it matched or pinned its
 * input. Unpinned rules roll back to where they started on failure.
 */
public class DerbyDdlParsing {

  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    // A false result from the guard ends the rule before any marker is created, so nothing needs
    // releasing.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    // Checking the first token before marking avoids creating and rolling back a marker when DROP
    // is absent.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, DerbyTypes.DERBY_DROP, DerbyTypes.DERBY_TABLE);
    pinned_ = result_;
    // Nested calls pass level_ + 1 so the recursion guard can track the nesting depth.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Once DROP TABLE has been consumed, the marker is completed even when the table reference
    // fails. An incomplete statement still yields a DROP TABLE node with an error inside it
    // instead of being rolled back.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DerbyTypes.DERBY_DROP_TABLE_STATEMENT);
    // The section is closed whatever the outcome, matching the enter call above. Its result
    // replaces result_.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true while pinned tells the caller this statement claimed the input. Other
    // statement alternatives are then not tried from the same position.
    return result_ || pinned_;
  }

  public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, DerbyTypes.DERBY_DROP, DerbyTypes.DERBY_TRIGGER);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DerbyTypes.DERBY_DROP_TRIGGER_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean drop_type_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_type_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, DerbyTypes.DERBY_DROP, DerbyTypes.DERBY_TYPE);
    pinned_ = result_;
    // report_error_ records a failed type reference, but the statement keeps parsing toward
    // RESTRICT.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
      SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE));
    // pinned_ is tested before result_, so RESTRICT is still consumed after a missing type name.
    // Putting result_ first would skip it and leave RESTRICT for the enclosing rule.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_RESTRICT) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DerbyTypes.DERBY_DROP_TYPE_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, DerbyTypes.DERBY_DROP, DerbyTypes.DERBY_VIEW);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DerbyTypes.DERBY_DROP_VIEW_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean fetch_first_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_first_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_FETCH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_FETCH);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, fetch_first_clause_1(builder_, level_ + 1));
    // The row-count part is parsed whenever FETCH was consumed, even if FIRST or NEXT is missing.
    // A missing keyword then produces one error instead of aborting the clause.
    result_ = pinned_ && fetch_first_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean fetch_first_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_first_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_FIRST);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_NEXT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Accepts either ROWS ONLY directly, or an optional count followed by ROWS ONLY. For example,
   * both "FETCH FIRST ROWS ONLY" and "FETCH NEXT 10 ROWS ONLY" reach this point.
   */
  private static boolean fetch_first_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_first_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = rows_only(builder_, level_ + 1);
    if (!result_) result_ = fetch_first_clause_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean fetch_first_clause_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_first_clause_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = fetch_first_clause_2_1_0(builder_, level_ + 1);
    result_ = result_ && rows_only(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * The count is optional, so this succeeds even when no expression is parsed. Whether the branch
   * matches then depends only on rows_only.
   */
  private static boolean fetch_first_clause_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_first_clause_2_1_0")) return false;
    SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    return true;
  }

  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    // The rule is skipped only when the next token is neither CONSTRAINT nor FOREIGN and
    // replaceVariants returns true. Otherwise parsing continues under the "<constraint>" label.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_CONSTRAINT)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_FOREIGN)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    // constraint_name gates the FOREIGN KEY keywords. A bare FOREIGN KEY is accepted only if
    // constraint_name returns true when no CONSTRAINT clause is present.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, DerbyTypes.DERBY_FOREIGN, DerbyTypes.DERBY_KEY);
    // The pin is set only after FOREIGN KEY, so a failure in the constraint name or those keywords
    // rolls back the whole definition.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
      DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // The references clause is attempted even if the column list failed. It stays behind pinned_
    // rather than result_, so the rest of the definition is still parsed.
    result_ = pinned_ && foreign_key_references_clause(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DerbyTypes.DERBY_FOREIGN_KEY_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean foreign_key_references_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_REFERENCES)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_REFERENCES);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
      DerbyGeneratedParser.table_opt_column_list(builder_, level_ + 1));
    result_ = pinned_ && foreign_key_references_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Allows zero, one or two referential actions. A second action is parsed only after a first one
   * succeeds.
   */
  private static boolean foreign_key_references_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2")) return false;
    foreign_key_references_clause_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean foreign_key_references_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // If the first action fails, the group rolls back and contributes nothing. The enclosing
    // optional wrapper still returns true.
    result_ = action_rule_option(builder_, level_ + 1);
    result_ = result_ && foreign_key_references_clause_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean foreign_key_references_clause_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2_0_1")) return false;
    action_rule_option(builder_, level_ + 1);
    return true;
  }

  /**
   * This rule has no pin and no error section, so any failure rolls back to the GENERATED token.
   * generation_clause also starts with GENERATED, and it does not depend on this rule having
   * consumed input.
   */
  static boolean generated_column_spec(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_column_spec")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_GENERATED)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_GENERATED);
    result_ = result_ && generated_column_spec_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, DerbyTypes.DERBY_AS, DerbyTypes.DERBY_IDENTITY);
    result_ = result_ && generated_column_spec_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Either ALWAYS or BY DEFAULT must follow GENERATED.
   */
  private static boolean generated_column_spec_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_column_spec_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_ALWAYS);
    if (!result_) result_ = generated_column_spec_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean generated_column_spec_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_column_spec_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DerbyTypes.DERBY_BY, DerbyTypes.DERBY_DEFAULT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * The parenthesised START WITH part is optional, so this always succeeds. A partial group such
   * as "(START WITH" without a number is rolled back and left unconsumed.
   */
  private static boolean generated_column_spec_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_column_spec_4")) return false;
    generated_column_spec_4_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Matches "(START WITH n)" or "(START WITH n, INCREMENT BY m)" as one unit. For example, "(START
   * WITH 1, INCREMENT BY 5)".
   */
  private static boolean generated_column_spec_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_column_spec_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, DerbyTypes.DERBY_START, DerbyTypes.DERBY_WITH);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && generated_column_spec_4_0_4(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * The INCREMENT BY part may be absent, so this always succeeds.
   */
  private static boolean generated_column_spec_4_0_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_column_spec_4_0_4")) return false;
    generated_column_spec_4_0_4_0(builder_, level_ + 1);
    return true;
  }

  private static boolean generated_column_spec_4_0_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_column_spec_4_0_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, DerbyTypes.DERBY_INCREMENT, DerbyTypes.DERBY_BY);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  static boolean generation_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generation_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_GENERATED)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // All three keywords must match before the clause is pinned. "GENERATED BY DEFAULT" therefore
    // leaves this rule without consuming anything.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, DerbyTypes.DERBY_GENERATED, DerbyTypes.DERBY_ALWAYS, DerbyTypes.DERBY_AS);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
      SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_LEFT_PAREN));
    // The expression is parsed whenever the keywords were pinned, even if the opening parenthesis
    // was missing. Each missing piece is reported separately.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_,
      SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Matches EXECUTE ON FUNCTION or PROCEDURE, then a callable name and an optional parameter list.
   * There is no pin, so any failure rolls back the whole group.
   */
  static boolean grant_execute(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_execute")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DerbyTypes.DERBY_EXECUTE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DerbyTypes.DERBY_EXECUTE, DerbyTypes.DERBY_ON);
    result_ = result_ && grant_execute_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ANY_CALLABLE_REFERENCE);
    result_ = result_ && grant_execute_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean grant_execute_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_execute_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_FUNCTION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DerbyTypes.DERBY_PROCEDURE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * The parameter list is optional, so this always succeeds whatever parameter_list returns.
   */
  private static boolean grant_execute_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_execute_4")) return false;
    DerbyPlParsing.parameter_list(builder_, level_ + 1);
    return true;
  }

}
