package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraDdlParsing.index_from_alias_definition;
import static com.intellij.sql.dialects.oracle.OraExpressionParsing.value_expression;
import static com.intellij.sql.dialects.oracle.OraGeneratedParser.column_list;
import static com.intellij.sql.dialects.oracle.OraGeneratedParser.type_extends_;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE;

public class OraDmlParsing {
  // from_table (COMMA from_table)*
  public static boolean comma_join_expression(PsiBuilder builder_, int level_) {
    // recursion_guard_ fails the rule once nesting gets too deep, instead of overflowing the
    // stack.
    if (!recursion_guard_(builder_, level_, "comma_join_expression")) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<comma join expression>");
    result_ = from_table(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && comma_join_expression_1(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the last finished node starts where this rule started and is already a join expression,
    // the wrapper marker is dropped so the same span is not wrapped twice in ORA_JOIN_EXPRESSION.
    // When from_table produced something else, even a lone from_table with no commas gets wrapped.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), ORA_JOIN_EXPRESSION)) {
      marker_.drop();
    } else if (!result_ && !pinned_) {
      // Nothing was consumed under a pin, so rolling back restores the token position for the
      // caller's next alternative.
      marker_.rollbackTo();
    } else {
      marker_.done(ORA_JOIN_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success even when a later part failed. The error is already recorded,
    // so the caller keeps the partial node instead of trying another alternative.
    return result_ || pinned_;
  }

  // ( comma_join_expression_1_0)*
  private static boolean comma_join_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression_1")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!comma_join_expression_1_0(builder_, level_ + 1)) {
        break;
      }
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeded without moving the offset would loop forever. The guard
      // reports the empty match and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "comma_join_expression_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is valid, so this returns true even when no comma follows.
    return true;
  }

  // COMMA from_table
  private static boolean comma_join_expression_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression_1_0")) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, clearVariants(builder_, level_ + 1));
    // result_ comes last in the conjunction so from_table is still parsed after an earlier
    // reported error, as long as COMMA was consumed. Moving it first would skip recovery of the
    // table.
    result_ = pinned_ && from_table(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CYCLE column_list SET column_short_reference TO value_expression DEFAULT value_expression
  public static boolean cycle_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cycle_clause")) {
      return false;
    }
    // Cheap lookahead. Without CYCLE, the rule fails before any marker or error section is
    // created, and nothing is consumed.
    if (!nextTokenIs(builder_, ORA_CYCLE)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_CYCLE);
    pinned_ = result_; // pin = 1
    // Each element after the pinned CYCLE keyword goes through report_error_. A missing piece is
    // flagged, and parsing continues with the next one.
    result_ = result_ && report_error_(builder_, column_list(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_SET)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_TO)) && result_;
    result_ = pinned_ && report_error_(builder_, value_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_DEFAULT)) && result_;
    // The final element is not wrapped in report_error_. Its failure reaches
    // exitErrorRecordingSection through result_.
    result_ = pinned_ && value_expression(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(ORA_CYCLE_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // dml_instruction_target dml_where_clause? returning_clause? error_logging_clause?
  public static boolean delete_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction")) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<delete dml instruction>");
    // The target is the pin. Once it matches, the WHERE, RETURNING and LOG ERRORS parts can fail
    // only with reported errors and never undo the instruction.
    result_ = dml_instruction_target(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, delete_dml_instruction_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, delete_dml_instruction_2(builder_, level_ + 1)) && result_;
    // delete_dml_instruction_3 ignores the inner result, so only the recursion guard can make it
    // return false.
    result_ = pinned_ && delete_dml_instruction_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(ORA_DML_INSTRUCTION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // dml_where_clause?
  private static boolean delete_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_1")) {
      return false;
    }
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  // returning_clause?
  private static boolean delete_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_2")) {
      return false;
    }
    returning_clause(builder_, level_ + 1);
    return true;
  }

  // error_logging_clause?
  private static boolean delete_dml_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_3")) {
      return false;
    }
    error_logging_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // DELETE FROM? delete_dml_instruction
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statement")) {
      return false;
    }
    if (!nextTokenIs(builder_, ORA_DELETE)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_DELETE);
    // FROM is optional and delete_statement_1 returns true unless the recursion guard trips. So
    // pin = 2 in effect commits the statement as soon as DELETE is consumed.
    result_ = result_ && delete_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && delete_dml_instruction(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(ORA_DELETE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // FROM?
  private static boolean delete_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statement_1")) {
      return false;
    }
    consumeToken(builder_, ORA_FROM);
    return true;
  }

  /* ********************************************************** */
  // (dml_table_expression_clause | (ONLY LEFT_PAREN dml_table_expression_clause RIGHT_PAREN)) index_from_alias_definition?
  static boolean dml_instruction_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_instruction_target")) {
      return false;
    }
    // There is no pin and no node of its own. On failure the whole target rolls back; on success
    // its children attach to the caller's node.
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = dml_instruction_target_0(builder_, level_ + 1);
    result_ = result_ && dml_instruction_target_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // dml_table_expression_clause | (ONLY LEFT_PAREN dml_table_expression_clause RIGHT_PAREN)
  private static boolean dml_instruction_target_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_instruction_target_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The plain table expression is tried first. The ONLY ( ... ) form is attempted only after it
    // fails and its marker has rolled back.
    result_ = dml_table_expression_clause(builder_, level_ + 1);
    if (!result_) {
      result_ = dml_instruction_target_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ONLY LEFT_PAREN dml_table_expression_clause RIGHT_PAREN
  private static boolean dml_instruction_target_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_instruction_target_0_1")) {
      return false;
    }
    boolean result_ = false;
    // All four parts are required. A missing closing parenthesis rolls back ONLY and the opening
    // parenthesis as well.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ONLY);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && dml_table_expression_clause(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // index_from_alias_definition?
  private static boolean dml_instruction_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_instruction_target_1")) {
      return false;
    }
    // The alias is optional and its result is ignored, so the target succeeds whether or not an
    // alias follows.
    index_from_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // select_statement|insert_statement|update_statement|delete_statement|merge_statement |truncate_table_statement|truncate_cluster_statement|rename_statement
  public static boolean dml_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_statement")) {
      return false;
    }
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<dml statement>");
    // Alternatives are tried in this order and the first that returns true wins. Because a pinned
    // alternative returns true despite errors, a partly matched statement stops the search.
    result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    if (!result_) result_ = merge_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_table_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_cluster_statement(builder_, level_ + 1);
    if (!result_) result_ = rename_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // Same double-wrap check as in comma_join_expression. When the matched statement's node type
    // already extends ORA_DML_STATEMENT, no extra ORA_DML_STATEMENT node is added around it.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), ORA_DML_STATEMENT)) {
      marker_.drop();
    } else if (result_) {
      marker_.done(ORA_DML_STATEMENT);
    } else {
      marker_.rollbackTo();
    }
    // This rule has no pin, so a failure here always rolls back and returns false.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // ( LEFT_PAREN query_expression subquery_constraint_definition? RIGHT_PAREN ) | explicit_table_expression | (table_reference partition_or_dblink_part?)
  static boolean dml_table_expression_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_table_expression_clause")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A parenthesised subquery is tried before explicit_table_expression and a plain table
    // reference. A failed attempt rolls back to the opening parenthesis before the next
    // alternative runs.
    result_ = dml_table_expression_clause_0(builder_, level_ + 1);
    if (!result_) result_ = explicit_table_expression(builder_, level_ + 1);
    if (!result_) result_ = dml_table_expression_clause_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // LEFT_PAREN query_expression subquery_constraint_definition? RIGHT_PAREN
  private static boolean dml_table_expression_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_table_expression_clause_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && query_expression(builder_, level_ + 1);
    result_ = result_ && dml_table_expression_clause_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // subquery_constraint_definition?
  private static boolean dml_table_expression_clause_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_table_expression_clause_0_2")) {
      return false;
    }
    subquery_constraint_definition(builder_, level_ + 1);
    return true;
  }

  // table_reference partition_or_dblink_part?
  private static boolean dml_table_expression_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_table_expression_clause_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A table reference may be followed by an optional partition or dblink part. Only the
    // reference itself decides success.
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && dml_table_expression_clause_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // partition_or_dblink_part?
  private static boolean dml_table_expression_clause_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_table_expression_clause_2_1")) {
      return false;
    }
    partition_or_dblink_part(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // WHERE ((CURRENT OF cursor_variable_reference) | value_expression)
  public static boolean dml_where_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause")) {
      return false;
    }
    if (!nextTokenIs(builder_, ORA_WHERE)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_WHERE);
    pinned_ = result_; // pin = 1
    // After WHERE, the clause is committed. A missing condition still yields an ORA_WHERE_CLAUSE
    // node with an error.
    result_ = result_ && dml_where_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(ORA_WHERE_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (CURRENT OF cursor_variable_reference) | value_expression
  private static boolean dml_where_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CURRENT OF is tried before value_expression so those keywords are not taken as the start of
    // an ordinary expression.
    result_ = dml_where_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = value_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // CURRENT OF cursor_variable_reference
  private static boolean dml_where_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0 means CURRENT and OF must both match. If either is absent, the marker rolls back and
    // value_expression is tried instead.
    result_ = consumeTokens(builder_, 0, ORA_CURRENT, ORA_OF);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // LOG ERRORS (INTO table_reference)? (LEFT_PAREN value_expression RIGHT_PAREN)? error_logging_clause_4_0?
  public static boolean error_logging_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_logging_clause")) {
      return false;
    }
    if (!nextTokenIs(builder_, ORA_LOG)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // With pin 1, LOG alone commits the clause. A missing ERRORS is reported rather than undoing
    // LOG.
    result_ = consumeTokens(builder_, 1, ORA_LOG, ORA_ERRORS);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, error_logging_clause_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, error_logging_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && error_logging_clause_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(ORA_ERROR_LOGGING_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (INTO table_reference)?
  private static boolean error_logging_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_logging_clause_2")) {
      return false;
    }
    error_logging_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // INTO table_reference
  private static boolean error_logging_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_logging_clause_2_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // INTO without a following table reference rolls back, so INTO is not consumed on its own.
    result_ = consumeToken(builder_, ORA_INTO);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (LEFT_PAREN value_expression RIGHT_PAREN)?
  private static boolean error_logging_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_logging_clause_3")) {
      return false;
    }
    error_logging_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // LEFT_PAREN value_expression RIGHT_PAREN
  private static boolean error_logging_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_logging_clause_3_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // If the closing parenthesis is missing, the parenthesised expression rolls back and the
    // clause continues without it.
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && value_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // error_logging_clause_4_0?
  private static boolean error_logging_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_logging_clause_4")) {
      return false;
    }
    // Optional tail. Its result is ignored, so this step never fails apart from the recursion
    // guard.
    error_logging_clause_4_0(builder_, level_ + 1);
    return true;
  }

}
