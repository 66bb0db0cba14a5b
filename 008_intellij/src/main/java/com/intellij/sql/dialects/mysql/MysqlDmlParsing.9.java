package com.intellij.sql.dialects.mysql;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

/**
 * Grammar rules for SELECT statements, SET clauses, table expressions and their aliases.
 */
public class MysqlDmlParsing {

  /**
   * select_option_0 ::= ALL | DISTINCTROW | DISTINCT
   */
  private static boolean select_option_0(PsiBuilder builder_, int level_) {
    // The guard returns false when nesting becomes too deep. Every rule checks it before touching
    // the builder.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first keyword that matches wins. With no match, the marker is rolled back and nothing is
    // consumed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ALL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DISTINCTROW);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DISTINCT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * select_statement ::=  query_expression procedure_clause? select_into_clause? (FOR UPDATE|LOCK IN SHARE MODE)?
   */
  public static boolean select_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement")) return false;
    // The early return fires only when the next token is neither '(' nor SELECT and
    // replaceVariants returns true. In that case no marker is created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_LEFT_PAREN)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_SELECT)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<select statement>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select statement>");
    // Any failure here rolls the marker back and returns false, because nothing is pinned yet.
    result_ = query_expression(builder_, level_ + 1);
    result_ = result_ && select_statement_1(builder_, level_ + 1);
    // The pin is set once query_expression succeeds, because select_statement_1 always returns
    // true. From then on the statement is committed: later failures are reported as errors instead
    // of backtracking.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, select_statement_2(builder_, level_ + 1));
    // pinned_ is tested first, so the locking clause is still tried after a failed INTO part. The
    // earlier result_ is kept by ANDing it in last.
    result_ = pinned_ && select_statement_3(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(MysqlTypes.MYSQL_SELECT_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement counts as parsed even when its tail is broken, so callers do not try
    // other statement rules on the same text.
    return result_ || pinned_;
  }

  // procedure_clause?
  private static boolean select_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_1")) return false;
    // An optional part. Its result is ignored and true is always returned, so the enclosing
    // sequence never fails here.
    procedure_clause(builder_, level_ + 1);
    return true;
  }

  // select_into_clause?
  private static boolean select_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_2")) return false;
    select_into_clause(builder_, level_ + 1);
    return true;
  }

  // (FOR UPDATE|LOCK IN SHARE MODE)?
  private static boolean select_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_3")) return false;
    select_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // FOR UPDATE|LOCK IN SHARE MODE
  private static boolean select_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = select_statement_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = select_statement_3_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FOR UPDATE
  private static boolean select_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FOR with no UPDATE after it is rolled back, so the LOCK alternative starts from the same
    // token.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_FOR, MysqlTypes.MYSQL_UPDATE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LOCK IN SHARE MODE
  private static boolean select_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All four words must match in sequence. A partial match such as "LOCK IN" is rolled back and
    // the optional clause is treated as absent.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_LOCK, MysqlTypes.MYSQL_IN, MysqlTypes.MYSQL_SHARE, MysqlTypes.MYSQL_MODE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * select_target ::= value_expression select_alias_definition?
   */
  static boolean select_target(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    // A failed value_expression rolls back, so no alias is parsed without a preceding expression.
    result_ = result_ && select_target_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // select_alias_definition?
  private static boolean select_target_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_1")) return false;
    select_alias_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * select_target_list ::= select_target (',' select_target)*
   */
  static boolean select_target_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = select_target(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && select_target_list_1(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' select_target)*
  private static boolean select_target_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!select_target_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // This stops the loop when an iteration succeeds without consuming input. Otherwise a pinned
      // element that matched nothing would repeat forever.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "select_target_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' select_target
  private static boolean select_target_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    // Once a comma is consumed, the element counts as matched even if no target follows. For
    // "SELECT a, FROM t", this gives an error at the missing target instead of leaving the comma
    // unparsed.
    pinned_ = result_; // pin = 1
    // clearVariants always runs right after the comma, before select_target is tried.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.clearVariants(builder_, level_ + 1));
    result_ = pinned_ && select_target(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * set_assignment ::= simple_expression assign_op value_expression
   */
  static boolean set_assignment(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_assignment")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The trailing argument is passed as-is to parseSimpleExpression.
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 1);
    // Pinning after the left-hand expression means "SET a b" still yields an assignment, with
    // errors for the missing operator and value.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, MysqlOtherParsing.assign_op(builder_, level_ + 1));
    // The value is still parsed when the operator is missing, so "SET a 1" keeps 1 inside this
    // assignment.
    result_ = pinned_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * set_assignment_list ::= set_assignment (',' set_assignment)*
   */
  static boolean set_assignment_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_assignment_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_assignment(builder_, level_ + 1);
    // A successful first assignment commits the list. A broken tail after it does not roll back
    // that assignment.
    pinned_ = result_; // pin = 1
    result_ = result_ && set_assignment_list_1(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' set_assignment)*
  private static boolean set_assignment_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_assignment_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!set_assignment_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Same guard as the select list. An iteration that moves the offset by zero ends the loop.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "set_assignment_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' set_assignment
  private static boolean set_assignment_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_assignment_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.clearVariants(builder_, level_ + 1));
    result_ = pinned_ && set_assignment(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * set_clause ::=  SET set_assignment_list
   */
  public static boolean set_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_clause")) return false;
    // This cheap check avoids creating a marker and error section when SET is absent.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_SET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SET);
    // Once SET is consumed, a SET_CLAUSE node is always produced, even if the assignment list
    // fails.
    pinned_ = result_; // pin = 1
    result_ = result_ && set_assignment_list(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.done(MysqlTypes.MYSQL_SET_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * simple_query_expression ::=  select_clause  select_into_clause? table_expression?
   */
  public static boolean simple_query_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_query_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_SELECT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Nothing is pinned here, so any failure rolls back the whole SELECT and returns false. The
    // optional parts always succeed, so in practice only select_clause can fail.
    result_ = select_clause(builder_, level_ + 1);
    result_ = result_ && simple_query_expression_1(builder_, level_ + 1);
    result_ = result_ && simple_query_expression_2(builder_, level_ + 1);
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_SIMPLE_QUERY_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // select_into_clause?
  private static boolean simple_query_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_query_expression_1")) return false;
    select_into_clause(builder_, level_ + 1);
    return true;
  }

  // table_expression?
  private static boolean simple_query_expression_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_query_expression_2")) return false;
    table_expression(builder_, level_ + 1);
    return true;
  }

  /**
   * simple_table_expression ::=  table_reference partition_clause?
   */
  static boolean simple_table_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_table_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_reference(builder_, level_ + 1);
    result_ = result_ && simple_table_expression_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // partition_clause?
  private static boolean simple_table_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_table_expression_1")) return false;
    partition_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * !table_alias_condition_0
   */
  static boolean table_alias_condition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // This is a negative lookahead. It succeeds when the next token is not a reserved keyword or
    // one of the listed words. For "FROM t WHERE x = 1", WHERE is rejected here, so it is not
    // taken as an alias of t.
    result_ = !table_alias_condition_0(builder_, level_ + 1);
    // The marker is always rolled back, so the check never consumes input, whether it passes or
    // fails.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  /**
   * reserved keyword | LIMIT | LOW_PRIORITY | ORDER | PARTITION | READ | USING | WHERE | WRITE
   */
  private static boolean table_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_alias_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Adding a word to this list stops it from ever being read as a bare table alias.
    result_ = SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_LIMIT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_LOW_PRIORITY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_ORDER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_PARTITION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_READ);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_USING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_WHERE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_WRITE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * table_alias_definition  ::= AS? table_alias_condition identifier
   */
  public static boolean table_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_alias_definition")) return false;
    boolean result_ = false;
    // The alias node wraps the node completed just before this call (normally the table
    // reference), so this rule only works right after such a node is done. With no completed node
    // to extend, the guard stops the rule and it returns false.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "table_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table alias definition>");
    result_ = table_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && table_alias_condition(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // precede() opens a marker in front of the earlier node, and done() closes it here. For
      // "FROM t AS x", the result is TABLE_ALIAS_DEFINITION(t AS x) rather than a separate alias
      // next to t. This only happens when AS, the keyword check and the identifier all succeed.
      left_marker_.precede().done(MysqlTypes.MYSQL_TABLE_ALIAS_DEFINITION);
    }
    else {
      // On failure, a consumed AS is undone along with everything else, so "t AS" followed by a
      // keyword leaves no trace.
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AS?
  private static boolean table_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_alias_definition_0")) return false;
    // AS is optional. The rule succeeds whether or not AS is present.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_AS);
    return true;
  }

  /**
   * table_expression ::=  from_clause where_clause? group_by_clause? having_clause?
   */
  public static boolean table_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression")) return false;
    // FROM must come next. The optional clauses then follow in fixed order: WHERE, then GROUP BY,
    // then HAVING. A HAVING written before GROUP BY is not matched here.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_FROM)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = from_clause(builder_, level_ + 1);
    result_ = result_ && table_expression_1(builder_, level_ + 1);
    result_ = result_ && table_expression_2(builder_, level_ + 1);
    result_ = result_ && table_expression_3(builder_, level_ + 1);
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_TABLE_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // where_clause?
  private static boolean table_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_1")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  // group_by_clause?
  private static boolean table_expression_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_2")) return false;
    group_by_clause(builder_, level_ + 1);
    return true;
  }

  // having_clause?
  private static boolean table_expression_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_3")) return false;
    having_clause(builder_, level_ + 1);
    return true;
  }
}
