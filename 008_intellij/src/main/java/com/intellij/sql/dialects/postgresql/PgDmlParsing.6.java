package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

@SuppressWarnings("Duplicates")
public class PgDmlParsing {
  /* ********************************************************** */
  // ( column_list_as_ref_list | simple_value_expression ) op_assign value_expression
  static boolean set_assignment(PsiBuilder b, int l) {
    // The rule is pinned after its first part. Once the left side parses, p stays true, so the
    // call returns true and keeps its tokens even if op_assign or the value is missing; the gap is
    // only reported as an error. A maintainer changing this rule must keep that recovery behaviour
    // in mind.
    if (!recursion_guard_(b, l, "set_assignment")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = set_assignment_0(b, l + 1);
    p = r;
    r = r && report_error_(b, op_assign(b, l + 1));
    // The value expression is still parsed when op_assign failed, as long as the left side
    // matched. This lets a partly written "col value" keep its right side in the tree for error
    // recovery.
    r = p && PgExpressionParsing.value_expression(b, l + 1) && r;
    // The marker is rolled back only when the left side failed too. Otherwise the consumed tokens
    // stay in place.
    if (!r && !p) m.rollbackTo();
    else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // column_list_as_ref_list
  //                               | simple_value_expression
  private static boolean set_assignment_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_assignment_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    // The first alternative that succeeds wins, so a column list is tried before a general
    // expression. The 1 passed to parseSimpleExpression is a priority level for the expression
    // parser.
    r = PgGeneratedParser.column_list_as_ref_list(b, l + 1);
    if (!r) r = parseSimpleExpression(b, l + 1, 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // SET set_assignment ( ',' set_assignment ) *
  public static boolean set_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_clause")) return false;
    if (!nextTokenIs(b, PG_SET)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_SET);
    p = r;
    // SET is the pin here. After it, a bad or missing assignment is reported, but PG_SET_CLAUSE is
    // still completed and the call returns true.
    r = r && report_error_(b, set_assignment(b, l + 1));
    r = p && set_clause_2(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else { m.done(PG_SET_CLAUSE); }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ( ',' set_assignment ) *
  private static boolean set_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_clause_2")) return false;
    int p = b.getCurrentOffset();
    while (true) {
      if (!set_clause_2_0(b, l + 1)) break;
      int p2 = b.getCurrentOffset();
      // If an iteration succeeds without moving the offset, the loop stops. Without this check an
      // empty match would repeat forever.
      if (p == p2) {
        empty_element_parsed_guard_(b, p, "set_clause_2");
        break;
      }
      p = p2;
    }
    return true;
  }

  // ',' set_assignment
  private static boolean set_clause_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_clause_2_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, PG_COMMA);
    r = r && set_assignment(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // with_clause? select_clause select_into_clause? table_expression? window_clause?
  public static boolean simple_query_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "simple_query_expression")) return false;
    boolean r = false;
    Marker m = b.mark();
    // There is no pin here, so any failure rolls back the whole query and returns false. The
    // optional parts always succeed.
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<simple query expression>");
    r = simple_query_expression_0(b, l + 1);
    r = r && select_clause(b, l + 1);
    r = r && simple_query_expression_2(b, l + 1);
    r = r && simple_query_expression_3(b, l + 1);
    r = r && simple_query_expression_4(b, l + 1);
    if (r) m.done(PG_SIMPLE_QUERY_EXPRESSION);
    else m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // with_clause?
  private static boolean simple_query_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "simple_query_expression_0")) return false;
    with_clause(b, l + 1);
    return true;
  }

  // select_into_clause?
  private static boolean simple_query_expression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "simple_query_expression_2")) return false;
    select_into_clause(b, l + 1);
    return true;
  }

  // table_expression?
  private static boolean simple_query_expression_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "simple_query_expression_3")) return false;
    table_expression(b, l + 1);
    return true;
  }

  // window_clause?
  private static boolean simple_query_expression_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "simple_query_expression_4")) return false;
    window_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // table_reference
  static boolean simple_table_expression(PsiBuilder b, int l) {
    // There is no recursion guard of its own; table_reference receives the deeper level.
    return table_reference(b, l + 1);
  }

  /* ********************************************************** */
  // AS? !( reserved_keyword_condition | SET ) table_alias
  public static boolean table_alias_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_alias_definition")) return false;
    boolean r = false;
    // This wraps the node that was completed just before it, not a new one. precede() starts the
    // alias node before that marker, so the alias node encloses the preceding table reference. If
    // no valid completed marker exists, the guard returns false.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)b.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(b, left_marker_, "table_alias_definition")) return false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<table alias definition>");
    r = table_alias_definition_0(b, l + 1);
    r = r && table_alias_definition_1(b, l + 1);
    r = r && parseIdentifier(b, l + 1);
    if (r) { m.drop(); left_marker_.precede().done(PG_TABLE_ALIAS_DEFINITION); }
    else { m.rollbackTo(); }
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // AS?
  private static boolean table_alias_definition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_alias_definition_0")) return false;
    consumeToken(b, PG_AS);
    return true;
  }

  // !( reserved_keyword_condition | SET )
  private static boolean table_alias_definition_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_alias_definition_1")) return false;
    boolean r = false;
    Marker m = b.mark();
    // This is a negative lookahead. The marker is always rolled back, so no tokens are consumed.
    // It succeeds only when the next tokens are neither a reserved keyword nor SET, which keeps
    // those words from being read as an alias name.
    enterErrorRecordingSection(b, l, "_SECTION_NOT_", null);
    r = !table_alias_definition_1_0(b, l + 1);
    m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_NOT_", null);
    return r;
  }

  // reserved_keyword_condition | SET
  private static boolean table_alias_definition_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_alias_definition_1_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = reservedKeywordCondition(b, l + 1);
    if (!r) r = consumeToken(b, PG_SET);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // &( FROM | WHERE | GROUP | HAVING ) from_clause? where_clause? group_by_clause? having_clause?
  public static boolean table_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_expression")) return false;
    boolean r = false;
    int startOffset_ = b.getCurrentOffset();
    Marker m = b.mark();
    // The ( FROM | WHERE | GROUP | HAVING ) lookahead comes first because every later part is
    // optional. Without it, the rule could succeed on empty input and produce an empty
    // PG_TABLE_EXPRESSION.
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<table expression>");
    r = table_expression_0(b, l + 1);
    r = r && table_expression_1(b, l + 1);
    r = r && table_expression_2(b, l + 1);
    r = r && table_expression_3(b, l + 1);
    r = r && table_expression_4(b, l + 1);
    LighterASTNode last_ = r? b.getLatestDoneMarker() : null;
    // If the last completed node starts at the same offset and already has a type extending
    // PG_TABLE_EXPRESSION, the marker is dropped rather than done. This avoids wrapping that node
    // in a second table expression node.
    if (last_ != null && last_.getStartOffset() == startOffset_ &&
        PgGeneratedParser.type_extends_(last_.getTokenType(), PG_TABLE_EXPRESSION)) {
      m.drop();
    }
    else if (r) { m.done(PG_TABLE_EXPRESSION); }
    else m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // &( FROM | WHERE | GROUP | HAVING )
  private static boolean table_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_expression_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_AND_", null);
    r = table_expression_0_0(b, l + 1);
    // This is a positive lookahead. It is rolled back even on success, so the keyword is left for
    // from_clause or the clause that follows.
    m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_AND_", null);
    return r;
  }

  // FROM | WHERE | GROUP | HAVING
  private static boolean table_expression_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_expression_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, PG_FROM);
    if (!r) r = consumeToken(b, PG_WHERE);
    if (!r) r = consumeToken(b, PG_GROUP);
    if (!r) r = consumeToken(b, PG_HAVING);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // from_clause?
  private static boolean table_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_expression_1")) return false;
    from_clause(b, l + 1);
    return true;
  }

  // where_clause?
  private static boolean table_expression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_expression_2")) return false;
    where_clause(b, l + 1);
    return true;
  }

  // group_by_clause?
  private static boolean table_expression_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_expression_3")) return false;
    group_by_clause(b, l + 1);
    return true;
  }

  // having_clause?
  private static boolean table_expression_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_expression_4")) return false;
    having_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // order_by_clause? limit_clause? offset_clause? fetch_clause? pl_into_if_available?
  static boolean table_op_tail(PsiBuilder b, int l) {
    // Every part is optional, so this returns true unless a recursion guard trips. It may consume
    // nothing.
    if (!recursion_guard_(b, l, "table_op_tail")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = table_op_tail_0(b, l + 1);
    r = r && table_op_tail_1(b, l + 1);
    r = r && table_op_tail_2(b, l + 1);
    r = r && table_op_tail_3(b, l + 1);
    r = r && table_op_tail_4(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // order_by_clause?
  private static boolean table_op_tail_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_op_tail_0")) return false;
    order_by_clause(b, l + 1);
    return true;
  }

  // limit_clause?
  private static boolean table_op_tail_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_op_tail_1")) return false;
    limit_clause(b, l + 1);
    return true;
  }

  // offset_clause?
  private static boolean table_op_tail_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_op_tail_2")) return false;
    offset_clause(b, l + 1);
    return true;
  }

  // fetch_clause?
  private static boolean table_op_tail_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_op_tail_3")) return false;
    fetch_clause(b, l + 1);
    return true;
  }

  // pl_into_if_available?
  private static boolean table_op_tail_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_op_tail_4")) return false;
    pl_into_if_available(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // values_expression
  //                                         | parenthesized_table_expression
  //                                         | ( dblink_mode_condition <<enterMode "DBLINK">> )? table_procedure_call_expression
  //                                         | simple_table_expression
  static boolean table_primary(PsiBuilder b, int l) {
    // This is an ordered choice where the first alternative that succeeds wins. The procedure call
    // is tried before the plain table reference, so reordering changes which tree is built.
    if (!recursion_guard_(b, l, "table_primary")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = values_expression(b, l + 1);
    if (!r) r = parenthesized_table_expression(b, l + 1);
    if (!r) r = table_primary_2(b, l + 1);
    if (!r) r = simple_table_expression(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // ( dblink_mode_condition <<enterMode "DBLINK">> )? table_procedure_call_expression
  private static boolean table_primary_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_primary_2")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = table_primary_2_0(b, l + 1);
    r = r && table_procedure_call_expression(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // ( dblink_mode_condition <<enterMode "DBLINK">> )?
  private static boolean table_primary_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_primary_2_0")) return false;
    table_primary_2_0_0(b, l + 1);
    return true;
  }

  // dblink_mode_condition <<enterMode "DBLINK">>
  private static boolean table_primary_2_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_primary_2_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = dblink_mode_condition(b, l + 1);
    // DBLINK mode is entered only after dblink_mode_condition matches. table_primary_alias_part
    // checks whether that mode is on to pick the dblink alias form, and exits the mode there.
    r = r && enterMode(b, l + 1, "DBLINK");
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // <<isModeOff "DBLINK">> from_alias_definition?
  //                                              | <<isModeOn "DBLINK">> <<exitMode "DBLINK">> from_dblink_alias_definition
  static boolean table_primary_alias_part(PsiBuilder b, int l) {
    // Exactly one branch applies, depending on DBLINK mode. With the mode off, the alias is
    // optional. With it on, the mode is exited before from_dblink_alias_definition is parsed, and
    // that definition is required.
    if (!recursion_guard_(b, l, "table_primary_alias_part")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = table_primary_alias_part_0(b, l + 1);
    if (!r) r = table_primary_alias_part_1(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // <<isModeOff "DBLINK">> from_alias_definition?
  private static boolean table_primary_alias_part_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_primary_alias_part_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = isModeOff(b, l + 1, "DBLINK");
    r = r && table_primary_alias_part_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // from_alias_definition?
  private static boolean table_primary_alias_part_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_primary_alias_part_0_1")) return false;
    from_alias_definition(b, l + 1);
    return true;
  }

  // <<isModeOn "DBLINK">> <<exitMode "DBLINK">> from_dblink_alias_definition
  private static boolean table_primary_alias_part_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_primary_alias_part_1")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = isModeOn(b, l + 1, "DBLINK");
    r = r && exitMode(b, l + 1, "DBLINK");
    r = r && from_dblink_alias_definition(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // database_function[false]
  public static boolean table_procedure_call_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_procedure_call_expression")) return false;
    boolean r = false;
    int startOffset_ = b.getCurrentOffset();
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<table procedure call expression>");
    r = parseDatabaseFunction(b, l + 1, false);
    LighterASTNode last_ = r? b.getLatestDoneMarker() : null;
    // If parseDatabaseFunction already completed a node at this offset whose type extends
    // PG_TABLE_EXPRESSION, it is kept as is. Otherwise the call is wrapped as PG_TABLE_EXPRESSION.
    if (last_ != null && last_.getStartOffset() == startOffset_ &&
        PgGeneratedParser.type_extends_(last_.getTokenType(), PG_TABLE_EXPRESSION)) {
      m.drop();
    }
    else if (r) { m.done(PG_TABLE_EXPRESSION); }
    else m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }
}
