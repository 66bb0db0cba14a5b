package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parsing rules for MySQL DDL fragments. Each rule first asks recursion_guard_ about nesting depth
 * and returns false at once if refused, before any marker is opened.
 */
public class MysqlDdlParsing {
  /**
   * Accepts either the MAXVALUE keyword or a value expression, and builds no node of its own.
   */
  static boolean maxvalue_or_value(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "maxvalue_or_value")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // MAXVALUE is tried first, so that keyword is taken as a token before value_expression sees
    // it.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MAXVALUE);
    if (!result_) result_ = MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    // On failure the marker rolls back, so the caller can try another alternative from the same
    // position.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * A comma-separated column list with no surrounding parentheses, for example "a, b, c". It
   * builds no node of its own, so the references become children of the caller's node.
   */
  static boolean no_parens_column_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "no_parens_column_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // Once the first column reference matches, the rule is pinned. Later failures are reported
    // inside this list rather than undoing it.
    pinned_ = result_;
    result_ = result_ && no_parens_column_list_1(builder_, level_ + 1);
    // Tokens are rolled back only when nothing was pinned. A pinned partial match keeps what it
    // consumed.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success even if its tail failed, so the caller carries on after the
    // reported error.
    return result_ || pinned_;
  }

  /**
   * Zero or more ", column" tails. It always returns true, so an empty tail is allowed.
   */
  private static boolean no_parens_column_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "no_parens_column_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (no_parens_column_list_1_0(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
        // If an iteration succeeds without moving the offset, the loop would never end. The guard
        // records this and the loop stops.
        if (offset_ == next_offset_) {
          SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "no_parens_column_list_1");
          break;
        }
        offset_ = next_offset_;
      }
      else {
        break;
      }
    }
    return true;
  }

  /**
   * One ", column" tail. All three parts must match, or the comma is rolled back so it stays
   * available to the caller.
   */
  private static boolean no_parens_column_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "no_parens_column_list_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // The extra condition runs after the reference is parsed, and its result can still reject the
    // whole tail.
    result_ = result_ && ref_list_without_parens_condition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * ON [NOT] COMPLETION ... PRESERVE clause, wrapped in an ON_COMPLETION_PRESERVE_CLAUSE node.
   */
  public static boolean on_completion_preserve_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_completion_preserve_clause")) return false;
    // Cheap lookahead. Any input not starting with ON is refused without opening a marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_ON)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The 1 is the pin position passed for the ON COMPLETION pair, and whatever this call returns
    // becomes pinned_.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, MysqlTypes.MYSQL_ON, MysqlTypes.MYSQL_COMPLETION);
    pinned_ = result_;
    // on_completion_preserve_clause_2 always returns true, so report_error_ here never sees a
    // failed optional NOT.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, on_completion_preserve_clause_2(builder_, level_ + 1));
    // pinned_ comes first, so PRESERVE is only attempted after the opening tokens matched. result_
    // is checked last, so PRESERVE is still consumed after an earlier error.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_PRESERVE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Even an incomplete but pinned clause gets its node, so the partial input stays grouped.
      marker_.done(MysqlTypes.MYSQL_ON_COMPLETION_PRESERVE_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Optional NOT. It consumes the token if present and succeeds either way.
   */
  private static boolean on_completion_preserve_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_completion_preserve_clause_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_NOT);
    return true;
  }

  /**
   * ON SCHEDULE followed by a schedule clause, wrapped in an ON_SCHEDULE_CLAUSE node. It shares
   * the ON lookahead with on_completion_preserve_clause.
   */
  public static boolean on_schedule_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_schedule_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_ON)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinning happens only after both ON and SCHEDULE matched. An ON followed by some other word
    // rolls back here and is not claimed.
    result_ = on_schedule_clause_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && schedule_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_ON_SCHEDULE_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean on_schedule_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_schedule_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // With pin 0 both tokens are required, and the marker rolls back a lone ON.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_ON, MysqlTypes.MYSQL_SCHEDULE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional OR REPLACE. It always returns true, so its absence is not an error.
   */
  static boolean or_replace_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "or_replace_clause")) return false;
    or_replace_clause_0(builder_, level_ + 1);
    return true;
  }

  private static boolean or_replace_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "or_replace_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // OR without REPLACE is rolled back, leaving OR for whatever follows.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_OR, MysqlTypes.MYSQL_REPLACE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * One table option, chosen by trying the alternatives in order. The first match wins and is
   * wrapped in an OTHER_TABLE_OPTION node.
   */
  public static boolean other_table_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The "<other table option>" frame name is passed into the error-recording section when it is
    // entered.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<other table option>");
    // Each alternative rolls back its own tokens on failure, so every later one starts from the
    // same offset.
    result_ = other_table_option_0(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_1(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_2(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_3(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_4(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_5(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_6(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_7(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_8(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_9(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_10(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_11(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_12(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_13(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_14(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_15(builder_, level_ + 1);
    // There is no pin here. If no alternative matches, everything is rolled back and false is
    // returned.
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_OTHER_TABLE_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    // false is passed as the pinned flag, matching the absence of a pin in this rule.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * Each option below has the same shape: a keyword, then eq_opt, then a typed value (number,
   * string, zero_one or a small keyword set). If any part fails, the whole option is undone.
   */
  private static boolean other_table_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_AUTO_INCREMENT);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean other_table_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_AVG_ROW_LENGTH);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean other_table_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CHECKSUM);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && MysqlOtherParsing.zero_one(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean other_table_option_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMENT);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean other_table_option_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CONNECTION);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean other_table_option_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Two-word keyword: DATA must be followed by DIRECTORY, or the option is rolled back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_DATA, MysqlTypes.MYSQL_DIRECTORY);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean other_table_option_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DELAY_KEY_WRITE);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && MysqlOtherParsing.zero_one(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean other_table_option_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // INDEX DIRECTORY likewise needs both words. INDEX alone rolls back so other rules can use it.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_INDEX, MysqlTypes.MYSQL_DIRECTORY);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean other_table_option_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_INSERT_METHOD);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && other_table_option_8_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Value of INSERT_METHOD: one of NO, FIRST or LAST.
   */
  private static boolean other_table_option_8_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_8_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_NO);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_FIRST);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LAST);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean other_table_option_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_KEY_BLOCK_SIZE);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean other_table_option_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MAX_ROWS);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean other_table_option_11(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MIN_ROWS);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean other_table_option_12(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_12")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_PACK_KEYS);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && other_table_option_12_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Value of PACK_KEYS: DEFAULT, or whatever zero_one accepts.
   */
  private static boolean other_table_option_12_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_12_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DEFAULT);
    if (!result_) result_ = MysqlOtherParsing.zero_one(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean other_table_option_13(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_13")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_PASSWORD);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean other_table_option_14(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_14")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ROW_FORMAT);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && other_table_option_14_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
