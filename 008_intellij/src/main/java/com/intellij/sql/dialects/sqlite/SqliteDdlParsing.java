package com.intellij.sql.dialects.sqlite;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlite.SqliteTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Holds only static rule methods and two static fields, so all parse progress lives in the
 * PsiBuilder that callers pass in and the rules can be called from other parsing classes in any
 * order.
 */
public class SqliteDdlParsing {
  /**
   * Logger registered under this class's fully qualified name as its category; nothing in these
   * rules writes to it.
   */
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sqlite.SqliteDdlParsing");

  // alter_table_statement
  public static boolean alter_statement(PsiBuilder builder_, int level_) {
    // A false from recursion_guard_ ends the rule before any marker is opened, so there is nothing
    // to undo; every rule below starts the same way.
    if (!recursion_guard_(builder_, level_, "alter_statement")) return false;
    // A cheap first-token test that rejects input without opening a marker; alter_table_statement
    // repeats it, but this one avoids the marker and error section set up here.
    if (!nextTokenIs(builder_, SQLITE_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The start offset is kept so that, after the child rule finishes, the code can tell whether
    // the newest completed node begins exactly where this rule began.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Entering the general section here pairs with the exit below; the exit call, not the raw
    // match flag, decides what the rule returns.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = alter_table_statement(builder_, level_ + 1);
    // The latest done marker is fetched only on success, because after a failed child it could
    // belong to some earlier, unrelated node.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If the child already produced a node at this same offset whose type extends
    // SQLITE_ALTER_STATEMENT, the wrapper marker is dropped to avoid nesting one alter node
    // directly inside another. Otherwise the match is wrapped in SQLITE_ALTER_STATEMENT. pinned_
    // stays false in this rule, so the middle branch depends on result_ alone.
    if (
      last_ != null &&
      last_.getStartOffset() == start_ &&
      SqliteGeneratedParser.type_extends_(last_.getTokenType(), SQLITE_ALTER_STATEMENT)
    ) marker_.drop();
    else if (result_ || pinned_) marker_.done(SQLITE_ALTER_STATEMENT);
    else marker_.rollbackTo();
    // The section exit receives both flags and its answer replaces result_, so the return value is
    // the section's verdict, combined with pinned_.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SQLITE_ADD [SQLITE_COLUMN] column_definition |
  //                               rename_to_clause
  public static boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction")) return false;
    // When the next token is neither ADD nor RENAME, replaceVariants is given the expected-element
    // text, and a true answer makes the rule give up before any marker exists.
    if (!nextTokenIs(builder_, SQLITE_ADD) && !nextTokenIs(builder_, SQLITE_RENAME) &&
      replaceVariants(builder_, 2, "<alter table instruction>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<alter table instruction>");
    // Ordered choice: the ADD form is tried first, and because it rolls itself back on failure,
    // rename_to_clause then starts from the same token.
    result_ = alter_table_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = rename_to_clause(builder_, level_ + 1);
    // Either alternative is wrapped in one SQLITE_ALTER_TABLE_INSTRUCTION node; with no pin, a
    // failure leaves nothing consumed.
    if (result_) marker_.done(SQLITE_ALTER_TABLE_INSTRUCTION);
    else marker_.rollbackTo();
    // Passes false for the pinned flag, since this choice never commits on its own.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // SQLITE_ADD [SQLITE_COLUMN] column_definition
  private static boolean alter_table_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Example "ADD COLUMN age INTEGER": ADD is consumed, the optional COLUMN is taken if present,
    // then column_definition reads "age INTEGER". "ADD age INTEGER" also matches, because the
    // COLUMN step always succeeds.
    result_ = consumeToken(builder_, SQLITE_ADD);
    result_ = result_ && alter_table_instruction_0_1(builder_, level_ + 1);
    result_ = result_ && column_definition(builder_, level_ + 1);
    // This helper has no error section and no pin, so any miss rewinds to before ADD, leaving the
    // builder as alter_table_instruction found it for the rename alternative.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [SQLITE_COLUMN]
  private static boolean alter_table_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1")) return false;
    // The optional keyword's match result is deliberately ignored; only the recursion guard can
    // make this helper fail.
    consumeToken(builder_, SQLITE_COLUMN);
    return true;
  }

  // SQLITE_ALTER SQLITE_TABLE table_reference alter_table_instruction
  public static boolean alter_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The 2 is the pin count handed to consumeTokens; pinned_ becomes true once both ALTER and
    // TABLE match, and from then on the rule always completes its node.
    result_ = consumeTokens(builder_, 2, SQLITE_ALTER, SQLITE_TABLE);
    pinned_ = result_; // pin = 2
    // report_error_ wraps the table reference so a missing or bad name is recorded while parsing
    // carries on to the instruction.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    // The operand order matters: pinned_ is tested first and result_ last, so
    // alter_table_instruction still runs when the reference failed. For "ALTER TABLE RENAME TO x"
    // the reference fails, yet "RENAME TO x" is still parsed into the same node.
    result_ = pinned_ && alter_table_instruction(builder_, level_ + 1) && result_;
    // Rolling back is possible only when ALTER TABLE itself did not match, because any later
    // failure happens with pinned_ already true.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQLITE_ALTER_TABLE_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule answers true even with errors inside, so alter_statement accepts it instead of
    // treating the input as something else.
    return result_ || pinned_;
  }

  // SQLITE_ASC | SQLITE_DESC
  public static boolean asc_desc_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "asc_desc_clause")) return false;
    if (!nextTokenIs(builder_, SQLITE_ASC) && !nextTokenIs(builder_, SQLITE_DESC) &&
      replaceVariants(builder_, 2, "<asc desc clause>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<asc desc clause>");
    // ASC is tried before DESC; each consumeToken consumes only on an exact token match, so the
    // failed first try costs nothing.
    result_ = consumeToken(builder_, SQLITE_ASC);
    if (!result_) result_ = consumeToken(builder_, SQLITE_DESC);
    // On success a SQLITE_ASC_DESC_CLAUSE node is completed so tree consumers can find the sort
    // direction as its own element.
    if (result_) marker_.done(SQLITE_ASC_DESC_CLAUSE);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // SQLITE_CHECK SQLITE_LEFT_PAREN simple_expression SQLITE_RIGHT_PAREN
  static boolean check_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "check_clause")) return false;
    if (!nextTokenIs(builder_, SQLITE_CHECK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CHECK alone pins the clause; after that, missing parentheses or a missing expression are
    // reported but do not undo the match.
    result_ = consumeToken(builder_, SQLITE_CHECK);
    pinned_ = result_; // pin = 1
    // report_error_ records a missing left paren while the expression parse below still runs.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_LEFT_PAREN));
    // parseSimpleExpression starts at priority 0, the lowest, so a whole expression such as "a > 0
    // AND b < 10" is read inside the parentheses.
    result_ = pinned_ && report_error_(builder_, parseSimpleExpression(builder_, level_+1, 0)) && result_;
    // The right paren is checked last without report_error_; with pinned_ true, a missing one
    // still leaves the rule returning true.
    result_ = pinned_ && consumeToken(builder_, SQLITE_RIGHT_PAREN) && result_;
    // The marker is dropped rather than completed, so CHECK, the parentheses and the expression
    // become direct children of the enclosing constraint definition node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [SQLITE_CONSTRAINT constraint_name_condition constraint_name] check_clause
  public static boolean check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "check_constraint_definition")) return false;
    if (!nextTokenIs(builder_, SQLITE_CHECK) && !nextTokenIs(builder_, SQLITE_CONSTRAINT) &&
      replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    // constraint_name always returns true because its group is optional, so result_ here depends
    // only on the check clause that follows.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && check_clause(builder_, level_ + 1);
    // Pinning after the whole sequence makes pinned_ equal result_, so the rollback test reduces
    // to "did check_clause match". Because check_clause itself succeeds once CHECK is seen, "CHECK
    // (" with nothing after it still yields a completed node.
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQLITE_CHECK_CONSTRAINT_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SQLITE_COLLATE collation_reference
  public static boolean collate_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "collate_clause")) return false;
    if (!nextTokenIs(builder_, SQLITE_COLLATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // COLLATE pins; a missing collation name after it is left to the section exit while the node
    // is still completed.
    result_ = consumeToken(builder_, SQLITE_COLLATE);
    pinned_ = result_; // pin = 1
    // The collation name is parsed as a reference of kind SQL_COLLATION_REFERENCE rather than as a
    // plain identifier.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLLATION_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQLITE_COLLATE_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [SQLITE_CONSTRAINT constraint_name_condition constraint_name] check_clause
  public static boolean column_check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_check_constraint_definition")) return false;
    if (!nextTokenIs(builder_, SQLITE_CHECK) && !nextTokenIs(builder_, SQLITE_CONSTRAINT) &&
      replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    // Same token sequence as the table-level check constraint; it differs only in the node type it
    // completes, which lets the tree tell a check written after a column from one written as a
    // separate table element.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && check_clause(builder_, level_ + 1);
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQLITE_COLUMN_CHECK_CONSTRAINT_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [SQLITE_CONSTRAINT constraint_name_condition constraint_name] collate_clause
  public static boolean column_collate_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_collate_constraint_definition")) return false;
    if (!nextTokenIs(builder_, SQLITE_COLLATE) && !nextTokenIs(builder_, SQLITE_CONSTRAINT) &&
      replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    // Optional name first; then collate_clause, which completes its own SQLITE_COLLATE_CLAUSE node
    // nested inside this constraint node.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && collate_clause(builder_, level_ + 1);
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQLITE_COLUMN_COLLATE_CONSTRAINT_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_not_null_constraint_definition | column_check_constraint_definition |
  //                              column_unique_constraint_definition | column_primary_key_definition |
  //                              column_foreign_key_definition | column_default_constraint_definition |
  //                              column_collate_constraint_definition
  static boolean column_constraint(PsiBuilder builder_, int level_) {
    // There is no first-token pre-check here, because each alternative performs its own and an
    // optional CONSTRAINT name can start any of them.
    if (!recursion_guard_(builder_, level_, "column_constraint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Ordered choice where each failed alternative rolls back fully. For "CONSTRAINT c DEFAULT 0",
    // the NOT NULL, CHECK, UNIQUE, PRIMARY KEY and FOREIGN KEY forms each consume "CONSTRAINT c"
    // and then fail and rewind, until the default form matches.
    result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = column_foreign_key_definition(builder_, level_ + 1);
    if (!result_) result_ = column_default_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_collate_constraint_definition(builder_, level_ + 1);
    // Rolling back on a miss guarantees that no token is consumed, so the repetition loop in
    // column_definition_2 sees no progress and stops.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [SQLITE_CONSTRAINT constraint_name_condition constraint_name] default_clause
  public static boolean column_default_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_default_constraint_definition")) return false;
    if (!nextTokenIs(builder_, SQLITE_CONSTRAINT) && !nextTokenIs(builder_, SQLITE_DEFAULT) &&
      replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    // Example "CONSTRAINT d DEFAULT 0": the name part reads "CONSTRAINT d", then default_clause
    // reads "DEFAULT 0".
    result_ = constraint_name(builder_, level_ + 1);
    // default_clause completes its own SQLITE_DEFAULT_CONSTRAINT_DEFINITION node, so the tree has
    // that node inside this SQLITE_COLUMN_DEFAULT_CONSTRAINT_DEFINITION node.
    result_ = result_ && default_clause(builder_, level_ + 1);
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQLITE_COLUMN_DEFAULT_CONSTRAINT_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // identifier [<type>] column_constraint*
  public static boolean column_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Unlike most rules here, this one has no first-token check, so anything parseIdentifier
    // accepts can start a column definition.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column definition>");
    // The column name alone pins the rule: "name" with no type or constraints is already a
    // complete column definition.
    result_ = parseIdentifier(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // column_definition_1 always returns true, so report_error_ here never sees a failure; the
    // type is fully optional.
    result_ = result_ && report_error_(builder_, column_definition_1(builder_, level_ + 1));
    // Constraints are parsed whenever pinned_ holds. Example "id INTEGER PRIMARY KEY
    // AUTOINCREMENT": type_element reads INTEGER and stops at PRIMARY, then the loop matches one
    // primary key constraint covering the rest.
    result_ = pinned_ && column_definition_2(builder_, level_ + 1) && result_;
    // Only a failed name leads to rollback, because every later step runs with pinned_ true.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQLITE_COLUMN_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [<type>]
  private static boolean column_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition_1")) return false;
    // type_element always completes a SQLITE_TYPE_ELEMENT node, even when no type name follows, so
    // every column definition holds a type element, possibly empty.
    type_element(builder_, level_ + 1);
    return true;
  }

  // column_constraint*
  private static boolean column_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition_2")) return false;
    // The offset before each pass is kept so the loop can detect an iteration that matched without
    // consuming input.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Zero or more constraints; the first non-matching token ends the loop, and because
      // column_constraint rolls back on a miss, that token is left for the caller.
      if (!column_constraint(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A match that did not move the offset would loop forever, so empty_element_parsed_guard_ is
      // called with the rule name and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "column_definition_2");
        break;
      }
      offset_ = next_offset_;
    }
    // Always true: zero constraints is valid, and stopping early never fails the column
    // definition.
    return true;
  }

  // [SQLITE_CONSTRAINT constraint_name_condition constraint_name] SQLITE_FOREIGN SQLITE_KEY
  //                                 foreign_key_references_clause
  public static boolean column_foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_foreign_key_definition")) return false;
    if (!nextTokenIs(builder_, SQLITE_CONSTRAINT) && !nextTokenIs(builder_, SQLITE_FOREIGN) &&
      replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    // The optional name comes first; unlike foreign_key_definition, this column-level form has no
    // column list between FOREIGN KEY and REFERENCES.
    result_ = constraint_name(builder_, level_ + 1);
    // consumeTokens receives pin count 1, and pinned_ is set after FOREIGN KEY, so a column that
    // reaches FOREIGN KEY keeps its node even if the REFERENCES part is missing.
    result_ = result_ && consumeTokens(builder_, 1, SQLITE_FOREIGN, SQLITE_KEY);
    pinned_ = result_;
    // The references clause drops its own marker, so its table, column list and options become
    // children of this SQLITE_COLUMN_FOREIGN_KEY_DEFINITION node.
    result_ = result_ && foreign_key_references_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQLITE_COLUMN_FOREIGN_KEY_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [SQLITE_CONSTRAINT constraint_name_condition constraint_name] SQLITE_NOT SQLITE_NULL conflict_clause?
  public static boolean column_not_null_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    if (!nextTokenIs(builder_, SQLITE_CONSTRAINT) && !nextTokenIs(builder_, SQLITE_NOT) &&
      replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    // Example "NOT NULL ON CONFLICT IGNORE": the name part matches nothing and returns true, NOT
    // NULL is consumed, and the optional conflict clause reads the rest.
    result_ = constraint_name(builder_, level_ + 1);
    // Both NOT and NULL must follow the optional name; a NOT followed by another token makes
    // result_ false and rolls back, since pinned_ is set only after this line.
    result_ = result_ && consumeTokens(builder_, 1, SQLITE_NOT, SQLITE_NULL);
    pinned_ = result_;
    // The optional wrapper returns true unless the recursion guard trips, so once NOT NULL matched
    // the node is completed.
    result_ = result_ && column_not_null_constraint_definition_3(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQLITE_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // conflict_clause?
  private static boolean column_not_null_constraint_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_not_null_constraint_definition_3")) return false;
    // Ignores the optional clause's result; the clause itself rolls back or pins as its own rule
    // decides.
    conflict_clause(builder_, level_ + 1);
    return true;
  }

  // [SQLITE_CONSTRAINT constraint_name_condition constraint_name] SQLITE_PRIMARY SQLITE_KEY
  //                                 asc_desc_clause? conflict_clause? SQLITE_AUTOINCREMENT?
  public static boolean column_primary_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition")) return false;
    if (!nextTokenIs(builder_, SQLITE_CONSTRAINT) && !nextTokenIs(builder_, SQLITE_PRIMARY) &&
      replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    // PRIMARY KEY pins; the three optional tails follow in fixed order: direction, conflict
    // clause, then AUTOINCREMENT.
    result_ = result_ && consumeTokens(builder_, 1, SQLITE_PRIMARY, SQLITE_KEY);
    pinned_ = result_;
    // All three helpers return true unless the recursion guard trips, so report_error_ records
    // nothing in normal input; the chain mainly keeps the fixed order.
    result_ = result_ && report_error_(builder_, column_primary_key_definition_3(builder_, level_ + 1));
    // Written as pinned_ && call && result_ so the conflict clause is still attempted even if the
    // previous step had failed.
    result_ = pinned_ && report_error_(builder_, column_primary_key_definition_4(builder_, level_ + 1)) && result_;
    // Example "PRIMARY KEY DESC ON CONFLICT ABORT AUTOINCREMENT" takes every tail; "PRIMARY KEY
    // AUTOINCREMENT" skips the first two.
    result_ = pinned_ && column_primary_key_definition_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQLITE_COLUMN_PRIMARY_KEY_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // asc_desc_clause?
  private static boolean column_primary_key_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition_3")) return false;
    // Optional direction; asc_desc_clause completes its own node when present, nested in the
    // primary key node.
    asc_desc_clause(builder_, level_ + 1);
    return true;
  }

  // conflict_clause?
  private static boolean column_primary_key_definition_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition_4")) return false;
    conflict_clause(builder_, level_ + 1);
    return true;
  }

  // SQLITE_AUTOINCREMENT?
  private static boolean column_primary_key_definition_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition_5")) return false;
    // AUTOINCREMENT is consumed as a bare token with no node of its own, so consumers find it
    // among the primary key node's children.
    consumeToken(builder_, SQLITE_AUTOINCREMENT);
    return true;
  }

  // [SQLITE_CONSTRAINT constraint_name_condition constraint_name] SQLITE_UNIQUE conflict_clause?
  public static boolean column_unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_unique_constraint_definition")) return false;
    if (!nextTokenIs(builder_, SQLITE_CONSTRAINT) && !nextTokenIs(builder_, SQLITE_UNIQUE) &&
      replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    // Column-level UNIQUE takes no column list, unlike unique_constraint_definition, because it
    // applies to the column it follows.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQLITE_UNIQUE);
    pinned_ = result_;
    // Example "UNIQUE ON CONFLICT REPLACE": UNIQUE pins and the optional clause reads the rest; a
    // plain "UNIQUE" is equally complete.
    result_ = result_ && column_unique_constraint_definition_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQLITE_COLUMN_UNIQUE_CONSTRAINT_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // conflict_clause?
  private static boolean column_unique_constraint_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_unique_constraint_definition_2")) return false;
    // Optional conflict resolution; only the recursion guard can make this helper fail.
    conflict_clause(builder_, level_ + 1);
    return true;
  }

  // SQLITE_ON SQLITE_CONFLICT (SQLITE_ROLLBACK | SQLITE_ABORT | SQLITE_FAIL | SQLITE_IGNORE | SQLITE_REPLACE)
  public static boolean conflict_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "conflict_clause")) return false;
    // Requires ON as the first token; an ON that starts some other construct then fails further
    // in, as decided by consumeTokens below.
    if (!nextTokenIs(builder_, SQLITE_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The pin count 1 passed to consumeTokens matches the "pin = 1" mark, so pinned_ follows
    // consumeTokens' result once ON has matched.
    result_ = consumeTokens(builder_, 1, SQLITE_ON, SQLITE_CONFLICT);
    pinned_ = result_; // pin = 1
    // Exactly one of the five resolution keywords must follow; "ON CONFLICT REPLACE" completes the
    // node, while "ON CONFLICT" alone leaves result_ false under a pin.
    result_ = result_ && conflict_clause_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQLITE_CONFLICT_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SQLITE_ROLLBACK | SQLITE_ABORT | SQLITE_FAIL | SQLITE_IGNORE | SQLITE_REPLACE
  private static boolean conflict_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "conflict_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Ordered single-token choice; since each try consumes only on an exact match, the order does
    // not change which input is accepted.
    result_ = consumeToken(builder_, SQLITE_ROLLBACK);
    if (!result_) result_ = consumeToken(builder_, SQLITE_ABORT);
    if (!result_) result_ = consumeToken(builder_, SQLITE_FAIL);
    if (!result_) result_ = consumeToken(builder_, SQLITE_IGNORE);
    if (!result_) result_ = consumeToken(builder_, SQLITE_REPLACE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [SQLITE_NOT] SQLITE_DEFERRABLE constraint_check_time?
  public static boolean constraint_characteristic_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_characteristic_clause")) return false;
    if (!nextTokenIs(builder_, SQLITE_DEFERRABLE) && !nextTokenIs(builder_, SQLITE_NOT) &&
      replaceVariants(builder_, 2, "<constraint characteristic clause>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint characteristic clause>");
    // Example "NOT DEFERRABLE INITIALLY DEFERRED": the optional NOT is consumed, DEFERRABLE pins,
    // then the check-time part reads the rest.
    result_ = constraint_characteristic_clause_0(builder_, level_ + 1);
    // A NOT that is not followed by DEFERRABLE leaves result_ false with pinned_ false, so the
    // marker rolls back and the NOT stays available to other rules.
    result_ = result_ && consumeToken(builder_, SQLITE_DEFERRABLE);
    pinned_ = result_; // pin = 2
    // The optional check time never fails the clause, so a pinned clause always completes
    // SQLITE_CONSTRAINT_CHARACTERISTIC_CLAUSE.
    result_ = result_ && constraint_characteristic_clause_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQLITE_CONSTRAINT_CHARACTERISTIC_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [SQLITE_NOT]
  private static boolean constraint_characteristic_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_characteristic_clause_0")) return false;
    // Optional leading NOT whose result is ignored; the rollback of the whole clause is what
    // undoes it when DEFERRABLE is absent.
    consumeToken(builder_, SQLITE_NOT);
    return true;
  }

  // constraint_check_time?
  private static boolean constraint_characteristic_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_characteristic_clause_2")) return false;
    // Optional check time; it creates no node, so INITIALLY and its mode stay as tokens inside the
    // characteristic clause node.
    constraint_check_time(builder_, level_ + 1);
    return true;
  }

  // SQLITE_INITIALLY (SQLITE_DEFERRED | SQLITE_IMMEDIATE)
  static boolean constraint_check_time(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_check_time")) return false;
    if (!nextTokenIs(builder_, SQLITE_INITIALLY)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // INITIALLY does not pin: "INITIALLY" followed by anything other than DEFERRED or IMMEDIATE is
    // rewound completely.
    result_ = consumeToken(builder_, SQLITE_INITIALLY);
    result_ = result_ && constraint_check_time_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SQLITE_DEFERRED | SQLITE_IMMEDIATE
  private static boolean constraint_check_time_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_check_time_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DEFERRED and IMMEDIATE are both single tokens, so trying DEFERRED first does not shadow
    // IMMEDIATE.
    result_ = consumeToken(builder_, SQLITE_DEFERRED);
    if (!result_) result_ = consumeToken(builder_, SQLITE_IMMEDIATE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [SQLITE_CONSTRAINT constraint_name_condition constraint_name]
  static boolean constraint_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name")) return false;
    // Wraps the name group as optional, making this a neutral prefix that always succeeds; every
    // constraint rule can therefore call it first and base its decision on the keyword that
    // follows.
    constraint_name_0(builder_, level_ + 1);
    return true;
  }

  // SQLITE_CONSTRAINT constraint_name_condition constraint_name
  private static boolean constraint_name_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CONSTRAINT pins the name group, so once it is consumed, later trouble never rewinds it.
    result_ = consumeToken(builder_, SQLITE_CONSTRAINT);
    pinned_ = result_; // pin = 1
    // Rejects a constraint keyword in the name slot. For "CONSTRAINT PRIMARY KEY" the check fails,
    // the pinned group still returns true, and the caller goes on to read PRIMARY KEY.
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    // Example "CONSTRAINT pk PRIMARY KEY": the check passes at pk and pk is read as a reference of
    // kind SQL_CONSTRAINT_REFERENCE.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    // The group's marker is dropped, so the CONSTRAINT keyword and the name reference become
    // children of whatever constraint node the caller completes.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // !(SQLITE_CHECK | SQLITE_COLLATE | SQLITE_DEFAULT | SQLITE_FOREIGN | SQLITE_NOT | SQLITE_PRIMARY | SQLITE_UNIQUE)
  static boolean constraint_name_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The _SECTION_NOT_ section marks this as a negative lookahead whose outcome is inverted
    // below.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negation: the condition holds when the next token is none of the listed constraint keywords.
    result_ = !constraint_name_condition_0(builder_, level_ + 1);
    // The marker is always rolled back, matched or not, so the lookahead never consumes input.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // SQLITE_CHECK | SQLITE_COLLATE | SQLITE_DEFAULT | SQLITE_FOREIGN | SQLITE_NOT | SQLITE_PRIMARY | SQLITE_UNIQUE
  private static boolean constraint_name_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // consumeTokenFast is used for each keyword; any consumption is undone by the caller's
    // unconditional rollback.
    result_ = consumeTokenFast(builder_, SQLITE_CHECK);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_COLLATE);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_DEFAULT);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_FOREIGN);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_NOT);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_PRIMARY);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_UNIQUE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SQLITE_CREATE [SQLITE_UNIQUE] SQLITE_INDEX [if_not_exists_clause] table_index_reference SQLITE_ON table_index_column_list
  public static boolean create_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Before the pin, every step can still fail cleanly, which is what lets create_statement fall
    // through to the table, trigger, view and virtual forms when INDEX is not the next keyword.
    result_ = consumeToken(builder_, SQLITE_CREATE);
    result_ = result_ && create_index_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQLITE_INDEX);
    result_ = result_ && create_index_statement_3(builder_, level_ + 1);
    // Pin at the fifth element, the index name. Example "CREATE UNIQUE INDEX IF NOT EXISTS idx ON
    // t (a)": once idx is read, the statement commits even if ON or the column list is missing.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    pinned_ = result_; // pin = 5
    // A missing ON is reported while parsing continues into the column list.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_ON));
    // The table and its indexed columns come from SqliteGeneratedParser.table_index_column_list,
    // attempted whenever pinned_ holds.
    result_ = pinned_ && SqliteGeneratedParser.table_index_column_list(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQLITE_CREATE_INDEX_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [SQLITE_UNIQUE]
  private static boolean create_index_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_1")) return false;
    // Optional UNIQUE; its presence is kept only as a token inside the index statement node.
    consumeToken(builder_, SQLITE_UNIQUE);
    return true;
  }

  // [if_not_exists_clause]
  private static boolean create_index_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_3")) return false;
    // Optional IF NOT EXISTS; when present it produces its own SQLITE_IF_NOT_EXISTS_CLAUSE node
    // inside the statement.
    if_not_exists_clause(builder_, level_ + 1);
    return true;
  }

  // create_index_statement | create_table_statement | create_trigger_statement | create_view_statement |
  //                         create_virtual_table_statement
  public static boolean create_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_statement")) return false;
    // All five alternatives begin with CREATE, so checking it once here skips the whole choice for
    // any other token.
    if (!nextTokenIs(builder_, SQLITE_CREATE)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // The order matters because each alternative pins only after its distinguishing keyword and a
    // name. For "CREATE TEMP VIEW v AS SELECT 1", the index, table and trigger forms each fail
    // before pinning and rewind, then create_view_statement matches.
    result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    if (!result_) result_ = create_virtual_table_statement(builder_, level_ + 1);
    // The same collapse check as in alter_statement: if the winning alternative's node starts here
    // and its type extends SQLITE_CREATE_STATEMENT, no extra wrapper node is made.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (
      last_ != null &&
      last_.getStartOffset() == start_ &&
      SqliteGeneratedParser.type_extends_(last_.getTokenType(), SQLITE_CREATE_STATEMENT)
    ) marker_.drop();
    else if (result_) marker_.done(SQLITE_CREATE_STATEMENT);
    else marker_.rollbackTo();
    // This rule has no error section and no pin, so it simply returns whether some alternative
    // matched.
    return result_;
  }

  // SQLITE_AS query_expression
  static boolean create_table_as_subquery(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_as_subquery")) return false;
    if (!nextTokenIs(builder_, SQLITE_AS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // AS followed by a query, with no pin, no node and no error section: a failed query rewinds to
    // before AS so table_element_list can be tried.
    result_ = consumeToken(builder_, SQLITE_AS);
    // The query itself comes from SqliteDmlParsing.query_expression, so a table built from a
    // SELECT shares its query tree shape with DML.
    result_ = result_ && SqliteDmlParsing.query_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (SQLITE_CREATE SQLITE_TABLE | SQLITE_CREATE temporary_clause SQLITE_TABLE) [if_not_exists_clause] table_reference
  //             (create_table_as_subquery | table_element_list)
  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // start_ supports the same collapse check used in create_statement, here against
    // SQLITE_CREATE_TABLE_STATEMENT.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Reads either CREATE TABLE or CREATE TEMP[ORARY] TABLE; CREATE VIRTUAL TABLE fails here and
    // rewinds, leaving it for create_virtual_table_statement.
    result_ = create_table_statement_0(builder_, level_ + 1);
    result_ = result_ && create_table_statement_1(builder_, level_ + 1);
    // Pin at the third element, the table name, so "CREATE TABLE t" commits even before its body
    // is seen.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 3
    // The body is either an AS query or a parenthesized element list; a missing body leaves
    // result_ false under a pin.
    result_ = result_ && create_table_statement_3(builder_, level_ + 1);
    // The done-marker lookup runs only on full success; a pinned failure always gets its own
    // SQLITE_CREATE_TABLE_STATEMENT node.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (
      last_ != null &&
      last_.getStartOffset() == start_ &&
      SqliteGeneratedParser.type_extends_(last_.getTokenType(), SQLITE_CREATE_TABLE_STATEMENT)
    ) marker_.drop();
    else if (result_ || pinned_) marker_.done(SQLITE_CREATE_TABLE_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SQLITE_CREATE SQLITE_TABLE | SQLITE_CREATE temporary_clause SQLITE_TABLE
  private static boolean create_table_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The plain form is tried first. For "CREATE TEMP TABLE t", it fails at TEMP and rewinds to
    // before CREATE, and the second alternative re-reads CREATE followed by the temporary keyword.
    result_ = create_table_statement_0_0(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SQLITE_CREATE SQLITE_TABLE
  private static boolean create_table_statement_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin count 0 means the two tokens either both match or the helper fails and rolls back.
    result_ = consumeTokens(builder_, 0, SQLITE_CREATE, SQLITE_TABLE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SQLITE_CREATE temporary_clause SQLITE_TABLE
  private static boolean create_table_statement_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQLITE_CREATE);
    // Here the temporary keyword is mandatory, unlike in the trigger and view rules, where it is
    // wrapped as optional.
    result_ = result_ && temporary_clause(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQLITE_TABLE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [if_not_exists_clause]
  private static boolean create_table_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1")) return false;
    // Optional IF NOT EXISTS between TABLE and the name; it is skipped silently when IF is not the
    // next token.
    if_not_exists_clause(builder_, level_ + 1);
    return true;
  }

  // (create_table_as_subquery | table_element_list)
  private static boolean create_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // "CREATE TABLE t AS SELECT * FROM s" takes the first branch; "CREATE TABLE t (a, b)" fails at
    // AS without consuming and takes the element list.
    result_ = create_table_as_subquery(builder_, level_ + 1);
    if (!result_) result_ = table_element_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SQLITE_CREATE [temporary_clause] SQLITE_TRIGGER [if_not_exists_clause] trigger_reference
  //                             [SQLITE_BEFORE | SQLITE_AFTER | SQLITE_INSTEAD SQLITE_OF]
  //                             (SQLITE_INSERT | SQLITE_DELETE | SQLITE_UPDATE [SQLITE_OF column_list]) trigger_on_clause
  //                             [SQLITE_FOR SQLITE_EACH SQLITE_ROW] triggered_when_clause? trigger_body
  public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Example "CREATE TEMP TRIGGER IF NOT EXISTS tr AFTER UPDATE OF a ON t FOR EACH ROW WHEN new.a
    // > 0 BEGIN DELETE FROM log; END" passes through every step below in order.
    result_ = consumeToken(builder_, SQLITE_CREATE);
    result_ = result_ && create_trigger_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQLITE_TRIGGER);
    result_ = result_ && create_trigger_statement_3(builder_, level_ + 1);
    // Pin at the fifth element, the trigger name, read as a reference of kind
    // SQL_TRIGGER_REFERENCE.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE);
    pinned_ = result_; // pin = 5
    // The timing keyword is optional, so this step never reports an error in normal input.
    result_ = result_ && report_error_(builder_, create_trigger_statement_5(builder_, level_ + 1));
    // The event is required; a missing INSERT, DELETE or UPDATE is reported, but the ON clause and
    // the body are still parsed.
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_6(builder_, level_ + 1)) && result_;
    // The ON clause names the table; it drops its marker, so its reference sits directly in the
    // trigger node.
    result_ = pinned_ && report_error_(builder_, trigger_on_clause(builder_, level_ + 1)) && result_;
    // Each remaining step uses pinned_ && call && result_ so that an earlier failure does not skip
    // it.
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_9(builder_, level_ + 1)) && result_;
    // The body is parsed last, without report_error_; the completed node and the true return both
    // rely on pinned_ whatever happens here.
    result_ = pinned_ && trigger_body(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQLITE_CREATE_TRIGGER_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [temporary_clause]
  private static boolean create_trigger_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_1")) return false;
    // Optional TEMP or TEMPORARY before TRIGGER; temporary_clause itself fails without consuming
    // when neither is present.
    temporary_clause(builder_, level_ + 1);
    return true;
  }

  // [if_not_exists_clause]
  private static boolean create_trigger_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_3")) return false;
    if_not_exists_clause(builder_, level_ + 1);
    return true;
  }

  // [SQLITE_BEFORE | SQLITE_AFTER | SQLITE_INSTEAD SQLITE_OF]
  private static boolean create_trigger_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_5")) return false;
    // Optional timing; its absence is valid SQLite trigger syntax, so the result is ignored.
    create_trigger_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // SQLITE_BEFORE | SQLITE_AFTER | SQLITE_INSTEAD SQLITE_OF
  private static boolean create_trigger_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // BEFORE and AFTER are single tokens; INSTEAD needs OF after it, handled by the helper tried
    // third.
    result_ = consumeToken(builder_, SQLITE_BEFORE);
    if (!result_) result_ = consumeToken(builder_, SQLITE_AFTER);
    if (!result_) result_ = create_trigger_statement_5_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SQLITE_INSTEAD SQLITE_OF
  private static boolean create_trigger_statement_5_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_5_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin count 0: "INSTEAD" without "OF" fails and rewinds, leaving the timing absent.
    result_ = consumeTokens(builder_, 0, SQLITE_INSTEAD, SQLITE_OF);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SQLITE_INSERT | SQLITE_DELETE | SQLITE_UPDATE [SQLITE_OF column_list]
  private static boolean create_trigger_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Exactly one event keyword; only UPDATE may carry a column list.
    result_ = consumeToken(builder_, SQLITE_INSERT);
    if (!result_) result_ = consumeToken(builder_, SQLITE_DELETE);
    if (!result_) result_ = create_trigger_statement_6_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SQLITE_UPDATE [SQLITE_OF column_list]
  private static boolean create_trigger_statement_6_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_6_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // UPDATE followed by an optional "OF column_list"; "UPDATE OF a, b" restricts the trigger to
    // those columns.
    result_ = consumeToken(builder_, SQLITE_UPDATE);
    result_ = result_ && create_trigger_statement_6_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [SQLITE_OF column_list]
  private static boolean create_trigger_statement_6_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_6_2_1")) return false;
    // An "OF" without a valid column list makes the inner helper rewind, so the OF is not consumed
    // here.
    create_trigger_statement_6_2_1_0(builder_, level_ + 1);
    return true;
  }

  // SQLITE_OF column_list
  private static boolean create_trigger_statement_6_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_6_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQLITE_OF);
    // Columns are read by SqliteGeneratedParser.column_list.
    result_ = result_ && SqliteGeneratedParser.column_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [SQLITE_FOR SQLITE_EACH SQLITE_ROW]
  private static boolean create_trigger_statement_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_8")) return false;
    // Optional FOR EACH ROW; a partial match such as "FOR EACH" alone rewinds entirely.
    create_trigger_statement_8_0(builder_, level_ + 1);
    return true;
  }

  // SQLITE_FOR SQLITE_EACH SQLITE_ROW
  private static boolean create_trigger_statement_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_8_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin count 0: all three tokens must match in sequence, or nothing is consumed.
    result_ = consumeTokens(builder_, 0, SQLITE_FOR, SQLITE_EACH, SQLITE_ROW);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // triggered_when_clause?
  private static boolean create_trigger_statement_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_9")) return false;
    // Optional WHEN condition; triggered_when_clause completes its own node when present.
    triggered_when_clause(builder_, level_ + 1);
    return true;
  }

  // SQLITE_CREATE [temporary_clause] SQLITE_VIEW [if_not_exists_clause] table_reference SQLITE_AS query_expression
  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Same prefix shape as the trigger rule: CREATE, optional temporary keyword, the fixed
    // keyword, optional IF NOT EXISTS, then the name.
    result_ = consumeToken(builder_, SQLITE_CREATE);
    result_ = result_ && create_view_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQLITE_VIEW);
    result_ = result_ && create_view_statement_3(builder_, level_ + 1);
    // The view name is parsed as a reference of kind SQL_TABLE_REFERENCE, the same kind
    // drop_view_statement uses, and it pins the statement.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 5
    // A missing AS is reported, and the query is still attempted.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_AS));
    // Example "CREATE VIEW v AS SELECT a FROM t": the query after AS is handed to
    // SqliteDmlParsing.query_expression.
    result_ = pinned_ && SqliteDmlParsing.query_expression(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQLITE_CREATE_VIEW_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [temporary_clause]
  private static boolean create_view_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_1")) return false;
    temporary_clause(builder_, level_ + 1);
    return true;
  }

  // [if_not_exists_clause]
  private static boolean create_view_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_3")) return false;
    if_not_exists_clause(builder_, level_ + 1);
    return true;
  }

  // SQLITE_CREATE SQLITE_VIRTUAL SQLITE_TABLE table_reference SQLITE_USING identifier create_virtual_table_statement_6?
  public static boolean create_virtual_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_virtual_table_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin count 0: CREATE VIRTUAL TABLE must match as a whole, or the rule rewinds before the name
    // is tried.
    result_ = consumeTokens(builder_, 0, SQLITE_CREATE, SQLITE_VIRTUAL, SQLITE_TABLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // Pin after the table name, counting the three keywords and the name as four elements.
    pinned_ = result_; // pin = 4
    // Missing USING is reported; the module name and arguments are still attempted.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_USING));
    // The module name is consumed as an identifier token, not parsed as a reference.
    result_ = pinned_ && report_error_(builder_, consumeIdentifier(builder_, level_ + 1)) && result_;
    // Module arguments are optional; "USING fts5" with no parentheses is complete.
    result_ = pinned_ && create_virtual_table_statement_6(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQLITE_CREATE_VIRTUAL_TABLE_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // create_virtual_table_statement_6_0?
  private static boolean create_virtual_table_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_virtual_table_statement_6")) return false;
    // The parenthesized argument list is optional; a failed attempt rewinds, since the inner
    // helper does not pin.
    create_virtual_table_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // SQLITE_LEFT_PAREN <tokens up to comma_paren_semicolon_recover> create_virtual_table_statement_6_0_2 SQLITE_RIGHT_PAREN
  private static boolean create_virtual_table_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_virtual_table_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The arguments are not parsed as SQL. Example "(title, body, tokenize = 'porter')": the first
    // scan takes "title", the loop below takes ", body" and ", tokenize = 'porter'", then the
    // right paren closes the list.
    result_ = consumeToken(builder_, SQLITE_LEFT_PAREN);
    // consumeAllTokensUpTo is driven by comma_paren_semicolon_recover_parser_, which marks where
    // each free-form argument ends.
    result_ = result_ && consumeAllTokensUpTo(builder_, level_ + 1, comma_paren_semicolon_recover_parser_);
    result_ = result_ && create_virtual_table_statement_6_0_2(builder_, level_ + 1);
    // Without a closing paren the whole helper rewinds to before the left paren, leaving the
    // statement with no module arguments.
    result_ = result_ && consumeToken(builder_, SQLITE_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // create_virtual_table_statement_6_0_2_0*
  private static boolean create_virtual_table_statement_6_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_virtual_table_statement_6_0_2")) return false;
    // The same no-progress guard as other repetition loops: each pass must move the offset, or the
    // loop stops.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Each iteration needs a leading comma; anything else, such as the closing paren, ends the
      // argument list.
      if (!create_virtual_table_statement_6_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_virtual_table_statement_6_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // SQLITE_COMMA <tokens up to comma_paren_semicolon_recover>
  private static boolean create_virtual_table_statement_6_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_virtual_table_statement_6_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The comma is consumed first; the tokens after it, up to the next comma, paren or semicolon,
    // form the next argument.
    result_ = consumeToken(builder_, SQLITE_COMMA);
    result_ = result_ && consumeAllTokensUpTo(builder_, level_ + 1, comma_paren_semicolon_recover_parser_);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // create_statement | drop_statement | alter_statement
  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ddl_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // No first-token check here, because each of the three alternatives checks CREATE, DROP or
    // ALTER on its own.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<ddl statement>");
    // Create, drop and alter start with distinct keywords, so at most one alternative gets past
    // its first-token check.
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_statement(builder_, level_ + 1);
    // Collapse check against SQLITE_DDL_STATEMENT, the same pattern as in create_statement and
    // alter_statement.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (
      last_ != null &&
      last_.getStartOffset() == start_ &&
      SqliteGeneratedParser.type_extends_(last_.getTokenType(), SQLITE_DDL_STATEMENT)
    ) marker_.drop();
    else if (result_) marker_.done(SQLITE_DDL_STATEMENT);
    else marker_.rollbackTo();
    // Passes false as pinned, since this choice never commits.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // SQLITE_DEFAULT simple_expression
  public static boolean default_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_clause")) return false;
    if (!nextTokenIs(builder_, SQLITE_DEFAULT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DEFAULT pins. Example "DEFAULT 0" reads 0 as a simple expression; "DEFAULT" with nothing
    // after it still completes the node.
    result_ = consumeToken(builder_, SQLITE_DEFAULT);
    pinned_ = result_; // pin = 1
    // Priority 0 lets the default value be any simple expression, not just a literal.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQLITE_DEFAULT_CONSTRAINT_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SQLITE_DROP SQLITE_INDEX [if_exists_clause] index_reference
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin count 2 with the mark "pin = 2": DROP INDEX commits the statement. Example "DROP INDEX
    // IF EXISTS idx".
    result_ = consumeTokens(builder_, 2, SQLITE_DROP, SQLITE_INDEX);
    pinned_ = result_; // pin = 2
    // The optional IF EXISTS wrapper always returns true, so report_error_ sees success here.
    result_ = result_ && report_error_(builder_, drop_index_statement_2(builder_, level_ + 1));
    // The index name is read as a reference of kind SQL_INDEX_REFERENCE; a missing name is left to
    // the section exit while the node is still completed.
    result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQLITE_DROP_INDEX_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [if_exists_clause]
  private static boolean drop_index_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement_2")) return false;
    // Optional IF EXISTS; it completes SQLITE_IF_EXISTS_CLAUSE when present.
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // drop_index_statement | drop_table_statement | drop_trigger_statement | drop_view_statement
  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_statement")) return false;
    // All four alternatives begin with DROP, so one check here covers them.
    if (!nextTokenIs(builder_, SQLITE_DROP)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each alternative pins only after DROP and its second keyword, so "DROP VIEW v" rewinds out
    // of the index, table and trigger forms before drop_view_statement matches.
    result_ = drop_index_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_table_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_view_statement(builder_, level_ + 1);
    // Collapse check against SQLITE_DROP_STATEMENT, so an alternative whose node already extends
    // that type is not wrapped again.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (
      last_ != null &&
      last_.getStartOffset() == start_ &&
      SqliteGeneratedParser.type_extends_(last_.getTokenType(), SQLITE_DROP_STATEMENT)
    ) marker_.drop();
    else if (result_) marker_.done(SQLITE_DROP_STATEMENT);
    else marker_.rollbackTo();
    return result_;
  }

  // SQLITE_DROP SQLITE_TABLE [if_exists_clause] table_reference
  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DROP TABLE pins the statement, with the same shape as the other drop rules.
    result_ = consumeTokens(builder_, 2, SQLITE_DROP, SQLITE_TABLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_table_statement_2(builder_, level_ + 1));
    // The table name is a reference of kind SQL_TABLE_REFERENCE.
    result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQLITE_DROP_TABLE_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [if_exists_clause]
  private static boolean drop_table_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // SQLITE_DROP SQLITE_TRIGGER [if_exists_clause] trigger_reference
  public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DROP TRIGGER pins; the name below is a reference of kind SQL_TRIGGER_REFERENCE.
    result_ = consumeTokens(builder_, 2, SQLITE_DROP, SQLITE_TRIGGER);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_trigger_statement_2(builder_, level_ + 1));
    result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQLITE_DROP_TRIGGER_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [if_exists_clause]
  private static boolean drop_trigger_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // SQLITE_DROP SQLITE_VIEW [if_exists_clause] table_reference
  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DROP VIEW pins the statement.
    result_ = consumeTokens(builder_, 2, SQLITE_DROP, SQLITE_VIEW);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_view_statement_2(builder_, level_ + 1));
    // Views are referenced with SQL_TABLE_REFERENCE, matching the kind create_view_statement gives
    // the name.
    result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQLITE_DROP_VIEW_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [if_exists_clause]
  private static boolean drop_view_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // [SQLITE_CONSTRAINT constraint_name_condition constraint_name] SQLITE_FOREIGN SQLITE_KEY column_list_as_ref_list
  //                          foreign_key_references_clause
  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    if (!nextTokenIs(builder_, SQLITE_CONSTRAINT) && !nextTokenIs(builder_, SQLITE_FOREIGN) &&
      replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    // Table-level form. Example "CONSTRAINT fk FOREIGN KEY (a, b) REFERENCES p (x, y) ON DELETE
    // CASCADE".
    result_ = constraint_name(builder_, level_ + 1);
    // Pinned right after FOREIGN KEY, although the mark says pin = 3; the name group counts as the
    // first element.
    result_ = result_ && consumeTokens(builder_, 1, SQLITE_FOREIGN, SQLITE_KEY);
    pinned_ = result_; // pin = 3
    // The local columns are parsed as a list of references by
    // SqliteGeneratedParser.column_list_as_ref_list; a missing list is reported and the references
    // clause still runs.
    result_ = result_ && report_error_(builder_, SqliteGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // The references clause is attempted whenever pinned_ holds and supplies the target table, its
    // columns and the options.
    result_ = pinned_ && foreign_key_references_clause(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQLITE_FOREIGN_KEY_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // foreign_key_options_0*
  static boolean foreign_key_options(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_options")) return false;
    // Options may repeat in any order, for example "ON DELETE CASCADE ON UPDATE SET NULL MATCH
    // SIMPLE"; the loop stops at the first token that starts none of them.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // A non-matching option rolls back fully, so the offset check below only guards against an
      // empty match.
      if (!foreign_key_options_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "foreign_key_options");
        break;
      }
      offset_ = next_offset_;
    }
    // Always true: a references clause with no options is valid.
    return true;
  }

  // SQLITE_ON (SQLITE_UPDATE | SQLITE_DELETE) (SQLITE_SET (SQLITE_NULL | SQLITE_DEFAULT) | SQLITE_CASCADE |
  //                              SQLITE_RESTRICT | SQLITE_NO SQLITE_ACTION) |
  //                              SQLITE_MATCH (SQLITE_SIMPLE | SQLITE_PARTIAL | SQLITE_FULL)
  private static boolean foreign_key_options_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_options_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The ON action form is tried first and the MATCH form second; their first tokens differ, so
    // the order does not affect which input is accepted.
    result_ = foreign_key_options_0_0(builder_, level_ + 1);
    if (!result_) result_ = foreign_key_options_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SQLITE_ON (SQLITE_UPDATE | SQLITE_DELETE) (SQLITE_SET (SQLITE_NULL | SQLITE_DEFAULT) | SQLITE_CASCADE |
  //                              SQLITE_RESTRICT | SQLITE_NO SQLITE_ACTION)
  private static boolean foreign_key_options_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_options_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // No pin: an ON followed by anything other than UPDATE or DELETE and a valid action rewinds,
    // leaving ON for whatever rule follows the references clause.
    result_ = consumeToken(builder_, SQLITE_ON);
    result_ = result_ && foreign_key_options_0_0_1(builder_, level_ + 1);
    result_ = result_ && foreign_key_options_0_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SQLITE_UPDATE | SQLITE_DELETE
  private static boolean foreign_key_options_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_options_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // UPDATE and DELETE each name the parent-row event the action applies to.
    result_ = consumeToken(builder_, SQLITE_UPDATE);
    if (!result_) result_ = consumeToken(builder_, SQLITE_DELETE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SQLITE_SET (SQLITE_NULL | SQLITE_DEFAULT) | SQLITE_CASCADE | SQLITE_RESTRICT | SQLITE_NO SQLITE_ACTION
  private static boolean foreign_key_options_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_options_0_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // "SET NULL" and "SET DEFAULT" are tried through the SET helper first; CASCADE, RESTRICT and
    // "NO ACTION" follow.
    result_ = foreign_key_options_0_0_2_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, SQLITE_CASCADE);
    if (!result_) result_ = consumeToken(builder_, SQLITE_RESTRICT);
    if (!result_) result_ = foreign_key_options_0_0_2_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SQLITE_SET (SQLITE_NULL | SQLITE_DEFAULT)
  private static boolean foreign_key_options_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_options_0_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SET must be followed by NULL or DEFAULT, or the helper rewinds and the other actions are
    // tried from SET's position.
    result_ = consumeToken(builder_, SQLITE_SET);
    result_ = result_ && foreign_key_options_0_0_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SQLITE_NULL | SQLITE_DEFAULT
  private static boolean foreign_key_options_0_0_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_options_0_0_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQLITE_NULL);
    if (!result_) result_ = consumeToken(builder_, SQLITE_DEFAULT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SQLITE_NO SQLITE_ACTION
  private static boolean foreign_key_options_0_0_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_options_0_0_2_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin count 0: NO and ACTION must both match.
    result_ = consumeTokens(builder_, 0, SQLITE_NO, SQLITE_ACTION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SQLITE_MATCH (SQLITE_SIMPLE | SQLITE_PARTIAL | SQLITE_FULL)
  private static boolean foreign_key_options_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_options_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // MATCH requires one of three mode keywords; "MATCH FULL" is accepted, and MATCH alone
    // rewinds.
    result_ = consumeToken(builder_, SQLITE_MATCH);
    result_ = result_ && foreign_key_options_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SQLITE_SIMPLE | SQLITE_PARTIAL | SQLITE_FULL
  private static boolean foreign_key_options_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_options_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Single-token choice over the three match modes.
    result_ = consumeToken(builder_, SQLITE_SIMPLE);
    if (!result_) result_ = consumeToken(builder_, SQLITE_PARTIAL);
    if (!result_) result_ = consumeToken(builder_, SQLITE_FULL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SQLITE_REFERENCES table_opt_column_list foreign_key_options constraint_characteristic_clause?
  static boolean foreign_key_references_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_references_clause")) return false;
    if (!nextTokenIs(builder_, SQLITE_REFERENCES)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // REFERENCES pins; everything after it is attempted even if an earlier part failed.
    result_ = consumeToken(builder_, SQLITE_REFERENCES);
    pinned_ = result_; // pin = 1
    // The target table and its optional column list come from
    // SqliteGeneratedParser.table_opt_column_list; a failure there is reported, and the options
    // are still read.
    result_ = result_ && report_error_(builder_, SqliteGeneratedParser.table_opt_column_list(builder_, level_ + 1));
    // foreign_key_options always returns true, so report_error_ records nothing here in normal
    // input.
    result_ = pinned_ && report_error_(builder_, foreign_key_options(builder_, level_ + 1)) && result_;
    result_ = pinned_ && foreign_key_references_clause_3(builder_, level_ + 1) && result_;
    // The marker is dropped, so this clause's tokens and nodes become children of the enclosing
    // foreign key definition node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // constraint_characteristic_clause?
  private static boolean foreign_key_references_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_references_clause_3")) return false;
    // Optional DEFERRABLE part; it fails without consuming when neither NOT nor DEFERRABLE is
    // next.
    constraint_characteristic_clause(builder_, level_ + 1);
    return true;
  }

  // SQLITE_IF SQLITE_EXISTS
  public static boolean if_exists_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "if_exists_clause")) return false;
    if (!nextTokenIs(builder_, SQLITE_IF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin count 1 for consumeTokens over IF EXISTS; pinned_ then simply mirrors result_.
    result_ = consumeTokens(builder_, 1, SQLITE_IF, SQLITE_EXISTS);
    pinned_ = result_; // pin = 1
    // With pinned_ equal to result_, the marker is completed exactly when consumeTokens returned
    // true.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQLITE_IF_EXISTS_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SQLITE_IF SQLITE_NOT SQLITE_EXISTS
  public static boolean if_not_exists_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "if_not_exists_clause")) return false;
    if (!nextTokenIs(builder_, SQLITE_IF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin count 1 over IF NOT EXISTS, with the same mirrored pinned_ handling as if_exists_clause.
    result_ = consumeTokens(builder_, 1, SQLITE_IF, SQLITE_NOT, SQLITE_EXISTS);
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQLITE_IF_NOT_EXISTS_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [SQLITE_CONSTRAINT constraint_name_condition constraint_name] SQLITE_PRIMARY SQLITE_KEY column_list_as_ref_list
  //                        conflict_clause?
  public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition")) return false;
    if (!nextTokenIs(builder_, SQLITE_CONSTRAINT) && !nextTokenIs(builder_, SQLITE_PRIMARY) &&
      replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    // Table-level primary key. Example "PRIMARY KEY (a, b) ON CONFLICT IGNORE"; the column-level
    // form has no column list.
    result_ = constraint_name(builder_, level_ + 1);
    // pinned_ is set right after PRIMARY KEY, although the mark says pin = 3; the optional name
    // counts as the first element.
    result_ = result_ && consumeTokens(builder_, 1, SQLITE_PRIMARY, SQLITE_KEY);
    pinned_ = result_; // pin = 3
    // Key columns are parsed as references; a missing list is reported, and the conflict clause is
    // still attempted.
    result_ = result_ && report_error_(builder_, SqliteGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    result_ = pinned_ && primary_key_definition_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQLITE_PRIMARY_KEY_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // conflict_clause?
  private static boolean primary_key_definition_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition_4")) return false;
    // Optional conflict clause after the column list; the helper fails only on the recursion
    // guard.
    conflict_clause(builder_, level_ + 1);
    return true;
  }

  // SQLITE_RAISE SQLITE_LEFT_PAREN (SQLITE_IGNORE | (SQLITE_ROLLBACK | SQLITE_ABORT | SQLITE_FAIL) SQLITE_COMMA simple_expression) SQLITE_RIGHT_PAREN
  public static boolean raise_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "raise_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_RAISE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Example "RAISE(ABORT, 'bad value')" or "RAISE(IGNORE)"; the pin falls after "RAISE(", so
    // RAISE without a paren rewinds.
    result_ = consumeToken(builder_, SQLITE_RAISE);
    result_ = result_ && consumeToken(builder_, SQLITE_LEFT_PAREN);
    pinned_ = result_; // pin = 2
    // The inner choice is wrapped in report_error_, so a bad action is reported and the closing
    // paren is still checked.
    result_ = result_ && report_error_(builder_, raise_statement_2(builder_, level_ + 1));
    // The right paren is checked whenever pinned_ holds; once pinned, the node is completed
    // whatever this check returns.
    result_ = pinned_ && consumeToken(builder_, SQLITE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQLITE_RAISE_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SQLITE_IGNORE | (SQLITE_ROLLBACK | SQLITE_ABORT | SQLITE_FAIL) SQLITE_COMMA simple_expression
  private static boolean raise_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "raise_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // IGNORE is tried first because it takes no message; the other three actions need a comma and
    // an expression.
    result_ = consumeToken(builder_, SQLITE_IGNORE);
    if (!result_) result_ = raise_statement_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (SQLITE_ROLLBACK | SQLITE_ABORT | SQLITE_FAIL) SQLITE_COMMA simple_expression
  private static boolean raise_statement_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "raise_statement_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // No pin inside: "RAISE(ABORT)" without a comma makes this helper rewind, and the failure is
    // reported one level up.
    result_ = raise_statement_2_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQLITE_COMMA);
    // The message is any simple expression at priority 0, typically a string literal.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SQLITE_ROLLBACK | SQLITE_ABORT | SQLITE_FAIL
  private static boolean raise_statement_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "raise_statement_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Single-token choice among the three message-carrying actions.
    result_ = consumeToken(builder_, SQLITE_ROLLBACK);
    if (!result_) result_ = consumeToken(builder_, SQLITE_ABORT);
    if (!result_) result_ = consumeToken(builder_, SQLITE_FAIL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SQLITE_RENAME SQLITE_TO identifier
  public static boolean rename_to_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rename_to_clause")) return false;
    if (!nextTokenIs(builder_, SQLITE_RENAME)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin count 1: RENAME pins, so "RENAME" followed by something other than TO still completes
    // the node.
    result_ = consumeTokens(builder_, 1, SQLITE_RENAME, SQLITE_TO);
    pinned_ = result_; // pin = 1
    // The new name is read as an identifier, not as a table reference; "RENAME TO t2" yields an
    // identifier node for t2.
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQLITE_RENAME_TO_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // scale_and_precision_0?
  static boolean scale_and_precision(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision")) return false;
    // The parenthesized size is optional; "INTEGER" with nothing after it leaves the type
    // complete.
    scale_and_precision_0(builder_, level_ + 1);
    return true;
  }

  // SQLITE_LEFT_PAREN number scale_and_precision_0_2? SQLITE_RIGHT_PAREN
  private static boolean scale_and_precision_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The left paren pins. Example "(10, 2)": 10 is read, the comma helper reads ", 2", then the
    // right paren closes; "(10)" skips the comma part.
    result_ = consumeToken(builder_, SQLITE_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // A missing first number is reported, and the optional second part and the right paren are
    // still checked.
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, scale_and_precision_0_2(builder_, level_ + 1)) && result_;
    // Missing a right paren leaves result_ false, but pinned_ still makes the helper return true.
    result_ = pinned_ && consumeToken(builder_, SQLITE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // scale_and_precision_0_2_0?
  private static boolean scale_and_precision_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_0_2")) return false;
    scale_and_precision_0_2_0(builder_, level_ + 1);
    return true;
  }

  // SQLITE_COMMA number
  private static boolean scale_and_precision_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_0_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The comma pins the second number, so "(10, )" keeps the comma and relies on the section exit
    // for the missing number.
    result_ = consumeToken(builder_, SQLITE_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // check_constraint_definition | unique_constraint_definition | primary_key_definition |
  //                          foreign_key_definition
  static boolean table_constraint(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Constraint forms are tried before column_definition, in table_element's order, so a leading
    // constraint keyword is first offered to these alternatives, each rewinding if it does not
    // match.
    result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = foreign_key_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // table_constraint | column_definition
  static boolean table_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The recover section pairs with comma_paren_semicolon_recover_parser_ at the exit, so
    // leftover tokens after a bad element are handled up to the next comma, paren or semicolon as
    // that parser decides, keeping the following elements parseable.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", null);
    // Table constraints first, then a column definition; column_definition pins on its name, so it
    // has to come last to avoid claiming input that could start a constraint.
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = column_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    // The recovery parser is supplied only at exit, where the section can use it after this
    // element's attempt has finished.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", comma_paren_semicolon_recover_parser_);
    return result_;
  }

  // SQLITE_LEFT_PAREN table_element (SQLITE_COMMA table_element)* SQLITE_RIGHT_PAREN
  static boolean table_element_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list")) return false;
    if (!nextTokenIs(builder_, SQLITE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The left paren pins. Example "(id INTEGER, name TEXT, UNIQUE (name))": two columns and one
    // table constraint are read as three elements.
    result_ = consumeToken(builder_, SQLITE_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // At least one element is required; an empty "()" is reported but still consumed through to
    // the right paren.
    result_ = result_ && report_error_(builder_, table_element(builder_, level_ + 1));
    // The comma-separated tail always returns true, so report_error_ here guards only against the
    // recursion limit.
    result_ = pinned_ && report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && result_;
    // A missing right paren leaves result_ false, but pinned_ keeps the list matched so the table
    // statement is completed.
    result_ = pinned_ && consumeToken(builder_, SQLITE_RIGHT_PAREN) && result_;
    // The marker is dropped; elements become direct children of the create-table node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (SQLITE_COMMA table_element)*
  private static boolean table_element_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2")) return false;
    // No-progress guard for the element list, as in the other repetition loops.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Ends at the first token that is not a comma, normally the closing paren.
      if (!table_element_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "table_element_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // SQLITE_COMMA table_element
  private static boolean table_element_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The comma pins its element, so a trailing comma as in "(a, )" is still counted as matched
    // and the missing element is left to the section exit.
    result_ = consumeToken(builder_, SQLITE_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && table_element(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SQLITE_TEMPORARY | SQLITE_TEMP
  static boolean temporary_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "temporary_clause")) return false;
    // Accepts either spelling without opening a marker when neither is next.
    if (!nextTokenIs(builder_, SQLITE_TEMP) && !nextTokenIs(builder_, SQLITE_TEMPORARY)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TEMPORARY is tried before TEMP; both are single tokens, so the order does not change the
    // result.
    result_ = consumeToken(builder_, SQLITE_TEMPORARY);
    if (!result_) result_ = consumeToken(builder_, SQLITE_TEMP);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SQLITE_BEGIN (trigger_body_statement SQLITE_SEMICOLON)+ SQLITE_END
  static boolean trigger_body(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_body")) return false;
    if (!nextTokenIs(builder_, SQLITE_BEGIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // BEGIN pins. Example "BEGIN UPDATE t SET a = 1; DELETE FROM t; END": two statements, each
    // ending with a semicolon.
    result_ = consumeToken(builder_, SQLITE_BEGIN);
    pinned_ = result_; // pin = 1
    // One or more statements; when none parses, the failure is reported and END is still checked.
    result_ = result_ && report_error_(builder_, trigger_body_1(builder_, level_ + 1));
    // END is checked whenever pinned_ holds; a missing END does not undo the body.
    result_ = pinned_ && consumeToken(builder_, SQLITE_END) && result_;
    // The marker is dropped, so the body's tokens and statements sit directly in the
    // create-trigger node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (trigger_body_statement SQLITE_SEMICOLON)+
  private static boolean trigger_body_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_body_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first statement is mandatory; the loop below runs only if it matched, which makes this
    // one-or-more.
    result_ = trigger_body_1_0(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    // Each further statement must move the offset, or empty_element_parsed_guard_ is called and
    // the loop stops.
    while (result_) {
      if (!trigger_body_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "trigger_body_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Rollback happens only when not even the first statement matched; extra statements never fail
    // the list.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // trigger_body_statement SQLITE_SEMICOLON
  private static boolean trigger_body_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_body_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A statement followed by a semicolon; a final statement written without one is rolled back
    // here, so the list ends before it and END is then expected at that statement's first token.
    result_ = trigger_body_statement(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, SQLITE_SEMICOLON);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // update_statement | delete_statement | insert_statement | select_statement | raise_statement
  static boolean trigger_body_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_body_statement")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Update, delete, insert and select come from SqliteDmlParsing; RAISE is tried last, as the
    // only form parsed in this class.
    result_ = SqliteDmlParsing.update_statement(builder_, level_ + 1);
    if (!result_) result_ = SqliteDmlParsing.delete_statement(builder_, level_ + 1);
    if (!result_) result_ = SqliteDmlParsing.insert_statement(builder_, level_ + 1);
    if (!result_) result_ = SqliteDmlParsing.select_statement(builder_, level_ + 1);
    if (!result_) result_ = raise_statement(builder_, level_ + 1);
    // Rolling back on no match leaves the builder at the statement start, so trigger_body_1 sees
    // no progress and stops.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SQLITE_ON table_reference
  static boolean trigger_on_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_on_clause")) return false;
    if (!nextTokenIs(builder_, SQLITE_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // ON pins; the table after it is read as a reference of kind SQL_TABLE_REFERENCE.
    result_ = consumeToken(builder_, SQLITE_ON);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // The marker is dropped, so the ON keyword and the table reference belong directly to the
    // trigger node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SQLITE_WHEN simple_expression
  public static boolean triggered_when_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "triggered_when_clause")) return false;
    if (!nextTokenIs(builder_, SQLITE_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // WHEN pins; the condition is a simple expression at priority 0, for example "new.a > 0".
    result_ = consumeToken(builder_, SQLITE_WHEN);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQLITE_TRIGGERED_WHEN_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [type_name+ scale_and_precision]
  public static boolean type_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element")) return false;
    // This rule never fails once past the recursion guard: it always completes
    // SQLITE_TYPE_ELEMENT, so a column written as just a name still gets an empty type node.
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type>");
    // The match result is ignored; whatever the optional body consumed, even nothing, becomes the
    // type node's content.
    type_element_0(builder_, level_ + 1);
    marker_.done(SQLITE_TYPE_ELEMENT);
    // The section exit is told the match succeeded and was not pinned, and its answer is
    // discarded.
    SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, true, false, "_SECTION_GENERAL_", null);
    return true;
  }

  // type_name+ scale_and_precision
  private static boolean type_element_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // At least one type name pins the body; the size part after it is optional.
    result_ = type_element_0_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // scale_and_precision always returns true unless the recursion guard trips, so a pinned body
    // normally succeeds.
    result_ = result_ && scale_and_precision(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // type_name+
  private static boolean type_element_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Type names repeat while each is an identifier that passes the keyword check. For "x my_type
    // NOT NULL", my_type is taken, and at NOT the check fails and the loop ends.
    result_ = type_name(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    // The loop runs only after the first name matched; with no first name, result_ stays false and
    // the marker rolls back.
    while (result_) {
      if (!type_name(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // The same no-progress guard as other loops; a type_name match always consumes an
      // identifier, so this only protects against an empty match.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "type_element_0_0");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // type_name_condition identifier
  static boolean type_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_name")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The negative lookahead runs first so that a constraint keyword is never swallowed as part of
    // the type name.
    result_ = type_name_condition(builder_, level_ + 1);
    // consumeIdentifier reads the name token itself; on failure the marker rolls back and the
    // lookahead has consumed nothing.
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // !(SQLITE_CONSTRAINT | SQLITE_NOT | SQLITE_NULL | SQLITE_UNIQUE | SQLITE_PRIMARY | SQLITE_FOREIGN |
  //                          SQLITE_CHECK | SQLITE_DEFAULT)
  static boolean type_name_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_name_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The list here holds CONSTRAINT and NULL, which constraint_name_condition does not, and lacks
    // COLLATE, which that list has.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negated: the check passes when the next token is none of the listed keywords.
    result_ = !type_name_condition_0(builder_, level_ + 1);
    // An unconditional rollback keeps the lookahead from consuming input, whether or not a keyword
    // matched.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // SQLITE_CONSTRAINT | SQLITE_NOT | SQLITE_NULL | SQLITE_UNIQUE | SQLITE_PRIMARY | SQLITE_FOREIGN |
  //                          SQLITE_CHECK | SQLITE_DEFAULT
  private static boolean type_name_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_name_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The keywords are tested one at a time with consumeTokenFast; the caller rewinds whatever
    // this consumed.
    result_ = consumeTokenFast(builder_, SQLITE_CONSTRAINT);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_NOT);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_NULL);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_UNIQUE);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_PRIMARY);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_FOREIGN);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_CHECK);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_DEFAULT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [SQLITE_CONSTRAINT constraint_name_condition constraint_name] SQLITE_UNIQUE column_list_as_ref_list
  //                                   conflict_clause?
  public static boolean unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unique_constraint_definition")) return false;
    if (!nextTokenIs(builder_, SQLITE_CONSTRAINT) && !nextTokenIs(builder_, SQLITE_UNIQUE) &&
      replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    // Table-level unique constraint. Example "CONSTRAINT u UNIQUE (a, b) ON CONFLICT REPLACE".
    result_ = constraint_name(builder_, level_ + 1);
    // UNIQUE pins the definition, so a missing column list afterwards is reported rather than
    // rewound.
    result_ = result_ && consumeToken(builder_, SQLITE_UNIQUE);
    pinned_ = result_; // pin = 2
    // The columns are read as references through SqliteGeneratedParser.column_list_as_ref_list.
    result_ = result_ && report_error_(builder_, SqliteGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    result_ = pinned_ && unique_constraint_definition_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQLITE_UNIQUE_CONSTRAINT_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // conflict_clause?
  private static boolean unique_constraint_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unique_constraint_definition_3")) return false;
    // Optional conflict clause; it fails only on the recursion guard.
    conflict_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Wraps SqliteGeneratedParser.comma_paren_semicolon_recover as a Parser object so it can be
   * passed as a value to consumeAllTokensUpTo and to the section exits. The wrapper adds 1 to
   * level_ so recursion depth is still counted.
   */
  final static GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return SqliteGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };
}
