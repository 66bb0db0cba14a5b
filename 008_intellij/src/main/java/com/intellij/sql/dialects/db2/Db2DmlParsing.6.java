package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * Parsers for DB2 DML rules. l is the nesting depth and grows by one per call, which lets
 * recursion_guard_ stop runaway nesting. Each method returns false and rolls the builder back when
 * it does not match.
 */
public class Db2DmlParsing {

  /*
  merge_dml_instruction ::= INTO (table_reference | '(' query_expression ')') dml_alias_definition? USING from_table ON expression
                            merge_when_matching_clause+ (ELSE IGNORE)? dml_options_clause
  */
  public static boolean merge_dml_instruction(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_dml_instruction")) return false;
    if (!nextTokenIs(b, DB2_INTO)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, DB2_INTO);
    p = r;
    // Once INTO is consumed the rule is pinned (p is true), so every later part is still attempted
    // and each failure is reported as an error instead of abandoning the statement.
    r = r && report_error_(b, merge_dml_instruction_1(b, l + 1));
    // p is tested before the sub-parse and r after it, so the sub-parse runs even when an earlier
    // part failed; putting r first would skip all remaining parts after the first error.
    r = p && report_error_(b, merge_dml_instruction_2(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, DB2_USING)) && r;
    r = p && report_error_(b, from_table(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, DB2_ON)) && r;
    r = p && report_error_(b, parseSimpleExpression(b, l + 1, 0)) && r;
    r = p && report_error_(b, merge_dml_instruction_7(b, l + 1)) && r;
    r = p && report_error_(b, merge_dml_instruction_8(b, l + 1)) && r;
    // The last element is not wrapped in report_error_, so a failure here is reported by
    // exitErrorRecordingSection.
    r = p && dml_options_clause(b, l + 1) && r;
    // Rollback happens only when INTO itself was not matched; after the pin the node is always
    // completed, even over erroneous input.
    if (!r && !p) m.rollbackTo();
    else m.done(DB2_DML_INSTRUCTION);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // table_reference | '(' query_expression ')'
  private static boolean merge_dml_instruction_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_dml_instruction_1")) return false;
    boolean r;
    Marker m = b.mark();
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // A table reference is tried first; the parenthesized query is the fallback.
    if (!r) r = merge_dml_instruction_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // '(' query_expression ')'
  private static boolean merge_dml_instruction_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_dml_instruction_1_1")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, DB2_LEFT_PAREN);
    r = r && query_expression(b, l + 1);
    r = r && consumeToken(b, DB2_RIGHT_PAREN);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // dml_alias_definition?
  private static boolean merge_dml_instruction_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_dml_instruction_2")) return false;
    dml_alias_definition(b, l + 1);
    // Optional part: always succeeds, whether or not an alias was parsed.
    return true;
  }

  // merge_when_matching_clause+
  private static boolean merge_dml_instruction_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_dml_instruction_7")) return false;
    boolean r;
    Marker m = b.mark();
    r = merge_when_matching_clause(b, l + 1);
    // Offsets are compared so that a clause which reports success without consuming input stops
    // the loop instead of repeating forever.
    int c = b.getCurrentOffset();
    while (r && merge_when_matching_clause(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "merge_dml_instruction_7");
        break;
      }
      c = next;
    }
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // (ELSE IGNORE)?
  private static boolean merge_dml_instruction_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_dml_instruction_8")) return false;
    merge_dml_instruction_8_0(b, l + 1);
    return true;
  }

  // ELSE IGNORE
  private static boolean merge_dml_instruction_8_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_dml_instruction_8_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeTokens(b, 0, DB2_ELSE, DB2_IGNORE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /*
  merge_statement ::= MERGE merge_dml_instruction
  */
  public static boolean merge_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_statement")) return false;
    if (!nextTokenIs(b, DB2_MERGE)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, DB2_MERGE);
    r = r && merge_dml_instruction(b, l + 1);
    // The pin is set only after the whole instruction. Because merge_dml_instruction returns true
    // once INTO is pinned, MERGE INTO followed by broken text still yields a MERGE node.
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.done(DB2_MERGE_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /*
  merge_when_matching_clause ::= WHEN matching_condition THEN (modification_operation | signal_statement)
  */
  static boolean merge_when_matching_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_when_matching_clause")) return false;
    if (!nextTokenIs(b, DB2_WHEN)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, DB2_WHEN);
    p = r;
    r = r && report_error_(b, matching_condition(b, l + 1));
    r = p && report_error_(b, consumeToken(b, DB2_THEN)) && r;
    // This node is dropped rather than done, so each WHEN clause adds no node of its own; its
    // children attach to the enclosing instruction.
    r = p && merge_when_matching_clause_3(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // modification_operation | signal_statement
  private static boolean merge_when_matching_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_when_matching_clause_3")) return false;
    boolean r;
    Marker m = b.mark();
    r = modification_operation(b, l + 1);
    // The modification forms are tried before signal_statement.
    if (!r) r = Db2OtherParsing.signal_statement(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /*
  modification_operation ::= UPDATE set_clause | DELETE | insert_operation
  */
  static boolean modification_operation(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "modification_operation")) return false;
    boolean r;
    Marker m = b.mark();
    r = modification_operation_0(b, l + 1);
    // A failed UPDATE has already been rolled back, so DELETE and the insert form start from the
    // same token.
    if (!r) r = consumeToken(b, DB2_DELETE);
    if (!r) r = insert_operation(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // UPDATE set_clause
  private static boolean modification_operation_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "modification_operation_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, DB2_UPDATE);
    r = r && set_clause(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /*
  named_query_definition ::= identifier column_alias_list? AS '(' query_expression ')'
  */
  public static boolean named_query_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "named_query_definition")) return false;
    boolean r;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<named query definition>");
    r = parseIdentifier(b, l + 1);
    r = r && named_query_definition_1(b, l + 1);
    r = r && consumeToken(b, DB2_AS);
    r = r && consumeToken(b, DB2_LEFT_PAREN);
    r = r && query_expression(b, l + 1);
    r = r && consumeToken(b, DB2_RIGHT_PAREN);
    // No pin is passed, so this rule is all-or-nothing: any missing part rolls back to the
    // identifier.
    if (r) m.done(DB2_NAMED_QUERY_DEFINITION);
    else m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // column_alias_list?
  private static boolean named_query_definition_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "named_query_definition_1")) return false;
    column_alias_list(b, l + 1);
    return true;
  }

  /*
  only_table_query_expression ::= ONLY '(' table_reference ')' | OUTER '(' table_reference ')'
  */
  public static boolean only_table_query_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "only_table_query_expression")) return false;
    // When neither ONLY nor OUTER is next, the expected-token variants are collapsed into the
    // frame name before the early return, so error messages name the rule.
    if (!nextTokenIs(b, DB2_ONLY) && !nextTokenIs(b, DB2_OUTER)
        && replaceVariants(b, 2, "<only table query expression>")) return false;
    boolean r;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<only table query expression>");
    r = only_table_query_expression_0(b, l + 1);
    r = r && consumeToken(b, DB2_LEFT_PAREN);
    r = r && table_reference(b, l + 1);
    r = r && consumeToken(b, DB2_RIGHT_PAREN);
    if (r) m.done(DB2_ONLY_TABLE_QUERY_EXPRESSION);
    else m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // ONLY | OUTER
  private static boolean only_table_query_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "only_table_query_expression_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, DB2_ONLY);
    if (!r) r = consumeToken(b, DB2_OUTER);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /*
  optimize_for_clause ::= OPTIMIZE FOR number (ROWS | ROW)
  */
  static boolean optimize_for_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "optimize_for_clause")) return false;
    if (!nextTokenIs(b, DB2_OPTIMIZE)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Once OPTIMIZE FOR is matched the clause is pinned, so a missing number or ROW/ROWS is
    // reported instead of the clause being dropped.
    r = consumeTokens(b, 1, DB2_OPTIMIZE, DB2_FOR);
    p = r;
    r = r && report_error_(b, parseNumber(b, l + 1));
    r = p && optimize_for_clause_3(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ROWS | ROW
  private static boolean optimize_for_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "optimize_for_clause_3")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, DB2_ROWS);
    if (!r) r = consumeToken(b, DB2_ROW);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /*
  order_by_clause ::= ORDER BY order_by_clause_2
  */
  public static boolean order_by_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_by_clause")) return false;
    if (!nextTokenIs(b, DB2_ORDER)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, DB2_ORDER, DB2_BY);
    p = r;
    r = r && order_by_clause_2(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(DB2_ORDER_BY_CLAUSE);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // INPUT SEQUENCE | order_by_item (',' order_by_item)*
  private static boolean order_by_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_by_clause_2")) return false;
    boolean r;
    Marker m = b.mark();
    // INPUT SEQUENCE is tried before the item list; if it fails the builder is back at the start
    // for the list.
    r = order_by_clause_2_0(b, l + 1);
    if (!r) r = order_by_clause_2_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // INPUT SEQUENCE
  private static boolean order_by_clause_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_by_clause_2_0")) return false;
    boolean r;
    Marker m = b.mark();
    // Pin index 0 means both keywords must match or the pair is rolled back.
    r = consumeTokens(b, 0, DB2_INPUT, DB2_SEQUENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // order_by_item (',' order_by_item)*
  private static boolean order_by_clause_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_by_clause_2_1")) return false;
    boolean r;
    Marker m = b.mark();
    r = order_by_item(b, l + 1);
    r = r && order_by_clause_2_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // (',' order_by_item)*
  private static boolean order_by_clause_2_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_by_clause_2_1_1")) return false;
    int c = b.getCurrentOffset();
    while (order_by_clause_2_1_1_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "order_by_clause_2_1_1");
        break;
      }
      c = next;
    }
    // Zero repetitions is a success, so a single item is a complete list.
    return true;
  }

  // ',' order_by_item
  private static boolean order_by_clause_2_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_by_clause_2_1_1_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, DB2_COMMA);
    r = r && order_by_item(b, l + 1);
    // A trailing comma with no item after it is rolled back and left for the caller.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /*
  order_by_item ::= order_by_item_0 | order_by_item_1
  */
  static boolean order_by_item(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_by_item")) return false;
    boolean r;
    Marker m = b.mark();
    r = order_by_item_0(b, l + 1);
    if (!r) r = order_by_item_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }
}
