package com.intellij.sql.dialects.mysql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

public class MysqlDmlParsing {

  // ON DUPLICATE KEY UPDATE set_assignment_list
  public static boolean on_duplicate_keys_action_clause(PsiBuilder builder_, int level_) {
    // The guard returns false once nesting is too deep, so runaway recursion ends as a plain parse
    // failure.
    if (!recursion_guard_(builder_, level_, "on_duplicate_keys_action_clause")) return false;
    // This cheap look-ahead exits before any marker or error section is created, so a non-matching
    // token costs nothing.
    if (!nextTokenIs(builder_, MYSQL_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = on_duplicate_keys_action_clause_0(builder_, level_ + 1);
    // Only ON DUPLICATE pins. A bare ON (for example, a join condition) fails here and is rolled
    // back for another rule.
    pinned_ = result_; // pin = on_duplicate_keys_action_clause_0
    result_ = result_ && report_error_(builder_, consumeTokens(builder_, -1, MYSQL_KEY, MYSQL_UPDATE));
    // The assignment list is still parsed when KEY UPDATE was missing, because the clause is
    // pinned; keeping pinned_ first and result_ last means an earlier failure never skips this
    // parse.
    result_ = pinned_ && set_assignment_list(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MYSQL_ON_DUPLICATE_KEYS_ACTION_CLAUSE);
    }
    // This may run error recovery and returns the final result. A pinned clause therefore still
    // returns true below.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once pinned, the method reports success even if later parts failed. The node is kept and the
    // errors stay inside it, so callers do not backtrack over a half-typed clause.
    return result_ || pinned_;
  }

  // ON DUPLICATE
  private static boolean on_duplicate_keys_action_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_duplicate_keys_action_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_ON, MYSQL_DUPLICATE);
    if (!result_) {
      // ON is kept unconsumed whenever DUPLICATE does not follow.
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // HANDLER (handler_alias_definition | table_name OPEN)
  public static boolean open_handler_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_handler_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_HANDLER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_HANDLER);
    result_ = result_ && open_handler_statement_1(builder_, level_ + 1);
    // The pin covers both HANDLER and the alternative, so HANDLER alone is not enough. A failure
    // rolls back to before HANDLER, and other_handler_statement can then try the same input.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MYSQL_DECLARE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // handler_alias_definition | table_name OPEN
  private static boolean open_handler_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_handler_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = handler_alias_definition(builder_, level_ + 1);
    // This is an ordered choice. table_name OPEN is tried only after handler_alias_definition has
    // failed and rolled back.
    if (!result_) result_ = open_handler_statement_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // table_name OPEN
  private static boolean open_handler_statement_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_handler_statement_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && consumeToken(builder_, MYSQL_OPEN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ORDER BY order_expression (COMMA order_expression)*
  public static boolean order_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_ORDER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, MYSQL_ORDER, MYSQL_BY);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, order_expression(builder_, level_ + 1));
    result_ = pinned_ && order_by_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MYSQL_ORDER_BY_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA order_expression)*
  private static boolean order_by_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!order_by_clause_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration succeeds without moving the offset, looping again would never end. The
      // guard reports it and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "order_by_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions counts as success, so one order expression with no comma is valid.
    return true;
  }

  // COMMA order_expression
  private static boolean order_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && order_expression(builder_, level_ + 1);
    if (!result_) {
      // Rolling back a bare trailing comma leaves it unconsumed, and the repetition loop then
      // ends.
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // value_expression order_expression_1 order_expression_2
  static boolean order_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Without a leading value expression the whole order expression rolls back, and the optional
    // suffixes are never tried.
    result_ = MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && order_expression_1(builder_, level_ + 1);
    result_ = result_ && order_expression_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (ASC | DESC)?
  private static boolean order_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_1")) return false;

    // The result is ignored because ASC/DESC is optional. Its absence consumes nothing, and the
    // sequence continues.
    order_expression_1_0(builder_, level_ + 1);
    return true;
  }

  // ASC | DESC
  private static boolean order_expression_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_ASC);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DESC);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (NULLS (FIRST | LAST))?
  private static boolean order_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2")) return false;

    // NULLS FIRST/LAST is optional in the same way, so this always returns true.
    order_expression_2_0(builder_, level_ + 1);
    return true;
  }

  // NULLS (FIRST | LAST)
  private static boolean order_expression_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_NULLS);
    result_ = result_ && order_expression_2_0_1(builder_, level_ + 1);
    if (!result_) {
      // NULLS without FIRST or LAST is rolled back whole, so NULLS stays in the input.
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // FIRST | LAST
  private static boolean order_expression_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_FIRST);
    if (!result_) result_ = consumeToken(builder_, MYSQL_LAST);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // HANDLER table_name handler_statement_clause
  public static boolean other_handler_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_handler_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_HANDLER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_HANDLER);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 2
    // After the table reference the statement is pinned. A bad or missing clause is reported as an
    // error inside this node.
    result_ = result_ && handler_statement_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MYSQL_OTHER_HANDLER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // LEFT_PAREN query_expression RIGHT_PAREN
  public static boolean parenthesized_query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_query_expression")) return false;
    if (!nextTokenIs(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, query_expression(builder_, level_ + 1));
    // The closing paren is still consumed when the inner query failed. That keeps the paren inside
    // this node, so it is not left to the enclosing rule.
    result_ = pinned_ && consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MYSQL_PARENTHESIZED_QUERY_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // LEFT_PAREN parenthesized_table_expression_1 RIGHT_PAREN
  public static boolean parenthesized_table_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_table_expression")) return false;
    if (!nextTokenIs(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parenthesized_table_expression_1(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MYSQL_PARENTHESIZED_TABLE_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // query_expression
  // | table_references
  private static boolean parenthesized_table_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_table_expression_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = query_expression(builder_, level_ + 1);
    // query_expression is tried first. table_references is tried only when that fails and has been
    // rolled back.
    if (!result_) result_ = table_references(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // PARTITION LEFT_PAREN partition_reference partition_clause_3 RIGHT_PAREN
  public static boolean partition_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_PARTITION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // This rule extends the node completed just before it. The guard fails the parse when there is
    // no such node to wrap.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "partition_clause")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_PARTITION);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_LEFT_PAREN));
    // Each later part is parsed even if an earlier one failed. report_error_ records the gap, and
    // the chain keeps going to the closing paren.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, partition_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MYSQL_PARTITION_CLAUSE);
      // extend the preceding node so that it also covers the partition clause
      left_marker_.precede().done(((LighterASTNode) left_marker_).getTokenType());
      // The outer copy now spans both the old node and the partition clause. The inner marker is
      // dropped so the node is not nested twice.
      left_marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA partition_reference)*
  private static boolean partition_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!partition_clause_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // The same guard as the ORDER BY list applies here: an iteration that consumes nothing
        // ends the loop.
        empty_element_parsed_guard_(builder_, offset_, "partition_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    // A list with a single partition reference and no commas is accepted.
    return true;
  }

  // COMMA partition_reference
  private static boolean partition_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // PROCEDURE parseDatabaseFunction[true]
  public static boolean procedure_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_PROCEDURE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_PROCEDURE);
    pinned_ = result_; // pin = 1
    // PROCEDURE alone pins the clause, so a missing or broken function call is an error inside the
    // procedure clause.
    result_ = result_ && parseDatabaseFunction(builder_, level_ + 1, true);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MYSQL_PROCEDURE_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
}
