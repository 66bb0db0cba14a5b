/*
 * Recognizes H2 DDL statements on an IntelliJ PsiBuilder token stream and builds their tree nodes.
 * Every rule is a static boolean method taking the builder and a nesting level. It marks the
 * position, tries its parts in order, and then rolls back on a miss, closes the marker as a node,
 * or drops it. ddl_statement tries the ALTER, CREATE and DROP dispatchers, then ANALYZE, COMMENT
 * ON and TRUNCATE TABLE. The dispatchers try each concrete statement, and those reuse shared
 * clauses such as if_not_exists, type_element and default_clause. Once a rule's pin point matches,
 * it keeps its node and reports errors instead of backtracking.
 */
package com.intellij.sql.dialects.h2;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.h2.H2Types.*;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;

@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class H2DdlParsing {


/**
 * Generated grammar rules for H2 DDL statements: comment, constraint name, aggregate,
 * alias, constant, domain and index creation.
 */

/**
 * Parser rules for H2 DDL statements.
 */




  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.h2.H2DdlParsing");

  // ON (DELETE | UPDATE) referential_action
  static boolean action_rule_option(PsiBuilder builder_, int level_) {
    // recursion_guard_ stops parsing when level_ gets too deep. Every rule here starts this way
    // and passes level_ + 1 to each sub-rule, so level_ tracks the current nesting depth.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option")) {
      return false;
    }
    // Cheap look-ahead: if the next token is not ON, the rule fails before any marker is created,
    // which keeps rejected alternatives inexpensive.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_ON)) {
      return false;
    }
    boolean result_ = false;
    // The marker is only a save point here. On success it is dropped and leaves no node of its
    // own; on a miss the builder is rewound to before ON so the caller can try something else.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_ON);
    // Each step runs only if every earlier one matched, through short-circuit &&. So 'ON INSERT'
    // fails at this step, and the rollback below also gives back the ON already consumed.
    result_ = result_ && action_rule_option_1(builder_, level_ + 1);
    result_ = result_ && referential_action(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DELETE | UPDATE
  private static boolean action_rule_option_1(PsiBuilder builder_, int level_) {
    // DELETE is tried first, then UPDATE; either single keyword satisfies this group, and a miss
    // on both rewinds with nothing consumed.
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
    // Parses ALTER INDEX name followed by a rename clause into an H2_ALTER_INDEX_RENAME_STATEMENT
    // node. It uses the pinned layout shared by the other ALTER statement rules.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_index_rename_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_ALTER)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The error-recording section is opened before any token is consumed. It is always closed by
    // the exitErrorRecordingSection call below, whichever way the rule ends.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // ALTER and INDEX must both match for pinned_ to become true. 'ALTER TABLE t ...' therefore
    // fails here with pinned_ false, and the marker is rolled back so alter_statement can try its
    // next alternative.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2_ALTER, H2_INDEX);
    pinned_ = result_;
    // report_error_ wraps the index reference, so a missing name is reported at this point while
    // parsing goes on with the rename clause.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
      SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE));
    // pinned_ is tested first, so rename_to_clause still runs when the index name failed. For
    // 'ALTER INDEX RENAME TO x' result_ is already false, yet the rename clause is parsed, and the
    // trailing && result_ keeps the overall failure.
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    // Once pinned, the node is completed even if later parts failed. The tree keeps a partial
    // statement with error marks instead of discarding the consumed tokens.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_ALTER_INDEX_RENAME_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true whenever pinned tells alter_statement the statement was recognized, so it
    // stops trying its remaining alternatives even for incomplete text.
    return result_ || pinned_;
  }

  // ALTER SCHEMA reference rename_to_clause
  public static boolean alter_schema_rename_statement(PsiBuilder builder_, int level_) {
    // Same pinned layout as alter_index_rename_statement, with SCHEMA and a schema reference:
    // 'ALTER SCHEMA s RENAME TO t' yields one H2_ALTER_SCHEMA_RENAME_STATEMENT node.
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
    // Pinned after the two keywords, so from 'ALTER SCHEMA' on the node is kept and any missing
    // piece is reported rather than backtracked.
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
    // ALTER SEQUENCE name followed by optional RESTART WITH and INCREMENT BY parts, in that order,
    // into an H2_ALTER_SEQUENCE_STATEMENT node.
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
    // Once ALTER SEQUENCE matches, the node is kept. Both trailing clauses are optional, so 'ALTER
    // SEQUENCE s' alone ends with result_ true.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2_ALTER, H2_SEQUENCE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
      SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE));
    // The optional-clause helpers return true unless the recursion guard trips, so this
    // report_error_ only fires in that case. RESTART WITH is looked for only before INCREMENT BY,
    // never after it.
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
    // Wraps the optional RESTART WITH clause: the result of restart_with_clause is ignored and
    // true is returned, so its absence is not a failure.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_statement_3")) {
      return false;
    }
    restart_with_clause(builder_, level_ + 1);
    return true;
  }

  // increment_by_clause?
  private static boolean alter_sequence_statement_4(PsiBuilder builder_, int level_) {
    // Same optional wrapper for INCREMENT BY; the clause is consumed when present and the wrapper
    // succeeds either way.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_statement_4")) {
      return false;
    }
    increment_by_clause(builder_, level_ + 1);
    return true;
  }

  // alter_index_rename_statement | alter_schema_rename_statement | alter_sequence_statement
  //   | alter_table_alter_statement | alter_user_admin_statement | alter_view_statement
  public static boolean alter_statement(PsiBuilder builder_, int level_) {
    // Dispatcher for every ALTER form. Each alternative starts with ALTER and rewinds unless its
    // second keyword also matches. They are tried in the listed order, and the first to return
    // true wins. A pinned alternative returns true even for incomplete text, which ends the
    // search.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_ALTER)) {
      return false;
    }
    boolean result_ = false;
    // The start offset is kept so that the node completed by the winning alternative can be
    // compared against it below.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // For 'ALTER TABLE t ...', the index, schema and sequence rules each fail at their second
    // keyword and roll back the ALTER. alter_table_alter_statement then sees ALTER again and
    // claims the statement.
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
    // If the winner already completed a node starting at start_ whose type type_extends_ relates
    // to H2_ALTER_STATEMENT, that node stands for this rule and the wrapper marker is dropped;
    // otherwise the wrapper becomes an H2_ALTER_STATEMENT node around it. For 'ALTER VIEW v
    // RECOMPILE' the latest done marker is the H2_ALTER_VIEW_STATEMENT starting at start_.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        H2GeneratedParser.type_extends_(last_.getTokenType(), H2_ALTER_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(H2_ALTER_STATEMENT);
    }
    else {
      // Nothing matched: rewind so the caller sees the ALTER token again and can try another
      // statement kind.
      marker_.rollbackTo();
    }
    return result_;
  }

  /*
   * ALTER TABLE
   */
  public static boolean alter_table_alter_statement(PsiBuilder builder_, int level_) {
    // ALTER TABLE name followed by exactly one instruction. It is pinned after the two keywords,
    // so a broken instruction still yields an H2_ALTER_TABLE_ALTER_STATEMENT node with errors.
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
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2_ALTER, H2_TABLE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
      SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // alter_table_instruction runs even when the table reference failed, because only pinned_
    // guards it. 'ALTER TABLE ADD c INT' still parses the ADD part and reports the missing table
    // name.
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
    // Chooses one ALTER TABLE operation and wraps it in an H2_ALTER_TABLE_INSTRUCTION node. The
    // '<alter table instruction>' label given to the error section names this rule in error
    // messages when no alternative matches.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<alter table instruction>");
    // The alternatives are RENAME TO, ADD, DROP COLUMN, DROP CONSTRAINT or PRIMARY KEY, SET
    // REFERENTIAL_INTEGRITY and ALTER COLUMN, in that order. The first one that succeeds ends the
    // search.
    result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_table_instruction_1(builder_, level_ + 1);
    }
    if (!result_) {
      // DROP COLUMN comes before the other DROP forms. For 'DROP CONSTRAINT c' it fails at COLUMN
      // and rolls back its DROP, so alter_table_instruction_3 sees DROP again and takes the
      // constraint form.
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
    // This node is always completed on success, even when the inner alternative made its own node,
    // as rename_to_clause does with H2_RENAME_TO_CLAUSE. The instruction node then encloses that
    // child.
    if (result_) {
      marker_.done(H2_ALTER_TABLE_INSTRUCTION);
    }
    else {
      marker_.rollbackTo();
    }
    // pinned is passed as false because this rule has no pin point; a miss therefore leaves no
    // node behind.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // ADD (table_constraint check_nocheck? | if_not_exists? column type_element default_clause?)
  //   (NOT? NULL)? (AUTO_INCREMENT | IDENTITY)? (BEFORE column)?
  private static boolean alter_table_instruction_1(PsiBuilder builder_, int level_) {
    // ADD followed by a constraint or a column, then optional nullability, auto-increment and
    // BEFORE parts, in that fixed order. 'ADD c INT NOT NULL IDENTITY BEFORE d' consumes every
    // part. 'ADD c INT IDENTITY NOT NULL' stops after IDENTITY and leaves NOT NULL unconsumed for
    // the caller.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ADD and the constraint-or-column body are the only hard requirements. There is no pin, so
    // any failed mandatory part rewinds to before ADD and lets the next instruction alternative
    // try.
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
    // A table constraint is tried before a column. 'ADD CONSTRAINT ...', 'ADD CHECK ...', 'ADD
    // UNIQUE ...', 'ADD PRIMARY KEY ...' and 'ADD FOREIGN KEY ...' therefore go to
    // table_constraint, and anything else falls through to the column form.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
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
    // table_constraint must match; the CHECK or NOCHECK suffix after it never causes a failure.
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
    // Optional wrapper: check_nocheck's result is discarded, so a missing CHECK or NOCHECK is
    // fine.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0_1")) {
      return false;
    }
    check_nocheck(builder_, level_ + 1);
    return true;
  }

  // if_not_exists? column type_element default_clause?
  private static boolean alter_table_instruction_1_1_1(PsiBuilder builder_, int level_) {
    // The column form has an optional IF NOT EXISTS, a name parsed as SQL_COLUMN_SHORT_REFERENCE,
    // a required type and an optional DEFAULT. If the type is missing, as in 'ADD c DEFAULT 1',
    // the whole alternative rolls back to before the name.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_instruction_1_1_1_0(builder_, level_ + 1);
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
    // if_not_exists needs all three of IF NOT EXISTS. For 'IF EXISTS' nothing is consumed here, so
    // the column-name step then starts at IF.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1_0")) {
      return false;
    }
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  // default_clause?
  private static boolean alter_table_instruction_1_1_1_3(PsiBuilder builder_, int level_) {
    // default_clause is pinned on DEFAULT, so a bare 'DEFAULT' still counts as present here and
    // reports its missing expression.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1_3")) {
      return false;
    }
    default_clause(builder_, level_ + 1);
    return true;
  }

  // (NOT? NULL)?
  private static boolean alter_table_instruction_1_2(PsiBuilder builder_, int level_) {
    // Optional nullability suffix; it returns true whether or not NULL or NOT NULL is present.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_2")) {
      return false;
    }
    alter_table_instruction_1_2_0(builder_, level_ + 1);
    return true;
  }

  // NOT? NULL
  private static boolean alter_table_instruction_1_2_0(PsiBuilder builder_, int level_) {
    // NOT is optional but NULL is required. For 'NOT 5' the NOT is consumed, NULL fails, and the
    // marker rewinds to before NOT so nothing is taken.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_2_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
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
    // Consumes NOT if present; the result is ignored so the caller goes on to require NULL.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_2_0_0")) {
      return false;
    }
    SqlGeneratedParserUtil.consumeToken(builder_, H2_NOT);
    return true;
  }

  // (AUTO_INCREMENT | IDENTITY)?
  private static boolean alter_table_instruction_1_3(PsiBuilder builder_, int level_) {
    // Optional AUTO_INCREMENT or IDENTITY after the column; a miss is not a failure.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_3")) {
      return false;
    }
    alter_table_instruction_1_3_0(builder_, level_ + 1);
    return true;
  }

  // AUTO_INCREMENT | IDENTITY
  private static boolean alter_table_instruction_1_3_0(PsiBuilder builder_, int level_) {
    // AUTO_INCREMENT is checked first, then IDENTITY; whichever one is next is consumed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_3_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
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
    // Optional BEFORE placement clause; its result is ignored.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_4")) {
      return false;
    }
    alter_table_instruction_1_4_0(builder_, level_ + 1);
    return true;
  }

  // BEFORE column
  private static boolean alter_table_instruction_1_4_0(PsiBuilder builder_, int level_) {
    // BEFORE must be followed by a column name. A bare 'BEFORE' rewinds, and the optional wrapper
    // above reports success with nothing consumed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_4_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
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
    // DROP COLUMN with an optional IF EXISTS and a column name. A miss on COLUMN rewinds the DROP
    // through the marker below, so alter_table_instruction_3 can try the same DROP.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2_DROP, H2_COLUMN);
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
    // Optional IF EXISTS; this wrapper ignores whether it matched.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_2")) {
      return false;
    }
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // DROP followed by one of the alternatives of alter_table_instruction_3_1
  private static boolean alter_table_instruction_3(PsiBuilder builder_, int level_) {
    // DROP followed by either CONSTRAINT [IF EXISTS] name or PRIMARY KEY. It is reached only after
    // DROP COLUMN failed and rolled back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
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
    // The CONSTRAINT form is tried first, then PRIMARY KEY. They begin with different keywords, so
    // at most one of them can match.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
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

  // CONSTRAINT [if_exists_clause] constraint_reference
  private static boolean alter_table_instruction_3_1_0(PsiBuilder builder_, int level_) {
    // The constraint name is parsed as a SQL_CONSTRAINT_REFERENCE; an IF EXISTS between CONSTRAINT
    // and the name is optional.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CONSTRAINT);
    result_ = result_ && alter_table_instruction_3_1_0_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [if_exists_clause]
  private static boolean alter_table_instruction_3_1_0_1(PsiBuilder builder_, int level_) {
    // Optional IF EXISTS wrapper; it returns true whenever the recursion guard lets it run.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1_0_1")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // PRIMARY KEY
  private static boolean alter_table_instruction_3_1_1(PsiBuilder builder_, int level_) {
    // Both PRIMARY and KEY are needed. A bare 'DROP PRIMARY' rewinds to before PRIMARY, and the
    // enclosing DROP alternative fails.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2Types.H2_PRIMARY, H2Types.H2_KEY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SET REFERENTIAL_INTEGRITY (FALSE | TRUE [CHECK|NOCHECK])
  private static boolean alter_table_instruction_4(PsiBuilder builder_, int level_) {
    // SET REFERENTIAL_INTEGRITY must be followed by FALSE or TRUE. With any other value the marker
    // rewinds both keywords, and the instruction falls through to ALTER COLUMN.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2Types.H2_SET, H2Types.H2_REFERENTIAL_INTEGRITY);
    result_ = result_ && alter_table_instruction_4_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FALSE | TRUE [CHECK|NOCHECK]
  private static boolean alter_table_instruction_4_2(PsiBuilder builder_, int level_) {
    // FALSE takes no suffix, while TRUE may carry CHECK or NOCHECK; FALSE is tried first.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_4_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_FALSE);
    if (!result_) {
      result_ = alter_table_instruction_4_2_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TRUE [CHECK|NOCHECK]
  private static boolean alter_table_instruction_4_2_1(PsiBuilder builder_, int level_) {
    // TRUE followed by an optional CHECK or NOCHECK, so both 'TRUE CHECK' and a bare 'TRUE' match.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_4_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_TRUE);
    result_ = result_ && alter_table_instruction_4_2_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [CHECK|NOCHECK]
  private static boolean alter_table_instruction_4_2_1_1(PsiBuilder builder_, int level_) {
    // Optional CHECK or NOCHECK; check_nocheck's result is ignored.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_4_2_1_1")) return false;
    check_nocheck(builder_, level_ + 1);
    return true;
  }

  // ALTER COLUMN column_short_reference (...)
  private static boolean alter_table_instruction_5(PsiBuilder builder_, int level_) {
    // ALTER COLUMN name followed by one change. The name is a SQL_COLUMN_SHORT_REFERENCE, the same
    // reference kind that ADD and DROP COLUMN use.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2Types.H2_ALTER, H2Types.H2_COLUMN);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && alter_table_instruction_5_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // type_element [default_clause] [[NOT] NULL] [AUTO_INCREMENT | IDENTITY] | rename_to_clause | restart_with_clause | SELECTIVITY number | SET default_clause | SET NULL | SET NOT NULL
  private static boolean alter_table_instruction_5_3(PsiBuilder builder_, int level_) {
    // The first alternative that succeeds wins. 'SET DEFAULT 1' goes to _5_3_4. 'SET NULL' fails
    // there because default_clause needs DEFAULT, the SET is rolled back, and _5_3_5 consumes it.
    // 'SET NOT NULL' fails both and reaches _5_3_6.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_instruction_5_3_0(builder_, level_ + 1);
    if (!result_) {
      result_ = rename_to_clause(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = restart_with_clause(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_table_instruction_5_3_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_table_instruction_5_3_4(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_table_instruction_5_3_5(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_table_instruction_5_3_6(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // type_element [default_clause] [[NOT] NULL] [AUTO_INCREMENT | IDENTITY]
  private static boolean alter_table_instruction_5_3_0(PsiBuilder builder_, int level_) {
    // Changes the column's type, optionally followed by DEFAULT, nullability and auto-increment in
    // that order. The type is the only mandatory part.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = type_element(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_5_3_0_1(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_5_3_0_2(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_5_3_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [default_clause]
  private static boolean alter_table_instruction_5_3_0_1(PsiBuilder builder_, int level_) {
    // Optional DEFAULT. A bare DEFAULT is still accepted because default_clause is pinned on its
    // keyword.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_1")) return false;
    default_clause(builder_, level_ + 1);
    return true;
  }

  // [[NOT] NULL]
  private static boolean alter_table_instruction_5_3_0_2(PsiBuilder builder_, int level_) {
    // Optional [NOT] NULL; the wrapper succeeds either way.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_2")) return false;
    alter_table_instruction_5_3_0_2_0(builder_, level_ + 1);
    return true;
  }

  // [NOT] NULL
  private static boolean alter_table_instruction_5_3_0_2_0(PsiBuilder builder_, int level_) {
    // NOT is optional and NULL is required; a trailing NOT without NULL rewinds to before NOT.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_instruction_5_3_0_2_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_NULL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [NOT]
  private static boolean alter_table_instruction_5_3_0_2_0_0(PsiBuilder builder_, int level_) {
    // Consumes NOT when present and always succeeds past the guard.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_2_0_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_NOT);
    return true;
  }

  // [AUTO_INCREMENT | IDENTITY]
  private static boolean alter_table_instruction_5_3_0_3(PsiBuilder builder_, int level_) {
    // Optional AUTO_INCREMENT or IDENTITY.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_3")) return false;
    alter_table_instruction_5_3_0_3_0(builder_, level_ + 1);
    return true;
  }

  // AUTO_INCREMENT | IDENTITY
  private static boolean alter_table_instruction_5_3_0_3_0(PsiBuilder builder_, int level_) {
    // AUTO_INCREMENT is tried before IDENTITY; only one is consumed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_AUTO_INCREMENT);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_IDENTITY);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SELECTIVITY number
  private static boolean alter_table_instruction_5_3_3(PsiBuilder builder_, int level_) {
    // SELECTIVITY followed directly by a number through parseNumber, without the parentheses that
    // selectivity_clause expects.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_SELECTIVITY);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SET default_clause
  private static boolean alter_table_instruction_5_3_4(PsiBuilder builder_, int level_) {
    // SET then a DEFAULT expression. If DEFAULT is not next, default_clause fails at once and SET
    // is rolled back for the next alternative.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_SET);
    result_ = result_ && default_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SET NULL
  private static boolean alter_table_instruction_5_3_5(PsiBuilder builder_, int level_) {
    // SET NULL as a two-token sequence. When NULL does not follow SET, the marker restores SET so
    // the SET NOT NULL alternative can start from it.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2Types.H2_SET, H2Types.H2_NULL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SET NOT NULL
  private static boolean alter_table_instruction_5_3_6(PsiBuilder builder_, int level_) {
    // SET NOT NULL as three tokens. It is tried last, after SET DEFAULT and SET NULL have already
    // rewound.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_3_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2Types.H2_SET, H2Types.H2_NOT, H2Types.H2_NULL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALTER USER user_reference (rename_to_clause | ADMIN (TRUE | FALSE) | SET (PASSWORD string | salt_hash_clause))
  public static boolean alter_user_admin_statement(PsiBuilder builder_, int level_) {
    // ALTER USER name followed by RENAME TO, ADMIN TRUE or FALSE, or SET with a password form.
    // Like the other ALTER forms, it is pinned after its two keywords.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_admin_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2Types.H2_ALTER, H2Types.H2_USER);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE));
    // The action is parsed even when the user name failed, because only pinned_ guards it; the
    // final && result_ keeps that earlier failure.
    result_ = pinned_ && alter_user_admin_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2Types.H2_ALTER_USER_ADMIN_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // rename_to_clause | ADMIN (TRUE | FALSE) | SET (PASSWORD string | salt_hash_clause)
  private static boolean alter_user_admin_statement_3(PsiBuilder builder_, int level_) {
    // RENAME is tried first, then ADMIN, then SET. The first that matches is kept, and a miss on
    // all three rewinds.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_admin_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_user_admin_statement_3_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_user_admin_statement_3_2(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ADMIN (TRUE | FALSE)
  private static boolean alter_user_admin_statement_3_1(PsiBuilder builder_, int level_) {
    // ADMIN needs TRUE or FALSE after it; a bare ADMIN rewinds.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_admin_statement_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_ADMIN);
    result_ = result_ && alter_user_admin_statement_3_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TRUE | FALSE
  private static boolean alter_user_admin_statement_3_1_1(PsiBuilder builder_, int level_) {
    // TRUE is tried first, then FALSE.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_admin_statement_3_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_TRUE);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_FALSE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SET (PASSWORD string | salt_hash_clause)
  private static boolean alter_user_admin_statement_3_2(PsiBuilder builder_, int level_) {
    // SET followed by a password form. A SET with neither PASSWORD nor SALT after it rewinds to
    // before SET.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_admin_statement_3_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_SET);
    result_ = result_ && alter_user_admin_statement_3_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PASSWORD string | salt_hash_clause
  private static boolean alter_user_admin_statement_3_2_1(PsiBuilder builder_, int level_) {
    // PASSWORD with a string is tried before salt_hash_clause. salt_hash_clause begins with SALT,
    // so the two never both apply.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_admin_statement_3_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_user_admin_statement_3_2_1_0(builder_, level_ + 1);
    if (!result_) {
      result_ = salt_hash_clause(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PASSWORD string
  private static boolean alter_user_admin_statement_3_2_1_0(PsiBuilder builder_, int level_) {
    // PASSWORD must be followed by a string literal accepted by parseString; otherwise PASSWORD is
    // rewound.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_admin_statement_3_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_PASSWORD);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALTER VIEW table_reference RECOMPILE
  public static boolean alter_view_statement(PsiBuilder builder_, int level_) {
    // ALTER VIEW name RECOMPILE becomes an H2_ALTER_VIEW_STATEMENT node, with the view name parsed
    // as a SQL_TABLE_REFERENCE.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_view_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2Types.H2_ALTER, H2Types.H2_VIEW);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // RECOMPILE is required. Without it the node is still kept because the rule is pinned, and the
    // trailing && result_ records the failure.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_RECOMPILE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2Types.H2_ALTER_VIEW_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ANALYZE [sample_clause]
  public static boolean analyze_statement(PsiBuilder builder_, int level_) {
    // ANALYZE with an optional sample clause, which H2DmlParsing parses, into an
    // H2_ANALYZE_STATEMENT node.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_ANALYZE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_ANALYZE);
    result_ = result_ && analyze_statement_1(builder_, level_ + 1);
    // pinned_ is assigned after the optional part, and analyze_statement_1 returns true past the
    // guard. Once ANALYZE is consumed, both flags are true and the node is completed.
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2Types.H2_ANALYZE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [sample_clause]
  private static boolean analyze_statement_1(PsiBuilder builder_, int level_) {
    // Calls H2DmlParsing.sample_clause and ignores its result, so a missing sample clause is not
    // an error.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement_1")) return false;
    H2DmlParsing.sample_clause(builder_, level_ + 1);
    return true;
  }

  // AUTHORIZATION followed by a user reference, as used by CREATE SCHEMA. It is pinned on the
  // keyword, so a bare AUTHORIZATION still yields an H2_AUTHORIZATION_CLAUSE node with an error.
  public static boolean authorization_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "authorization_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_AUTHORIZATION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_AUTHORIZATION);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2Types.H2_AUTHORIZATION_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CASCADE or RESTRICT, with no node of its own. The two-way nextTokenIs check fails fast when
  // neither keyword is next.
  static boolean cascade_restrict(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cascade_restrict")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CASCADE) && !SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_RESTRICT)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CASCADE);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_RESTRICT);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Table-level CHECK with an optional CONSTRAINT name. The H2_CHECK_CONSTRAINT_DEFINITION node
  // spans the name, CHECK and the expression.
  public static boolean check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_constraint_definition")) return false;
    // Early exit when neither CHECK nor CONSTRAINT is next and replaceVariants also returns true.
    // The same '<constraint>' label goes to replaceVariants and to the error section, so these
    // constraint rules share one name in error messages.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CHECK)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CONSTRAINT)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<constraint>")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    // constraint_name is optional and returns true past the guard, so CHECK decides the pin.
    // 'CONSTRAINT c UNIQUE (a)' fails at CHECK with pinned_ false and rolls back the name, and
    // unique_constraint_definition can then take it.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CHECK);
    pinned_ = result_;
    // After the pin, a missing or broken expression still leaves the node in place, with the error
    // reported.
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2Types.H2_CHECK_CONSTRAINT_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CHECK or NOCHECK with no node of its own. It is used after constraints in ALTER TABLE ADD and
  // after REFERENTIAL_INTEGRITY TRUE.
  static boolean check_nocheck(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "check_nocheck")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CHECK) && !SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_NOCHECK)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CHECK);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_NOCHECK);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // One alias in a column alias list, parsed as an identifier. It is marked
  // H2_COLUMN_ALIAS_DEFINITION unless parseIdentifier already completed a node at the same offset
  // whose type type_extends_ relates to it. In that case the existing node is kept and the wrapper
  // is dropped.
  public static boolean column_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_definition")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column alias definition>");
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
        H2GeneratedParser.type_extends_(last_.getTokenType(), H2Types.H2_COLUMN_ALIAS_DEFINITION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(H2Types.H2_COLUMN_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    // No pin: a failed identifier leaves no node, and the section is closed with false.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // Parenthesised, comma-separated aliases, as in a view's column list. It is pinned on '(' so an
  // unfinished list keeps its tokens and reports errors. It adds no node of its own, because its
  // marker is dropped.
  static boolean column_alias_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, column_alias_definition(builder_, level_ + 1));
    // The comma loop and ')' are tried even if the first alias failed. So '( , b)' still consumes
    // ', b' and ')', while result_ stays false.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, column_alias_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA column_alias_definition)*
  private static boolean column_alias_list_2(PsiBuilder builder_, int level_) {
    // Zero-or-more loop over ', alias' pairs, always returning true. It stops at the first pair
    // that fails. It also stops, after calling empty_element_parsed_guard_, when an iteration
    // succeeded without moving the offset, which would otherwise loop forever.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_alias_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_alias_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA column_alias_definition
  private static boolean column_alias_list_2_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma. A trailing ',' before ')' still counts as an iteration and reports the
    // missing alias; because the comma moved the offset, the loop runs once more and ends at ')'.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && column_alias_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Column-level CHECK followed by an expression, without a constraint name, into an
  // H2_COLUMN_CHECK_CONSTRAINT_DEFINITION node.
  public static boolean column_check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_check_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CHECK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CHECK);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    // pinned_ is set only after the expression, so CHECK and the expression must both match. A
    // bare CHECK is rolled back and leaves no node.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2Types.H2_COLUMN_CHECK_CONSTRAINT_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // A column inside CREATE TABLE: a name that is not a reserved keyword, a type, then any number
  // of column options. It is pinned after the name, so 'c' with no type still becomes an
  // H2_COLUMN_DEFINITION node with an error.
  public static boolean column_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column definition>");
    // The negative look-ahead runs first so that a reserved keyword is never taken as a column
    // name. table_element relies on this when it falls back to column_definition.
    result_ = column_definition_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element(builder_, level_ + 1));
    // Options are parsed even after a failed type, since only pinned_ guards this step.
    result_ = pinned_ && column_definition_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2Types.H2_COLUMN_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // !reservedKeyword
  private static boolean column_definition_0(PsiBuilder builder_, int level_) {
    // Negative look-ahead: reservedKeywordCondition is evaluated, its result is inverted, and the
    // marker is always rolled back. This consumes nothing and only answers whether the next token
    // is not reserved.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // column_option*
  private static boolean column_definition_3(PsiBuilder builder_, int level_) {
    // Zero or more column options. The loop stops at the first token that is not an option, or at
    // an iteration that consumed nothing.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_definition_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // NOT NULL on a column, as an H2_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION node. The nextTokenIs
  // check on NOT avoids creating a marker otherwise.
  public static boolean column_not_null_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_NOT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // pinned_ simply copies what consumeTokens returned, so that one call decides both flags. 'NOT
    // 5' rewinds and leaves no node.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2Types.H2_NOT, H2Types.H2_NULL);
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2Types.H2_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // An explicit NULL on a column, marked H2_COLUMN_NULLABLE_CONSTRAINT_DEFINITION. pinned_ is
  // never set, so only whether NULL was consumed decides the outcome.
  public static boolean column_nullable_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_nullable_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_NULL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_NULL);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2Types.H2_COLUMN_NULLABLE_CONSTRAINT_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // One column option. The order is DEFAULT or AS expression, AUTO_INCREMENT or IDENTITY,
  // SELECTIVITY, NULL, NOT NULL, UNIQUE, PRIMARY KEY, COMMENT, CHECK. For 'NOT NULL DEFAULT 1
  // PRIMARY KEY', column_definition_3 calls this three times, each call taking one option.
  static boolean column_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = column_option_0(builder_, level_ + 1);
    if (!result_) {
      result_ = column_option_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = selectivity_clause(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = column_nullable_constraint_definition(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = column_unique_constraint_definition(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = column_primary_key_definition(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = comment_clause(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = column_check_constraint_definition(builder_, level_ + 1);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // default_clause | AS expression
  private static boolean column_option_0(PsiBuilder builder_, int level_) {
    // DEFAULT expression, or AS followed by an expression; DEFAULT is tried first.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = default_clause(builder_, level_ + 1);
    if (!result_) {
      result_ = column_option_0_1(builder_, level_ + 1);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AS expression
  private static boolean column_option_0_1(PsiBuilder builder_, int level_) {
    // AS followed by a simple expression; a bare AS rewinds.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_AS);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AUTO_INCREMENT | IDENTITY
  private static boolean column_option_1(PsiBuilder builder_, int level_) {
    // Either keyword alone is a complete option; no node is produced.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_AUTO_INCREMENT);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_IDENTITY);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Column-level PRIMARY KEY with an optional HASH, marked H2_COLUMN_PRIMARY_KEY_DEFINITION.
  // Unlike primary_key_definition, it takes no column list.
  public static boolean column_primary_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_primary_key_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_PRIMARY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The HASH suffix never fails past the guard, so once pinned_ is true result_ is true as well.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, H2Types.H2_PRIMARY, H2Types.H2_KEY);
    pinned_ = result_; // pin = 1
    result_ = result_ && column_primary_key_definition_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2Types.H2_COLUMN_PRIMARY_KEY_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // HASH?
  private static boolean column_primary_key_definition_2(PsiBuilder builder_, int level_) {
    // Consumes HASH if present and ignores the outcome.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_primary_key_definition_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_HASH);
    return true;
  }

  // Column-level UNIQUE as a single keyword, marked H2_COLUMN_UNIQUE_CONSTRAINT_DEFINITION.
  public static boolean column_unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_unique_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_UNIQUE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_UNIQUE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(H2Types.H2_COLUMN_UNIQUE_CONSTRAINT_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * comment_clause ::= H2_COMMENT expression
   */
  public static boolean comment_clause(PsiBuilder builder_, int level_) {
    // COMMENT followed by an expression inside a column definition. It is pinned on COMMENT, so a
    // missing expression still leaves an H2_COMMENT_CLAUSE node.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comment_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_COMMENT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_COMMENT);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) { marker_.rollbackTo(); }
    else { marker_.done(H2Types.H2_COMMENT_CLAUSE); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * comment_statement ::= H2_COMMENT H2_ON object_target H2_IS expression
   */
  public static boolean comment_statement(PsiBuilder builder_, int level_) {
    // Pinned after COMMENT ON. The target, IS and the expression are each attempted even if an
    // earlier one failed. 'COMMENT ON IS 'x'' with no target still consumes IS and the string,
    // reports the missing target, and keeps an H2_COMMENT_STATEMENT node.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comment_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_COMMENT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2Types.H2_COMMENT, H2Types.H2_ON);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, object_target(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_IS)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    if (!result_ && !pinned_) { marker_.rollbackTo(); }
    else { marker_.done(H2Types.H2_COMMENT_STATEMENT); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * constraint_name ::= [constraint_name_0]
   */
  static boolean constraint_name(PsiBuilder builder_, int level_) {
    // Optional CONSTRAINT name prefix shared by the CHECK, UNIQUE and FOREIGN KEY constraints. It
    // always returns true past the guard and adds no node.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name")) return false;
    constraint_name_0(builder_, level_ + 1);
    return true;
  }

  // H2_CONSTRAINT [if_not_exists] constraint_name_condition sql_constraint_reference
  private static boolean constraint_name_0(PsiBuilder builder_, int level_) {
    // Pinned on CONSTRAINT, so once the keyword is consumed the prefix is kept even without a
    // name. In 'CONSTRAINT CHECK (x > 0)' the look-ahead below fails, the marker is dropped rather
    // than rolled back, and the caller's CHECK still matches.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CONSTRAINT);
    pinned_ = result_; // pin = 1
    // IF NOT EXISTS between CONSTRAINT and the name is optional. Its wrapper returns true past the
    // guard, so report_error_ here sees a miss only when the guard trips.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, constraint_name_0_1(builder_, level_ + 1));
    // This look-ahead keeps CHECK, FOREIGN and UNIQUE from being read as the constraint's name.
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!result_ && !pinned_) { marker_.rollbackTo(); }
    else { marker_.drop(); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [if_not_exists]
  private static boolean constraint_name_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_0_1")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  /**
   * !(H2_CHECK | H2_FOREIGN | H2_UNIQUE)
   */
  static boolean constraint_name_condition(PsiBuilder builder_, int level_) {
    // Negative look-ahead: constraint_name_condition_0 is tried, its result is inverted, and the
    // marker is always rolled back, so nothing is consumed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !constraint_name_condition_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // H2_CHECK | H2_FOREIGN | H2_UNIQUE
  private static boolean constraint_name_condition_0(PsiBuilder builder_, int level_) {
    // consumeTokenFast is used for the three keywords. Only whether one of them is next matters,
    // since the caller rewinds in every case.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, H2Types.H2_CHECK);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, H2Types.H2_FOREIGN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, H2Types.H2_UNIQUE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * create_aggregate_statement ::= H2_CREATE H2_AGGREGATE [if_not_exists] sql_function_reference H2_FOR identifier
   */
  public static boolean create_aggregate_statement(PsiBuilder builder_, int level_) {
    // CREATE AGGREGATE [IF NOT EXISTS] name FOR identifier, into H2_CREATE_AGGREGATE_STATEMENT.
    // The pin point is the function reference, not the keywords, so 'CREATE AGGREGATE' with no
    // name rewinds entirely and create_statement moves on.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_aggregate_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // A miss on AGGREGATE leaves pinned_ false, and the marker is rolled back to before CREATE.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2Types.H2_CREATE, H2Types.H2_AGGREGATE);
    result_ = result_ && create_aggregate_statement_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    pinned_ = result_; // pin = sql_function_reference
    // A missing FOR is reported, and the identifier after it is still tried, because only pinned_
    // guards the next step.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_FOR));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) { marker_.rollbackTo(); }
    else { marker_.done(H2Types.H2_CREATE_AGGREGATE_STATEMENT); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [if_not_exists]
  private static boolean create_aggregate_statement_2(PsiBuilder builder_, int level_) {
    // Optional IF NOT EXISTS; the wrapper ignores whether it matched.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_aggregate_statement_2")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  /**
   * create_alias_statement ::= H2_CREATE H2_ALIAS [if_not_exists] sql_synonym_reference [H2_DETERMINISTIC] (H2_FOR identifier | H2_AS string)
   */
  public static boolean create_alias_statement(PsiBuilder builder_, int level_) {
    // CREATE ALIAS [IF NOT EXISTS] name [DETERMINISTIC] followed by FOR identifier or AS string.
    // The alias name is a SQL_SYNONYM_REFERENCE and is the pin point.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_alias_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2Types.H2_CREATE, H2Types.H2_ALIAS);
    result_ = result_ && create_alias_statement_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE);
    pinned_ = result_; // pin = sql_synonym_reference
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_alias_statement_4(builder_, level_ + 1));
    // The FOR or AS tail is required. 'CREATE ALIAS f DETERMINISTIC' keeps the node because of the
    // pin, but result_ ends false.
    result_ = pinned_ && create_alias_statement_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) { marker_.rollbackTo(); }
    else { marker_.done(H2Types.H2_CREATE_ALIAS_STATEMENT); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [if_not_exists]
  private static boolean create_alias_statement_2(PsiBuilder builder_, int level_) {
    // Optional IF NOT EXISTS; the wrapper ignores whether it matched.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_alias_statement_2")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  // [H2_DETERMINISTIC]
  private static boolean create_alias_statement_4(PsiBuilder builder_, int level_) {
    // Consumes DETERMINISTIC when present; always true past the guard.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_alias_statement_4")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_DETERMINISTIC);
    return true;
  }

  // H2_FOR identifier | H2_AS string
  private static boolean create_alias_statement_5(PsiBuilder builder_, int level_) {
    // FOR identifier is tried first, then AS string.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_alias_statement_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_alias_statement_5_0(builder_, level_ + 1);
    if (!result_) result_ = create_alias_statement_5_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // H2_FOR identifier
  private static boolean create_alias_statement_5_0(PsiBuilder builder_, int level_) {
    // FOR followed by an identifier through consumeIdentifier; a bare FOR rewinds.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_alias_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_FOR);
    result_ = result_ && SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // H2_AS string
  private static boolean create_alias_statement_5_1(PsiBuilder builder_, int level_) {
    // AS followed by a string literal through parseString; a bare AS rewinds.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_alias_statement_5_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_AS);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * create_constant_statement ::= H2_CREATE H2_CONSTANT [if_not_exists] h2_constant_reference H2_VALUE expression
   */
  public static boolean create_constant_statement(PsiBuilder builder_, int level_) {
    // CREATE CONSTANT [IF NOT EXISTS] name VALUE expression, into H2_CREATE_CONSTANT_STATEMENT.
    // The name uses H2ElementTypes.Extra.H2_CONSTANT_REFERENCE rather than one of the shared SQL
    // reference types.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_constant_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2Types.H2_CREATE, H2Types.H2_CONSTANT);
    result_ = result_ && create_constant_statement_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, H2ElementTypes.Extra.H2_CONSTANT_REFERENCE);
    pinned_ = result_; // pin = h2_constant_reference
    // After the pin, a missing VALUE is reported and the expression is still parsed.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_VALUE));
    result_ = pinned_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    if (!result_ && !pinned_) { marker_.rollbackTo(); }
    else { marker_.done(H2Types.H2_CREATE_CONSTANT_STATEMENT); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [if_not_exists]
  private static boolean create_constant_statement_2(PsiBuilder builder_, int level_) {
    // Optional IF NOT EXISTS; the wrapper ignores whether it matched.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_constant_statement_2")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  /**
   * create_domain_statement ::= H2_CREATE H2_DOMAIN [if_not_exists] sql_domain_reference H2_AS type_element [default_clause] [[H2_NOT] H2_NULL] [selectivity_clause] [H2_CHECK expression]
   */
  public static boolean create_domain_statement(PsiBuilder builder_, int level_) {
    // CREATE DOMAIN [IF NOT EXISTS] name AS type, then optional DEFAULT, [NOT] NULL, selectivity
    // and CHECK parts, in that fixed order. It is pinned on the domain name, so every later part
    // is attempted and reported even when an earlier one failed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2Types.H2_CREATE, H2Types.H2_DOMAIN);
    result_ = result_ && create_domain_statement_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE);
    pinned_ = result_; // pin = sql_domain_reference
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_AS));
    // type_element is the only mandatory part after AS. 'CREATE DOMAIN d AS DEFAULT 1' reports the
    // missing type, still parses DEFAULT 1, and ends with result_ false.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    // Each optional wrapper returns true past the recursion guard, so these report_error_ calls
    // see a miss only in that case.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_domain_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_domain_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_domain_statement_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_domain_statement_9(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) { marker_.rollbackTo(); }
    else { marker_.done(H2Types.H2_CREATE_DOMAIN_STATEMENT); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [if_not_exists]
  private static boolean create_domain_statement_2(PsiBuilder builder_, int level_) {
    // Optional IF NOT EXISTS.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_2")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  // [default_clause]
  private static boolean create_domain_statement_6(PsiBuilder builder_, int level_) {
    // Optional DEFAULT clause.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_6")) return false;
    default_clause(builder_, level_ + 1);
    return true;
  }

  // [[H2_NOT] H2_NULL]
  private static boolean create_domain_statement_7(PsiBuilder builder_, int level_) {
    // Optional [NOT] NULL; the wrapper succeeds either way.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_7")) return false;
    create_domain_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // [H2_NOT] H2_NULL
  private static boolean create_domain_statement_7_0(PsiBuilder builder_, int level_) {
    // NULL is required after an optional NOT; a bare NOT rewinds.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_domain_statement_7_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_NULL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [H2_NOT]
  private static boolean create_domain_statement_7_0_0(PsiBuilder builder_, int level_) {
    // Consumes NOT if present.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_7_0_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_NOT);
    return true;
  }

  // [selectivity_clause]
  private static boolean create_domain_statement_8(PsiBuilder builder_, int level_) {
    // Optional selectivity_clause, which expects its number inside parentheses.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_8")) return false;
    selectivity_clause(builder_, level_ + 1);
    return true;
  }

  // [H2_CHECK expression]
  private static boolean create_domain_statement_9(PsiBuilder builder_, int level_) {
    // Optional CHECK expression.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_9")) return false;
    create_domain_statement_9_0(builder_, level_ + 1);
    return true;
  }

  // H2_CHECK expression
  private static boolean create_domain_statement_9_0(PsiBuilder builder_, int level_) {
    // CHECK followed by an expression; a bare CHECK rewinds.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_9_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CHECK);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * create_index_statement ::= H2_CREATE create_index_statement_1 H2_ON table_index_column_list
   */
  public static boolean create_index_statement(PsiBuilder builder_, int level_) {
    // CREATE followed by either [UNIQUE] [HASH] INDEX [IF NOT EXISTS] name or PRIMARY KEY [HASH],
    // then ON and the indexed table and columns, into H2_CREATE_INDEX_STATEMENT.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2Types.H2_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // pinned_ is never set to true in this rule. Any missing part therefore rewinds to before
    // CREATE, and create_statement tries the next statement kind.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_CREATE);
    result_ = result_ && create_index_statement_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, H2Types.H2_ON);
    // What follows ON is parsed by H2GeneratedParser.table_index_column_list.
    result_ = result_ && H2GeneratedParser.table_index_column_list(builder_, level_ + 1);
    if (!result_ && !pinned_) { marker_.rollbackTo(); }
    else { marker_.done(H2Types.H2_CREATE_INDEX_STATEMENT); }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

    // Index header: the INDEX form is tried before PRIMARY KEY, and a miss on both rewinds.
    private static boolean create_index_statement_1(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_index_statement_1") )
            return false;
        boolean r = false;
        Marker m = b.mark();
        r = create_index_statement_1_0(b, l + 1);
        if ( !r )
            r = create_index_statement_1_1(b, l + 1);
        if ( !r )
            m.rollbackTo();
        else
            m.drop();
        return r;
    }

    // UNIQUE and HASH are each optional but must come in this order before INDEX. For 'CREATE HASH
    // UNIQUE INDEX', HASH is taken, UNIQUE then stands where INDEX is expected, and the
    // alternative rewinds.
    private static boolean create_index_statement_1_0(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_index_statement_1_0") )
            return false;
        boolean r = false;
        Marker m = b.mark();
        r = create_index_statement_1_0_0(b, l + 1);
        r = r && create_index_statement_1_0_1(b, l + 1);
        // The index name is a SQL_INDEX_REFERENCE and comes after the optional IF NOT EXISTS.
        r = r && consumeToken(b, H2_INDEX);
        r = r && create_index_statement_1_0_3(b, l + 1);
        r = r && parseReference(b, l + 1, SQL_INDEX_REFERENCE);
        if ( !r )
            m.rollbackTo();
        else
            m.drop();
        return r;
    }

    // Optional UNIQUE; whether it matched is ignored.
    private static boolean create_index_statement_1_0_0(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_index_statement_1_0_0") )
            return false;
        consumeToken(b, H2_UNIQUE);
        return true;
    }

    // Optional HASH.
    private static boolean create_index_statement_1_0_1(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_index_statement_1_0_1") )
            return false;
        consumeToken(b, H2_HASH);
        return true;
    }

    // Optional IF NOT EXISTS.
    private static boolean create_index_statement_1_0_3(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_index_statement_1_0_3") )
            return false;
        if_not_exists(b, l + 1);
        return true;
    }

    // PRIMARY KEY with an optional HASH and no index name.
    private static boolean create_index_statement_1_1(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_index_statement_1_1") )
            return false;
        boolean r = false;
        Marker m = b.mark();
        r = consumeTokens(b, 0, H2_PRIMARY, H2_KEY);
        r = r && create_index_statement_1_1_2(b, l + 1);
        if ( !r )
            m.rollbackTo();
        else
            m.drop();
        return r;
    }

    // Optional HASH after PRIMARY KEY.
    private static boolean create_index_statement_1_1_2(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_index_statement_1_1_2") )
            return false;
        consumeToken(b, H2_HASH);
        return true;
    }

    // CREATE [ [ global_local ] TEMPORARY ] LINKED TABLE [ IF NOT EXISTS ] name
    // ( string, string, string, string, string [ , string ] ) [ EMIT UPDATES | READONLY ]
    public static boolean create_linked_table_statement(PsiBuilder b, int l)
    {
        // CREATE [[GLOBAL|LOCAL] TEMPORARY] LINKED TABLE [IF NOT EXISTS] name, then a
        // parenthesised list of strings and an optional EMIT UPDATES or READONLY, into
        // H2_CREATE_LINKED_TABLE_STATEMENT. It is pinned on the table name.
        if ( !recursion_guard_(b, l, "create_linked_table_statement") )
            return false;
        if ( !nextTokenIs(b, H2_CREATE) )
            return false;
        boolean r = false, p = false;
        Marker m = b.mark();
        enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
        // A plain 'CREATE TABLE' fails at LINKED and rewinds to before CREATE, so create_statement
        // can hand it to create_table_statement later.
        r = consumeToken(b, H2_CREATE);
        r = r && create_linked_table_statement_1(b, l + 1);
        r = r && consumeTokens(b, 0, H2_LINKED, H2_TABLE);
        r = r && create_linked_table_statement_4(b, l + 1);
        r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
        p = r;
        // The list holds five strings separated by commas, plus an optional sixth, each parsed by
        // parseString. For ('a', 'b', 'c', 'd', 'e', 'f'), the five fixed steps take a to e and
        // create_linked_table_statement_16 takes ', f'. After the pin, each step is attempted and
        // reported in turn.
        r = r && report_error_(b, consumeToken(b, H2_LEFT_PAREN));
        r = p && report_error_(b, parseString(b, l + 1)) && r;
        r = p && report_error_(b, consumeToken(b, H2_COMMA)) && r;
        r = p && report_error_(b, parseString(b, l + 1)) && r;
        r = p && report_error_(b, consumeToken(b, H2_COMMA)) && r;
        r = p && report_error_(b, parseString(b, l + 1)) && r;
        r = p && report_error_(b, consumeToken(b, H2_COMMA)) && r;
        r = p && report_error_(b, parseString(b, l + 1)) && r;
        r = p && report_error_(b, consumeToken(b, H2_COMMA)) && r;
        r = p && report_error_(b, parseString(b, l + 1)) && r;
        r = p && report_error_(b, create_linked_table_statement_16(b, l + 1)) && r;
        r = p && report_error_(b, consumeToken(b, H2_RIGHT_PAREN)) && r;
        // The trailing EMIT UPDATES or READONLY is optional; its wrapper returns true past the
        // guard.
        r = p && create_linked_table_statement_18(b, l + 1) && r;
        if ( !r && !p )
            m.rollbackTo();
        else
            m.done(H2_CREATE_LINKED_TABLE_STATEMENT);
        r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
        return r || p;
    }

    // Optional temporary prefix; the wrapper ignores whether it matched.
    private static boolean create_linked_table_statement_1(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_linked_table_statement_1") )
            return false;
        create_linked_table_statement_1_0(b, l + 1);
        return true;
    }

    // GLOBAL or LOCAL may come before TEMPORARY, but TEMPORARY itself is required in this group.
    // 'CREATE LOCAL LINKED ...' rewinds LOCAL, so LINKED is then looked for at LOCAL and the
    // statement fails.
    private static boolean create_linked_table_statement_1_0(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_linked_table_statement_1_0") )
            return false;
        boolean r = false;
        Marker m = b.mark();
        r = create_linked_table_statement_1_0_0(b, l + 1);
        r = r && consumeToken(b, H2_TEMPORARY);
        if ( !r )
            m.rollbackTo();
        else
            m.drop();
        return r;
    }

    // Optional GLOBAL or LOCAL.
    private static boolean create_linked_table_statement_1_0_0(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_linked_table_statement_1_0_0") )
            return false;
        global_local(b, l + 1);
        return true;
    }

    // Optional IF NOT EXISTS.
    private static boolean create_linked_table_statement_4(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_linked_table_statement_4") )
            return false;
        if_not_exists(b, l + 1);
        return true;
    }

    // Optional sixth string.
    private static boolean create_linked_table_statement_16(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_linked_table_statement_16") )
            return false;
        create_linked_table_statement_16_0(b, l + 1);
        return true;
    }

    // A comma must be followed by a string. Otherwise the comma is rewound and left for the ')'
    // step, which then reports it.
    private static boolean create_linked_table_statement_16_0(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_linked_table_statement_16_0") )
            return false;
        boolean r = false;
        Marker m = b.mark();
        r = consumeToken(b, H2_COMMA);
        r = r && parseString(b, l + 1);
        if ( !r )
            m.rollbackTo();
        else
            m.drop();
        return r;
    }

    // Optional EMIT UPDATES or READONLY.
    private static boolean create_linked_table_statement_18(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_linked_table_statement_18") )
            return false;
        create_linked_table_statement_18_0(b, l + 1);
        return true;
    }

    // EMIT UPDATES is tried before READONLY.
    private static boolean create_linked_table_statement_18_0(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_linked_table_statement_18_0") )
            return false;
        boolean r = false;
        Marker m = b.mark();
        r = create_linked_table_statement_18_0_0(b, l + 1);
        if ( !r )
            r = consumeToken(b, H2_READONLY);
        if ( !r )
            m.rollbackTo();
        else
            m.drop();
        return r;
    }

    // EMIT and UPDATES must both be present; a bare EMIT rewinds.
    private static boolean create_linked_table_statement_18_0_0(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_linked_table_statement_18_0_0") )
            return false;
        boolean r = false;
        Marker m = b.mark();
        r = consumeTokens(b, 0, H2_EMIT, H2_UPDATES);
        if ( !r )
            m.rollbackTo();
        else
            m.drop();
        return r;
    }

    // CREATE ROLE [ IF NOT EXISTS ] name
    public static boolean create_role_statement(PsiBuilder b, int l)
    {
        // CREATE ROLE [IF NOT EXISTS] name, into H2_CREATE_ROLE_STATEMENT.
        if ( !recursion_guard_(b, l, "create_role_statement") )
            return false;
        if ( !nextTokenIs(b, H2_CREATE) )
            return false;
        boolean r = false, p = false;
        Marker m = b.mark();
        enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
        r = consumeTokens(b, 0, H2_CREATE, H2_ROLE);
        r = r && create_role_statement_2(b, l + 1);
        r = r && parseReference(b, l + 1, SQL_ROLE_REFERENCE);
        // pinned_ is taken from result_ only after the name, and nothing follows it, so the two
        // flags are equal and a missing name rewinds everything.
        p = r;
        if ( !r && !p )
            m.rollbackTo();
        else
            m.done(H2_CREATE_ROLE_STATEMENT);
        r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
        return r || p;
    }

    private static boolean create_role_statement_2(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_role_statement_2") )
            return false;
        if_not_exists(b, l + 1);
        return true;
    }

    // CREATE SCHEMA [ IF NOT EXISTS ] name [ authorization_clause ]
    public static boolean create_schema_statement(PsiBuilder b, int l)
    {
        // CREATE SCHEMA [IF NOT EXISTS] name with an optional AUTHORIZATION clause, into
        // H2_CREATE_SCHEMA_STATEMENT. It is pinned on the schema name.
        if ( !recursion_guard_(b, l, "create_schema_statement") )
            return false;
        if ( !nextTokenIs(b, H2_CREATE) )
            return false;
        boolean r = false, p = false;
        Marker m = b.mark();
        enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
        r = consumeTokens(b, 0, H2_CREATE, H2_SCHEMA);
        r = r && create_schema_statement_2(b, l + 1);
        r = r && parseReference(b, l + 1, SQL_SCHEMA_REFERENCE);
        p = r;
        // The wrapper returns true past the guard, so once the name has matched, result_ stays
        // true whether or not AUTHORIZATION follows.
        r = r && create_schema_statement_4(b, l + 1);
        if ( !r && !p )
            m.rollbackTo();
        else
            m.done(H2_CREATE_SCHEMA_STATEMENT);
        r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
        return r || p;
    }

    // Optional IF NOT EXISTS.
    private static boolean create_schema_statement_2(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_schema_statement_2") )
            return false;
        if_not_exists(b, l + 1);
        return true;
    }

    // Optional AUTHORIZATION user.
    private static boolean create_schema_statement_4(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_schema_statement_4") )
            return false;
        authorization_clause(b, l + 1);
        return true;
    }

    // CREATE SEQUENCE [ IF NOT EXISTS ] name
    // [ START WITH number ] [ increment_by_clause ] [ CACHE number ]
    public static boolean create_sequence_statement(PsiBuilder b, int l)
    {
        // CREATE SEQUENCE [IF NOT EXISTS] name followed by optional START WITH, INCREMENT BY and
        // CACHE parts, in that order. It is pinned on the sequence name.
        if ( !recursion_guard_(b, l, "create_sequence_statement") )
            return false;
        if ( !nextTokenIs(b, H2_CREATE) )
            return false;
        boolean r = false, p = false;
        Marker m = b.mark();
        enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
        r = consumeTokens(b, 0, H2_CREATE, H2_SEQUENCE);
        r = r && create_sequence_statement_2(b, l + 1);
        r = r && parseReference(b, l + 1, SQL_SEQUENCE_REFERENCE);
        p = r;
        // The optional parts are looked for only in this order. 'CREATE SEQUENCE s CACHE 10 START
        // WITH 1' takes CACHE 10 and leaves START WITH 1 for the caller, because START WITH is
        // checked only before INCREMENT BY and CACHE.
        r = r && report_error_(b, create_sequence_statement_4(b, l + 1));
        r = p && report_error_(b, create_sequence_statement_5(b, l + 1)) && r;
        r = p && create_sequence_statement_6(b, l + 1) && r;
        if ( !r && !p )
            m.rollbackTo();
        else
            m.done(H2_CREATE_SEQUENCE_STATEMENT);
        r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
        return r || p;
    }

    // Optional IF NOT EXISTS.
    private static boolean create_sequence_statement_2(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_sequence_statement_2") )
            return false;
        if_not_exists(b, l + 1);
        return true;
    }

    // Optional START WITH number.
    private static boolean create_sequence_statement_4(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_sequence_statement_4") )
            return false;
        create_sequence_statement_4_0(b, l + 1);
        return true;
    }

    // START WITH must be followed by a number; a miss rewinds both keywords.
    private static boolean create_sequence_statement_4_0(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_sequence_statement_4_0") )
            return false;
        boolean r = false;
        Marker m = b.mark();
        r = consumeTokens(b, 0, H2_START, H2_WITH);
        r = r && parseNumber(b, l + 1);
        if ( !r )
            m.rollbackTo();
        else
            m.drop();
        return r;
    }

    // Optional INCREMENT BY clause.
    private static boolean create_sequence_statement_5(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_sequence_statement_5") )
            return false;
        increment_by_clause(b, l + 1);
        return true;
    }

    // Optional CACHE number.
    private static boolean create_sequence_statement_6(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_sequence_statement_6") )
            return false;
        create_sequence_statement_6_0(b, l + 1);
        return true;
    }

    // CACHE followed by a number; otherwise CACHE is rewound.
    private static boolean create_sequence_statement_6_0(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_sequence_statement_6_0") )
            return false;
        boolean r = false;
        Marker m = b.mark();
        r = consumeToken(b, H2_CACHE);
        r = r && parseNumber(b, l + 1);
        if ( !r )
            m.rollbackTo();
        else
            m.drop();
        return r;
    }

  // Dispatcher for all CREATE forms. Each alternative checks CREATE itself and rewinds on a miss,
  // so they are tried in the listed order until one returns true. A pinned alternative returns
  // true even for incomplete input and ends the search.
  public static boolean create_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_statement")) return false;
    if (!nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    result_ = create_aggregate_statement(builder_, level_ + 1);
    if (!result_) result_ = create_alias_statement(builder_, level_ + 1);
    if (!result_) result_ = create_constant_statement(builder_, level_ + 1);
    if (!result_) result_ = create_domain_statement(builder_, level_ + 1);
    if (!result_) result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = create_linked_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_role_statement(builder_, level_ + 1);
    if (!result_) result_ = create_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = create_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_user_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    // Same collapsing as in alter_statement. A node completed at start_ whose type type_extends_
    // relates to H2_CREATE_STATEMENT stands for this rule; otherwise the result is wrapped in an
    // H2_CREATE_STATEMENT node.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && H2GeneratedParser.type_extends_(last_.getTokenType(), H2_CREATE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(H2_CREATE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // AS select_statement
  static boolean create_table_as_select_clause(PsiBuilder builder_, int level_) {
    // AS followed by a select_statement from H2DmlParsing. It is pinned on AS, so an AS with no
    // query keeps its token and reports the missing query. It adds no node of its own.
    if (!recursion_guard_(builder_, level_, "create_table_as_select_clause")) return false;
    if (!nextTokenIs(builder_, H2_AS)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_AS);
    pinned_ = result_; // pin = 1
    result_ = result_ && H2DmlParsing.select_statement(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CREATE (CACHED | MEMORY)? (TEMP | global_local? TEMPORARY)? TABLE if_not_exists? table_reference table_element_list? table_option* create_table_as_select_clause?
  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    // CREATE [CACHED|MEMORY] [TEMP | [GLOBAL|LOCAL] TEMPORARY] TABLE [IF NOT EXISTS] name, then an
    // optional element list, any table options and an optional AS query. It is pinned on the table
    // name.
    if (!recursion_guard_(builder_, level_, "create_table_statement")) return false;
    if (!nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_CREATE);
    // The storage and temporary prefixes must appear in this order. 'CREATE TEMPORARY CACHED
    // TABLE' rewinds at CACHED, because TABLE is expected there.
    result_ = result_ && create_table_statement_1(builder_, level_ + 1);
    result_ = result_ && create_table_statement_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, H2_TABLE);
    result_ = result_ && create_table_statement_4(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 6
    // After the pin, the element list, options and AS query are each attempted. Their wrappers
    // return true past the guard, so a missing element list is allowed, as in 'CREATE TABLE t AS
    // SELECT ...'.
    result_ = result_ && report_error_(builder_, create_table_statement_6(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, create_table_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_table_statement_8(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_CREATE_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (CACHED | MEMORY)?
  private static boolean create_table_statement_1(PsiBuilder builder_, int level_) {
    // Optional CACHED or MEMORY.
    if (!recursion_guard_(builder_, level_, "create_table_statement_1")) return false;
    create_table_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // CACHED | MEMORY
  private static boolean create_table_statement_1_0(PsiBuilder builder_, int level_) {
    // CACHED is tried before MEMORY.
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_CACHED);
    if (!result_) result_ = consumeToken(builder_, H2_MEMORY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (TEMP | global_local? TEMPORARY)?
  private static boolean create_table_statement_2(PsiBuilder builder_, int level_) {
    // Optional temporary marker; the wrapper succeeds either way.
    if (!recursion_guard_(builder_, level_, "create_table_statement_2")) return false;
    create_table_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // TEMP | global_local? TEMPORARY
  private static boolean create_table_statement_2_0(PsiBuilder builder_, int level_) {
    // Either TEMP alone, or an optional GLOBAL or LOCAL followed by TEMPORARY.
    if (!recursion_guard_(builder_, level_, "create_table_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_TEMP);
    if (!result_) result_ = create_table_statement_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // global_local? TEMPORARY
  private static boolean create_table_statement_2_0_1(PsiBuilder builder_, int level_) {
    // TEMPORARY is required after the optional scope word. 'GLOBAL TABLE' rewinds GLOBAL, and the
    // group counts as absent.
    if (!recursion_guard_(builder_, level_, "create_table_statement_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_table_statement_2_0_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, H2_TEMPORARY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // global_local?
  private static boolean create_table_statement_2_0_1_0(PsiBuilder builder_, int level_) {
    // Optional GLOBAL or LOCAL.
    if (!recursion_guard_(builder_, level_, "create_table_statement_2_0_1_0")) return false;
    global_local(builder_, level_ + 1);
    return true;
  }

  // if_not_exists?
  private static boolean create_table_statement_4(PsiBuilder builder_, int level_) {
    // Optional IF NOT EXISTS.
    if (!recursion_guard_(builder_, level_, "create_table_statement_4")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  // table_element_list?
  private static boolean create_table_statement_6(PsiBuilder builder_, int level_) {
    // Optional parenthesised element list.
    if (!recursion_guard_(builder_, level_, "create_table_statement_6")) return false;
    table_element_list(builder_, level_ + 1);
    return true;
  }

  // table_option*
  private static boolean create_table_statement_7(PsiBuilder builder_, int level_) {
    // Zero or more table options. The loop ends at the first token that is not an option, or at an
    // iteration that did not move the offset.
    if (!recursion_guard_(builder_, level_, "create_table_statement_7")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!table_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_table_statement_7");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // create_table_as_select_clause?
  private static boolean create_table_statement_8(PsiBuilder builder_, int level_) {
    // Optional AS query.
    if (!recursion_guard_(builder_, level_, "create_table_statement_8")) return false;
    create_table_as_select_clause(builder_, level_ + 1);
    return true;
  }

  // CREATE TRIGGER if_not_exists? trigger_reference (BEFORE | AFTER | INSTEAD OF) trigger_action (COMMA trigger_action)* ON table_reference (FOR EACH ROW)? (QUEUE number)? NOWAIT? CALL identifier
  public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
    // CREATE TRIGGER [IF NOT EXISTS] name, a timing, one or more actions, ON table, optional FOR
    // EACH ROW, QUEUE number and NOWAIT, then CALL and an identifier. It is pinned on the trigger
    // name, and every later piece is attempted in this order and reported if missing.
    if (!recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
    if (!nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, H2_CREATE, H2_TRIGGER);
    result_ = result_ && create_trigger_statement_2(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE);
    pinned_ = result_; // pin = 4
    result_ = result_ && report_error_(builder_, create_trigger_statement_4(builder_, level_ + 1));
    // At least one trigger_action is required, and more follow through the comma loop. 'INSERT,
    // UPDATE, DELETE' takes INSERT here and the other two in create_trigger_statement_6.
    result_ = pinned_ && report_error_(builder_, trigger_action(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, H2_ON)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_9(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_10(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_11(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, H2_CALL)) && result_;
    result_ = pinned_ && consumeIdentifier(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_CREATE_TRIGGER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // if_not_exists?
  private static boolean create_trigger_statement_2(PsiBuilder builder_, int level_) {
    // Optional IF NOT EXISTS.
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_2")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  // BEFORE | AFTER | INSTEAD OF
  private static boolean create_trigger_statement_4(PsiBuilder builder_, int level_) {
    // BEFORE, AFTER or INSTEAD OF, tried in that order.
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_BEFORE);
    if (!result_) result_ = consumeToken(builder_, H2_AFTER);
    if (!result_) result_ = create_trigger_statement_4_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INSTEAD OF
  private static boolean create_trigger_statement_4_2(PsiBuilder builder_, int level_) {
    // INSTEAD must be followed by OF; otherwise it rewinds.
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_4_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, H2_INSTEAD, H2_OF);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (COMMA trigger_action)*
  private static boolean create_trigger_statement_6(PsiBuilder builder_, int level_) {
    // Loop over ', action' pairs. It ends at the first pair that fails, or at an iteration that
    // did not move the offset.
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_6")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_trigger_statement_6_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_trigger_statement_6");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA trigger_action
  private static boolean create_trigger_statement_6_0(PsiBuilder builder_, int level_) {
    // Unpinned: a comma not followed by an action is rewound and left for the ON step, which
    // reports it.
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_COMMA);
    result_ = result_ && trigger_action(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (FOR EACH ROW)?
  private static boolean create_trigger_statement_9(PsiBuilder builder_, int level_) {
    // Optional FOR EACH ROW.
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_9")) return false;
    create_trigger_statement_9_0(builder_, level_ + 1);
    return true;
  }

  // FOR EACH ROW
  private static boolean create_trigger_statement_9_0(PsiBuilder builder_, int level_) {
    // All three keywords are needed; a partial match rewinds.
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_9_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, H2_FOR, H2_EACH, H2_ROW);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (QUEUE number)?
  private static boolean create_trigger_statement_10(PsiBuilder builder_, int level_) {
    // Optional QUEUE number.
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_10")) return false;
    create_trigger_statement_10_0(builder_, level_ + 1);
    return true;
  }

  // QUEUE number
  private static boolean create_trigger_statement_10_0(PsiBuilder builder_, int level_) {
    // QUEUE followed by a number; otherwise QUEUE is rewound.
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_10_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_QUEUE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOWAIT?
  private static boolean create_trigger_statement_11(PsiBuilder builder_, int level_) {
    // Consumes NOWAIT when present.
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_11")) return false;
    consumeToken(builder_, H2_NOWAIT);
    return true;
  }

  // CREATE USER if_not_exists? user_reference (PASSWORD string | salt_hash_clause), then create_user_statement_5
  public static boolean create_user_statement(PsiBuilder builder_, int level_) {
    // CREATE USER [IF NOT EXISTS] name, a password form and an optional ADMIN flag, into
    // H2_CREATE_USER_STATEMENT. It is pinned on the user name.
    if (!recursion_guard_(builder_, level_, "create_user_statement")) return false;
    if (!nextTokenIs(builder_, H2_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, H2_CREATE, H2_USER);
    result_ = result_ && create_user_statement_2(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    pinned_ = result_; // pin = 4
    // The password part is required and reported when missing. ADMIN is still tried afterwards,
    // because only pinned_ guards it.
    result_ = result_ && report_error_(builder_, create_user_statement_4(builder_, level_ + 1));
    result_ = pinned_ && create_user_statement_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_CREATE_USER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // if_not_exists?
  private static boolean create_user_statement_2(PsiBuilder builder_, int level_) {
    // Optional IF NOT EXISTS.
    if (!recursion_guard_(builder_, level_, "create_user_statement_2")) return false;
    if_not_exists(builder_, level_ + 1);
    return true;
  }

  // PASSWORD string | salt_hash_clause
  private static boolean create_user_statement_4(PsiBuilder builder_, int level_) {
    // PASSWORD string is tried first, then SALT ... HASH ...; a miss on both rewinds.
    if (!recursion_guard_(builder_, level_, "create_user_statement_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_user_statement_4_0(builder_, level_ + 1);
    if (!result_) result_ = salt_hash_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PASSWORD string
  private static boolean create_user_statement_4_0(PsiBuilder builder_, int level_) {
    // PASSWORD must be followed by a string literal.
    if (!recursion_guard_(builder_, level_, "create_user_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_PASSWORD);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // H2_ADMIN?
  private static boolean create_user_statement_5(PsiBuilder builder, int level) {
    // Consumes ADMIN when present; always true past the guard.
    if (!recursion_guard_(builder, level, "create_user_statement_5")) return false;
    consumeToken(builder, H2_ADMIN);
    return true;
  }

  /* ********************************************************** */
  // H2_CREATE or_replace? H2_FORCE? H2_VIEW if_not_exists? table_ref column_alias_list? H2_AS select_statement
  public static boolean create_view_statement(PsiBuilder builder, int level) {
    // CREATE [OR REPLACE] [FORCE] VIEW [IF NOT EXISTS] name [(aliases)] AS query, into
    // H2_CREATE_VIEW_STATEMENT. The view name is a SQL_TABLE_REFERENCE and is the pin point.
    if (!recursion_guard_(builder, level, "create_view_statement")) return false;
    if (!nextTokenIs(builder, H2_CREATE)) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = consumeToken(builder, H2_CREATE);
    // OR REPLACE and FORCE are each optional and only accepted in this order. 'CREATE FORCE OR
    // REPLACE VIEW' rewinds at OR, where VIEW is expected.
    result = result && create_view_statement_1(builder, level + 1);
    result = result && create_view_statement_2(builder, level + 1);
    result = result && consumeToken(builder, H2_VIEW);
    result = result && create_view_statement_4(builder, level + 1);
    result = result && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned = result; // pin = 6
    result = result && report_error_(builder, create_view_statement_6(builder, level + 1));
    // A missing AS is reported, and the select query is still tried.
    result = pinned && report_error_(builder, consumeToken(builder, H2_AS)) && result;
    result = pinned && H2DmlParsing.select_statement(builder, level + 1) && result;
    if (!result && !pinned) marker.rollbackTo();
    else marker.done(H2_CREATE_VIEW_STATEMENT);
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  // or_replace?
  private static boolean create_view_statement_1(PsiBuilder builder, int level) {
    // Optional OR REPLACE.
    if (!recursion_guard_(builder, level, "create_view_statement_1")) return false;
    or_replace(builder, level + 1);
    return true;
  }

  // H2_FORCE?
  private static boolean create_view_statement_2(PsiBuilder builder, int level) {
    // Consumes FORCE when present.
    if (!recursion_guard_(builder, level, "create_view_statement_2")) return false;
    consumeToken(builder, H2_FORCE);
    return true;
  }

  // if_not_exists?
  private static boolean create_view_statement_4(PsiBuilder builder, int level) {
    // Optional IF NOT EXISTS.
    if (!recursion_guard_(builder, level, "create_view_statement_4")) return false;
    if_not_exists(builder, level + 1);
    return true;
  }

  // column_alias_list?
  private static boolean create_view_statement_6(PsiBuilder builder, int level) {
    // Optional alias list. column_alias_list is pinned on '(' so an unfinished list is still
    // consumed.
    if (!recursion_guard_(builder, level, "create_view_statement_6")) return false;
    column_alias_list(builder, level + 1);
    return true;
  }

  /* ********************************************************** */
  // alter_statement
  //                | create_statement
  //                | drop_statement
  //                | analyze_statement
  //                | comment_statement
  //                | truncate_table_statement
  public static boolean ddl_statement(PsiBuilder builder, int level) {
    // Entry for every DDL statement here: the ALTER, CREATE and DROP dispatchers, then ANALYZE,
    // COMMENT ON and TRUNCATE TABLE. The first alternative to return true wins. The '<ddl
    // statement>' label names this rule in error messages when none matches.
    if (!recursion_guard_(builder, level, "ddl_statement")) return false;
    boolean result = false;
    int start = builder.getCurrentOffset();
    PsiBuilder.Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", "<ddl statement>");
    result = alter_statement(builder, level + 1);
    if (!result) result = create_statement(builder, level + 1);
    if (!result) result = drop_statement(builder, level + 1);
    if (!result) result = analyze_statement(builder, level + 1);
    if (!result) result = comment_statement(builder, level + 1);
    if (!result) result = truncate_table_statement(builder, level + 1);
    // If the chosen statement's node starts at start and type_extends_ relates its type to
    // H2_DDL_STATEMENT, it is left as is; otherwise the result gets an H2_DDL_STATEMENT wrapper.
    LighterASTNode last = result ? builder.getLatestDoneMarker() : null;
    if (last != null && last.getStartOffset() == start && H2GeneratedParser.type_extends_(last.getTokenType(), H2_DDL_STATEMENT)) {
      marker.drop();
    }
    else if (result) {
      marker.done(H2_DDL_STATEMENT);
    }
    else {
      marker.rollbackTo();
    }
    // There is no pin, so the error section is closed with pinned false.
    result = exitErrorRecordingSection(builder, level, result, false, "_SECTION_GENERAL_", null);
    return result;
  }

  /* ********************************************************** */
  // H2_DEFAULT simple_expr
  public static boolean default_clause(PsiBuilder builder, int level) {
    // DEFAULT followed by a simple expression, marked H2_DEFAULT_CONSTRAINT_DEFINITION. It is
    // pinned on DEFAULT, so a DEFAULT followed by ',' or ')' still produces the node, reports the
    // missing expression and returns true.
    if (!recursion_guard_(builder, level, "default_clause")) return false;
    if (!nextTokenIs(builder, H2_DEFAULT)) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = consumeToken(builder, H2_DEFAULT);
    pinned = result; // pin = 1
    result = result && parseSimpleExpression(builder, level + 1, 0);
    if (!result && !pinned) marker.rollbackTo();
    else marker.done(H2_DEFAULT_CONSTRAINT_DEFINITION);
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  /* ********************************************************** */
  // H2_DROP H2_AGGREGATE if_exists_clause? function_reference
  public static boolean drop_aggregate_statement(PsiBuilder builder, int level) {
    // DROP AGGREGATE [IF EXISTS] name, into H2_DROP_AGGREGATE_STATEMENT. Like the other DROP
    // rules, it is pinned after its leading keywords, so drop_statement stops at it once they
    // match.
    if (!recursion_guard_(builder, level, "drop_aggregate_statement")) return false;
    if (!nextTokenIs(builder, H2_DROP)) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = consumeTokens(builder, 2, H2_DROP, H2_AGGREGATE);
    pinned = result; // pin = 2
    // IF EXISTS is optional and its wrapper returns true past the guard. The function reference is
    // required; after the pin, a missing name still keeps the node with result_ false.
    result = result && report_error_(builder, drop_aggregate_statement_2(builder, level + 1));
    result = pinned && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE) && result;
    if (!result && !pinned) marker.rollbackTo();
    else marker.done(H2_DROP_AGGREGATE_STATEMENT);
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  // if_exists_clause?
  private static boolean drop_aggregate_statement_2(PsiBuilder builder, int level) {
    // Optional IF EXISTS.
    if (!recursion_guard_(builder, level, "drop_aggregate_statement_2")) return false;
    if_exists_clause(builder, level + 1);
    return true;
  }

  /* ********************************************************** */
  // H2_DROP H2_ALIAS if_exists_clause? synonym_reference
  public static boolean drop_alias_statement(PsiBuilder builder, int level) {
    // DROP ALIAS [IF EXISTS] name. The name is a SQL_SYNONYM_REFERENCE, the same type CREATE ALIAS
    // uses.
    if (!recursion_guard_(builder, level, "drop_alias_statement")) return false;
    if (!nextTokenIs(builder, H2_DROP)) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = consumeTokens(builder, 2, H2_DROP, H2_ALIAS);
    pinned = result; // pin = 2
    result = result && report_error_(builder, drop_alias_statement_2(builder, level + 1));
    result = pinned && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE) && result;
    if (!result && !pinned) marker.rollbackTo();
    else marker.done(H2_DROP_ALIAS_STATEMENT);
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  // if_exists_clause?
  private static boolean drop_alias_statement_2(PsiBuilder builder, int level) {
    // Optional IF EXISTS.
    if (!recursion_guard_(builder, level, "drop_alias_statement_2")) return false;
    if_exists_clause(builder, level + 1);
    return true;
  }

  /* ********************************************************** */
  // H2_DROP H2_ALL H2_OBJECTS (H2_DELETE H2_FILES)?
  public static boolean drop_all_objects_statement(PsiBuilder builder, int level) {
    // DROP ALL OBJECTS with an optional DELETE FILES, into H2_DROP_ALL_OBJECTS_STATEMENT.
    if (!recursion_guard_(builder, level, "drop_all_objects_statement")) return false;
    if (!nextTokenIs(builder, H2_DROP)) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = consumeTokens(builder, 2, H2_DROP, H2_ALL, H2_OBJECTS);
    pinned = result; // pin = 2
    // The DELETE FILES suffix is optional. Once the keywords match, the node is always completed
    // and result_ is true.
    result = result && drop_all_objects_statement_3(builder, level + 1);
    if (!result && !pinned) marker.rollbackTo();
    else marker.done(H2_DROP_ALL_OBJECTS_STATEMENT);
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  // (H2_DELETE H2_FILES)?
  private static boolean drop_all_objects_statement_3(PsiBuilder builder, int level) {
    // Optional DELETE FILES.
    if (!recursion_guard_(builder, level, "drop_all_objects_statement_3")) return false;
    drop_all_objects_statement_3_0(builder, level + 1);
    return true;
  }

  // H2_DELETE H2_FILES
  private static boolean drop_all_objects_statement_3_0(PsiBuilder builder, int level) {
    // DELETE and FILES must both be present; a bare DELETE rewinds.
    if (!recursion_guard_(builder, level, "drop_all_objects_statement_3_0")) return false;
    boolean result = false;
    PsiBuilder.Marker marker = builder.mark();
    result = consumeTokens(builder, 0, H2_DELETE, H2_FILES);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  /* ********************************************************** */
  // H2_DROP H2_CONSTANT if_exists_clause? constant_reference
  public static boolean drop_constant_statement(PsiBuilder builder, int level) {
    // DROP CONSTANT [IF EXISTS] name, using H2ElementTypes.Extra.H2_CONSTANT_REFERENCE, the same
    // type CREATE CONSTANT uses.
    if (!recursion_guard_(builder, level, "drop_constant_statement")) return false;
    if (!nextTokenIs(builder, H2_DROP)) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = consumeTokens(builder, 2, H2_DROP, H2_CONSTANT);
    pinned = result; // pin = 2
    result = result && report_error_(builder, drop_constant_statement_2(builder, level + 1));
    result = pinned && parseReference(builder, level + 1, H2ElementTypes.Extra.H2_CONSTANT_REFERENCE) && result;
    if (!result && !pinned) marker.rollbackTo();
    else marker.done(H2_DROP_CONSTANT_STATEMENT);
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  // if_exists_clause?
  private static boolean drop_constant_statement_2(PsiBuilder builder, int level) {
    // Optional IF EXISTS.
    if (!recursion_guard_(builder, level, "drop_constant_statement_2")) return false;
    if_exists_clause(builder, level + 1);
    return true;
  }

  /* ********************************************************** */
  // H2_DROP H2_DOMAIN if_exists_clause? domain_reference
  public static boolean drop_domain_statement(PsiBuilder builder, int level) {
    // DROP DOMAIN [IF EXISTS] name, into H2_DROP_DOMAIN_STATEMENT; the name is a
    // SQL_DOMAIN_REFERENCE.
    if (!recursion_guard_(builder, level, "drop_domain_statement")) return false;
    if (!nextTokenIs(builder, H2_DROP)) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = consumeTokens(builder, 2, H2_DROP, H2_DOMAIN);
    pinned = result; // pin = 2
    result = result && report_error_(builder, drop_domain_statement_2(builder, level + 1));
    result = pinned && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE) && result;
    if (!result && !pinned) marker.rollbackTo();
    else marker.done(H2_DROP_DOMAIN_STATEMENT);
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  // if_exists_clause?
  private static boolean drop_domain_statement_2(PsiBuilder builder, int level) {
    // Optional IF EXISTS.
    if (!recursion_guard_(builder, level, "drop_domain_statement_2")) return false;
    if_exists_clause(builder, level + 1);
    return true;
  }

  /* ********************************************************** */
  // H2_DROP H2_INDEX if_exists_clause? index_reference
  public static boolean drop_index_statement(PsiBuilder builder, int level) {
    // DROP INDEX [IF EXISTS] name, into H2_DROP_INDEX_STATEMENT; the name is a
    // SQL_INDEX_REFERENCE.
    if (!recursion_guard_(builder, level, "drop_index_statement")) return false;
    if (!nextTokenIs(builder, H2_DROP)) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = consumeTokens(builder, 2, H2_DROP, H2_INDEX);
    pinned = result; // pin = 2
    result = result && report_error_(builder, drop_index_statement_2(builder, level + 1));
    result = pinned && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE) && result;
    if (!result && !pinned) marker.rollbackTo();
    else marker.done(H2_DROP_INDEX_STATEMENT);
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  // if_exists_clause?
  private static boolean drop_index_statement_2(PsiBuilder builder, int level) {
    // Optional IF EXISTS.
    if (!recursion_guard_(builder, level, "drop_index_statement_2")) return false;
    if_exists_clause(builder, level + 1);
    return true;
  }

  /* ********************************************************** */
  // H2_DROP H2_ROLE if_exists_clause? role_reference
  public static boolean drop_role_statement(PsiBuilder builder, int level) {
    // DROP ROLE [IF EXISTS] name, into H2_DROP_ROLE_STATEMENT; the name is a SQL_ROLE_REFERENCE.
    if (!recursion_guard_(builder, level, "drop_role_statement")) return false;
    if (!nextTokenIs(builder, H2_DROP)) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = consumeTokens(builder, 2, H2_DROP, H2_ROLE);
    pinned = result; // pin = 2
    result = result && report_error_(builder, drop_role_statement_2(builder, level + 1));
    result = pinned && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE) && result;
    if (!result && !pinned) marker.rollbackTo();
    else marker.done(H2_DROP_ROLE_STATEMENT);
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  // if_exists_clause?
  private static boolean drop_role_statement_2(PsiBuilder builder, int level) {
    // Optional IF EXISTS.
    if (!recursion_guard_(builder, level, "drop_role_statement_2")) return false;
    if_exists_clause(builder, level + 1);
    return true;
  }

  /* ********************************************************** */
  // H2_DROP H2_SCHEMA if_exists_clause? db_schema_reference
  public static boolean drop_schema_statement(PsiBuilder builder, int level) {
    // DROP SCHEMA [IF EXISTS] name, into H2_DROP_SCHEMA_STATEMENT; the name is a
    // SQL_SCHEMA_REFERENCE.
    if (!recursion_guard_(builder, level, "drop_schema_statement")) return false;
    if (!nextTokenIs(builder, H2_DROP)) return false;
    boolean result = false;
    boolean pinned = false;
    PsiBuilder.Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = consumeTokens(builder, 2, H2_DROP, H2_SCHEMA);
    pinned = result; // pin = 2
    result = result && report_error_(builder, drop_schema_statement_2(builder, level + 1));
    result = pinned && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE) && result;
    if (!result && !pinned) marker.rollbackTo();
    else marker.done(H2_DROP_SCHEMA_STATEMENT);
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  // if_exists_clause?
  private static boolean drop_schema_statement_2(PsiBuilder builder, int level) {
    // Optional IF EXISTS.
    if (!recursion_guard_(builder, level, "drop_schema_statement_2")) return false;
    if_exists_clause(builder, level + 1);
    return true;
  }

  // DROP SEQUENCE [IF EXISTS] name, into H2_DROP_SEQUENCE_STATEMENT. It has the same pinned layout
  // as the other DROP rules, with the builder, level, marker, result and pin flag held in b, l, m,
  // r and p.
  public static boolean drop_sequence_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_sequence_statement")) return false;
    if (!nextTokenIs(b, H2_DROP)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 2, H2_DROP, H2_SEQUENCE);
    p = r; // pin = 2
    r = r && report_error_(b, drop_sequence_statement_2(b, l + 1));
    r = p && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE) && r;
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.done(H2_DROP_SEQUENCE_STATEMENT);
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // Optional IF EXISTS.
  private static boolean drop_sequence_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_sequence_statement_2")) return false;
    if_exists_clause(b, l + 1);
    return true;
  }

  // Dispatcher for the DROP forms, using the same scheme as create_statement. Alternatives are
  // tried in order, each rewinding unless its leading keywords match. c holds the start offset
  // used to decide on wrapping.
  public static boolean drop_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_statement")) return false;
    if (!nextTokenIs(b, H2_DROP)) return false;
    boolean r = false;
    int c = b.getCurrentOffset();
    Marker m = b.mark();
    r = drop_aggregate_statement(b, l + 1);
    if (!r) r = drop_alias_statement(b, l + 1);
    if (!r) r = drop_all_objects_statement(b, l + 1);
    if (!r) r = drop_constant_statement(b, l + 1);
    if (!r) r = drop_domain_statement(b, l + 1);
    if (!r) r = drop_index_statement(b, l + 1);
    if (!r) r = drop_role_statement(b, l + 1);
    if (!r) r = drop_schema_statement(b, l + 1);
    if (!r) r = drop_sequence_statement(b, l + 1);
    if (!r) r = drop_table_statement(b, l + 1);
    if (!r) r = drop_trigger_statement(b, l + 1);
    if (!r) r = drop_user_statement(b, l + 1);
    if (!r) r = drop_view_statement(b, l + 1);
    // If the completed node starts at c and type_extends_ relates its type to H2_DROP_STATEMENT,
    // the wrapper marker is dropped; otherwise it becomes an H2_DROP_STATEMENT node around the
    // result.
    LighterASTNode last = r ? b.getLatestDoneMarker() : null;
    if (last != null && last.getStartOffset() == c && H2GeneratedParser.type_extends_(last.getTokenType(), H2_DROP_STATEMENT)) {
      m.drop();
    }
    else if (r) {
      m.done(H2_DROP_STATEMENT);
    }
    else {
      m.rollbackTo();
    }
    return r;
  }

  // DROP TABLE [IF EXISTS] t [, t2 ...] [CASCADE|RESTRICT], pinned after DROP TABLE. 'DROP TABLE
  // a, b CASCADE' yields one H2_DROP_TABLE_STATEMENT with two table references.
  public static boolean drop_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_table_statement")) return false;
    if (!nextTokenIs(b, H2_DROP)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 2, H2_DROP, H2_TABLE);
    p = r; // pin = 2
    r = r && report_error_(b, drop_table_statement_2(b, l + 1));
    r = p && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && r;
    r = p && report_error_(b, drop_table_statement_4(b, l + 1)) && r;
    r = p && drop_table_statement_5(b, l + 1) && r;
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.done(H2_DROP_TABLE_STATEMENT);
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // Optional IF EXISTS.
  private static boolean drop_table_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_table_statement_2")) return false;
    if_exists_clause(b, l + 1);
    return true;
  }

  // Loop over ', table' pairs. c tracks the offset, and an iteration that succeeds without moving
  // it calls empty_element_parsed_guard_ and ends the loop.
  private static boolean drop_table_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_table_statement_4")) return false;
    int c = b.getCurrentOffset();
    while (drop_table_statement_4_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "drop_table_statement_4");
        break;
      }
      c = next;
    }
    return true;
  }

  // A comma must be followed by a table name; otherwise the comma is rewound and left for the
  // steps after the list.
  private static boolean drop_table_statement_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_table_statement_4_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, H2_COMMA);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // Optional CASCADE or RESTRICT.
  private static boolean drop_table_statement_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_table_statement_5")) return false;
    cascade_restrict(b, l + 1);
    return true;
  }

  // DROP TRIGGER [IF EXISTS] name, into H2_DROP_TRIGGER_STATEMENT; the name is a
  // SQL_TRIGGER_REFERENCE.
  public static boolean drop_trigger_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_trigger_statement")) return false;
    if (!nextTokenIs(b, H2_DROP)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 2, H2_DROP, H2_TRIGGER);
    p = r; // pin = 2
    r = r && report_error_(b, drop_trigger_statement_2(b, l + 1));
    r = p && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE) && r;
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.done(H2_DROP_TRIGGER_STATEMENT);
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // Optional IF EXISTS.
  private static boolean drop_trigger_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_trigger_statement_2")) return false;
    if_exists_clause(b, l + 1);
    return true;
  }

  // DROP USER [IF EXISTS] name, into H2_DROP_USER_STATEMENT; the name is a SQL_USER_REFERENCE.
  public static boolean drop_user_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_user_statement")) return false;
    if (!nextTokenIs(b, H2_DROP)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 2, H2_DROP, H2_USER);
    p = r; // pin = 2
    r = r && report_error_(b, drop_user_statement_2(b, l + 1));
    r = p && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE) && r;
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.done(H2_DROP_USER_STATEMENT);
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // Optional IF EXISTS.
  private static boolean drop_user_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_user_statement_2")) return false;
    if_exists_clause(b, l + 1);
    return true;
  }

  // DROP VIEW [IF EXISTS] name [CASCADE|RESTRICT]. It takes a single view, parsed as a
  // SQL_TABLE_REFERENCE, rather than DROP TABLE's comma list.
  public static boolean drop_view_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_view_statement")) return false;
    if (!nextTokenIs(b, H2_DROP)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 2, H2_DROP, H2_VIEW);
    p = r; // pin = 2
    r = r && report_error_(b, drop_view_statement_2(b, l + 1));
    r = p && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && r;
    r = p && drop_view_statement_4(b, l + 1) && r;
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.done(H2_DROP_VIEW_STATEMENT);
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // Optional IF EXISTS.
  private static boolean drop_view_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_view_statement_2")) return false;
    if_exists_clause(b, l + 1);
    return true;
  }

  // Optional CASCADE or RESTRICT.
  private static boolean drop_view_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_view_statement_4")) return false;
    cascade_restrict(b, l + 1);
    return true;
  }

  // [CONSTRAINT name] FOREIGN KEY (columns) REFERENCES ..., marked H2_FOREIGN_KEY_DEFINITION. It
  // is the last alternative table_constraint tries.
  public static boolean foreign_key_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "foreign_key_definition")) return false;
    // Early exit as in check_constraint_definition, with FOREIGN in place of CHECK and the same
    // '<constraint>' label.
    if (!nextTokenIs(b, H2_CONSTRAINT) && !nextTokenIs(b, H2_FOREIGN)
        && replaceVariants(b, 2, "<constraint>")) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<constraint>");
    r = constraint_name(b, l + 1);
    // Pinned once FOREIGN KEY has been consumed after the optional name, so a broken column list
    // or REFERENCES clause still keeps the node.
    r = r && consumeTokens(b, 1, H2_FOREIGN, H2_KEY);
    p = r; // pin = 2
    // The column list is parsed by H2GeneratedParser.column_list_as_ref_list, and the REFERENCES
    // clause is tried even when the list failed.
    r = r && report_error_(b, H2GeneratedParser.column_list_as_ref_list(b, l + 1));
    r = p && foreign_key_references_clause(b, l + 1) && r;
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.done(H2_FOREIGN_KEY_DEFINITION);
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // REFERENCES table_opt_column_opt_list? [action_rule_option action_rule_option?]
  static boolean foreign_key_references_clause(PsiBuilder b, int l) {
    // REFERENCES, an optional table with columns, then up to two ON DELETE or ON UPDATE actions.
    // It is pinned on REFERENCES and adds no node: the marker is dropped on success and, once
    // pinned, on failure too.
    if (!recursion_guard_(b, l, "foreign_key_references_clause")) return false;
    if (!nextTokenIs(b, H2_REFERENCES)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, H2_REFERENCES);
    p = r; // pin = 1
    r = r && report_error_(b, foreign_key_references_clause_1(b, l + 1));
    // Up to two action rules, each either ON DELETE or ON UPDATE, in either order. So 'ON UPDATE
    // CASCADE ON DELETE SET NULL' is taken whole.
    r = p && foreign_key_references_clause_2(b, l + 1) && r;
    if (!r) {
      if (p) m.drop();else m.rollbackTo();
    } else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // table_opt_column_opt_list?
  private static boolean foreign_key_references_clause_1(PsiBuilder b, int l) {
    // Optional table and column list, parsed by H2GeneratedParser.table_opt_column_opt_list; its
    // result is ignored.
    if (!recursion_guard_(b, l, "foreign_key_references_clause_1")) return false;
    H2GeneratedParser.table_opt_column_opt_list(b, l + 1);
    return true;
  }

  // [action_rule_option action_rule_option?]
  private static boolean foreign_key_references_clause_2(PsiBuilder b, int l) {
    // Optional pair of action rules.
    if (!recursion_guard_(b, l, "foreign_key_references_clause_2")) return false;
    foreign_key_references_clause_2_0(b, l + 1);
    return true;
  }

  // action_rule_option action_rule_option?
  private static boolean foreign_key_references_clause_2_0(PsiBuilder b, int l) {
    // The first action is required for this group, and the second is optional.
    if (!recursion_guard_(b, l, "foreign_key_references_clause_2_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = action_rule_option(b, l + 1);
    r = r && foreign_key_references_clause_2_0_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // action_rule_option?
  private static boolean foreign_key_references_clause_2_0_1(PsiBuilder b, int l) {
    // Optional second action.
    if (!recursion_guard_(b, l, "foreign_key_references_clause_2_0_1")) return false;
    action_rule_option(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // GLOBAL | LOCAL
  static boolean global_local(PsiBuilder b, int l) {
    // GLOBAL or LOCAL with no node of its own; it fails fast when neither is next.
    if (!recursion_guard_(b, l, "global_local")) return false;
    if (!nextTokenIs(b, H2_GLOBAL) && !nextTokenIs(b, H2_LOCAL)) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, H2_GLOBAL);
    if (!r) r = consumeToken(b, H2_LOCAL);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // if_exists_clause := IF EXISTS
  static boolean if_exists_clause(PsiBuilder b, int l) {
    // IF EXISTS with no node of its own, pinned on IF. The marker is dropped rather than rolled
    // back whenever p is true.
    if (!recursion_guard_(b, l, "if_exists_clause")) return false;
    if (!nextTokenIs(b, H2_IF)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, H2_IF, H2_EXISTS);
    p = r; // pin = 1
    if (!r) {
      if (p) m.drop();else m.rollbackTo();
    } else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // if_not_exists := IF NOT EXISTS
  static boolean if_not_exists(PsiBuilder b, int l) {
    // IF NOT EXISTS with no pin. All three keywords must match or the marker rewinds to before IF,
    // so 'IF EXISTS' is left untouched for other rules.
    if (!recursion_guard_(b, l, "if_not_exists")) return false;
    if (!nextTokenIs(b, H2_IF)) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeTokens(b, 0, H2_IF, H2_NOT, H2_EXISTS);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // INCREMENT BY number
  static boolean increment_by_clause(PsiBuilder b, int l) {
    // INCREMENT BY number, pinned after the keywords, so an INCREMENT BY with no number is kept
    // and reported. It adds no node of its own.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "increment_by_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, H2Types.H2_INCREMENT)) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 1, H2Types.H2_INCREMENT, H2Types.H2_BY);
    p = r;
    r = r && SqlGeneratedParserUtil.parseNumber(b, l + 1);
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // "(" number ")"
  static boolean length_definition(PsiBuilder b, int l) {
    // A parenthesised length after a type keyword, pinned on '(' with no node of its own. For
    // '(255' the number matches and ')' fails, yet the rule still returns true with the error
    // reported.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "length_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, H2Types.H2_LEFT_PAREN)) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_LEFT_PAREN);
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.parseNumber(b, l + 1));
    r = p && SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_RIGHT_PAREN) && r;
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // COLUMN SQL_COLUMN_REFERENCE | TABLE SQL_TABLE_REFERENCE | VIEW SQL_TABLE_REFERENCE
  //   | CONSTANT H2_CONSTANT_REFERENCE | CONSTRAINT SQL_CONSTRAINT_REFERENCE
  //   | ALIAS SQL_SYNONYM_REFERENCE | INDEX SQL_INDEX_REFERENCE | ROLE SQL_ROLE_REFERENCE
  //   | SCHEMA SQL_SCHEMA_REFERENCE | SEQUENCE SQL_SEQUENCE_REFERENCE | TRIGGER SQL_TRIGGER_REFERENCE
  //   | USER SQL_USER_REFERENCE | DOMAIN SQL_DOMAIN_REFERENCE
  static boolean object_target(PsiBuilder b, int l) {
    // Target of COMMENT ON: a keyword naming the object kind, followed by a reference of the
    // matching type. There are thirteen keyword-plus-reference alternatives, tried in order. Their
    // keywords all differ, so only the alternative whose keyword is next can match.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "object_target")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = object_target_0(b, l + 1);
    if (!r) r = object_target_1(b, l + 1);
    if (!r) r = object_target_2(b, l + 1);
    if (!r) r = object_target_3(b, l + 1);
    if (!r) r = object_target_4(b, l + 1);
    if (!r) r = object_target_5(b, l + 1);
    if (!r) r = object_target_6(b, l + 1);
    if (!r) r = object_target_7(b, l + 1);
    if (!r) r = object_target_8(b, l + 1);
    if (!r) r = object_target_9(b, l + 1);
    if (!r) r = object_target_10(b, l + 1);
    if (!r) r = object_target_11(b, l + 1);
    if (!r) r = object_target_12(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // COLUMN SQL_COLUMN_REFERENCE
  private static boolean object_target_0(PsiBuilder b, int l) {
    // COLUMN takes a SQL_COLUMN_REFERENCE, unlike the SQL_COLUMN_SHORT_REFERENCE used inside ALTER
    // TABLE.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "object_target_0")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_COLUMN);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // TABLE SQL_TABLE_REFERENCE
  private static boolean object_target_1(PsiBuilder b, int l) {
    // TABLE followed by a table reference.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "object_target_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_TABLE);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // VIEW SQL_TABLE_REFERENCE
  private static boolean object_target_2(PsiBuilder b, int l) {
    // VIEW names are parsed as table references, as they are in ALTER VIEW and DROP VIEW.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "object_target_2")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_VIEW);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // CONSTANT H2_CONSTANT_REFERENCE
  private static boolean object_target_3(PsiBuilder b, int l) {
    // CONSTANT uses H2ElementTypes.Extra.H2_CONSTANT_REFERENCE, as CREATE and DROP CONSTANT do.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "object_target_3")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_CONSTANT);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, H2ElementTypes.Extra.H2_CONSTANT_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // CONSTRAINT SQL_CONSTRAINT_REFERENCE
  private static boolean object_target_4(PsiBuilder b, int l) {
    // CONSTRAINT followed by a constraint reference.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "object_target_4")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_CONSTRAINT);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // ALIAS SQL_SYNONYM_REFERENCE
  private static boolean object_target_5(PsiBuilder b, int l) {
    // ALIAS maps to a synonym reference, consistent with CREATE and DROP ALIAS.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "object_target_5")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_ALIAS);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // INDEX SQL_INDEX_REFERENCE
  private static boolean object_target_6(PsiBuilder b, int l) {
    // INDEX followed by an index reference.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "object_target_6")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_INDEX);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // ROLE SQL_ROLE_REFERENCE
  private static boolean object_target_7(PsiBuilder b, int l) {
    // ROLE followed by a role reference.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "object_target_7")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_ROLE);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // SCHEMA SQL_SCHEMA_REFERENCE
  private static boolean object_target_8(PsiBuilder b, int l) {
    // SCHEMA followed by a schema reference.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "object_target_8")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_SCHEMA);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // SEQUENCE SQL_SEQUENCE_REFERENCE
  private static boolean object_target_9(PsiBuilder b, int l) {
    // SEQUENCE followed by a sequence reference.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "object_target_9")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_SEQUENCE);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // TRIGGER SQL_TRIGGER_REFERENCE
  private static boolean object_target_10(PsiBuilder b, int l) {
    // TRIGGER followed by a trigger reference.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "object_target_10")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_TRIGGER);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // USER SQL_USER_REFERENCE
  private static boolean object_target_11(PsiBuilder b, int l) {
    // USER followed by a user reference.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "object_target_11")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_USER);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // DOMAIN SQL_DOMAIN_REFERENCE
  private static boolean object_target_12(PsiBuilder b, int l) {
    // DOMAIN followed by a domain reference.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "object_target_12")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_DOMAIN);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // OR REPLACE
  static boolean or_replace(PsiBuilder b, int l) {
    // OR REPLACE as a pair; a bare OR rewinds.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "or_replace")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, H2Types.H2_OR)) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, H2Types.H2_OR, H2Types.H2_REPLACE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // PRIMARY KEY [HASH] column_list_as_ref_list
  public static boolean primary_key_definition(PsiBuilder b, int l) {
    // Table-level PRIMARY KEY [HASH] (columns), marked H2_PRIMARY_KEY_DEFINITION. Unlike the
    // CHECK, UNIQUE and FOREIGN KEY rules, it takes no CONSTRAINT name prefix.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "primary_key_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, H2Types.H2_PRIMARY)) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 1, H2Types.H2_PRIMARY, H2Types.H2_KEY);
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b, primary_key_definition_2(b, l + 1));
    // The column list is required and parsed by H2GeneratedParser.column_list_as_ref_list; HASH
    // between KEY and the list is optional.
    r = p && H2GeneratedParser.column_list_as_ref_list(b, l + 1) && r;
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.done(H2Types.H2_PRIMARY_KEY_DEFINITION);
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [HASH]
  private static boolean primary_key_definition_2(PsiBuilder b, int l) {
    // Consumes HASH if present.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "primary_key_definition_2")) return false;
    SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_HASH);
    return true;
  }

  // CASCADE | RESTRICT | NO ACTION | SET (expr | NULL)
  static boolean referential_action(PsiBuilder b, int l) {
    // CASCADE, RESTRICT, NO ACTION, or SET followed by an expression or NULL, tried in that order,
    // with no node of its own.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "referential_action")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_CASCADE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_RESTRICT);
    if (!r) r = referential_action_2(b, l + 1);
    if (!r) r = referential_action_3(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // NO ACTION
  private static boolean referential_action_2(PsiBuilder b, int l) {
    // NO must be followed by ACTION; otherwise it rewinds.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "referential_action_2")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, H2Types.H2_NO, H2Types.H2_ACTION);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // SET (expr | NULL)
  private static boolean referential_action_3(PsiBuilder b, int l) {
    // SET followed by an expression or NULL; a bare SET rewinds.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "referential_action_3")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_SET);
    r = r && referential_action_3_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // expr | NULL
  private static boolean referential_action_3_1(PsiBuilder b, int l) {
    // An expression is tried before the NULL keyword, so parseSimpleExpression decides whether
    // NULL is consumed as an expression or as the keyword. Either way the alternative matches.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "referential_action_3_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.parseSimpleExpression(b, l + 1, 0);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_NULL);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // RENAME TO identifier
  public static boolean rename_to_clause(PsiBuilder b, int l) {
    // RENAME TO identifier, marked H2_RENAME_TO_CLAUSE. It is shared by ALTER INDEX, ALTER SCHEMA,
    // ALTER TABLE, ALTER COLUMN and ALTER USER, and is pinned after the keywords so a missing
    // identifier keeps the node.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "rename_to_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, H2Types.H2_RENAME)) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 1, H2Types.H2_RENAME, H2Types.H2_TO);
    p = r;
    r = r && SqlGeneratedParserUtil.parseIdentifier(b, l + 1);
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.done(H2Types.H2_RENAME_TO_CLAUSE);
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // RESTART WITH number
  static boolean restart_with_clause(PsiBuilder b, int l) {
    // RESTART WITH number with no node of its own, used by ALTER SEQUENCE and ALTER COLUMN. It is
    // pinned after the keywords.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "restart_with_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, H2Types.H2_RESTART)) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 1, H2Types.H2_RESTART, H2Types.H2_WITH);
    p = r;
    r = r && SqlGeneratedParserUtil.parseNumber(b, l + 1);
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

   // Recovery parser that table_element passes to exitErrorRecordingSection. It delegates to
   // H2GeneratedParser.comma_paren_semicolon_recover one level deeper.
   static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return H2GeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };

  // H2_SALT <<parseSimpleExpression>> H2_HASH <<parseSimpleExpression>>
  public static boolean salt_hash_clause(PsiBuilder builder_, int level_) {
    // SALT expression HASH expression, marked H2_SALT_HASH_CLAUSE. It is pinned on SALT, so HASH
    // and the second expression are attempted even after the first expression fails.
    if (!recursion_guard_(builder_, level_, "salt_hash_clause")) return false;
    if (!nextTokenIs(builder_, H2_SALT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_SALT);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseSimpleExpression(builder_, level_+1, 0));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, H2_HASH)) && result_;
    result_ = pinned_ && parseSimpleExpression(builder_, level_+1, 0) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_SALT_HASH_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (H2_LEFT_PAREN <<parseNumber>> scale_and_precision_2 H2_RIGHT_PAREN)
  static boolean scale_and_precision(PsiBuilder builder_, int level_) {
    // Parenthesised precision with an optional ', scale', such as (10, 2) after DECIMAL. It is
    // pinned on '(' and adds no node of its own.
    if (!recursion_guard_(builder_, level_, "scale_and_precision")) return false;
    if (!nextTokenIs(builder_, H2_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, scale_and_precision_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, H2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // scale_and_precision_2_0?
  private static boolean scale_and_precision_2(PsiBuilder builder_, int level_) {
    // Optional scale part.
    if (!recursion_guard_(builder_, level_, "scale_and_precision_2")) return false;
    scale_and_precision_2_0(builder_, level_ + 1);
    return true;
  }

  // (H2_COMMA <<parseNumber>>)
  private static boolean scale_and_precision_2_0(PsiBuilder builder_, int level_) {
    // A comma followed by a number. A comma without a number rewinds and leaves ',' for the ')'
    // step, which reports it.
    if (!recursion_guard_(builder_, level_, "scale_and_precision_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_COMMA);
    result_ = result_ && parseNumber(builder_, level_+1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (H2_SELECTIVITY H2_LEFT_PAREN <<parseNumber>> H2_RIGHT_PAREN)
  static boolean selectivity_clause(PsiBuilder builder_, int level_) {
    // SELECTIVITY (number), pinned on SELECTIVITY; the parentheses and number are each attempted
    // and reported in turn. It is used as a column option and in CREATE DOMAIN.
    if (!recursion_guard_(builder_, level_, "selectivity_clause")) return false;
    if (!nextTokenIs(builder_, H2_SELECTIVITY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_SELECTIVITY);
    pinned_ = result_; // pin = H2_SELECTIVITY
    result_ = result_ && report_error_(builder_, consumeToken(builder_, H2_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, parseNumber(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, H2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // check_constraint_definition
  //                  | unique_constraint_definition
  //                  | primary_key_definition
  //                  | foreign_key_definition
  static boolean table_constraint(PsiBuilder builder_, int level_) {
    // One table-level constraint, tried as CHECK, UNIQUE, PRIMARY KEY, then FOREIGN KEY, with no
    // node of its own. 'CONSTRAINT c FOREIGN KEY ...' parses the name in the CHECK and UNIQUE
    // attempts, rewinds from both, and is then taken by foreign_key_definition.
    if (!recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = foreign_key_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <<enterErrorRecordingSection _SECTION_RECOVER_>> table_constraint
  //                                | column_definition
  //                                <<exitErrorRecordingSection _SECTION_RECOVER_ false comma_paren_semicolon_recover>>
  static boolean table_element(PsiBuilder builder_, int level_) {
    // One entry of a CREATE TABLE element list: a table constraint, or else a column definition.
    // It runs in a recover section, and comma_paren_semicolon_recover_parser_ is passed on exit
    // for recovery.
    if (!recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", null);
    result_ = table_constraint(builder_, level_ + 1);
    // Constraints are tried first, so the CONSTRAINT, CHECK, UNIQUE, PRIMARY KEY and FOREIGN KEY
    // forms are taken before column_definition. column_definition also refuses reserved keywords
    // as names.
    if (!result_) result_ = column_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", comma_paren_semicolon_recover_parser_);
    return result_;
  }

  // (H2_LEFT_PAREN table_element_list_1 H2_RIGHT_PAREN)
  static boolean table_element_list(PsiBuilder builder_, int level_) {
    // '(' elements ')' for CREATE TABLE, pinned on '('. The body is optional, so an empty '()'
    // matches both parentheses and needs no element.
    if (!recursion_guard_(builder_, level_, "table_element_list")) return false;
    if (!nextTokenIs(builder_, H2_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, table_element_list_1(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, H2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // table_element_list_1_0?
  private static boolean table_element_list_1(PsiBuilder builder_, int level_) {
    // Optional body; an empty list is allowed.
    if (!recursion_guard_(builder_, level_, "table_element_list_1")) return false;
    table_element_list_1_0(builder_, level_ + 1);
    return true;
  }

  // table_element table_element_list_1_0_1*
  private static boolean table_element_list_1_0(PsiBuilder builder_, int level_) {
    // A first element, then any ', element' pairs; pinned on the first element.
    if (!recursion_guard_(builder_, level_, "table_element_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = table_element(builder_, level_ + 1);
    pinned_ = result_; // pin = table_element
    result_ = result_ && table_element_list_1_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // table_element_list_1_0_1_0*
  private static boolean table_element_list_1_0_1(PsiBuilder builder_, int level_) {
    // Loop over ', element' pairs. It stops at a failed pair, or at an iteration that did not move
    // the offset.
    if (!recursion_guard_(builder_, level_, "table_element_list_1_0_1")) return false;
    int pos_ = builder_.getCurrentOffset();
    while (true) {
      if (!table_element_list_1_0_1_0(builder_, level_ + 1)) break;
      int next_pos_ = builder_.getCurrentOffset();
      if (pos_ == next_pos_) {
        empty_element_parsed_guard_(builder_, pos_, "table_element_list_1_0_1");
        break;
      }
      pos_ = next_pos_;
    }
    return true;
  }

  // (H2_COMMA table_element)
  private static boolean table_element_list_1_0_1_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma, so a trailing ',' before ')' counts as an iteration and reports the
    // missing element.
    if (!recursion_guard_(builder_, level_, "table_element_list_1_0_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, H2_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && table_element(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

// table_option_0|table_option_1|H2_TRANSACTIONAL
  static boolean table_option(PsiBuilder builder_, int level_) {
    // One table option: ENGINE string, NOT PERSISTENT or TRANSACTIONAL, tried in that order.
    if (!recursion_guard_(builder_, level_, "table_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_option_0(builder_, level_ + 1);
    if (!result_) result_ = table_option_1(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, H2_TRANSACTIONAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // H2_ENGINE <<parseString>>
  private static boolean table_option_0(PsiBuilder builder_, int level_) {
    // ENGINE must be followed by a string literal; otherwise ENGINE is rewound.
    if (!recursion_guard_(builder_, level_, "table_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_ENGINE);
    result_ = result_ && parseString(builder_, level_+1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (H2_NOT H2_PERSISTENT)
  private static boolean table_option_1(PsiBuilder builder_, int level_) {
    // NOT PERSISTENT as a pair; a bare NOT rewinds.
    if (!recursion_guard_(builder_, level_, "table_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, H2_NOT, H2_PERSISTENT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // H2_INSERT | H2_UPDATE | H2_DELETE | H2_SELECT | H2_ROLLBACK
  static boolean trigger_action(PsiBuilder builder_, int level_) {
    // One trigger event keyword: INSERT, UPDATE, DELETE, SELECT or ROLLBACK.
    if (!recursion_guard_(builder_, level_, "trigger_action")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, H2_INSERT);
    if (!result_) result_ = consumeToken(builder_, H2_UPDATE);
    if (!result_) result_ = consumeToken(builder_, H2_DELETE);
    if (!result_) result_ = consumeToken(builder_, H2_SELECT);
    if (!result_) result_ = consumeToken(builder_, H2_ROLLBACK);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // H2_TRUNCATE H2_TABLE <<parseReference SQL_TABLE_REFERENCE>>
  public static boolean truncate_table_statement(PsiBuilder builder_, int level_) {
    // TRUNCATE TABLE name, marked H2_TRUNCATE_TABLE_STATEMENT. It is the last alternative
    // ddl_statement tries.
    if (!recursion_guard_(builder_, level_, "truncate_table_statement")) return false;
    if (!nextTokenIs(builder_, H2_TRUNCATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, H2_TRUNCATE, H2_TABLE);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_+1, SQL_TABLE_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_TRUNCATE_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // H2_INT2 | H2_INTEGER | H2_MEDIUMINT | H2_INT4 | H2_SIGNED | H2_BOOLEAN | H2_BIT | H2_BOOL | H2_TINYINT | H2_SMALLINT | H2_INT8 | H2_YEAR | H2_BIGINT | H2_INT | H2_IDENTITY
  //         | type_element_15 | type_element_16
  //         | H2_FLOAT4 | H2_FLOAT8 | H2_FLOAT | H2_REAL
  //         | H2_DATETIME | H2_TIMESTAMP | H2_TIME | H2_DATE | H2_SMALLDATETIME
  //         | type_element_26
  //         | H2_OTHER
  //         | type_element_28 | type_element_29 | type_element_30 | type_element_31 | type_element_32
  //         | H2_UUID | H2_ARRAY
  public static boolean type_element(PsiBuilder builder_, int level_) {
    // Column data type, marked H2_TYPE_ELEMENT. Single-keyword types are tried first. After them
    // come grouped types that may take a size: the DECIMAL family with (precision, scale), DOUBLE
    // [PRECISION], and the binary, varchar, varchar_ignorecase, char, blob and text families with
    // (length). The '<type>' label names this rule in error messages.
    if (!recursion_guard_(builder_, level_, "type_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type>");
    result_ = consumeToken(builder_, H2_INT2);
    if (!result_) result_ = consumeToken(builder_, H2_INTEGER);
    if (!result_) result_ = consumeToken(builder_, H2_MEDIUMINT);
    if (!result_) result_ = consumeToken(builder_, H2_INT4);
    if (!result_) result_ = consumeToken(builder_, H2_SIGNED);
    if (!result_) result_ = consumeToken(builder_, H2_BOOLEAN);
    if (!result_) result_ = consumeToken(builder_, H2_BIT);
    if (!result_) result_ = consumeToken(builder_, H2_BOOL);
    if (!result_) result_ = consumeToken(builder_, H2_TINYINT);
    if (!result_) result_ = consumeToken(builder_, H2_SMALLINT);
    if (!result_) result_ = consumeToken(builder_, H2_INT8);
    if (!result_) result_ = consumeToken(builder_, H2_YEAR);
    if (!result_) result_ = consumeToken(builder_, H2_BIGINT);
    if (!result_) result_ = consumeToken(builder_, H2_INT);
    // IDENTITY is accepted as a type. In ALTER TABLE ADD, 'c IDENTITY' has the keyword taken by
    // type_element rather than by the later AUTO_INCREMENT or IDENTITY option.
    if (!result_) result_ = consumeToken(builder_, H2_IDENTITY);
    // From here on, the alternatives are helper rules that may consume a size suffix after the
    // keyword.
    if (!result_) result_ = type_element_15(builder_, level_ + 1);
    if (!result_) result_ = type_element_16(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, H2_FLOAT4);
    if (!result_) result_ = consumeToken(builder_, H2_FLOAT8);
    if (!result_) result_ = consumeToken(builder_, H2_FLOAT);
    if (!result_) result_ = consumeToken(builder_, H2_REAL);
    if (!result_) result_ = consumeToken(builder_, H2_DATETIME);
    if (!result_) result_ = consumeToken(builder_, H2_TIMESTAMP);
    if (!result_) result_ = consumeToken(builder_, H2_TIME);
    if (!result_) result_ = consumeToken(builder_, H2_DATE);
    if (!result_) result_ = consumeToken(builder_, H2_SMALLDATETIME);
    if (!result_) result_ = type_element_26(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, H2_OTHER);
    if (!result_) result_ = type_element_28(builder_, level_ + 1);
    if (!result_) result_ = type_element_29(builder_, level_ + 1);
    if (!result_) result_ = type_element_30(builder_, level_ + 1);
    if (!result_) result_ = type_element_31(builder_, level_ + 1);
    if (!result_) result_ = type_element_32(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, H2_UUID);
    if (!result_) result_ = consumeToken(builder_, H2_ARRAY);
    // Every matched type gets its own node; there is no wrapper collapsing here.
    if (result_) {
      marker_.done(H2_TYPE_ELEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // DECIMAL, NUMBER, DEC or NUMERIC with an optional (precision[, scale]). For 'NUMERIC(10, 2)',
  // the keyword sets p, then scale_and_precision takes the parenthesised part.
  private static boolean type_element_15(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_15")) return false;
    boolean r = false, p;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = type_element_15_0(b, l + 1);
    // Pin point: once the type keyword has matched, the rule has matched; scale_and_precision is
    // optional, and an unfinished one reports its error inside it.
    p = r;
    if (r) scale_and_precision(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // decimal | number | dec | numeric
  private static boolean type_element_15_0(PsiBuilder b, int l) {
    // The four keywords are tried in order, and only one is consumed.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_15_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2_DECIMAL);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_NUMBER);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_DEC);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_NUMERIC);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // DOUBLE with an optional PRECISION keyword, pinned on DOUBLE.
  private static boolean type_element_16(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_16")) return false;
    boolean r = false, p;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, H2_DOUBLE);
    p = r;
    r = r && type_element_16_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // precision?
  private static boolean type_element_16_1(PsiBuilder b, int l) {
    // Consumes PRECISION if present.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_16_1")) return false;
    SqlGeneratedParserUtil.consumeToken(b, H2_PRECISION);
    return true;
  }

  // Binary types with an optional (length), pinned on the keyword, so an unfinished length still
  // leaves the type matched.
  private static boolean type_element_26(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_26")) return false;
    boolean r = false, p;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = type_element_26_0(b, l + 1);
    p = r;
    r = r && type_element_26_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // binary | varbinary | longvarbinary | raw | bytea
  private static boolean type_element_26_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_26_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2_BINARY);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_VARBINARY);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_LONGVARBINARY);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_RAW);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_BYTEA);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // length_definition?
  private static boolean type_element_26_1(PsiBuilder b, int l) {
    // Optional length. length_definition is pinned on '(' so an unfinished length is still
    // consumed and reported.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_26_1")) return false;
    length_definition(b, l + 1);
    return true;
  }

  // VARCHAR family with an optional (length), pinned on the keyword.
  private static boolean type_element_28(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_28")) return false;
    boolean r = false, p;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = type_element_28_0(b, l + 1);
    p = r;
    r = r && type_element_28_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // varchar2 | longvarchar | varchar_casesensitive | nvarchar2 | nvarchar | varchar
  private static boolean type_element_28_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_28_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2_VARCHAR2);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_LONGVARCHAR);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_VARCHAR_CASESENSITIVE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_NVARCHAR2);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_NVARCHAR);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_VARCHAR);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // length_definition?
  private static boolean type_element_28_1(PsiBuilder b, int l) {
    // Optional length.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_28_1")) return false;
    length_definition(b, l + 1);
    return true;
  }

  // VARCHAR_IGNORECASE on its own, with an optional (length); it is kept apart from the other
  // varchar keywords.
  private static boolean type_element_29(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_29")) return false;
    boolean r = false, p;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, H2_VARCHAR_IGNORECASE);
    p = r;
    r = r && type_element_29_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // length_definition?
  private static boolean type_element_29_1(PsiBuilder b, int l) {
    // Optional length.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_29_1")) return false;
    length_definition(b, l + 1);
    return true;
  }

  // CHARACTER, CHAR or NCHAR with an optional (length).
  private static boolean type_element_30(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_30")) return false;
    boolean r = false, p;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = type_element_30_0(b, l + 1);
    p = r;
    r = r && type_element_30_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // character | char | nchar
  private static boolean type_element_30_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_30_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2_CHARACTER);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_CHAR);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_NCHAR);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // length_definition?
  private static boolean type_element_30_1(PsiBuilder b, int l) {
    // Optional length.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_30_1")) return false;
    length_definition(b, l + 1);
    return true;
  }

  // BLOB family with an optional (length).
  private static boolean type_element_31(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_31")) return false;
    boolean r = false, p;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = type_element_31_0(b, l + 1);
    p = r;
    r = r && type_element_31_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // blob | tinyblob | mediumblob | longblob | image | oid
  private static boolean type_element_31_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_31_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2_BLOB);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_TINYBLOB);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_MEDIUMBLOB);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_LONGBLOB);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_IMAGE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_OID);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // length_definition?
  private static boolean type_element_31_1(PsiBuilder b, int l) {
    // Optional length.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_31_1")) return false;
    length_definition(b, l + 1);
    return true;
  }

  // CLOB and TEXT family with an optional (length).
  private static boolean type_element_32(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_32")) return false;
    boolean r = false, p;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = type_element_32_0(b, l + 1);
    p = r;
    r = r && type_element_32_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // clob | tinytext | text | mediumtext | longtext | ntext | nclob
  private static boolean type_element_32_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_32_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2_CLOB);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_TINYTEXT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_TEXT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_MEDIUMTEXT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_LONGTEXT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_NTEXT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2_NCLOB);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // length_definition?
  private static boolean type_element_32_1(PsiBuilder b, int l) {
    // Optional length.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_32_1")) return false;
    length_definition(b, l + 1);
    return true;
  }

  // constraint_name UNIQUE column_list_as_ref_list
  public static boolean unique_constraint_definition(PsiBuilder b, int l) {
    // [CONSTRAINT name] UNIQUE (columns), marked H2_UNIQUE_CONSTRAINT_DEFINITION. It is pinned
    // after UNIQUE, so a named constraint of another kind rewinds here and primary_key_definition
    // or foreign_key_definition is tried next.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "unique_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, H2_CONSTRAINT)
        && !SqlGeneratedParserUtil.nextTokenIs(b, H2_UNIQUE)
        && SqlGeneratedParserUtil.replaceVariants(b, 2, "<constraint>")) return false;
    boolean r = false, p;
    Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<constraint>");
    r = constraint_name(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, H2_UNIQUE);
    p = r;
    // The column list comes from H2GeneratedParser.column_list_as_ref_list. After the pin, a
    // missing list still leaves the node in place.
    r = r && H2GeneratedParser.column_list_as_ref_list(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(H2_UNIQUE_CONSTRAINT_DEFINITION);
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }
}
