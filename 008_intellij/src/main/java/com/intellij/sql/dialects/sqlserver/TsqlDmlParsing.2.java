package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase.Parser;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParser.comma_list;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.consumeToken;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.empty_element_parsed_guard_;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.enterErrorRecordingSection;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.exitErrorRecordingSection;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.nextTokenIs;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.parseReference;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.parseSimpleExpression;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.recursion_guard_;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.report_error_;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

public class TsqlDmlParsing {
  static boolean bulk_insert_with_options(PsiBuilder builder_, int level_) {
    // Stops descent past the depth limit set by recursion_guard_; every rule here starts with this
    // check and fails outright when it trips.
    if (!recursion_guard_(builder_, level_, "bulk_insert_with_options")) return false;
    // Cheap lookahead: returns false before any marker is created when the input does not start
    // with WITH.
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_WITH);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && comma_list(builder_, level_ + 1, bulk_insert_option_parser_);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    // Nothing here is pinned, so any missing part rolls back every token consumed since the mark.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Adapter so comma_list can call bulk_insert_option for each element; it adds one nesting level
   * for the recursion guard.
   */
  static final Parser bulk_insert_option_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return bulk_insert_option(builder_, level_+1);
    }
  };

  /* ********************************************************** */
  // from_table (',' from_table)*
  public static boolean comma_join_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<comma join expression>");
    result_ = from_table(builder_, level_ + 1);
    result_ = result_ && comma_join_expression_1(builder_, level_ + 1);
    // The latest done marker is only examined on success; on failure the marker is rolled back
    // anyway.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If a single from_table already finished as a join expression at this same start offset, drop
    // the outer marker instead of wrapping it again. A plain table, or a list with commas whose
    // last done node starts later, gets its own TSQL_JOIN_EXPRESSION node.
    if (last_ != null && last_.getStartOffset() == start_ && TsqlGeneratedParser.type_extends_(last_.getTokenType(), TSQL_JOIN_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(TSQL_JOIN_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    // The value returned by exitErrorRecordingSection is the final result, not result_ alone.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // (',' from_table)*
  private static boolean comma_join_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!comma_join_expression_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A pass that succeeds without advancing would repeat forever, so stop and let
      // empty_element_parsed_guard_ record it. The loop always returns true, so zero repetitions
      // are accepted.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "comma_join_expression_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' from_table
  private static boolean comma_join_expression_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && from_table(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ',' row_constructor
  static boolean comma_row_constructor(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_row_constructor")) return false;
    if (!nextTokenIs(builder_, TSQL_COMMA)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // pin = 1: once the comma is consumed the rule is committed. A missing row_constructor no
    // longer rolls back, the marker is kept and the caller still gets true.
    pinned_ = result_; // pin = 1
    result_ = result_ && row_constructor(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // simple_group_by_item|simple_group_by_item_list
  static boolean composite_group_by_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_group_by_item")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = simple_group_by_item(builder_, level_ + 1);
    // Alternatives are tried in order and the first match wins, so the single-item form is
    // preferred over the list form.
    if (!result_) result_ = simple_group_by_item_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // '(' composite_group_by_item (',' composite_group_by_item)* ')'
  static boolean composite_group_by_item_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_group_by_item_list")) return false;
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, composite_group_by_item(builder_, level_ + 1));
    // While pinned, each later part is still parsed even if an earlier one failed, so parsing
    // carries on to the closing paren. Because the parse call comes before result_ in the &&, it
    // always runs, and result_ stays false once any part has failed.
    result_ = pinned_ && report_error_(builder_, composite_group_by_item_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    // On a pinned failure the marker is dropped rather than rolled back, keeping the consumed
    // tokens, and the method still returns true.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' composite_group_by_item)*
  private static boolean composite_group_by_item_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_group_by_item_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!composite_group_by_item_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "composite_group_by_item_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' composite_group_by_item
  private static boolean composite_group_by_item_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_group_by_item_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && composite_group_by_item(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // BY expression (',' expression)*
  public static boolean compute_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_by_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_BY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_BY);
    pinned_ = result_; // pin = 1
    // A missing expression after BY is reported, but the comma list is still tried because BY has
    // pinned the rule.
    result_ = result_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    result_ = pinned_ && compute_by_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_COMPUTE_BY_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' expression)*
  private static boolean compute_by_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_by_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!compute_by_clause_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "compute_by_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' expression
  private static boolean compute_by_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_by_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    // No pin: a comma not followed by an expression is rolled back, leaving the comma for the
    // caller.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // COMPUTE aggregate_call (',' aggregate_call)* compute_by_clause?
  public static boolean compute_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_COMPUTE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_COMPUTE);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, aggregate_call(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, compute_clause_2(builder_, level_ + 1)) && result_;
    // The optional BY clause always yields true, so only earlier failures make result_ false here.
    result_ = pinned_ && compute_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_COMPUTE_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' aggregate_call)*
  private static boolean compute_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!compute_clause_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "compute_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' aggregate_call
  private static boolean compute_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && aggregate_call(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // compute_by_clause?
  private static boolean compute_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_clause_3")) return false;
    // Optional: the result is ignored and true is returned whether or not a BY clause follows.
    compute_by_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // FROM? (rowset_function_limited|table_reference) output_clause? from_clause? dml_where_clause? query_hints_options_clause?
  public static boolean delete_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<delete dml instruction>");
    result_ = delete_dml_instruction_0(builder_, level_ + 1);
    result_ = result_ && delete_dml_instruction_1(builder_, level_ + 1);
    // pin = 2: the rule commits only after the optional FROM and the delete target both match.
    // Since the FROM step always succeeds, the target alone decides whether this instruction rolls
    // back.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, delete_dml_instruction_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, delete_dml_instruction_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, delete_dml_instruction_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && delete_dml_instruction_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_DML_INSTRUCTION);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // FROM?
  private static boolean delete_dml_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_0")) return false;
    // Optional FROM; the result of consumeToken is ignored.
    consumeToken(builder_, TSQL_FROM);
    return true;
  }

  // rowset_function_limited|table_reference
  private static boolean delete_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = rowset_function_limited(builder_, level_ + 1);
    // rowset_function_limited is tried first; only when it fails is the input parsed as a table
    // reference.
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // output_clause?
  private static boolean delete_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_2")) return false;
    output_clause(builder_, level_ + 1);
    return true;
  }

  // from_clause?
  private static boolean delete_dml_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_3")) return false;
    from_clause(builder_, level_ + 1);
    return true;
  }

  // dml_where_clause?
  private static boolean delete_dml_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_4")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  // query_hints_options_clause?
  private static boolean delete_dml_instruction_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_5")) return false;
    query_hints_options_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // delete_statement_inner
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DELETE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = delete_statement_inner(builder_, level_ + 1);
    // pinned_ is never set in this method, so whether the statement node is kept rests only on
    // delete_statement_inner. That method returns true once it has consumed DELETE.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_DELETE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DELETE [top_clause] delete_dml_instruction
  static boolean delete_statement_inner(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statement_inner")) return false;
    if (!nextTokenIs(builder_, TSQL_DELETE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_DELETE);
    // After DELETE the statement is committed; a bad or missing instruction is reported without
    // rolling back the keyword.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, delete_statement_inner_1(builder_, level_ + 1));
    result_ = pinned_ && delete_dml_instruction(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [top_clause]
  private static boolean delete_statement_inner_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statement_inner_1")) return false;
    top_clause(builder_, level_ + 1);
    return true;
  }

}
