package com.intellij.sql.dialects.db2;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * Each method parses the grammar rule written in the comment above it. level_ is the nesting depth
 * checked by recursion_guard_, and every nested call passes level_ + 1.
 */
public class Db2OtherParsing {

  // ('(' simple_expression? simple_expression* ')')?
  private static boolean open_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_statement_2")) return false;
    // The parenthesized argument list is optional, so this always returns true whether or not it
    // matched.
    open_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // '(' simple_expression? simple_expression* ')'
  private static boolean open_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && open_statement_2_0_1(builder_, level_ + 1);
    result_ = result_ && open_statement_2_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    // If ')' is missing, the rollback restores the position before '('. The whole optional group
    // then consumes nothing.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // simple_expression?
  private static boolean open_statement_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_statement_2_0_1")) return false;
    // The result is ignored, so an empty pair of parentheses still matches open_statement_2_0 as
    // long as ')' follows.
    SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    return true;
  }

  // simple_expression*
  private static boolean open_statement_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_statement_2_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // open_statement_2_0_2_0 ignores the parse result and always returns true. This loop
      // therefore ends only through the offset check below, when an iteration consumes nothing. No
      // separator token is consumed between items here.
      if (!open_statement_2_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that did not move the offset would repeat forever. The guard is called and
      // the loop stops instead.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "open_statement_2_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // simple_expression
  private static boolean open_statement_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_statement_2_0_2_0")) return false;
    SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    return true;
  }

  // execute_using_clause?
  private static boolean open_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_statement_3")) return false;
    execute_using_clause(builder_, level_ + 1);
    return true;
  }

  /*
   * other_statement
   *     : allocate_cursor_statement | associate_locators_statement | audit_statement | close_statement | comment_statement | commit_statement | connect_statement | declare_statement | describe_io_statement |
   * disconnect_statement | execute_statement | explain_statement | fetch_statement | flush_statement | free_locator_statement | get_diagnostics_statement | include_statement | lock_table_statement |
   * open_statement | prepare_statement | refresh_table_statement | release_savepoint_statement | release_statement | resignal_statement | rollback_statement | savepoint_statement | set_statement | signal_statement |
   * transfer_ownership_statement | values_into_statement
   *     ;
   */
  public static boolean other_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // The label "<other statement>" is what error reporting shows when none of the alternatives
    // below matches.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<other statement>");
    result_ = allocate_cursor_statement(builder_, level_ + 1);
    if (!result_) result_ = associate_locators_statement(builder_, level_ + 1);
    if (!result_) result_ = audit_statement(builder_, level_ + 1);
    if (!result_) result_ = close_statement(builder_, level_ + 1);
    if (!result_) result_ = comment_statement(builder_, level_ + 1);
    if (!result_) result_ = commit_statement(builder_, level_ + 1);
    if (!result_) result_ = connect_statement(builder_, level_ + 1);
    if (!result_) result_ = Db2PlParsing.declare_statement(builder_, level_ + 1);
    if (!result_) result_ = describe_io_statement(builder_, level_ + 1);
    if (!result_) result_ = disconnect_statement(builder_, level_ + 1);
    if (!result_) result_ = execute_statement(builder_, level_ + 1);
    if (!result_) result_ = explain_statement(builder_, level_ + 1);
    if (!result_) result_ = fetch_statement(builder_, level_ + 1);
    if (!result_) result_ = flush_statement(builder_, level_ + 1);
    if (!result_) result_ = free_locator_statement(builder_, level_ + 1);
    if (!result_) result_ = get_diagnostics_statement(builder_, level_ + 1);
    if (!result_) result_ = include_statement(builder_, level_ + 1);
    if (!result_) result_ = lock_table_statement(builder_, level_ + 1);
    if (!result_) result_ = open_statement(builder_, level_ + 1);
    if (!result_) result_ = prepare_statement(builder_, level_ + 1);
    if (!result_) result_ = refresh_table_statement(builder_, level_ + 1);
    // RELEASE SAVEPOINT is tried before the statements after it, including release_statement. It
    // pins only after RELEASE, an optional TO and SAVEPOINT, so input without SAVEPOINT rolls back
    // and falls through to the later alternatives. Moving this line would change which rule claims
    // a RELEASE.
    if (!result_) result_ = release_savepoint_statement(builder_, level_ + 1);
    if (!result_) result_ = release_statement(builder_, level_ + 1);
    if (!result_) result_ = resignal_statement(builder_, level_ + 1);
    if (!result_) result_ = rollback_statement(builder_, level_ + 1);
    if (!result_) result_ = savepoint_statement(builder_, level_ + 1);
    if (!result_) result_ = set_statement(builder_, level_ + 1);
    if (!result_) result_ = signal_statement(builder_, level_ + 1);
    if (!result_) result_ = transfer_ownership_statement(builder_, level_ + 1);
    if (!result_) result_ = values_into_statement(builder_, level_ + 1);
    // If the chosen alternative already closed a node at this same start offset whose type extends
    // DB2_OTHER_STATEMENT, that node stands for the statement. The wrapper marker is then dropped
    // rather than nesting a second DB2_OTHER_STATEMENT around it.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
      last_.getStartOffset() == start_ &&
      Db2GeneratedParser.type_extends_(last_.getTokenType(), DB2_OTHER_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(DB2_OTHER_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // pinned_ is passed as false because this rule has no pin, so a failed choice is reported as a
    // plain mismatch of "<other statement>".
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /*
   * prepare_statement
   *     : PREPARE statement_reference ('OUTPUT'? 'INTO' descriptor_reference)? ('INPUT' 'INTO' descriptor_reference)? FROM simple_expression
   *     ;
   */
  public static boolean prepare_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "prepare_statement")) return false;
    // This cheap first-token check avoids creating a marker and an error section for input that
    // cannot start the rule.
    if (!nextTokenIs(builder_, DB2_PREPARE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_PREPARE);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_STATEMENT_REFERENCE);
    // The pin covers PREPARE and the statement reference. Without both, the marker rolls back and
    // nothing is consumed, so the next alternative in other_statement starts from the same token.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, prepare_statement_2(builder_, level_ + 1));
    // The pinned_ check comes first and result_ comes last, so FROM and the expression are still
    // parsed after an earlier part fails. Each failure is reported where it occurs instead of
    // cutting the statement short.
    result_ = pinned_ && report_error_(builder_, prepare_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_FROM)) && result_;
    result_ = pinned_ && parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_PREPARE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once PREPARE and the statement reference have matched, this returns true even if later parts
    // failed. other_statement then stops trying alternatives, and the partial node keeps its
    // reported errors.
    return result_ || pinned_;
  }

  // ('OUTPUT'? 'INTO' descriptor_reference)?
  private static boolean prepare_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "prepare_statement_2")) return false;
    prepare_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // 'OUTPUT'? 'INTO' descriptor_reference
  private static boolean prepare_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "prepare_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = prepare_statement_2_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_INTO);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_DESCRIPTOR_REFERENCE);
    // A lone OUTPUT without INTO is rolled back too, so OUTPUT is not left consumed for the INPUT
    // clause or FROM.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'OUTPUT'?
  private static boolean prepare_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "prepare_statement_2_0_0")) return false;
    consumeToken(builder_, DB2_OUTPUT);
    return true;
  }

  // ('INPUT' 'INTO' descriptor_reference)?
  private static boolean prepare_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "prepare_statement_3")) return false;
    prepare_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // 'INPUT' 'INTO' descriptor_reference
  private static boolean prepare_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "prepare_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_INPUT, DB2_INTO);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_DESCRIPTOR_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
   * query_optimization_option
   *     : ('ALLOW' 'QUERY' 'OPTIMIZATION')? 'USING' 'REFRESH' 'DEFERRED' 'TABLES' ('WITH' 'REFRESH' 'AGE' 'ANY')?
   *     ;
   */
  static boolean query_optimization_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_optimization_option")) return false;
    // The rule can only start with ALLOW or USING. Any other token returns false before a marker
    // is opened.
    if (!nextTokenIs(builder_, DB2_ALLOW) && !nextTokenIs(builder_, DB2_USING)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = query_optimization_option_0(builder_, level_ + 1);
    // With pin 0, the four keywords are all-or-nothing. A partial match makes result_ false, and
    // the rollback below undoes the optional ALLOW group as well.
    result_ = result_ && consumeTokens(builder_, 0, DB2_USING, DB2_REFRESH, DB2_DEFERRED, DB2_TABLES);
    result_ = result_ && query_optimization_option_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('ALLOW' 'QUERY' 'OPTIMIZATION')?
  private static boolean query_optimization_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_optimization_option_0")) return false;
    query_optimization_option_0_0(builder_, level_ + 1);
    return true;
  }

  // 'ALLOW' 'QUERY' 'OPTIMIZATION'
  private static boolean query_optimization_option_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_optimization_option_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // If only part of ALLOW QUERY OPTIMIZATION matches, the rollback restores the position. The
    // enclosing optional then consumes nothing and the USING check decides.
    result_ = consumeTokens(builder_, 0, DB2_ALLOW, DB2_QUERY, DB2_OPTIMIZATION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('WITH' 'REFRESH' 'AGE' 'ANY')?
  private static boolean query_optimization_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_optimization_option_5")) return false;
    query_optimization_option_5_0(builder_, level_ + 1);
    return true;
  }

  // 'WITH' 'REFRESH' 'AGE' 'ANY'
  private static boolean query_optimization_option_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_optimization_option_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_WITH, DB2_REFRESH, DB2_AGE, DB2_ANY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
   * refresh_table_item
   *     : table_reference (online_options | query_optimization_option)*
   *     ;
   */
  static boolean refresh_table_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "refresh_table_item")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && refresh_table_item_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (online_options | query_optimization_option)*
  private static boolean refresh_table_item_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "refresh_table_item_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // The options may come in any order and repeat. The loop ends at the first token that starts
      // neither option or when an iteration consumes nothing.
      if (!refresh_table_item_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "refresh_table_item_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // online_options | query_optimization_option
  private static boolean refresh_table_item_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "refresh_table_item_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // online_options is tried first. query_optimization_option is reached only when online_options
    // fails, and either failing leaves the position unchanged.
    result_ = online_options(builder_, level_ + 1);
    if (!result_) result_ = query_optimization_option(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
   * refresh_table_statement
   *     : 'REFRESH' 'TABLE' refresh_table_item (',' refresh_table_item)* ('INCREMENTAL' | ('NOT' 'INCREMENTAL'))?
   *     ;
   */
  public static boolean refresh_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "refresh_table_statement")) return false;
    if (!nextTokenIs(builder_, DB2_REFRESH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both REFRESH and TABLE must match before pinned_ is set. REFRESH alone rolls back, so the
    // statement is not claimed on a single keyword.
    result_ = consumeTokens(builder_, 2, DB2_REFRESH, DB2_TABLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, refresh_table_item(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, refresh_table_statement_3(builder_, level_ + 1)) && result_;
    // This optional part always returns true, so it cannot turn a successful statement into a
    // failure.
    result_ = pinned_ && refresh_table_statement_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_REFRESH_TABLE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' refresh_table_item)*
  private static boolean refresh_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "refresh_table_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!refresh_table_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "refresh_table_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' refresh_table_item
  private static boolean refresh_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "refresh_table_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A trailing comma with no table after it is rolled back, leaving the comma unconsumed for the
    // caller.
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && refresh_table_item(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('INCREMENTAL' | ('NOT' 'INCREMENTAL'))?
  private static boolean refresh_table_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "refresh_table_statement_4")) return false;
    refresh_table_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // 'INCREMENTAL' | ('NOT' 'INCREMENTAL')
  private static boolean refresh_table_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "refresh_table_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_INCREMENTAL);
    if (!result_) result_ = refresh_table_statement_4_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'NOT' 'INCREMENTAL'
  private static boolean refresh_table_statement_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "refresh_table_statement_4_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NOT without INCREMENTAL is rolled back, so NOT stays unconsumed.
    result_ = consumeTokens(builder_, 0, DB2_NOT, DB2_INCREMENTAL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
   * release_savepoint_statement
   *     : RELEASE ('TO')? 'SAVEPOINT' savepoint_reference
   *     ;
   */
  public static boolean release_savepoint_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "release_savepoint_statement")) return false;
    if (!nextTokenIs(builder_, DB2_RELEASE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_RELEASE);
    result_ = result_ && release_savepoint_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    // After RELEASE [TO] SAVEPOINT the node is kept even if the savepoint reference is missing,
    // and the statement still reports success.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_RELEASE_SAVEPOINT_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ('TO')? 'SAVEPOINT'
  private static boolean release_savepoint_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "release_savepoint_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A TO that is not followed by SAVEPOINT is rolled back with the rest. pinned_ then stays
    // false, and the whole statement rolls back.
    result_ = release_savepoint_statement_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_SAVEPOINT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('TO')?
  private static boolean release_savepoint_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "release_savepoint_statement_1_0")) return false;
    consumeToken(builder_, DB2_TO);
    return true;
  }

}
