package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class OraDmlParsing {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.oracle.OraDmlParsing");

  // ANY
  public static boolean any_expression(PsiBuilder b, int l) {
    // Fails the rule when nesting depth l is too deep, before any token or marker is touched.
    if (!recursion_guard_(b, l, "any_expression")) return false;
    // Quick check on the next token, so no marker is created when ANY is absent.
    if (!nextTokenIs(b, ORA_ANY)) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ORA_ANY);
    if (r) {
      // A lone ANY keyword becomes a special-literal node rather than a reference.
      m.done(ORA_SPECIAL_LITERAL);
    }
    else {
      m.rollbackTo();
    }
    return r;
  }

  // [AS] pivot_alias_condition identifier
  public static boolean as_alias_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "as_alias_definition")) return false;
    boolean r = false;
    // This must be read before marking or consuming anything, since later steps change which
    // marker was done last.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)b.getLatestDoneMarker();
    // There must be a completed element to the left to attach the alias to. With none, the rule
    // fails before any token is consumed.
    if(!invalid_left_marker_guard_(b, left_marker_, "as_alias_definition")) return false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<as alias definition>");
    r = as_alias_definition_0(b, l + 1);
    r = r && pivot_alias_condition(b, l + 1);
    r = r && parseIdentifier(b, l + 1);
    if (r) {
      // m only marks the rollback point on failure. On success it is discarded in favour of the
      // preceded node.
      m.drop();
      // Wraps the element finished just before this rule, so the alias node starts at that element
      // and not at AS. Building a fresh node from m would leave the aliased expression outside it.
      PsiBuilder.Marker m_= left_marker_.precede();
      m_.done(ORA_AS_ALIAS_DEFINITION);
    }
    else {
      m.rollbackTo();
    }
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // [AS]
  private static boolean as_alias_definition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "as_alias_definition_0")) return false;
    // AS is optional, so a failed consume is ignored.
    consumeToken(b, ORA_AS);
    return true;
  }

  // (database_function | column_reference) cell_for_loop_list
  static boolean cell_assignment(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_assignment")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = cell_assignment_0(b, l + 1);
    r = r && cell_for_loop_list(b, l + 1);
    // A partial match is undone so the caller can try other alternatives from the same position.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // database_function | column_reference
  private static boolean cell_assignment_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_assignment_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // A function call is tried before a bare column reference, so a name followed by '(' is parsed
    // as a call.
    r = parseDatabaseFunction(b, l + 1, true);
    if (!r) r = parseReference(b, l + 1, SQL_COLUMN_SHORT_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // update_upsert? cell_assignment order_by_clause? '=' value_expression
  static boolean cell_assignment_item(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_assignment_item")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = cell_assignment_item_0(b, l + 1);
    r = r && cell_assignment(b, l + 1);
    r = r && cell_assignment_item_2(b, l + 1);
    r = r && consumeToken(b, ORA_OP_EQ);
    r = r && OraExpressionParsing.value_expression(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // update_upsert?
  private static boolean cell_assignment_item_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_assignment_item_0")) return false;
    update_upsert(b, l + 1);
    return true;
  }

  // order_by_clause?
  private static boolean cell_assignment_item_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_assignment_item_2")) return false;
    order_by_clause(b, l + 1);
    return true;
  }

  // '(' cell_assignment_item (',' cell_assignment_item)* ')'
  static boolean cell_assignment_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_assignment_list")) return false;
    // Returns false without consuming anything when the list does not start with '('.
    if (!nextTokenIs(b, ORA_LEFT_PAREN)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_LEFT_PAREN);
    // Once '(' is consumed the list is committed: later failures are reported as errors, but the
    // rule still returns true and keeps the consumed tokens.
    p = r; // pin = 1
    r = r && report_error_(b, cell_assignment_item(b, l + 1));
    // p comes first and r is checked last, so the tail still runs after a failed first item and
    // parsing moves on to ')'.
    r = p && report_error_(b, cell_assignment_list_2(b, l + 1)) && r;
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    // Only an input without the opening '(' is rolled back. A pinned but broken list keeps its
    // partial tree.
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // A pinned parse counts as success, so callers do not backtrack over a half-written list.
    return r || p;
  }

  // (',' cell_assignment_item)*
  private static boolean cell_assignment_list_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_assignment_list_2")) return false;
    int i = b.getCurrentOffset();
    while (true) {
      if (!cell_assignment_list_2_0(b, l + 1)) break;
      int i__ = b.getCurrentOffset();
      // If an iteration succeeded without moving the offset, the loop would never end. The guard
      // reports it and stops.
      if (i == i__) {
        empty_element_parsed_guard_(b, i, "cell_assignment_list_2");
        break;
      }
      i = i__;
    }
    return true;
  }

  // ',' cell_assignment_item
  private static boolean cell_assignment_list_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_assignment_list_2_0")) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_COMMA);
    // A comma pins the item, so "(a, )" reports a missing item instead of rolling back the comma.
    p = r; // pin = 1
    r = r && cell_assignment_item(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // '[' (multi_column_for_loop|(for_loop_or_value_expression(','for_loop_or_value_expression)*)) ']'
  static boolean cell_for_loop_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_for_loop_list")) return false;
    if (!nextTokenIs(b, ORA_LEFT_BRACKET)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_LEFT_BRACKET);
    // After '[' the bracket list is committed, and a missing ']' is reported instead of rejecting
    // the whole cell assignment.
    p = r; // pin = 1
    r = r && report_error_(b, cell_for_loop_list_1(b, l + 1));
    r = p && consumeToken(b, ORA_RIGHT_BRACKET) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // multi_column_for_loop|(for_loop_or_value_expression(','for_loop_or_value_expression)*)
  private static boolean cell_for_loop_list_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_for_loop_list_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The multi-column form is tried first, and the first alternative that matches wins.
    r = multi_column_for_loop(b, l + 1);
    if (!r) r = cell_for_loop_list_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // for_loop_or_value_expression(','for_loop_or_value_expression)*
  private static boolean cell_for_loop_list_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_for_loop_list_1_1")) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = for_loop_or_value_expression(b, l + 1);
    // The pin is on the first expression. If it fails, nothing was consumed and the rule rolls
    // back, so the other alternative stays possible.
    p = r; // pin = 1
    r = r && cell_for_loop_list_1_1_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (','for_loop_or_value_expression)*
  private static boolean cell_for_loop_list_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_for_loop_list_1_1_1")) return false;
    int i = b.getCurrentOffset();
    while (true) {
      if (!cell_for_loop_list_1_1_1_0(b, l + 1)) break;
      int i__ = b.getCurrentOffset();
      if (i == i__) {
        empty_element_parsed_guard_(b, i, "cell_for_loop_list_1_1_1");
        break;
      }
      i = i__;
    }
    return true;
  }

  // ','for_loop_or_value_expression
  private static boolean cell_for_loop_list_1_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_for_loop_list_1_1_1_0")) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_COMMA);
    p = r; // pin = 1
    r = r && for_loop_or_value_expression(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (('IGNORE'|'KEEP') 'NAV')? ('UNIQUE' ('DIMENSION'|'SINGLE' 'REFERENCE'))?
  static boolean cell_reference_options(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_reference_options")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = cell_reference_options_0(b, l + 1);
    r = r && cell_reference_options_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // (('IGNORE'|'KEEP') 'NAV')?
  private static boolean cell_reference_options_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_reference_options_0")) return false;
    cell_reference_options_0_0(b, l + 1);
    return true;
  }

  // ('IGNORE'|'KEEP') 'NAV'
  private static boolean cell_reference_options_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_reference_options_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = cell_reference_options_0_0_0(b, l + 1);
    r = r && consumeToken(b, ORA_NAV);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // 'IGNORE'|'KEEP'
  private static boolean cell_reference_options_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_reference_options_0_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ORA_IGNORE);
    if (!r) r = consumeToken(b, ORA_KEEP);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ('UNIQUE' ('DIMENSION'|'SINGLE' 'REFERENCE'))?
  private static boolean cell_reference_options_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_reference_options_1")) return false;
    cell_reference_options_1_0(b, l + 1);
    return true;
  }

  // 'UNIQUE' ('DIMENSION'|'SINGLE' 'REFERENCE')
  private static boolean cell_reference_options_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_reference_options_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ORA_UNIQUE);
    r = r && cell_reference_options_1_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // 'DIMENSION'|'SINGLE' 'REFERENCE'
  private static boolean cell_reference_options_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_reference_options_1_0_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ORA_DIMENSION);
    if (!r) r = cell_reference_options_1_0_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // 'SINGLE' 'REFERENCE'
  private static boolean cell_reference_options_1_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_reference_options_1_0_1_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, ORA_SINGLE, ORA_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // query_expression | type_reference '(' simple_expression ')' | value_expression | reference
  static boolean collection_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "collection_expression")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = query_expression(b, l + 1);
    if (!r) r = collection_expression_1(b, l + 1);
    if (!r) r = OraExpressionParsing.value_expression(b, l + 1);
    if (!r) r = parseReference(b, l + 1, SQL_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // type_reference '(' simple_expression ')'
  private static boolean collection_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "collection_expression_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = parseReference(b, l + 1, SQL_TYPE_REFERENCE);
    r = r && consumeToken(b, ORA_LEFT_PAREN);
    r = r && parseSimpleExpression(b, l + 1, 4);
    r = r && consumeToken(b, ORA_RIGHT_PAREN);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // '(' simple_column_alias_definition (',' simple_column_alias_definition)* ')'
  static boolean column_alias_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_alias_list")) return false;
    // Returns false without consuming anything when the alias list does not start with '('.
    if (!nextTokenIs(b, ORA_LEFT_PAREN)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_LEFT_PAREN);
    // Once '(' is consumed the alias list is committed, and errors inside are reported rather than
    // rolled back.
    p = r; // pin = 1
    r = r && report_error_(b, simple_column_alias_definition(b, l + 1));
    r = p && report_error_(b, column_alias_list_2(b, l + 1)) && r;
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (',' simple_column_alias_definition)*
  private static boolean column_alias_list_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_alias_list_2")) return false;
    int i = b.getCurrentOffset();
    while (true) {
      if (!column_alias_list_2_0(b, l + 1)) break;
      int i__ = b.getCurrentOffset();
      if (i == i__) {
        empty_element_parsed_guard_(b, i, "column_alias_list_2");
        break;
      }
      i = i__;
    }
    return true;
  }

  // ',' simple_column_alias_definition
  private static boolean column_alias_list_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_alias_list_2_0")) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_COMMA);
    p = r; // pin = 1
    r = r && simple_column_alias_definition(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

}
