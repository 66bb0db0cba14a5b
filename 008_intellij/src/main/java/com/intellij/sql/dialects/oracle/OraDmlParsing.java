/*
 * Recursive-descent rules for Oracle SQL queries and data-changing statements: SELECT with WITH,
 * joins, PIVOT/UNPIVOT, flashback, hierarchical and MODEL clauses, plus INSERT, UPDATE, DELETE,
 * MERGE, TRUNCATE and RENAME. Each rule is a static method that takes the shared PsiBuilder and a
 * nesting level and returns whether it matched; dml_statement tries each statement kind in turn
 * and the rules call one another and helpers in OraExpressionParsing, OraDdlParsing and
 * OraGeneratedParser. All state lives in the builder: the token position and the tree markers,
 * which each rule opens with mark() and closes with done(type), drop() or rollbackTo(). Pinned
 * rules keep a partial node and report errors instead of backtracking once past their pin point.
 * Left rules such as join_expression and union_expression wrap the node finished just before them.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.lang.LighterASTNode;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static com.intellij.sql.dialects.oracle.OraDdlParsing.index_from_alias_definition;
import static com.intellij.sql.dialects.oracle.OraExpressionParsing.value_expression;
import static com.intellij.sql.dialects.oracle.OraGeneratedParser.column_list;
import static com.intellij.sql.dialects.oracle.OraGeneratedParser.type_extends_;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE;
import static com.intellij.sql.dialects.oracle.OraExpressionParsing.value_paren_expression;
import static com.intellij.sql.dialects.oracle.OraPlParsing.when_clause;

/**
 * Every method follows one contract: it first asks recursion_guard_ about the current level and
 * returns false if refused, may then exit early through nextTokenIs when the next token cannot
 * start the rule, and only then opens a marker. On a failed unpinned sequence rollbackTo rewinds
 * the builder to where the rule began, so the caller can try its next alternative on untouched
 * input; on success the marker is either dropped, leaving the children in place, or closed with
 * done to form a node. Callees receive level + 1.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment", "ALL"})
public class OraDmlParsing {
// Parser rules for Oracle DML statements.


/**
 * Oracle DML parser rules for model clauses (columns, partitions, rules and
 * iterate) and for multi-column FOR loops.
 */

/**
 * Parser rules for Oracle DML constructs such as parenthesized queries, partition extensions and PIVOT clauses.
 */





  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.oracle.OraDmlParsing");

  // ANY
  public static boolean any_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "any_expression")) return false;
    // The token test comes before mark(), so any token other than ANY fails here without creating
    // and rolling back a marker.
    if (!nextTokenIs(b, ORA_ANY)) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ORA_ANY);
    if (r) {
      // A lone ANY becomes an ORA_SPECIAL_LITERAL node; for_loop_or_value_expression tries this
      // rule first, which is how ANY is accepted as a cell index inside model brackets such as
      // s[ANY].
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
    // Left rule: it opens no node of its own for the alias but takes the node finished just before
    // it, the latest done marker, and on success wraps that node together with the alias.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)b.getLatestDoneMarker();
    // If there is no usable preceding node, invalid_left_marker_guard_ refuses and the rule fails
    // before any token is touched.
    if(!invalid_left_marker_guard_(b, left_marker_, "as_alias_definition")) return false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<as alias definition>");
    r = as_alias_definition_0(b, l + 1);
    // The lookahead sits after the optional AS and before the identifier. In SUM(sal) AS s FOR
    // deptno the alias is s; in SUM(sal) FOR deptno the lookahead sees FOR, the rule fails, marker
    // m rewinds, and FOR stays for pivot_for_clause.
    r = r && pivot_alias_condition(b, l + 1);
    r = r && parseIdentifier(b, l + 1);
    if (r) {
      m.drop();
      // After m is dropped, precede() opens a marker in front of the left node and done closes it
      // here, so ORA_AS_ALIAS_DEFINITION spans from the start of the aliased node through the
      // identifier.
      PsiBuilder.Marker m_= left_marker_.precede();
      m_.done(ORA_AS_ALIAS_DEFINITION);
    }
    else {
      m.rollbackTo();
    }
    // pinned is passed as false, so the value returned is r alone: the alias either fully matched
    // or left the input as it was.
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // [AS]
  private static boolean as_alias_definition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "as_alias_definition_0")) return false;
    consumeToken(b, ORA_AS);
    // AS is optional, so this helper returns true whether or not the keyword was there; the
    // sequence in as_alias_definition never fails at this step.
    return true;
  }

  // (database_function | column_reference) cell_for_loop_list
  static boolean cell_assignment(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_assignment")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = cell_assignment_0(b, l + 1);
    // Both parts are required: a cell on the left of a model rule must be followed by its
    // bracketed dimension list, as in sales[2001], and a missing '[' makes the whole cell fail and
    // rewind.
    r = r && cell_for_loop_list(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // database_function | column_reference
  private static boolean cell_assignment_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_assignment_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // A database function call is tried before a plain column reference; only when it fails is the
    // rewound input read as an SQL_COLUMN_SHORT_REFERENCE.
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
    // The optional UPDATE or UPSERT [ALL] prefix of a single rule; cell_assignment_item_0 always
    // returns true, so an item without the prefix still proceeds to the cell.
    r = cell_assignment_item_0(b, l + 1);
    r = r && cell_assignment(b, l + 1);
    // An ORDER BY may sit between the cell and '='; after it the item requires '=' and a
    // value_expression for the right-hand side, in that order.
    r = r && cell_assignment_item_2(b, l + 1);
    r = r && consumeToken(b, ORA_OP_EQ);
    r = r && OraExpressionParsing.value_expression(b, l + 1);
    // The item itself is not pinned, so any missing piece rewinds the whole item; reporting the
    // error is left to cell_assignment_list, which wraps the call in report_error_.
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
    // Model rules are always parenthesised, so anything other than '(' fails here at no cost.
    if (!nextTokenIs(b, ORA_LEFT_PAREN)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_LEFT_PAREN);
    // Pinned on '(': once the opening parenthesis is consumed, the list is committed and later
    // failures are reported rather than rewound.
    p = r; // pin = 1
    r = r && report_error_(b, cell_assignment_item(b, l + 1));
    // report_error_ records an error when its argument is false and passes the value through. The
    // callee is placed before '&& r', so the remaining comma items are still parsed after a broken
    // first item; only p decides whether the call runs at all.
    r = p && report_error_(b, cell_assignment_list_2(b, l + 1)) && r;
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    // Rollback happens only when nothing was pinned; once '(' was taken the marker is dropped even
    // on failure, keeping the partial tokens in the tree.
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // Returning r || p makes a pinned but broken list look successful, so model_rules_clause_part
    // keeps what was parsed instead of rewinding the whole rules part.
    return r || p;
  }

  // (',' cell_assignment_item)*
  private static boolean cell_assignment_list_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_assignment_list_2")) return false;
    // i holds the offset before the current iteration. If an iteration reports success without
    // moving the offset, empty_element_parsed_guard_ is called and the loop stops, so a rule that
    // can match nothing cannot spin forever.
    int i = b.getCurrentOffset();
    while (true) {
      if (!cell_assignment_list_2_0(b, l + 1)) break;
      int i__ = b.getCurrentOffset();
      if (i == i__) {
        empty_element_parsed_guard_(b, i, "cell_assignment_list_2");
        break;
      }
      i = i__;
    }
    // Zero repetitions are allowed, so once past the guard this always returns true.
    return true;
  }

  // ',' cell_assignment_item
  private static boolean cell_assignment_list_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_assignment_list_2_0")) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_COMMA);
    // Pinned on the comma: a comma with no valid item after it still returns true because the
    // comma moved the offset, and the missing item is reported through the pinned section instead
    // of giving the comma back.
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
    // Dimension lists use square brackets; testing for '[' lets cell_assignment fail cheaply on
    // any other token.
    if (!nextTokenIs(b, ORA_LEFT_BRACKET)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_LEFT_BRACKET);
    // Pinned on '['; the bracket content and the closing ']' are then required, and failures are
    // reported rather than backtracked.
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
    // The multi-column loop, e.g. [FOR (y, m) IN (...)], is tried first. It pins only after FOR
    // and '(' together, so FOR y FROM 1 TO 3 INCREMENT 1 fails it cleanly and falls through to the
    // comma list of single indices and single-column loops.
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
    // Pinned on the first element, so once one index or loop has parsed, a malformed tail is
    // reported but does not discard that element.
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
      // Each pass takes ', element'; the loop ends on the first pass that fails or that consumed
      // nothing.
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
    // Both parts are optional and their helpers always return true, so this rule succeeds even
    // when it consumes nothing; model_clause_2, main_model_2 and reference_model_7 call it
    // unconditionally on that basis.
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
    // NAV is required after IGNORE or KEEP; KEEP alone rewinds, so the token is left for whatever
    // follows.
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
    // IGNORE is tried before KEEP; at most one of them is consumed.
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
    // DIMENSION is a single token, while SINGLE must be followed by REFERENCE; e.g. UNIQUE SINGLE
    // REFERENCE consumes three tokens, and UNIQUE followed by anything else rewinds the UNIQUE.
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
    // Alternatives in priority order: a subquery, then the TYPE(expr) constructor form, then any
    // value expression, then a bare reference. Each failed alternative rewinds its own marker
    // before the next is tried, so every alternative starts from the same token.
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
    // For TABLE(my_type(x)) the type name becomes an SQL_TYPE_REFERENCE and exactly one simple
    // expression is read between the parentheses; input that does not fit that shape is rewound
    // and handed to value_expression.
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
    if (!nextTokenIs(b, ORA_LEFT_PAREN)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_LEFT_PAREN);
    // Pinned on '(' as in cell_assignment_list; named_query_definition uses it for the column
    // names in WITH q (a, b) AS (...), each name becoming its own simple alias node.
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

  // from_table (COMMA from_table)*
  public static boolean comma_join_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression")) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    // start_ records where the FROM list begins, so the decision below can tell whether a child
    // already produced a join node starting at the same place.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<comma join expression>");
    result_ = from_table(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // The first table pins the list, so a broken entry after a comma is reported without
    // discarding the tables already parsed.
    result_ = result_ && comma_join_expression_1(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the latest finished node starts at start_ and its type extends ORA_JOIN_EXPRESSION, that
    // node already covers the list and this marker is dropped instead of nesting a second join
    // node. FROM a JOIN b ends with a join node starting at a, so nothing is added. In FROM a, b
    // the last node belongs to b and starts later, so done wraps a, b in ORA_JOIN_EXPRESSION.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), ORA_JOIN_EXPRESSION)) {
      marker_.drop();
    } else if (!result_ && !pinned_) {
      // Without a first table nothing was pinned, so the list rewinds and returns false;
      // from_clause, pinned on FROM, keeps its own node and records the failure.
      marker_.rollbackTo();
    } else {
      marker_.done(ORA_JOIN_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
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
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "comma_join_expression_1");
        break;
      }
      offset_ = next_offset_;
    }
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
    // clearVariants runs between the comma and the next table, and its result is passed through
    // report_error_ like a required element.
    result_ = result_ && report_error_(builder_, clearVariants(builder_, level_ + 1));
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
    if (!nextTokenIs(builder_, ORA_CYCLE)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_CYCLE);
    // Pinned on CYCLE, so every later element is attempted even after one fails, and each missing
    // piece is reported at its own place. Example: CYCLE id SET is_cycle TO 'Y' DEFAULT 'N'.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, column_list(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_SET)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_TO)) && result_;
    result_ = pinned_ && report_error_(builder_, value_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_DEFAULT)) && result_;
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
    // The target (a table, a parenthesised subquery, TABLE(...) or ONLY(...)) pins the
    // instruction; WHERE, RETURNING and LOG ERRORS follow in that fixed order, and each helper
    // returns true when its clause is absent.
    result_ = dml_instruction_target(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, delete_dml_instruction_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, delete_dml_instruction_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && delete_dml_instruction_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      // The node type ORA_DML_INSTRUCTION is shared with the update, merge and insert instruction
      // rules; the statement node that wraps it tells which kind it belongs to.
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
    result_ = result_ && delete_statement_1(builder_, level_ + 1);
    // delete_statement_1 always returns true, so although two elements precede the pin, the rule
    // is pinned as soon as DELETE is consumed: DELETE followed by unparseable text still yields an
    // ORA_DELETE_STATEMENT node with errors.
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
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The table expression is tried first, then ONLY ( table expression ); after either, an
    // optional alias is read by index_from_alias_definition.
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
    // The alias is optional, so this step never fails the target.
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
    // Statement kinds are tried in this fixed order and the first rule that returns true wins. A
    // rule that returns true through its pin on broken input therefore ends the search as well;
    // later kinds are never consulted for those tokens.
    result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    if (!result_) result_ = merge_statement(builder_, level_ + 1);
    // TRUNCATE TABLE and TRUNCATE CLUSTER share their first token. On TRUNCATE CLUSTER,
    // truncate_table_statement's consumeTokens fails on the missing TABLE, nothing is pinned, its
    // marker rewinds to TRUNCATE, and this line gets the whole input.
    if (!result_) result_ = truncate_table_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_cluster_statement(builder_, level_ + 1);
    if (!result_) result_ = rename_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // Wrap avoidance as in comma_join_expression: when the statement rule just made a node at the
    // same start whose type extends ORA_DML_STATEMENT, that node is reused and this marker
    // dropped; otherwise the match is wrapped in a new ORA_DML_STATEMENT node.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), ORA_DML_STATEMENT)) {
      marker_.drop();
    } else if (result_) {
      marker_.done(ORA_DML_STATEMENT);
    } else {
      marker_.rollbackTo();
    }
    // Nothing is pinned here, so the result is simply whether one of the alternatives matched.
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
    // Order: '(' subquery [WITH READ ONLY | CHECK OPTION constraint] ')', then TABLE(collection),
    // then a table name with an optional partition or @link part. The parenthesised form is tried
    // first, so a target beginning with '(' is always read as a subquery.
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
    // The name becomes an SQL_TABLE_REFERENCE; partition_or_dblink_part after it accepts PARTITION
    // (...), SUBPARTITION (...) or @link and may be absent.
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
    // WHERE CURRENT OF cursor is checked before a general condition, so CURRENT is not handed to
    // value_expression first; either way the node is ORA_WHERE_CLAUSE.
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
    // CURRENT and OF must both be present and followed by a variable reference; otherwise the
    // marker rewinds and value_expression receives the input from CURRENT on.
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
    // LOG ERRORS opens the clause and pins it; the INTO target, the parenthesised tag and REJECT
    // LIMIT follow in that fixed order, each optional, e.g. LOG ERRORS INTO errlog ('load') REJECT
    // LIMIT UNLIMITED.
    result_ = consumeTokens(builder_, 1, ORA_LOG, ORA_ERRORS);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, error_logging_clause_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, error_logging_clause_3(builder_, level_ + 1)) && result_;
    // The last optional part has no report_error_ wrapper, unlike the INTO and tag parts before
    // it.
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
    error_logging_clause_4_0(builder_, level_ + 1);
    return true;
  }

  // ORA_REJECT ORA_LIMIT (<<number>> | ORA_UNLIMITED)
  private static boolean error_logging_clause_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "error_logging_clause_4_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, ORA_REJECT, ORA_LIMIT);
    r = r && error_logging_clause_4_0_2(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // <<number>> | ORA_UNLIMITED
  private static boolean error_logging_clause_4_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "error_logging_clause_4_0_2")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // REJECT LIMIT takes either a number through parseNumber or the keyword UNLIMITED; anything
    // else makes error_logging_clause_4_0 rewind both REJECT and LIMIT.
    r = parseNumber(b, l + 1);
    if (!r) r = consumeToken(b, ORA_UNLIMITED);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // ORA_TABLE ORA_LEFT_PAREN collection_expression ORA_RIGHT_PAREN ORA_ORA_JOIN_OPERATOR?
  public static boolean explicit_table_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explicit_table_expression")) return false;
    if (!nextTokenIs(b, ORA_TABLE)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_TABLE);
    // Pinned on TABLE: once that keyword is seen the parentheses and the collection expression are
    // required and reported when missing, and dml_table_expression_clause does not go on to try a
    // plain table name.
    p = r; // pin = 1
    r = r && report_error_(b, consumeToken(b, ORA_LEFT_PAREN));
    r = p && report_error_(b, collection_expression(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, ORA_RIGHT_PAREN)) && r;
    // The optional ORA_ORA_JOIN_OPERATOR token is consumed only when it directly follows ')'.
    r = p && explicit_table_expression_4(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(ORA_EXPLICIT_TABLE_EXPRESSION);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ORA_ORA_JOIN_OPERATOR?
  private static boolean explicit_table_expression_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explicit_table_expression_4")) return false;
    consumeToken(b, ORA_ORA_JOIN_OPERATOR);
    return true;
  }

  /* ********************************************************** */
  // (ORA_LEFT_PAREN grouping_expression_list ORA_RIGHT_PAREN) | value_expression
  static boolean expression_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "expression_list")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The parenthesised group is tried first. It pins on '(', so input such as (a + b) is taken as
    // a one-element group and value_expression is reached only when the next token is not '('.
    r = expression_list_0(b, l + 1);
    if (!r) r = OraExpressionParsing.value_expression(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ORA_LEFT_PAREN grouping_expression_list ORA_RIGHT_PAREN
  private static boolean expression_list_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "expression_list_0")) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_LEFT_PAREN);
    p = r; // pin = 1
    // The group content goes through grouping_expression_list, so groups may nest, as in
    // ROLLUP((a, b), c).
    r = r && report_error_(b, grouping_expression_list(b, l + 1));
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // left rule: flashback_query_clause_0 | flashback_query_clause_1,
  // wraps the preceding node into ORA_TABLE_REFERENCING_EXPRESSION
  public static boolean flashback_query_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "flashback_query_clause")) return false;
    // When neither AS nor VERSIONS is next, the rule returns false before touching any marker as
    // long as replaceVariants returns true; the 2 passed to it matches the two tokens tested.
    if (!nextTokenIs(b, ORA_AS) && !nextTokenIs(b, ORA_VERSIONS)
        && replaceVariants(b, 2, "<flashback query clause>")) return false;
    boolean r = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)b.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(b, left_marker_, "flashback_query_clause")) return false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<flashback query clause>");
    // VERSIONS BETWEEN is tried before AS OF; in both forms OraOtherParsing.scn_timestamp reads
    // the word after BETWEEN or OF, and the bounds are MINVALUE/MAXVALUE or simple expressions.
    r = flashback_query_clause_0(b, l + 1);
    if (!r) r = flashback_query_clause_1(b, l + 1);
    if (r) {
      m.drop();
      // On success the table node finished just before is wrapped as
      // ORA_TABLE_REFERENCING_EXPRESSION, so the table and its flashback clause become one node.
      left_marker_.precede().done(ORA_TABLE_REFERENCING_EXPRESSION);
    }
    else {
      m.rollbackTo();
    }
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // ORA_VERSIONS ORA_BETWEEN scn_timestamp (ORA_MINVALUE | <<simpleExpression>>) ORA_AND (ORA_MAXVALUE | <<simpleExpression>>)
  private static boolean flashback_query_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "flashback_query_clause_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, ORA_VERSIONS, ORA_BETWEEN);
    r = r && OraOtherParsing.scn_timestamp(b, l + 1);
    r = r && flashback_query_clause_0_3(b, l + 1);
    r = r && consumeToken(b, ORA_AND);
    r = r && flashback_query_clause_0_5(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ORA_MINVALUE | <<simpleExpression>>
  private static boolean flashback_query_clause_0_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "flashback_query_clause_0_3")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ORA_MINVALUE);
    if (!r) r = parseSimpleExpression(b, l + 1, 2);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ORA_MAXVALUE | <<simpleExpression>>
  private static boolean flashback_query_clause_0_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "flashback_query_clause_0_5")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ORA_MAXVALUE);
    if (!r) r = parseSimpleExpression(b, l + 1, 2);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ORA_AS ORA_OF scn_timestamp value_expression
  private static boolean flashback_query_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "flashback_query_clause_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // AS and OF must both be present; AS followed by anything else rewinds, so an AS that begins
    // something else is not consumed here.
    r = consumeTokens(b, 0, ORA_AS, ORA_OF);
    r = r && OraOtherParsing.scn_timestamp(b, l + 1);
    r = r && OraExpressionParsing.value_expression(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // any_expression | single_column_for_loop | value_expression
  static boolean for_loop_or_value_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "for_loop_or_value_expression")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // ANY and the FOR loop are tried before the general value expression, which only sees input
    // both of them rejected.
    r = any_expression(b, l + 1);
    if (!r) r = single_column_for_loop(b, l + 1);
    if (!r) r = OraExpressionParsing.value_expression(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // !(from_alias_condition_0)
  static boolean from_alias_condition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_alias_condition")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_NOT_", null);
    // Negative lookahead: the marker is rolled back in every case, so nothing is consumed, and the
    // result is true only when the next token is neither a reserved keyword nor one of the listed
    // words. This keeps WHERE in FROM t WHERE x = 1 from being read as an alias of t.
    r = !from_alias_condition_0(b, l + 1);
    m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_NOT_", null);
    return r;
  }

  // reservedKeywordCondition | ORA_CONNECT | ORA_CROSS | ORA_FOR | ORA_FULL | ORA_GROUP | ORA_HAVING | ORA_INNER | ORA_INTERSECT | ORA_JOIN | ORA_LEFT | ORA_LOCATION | ORA_LOG | ORA_MINUS | ORA_MODEL | ORA_NATURAL | ORA_ON | ORA_ORDER | ORA_PARTITION | ORA_RIGHT | ORA_SAVE | ORA_START | ORA_UNION | ORA_USING | ORA_WHERE | ORA_WITH
  private static boolean from_alias_condition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_alias_condition_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The list mixes join words (CROSS, INNER, JOIN, LEFT, ...), set operators (UNION, MINUS,
    // INTERSECT) and clause starts (WHERE, GROUP, ORDER, MODEL, ...), each a token that can
    // legitimately follow a table inside FROM.
    r = reservedKeywordCondition(b, l + 1);
    if (!r) r = consumeTokenFast(b, ORA_CONNECT);
    if (!r) r = consumeTokenFast(b, ORA_CROSS);
    if (!r) r = consumeTokenFast(b, ORA_FOR);
    if (!r) r = consumeTokenFast(b, ORA_FULL);
    if (!r) r = consumeTokenFast(b, ORA_GROUP);
    if (!r) r = consumeTokenFast(b, ORA_HAVING);
    if (!r) r = consumeTokenFast(b, ORA_INNER);
    if (!r) r = consumeTokenFast(b, ORA_INTERSECT);
    if (!r) r = consumeTokenFast(b, ORA_JOIN);
    if (!r) r = consumeTokenFast(b, ORA_LEFT);
    if (!r) r = consumeTokenFast(b, ORA_LOCATION);
    if (!r) r = consumeTokenFast(b, ORA_LOG);
    if (!r) r = consumeTokenFast(b, ORA_MINUS);
    if (!r) r = consumeTokenFast(b, ORA_MODEL);
    if (!r) r = consumeTokenFast(b, ORA_NATURAL);
    if (!r) r = consumeTokenFast(b, ORA_ON);
    if (!r) r = consumeTokenFast(b, ORA_ORDER);
    if (!r) r = consumeTokenFast(b, ORA_PARTITION);
    if (!r) r = consumeTokenFast(b, ORA_RIGHT);
    if (!r) r = consumeTokenFast(b, ORA_SAVE);
    if (!r) r = consumeTokenFast(b, ORA_START);
    if (!r) r = consumeTokenFast(b, ORA_UNION);
    if (!r) r = consumeTokenFast(b, ORA_USING);
    if (!r) r = consumeTokenFast(b, ORA_WHERE);
    if (!r) r = consumeTokenFast(b, ORA_WITH);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // left rule: from_alias_condition <<identifier>>,
  // wraps the preceding node into ORA_FROM_ALIAS_DEFINITION
  public static boolean from_alias_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_alias_definition")) return false;
    boolean r = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)b.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(b, left_marker_, "from_alias_definition")) return false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<from alias definition>");
    // The lookahead runs before parseIdentifier: FROM emp e makes e the alias, while in FROM emp
    // JOIN dept the condition fails and JOIN is left for join_expression.
    r = from_alias_condition(b, l + 1);
    r = r && parseIdentifier(b, l + 1);
    if (r) {
      m.drop();
      // The alias is a left rule: the table node finished just before is wrapped into
      // ORA_FROM_ALIAS_DEFINITION, so the alias node contains its table.
      left_marker_.precede().done(ORA_FROM_ALIAS_DEFINITION);
    }
    else {
      m.rollbackTo();
    }
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  /* ********************************************************** */
  // ORA_FROM comma_join_expression
  public static boolean from_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_clause")) return false;
    if (!nextTokenIs(b, ORA_FROM)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_FROM);
    // Pinned on FROM; the list below becomes the child of an ORA_FROM_CLAUSE node even when the
    // list itself is broken.
    p = r; // pin = 1
    r = r && comma_join_expression(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(ORA_FROM_CLAUSE);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // table_primary from_alias_definition? join_expression*
  static boolean from_table(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_table")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // Order matters for the left rules that follow: table_primary must finish a node first,
    // because from_alias_definition and join_expression wrap the latest finished node.
    r = table_primary(b, l + 1);
    r = r && from_table_1(b, l + 1);
    // join_expression calls from_table again for its right operand, so a join that directly
    // follows the right table with no ON or USING before it is absorbed by that inner call: in a
    // JOIN b JOIN c ON x, the inner from_table for b takes JOIN c ON x.
    r = r && from_table_2(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // from_alias_definition?
  private static boolean from_table_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_table_1")) return false;
    from_alias_definition(b, l + 1);
    return true;
  }

  // join_expression*
  private static boolean from_table_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_table_2")) return false;
    int c = b.getCurrentOffset();
    while (true) {
      if (!join_expression(b, l + 1)) break;
      int next = b.getCurrentOffset();
      // stop when an iteration consumed nothing
      if (c == next) {
        // The offset check ends the loop when a join_expression call reports success without
        // consuming anything.
        empty_element_parsed_guard_(b, c, "from_table_2");
        break;
      }
      c = next;
    }
    return true;
  }

  /* ********************************************************** */
  // <<reference SQL_REFERENCE>> ORA_TO <<identifier>>
  public static boolean generic_rename_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "generic_rename_clause")) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<generic rename clause>");
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    // Pinned on the old name: RENAME old TO new yields an ORA_RENAME_TO_CLAUSE even when TO or the
    // new identifier is missing, each gap being reported.
    p = r; // pin = 1
    r = r && report_error_(b, consumeToken(b, ORA_TO));
    r = p && parseIdentifier(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(ORA_RENAME_TO_CLAUSE);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // group_by_and_having_0?
  static boolean group_by_and_having(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "group_by_and_having")) return false;
    // Always returns true: GROUP BY with an optional HAVING, HAVING with an optional GROUP BY
    // after it, or nothing at all; HAVING c > 1 GROUP BY d is accepted as well as GROUP BY d
    // HAVING c > 1.
    group_by_and_having_0(b, l + 1);
    return true;
  }

  // (group_by_clause having_clause?) | group_by_and_having_0_1
  private static boolean group_by_and_having_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "group_by_and_having_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // GROUP BY first is tried before HAVING first; each branch rewinds completely when it fails.
    r = group_by_and_having_0_0(b, l + 1);
    if (!r) r = group_by_and_having_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // group_by_clause having_clause?
  private static boolean group_by_and_having_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "group_by_and_having_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = group_by_clause(b, l + 1);
    r = r && group_by_and_having_0_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // having_clause?
  private static boolean group_by_and_having_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "group_by_and_having_0_0_1")) return false;
    having_clause(b, l + 1);
    return true;
  }

  private static boolean group_by_and_having_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_and_having_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // HAVING first, then an optional GROUP BY; if HAVING is absent the branch fails, and
    // group_by_and_having still returns true with nothing consumed.
    result_ = having_clause(builder_, level_ + 1);
    result_ = result_ && group_by_and_having_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean group_by_and_having_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_and_having_0_1_1")) return false;
    group_by_clause(builder_, level_ + 1);
    return true;
  }

  /*
  group_by_clause
    ::= 'group' 'by' group_by_expression ( ',' group_by_expression )*
  */
  public static boolean group_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause")) return false;
    if (!nextTokenIs(builder_, ORA_GROUP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on GROUP BY; the expressions that follow are reported rather than rewound when
    // broken, and the node is ORA_GROUP_BY_CLAUSE.
    result_ = consumeTokens(builder_, 1, ORA_GROUP, ORA_BY);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, group_by_expression(builder_, level_ + 1));
    result_ = pinned_ && group_by_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORA_GROUP_BY_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean group_by_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!group_by_clause_3_0(builder_, level_ + 1)) break;
      int offset_next_ = builder_.getCurrentOffset();
      if (offset_ == offset_next_) {
        empty_element_parsed_guard_(builder_, offset_, "group_by_clause_3");
        break;
      }
      offset_ = offset_next_;
    }
    return true;
  }

  private static boolean group_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Comma items here are not pinned: a trailing comma with no valid expression after it rewinds,
    // leaving the comma for whatever follows.
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && group_by_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
  group_by_expression
    ::= grouping_sets_clause
      | rollup_cube_clause
      | value_expression
  */
  static boolean group_by_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_expression")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // GROUPING SETS and ROLLUP/CUBE are tried before a plain expression; both return true once
    // pinned on their keyword, so in that case the plain expression is not tried.
    result_ = grouping_sets_clause(builder_, level_ + 1);
    if (!result_) result_ = rollup_cube_clause(builder_, level_ + 1);
    if (!result_) result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
  grouping_expression_list ::= expression_list ( ',' expression_list )*
  */
  static boolean grouping_expression_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grouping_expression_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = expression_list(builder_, level_ + 1);
    // Pinned on the first expression_list, so the content of ROLLUP(a, (b, c)) is kept even when a
    // later element is malformed.
    pinned_ = result_; // pin = 1
    result_ = result_ && grouping_expression_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean grouping_expression_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grouping_expression_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!grouping_expression_list_1_0(builder_, level_ + 1)) break;
      int offset_next_ = builder_.getCurrentOffset();
      if (offset_ == offset_next_) {
        empty_element_parsed_guard_(builder_, offset_, "grouping_expression_list_1");
        break;
      }
      offset_ = offset_next_;
    }
    return true;
  }

  private static boolean grouping_expression_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grouping_expression_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_COMMA);
    pinned_ = result_; // pin = 1
    // Pinned on the comma, unlike the comma loop in group_by_clause: a comma with nothing valid
    // after it is kept and reported inside this list.
    result_ = result_ && expression_list(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  grouping_sets_clause
    ::= 'grouping' 'sets' '(' ( rollup_cube_clause | grouping_expression_list ) ')'
  */
  static boolean grouping_sets_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grouping_sets_clause")) return false;
    if (!nextTokenIs(builder_, ORA_GROUPING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, ORA_GROUPING, ORA_SETS);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    // Inside the parentheses a single ROLLUP/CUBE group is tried before a plain list, so GROUPING
    // SETS (ROLLUP(a, b)) and GROUPING SETS ((a, b), c) are both read.
    result_ = pinned_ && report_error_(builder_, grouping_sets_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    // The marker is dropped, not closed: GROUPING SETS forms no node of its own and its tokens
    // become children of the enclosing node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean grouping_sets_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grouping_sets_clause_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = rollup_cube_clause(builder_, level_ + 1);
    if (!result_) result_ = grouping_expression_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
  having_clause ::= 'having' value_expression
  */
  public static boolean having_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "having_clause")) return false;
    if (!nextTokenIs(builder_, ORA_HAVING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_HAVING);
    // Pinned on HAVING; the condition becomes the child of an ORA_HAVING_CLAUSE node.
    pinned_ = result_; // pin = 1
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORA_HAVING_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  hierarchical_query_clause
    ::= 'connect' 'by' [ 'nocycle' ] value_expression ( 'and' value_expression )* [ 'start' 'with' value_expression ]
      | 'start' 'with' value_expression 'connect' 'by' [ 'nocycle' ] value_expression ( 'and' value_expression )*
  */
  public static boolean hierarchical_query_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause")) return false;
    if (!nextTokenIs(builder_, ORA_CONNECT) && !nextTokenIs(builder_, ORA_START)) {
      if (replaceVariants(builder_, 2, "<hierarchical query clause>")) return false;
    }
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<hierarchical query clause>");
    // CONNECT BY ... [START WITH ...] is tried before START WITH ... CONNECT BY ...; neither is
    // pinned, so each alternative rewinds entirely on failure. Example: START WITH mgr IS NULL
    // CONNECT BY NOCYCLE PRIOR id = mgr.
    result_ = hierarchical_query_clause_0(builder_, level_ + 1);
    if (!result_) result_ = hierarchical_query_clause_1(builder_, level_ + 1);
    // A match becomes ORA_HIERARCHICAL_QUERY_CLAUSE; with no pin, a broken clause rewinds and
    // leaves its tokens for the rules after it in table_expression.
    if (result_) marker_.done(ORA_HIERARCHICAL_QUERY_CLAUSE);
    else marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean hierarchical_query_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_CONNECT, ORA_BY);
    result_ = result_ && hierarchical_query_clause_0_2(builder_, level_ + 1);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    // The explicit AND loop gathers further conditions only where value_expression stopped before
    // an AND.
    result_ = result_ && hierarchical_query_clause_0_4(builder_, level_ + 1);
    // In this order START WITH may trail the CONNECT BY part once; in the other alternative START
    // WITH comes first and cannot appear again at the end.
    result_ = result_ && hierarchical_query_clause_0_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean hierarchical_query_clause_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_0_2")) return false;
    consumeToken(builder_, ORA_NOCYCLE);
    return true;
  }

  private static boolean hierarchical_query_clause_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_0_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!hierarchical_query_clause_0_4_0(builder_, level_ + 1)) break;
      int offset_next_ = builder_.getCurrentOffset();
      if (offset_ == offset_next_) {
        empty_element_parsed_guard_(builder_, offset_, "hierarchical_query_clause_0_4");
        break;
      }
      offset_ = offset_next_;
    }
    return true;
  }

  private static boolean hierarchical_query_clause_0_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_0_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_AND);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean hierarchical_query_clause_0_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_0_5")) return false;
    hierarchical_query_clause_0_5_0(builder_, level_ + 1);
    return true;
  }

  private static boolean hierarchical_query_clause_0_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_0_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_START, ORA_WITH);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean hierarchical_query_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // START WITH and its condition must be followed by CONNECT BY; otherwise the whole alternative
    // rewinds and the clause fails.
    result_ = consumeTokens(builder_, 0, ORA_START, ORA_WITH);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, ORA_CONNECT, ORA_BY);
    result_ = result_ && hierarchical_query_clause_1_5(builder_, level_ + 1);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && hierarchical_query_clause_1_7(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean hierarchical_query_clause_1_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_1_5")) return false;
    consumeToken(builder_, ORA_NOCYCLE);
    return true;
  }

  private static boolean hierarchical_query_clause_1_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_1_7")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!hierarchical_query_clause_1_7_0(builder_, level_ + 1)) break;
      int offset_next_ = builder_.getCurrentOffset();
      if (offset_ == offset_next_) {
        empty_element_parsed_guard_(builder_, offset_, "hierarchical_query_clause_1_7");
        break;
      }
      offset_ = offset_next_;
    }
    return true;
  }

  private static boolean hierarchical_query_clause_1_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_1_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_AND);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  static boolean inner_table_op_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail")) return false;
    // Takes the node finished last as the one to widen.
    Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "inner_table_op_tail")) return false;
    // The tail is optional: the result of inner_table_op_tail_0 is ignored and the method returns
    // true.
    inner_table_op_tail_0(builder_, level_ + 1);
    // The left node is rebuilt one level out: precede() opens a marker before it, done closes that
    // marker here with the left node's own element type, and the original left marker is then
    // dropped. The node keeps its type but now extends over any ORDER BY or FOR UPDATE just
    // parsed, as in SELECT a FROM t ORDER BY a.
    left_marker_.precede().done(((LighterASTNode)left_marker_).getTokenType());
    left_marker_.drop();
    return true;
  }

  private static boolean inner_table_op_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ORDER BY then an optional FOR UPDATE, or FOR UPDATE then an optional ORDER BY; both orders
    // are accepted.
    result_ = inner_table_op_tail_0_0(builder_, level_ + 1);
    if (!result_) result_ = inner_table_op_tail_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean inner_table_op_tail_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = order_by_clause(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean inner_table_op_tail_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0_0_1")) return false;
    updatability_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean inner_table_op_tail_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = updatability_clause(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean inner_table_op_tail_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0_1_1")) return false;
    order_by_clause(builder_, level_ + 1);
    return true;
  }

  /*
  insert_into_clause ::= 'into' insert_into_target
  */
  static boolean insert_into_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_clause")) return false;
    if (!nextTokenIs(builder_, ORA_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_INTO);
    // Pinned on INTO, so the target is required once INTO is consumed and is reported when
    // missing.
    pinned_ = result_; // pin = 1
    result_ = result_ && insert_into_target(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // !('(' 'select')
  static boolean insert_into_column_list_condition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_column_list_condition")) return false;
    // Without '(' there is no column list to consider, so the condition returns false and the
    // optional column list is skipped at once.
    if (!SqlGeneratedParserUtil.nextTokenIsFast(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead, rolled back in every case: it succeeds for '(' not followed by SELECT,
    // so INSERT INTO t (SELECT ...) keeps the parenthesis for the query, while INSERT INTO t (a,
    // b) VALUES ... goes on to parse a column list.
    result_ = !insert_into_column_list_condition_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // '(' 'select'
  private static boolean insert_into_column_list_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_column_list_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_SELECT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // dml_table_expression_clause index_from_alias_definition? (insert_into_column_list_condition column_list_as_long_ref_list)?
  public static boolean insert_into_target(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<insert into target>");
    result_ = dml_table_expression_clause(builder_, level_ + 1);
    result_ = result_ && insert_into_target_1(builder_, level_ + 1);
    result_ = result_ && insert_into_target_2(builder_, level_ + 1);
    if (result_) {
      // A complete target becomes ORA_TABLE_COLUMN_LIST, grouping the table, its alias and the
      // column list in one node; the rule is not pinned, so failure rewinds to the token after
      // INTO.
      marker_.done(ORA_TABLE_COLUMN_LIST);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // index_from_alias_definition?
  private static boolean insert_into_target_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target_1")) return false;
    // The alias rule is shared with the UPDATE/DELETE targets and the MERGE clauses.
    OraDdlParsing.index_from_alias_definition(builder_, level_ + 1);
    return true;
  }

  // (insert_into_column_list_condition column_list_as_long_ref_list)?
  private static boolean insert_into_target_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target_2")) return false;
    insert_into_target_2_0(builder_, level_ + 1);
    return true;
  }

  // insert_into_column_list_condition column_list_as_long_ref_list
  private static boolean insert_into_target_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = insert_into_column_list_condition(builder_, level_ + 1);
    result_ = result_ && OraGeneratedParser.column_list_as_long_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // INSERT (single_table_insert_dml_instruction | multi_table_insert)
  public static boolean insert_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_INSERT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_INSERT);
    result_ = result_ && insert_statement_1(builder_, level_ + 1);
    // pinned_ is copied from result_ after both INSERT and the body, so the pin adds nothing: the
    // statement is kept only when the body returned true, and INSERT with an unreadable body
    // rewinds.
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_INSERT_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // single_table_insert_dml_instruction | multi_table_insert
  private static boolean insert_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The single-table form is tried before the multi-table forms. It needs INTO next, so INSERT
    // ALL INTO ... and INSERT FIRST WHEN ... reach multi_table_insert.
    result_ = single_table_insert_dml_instruction(builder_, level_ + 1);
    if (!result_) result_ = multi_table_insert(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // intersect_op query_primary
  public static boolean intersect_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "intersect_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_INTERSECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Left rule: the query primary finished before INTERSECT is the left operand, and on success
    // both are wrapped as ORA_INTERSECT_EXPRESSION. Repeated calls from query_factor_1 nest to the
    // left: A INTERSECT B INTERSECT C gives ((A INTERSECT B) INTERSECT C), since the second call's
    // left node is the first intersect node.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "intersect_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = intersect_op(builder_, level_ + 1);
    // Pinned on INTERSECT; a missing right operand still produces the intersect node, with an
    // error.
    pinned_ = result_;
    result_ = result_ && query_primary(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
      left_marker_.precede().done(ORA_INTERSECT_EXPRESSION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // 'intersect'
  static boolean intersect_op(PsiBuilder builder_, int level_) {
    // A single token consume, without a guard or marker of its own.
    return SqlGeneratedParserUtil.consumeToken(builder_, ORA_INTERSECT);
  }

  /* ********************************************************** */
  // 'inner'? 'join'
  static boolean join1_op(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join1_op")) return false;
    // INNER JOIN or plain JOIN; INNER without JOIN fails and the INNER is rewound.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_INNER)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_JOIN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = join1_op_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_JOIN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'inner'?
  private static boolean join1_op_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join1_op_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_INNER);
    return true;
  }

  /* ********************************************************** */
  // ('cross' | 'natural' 'inner') 'join'
  static boolean join2_op(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join2_op")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_CROSS)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_NATURAL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CROSS JOIN or NATURAL INNER JOIN; NATURAL followed by anything other than INNER fails here
    // and is left for join3_op.
    result_ = join2_op_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_JOIN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'cross' | 'natural' 'inner'
  private static boolean join2_op_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join2_op_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CROSS);
    if (!result_) result_ = join2_op_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'natural' 'inner'
  private static boolean join2_op_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join2_op_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_NATURAL, ORA_INNER);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'natural'? (('full' | 'left' | 'right') 'outer'?)? 'join'
  static boolean join3_op(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join3_op")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Covers [NATURAL] [FULL|LEFT|RIGHT [OUTER]] JOIN, so a plain JOIN would also match here, but
    // join_expression tries join1_op first and that takes it. NATURAL LEFT OUTER JOIN consumes
    // four tokens.
    result_ = join3_op_0(builder_, level_ + 1);
    result_ = result_ && join3_op_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_JOIN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'natural'?
  private static boolean join3_op_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join3_op_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_NATURAL);
    return true;
  }

  // (('full' | 'left' | 'right') 'outer'?)?
  private static boolean join3_op_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join3_op_1")) return false;
    join3_op_1_0(builder_, level_ + 1);
    return true;
  }

  // ('full' | 'left' | 'right') 'outer'?
  private static boolean join3_op_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join3_op_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = join3_op_1_0_0(builder_, level_ + 1);
    result_ = result_ && join3_op_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'full' | 'left' | 'right'
  private static boolean join3_op_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join3_op_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FULL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'outer'?
  private static boolean join3_op_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join3_op_1_0_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_OUTER);
    return true;
  }

  /* ********************************************************** */
  // ON value_expression
  public static boolean join_condition_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_condition_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ON);
    // Pinned on ON; the condition is a value_expression inside an ORA_JOIN_CONDITION_CLAUSE node.
    pinned_ = result_;
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_JOIN_CONDITION_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // join2_op from_table
  //                           | join1_op from_table join_tail?
  //                           | query_partition_clause join3_op from_table query_partition_clause? join_tail?
  //                           | join3_op from_table query_partition_clause? join_tail?
  public static boolean join_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "join_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<join>");
    // Four alternatives in order. For NATURAL LEFT JOIN d: join2_op sees NATURAL without INNER and
    // fails unpinned; join1_op's token test rejects NATURAL; the third alternative needs
    // PARTITION; the fourth, through join3_op, consumes NATURAL LEFT JOIN and then parses d.
    result_ = join_expression_0(builder_, level_ + 1);
    if (!result_) result_ = join_expression_1(builder_, level_ + 1);
    if (!result_) result_ = join_expression_2(builder_, level_ + 1);
    if (!result_) result_ = join_expression_3(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // On success the node finished before the join operator is wrapped together with the whole
      // join as ORA_JOIN_EXPRESSION.
      left_marker_.precede().done(ORA_JOIN_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // join2_op from_table
  private static boolean join_expression_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = join2_op(builder_, level_ + 1);
    // Pinned on CROSS JOIN or NATURAL INNER JOIN; this form reads no ON or USING tail.
    pinned_ = result_;
    result_ = result_ && from_table(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // join1_op from_table join_tail?
  private static boolean join_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = join1_op(builder_, level_ + 1);
    // Pinned on the operator; a missing right table is reported, and the ON/USING tail is
    // optional.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, from_table(builder_, level_ + 1));
    result_ = pinned_ && join_expression_1_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // join_tail?
  private static boolean join_expression_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_1_2")) return false;
    join_tail(builder_, level_ + 1);
    return true;
  }

  // query_partition_clause join3_op from_table query_partition_clause? join_tail?
  private static boolean join_expression_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = query_partition_clause(builder_, level_ + 1);
    result_ = result_ && join3_op(builder_, level_ + 1);
    // Partitioned outer join with PARTITION BY before the operator. The pin is set only after both
    // the partition clause and the operator matched, so PARTITION BY without a following join
    // rewinds and the next alternative runs.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, from_table(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, join_expression_2_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && join_expression_2_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // query_partition_clause?
  private static boolean join_expression_2_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_2_3")) return false;
    query_partition_clause(builder_, level_ + 1);
    return true;
  }

  // join_tail?
  private static boolean join_expression_2_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_2_4")) return false;
    join_tail(builder_, level_ + 1);
    return true;
  }

  // join3_op from_table query_partition_clause? join_tail?
  private static boolean join_expression_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = join3_op(builder_, level_ + 1);
    pinned_ = result_;
    // After the right table an optional PARTITION BY may follow, then an optional ON or USING.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, from_table(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, join_expression_3_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && join_expression_3_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // query_partition_clause?
  private static boolean join_expression_3_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_3_2")) return false;
    query_partition_clause(builder_, level_ + 1);
    return true;
  }

  // join_tail?
  private static boolean join_expression_3_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_3_3")) return false;
    join_tail(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // join_condition_clause | using_clause
  static boolean join_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_tail")) return false;
    // Only ON or USING can start a tail; any other token fails here without a marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ON)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_USING)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = join_condition_clause(builder_, level_ + 1);
    if (!result_) result_ = using_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // main_model_0 model_column_clauses main_model_2 model_rules_clause_part
  static boolean main_model(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "main_model")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Optional MAIN name, then the PARTITION/DIMENSION/MEASURES columns, then cell reference
    // options, then the rules. model_column_clauses requires DIMENSION BY and MEASURES, so a model
    // without them fails at this step.
    result_ = main_model_0(builder_, level_ + 1);
    result_ = result_ && model_column_clauses(builder_, level_ + 1);
    result_ = result_ && main_model_2(builder_, level_ + 1);
    result_ = result_ && model_rules_clause_part(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean main_model_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "main_model_0")) return false;
    main_model_0_0(builder_, level_ + 1);
    return true;
  }

  private static boolean main_model_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "main_model_0_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MAIN);
    // MAIN must be followed by the model name, parsed as ORA_JAVA_REFERENCE like the name in
    // reference_model; MAIN alone rewinds.
    r_ = r_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_JAVA_REFERENCE);
    if (!r_) m_.rollbackTo(); else m_.drop();
    return r_;
  }

  private static boolean main_model_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "main_model_2")) return false;
    cell_reference_options(builder_, level_ + 1);
    return true;
  }

  /**
   * INTO table_reference [alias] merge_using_clause ON '(' condition ')'
   * merge_update_clause?
   * merge_insert_clause?
   * error_logging_clause?
   */
  public static boolean merge_dml_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_INTO)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INTO);
    // Pinned on INTO. From here each part is attempted in order even after an earlier one fails:
    // target, alias, USING, ON ( condition ), the WHEN MATCHED and WHEN NOT MATCHED branches and
    // LOG ERRORS. Example: MERGE INTO t USING s ON (t.id = s.id) WHEN MATCHED THEN UPDATE SET t.v
    // = s.v.
    p_ = r_;
    r_ = r_ && SqlGeneratedParserUtil.report_error_(builder_,
      SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, merge_dml_instruction_2(builder_, level_ + 1)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, merge_using_clause(builder_, level_ + 1)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ON))
         && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN))
         && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, OraExpressionParsing.value_expression(builder_, level_ + 1)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN))
         && r_;
    // The update branch is tried before the insert branch. Both begin with WHEN, and each rewinds
    // unless its own second token matches (MATCHED or NOT), so WHEN NOT MATCHED passes through the
    // update helper untouched.
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, merge_dml_instruction_8(builder_, level_ + 1)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, merge_dml_instruction_9(builder_, level_ + 1)) && r_;
    r_ = p_ && merge_dml_instruction_10(builder_, level_ + 1) && r_;
    if (!r_ && !p_) m_.rollbackTo(); else m_.done(OraTypes.ORA_DML_INSTRUCTION);
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  private static boolean merge_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction_2")) return false;
    OraDdlParsing.index_from_alias_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean merge_dml_instruction_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction_8")) return false;
    merge_update_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean merge_dml_instruction_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction_9")) return false;
    merge_insert_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean merge_dml_instruction_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction_10")) return false;
    error_logging_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * WHEN NOT MATCHED THEN INSERT [(column, ...)] VALUES (value, ...) [where_clause]
   */
  public static boolean merge_insert_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_insert_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_WHEN)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = merge_insert_clause_0(builder_, level_ + 1);
    // Pinned on WHEN NOT; then MATCHED THEN INSERT, an optional column list, VALUES ( ... ) and an
    // optional WHERE follow in that order.
    p_ = r_;
    r_ = r_ && SqlGeneratedParserUtil.report_error_(builder_,
      SqlGeneratedParserUtil.consumeTokens(builder_, -1, OraTypes.ORA_MATCHED, OraTypes.ORA_THEN, OraTypes.ORA_INSERT));
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, merge_insert_clause_4(builder_, level_ + 1)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_VALUES)) &&
         r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN))
         && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, merge_insert_clause_7(builder_, level_ + 1)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN))
         && r_;
    r_ = p_ && merge_insert_clause_9(builder_, level_ + 1) && r_;
    if (!r_ && !p_) m_.rollbackTo(); else m_.done(OraTypes.ORA_MERGE_INSERT_CLAUSE);
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  private static boolean merge_insert_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_insert_clause_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    r_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_WHEN, OraTypes.ORA_NOT);
    if (!r_) m_.rollbackTo(); else m_.drop();
    return r_;
  }

  private static boolean merge_insert_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_insert_clause_4")) return false;
    OraGeneratedParser.column_list_as_long_ref_list(builder_, level_ + 1);
    return true;
  }

  /**
   * DEFAULT | value [, value ...]
   */
  private static boolean merge_insert_clause_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_insert_clause_7")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    // DEFAULT as a single token is tried before a comma-separated list of expressions.
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEFAULT);
    if (!r_) r_ = merge_insert_clause_7_1(builder_, level_ + 1);
    if (!r_) m_.rollbackTo(); else m_.drop();
    return r_;
  }

  private static boolean merge_insert_clause_7_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_insert_clause_7_1")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    r_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    r_ = r_ && merge_insert_clause_7_1_1(builder_, level_ + 1);
    if (!r_) m_.rollbackTo(); else m_.drop();
    return r_;
  }

  private static boolean merge_insert_clause_7_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_insert_clause_7_1_1")) return false;
    int c_ = builder_.getCurrentOffset();
    while (true) {
      if (!merge_insert_clause_7_1_1_0(builder_, level_ + 1)) break;
      int c2_ = builder_.getCurrentOffset();
      if (c_ == c2_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, c_, "merge_insert_clause_7_1_1");
        break;
      }
      c_ = c2_;
    }
    return true;
  }

  private static boolean merge_insert_clause_7_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_insert_clause_7_1_1_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    r_ = r_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!r_) m_.rollbackTo(); else m_.drop();
    return r_;
  }

  private static boolean merge_insert_clause_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_insert_clause_9")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * MERGE merge_dml_instruction
   */
  public static boolean merge_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_MERGE)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MERGE);
    r_ = r_ && merge_dml_instruction(builder_, level_ + 1);
    // The pin is set only after the body returned true. Because merge_dml_instruction pins on
    // INTO, MERGE INTO with a broken remainder still yields ORA_MERGE_STATEMENT, while MERGE not
    // followed by INTO rewinds.
    p_ = r_;
    if (!r_ && !p_) m_.rollbackTo(); else m_.done(OraTypes.ORA_MERGE_STATEMENT);
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  /**
   * WHEN MATCHED THEN UPDATE SET column = value [, column = value ...]
   * [where_clause]
   * [DELETE where_clause]
   */
  public static boolean merge_update_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_update_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_WHEN)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = merge_update_clause_0(builder_, level_ + 1);
    // Pinned on WHEN MATCHED; then THEN UPDATE SET, the first column = value pair, further pairs,
    // an optional WHERE and an optional DELETE WHERE follow in that order.
    p_ = r_;
    r_ = r_ && SqlGeneratedParserUtil.report_error_(builder_,
      SqlGeneratedParserUtil.consumeTokens(builder_, -1, OraTypes.ORA_THEN, OraTypes.ORA_UPDATE, OraTypes.ORA_SET));
    // Columns here are full SQL_COLUMN_REFERENCE references rather than the short form used in
    // pivot and search clauses.
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_,
      SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OP_EQ)) &&
         r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, OraExpressionParsing.value_expression(builder_, level_ + 1)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, merge_update_clause_7(builder_, level_ + 1)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, merge_update_clause_8(builder_, level_ + 1)) && r_;
    r_ = p_ && merge_update_clause_9(builder_, level_ + 1) && r_;
    if (!r_ && !p_) m_.rollbackTo(); else m_.done(OraTypes.ORA_MERGE_UPDATE_CLAUSE);
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  private static boolean merge_update_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_update_clause_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    r_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_WHEN, OraTypes.ORA_MATCHED);
    if (!r_) m_.rollbackTo(); else m_.drop();
    return r_;
  }

  /**
   * [, column = value ...]
   */
  private static boolean merge_update_clause_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_update_clause_7")) return false;
    int c_ = builder_.getCurrentOffset();
    while (true) {
      if (!merge_update_clause_7_0(builder_, level_ + 1)) break;
      int c2_ = builder_.getCurrentOffset();
      if (c_ == c2_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, c_, "merge_update_clause_7");
        break;
      }
      c_ = c2_;
    }
    return true;
  }

  private static boolean merge_update_clause_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_update_clause_7_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    // Further pairs are not pinned: a comma not followed by column = value rewinds, comma
    // included.
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    r_ = r_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    r_ = r_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OP_EQ);
    r_ = r_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!r_) m_.rollbackTo(); else m_.drop();
    return r_;
  }

  private static boolean merge_update_clause_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_update_clause_8")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean merge_update_clause_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_update_clause_9")) return false;
    merge_update_clause_9_0(builder_, level_ + 1);
    return true;
  }

  private static boolean merge_update_clause_9_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_update_clause_9_0")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    // DELETE must be followed by a complete WHERE clause; DELETE alone rewinds.
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DELETE);
    r_ = r_ && dml_where_clause(builder_, level_ + 1);
    if (!r_) m_.rollbackTo(); else m_.drop();
    return r_;
  }

  /**
   * USING (query_expression | table_reference) [alias]
   */
  public static boolean merge_using_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_using_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_USING)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_USING);
    p_ = r_;
    r_ = r_ && SqlGeneratedParserUtil.report_error_(builder_, merge_using_clause_1(builder_, level_ + 1));
    r_ = p_ && merge_using_clause_2(builder_, level_ + 1) && r_;
    if (!r_ && !p_) m_.rollbackTo(); else m_.done(OraTypes.ORA_USING_CLAUSE);
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  private static boolean merge_using_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_using_clause_1")) return false;
    boolean r_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    // A subquery is tried before a table name; then index_from_alias_definition reads an optional
    // alias.
    r_ = query_expression(builder_, level_ + 1);
    if (!r_) r_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!r_) m_.rollbackTo(); else m_.drop();
    return r_;
  }

  private static boolean merge_using_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_using_clause_2")) return false;
    OraDdlParsing.index_from_alias_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * MODEL [cell_reference_options] ... main_model, parsed in MODEL mode
   */
  public static boolean model_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_MODEL)) return false;
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MODEL);
    p_ = r_;
    // enterMode and exitMode bracket the model body with the mode name MODEL. Both lie on the
    // pinned chain after MODEL, so once enterMode has run, exitMode runs too whatever failed in
    // between; any element added between them must keep that pairing.
    r_ = r_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.enterMode(builder_, level_ + 1, "MODEL"));
    // After MODEL: cell reference options, RETURN ... ROWS, any number of REFERENCE models, then
    // the main model, each reported through report_error_.
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, model_clause_2(builder_, level_ + 1)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, model_clause_3(builder_, level_ + 1)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, model_clause_4(builder_, level_ + 1)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.report_error_(builder_, main_model(builder_, level_ + 1)) && r_;
    r_ = p_ && SqlGeneratedParserUtil.exitMode(builder_, level_ + 1, "MODEL") && r_;
    if (!r_ && !p_) m_.rollbackTo(); else m_.done(OraTypes.ORA_MODEL_CLAUSE);
    r_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  private static boolean model_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_clause_2")) return false;
    cell_reference_options(builder_, level_ + 1);
    return true;
  }

  // return_rows_clause?
  private static boolean model_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_clause_3")) return false;
    return_rows_clause(builder_, level_ + 1);
    return true;
  }

  // reference_model*
  private static boolean model_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_clause_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!reference_model(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "model_clause_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // value_expression (AS? identifier)?
  static boolean model_column(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_column")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // An expression with an optional alias, e.g. SUM(sal) AS total or just y.
    result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && model_column_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (AS? identifier)?
  private static boolean model_column_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_column_1")) return false;
    model_column_1_0(builder_, level_ + 1);
    return true;
  }

  // AS? identifier
  private static boolean model_column_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_column_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = model_column_1_0_0(builder_, level_ + 1);
    // AS with no identifier after it rewinds, so the AS is not consumed.
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AS?
  private static boolean model_column_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_column_1_0_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AS);
    return true;
  }

  /* ********************************************************** */
  // !(reserved keyword | DIMENSION) identifier?, wrapping the preceding element
  public static boolean model_column_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_column_alias_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "model_column_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<model column alias definition>");
    // The lookahead rejects reserved words and DIMENSION, so in PARTITION BY c DIMENSION BY (...)
    // the word DIMENSION is not read as an alias of c.
    result_ = model_column_alias_definition_0(builder_, level_ + 1);
    // The identifier is optional and its helper always returns true, so when the lookahead passes
    // but no identifier follows, the left node is still wrapped as
    // ORA_MODEL_COLUMN_ALIAS_DEFINITION with nothing added; in PARTITION BY x, y the node for x is
    // wrapped before the comma.
    result_ = result_ && model_column_alias_definition_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(OraTypes.ORA_MODEL_COLUMN_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // !(reserved keyword | DIMENSION)
  private static boolean model_column_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_column_alias_definition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !model_column_alias_definition_0_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // reserved keyword | DIMENSION
  private static boolean model_column_alias_definition_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_column_alias_definition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DIMENSION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // identifier?
  private static boolean model_column_alias_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_column_alias_definition_1")) return false;
    SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (PARTITION BY model_partition_column (COMMA model_partition_column)*)?
  //   DIMENSION BY LEFT_PAREN model_column_list RIGHT_PAREN
  //   MEASURES LEFT_PAREN model_column_list RIGHT_PAREN
  static boolean model_column_clauses(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_column_clauses")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DIMENSION) &&
        !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // PARTITION BY is optional; DIMENSION BY ( list ) and MEASURES ( list ) are both required, in
    // that order. Nothing is pinned, so a missing MEASURES rewinds the whole clause. Example:
    // PARTITION BY c DIMENSION BY (y) MEASURES (s).
    result_ = model_column_clauses_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_DIMENSION, OraTypes.ORA_BY);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && model_column_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MEASURES);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && model_column_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (PARTITION BY model_partition_column (COMMA model_partition_column)*)?
  private static boolean model_column_clauses_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_column_clauses_0")) return false;
    model_column_clauses_0_0(builder_, level_ + 1);
    return true;
  }

  // PARTITION BY model_partition_column (COMMA model_partition_column)*
  private static boolean model_column_clauses_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_column_clauses_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_PARTITION, OraTypes.ORA_BY);
    result_ = result_ && model_partition_column(builder_, level_ + 1);
    result_ = result_ && model_column_clauses_0_0_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (COMMA model_partition_column)*
  private static boolean model_column_clauses_0_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_column_clauses_0_0_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!model_column_clauses_0_0_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "model_column_clauses_0_0_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA model_partition_column
  private static boolean model_column_clauses_0_0_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_column_clauses_0_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && model_partition_column(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // model_column (COMMA model_column)*
  static boolean model_column_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = model_column(builder_, level_ + 1);
    // Pinned on the first column, so a broken later entry is reported without losing the ones
    // already parsed.
    pinned_ = result_;
    result_ = result_ && model_column_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA model_column)*
  private static boolean model_column_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_column_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!model_column_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "model_column_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA model_column
  private static boolean model_column_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_column_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    pinned_ = result_;
    result_ = result_ && model_column(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ITERATE length_definition (UNTIL LEFT_PAREN value_expression RIGHT_PAREN)?
  static boolean model_iterate_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_iterate_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_ITERATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ITERATE);
    pinned_ = result_;
    // ITERATE is followed by a count read by OraDdlParsing.length_definition, then an optional
    // UNTIL ( condition ).
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, OraDdlParsing.length_definition(builder_, level_ + 1));
    result_ = pinned_ && model_iterate_clause_2(builder_, level_ + 1) && result_;
    // The marker is dropped, not closed, so the clause forms no node of its own.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (UNTIL LEFT_PAREN value_expression RIGHT_PAREN)?
  private static boolean model_iterate_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_iterate_clause_2")) return false;
    model_iterate_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // UNTIL LEFT_PAREN value_expression RIGHT_PAREN
  private static boolean model_iterate_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_iterate_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UNTIL);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // value_expression model_column_alias_definition?
  static boolean model_partition_column(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_partition_column")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && model_partition_column_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // model_column_alias_definition?
  private static boolean model_partition_column_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_partition_column_1")) return false;
    model_column_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (RULES update_upsert? ((AUTOMATIC | SEQUENTIAL) ORDER)? model_iterate_clause?)? cell_assignment_list
  static boolean model_rules_clause_part(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_rules_clause_part")) return false;
    // The rules part starts at RULES or directly at '(', because the RULES header is optional,
    // e.g. RULES UPSERT SEQUENTIAL ORDER ITERATE (3) (s[1] = 0) or just (s[1] = 0).
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LEFT_PAREN) &&
        !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_RULES)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = model_rules_clause_part_0(builder_, level_ + 1);
    // The header helper always returns true, so success rests on cell_assignment_list, which pins
    // on '('.
    result_ = result_ && cell_assignment_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (RULES update_upsert? ((AUTOMATIC | SEQUENTIAL) ORDER)? model_iterate_clause?)?
  private static boolean model_rules_clause_part_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_rules_clause_part_0")) return false;
    model_rules_clause_part_0_0(builder_, level_ + 1);
    return true;
  }

  // RULES update_upsert? ((AUTOMATIC | SEQUENTIAL) ORDER)? model_iterate_clause?
  private static boolean model_rules_clause_part_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_rules_clause_part_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // RULES must come first in the header; UPDATE/UPSERT, AUTOMATIC|SEQUENTIAL ORDER and ITERATE
    // are each optional after it, in that order.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RULES);
    result_ = result_ && model_rules_clause_part_0_0_1(builder_, level_ + 1);
    result_ = result_ && model_rules_clause_part_0_0_2(builder_, level_ + 1);
    result_ = result_ && model_rules_clause_part_0_0_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // update_upsert?
  private static boolean model_rules_clause_part_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_rules_clause_part_0_0_1")) return false;
    update_upsert(builder_, level_ + 1);
    return true;
  }

  // ((AUTOMATIC | SEQUENTIAL) ORDER)?
  private static boolean model_rules_clause_part_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_rules_clause_part_0_0_2")) return false;
    model_rules_clause_part_0_0_2_0(builder_, level_ + 1);
    return true;
  }

  // (AUTOMATIC | SEQUENTIAL) ORDER
  private static boolean model_rules_clause_part_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_rules_clause_part_0_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // AUTOMATIC or SEQUENTIAL must be followed by ORDER; otherwise both tokens are rewound.
    result_ = model_rules_clause_part_0_0_2_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ORDER);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AUTOMATIC | SEQUENTIAL
  private static boolean model_rules_clause_part_0_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_rules_clause_part_0_0_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AUTOMATIC);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SEQUENTIAL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // model_iterate_clause?
  private static boolean model_rules_clause_part_0_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_rules_clause_part_0_0_3")) return false;
    model_iterate_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // FOR LEFT_PAREN column_list RIGHT_PAREN
  //   IN LEFT_PAREN (multi_column_for_loop_6_0 | query_expression) RIGHT_PAREN
  static boolean multi_column_for_loop(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_column_for_loop")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FOR);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    // Pinned after FOR and '(' together, so FOR y FROM ... fails cleanly here and the
    // single-column form gets the input through cell_for_loop_list_1.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, OraGeneratedParser.column_list(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_IN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN)) && result_;
    // After IN '(' the values are either parenthesised tuples written one after another, or a
    // subquery.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, multi_column_for_loop_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // multi_column_for_loop_6_0 | query_expression
  private static boolean multi_column_for_loop_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_column_for_loop_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Tuples are tried first; a query is the fallback when no tuple matches.
    result_ = multi_column_for_loop_6_0(builder_, level_ + 1);
    if (!result_) result_ = query_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // value_paren_expression+
  private static boolean multi_column_for_loop_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_column_for_loop_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = value_paren_expression(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    // One-or-more loop: the first tuple is required, then the while loop repeats until a match
    // fails or consumes nothing.
    while (result_ && value_paren_expression(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "multi_column_for_loop_6_0");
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

  // (when_clause THEN multi_table_insert_dml_instruction+)+ [ELSE multi_table_insert_dml_instruction+]
  static boolean multi_table_conditional_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_table_conditional_tail")) return false;
    if (!nextTokenIs(builder_, ORA_WHEN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // One or more WHEN cond THEN INTO ... groups, then an optional ELSE with its own INTO
    // instructions, e.g. WHEN a > 1 THEN INTO t1 VALUES (a) ELSE INTO t2 VALUES (a).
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
    // when_clause comes from OraPlParsing; THEN must follow it and at least one INTO instruction
    // must follow THEN, or the whole group rewinds.
    result_ = when_clause(builder_, level_ + 1);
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
    // The target part comes first and the source query last, as in INSERT ALL INTO t1 VALUES (a)
    // INTO t2 VALUES (b) SELECT a, b FROM s; both are required.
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
    if (!nextTokenIs(builder_, ORA_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on the INTO clause; VALUES and LOG ERRORS are optional, and the node is
    // ORA_DML_INSTRUCTION like the single-table form. No query is read here, since the query
    // follows all instructions.
    result_ = insert_into_clause(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, multi_table_insert_dml_instruction_1(builder_, level_ + 1));
    result_ = pinned_ && multi_table_insert_dml_instruction_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_DML_INSTRUCTION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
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
    // ALL followed by conditional branches or plain INTO instructions is tried before [FIRST] WHEN
    // branches; since FIRST is optional, the second alternative also matches a bare WHEN.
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
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<named query definition>");
    // name [(aliases)] AS ( query ) [SEARCH ...] [CYCLE ...], e.g. tree (id, mgr) AS (SELECT ...)
    // SEARCH DEPTH FIRST BY id SET ord. Not pinned, so a malformed entry rewinds entirely;
    // with_clause reports it through report_error_.
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && named_query_definition_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_AS);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && query_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    result_ = result_ && named_query_definition_6(builder_, level_ + 1);
    result_ = result_ && named_query_definition_7(builder_, level_ + 1);
    if (result_) {
      // A complete entry becomes ORA_NAMED_QUERY_DEFINITION.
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
    if (!nextTokenIs(builder_, ORA_ONLY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_ONLY);
    // Pinned on ONLY; the inner table expression, with ONLY and the parentheses, becomes an
    // ORA_TABLE_REFERENCING_EXPRESSION node.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, query_table_expression(builder_, level_ + 1)) && result_;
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
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_ORDER);
    // Pinned on ORDER; SIBLINGS is optional before BY. A missing BY is reported but the ordering
    // expressions are still parsed.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, order_by_clause_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_BY)) && result_;
    result_ = pinned_ && report_error_(builder_, order_by_expression(builder_, level_ + 1)) && result_;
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
    int offset_ = builder_.getCurrentOffset();
    // The loop stops on the first failed ', expression' or on a pass that consumed nothing.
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
    // expr [ASC|DESC] [NULLS FIRST|NULLS LAST]; both modifiers are optional and independent but
    // must appear in that order.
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
    // NULLS FIRST is tried before NULLS LAST; each consumes its pair or rewinds, so NULLS alone is
    // left unconsumed.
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
    result_ = consumeTokens(builder_, 0, ORA_NULLS, ORA_FIRST);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean order_by_expression_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_expression_2_0_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_NULLS, OraTypes.ORA_LAST);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean parenthesized_query_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_query_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // '(' query ')' as ORA_PARENTHESIZED_QUERY_EXPRESSION, pinned on '('. query_primary reaches
    // this only after simple_query_expression failed, which happens when SELECT is not next.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN); pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, query_expression(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(OraTypes.ORA_PARENTHESIZED_QUERY_EXPRESSION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean parenthesized_table_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on '(': once the parenthesis is consumed this rule claims it, so
    // query_table_expression does not go on to TABLE(...) or a table name.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN); pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, parenthesized_table_expression_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(OraTypes.ORA_PARENTHESIZED_TABLE_EXPRESSION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean parenthesized_table_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // Inside the parentheses a subquery with an optional WITH constraint is tried before a joined
    // table source; FROM (SELECT ...) x takes the first branch and FROM (a JOIN b ON ...) the
    // second.
    result_ = parenthesized_table_expression_1_0(builder_, level_ + 1);
    if (!result_) result_ = from_table(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean parenthesized_table_expression_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = query_expression(builder_, level_ + 1);
    result_ = result_ && parenthesized_table_expression_1_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean parenthesized_table_expression_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression_1_0_1")) return false;
    subquery_constraint_definition(builder_, level_ + 1);
    return true;
  }

  public static boolean partition_extension_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_PARTITION) &&
        !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SUBPARTITION) &&
        SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<partition extension clause>")) return false;
    boolean result_ = false;
    // Left rule: the table node before PARTITION or SUBPARTITION is wrapped together with this
    // part as ORA_TABLE_REFERENCING_EXPRESSION.
    final PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "partition_extension_clause")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<partition extension clause>");
    // PARTITION then either FOR (key values) or (partition name); SUBPARTITION likewise with FOR
    // (...) or (subpartition_ref). Example: sales PARTITION (p2001), with p2001 read as an
    // SQL_PARTITION_REFERENCE.
    result_ = partition_extension_clause_0(builder_, level_ + 1);
    if (!result_) result_ = partition_extension_clause_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
      left_marker_.precede().done(OraTypes.ORA_TABLE_REFERENCING_EXPRESSION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean partition_extension_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PARTITION);
    result_ = result_ && partition_extension_clause_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_extension_clause_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_0_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = partition_extension_clause_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = partition_extension_clause_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_extension_clause_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_0_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FOR);
    result_ = result_ && OraExpressionParsing.value_paren_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_extension_clause_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_0_1_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_extension_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SUBPARTITION);
    result_ = result_ && partition_extension_clause_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_extension_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_1_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = partition_extension_clause_1_1_0(builder_, level_ + 1);
    if (!result_) result_ = partition_extension_clause_1_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_extension_clause_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_1_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FOR);
    result_ = result_ && OraExpressionParsing.value_paren_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_extension_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_extension_clause_1_1_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && OraGeneratedParser.subpartition_ref(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  static boolean partition_or_dblink_part(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_or_dblink_part")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // Either a partition extension or an @link part, not both; sales@remote and sales PARTITION
    // (p1) each match.
    result_ = partition_extension_clause(builder_, level_ + 1);
    if (!result_) result_ = partition_or_dblink_part_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_or_dblink_part_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_or_dblink_part_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // '@' is matched through the String overload of consumeToken; the link name after it becomes
    // an ORA_DATABASE_LINK_REFERENCE.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "@");
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DATABASE_LINK_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // negative lookahead: succeeds when neither a reserved keyword nor FOR follows
  static boolean pivot_alias_condition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // The marker is rolled back in every case, so even a successful check consumes nothing.
    result_ = !pivot_alias_condition_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  private static boolean pivot_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_alias_condition_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_FOR);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean pivot_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_PIVOT)) return false;
    boolean result_ = false, pinned_ = false;
    // The node finished before PIVOT is remembered so it can be widened once the clause is parsed.
    final PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "pivot_clause")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on PIVOT; XML is optional, then '(' aggregate [alias] {, aggregate [alias]} FOR ...
    // IN (...) ')', e.g. PIVOT (SUM(sal) AS s FOR deptno IN (10 AS d10, 20 AS d20)).
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PIVOT); pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, pivot_clause_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, pivot_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, pivot_clause_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, pivot_for_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, pivot_in_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      // The pivot part is closed as ORA_PIVOT_CLAUSE first; then a marker opened before the left
      // node is closed with that node's own type and the original left marker is dropped, so the
      // table node grows to hold the pivot clause as its last child.
      marker_.done(OraTypes.ORA_PIVOT_CLAUSE);
      left_marker_.precede().done(((LighterASTNode) left_marker_).getTokenType());
      left_marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean pivot_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_clause_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_XML);
    return true;
  }

  private static boolean pivot_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_clause_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!pivot_clause_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "pivot_clause_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean pivot_clause_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_clause_4_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && pivot_element(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  static boolean pivot_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_element")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // The aggregate is a name read as SQL_FUNCTION_REFERENCE followed by exactly one
    // value_expression in parentheses; the alias after it is optional.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    result_ = result_ && pivot_element_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean pivot_element_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_element_4")) return false;
    as_alias_definition(builder_, level_ + 1);
    return true;
  }

  public static boolean pivot_for_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_for_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_FOR)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FOR); pinned_ = result_; // pin = 1
    // Pinned on FOR; then one short column reference or a parenthesised column list, e.g. FOR
    // deptno or FOR (deptno, job). unpivot_clause uses the same rule.
    result_ = result_ && pivot_for_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(OraTypes.ORA_PIVOT_FOR_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean pivot_for_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_for_clause_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) result_ = pivot_for_clause_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // '(' column_list ')'
  private static boolean pivot_for_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_for_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && OraGeneratedParser.column_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  public static boolean pivot_in_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_in_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_IN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_IN);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
        SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN));
    // The content after IN '(' is tried in three forms: ANY [, ANY ...], a subquery, or a list of
    // values each with an optional alias.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, pivot_in_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OraTypes.ORA_PIVOT_IN_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (ANY (',' ANY)*) | query_expression | pivot_in_expression ( ',' pivot_in_expression )*
  private static boolean pivot_in_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_in_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = pivot_in_clause_2_0(builder_, level_ + 1);
    if (!result_) result_ = query_expression(builder_, level_ + 1);
    if (!result_) result_ = pivot_in_clause_2_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ANY (',' ANY)*
  private static boolean pivot_in_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_in_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ANY);
    result_ = result_ && pivot_in_clause_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' ANY)*
  private static boolean pivot_in_clause_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_in_clause_2_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (pivot_in_clause_2_0_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "pivot_in_clause_2_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' ANY
  private static boolean pivot_in_clause_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_in_clause_2_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ANY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // pivot_in_expression ( ',' pivot_in_expression )*
  private static boolean pivot_in_clause_2_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_in_clause_2_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = pivot_in_expression(builder_, level_ + 1);
    result_ = result_ && pivot_in_clause_2_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( ',' pivot_in_expression )*
  private static boolean pivot_in_clause_2_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_in_clause_2_2_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (pivot_in_clause_2_2_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "pivot_in_clause_2_2_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' pivot_in_expression
  private static boolean pivot_in_clause_2_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_in_clause_2_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && pivot_in_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (value_paren_expression | value_expression) as_alias_definition?
  static boolean pivot_in_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_in_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A value tuple is tried before a single value; then an optional AS alias, e.g. 10 AS d10.
    result_ = pivot_in_expression_0(builder_, level_ + 1);
    result_ = result_ && pivot_in_expression_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // value_paren_expression | value_expression
  private static boolean pivot_in_expression_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_in_expression_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraExpressionParsing.value_paren_expression(builder_, level_ + 1);
    if (!result_) result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // as_alias_definition?
  private static boolean pivot_in_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_in_expression_1")) return false;
    as_alias_definition(builder_, level_ + 1);
    return true;
  }

  public static boolean query_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression")) return false;
    boolean result_ = false;
    // start_ is kept for the wrap decision at the end.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<query expression>");
    // Optional WITH, a query factor (a primary plus its INTERSECTs), any UNION/MINUS parts, then
    // the ORDER BY / FOR UPDATE tail. Because INTERSECT is bound inside query_factor before unions
    // combine factors, A UNION B INTERSECT C groups as A UNION (B INTERSECT C).
    result_ = query_expression_0(builder_, level_ + 1);
    result_ = result_ && query_factor(builder_, level_ + 1);
    result_ = result_ && query_expression_2(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the last finished node starts where this query starts and its type extends
    // ORA_QUERY_EXPRESSION it is reused and the marker dropped; otherwise a new
    // ORA_QUERY_EXPRESSION node covers the whole query, and on failure everything rewinds.
    if (last_ != null && last_.getStartOffset() == start_
        && OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_QUERY_EXPRESSION)) marker_.drop();
    else if (result_) marker_.done(OraTypes.ORA_QUERY_EXPRESSION);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false,
        "_SECTION_GENERAL_", null);
    return result_;
  }

  // with_clause?
  private static boolean query_expression_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression_0")) return false;
    with_clause(builder_, level_ + 1);
    return true;
  }

  // union_expression*
  private static boolean query_expression_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Each union_expression call wraps the node the previous call produced, so repeated set
    // operators nest to the left.
    while (union_expression(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "query_expression_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  static boolean query_factor(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_factor")) return false;
    // Only '(' or SELECT can start a factor; a query that begins with WITH must come through
    // query_expression.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LEFT_PAREN)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SELECT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = query_primary(builder_, level_ + 1);
    result_ = result_ && query_factor_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // intersect_expression*
  private static boolean query_factor_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_factor_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (intersect_expression(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "query_factor_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  public static boolean query_partition_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_partition_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_PARTITION)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // PARTITION BY followed by a grouping list, as ORA_QUERY_PARTITION_CLAUSE; join_expression
    // uses it on either side of a partitioned outer join.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_PARTITION, OraTypes.ORA_BY);
    pinned_ = result_; // pin = 1
    result_ = result_ && grouping_expression_list(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OraTypes.ORA_QUERY_PARTITION_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean query_primary(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_primary")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LEFT_PAREN)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SELECT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A SELECT block is tried first, otherwise a parenthesised query; the token test above rejects
    // everything else without a marker.
    result_ = simple_query_expression(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_query_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  static boolean query_table_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_table_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Order: '(' ... ')', then TABLE(...), then a table name with optional partition or @link and
    // SAMPLE.
    result_ = parenthesized_table_expression(builder_, level_ + 1);
    if (!result_) result_ = explicit_table_expression(builder_, level_ + 1);
    if (!result_) result_ = query_table_expression_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // table_reference partition_or_dblink_part? sample_clause?
  private static boolean query_table_expression_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_table_expression_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // table_reference gives the name a node of its own, which partition_extension_clause and
    // sample_clause then wrap as their left node.
    result_ = table_reference(builder_, level_ + 1);
    result_ = result_ && query_table_expression_2_1(builder_, level_ + 1);
    result_ = result_ && query_table_expression_2_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // partition_or_dblink_part?
  private static boolean query_table_expression_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_table_expression_2_1")) return false;
    partition_or_dblink_part(builder_, level_ + 1);
    return true;
  }

  // sample_clause?
  private static boolean query_table_expression_2_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_table_expression_2_2")) return false;
    sample_clause(builder_, level_ + 1);
    return true;
  }

  static boolean reference_model(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "reference_model")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_REFERENCE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // REFERENCE name ON ( query ) columns [options], one model per call, repeated by
    // model_clause_4. Not pinned, so an incomplete reference model rewinds and the loop ends.
    // Example: REFERENCE r ON (SELECT k, v FROM lkp) DIMENSION BY (k) MEASURES (v).
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        OracleElementTypes.Extra.ORA_JAVA_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ON);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && query_expression(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    result_ = result_ && model_column_clauses(builder_, level_ + 1);
    result_ = result_ && reference_model_7(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // cell_reference_options?
  private static boolean reference_model_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "reference_model_7")) return false;
    cell_reference_options(builder_, level_ + 1);
    return true;
  }

  public static boolean rename_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_RENAME)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RENAME);
    // The pin is set only after the rename clause returned true. generic_rename_clause pins on the
    // old name, so RENAME x yields an ORA_RENAME_STATEMENT with errors, while RENAME followed by
    // no name rewinds.
    result_ = result_ && generic_rename_clause(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OraTypes.ORA_RENAME_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean return_rows_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "return_rows_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_RETURN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // RETURN UPDATED ROWS or RETURN ALL ROWS inside a model clause; pinned on RETURN, and the
    // marker is dropped so no node is made.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RETURN);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, return_rows_clause_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ROWS) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // UPDATED | ALL
  private static boolean return_rows_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "return_rows_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UPDATED);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ALL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  public static boolean returning_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "returning_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_RETURN)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_RETURNING)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<returning clause>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<returning clause>");
    // RETURNING or RETURN, then expr {, expr} INTO targets, pinned on the keyword, e.g. RETURNING
    // id, name INTO :v_id, v_name.
    result_ = returning_clause_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
        OraExpressionParsing.value_expression(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, returning_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_,
        SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INTO)) && result_;
    result_ = pinned_ && returning_clause_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OraTypes.ORA_RETURNING_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // returning | return
  private static boolean returning_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "returning_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RETURNING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RETURN);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (',' value_expression)*
  private static boolean returning_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "returning_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!returning_clause_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "returning_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' value_expression
  private static boolean returning_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "returning_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // '(' variable_ref_list ')' | variable_ref_list
  private static boolean returning_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "returning_clause_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = returning_clause_4_0(builder_, level_ + 1);
    // The INTO targets may be parenthesised or not; the parenthesised form is tried first.
    if (!result_) result_ = variable_ref_list(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // '(' variable_ref_list ')'
  private static boolean returning_clause_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "returning_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && variable_ref_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // rollup|cube '(' grouping_expression_list ')'
  static boolean rollup_cube_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollup_cube_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CUBE)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_ROLLUP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = rollup_cube_clause_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, grouping_expression_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    // Kept when complete or pinned, with the marker dropped so no node of its own is made; the
    // tokens join the enclosing node.
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // rollup|cube
  private static boolean rollup_cube_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollup_cube_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ROLLUP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CUBE);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // value_paren_expression|value_expression
  static boolean row_constructor(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "row_constructor")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // VALUES (1, 'a'): the parenthesised tuple is tried first, a single unparenthesised expression
    // is the fallback.
    result_ = OraExpressionParsing.value_paren_expression(builder_, level_ + 1);
    if (!result_) result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // sample [block] length_definition [seed length_definition]
  public static boolean sample_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sample_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SAMPLE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Left rule like partition_extension_clause: the table node before SAMPLE is remembered to be
    // wrapped.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "sample_clause")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on SAMPLE: [BLOCK] (n) [SEED (m)] is joined to the preceding table node as
    // ORA_TABLE_REFERENCING_EXPRESSION, e.g. emp SAMPLE BLOCK (10) SEED (1).
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SAMPLE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, sample_clause_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, OraDdlParsing.length_definition(builder_, level_ + 1)) && result_;
    result_ = pinned_ && sample_clause_3(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.drop();
      left_marker_.precede().done(OraTypes.ORA_TABLE_REFERENCING_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [block]
  private static boolean sample_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sample_clause_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BLOCK);
    return true;
  }

  // [seed length_definition]
  private static boolean sample_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sample_clause_3")) return false;
    sample_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // seed length_definition
  private static boolean sample_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sample_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SEED);
    result_ = result_ && OraDdlParsing.length_definition(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // search depth|breadth first by search_expression (',' search_expression)*
  //          set column_ref
  public static boolean search_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SEARCH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on SEARCH: DEPTH|BREADTH FIRST BY col [ASC|DESC] [NULLS FIRST|LAST] {, ...} SET
    // ordering column, as written after a named query in a WITH clause.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SEARCH);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, search_clause_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, OraTypes.ORA_FIRST, OraTypes.ORA_BY)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, search_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, search_clause_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SET)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE) && result_;
    if (result_ || pinned_) {
      marker_.done(OraTypes.ORA_SEARCH_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // depth|breadth
  private static boolean search_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEPTH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BREADTH);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (',' search_expression)*
  private static boolean search_clause_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_clause_5")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!search_clause_5_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "search_clause_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' search_expression
  private static boolean search_clause_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_clause_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && search_expression(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // column_ref [asc|desc] [nulls first|last]
  static boolean search_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && search_expression_1(builder_, level_ + 1);
    result_ = result_ && search_expression_2(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // [asc|desc]
  private static boolean search_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_expression_1")) return false;
    search_expression_1_0(builder_, level_ + 1);
    return true;
  }

  // asc|desc
  private static boolean search_expression_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ASC);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DESC);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // [nulls first|last]
  private static boolean search_expression_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_expression_2")) return false;
    search_expression_2_0(builder_, level_ + 1);
    return true;
  }

  // nulls first|last
  private static boolean search_expression_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_expression_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NULLS);
    result_ = result_ && search_expression_2_0_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // first|last
  private static boolean search_expression_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_expression_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FIRST);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LAST);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // !(reservedKeywordCondition | bulk | for | from | intersect | into | location | log | minus | on | order | save | union | using | with)
  static boolean select_alias_condition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead, always rolled back: it stops aliases before INTO (SELECT a INTO v),
    // FROM, BULK, set operators and other clause words, so SELECT a FROM t never reads FROM as an
    // alias of a.
    result_ = !select_alias_condition_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // reservedKeywordCondition | bulk | for | from | intersect | into | location | log | minus | on | order | save | union | using | with
  private static boolean select_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_BULK);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_FOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_FROM);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_INTERSECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_INTO);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_LOCATION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_LOG);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_MINUS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_ON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_ORDER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_SAVE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_UNION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_USING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_WITH);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // [as] select_alias_condition identifier
  public static boolean select_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "select_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select alias definition>");
    // AS is consumed before the lookahead, so in SELECT a AS FROM ... the failed lookahead rewinds
    // the AS too. On success the select target node before it is wrapped as
    // ORA_SELECT_ALIAS_DEFINITION.
    result_ = select_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && select_alias_condition(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(OraTypes.ORA_SELECT_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // [as]
  private static boolean select_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_definition_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AS);
    return true;
  }

  // select [select_clause_1_0] select_target_list
  public static boolean select_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SELECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SELECT);
    // Pinned on SELECT; DISTINCT, UNIQUE or ALL is optional, then the target list; the node is
    // ORA_SELECT_CLAUSE.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, select_clause_1(builder_, level_ + 1));
    result_ = pinned_ && select_target_list(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(OraTypes.ORA_SELECT_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [select_clause_1_0]
  private static boolean select_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause_1")) return false;
    select_clause_1_0(builder_, level_ + 1);
    return true;
  }

	// DISTINCT | UNIQUE | ALL
	private static boolean select_clause_1_0(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "select_clause_1_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = consumeToken(builder_, ORA_DISTINCT);
		if (!result_)
			result_ = consumeToken(builder_, ORA_UNIQUE);
		if (!result_)
			result_ = consumeToken(builder_, ORA_ALL);
		if (!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	public static boolean select_into_clause(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "select_into_clause"))
			return false;
		if (!nextTokenIs(builder_, ORA_BULK)
				&& !nextTokenIs(builder_, ORA_INTO)
				&& replaceVariants(builder_, 2, "<select into clause>"))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_",
				"<select into clause>");
		// [BULK COLLECT] INTO var {, var}, pinned once INTO is reached. BULK without COLLECT is
		// rewound, and then INTO is still required, so BULK alone fails the clause.
		result_ = select_into_clause_0(builder_, level_ + 1);
		pinned_ = result_;
		// Targets are SQL_VARIABLE_REFERENCE names; the commas between them are not pinned, so a
		// dangling comma is left unconsumed.
		result_ = result_
				&& report_error_(builder_, parseReference(builder_, level_ + 1,
						SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE));
		result_ = pinned_ && select_into_clause_2(builder_, level_ + 1)
				&& result_;
		if (!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.done(ORA_SELECT_INTO_CLAUSE);
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	// (BULK COLLECT)? INTO
	private static boolean select_into_clause_0(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "select_into_clause_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = select_into_clause_0_0(builder_, level_ + 1);
		result_ = result_ && consumeToken(builder_, ORA_INTO);
		if (!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	// (BULK COLLECT)?
	private static boolean select_into_clause_0_0(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "select_into_clause_0_0"))
			return false;
		select_into_clause_0_0_0(builder_, level_ + 1);
		return true;
	}

	// BULK COLLECT
	private static boolean select_into_clause_0_0_0(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "select_into_clause_0_0_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = consumeTokens(builder_, 0, ORA_BULK, ORA_COLLECT);
		if (!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	// (COMMA variable_reference)*
	private static boolean select_into_clause_2(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "select_into_clause_2"))
			return false;
		int offset_ = builder_.getCurrentOffset();
		while (true) {
			if (!select_into_clause_2_0(builder_, level_ + 1))
				break;
			int next_offset_ = builder_.getCurrentOffset();
			if (offset_ == next_offset_) {
				empty_element_parsed_guard_(builder_, offset_, "select_into_clause_2");
				break;
			}
			offset_ = next_offset_;
		}
		return true;
	}

	// COMMA variable_reference
	private static boolean select_into_clause_2_0(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "select_into_clause_2_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = consumeToken(builder_, ORA_COMMA);
		result_ = result_
				&& parseReference(builder_, level_ + 1,
						SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
		if (!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	// query_expression
	public static boolean select_statement(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "select_statement"))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_",
				"<select statement>");
		// The whole query is wrapped as ORA_SELECT_STATEMENT; whether anything is kept rests on
		// query_expression's result alone.
		result_ = query_expression(builder_, level_ + 1);
		if (!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.done(ORA_SELECT_STATEMENT);
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	// value_expression select_alias_definition?
	static boolean select_target(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "select_target"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// Each entry of the select list: an expression followed by an optional alias, which wraps
		// the expression node.
		result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
		result_ = result_ && select_target_1(builder_, level_ + 1);
		if (!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	// select_alias_definition?
	private static boolean select_target_1(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "select_target_1"))
			return false;
		select_alias_definition(builder_, level_ + 1);
		return true;
	}

	// select_target (COMMA select_target)*
	static boolean select_target_list(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "select_target_list"))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = select_target(builder_, level_ + 1);
		// Pinned on the first target, so a broken later target is reported without losing the
		// earlier ones.
		pinned_ = result_;
		result_ = result_ && select_target_list_1(builder_, level_ + 1);
		if (!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.drop();
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	// (COMMA select_target)*
	private static boolean select_target_list_1(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "select_target_list_1"))
			return false;
		int offset_ = builder_.getCurrentOffset();
		while (true) {
			if (!select_target_list_1_0(builder_, level_ + 1))
				break;
			int next_offset_ = builder_.getCurrentOffset();
			if (offset_ == next_offset_) {
				empty_element_parsed_guard_(builder_, offset_, "select_target_list_1");
				break;
			}
			offset_ = next_offset_;
		}
		return true;
	}

	// COMMA select_target
	private static boolean select_target_list_1_0(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "select_target_list_1_0"))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = consumeToken(builder_, ORA_COMMA);
		pinned_ = result_;
		// clearVariants runs between the comma and the next target, with its result passed through
		// report_error_.
		result_ = result_
				&& report_error_(builder_, clearVariants(builder_, level_ + 1));
		result_ = pinned_ && select_target(builder_, level_ + 1) && result_;
		if (!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.drop();
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	// column_list_as_ref_list EQ LEFT_PAREN query_expression RIGHT_PAREN | simple_expr EQ value_expression
	static boolean set_assignment(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "set_assignment"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// (a, b) = (SELECT ...) is tried before col = expr. The first form pins as soon as
		// OraGeneratedParser.column_list_as_ref_list succeeds, so that rule must fail for input
		// meant for the second form.
		result_ = set_assignment_0(builder_, level_ + 1);
		if (!result_)
			result_ = set_assignment_1(builder_, level_ + 1);
		if (!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	// column_list_as_ref_list EQ LEFT_PAREN query_expression RIGHT_PAREN
	private static boolean set_assignment_0(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "set_assignment_0"))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
		pinned_ = result_;
		result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_OP_EQ));
		result_ = pinned_
				&& report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN))
				&& result_;
		result_ = pinned_
				&& report_error_(builder_, query_expression(builder_, level_ + 1))
				&& result_;
		result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
		if (!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.drop();
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	// simple_expr EQ value_expression
	private static boolean set_assignment_1(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "set_assignment_1"))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		// The left side is a simple expression from parseSimpleExpression and pins the assignment;
		// '=' and the value are then required.
		result_ = parseSimpleExpression(builder_, level_ + 1, 1);
		pinned_ = result_;
		result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_OP_EQ));
		result_ = pinned_
				&& OraExpressionParsing.value_expression(builder_, level_ + 1)
				&& result_;
		if (!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.drop();
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	* simple_column_alias_definition ::= identifier
	*/
	public static boolean simple_column_alias_definition(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "simple_column_alias_definition"))
			return false;
		boolean result_ = false;
		int offset_ = builder_.getCurrentOffset();
		PsiBuilder.Marker simple_column_alias_definition_$_marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_",
				"<simple column alias definition>");
		result_ = parseIdentifier(builder_, level_ + 1);
		// The identifier is wrapped as ORA_SIMPLE_COLUMN_ALIAS_DEFINITION unless parseIdentifier
		// already produced a node at the same offset whose type extends it, which is then reused.
		LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
		if (last_ != null
				&& last_.getStartOffset() == offset_
				&& OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_SIMPLE_COLUMN_ALIAS_DEFINITION))
			simple_column_alias_definition_$_marker_.drop();
		else if (result_)
			simple_column_alias_definition_$_marker_.done(ORA_SIMPLE_COLUMN_ALIAS_DEFINITION);
		else
			simple_column_alias_definition_$_marker_.rollbackTo();
		result_ = exitErrorRecordingSection(builder_, level_, result_, false,
				"_SECTION_GENERAL_", null);
		return result_;
	}

	// select_clause select_into_clause? table_expression?
	public static boolean simple_query_expression(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "simple_query_expression"))
			return false;
		if (!nextTokenIs(builder_, ORA_SELECT))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// SELECT clause, optional INTO, optional FROM tail, marked ORA_SIMPLE_QUERY_EXPRESSION.
		// Because table_expression is optional, SELECT 1 with no FROM is accepted here.
		result_ = select_clause(builder_, level_ + 1);
		result_ = result_ && simple_query_expression_1(builder_, level_ + 1);
		result_ = result_ && simple_query_expression_2(builder_, level_ + 1);
		if (result_)
			marker_.done(ORA_SIMPLE_QUERY_EXPRESSION);
		else
			marker_.rollbackTo();
		return result_;
	}

	// select_into_clause?
	private static boolean simple_query_expression_1(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "simple_query_expression_1"))
			return false;
		select_into_clause(builder_, level_ + 1);
		return true;
	}

	// table_expression?
	private static boolean simple_query_expression_2(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "simple_query_expression_2"))
			return false;
		table_expression(builder_, level_ + 1);
		return true;
	}

	// FOR <<column_reference>> single_column_for_loop_tail
	static boolean single_column_for_loop(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "single_column_for_loop"))
			return false;
		if (!nextTokenIs(builder_, ORA_FOR))
			return false;
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = consumeToken(builder_, ORA_FOR);
		result_ = result_
				&& parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
		// Pinned after FOR and the column together: FOR followed by a non-column rewinds, while
		// FOR col with a broken tail is kept with errors.
		pinned_ = result_;
		result_ = result_ && single_column_for_loop_tail(builder_, level_ + 1);
		if (!result_ && !pinned_)
			marker_.rollbackTo();
		else
			marker_.drop();
		result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	* single_column_for_loop_tail ::= IN (subquery_expr | value_paren_expression) |
	* 
	* (LIKE String)? FROM value_expression TO value_expression (INCREMENT | DECREMENT) value_expression
	*/
	static boolean single_column_for_loop_tail(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "single_column_for_loop_tail"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// IN (...) is tried first, else [LIKE 'pattern'] FROM a TO b INCREMENT|DECREMENT step,
		// e.g. FOR y FROM 2000 TO 2005 INCREMENT 1.
		result_ = single_column_for_loop_tail_0(builder_, level_ + 1);
		if (!result_)
			result_ = single_column_for_loop_tail_1(builder_, level_ + 1);
		if (!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	// IN (subquery_expr | value_paren_expression)
	private static boolean single_column_for_loop_tail_0(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "single_column_for_loop_tail_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = consumeToken(builder_, ORA_IN);
		result_ = result_ && single_column_for_loop_tail_0_1(builder_, level_ + 1);
		if (!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	// subquery_expr | value_paren_expression
	private static boolean single_column_for_loop_tail_0_1(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "single_column_for_loop_tail_0_1"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// A subquery expression is tried before a parenthesised value list.
		result_ = OraExpressionParsing.subquery_expr(builder_, level_ + 1);
		if (!result_)
			result_ = OraExpressionParsing.value_paren_expression(builder_, level_ + 1);
		if (!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	// (LIKE String)? FROM value_expression TO value_expression (INCREMENT | DECREMENT) value_expression
	private static boolean single_column_for_loop_tail_1(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "single_column_for_loop_tail_1"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = single_column_for_loop_tail_1_0(builder_, level_ + 1);
		result_ = result_ && consumeToken(builder_, ORA_FROM);
		result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
		result_ = result_ && consumeToken(builder_, ORA_TO);
		result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
		result_ = result_ && single_column_for_loop_tail_1_5(builder_, level_ + 1);
		result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
		if (!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	// (LIKE String)?
	private static boolean single_column_for_loop_tail_1_0(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "single_column_for_loop_tail_1_0"))
			return false;
		single_column_for_loop_tail_1_0_0(builder_, level_ + 1);
		return true;
	}

	// LIKE String
	private static boolean single_column_for_loop_tail_1_0_0(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "single_column_for_loop_tail_1_0_0"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = consumeToken(builder_, ORA_LIKE);
		// LIKE must be followed by a string literal read by parseString; otherwise LIKE is rewound
		// and FROM must come next.
		result_ = result_ && parseString(builder_, level_ + 1);
		if (!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

	// INCREMENT | DECREMENT
	private static boolean single_column_for_loop_tail_1_5(PsiBuilder builder_, int level_) {
		if (!recursion_guard_(builder_, level_, "single_column_for_loop_tail_1_5"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = consumeToken(builder_, ORA_INCREMENT);
		if (!result_)
			result_ = consumeToken(builder_, ORA_DECREMENT);
		if (!result_)
			marker_.rollbackTo();
		else
			marker_.drop();
		return result_;
	}

  /* ********************************************************** */
  // insert_into_clause (values_expression returning_clause? | query_expression) error_logging_clause?
  public static boolean single_table_insert_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "single_table_insert_dml_instruction")) return false;
    if (!nextTokenIs(builder_, ORA_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = insert_into_clause(builder_, level_ + 1);
    pinned_ = result_;
    // After the INTO target: VALUES (...) [RETURNING ...] or a query, then an optional LOG ERRORS.
    // VALUES is tried first, so the query is reached only when VALUES is absent or its row fails.
    result_ = result_ && report_error_(builder_, single_table_insert_dml_instruction_1(builder_, level_ + 1));
    result_ = pinned_ && single_table_insert_dml_instruction_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(ORA_DML_INSTRUCTION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // values_expression returning_clause? | query_expression
  private static boolean single_table_insert_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "single_table_insert_dml_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = single_table_insert_dml_instruction_1_0(builder_, level_ + 1);
    if (!result_) result_ = query_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // values_expression returning_clause?
  private static boolean single_table_insert_dml_instruction_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "single_table_insert_dml_instruction_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = values_expression(builder_, level_ + 1);
    result_ = result_ && single_table_insert_dml_instruction_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // returning_clause?
  private static boolean single_table_insert_dml_instruction_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "single_table_insert_dml_instruction_1_0_1")) return false;
    returning_clause(builder_, level_ + 1);
    return true;
  }

  // error_logging_clause?
  private static boolean single_table_insert_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "single_table_insert_dml_instruction_2")) return false;
    error_logging_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // WITH (READ ONLY | CHECK OPTION) constraint_name
  public static boolean subquery_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subquery_constraint_definition")) return false;
    if (!nextTokenIs(builder_, ORA_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_WITH);
    result_ = result_ && subquery_constraint_definition_1(builder_, level_ + 1);
    // Pinned after WITH plus READ ONLY or CHECK OPTION, so a WITH that begins anything else
    // rewinds; the constraint name from OraDdlParsing is then required.
    pinned_ = result_;
    result_ = result_ && OraDdlParsing.constraint_name(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(ORA_SUBQUERY_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // READ ONLY | CHECK OPTION
  private static boolean subquery_constraint_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subquery_constraint_definition_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = subquery_constraint_definition_1_0(builder_, level_ + 1);
    if (!result_) result_ = subquery_constraint_definition_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // READ ONLY
  private static boolean subquery_constraint_definition_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subquery_constraint_definition_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_READ, ORA_ONLY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CHECK OPTION
  private static boolean subquery_constraint_definition_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subquery_constraint_definition_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_CHECK, ORA_OPTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // from_clause where_clause? hierarchical_query_clause? group_by_and_having model_clause?
  public static boolean table_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression")) return false;
    if (!nextTokenIs(builder_, ORA_FROM)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FROM, then WHERE, CONNECT BY/START WITH, GROUP BY/HAVING and MODEL, each optional and in
    // that order; the result is ORA_TABLE_EXPRESSION, and without FROM the rule fails before any
    // marker.
    result_ = from_clause(builder_, level_ + 1);
    result_ = result_ && table_expression_1(builder_, level_ + 1);
    result_ = result_ && table_expression_2(builder_, level_ + 1);
    result_ = result_ && group_by_and_having(builder_, level_ + 1);
    result_ = result_ && table_expression_4(builder_, level_ + 1);
    if (result_) {
      marker_.done(ORA_TABLE_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // where_clause?
  private static boolean table_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_1")) return false;
    // Queries use where_clause, without the CURRENT OF form that dml_where_clause adds.
    where_clause(builder_, level_ + 1);
    return true;
  }

  // hierarchical_query_clause?
  private static boolean table_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_2")) return false;
    hierarchical_query_clause(builder_, level_ + 1);
    return true;
  }

  // model_clause?
  private static boolean table_expression_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_4")) return false;
    model_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (only_table_expression | query_table_expression (pivot_clause | unpivot_clause)?) flashback_query_clause?
  static boolean table_primary(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ONLY(...) or a table source with an optional PIVOT/UNPIVOT, then an optional flashback AS
    // OF/VERSIONS. The pivot and flashback rules wrap the node finished just before them, so this
    // order decides how they nest.
    result_ = table_primary_0(builder_, level_ + 1);
    result_ = result_ && table_primary_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // only_table_expression | query_table_expression (pivot_clause | unpivot_clause)?
  private static boolean table_primary_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = only_table_expression(builder_, level_ + 1);
    if (!result_) result_ = table_primary_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // query_table_expression (pivot_clause | unpivot_clause)?
  private static boolean table_primary_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = query_table_expression(builder_, level_ + 1);
    result_ = result_ && table_primary_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (pivot_clause | unpivot_clause)?
  private static boolean table_primary_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_0_1_1")) return false;
    table_primary_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  // pivot_clause | unpivot_clause
  private static boolean table_primary_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = pivot_clause(builder_, level_ + 1);
    if (!result_) result_ = unpivot_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // flashback_query_clause?
  private static boolean table_primary_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_1")) return false;
    flashback_query_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // <<parseReference SQL_TABLE_REFERENCE>>
  public static boolean table_reference(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_reference")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table reference>");
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // parseReference produces the SQL_TABLE_REFERENCE; the ORA_TABLE_REFERENCE wrapper is added
    // unless the last node already starts at start_ with a type extending it.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_TABLE_REFERENCE)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(ORA_TABLE_REFERENCE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // TRUNCATE CLUSTER cluster_reference ((DROP | REUSE) STORAGE)?
  public static boolean truncate_cluster_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_cluster_statement")) return false;
    if (!nextTokenIs(builder_, ORA_TRUNCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned only when both TRUNCATE and CLUSTER are consumed; then the cluster name and an
    // optional DROP|REUSE STORAGE follow.
    result_ = consumeTokens(builder_, 2, ORA_TRUNCATE, ORA_CLUSTER);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_CLUSTER_REFERENCE));
    result_ = pinned_ && truncate_cluster_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(ORA_TRUNCATE_CLUSTER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ((DROP | REUSE) STORAGE)?
  private static boolean truncate_cluster_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_cluster_statement_3")) return false;
    truncate_cluster_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // (DROP | REUSE) STORAGE
  private static boolean truncate_cluster_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_cluster_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = truncate_cluster_statement_3_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_STORAGE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP | REUSE
  private static boolean truncate_cluster_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_cluster_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_DROP);
    if (!result_) result_ = consumeToken(builder_, ORA_REUSE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // TRUNCATE TABLE table_reference ((PRESERVE | PURGE) MATERIALIZED VIEW LOG)? ((DROP ALL? | REUSE) STORAGE)?
  public static boolean truncate_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement")) return false;
    if (!nextTokenIs(builder_, ORA_TRUNCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // TRUNCATE TABLE name [PRESERVE|PURGE MATERIALIZED VIEW LOG] [DROP [ALL]|REUSE STORAGE], e.g.
    // TRUNCATE TABLE t PURGE MATERIALIZED VIEW LOG REUSE STORAGE.
    result_ = consumeTokens(builder_, 2, ORA_TRUNCATE, ORA_TABLE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    result_ = pinned_ && report_error_(builder_, truncate_table_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && truncate_table_statement_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(ORA_TRUNCATE_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ((PRESERVE | PURGE) MATERIALIZED VIEW LOG)?
  private static boolean truncate_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_3")) return false;
    truncate_table_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // (PRESERVE | PURGE) MATERIALIZED VIEW LOG
  private static boolean truncate_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = truncate_table_statement_3_0_0(builder_, level_ + 1);
    // MATERIALIZED VIEW LOG must all follow PRESERVE or PURGE; otherwise the first keyword is
    // rewound too.
    result_ = result_ && consumeTokens(builder_, 0, ORA_MATERIALIZED, ORA_VIEW, ORA_LOG);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PRESERVE | PURGE
  private static boolean truncate_table_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PRESERVE);
    if (!result_) result_ = consumeToken(builder_, ORA_PURGE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ((DROP ALL? | REUSE) STORAGE)?
  private static boolean truncate_table_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_4")) return false;
    truncate_table_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // (DROP ALL? | REUSE) STORAGE
  private static boolean truncate_table_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = truncate_table_statement_4_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_STORAGE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP ALL? | REUSE
  private static boolean truncate_table_statement_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DROP [ALL] is tried before REUSE, and STORAGE must follow either; DROP ALL STORAGE consumes
    // three tokens.
    result_ = truncate_table_statement_4_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_REUSE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP ALL?
  private static boolean truncate_table_statement_4_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_4_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_DROP);
    result_ = result_ && truncate_table_statement_4_0_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALL?
  private static boolean truncate_table_statement_4_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_4_0_0_0_1")) return false;
    consumeToken(builder_, ORA_ALL);
    return true;
  }

  /* ********************************************************** */
  // <preceding expression> union_op query_factor
  public static boolean union_expression(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "union_expression"))
      return false;
    boolean result_ = false, pinned_ = false;

    // When neither MINUS nor UNION is next, the rule returns false provided replaceVariants
    // returns true, with 2 matching the two tokens tested.
    if(!nextTokenIs(builder_, ORA_MINUS) && !nextTokenIs(builder_, ORA_UNION)) {
      if(replaceVariants(builder_, 2, "<union expression>")) return false;
    }

    // Left rule: the factor before UNION or MINUS is the left operand. A UNION B MINUS C nests as
    // ((A UNION B) MINUS C), because the second call's left node is the union node the first call
    // made.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if(!invalid_left_marker_guard_(builder_, left_marker_, "union_expression")) return false;

    PsiBuilder.Marker m = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<union expression>");
    result_ = union_op(builder_, level_ + 1);
    // Pinned on the operator; a missing right factor still produces ORA_UNION_EXPRESSION, with an
    // error.
    pinned_ = result_;
    result_ = result_ && query_factor(builder_, level_ + 1);
    if(!result_ && !pinned_) m.rollbackTo();
    else {
      m.drop();
      left_marker_.precede().done(ORA_UNION_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // UNION [ALL] | MINUS
  static boolean union_op(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "union_op"))
      return false;
    if(!nextTokenIs(builder_, ORA_MINUS) && !nextTokenIs(builder_, ORA_UNION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    // UNION [ALL] is tried before MINUS; UNION ALL consumes two tokens.
    result_ = union_op_0(builder_, level_ + 1);
    if(!result_) result_ = consumeToken(builder_, ORA_MINUS);
    if(!result_) m.rollbackTo();
    else
      m.drop();
    return result_;
  }

  // UNION [ALL]
  private static boolean union_op_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "union_op_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    result_ = consumeToken(builder_, ORA_UNION);
    result_ = result_ && union_op_0_1(builder_, level_ + 1);
    if(!result_) m.rollbackTo();
    else
      m.drop();
    return result_;
  }

  // [ALL]
  private static boolean union_op_0_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "union_op_0_1"))
      return false;
    consumeToken(builder_, ORA_ALL);
    return true;
  }

  /* ********************************************************** */
  // AS (value_paren_expression | value_expression)
  static boolean unpivot_as_clause(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "unpivot_as_clause"))
      return false;
    if(!nextTokenIs(builder_, ORA_AS)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker m = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on AS; a value tuple is tried before a single value, as in IN (q1 AS 'Q1', (q2, q3)
    // AS 'Q23').
    result_ = consumeToken(builder_, ORA_AS);
    pinned_ = result_;
    result_ = result_ && unpivot_as_clause_1(builder_, level_ + 1);
    if(!result_ && !pinned_) m.rollbackTo();
    else
      m.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // value_paren_expression | value_expression
  private static boolean unpivot_as_clause_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "unpivot_as_clause_1"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    result_ = OraExpressionParsing.value_paren_expression(builder_, level_ + 1);
    if(!result_) result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    if(!result_) m.rollbackTo();
    else
      m.drop();
    return result_;
  }

  /* ********************************************************** */
  // UNPIVOT [(INCLUDE | EXCLUDE) NULLS]
  //   '(' (column | '(' column_list ')') pivot_for_clause unpivot_in_clause ')'
  public static boolean unpivot_clause(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "unpivot_clause"))
      return false;
    if(!nextTokenIs(builder_, ORA_UNPIVOT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if(!invalid_left_marker_guard_(builder_, left_marker_, "unpivot_clause")) return false;
    PsiBuilder.Marker m = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on UNPIVOT; [INCLUDE|EXCLUDE NULLS] '(' value column(s) FOR ... IN (...) ')', e.g.
    // UNPIVOT INCLUDE NULLS (amt FOR qtr IN (q1 AS 1, q2 AS 2)).
    result_ = consumeToken(builder_, ORA_UNPIVOT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, unpivot_clause_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, unpivot_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, pivot_for_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, unpivot_in_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    if(!result_ && !pinned_) m.rollbackTo();
    else {
      // Same widening as pivot_clause: the UNPIVOT node is closed, then the preceding table node
      // is rebuilt with its own type around itself and the UNPIVOT, and the old left marker
      // dropped.
      m.done(ORA_UNPIVOT_CLAUSE);
      left_marker_.precede().done(((LighterASTNode)left_marker_).getTokenType());
      left_marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [(INCLUDE | EXCLUDE) NULLS]
  private static boolean unpivot_clause_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "unpivot_clause_1"))
      return false;
    unpivot_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // (INCLUDE | EXCLUDE) NULLS
  private static boolean unpivot_clause_1_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "unpivot_clause_1_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    result_ = unpivot_clause_1_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_NULLS);
    if(!result_) m.rollbackTo();
    else
      m.drop();
    return result_;
  }

  // INCLUDE | EXCLUDE
  private static boolean unpivot_clause_1_0_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "unpivot_clause_1_0_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    result_ = consumeToken(builder_, ORA_INCLUDE);
    if(!result_) result_ = consumeToken(builder_, ORA_EXCLUDE);
    if(!result_) m.rollbackTo();
    else
      m.drop();
    return result_;
  }

  // short column reference | '(' column_list ')'
  private static boolean unpivot_clause_3(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "unpivot_clause_3"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if(!result_) result_ = unpivot_clause_3_1(builder_, level_ + 1);
    if(!result_) m.rollbackTo();
    else
      m.drop();
    return result_;
  }

  // '(' column_list ')'
  private static boolean unpivot_clause_3_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "unpivot_clause_3_1"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && OraGeneratedParser.column_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if(!result_) m.rollbackTo();
    else
      m.drop();
    return result_;
  }

  /* ********************************************************** */
  // IN '(' unpivot_in_expression (',' unpivot_in_expression)* ')'
  public static boolean unpivot_in_clause(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "unpivot_in_clause"))
      return false;
    if(!nextTokenIs(builder_, ORA_IN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker m = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on IN; one or more column or column-list entries with optional AS values form
    // ORA_UNPIVOT_IN_CLAUSE.
    result_ = consumeToken(builder_, ORA_IN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, unpivot_in_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, unpivot_in_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    if(!result_ && !pinned_) m.rollbackTo();
    else {
      m.done(ORA_UNPIVOT_IN_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' unpivot_in_expression)*
  private static boolean unpivot_in_clause_3(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "unpivot_in_clause_3"))
      return false;
    int offset_ = builder_.getCurrentOffset();
    while(unpivot_in_clause_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if(offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "unpivot_in_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' unpivot_in_expression
  private static boolean unpivot_in_clause_3_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "unpivot_in_clause_3_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && unpivot_in_expression(builder_, level_ + 1);
    if(!result_) m.rollbackTo();
    else
      m.drop();
    return result_;
  }

  /* ********************************************************** */
  // (short column reference | '(' column_list ')') [unpivot_as_clause]
  static boolean unpivot_in_expression(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "unpivot_in_expression"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    // A single short column reference is tried before a parenthesised column list; then an
    // optional AS part.
    result_ = unpivot_in_expression_0(builder_, level_ + 1);
    result_ = result_ && unpivot_in_expression_1(builder_, level_ + 1);
    if(!result_) m.rollbackTo();
    else
      m.drop();
    return result_;
  }

  // short column reference | '(' column_list ')'
  private static boolean unpivot_in_expression_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "unpivot_in_expression_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if(!result_) result_ = unpivot_in_expression_0_1(builder_, level_ + 1);
    if(!result_) m.rollbackTo();
    else
      m.drop();
    return result_;
  }

  // '(' column_list ')'
  private static boolean unpivot_in_expression_0_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "unpivot_in_expression_0_1"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && OraGeneratedParser.column_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if(!result_) m.rollbackTo();
    else
      m.drop();
    return result_;
  }

  // [unpivot_as_clause]
  private static boolean unpivot_in_expression_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "unpivot_in_expression_1"))
      return false;
    unpivot_as_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // FOR UPDATE [ OF column_reference (, column_reference)*] [NOWAIT | WAIT number | SKIP LOCKED]
  public static boolean updatability_clause(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "updatability_clause"))
      return false;
    if(!nextTokenIs(builder_, ORA_FOR)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker m = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on FOR UPDATE: [OF col {, col}] then at most one of NOWAIT, WAIT n or SKIP LOCKED,
    // e.g. FOR UPDATE OF sal WAIT 5.
    result_ = consumeTokens(builder_, 1, ORA_FOR, ORA_UPDATE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, updatability_clause_2(builder_, level_ + 1));
    result_ = pinned_ && updatability_clause_3(builder_, level_ + 1) && result_;
    if(!result_ && !pinned_) m.rollbackTo();
    else {
      m.done(ORA_UPDATABILITY_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ OF column_reference (, column_reference)*]
  private static boolean updatability_clause_2(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "updatability_clause_2"))
      return false;
    updatability_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // OF column_reference (, column_reference)*
  private static boolean updatability_clause_2_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "updatability_clause_2_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    result_ = consumeToken(builder_, ORA_OF);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    result_ = result_ && updatability_clause_2_0_2(builder_, level_ + 1);
    if(!result_) m.rollbackTo();
    else
      m.drop();
    return result_;
  }

  // (, column_reference)*
  private static boolean updatability_clause_2_0_2(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "updatability_clause_2_0_2"))
      return false;
    int offset_ = builder_.getCurrentOffset();
    while(updatability_clause_2_0_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if(offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "updatability_clause_2_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // , column_reference
  private static boolean updatability_clause_2_0_2_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "updatability_clause_2_0_2_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    if(!result_) m.rollbackTo();
    else
      m.drop();
    return result_;
  }

  // [NOWAIT | WAIT number | SKIP LOCKED]
  private static boolean updatability_clause_3(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "updatability_clause_3"))
      return false;
    updatability_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // NOWAIT | WAIT number | SKIP LOCKED
  private static boolean updatability_clause_3_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "updatability_clause_3_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    result_ = consumeToken(builder_, ORA_NOWAIT);
    if(!result_) result_ = updatability_clause_3_0_1(builder_, level_ + 1);
    if(!result_) result_ = updatability_clause_3_0_2(builder_, level_ + 1);
    if(!result_) m.rollbackTo();
    else
      m.drop();
    return result_;
  }

  // WAIT number
  private static boolean updatability_clause_3_0_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "updatability_clause_3_0_1"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    result_ = consumeToken(builder_, ORA_WAIT);
    // WAIT needs a number from parseNumber; WAIT alone rewinds.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if(!result_) m.rollbackTo();
    else
      m.drop();
    return result_;
  }

  // SKIP LOCKED
  private static boolean updatability_clause_3_0_2(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "updatability_clause_3_0_2"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_SKIP, ORA_LOCKED);
    if(!result_) m.rollbackTo();
    else
      m.drop();
    return result_;
  }

  // dml_instruction_target update_set_clause dml_where_clause? returning_clause? error_logging_clause?
  public static boolean update_dml_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<update dml instruction>");
    result_ = dml_instruction_target(builder_, level_ + 1);
    // Pinned on the target; SET is then required, and WHERE, RETURNING and LOG ERRORS are
    // optional, in that order.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, update_set_clause(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, update_dml_instruction_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, update_dml_instruction_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && update_dml_instruction_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(OraTypes.ORA_DML_INSTRUCTION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // dml_where_clause?
  private static boolean update_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_2")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  // returning_clause?
  private static boolean update_dml_instruction_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_3")) return false;
    returning_clause(builder_, level_ + 1);
    return true;
  }

  // error_logging_clause?
  private static boolean update_dml_instruction_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_4")) return false;
    error_logging_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * SET ROW record_reference
   * | SET VALUE ( identifier ) = value_expression
   * | SET set_assignment (, set_assignment)*
   */
  public static boolean update_set_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_set_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SET);
    pinned_ = result_; // pin = 1
    result_ = result_ && update_set_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(OraTypes.ORA_UPDATE_SET_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean update_set_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_set_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SET ROW record, then SET VALUE (alias) = expr, then the general assignment list, tried in
    // that order, e.g. SET ROW rec, SET VALUE(t) = obj, or SET a = 1, (b, c) = (SELECT ...).
    result_ = update_set_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = update_set_clause_1_1(builder_, level_ + 1);
    if (!result_) result_ = update_set_clause_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ROW record_reference
  private static boolean update_set_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_set_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ROW);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_RECORD_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // VALUE LEFT_PAREN IDENTIFIER RIGHT_PAREN OP_EQ value_expression
  private static boolean update_set_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_set_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_VALUE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OP_EQ);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // set_assignment (COMMA set_assignment)*
  private static boolean update_set_clause_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_set_clause_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = set_assignment(builder_, level_ + 1);
    result_ = result_ && update_set_clause_1_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (COMMA set_assignment)*
  private static boolean update_set_clause_1_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_set_clause_1_2_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!update_set_clause_1_2_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "update_set_clause_1_2_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA set_assignment
  private static boolean update_set_clause_1_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_set_clause_1_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && set_assignment(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UPDATE update_dml_instruction
  public static boolean update_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_UPDATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UPDATE);
    result_ = result_ && update_dml_instruction(builder_, level_ + 1);
    // The pin is copied after the body returned true, so UPDATE with a body that fails before its
    // own pin rewinds, while a body pinned on its target keeps ORA_UPDATE_STATEMENT with errors.
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(OraTypes.ORA_UPDATE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // UPDATE | UPSERT ALL?
  static boolean update_upsert(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_upsert")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_UPDATE)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_UPSERT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // UPDATE, or UPSERT optionally followed by ALL.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UPDATE);
    if (!result_) result_ = update_upsert_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UPSERT ALL?
  private static boolean update_upsert_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_upsert_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UPSERT);
    result_ = result_ && update_upsert_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ALL?
  private static boolean update_upsert_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_upsert_1_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ALL);
    return true;
  }

  /**
   * USING column_list_as_ref_list
   */
  public static boolean using_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "using_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_USING)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on USING; the column list follows, and the node type ORA_USING_CLAUSE is shared with
    // the MERGE source clause.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_USING);
    pinned_ = result_; // pin = 1
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(OraTypes.ORA_USING_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // VALUES row_constructor
  public static boolean values_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "values_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_VALUES)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_VALUES);
    // VALUES plus one row; not pinned, so VALUES without a valid row rewinds and
    // single_table_insert_dml_instruction_1 goes on to try a query.
    result_ = result_ && row_constructor(builder_, level_ + 1);
    if (result_) marker_.done(OraTypes.ORA_VALUES_EXPRESSION);
    else marker_.rollbackTo();
    return result_;
  }

  // COLON? IDENTIFIER | variable reference
  static boolean variable_or_binding(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_or_binding")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // An identifier with or without a leading colon is tried first, so a plain name is taken by
    // consumeIdentifier and the variable reference form only sees input that did not start with an
    // identifier.
    result_ = variable_or_binding_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * COLON? IDENTIFIER
   */
  private static boolean variable_or_binding_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_or_binding_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = variable_or_binding_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COLON?
  private static boolean variable_or_binding_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_or_binding_0_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COLON);
    return true;
  }

  /**
   * variable_or_binding (COMMA variable_or_binding)*
   */
  static boolean variable_ref_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_ref_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on the first target, and each comma pinned too, so a dangling comma is kept and
    // reported inside the list.
    result_ = variable_or_binding(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && variable_ref_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA variable_or_binding)*
  private static boolean variable_ref_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_ref_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!variable_ref_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "variable_ref_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA variable_or_binding
  private static boolean variable_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_ref_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && variable_or_binding(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // WHERE value_expression
  public static boolean where_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "where_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_WHERE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on WHERE; the condition becomes the child of ORA_WHERE_CLAUSE, the node type
    // dml_where_clause also makes.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_WHERE);
    pinned_ = result_; // pin = 1
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(OraTypes.ORA_WHERE_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // WITH named_query_definition (COMMA named_query_definition)*
  public static boolean with_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "with_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_WITH)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_WITH);
    // Pinned on WITH, with the first named query reported when missing; later ones follow commas
    // that are not pinned.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, named_query_definition(builder_, level_ + 1));
    result_ = pinned_ && with_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(OraTypes.ORA_WITH_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA named_query_definition)*
  private static boolean with_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "with_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!with_clause_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "with_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA named_query_definition
  private static boolean with_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "with_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    // A comma not followed by a complete named query rewinds, comma included, and the loop stops.
    result_ = result_ && named_query_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }
}
