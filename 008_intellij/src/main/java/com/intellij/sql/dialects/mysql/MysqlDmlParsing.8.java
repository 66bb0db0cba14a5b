package com.intellij.sql.dialects.mysql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

/**
 * Parsing rules for MySQL DML statements. Each rule first calls recursion_guard_ with its nesting
 * level. On failure it rolls its marker back, so a false result leaves the builder where it
 * started, except in pinned rules. The warnings are suppressed because every rule starts result_
 * at false and then overwrites it.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class MysqlDmlParsing {

  // query_primary union_expression* inner_table_op_tail
  public static boolean query_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression")) return false;
    // Quick exit when the next token can be neither ( nor SELECT, since query_primary needs one of
    // them. The label is handed to replaceVariants as the expected-element text.
    if (!nextTokenIs(builder_, MYSQL_LEFT_PAREN) && !nextTokenIs(builder_, MYSQL_SELECT)
        && replaceVariants(builder_, 2, "<query expression>")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<query expression>");
    result_ = query_primary(builder_, level_ + 1);
    result_ = result_ && query_expression_1(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail(builder_, level_ + 1);
    // If the whole expression turned out to be a single node that already starts here and is a
    // query expression or one of its subtypes, that node is kept as is. This avoids wrapping a
    // query expression inside another one.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_QUERY_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(MysqlTypes.MYSQL_QUERY_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    // Not pinned, so a failure here rolls back everything, including a query_primary that did
    // parse.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // simple_query_expression | parenthesized_query_expression
  static boolean query_primary(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_primary")) return false;
    if (!nextTokenIs(builder_, MYSQL_LEFT_PAREN) && !nextTokenIs(builder_, MYSQL_SELECT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both alternatives can start with the same tokens, so the simple form is tried first and the
    // parenthesized one only if it fails.
    result_ = simple_query_expression(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_query_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // union_expression*
  private static boolean query_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_expression_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero or more UNION parts. The offset check stops the loop when union_expression succeeds
    // without consuming anything, which would otherwise repeat forever.
    while (union_expression(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "query_expression_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // insert_into_clause (set_clause | query_expression | values_expression), pinned after insert_into_clause
  public static boolean replace_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "replace_dml_instruction")) return false;
    boolean result_ = false, result_used_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<replace dml instruction>");
    result_ = insert_into_clause(builder_, level_ + 1);
    // Pin point: once insert_into_clause succeeds, the rule counts as matched. A DML_INSTRUCTION
    // node is then closed even if the tail fails, and true is returned so the error is reported
    // here rather than backtracked.
    result_used_ = result_;
    result_ = result_ && replace_dml_instruction_1(builder_, level_ + 1);
    if (!result_ && !result_used_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_DML_INSTRUCTION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, result_used_, "_SECTION_GENERAL_", null);
    return result_ || result_used_;
  }

  private static boolean replace_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "replace_dml_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in this order, and the first that succeeds wins.
    result_ = set_clause(builder_, level_ + 1);
    if (!result_) result_ = query_expression(builder_, level_ + 1);
    if (!result_) result_ = values_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // REPLACE [LOW_PRIORITY | DELAYED] replace_dml_instruction
  public static boolean replace_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "replace_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_REPLACE)) return false;
    boolean result_ = false, result_used_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_REPLACE);
    // replace_statement_1 always succeeds, so result_used_ becomes true as soon as REPLACE is
    // consumed. From then on the statement is never rolled back.
    result_ = result_ && replace_statement_1(builder_, level_ + 1);
    result_used_ = result_;
    result_ = result_ && replace_dml_instruction(builder_, level_ + 1);
    if (!result_ && !result_used_) {
      marker_.rollbackTo();
    }
    else {
      // REPLACE statements get the same node type as INSERT statements.
      marker_.done(MysqlTypes.MYSQL_INSERT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, result_used_, "_SECTION_GENERAL_", null);
    return result_ || result_used_;
  }

  private static boolean replace_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "replace_statement_1")) return false;
    // The modifier is optional, so its result is ignored.
    replace_statement_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean replace_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "replace_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_LOW_PRIORITY);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DELAYED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // empty_paren_expression | value_paren_expression
  static boolean row_constructor(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_constructor")) return false;
    if (!nextTokenIs(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both alternatives start with (. The empty form is tried first, and a failure falls back to
    // value_paren_expression.
    result_ = empty_paren_expression(builder_, level_ + 1);
    if (!result_) result_ = MysqlExpressionParsing.value_paren_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Wraps the previously done marker together with the following comma_row_constructor list
  public static boolean row_constructor_comma_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_constructor_comma_expression")) return false;
    boolean result_ = false;
    // Left-extension rule: it reuses the node completed just before it. The guard returns false
    // when there is no such node.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "row_constructor_comma_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<row constructor comma expression>");
    result_ = parseAsTree(builder_, level_ + 1, comma_row_constructor_parser_);
    if (result_) {
      marker_.drop();
      // precede() opens a marker before the earlier node, so the COMMA_EXPRESSION covers that node
      // plus the comma-separated rows after it. For "(1),(2)", the first row node becomes the
      // first child.
      left_marker_.precede().done(MysqlTypes.MYSQL_COMMA_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  static final GeneratedParserUtilBase.Parser comma_row_constructor_parser_ = new GeneratedParserUtilBase.Parser() {
      @Override
      public boolean parse(PsiBuilder builder_, int level_) {
        return comma_row_constructor(builder_, level_ + 1);
      }
  };

  // !( reservedKeywordCondition | FOR | FROM | INTO | LIMIT | LOCK | ON | ORDER | PROCEDURE | UNION | WITH )
  static boolean select_alias_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Negative lookahead: it succeeds only when none of the listed keywords comes next. The marker
    // is always rolled back, so no token is ever consumed.
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !select_alias_condition_0(builder_, level_ + 1);
    // The rollback is unconditional, even when a keyword matched. That is why the fast consume
    // variants are enough in select_alias_condition_0.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // reservedKeywordCondition | FOR | FROM | INTO | LIMIT | LOCK | ON | ORDER | PROCEDURE | UNION | WITH
  private static boolean select_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_FOR);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_FROM);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_INTO);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_LIMIT);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_LOCK);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_ON);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_ORDER);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_PROCEDURE);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_UNION);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_WITH);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AS? select_alias_condition identifier
  public static boolean select_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "select_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select alias definition>");
    // AS is optional, but an identifier must follow. With "x AS y" or "x y", y becomes the alias.
    // With "x FROM t", the lookahead rejects FROM, so no alias is made.
    result_ = select_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && select_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // The alias node is wrapped around the previously completed select item together with the
      // alias.
      left_marker_.precede().done(MysqlTypes.MYSQL_SELECT_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AS?
  private static boolean select_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_definition_0")) return false;
    consumeToken(builder_, MYSQL_AS);
    return true;
  }

  // SELECT select_option* select_target_list
  public static boolean select_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_SELECT)) return false;
    boolean result_ = false, result_used_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_SELECT);
    // Pin point after SELECT. Once it is consumed, a SELECT_CLAUSE node is always closed and true
    // is returned, so errors inside stay within the clause.
    result_used_ = result_;
    result_ = result_ && report_error_(builder_, select_clause_1(builder_, level_ + 1));
    // The target list is parsed even when the options failed, because result_used_ is tested first
    // and result_ is checked only afterwards. An error in the options therefore does not skip the
    // targets.
    result_ = result_used_ && select_target_list(builder_, level_ + 1) && result_;
    if (!result_ && !result_used_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_SELECT_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, result_used_, "_SECTION_GENERAL_", null);
    return result_ || result_used_;
  }

  // select_option*
  private static boolean select_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // The offset check guards against an option that succeeds without consuming, just like the
    // union loop above.
    while (select_option(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "select_clause_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // HIGH_PRIORITY | STRAIGHT_JOIN | SQL_SMALL_RESULT | SQL_BIG_RESULT | SQL_BUFFER_RESULT |
  //   SQL_CACHE | SQL_NO_CACHE | SQL_CALC_FOUND_ROWS
  public static boolean select_extra_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_extra_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select extra option>");
    // Each keyword found is wrapped in its own SELECT_EXTRA_OPTION node, so "SELECT SQL_CACHE
    // STRAIGHT_JOIN" yields two nodes.
    result_ = consumeToken(builder_, MYSQL_HIGH_PRIORITY);
    if (!result_) result_ = consumeToken(builder_, MYSQL_STRAIGHT_JOIN);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SQL_SMALL_RESULT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SQL_BIG_RESULT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SQL_BUFFER_RESULT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SQL_CACHE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SQL_NO_CACHE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SQL_CALC_FOUND_ROWS);
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_SELECT_EXTRA_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // INTO OUTFILE string charset_clause? import_export_options | INTO DUMPFILE string | into_variable_inner
  public static boolean select_into_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_into_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_INTO)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All three forms begin with INTO. Each alternative rolls back its own INTO on failure, so the
    // next one can consume it again.
    result_ = select_into_clause_0(builder_, level_ + 1);
    if (!result_) result_ = select_into_clause_1(builder_, level_ + 1);
    if (!result_) result_ = into_variable_inner(builder_, level_ + 1);
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_SELECT_INTO_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // INTO OUTFILE string charset_clause? import_export_options
  private static boolean select_into_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_into_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // INTO and OUTFILE must appear together. A lone INTO falls through to the DUMPFILE and
    // variable forms.
    result_ = consumeTokens(builder_, 0, MYSQL_INTO, MYSQL_OUTFILE);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && select_into_clause_0_3(builder_, level_ + 1);
    result_ = result_ && import_export_options(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // charset_clause?
  private static boolean select_into_clause_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_into_clause_0_3")) return false;
    // The charset clause is optional, so its result is ignored.
    MysqlDdlParsing.charset_clause(builder_, level_ + 1);
    return true;
  }

  // INTO DUMPFILE string
  private static boolean select_into_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_into_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_INTO, MYSQL_DUMPFILE);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // select_option_0 | select_extra_option
  static boolean select_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = select_option_0(builder_, level_ + 1);
    if (!result_) result_ = select_extra_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
