package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.sybase.AseDdlParsing.column_limited_option;
import static com.intellij.sql.dialects.sybase.AseDdlParsing.dml_logging_option;
import static com.intellij.sql.dialects.sybase.AseGeneratedParser.number_string;
import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;

public class AseDmlParsing {

  /* ********************************************************** */
  // Parser
  static final GeneratedParserUtilBase.Parser into_option_parser_ = new GeneratedParserUtilBase.Parser() {
      @Override
      public boolean parse(final PsiBuilder builder_, final int level_) {
        return into_option(builder_, level_ + 1);
      }
  };

  // with_options_clause(into_option), optional
  private static boolean into_clause_5(PsiBuilder builder_, int level_) {
    // The recursion guard fails the rule when the nesting depth limit is reached, which bounds
    // stack use on deeply nested input. Every rule in this class starts with the same check.
    if (!recursion_guard_(builder_, level_, "into_clause_5")) return false;
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, into_option_parser_);
    return true;
  }

  /* ********************************************************** */
  // '(' column_short_reference (column_limited_option)* (',' column_short_reference (column_limited_option)*)* ')'
  public static boolean into_column_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_column_list")) return false;
    // Cheap lookahead so that input not starting with '(' fails before any marker or error section
    // is created.
    if (!nextTokenIs(builder_, ASE_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE));
    // The later parts are still parsed after an earlier failure, because only pinned_ gates them.
    // For example, "(a, b" still gets both columns before the missing ')' is reported.
    result_ = pinned_ && report_error_(builder_, into_column_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, into_column_list_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, ASE_RIGHT_PAREN) && result_;
    // The work is rolled back only when nothing was pinned. After '(' the node is closed with
    // done() even on failure.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_REFERENCE_LIST);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (column_limited_option)*
  private static boolean into_column_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_column_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero or more options. The loop stops at the first option that does not match.
    while (true) {
      if (!column_limited_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an option matched without consuming input, the loop would never end. The guard reports
      // the empty match and breaks out.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "into_column_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (',' column_short_reference (column_limited_option)*)*
  private static boolean into_column_list_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_column_list_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!into_column_list_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "into_column_list_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' column_short_reference (column_limited_option)*
  private static boolean into_column_list_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_column_list_3_0")) return false;
    boolean result_ = false, pinned_ = false;;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE));
    // The option loop always succeeds, so report_error_ is not needed here.
    result_ = pinned_ && into_column_list_3_0_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // No node of its own. Commas, columns and options become direct children of the enclosing
      // ASE_REFERENCE_LIST.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (column_limited_option)*
  private static boolean into_column_list_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_column_list_3_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_limited_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "into_column_list_3_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // max_rows_per_page '=' number_string |
  // exp_row_size '=' number_string |
  // reservepagegap '=' number_string |
  // identity_gap '=' number_string |
  // compression '=' ('none' | 'page' | 'row') |
  // lob_compression '=' ('off' | number) |
  // dml_logging_option
  static boolean into_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = into_option_0(builder_, level_ + 1);
    if (!result_) result_ = into_option_1(builder_, level_ + 1);
    if (!result_) result_ = into_option_2(builder_, level_ + 1);
    if (!result_) result_ = into_option_3(builder_, level_ + 1);
    if (!result_) result_ = into_option_4(builder_, level_ + 1);
    if (!result_) result_ = into_option_5(builder_, level_ + 1);
    if (!result_) result_ = dml_logging_option(builder_, level_ + 1);
    // The whole choice fails without consuming input, so the options loop in the WITH clause can
    // end cleanly.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // max_rows_per_page '=' number_string
  private static boolean into_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_MAX_ROWS_PER_PAGE);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && number_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // exp_row_size '=' number_string
  private static boolean into_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_EXP_ROW_SIZE);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && number_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // reservepagegap '=' number_string
  private static boolean into_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_RESERVEPAGEGAP);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && number_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // identity_gap '=' number_string
  private static boolean into_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_IDENTITY_GAP);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && number_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // compression '=' ('none' | 'page' | 'row')
  private static boolean into_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMPRESSION);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && into_option_4_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'none' | 'page' | 'row'
  private static boolean into_option_4_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_option_4_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_NONE);
    if (!result_) result_ = consumeToken(builder_, ASE_PAGE);
    if (!result_) result_ = consumeToken(builder_, ASE_ROW);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // lob_compression '=' ('off' | number)
  private static boolean into_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_LOB_COMPRESSION);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && into_option_5_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'off' | number
  private static boolean into_option_5_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_option_5_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_OFF);
    // A numeric value is accepted here in place of 'off'. number_string is not used for this
    // option.
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // table_reference into_column_list?
  public static boolean into_table_column_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_table_column_list")) return false;
    boolean result_ = false, pinned_ = false;;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The label is used in the error text when no table reference can be parsed at this point.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<into table column list>");
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && into_table_column_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_TABLE_COLUMN_LIST);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // into_column_list?
  private static boolean into_table_column_list_1(PsiBuilder builder_, int level_) {
    // Optional column list. This succeeds whether or not '(' follows.
    if (!recursion_guard_(builder_, level_, "into_table_column_list_1")) return false;
    into_column_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // '@' 'isolation' isolation_value
  public static boolean isolation_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "isolation_clause")) return false;
    if (!nextTokenIs(builder_, ASE_AT)) return false;
    boolean result_ = false, pinned_ = false;;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The argument 1 pins after the first token, so "@" followed by something other than
    // "isolation" is reported there instead of silently failing.
    result_ = consumeTokens(builder_, 1, ASE_AT, ASE_ISOLATION);
    pinned_ = result_; // pin = 1
    result_ = result_ && isolation_value(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_ISOLATION_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // '0' | '1' | '2' | '3' | 'read' ('uncommitted' | 'committed') | 'repeatable' 'read' | 'serializable'
  static boolean isolation_value(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "isolation_value")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Matching on text means only these exact literals are accepted. For example, "01" or "4" fall
    // through to the word alternatives and fail.
    result_ = consumeToken(builder_, "0");
    if (!result_) result_ = consumeToken(builder_, "1");
    if (!result_) result_ = consumeToken(builder_, "2");
    if (!result_) result_ = consumeToken(builder_, "3");
    if (!result_) result_ = isolation_value_4(builder_, level_ + 1);
    if (!result_) result_ = isolation_value_5(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_SERIALIZABLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'read' ('uncommitted' | 'committed')
  private static boolean isolation_value_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "isolation_value_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_READ);
    result_ = result_ && isolation_value_4_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'uncommitted' | 'committed'
  private static boolean isolation_value_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "isolation_value_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_UNCOMMITTED);
    if (!result_) result_ = consumeToken(builder_, ASE_COMMITTED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'repeatable' 'read'
  private static boolean isolation_value_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "isolation_value_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0: both words are required. "repeatable" alone rolls back and does not match.
    result_ = consumeTokens(builder_, 0, ASE_REPEATABLE, ASE_READ);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'on' simple_expression
  public static boolean join_condition_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_condition_clause")) return false;
    if (!nextTokenIs(builder_, ASE_ON)) return false;
    boolean result_ = false, pinned_ = false;;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_ON);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_JOIN_CONDITION_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // join_op from_table join_condition_clause?
  public static boolean join_expression(PsiBuilder builder_, int level_) {
    // Wraps the node finished just before this call (the left operand) together with the join
    // operator, right table and optional condition into one ASE_JOIN_EXPRESSION. This only works
    // when the caller has just completed that left node.
    if (!recursion_guard_(builder_, level_, "join_expression")) return false;
    boolean result_ = false, pinned_ = false;;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    // Without a completed marker to the left there is nothing to wrap, so this fails without
    // consuming anything.
    if (!invalid_left_marker_guard_(builder_, left_marker_, "join_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<join>");
    result_ = join_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // Once the join operator has matched, a missing table is reported as an error but does not
    // stop the rule. The optional condition is still tried, so parsing can recover.
    result_ = result_ && report_error_(builder_, from_table(builder_, level_ + 1));
    result_ = pinned_ && join_expression_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // This marker only served as a rollback point. The node is opened by precede() on the left
      // marker instead, so its range starts at the left operand rather than at the join keyword.
      marker_.drop();
      left_marker_.precede().done(ASE_JOIN_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // join_condition_clause?
  private static boolean join_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_2")) return false;
    // The result is ignored. A join without ON is valid here.
    join_condition_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // join_op_0 'join'
  static boolean join_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = join_op_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_JOIN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'inner' | join_op_0_1 | join_op_0_2
  private static boolean join_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_INNER);
    if (!result_) result_ = join_op_0_1(builder_, level_ + 1);
    if (!result_) result_ = join_op_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
