package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.hsqldb.HsqlGeneratedParser.type_extends_;
import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Parsing rules for HSQLDB ALTER statements. Each rule takes the builder and a nesting level; the
 * level is raised by one per call so recursion_guard_ can stop runaway nesting by returning false.
 * On failure a rule rolls its marker back, leaving the builder where it started, unless the rule
 * has pinned.
 */
public class HsqlDdlParsing {
  /*
        DROP
        (
          COLUMN? colRef
          | CONSTRAINT constraintRef
        )
   */
  public static boolean alter_drop_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_drop_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_DROP);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_drop_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_ALTER_DROP_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once DROP is consumed (pin = 1) the node is always completed and true is returned, even when
    // the column or constraint part is missing; the error is reported inside the recording section
    // instead of backtracking.
    return result_ || pinned_;
  }

  // COLUMN? colRef | CONSTRAINT constraintRef
  private static boolean alter_drop_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_drop_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The column form is tried first; it rolls back whole on failure, so the CONSTRAINT form
    // starts from the token after DROP.
    result_ = alter_drop_clause_1_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_drop_clause_1_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      // drop keeps the consumed tokens but adds no node of its own; nodes come from the called
      // rules.
      marker_.drop();
    }
    return result_;
  }

  // COLUMN? colRef
  private static boolean alter_drop_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_drop_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_drop_clause_1_0_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLUMN?
  private static boolean alter_drop_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_drop_clause_1_0_0")) return false;
    // Optional token: the result is ignored and true is always returned, so COLUMN may be absent.
    consumeToken(builder_, HSQL_COLUMN);
    return true;
  }

  // CONSTRAINT constraintRef
  private static boolean alter_drop_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_drop_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_CONSTRAINT);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /*
        ALTER INDEX indexRef
        RENAME TO indexName
   */
  public static boolean alter_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_index_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, HSQL_ALTER, HSQL_INDEX);
    pinned_ = result_; // pin = 2
    // report_error_ records a missing index reference without ending the rule, because the rule is
    // already pinned.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE));
    // pinned_ is tested first and result_ last, so the RENAME TO clause is still parsed for error
    // recovery when the reference failed, and skipped only when ALTER INDEX itself did not match.
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_ALTER_INDEX_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
        ALTER (ROUTINE | SPECIFIC ROUTINE) callableRef
        RENAME TO callableName
   */
  public static boolean alter_routine_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_routine_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_ALTER);
    result_ = result_ && alter_routine_statement_1(builder_, level_ + 1);
    // The pin lands only after ROUTINE, so "ALTER SPECIFIC" with no ROUTINE rolls back and lets
    // alter_table_statement and the later alternatives try the input.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_ANY_CALLABLE_REFERENCE));
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_ALTER_ROUTINE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (ROUTINE | SPECIFIC ROUTINE)
  private static boolean alter_routine_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_routine_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_routine_statement_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_ROUTINE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SPECIFIC?
  private static boolean alter_routine_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_routine_statement_1_0")) return false;
    // Optional SPECIFIC; always succeeds, so "ALTER ROUTINE" and "ALTER SPECIFIC ROUTINE" both
    // reach the ROUTINE check.
    consumeToken(builder_, HSQL_SPECIFIC);
    return true;
  }

  /*
        ALTER SCHEMA schemaRef
        RENAME TO schemaName
  */
  public static boolean alter_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_schema_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, HSQL_ALTER, HSQL_SCHEMA);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE));
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_ALTER_SCHEMA_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
      ALTER( SEQUENCE sequenceRef
        (
          RESTART WITH NUMBER
        )
      );
*/
  public static boolean alter_sequence_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, HSQL_ALTER, HSQL_SEQUENCE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE));
    // Missing RESTART WITH is reported but does not stop parsing, so parseNumber is still tried,
    // e.g. for "ALTER SEQUENCE s 5" only the gap before 5 is flagged.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, HSQL_RESTART, HSQL_WITH)) && result_;
    result_ = pinned_ && parseNumber(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_ALTER_SEQUENCE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
    sequence | catalog | schema | domain | type | constraint | routine | table | user | index alter statement
  */
  public static boolean alter_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_ALTER)) return false;
    boolean result_ = false;
    // Offset before any token is consumed, used to tell whether the last completed node begins
    // exactly at this statement.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every alternative begins with ALTER, so order decides the match. Each one pins only after
    // its second keyword (or ROUTINE) is consumed, so a wrong keyword rolls back and the next
    // alternative is tried. Once one pins, it returns true even on later errors and the rest are
    // never tried.
    result_ = alter_sequence_statement(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_catalog_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_schema_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_domain_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_type_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_constraint_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_routine_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_table_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_user_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_index_statement(builder_, level_ + 1);
    }
    // getLatestDoneMarker is read only on success; on failure last_ stays null and the marker is
    // rolled back.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // When the winning alternative already completed its own node starting at this rule's offset,
    // and that node's type extends HSQL_ALTER_STATEMENT, the wrapper marker is dropped so the tree
    // does not get a second ALTER node around the same text. Otherwise a successful match is
    // wrapped in HSQL_ALTER_STATEMENT.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), HSQL_ALTER_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(HSQL_ALTER_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /*
        addClause
        | alterColumnClause
        | dropClause
        | renameToClause
   * */
  public static boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // No pin is used here, so a failure rolls back completely; the section name gives errors the
    // "<alter table instruction>" label.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<alter table instruction>");
    // ADD is tried first. alter_drop_clause and rename_to_clause return true once their first
    // keyword is consumed, so any alternative listed after them would be reached only when their
    // keyword is absent.
    result_ = alter_table_instruction_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_column_clause(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_drop_clause(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = rename_to_clause(builder_, level_ + 1);
    }
    if (result_) {
      marker_.done(HSQL_ALTER_TABLE_INSTRUCTION);
    }
    else {
      marker_.rollbackTo();
    }
    // pinned is passed as false because this rule has no pin; the result is exactly whether one
    // alternative matched.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // ADD (constraint | addColumnClause)
  private static boolean alter_table_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_ADD);
    result_ = result_ && alter_table_instruction_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // constraint | addColumnClause
  private static boolean alter_table_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A table constraint is tried before a column definition; on failure it rolls back, so the
    // column form starts again from the token after ADD.
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_table_instruction_0_1_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLUMN? columnDefinition beforeColumnClause?
  private static boolean alter_table_instruction_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_instruction_0_1_1_0(builder_, level_ + 1);
    result_ = result_ && column_definition(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_0_1_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLUMN?
  private static boolean alter_table_instruction_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1_1_0")) return false;
    consumeToken(builder_, HSQL_COLUMN);
    return true;
  }

  // beforeColumnClause?
  private static boolean alter_table_instruction_0_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1_1_2")) return false;
    // Optional clause; its result is ignored so the column definition is accepted without it.
    before_column_clause(builder_, level_ + 1);
    return true;
  }

  /*
      ALTER TABLE tableRef instruction
   */
  public static boolean alter_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, HSQL_ALTER, HSQL_TABLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && alter_table_instruction(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_ALTER_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
        ALTER TYPE typeRef
        RENAME TO typeName
  */
  public static boolean alter_type_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, HSQL_ALTER, HSQL_TYPE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE));
    result_ = pinned_ && rename_to_clause(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_ALTER_TYPE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
          ALTER USER userRef
          (setPasswordClause | setInitialSchemaClause)
   */
  public static boolean alter_user_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, HSQL_ALTER, HSQL_USER);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_USER_REFERENCE));
    // Exactly one of SET PASSWORD or SET INITIAL SCHEMA is required; neither matching is reported
    // while the statement node is still completed.
    result_ = pinned_ && alter_user_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_ALTER_USER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // setPasswordClause | setInitialSchemaClause
  private static boolean alter_user_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = set_password_clause(builder_, level_ + 1);
    if (!result_) {
      result_ = set_initial_schema_clause(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '[' NUMBER ']'
  static boolean array_cardinality(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "array_cardinality")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "[");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, "]");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
}
