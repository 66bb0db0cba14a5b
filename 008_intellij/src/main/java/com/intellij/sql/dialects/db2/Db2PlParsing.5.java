package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/*
 * DB2 PL parser rules for external and SQL procedure options, field and loop-variable definitions,
 * FOR loops and their cursor targets, FROM/TO tokens, and the tail of a function definition.
 *
 * Members used here but declared in other sections of the class:
 *   static boolean SQL_function_body(PsiBuilder builder_, int level_)
 *   static boolean block_statement_list(PsiBuilder builder_, int level_)
 *   static boolean function_option(PsiBuilder builder_, int level_)
 *   public static boolean function_parameter_list(PsiBuilder builder_, int level_)
 *   public static boolean returns_ex_clause(PsiBuilder builder_, int level_)
 */
public class Db2PlParsing {

  private static boolean external_and_sql_procedure_option_16_2(PsiBuilder builder_, int level_) {
    // Every rule starts with the recursion guard, which fails the rule once level_ is too deep.
    // Each nested call passes level_ + 1.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_16_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DB2GENERAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DB2SQL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_GENERAL);
    if (!result_) result_ = external_and_sql_procedure_option_16_2_3(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_JAVA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SQL);
    // On failure the marker rewinds the builder, so the next alternative in the caller sees the
    // same tokens. On success it is dropped, leaving no element of its own.
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  private static boolean external_and_sql_procedure_option_16_2_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_16_2_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // GENERAL, WITH and NULLS must all match in sequence; otherwise the marker rewinds any of them
    // already read.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_GENERAL, Db2Types.DB2_WITH, Db2Types.DB2_NULLS);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  private static boolean external_and_sql_procedure_option_17(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_17")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_EXTERNAL);
    result_ = result_ && external_and_sql_procedure_option_17_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  private static boolean external_and_sql_procedure_option_17_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_17_1")) return false;
    // NAME and its value are optional after EXTERNAL. A NAME with no string or identifier after it
    // is rolled back and left unread, and EXTERNAL alone still succeeds.
    external_and_sql_procedure_option_17_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean external_and_sql_procedure_option_17_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_17_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NAME);
    // NAME must be followed by a string or an identifier. The string is tried first.
    result_ = result_ && external_and_sql_procedure_option_17_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  private static boolean external_and_sql_procedure_option_17_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_17_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  private static boolean external_and_sql_procedure_option_18(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_18")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FENCED);
    result_ = result_ && external_and_sql_procedure_option_18_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  private static boolean external_and_sql_procedure_option_18_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_18_1")) return false;
    // The THREADSAFE clause is optional, so FENCED alone is accepted.
    external_and_sql_procedure_option_18_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean external_and_sql_procedure_option_18_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_18_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_THREADSAFE);
    // THREADSAFE and NOT THREADSAFE begin with different tokens, so their order does not change
    // what matches.
    if (!result_) result_ = external_and_sql_procedure_option_18_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  private static boolean external_and_sql_procedure_option_18_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_18_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_NOT, Db2Types.DB2_THREADSAFE);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  private static boolean external_and_sql_procedure_option_19(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_19")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_PROGRAM, Db2Types.DB2_TYPE);
    // After PROGRAM TYPE, one of SUB or MAIN is required. Otherwise PROGRAM TYPE is rolled back
    // too.
    result_ = result_ && external_and_sql_procedure_option_19_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  private static boolean external_and_sql_procedure_option_19_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_19_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SUB);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_MAIN);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // Rule: field definition
  // : reference type_element
  public static boolean field_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "field_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The label "<field definition>" names what was expected when this rule fails inside error
    // messages.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<field definition>");
    // Both the reference and the type must match. Otherwise nothing is consumed and no
    // DB2_FIELD_DEFINITION element is made.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_FIELD_REFERENCE);
    result_ = result_ && Db2DdlParsing.type_element(builder_, level_ + 1);
    if (result_) {
      marker_.done(Db2Types.DB2_FIELD_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    // Passes pinned as false, since this rule has no pin and fails cleanly on partial input.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // Rule: for loop body
  // : 'do' block_statement_list
  static boolean for_loop_body(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_body")) return false;
    // Fails fast without creating a marker when the next token is not DO.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DO);
    // The rule is pinned on DO. After DO, a failing block_statement_list leaves the marker dropped
    // rather than rolled back, and the rule still returns true.
    pinned_ = result_;
    result_ = result_ && block_statement_list(builder_, level_ + 1);
    // Rollback happens only when DO itself did not match. Because of the nextTokenIs check above,
    // that cannot happen here.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Rule: for loop statement
  // : 'for' for_loop_variable_definition 'as' for_loop_target for_loop_body 'end' 'for' label_reference?
  public static boolean for_loop_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FOR);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, for_loop_variable_definition(builder_, level_ + 1));
    // Each later part is written as "pinned_ && report_error_(part) && result_", so the part is
    // still tried after an earlier part failed. Parsing goes on past a bad part and each missing
    // part is reported, rather than stopping at the first one.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_AS)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, for_loop_target(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, for_loop_body(builder_, level_ + 1)) && result_;
    // END FOR is read as a pair, and a failure is reported but does not stop the label check after
    // it.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, Db2Types.DB2_END, Db2Types.DB2_FOR)) && result_;
    result_ = pinned_ && for_loop_statement_7(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(Db2Types.DB2_LOOP_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true whenever FOR was consumed, so callers do not try other alternatives for text
    // that starts a FOR loop.
    return result_ || pinned_;
  }

  private static boolean for_loop_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_statement_7")) return false;
    // The label after END FOR is optional. Its result is ignored, so a loop without a label still
    // succeeds.
    SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
    return true;
  }

  // Rule: for loop target
  // : (cursor_reference asensitive_insensitive? 'cursor' (('without' | 'with') 'hold')? 'for')? query_expression
  static boolean for_loop_target(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The cursor prefix is optional. If only part of it matches, for_loop_target_0_0 rolls back,
    // and query_expression then reads the same tokens from the start.
    result_ = for_loop_target_0(builder_, level_ + 1);
    result_ = result_ && Db2DmlParsing.query_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean for_loop_target_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_target_0")) return false;
    for_loop_target_0_0(builder_, level_ + 1);
    return true;
  }

  private static boolean for_loop_target_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_target_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All five parts must match in order. For example, a cursor name followed by something other
    // than an optional sensitivity word and CURSOR makes the whole prefix roll back.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    result_ = result_ && for_loop_target_0_0_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CURSOR);
    result_ = result_ && for_loop_target_0_0_3(builder_, level_ + 1);
    // This FOR is the one in "CURSOR ... FOR" before the query. It is not the keyword that opens
    // the loop statement.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FOR);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  private static boolean for_loop_target_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_target_0_0_1")) return false;
    for_loop_target_0_0_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean for_loop_target_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_target_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The sensitivity keyword is optional. Its failure is swallowed by for_loop_target_0_0_1.
    result_ = Db2DdlParsing.asensitive_insensitive(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  private static boolean for_loop_target_0_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_target_0_0_3")) return false;
    for_loop_target_0_0_3_0(builder_, level_ + 1);
    return true;
  }

  private static boolean for_loop_target_0_0_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_target_0_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = for_loop_target_0_0_3_0_0(builder_, level_ + 1);
    // WITHOUT HOLD and WITH HOLD start with different tokens, so only one can match. The whole
    // hold clause may be absent.
    if (!result_) result_ = for_loop_target_0_0_3_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  private static boolean for_loop_target_0_0_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_target_0_0_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_WITHOUT, Db2Types.DB2_HOLD);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  private static boolean for_loop_target_0_0_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_target_0_0_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_WITH, Db2Types.DB2_HOLD);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // Rule: for loop variable definition
  // : identifier
  public static boolean for_loop_variable_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_variable_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // An identifier alone makes the loop variable, marked as DB2_VARIABLE_DEFINITION. Anything
    // else is rolled back with no element made.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<for loop variable definition>");
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.done(Db2Types.DB2_VARIABLE_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // Rule: from_to
  // : 'from' | 'to'
  static boolean from_to(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_to")) return false;
    // Checks both tokens up front so no marker is made when neither FROM nor TO is next.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_FROM) && !SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_TO)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FROM);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // Rule: function definition tail
  // : function_parameter_list returns_ex_clause function_option* SQL_function_body?
  static boolean function_definition_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_definition_tail")) return false;
    // Fails fast unless the next token is '(' before any marker is created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The parameter list and the returns clause are required, while the options and the body may
    // be missing. A failure in the first two rolls back the whole tail.
    result_ = function_parameter_list(builder_, level_ + 1);
    result_ = result_ && returns_ex_clause(builder_, level_ + 1);
    result_ = result_ && function_definition_tail_2(builder_, level_ + 1);
    result_ = result_ && function_definition_tail_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean function_definition_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_definition_tail_2")) return false;
    // The loop matches zero or more function options. It always returns true, so a tail with no
    // options is accepted.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!function_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A function_option that succeeds without moving the offset would repeat forever, so the
      // loop stops and the guard reports it. Example: offset 40 before and after one pass ends the
      // loop.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "function_definition_tail_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean function_definition_tail_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_definition_tail_3")) return false;
    // The body is optional. A tail that ends after its options still succeeds.
    SQL_function_body(builder_, level_ + 1);
    return true;
  }
}
