package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;
import static com.intellij.sql.dialects.postgresql.PgExpressionParsing.value_expression;
import static com.intellij.sql.dialects.postgresql.PgDdlParsing.typed_column_alias_list;

public class PgDmlParsing {

  /* ********************************************************** */
  // BETWEEN frame_pos AND frame_pos
  private static boolean frame_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "frame_clause_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Any missing part, including the second bound, rolls back to before BETWEEN, so nothing is
    // consumed on failure.
    result_ = consumeToken(builder_, PG_BETWEEN);
    result_ = result_ && frame_pos(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_AND);
    result_ = result_ && frame_pos(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else{
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // CURRENT ROW | (UNBOUNDED | value_expression) (PRECEDING | FOLLOWING)
  static boolean frame_pos(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "frame_pos")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // CURRENT ROW is tried before the general form, so CURRENT is not parsed as the start of a
    // value expression.
    result_ = frame_pos_0(builder_, level_ + 1);
    if (!result_) result_ = frame_pos_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else{
      marker_.drop();
    }
    return result_;
  }

  // CURRENT ROW
  private static boolean frame_pos_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "frame_pos_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Pin 0: CURRENT without ROW fails as a whole and is rolled back.
    result_ = consumeTokens(builder_, 0, PG_CURRENT, PG_ROW);
    if (!result_) {
      marker_.rollbackTo();
    }
    else{
      marker_.drop();
    }
    return result_;
  }

  // (UNBOUNDED | value_expression) (PRECEDING | FOLLOWING)
  private static boolean frame_pos_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "frame_pos_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = frame_pos_1_0(builder_, level_ + 1);
    // The direction keyword is required after either bound. "5" alone is rejected and rolled back.
    result_ = result_ && frame_pos_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else{
      marker_.drop();
    }
    return result_;
  }

  // UNBOUNDED |  value_expression
  private static boolean frame_pos_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "frame_pos_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // UNBOUNDED is tried before value_expression so the keyword is not taken as an expression.
    result_ = consumeToken(builder_, PG_UNBOUNDED);
    if (!result_) result_ = value_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else{
      marker_.drop();
    }
    return result_;
  }

  // PRECEDING |  FOLLOWING
  private static boolean frame_pos_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "frame_pos_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_PRECEDING);
    if (!result_) result_ = consumeToken(builder_, PG_FOLLOWING);
    if (!result_) {
      marker_.rollbackTo();
    }
    else{
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // lookahead: the next token is not a reserved or clause keyword
  static boolean from_alias_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_condition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The NOT section keeps errors from the probe out of the reported expectations.
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negated match: succeeds only when none of the listed keywords is next.
    result_ = !from_alias_condition_0(builder_, level_ + 1);
    // The marker is always rolled back, so this lookahead never consumes tokens; it only answers
    // whether an alias may start here.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // reserved keyword or one of the keywords that may follow a table reference
  private static boolean from_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Any token matched here makes the lookahead fail. This stops clause keywords such as WHERE or
    // JOIN that follow a table from being taken as an alias name.
    result_ = reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = consumeTokenFast(builder_, PG_CROSS);
    if (!result_) result_ = consumeTokenFast(builder_, PG_EXCEPT);
    if (!result_) result_ = consumeTokenFast(builder_, PG_FETCH);
    if (!result_) result_ = consumeTokenFast(builder_, PG_FOR);
    if (!result_) result_ = consumeTokenFast(builder_, PG_FULL);
    if (!result_) result_ = consumeTokenFast(builder_, PG_GROUP);
    if (!result_) result_ = consumeTokenFast(builder_, PG_HAVING);
    if (!result_) result_ = consumeTokenFast(builder_, PG_INNER);
    if (!result_) result_ = consumeTokenFast(builder_, PG_INTERSECT);
    if (!result_) result_ = consumeTokenFast(builder_, PG_JOIN);
    if (!result_) result_ = consumeTokenFast(builder_, PG_LEFT);
    if (!result_) result_ = consumeTokenFast(builder_, PG_LIMIT);
    if (!result_) result_ = consumeTokenFast(builder_, PG_LOOP);
    if (!result_) result_ = consumeTokenFast(builder_, PG_NATURAL);
    if (!result_) result_ = consumeTokenFast(builder_, PG_OFFSET);
    if (!result_) result_ = consumeTokenFast(builder_, PG_ON);
    if (!result_) result_ = consumeTokenFast(builder_, PG_ORDER);
    if (!result_) result_ = consumeTokenFast(builder_, PG_RETURNING);
    if (!result_) result_ = consumeTokenFast(builder_, PG_RIGHT);
    if (!result_) result_ = consumeTokenFast(builder_, PG_THEN);
    if (!result_) result_ = consumeTokenFast(builder_, PG_UNION);
    if (!result_) result_ = consumeTokenFast(builder_, PG_USING);
    if (!result_) result_ = consumeTokenFast(builder_, PG_WHERE);
    if (!result_) result_ = consumeTokenFast(builder_, PG_WINDOW);
    if (!result_) result_ = consumeTokenFast(builder_, PG_WITH);
    if (!result_) {
      marker_.rollbackTo();
    }
    else{
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // AS? from_alias_condition identifier column_alias_list?
  public static boolean from_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition")) return false;
    boolean result_ = false;
    // Left rule: the alias wraps the node finished just before, normally the table primary.
    // Without such a node the guard stops the rule.
    Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "from_alias_definition")) return false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<from alias definition>");
    result_ = from_alias_definition_0(builder_, level_ + 1);
    // The keyword check must run after the optional AS and before the identifier, so "FROM t
    // WHERE" does not read WHERE as the alias.
    result_ = result_ && from_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && from_alias_definition_3(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // A new node is opened before the earlier node and closed here, so the alias definition
      // spans that node plus the alias.
      left_marker_.precede().done(PG_FROM_ALIAS_DEFINITION);
    }
    else{
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AS?
  private static boolean from_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition_0")) return false;
    // AS is optional, so this step always succeeds whether or not the token was present.
    consumeToken(builder_, PG_AS);
    return true;
  }

  // column_alias_list?
  private static boolean from_alias_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition_3")) return false;
    // An absent column alias list is accepted. The result of the inner call is ignored.
    PgDdlParsing.column_alias_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // FROM comma_join_expression
  public static boolean from_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_clause")) return false;
    if (!nextTokenIs(builder_, PG_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PG_FROM);
    // Once FROM is consumed the clause is pinned. A broken table list still yields a
    // PG_FROM_CLAUSE node and a true result, with the error recorded, rather than a rollback.
    pinned_ = result_;
    result_ = result_ && comma_join_expression(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_FROM_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // AS? identifier typed_column_alias_list
  public static boolean from_dblink_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_dblink_alias_definition")) return false;
    boolean result_ = false;
    // Same left-rule wrapping as from_alias_definition. Unlike it, there is no keyword lookahead
    // before the identifier, and the typed column list is required.
    Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "from_dblink_alias_definition")) return false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<from dblink alias definition>");
    result_ = from_dblink_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && typed_column_alias_list(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // Reuses PG_FROM_ALIAS_DEFINITION, so both alias forms give the same node type.
      left_marker_.precede().done(PG_FROM_ALIAS_DEFINITION);
    }
    else{
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AS?
  private static boolean from_dblink_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_dblink_alias_definition_0")) return false;
    consumeToken(builder_, PG_AS);
    return true;
  }

  /* ********************************************************** */
  // table_primary table_primary_alias_part join_expression*
  static boolean from_table(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_table")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = table_primary(builder_, level_ + 1);
    // Pinned after the table primary. A missing alias part is reported, but parsing continues.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, table_primary_alias_part(builder_, level_ + 1));
    // from_table_2 is evaluated before result_, so joins are still parsed after an alias error and
    // the tree stays usable for recovery.
    result_ = pinned_ && from_table_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // join_expression*
  private static boolean from_table_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_table_2")) return false;
    // Offsets are compared across iterations to detect a match that consumed nothing.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!join_expression(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // No progress means a join matched empty input. The guard reports it and the loop stops
      // instead of spinning forever. For example, an offset of 40 both before and after an
      // iteration ends the loop.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "from_table_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // GROUP BY value_expression (COMMA value_expression)*
  public static boolean group_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause")) return false;
    if (!nextTokenIs(builder_, PG_GROUP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin 1: once GROUP matches, a missing BY is reported as an error instead of rolling the
    // clause back.
    result_ = consumeTokens(builder_, 1, PG_GROUP, PG_BY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, value_expression(builder_, level_ + 1));
    // The comma list is parsed even if the first expression failed, and the clause node is closed
    // anyway because it is pinned.
    result_ = pinned_ && group_by_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_GROUP_BY_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA value_expression)*
  private static boolean group_by_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!group_by_clause_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Same no-progress stop as in from_table_2.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "group_by_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA value_expression
  private static boolean group_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A comma without a following expression rolls back, so the comma is left for the enclosing
    // rule.
    result_ = consumeToken(builder_, PG_COMMA);
    result_ = result_ && value_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else{
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // HAVING value_expression (COMMA value_expression)*
  public static boolean having_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "having_clause")) return false;
    if (!nextTokenIs(builder_, PG_HAVING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PG_HAVING);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, value_expression(builder_, level_ + 1));
    // As in group_by_clause, the list after the first expression is still parsed when that
    // expression reported an error.
    result_ = pinned_ && having_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_HAVING_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA value_expression)*
  private static boolean having_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "having_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!having_clause_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "having_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA value_expression
  private static boolean having_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "having_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_COMMA);
    result_ = result_ && value_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else{
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // table_op_tail
  static boolean inner_table_op_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail")) return false;
    boolean result_ = false;
    // Inner rule: the tail extends the node finished just before instead of nesting under a new
    // node type.
    Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "inner_table_op_tail")) return false;
    Marker marker_ = builder_.mark();
    result_ = table_op_tail(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else{
      marker_.drop();
      // The new node takes the earlier node's own type and spans it plus the tail. The original
      // node is then dropped, leaving one node of that type.
      left_marker_.precede().done(((LighterASTNode)left_marker_).getTokenType());
      left_marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // insert_into_clause insert_dml_instruction_1 insert_dml_instruction_2
  public static boolean insert_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction")) return false;
    // Fast check before any marker is created. The instruction must begin with INTO, so other
    // input costs no marker work.
    if (!nextTokenIs(builder_, PG_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = insert_into_clause(builder_, level_ + 1);
    // Pinned after the INTO clause. Later failures are reported, and the PG_DML_INSTRUCTION node
    // is still produced.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, insert_dml_instruction_1(builder_, level_ + 1));
    result_ = pinned_ && insert_dml_instruction_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_DML_INSTRUCTION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
