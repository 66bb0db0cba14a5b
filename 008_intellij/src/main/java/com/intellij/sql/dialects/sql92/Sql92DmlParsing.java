package com.intellij.sql.dialects.sql92;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.sql92.Sql92Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Holds only static rule methods and keeps no per-parse state of its own. Everything one parse
 * shares lives in the PsiBuilder passed to every method: its current position and its list of
 * completed markers carry results from one call to the next. Each nested call passes level_ + 1,
 * so recursion_guard_ can refuse to go deeper, and a refused rule returns false before touching
 * the builder. Shared pieces such as column lists, ORDER BY, COLLATE and cursor names come from
 * Sql92GeneratedParser, Sql92DdlParsing and Sql92OtherParsing.
 */
public class Sql92DmlParsing {
  /**
   * Logger registered under the fully qualified name of this class.
   */
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sql92.Sql92DmlParsing");

  /* from_table (COMMA from_table)* */
  public static boolean comma_join_expression(PsiBuilder builder_, int level_) {
    // Parses the list of FROM items after the FROM keyword. For `FROM a, b` it yields one
    // SQL92_JOIN_EXPRESSION node spanning both items, while a single item may keep its own node
    // through the collapse check below. Only the first from_table decides success, because the
    // comma loop returns true even when it matches nothing.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression")) return false;
    boolean result_ = false;
    // Offset of the first item. The check after parsing uses it to tell whether the last completed
    // node begins exactly where this rule began.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Opens an error-recording section labelled "<comma join expression>". The matching
    // exitErrorRecordingSection call below runs on every path, including failure, so enter and
    // exit stay paired.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<comma join expression>");
    result_ = from_table(builder_, level_ + 1);
    result_ = result_ && comma_join_expression_1(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // Collapse check: a node that starts at start_ and that type_extends_ accepts as
    // SQL92_JOIN_EXPRESSION already covers this range, so wrapping it again would stack two nodes
    // over the same tokens, and the marker is dropped instead. For `FROM a JOIN b ON x`, the join
    // node built inside from_table starts at a. For `FROM a, b`, the latest node is b's, which
    // starts later, so the wrapper is closed.
    if (last_ != null && last_.getStartOffset() == start_ && Sql92GeneratedParser.type_extends_(last_.getTokenType(), SQL92_JOIN_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(SQL92_JOIN_EXPRESSION);
    }
    else {
      // Failure rewinds the builder to start_, so the caller can try another alternative from the
      // same token.
      marker_.rollbackTo();
    }
    // This rule has no pin, so false is passed as the pinned flag, and the section's exit result
    // becomes the return value.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ( comma_join_expression_1_0 )* */
  private static boolean comma_join_expression_1(PsiBuilder builder_, int level_) {
    // Repeats `COMMA from_table` until an item fails. The failed item has already rewound itself,
    // so the builder stays at the comma that had nothing valid after it. Returns true even after
    // zero items.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!comma_join_expression_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // No-progress guard: if an iteration reported success without moving the offset, looping
      // again would never end. The empty match is passed to empty_element_parsed_guard_ and the
      // loop stops. Every zero-or-more loop in this class uses the same guard.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "comma_join_expression_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* COMMA from_table */
  private static boolean comma_join_expression_1_0(PsiBuilder builder_, int level_) {
    // Comma and item are all-or-nothing because there is no pin. In `FROM a,` the comma is rolled
    // back, so it is left for whatever rule runs after the FROM clause rather than being swallowed
    // here.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_COMMA);
    result_ = result_ && from_table(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* COMMA row_constructor */
  static boolean comma_row_constructor(PsiBuilder builder_, int level_) {
    // One `, row` step, reached through comma_row_constructor_parser_ from
    // row_constructor_comma_expression. The comma is the pin: once it is consumed the rule returns
    // true even when no row constructor follows, and the failure goes to exitErrorRecordingSection
    // with the pin set instead of the comma being rewound.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_row_constructor")) return false;
    // Cheap first-token test: any token other than a comma fails before a marker or error section
    // is created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_COMMA)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_COMMA);
    pinned_ = result_;
    result_ = result_ && row_constructor(builder_, level_ + 1);
    // With a pin, the marker is rolled back only when the comma itself failed. Otherwise it is
    // dropped, so the tokens stay consumed but get no node of their own.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* CORRESPONDING corresponding_clause_1 */
  public static boolean corresponding_clause(PsiBuilder builder_, int level_) {
    // Parses CORRESPONDING with an optional `BY column list` into a SQL92_CORRESPONDING_CLAUSE
    // node; union_op and intersect_op call it. CORRESPONDING is the pin, and because the BY part
    // is optional, the tail fails only through its recursion guard.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "corresponding_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_CORRESPONDING)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_CORRESPONDING);
    pinned_ = result_;
    result_ = result_ && corresponding_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQL92_CORRESPONDING_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* corresponding_clause_1_0? */
  private static boolean corresponding_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "corresponding_clause_1")) return false;
    // The optional part's result is ignored, and a failed attempt has already rewound itself, so
    // returning true is what makes it optional. Every `x?` wrapper in this class follows this
    // shape.
    corresponding_clause_1_0(builder_, level_ + 1);
    return true;
  }

  /* BY column_list_as_ref_list */
  private static boolean corresponding_clause_1_0(PsiBuilder builder_, int level_) {
    // BY and the column list must both match. A BY without a list is rewound, so the clause ends
    // right after CORRESPONDING.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "corresponding_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_BY);
    result_ = result_ && Sql92GeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ( dml_where_current_of_clause | delete_from_clause dml_where_clause? ) */
  public static boolean delete_dml_instruction(PsiBuilder builder_, int level_) {
    // Parses what follows DELETE in one of two forms. The first is a positioned `WHERE CURRENT OF
    // cursor` alone; the second is `FROM table` with an optional WHERE. Either form is marked
    // SQL92_DML_INSTRUCTION.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction")) return false;
    // Early exit: replaceVariants is called with the rule's label only when neither FROM nor WHERE
    // is next, and the rule returns false without creating a marker only if that call returns
    // true.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_FROM) && !SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_WHERE) &&
        SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<delete dml instruction>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<delete dml instruction>");
    // The current-of form is tried first and begins with WHERE, so it cannot clash with the FROM
    // form. Any true return from it, including one from its pin after a bare WHERE, skips the FROM
    // alternative.
    result_ = dml_where_current_of_clause(builder_, level_ + 1);
    if (!result_) result_ = delete_dml_instruction_1(builder_, level_ + 1);
    if (result_) {
      marker_.done(SQL92_DML_INSTRUCTION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* delete_from_clause dml_where_clause? */
  private static boolean delete_dml_instruction_1(PsiBuilder builder_, int level_) {
    // FROM form. delete_from_clause is pinned on FROM and the WHERE part is optional, so once FROM
    // is next this sequence succeeds.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = delete_from_clause(builder_, level_ + 1);
    result_ = result_ && delete_dml_instruction_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* dml_where_clause? */
  private static boolean delete_dml_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_1_1")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  /* FROM table_reference */
  public static boolean delete_from_clause(PsiBuilder builder_, int level_) {
    // Builds a SQL92_FROM_CLAUSE node, the same type that from_clause builds. It holds exactly one
    // table reference from parseReference, with no comma list, alias or joins. Pinned on FROM, so
    // `DELETE FROM` with no table still returns true.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_from_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_FROM)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_FROM);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQL92_FROM_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* DELETE delete_dml_instruction */
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    // Wraps DELETE and its instruction in a SQL92_DELETE_STATEMENT node.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_DELETE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_DELETE);
    result_ = result_ && delete_dml_instruction(builder_, level_ + 1);
    // pinned_ is assigned only after the instruction, so it always equals result_. The statement
    // node is closed only when DELETE and the instruction both succeeded; otherwise the DELETE
    // token is rewound and the method returns false.
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQL92_DELETE_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* DISTINCT | ALL */
  static boolean distinct_all(PsiBuilder builder_, int level_) {
    // Consumes one set quantifier, DISTINCT or ALL, without a node of its own. DISTINCT is tried
    // first, and only one of the two can match a given token.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "distinct_all")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_ALL) && !SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_DISTINCT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_DISTINCT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_ALL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ( select_statement | insert_statement | update_statement | delete_statement ) */
  public static boolean dml_statement(PsiBuilder builder_, int level_) {
    // Parses one DML statement. It tries the SELECT, INSERT, UPDATE and DELETE forms in that
    // order, takes the first that returns true, and applies the collapse check against
    // SQL92_DML_STATEMENT. The last three each begin with a keyword test; select_statement relies
    // on its own lookahead instead, and as the first alternative it is attempted on every input.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<dml statement>");
    result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If the chosen statement's node starts here and type_extends_ accepts it as
    // SQL92_DML_STATEMENT, that node stands for the statement and no wrapper is added. Otherwise a
    // SQL92_DML_STATEMENT node wraps whatever was parsed.
    if (last_ != null && last_.getStartOffset() == start_ && Sql92GeneratedParser.type_extends_(last_.getTokenType(), SQL92_DML_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(SQL92_DML_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* WHERE dml_where_clause_1 */
  public static boolean dml_where_clause(PsiBuilder builder_, int level_) {
    // WHERE clause for UPDATE and DELETE. After WHERE it accepts either `CURRENT OF cursor` or a
    // general expression, and both give a SQL92_WHERE_CLAUSE node. Pinned on WHERE, so a WHERE
    // with nothing valid after it still returns true.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_WHERE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_WHERE);
    pinned_ = result_;
    result_ = result_ && dml_where_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQL92_WHERE_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* dml_where_clause_1_0 | simple_expression */
  private static boolean dml_where_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CURRENT OF is tried before the expression, so those keywords are not read as the start of an
    // expression. If that alternative fails, it rewinds and parseSimpleExpression starts from the
    // token right after WHERE.
    result_ = dml_where_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* (CURRENT OF) cursor_name */
  private static boolean dml_where_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CURRENT, OF and the cursor name must all match; otherwise the marker rewinds to before
    // CURRENT.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, SQL92_CURRENT, SQL92_OF);
    result_ = result_ && Sql92OtherParsing.cursor_name(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* WHERE CURRENT OF cursor_name */
  public static boolean dml_where_current_of_clause(PsiBuilder builder_, int level_) {
    // Positioned WHERE used only as the first alternative in delete_dml_instruction. It requires
    // CURRENT OF directly after WHERE and builds a SQL92_WHERE_CLAUSE node like dml_where_clause.
    // The whole three-token prefix goes through one consumeTokens call, and that call's result
    // becomes the pin.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_current_of_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_WHERE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, SQL92_WHERE, SQL92_CURRENT, SQL92_OF);
    pinned_ = result_;
    // The cursor name is parsed by Sql92OtherParsing.cursor_name.
    result_ = result_ && Sql92OtherParsing.cursor_name(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQL92_WHERE_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* TABLE table_reference */
  public static boolean explicit_table_expression(PsiBuilder builder_, int level_) {
    // Parses `TABLE name` as a query primary, marked SQL92_EXPLICIT_TABLE_EXPRESSION. Unlike most
    // keyword rules here it has no pin and no error section. If the table reference fails, TABLE
    // itself is rewound and the rule returns false, so query_primary goes on to its next
    // alternatives.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explicit_table_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_TABLE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_TABLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (result_) {
      marker_.done(SQL92_EXPLICIT_TABLE_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* !(from_alias_condition_0) */
  static boolean from_alias_condition(PsiBuilder builder_, int level_) {
    // Negative lookahead guarding FROM-item aliases. It returns true only when the next token is
    // neither a reserved keyword nor one of the keywords listed in from_alias_condition_0. The
    // marker is rolled back on every path, so this check never consumes input.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // _SECTION_NOT_ labels a negated section for the error-recording helpers, and the exit call
    // below uses the same label.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Example: in `FROM t WHERE x = 1`, WHERE is in the list, so the sub-rule matches and this
    // condition is false. WHERE is therefore never taken as an alias for t.
    result_ = !from_alias_condition_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  /* <<reservedKeywordCondition>> | CROSS | EXCEPT | FOR | FULL | GROUP | HAVING | INNER | INTERSECT | JOIN | LEFT | NATURAL | ON | ORDER | RIGHT | UNION | USING | WHERE | WITH */
  private static boolean from_alias_condition_0(PsiBuilder builder_, int level_) {
    // Matches a reserved keyword, as judged by reservedKeywordCondition, or one of eighteen listed
    // keywords covering clauses, set operators and join words. Any match means the next token
    // cannot become a FROM-item alias.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    // The alternatives are tried in turn and the first match ends the chain. Whatever token is
    // consumed here is undone by the rollback in from_alias_condition.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_CROSS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_EXCEPT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_FOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_FULL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_GROUP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_HAVING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_INNER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_INTERSECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_JOIN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_LEFT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_NATURAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_ON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_ORDER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_RIGHT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_UNION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_USING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_WHERE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_WITH);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* AS? from_alias_condition identifier column_alias_list? */
  public static boolean from_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    // Postfix rule. Instead of opening its own start, it takes the most recently completed node,
    // the FROM item just parsed, as left_marker_, and it is read before anything else is parsed,
    // while that node is still the latest. If invalid_left_marker_guard_ rejects it, the rule
    // fails before creating any marker.
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "from_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<from alias definition>");
    result_ = from_alias_definition_0(builder_, level_ + 1);
    // The keyword guard runs after the optional AS, so for `emp AS WHERE` the guard fails and the
    // marker rewinds the whole attempt, AS included.
    result_ = result_ && from_alias_condition(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && from_alias_definition_3(builder_, level_ + 1);
    if (result_) {
      // marker_ served only to rewind on failure. On success it is dropped, and precede() on the
      // earlier node opens a new marker before it. Its done() closes at the current position, so
      // the SQL92_FROM_ALIAS_DEFINITION node spans, for example, `emp AS e (a, b)` in full.
      marker_.drop();
      left_marker_.precede().done(SQL92_FROM_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* AS? */
  private static boolean from_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_definition_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, SQL92_AS);
    return true;
  }

  /* column_alias_list? */
  private static boolean from_alias_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_definition_3")) return false;
    Sql92DdlParsing.column_alias_list(builder_, level_ + 1);
    return true;
  }

  /* FROM comma_join_expression */
  public static boolean from_clause(PsiBuilder builder_, int level_) {
    // FROM followed by the comma/join list, marked SQL92_FROM_CLAUSE. FROM is the pin, so `SELECT
    // a FROM` with no table still returns true and closes the node.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_FROM)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_FROM);
    pinned_ = result_;
    result_ = result_ && comma_join_expression(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQL92_FROM_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* table_primary from_table_1 from_table_2 */
  static boolean from_table(PsiBuilder builder_, int level_) {
    // One FROM item: a table name or parenthesized expression, then an optional alias, then any
    // number of joins chained onto it. The item gets no node of its own here; its structure comes
    // from the sub-rules and the postfix wrappers they apply.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_table")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_primary(builder_, level_ + 1);
    result_ = result_ && from_table_1(builder_, level_ + 1);
    result_ = result_ && from_table_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* from_alias_definition? */
  private static boolean from_table_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_table_1")) return false;
    // from_alias_definition wraps the latest completed node, so it has to run directly after
    // table_primary, while that node is still the table item.
    from_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ( join_expression )* */
  private static boolean from_table_2(PsiBuilder builder_, int level_) {
    // Each successful join_expression wraps the latest completed node, which after the first join
    // is the previous join node, so joins chain to the left. `a JOIN b ON x JOIN c ON y` becomes a
    // join of (a JOIN b ON x) with c. b's own join loop stops at ON, which leaves `ON x` to the
    // outer join.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_table_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!join_expression(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "from_table_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* GROUP BY grouping_column (COMMA grouping_column)* */
  public static boolean group_by_clause(PsiBuilder builder_, int level_) {
    // GROUP BY with one or more grouping columns, marked SQL92_GROUP_BY_CLAUSE. The pin comes from
    // the GROUP BY prefix, so once it is matched the clause node is always closed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_GROUP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, SQL92_GROUP, SQL92_BY);
    pinned_ = result_;
    // After the pin, the first column goes through report_error_. Because the next line tests
    // pinned_ rather than result_, the comma-separated tail is still tried after a missing first
    // column. The clause's own result stays false in that case, but the method returns true
    // through pinned_.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, grouping_column(builder_, level_ + 1));
    result_ = pinned_ && group_by_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQL92_GROUP_BY_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* (COMMA grouping_column)* */
  private static boolean group_by_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_3")) return false;
    // Same zero-or-more loop as comma_join_expression_1, here over `, column` pairs.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!group_by_clause_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "group_by_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* COMMA grouping_column */
  private static boolean group_by_clause_3_0(PsiBuilder builder_, int level_) {
    // The comma and the column are all-or-nothing, so a trailing comma with no column after it is
    // rewound.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_COMMA);
    result_ = result_ && grouping_column(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* column_reference grouping_column_1 */
  static boolean grouping_column(PsiBuilder builder_, int level_) {
    // A column reference with an optional COLLATE clause from Sql92DdlParsing. It has no node of
    // its own; the reference node comes from parseReference.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_column")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_REFERENCE);
    result_ = result_ && grouping_column_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* collate_clause? */
  private static boolean grouping_column_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_column_1")) return false;
    Sql92DdlParsing.collate_clause(builder_, level_ + 1);
    return true;
  }

  /* HAVING simple_expression */
  public static boolean having_clause(PsiBuilder builder_, int level_) {
    // HAVING and a condition expression, marked SQL92_HAVING_CLAUSE and pinned on HAVING.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "having_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_HAVING)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_HAVING);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQL92_HAVING_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* order_by_clause? appended to the preceding node, which is extended to cover it */
  static boolean inner_table_op_tail(PsiBuilder builder_, int level_) {
    // Extends the query node just completed so that it also covers an optional ORDER BY. It parses
    // the clause, opens a new marker before the old node with precede(), closes it with the old
    // node's own type, and drops the old marker, leaving one node of that type that now ends after
    // ORDER BY. For `SELECT a FROM t ORDER BY a`, the query's node ends up spanning `ORDER BY a`.
    // It returns true with or without ORDER BY, so it fails only through its guards.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "inner_table_op_tail")) return false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "inner_table_op_tail")) return false;
    Sql92DdlParsing.order_by_clause(builder_, level_ + 1);
    // Order matters: precede() is called on left_marker_, so it runs while that marker is still in
    // place, and only afterwards is the old marker dropped.
    left_marker_.precede().done(((LighterASTNode) left_marker_).getTokenType());
    left_marker_.drop();
    return true;
  }

  /* insert_into_clause insert_dml_instruction_1 */
  public static boolean insert_dml_instruction(PsiBuilder builder_, int level_) {
    // Parses `INTO target`, then either DEFAULT VALUES or a query expression, marked
    // SQL92_DML_INSTRUCTION. The pin is the INTO clause, which itself succeeds once INTO is seen,
    // so the node is closed even when the source part is missing.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_INTO)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = insert_into_clause(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && insert_dml_instruction_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQL92_DML_INSTRUCTION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* insert_dml_instruction_1_0 | query_expression */
  private static boolean insert_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DEFAULT VALUES is tried before query_expression and needs both tokens. A lone DEFAULT is
    // rewound before the query form is tried.
    result_ = insert_dml_instruction_1_0(builder_, level_ + 1);
    if (!result_) result_ = query_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* DEFAULT VALUES */
  private static boolean insert_dml_instruction_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, SQL92_DEFAULT, SQL92_VALUES);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* INTO insert_into_target */
  static boolean insert_into_clause(PsiBuilder builder_, int level_) {
    // INTO followed by the target. The marker is dropped rather than closed, so INTO sits directly
    // under the instruction node and the target supplies its own SQL92_TABLE_COLUMN_LIST node.
    // Pinned on INTO.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_INTO)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_INTO);
    pinned_ = result_;
    result_ = result_ && insert_into_target(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* !(LEFT_PAREN SELECT) */
  static boolean insert_into_column_list_condition(PsiBuilder builder_, int level_) {
    // Negative lookahead that decides whether a parenthesis after the target table starts a column
    // list. It returns false when no left parenthesis is next and also when `( SELECT` is next, so
    // only other parenthesized text reaches the column-list parser. For `INSERT INTO t (a, b)
    // VALUES (1, 2)` the list is parsed; for `INSERT INTO t (SELECT * FROM s)` the parenthesis is
    // left for query_expression.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_column_list_condition")) return false;
    // With no left parenthesis there is nothing to guard, so the rule fails at once, and the
    // optional column list is skipped.
    if (!SqlGeneratedParserUtil.nextTokenIsFast(builder_, SQL92_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !insert_into_column_list_condition_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  /* LEFT_PAREN SELECT */
  private static boolean insert_into_column_list_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_column_list_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens must match. Either way, the rollback in insert_into_column_list_condition undoes
    // what was consumed.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, SQL92_SELECT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* table_reference insert_into_target_1 */
  public static boolean insert_into_target(PsiBuilder builder_, int level_) {
    // Table reference plus optional column list, marked SQL92_TABLE_COLUMN_LIST. The list part
    // always succeeds, so the node is built even when no list follows.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<insert into target>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && insert_into_target_1(builder_, level_ + 1);
    if (result_) {
      marker_.done(SQL92_TABLE_COLUMN_LIST);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* insert_into_target_1_0? */
  private static boolean insert_into_target_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target_1")) return false;
    insert_into_target_1_0(builder_, level_ + 1);
    return true;
  }

  /* insert_into_column_list_condition column_list_as_ref_list */
  private static boolean insert_into_target_1_0(PsiBuilder builder_, int level_) {
    // The lookahead runs first, so `( SELECT` is never fed to column_list_as_ref_list. If the
    // lookahead passes but the list fails, the marker rewinds to the parenthesis.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = insert_into_column_list_condition(builder_, level_ + 1);
    result_ = result_ && Sql92GeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* INSERT insert_dml_instruction */
  public static boolean insert_statement(PsiBuilder builder_, int level_) {
    // Same shape as delete_statement: pinned_ copies result_ after both parts have run, so
    // SQL92_INSERT_STATEMENT is closed only when INSERT and the instruction both succeed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_INSERT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_INSERT);
    result_ = result_ && insert_dml_instruction(builder_, level_ + 1);
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQL92_INSERT_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* intersect_op query_primary */
  public static boolean intersect_expression(PsiBuilder builder_, int level_) {
    // Postfix INTERSECT step. It wraps the latest completed node (the left query) together with
    // the operator and the right query_primary in SQL92_INTERSECT_EXPRESSION. query_factor calls
    // it in a loop, so `A INTERSECT B INTERSECT C` nests as ((A INTERSECT B) INTERSECT C), each
    // new node preceding the previous one.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "intersect_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_INTERSECT)) return false;
    boolean result_ = false, pinned_ = false;
    // Captured before the operator is parsed, because once query_primary has run, the latest
    // completed node would be the right operand instead of the left.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "intersect_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = intersect_op(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && query_primary(builder_, level_ + 1);
    // With the operator as the pin, the node is built even when the right operand is missing; only
    // a failed operator rewinds.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
      left_marker_.precede().done(SQL92_INTERSECT_EXPRESSION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* INTERSECT intersect_op_1 intersect_op_2 */
  static boolean intersect_op(PsiBuilder builder_, int level_) {
    // INTERSECT, optional ALL, then an optional CORRESPONDING clause. The two optional parts
    // always succeed, so this fails only when INTERSECT is absent.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "intersect_op")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_INTERSECT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_INTERSECT);
    result_ = result_ && intersect_op_1(builder_, level_ + 1);
    result_ = result_ && intersect_op_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ALL? */
  private static boolean intersect_op_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "intersect_op_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, SQL92_ALL);
    return true;
  }

  /* corresponding_clause? */
  private static boolean intersect_op_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "intersect_op_2")) return false;
    corresponding_clause(builder_, level_ + 1);
    return true;
  }

  /* CROSS JOIN */
  static boolean join1_op(PsiBuilder builder_, int level_) {
    // CROSS JOIN as a unit: CROSS followed by anything other than JOIN is rewound.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join1_op")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_CROSS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, SQL92_CROSS, SQL92_JOIN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* NATURAL? join_type? JOIN */
  static boolean join2_op(PsiBuilder builder_, int level_) {
    // Optional NATURAL, optional join type, then a required JOIN. `NATURAL LEFT OUTER JOIN` and a
    // plain `JOIN` both match, while `LEFT OUTER` without JOIN is rewound in full. There is no
    // first-token test, so this is attempted on any token.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join2_op")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = join2_op_0(builder_, level_ + 1);
    result_ = result_ && join2_op_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, SQL92_JOIN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* NATURAL? */
  private static boolean join2_op_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join2_op_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, SQL92_NATURAL);
    return true;
  }

  /* join_type? */
  private static boolean join2_op_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join2_op_1")) return false;
    join_type(builder_, level_ + 1);
    return true;
  }

  /* ON simple_expression */
  public static boolean join_condition_clause(PsiBuilder builder_, int level_) {
    // ON and a condition expression, marked SQL92_JOIN_CONDITION_CLAUSE and pinned on ON.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_condition_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_ON)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_ON);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQL92_JOIN_CONDITION_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* join_expression_0 | join_expression_1 */
  public static boolean join_expression(PsiBuilder builder_, int level_) {
    // Postfix join. It wraps the latest completed node (the left table or the previous join) with
    // the operator, the right operand and any condition in SQL92_JOIN_EXPRESSION. The CROSS JOIN
    // form takes no condition; the other form accepts an optional ON or USING tail.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "join_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<join>");
    // join_type cannot match CROSS, so trying the CROSS form first never hides the other form.
    // Once CROSS JOIN is consumed, its pin keeps that alternative even if no operand follows.
    result_ = join_expression_0(builder_, level_ + 1);
    if (!result_) result_ = join_expression_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(SQL92_JOIN_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* join1_op join_operand */
  private static boolean join_expression_0(PsiBuilder builder_, int level_) {
    // Pinned on CROSS JOIN: a missing operand is left to the error section and the method still
    // returns true.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = join1_op(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && join_operand(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* join2_op join_operand join_expression_1_2 */
  private static boolean join_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_1")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = join2_op(builder_, level_ + 1);
    pinned_ = result_;
    // A missing right operand goes through report_error_, and the next line still tries the ON or
    // USING tail after the pin. For `a JOIN ON x`, join_operand fails at ON, yet `ON x` is still
    // parsed into the join node.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, join_operand(builder_, level_ + 1));
    result_ = pinned_ && join_expression_1_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* join_expression_1_2_0? */
  private static boolean join_expression_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_1_2")) return false;
    join_expression_1_2_0(builder_, level_ + 1);
    return true;
  }

  /* join_condition_clause | using_clause */
  private static boolean join_expression_1_2_0(PsiBuilder builder_, int level_) {
    // ON is tried before USING. Each starts with its own keyword, so at most one can match.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = join_condition_clause(builder_, level_ + 1);
    if (!result_) result_ = using_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* table_reference join_operand_0_1 join_operand_0_2 | query_primary */
  static boolean join_operand(PsiBuilder builder_, int level_) {
    // Right side of a join: a table name with an optional alias and its own trailing joins, or
    // failing that any query_primary, such as a parenthesized query. Because the first form loops
    // over joins itself, a join written without a condition takes the next join as nested: in `a
    // JOIN b JOIN c ON y`, `b JOIN c ON y` becomes the right operand of a's join.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_operand")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = join_operand_0(builder_, level_ + 1);
    if (!result_) result_ = query_primary(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* table_reference join_operand_0_1 join_operand_0_2 */
  private static boolean join_operand_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_operand_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Uses this class's table_reference, so the name gets a SQL92_TABLE_REFERENCE node for the
    // alias and join rules to wrap. The alias here is table_alias_definition rather than the
    // FROM-item form.
    result_ = table_reference(builder_, level_ + 1);
    result_ = result_ && join_operand_0_1(builder_, level_ + 1);
    result_ = result_ && join_operand_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* table_alias_definition? */
  private static boolean join_operand_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_operand_0_1")) return false;
    table_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ( join_expression )* */
  private static boolean join_operand_0_2(PsiBuilder builder_, int level_) {
    // Same zero-or-more join loop as from_table_2, applied inside the operand. This is what nests
    // condition-less joins to the right.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_operand_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!join_expression(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "join_operand_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* INNER | join_type_1 | UNION */
  static boolean join_type(PsiBuilder builder_, int level_) {
    // INNER, then LEFT/RIGHT/FULL with optional OUTER, then UNION, tried in that order; the first
    // match wins.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_type")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_INNER);
    if (!result_) result_ = join_type_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_UNION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* join_type_1_0 join_type_1_1 */
  private static boolean join_type_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_type_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // LEFT, RIGHT or FULL must come first; OUTER on its own does not match, because join_type_1_0
    // fails before join_type_1_1 runs.
    result_ = join_type_1_0(builder_, level_ + 1);
    result_ = result_ && join_type_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* LEFT | RIGHT | FULL */
  private static boolean join_type_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_type_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_LEFT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_RIGHT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_FULL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* OUTER? */
  private static boolean join_type_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_type_1_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, SQL92_OUTER);
    return true;
  }

  /* table_reference joined_table_1 joined_table_2 */
  static boolean joined_table(PsiBuilder builder_, int level_) {
    // Last alternative of query_primary: a table with an optional alias that must be followed by
    // at least one join. A bare table name is therefore not accepted as a query primary here.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "joined_table")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_reference(builder_, level_ + 1);
    result_ = result_ && joined_table_1(builder_, level_ + 1);
    result_ = result_ && joined_table_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* table_alias_definition? */
  private static boolean joined_table_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "joined_table_1")) return false;
    table_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* join_expression ( join_expression )* */
  private static boolean joined_table_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "joined_table_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first join is required. The loop below runs only while result_ is true, and a failed
    // first join makes the marker rewind the table and alias as well.
    result_ = join_expression(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!join_expression(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "joined_table_2");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* OP_EQ */
  static boolean op_assign(PsiBuilder builder_, int level_) {
    // Equals sign of a SET assignment. This thin wrapper has no recursion guard and no marker, and
    // relies on consumeToken alone.
    return SqlGeneratedParserUtil.consumeToken(builder_, SQL92_OP_EQ);
  }

  /* LEFT_PAREN query_expression RIGHT_PAREN */
  public static boolean parenthesized_query_expression(PsiBuilder builder_, int level_) {
    // A query expression in parentheses, marked SQL92_PARENTHESIZED_QUERY_EXPRESSION and pinned on
    // the left parenthesis. The inner query's failure goes through report_error_, and the closing
    // parenthesis is still looked for. `( )` therefore still produces the node, and the method
    // returns true through the pin instead of rewinding.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_query_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, query_expression(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, SQL92_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQL92_PARENTHESIZED_QUERY_EXPRESSION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* LEFT_PAREN parenthesized_table_expression_1 RIGHT_PAREN */
  public static boolean parenthesized_table_expression(PsiBuilder builder_, int level_) {
    // Parenthesized FROM item: a query expression or, failing that, a from_table with its alias
    // and joins, marked SQL92_PARENTHESIZED_TABLE_EXPRESSION. Pinned on the left parenthesis like
    // parenthesized_query_expression.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, parenthesized_table_expression_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, SQL92_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQL92_PARENTHESIZED_TABLE_EXPRESSION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* query_expression | from_table */
  private static boolean parenthesized_table_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The query is tried first, so `(a JOIN b ON c)` is taken by query_expression through
    // joined_table. A plain `(t)` or `(t x)` has no join, so joined_table rejects it and it falls
    // to from_table.
    result_ = query_expression(builder_, level_ + 1);
    if (!result_) result_ = from_table(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* query_factor query_expression_1 */
  public static boolean query_expression(PsiBuilder builder_, int level_) {
    // Top of the set-operator layers: one query_factor (the INTERSECT level) followed by any
    // number of UNION or EXCEPT steps, each wrapping everything parsed so far. `A UNION B
    // INTERSECT C` gives UNION(A, INTERSECT(B, C)), because the factor on the right absorbs the
    // INTERSECT before the union node closes. `A UNION B UNION C` gives UNION(UNION(A, B), C).
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<query expression>");
    result_ = query_factor(builder_, level_ + 1);
    result_ = result_ && query_expression_1(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // Same collapse check as comma_join_expression, here against SQL92_QUERY_EXPRESSION. A lone
    // query keeps its own node when type_extends_ accepts it, and no extra wrapper is added.
    if (last_ != null && last_.getStartOffset() == start_ && Sql92GeneratedParser.type_extends_(last_.getTokenType(), SQL92_QUERY_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(SQL92_QUERY_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ( union_expression )* */
  private static boolean query_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression_1")) return false;
    // Zero-or-more loop over union_expression. Each step wraps the latest completed node, which
    // after the first step is the previous union node.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!union_expression(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "query_expression_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* query_primary query_factor_1 */
  static boolean query_factor(PsiBuilder builder_, int level_) {
    // query_primary followed by INTERSECT steps. There is no node here; any node comes from the
    // primary or from the intersect wrappers.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_factor")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = query_primary(builder_, level_ + 1);
    result_ = result_ && query_factor_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ( intersect_expression )* */
  private static boolean query_factor_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_factor_1")) return false;
    // Zero-or-more loop over intersect_expression, stopped by the same no-progress guard.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!intersect_expression(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "query_factor_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* simple_query_expression | values_expression | explicit_table_expression | query_primary_3 | joined_table */
  static boolean query_primary(PsiBuilder builder_, int level_) {
    // Alternatives in fixed order: SELECT query, VALUES, TABLE, parenthesized query with optional
    // alias and joins, then a table with at least one join. The first three start with distinct
    // keywords. The parenthesized form comes before the table-join form, and any true return,
    // including a pinned partial parenthesized query, ends the search.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_primary")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = simple_query_expression(builder_, level_ + 1);
    if (!result_) result_ = values_expression(builder_, level_ + 1);
    if (!result_) result_ = explicit_table_expression(builder_, level_ + 1);
    if (!result_) result_ = query_primary_3(builder_, level_ + 1);
    if (!result_) result_ = joined_table(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* parenthesized_query_expression  query_primary_3_1 query_primary_3_2 */
  private static boolean query_primary_3(PsiBuilder builder_, int level_) {
    // A parenthesized query used as a table. An optional alias may follow the closing parenthesis,
    // then any joins, each wrapping the node before it. In `(SELECT ...) s JOIN t ON x`, the alias
    // node ends up nested inside the join node.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_primary_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parenthesized_query_expression(builder_, level_ + 1);
    result_ = result_ && query_primary_3_1(builder_, level_ + 1);
    result_ = result_ && query_primary_3_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* table_alias_definition? */
  private static boolean query_primary_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_primary_3_1")) return false;
    table_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ( join_expression )* */
  private static boolean query_primary_3_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_primary_3_2")) return false;
    // Same zero-or-more join loop as from_table_2; its first left operand is the alias node or the
    // parenthesized query node.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!join_expression(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "query_primary_3_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* simple_expression_ordered 3  | simple_expression_ordered */
  static boolean row_constructor(PsiBuilder builder_, int level_) {
    // A single row value. parseSimpleExpression is tried with 3 and, if that fails, with 0. No
    // node is added here.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "row_constructor")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 3);
    if (!result_) result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* comma_row_constructor parsed as a tree, wrapping the preceding node */
  public static boolean row_constructor_comma_expression(PsiBuilder builder_, int level_) {
    // Postfix rule for the rest of a VALUES list. After the first row, it passes
    // comma_row_constructor_parser_ to parseAsTree for the `, row` steps. On success, a
    // SQL92_COMMA_EXPRESSION node is opened before the first row's node, so the node starts at the
    // first row. When parseAsTree returns false, everything is rewound and the first row stays
    // unwrapped.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "row_constructor_comma_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "row_constructor_comma_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<row constructor comma expression>");
    result_ = SqlGeneratedParserUtil.parseAsTree(builder_, level_ + 1, comma_row_constructor_parser_);
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(SQL92_COMMA_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* !(select_alias_condition_0) */
  static boolean select_alias_condition(PsiBuilder builder_, int level_) {
    // Negative lookahead for SELECT-list aliases. It uses the same mechanism as
    // from_alias_condition with its own keyword list, and always rewinds.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !select_alias_condition_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  /* <<reservedKeywordCondition>> | EXCEPT | FOR | FROM | GROUP | HAVING | INTERSECT | INTO | ON | ORDER | UNION | USING | WHERE | WITH */
  private static boolean select_alias_condition_0(PsiBuilder builder_, int level_) {
    // The thirteen listed keywords differ from the FROM-alias list. FROM and INTO are included,
    // since select_into_clause and table_expression can follow the target list. CROSS, FULL,
    // INNER, JOIN, LEFT, NATURAL and RIGHT are not listed and are rejected only if
    // reservedKeywordCondition matches them. For `SELECT a FROM t`, FROM matches, so a gets no
    // alias.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_EXCEPT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_FOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_FROM);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_GROUP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_HAVING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_INTERSECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_INTO);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_ON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_ORDER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_UNION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_USING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_WHERE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_WITH);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* AS? select_alias_condition identifier */
  public static boolean select_alias_definition(PsiBuilder builder_, int level_) {
    // Postfix alias for a select target: an optional AS, then an identifier that passes
    // select_alias_condition. It wraps the target expression's node in
    // SQL92_SELECT_ALIAS_DEFINITION. Unlike the FROM-item and table aliases, no column alias list
    // follows. In `SELECT price * 2 AS p`, the node spans `price * 2 AS p`.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "select_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select alias definition>");
    result_ = select_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && select_alias_condition(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(SQL92_SELECT_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* AS? */
  private static boolean select_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_definition_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, SQL92_AS);
    return true;
  }

  /* SELECT distinct_all? select_target_list */
  public static boolean select_clause(PsiBuilder builder_, int level_) {
    // SELECT, an optional DISTINCT or ALL, then the target list, marked SQL92_SELECT_CLAUSE and
    // pinned on SELECT.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_SELECT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_SELECT);
    pinned_ = result_;
    // select_clause_1 is optional, so report_error_ receives true here unless its recursion guard
    // refused. The target list is tried in either case, because the next line tests pinned_.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, select_clause_1(builder_, level_ + 1));
    result_ = pinned_ && select_target_list(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQL92_SELECT_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* distinct_all? */
  private static boolean select_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause_1")) return false;
    distinct_all(builder_, level_ + 1);
    return true;
  }

  /* INTO parameter_reference (COMMA parameter_reference)* */
  public static boolean select_into_clause(PsiBuilder builder_, int level_) {
    // INTO with one or more parameter references, marked SQL92_SELECT_INTO_CLAUSE and pinned on
    // INTO. Further references follow commas, and each comma-reference pair is all-or-nothing.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_into_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_INTO)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_INTO);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_PARAMETER_REFERENCE));
    result_ = pinned_ && select_into_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQL92_SELECT_INTO_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ( select_into_clause_2_0 )* */
  private static boolean select_into_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_into_clause_2")) return false;
    // Zero-or-more loop over `, parameter` pairs, stopped by the same no-progress guard.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!select_into_clause_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "select_into_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* COMMA parameter_reference */
  private static boolean select_into_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_into_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_PARAMETER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* &select_statement_0_0 query_expression inner_table_op_tail updatability_clause? */
  public static boolean select_statement(PsiBuilder builder_, int level_) {
    // A whole query statement, built from four parts: a lookahead that consumes nothing, the query
    // expression, an optional ORDER BY merged into the query's node by inner_table_op_tail, and an
    // optional updatability clause. All of them sit inside SQL92_SELECT_STATEMENT. The pin is set
    // after query_expression, so a failed lookahead or query rewinds everything, while a problem
    // after a complete query still leaves the statement node.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select statement>");
    // The lookahead lets parsing continue only when the next token is not a reserved keyword, or
    // is SELECT, VALUES or TABLE. This keeps the rule, which dml_statement tries first, from
    // starting on any other reserved keyword.
    result_ = select_statement_0(builder_, level_ + 1);
    result_ = result_ && query_expression(builder_, level_ + 1);
    pinned_ = result_;
    // inner_table_op_tail must run right after query_expression, because it wraps the latest
    // completed node, which at this point is the query's node.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, inner_table_op_tail(builder_, level_ + 1));
    result_ = pinned_ && select_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQL92_SELECT_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* &select_statement_0_0 */
  private static boolean select_statement_0(PsiBuilder builder_, int level_) {
    // Positive lookahead (_SECTION_AND_): the result of select_statement_0_0 is kept, but the
    // marker is always rolled back, so nothing is consumed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = select_statement_0_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  /* select_statement_0_0_0 | SELECT | VALUES | TABLE */
  private static boolean select_statement_0_0(PsiBuilder builder_, int level_) {
    // Passes if the next token is not a reserved keyword, or if it is SELECT, VALUES or TABLE. The
    // first alternative consumes nothing, so the other three matter only when the next token is a
    // reserved keyword.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = select_statement_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_SELECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_VALUES);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_TABLE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* !(<<reservedKeywordCondition>>) */
  private static boolean select_statement_0_0_0(PsiBuilder builder_, int level_) {
    // Negates reservedKeywordCondition inside a _SECTION_NOT_ section and rewinds unconditionally.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  /* updatability_clause? */
  private static boolean select_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_3")) return false;
    // The optional updatability clause comes from Sql92DdlParsing.
    Sql92DdlParsing.updatability_clause(builder_, level_ + 1);
    return true;
  }

  /* simple_expression select_alias_definition? */
  static boolean select_target(PsiBuilder builder_, int level_) {
    // An expression followed by an optional alias. select_alias_definition wraps the expression's
    // node, so it has to run directly after parseSimpleExpression.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && select_target_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* select_alias_definition? */
  private static boolean select_target_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_1")) return false;
    select_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* select_target (COMMA select_target)* */
  static boolean select_target_list(PsiBuilder builder_, int level_) {
    // One or more targets separated by commas, pinned on the first target. Each `, target` pair is
    // pinned on the comma. In `SELECT a, FROM t`, the comma stays consumed and the missing target
    // goes to exitErrorRecordingSection with the pin set. The loop then ends at FROM, since no
    // comma follows.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = select_target(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && select_target_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* (select_target_list_1_0)* */
  private static boolean select_target_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list_1")) return false;
    // Zero-or-more loop over comma-target pairs. A pinned pair always consumes its comma, so the
    // no-progress guard does not trigger on it.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!select_target_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "select_target_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* COMMA select_target */
  private static boolean select_target_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_COMMA);
    pinned_ = result_;
    result_ = result_ && select_target(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* column_reference op_assign simple_expression */
  static boolean set_assignment(PsiBuilder builder_, int level_) {
    // `column = expression` with no node of its own, pinned on the column reference. After a
    // column, both the equals sign and the expression are tried even if one is missing, and the
    // method returns true through the pin.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_assignment")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_REFERENCE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, op_assign(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* SET set_assignment set_clause_2 */
  public static boolean set_clause(PsiBuilder builder_, int level_) {
    // SET with one or more assignments, marked SQL92_SET_CLAUSE and pinned on SET.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_SET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_SET);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, set_assignment(builder_, level_ + 1));
    result_ = pinned_ && set_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQL92_SET_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ( set_clause_2_0 )* */
  private static boolean set_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_clause_2")) return false;
    // Zero-or-more loop over `, assignment` pairs, stopped by the same no-progress guard.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!set_clause_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "set_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* COMMA set_assignment */
  private static boolean set_clause_2_0(PsiBuilder builder_, int level_) {
    // The comma itself has no pin here, but set_assignment is pinned on its column. For `SET a =
    // 1, b` the `, b` pair is therefore kept even without `= value`.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_COMMA);
    result_ = result_ && set_assignment(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* select_clause simple_query_expression_1 simple_query_expression_2 */
  public static boolean simple_query_expression(PsiBuilder builder_, int level_) {
    // A single SELECT block: the select clause, an optional INTO, and an optional FROM...HAVING
    // table expression, marked SQL92_SIMPLE_QUERY_EXPRESSION. It has no pin of its own.
    // select_clause returns true after SELECT and the other parts are optional, so any text
    // starting with SELECT is closed as this node.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_query_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_SELECT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = select_clause(builder_, level_ + 1);
    result_ = result_ && simple_query_expression_1(builder_, level_ + 1);
    result_ = result_ && simple_query_expression_2(builder_, level_ + 1);
    if (result_) {
      marker_.done(SQL92_SIMPLE_QUERY_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* select_into_clause? */
  private static boolean simple_query_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_query_expression_1")) return false;
    select_into_clause(builder_, level_ + 1);
    return true;
  }

  /* table_expression? */
  private static boolean simple_query_expression_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_query_expression_2")) return false;
    table_expression(builder_, level_ + 1);
    return true;
  }

  /* !(table_alias_condition_0) */
  static boolean table_alias_condition(PsiBuilder builder_, int level_) {
    // Negative lookahead for table aliases. It has the same eighteen keywords and the same
    // unconditional rollback as from_alias_condition.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !table_alias_condition_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  /* <<reservedKeywordCondition>> | CROSS | EXCEPT | FOR | FULL | GROUP | HAVING | INNER | INTERSECT | JOIN | LEFT | NATURAL | ON | ORDER | RIGHT | UNION | USING | WHERE | WITH */
  private static boolean table_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_alias_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_CROSS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_EXCEPT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_FOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_FULL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_GROUP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_HAVING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_INNER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_INTERSECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_JOIN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_LEFT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_NATURAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_ON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_ORDER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_RIGHT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_UNION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_USING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_WHERE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_WITH);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* AS? table_alias_condition identifier column_alias_list? */
  public static boolean table_alias_definition(PsiBuilder builder_, int level_) {
    // The same sequence as from_alias_definition: optional AS, keyword guard, identifier, optional
    // column alias list. It produces SQL92_TABLE_ALIAS_DEFINITION instead. This is the alias form
    // for join operands, joined_table and parenthesized query primaries, while FROM items use
    // from_alias_definition.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_alias_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "table_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table alias definition>");
    result_ = table_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && table_alias_condition(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && table_alias_definition_3(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(SQL92_TABLE_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* AS? */
  private static boolean table_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_alias_definition_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, SQL92_AS);
    return true;
  }

  /* column_alias_list? */
  private static boolean table_alias_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_alias_definition_3")) return false;
    Sql92DdlParsing.column_alias_list(builder_, level_ + 1);
    return true;
  }

  /* from_clause table_expression_1 table_expression_2 table_expression_3 */
  public static boolean table_expression(PsiBuilder builder_, int level_) {
    // The FROM clause followed by optional WHERE, GROUP BY and HAVING, in that fixed order, marked
    // SQL92_TABLE_EXPRESSION. The optional parts always succeed, and from_clause's pin makes it
    // succeed once FROM is seen, so the node is built whenever FROM is next.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_FROM)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = from_clause(builder_, level_ + 1);
    result_ = result_ && table_expression_1(builder_, level_ + 1);
    result_ = result_ && table_expression_2(builder_, level_ + 1);
    result_ = result_ && table_expression_3(builder_, level_ + 1);
    if (result_) {
      marker_.done(SQL92_TABLE_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* where_clause? */
  private static boolean table_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_1")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  /* group_by_clause? */
  private static boolean table_expression_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_2")) return false;
    group_by_clause(builder_, level_ + 1);
    return true;
  }

  /* having_clause? */
  private static boolean table_expression_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_3")) return false;
    having_clause(builder_, level_ + 1);
    return true;
  }

  /* table_reference | parenthesized_table_expression */
  static boolean table_primary(PsiBuilder builder_, int level_) {
    // A FROM item without alias or joins: a name through table_reference, otherwise a
    // parenthesized table expression.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_primary")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_reference(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_table_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* table reference */
  public static boolean table_reference(PsiBuilder builder_, int level_) {
    // Wraps parseReference's SQL_TABLE_REFERENCE result in a SQL92_TABLE_REFERENCE node. If the
    // node just made starts here and type_extends_ accepts it as SQL92_TABLE_REFERENCE, that node
    // is used as it is and no wrapper is added.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_reference")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table reference>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && Sql92GeneratedParser.type_extends_(last_.getTokenType(), SQL92_TABLE_REFERENCE)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(SQL92_TABLE_REFERENCE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* union_op query_factor */
  public static boolean union_expression(PsiBuilder builder_, int level_) {
    // Postfix UNION or EXCEPT step. It wraps the latest completed node with the operator and the
    // right query_factor in SQL92_UNION_EXPRESSION, pinned on the operator. Because the right side
    // is a whole query_factor rather than a primary, INTERSECT binds tighter than UNION and
    // EXCEPT.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "union_expression")) return false;
    // Same early exit as delete_dml_instruction: replaceVariants is evaluated only when neither
    // EXCEPT nor UNION is next, and the rule returns false if it yields true.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_EXCEPT) && !SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_UNION) &&
        SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<union expression>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "union_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<union expression>");
    result_ = union_op(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && query_factor(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
      left_marker_.precede().done(SQL92_UNION_EXPRESSION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* (UNION | EXCEPT) ALL? corresponding_clause? */
  static boolean union_op(PsiBuilder builder_, int level_) {
    // UNION or EXCEPT, then optional ALL, then an optional CORRESPONDING clause, with no node of
    // its own. Its first-token test repeats the caller's, so the operator also fails fast when
    // called on its own.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "union_op")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_EXCEPT) && !SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_UNION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = union_op_0(builder_, level_ + 1);
    result_ = result_ && union_op_1(builder_, level_ + 1);
    result_ = result_ && union_op_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* UNION | EXCEPT */
  private static boolean union_op_0(PsiBuilder builder_, int level_) {
    // UNION is tried before EXCEPT; only one of them can match a given token.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "union_op_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_UNION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_EXCEPT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ALL? */
  private static boolean union_op_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "union_op_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, SQL92_ALL);
    return true;
  }

  /* corresponding_clause? */
  private static boolean union_op_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "union_op_2")) return false;
    corresponding_clause(builder_, level_ + 1);
    return true;
  }

  /* table_reference set_clause update_dml_instruction_2 */
  public static boolean update_dml_instruction(PsiBuilder builder_, int level_) {
    // Target table, SET clause and optional WHERE, marked SQL92_DML_INSTRUCTION and pinned on the
    // table reference. `UPDATE t WHERE x` still builds the node: the missing SET goes through
    // report_error_, and the WHERE is still parsed because the next line tests pinned_.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<update dml instruction>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, set_clause(builder_, level_ + 1));
    result_ = pinned_ && update_dml_instruction_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQL92_DML_INSTRUCTION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* dml_where_clause? */
  private static boolean update_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_2")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  /* UPDATE update_dml_instruction */
  public static boolean update_statement(PsiBuilder builder_, int level_) {
    // Same shape as delete_statement: pinned_ is set after the instruction, so
    // SQL92_UPDATE_STATEMENT is closed only when UPDATE and the instruction both succeed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_UPDATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_UPDATE);
    result_ = result_ && update_dml_instruction(builder_, level_ + 1);
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQL92_UPDATE_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* USING column_list_as_ref_list */
  public static boolean using_clause(PsiBuilder builder_, int level_) {
    // USING and a column list, marked SQL92_USING_CLAUSE and pinned on USING.
    // column_list_as_ref_list also serves CORRESPONDING BY and INSERT column lists.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "using_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_USING)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_USING);
    pinned_ = result_;
    result_ = result_ && Sql92GeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQL92_USING_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* VALUES row_constructor values_expression_2 */
  public static boolean values_expression(PsiBuilder builder_, int level_) {
    // VALUES, a first row, and optionally more rows wrapped by row_constructor_comma_expression,
    // marked SQL92_VALUES_EXPRESSION. It has no pin and no error-recording section. Any failure
    // rewinds to before VALUES and returns false, so query_primary moves on to its next
    // alternative.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "values_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_VALUES)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_VALUES);
    result_ = result_ && row_constructor(builder_, level_ + 1);
    result_ = result_ && values_expression_2(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // Same collapse check as the other wrapping rules, against SQL92_VALUES_EXPRESSION. Otherwise
    // the tokens from VALUES to the last row are wrapped in a new node.
    if (last_ != null && last_.getStartOffset() == start_ && Sql92GeneratedParser.type_extends_(last_.getTokenType(), SQL92_VALUES_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(SQL92_VALUES_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* row_constructor_comma_expression? */
  private static boolean values_expression_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "values_expression_2")) return false;
    // row_constructor_comma_expression is postfix, so it must follow row_constructor directly in
    // order to wrap the first row's node.
    row_constructor_comma_expression(builder_, level_ + 1);
    return true;
  }

  /* WHERE simple_expression */
  public static boolean where_clause(PsiBuilder builder_, int level_) {
    // WHERE for queries. Unlike dml_where_clause it accepts only an expression, not CURRENT OF. It
    // is marked SQL92_WHERE_CLAUSE and pinned on WHERE.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "where_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_WHERE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_WHERE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQL92_WHERE_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Adapter that lets comma_row_constructor be passed as a value to parseAsTree. It is a static
   * final field, so a single instance is created when the class is initialised and shared by all
   * parses.
   */
  final static GeneratedParserUtilBase.Parser comma_row_constructor_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      // Adds one to level_, as the direct calls elsewhere do, so the recursion guard sees the
      // extra depth.
      return comma_row_constructor(builder_, level_ + 1);
    }
  };
}
