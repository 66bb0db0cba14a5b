package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parser rules for DB2 SQL, including EXECUTE, EXPLAIN and FETCH statements and the helpers they use.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class Db2OtherParsing {

  private static boolean execute_statement_tail_1_1_0_1_0(PsiBuilder builder_, int level_) {
    // recursion_guard_ returns false once the nesting level is too deep, so very deep input fails
    // this rule instead of overflowing the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_tail_1_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first target has no comma. Further targets must each be preceded by a comma, as parsed
    // on line 42.
    result_ = assignment_target(builder_, level_ + 1);
    result_ = result_ && execute_statement_tail_1_1_0_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean execute_statement_tail_1_1_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_tail_1_1_0_1_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero repetitions are allowed, so this list tail always succeeds.
    while (execute_statement_tail_1_1_0_1_0_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration succeeds without moving the offset, the loop would spin forever. The guard
      // reports the empty match and stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "execute_statement_tail_1_1_0_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean execute_statement_tail_1_1_0_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_tail_1_1_0_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The comma and target are one unit. A trailing comma without a target rolls back, so the
    // comma is not consumed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && assignment_target(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean execute_statement_tail_1_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_tail_1_1_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DESCRIPTOR);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_DESCRIPTOR_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean execute_statement_tail_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_tail_1_2")) return false;
    // The USING clause is optional, and its result is ignored.
    execute_using_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // DB2_USING execute_using_clause_1
  static boolean execute_using_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_using_clause")) return false;
    // This cheap next-token check avoids creating a marker and an error section when the clause
    // cannot start here.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_USING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_USING);
    pinned_ = result_; // pin = 1
    result_ = result_ && execute_using_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    // exitErrorRecordingSection may change the outcome, so its return value replaces result_.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // USING is the pin. Once it is consumed, this returns true even when the descriptor or
    // expression list after it fails. The optional wrapper on line 72 then keeps the consumed
    // tokens.
    return result_ || pinned_;
  }

  // execute_using_clause_1_0 | execute_using_clause_1_1
  private static boolean execute_using_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_using_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = execute_using_clause_1_0(builder_, level_ + 1);
    // The first alternative that succeeds wins, so the DESCRIPTOR form is tried before a general
    // expression list.
    if (!result_) result_ = execute_using_clause_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_DESCRIPTOR db2_descriptor_reference
  private static boolean execute_using_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_using_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DESCRIPTOR);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_DESCRIPTOR_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // sql_expression execute_using_clause_1_1_1
  private static boolean execute_using_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_using_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && execute_using_clause_1_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // execute_using_clause_1_1_1_0*
  private static boolean execute_using_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_using_clause_1_1_1")) return false;
    // Zero extra expressions are fine, so a single expression after USING is accepted.
    int offset_ = builder_.getCurrentOffset();
    while (execute_using_clause_1_1_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // The loop stops when a successful iteration consumed nothing, which prevents an endless
      // loop on an empty match.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "execute_using_clause_1_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // DB2_COMMA sql_expression
  private static boolean execute_using_clause_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_using_clause_1_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // DB2_EXPLAIN explain_statement_1 explain_statement_2 explain_statement_3 explain_statement_4
  //            explain_statement_5 DB2_FOR explain_statement_7
  public static boolean explain_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement")) return false;
    // The rule returns false before marking anything unless EXPLAIN is the next token.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_EXPLAIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_EXPLAIN);
    result_ = result_ && explain_statement_1(builder_, level_ + 1);
    // The pin sits after EXPLAIN and the PLAN/ALL choice. From here on the node is always
    // completed as DB2_EXPLAIN_STATEMENT, and the method returns true even if later parts fail. A
    // caller trying alternatives will therefore not re-parse these tokens.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, explain_statement_2(builder_, level_ + 1));
    // Once pinned, each remaining part is called before "&& result_", so it still runs after an
    // earlier part failed. report_error_ records that part's error, and parsing carries on to the
    // later clauses instead of stopping.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, explain_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, explain_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, explain_statement_5(builder_, level_ + 1)) && result_;
    // FOR is required here. explain_statement_2_0 rolls back when FOR is not followed by SNAPSHOT,
    // so a bare FOR before the statement is still available at this point.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FOR)) && result_;
    // The final element has no report_error_ wrapper. Its failure only clears result_, and the
    // node is still completed because pinned_ is true.
    result_ = pinned_ && explain_statement_7(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(Db2Types.DB2_EXPLAIN_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // explain_statement_1_0 | DB2_ALL
  private static boolean explain_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = explain_statement_1_0(builder_, level_ + 1);
    // PLAN with an optional SELECTION is tried first, and ALL is the fallback.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ALL);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_PLAN explain_statement_1_0_1
  private static boolean explain_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_PLAN);
    result_ = result_ && explain_statement_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_SELECTION?
  private static boolean explain_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_1_0_1")) return false;
    // SELECTION is optional after PLAN, and its result is ignored.
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SELECTION);
    return true;
  }

  // explain_statement_2_0?
  private static boolean explain_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_2")) return false;
    explain_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // explain_statement_2_0_0 DB2_SNAPSHOT
  private static boolean explain_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FOR or WITH counts only when SNAPSHOT follows. Otherwise the whole option is rolled back,
    // leaving FOR for line 189 and WITH for line 286.
    result_ = explain_statement_2_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SNAPSHOT);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_FOR | DB2_WITH
  private static boolean explain_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_WITH);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // explain_statement_3_0?
  private static boolean explain_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_3")) return false;
    explain_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // DB2_WITH DB2_REOPT DB2_ONCE
  private static boolean explain_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All three tokens must match in order. A partial match such as WITH REOPT without ONCE may
    // already have consumed tokens, and the rollback restores them.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_WITH, Db2Types.DB2_REOPT, Db2Types.DB2_ONCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // explain_statement_4_0?
  private static boolean explain_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_4")) return false;
    explain_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // DB2_SET DB2_QUERYNO eq_op numeric_literal
  private static boolean explain_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SET QUERYNO must match as a pair. The rollback undoes a lone SET so that explain_statement_5
    // can try SET QUERYTAG.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SET, Db2Types.DB2_QUERYNO);
    result_ = result_ && Db2DmlParsing.eq_op(builder_, level_ + 1);
    // The value after QUERYNO must be a numeric literal.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // explain_statement_5_0?
  private static boolean explain_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_5")) return false;
    explain_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // DB2_SET DB2_QUERYTAG eq_op string_literal
  private static boolean explain_statement_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SET, Db2Types.DB2_QUERYTAG);
    result_ = result_ && Db2DmlParsing.eq_op(builder_, level_ + 1);
    // The value after QUERYTAG must be a string literal.
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // explainable_sql_statement | explain_statement_7_1
  private static boolean explain_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = explainable_sql_statement(builder_, level_ + 1);
    // XQUERY followed by a string literal is tried only when no SQL statement matched.
    if (!result_) result_ = explain_statement_7_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_XQUERY sql92_char_string_literal
  private static boolean explain_statement_7_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_7_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_XQUERY);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // call_statement | common_sql_statement | return_statement | delete_statement | insert_statement |
  //            merge_statement | refresh_table_statement | select_statement | explainable_sql_statement_8 |
  //            update_statement | values_into_statement
  static boolean explainable_sql_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explainable_sql_statement")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = Db2PlParsing.call_statement(builder_, level_ + 1);
    // Alternatives are tried in this order and the first success is kept, so an earlier rule that
    // matches a prefix hides the later ones.
    if (!result_) result_ = Db2DdlParsing.common_sql_statement(builder_, level_ + 1);
    if (!result_) result_ = Db2PlParsing.return_statement(builder_, level_ + 1);
    if (!result_) result_ = Db2DmlParsing.delete_statement(builder_, level_ + 1);
    if (!result_) result_ = Db2DmlParsing.insert_statement(builder_, level_ + 1);
    if (!result_) result_ = Db2DmlParsing.merge_statement(builder_, level_ + 1);
    if (!result_) result_ = Db2OtherParsing.refresh_table_statement(builder_, level_ + 1);
    if (!result_) result_ = Db2DmlParsing.select_statement(builder_, level_ + 1);
    // Only the SET INTEGRITY form of set_statement is explainable here. The lookahead rejects
    // every other SET before set_statement runs.
    if (!result_) result_ = explainable_sql_statement_8(builder_, level_ + 1);
    if (!result_) result_ = Db2DmlParsing.update_statement(builder_, level_ + 1);
    if (!result_) result_ = Db2OtherParsing.values_into_statement(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // &(DB2_SET DB2_INTEGRITY) set_statement
  private static boolean explainable_sql_statement_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explainable_sql_statement_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = explainable_sql_statement_8_0(builder_, level_ + 1);
    result_ = result_ && set_statement(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // &(DB2_SET DB2_INTEGRITY)
  private static boolean explainable_sql_statement_8_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explainable_sql_statement_8_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = explainable_sql_statement_8_0_0(builder_, level_ + 1);
    // The lookahead never keeps its tokens. The marker is always rolled back, so only the success
    // flag leaves this method, and set_statement on line 404 then parses from the SET keyword
    // itself.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // DB2_SET DB2_INTEGRITY
  private static boolean explainable_sql_statement_8_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explainable_sql_statement_8_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SET, Db2Types.DB2_INTEGRITY);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // DB2_FETCH fetch_statement_1 cursor_reference fetch_statement_3
  public static boolean fetch_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_statement")) return false;
    // The rule returns false before marking anything unless FETCH is the next token.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_FETCH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FETCH);
    result_ = result_ && fetch_statement_1(builder_, level_ + 1);
    // FROM is optional and fetch_statement_1 always succeeds, so in effect the statement is pinned
    // as soon as FETCH is consumed.
    pinned_ = result_; // pin = 2
    // A missing or bad cursor reference is reported but does not stop parsing. fetch_statement_3
    // still runs because the rule is pinned.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE));
    result_ = pinned_ && fetch_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      // While pinned, the node is completed as DB2_FETCH_STATEMENT even when the cursor or INTO
      // part failed. Only a failure before the pin rolls back.
      marker_.done(Db2Types.DB2_FETCH_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DB2_FROM?
  private static boolean fetch_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_statement_1")) return false;
    // FROM is optional, and its result is ignored.
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FROM);
    return true;
  }

  // into_clause | fetch_statement_3_1
  private static boolean fetch_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The INTO clause is tried first, and fetch_statement_3_1 is the fallback.
    result_ = into_clause(builder_, level_ + 1);
    if (!result_) result_ = fetch_statement_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

}
