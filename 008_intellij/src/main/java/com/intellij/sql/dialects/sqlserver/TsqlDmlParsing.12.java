package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

public class TsqlDmlParsing {
  /**
   * This adapter lets comma_list call table_hint_limited for each list element, passing one extra
   * nesting level.
   */
  static final GeneratedParserUtilBase.Parser table_hint_limited_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return TsqlDmlParsing.table_hint_limited(builder_, level_ + 1);
    }
  };

  /**
   * This adapter lets comma_list call table_hint for each list element, passing one extra nesting
   * level.
   */
  static final GeneratedParserUtilBase.Parser table_hint_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return TsqlDmlParsing.table_hint(builder_, level_ + 1);
    }
  };

  /**
   * FORCESEEK takes an optional "(index columns)" group. If that group is incomplete, only the
   * group rolls back, so FORCESEEK alone still matches and the "(" is left for the caller.
   */
  private static boolean table_hint_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hint_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_FORCESEEK);
    result_ = result_ && table_hint_1_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * The group is optional, so this always returns true unless recursion_guard_ refuses the level.
   */
  private static boolean table_hint_1_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hint_1_2_1")) return false;
    table_hint_1_2_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Every part must match: "(", an index name or id, a column list and ")". A partial match
   * consumes nothing.
   */
  private static boolean table_hint_1_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hint_1_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && TsqlOtherParsing.index_name_or_id(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Exactly one keyword from this set is consumed. If none is present, the marker rolls back and
   * the method returns false.
   */
  static boolean table_hint_limited(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hint_limited")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_KEEPIDENTITY);
    if (!result_) result_ = consumeToken(builder_, TSQL_KEEPDEFAULTS);
    if (!result_) result_ = consumeToken(builder_, TSQL_FASTFIRSTROW);
    if (!result_) result_ = consumeToken(builder_, TSQL_HOLDLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_IGNORE_CONSTRAINTS);
    if (!result_) result_ = consumeToken(builder_, TSQL_IGNORE_TRIGGERS);
    if (!result_) result_ = consumeToken(builder_, TSQL_NOWAIT);
    if (!result_) result_ = consumeToken(builder_, TSQL_PAGLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_READCOMMITTEDLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_READCOMMITTED);
    if (!result_) result_ = consumeToken(builder_, TSQL_READPAST);
    if (!result_) result_ = consumeToken(builder_, TSQL_REPEATABLEREAD);
    if (!result_) result_ = consumeToken(builder_, TSQL_ROWLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_SERIALIZABLE);
    if (!result_) result_ = consumeToken(builder_, TSQL_TABLOCKX);
    if (!result_) result_ = consumeToken(builder_, TSQL_TABLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_UPDLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_XLOCK);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  static boolean table_hints_limited_with_options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hints_limited_with_options_clause")) return false;
    // Checking the token first skips creating a marker and an error section when the clause cannot
    // start here.
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_WITH);
    // Pin on WITH. Once it is matched, the clause reports errors for the missing parts and still
    // returns true, so the caller keeps its position instead of backtracking.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_LEFT_PAREN));
    // Because result_ is placed last in the chain, the hint list and ")" are still parsed after a
    // missing "(", which lets error recovery continue past the gap.
    result_ = pinned_ && report_error_(builder_, TsqlGeneratedParser.comma_list(builder_, level_ + 1, table_hint_limited_parser_)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    // The marker rolls back only if WITH itself was absent. A pinned but broken clause keeps the
    // tokens it consumed.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean table_hints_with_options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hints_with_options_clause")) return false;
    // Either opening token may begin the clause. The "(" case is confirmed by the lookahead in
    // table_hints_with_options_clause_0_1.
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN) && !nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = table_hints_with_options_clause_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, TsqlGeneratedParser.comma_list(builder_, level_ + 1, table_hint_parser_)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // WITH | &(LEFT_PAREN table_hint)
  private static boolean table_hints_with_options_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hints_with_options_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_WITH);
    if (!result_) result_ = table_hints_with_options_clause_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean table_hints_with_options_clause_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hints_with_options_clause_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = table_hints_with_options_clause_0_1_0(builder_, level_ + 1);
    // This lookahead always rolls back, so "(" and the first hint are only checked and never
    // consumed; line 124 then consumes the "(" itself. A bare "(" starts hints only when a valid
    // table hint follows it.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  private static boolean table_hints_with_options_clause_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hints_with_options_clause_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && table_hint(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Alternatives are tried in order, and each one rolls back fully on failure. A reference with
   * hints directly after it is tried first. A name followed by "(" that holds no table hint then
   * falls through to the function-call form.
   */
  static boolean table_primary(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = table_primary_0(builder_, level_ + 1);
    if (!result_) result_ = table_primary_1(builder_, level_ + 1);
    if (!result_) result_ = table_primary_2(builder_, level_ + 1);
    if (!result_) result_ = table_primary_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // table_reference table_hints_with_options_clause simple_table_alias_definition?
  private static boolean table_primary_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = table_reference(builder_, level_ + 1);
    result_ = result_ && table_hints_with_options_clause(builder_, level_ + 1);
    result_ = result_ && table_primary_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // simple_table_alias_definition?
  private static boolean table_primary_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_0_2")) return false;
    simple_table_alias_definition(builder_, level_ + 1);
    return true;
  }

  // table_procedure_call_expression simple_table_alias_definition? column_alias_list?
  private static boolean table_primary_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = table_procedure_call_expression(builder_, level_ + 1);
    result_ = result_ && table_primary_1_1(builder_, level_ + 1);
    result_ = result_ && table_primary_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // simple_table_alias_definition?
  private static boolean table_primary_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_1_1")) return false;
    simple_table_alias_definition(builder_, level_ + 1);
    return true;
  }

  // column_alias_list?
  private static boolean table_primary_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_1_2")) return false;
    TsqlDdlParsing.column_alias_list(builder_, level_ + 1);
    return true;
  }

  // table_reference simple_table_alias_definition? tablesample_clause? table_hints_with_options_clause?
  private static boolean table_primary_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = table_reference(builder_, level_ + 1);
    result_ = result_ && table_primary_2_1(builder_, level_ + 1);
    result_ = result_ && table_primary_2_2(builder_, level_ + 1);
    result_ = result_ && table_primary_2_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // simple_table_alias_definition?
  private static boolean table_primary_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_2_1")) return false;
    simple_table_alias_definition(builder_, level_ + 1);
    return true;
  }

  // tablesample_clause?
  private static boolean table_primary_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_2_2")) return false;
    tablesample_clause(builder_, level_ + 1);
    return true;
  }

  // table_hints_with_options_clause?
  private static boolean table_primary_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_2_3")) return false;
    table_hints_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // parenthesized_table_expression table_alias_definition
  private static boolean table_primary_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parenthesized_table_expression(builder_, level_ + 1);
    result_ = result_ && table_alias_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // database function call, marked as a table expression
  public static boolean table_procedure_call_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_procedure_call_expression")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table procedure call expression>");
    result_ = parseDatabaseFunction(builder_, level_ + 1, false);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the function parser already completed a node that starts at this same offset and whose
    // type extends TSQL_TABLE_EXPRESSION, the wrapper is dropped so the expression is not nested
    // twice. Any other successful parse is wrapped as TSQL_TABLE_EXPRESSION.
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
        TsqlGeneratedParser.type_extends_(last_.getTokenType(), TSQL_TABLE_EXPRESSION)
    ) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(TSQL_TABLE_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }
  /* ********************************************************** */
  // reference to a table
  public static boolean table_reference(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_reference")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table reference>");
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // This uses the same reuse-or-wrap rule as table_procedure_call_expression, with
    // TSQL_TABLE_REFERENCE as the node type.
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
        TsqlGeneratedParser.type_extends_(last_.getTokenType(), TSQL_TABLE_REFERENCE)
    ) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(TSQL_TABLE_REFERENCE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }
  /* ********************************************************** */
  // TABLESAMPLE SYSTEM? LEFT_PAREN number tablesample_clause_4 RIGHT_PAREN tablesample_clause_6
  public static boolean tablesample_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablesample_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_TABLESAMPLE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_TABLESAMPLE);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, tablesample_clause_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_LEFT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, parseNumber(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, tablesample_clause_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_RIGHT_PAREN)) && result_;
    result_ = pinned_ && tablesample_clause_6(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      // The node is completed even when a pinned clause failed, so a partial TABLESAMPLE clause
      // still appears as TSQL_TABLESAMPLE_CLAUSE in the tree.
      marker_.done(TSQL_TABLESAMPLE_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned clause counts as success for the caller, which makes the optional
    // tablesample_clause in table_primary_2 commit once TABLESAMPLE is seen.
    return result_ || pinned_;
  }

  // SYSTEM?
  private static boolean tablesample_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablesample_clause_1")) return false;
    consumeToken(builder_, TSQL_SYSTEM);
    return true;
  }

  // optional tablesample_clause_4_0
  private static boolean tablesample_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablesample_clause_4")) return false;
    tablesample_clause_4_0(builder_, level_ + 1);
    return true;
  }

}
