package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;

public class PgDmlParsing {
  // OP_LT | OP_GT | OP_GE | OP_LE | operator reference
  private static boolean using_operator_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "using_operator_clause_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The first alternative that matches wins. The fixed comparison tokens are tried before the
    // general operator reference.
    r = consumeToken(b, PgTypes.PG_OP_LT);
    if (!r) r = consumeToken(b, PgTypes.PG_OP_GT);
    if (!r) r = consumeToken(b, PgTypes.PG_OP_GE);
    if (!r) r = consumeToken(b, PgTypes.PG_OP_LE);
    if (!r) r = parseReference(b, l+1, SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE);
    // If nothing matched, the marker is rewound so the caller sees no consumed input.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /**
   * USING comma_join_expression
   */
  public static boolean using_table_list_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "using_table_list_clause")) return false;
    // This cheap token check exits before any marker or error section is opened.
    if (!nextTokenIs(b, PgTypes.PG_USING)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PgTypes.PG_USING);
    // Once USING is consumed the clause is committed. It returns true and still becomes a node
    // even if the table list fails, leaving the error to the recording section.
    p = r;
    r = r && comma_join_expression(b, l + 1);
    if (r || p) m.done(PgTypes.PG_USING_TABLE_LIST_CLAUSE);
    else m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /**
   * VALUES row_constructor row_constructor_comma_expression? table_op_tail
   */
  public static boolean values_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "values_expression")) return false;
    if (!nextTokenIs(b, PgTypes.PG_VALUES)) return false;
    boolean r = false;
    int start = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, PgTypes.PG_VALUES);
    r = r && row_constructor(b, l + 1);
    r = r && values_expression_2(b, l + 1);
    r = r && table_op_tail(b, l + 1);
    // The latest finished node is consulted only after a successful parse.
    LighterASTNode last = r? b.getLatestDoneMarker() : null;
    // When the last finished node starts where this expression starts and its type already counts
    // as a values expression, that node stands for the whole construct. The marker is then dropped
    // rather than wrapping it in a second, redundant node of the same kind.
    if (last != null && last.getStartOffset() == start && PgGeneratedParser.type_extends_(last.getTokenType(), PgTypes.PG_VALUES_EXPRESSION)) {
        m.drop();
    } else if (r) { m.done(PgTypes.PG_VALUES_EXPRESSION); } else { m.rollbackTo(); }
    return r;
  }

  // row_constructor_comma_expression?
  private static boolean values_expression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "values_expression_2")) return false;
    // Optional part: the result is ignored and the rule always reports success.
    row_constructor_comma_expression(b, l + 1);
    return true;
  }

  /**
   * WHERE value_expression
   */
  public static boolean where_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "where_clause")) return false;
    if (!nextTokenIs(b, PgTypes.PG_WHERE)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PgTypes.PG_WHERE);
    p = r;
    r = r && PgExpressionParsing.value_expression(b, l + 1);
    if (r || p) m.done(PgTypes.PG_WHERE_CLAUSE);
    else m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /**
   * LEFT_PAREN (window_name_condition window_reference)? partition_by_clause? order_by_clause? frame_clause? RIGHT_PAREN
   */
  static boolean window_body(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_body")) return false;
    if (!nextTokenIs(b, PgTypes.PG_LEFT_PAREN)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PgTypes.PG_LEFT_PAREN);
    p = r;
    r = r && report_error_(b, window_body_1(b, l + 1));
    // The sub-rule is called before `&& r`, so every later optional part still runs after an
    // earlier part failed. Parsing can then resynchronise at the closing parenthesis, while
    // report_error_ records each failure.
    r = p && report_error_(b, window_body_2(b, l + 1)) && r;
    r = p && report_error_(b, window_body_3(b, l + 1)) && r;
    r = p && report_error_(b, window_body_4(b, l + 1)) && r;
    r = p && consumeToken(b, PgTypes.PG_RIGHT_PAREN) && r;
    // This rule creates no node of its own. Drop keeps the children in place, and the marker rolls
    // back only if the opening parenthesis was never consumed.
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (window_name_condition window_reference)?
  private static boolean window_body_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_body_1")) return false;
    window_body_1_0(b, l+1);
    return true;
  }

  // window_name_condition window_reference
  private static boolean window_body_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_body_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = window_name_condition(b, l + 1);
    // The name guard stops keywords such as PARTITION or ORDER from being read as a referenced
    // window name. For example, `(PARTITION BY x)` must not treat PARTITION as a window.
    r = r && parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_WINDOW_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // partition_by_clause?
  private static boolean window_body_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_body_2")) return false;
    partition_by_clause(b, l+1);
    return true;
  }

  // order_by_clause?
  private static boolean window_body_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_body_3")) return false;
    order_by_clause(b, l+1);
    return true;
  }

  // frame_clause?
  private static boolean window_body_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_body_4")) return false;
    frame_clause(b, l+1);
    return true;
  }

  /**
   * WINDOW window_definition (COMMA window_definition)*
   */
  public static boolean window_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_clause")) return false;
    if (!nextTokenIs(b, PgTypes.PG_WINDOW)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PgTypes.PG_WINDOW);
    p = r;
    r = r && report_error_(b, window_definition(b, l + 1));
    r = p && window_clause_2(b, l + 1) && r;
    if (r || p) m.done(PgTypes.PG_WINDOW_CLAUSE);
    else m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (COMMA window_definition)*
  private static boolean window_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_clause_2")) return false;
    int c = b.getCurrentOffset();
    while (window_clause_2_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      // If an iteration matched without advancing the offset, looping again would never end, so
      // the loop stops here.
      if (c == next) {
        empty_element_parsed_guard_(b, c, "window_clause_2");
        break;
      }
      c = next;
    }
    return true;
  }

  // COMMA window_definition
  private static boolean window_clause_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_clause_2_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, PgTypes.PG_COMMA);
    r = r && window_definition(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /**
   * window_reference AS window_body
   */
  public static boolean window_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_definition")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // Passing false as the pin flag means nothing is committed. A failure anywhere rolls back the
    // whole definition, and the label names the expected element.
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<window definition>");
    r = parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_WINDOW_REFERENCE);
    r = r && consumeToken(b, PgTypes.PG_AS);
    r = r && window_body(b, l + 1);
    if (r) m.done(PgTypes.PG_WINDOW_DEFINITION);
    else m.rollbackTo();
    // With no pin, the result is just whether the full sequence matched.
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  /**
   * !(reservedKeyword | BETWEEN | CURRENT | ORDER | PARTITION | RANGE | ROWS | UNBOUNDED)
   */
  static boolean window_name_condition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_name_condition")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_NOT_", null);
    r = !window_name_condition_0(b, l + 1);
    // This is a pure lookahead. The input is always rewound, so the check never consumes tokens
    // and only the negated match result survives.
    m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_NOT_", null);
    return r;
  }

  // reservedKeyword | BETWEEN | CURRENT | ORDER | PARTITION | RANGE | ROWS | UNBOUNDED
  private static boolean window_name_condition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_name_condition_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = reservedKeywordCondition(b, l + 1);
    if (!r) r = consumeTokenFast(b, PgTypes.PG_BETWEEN);
    if (!r) r = consumeTokenFast(b, PgTypes.PG_CURRENT);
    if (!r) r = consumeTokenFast(b, PgTypes.PG_ORDER);
    if (!r) r = consumeTokenFast(b, PgTypes.PG_PARTITION);
    if (!r) r = consumeTokenFast(b, PgTypes.PG_RANGE);
    if (!r) r = consumeTokenFast(b, PgTypes.PG_ROWS);
    if (!r) r = consumeTokenFast(b, PgTypes.PG_UNBOUNDED);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /**
   * WITH RECURSIVE? named_query_definition (COMMA named_query_definition)*
   */
  public static boolean with_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_clause")) return false;
    if (!nextTokenIs(b, PgTypes.PG_WITH)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PgTypes.PG_WITH);
    p = r;
    r = r && report_error_(b, with_clause_1(b, l + 1));
    r = p && report_error_(b, named_query_definition(b, l + 1)) && r;
    r = p && with_clause_3(b, l + 1) && r;
    if (r || p) m.done(PgTypes.PG_WITH_CLAUSE);
    else m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // RECURSIVE?
  private static boolean with_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_clause_1")) return false;
    consumeToken(b, PgTypes.PG_RECURSIVE);
    return true;
  }

  // (COMMA named_query_definition)*
  private static boolean with_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_clause_3")) return false;
    int c = b.getCurrentOffset();
    while (with_clause_3_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "with_clause_3");
        break;
      }
      c = next;
    }
    return true;
  }

  // COMMA named_query_definition
  private static boolean with_clause_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_clause_3_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, PgTypes.PG_COMMA);
    r = r && named_query_definition(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /**
   * with_clause (select_statement_left | insert_statement_left | update_statement_left | delete_statement_left)
   */
  public static boolean with_dml_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_dml_statement")) return false;
    if (!nextTokenIs(b, PgTypes.PG_WITH)) return false;
    boolean r = false, p = false;
    int start = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = with_clause(b, l + 1);
    // Committing happens on the WITH clause itself, not on the WITH keyword. A bad WITH clause
    // that was still pinned by its own keyword counts here as success.
    p = r;
    r = r && with_dml_statement_1(b, l + 1);
    LighterASTNode last = r? b.getLatestDoneMarker() : null;
    // When the last finished node starts at the WITH and already counts as this statement type, it
    // is reused instead of nesting an identical wrapper. Otherwise the node is completed whenever
    // WITH was committed, even if no statement body followed.
    if (last != null && last.getStartOffset() == start && PgGeneratedParser.type_extends_(last.getTokenType(), PgTypes.PG_WITH_DML_STATEMENT)) {
        m.drop();
    } else if (!r && !p) { m.rollbackTo(); } else { m.done(PgTypes.PG_WITH_DML_STATEMENT); }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // select_statement_left | insert_statement_left | update_statement_left | delete_statement_left
  private static boolean with_dml_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_dml_statement_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The alternatives are tried in this order and the first success wins. A SELECT body is
    // therefore preferred over INSERT, UPDATE and DELETE.
    r = select_statement_left(b, l + 1);
    if (!r) r = insert_statement_left(b, l + 1);
    if (!r) r = update_statement_left(b, l + 1);
    if (!r) r = delete_statement_left(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /**
   * These wrap rules as values for passing to combinator helpers. Each one adds one nesting level
   * before delegating.
   */
  static final GeneratedParserUtilBase.Parser comma_row_constructor_parser_ = (b, l) -> comma_row_constructor(b, l + 1);
  static final GeneratedParserUtilBase.Parser into_clause_parser_ = (b, l) -> into_clause(b, l + 1);
  static final GeneratedParserUtilBase.Parser pl_into_clause_parser_ = (b, l) -> PgPlParsing.pl_into_clause(b, l + 1);
  static final GeneratedParserUtilBase.Parser pl_into_if_available_0_1_parser_ = (b, l) -> pl_into_if_available_0_1(b, l + 1);
  static final GeneratedParserUtilBase.Parser select_clause_0_0_parser_ = (b, l) -> select_clause_0_0(b, l + 1);
  static final GeneratedParserUtilBase.Parser select_clause_0_1_parser_ = (b, l) -> select_clause_0_1(b, l + 1);
}
