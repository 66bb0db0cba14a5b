package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraExpressionParsing.value_expression;
import static com.intellij.sql.dialects.oracle.OraExpressionParsing.value_paren_expression;
import static com.intellij.sql.dialects.oracle.OraPlParsing.when_clause;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDmlParsing {

  // value_paren_expression+
  private static boolean multi_column_for_loop_6_0(PsiBuilder builder_, int level_) {
    // Stops descent once the nesting level passes the guard's limit. Each nested call passes
    // level_ + 1 so the depth is counted.
    if (!recursion_guard_(builder_, level_, "multi_column_for_loop_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = value_paren_expression(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    // One or more parenthesized value expressions. If an iteration succeeds without moving the
    // offset, the guard reports it and the loop breaks. Without that check, a match that consumes
    // nothing would loop forever.
    while (result_ && value_paren_expression(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "multi_column_for_loop_6_0");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      // When not even the first element matched, rewind so the caller can try another alternative
      // from the same position.
      marker_.rollbackTo();
    }
    else {
      // On success the marker is dropped, not completed. The consumed tokens stay in place without
      // adding a tree node for this helper.
      marker_.drop();
    }
    return result_;
  }

  // (when_clause THEN multi_table_insert_dml_instruction+)+ [ELSE multi_table_insert_dml_instruction+]
  static boolean multi_table_conditional_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_table_conditional_tail")) return false;
    // At least one WHEN ... THEN group is required. The ELSE part may only follow those groups.
    if (!nextTokenIs(builder_, ORA_WHEN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = multi_table_conditional_tail_0(builder_, level_ + 1);
    result_ = result_ && multi_table_conditional_tail_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (when_clause THEN multi_table_insert_dml_instruction+)+
  private static boolean multi_table_conditional_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_table_conditional_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = multi_table_conditional_tail_0_0(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_ && multi_table_conditional_tail_0_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "multi_table_conditional_tail_0");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // when_clause THEN multi_table_insert_dml_instruction+
  private static boolean multi_table_conditional_tail_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_table_conditional_tail_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = when_clause(builder_, level_ + 1);
    // THEN must directly follow the when clause. Otherwise the whole group is rolled back and the
    // repetition above stops at the WHEN.
    result_ = result_ && consumeToken(builder_, ORA_THEN);
    result_ = result_ && multi_table_conditional_tail_0_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // multi_table_insert_dml_instruction+
  private static boolean multi_table_conditional_tail_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_table_conditional_tail_0_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = multi_table_insert_dml_instruction(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_ && multi_table_insert_dml_instruction(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "multi_table_conditional_tail_0_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [ ELSE multi_table_insert_dml_instruction+ ]
  private static boolean multi_table_conditional_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_table_conditional_tail_1")) return false;
    // The ELSE part is optional. If ELSE has no instruction after it, the inner rule rewinds, this
    // still returns true, and ELSE is left unconsumed for the caller.
    multi_table_conditional_tail_1_0(builder_, level_ + 1);
    return true;
  }

  // ELSE multi_table_insert_dml_instruction+
  private static boolean multi_table_conditional_tail_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_table_conditional_tail_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ELSE);
    result_ = result_ && multi_table_conditional_tail_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // multi_table_insert_dml_instruction+
  private static boolean multi_table_conditional_tail_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_table_conditional_tail_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = multi_table_insert_dml_instruction(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_ && multi_table_insert_dml_instruction(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "multi_table_conditional_tail_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // multi_table_insert_target query_expression
  static boolean multi_table_insert(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_table_insert")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both the target and the query must match. Otherwise everything consumed here, including
    // nodes built by pinned instructions, is rewound.
    result_ = multi_table_insert_target(builder_, level_ + 1);
    result_ = result_ && query_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // insert_into_clause values_expression? error_logging_clause?
  public static boolean multi_table_insert_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_table_insert_dml_instruction")) return false;
    // Quick exit without creating a marker when the next token is not INTO. Every instruction loop
    // in this class relies on this to stop cleanly.
    if (!nextTokenIs(builder_, ORA_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pinned after insert_into_clause. Once the INTO clause matches, the node is completed as
    // ORA_DML_INSTRUCTION even if a later part fails, errors go through report_error_, and the
    // method reports success so the caller keeps the consumed tokens.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = insert_into_clause(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, multi_table_insert_dml_instruction_1(builder_, level_ + 1));
    // The evaluation order here matters: the error logging clause is attempted before result_ is
    // checked, so it is still parsed after a failed values part, while pinned_ keeps the INTO
    // instruction alive.
    result_ = pinned_ && multi_table_insert_dml_instruction_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_DML_INSTRUCTION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true while pinned means a partly broken instruction still counts as one list
    // element, and the enclosing loop moves past it.
    return result_ || pinned_;
  }

  // values_expression?
  private static boolean multi_table_insert_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_table_insert_dml_instruction_1")) return false;
    values_expression(builder_, level_ + 1);
    return true;
  }

  // error_logging_clause?
  private static boolean multi_table_insert_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_table_insert_dml_instruction_2")) return false;
    error_logging_clause(builder_, level_ + 1);
    return true;
  }

  // ALL (multi_table_conditional_tail | multi_table_insert_dml_instruction+) | FIRST? multi_table_conditional_tail
  static boolean multi_table_insert_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_table_insert_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The ALL branch is tried first and fully rolled back on failure. Only then is the
    // FIRST-or-bare-WHEN branch tried from the original position.
    result_ = multi_table_insert_target_0(builder_, level_ + 1);
    if (!result_) result_ = multi_table_insert_target_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALL (multi_table_conditional_tail | multi_table_insert_dml_instruction+)
  private static boolean multi_table_insert_target_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_table_insert_target_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ALL);
    result_ = result_ && multi_table_insert_target_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // multi_table_conditional_tail | multi_table_insert_dml_instruction+
  private static boolean multi_table_insert_target_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_table_insert_target_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A conditional tail needs WHEN as its first token. For "ALL INTO t1 ... INTO t2 ..." it fails
    // at once, and the plain instruction list below is parsed instead.
    result_ = multi_table_conditional_tail(builder_, level_ + 1);
    if (!result_) result_ = multi_table_insert_target_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // multi_table_insert_dml_instruction+
  private static boolean multi_table_insert_target_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_table_insert_target_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = multi_table_insert_dml_instruction(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_ && multi_table_insert_dml_instruction(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "multi_table_insert_target_0_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FIRST? multi_table_conditional_tail
  private static boolean multi_table_insert_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_table_insert_target_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FIRST is optional, so a bare "WHEN ... THEN INTO ..." without ALL is also accepted as a
    // target.
    result_ = multi_table_insert_target_1_0(builder_, level_ + 1);
    result_ = result_ && multi_table_conditional_tail(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FIRST?
  private static boolean multi_table_insert_target_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_table_insert_target_1_0")) return false;
    consumeToken(builder_, ORA_FIRST);
    return true;
  }

  // identifier column_alias_list? AS '(' query_expression ')' search_clause? cycle_clause?
  public static boolean named_query_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "named_query_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This rule is not pinned. Any missing piece, such as AS or either parenthesis, rolls back the
    // whole definition, so the caller sees nothing consumed. The section name is used in error
    // messages.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<named query definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && named_query_definition_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_AS);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && query_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    result_ = result_ && named_query_definition_6(builder_, level_ + 1);
    result_ = result_ && named_query_definition_7(builder_, level_ + 1);
    // The node is built only on a full match. The optional column alias list, search clause and
    // cycle clause never cause failure on their own.
    if (result_) {
      marker_.done(ORA_NAMED_QUERY_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // column_alias_list?
  private static boolean named_query_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "named_query_definition_1")) return false;
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  // search_clause?
  private static boolean named_query_definition_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "named_query_definition_6")) return false;
    search_clause(builder_, level_ + 1);
    return true;
  }

  // cycle_clause?
  private static boolean named_query_definition_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "named_query_definition_7")) return false;
    cycle_clause(builder_, level_ + 1);
    return true;
  }

  // ONLY '(' query_table_expression ')'
  public static boolean only_table_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "only_table_expression")) return false;
    // The check on the next token avoids creating a marker when ONLY is absent.
    if (!nextTokenIs(builder_, ORA_ONLY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pinned at ONLY. A missing parenthesis or an invalid inner expression is reported, but an
    // ORA_TABLE_REFERENCING_EXPRESSION node is still produced.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_ONLY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, query_table_expression(builder_, level_ + 1)) && result_;
    // The closing parenthesis is attempted even after an earlier failure, so "ONLY (x" still gets
    // a clean error at the right place.
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_TABLE_REFERENCING_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORDER SIBLINGS? BY order_by_expression (',' order_by_expression)*
  public static boolean order_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause")) return false;
    if (!nextTokenIs(builder_, ORA_ORDER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pinned at ORDER. After ORDER, a missing BY or expression is reported as an error, and the
    // tokens are still wrapped as ORA_ORDER_BY_CLAUSE instead of being handed back.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_ORDER);
    pinned_ = result_;
    // SIBLINGS is optional and always succeeds, so "ORDER BY" and "ORDER SIBLINGS BY" take the
    // same path from here on.
    result_ = result_ && report_error_(builder_, order_by_clause_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_BY)) && result_;
    result_ = pinned_ && report_error_(builder_, order_by_expression(builder_, level_ + 1)) && result_;
    // For "ORDER BY a DESC, b NULLS FIRST" the first expression takes "a DESC", and the loop then
    // takes ", b NULLS FIRST".
    result_ = pinned_ && order_by_clause_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_ORDER_BY_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SIBLINGS?
  private static boolean order_by_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause_1")) return false;
    consumeToken(builder_, ORA_SIBLINGS);
    return true;
  }

  // (',' order_by_expression)*
  private static boolean order_by_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause_4")) return false;
    // Zero or more further items, so this always returns true. The offset guard stops the loop if
    // an item matches without advancing.
    int offset_ = builder_.getCurrentOffset();
    while (order_by_clause_4_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "order_by_clause_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' order_by_expression
  private static boolean order_by_clause_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A comma with no expression after it is rewound here, so a trailing comma is left for the
    // enclosing rule to report.
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && order_by_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // value_expression order_by_expression_1 order_by_expression_2
  static boolean order_by_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The sort direction and the nulls ordering are both optional, so a bare value expression is
    // already a complete item. Direction is checked before nulls ordering, so "a NULLS FIRST DESC"
    // stops after "a NULLS FIRST".
    result_ = value_expression(builder_, level_ + 1);
    result_ = result_ && order_by_expression_1(builder_, level_ + 1);
    result_ = result_ && order_by_expression_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // order_by_expression_1_0?
  private static boolean order_by_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_expression_1")) return false;
    order_by_expression_1_0(builder_, level_ + 1);
    return true;
  }

  // ASC | DESC
  private static boolean order_by_expression_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ASC);
    // If the token is neither ASC nor DESC, nothing is consumed and the optional wrapper still
    // succeeds.
    if (!result_) result_ = consumeToken(builder_, ORA_DESC);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // order_by_expression_2_0?
  private static boolean order_by_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_expression_2")) return false;
    order_by_expression_2_0(builder_, level_ + 1);
    return true;
  }

  // NULLS FIRST | order_by_expression_2_0_1
  private static boolean order_by_expression_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_expression_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = order_by_expression_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = order_by_expression_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NULLS FIRST
  private static boolean order_by_expression_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_expression_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NULLS and FIRST must appear together. If NULLS is not followed by FIRST, the rollback puts
    // NULLS back so the other alternative can try it.
    result_ = consumeTokens(builder_, 0, ORA_NULLS, ORA_FIRST);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
