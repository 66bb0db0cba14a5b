package com.intellij.sql.dialects.mysql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

/**
 * Each method parses the grammar rule quoted above it and returns true on a match. An unpinned
 * rule that fails rolls its marker back, so the builder is left where it was. The numbered private
 * helpers parse the optional or repeated parts of their parent rule.
 */
public class MysqlDmlParsing {
  /* ********************************************************** */
  // 'DO' expr {',' expr}
  public static boolean do_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "do_statement")) return false;
    // The cheap token check before mark() avoids creating and discarding a marker when the
    // statement cannot start here.
    if (!nextTokenIs(builder_, MYSQL_DO)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_DO);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    // Once DO and the first expression have parsed, the statement is committed. A later failure is
    // recorded as an error and does not roll back.
    pinned_ = result_; // pin = 2
    result_ = result_ && do_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_DO_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success even when it is incomplete, so callers do not try other
    // alternatives for text that began with DO.
    return result_ || pinned_;
  }

  // {',' expr}
  private static boolean do_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "do_statement_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (do_statement_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration matched but consumed nothing, looping again would never end. The guard
      // reports the empty match and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "do_statement_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' expr
  private static boolean do_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "do_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // '(' ')'
  public static boolean empty_paren_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "empty_paren_expression")) return false;
    if (!nextTokenIs(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
    // A "(" without a following ")" fails and rolls back, so the "(" stays available for other
    // expression rules. "()" becomes a parenthesized-expression node with no child expression.
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    if (result_) {
      marker_.done(MYSQL_PARENTHESIZED_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // !( <<reservedKeywordCondition>> | CROSS
  //   | FOR
  //   | FORCE
  //   | GROUP
  //   | HAVING
  //   | IGNORE
  //   | INNER
  //   | INTO
  //   | JOIN
  //   | LEFT
  //   | LIMIT
  //   | LOCK
  //   | NATURAL
  //   | ON
  //   | ORDER
  //   | PROCEDURE
  //   | RIGHT
  //   | SET
  //   | STRAIGHT_JOIN
  //   | UNION
  //   | USE
  //   | USING
  //   | WHERE
  //   | WITH )
  static boolean from_alias_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // This is a negative lookahead: it is true only when the next token is neither a reserved
    // keyword nor one of the clause words listed above. In "FROM t WHERE x", this stops WHERE from
    // being taken as the alias of t.
    result_ = !from_alias_condition_0(builder_, level_ + 1);
    // The lookahead always rolls back, so it never consumes input, whatever its result.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // <<reservedKeywordCondition>> | CROSS
  //   | FOR
  //   | FORCE
  //   | GROUP
  //   | HAVING
  //   | IGNORE
  //   | INNER
  //   | INTO
  //   | JOIN
  //   | LEFT
  //   | LIMIT
  //   | LOCK
  //   | NATURAL
  //   | ON
  //   | ORDER
  //   | PROCEDURE
  //   | RIGHT
  //   | SET
  //   | STRAIGHT_JOIN
  //   | UNION
  //   | USE
  //   | USING
  //   | WHERE
  //   | WITH
  private static boolean from_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = reservedKeywordCondition(builder_, level_ + 1);
    // This is a first-match choice over single tokens, so the order does not matter. Adding a
    // keyword here stops it from being read as a table alias.
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_CROSS);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_FOR);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_FORCE);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_GROUP);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_HAVING);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_IGNORE);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_INNER);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_INTO);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_JOIN);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_LEFT);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_LIMIT);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_LOCK);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_NATURAL);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_ON);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_ORDER);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_PROCEDURE);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_RIGHT);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_SET);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_STRAIGHT_JOIN);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_UNION);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_USE);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_USING);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_WHERE);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_WITH);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ['AS'] from_alias_condition identifier [column_alias_list]
  public static boolean from_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition")) return false;
    boolean result_ = false;
    // The alias attaches to the node completed just before this call, normally the table
    // expression. Without such a node the guard below returns false.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "from_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<from alias definition>");
    result_ = from_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && from_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && from_alias_definition_3(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // precede() opens a marker where the earlier node began, so the table expression and its
      // alias end up under one FROM_ALIAS_DEFINITION node. The temporary marker is dropped first,
      // so it leaves no node of its own.
      left_marker_.precede().done(MYSQL_FROM_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // ['AS']
  private static boolean from_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition_0")) return false;
    // AS is optional. Its result is ignored, so this part always succeeds.
    consumeToken(builder_, MYSQL_AS);
    return true;
  }

  // [column_alias_list]
  private static boolean from_alias_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition_3")) return false;
    // The column alias list is optional. Failing to parse it leaves the alias definition valid.
    MysqlDdlParsing.column_alias_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // FROM table_references
  public static boolean from_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_FROM)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_FROM);
    // FROM alone commits the clause. A missing or malformed table list becomes an error inside
    // MYSQL_FROM_CLAUSE.
    pinned_ = result_; // pin = 1
    result_ = result_ && table_references(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_FROM_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // table_factor {join_expression}
  static boolean from_table(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_table")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_factor(builder_, level_ + 1);
    // The join loop accepts zero joins, so a single table factor is already a complete from_table.
    result_ = result_ && from_table_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // {join_expression}
  private static boolean from_table_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_table_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (join_expression(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "from_table_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // GROUP BY group_by_item {',' group_by_item} [WITH ROLLUP]
  public static boolean group_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_GROUP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, MYSQL_GROUP, MYSQL_BY);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, group_by_item(builder_, level_ + 1));
    // The pinned_ && ... && result_ order means each later part is still parsed after an earlier
    // part fails. Parsing carries on past a bad item, and the errors are recorded rather than
    // dropping the whole clause.
    result_ = pinned_ && report_error_(builder_, group_by_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && group_by_clause_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_GROUP_BY_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // {',' group_by_item}
  private static boolean group_by_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (group_by_clause_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "group_by_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' group_by_item
  private static boolean group_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && group_by_item(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [WITH ROLLUP]
  private static boolean group_by_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause_4")) return false;
    group_by_clause_4_0(builder_, level_ + 1);
    return true;
  }

  // WITH ROLLUP
  private static boolean group_by_clause_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // If WITH is not followed by ROLLUP, the rollback returns WITH to the stream, where other
    // rules can use it.
    result_ = consumeTokens(builder_, 0, MYSQL_WITH, MYSQL_ROLLUP);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // value_expression [ASC | DESC]
  static boolean group_by_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_item")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    // ASC or DESC after a grouping expression is optional. An item without one still matches.
    result_ = result_ && group_by_item_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [ASC | DESC]
  private static boolean group_by_item_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_item_1")) return false;
    group_by_item_1_0(builder_, level_ + 1);
    return true;
  }

  // ASC | DESC
  private static boolean group_by_item_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_item_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_ASC);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DESC);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // table OPEN [AS] identifier
  public static boolean handler_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "handler_alias_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<handler alias definition>");
    // This rule has no pin: table, OPEN and the alias name must all be present, or the whole
    // definition rolls back.
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && consumeToken(builder_, MYSQL_OPEN);
    result_ = result_ && handler_alias_definition_2(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.done(MYSQL_HANDLER_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // [AS]
  private static boolean handler_alias_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "handler_alias_definition_2")) return false;
    consumeToken(builder_, MYSQL_AS);
    return true;
  }

  /* ********************************************************** */
  // open_handler_statement | other_handler_statement
  public static boolean handler_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "handler_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_HANDLER)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // OPEN forms are tried first. Only if that fails is the other handler form attempted from the
    // same position.
    result_ = open_handler_statement(builder_, level_ + 1);
    if (!result_) result_ = other_handler_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If the chosen alternative already produced a node at this same start offset whose type
    // extends MYSQL_HANDLER_STATEMENT, that node stands for the statement. The wrapper is dropped
    // so the statement is not nested in a second node.
    if (last_ != null && last_.getStartOffset() == start_ && 
      MysqlGeneratedParser.type_extends_(last_.getTokenType(), MYSQL_HANDLER_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      // Otherwise the match is wrapped in a plain MYSQL_HANDLER_STATEMENT node.
      marker_.done(MYSQL_HANDLER_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

}
