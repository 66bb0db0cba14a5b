package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Recursive-descent rules for DB2 DML statements. Each method takes the nesting depth and passes
 * level_ + 1 to every sub-rule so that recursion_guard_ can stop runaway recursion. A false result
 * with the marker rolled back leaves the builder where it started, so callers can try the next
 * alternative.
 */
public class Db2DmlParsing {

  /* ********************************************************** */
  // DB2_FROM dml_instruction_target dml_alias_definition? include_columns_clause? set_clause? dml_where_clause? dml_options_clause
  public static boolean delete_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction")) return false;
    if (!nextTokenIs(builder_, DB2_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_FROM);
    // pin = 1: once FROM is consumed, the rule counts as matched. It always completes
    // DB2_DML_INSTRUCTION and returns true, even when later parts fail.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, dml_instruction_target(builder_, level_ + 1));
    // The sub-rule is called before "&& result_", so the remaining parts are still parsed after an
    // earlier failure. The node then spans everything that could be read.
    result_ = pinned_ && report_error_(builder_, delete_dml_instruction_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, delete_dml_instruction_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, delete_dml_instruction_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, delete_dml_instruction_5(builder_, level_ + 1)) && result_;
    // dml_options_clause always succeeds, so a missing WITH clause is never an error here.
    result_ = pinned_ && dml_options_clause(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_DML_INSTRUCTION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // dml_alias_definition?
  private static boolean delete_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_2")) return false;
    // Optional part: its result is ignored and true is returned, so a missing alias never fails
    // the enclosing rule.
    dml_alias_definition(builder_, level_ + 1);
    return true;
  }

  // include_columns_clause?
  private static boolean delete_dml_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_3")) return false;
    include_columns_clause(builder_, level_ + 1);
    return true;
  }

  // set_clause?
  private static boolean delete_dml_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_4")) return false;
    set_clause(builder_, level_ + 1);
    return true;
  }

  // dml_where_clause?
  private static boolean delete_dml_instruction_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_5")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // DB2_DELETE delete_dml_instruction
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DELETE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_DELETE);
    result_ = result_ && delete_dml_instruction(builder_, level_ + 1);
    // pin = 2: DELETE alone does not pin. Without FROM, delete_dml_instruction returns false,
    // everything is rolled back, and dml_statement goes on to the later alternatives. With FROM,
    // delete_dml_instruction returns true even when its own parts fail.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_DELETE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // AS? !(INCLUDE|SET|USING|WHERE|WITH) identifier column_alias_list?
  // wraps the latest done marker
  public static boolean dml_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_alias_definition")) return false;
    boolean result_ = false;
    // The alias node is built around the node finished just before this call (the DML target), not
    // around the alias tokens alone. The guard on the next line rejects the call when no usable
    // finished marker exists.
    Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "dml_alias_definition")) return false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<dml alias definition>");
    result_ = dml_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && dml_alias_definition_1(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && dml_alias_definition_3(builder_, level_ + 1);
    if (result_) {
      // marker_ only serves to undo the tokens consumed here on failure. On success the new node
      // starts before the target, so it covers the target, the optional AS, the identifier and the
      // column list.
      marker_.drop();
      left_marker_.precede().done(DB2_DML_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AS?
  private static boolean dml_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_alias_definition_0")) return false;
    // AS is optional, so its result is ignored. An alias may follow the target with or without AS.
    consumeToken(builder_, DB2_AS);
    return true;
  }

  // !(INCLUDE|SET|USING|WHERE|WITH)
  private static boolean dml_alias_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_alias_definition_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead: it fails if the next token starts a following clause. Without it, in
    // "DELETE FROM t WHERE x = 1" the word WHERE could be taken as the alias.
    result_ = !dml_alias_definition_1_0(builder_, level_ + 1);
    // Always rolled back, so the lookahead never consumes tokens, whatever its result.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // INCLUDE|SET|USING|WHERE|WITH
  private static boolean dml_alias_definition_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_alias_definition_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_INCLUDE);
    if (!result_) result_ = consumeToken(builder_, DB2_SET);
    if (!result_) result_ = consumeToken(builder_, DB2_USING);
    if (!result_) result_ = consumeToken(builder_, DB2_WHERE);
    if (!result_) result_ = consumeToken(builder_, DB2_WITH);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // column_alias_list?
  private static boolean dml_alias_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_alias_definition_3")) return false;
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // table_reference | dml_instruction_target_1 | dml_instruction_target_2
  static boolean dml_instruction_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_instruction_target")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A plain table reference is tried first. "ONLY (t)" and "(query)" are only reached when the
    // next tokens are not a table reference.
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (!result_) result_ = dml_instruction_target_1(builder_, level_ + 1);
    if (!result_) result_ = dml_instruction_target_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ONLY PAREN_LEFT table_reference PAREN_RIGHT
  private static boolean dml_instruction_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_instruction_target_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ONLY);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PAREN_LEFT query_expression PAREN_RIGHT
  private static boolean dml_instruction_target_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_instruction_target_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && query_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // dml_options_clause_0?
  static boolean dml_options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_options_clause")) return false;
    dml_options_clause_0(builder_, level_ + 1);
    return true;
  }

  // WITH dml_options_clause_0_1
  private static boolean dml_options_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_options_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WITH);
    // WITH followed by anything other than RR, RS, CS or UR is rolled back entirely, leaving WITH
    // unconsumed for the caller.
    result_ = result_ && dml_options_clause_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // RR | RS | CS | UR
  private static boolean dml_options_clause_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_options_clause_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_RR);
    if (!result_) result_ = consumeToken(builder_, DB2_RS);
    if (!result_) result_ = consumeToken(builder_, DB2_CS);
    if (!result_) result_ = consumeToken(builder_, DB2_UR);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // select_statement | insert_statement | update_statement | delete_statement | merge_statement | truncate_statement | rename_statement
  static boolean dml_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_statement")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The first alternative that succeeds wins, so order matters for statements whose rules could
    // match the same opening tokens.
    result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    if (!result_) result_ = merge_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_statement(builder_, level_ + 1);
    if (!result_) result_ = rename_statement(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // WHERE (CURRENT OF cursor_reference | expression)
  public static boolean dml_where_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause")) return false;
    if (!nextTokenIs(builder_, DB2_WHERE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_WHERE);
    // pin = 1: after WHERE, the DB2_WHERE_CLAUSE node is completed even if no condition follows.
    // The caller still gets true.
    pinned_ = result_; // pin = 1
    result_ = result_ && dml_where_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_WHERE_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CURRENT OF cursor_reference | expression
  private static boolean dml_where_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // "CURRENT OF cursor" is tried before the general expression, so CURRENT is read as a cursor
    // position and not as the start of an expression.
    result_ = dml_where_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 0); // expression
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CURRENT OF cursor_reference
  private static boolean dml_where_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_CURRENT, DB2_OF);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CURSOR_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // OP_EQ
  static boolean eq_op(PsiBuilder builder_, int level_) {
    return consumeToken(builder_, DB2_OP_EQ);
  }

  /* ********************************************************** */
  // FETCH FIRST (ROW | number (ROWS|ROW)) ONLY
  public static boolean fetch_first_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_first_clause")) return false;
    if (!nextTokenIs(builder_, DB2_FETCH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, DB2_FETCH, DB2_FIRST);
    // pinned after FETCH FIRST, so a bad row count still yields a DB2_FETCH_FIRST_CLAUSE node.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, fetch_first_clause_2(builder_, level_ + 1));
    // ONLY is still expected when the count part failed, because pinned_ is true at this point.
    result_ = pinned_ && consumeToken(builder_, DB2_ONLY) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_FETCH_FIRST_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ROW | number (ROWS|ROW)
  private static boolean fetch_first_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_first_clause_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Accepts "FETCH FIRST ROW ONLY" with no number. Otherwise a number is needed, e.g. "FETCH
    // FIRST 10 ROWS ONLY" or "FETCH FIRST 1 ROW ONLY"; ROW and ROWS are both allowed after the
    // number.
    result_ = consumeToken(builder_, DB2_ROW);
    if (!result_) result_ = fetch_first_clause_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // number (ROWS|ROW)
  private static boolean fetch_first_clause_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_first_clause_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Both the number and ROW or ROWS must match; otherwise the marker rolls back the number as
    // well.
    result_ = parseNumber(builder_, level_ + 1);
    result_ = result_ && fetch_first_clause_2_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ROWS|ROW
  private static boolean fetch_first_clause_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_first_clause_2_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ROWS);
    if (!result_) result_ = consumeToken(builder_, DB2_ROW);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // !from_alias_condition_0
  static boolean from_alias_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_condition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Succeeds only when from_alias_condition_0 does not match at this position.
    result_ = !from_alias_condition_0(builder_, level_ + 1);
    // Always rolled back, so this condition never consumes tokens.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

}
