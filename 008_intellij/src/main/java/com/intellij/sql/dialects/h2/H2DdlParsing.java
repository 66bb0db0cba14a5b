package com.intellij.sql.dialects.h2;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.h2.H2Types.*;

public class H2DdlParsing {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.h2.H2DdlParsing");

  // ON (DELETE | UPDATE) referential_action
  static boolean action_rule_option(PsiBuilder builder_, int level_) {
    // Every rule first asks the recursion guard; past the depth limit the rule fails without
    // consuming input, so deeply nested text cannot overflow the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option")) {
      return false;
    }
    // A cheap lookahead check that exits before a marker is created when the input cannot start
    // with ON.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_ON)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_ON);
    result_ = result_ && action_rule_option_1(builder_, level_ + 1);
    result_ = result_ && referential_action(builder_, level_ + 1);
    // Any partial match, such as ON DELETE with no valid action after it, is rolled back so the
    // caller sees the input untouched.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      // drop keeps the consumed tokens but adds no node of its own; the tokens stay inside the
      // caller's node.
      marker_.drop();
    }
    return result_;
  }

  // DELETE | UPDATE
  private static boolean action_rule_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_DELETE);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_UPDATE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // STATEMENTS PARSING
  // ALTER INDEX reference rename_to_clause
  public static boolean alter_index_rename_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_index_rename_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_ALTER)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The rule pins only after both ALTER and INDEX are consumed; ALTER followed by another
    // keyword still fails cleanly and the next alternative is tried.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2_ALTER, H2_INDEX);
    pinned_ = result_;
    // A bad or missing index name does not stop parsing: report_error_ records the problem and the
    // rename clause is still attempted.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
      SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE));
    // pinned_ comes first and result_ last, so rename_to_clause still runs after a failed
    // reference and the tree keeps as much structure as possible.
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Once pinned, the node is completed even when later parts failed, so incomplete input still
      // yields an ALTER INDEX statement node.
      marker_.done(H2_ALTER_INDEX_RENAME_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success despite errors; this stops alter_statement from trying other
    // ALTER forms on text already recognised as ALTER INDEX.
    return result_ || pinned_;
  }

  // ALTER SCHEMA reference rename_to_clause
  public static boolean alter_schema_rename_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_schema_rename_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_ALTER)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2_ALTER, H2_SCHEMA);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
      SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE));
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_ALTER_SCHEMA_RENAME_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ALTER SEQUENCE reference restart_with_clause? increment_by_clause?
  public static boolean alter_sequence_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_ALTER)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2_ALTER, H2_SEQUENCE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
      SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE));
    // Both sequence clauses are optional and may appear in this order only; RESTART WITH after
    // INCREMENT BY is not accepted here.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_sequence_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_sequence_statement_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_ALTER_SEQUENCE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // restart_with_clause?
  private static boolean alter_sequence_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_statement_3")) {
      return false;
    }
    // The optional clause's own result is ignored; this wrapper succeeds whether or not the clause
    // is present.
    restart_with_clause(builder_, level_ + 1);
    return true;
  }

  // increment_by_clause?
  private static boolean alter_sequence_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_statement_4")) {
      return false;
    }
    increment_by_clause(builder_, level_ + 1);
    return true;
  }

  // alter_index_rename_statement | alter_schema_rename_statement | alter_sequence_statement
  //   | alter_table_alter_statement | alter_user_admin_statement | alter_view_statement
  public static boolean alter_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_ALTER)) {
      return false;
    }
    boolean result_ = false;
    // The start offset is used below to tell whether the chosen alternative already produced a
    // node beginning at the same place.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // The alternatives are tried in this order. Each one pins only after its second keyword, so at
    // most one of them claims a given input.
    result_ = alter_index_rename_statement(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_schema_rename_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_sequence_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_table_alter_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_user_admin_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_view_statement(builder_, level_ + 1);
    }
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the child node starts here and its type already counts as an ALTER statement, no extra
    // wrapper is added, which avoids an ALTER node nested directly in another.
    if (last_ != null && last_.getStartOffset() == start_ &&
        H2GeneratedParser.type_extends_(last_.getTokenType(), H2_ALTER_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(H2_ALTER_STATEMENT);
    }
    else {
      // No alternative matched, so the input is restored and nothing is consumed.
      marker_.rollbackTo();
    }
    return result_;
  }

  /*
   * ALTER TABLE
   */
  public static boolean alter_table_alter_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_alter_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_ALTER)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // ALTER TABLE followed by a table name and exactly one instruction; a second instruction in
    // the same statement is not part of this rule.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2_ALTER, H2_TABLE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
      SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // The instruction is still parsed when the table reference failed, as in the other ALTER
    // rules.
    result_ = pinned_ && alter_table_instruction(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_ALTER_TABLE_ALTER_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
   * Operations for ALTER TABLE
   */
  public static boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The label is the expected-element name used in the error recorded when none of the
    // instructions match.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<alter table instruction>");
    // RENAME TO is tried first, then ADD, DROP COLUMN and the other DROP forms; later alternatives
    // run only after earlier ones fail and roll back.
    result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_table_instruction_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_table_instruction_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_table_instruction_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_table_instruction_4(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_table_instruction_5(builder_, level_ + 1);
    }
    if (result_) {
      marker_.done(H2_ALTER_TABLE_INSTRUCTION);
    }
    else {
      marker_.rollbackTo();
    }
    // pinned is false here, so a failed instruction is reported as a plain failure to the
    // enclosing ALTER TABLE rule.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // ADD (table_constraint check_nocheck? | if_not_exists? column type_element default_clause?)
  //   (NOT? NULL)? (AUTO_INCREMENT | IDENTITY)? (BEFORE column)?
  private static boolean alter_table_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The trailing modifiers are all optional. For ADD c INT NOT NULL BEFORE d, the column part
    // consumes c INT, then NOT NULL, then BEFORE d.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_ADD);
    result_ = result_ && alter_table_instruction_1_1(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_1_2(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_1_3(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_1_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // table_constraint check_nocheck?
  //   | if_not_exists? column type_element default_clause?
  private static boolean alter_table_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A table constraint is tried before a column definition; only when the constraint fails does
    // the input count as a column.
    result_ = alter_table_instruction_1_1_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_table_instruction_1_1_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // table_constraint check_nocheck?
  private static boolean alter_table_instruction_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_constraint(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_1_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // check_nocheck?
  private static boolean alter_table_instruction_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0_1")) {
      return false;
    }
    check_nocheck(builder_, level_ + 1);
    return true;
  }

  // if_not_exists? column type_element default_clause?
  private static boolean alter_table_instruction_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_instruction_1_1_1_0(builder_, level_ + 1);
    // The column is parsed as a short reference, a bare column name with no table prefix.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_1_1_1_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // if_not_exists?
  private static boolean alter_table_instruction_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1_0")) {
      return false;
    }
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  // default_clause?
  private static boolean alter_table_instruction_1_1_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1_3")) {
      return false;
    }
    default_clause(builder_, level_ + 1);
    return true;
  }

  // (NOT? NULL)?
  private static boolean alter_table_instruction_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_2")) {
      return false;
    }
    alter_table_instruction_1_2_0(builder_, level_ + 1);
    return true;
  }

  // NOT? NULL
  private static boolean alter_table_instruction_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_2_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NOT on its own is not kept: if NULL does not follow, the rollback hands NOT back to whatever
    // parses next.
    result_ = alter_table_instruction_1_2_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, H2_NULL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT?
  private static boolean alter_table_instruction_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_2_0_0")) {
      return false;
    }
    SqlGeneratedParserUtil.consumeToken(builder_, H2_NOT);
    return true;
  }

  // (AUTO_INCREMENT | IDENTITY)?
  private static boolean alter_table_instruction_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_3")) {
      return false;
    }
    alter_table_instruction_1_3_0(builder_, level_ + 1);
    return true;
  }

  // AUTO_INCREMENT | IDENTITY
  private static boolean alter_table_instruction_1_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_3_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // AUTO_INCREMENT and IDENTITY are treated as equals; at most one of them is accepted.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_AUTO_INCREMENT);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_IDENTITY);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (BEFORE column)?
  private static boolean alter_table_instruction_1_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_4")) {
      return false;
    }
    alter_table_instruction_1_4_0(builder_, level_ + 1);
    return true;
  }

  // BEFORE column
  private static boolean alter_table_instruction_1_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_4_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // BEFORE must be followed by a column name; BEFORE alone is rolled back and left unconsumed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_BEFORE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP COLUMN if_exists_clause? column
  private static boolean alter_table_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin value 0 means nothing is pinned: DROP without COLUMN fails, rolls back, and DROP stays
    // available for alter_table_instruction_3.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2_DROP, H2_COLUMN);
    // The optional IF EXISTS sits between DROP COLUMN and the column name.
    result_ = result_ && alter_table_instruction_2_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes
                                                                                       .SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // if_exists_clause?
  private static boolean alter_table_instruction_2_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_2")) {
      return false;
    }
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // DROP followed by one of the alternatives of alter_table_instruction_3_1
  private static boolean alter_table_instruction_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Reached only after DROP COLUMN has failed, so DROP is consumed here again from the same
    // position.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_DROP);
    result_ = result_ && alter_table_instruction_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_table_instruction_3_1_0 | alter_table_instruction_3_1_1
  private static boolean alter_table_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The two DROP variants are tried in order; the first one to match wins.
    result_ = alter_table_instruction_3_1_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_table_instruction_3_1_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
