package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Holds static rule methods, one Parser object and a logger. Methods with a numeric suffix are
 * private pieces of the rule with the same stem, and each handles one optional, repeated or
 * alternative part. A rule therefore reads as a chain of calls in grammar order.
 */
public class TsqlPlParsing {
  /**
   * Logger registered under this class's fully qualified name.
   */
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sqlserver.TsqlPlParsing");
  // assembly_class_method
  //   :  assembly_reference DOT^ name DOT name
  //   ;
  static boolean assembly_class_method(PsiBuilder builder_, int level_) {
    // Matches an assembly reference, a dot, and then two dot-separated names, as in asm.cls.method
    // after EXTERNAL NAME. Once the reference and the first dot are read, the rule is pinned. The
    // remaining identifier, dot and identifier are still attempted after an earlier one fails, the
    // marker is dropped rather than rolled back, and the method returns true. A partial path such
    // as asm.cls therefore leaves the builder past what it read instead of rewinding. A refused
    // recursion guard returns false before any marker is opened.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "assembly_class_method")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_ASSEMBLY_REFERENCE);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_DOT);
    // pinned_ reflects the state after the first dot. With asm followed by something other than a
    // dot, the rule is not pinned, so it rolls back to before asm and returns false.
    pinned_ = result_; // pin = 2
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1));
    // From here each step is guarded by pinned_ instead of result_, so the parser keeps consuming
    // the expected tokens after an earlier miss. result_ is and-ed last, so it stays false once
    // any step has failed.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_DOT)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    // The value from exitErrorRecordingSection replaces result_, but the return also accepts
    // pinned_, so a pinned rule reports success to its caller whatever the section exit returns.
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // assembly_opt_class
  //   :  SQL_REFERENCE (DOT^ SQL_ID)?
  //   ;
  static boolean assembly_opt_class(PsiBuilder builder_, int level_) {
    // Matches an assembly reference optionally followed by a dot and a class name, for EXTERNAL
    // NAME asm or asm.cls. There is no pin: if the reference is missing, the whole rule rolls back
    // and returns false.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "assembly_opt_class")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_ASSEMBLY_REFERENCE);
    // assembly_opt_class_1 returns true unless its recursion guard refuses, so the optional class
    // part cannot make this rule fail.
    result_ = result_ && assembly_opt_class_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (DOT^ SQL_ID)?
  private static boolean assembly_opt_class_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "assembly_opt_class_1")) return false;
    // The result is ignored because the part is optional. With asm followed by a dot but no
    // identifier, assembly_opt_class_1_0 rolls back the dot and this still returns true, so the
    // dot stays unconsumed for whatever follows.
    assembly_opt_class_1_0(builder_, level_ + 1);
    return true;
  }

  // DOT^ SQL_ID
  private static boolean assembly_opt_class_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "assembly_opt_class_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The dot and the identifier must both match. A lone dot is undone by the rollback below, so
    // it is not swallowed.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_DOT);
    result_ = result_ && TsqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // batch_statement
  //   :   block_statement
  //   |   declare_statement
  //   |   cf_statement
  //   |   open_cursor_statement
  //   |   close_cursor_statement
  //   |   deallocate_cursor_statement
  //   |   fetch_cursor_statement
  //   |   ( objects
  //     )=> procedure_call_statement
  //   ;
  static boolean batch_statement(PsiBuilder builder_, int level_) {
    // Tries each statement kind in order, keeps the first that matches, and builds no node of its
    // own: the marker is only dropped or rolled back. block_statement comes before cf_statement,
    // whose try_catch_statement also starts with BEGIN. block_statement refuses BEGIN TRY through
    // its ~TRY check, so BEGIN TRY falls through to cf_statement. The procedure call form is tried
    // last, after every keyword-led alternative.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "batch_statement")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = block_statement(builder_, level_ + 1);
    if (!result_) result_ = declare_statement(builder_, level_ + 1);
    if (!result_) result_ = cf_statement(builder_, level_ + 1);
    if (!result_) result_ = open_cursor_statement(builder_, level_ + 1);
    if (!result_) result_ = close_cursor_statement(builder_, level_ + 1);
    if (!result_) result_ = deallocate_cursor_statement(builder_, level_ + 1);
    if (!result_) result_ = fetch_cursor_statement(builder_, level_ + 1);
    // batch_statement_7 is the only alternative not tied to a leading keyword check. A statement
    // that starts with something other than these keywords reaches it only after every other
    // alternative returned false.
    if (!result_) result_ = batch_statement_7(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( objects
  //   )=> procedure_call_statement
  private static boolean batch_statement_7(PsiBuilder builder_, int level_) {
    // Runs a lookahead and then procedure_call_statement. The lookahead consumes nothing, so the
    // call parse starts at the same token, and a failure of either part is undone by this marker.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "batch_statement_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = batch_statement_7_0(builder_, level_ + 1);
    result_ = result_ && procedure_call_statement(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // not at a reserved keyword
  private static boolean batch_statement_7_0(PsiBuilder builder_, int level_) {
    // Negative lookahead: succeeds only when reservedKeywordCondition does not hold at the current
    // token. The section is labelled _SECTION_NOT_ and is exited with pinned false.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "batch_statement_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !TsqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    // Rolled back unconditionally, even on success, because a lookahead must leave the token
    // position untouched for procedure_call_statement.
    marker_.rollbackTo();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // BEGIN ~TRY pl_statement_list END
  public static boolean block_statement(PsiBuilder builder_, int level_) {
    // Parses BEGIN, a statement list and END into a TSQL_BLOCK_STATEMENT node. nextTokenIs rejects
    // any other first token before a marker is opened. The pin is on the second element, the ~TRY
    // check. BEGIN TRY is therefore rejected and rolled back, while BEGIN followed by anything
    // else commits, and a missing END then still yields the block node and a true result.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "block_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_BEGIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_BEGIN);
    result_ = result_ && block_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    // pl_statement_list returns true unless its guard refuses, so an empty BEGIN END body is
    // accepted. Its value passes through report_error_ before it joins result_.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, pl_statement_list(builder_, level_ + 1));
    // END is attempted even after the list step failed, because this step is guarded by pinned_.
    // result_ is and-ed last, so the overall result stays false after any earlier miss.
    result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_END) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(TSQL_BLOCK_STATEMENT);
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ~TRY
  private static boolean block_statement_1(PsiBuilder builder_, int level_) {
    // Negative lookahead for TRY: returns true when the next token is not TRY. The marker rolls
    // back in every case, so the token after BEGIN is left for pl_statement_list.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "block_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_TRY);
    marker_.rollbackTo();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // BREAK
  public static boolean break_statement(PsiBuilder builder_, int level_) {
    // Matches the single keyword BREAK and completes TSQL_BREAK_STATEMENT. pinned_ is never set
    // here, so it stays false, and the result is whether BREAK was consumed.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "break_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_BREAK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_BREAK);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(TSQL_BREAK_STATEMENT);
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // BEGIN CATCH pl_statement_list END CATCH
  public static boolean catch_clause(PsiBuilder builder_, int level_) {
    // Parses BEGIN CATCH, a statement list and END CATCH into TSQL_CATCH_CLAUSE.
    // try_catch_statement calls it after END TRY. It pins as soon as BEGIN CATCH is consumed, so a
    // missing END CATCH still produces the clause node and a true result.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "catch_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_BEGIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 1, TSQL_BEGIN, TSQL_CATCH);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, pl_statement_list(builder_, level_ + 1));
    // END CATCH is tried whether or not the body step succeeded, since the guard is pinned_, so
    // the closing pair is still consumed when present after a failed body.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeTokens(builder_, -1, TSQL_END, TSQL_CATCH)) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(TSQL_CATCH_CLAUSE);
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // cf_statement
  //   :   if_statement
  //   |   break_statement
  //   |   continue_statement
  //   |   goto_statement
  //   |   try_catch_statement
  //   |   waitfor_statement
  //   |   while_loop_statement
  //   |   return_statement
  //   |   raise_statement
  //   ;
  public static boolean cf_statement(PsiBuilder builder_, int level_) {
    // Tries the control-flow statements in a fixed order and keeps the first match. Each
    // alternative starts with its own next-token check (IF, BREAK, CONTINUE, GOTO, BEGIN, WAITFOR,
    // WHILE, RETURN, RAISERROR), so the first one whose keyword fits does the parsing. The start
    // offset is saved so that the node can be collapsed below.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cf_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<cf statement>");
    result_ = if_statement(builder_, level_ + 1);
    if (!result_) result_ = break_statement(builder_, level_ + 1);
    if (!result_) result_ = continue_statement(builder_, level_ + 1);
    if (!result_) result_ = goto_statement(builder_, level_ + 1);
    if (!result_) result_ = try_catch_statement(builder_, level_ + 1);
    if (!result_) result_ = waitfor_statement(builder_, level_ + 1);
    if (!result_) result_ = while_loop_statement(builder_, level_ + 1);
    if (!result_) result_ = return_statement(builder_, level_ + 1);
    if (!result_) result_ = raise_statement(builder_, level_ + 1);
    // The latest completed node is looked up only on success; on failure last_ is null and the
    // marker is rolled back.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If the node just completed by the chosen alternative starts where cf_statement started, and
    // type_extends_ accepts its type for TSQL_CF_STATEMENT, the wrapper marker is dropped so the
    // tree does not hold a second node over the same statement. Otherwise a successful parse is
    // wrapped in TSQL_CF_STATEMENT.
    if (last_ != null && last_.getStartOffset() == start_ &&
                                                          TsqlGeneratedParser.type_extends_(last_.getTokenType(), TSQL_CF_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(TSQL_CF_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // The section exit gets pinned false since this rule has no pin, and its value decides the
    // return.
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // CLOSE GLOBAL? cursor_reference
  public static boolean close_cursor_statement(PsiBuilder builder_, int level_) {
    // Parses CLOSE, an optional GLOBAL and a cursor reference into TSQL_CLOSE_CURSOR_STATEMENT. It
    // pins right after CLOSE, so CLOSE with no cursor name still produces the node and returns
    // true.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "close_cursor_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_CLOSE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_CLOSE);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, close_cursor_statement_1(builder_, level_ + 1));
    result_ = pinned_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CURSOR_REFERENCE) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(TSQL_CLOSE_CURSOR_STATEMENT);
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // GLOBAL?
  private static boolean close_cursor_statement_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "close_cursor_statement_1")) return false;
    // The result is ignored: GLOBAL is consumed when present, and the step reports success either
    // way.
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_GLOBAL);
    return true;
  }

  // condition_definition
  //   :  condition_reference CONDITION^ FOR^ ( sqlstate_clause | NUMBER )
  //   ;
  public static boolean condition_definition(PsiBuilder builder_, int level_) {
    // Parses a condition reference, CONDITION FOR, and then either a SQLSTATE clause or a number,
    // as TSQL_CONDITION_DEFINITION. The pin falls after CONDITION FOR. A name not followed by
    // those keywords rolls back, which lets declare_statement_1 try the variable form next. A
    // missing value after CONDITION FOR still yields the node.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "condition_definition")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<condition definition>");
    result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_CONDITION_REFERENCE);
    result_ = result_ && TsqlGeneratedParserUtil.consumeTokens(builder_, 1, TSQL_CONDITION, TSQL_FOR);
    pinned_ = result_; // pin = 2
    result_ = result_ && condition_definition_3(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(TSQL_CONDITION_DEFINITION);
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // sqlstate_clause | NUMBER
  private static boolean condition_definition_3(PsiBuilder builder_, int level_) {
    // sqlstate_clause is tried before the plain number. It begins with a SQLSTATE check, so a
    // number token fails it at once and parseNumber gets its turn. If neither matches, this rolls
    // back and returns false, which leaves the pinned parent's result false without undoing
    // CONDITION FOR.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "condition_definition_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = sqlstate_clause(builder_, level_ + 1);
    if (!result_) result_ = TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CONTINUE
  public static boolean continue_statement(PsiBuilder builder_, int level_) {
    // Same shape as break_statement, for CONTINUE, producing TSQL_CONTINUE_STATEMENT; pinned_
    // stays false throughout.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "continue_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_CONTINUE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_CONTINUE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(TSQL_CONTINUE_STATEMENT);
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // returns_as_select_clause
  //   function_with_options_clause?
  //   AS?
  //   ( ( LEFT_PAREN query_expression RIGHT_PAREN
  //     )
  //     | query_expression
  //   )
  //   ;
  static boolean create_function_as_select_tail(PsiBuilder builder_, int level_) {
    // Parses the rest of a CREATE FUNCTION whose RETURNS TABLE is followed by a query: optional
    // options, optional AS, then a query expression, either parenthesised or bare. It has no node
    // type of its own and no pin. Any failure therefore rolls back to before RETURNS, and
    // create_function_statement_4 tries ordinary_function_tail from the same token.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_as_select_tail")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_RETURNS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // returns_as_select_clause builds the TSQL_RETURNS_CLAUSE node from RETURNS TABLE and peeks,
    // without consuming, for WITH, AS, ( SELECT or SELECT.
    result_ = returns_as_select_clause(builder_, level_ + 1);
    result_ = result_ && create_function_as_select_tail_1(builder_, level_ + 1);
    result_ = result_ && create_function_as_select_tail_2(builder_, level_ + 1);
    result_ = result_ && create_function_as_select_tail_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // function_with_options_clause?
  private static boolean create_function_as_select_tail_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_as_select_tail_1")) return false;
    // The options clause is optional and starts with a WITH check, so with AS or a query next it
    // returns false, nothing is consumed, and this step still succeeds.
    function_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // AS?
  private static boolean create_function_as_select_tail_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_as_select_tail_2")) return false;
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_AS);
    return true;
  }

  // ( ( LEFT_PAREN query_expression RIGHT_PAREN
  //   )
  //   | query_expression
  //   )
  //   ;
  private static boolean create_function_as_select_tail_3(PsiBuilder builder_, int level_) {
    // The parenthesised form is tried first. If the opening parenthesis is absent, or the inner
    // query or the closing parenthesis fails, its marker rolls back and the query is retried bare
    // with TsqlDmlParsing.query_expression from the same token.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_as_select_tail_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_function_as_select_tail_3_0(builder_, level_ + 1);
    if (!result_) result_ = TsqlDmlParsing.query_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( LEFT_PAREN query_expression RIGHT_PAREN
  //   )
  private static boolean create_function_as_select_tail_3_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_as_select_tail_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && TsqlDmlParsing.query_expression(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CREATE FUNCTION create_function_statement_name parameter_list
  //   ( create_function_as_select_tail
  //   | ordinary_function_tail
  //     )
  //   ;
  public static boolean create_function_statement(PsiBuilder builder_, int level_) {
    // Parses CREATE FUNCTION, a name, a parameter list and one of two tails into
    // TSQL_CREATE_FUNCTION_STATEMENT. The pin sits after the function reference: CREATE FUNCTION
    // with no name rolls back and returns false. Once a name is read, the node is completed and
    // the method returns true even if the parameter list or the tail is missing.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TSQL_CREATE, TSQL_FUNCTION);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    pinned_ = result_; // pin = 3
    // function_parameter_list requires a left parenthesis, so a function written without
    // parentheses fails this step. The tail is still tried, because the next step is guarded by
    // pinned_.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, function_parameter_list(builder_, level_ + 1));
    result_ = pinned_ && create_function_statement_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(TSQL_CREATE_FUNCTION_STATEMENT);
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // create_function_as_select_tail
  //   | ordinary_function_tail
  private static boolean create_function_statement_4(PsiBuilder builder_, int level_) {
    // Tries the query-returning tail before ordinary_function_tail. Both begin with RETURNS, and a
    // rollback in the first leaves the builder at RETURNS for the second.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_function_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_function_as_select_tail(builder_, level_ + 1);
    if (!result_) result_ = ordinary_function_tail(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CREATE create_procedure_statement_type
  //     create_procedure_name procedure_tail
  //   ;
  public static boolean create_procedure_statement(PsiBuilder builder_, int level_) {
    // Parses CREATE, PROCEDURE or PROC, the procedure reference and the tail into
    // TSQL_CREATE_PROCEDURE_STATEMENT. It pins after the name. Because create_procedure_tail rolls
    // back completely on failure, a bad tail leaves a node holding just CREATE, the keyword and
    // the name, and the method still returns true.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_CREATE);
    result_ = result_ && create_procedure_statement_1(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE);
    pinned_ = result_; // pin = 3
    result_ = result_ && create_procedure_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(TSQL_CREATE_PROCEDURE_STATEMENT);
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PROCEDURE
  //     | PROC
  private static boolean create_procedure_statement_1(PsiBuilder builder_, int level_) {
    // Either keyword spelling is accepted, with PROCEDURE tried first. With neither,
    // create_procedure_statement is not yet pinned and rolls back to before CREATE.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_PROCEDURE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_PROC);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // version_spec_opt 
  //     parameter_list?
  //     procedure_with_options_clause ?
  //     ( FOR REPLICATION )?
  //     AS 
  //     ( external_method_clause
  //     | pl_statement
  //     )
  //   ;
  static boolean create_procedure_tail(PsiBuilder builder_, int level_) {
    // Reads, in this order: TsqlDdlParsing.version_spec_opt, optional parameters, an optional WITH
    // options clause, optional FOR REPLICATION, the required AS, and a body that is an EXTERNAL
    // NAME clause or one statement. It has no node and no pin, so a failed required step returns
    // the builder to just after the procedure name.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlDdlParsing.version_spec_opt(builder_, level_ + 1);
    result_ = result_ && create_procedure_tail_1(builder_, level_ + 1);
    result_ = result_ && create_procedure_tail_2(builder_, level_ + 1);
    result_ = result_ && create_procedure_tail_3(builder_, level_ + 1);
    // AS is the only required keyword in this tail. The bare form of procedure_parameter_list
    // refuses to start at AS, FOR or WITH, so it cannot swallow the keywords that these later
    // steps need.
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_AS);
    result_ = result_ && create_procedure_tail_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // parameter_list?
  private static boolean create_procedure_tail_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_tail_1")) return false;
    // Ignoring the result keeps the parameters optional. procedure_parameter_list rolls back by
    // itself when it finds neither form.
    procedure_parameter_list(builder_, level_ + 1);
    return true;
  }

  // procedure_with_options_clause ?
  private static boolean create_procedure_tail_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_tail_2")) return false;
    // The WITH clause is optional; without WITH, procedure_with_options_clause returns false
    // before opening a marker.
    procedure_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // ( FOR REPLICATION )?
  private static boolean create_procedure_tail_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_tail_3")) return false;
    // The result is ignored, so a procedure without FOR REPLICATION goes straight on to the AS
    // check.
    create_procedure_tail_3_0(builder_, level_ + 1);
    return true;
  }

  // FOR REPLICATION
  private static boolean create_procedure_tail_3_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_tail_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FOR and REPLICATION must both match. FOR followed by anything else is rolled back and left
    // for the AS check, which then fails.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TSQL_FOR, TSQL_REPLICATION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( external_method_clause
  //     | pl_statement
  //     )
  private static boolean create_procedure_tail_5(PsiBuilder builder_, int level_) {
    // external_method_clause is tried first and returns false at once unless the next token is
    // EXTERNAL; pl_statement then parses the body.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_procedure_tail_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = external_method_clause(builder_, level_ + 1);
    if (!result_) result_ = pl_statement(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // cursor_reference INSENSITIVE? SCROLL? cursor_value
  public static boolean cursor_definition(PsiBuilder builder_, int level_) {
    // Parses a cursor name, optional INSENSITIVE and SCROLL, and the CURSOR value into
    // TSQL_CURSOR_DEFINITION. The pin is on the fourth and last element, so pinned_ equals result_
    // and the rule never keeps a partial match. A name with no CURSOR keyword rolls back, and
    // declare_statement_1 moves on to condition_definition.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_definition")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<cursor definition>");
    result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CURSOR_REFERENCE);
    result_ = result_ && cursor_definition_1(builder_, level_ + 1);
    result_ = result_ && cursor_definition_2(builder_, level_ + 1);
    result_ = result_ && cursor_value(builder_, level_ + 1);
    pinned_ = result_; // pin = 4
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(TSQL_CURSOR_DEFINITION);
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // INSENSITIVE?
  private static boolean cursor_definition_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_definition_1")) return false;
    // INSENSITIVE and SCROLL are each read at most once and only in this order before CURSOR; a
    // missing one is skipped.
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_INSENSITIVE);
    return true;
  }

  // SCROLL?
  private static boolean cursor_definition_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_definition_2")) return false;
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_SCROLL);
    return true;
  }

  // FOR (( READ ONLY
  //   )
  //   | ( UPDATE ( OF column_list )?
  //     )
  //   )
  public static boolean cursor_for_clause(PsiBuilder builder_, int level_) {
    // Parses FOR READ ONLY, or FOR UPDATE with an optional OF column list, into
    // TSQL_CURSOR_FOR_CLAUSE. It pins on FOR, so FOR followed by anything else still completes the
    // node and returns true.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_for_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_FOR);
    pinned_ = result_; // pin = 1
    result_ = result_ && cursor_for_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(TSQL_CURSOR_FOR_CLAUSE);
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // READ ONLY
  //     | UPDATE ( OF column_list )?
  private static boolean cursor_for_clause_1(PsiBuilder builder_, int level_) {
    // READ ONLY is tried first, with UPDATE as the fallback. The OF list is optional, so FOR
    // UPDATE alone matches.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_for_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = cursor_for_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = cursor_for_clause_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // READ ONLY
  private static boolean cursor_for_clause_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_for_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // READ and ONLY must both match; READ alone is rolled back before UPDATE is tried.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TSQL_READ, TSQL_ONLY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UPDATE ( OF column_list )?
  private static boolean cursor_for_clause_1_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_for_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_UPDATE);
    result_ = result_ && cursor_for_clause_1_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( OF column_list )?
  private static boolean cursor_for_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_for_clause_1_1_1")) return false;
    // The result is ignored, so UPDATE counts as matched whether or not an OF list follows.
    cursor_for_clause_1_1_1_0(builder_, level_ + 1);
    return true;
  }

  // OF column_list
  private static boolean cursor_for_clause_1_1_1_0(PsiBuilder builder_, int level_) {
    // OF without a valid column list rolls back. OF is then left unconsumed, while UPDATE has
    // still matched.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_for_clause_1_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OF);
    result_ = result_ && TsqlGeneratedParser.column_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LOCAL
  //   |   GLOBAL
  //   |   FORWARD_ONLY
  //   |   SCROLL_LOCKS
  //   |   STATIC
  //   |   KEYSET
  //   |   DYNAMIC
  //   |   FAST_FORWARD
  //   |   READ_ONLY
  //   |   SCROLL
  //   |   OPTIMISTIC
  //   |   TYPE_WARNING
  //   ;
  static boolean cursor_option(PsiBuilder builder_, int level_) {
    // Matches one option keyword per call. cursor_value_1 calls it repeatedly, so CURSOR LOCAL
    // SCROLL reads LOCAL on the first call and SCROLL on the second. SCROLL is also accepted
    // before CURSOR by cursor_definition_2; this rule covers it after CURSOR.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LOCAL);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_GLOBAL);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_FORWARD_ONLY);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_SCROLL_LOCKS);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_STATIC);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_KEYSET);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_DYNAMIC);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_FAST_FORWARD);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_READ_ONLY);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_SCROLL);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OPTIMISTIC);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_TYPE_WARNING);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CURSOR cursor_value_1 cursor_value_2
  static boolean cursor_value(PsiBuilder builder_, int level_) {
    // Reads CURSOR, any number of options, and then an optional FOR query part. It completes no
    // marker, so its tokens end up inside TSQL_CURSOR_DEFINITION. Both later parts are optional,
    // so CURSOR alone matches.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_value")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_CURSOR)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_CURSOR);
    result_ = result_ && cursor_value_1(builder_, level_ + 1);
    result_ = result_ && cursor_value_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // cursor_option*
  private static boolean cursor_value_1(PsiBuilder builder_, int level_) {
    // Zero or more options. offset_ holds the position before each pass. If an option reported
    // success without moving the builder, the loop would never end, so the guard is called and the
    // loop stops. For CURSOR LOCAL FORWARD_ONLY FOR, passes one and two each consume an option,
    // and the third call fails on FOR and breaks with nothing consumed.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_value_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!cursor_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "cursor_value_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ( FOR query_expression cursor_for_clause? )?
  private static boolean cursor_value_2(PsiBuilder builder_, int level_) {
    // The FOR part is optional. A failed attempt, such as FOR without a valid query, is rolled
    // back inside cursor_value_2_0, leaving FOR unconsumed.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_value_2")) return false;
    cursor_value_2_0(builder_, level_ + 1);
    return true;
  }

  // FOR query_expression cursor_value_2_0_2
  private static boolean cursor_value_2_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_value_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_FOR);
    result_ = result_ && TsqlDmlParsing.query_expression(builder_, level_ + 1);
    result_ = result_ && cursor_value_2_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // cursor_for_clause?
  private static boolean cursor_value_2_0_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_value_2_0_2")) return false;
    // cursor_for_clause needs a second FOR, as in FOR SELECT a FROM t FOR UPDATE OF a. After a
    // query that ends the declaration it finds no FOR and returns false, which is ignored.
    cursor_for_clause(builder_, level_ + 1);
    return true;
  }

  // DEALLOCATE GLOBAL? cursor_reference
  public static boolean deallocate_cursor_statement(PsiBuilder builder_, int level_) {
    // Same structure as close_cursor_statement for DEALLOCATE, producing
    // TSQL_DEALLOCATE_CURSOR_STATEMENT and pinned after DEALLOCATE.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "deallocate_cursor_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_DEALLOCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_DEALLOCATE);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, deallocate_cursor_statement_1(builder_, level_ + 1));
    result_ = pinned_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CURSOR_REFERENCE) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(TSQL_DEALLOCATE_CURSOR_STATEMENT);
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // GLOBAL?
  private static boolean deallocate_cursor_statement_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "deallocate_cursor_statement_1")) return false;
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_GLOBAL);
    return true;
  }

  // DECLARE declare_definition_list
  public static boolean declare_statement(PsiBuilder builder_, int level_) {
    // Parses DECLARE and one declaration form into TSQL_DECLARE_STATEMENT. It is pinned on
    // DECLARE, so even when no declaration form matches, the node is completed and true is
    // returned, keeping DECLARE inside a statement node instead of rewinding it.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "declare_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_DECLARE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_DECLARE);
    pinned_ = result_; // pin = 1
    result_ = result_ && declare_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(TSQL_DECLARE_STATEMENT);
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // local_table_definition
  //     | cursor_definition
  //     | condition_definition
  //     | variable_definition
  //         ( COMMA^ variable_definition
  //         )*
  private static boolean declare_statement_1(PsiBuilder builder_, int level_) {
    // Tries, in order, a TABLE-typed local table, a cursor, a condition, and a comma-separated
    // list of variables. Each earlier form rolls back without consuming anything when its
    // distinguishing keyword is absent, so DECLARE @a int, @b int reaches the last branch from the
    // same token. Only the variable form allows several definitions; the other three take exactly
    // one.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "declare_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = local_table_definition(builder_, level_ + 1);
    if (!result_) result_ = cursor_definition(builder_, level_ + 1);
    if (!result_) result_ = condition_definition(builder_, level_ + 1);
    if (!result_) result_ = declare_statement_1_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // variable_definition
  //         ( COMMA^ variable_definition
  //         )*
  private static boolean declare_statement_1_3(PsiBuilder builder_, int level_) {
    // A first variable is required, and the loop then collects pairs of a comma and a definition.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "declare_statement_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = variable_definition(builder_, level_ + 1);
    result_ = result_ && declare_statement_1_3_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( COMMA^ variable_definition
  //         )*
  private static boolean declare_statement_1_3_1(PsiBuilder builder_, int level_) {
    // Stops at the first pair that fails. For @a int, @b int, the first pass consumes the comma
    // and @b int, and the second finds no comma. The offset check ends the loop if a pass succeeds
    // without advancing.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "declare_statement_1_3_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!declare_statement_1_3_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "declare_statement_1_3_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA^ variable_definition
  private static boolean declare_statement_1_3_1_0(PsiBuilder builder_, int level_) {
    // A comma not followed by a complete definition is rolled back, so the comma stays for the
    // caller and the list ends before it.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "declare_statement_1_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && variable_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // EXTERNAL NAME assembly_opt_class
  public static boolean external_class_clause(PsiBuilder builder_, int level_) {
    // Parses EXTERNAL NAME and an assembly with an optional class as TSQL_EXTERNAL_CLASS_CLAUSE.
    // It is pinned after the two keywords, so a missing assembly reference still yields the node
    // and true.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_class_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_EXTERNAL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 1, TSQL_EXTERNAL, TSQL_NAME);
    pinned_ = result_; // pin = 1
    result_ = result_ && assembly_opt_class(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(TSQL_EXTERNAL_CLASS_CLAUSE);
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // EXTERNAL NAME assembly_class_method
  public static boolean external_method_clause(PsiBuilder builder_, int level_) {
    // Like external_class_clause, but requires the full assembly, class and method path through
    // assembly_class_method, producing TSQL_EXTERNAL_METHOD_CLAUSE. create_procedure_tail_5 and
    // ordinary_function_tail use it as a routine body.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_method_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_EXTERNAL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 1, TSQL_EXTERNAL, TSQL_NAME);
    pinned_ = result_; // pin = 1
    result_ = result_ && assembly_class_method(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(TSQL_EXTERNAL_METHOD_CLAUSE);
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // external_order_clause
  //   :   ORDER^ index_column_list_as_ref_list
  //   ;
  static boolean external_order_clause(PsiBuilder builder_, int level_) {
    // Parses ORDER and an index column list ahead of an EXTERNAL NAME body. It drops its marker
    // instead of completing it, so no node of its own appears. The tokens, and whatever the column
    // list builds, become children of the enclosing node. The rule is pinned on ORDER.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_order_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_ORDER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ORDER);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParser.index_column_list_as_ref_list(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // FETCH
  //   ( fetch_cursor_statement_1 GLOBAL? cursor_reference fetch_cursor_statement_4
  //   )
  public static boolean fetch_cursor_statement(PsiBuilder builder_, int level_) {
    // Parses FETCH, an optional direction ending in FROM, optional GLOBAL, the cursor reference
    // and an optional INTO list into TSQL_FETCH_CURSOR_STATEMENT. It is pinned on FETCH, and each
    // later step is guarded by pinned_, so every part is tried even after an earlier one fails.
    // For FETCH NEXT FROM c INTO @a, @b, the steps read NEXT FROM, nothing, c, and INTO @a, @b in
    // turn.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_cursor_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_FETCH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_FETCH);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, fetch_cursor_statement_1(builder_, level_ + 1));
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, fetch_cursor_statement_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CURSOR_REFERENCE)) && result_;
    result_ = pinned_ && fetch_cursor_statement_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(TSQL_FETCH_CURSOR_STATEMENT);
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // fetch_cursor_statement_1_0?
  private static boolean fetch_cursor_statement_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_cursor_statement_1")) return false;
    // The direction and FROM are optional as a unit, so FETCH c matches with nothing consumed
    // here.
    fetch_cursor_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // fetch_cursor_statement_1_0_0 FROM
  private static boolean fetch_cursor_statement_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_cursor_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The direction is optional, but FROM is required within this group. FETCH FROM c is accepted,
    // while FETCH NEXT c rolls back NEXT and leaves it for the cursor reference step.
    result_ = fetch_cursor_statement_1_0_0(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_FROM);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // fetch_cursor_statement_1_0_0_0?
  private static boolean fetch_cursor_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_cursor_statement_1_0_0")) return false;
    fetch_cursor_statement_1_0_0_0(builder_, level_ + 1);
    return true;
  }

  // ( NEXT
  //       | PRIOR
  //       | FIRST
  //       | LAST
  //       | fetch_cursor_statement_1_0_0_0_4
  //       | fetch_cursor_statement_1_0_0_0_5
  //
  //     )
  private static boolean fetch_cursor_statement_1_0_0_0(PsiBuilder builder_, int level_) {
    // Plain direction keywords are tried before ABSOLUTE and RELATIVE, which also need a number.
    // ABSOLUTE without a number rolls back here; the optional wrapper still succeeds, FROM then
    // fails on ABSOLUTE, and the whole direction group is undone.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_cursor_statement_1_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NEXT);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_PRIOR);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_FIRST);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LAST);
    if (!result_) result_ = fetch_cursor_statement_1_0_0_0_4(builder_, level_ + 1);
    if (!result_) result_ = fetch_cursor_statement_1_0_0_0_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ABSOLUTE NUMBER
  private static boolean fetch_cursor_statement_1_0_0_0_4(PsiBuilder builder_, int level_) {
    // ABSOLUTE must be followed by something parseNumber accepts, for example ABSOLUTE 5; the
    // value is not range-checked here.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_cursor_statement_1_0_0_0_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ABSOLUTE);
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // RELATIVE NUMBER
  private static boolean fetch_cursor_statement_1_0_0_0_5(PsiBuilder builder_, int level_) {
    // Same as the ABSOLUTE form, with RELATIVE as the leading keyword.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_cursor_statement_1_0_0_0_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RELATIVE);
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // GLOBAL?
  private static boolean fetch_cursor_statement_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_cursor_statement_2")) return false;
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_GLOBAL);
    return true;
  }

  // fetch_into_clause?
  private static boolean fetch_cursor_statement_4(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_cursor_statement_4")) return false;
    // The INTO list is optional; without INTO, fetch_into_clause returns false before opening a
    // marker, and this still returns true.
    fetch_into_clause(builder_, level_ + 1);
    return true;
  }

  // INTO reference[var] fetch_into_clause_2
  public static boolean fetch_into_clause(PsiBuilder builder_, int level_) {
    // Parses INTO and one or more variable references separated by commas into
    // TSQL_FETCH_INTO_CLAUSE. It is pinned on INTO: a missing first variable passes through
    // report_error_, and the comma loop is still attempted.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_into_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_INTO);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE));
    result_ = pinned_ && fetch_into_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(TSQL_FETCH_INTO_CLAUSE);
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // fetch_into_clause_2_0*
  private static boolean fetch_into_clause_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_into_clause_2")) return false;
    // Same zero-progress guard as the other repetition loops. INTO @a, @b, @c runs two successful
    // passes and stops at the third, when no comma follows.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!fetch_into_clause_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "fetch_into_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA reference[var]
  private static boolean fetch_into_clause_2_0(PsiBuilder builder_, int level_) {
    // A trailing comma with no variable after it is rolled back, so the comma is left unconsumed.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_into_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // function_option
  //   :   ENCRYPTION
  //             |   SCHEMABINDING
  //         |   RETURNS NULL ON NULL INPUT
  //         |   CALLED ON NULL INPUT
  //     |   procedure_execute_as_clause
  //   ;
  static boolean function_option(PsiBuilder builder_, int level_) {
    // Matches one function option: ENCRYPTION, SCHEMABINDING, RETURNS NULL ON NULL INPUT, CALLED
    // ON NULL INPUT, or an EXECUTE AS clause. The multi-word options are full sequences, so
    // RETURNS followed by anything other than NULL ON NULL INPUT rolls back, and the next
    // alternative starts again from RETURNS.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ENCRYPTION);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_SCHEMABINDING);
    if (!result_) result_ = function_option_2(builder_, level_ + 1);
    if (!result_) result_ = function_option_3(builder_, level_ + 1);
    if (!result_) result_ = procedure_execute_as_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // RETURNS NULL ON NULL INPUT
  private static boolean function_option_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All five tokens must match in order, with NULL appearing twice in the sequence.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TSQL_RETURNS, TSQL_NULL, TSQL_ON, TSQL_NULL, TSQL_INPUT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CALLED ON NULL INPUT
  private static boolean function_option_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TSQL_CALLED, TSQL_ON, TSQL_NULL, TSQL_INPUT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SQL_FUNCTION_PARAMETER_NAME AS?
  //     type_definition
  //     ( OP_EQ lone_simple_expression )?
  //     READONLY?
  //   ;
  public static boolean function_parameter_definition(PsiBuilder builder_, int level_) {
    // Parses a parameter (identifier, optional AS, type, optional default, optional READONLY) as
    // TSQL_PARAMETER_DEFINITION. There is no pin, so without a name and a type the whole
    // definition rolls back and false is returned. The pinned list helpers that call it keep what
    // they consumed before it.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<function parameter definition>");
    result_ = TsqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && function_parameter_definition_1(builder_, level_ + 1);
    result_ = result_ && TsqlDdlParsing.type_element(builder_, level_ + 1);
    result_ = result_ && function_parameter_definition_3(builder_, level_ + 1);
    result_ = result_ && function_parameter_definition_4(builder_, level_ + 1);
    if (result_) {
      marker_.done(TSQL_PARAMETER_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AS?
  private static boolean function_parameter_definition_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_definition_1")) return false;
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_AS);
    return true;
  }

  // ( OP_EQ lone_simple_expression )?
  private static boolean function_parameter_definition_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_definition_3")) return false;
    function_parameter_definition_3_0(builder_, level_ + 1);
    return true;
  }

  // OP_EQ lone_simple_expression
  private static boolean function_parameter_definition_3_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_definition_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    // parseSimpleExpression gets 0 here, as in every other expression call in this file except the
    // optional extra RAISERROR argument, which passes 4.
    result_ = result_ && TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // READONLY?
  private static boolean function_parameter_definition_4(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_definition_4")) return false;
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_READONLY);
    return true;
  }

  // LEFT_PAREN parameter_list_1? RIGHT_PAREN
  public static boolean function_parameter_list(PsiBuilder builder_, int level_) {
    // Parses an opening parenthesis, optional parameters and a closing parenthesis into
    // TSQL_PARAMETER_LIST. It is pinned on the opening parenthesis. Empty parentheses match with
    // an empty list, and a missing closing parenthesis still leaves the node and returns true.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_list")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, function_parameter_list_1(builder_, level_ + 1));
    result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(TSQL_PARAMETER_LIST);
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // parameter_list_1_0?
  private static boolean function_parameter_list_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_list_1")) return false;
    // The parameters are optional, so the empty parentheses of a function without arguments match.
    function_parameter_list_1_0(builder_, level_ + 1);
    return true;
  }

  // function_parameter_definition
  //         ( COMMA^ function_parameter_definition
  //         )*
  private static boolean function_parameter_list_1_0(PsiBuilder builder_, int level_) {
    // Reads the first definition and then the comma loop. It pins on that first definition; with
    // no definition at all, it rolls back and returns false, which the optional wrapper ignores.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = function_parameter_definition(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && function_parameter_list_1_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // parameter_list_1_0_1_0*
  private static boolean function_parameter_list_1_0_1(PsiBuilder builder_, int level_) {
    // Repeats comma-plus-definition pairs while each pass advances the builder; the offset
    // comparison stops a pass that succeeded without consuming anything.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_list_1_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!function_parameter_list_1_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "function_parameter_list_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA^ function_parameter_definition
  private static boolean function_parameter_list_1_0_1_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma. A comma followed by a broken definition still reports success and keeps
    // the comma. The loop's next pass then finds no comma and stops, instead of rewinding to
    // before the comma.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_parameter_list_1_0_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && function_parameter_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // WITH function_option ( COMMA function_option
  //   )*
  public static boolean function_with_options_clause(PsiBuilder builder_, int level_) {
    // Parses WITH and a comma-separated list of function options into
    // TSQL_FUNCTION_WITH_OPTIONS_CLAUSE. It is pinned on WITH, so WITH followed by no valid option
    // still completes the node, with the miss passed through report_error_.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_with_options_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WITH);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, function_option(builder_, level_ + 1));
    result_ = pinned_ && function_with_options_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(TSQL_FUNCTION_WITH_OPTIONS_CLAUSE);
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( COMMA function_option
  //   )*
  private static boolean function_with_options_clause_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_with_options_clause_2")) return false;
    // Loop over further comma-separated options, stopping at the first failure or at a pass that
    // does not advance.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!function_with_options_clause_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "function_with_options_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA function_option
  private static boolean function_with_options_clause_2_0(PsiBuilder builder_, int level_) {
    // Unlike the parameter list helpers, this pair is not pinned. A comma followed by an unknown
    // option rolls back, and the list ends before that comma.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_with_options_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && function_option(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // GOTO SQL_LABEL_REFERENCE
  public static boolean goto_statement(PsiBuilder builder_, int level_) {
    // Parses GOTO and a label reference into TSQL_GOTO_STATEMENT. It is pinned on GOTO, so GOTO
    // without a label still completes the node and returns true.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "goto_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_GOTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_GOTO);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_LABEL_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(TSQL_GOTO_STATEMENT);
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ELSE pl_statement
  public static boolean if_else_clause(PsiBuilder builder_, int level_) {
    // Parses ELSE and one statement into TSQL_IF_ELSE_CLAUSE, pinned on ELSE. if_statement_3 calls
    // this right after the THEN statement, so in nested IF statements an ELSE attaches to the
    // innermost IF whose THEN branch has just been parsed.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_else_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_ELSE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ELSE);
    pinned_ = result_; // pin = 1
    result_ = result_ && pl_statement(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(TSQL_IF_ELSE_CLAUSE);
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // IF lone_simple_expression if_then_clause if_else_clause?
  public static boolean if_statement(PsiBuilder builder_, int level_) {
    // Parses IF, a condition, a THEN statement and an optional ELSE clause into TSQL_IF_STATEMENT.
    // It is pinned on IF. The condition and THEN steps pass through report_error_, and the ELSE
    // step is still tried after they fail, because it is guarded by pinned_.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_IF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_IF);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, if_then_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && if_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(TSQL_IF_STATEMENT);
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // if_else_clause?
  private static boolean if_statement_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_statement_3")) return false;
    // The ELSE clause is optional; without ELSE, if_else_clause returns false before opening a
    // marker, and this still returns true.
    if_else_clause(builder_, level_ + 1);
    return true;
  }

  // pl_statement
  public static boolean if_then_clause(PsiBuilder builder_, int level_) {
    // Wraps the single statement after the condition in TSQL_IF_THEN_CLAUSE. pinned_ is copied
    // from result_ after the only step, so it adds no recovery: without a statement the marker
    // rolls back and false is returned.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_then_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<if then clause>");
    result_ = pl_statement(builder_, level_ + 1);
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(TSQL_IF_THEN_CLAUSE);
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SQL_ID COLON^
  public static boolean label_definition(PsiBuilder builder_, int level_) {
    // Parses an identifier followed by a colon into TSQL_LABEL_DEFINITION. The colon is matched by
    // its text, through a consumeToken overload taking a String, rather than by an element type
    // constant. There is no pin, so an identifier without a colon rolls back fully.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "label_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<label definition>");
    result_ = TsqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, ":");
    if (result_) {
      marker_.done(TSQL_LABEL_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // local_table_definition
  //     :   SQL_REFERENCE AS? &TABLE type_definition
  //     ;
  public static boolean local_table_definition(PsiBuilder builder_, int level_) {
    // Parses a table variable name, optional AS and a type into TSQL_LOCAL_TABLE_DEFINITION, for
    // DECLARE @t TABLE (...). pinned_ is set only after the lookahead confirms that TABLE comes
    // next. @x int therefore rolls back and leaves declare_statement_1 to try its other forms,
    // while @t TABLE with a broken type still keeps the node.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "local_table_definition")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<local table definition>");
    result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && local_table_definition_1(builder_, level_ + 1);
    result_ = result_ && local_table_definition_2(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && TsqlDdlParsing.type_element(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(TSQL_LOCAL_TABLE_DEFINITION);
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // AS?
  private static boolean local_table_definition_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "local_table_definition_1")) return false;
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_AS);
    return true;
  }

  // &TABLE
  private static boolean local_table_definition_2(PsiBuilder builder_, int level_) {
    // Positive lookahead. The marker rolls back whether or not TABLE was seen, so TABLE is left
    // for type_element to read as part of the type.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "local_table_definition_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_TABLE);
    marker_.rollbackTo();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // OPEN GLOBAL? cursor_reference
  public static boolean open_cursor_statement(PsiBuilder builder_, int level_) {
    // Same structure as close_cursor_statement for OPEN, producing TSQL_OPEN_CURSOR_STATEMENT and
    // pinned after OPEN.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "open_cursor_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_OPEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OPEN);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, open_cursor_statement_1(builder_, level_ + 1));
    result_ = pinned_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CURSOR_REFERENCE) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(TSQL_OPEN_CURSOR_STATEMENT);
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // GLOBAL?
  private static boolean open_cursor_statement_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "open_cursor_statement_1")) return false;
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_GLOBAL);
    return true;
  }

  // ordinary_function_tail
  //   :   returns_clause
  //             function_with_options_clause?
  //       ( ( external_order_clause AS? external_method_clause
  //         )
  //         | ( AS?
  //             ( external_method_clause
  //               | pl_statement
  //             )
  //           )
  //       )
  // ;
  static boolean ordinary_function_tail(PsiBuilder builder_, int level_) {
    // Parses RETURNS and a type, optional WITH options, and then either ORDER plus an EXTERNAL
    // NAME body, or an optional AS with an EXTERNAL NAME clause or a statement body. It has no pin
    // and no node of its own. returns_clause builds the TSQL_RETURNS_CLAUSE node, and a failed
    // later step rolls back to RETURNS.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ordinary_function_tail")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_RETURNS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = returns_clause(builder_, level_ + 1);
    result_ = result_ && ordinary_function_tail_1(builder_, level_ + 1);
    result_ = result_ && ordinary_function_tail_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // function_with_options_clause?
  private static boolean ordinary_function_tail_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ordinary_function_tail_1")) return false;
    function_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // ( external_order_clause AS? external_method_clause
  //         )
  //         | ( AS? ( external_method_clause | pl_statement ) )
  private static boolean ordinary_function_tail_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ordinary_function_tail_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The ORDER branch is tried first. Without ORDER it fails at once, since external_order_clause
    // checks the token before opening a marker, and the second branch then starts from the same
    // token.
    result_ = ordinary_function_tail_2_0(builder_, level_ + 1);
    if (!result_) result_ = ordinary_function_tail_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // external_order_clause AS? external_method_clause
  private static boolean ordinary_function_tail_2_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ordinary_function_tail_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // After ORDER and its column list, only an EXTERNAL NAME body is accepted, not a statement
    // body.
    result_ = external_order_clause(builder_, level_ + 1);
    result_ = result_ && ordinary_function_tail_2_0_1(builder_, level_ + 1);
    result_ = result_ && external_method_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AS?
  private static boolean ordinary_function_tail_2_0_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ordinary_function_tail_2_0_1")) return false;
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_AS);
    return true;
  }

  // AS?
  //             ( external_method_clause
  //               | pl_statement
  //             )
  private static boolean ordinary_function_tail_2_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ordinary_function_tail_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // AS is optional before either body, so a function header followed by AS BEGIN ... END and the
    // same header without AS both reach the body.
    result_ = ordinary_function_tail_2_1_0(builder_, level_ + 1);
    result_ = result_ && ordinary_function_tail_2_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AS?
  private static boolean ordinary_function_tail_2_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ordinary_function_tail_2_1_0")) return false;
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_AS);
    return true;
  }

  // external_method_clause
  //               | pl_statement
  private static boolean ordinary_function_tail_2_1_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ordinary_function_tail_2_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // external_method_clause returns false at once unless the next token is EXTERNAL, and
    // pl_statement then parses the body.
    result_ = external_method_clause(builder_, level_ + 1);
    if (!result_) result_ = pl_statement(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( OUTPUT
  //     | OUT
  //     )?
  static boolean output_out_opt(PsiBuilder builder_, int level_) {
    // Optional OUTPUT or OUT on a procedure parameter. Returns true unless the recursion guard
    // refuses, and consumes at most one of the two keywords.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "output_out_opt")) return false;
    output_out_opt_0(builder_, level_ + 1);
    return true;
  }

  // OUTPUT
  //     | OUT
  private static boolean output_out_opt_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "output_out_opt_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OUTPUT);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OUT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // statement
  static boolean pl_statement(PsiBuilder builder_, int level_) {
    // Delegates to TsqlGeneratedParser.statement without a recursion guard or marker of its own.
    // Statement lists, THEN, ELSE and WHILE bodies, and procedure and function bodies in this file
    // all come through here, so any statement that method accepts may appear in them.
    return TsqlGeneratedParser.statement(builder_, level_ + 1);
  }

  // pl_statement_with_separator*
  static boolean pl_statement_list(PsiBuilder builder_, int level_) {
    // Hands pl_statement_with_separator_parser_ to parseAsTree and returns true whatever that call
    // reports, so a block, TRY or CATCH body with no statements is accepted.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pl_statement_list")) return false;
    TsqlGeneratedParserUtil.parseAsTree(builder_, level_ + 1, pl_statement_with_separator_parser_);
    return true;
  }

  // pl_statement (SEMICOLON)?
  static boolean pl_statement_with_separator(PsiBuilder builder_, int level_) {
    // One statement followed by an optional semicolon. The statement is required, so this returns
    // false and rolls back when no statement starts here.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pl_statement_with_separator")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = pl_statement(builder_, level_ + 1);
    result_ = result_ && pl_statement_with_separator_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (SEMICOLON)?
  private static boolean pl_statement_with_separator_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pl_statement_with_separator_1")) return false;
    // The semicolon is optional, so consecutive statements need no separator.
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_SEMICOLON);
    return true;
  }

  // exec_procedure_tail
  public static boolean procedure_call_statement(PsiBuilder builder_, int level_) {
    // Wraps TsqlDdlParsing.exec_procedure_tail in TSQL_PROCEDURE_CALL_STATEMENT. pinned_ is never
    // set, so it counts only as false in the checks below.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_call_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<procedure call statement>");
    result_ = TsqlDdlParsing.exec_procedure_tail(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // Like cf_statement, this avoids a doubled node. If the tail's last completed node starts at
    // the same offset and type_extends_ accepts its type for TSQL_PROCEDURE_CALL_STATEMENT, the
    // wrapper marker is dropped.
    if (last_ != null && last_.getStartOffset() == start_ &&
                                                          TsqlGeneratedParser.type_extends_(last_.getTokenType(), TSQL_PROCEDURE_CALL_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(TSQL_PROCEDURE_CALL_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( EXECUTE | EXEC ) AS ( CALLER | SELF | OWNER | STRING )
  public static boolean procedure_execute_as_clause(PsiBuilder builder_, int level_) {
    // Parses EXECUTE or EXEC, then AS, then CALLER, SELF, OWNER or a string, into
    // TSQL_PROCEDURE_EXECUTE_AS_CLAUSE. The early check returns false when neither EXEC nor
    // EXECUTE is next and replaceVariants returns true. Because of short-circuiting,
    // replaceVariants runs only after both token checks fail, and it receives 2 and this rule's
    // description.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_execute_as_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_EXEC) &&
                                                                  !TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_EXECUTE) &&
                                                                  TsqlGeneratedParserUtil.replaceVariants(builder_, 2, "<procedure execute as clause>")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<procedure execute as clause>");
    // Pinned after the EXEC keyword, so EXECUTE AS followed by an unrecognised principal still
    // completes the node. Used as an option, WITH EXECUTE AS then reports success even when the
    // principal is not one of the four accepted forms.
    result_ = procedure_execute_as_clause_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_AS));
    result_ = pinned_ && procedure_execute_as_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(TSQL_PROCEDURE_EXECUTE_AS_CLAUSE);
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // EXECUTE | EXEC
  private static boolean procedure_execute_as_clause_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_execute_as_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // EXECUTE is tried before EXEC, and either spelling counts.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_EXECUTE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_EXEC);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CALLER | SELF | OWNER | STRING
  private static boolean procedure_execute_as_clause_2(PsiBuilder builder_, int level_) {
    // CALLER, SELF and OWNER are keywords; any other principal must be a string literal read by
    // parseString.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_execute_as_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_CALLER);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_SELF);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OWNER);
    if (!result_) result_ = TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // procedure_option
  //   :   ENCRYPTION
  //   | RECOMPILE
  //   | procedure_execute_as_clause
  //   ;
  static boolean procedure_option(PsiBuilder builder_, int level_) {
    // Matches ENCRYPTION, RECOMPILE or an EXECUTE AS clause, one per call;
    // procedure_with_options_clause repeats it after commas.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ENCRYPTION);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RECOMPILE);
    if (!result_) result_ = procedure_execute_as_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( procedure_parameter_definition
  //         ( COMMA^ procedure_parameter_definition
  //         )* )?
  static boolean procedure_param_definition_list(PsiBuilder builder_, int level_) {
    // The whole list is optional, so this returns true with nothing consumed when no parameter
    // starts here. Both forms of procedure_parameter_list rely on that to allow an empty list.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_param_definition_list")) return false;
    procedure_param_definition_list_0(builder_, level_ + 1);
    return true;
  }

  // procedure_parameter_definition
  //         ( COMMA^ procedure_parameter_definition
  //         )*
  private static boolean procedure_param_definition_list_0(PsiBuilder builder_, int level_) {
    // Pinned on the first definition. A first definition that fails rolls back and returns false,
    // which the optional wrapper ignores.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_param_definition_list_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = procedure_parameter_definition(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && procedure_param_definition_list_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // procedure_param_definition_list_0_1_0*
  private static boolean procedure_param_definition_list_0_1(PsiBuilder builder_, int level_) {
    // Loop over further comma-separated parameters with the usual guard against a pass that
    // succeeds without advancing.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_param_definition_list_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!procedure_param_definition_list_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "procedure_param_definition_list_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA^ procedure_parameter_definition
  private static boolean procedure_param_definition_list_0_1_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma, like the function parameter helper. A comma before a broken definition
    // keeps the comma and succeeds, and the loop's next pass then finds no comma and stops.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_param_definition_list_0_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && procedure_parameter_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SQL_PROCEDURE_PARAMETER_NAME
  //     type_definition
  //     VARYING?
  //     ( OP_EQ lone_simple_expression )?
  //     output_out_opt
  //     READONLY?
  //   ;
  public static boolean procedure_parameter_definition(PsiBuilder builder_, int level_) {
    // Parses a name, a type, optional VARYING, optional default, optional OUTPUT or OUT, and
    // optional READONLY, in that fixed order, as TSQL_PARAMETER_DEFINITION; there is no AS between
    // name and type. @rows int = 0 OUTPUT reads all of its parts, but @rows int OUTPUT = 0 stops
    // after OUTPUT, because the default must come before it. There is no pin, so a missing name or
    // type rolls back.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<procedure parameter definition>");
    result_ = TsqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && TsqlDdlParsing.type_element(builder_, level_ + 1);
    result_ = result_ && procedure_parameter_definition_2(builder_, level_ + 1);
    result_ = result_ && procedure_parameter_definition_3(builder_, level_ + 1);
    result_ = result_ && output_out_opt(builder_, level_ + 1);
    result_ = result_ && procedure_parameter_definition_5(builder_, level_ + 1);
    if (result_) {
      marker_.done(TSQL_PARAMETER_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // VARYING?
  private static boolean procedure_parameter_definition_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition_2")) return false;
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_VARYING);
    return true;
  }

  // ( OP_EQ lone_simple_expression )?
  private static boolean procedure_parameter_definition_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition_3")) return false;
    procedure_parameter_definition_3_0(builder_, level_ + 1);
    return true;
  }

  // OP_EQ lone_simple_expression
  private static boolean procedure_parameter_definition_3_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // READONLY?
  private static boolean procedure_parameter_definition_5(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_definition_5")) return false;
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_READONLY);
    return true;
  }

  // LEFT_PAREN procedure_param_definition_list RIGHT_PAREN
  //   | procedure_parameter_list_1
  // ;
  public static boolean procedure_parameter_list(PsiBuilder builder_, int level_) {
    // Accepts parameters either in parentheses or bare, and completes TSQL_PARAMETER_LIST when
    // either form succeeds. There is no pin at this level, so when both forms fail the marker
    // rolls back.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<procedure parameter list>");
    result_ = procedure_parameter_list_0(builder_, level_ + 1);
    if (!result_) result_ = procedure_parameter_list_1(builder_, level_ + 1);
    if (result_) {
      marker_.done(TSQL_PARAMETER_LIST);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // LEFT_PAREN procedure_param_definition_list RIGHT_PAREN
  private static boolean procedure_parameter_list_0(PsiBuilder builder_, int level_) {
    // Pinned on the opening parenthesis. The list inside is optional, so empty parentheses match,
    // and a missing closing parenthesis still reports success.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, procedure_param_definition_list(builder_, level_ + 1));
    result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // procedure_parameter_list_1_0
  //     procedure_param_definition_list
  private static boolean procedure_parameter_list_1(PsiBuilder builder_, int level_) {
    // Bare form, as in CREATE PROC p @a int, @b int AS followed by the body. It is pinned on the
    // negative lookahead. Whenever the next token is not AS, FOR or WITH, it reports success even
    // with no parameter after it, because procedure_param_definition_list is optional.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = procedure_parameter_list_1_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && procedure_param_definition_list(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ~(AS|FOR|WITH)
  private static boolean procedure_parameter_list_1_0(PsiBuilder builder_, int level_) {
    // Negative lookahead over AS, FOR and WITH, always rolled back. These tokens begin the parts
    // of create_procedure_tail that follow the parameters, so a procedure without parameters does
    // not get an empty bare list in front of them.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !procedure_parameter_list_1_0_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // AS|FOR|WITH
  private static boolean procedure_parameter_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_parameter_list_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_AS);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_FOR);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WITH);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // WITH procedure_option ( COMMA procedure_option
  //   )*
  public static boolean procedure_with_options_clause(PsiBuilder builder_, int level_) {
    // Same structure as function_with_options_clause but with procedure options, producing
    // TSQL_PROCEDURE_WITH_OPTIONS_CLAUSE and pinned on WITH.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_with_options_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WITH);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, procedure_option(builder_, level_ + 1));
    result_ = pinned_ && procedure_with_options_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(TSQL_PROCEDURE_WITH_OPTIONS_CLAUSE);
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( COMMA procedure_option
  //   )*
  private static boolean procedure_with_options_clause_2(PsiBuilder builder_, int level_) {
    // Loop over further comma-separated procedure options, stopping at the first failure or at a
    // pass that does not advance.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_with_options_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!procedure_with_options_clause_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "procedure_with_options_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA procedure_option
  private static boolean procedure_with_options_clause_2_0(PsiBuilder builder_, int level_) {
    // Not pinned, so a comma before an unknown option is rolled back and left after the clause.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_with_options_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && procedure_option(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LOG|NOWAIT|SETERROR
  public static boolean raise_option(PsiBuilder builder_, int level_) {
    // Matches one of LOG, NOWAIT or SETERROR and wraps it in its own TSQL_RAISE_OPTION node. There
    // is no pin, so any other token rolls back and false is returned.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "raise_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<raise option>");
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LOG);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_NOWAIT);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_SETERROR);
    if (result_) {
      marker_.done(TSQL_RAISE_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // RAISERROR
  //       LEFT_PAREN lone_simple_expression COMMA NUMBER COMMA NUMBER raise_statement_7 RIGHT_PAREN
  //   raise_statement_9?
  public static boolean raise_statement(PsiBuilder builder_, int level_) {
    // Parses RAISERROR, a parenthesised message, two numbers and an optional extra argument, then
    // optional WITH options, into TSQL_RAISE_STATEMENT. It is pinned on RAISERROR, and each later
    // step is guarded by pinned_ and passes through report_error_, so reading continues after a
    // mismatch. For RAISERROR('msg', 16, 1) WITH NOWAIT, the steps read the parenthesis, 'msg',
    // both numbers, no extra argument, the closing parenthesis and the option clause.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "raise_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_RAISERROR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RAISERROR);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN));
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, raise_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN)) && result_;
    result_ = pinned_ && raise_statement_9(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(TSQL_RAISE_STATEMENT);
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // raise_statement_7_0?
  private static boolean raise_statement_7(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "raise_statement_7")) return false;
    // The extra argument is optional and its result ignored, so an absent comma leaves the closing
    // parenthesis for the next step.
    raise_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // COMMA lone_simple_expression(4)
  private static boolean raise_statement_7_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "raise_statement_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 4);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // raise_with_options_clause?
  private static boolean raise_statement_9(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "raise_statement_9")) return false;
    // The option clause is optional; without WITH, raise_with_options_clause returns false before
    // opening a marker.
    raise_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // WITH raise_option ( COMMA raise_option
  //   )*
  static boolean raise_with_options_clause(PsiBuilder builder_, int level_) {
    // Parses WITH and comma-separated raise options but drops its marker, so each
    // TSQL_RAISE_OPTION node sits directly inside the raise statement. It is pinned on WITH.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "raise_with_options_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WITH);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, raise_option(builder_, level_ + 1));
    result_ = pinned_ && raise_with_options_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( COMMA raise_option
  //   )*
  private static boolean raise_with_options_clause_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "raise_with_options_clause_2")) return false;
    // Loop over further comma-separated raise options, with the usual zero-progress guard.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!raise_with_options_clause_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "raise_with_options_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA raise_option
  private static boolean raise_with_options_clause_2_0(PsiBuilder builder_, int level_) {
    // Not pinned, so a comma before anything other than LOG, NOWAIT or SETERROR rolls back and is
    // left after the statement.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "raise_with_options_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && raise_option(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // return_statement
  //   :   RETURN^ return_statement_1?
  //   ;
  public static boolean return_statement(PsiBuilder builder_, int level_) {
    // Parses RETURN with an optional expression into TSQL_RETURN_STATEMENT. The expression step
    // succeeds unless its guard refuses, so plain RETURN matches, and RETURN 0 includes the value.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "return_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_RETURN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RETURN);
    pinned_ = result_; // pin = 1
    result_ = result_ && return_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(TSQL_RETURN_STATEMENT);
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // lone_simple_expression?
  private static boolean return_statement_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "return_statement_1")) return false;
    TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    return true;
  }

  // RETURNS TABLE &(WITH|AS|(LEFT_PAREN SELECT)|SELECT)
  //   ;
  public static boolean returns_as_select_clause(PsiBuilder builder_, int level_) {
    // Reads RETURNS TABLE, then peeks for WITH, AS, ( SELECT or SELECT without consuming it, and
    // completes TSQL_RETURNS_CLAUSE, the same node type that returns_clause builds. It is pinned
    // after RETURNS TABLE, so a failed peek still keeps the node. If
    // create_function_as_select_tail later fails, its rollback removes this node too.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "returns_as_select_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_RETURNS)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 1, TSQL_RETURNS, TSQL_TABLE);
    pinned_ = result_; // pin = 1
    result_ = result_ && returns_as_select_clause_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(TSQL_RETURNS_CLAUSE);
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // &(WITH|AS|(LEFT_PAREN SELECT)|SELECT)
  private static boolean returns_as_select_clause_2(PsiBuilder builder_, int level_) {
    // Positive lookahead, rolled back unconditionally, leaving the peeked token for
    // create_function_as_select_tail to consume as AS, a parenthesis or the query itself.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "returns_as_select_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = returns_as_select_clause_2_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // WITH|AS|(LEFT_PAREN SELECT)|SELECT
  private static boolean returns_as_select_clause_2_0(PsiBuilder builder_, int level_) {
    // An opening parenthesis qualifies only together with SELECT, so a parenthesis that opens
    // anything else does not.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "returns_as_select_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WITH);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_AS);
    if (!result_) result_ = returns_as_select_clause_2_0_2(builder_, level_ + 1);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_SELECT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (LEFT_PAREN SELECT)
  private static boolean returns_as_select_clause_2_0_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "returns_as_select_clause_2_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_SELECT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // RETURNS returns_clause_1 type_definition
  public static boolean returns_clause(PsiBuilder builder_, int level_) {
    // Parses RETURNS, an optional table variable name and a type into TSQL_RETURNS_CLAUSE, as in
    // RETURNS int or RETURNS @t TABLE (...). It is pinned on RETURNS, so a missing type still
    // keeps the node and returns true.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "returns_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_RETURNS)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RETURNS);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, returns_clause_1(builder_, level_ + 1));
    result_ = pinned_ && TsqlDdlParsing.type_element(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(TSQL_RETURNS_CLAUSE);
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // returns_clause_1_0?
  private static boolean returns_clause_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "returns_clause_1")) return false;
    returns_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // SQL_VARIABLE_REFERENCE returns_clause_1_0_1
  private static boolean returns_clause_1_0(PsiBuilder builder_, int level_) {
    // A variable reference is accepted only when TABLE follows it. @t followed by anything else
    // rolls back, so type_element sees the original token.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "returns_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
    result_ = result_ && returns_clause_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // &TABLE
  private static boolean returns_clause_1_0_1(PsiBuilder builder_, int level_) {
    // Positive lookahead, rolled back so that TABLE is read by type_element as the start of the
    // type.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "returns_clause_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_TABLE);
    marker_.rollbackTo();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // SQLSTATE VALUE? STRING
  static boolean sqlstate_clause(PsiBuilder builder_, int level_) {
    // Parses SQLSTATE, optional VALUE and a string. The marker is dropped, so the tokens belong to
    // the TSQL_CONDITION_DEFINITION node. It is pinned on SQLSTATE, so a missing string still
    // returns true, and condition_definition_3 does not fall back to parseNumber.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sqlstate_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_SQLSTATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_SQLSTATE);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, sqlstate_clause_1(builder_, level_ + 1));
    result_ = pinned_ && TsqlGeneratedParserUtil.parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // VALUE?
  private static boolean sqlstate_clause_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sqlstate_clause_1")) return false;
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_VALUE);
    return true;
  }

  // try_catch_statement
  //   :   BEGIN TRY pl_statement_list END TRY catch_clause
  //   ;
  public static boolean try_catch_statement(PsiBuilder builder_, int level_) {
    // Parses BEGIN TRY, a statement list, END TRY and a catch clause into
    // TSQL_TRY_CATCH_STATEMENT. It pins only when both BEGIN and TRY were consumed, so a plain
    // BEGIN rolls back here and cf_statement goes on to its remaining alternatives. After the pin,
    // END TRY and the catch clause are still attempted when the body step fails.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "try_catch_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_BEGIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 2, TSQL_BEGIN, TSQL_TRY);
    pinned_ = result_; // pin = 2
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, pl_statement_list(builder_, level_ + 1));
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeTokens(builder_, -1, TSQL_END, TSQL_TRY)) && result_;
    result_ = pinned_ && catch_clause(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(TSQL_TRY_CATCH_STATEMENT);
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // variable_definition
  //     :   SQL_VARIABLE_NAME AS? type_definition (OP_EQ lone_simple_expression)?
  //     ;
  public static boolean variable_definition(PsiBuilder builder_, int level_) {
    // Parses a variable name, optional AS, a type and an optional initial value into
    // TSQL_VARIABLE_DEFINITION, as in @n int = 0. There is no pin, so the rule either matches
    // fully or rolls back to the name, and declare_statement_1_3_1_0 then rolls back its comma
    // too.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<variable definition>");
    result_ = TsqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && variable_definition_1(builder_, level_ + 1);
    result_ = result_ && TsqlDdlParsing.type_element(builder_, level_ + 1);
    result_ = result_ && variable_definition_3(builder_, level_ + 1);
    if (result_) {
      marker_.done(TSQL_VARIABLE_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AS?
  private static boolean variable_definition_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_definition_1")) return false;
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_AS);
    return true;
  }

  // (OP_EQ lone_simple_expression)?
  private static boolean variable_definition_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_definition_3")) return false;
    variable_definition_3_0(builder_, level_ + 1);
    return true;
  }

  // OP_EQ lone_simple_expression
  private static boolean variable_definition_3_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_definition_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    // An equals sign without an expression after it is rolled back and left unconsumed; the
    // definition still succeeds without a value.
    result_ = result_ && TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // waitfor_statement
  //   :   WAITFOR^
  //       ( DELAY STRING
  //       | TIME STRING
  //       | ( LEFT_PAREN ( receive_statement | get_conversation_group_statement ) RIGHT_PAREN
  //         )?
  //         ( COMMA TIMEOUT NUMBER
  //         )?
  //       )
  //   ;
  public static boolean waitfor_statement(PsiBuilder builder_, int level_) {
    // Parses WAITFOR followed by DELAY and a string, TIME and a string, or an optional
    // parenthesised statement with an optional trailing comma, TIMEOUT and number, into
    // TSQL_WAITFOR_STATEMENT. The inner statement is read by TsqlOtherParsing.receive_statement or
    // get_conversation_group_statement. The rule is pinned on WAITFOR.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "waitfor_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_WAITFOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WAITFOR);
    pinned_ = result_; // pin = 1
    result_ = result_ && waitfor_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(TSQL_WAITFOR_STATEMENT);
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // waitfor_statement_1_0
  //                         | waitfor_statement_1_1
  //                         | waitfor_statement_1_2
  private static boolean waitfor_statement_1(PsiBuilder builder_, int level_) {
    // DELAY and TIME are tried first. The third alternative is made only of optional parts, so it
    // succeeds when reached, and WAITFOR followed by neither keyword still matches with nothing
    // more consumed.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "waitfor_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = waitfor_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = waitfor_statement_1_1(builder_, level_ + 1);
    if (!result_) result_ = waitfor_statement_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DELAY STRING
  private static boolean waitfor_statement_1_0(PsiBuilder builder_, int level_) {
    // DELAY must be followed by a string literal; the content of the string is not checked here.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "waitfor_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_DELAY);
    result_ = result_ && TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TIME STRING
  private static boolean waitfor_statement_1_1(PsiBuilder builder_, int level_) {
    // Same as the DELAY form, with TIME as the keyword.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "waitfor_statement_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_TIME);
    result_ = result_ && TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // waitfor_statement_1_2_0
  //                         waitfor_statement_1_2_1
  private static boolean waitfor_statement_1_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "waitfor_statement_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = waitfor_statement_1_2_0(builder_, level_ + 1);
    result_ = result_ && waitfor_statement_1_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // waitfor_statement_1_2_0_0?
  private static boolean waitfor_statement_1_2_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "waitfor_statement_1_2_0")) return false;
    waitfor_statement_1_2_0_0(builder_, level_ + 1);
    return true;
  }

  // LEFT_PAREN waitfor_statement_1_2_0_0_1
  // RIGHT_PAREN
  private static boolean waitfor_statement_1_2_0_0(PsiBuilder builder_, int level_) {
    // The parentheses and one of the two inner statements must all match. Otherwise this rolls
    // back to before the parenthesis, and the optional wrapper still succeeds.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "waitfor_statement_1_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && waitfor_statement_1_2_0_0_1(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // receive_statement
  //                         | get_conversation_group_statement
  private static boolean waitfor_statement_1_2_0_0_1(PsiBuilder builder_, int level_) {
    // receive_statement is tried first, with get_conversation_group_statement as the fallback from
    // the same token.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "waitfor_statement_1_2_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlOtherParsing.receive_statement(builder_, level_ + 1);
    if (!result_) result_ = TsqlOtherParsing.get_conversation_group_statement(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // waitfor_statement_1_2_1_0?
  private static boolean waitfor_statement_1_2_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "waitfor_statement_1_2_1")) return false;
    waitfor_statement_1_2_1_0(builder_, level_ + 1);
    return true;
  }

  // COMMA TIMEOUT NUMBER
  private static boolean waitfor_statement_1_2_1_0(PsiBuilder builder_, int level_) {
    // COMMA, TIMEOUT and a number must all be present; a lone comma or COMMA TIMEOUT without a
    // number rolls back.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "waitfor_statement_1_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_TIMEOUT);
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // WHILE lone_simple_expression pl_statement
  public static boolean while_loop_statement(PsiBuilder builder_, int level_) {
    // Parses WHILE, a condition and one body statement into TSQL_WHILE_LOOP_STATEMENT. The pin
    // comes after the condition. WHILE with no parsable condition rolls back and returns false,
    // while a missing body still completes the node. The body is exactly one pl_statement call.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "while_loop_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_WHILE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WHILE);
    result_ = result_ && TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    pinned_ = result_; // pin = 2
    result_ = result_ && pl_statement(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(TSQL_WHILE_LOOP_STATEMENT);
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Parser object created once with the class and passed to parseAsTree by pl_statement_list. It
   * calls pl_statement_with_separator with the level it receives plus one, like the other nested
   * calls in this file.
   */
  final static GeneratedParserUtilBase.Parser pl_statement_with_separator_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return pl_statement_with_separator(builder_, level_ + 1);
    }
  };
}
