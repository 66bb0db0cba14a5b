package com.intellij.sql.dialects.mysql;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

public class MysqlDdlParsing {
  /**
   * Every rule checks the recursion guard first, so input nested too deeply fails the rule instead
   * of recursing further. This alternative is a comma followed by one partition definition. On
   * failure the marker rewinds to before the comma, so a trailing comma stays for the caller.
   */
  private static boolean partition_instruction_0_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_0_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && partition_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This alternative is DROP PARTITION followed by a list of partition references. All three
    // parts are required, and any miss rewinds the whole alternative so a sibling alternative can
    // be tried from the same place.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_DROP, MYSQL_PARTITION);
    result_ = result_ && partition_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TRUNCATE, ANALYZE, CHECK, OPTIMIZE, REBUILD and REPAIR PARTITION share one shape: two
    // keywords followed by all_or_partition_ref_list.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_TRUNCATE, MYSQL_PARTITION);
    result_ = result_ && all_or_partition_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_instruction_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_COALESCE, MYSQL_PARTITION);
    // COALESCE PARTITION takes a single number, not a list of references.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_instruction_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This alternative is REORGANIZE PARTITION list INTO ( def, def, ... ). At least one
    // definition inside the parentheses is required. Further ones come from the comma loop, which
    // may match zero times.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_REORGANIZE, MYSQL_PARTITION);
    result_ = result_ && simple_partition_ref_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_INTO);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && partition_definition(builder_, level_ + 1);
    result_ = result_ && partition_instruction_4_6(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_instruction_4_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_4_6")) return false;
    // This loop repeats the comma-plus-definition step until it fails, so zero repetitions is
    // still success. The offset check stops the loop when a step succeeds without consuming input,
    // which would otherwise spin forever.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!partition_instruction_4_6_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "partition_instruction_4_6");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean partition_instruction_4_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_4_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && partition_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_instruction_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // EXCHANGE PARTITION p WITH TABLE t. Both names are parsed as references of their own element
    // types, not as plain identifiers.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_EXCHANGE, MYSQL_PARTITION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_WITH, MYSQL_TABLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_instruction_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_ANALYZE, MYSQL_PARTITION);
    result_ = result_ && all_or_partition_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_instruction_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_CHECK, MYSQL_PARTITION);
    result_ = result_ && all_or_partition_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_instruction_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_OPTIMIZE, MYSQL_PARTITION);
    result_ = result_ && all_or_partition_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_instruction_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_REBUILD, MYSQL_PARTITION);
    result_ = result_ && all_or_partition_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_instruction_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_REPAIR, MYSQL_PARTITION);
    result_ = result_ && all_or_partition_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_instruction_11(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // REMOVE PARTITIONING has no arguments. Note that the second keyword is PARTITIONING, not
    // PARTITION.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_REMOVE, MYSQL_PARTITIONING);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * This rule reads six optional clauses in a fixed order: engine_option, comment_clause, DATA
   * DIRECTORY, INDEX DIRECTORY, MAX_ROWS, MIN_ROWS. Each step returns true even when its clause is
   * absent, so the rule succeeds on no matching tokens at all. A clause that appears out of this
   * order is left unconsumed for the caller.
   */
  static boolean partition_parameters(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_parameters")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = partition_parameters_0(builder_, level_ + 1);
    result_ = result_ && partition_parameters_1(builder_, level_ + 1);
    result_ = result_ && partition_parameters_2(builder_, level_ + 1);
    result_ = result_ && partition_parameters_3(builder_, level_ + 1);
    result_ = result_ && partition_parameters_4(builder_, level_ + 1);
    result_ = result_ && partition_parameters_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_parameters_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_parameters_0")) return false;
    // The return value is ignored on purpose, because the clause is optional.
    engine_option(builder_, level_ + 1);
    return true;
  }

  private static boolean partition_parameters_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_parameters_1")) return false;
    comment_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean partition_parameters_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_parameters_2")) return false;
    partition_parameters_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean partition_parameters_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_parameters_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The DATA DIRECTORY clause takes an optional equals sign (eq_opt) and then a string literal.
    // Its sibling INDEX DIRECTORY has the same shape.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_DATA, MYSQL_DIRECTORY);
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

  private static boolean partition_parameters_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_parameters_3")) return false;
    partition_parameters_3_0(builder_, level_ + 1);
    return true;
  }

  private static boolean partition_parameters_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_parameters_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_INDEX, MYSQL_DIRECTORY);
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

  private static boolean partition_parameters_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_parameters_4")) return false;
    partition_parameters_4_0(builder_, level_ + 1);
    return true;
  }

  private static boolean partition_parameters_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_parameters_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // MAX_ROWS, like MIN_ROWS, takes an optional equals sign followed by a number.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_MAX_ROWS);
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

  private static boolean partition_parameters_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_parameters_5")) return false;
    partition_parameters_5_0(builder_, level_ + 1);
    return true;
  }

  private static boolean partition_parameters_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_parameters_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_MIN_ROWS);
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

  /**
   * The rule pins once the first partition reference parses. After that it reports success even if
   * the rest fails, and the marker is dropped instead of rolled back. Errors are then recorded
   * inside the section rather than letting the caller backtrack past the reference.
   */
  static boolean partition_ref_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_ref_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    pinned_ = result_;
    result_ = result_ && partition_ref_list_1(builder_, level_ + 1);
    // The rule rolls back only when nothing was pinned. A pinned partial parse keeps its consumed
    // tokens.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Zero or more ", reference" tails follow. The offset check stops the loop when a step succeeds
   * without advancing.
   */
  private static boolean partition_ref_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_ref_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!partition_ref_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "partition_ref_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean partition_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_ref_list_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    // Each tail must also satisfy ref_list_without_parens_condition. If it fails, the comma and
    // reference are rolled back and the list ends before them.
    result_ = result_ && ref_list_without_parens_condition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static boolean plus_interval(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "plus_interval")) return false;
    // A cheap first-token check returns false before any marker is created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_OP_PLUS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The parse is '+', then INTERVAL, then schedule_interval. All are required, and a partial
    // match rewinds to before the '+'.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_OP_PLUS);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_INTERVAL);
    result_ = result_ && schedule_interval(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_key_definition")) return false;
    // When the next token is neither CONSTRAINT nor PRIMARY, the rule is skipped without creating
    // a marker. The replaceVariants call decides whether the expected-token set is reported as
    // "<constraint>" in place of the individual tokens.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_CONSTRAINT) &&
        !SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_PRIMARY)) {
      if (SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<constraint>")) return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    // constraint_name is called before the PRIMARY KEY keywords, so any constraint name comes
    // first. Unlike the 0 used elsewhere, the 1 passed to consumeTokens marks these keywords as
    // the pin point.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, MYSQL_PRIMARY, MYSQL_KEY);
    // The rule pins once PRIMARY KEY is consumed. From here a missing part is reported as an
    // error, and the element is still built.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, primary_key_definition_3(builder_, level_ + 1));
    // pinned_ is tested first and result_ last, so the column list is attempted even after an
    // earlier part failed. This lets parsing recover and continue with later parts.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, MysqlGeneratedParser.index_column_list_as_ref_list(builder_, level_ + 1)) && result_;
    // The index options loop always returns true. A trailing failure here therefore comes only
    // from result_ being false already.
    result_ = pinned_ && primary_key_definition_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The element is completed as MYSQL_PRIMARY_KEY_DEFINITION whenever pinned, even if later
      // parts failed, so incomplete input still yields the node.
      marker_.done(MYSQL_PRIMARY_KEY_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // After the pin, the method reports success to its caller even when parsing was incomplete.
    return result_ || pinned_;
  }

  private static boolean primary_key_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_key_definition_3")) return false;
    index_type(builder_, level_ + 1);
    return true;
  }

  private static boolean primary_key_definition_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_key_definition_5")) return false;
    // This loop reads zero or more index options. The offset check stops it when an option
    // succeeds without consuming input.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!index_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "primary_key_definition_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * A privilege is privilege_type followed by privilege_1. Both are required, and failure rewinds
   * to the start.
   */
  static boolean privilege(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = privilege_type(builder_, level_ + 1);
    result_ = result_ && privilege_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
