package com.intellij.sql.dialects.db2;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class Db2DmlParsing {
  // DB2_SQLCODE number (',' number)*
  private static boolean specific_condition_select_value_4_0(PsiBuilder builder_, int level_) {
    // Each rule checks the nesting depth first and fails before marking or consuming anything when
    // the guard refuses.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "specific_condition_select_value_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SQLCODE);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && specific_condition_select_value_4_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (',' number)*
  private static boolean specific_condition_select_value_4_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "specific_condition_select_value_4_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    // The loop stops at the first pair that does not match. That pair's own marker has already
    // rolled it back, so a trailing comma with no number stays unconsumed.
    while (true) {
      if (!specific_condition_select_value_4_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If a pass succeeds without moving the offset, the loop would never end. The guard records
      // the empty match and the loop breaks instead.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "specific_condition_select_value_4_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is a valid match, so this always succeeds once past the recursion guard.
    return true;
  }

  // ',' number
  private static boolean specific_condition_select_value_4_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "specific_condition_select_value_4_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * FROM is the only required part. WHERE, GROUP BY and HAVING are optional and are only tried in
   * that fixed order. The helpers below always return true, so the result depends on from_clause.
   */
  public static boolean table_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression")) return false;
    // Cheap lookahead: without FROM the rule fails before creating a marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_FROM)) return false;
    boolean result_ = false;;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = from_clause(builder_, level_ + 1);
    result_ = result_ && table_expression_1(builder_, level_ + 1);
    result_ = result_ && table_expression_2(builder_, level_ + 1);
    result_ = result_ && table_expression_3(builder_, level_ + 1);
    if (result_) {
      // The DB2_TABLE_EXPRESSION node is closed only after all parts have been tried, so it spans
      // every clause that was present.
      marker_.done(Db2Types.DB2_TABLE_EXPRESSION);
    } else {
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

  /**
   * Alternatives are tried in order and the first one that succeeds wins; reordering them changes
   * which tree is built. Each alternative rolls back its own tokens on failure, so the next one
   * starts from the same offset.
   */
  static boolean table_primary(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_primary")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_primary_0(builder_, level_ + 1);
    if (!result_) result_ = table_primary_1(builder_, level_ + 1);
    if (!result_) result_ = table_primary_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // unnest_procedure_call_expression from_alias_definition
  private static boolean table_primary_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_primary_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = unnest_procedure_call_expression(builder_, level_ + 1);
    result_ = result_ && from_alias_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // table_primary_1_0 table_primary_1_1
  private static boolean table_primary_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_primary_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_primary_1_0(builder_, level_ + 1);
    result_ = result_ && table_primary_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // parenthesized_table_expression |
  //               lateral_query_expression |
  //               data_change_query_expression |
  //               only_table_query_expression |
  //               table_procedure_call_expression
  private static boolean table_primary_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_primary_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parenthesized_table_expression(builder_, level_ + 1);
    if (!result_) result_ = lateral_query_expression(builder_, level_ + 1);
    if (!result_) result_ = data_change_query_expression(builder_, level_ + 1);
    if (!result_) result_ = only_table_query_expression(builder_, level_ + 1);
    if (!result_) result_ = table_procedure_call_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // from_alias_definition?
  private static boolean table_primary_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_primary_1_1")) return false;
    from_alias_definition(builder_, level_ + 1);
    return true;
  }

  // table_reference from_alias_definition? tablesample_clause?
  private static boolean table_primary_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_primary_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_reference(builder_, level_ + 1);
    result_ = result_ && table_primary_2_1(builder_, level_ + 1);
    result_ = result_ && table_primary_2_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // from_alias_definition?
  private static boolean table_primary_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_primary_2_1")) return false;
    from_alias_definition(builder_, level_ + 1);
    return true;
  }

  // tablesample_clause?
  private static boolean table_primary_2_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_primary_2_2")) return false;
    tablesample_clause(builder_, level_ + 1);
    return true;
  }

  // database_function
  public static boolean table_procedure_call_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_procedure_call_expression")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table procedure call expression>");
    result_ = SqlGeneratedParserUtil.parseDatabaseFunction(builder_, level_ + 1, false);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the function parse already closed a node at this same start offset whose type extends
    // DB2_TABLE_EXPRESSION, the marker is dropped so the same span is not wrapped twice.
    if (last_ != null && last_.getStartOffset() == start_ &&
        Db2GeneratedParser.type_extends_(last_.getTokenType(), Db2Types.DB2_TABLE_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(Db2Types.DB2_TABLE_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    // The error section is closed on every path, including after rollback, so each
    // enterErrorRecordingSection call is matched.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // table reference
  public static boolean table_reference(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_reference")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table reference>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // An existing node at the same start whose type extends DB2_TABLE_REFERENCE is kept as is
    // rather than nested inside another one.
    if (last_ != null && last_.getStartOffset() == start_ &&
        Db2GeneratedParser.type_extends_(last_.getTokenType(), Db2Types.DB2_TABLE_REFERENCE)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(Db2Types.DB2_TABLE_REFERENCE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // DB2_TABLESAMPLE (DB2_BERNOULLI | DB2_SYSTEM) DB2_LEFT_PAREN expression DB2_RIGHT_PAREN [DB2_REPEATABLE DB2_LEFT_PAREN expression DB2_RIGHT_PAREN]
  static boolean tablesample_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablesample_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_TABLESAMPLE)) return false;
    boolean result_ = false;
    // Once TABLESAMPLE is consumed the clause is pinned. Later errors are reported, but the clause
    // still counts as matched and its tokens are not rolled back.
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TABLESAMPLE);
    pinned_ = result_;
    // result_ is the last operand, so each later part is still attempted after an earlier one
    // fails. Every missing piece gets its own reported error instead of parsing stopping at the
    // first one.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, tablesample_clause_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN)) && result_;
    result_ = pinned_ && tablesample_clause_5(builder_, level_ + 1) && result_;
    // Rollback happens only when TABLESAMPLE itself was absent. After the pin, partial input stays
    // in the tree with errors attached.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned clause returns true even when incomplete, so the caller does not try other
    // alternatives over the consumed tokens.
    return result_ || pinned_;
  }

  // DB2_BERNOULLI | DB2_SYSTEM
  private static boolean tablesample_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablesample_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_BERNOULLI);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SYSTEM);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [DB2_REPEATABLE DB2_LEFT_PAREN expression DB2_RIGHT_PAREN]
  private static boolean tablesample_clause_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablesample_clause_5")) return false;
    tablesample_clause_5_0(builder_, level_ + 1);
    return true;
  }

  // DB2_REPEATABLE DB2_LEFT_PAREN expression DB2_RIGHT_PAREN
  private static boolean tablesample_clause_5_0(PsiBuilder builder_, int level_) {
    // There is no pin here. REPEATABLE followed by a bad parenthesized part is rolled back
    // completely and left for the caller, rather than reported here.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablesample_clause_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_REPEATABLE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_TRUNCATE [DB2_TABLE] table reference truncate_table_option*
  public static boolean truncate_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_TRUNCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TRUNCATE);
    result_ = result_ && truncate_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && truncate_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      // After the pin the DB2_TRUNCATE_STATEMENT node is closed even if something later failed, so
      // the statement keeps its node despite errors.
      marker_.done(Db2Types.DB2_TRUNCATE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true when pinned, even if the statement is incomplete.
    return result_ || pinned_;
  }

  // [DB2_TABLE] table reference
  private static boolean truncate_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = truncate_statement_1_0(builder_, level_ + 1);
    // The table reference is parsed directly as SQL_TABLE_REFERENCE. It does not go through
    // table_reference, so no DB2_TABLE_REFERENCE node is created here.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [DB2_TABLE]
  private static boolean truncate_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_statement_1_0")) return false;
    // Whether TABLE matched is ignored, so this never fails past the recursion guard.
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TABLE);
    return true;
  }

  // truncate_table_option*
  private static boolean truncate_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_statement_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Options may repeat in any order and any number of times. The loop ends at the first token
      // that starts no option.
      if (!truncate_table_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Guards against an option succeeding without consuming input, which would loop forever.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "truncate_statement_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * Three option forms, tried in order; the first match wins.
   */
  static boolean truncate_table_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_table_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = truncate_table_option_0(builder_, level_ + 1);
    if (!result_) result_ = truncate_table_option_1(builder_, level_ + 1);
    if (!result_) result_ = truncate_table_option_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (DB2_DROP|DB2_REUSE) DB2_STORAGE
  private static boolean truncate_table_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_table_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = truncate_table_option_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_STORAGE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_DROP|DB2_REUSE
  private static boolean truncate_table_option_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_table_option_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DROP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_REUSE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (DB2_IGNORE|DB2_RESTRICT DB2_WHEN) DB2_DELETE DB2_TRIGGERS
  private static boolean truncate_table_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_table_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = truncate_table_option_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_DELETE, Db2Types.DB2_TRIGGERS);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_IGNORE|DB2_RESTRICT DB2_WHEN
  private static boolean truncate_table_option_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_table_option_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_IGNORE);
    if (!result_) result_ = truncate_table_option_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_RESTRICT DB2_WHEN
  private static boolean truncate_table_option_1_0_1(PsiBuilder builder_, int level_) {
    // Both tokens are required. If RESTRICT appears without WHEN, this form fails and the marker
    // undoes any partial consumption.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_table_option_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_RESTRICT, Db2Types.DB2_WHEN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // truncate_table_option_2_0 DB2_IMMEDIATE
  private static boolean truncate_table_option_2(PsiBuilder builder_, int level_) {
    // IMMEDIATE must follow whatever truncate_table_option_2_0 accepts; otherwise the whole option
    // rolls back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_table_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = truncate_table_option_2_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_IMMEDIATE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }
}
