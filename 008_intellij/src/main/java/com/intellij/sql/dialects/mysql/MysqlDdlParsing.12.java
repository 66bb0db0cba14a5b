package com.intellij.sql.dialects.mysql;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

public class MysqlDdlParsing {

  /**
   * Accepts exactly one of six keywords; the first one that matches wins. No node is built, so the
   * consumed keyword attaches to the caller's node.
   */
  private static boolean other_table_option_14_2(PsiBuilder builder_, int level_) {
    // Every rule starts with this depth check and fails without consuming anything when it trips.
    // Passing level_ + 1 to each sub-rule is what makes the depth grow.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_14_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DEFAULT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DYNAMIC);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_FIXED);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMPRESSED);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_REDUNDANT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMPACT);
    // On a miss, rollbackTo restores the builder to where the mark was taken, so the caller can
    // try its next alternative from the same token.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * The sequence is UNION, [eq], '(', table_ref_list, ')'. Every step must succeed in this order.
   * A failure at any point rewinds past UNION as well.
   */
  private static boolean other_table_option_15(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_15")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_UNION);
    // The && chain stops at the first failed step, so later steps never run on a partial match.
    result_ = result_ && eq_opt(builder_, level_ + 1); // [eq]
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    result_ = result_ && MysqlOtherParsing.table_ref_list(builder_, level_ + 1); // table_ref_list
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   *   [LINEAR] HASH '(' <EXPR> ')'
   * | [LINEAR] KEY '(' [<column_list>] ')'
   * | RANGE  '(' <EXPR> ')'
   * | RANGE  COLUMNS '(' <NAME_LIST> ')'
   * | LIST   '(' <EXPR> ')'
   * | LIST   COLUMNS '(' <NAME_LIST> ')'
   */
  public static boolean partition_by_option(PsiBuilder builder_, int level_) {
    // The four alternatives are tried in order: HASH, KEY, RANGE, LIST. Each one starts from the
    // same position because a failed alternative rolls itself back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_by_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Opens an error-recording section, which must be closed by exitErrorRecordingSection below on
    // both the success and the failure path.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<partition by option>");
    result_ = partition_by_option_0(builder_, level_ + 1);
    if (!result_) result_ = partition_by_option_1(builder_, level_ + 1);
    if (!result_) result_ = partition_by_option_2(builder_, level_ + 1);
    if (!result_) result_ = partition_by_option_3(builder_, level_ + 1);
    // A MYSQL_PARTITION_BY_OPTION node is created only on success. On failure every consumed token
    // is given back.
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_PARTITION_BY_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    // The method returns whatever exitErrorRecordingSection yields for result_, not result_
    // directly.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // [LINEAR] HASH '(' <EXPR> ')'
  private static boolean partition_by_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_by_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The optional LINEAR may be consumed here even if HASH then fails. The rollback below returns
    // it, so "LINEAR KEY ..." can still be read by partition_by_option_1.
    result_ = partition_by_option_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_HASH);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1); // expr
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [LINEAR]
  private static boolean partition_by_option_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_by_option_0_0")) return false;
    // The return value of consumeToken is ignored. A missing LINEAR is not an error, and this rule
    // always succeeds.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LINEAR);
    return true;
  }

  // [LINEAR] KEY '(' [<column_list>] ')'
  private static boolean partition_by_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_by_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = partition_by_option_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_KEY);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    // The column list may be absent, so "KEY ()" is accepted. Only the two parentheses are
    // required.
    result_ = result_ && partition_by_option_1_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [LINEAR]
  private static boolean partition_by_option_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_by_option_1_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LINEAR);
    return true;
  }

  // [<column_list>]
  private static boolean partition_by_option_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_by_option_1_3")) return false;
    // Succeeds whether or not a column list is present. A failed column_list is not reported here.
    MysqlGeneratedParser.column_list(builder_, level_ + 1);
    return true;
  }

  //   | RANGE  '(' <EXPR> ')'
  //   | RANGE  COLUMNS '(' <NAME_LIST> ')'
  private static boolean partition_by_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_by_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RANGE);
    result_ = result_ && partition_by_option_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '(' <EXPR> ')' | COLUMNS '(' <NAME_LIST> ')'
  private static boolean partition_by_option_2_1(PsiBuilder builder_, int level_) {
    // The two forms differ in their first token ('(' versus COLUMNS), so at most one of them can
    // match.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_by_option_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Tried first: RANGE '(' expr ')'. It fails at once on COLUMNS and falls through.
    result_ = partition_by_option_2_1_0(builder_, level_ + 1);
    if (!result_) result_ = partition_by_option_2_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '(' <EXPR> ')'
  private static boolean partition_by_option_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_by_option_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1); // expr
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLUMNS '(' <NAME_LIST> ')'
  private static boolean partition_by_option_2_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_by_option_2_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COLUMNS);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    // The grammar says NAME_LIST, but the parser reads it with column_list.
    result_ = result_ && MysqlGeneratedParser.column_list(builder_, level_ + 1); // name_list
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //   | LIST   '(' <EXPR> ')'
  //   | LIST   COLUMNS '(' <NAME_LIST> ')'
  private static boolean partition_by_option_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_by_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LIST);
    result_ = result_ && partition_by_option_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '(' <EXPR> ')' | COLUMNS '(' <NAME_LIST> ')'
  private static boolean partition_by_option_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_by_option_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Same split as the RANGE form: '(' starts the expression form and COLUMNS starts the column
    // form.
    result_ = partition_by_option_3_1_0(builder_, level_ + 1);
    if (!result_) result_ = partition_by_option_3_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '(' <EXPR> ')'
  private static boolean partition_by_option_3_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_by_option_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1); // expr
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLUMNS '(' <NAME_LIST> ')'
  private static boolean partition_by_option_3_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_by_option_3_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COLUMNS);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    result_ = result_ && MysqlGeneratedParser.column_list(builder_, level_ + 1); // name_list
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * PARTITION partition_name [VALUES ...] partition_parameters [ ( subpartition_definition, ... ) ]
   */
  public static boolean partition_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition")) return false;
    // Cheap lookahead that rejects early when the next token is not PARTITION, before any marker
    // is allocated.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_PARTITION);
    // The partition name is required. Without it the whole definition fails and rewinds.
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1); // identifier
    // Always succeeds. A VALUES keyword that is not followed by LESS THAN or IN is rolled back and
    // left in the stream for partition_parameters.
    result_ = result_ && partition_definition_2(builder_, level_ + 1);
    result_ = result_ && partition_parameters(builder_, level_ + 1); // partition_parameters
    result_ = result_ && partition_definition_4(builder_, level_ + 1);
    // Only a complete definition, including the optional parts, produces a
    // MYSQL_PARTITION_DEFINITION node.
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_PARTITION_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // [VALUES ...]
  private static boolean partition_definition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_2")) return false;
    // The optional VALUES clause. Its result is ignored, so a definition without VALUES is
    // allowed.
    partition_definition_2_0(builder_, level_ + 1);
    return true;
  }

  // VALUES (LESS THAN ... | IN ...)
  private static boolean partition_definition_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_VALUES);
    result_ = result_ && partition_definition_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LESS THAN (MAXVALUE | <value_list>) | IN <value_list>
  private static boolean partition_definition_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // LESS THAN is tried before IN. A failed LESS THAN rewinds to just after VALUES.
    result_ = partition_definition_2_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = partition_definition_2_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LESS THAN (MAXVALUE | <value_list>)
  private static boolean partition_definition_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_2_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // LESS and THAN must appear together in that order. If LESS appears without THAN, the IN
    // alternative is tried next.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_LESS, MysqlTypes.MYSQL_THAN);
    result_ = result_ && partition_definition_2_0_1_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * MAXVALUE is tried before value_list, so a bare MAXVALUE is taken as the keyword and never as a
   * value list.
   */
  private static boolean partition_definition_2_0_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_2_0_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MAXVALUE);
    if (!result_) result_ = value_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // IN <value_list>
  private static boolean partition_definition_2_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_2_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_IN);
    result_ = result_ && value_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [ ( <subpartition_definition> [, <subpartition_definition> ...] ) ]
  private static boolean partition_definition_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_4")) return false;
    // The subpartition block is optional. A '(' that does not open a well-formed subpartition list
    // is rolled back and left unconsumed.
    partition_definition_4_0(builder_, level_ + 1);
    return true;
  }

  /**
   * At least one subpartition_definition is required inside the parentheses. "()" fails and is
   * rolled back.
   */
  private static boolean partition_definition_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    result_ = result_ && subpartition_definition(builder_, level_ + 1); // subpartition_definition
    result_ = result_ && partition_definition_4_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [, <subpartition_definition> ...]
  private static boolean partition_definition_4_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_4_0_2")) return false;
    // Repeats ", subpartition_definition" for as long as each round matches. Zero repetitions is
    // fine.
    int offset_;
    offset_ = builder_.getCurrentOffset();
    while (partition_definition_4_0_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // Stops the loop if a round succeeds without moving the offset, which would otherwise repeat
      // forever. The guard records the empty match at offset_.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "partition_definition_4_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // , <subpartition_definition>
  private static boolean partition_definition_4_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_4_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A trailing comma whose following subpartition_definition fails is rolled back. The comma is
    // then left for the closing ')' check, which fails.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && subpartition_definition(builder_, level_ + 1); // subpartition_definition
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Tries twelve instruction forms in order, and the first match wins. No node is created here, so
   * the matched form's nodes attach to the caller's node.
   */
  static boolean partition_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = partition_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_5(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_6(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_7(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_8(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_9(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_10(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_11(builder_, level_ + 1);
    // On failure, nothing consumed by any of the forms remains in the stream.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ADD PARTITION '(' <partition_definition> [, <partition_definition> ...] ')'
  private static boolean partition_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ADD and PARTITION must be adjacent, followed by '(' and at least one partition_definition.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_ADD, MysqlTypes.MYSQL_PARTITION);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    // Requires a leading PARTITION keyword inside the parentheses. An empty list "ADD PARTITION
    // ()" fails.
    result_ = result_ && partition_definition(builder_, level_ + 1);
    result_ = result_ && partition_instruction_0_4(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [, <partition_definition> ...]
  private static boolean partition_instruction_0_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_0_4")) return false;
    int offset_;
    // Same zero-or-more loop with a no-progress guard as partition_definition_4_0_2. Each round
    // needs a comma followed by a full partition_definition.
    offset_ = builder_.getCurrentOffset();
    while (partition_instruction_0_4_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "partition_instruction_0_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

}
