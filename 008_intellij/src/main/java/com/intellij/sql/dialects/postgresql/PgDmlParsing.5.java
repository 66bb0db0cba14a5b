package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase.Parser;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

public class PgDmlParsing {
  /**
   * Each wrapper adds one to the level, so the recursion guard counts calls made through these
   * parsers as well.
   */
  static final Parser comma_row_constructor_parser_ = (b, l) -> comma_row_constructor(b, l + 1);
  static final Parser into_clause_parser_ = (b, l) -> into_clause(b, l + 1);
  static final Parser pl_into_clause_parser_ = (b, l) -> PgPlParsing.pl_into_clause(b, l + 1);

  static final Parser select_clause_0_0_parser_ = (b, l) -> select_clause_0_0(b, l + 1);
  static final Parser select_clause_0_1_parser_ = (b, l) -> select_clause_0_1(b, l + 1);

  // <left> comma_row_constructor
  public static boolean row_constructor_comma_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_constructor_comma_expression")) return false;
    boolean r = false;
    // This is a left rule. The operand to the left was already closed as the latest done marker,
    // and m.precede() wraps it together with the tail in one PG_COMMA_EXPRESSION node.
    Marker m = (Marker)(b.getLatestDoneMarker());
    if (!invalid_left_marker_guard_(b, m, "row_constructor_comma_expression")) return false;
    Marker m2 = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<row constructor comma expression>");
    r = parseAsTree(b, l + 1, comma_row_constructor_parser_);
    // m2 only marks where the tail started, so a failed tail can be undone without touching the
    // left operand.
    if (r) { m2.drop(); m.precede().done(PG_COMMA_EXPRESSION); } else m2.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // ROWS | ROW
  static boolean row_rows(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_rows")) return false;
    // This is a cheap check on the next token, so no marker is created when neither ROW nor ROWS
    // follows.
    if (!(nextTokenIs(b, PG_ROW) || nextTokenIs(b, PG_ROWS))) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, PG_ROWS);
    if (!r) r = consumeToken(b, PG_ROW);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  // !select_alias_condition_0
  static boolean select_alias_condition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_alias_condition")) return false;
    boolean r;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_NOT_", null);
    r = select_alias_condition_0(b, l + 1);
    // This is a negative lookahead. The result is inverted and the marker is always rolled back,
    // so no token is ever consumed here. With "SELECT a FROM t", FROM matches, so it is not taken
    // as an alias for a.
    r = !r;
    m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_NOT_", null);
    return r;
  }

  private static boolean select_alias_condition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_alias_condition_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = reservedKeywordCondition(b, l + 1);
    // These are keywords that can start the next clause or end the select list, tried after any
    // reserved keyword. A bare alias must not be one of them.
    if (!r) r = consumeTokenFast(b, PG_EXCEPT);
    if (!r) r = consumeTokenFast(b, PG_FETCH);
    if (!r) r = consumeTokenFast(b, PG_FOR);
    if (!r) r = consumeTokenFast(b, PG_FROM);
    if (!r) r = consumeTokenFast(b, PG_GROUP);
    if (!r) r = consumeTokenFast(b, PG_HAVING);
    if (!r) r = consumeTokenFast(b, PG_INTERSECT);
    if (!r) r = consumeTokenFast(b, PG_LIMIT);
    if (!r) r = consumeTokenFast(b, PG_LOOP);
    if (!r) r = consumeTokenFast(b, PG_OFFSET);
    if (!r) r = consumeTokenFast(b, PG_ORDER);
    if (!r) r = consumeTokenFast(b, PG_RETURNING);
    if (!r) r = consumeTokenFast(b, PG_THEN);
    if (!r) r = consumeTokenFast(b, PG_UNION);
    if (!r) r = consumeTokenFast(b, PG_WHERE);
    if (!r) r = consumeTokenFast(b, PG_WINDOW);
    if (!r) r = consumeTokenFast(b, PG_WITH);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  //select_alias_definition: AS? select_alias_condition identifier
  public static boolean select_alias_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_alias_definition")) return false;
    boolean r;
    // This works like the left rule above. The alias node wraps the target expression that was
    // just closed.
    Marker m = (Marker)(b.getLatestDoneMarker());
    if (!invalid_left_marker_guard_(b, m, "select_alias_definition")) return false;
    Marker m2 = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<select alias definition>");
    r = select_alias_definition_0(b, l + 1);
    // The zero-width keyword check sits between the optional AS and the identifier. If it fails
    // after AS, the AS is rolled back too.
    r = r && select_alias_condition(b, l + 1);
    r = r && parseIdentifier(b, l + 1);
    if (r) { m2.drop(); m.precede().done(PG_SELECT_ALIAS_DEFINITION); } else m2.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // AS?
  private static boolean select_alias_definition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_alias_definition_0")) return false;
    // AS is optional, so the result of consuming it is ignored and true is always returned.
    consumeToken(b, PG_AS);
    return true;
  }

  // SELECT | PERFORM
  private static boolean select_clause_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_clause_0_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, PG_SELECT);
    if (!r) r = consumeToken(b, PG_PERFORM);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // SELECT
  private static boolean select_clause_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_clause_0_1")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, PG_SELECT);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // select_clause_0 select_clause_1 select_clause_2 select_target_list {pinned=1} ;
  public static boolean select_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_clause"))
      return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<select clause>");
    // In PL code the first parser is used, which accepts SELECT or PERFORM. Elsewhere only SELECT
    // is accepted.
    r = PgGeneratedParser.if_pl(b, l + 1, select_clause_0_0_parser_, select_clause_0_1_parser_);
    p = r;
    r = r && report_error_(b, select_clause_1(b, l + 1));
    // Each later part is parsed even when an earlier one failed, because r is checked last. This
    // way one broken part does not stop the parsing of the rest.
    r = p && report_error_(b, select_clause_2(b, l + 1)) && r;
    r = p && select_target_list(b, l + 1) && r;
    // The rule is pinned on its first token. Once SELECT (or PERFORM) is consumed, the
    // PG_SELECT_CLAUSE node is always closed and true is returned, with errors reported. It rolls
    // back only when not even the keyword matched.
    if (!r && !p) m.rollbackTo();
    else m.done(PG_SELECT_CLAUSE);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (ALL | DISTINCT (ON  LEFT_PAREN value_expression (COMMA  value_expression)* RIGHT_PAREN)?)?
  private static boolean select_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_clause_1"))
      return false;
    select_clause_1_0(b, l + 1);
    return true;
  }

  // ALL | DISTINCT (ON  LEFT_PAREN value_expression (COMMA  value_expression)* RIGHT_PAREN)?
  private static boolean select_clause_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_clause_1_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, PG_ALL);
    if (!r) r = select_clause_1_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // DISTINCT (ON  LEFT_PAREN value_expression (COMMA  value_expression)* RIGHT_PAREN)?
  private static boolean select_clause_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_clause_1_0_1")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, PG_DISTINCT);
    // DISTINCT alone succeeds, because the ON part is optional. "DISTINCT ON (a" with no closing
    // paren rolls back only the ON part and leaves DISTINCT consumed.
    r = r && select_clause_1_0_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // (ON  LEFT_PAREN value_expression (COMMA  value_expression)* RIGHT_PAREN)?
  private static boolean select_clause_1_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_clause_1_0_1_1")) return false;
    select_clause_1_0_1_1_0(b, l + 1);
    return true;
  }

  // ON  LEFT_PAREN value_expression (COMMA  value_expression)* RIGHT_PAREN
  private static boolean select_clause_1_0_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_clause_1_0_1_1_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, PG_ON);
    r = r && consumeToken(b, PG_LEFT_PAREN);
    r = r && PgExpressionParsing.value_expression(b, l + 1);
    r = r && select_clause_1_0_1_1_0_3(b, l + 1);
    r = r && consumeToken(b, PG_RIGHT_PAREN);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // (COMMA  value_expression)*
  private static boolean select_clause_1_0_1_1_0_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_clause_1_0_1_1_0_3")) return false;
    // Each pass must move the offset. A pass that succeeds without consuming anything is reported
    // and ends the loop instead of spinning forever.
    int cc = b.getCurrentOffset();
    while (true) {
      if (!select_clause_1_0_1_1_0_3_0(b, l + 1)) break;
      int cc_after = b.getCurrentOffset();
      if (cc == cc_after) {
        empty_element_parsed_guard_(b, cc, "select_clause_1_0_1_1_0_3");
        break;
      } else {
        cc = cc_after;
      }
    }
    return true;
  }

  // COMMA  value_expression
  private static boolean select_clause_1_0_1_1_0_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_clause_1_0_1_1_0_3_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, PG_COMMA);
    r = r && PgExpressionParsing.value_expression(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // pl_into_if_available?
  private static boolean select_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_clause_2")) return false;
    pl_into_if_available(b, l + 1);
    return true;
  }

  // pl_into_clause in PL, into_clause otherwise
  static boolean select_into_clause(PsiBuilder b, int l) {
    // This dispatches like line 138 and picks the PL form only in PL code.
    return PgGeneratedParser.if_pl(b, l + 1, pl_into_clause_parser_, into_clause_parser_);
  }

  // select_statement: select_statement_inner
  public static boolean select_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_statement")) return false;
    boolean r;
    // p is never set here, so PG_SELECT_STATEMENT is only done when the inner rule returns true.
    // The inner rule's pin makes that true whenever a query expression was parsed.
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<select statement>");
    r = select_statement_inner(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(PG_SELECT_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // query_expression updatability_clause? {pin=1}
  static boolean select_statement_inner(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_statement_inner")) return false;
    boolean r;
    boolean p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = query_expression(b, l + 1);
    // After a query expression the rule cannot roll back. The updatability clause is optional and
    // always yields true.
    p = r; // pin = 1
    r = r && select_statement_inner_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // updatability_clause?
  private static boolean select_statement_inner_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_statement_inner_1")) return false;
    updatability_clause(b, l + 1);
    return true;
  }

  // <left> select_statement_inner
  public static boolean select_statement_left(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_statement_left")) return false;
    boolean r;
    Marker m = (Marker)(b.getLatestDoneMarker());
    if (!invalid_left_marker_guard_(b, m, "select_statement_left")) return false;
    Marker m2 = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<select statement left>");
    r = select_statement_inner(b, l + 1);
    if (r) { m2.drop(); m.precede().done(PG_SELECT_STATEMENT); } else m2.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  //select_target: value_expression select_target_1
  //select_target_1: select_alias_definition?
  static boolean select_target(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_target")) return false;
    boolean r;
    Marker m = b.mark();
    r = PgExpressionParsing.value_expression(b, l + 1);
    r = r && select_target_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();

    return r;
  }

  private static boolean select_target_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_target_1")) return false;
    select_alias_definition(b, l + 1);
    return true;
  }

  //select_target_list : select_target select_target_list_1
  //select_target_list_1: select_target_list_1_0*
  static boolean select_target_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_target_list")) return false;
    boolean r;
    boolean p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // The list is pinned on its first target. A later bad element cannot undo the targets already
    // parsed.
    r = select_target(b, l + 1);
    p = r; // pin = 1
    r = r && select_target_list_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean select_target_list_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_target_list_1")) return false;
    // This uses the same guard against passes that consume nothing. A pinned pass always consumes
    // at least the comma.
    int cc = b.getCurrentOffset();
    while (true) {
      if (!select_target_list_1_0(b, l + 1)) break;
      int cc_after = b.getCurrentOffset();
      if (cc == cc_after) {
        empty_element_parsed_guard_(b, cc, "select_target_list_1");
        break;
      } else {
        cc = cc_after;
      }
    }
    return true;
  }

  //select_target_list_1_0 : (COMMA {p = 1}  select_target)
  private static boolean select_target_list_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_target_list_1_0")) return false;
    boolean r;
    boolean p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_COMMA);
    // The comma pins the element. "a," with no target after it still returns true and gets an
    // error, instead of being rolled back.
    p = r; // pin = 1
    r = r && report_error_(b, clearVariants(b, l + 1));
    r = p && select_target(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }
}
