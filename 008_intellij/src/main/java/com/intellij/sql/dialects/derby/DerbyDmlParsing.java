/*
 * Parses the data-manipulation part of the Derby SQL dialect: queries with joins, set operators
 * and trailing clauses, plus INSERT, UPDATE, DELETE, TRUNCATE TABLE and RENAME statements. Each
 * rule method takes the shared PsiBuilder and a nesting level, and tries its grammar by calling
 * token helpers and other rules. It then completes its marker as a DerbyTypes node, drops it, or
 * rolls it back so the caller can try another alternative. dml_statement tries the statement forms
 * in a fixed order. Pinned rules commit after their first element, and postfix rules such as
 * join_expression wrap the node completed just before them using precede.
 */
package com.intellij.sql.dialects.derby;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.derby.DerbyTypes.*;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Holds only static rule methods and static fields, so no instance is needed. Every method works
 * on the PsiBuilder it is handed, and markers nest in the order the methods call each other. A
 * rule's effect on the tree therefore depends on what ran just before it, mainly for the rules
 * that read getLatestDoneMarker.
 */
public class DerbyDmlParsing {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.derby.DerbyDmlParsing");

  // all_distinct ::= (ALL | DISTINCT)?
  static boolean all_distinct(PsiBuilder builder_, int level_) {
    // recursion_guard_ makes the rule fail without touching the builder when the nesting level has
    // grown too deep. The keyword is optional, so the helper's result is ignored and true is
    // returned whether or not ALL or DISTINCT was present. Callers such as select_clause and
    // union_op therefore never fail at this point.
    if (!recursion_guard_(builder_, level_, "all_distinct")) return false;
    all_distinct_0(builder_, level_ + 1);
    return true;
  }

  // ALL | DISTINCT
  private static boolean all_distinct_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "all_distinct_0")) return false;
    boolean result_ = false;
    // The marker records the position before the alternatives. If neither keyword matches,
    // rollbackTo restores the builder so nothing is consumed. If one matches, drop removes the
    // marker but keeps the token consumed, so no separate node is made for the keyword.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_ALL);
    if (!result_) result_ = consumeToken(builder_, DERBY_DISTINCT);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // assign_op ::= OP_EQ
  static boolean assign_op(PsiBuilder builder_, int level_) {
    // Accepts only the equals token and calls no other rule, so no recursion guard is needed.
    // set_assignment relies on it between its target and value expressions.
    return consumeToken(builder_, DERBY_OP_EQ);
  }

  // comma_join_expression ::= from_table (COMMA from_table)*
  public static boolean comma_join_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression")) return false;
    boolean result_ = false;
    // start_ is the offset of the first token. After parsing, it is compared with the start of the
    // latest completed node to decide whether a new join node is needed.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Opens an error-recording frame labelled with the expected construct. The matching
    // exitErrorRecordingSection call before the return closes it, and its return value becomes the
    // rule's result.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<comma join expression>");
    result_ = from_table(builder_, level_ + 1);
    result_ = result_ && comma_join_expression_1(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the latest completed node starts where this rule started and
    // DerbyGeneratedParser.type_extends_ accepts its type as a join expression, the outer marker
    // is dropped rather than nesting a second node. For "a, b" the latest node is b's table
    // reference, which starts after the comma, so the offsets differ and the whole list is
    // completed as one DERBY_JOIN_EXPRESSION.
    if (last_ != null && last_.getStartOffset() == start_
            && DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_JOIN_EXPRESSION)) {
      marker_.drop();
    } else if (result_) {
      marker_.done(DERBY_JOIN_EXPRESSION);
    } else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // (COMMA from_table)*
  private static boolean comma_join_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression_1")) return false;
    // Repeats COMMA from_table until an iteration fails, and returns true even after zero
    // repetitions. If an iteration reports success without moving the offset,
    // empty_element_parsed_guard_ is called and the loop stops; otherwise it would never end.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!comma_join_expression_1_0(builder_, level_ + 1)) break;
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
    if (!recursion_guard_(builder_, level_, "comma_join_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This item has no pin. For "a," followed by something that is not a table, the consumed comma
    // is rolled back together with the failed from_table, and the comma is left for the caller to
    // handle.
    result_ = consumeToken(builder_, DERBY_COMMA);
    result_ = result_ && from_table(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // comma_row_constructor ::= COMMA row_constructor { pin=1 }
  static boolean comma_row_constructor(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_row_constructor")) return false;
    // Fails at once, before any marker is made, unless a comma is next. After the comma is
    // consumed, pinned_ is true, so the marker is dropped and true is returned even when
    // row_constructor fails. For "1, )" the comma is kept and the missing row is recorded as an
    // error instead of being backtracked.
    if (!nextTokenIs(builder_, DERBY_COMMA)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_COMMA);
    pinned_ = result_;
    result_ = result_ && row_constructor(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // delete_dml_instruction ::= delete_from_clause dml_where_clause? { pin=1 }
  public static boolean delete_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction")) return false;
    // Only a FROM token can start the instruction, which matches delete_from_clause's own
    // precheck. Once the FROM clause is parsed, the rule is pinned: the marker becomes a
    // DERBY_DML_INSTRUCTION node holding the FROM clause and any WHERE clause, and true is
    // returned.
    if (!nextTokenIs(builder_, DERBY_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = delete_from_clause(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && delete_dml_instruction_1(builder_, level_ + 1);  // dml_where_clause
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DERBY_DML_INSTRUCTION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // dml_where_clause?
  private static boolean delete_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_1")) return false;
    // The WHERE part is optional, so its result is discarded. A DELETE without WHERE still yields
    // a full instruction.
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  // 用于解析FROM子句
  public static boolean delete_from_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_from_clause")) return false;
    // This FROM clause takes one table with an optional alias through table_or_table_alias, not
    // the comma-separated join list that from_clause accepts. Both rules still complete their node
    // as DERBY_FROM_CLAUSE.
    if (!nextTokenIs(builder_, DERBY_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // pinned_ turns true as soon as FROM is consumed. "FROM" followed by something that is not a
    // table still produces a DERBY_FROM_CLAUSE node and returns true, with the missing table
    // recorded as an error.
    result_ = consumeToken(builder_, DERBY_FROM);
    pinned_ = result_;
    result_ = result_ && table_or_table_alias(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DERBY_FROM_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // delete_statement ::= DELETE delete_dml_instruction { pin=2 }
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DELETE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // 1、先匹配DELETE关键字
    result_ = consumeToken(builder_, DERBY_DELETE);
    // 2、然后匹配delete_dml_instruction
    result_ = result_ && delete_dml_instruction(builder_, level_ + 1);
    // pinned_ is taken from the combined result, so the rule only commits after both DELETE and
    // delete_dml_instruction succeed. delete_dml_instruction already returns true once FROM is
    // consumed, so a rollback here means DELETE was not followed by FROM, and dml_statement then
    // tries the next statement form.
    pinned_ = result_;
    // 3、匹配成功则将前面的内容组装为DERBY_DELETE_STATEMENT节点
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DERBY_DELETE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 用于对SQL语句的组装
  public static boolean dml_statement(PsiBuilder builder_, int level_) {
    // Each alternative is tried in turn from the same position, and the first one that returns
    // true wins. Every alternative except select_statement checks its leading keyword before
    // making a marker, so failed attempts are cheap. The three RENAME forms share a leading
    // keyword and are told apart by the keyword after RENAME.
    if (!recursion_guard_(builder_, level_, "dml_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<dml statement>");
    // 1、进行判断走到何种语法即进入哪个节点
    result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_table_statement(builder_, level_ + 1);
    if (!result_) result_ = rename_column_statement(builder_, level_ + 1);
    if (!result_) result_ = rename_index_statement(builder_, level_ + 1);
    if (!result_) result_ = rename_table_statement(builder_, level_ + 1);
    // 2、这个节点是DML_STATEMENT，组装为DML_STATEMENT节点
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // For a SELECT, select_statement completes a DERBY_SELECT_STATEMENT node that starts at
    // start_. When type_extends_ accepts that type as a DML statement, the outer marker is dropped
    // so the statement is not wrapped twice. Otherwise the matched text is completed as
    // DERBY_DML_STATEMENT, and a rollback leaves the builder where it began.
    if (last_ != null && last_.getStartOffset() == start_
            && DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_DML_STATEMENT)) {
      marker_.drop();
    } else if (result_) {
      marker_.done(DERBY_DML_STATEMENT);
    } else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // DELETE和UPDATE都具有的WHERE语句
  public static boolean dml_where_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause")) return false;
    // Used by DELETE and UPDATE. Unlike where_clause, it also accepts a cursor position after
    // WHERE. It is pinned after WHERE, so a bare WHERE still yields a DERBY_WHERE_CLAUSE node and
    // returns true.
    if (!nextTokenIs(builder_, DERBY_WHERE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_WHERE);
    pinned_ = result_;
    result_ = result_ && dml_where_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DERBY_WHERE_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // match - rule for [com.intellij.sql.dialects.derby.DerbyDmlParsing.dml_where_clause]
  private static boolean dml_where_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The CURRENT OF cursor form is tried first. If it fails, its own marker has already rolled
    // back, so the simple-expression parse starts at the token right after WHERE.
    result_ = dml_where_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // match - rule for [com.intellij.sql.dialects.derby.DerbyDmlParsing.dml_where_clause_1]
  private static boolean dml_where_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CURRENT and OF are both required. The name after them is parsed by parseReference as an
    // SQL_CURSOR_REFERENCE node. If any of the three parts is missing, the marker restores the
    // builder.
    result_ = consumeTokens(builder_, 0, DERBY_CURRENT, DERBY_OF);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // explicit_table_expression ::= TABLE LEFT_PAREN <<parseDatabaseFunction true>> RIGHT_PAREN
  public static boolean explicit_table_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "explicit_table_expression")) return false;
    // Fails at once unless TABLE is next. The rule has no pin, so any failure after TABLE rolls
    // everything back, including the TABLE token, and table_factor_0 then tries its other
    // alternatives from the same position.
    if (!nextTokenIs(builder_, DERBY_TABLE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_TABLE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DERBY_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseDatabaseFunction(builder_, level_ + 1, true);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DERBY_RIGHT_PAREN);
    if (result_) {
      marker_.done(DERBY_EXPLICIT_TABLE_EXPRESSION);
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // from_alias_definition ::= AS? alias_condition !offset_clause identifier column_alias_list?
  public static boolean from_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition")) return false;
    boolean result_ = false;
    // Treats the node completed just before this call as its left operand.
    // invalid_left_marker_guard_ stops the rule when there is no usable left node. On success the
    // alias tokens, together with that left node, become one DERBY_FROM_ALIAS_DEFINITION node. For
    // "t AS x", the table reference for t is wrapped with "AS x".
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "from_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<from alias definition>");
    // 1、先解析from_alias_definition_0
    result_ = from_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && DerbyGeneratedParser.alias_condition(builder_, level_ + 1);
    // This negative check fails the alias when the following text could start an offset_clause.
    // Such text is then left for the trailing clauses instead of being read as an alias name.
    result_ = result_ && from_alias_definition_2(builder_, level_ + 1);

    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // 效果是消费了column_alias_list
    result_ = result_ && from_alias_definition_4(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // precede makes a new marker that starts before the left node. Completing it wraps both the
      // earlier node and the alias just consumed. The rule's own marker is dropped first so that
      // it adds no extra level.
      left_marker_.precede().done(DERBY_FROM_ALIAS_DEFINITION);
    } else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AS?
  private static boolean from_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition_0")) return false;
    consumeToken(builder_, DERBY_AS);
    return true;
  }

  // from_alias_definition_2 ::= !(offset_clause)
  private static boolean from_alias_definition_2(PsiBuilder builder_, int level_) {
    // Runs offset_clause only as a lookahead. The marker is always rolled back, so nothing is
    // consumed whatever the outcome, and the result is the negation of the probe. The NOT-section
    // frame tells the error recorder that this is a negated check.
    if (!recursion_guard_(builder_, level_, "from_alias_definition_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !from_alias_definition_2_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // match - offset_clause
  private static boolean from_alias_definition_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Gives the offset_clause probe its own marker, so that a partial match is undone inside the
    // probe before the caller rolls back as well.
    result_ = DerbyDdlParsing.offset_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // column_alias_list?
  private static boolean from_alias_definition_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition_4")) return false;
    // The column alias list is optional, so its result is ignored and the alias definition
    // succeeds with or without it.
    DerbyDdlParsing.column_alias_list(builder_, level_ + 1);
    return true;
  }

  // from_clause ::= FROM comma_join_expression { pin=1 }
  public static boolean from_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_clause")) return false;
    // Pinned after FROM. "FROM" with no table still completes a DERBY_FROM_CLAUSE node and returns
    // true, and the failure inside comma_join_expression is recorded as an error.
    if (!nextTokenIs(builder_, DERBY_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_FROM);
    pinned_ = result_;
    result_ = result_ && comma_join_expression(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DERBY_FROM_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // from_table ::= table_factor from_alias_definition? join_expression*
  static boolean from_table(PsiBuilder builder_, int level_) {
    // A table factor is followed by an optional alias and any number of joins. Each join wraps the
    // node completed just before it, so for "a JOIN b ON p JOIN c ON q" the join over a and b ends
    // up nested inside the join that adds c.
    if (!recursion_guard_(builder_, level_, "from_table")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_factor(builder_, level_ + 1);
    result_ = result_ && from_table_1(builder_, level_ + 1);
    result_ = result_ && from_table_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // from_table_1 ::= from_alias_definition?
  private static boolean from_table_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_table_1")) return false;
    from_alias_definition(builder_, level_ + 1);
    return true;
  }

  // from_table_2 ::= join_expression*
  private static boolean from_table_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_table_2")) return false;
    // Repeats join_expression until it fails and returns true even when there are no joins. The
    // offset comparison stops the loop through empty_element_parsed_guard_ if a join reports
    // success without consuming anything.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!join_expression(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "from_table_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // group_by_clause ::= GROUP BY (group_by_clause_2) { pin=1 }
  public static boolean group_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause")) return false;
    // Fails at once unless GROUP is next. pinned_ follows consumeTokens. Once the keywords are
    // matched, the clause completes as DERBY_GROUP_BY_CLAUSE and returns true even when the column
    // list after them is missing.
    if (!nextTokenIs(builder_, DERBY_GROUP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, DERBY_GROUP, DERBY_BY);
    pinned_ = result_;
    result_ = result_ && group_by_clause_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DERBY_GROUP_BY_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // group_by_clause_2 ::= (group_by_clause_2_0 | column_long_list)
  private static boolean group_by_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The ROLLUP form is tried before a plain column list. A failed ROLLUP attempt rolls back
    // inside group_by_clause_2_0, so column_long_list starts at the same token.
    result_ = group_by_clause_2_0(builder_, level_ + 1);
    if (!result_) result_ = DerbyGeneratedParser.column_long_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // group_by_clause_2_0 ::= ROLLUP LEFT_PAREN column_long_list RIGHT_PAREN
  // match - rule for [com.intellij.sql.dialects.derby.DerbyDmlParsing.group_by_clause_2]
  private static boolean group_by_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This sub-rule has no pin. "ROLLUP (a" without a closing parenthesis rolls back to before
    // ROLLUP, and the plain column list is then tried from there.
    result_ = consumeToken(builder_, DERBY_ROLLUP);
    result_ = result_ && consumeToken(builder_, DERBY_LEFT_PAREN);
    result_ = result_ && DerbyGeneratedParser.column_long_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DERBY_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // 用于搞定带 [HAVING boolean_value_expression] 的情况
  // having_clause ::= HAVING simple_expression { pin=1 }
  public static boolean having_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "having_clause")) return false;
    // Fails at once unless HAVING is next. Pinned after the keyword, so a HAVING with no valid
    // expression still yields a DERBY_HAVING_CLAUSE node and returns true.
    if (!nextTokenIs(builder_, DERBY_HAVING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_HAVING);
    pinned_ = result_;
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DERBY_HAVING_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // insert_dml_instruction ::= insert_into_clause query_expression { pin=1 }
  public static boolean insert_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction")) return false;
    // into入口
    if (!nextTokenIs(builder_, DERBY_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // insert_into_clause ::= INTO insert_into_target { pin=1 }
    result_ = insert_into_clause(builder_, level_ + 1);
    // The rule pins once insert_into_clause succeeds. query_expression then reads the rows to
    // insert, which may be VALUES rows, a SELECT or a parenthesised query. For "INTO t VALUES
    // (1)", insert_into_clause consumes "INTO t", and query_expression reaches values_expression
    // through query_primary.
    pinned_ = result_;
    result_ = result_ && query_expression(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DERBY_DML_INSTRUCTION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // insert_into_clause ::= INTO insert_into_target { pin=1 }
  static boolean insert_into_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_clause")) return false;
    // Returns true once INTO is consumed. The marker is dropped, not completed, so this clause
    // adds no node of its own; the target node comes from insert_into_target.
    if (!nextTokenIs(builder_, DERBY_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_INTO);
    pinned_ = result_;
    result_ = result_ && insert_into_target(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // insert_into_column_list_condition ::= !insert_into_column_list_condition_0
  static boolean insert_into_column_list_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_column_list_condition")) return false;
    // The rule fails at once unless a left parenthesis is next, so a column list is only tried
    // when one could start. It then returns true only when that parenthesis is not followed by
    // SELECT. "t (a, b) VALUES ..." lets the column list be parsed, while "t (SELECT ...)" leaves
    // the parenthesis for query_expression.
    if (!nextTokenIsFast(builder_, DERBY_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !insert_into_column_list_condition_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // insert_into_column_list_condition_0 ::= LEFT_PAREN SELECT
  // match - rule for [com.intellij.sql.dialects.derby.DerbyDmlParsing.insert_into_column_list_condition]
  private static boolean insert_into_column_list_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_column_list_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens must match for the probe to count. On failure the marker rolls back, and the
    // caller rolls back in any case, so the probe never consumes input.
    result_ = consumeTokenFast(builder_, DERBY_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, DERBY_SELECT);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // insert_into_target ::= table_reference insert_into_target_1_0?
  public static boolean insert_into_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<insert into target>");
    // The table name becomes an SQL_TABLE_REFERENCE node. The reference and any column list after
    // it are then completed together as DERBY_TABLE_COLUMN_LIST, which is made even when no column
    // list is present.
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && insert_into_target_1(builder_, level_ + 1);
    if (result_) {
      marker_.done(DERBY_TABLE_COLUMN_LIST);
    } else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // match - rule for [com.intellij.sql.dialects.derby.DerbyDmlParsing.insert_into_target]
  private static boolean insert_into_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target_1")) return false;
    // The column list is optional, so its result is ignored and a target made of the table name
    // alone is accepted.
    insert_into_target_1_0(builder_, level_ + 1);
    return true;
  }

  // insert_into_target_1_0 ::= insert_into_column_list_condition column_list_as_ref_list
  // match - rule for [com.intellij.sql.dialects.derby.DerbyDmlParsing.insert_into_target_1]
  //非select
  private static boolean insert_into_target_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The lookahead must allow a column list first. If it refuses, because "(" is followed by
    // SELECT or no "(" is next, the marker rolls back and column_list_as_ref_list is never called.
    result_ = insert_into_column_list_condition(builder_, level_ + 1);
    result_ = result_ && DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // insert_statement ::= INSERT insert_dml_instruction { pin=2 }
  public static boolean insert_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_INSERT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_INSERT);
    result_ = result_ && insert_dml_instruction(builder_, level_ + 1);
    // As in delete_statement, pinned_ comes from the combined result. insert_dml_instruction
    // already returns true once INTO is consumed, so a rollback here means INSERT was not followed
    // by INTO.
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DERBY_INSERT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // intersect_expression ::= intersect_op query_primary table_op_tail { pin=1 }
  public static boolean intersect_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "intersect_expression")) return false;
    if (!nextTokenIs(builder_, DERBY_INTERSECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The operand to the left of INTERSECT is whatever node was completed last, and this rule
    // later wraps it. invalid_left_marker_guard_ ends the rule when there is none.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "intersect_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = intersect_op(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, query_primary(builder_, level_ + 1));
    // table_op_tail is evaluated before result_ in this expression, so after INTERSECT has been
    // consumed the trailing ORDER BY, OFFSET and FETCH clauses are still parsed even if
    // query_primary failed. The left node is then wrapped as DERBY_INTERSECT_EXPRESSION.
    result_ = pinned_ && table_op_tail(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
      left_marker_.precede().done(DERBY_INTERSECT_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // intersect_op ::= INTERSECT all_distinct
  static boolean intersect_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "intersect_op")) return false;
    if (!nextTokenIs(builder_, DERBY_INTERSECT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // INTERSECT may be followed by ALL or DISTINCT. all_distinct always succeeds, so this rule's
    // outcome depends only on the INTERSECT token.
    result_ = consumeToken(builder_, DERBY_INTERSECT);
    result_ = result_ && all_distinct(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // join2_op ::= (CROSS | NATURAL ((LEFT | RIGHT) OUTER? | INNER)?) JOIN
  static boolean join2_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join2_op")) return false;
    // Only CROSS or NATURAL can start this operator. Joins written this way take a table_primary
    // with no ON or USING clause, in join_expression_1.
    if (!(nextTokenIs(builder_, DERBY_CROSS) || nextTokenIs(builder_, DERBY_NATURAL))) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = join2_op_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DERBY_JOIN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // join2_op_0 ::= CROSS | NATURAL ((LEFT | RIGHT) OUTER? | INNER)?
  // match - rule for [com.intellij.sql.dialects.derby.DerbyDmlParsing.join2_op]
  private static boolean join2_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join2_op_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CROSS is tried on its own first. Otherwise NATURAL with its optional modifiers is tried, and
    // a failure of both rolls back any partial match.
    result_ = consumeToken(builder_, DERBY_CROSS);
    if (!result_) result_ = join2_op_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // NATURAL ((LEFT | RIGHT) OUTER? | INNER)?
  // match - join2_op_0
  private static boolean join2_op_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join2_op_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // After NATURAL the modifier is optional. For "NATURAL LEFT OUTER JOIN", this consumes NATURAL
    // LEFT OUTER, and join2_op then consumes JOIN. For "NATURAL JOIN", no modifier is consumed and
    // the rule still succeeds.
    result_ = consumeToken(builder_, DERBY_NATURAL);
    result_ = result_ && join2_op_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ((LEFT | RIGHT) OUTER? | INNER)?
  // match - join2_op_0_1
  private static boolean join2_op_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join2_op_0_1_1")) return false;
    // The modifier group is optional, so its result is ignored and true is returned.
    join2_op_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  // (LEFT | RIGHT) OUTER? | INNER
  // match - join2_op_0_1_1
  private static boolean join2_op_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join2_op_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // LEFT or RIGHT, with an optional OUTER, is tried before INNER. When both fail, the marker
    // rolls back and the optional wrapper above accepts no modifier.
    result_ = join2_op_0_1_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DERBY_INNER);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (LEFT | RIGHT) OUTER?
  // match - join2_op_0_1_1_0
  private static boolean join2_op_0_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join2_op_0_1_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = join2_op_0_1_1_0_0_0(builder_, level_ + 1);
    result_ = result_ && join2_op_0_1_1_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // LEFT | RIGHT
  // match - join2_op_0_1_1_0_0
  private static boolean join2_op_0_1_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join2_op_0_1_1_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_LEFT);
    // When neither LEFT nor RIGHT is present, the marker rolls back and the caller moves on to
    // INNER.
    if (!result_) result_ = consumeToken(builder_, DERBY_RIGHT);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // OUTER?
  // match - join2_op_0_1_1_0_0
  private static boolean join2_op_0_1_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join2_op_0_1_1_0_0_1")) return false;
    // OUTER is optional, so the rule succeeds whether or not it is present.
    consumeToken(builder_, DERBY_OUTER);
    return true;
  }

  // ON简单表达式
  // join_condition_clause ::= ON simple_expression { pin=1 }
  public static boolean join_condition_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_condition_clause")) return false;
    // Fails at once unless ON is next. Pinned after ON, so a missing or broken condition still
    // yields a DERBY_JOIN_CONDITION_CLAUSE node and returns true.
    if (!nextTokenIs(builder_, DERBY_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_ON);
    pinned_ = result_;
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DERBY_JOIN_CONDITION_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // join_expression ::= join_expression_0 | join_expression_1
  public static boolean join_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression")) return false;
    boolean result_ = false;
    // The node completed just before this call is the left side of the join. A successful join
    // wraps it together with the join tokens as DERBY_JOIN_EXPRESSION.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "join_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<join>");
    // join_expression_0 returns true once join_op has matched, because it is pinned.
    // join_expression_1 is therefore reached only when there is no plain JOIN operator. For "CROSS
    // JOIN t", join_op's optional prefix matches nothing and JOIN is missing, so it rolls back and
    // join2_op takes over.
    result_ = join_expression_0(builder_, level_ + 1);
    if (!result_) result_ = join_expression_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(DERBY_JOIN_EXPRESSION);
    } else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // join_expression_0 ::= join_op from_table join_expression_0_2 { pin=1 }
  private static boolean join_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = join_op(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, from_table(builder_, level_ + 1));
    // The ON or USING part is tried whenever the operator was matched, even if from_table failed,
    // because pinned_ is checked first and result_ last. The rule still returns true once pinned,
    // and errors are reported through report_error_ and the section frame.
    result_ = pinned_ && join_expression_0_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // join_expression_0_2 ::= join_expression_0_2_0?
  private static boolean join_expression_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_0_2")) return false;
    join_expression_0_2_0(builder_, level_ + 1);
    return true;
  }

  // join_expression_0_2_0 ::= join_condition_clause | using_clause
  private static boolean join_expression_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ON is tried before USING. Each begins with its own keyword check, so at most one of them
    // consumes anything.
    result_ = join_condition_clause(builder_, level_ + 1);
    if (!result_) result_ = using_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // join_expression_1 ::= join2_op table_primary { pin=1 }
  private static boolean join_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned after CROSS JOIN or NATURAL ... JOIN. A missing table_primary is recorded as an
    // error, but the rule still returns true, so join_expression keeps the wrapped node.
    result_ = join2_op(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && table_primary(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // join_op ::= (INNER | (LEFT | RIGHT) OUTER?)? JOIN
  static boolean join_op(PsiBuilder builder_, int level_) {
    // join_op_0 always succeeds, so the outcome depends on the JOIN token. "JOIN", "INNER JOIN",
    // "LEFT JOIN" and "RIGHT OUTER JOIN" are all accepted, and "OUTER JOIN" on its own is not.
    if (!recursion_guard_(builder_, level_, "join_op")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = join_op_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DERBY_JOIN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // join_op_0 ::= (INNER | (LEFT | RIGHT) OUTER?)?
  // match - join_op
  private static boolean join_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0")) return false;
    // The prefix is optional, so its result is ignored and a bare JOIN is handled by join_op.
    join_op_0_0(builder_, level_ + 1);
    return true;
  }

  // match - join_op
  private static boolean join_op_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // INNER is tried first, then LEFT or RIGHT with an optional OUTER. When none matches, the
    // marker rolls back and the optional wrapper accepts an empty prefix.
    result_ = consumeToken(builder_, DERBY_INNER);
    if (!result_) result_ = join_op_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Requires LEFT or RIGHT and then allows OUTER. If neither direction keyword is present, the
   * marker rolls back and join_op_0_0 fails, which join_op_0 treats as no prefix.
   */
  private static boolean join_op_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = join_op_0_0_1_0(builder_, level_ + 1);
    result_ = result_ && join_op_0_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // match - join_op_0_0_1
  private static boolean join_op_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // When neither LEFT nor RIGHT is present, the marker rolls back, so nothing is consumed.
    result_ = consumeToken(builder_, DERBY_LEFT);
    if (!result_) result_ = consumeToken(builder_, DERBY_RIGHT);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * OUTER is optional here, so the method always returns true once the recursion guard passes.
   */
  private static boolean join_op_0_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0_0_1_1")) return false;
    consumeToken(builder_, DERBY_OUTER);
    return true;
  }

  // 根据规则可以识别到PARENTHESIZED_QUERY_EXPRESSION
  // parenthesized_query_expression ::= LEFT_PAREN query_expression RIGHT_PAREN { pin=1 }
  public static boolean parenthesized_query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_query_expression")) return false;
    // Fails at once unless "(" is next. After the parenthesis the rule is pinned, so it always
    // completes a DERBY_PARENTHESIZED_QUERY_EXPRESSION node.
    if (!nextTokenIs(builder_, DERBY_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, query_expression(builder_, level_ + 1));
    // The closing parenthesis is still looked for even if the inner query failed, because pinned_
    // is checked first and result_ last. "(SELECT" with no ")" thus gets a node with both errors
    // recorded.
    result_ = pinned_ && consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DERBY_PARENTHESIZED_QUERY_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // parenthesized_table_expression ::= LEFT_PAREN parenthesized_table_expression_1 RIGHT_PAREN { pin=1 }
  public static boolean parenthesized_table_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_table_expression")) return false;
    // Fails at once unless "(" is next. It is pinned after the parenthesis, so table_factor_0
    // never goes on to table_reference once an opening parenthesis is consumed.
    if (!nextTokenIs(builder_, DERBY_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_LEFT_PAREN);
    pinned_ = result_;
    // The closing parenthesis is matched even if the contents failed, which keeps the node's
    // extent correct for error recovery.
    result_ = result_ && report_error_(builder_, parenthesized_table_expression_1(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DERBY_PARENTHESIZED_TABLE_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // parenthesized_table_expression_1 ::= (query_expression | from_table)
  private static boolean parenthesized_table_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_table_expression_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A query is tried first, then a table with its joins. For "(t)", query_primary finds neither
    // VALUES nor SELECT nor "(", so query_expression rolls back and from_table parses t.
    result_ = query_expression(builder_, level_ + 1);
    if (!result_) result_ = from_table(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // query_expression ::= query_factor union_expression*
  public static boolean query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_expression")) return false;
    boolean result_ = false;
    // start_ marks the first token so that the query is not wrapped twice when the node completed
    // last already spans it.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<query expression>");
    // rule for: query_factor
    result_ = query_factor(builder_, level_ + 1);
    // Any number of UNION or EXCEPT parts follow the first query_factor. The helper always returns
    // true, so this step can only fail in query_factor.
    result_ = result_ && query_expression_1(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // For a lone "SELECT 1 FROM t", the last node is the DERBY_SIMPLE_QUERY_EXPRESSION starting at
    // start_. If type_extends_ accepts it as a query expression, no extra node is added. With a
    // UNION, the latest node is the union wrapper, which also starts at start_.
    if (last_ != null && last_.getStartOffset() == start_
            && DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_QUERY_EXPRESSION)) {
      marker_.drop();
    } else if (result_) {
      marker_.done(DERBY_QUERY_EXPRESSION);
    } else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // match - query_expression
  private static boolean query_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_expression_1")) return false;
    // Repeats union_expression until it fails, stopping through empty_element_parsed_guard_ if a
    // pass consumes nothing. Each pass wraps the node built so far, so "A UNION B EXCEPT C" nests
    // the A-B union inside the EXCEPT node.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
        if (!union_expression(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "query_expression_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // query_factor ::= query_primary intersect_expression*
  static boolean query_factor(PsiBuilder builder_, int level_) {
    // INTERSECT binds tighter than UNION and EXCEPT. For "A UNION B INTERSECT C", union_expression
    // calls query_factor for B, and that factor's INTERSECT loop takes C, so the intersection
    // groups B with C.
    if (!recursion_guard_(builder_, level_, "query_factor")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // rule for: query_primary
    result_ = query_primary(builder_, level_ + 1);
    result_ = result_ && query_factor_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // rule for: intersect_expression*
  // match - query_factor
  private static boolean query_factor_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_factor_1")) return false;
    // Repeats intersect_expression until it fails, with the same no-progress guard as the other
    // loops. Zero repetitions return true.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
        if (!intersect_expression(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "query_factor_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // query_primary ::= values_expression | simple_query_expression | query_primary_2
  static boolean query_primary(PsiBuilder builder_, int level_) {
    // Every alternative begins with a different token: VALUES, SELECT or "(". At most one of them
    // gets past its precheck.
    if (!recursion_guard_(builder_, level_, "query_primary")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // rule for: values_expression
    result_ = values_expression(builder_, level_ + 1);
    if (!result_) result_ = simple_query_expression(builder_, level_ + 1);
    if (!result_) result_ = query_primary_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // parenthesized_query_expression table_op_tail
  // match - query_primary
  private static boolean query_primary_2(PsiBuilder builder_, int level_) {
    // table_op_tail always succeeds because all its parts are optional. The step after a
    // parenthesised query therefore only adds any ORDER BY, OFFSET or FETCH clauses that follow.
    if (!recursion_guard_(builder_, level_, "query_primary_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parenthesized_query_expression(builder_, level_ + 1);
    result_ = result_ && table_op_tail(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // rename_column_rename_clause ::= column_reference TO identifier { pin=1 }
  public static boolean rename_column_rename_clause(PsiBuilder builder_, int level_) {
    // Pinned after the column reference. A missing TO is reported through report_error_, and the
    // new identifier is still parsed, because pinned_ is checked before result_. The clause is
    // completed as DERBY_RENAME_TO_CLAUSE, the same node type used by the index and table forms.
    if (!recursion_guard_(builder_, level_, "rename_column_rename_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<rename column rename clause>");
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, DERBY_TO));
    result_ = pinned_ && parseIdentifier(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DERBY_RENAME_TO_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // rename_column_statement ::= RENAME COLUMN rename_column_rename_clause { pin=2 }
  public static boolean rename_column_statement(PsiBuilder builder_, int level_) {
    // Fails at once unless RENAME is next. If COLUMN does not follow, the rule rolls back, so
    // dml_statement can try the INDEX and TABLE forms on the same RENAME. On success the node type
    // is DERBY_ALTER_STATEMENT.
    if (!recursion_guard_(builder_, level_, "rename_column_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_RENAME)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DERBY_RENAME, DERBY_COLUMN);
    pinned_ = result_;
    result_ = result_ && rename_column_rename_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DERBY_ALTER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // rename_index_rename_clause ::= index_reference TO identifier { pin=1 }
  public static boolean rename_index_rename_clause(PsiBuilder builder_, int level_) {
    // Same structure as rename_column_rename_clause, but the old name is parsed as an
    // SQL_INDEX_REFERENCE.
    if (!recursion_guard_(builder_, level_, "rename_index_rename_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<rename index rename clause>");
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, DERBY_TO));
    result_ = pinned_ && parseIdentifier(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DERBY_RENAME_TO_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // rename_index_statement ::= RENAME INDEX rename_index_rename_clause { pin=2 }
  public static boolean rename_index_statement(PsiBuilder builder_, int level_) {
    // Shares the RENAME precheck with the other rename forms and is chosen by the INDEX keyword.
    // It completes as DERBY_ALTER_STATEMENT, like the column form.
    if (!recursion_guard_(builder_, level_, "rename_index_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_RENAME)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DERBY_RENAME, DERBY_INDEX);
    pinned_ = result_;
    result_ = result_ && rename_index_rename_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DERBY_ALTER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // rename_table_rename_clause ::= table_reference TO identifier { pin=1 }
  public static boolean rename_table_rename_clause(PsiBuilder builder_, int level_) {
    // Same structure as the other rename clauses, but the old name is parsed as an
    // SQL_TABLE_REFERENCE.
    if (!recursion_guard_(builder_, level_, "rename_table_rename_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<rename table rename clause>");
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, DERBY_TO));
    result_ = pinned_ && parseIdentifier(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DERBY_RENAME_TO_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // rename_table_statement ::= RENAME TABLE rename_table_rename_clause { pin=2 }
  public static boolean rename_table_statement(PsiBuilder builder_, int level_) {
    // Chosen by the TABLE keyword after RENAME. Unlike the column and index forms, it completes as
    // DERBY_ALTER_TABLE_STATEMENT.
    if (!recursion_guard_(builder_, level_, "rename_table_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_RENAME)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DERBY_RENAME, DERBY_TABLE);
    pinned_ = result_;
    result_ = result_ && rename_table_rename_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DERBY_ALTER_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // row_constructor: simple expression at level 3, otherwise at level 0
  static boolean row_constructor(PsiBuilder builder_, int level_) {
    // The second attempt runs only when the first returns false. On success the marker is dropped
    // without making a node, so the expression's own nodes sit directly under the rule that called
    // this one.
    if (!recursion_guard_(builder_, level_, "row_constructor")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseSimpleExpression(builder_, level_ + 1, 3);
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Takes the first row, which row_constructor completed just before, as the left node. It hands
   * comma_row_constructor_parser_ to parseAsTree for the ", row" items that follow, and on success
   * wraps the first row and those items as DERBY_COMMA_EXPRESSION. For "VALUES 1, 2, 3", the node
   * starts at 1 and ends at 3.
   */
  public static boolean row_constructor_comma_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_constructor_comma_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "row_constructor_comma_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<row constructor comma expression>");
    result_ = parseAsTree(builder_, level_ + 1, comma_row_constructor_parser_);
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(DERBY_COMMA_EXPRESSION);
    } else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * Adapter that lets parseAsTree call comma_row_constructor through the Parser interface. It
   * passes one extra nesting level on each call.
   */
  static final GeneratedParserUtilBase.Parser comma_row_constructor_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return comma_row_constructor(builder_, level_ + 1);
    }
  };

  // /////////////////////////////////////////////////////////////
  // 选择别名定义
  // 其实就是将前面的select解析结果，组装成select_alias_definition节点
  // select_alias_definition ::= AS? alias_condition identifier
  public static boolean select_alias_definition(PsiBuilder builder_, int level_) {
    // The select target's expression node is the left node. For "a + 1 AS total", the expression
    // completed by parseSimpleExpression is wrapped together with "AS total" as
    // DERBY_SELECT_ALIAS_DEFINITION.
    if (!recursion_guard_(builder_, level_, "select_alias_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "select_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select alias definition>");
    // 1、解析3个节点的内容
    result_ = select_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && DerbyGeneratedParser.alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(DERBY_SELECT_ALIAS_DEFINITION);
    } else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * AS is optional, so the alias is accepted with or without it. The method always returns true
   * once the recursion guard passes.
   */
  private static boolean select_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_definition_0")) return false;
    consumeToken(builder_, DERBY_AS);
    return true;
  }

  // select_clause ::= SELECT all_distinct select_target_list { pin=1 }
  public static boolean select_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause")) return false;
    // Fails at once unless SELECT is next, and is pinned after it. all_distinct always returns
    // true, so report_error_ is never given a failure there. The target list is parsed whenever
    // the rule is pinned.
    if (!nextTokenIs(builder_, DERBY_SELECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // select
    result_ = consumeToken(builder_, DERBY_SELECT);
    pinned_ = result_;
    // 判断是否是distinct
    result_ = result_ && report_error_(builder_, all_distinct(builder_, level_ + 1));
    // select_target_list::表字段
    result_ = pinned_ && select_target_list(builder_, level_ + 1) && result_;

    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DERBY_SELECT_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // select_statement ::= query_expression updatability_clause? (WITH (RR | RS | CS | UR))? { pin=2 }
  public static boolean select_statement(PsiBuilder builder_, int level_) {
    // There is no token precheck, which is why dml_statement tries this rule first. The optional
    // updatability step always returns true, so pinned_ is true exactly when query_expression
    // succeeds. For "SELECT * FROM t FOR UPDATE OF a WITH RS", the three steps consume the query,
    // the FOR clause and the isolation suffix in turn.
    if (!recursion_guard_(builder_, level_, "select_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select statement>");
    // 1、query_expression
    result_ = query_expression(builder_, level_ + 1);
    // 2、updatability_clause
    result_ = result_ && select_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    // 3、with_clause
    result_ = result_ && select_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DERBY_SELECT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // updatability_clause?
  // match - rule for [com.intellij.sql.dialects.derby.DerbyDmlParsing.select_statement]
  private static boolean select_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_1")) return false;
    updatability_clause(builder_, level_ + 1);
    return true;
  }

  // (WITH (RR | RS | CS | UR))?
  // match - rule for [com.intellij.sql.dialects.derby.DerbyDmlParsing.select_statement]
  private static boolean select_statement_2(PsiBuilder builder_, int level_) {
    // The isolation suffix is optional, so its result is ignored and select_statement still
    // completes without it.
    if (!recursion_guard_(builder_, level_, "select_statement_2")) return false;
    select_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // WITH (RR | RS | CS | UR)
  // match - rule for [com.intellij.sql.dialects.derby.DerbyDmlParsing.select_statement_2]
  private static boolean select_statement_2_0(PsiBuilder builder_, int level_) {
    // WITH must be followed by one of the four level keywords. Otherwise the marker rolls back and
    // WITH is left unconsumed for whatever comes next.
    if (!recursion_guard_(builder_, level_, "select_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_WITH);
    result_ = result_ && select_statement_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // RR | RS | CS | UR
  // match - rule for [com.intellij.sql.dialects.derby.DerbyDmlParsing.select_statement_2_0]
  private static boolean select_statement_2_0_1(PsiBuilder builder_, int level_) {
    // The four level keywords are tried in a fixed order. They are single distinct tokens, so the
    // order does not change which one matches.
    if (!recursion_guard_(builder_, level_, "select_statement_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_RR);
    if (!result_) result_ = consumeToken(builder_, DERBY_RS);
    if (!result_) result_ = consumeToken(builder_, DERBY_CS);
    if (!result_) result_ = consumeToken(builder_, DERBY_UR);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // select_target ::= simple_expression select_target_1
  static boolean select_target(PsiBuilder builder_, int level_) {
    // An expression is parsed first, then an optional alias. The alias step always succeeds, so a
    // target fails only when the expression fails.
    if (!recursion_guard_(builder_, level_, "select_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && select_target_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // select_target_1 ::= select_alias_definition?
  // match - rule for [com.intellij.sql.dialects.derby.DerbyDmlParsing.select_target]
  private static boolean select_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_1")) return false;
    select_alias_definition(builder_, level_ + 1);
    return true;
  }

  // select_target_list ::= select_target select_target_list_1_0* { pin=1 }
  static boolean select_target_list(PsiBuilder builder_, int level_) {
    // Pinned after the first target. SELECT with no valid target still yields a select clause, and
    // the error is recorded.
    if (!recursion_guard_(builder_, level_, "select_target_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = select_target(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && select_target_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA select_target)*
  private static boolean select_target_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_list_1")) return false;
    // Repeats the ", target" item with the usual no-progress guard. It stops at the first pass
    // that returns false.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
        if (!select_target_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "select_target_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // select_target_list_1_0 ::= COMMA select_target { pin=1 }
  private static boolean select_target_list_1_0(PsiBuilder builder_, int level_) {
    // This item is pinned after the comma. For "SELECT a," with nothing after it, the comma is
    // kept and the missing target is recorded as an error. The next pass finds no comma, rolls
    // back and ends the loop.
    if (!recursion_guard_(builder_, level_, "select_target_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_COMMA);
    pinned_ = result_;
    result_ = result_ && select_target(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // set_assignment ::= simple_expression assign_op simple_expression { pin=1 }
  static boolean set_assignment(PsiBuilder builder_, int level_) {
    // The target is parsed at expression level 1 and the value at level 0. Once the target has
    // been parsed, a missing "=" is reported and the value is still parsed, because pinned_ is
    // checked before result_. For "a = b + 1", a is the target and "b + 1" is the value.
    if (!recursion_guard_(builder_, level_, "set_assignment")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = parseSimpleExpression(builder_, level_ + 1, 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, assign_op(builder_, level_ + 1));
    result_ = pinned_ && parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // set_clause ::= SET set_clause_body { pin=1 }
  public static boolean set_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_clause")) return false;
    // Fails at once unless SET is next. Pinned after SET, so the clause completes as
    // DERBY_SET_CLAUSE even with no valid assignment after it.
    if (!nextTokenIs(builder_, DERBY_SET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_SET);
    pinned_ = result_;
    result_ = result_ && set_clause_body(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DERBY_SET_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // set_clause_body ::= set_assignment set_clause_body_1_0*
  static boolean set_clause_body(PsiBuilder builder_, int level_) {
    // At least one assignment is required. Further ", assignment" items are optional, and the
    // marker is dropped, so assignments sit directly under the SET clause node.
    if (!recursion_guard_(builder_, level_, "set_clause_body")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = set_assignment(builder_, level_ + 1);
    result_ = result_ && set_clause_body_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // set_clause_body_1 ::= set_clause_body_1_0*
  private static boolean set_clause_body_1(PsiBuilder builder_, int level_) {
    // Repeats the ", assignment" item with the usual no-progress guard. Zero repetitions return
    // true.
    if (!recursion_guard_(builder_, level_, "set_clause_body_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
        if (!set_clause_body_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "set_clause_body_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA set_assignment
  private static boolean set_clause_body_1_0(PsiBuilder builder_, int level_) {
    // This item has no pin, unlike the select-list item. A trailing comma with no valid assignment
    // is rolled back and left unconsumed.
    if (!recursion_guard_(builder_, level_, "set_clause_body_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DERBY_COMMA);
    result_ = result_ && set_assignment(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // 在query_primary调用
  // simple_query_expression ::= select_clause table_expression? table_op_tail
  public static boolean simple_query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_query_expression")) return false;
    // Fails at once unless SELECT is next. select_clause returns true once SELECT is consumed, and
    // the optional table expression and tail always succeed. So once SELECT is present this rule
    // completes DERBY_SIMPLE_QUERY_EXPRESSION, unless a recursion guard trips.
    if (!nextTokenIs(builder_, DERBY_SELECT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = select_clause(builder_, level_ + 1);
    result_ = result_ && simple_query_expression_1(builder_, level_ + 1);
    result_ = result_ && table_op_tail(builder_, level_ + 1);
    if (result_) {
      marker_.done(DERBY_SIMPLE_QUERY_EXPRESSION);
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // match - rule for [com.intellij.sql.dialects.derby.DerbyDmlParsing.simple_query_expression]
  private static boolean simple_query_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_query_expression_1")) return false;
    table_expression(builder_, level_ + 1);
    return true;
  }

  // table_alias_definition ::= AS? alias_condition identifier
  public static boolean table_alias_definition(PsiBuilder builder_, int level_) {
    // Wraps the table reference completed just before it with the alias tokens as
    // DERBY_TABLE_ALIAS_DEFINITION. It is used for DELETE and UPDATE targets, as in "UPDATE t AS x
    // SET ...".
    if (!recursion_guard_(builder_, level_, "table_alias_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "table_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table alias definition>");
    // 1.先完成1 2 判断
    result_ = table_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && DerbyGeneratedParser.alias_condition(builder_, level_ + 1);
    // 2.再完成3
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(DERBY_TABLE_ALIAS_DEFINITION);
    } else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // as匹配
  private static boolean table_alias_definition_0(PsiBuilder builder_, int level_) {
    // AS is optional, so the alias can be written with or without it. The method always returns
    // true once the recursion guard passes.
    if (!recursion_guard_(builder_, level_, "table_alias_definition_0")) return false;
    consumeToken(builder_, DERBY_AS);
    return true;
  }

  // table_expression ::= from_clause where_clause? group_by_clause? having_clause?
  public static boolean table_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression")) return false;
    // Fails at once unless FROM is next. WHERE, GROUP BY and HAVING are tried once each, in that
    // order. A WHERE written after GROUP BY is therefore not consumed here and is left unparsed.
    if (!nextTokenIs(builder_, DERBY_FROM)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // from
    result_ = from_clause(builder_, level_ + 1);
    // where
    result_ = result_ && table_expression_1(builder_, level_ + 1);
    // group by
    result_ = result_ && table_expression_2(builder_, level_ + 1);
    // having
    result_ = result_ && table_expression_3(builder_, level_ + 1);
    // from_clause returns true once FROM is consumed, and the three optional steps always succeed.
    // The DERBY_TABLE_EXPRESSION node is therefore made whenever FROM begins the text.
    if (result_) {
      marker_.done(DERBY_TABLE_EXPRESSION);
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // match - rule for [com.intellij.sql.dialects.derby.DerbyDmlParsing.table_expression]
  private static boolean table_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_1")) return false;
    // WHERE is optional, so its result is ignored.
    where_clause(builder_, level_ + 1);
    return true;
  }

  // match - rule for [com.intellij.sql.dialects.derby.DerbyDmlParsing.table_expression]
  private static boolean table_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_2")) return false;
    // GROUP BY is optional, so its result is ignored.
    group_by_clause(builder_, level_ + 1);
    return true;
  }

  // match - rule for [com.intellij.sql.dialects.derby.DerbyDmlParsing.table_expression]
  private static boolean table_expression_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_3")) return false;
    // HAVING is optional, so its result is ignored.
    having_clause(builder_, level_ + 1);
    return true;
  }

  // table_factor ::= (explicit_table_expression | parenthesized_table_expression | table_reference) from_alias_definition?
  static boolean table_factor(PsiBuilder builder_, int level_) {
    // The table source must match and the alias step always succeeds. The marker is dropped, so
    // this rule adds no node of its own.
    if (!recursion_guard_(builder_, level_, "table_factor")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_factor_0(builder_, level_ + 1);
    result_ = result_ && table_factor_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // explicit_table_expression | parenthesized_table_expression | table_reference
  // match - table_factor
  private static boolean table_factor_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_factor_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // An explicit TABLE(...) form is tried first, then a parenthesised form, then a plain
    // reference. The parenthesised form is pinned after "(", so a text starting with "(" is never
    // retried as a table reference.
    result_ = explicit_table_expression(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_table_expression(builder_, level_ + 1);
    if (!result_) result_ = table_reference(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // match - table_factor
  private static boolean table_factor_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_factor_1")) return false;
    from_alias_definition(builder_, level_ + 1);
    return true;
  }

  // table_op_tail ::= order_by_clause? offset_clause? fetch_first_clause?
  static boolean table_op_tail(PsiBuilder builder_, int level_) {
    // Each of the three parts is optional and returns true, so the tail as a whole always
    // succeeds. Only the fixed order ORDER BY, then OFFSET, then FETCH is consumed, and the
    // parsing of each part is done by DerbyDdlParsing.
    if (!recursion_guard_(builder_, level_, "table_op_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // 1.order_by_clause
    result_ = table_op_tail_0(builder_, level_ + 1);
    // 2.offset_clause
    result_ = result_ && table_op_tail_1(builder_, level_ + 1);
    // 3.fetch_first_clause
    result_ = result_ && table_op_tail_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // match - ORDER BY
  private static boolean table_op_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_op_tail_0")) return false;
    DerbyDdlParsing.order_by_clause(builder_, level_ + 1);
    return true;
  }


  // match - 2. offset_clause
  private static boolean table_op_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_op_tail_1")) return false;
    DerbyDdlParsing.offset_clause(builder_, level_ + 1);
    return true;
  }


  // match - 3. fetch_first_clause
  private static boolean table_op_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_op_tail_2")) return false;
    DerbyDdlParsing.fetch_first_clause(builder_, level_ + 1);
    return true;
  }

  // table_or_table_alias ::= table_reference table_alias_definition?
  static boolean table_or_table_alias(PsiBuilder builder_, int level_) {
    // The table name is parsed by parseReference directly, not through table_reference, so no
    // DERBY_TABLE_REFERENCE wrapper is made. An optional alias then wraps the reference node
    // itself.
    if (!recursion_guard_(builder_, level_, "table_or_table_alias")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // 1.table_reference
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // 2.table_or_table_alias_1 ::= table_alias_definition?
    result_ = result_ && table_or_table_alias_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // match - rule for [com.intellij.sql.dialects.derby.DerbyDmlParsing.table_or_table_alias]
  private static boolean table_or_table_alias_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_or_table_alias_1")) return false;
    // The alias is optional, so its result is ignored and the target succeeds with the table name
    // alone.
    table_alias_definition(builder_, level_ + 1);
    return true;
  }

  // table_primary ::= table_factor | parenthesized_table_expression
  static boolean table_primary(PsiBuilder builder_, int level_) {
    // The alternatives are tried in order from the same position. A failed attempt rolls back
    // before the next one starts.
    if (!recursion_guard_(builder_, level_, "table_primary")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_factor(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_table_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // 这里可以得到同表，DERBY_TABLE_REFERENCE
  public static boolean table_reference(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_reference")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table reference>");
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // 在相关类型中检查是否包含对应token
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // When the node completed by parseReference starts at start_ and type_extends_ accepts it as a
    // table reference, the outer marker is dropped to avoid a second reference node. Otherwise the
    // parsed name is wrapped as DERBY_TABLE_REFERENCE.
    if (last_ != null && last_.getStartOffset() == start_
            && DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_TABLE_REFERENCE)) {
      marker_.drop();
    } else if (result_) {
      marker_.done(DERBY_TABLE_REFERENCE);
    } else {
      // 跳过
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // truncate_table_statement ::= TRUNCATE TABLE table_reference { pin=2 }
  public static boolean truncate_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement")) return false;
    // Fails at once unless TRUNCATE is next. Once the keywords match, the rule is pinned, so a
    // missing table name still yields a DERBY_TRUNCATE_TABLE_STATEMENT node and returns true.
    if (!nextTokenIs(builder_, DERBY_TRUNCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DERBY_TRUNCATE, DERBY_TABLE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DERBY_TRUNCATE_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // union_expression ::= union_op query_factor table_op_tail { pin=1 }
  public static boolean union_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_expression")) return false;
    if (!nextTokenIs(builder_, DERBY_EXCEPT) && !nextTokenIs(builder_, DERBY_UNION)
        && replaceVariants(builder_, 2, "<union expression>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The query parsed before UNION or EXCEPT is the left node. On success it is wrapped, together
    // with the operator, the right-hand factor and any tail, as DERBY_UNION_EXPRESSION. For "A
    // UNION ALL B", the node spans from A to the end of B.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "union_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<union expression>");
    result_ = union_op(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, query_factor(builder_, level_ + 1));
    // After the operator is consumed, the tail is parsed even if query_factor failed, because
    // pinned_ is checked first and result_ last. The rule then returns true with the error
    // recorded.
    result_ = pinned_ && table_op_tail(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
      left_marker_.precede().done(DERBY_UNION_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // union_op ::= (UNION | EXCEPT) all_distinct
  static boolean union_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_op")) return false;
    // Fails at once unless UNION or EXCEPT is next. Each may be followed by ALL or DISTINCT, which
    // all_distinct accepts or skips.
    if (!(nextTokenIs(builder_, DERBY_EXCEPT) || nextTokenIs(builder_, DERBY_UNION))) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = union_op_0(builder_, level_ + 1);
    result_ = result_ && all_distinct(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // UNION | EXCEPT
  // match - union_op
  private static boolean union_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_op_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // UNION is tried before EXCEPT. They are distinct single tokens, so the order does not change
    // which one matches.
    result_ = consumeToken(builder_, DERBY_UNION);
    if (!result_) result_ = consumeToken(builder_, DERBY_EXCEPT);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // updatability_clause ::= FOR (READ ONLY | FETCH ONLY | UPDATE (OF column_list)?) { pin=1 }
  public static boolean updatability_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause")) return false;
    // Fails at once unless FOR is next. Pinned after FOR, so "FOR" followed by something other
    // than READ, FETCH or UPDATE still completes DERBY_UPDATABILITY_CLAUSE and returns true.
    if (!nextTokenIs(builder_, DERBY_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_FOR);
    pinned_ = result_;
    result_ = result_ && updatability_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DERBY_UPDATABILITY_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (READ ONLY | FETCH ONLY | UPDATE (OF column_list)?)
  // match - rule for [com.intellij.sql.dialects.derby.DerbyDmlParsing.updatability_clause]
  private static boolean updatability_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The three forms begin with different tokens, so at most one gets past its first token. A
    // failed form rolls back before the next one is tried.
    result_ = updatability_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = updatability_clause_1_1(builder_, level_ + 1);
    if (!result_) result_ = updatability_clause_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // READ ONLY
  // match - rule for [com.intellij.sql.dialects.derby.DerbyDmlParsing.updatability_clause_1]
  private static boolean updatability_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // READ and ONLY must both be present. Otherwise the marker rolls back and the FETCH form is
    // tried.
    result_ = consumeTokens(builder_, 0, DERBY_READ, DERBY_ONLY);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // FETCH ONLY
  // match - rule for [com.intellij.sql.dialects.derby.DerbyDmlParsing.updatability_clause_1]
  private static boolean updatability_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FETCH and ONLY must both be present. Otherwise the marker rolls back and the UPDATE form is
    // tried.
    result_ = consumeTokens(builder_, 0, DERBY_FETCH, DERBY_ONLY);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // UPDATE (OF column_list)?
  // match - rule for [com.intellij.sql.dialects.derby.DerbyDmlParsing.updatability_clause_1]
  private static boolean updatability_clause_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // UPDATE alone is accepted. For "UPDATE OF" with no column list, the inner OF part rolls back,
    // so OF is left unconsumed while the UPDATE form still succeeds.
    result_ = consumeToken(builder_, DERBY_UPDATE);
    result_ = result_ && updatability_clause_1_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // match - rule for [com.intellij.sql.dialects.derby.DerbyDmlParsing.updatability_clause_1_2]
  private static boolean updatability_clause_1_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_1_2_1")) return false;
    // The OF part is optional, so its result is ignored.
    updatability_clause_1_2_1_0(builder_, level_ + 1);
    return true;
  }

  // OF column_list
  // match - rule for [com.intellij.sql.dialects.derby.DerbyDmlParsing.updatability_clause_1_2_1]
  private static boolean updatability_clause_1_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_1_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // OF must be followed by a column list parsed by DerbyGeneratedParser.column_list. If the list
    // is missing, the marker rolls back and OF is not consumed.
    result_ = consumeToken(builder_, DERBY_OF);
    result_ = result_ && DerbyGeneratedParser.column_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // update_dml_instruction ::= table_or_table_alias set_clause dml_where_clause? { pin=1 }
  public static boolean update_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<update dml instruction>");
    // There is no token precheck. The rule pins once the target table and optional alias are
    // parsed. A missing SET clause is reported, and the WHERE part is still attempted because
    // pinned_ is checked first. For "t SET a = 1 WHERE b = 2", all three parts go into one
    // DERBY_DML_INSTRUCTION node.
    result_ = table_or_table_alias(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, set_clause(builder_, level_ + 1));
    result_ = pinned_ && update_dml_instruction_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DERBY_DML_INSTRUCTION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // match - rule for [com.intellij.sql.dialects.derby.DerbyDmlParsing.update_dml_instruction]
  private static boolean update_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_2")) return false;
    // WHERE is optional, so its result is ignored and an UPDATE without a condition is accepted.
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  // update_statement ::= UPDATE update_dml_instruction { pin=2 }
  public static boolean update_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_UPDATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_UPDATE);
    result_ = result_ && update_dml_instruction(builder_, level_ + 1);
    // pinned_ comes from the combined result, so nothing commits until UPDATE and the instruction
    // both succeed. update_dml_instruction returns true once its table is parsed, so a rollback
    // means no table name followed UPDATE.
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DERBY_UPDATE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // using_clause ::= USING column_list_as_ref_list { pin=1 }
  public static boolean using_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "using_clause")) return false;
    // Fails at once unless USING is next. Pinned after the keyword, so a missing column list still
    // yields a DERBY_USING_CLAUSE node.
    if (!nextTokenIs(builder_, DERBY_USING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_USING);
    pinned_ = result_;
    result_ = result_ && DerbyGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DERBY_USING_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // values_expression ::= VALUES row_constructor row_constructor_comma_expression? table_op_tail
  public static boolean values_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "values_expression")) return false;
    if (!nextTokenIs(builder_, DERBY_VALUES)) return false;
    boolean result_ = false;
    // start_ is the offset of the VALUES token. It is compared below with the start of the latest
    // completed node.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // 1.values匹配
    result_ = consumeToken(builder_, DERBY_VALUES);
    result_ = result_ && row_constructor(builder_, level_ + 1);
    // Extra rows are optional and the tail always succeeds, so after VALUES only the first
    // row_constructor can make the rule fail.
    result_ = result_ && values_expression_2(builder_, level_ + 1);
    result_ = result_ && table_op_tail(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;

    // For "VALUES 1, 2" the latest node is the comma expression that starts at 1, after VALUES.
    // The offsets differ, so the done branch wraps the whole text as DERBY_VALUES_EXPRESSION. A
    // failed row rolls back to before VALUES.
    if (last_ != null && last_.getStartOffset() == start_
            && DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_VALUES_EXPRESSION)) {
      marker_.drop();
    } else if (result_) {
      marker_.done(DERBY_VALUES_EXPRESSION);
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // match - values_expression
  private static boolean values_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "values_expression_2")) return false;
    // Extra comma-separated rows are optional, so the result is ignored and a single row is
    // accepted.
    row_constructor_comma_expression(builder_, level_ + 1);
    return true;
  }

  // where_clause ::= WHERE simple_expression { pin=1 }
  public static boolean where_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "where_clause")) return false;
    // Fails at once unless WHERE is next. Unlike dml_where_clause, only a simple expression is
    // accepted here, not a CURRENT OF cursor. Pinned after WHERE, so a missing condition still
    // yields a DERBY_WHERE_CLAUSE node.
    if (!nextTokenIs(builder_, DERBY_WHERE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_WHERE);
    pinned_ = result_;
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DERBY_WHERE_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
}
