package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class MysqlOtherParsing {
  // LIMIT [offset,] row_count
  private static boolean show_statement_1_2_4_0(PsiBuilder builder_, int level_) {
    // When the guard refuses, return before a marker exists, so the builder position is left as it
    // was.
    if (!recursion_guard_(builder_, level_, "show_statement_1_2_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_LIMIT);
    // The optional offset group is tried first. For "LIMIT 5" it reads 5, finds no comma and rolls
    // back, so 5 is read again below as the row count. For "LIMIT 10, 5" the offset is 10 and the
    // row count is 5.
    result_ = result_ && show_statement_1_2_4_0_1(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // Rolling back on failure lets a sibling alternative start from the same token, and dropping
    // on success keeps the consumed tokens without adding a node.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [offset,]
  private static boolean show_statement_1_2_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_2_4_0_1")) return false;
    // The result is ignored on purpose, so an absent offset still lets the LIMIT rule go on to the
    // row count.
    show_statement_1_2_4_0_1_0(builder_, level_ + 1);
    return true;
  }

  // offset ,
  private static boolean show_statement_1_2_4_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_2_4_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_COMMA);
    // A number without a following comma is handed back here, so the caller can reuse it as the
    // row count.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CHARACTER SET
  private static boolean show_statement_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The second argument of 0 makes both keywords required in order, and a partial match is
    // undone by the rollback below.
    result_ = consumeTokens(builder_, 0, MYSQL_CHARACTER, MYSQL_SET);
    result_ = result_ && like_or_where(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COLLATION
  private static boolean show_statement_1_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_COLLATION);
    result_ = result_ && like_or_where(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [FULL] COLUMNS FROM sql_ref_TABLE schema_option_opt like_or_where
  private static boolean show_statement_1_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = show_statement_1_5_0(builder_, level_ + 1);
    // COLUMNS and FROM are only reached after the optional FULL, which always succeeds.
    result_ = result_ && consumeTokens(builder_, 0, MYSQL_COLUMNS, MYSQL_FROM);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && schema_option_opt(builder_, level_ + 1);
    result_ = result_ && like_or_where(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [FULL]
  private static boolean show_statement_1_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_5_0")) return false;
    // The result is ignored, so a missing FULL still lets COLUMNS be tried.
    consumeToken(builder_, MYSQL_FULL);
    return true;
  }

  // COUNT(*) [ERRORS | WARNINGS]
  private static boolean show_statement_1_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_COUNT);
    result_ = result_ && consumeToken(builder_, MYSQL_LEFT_PAREN);
    // MYSQL_OP_MUL is the star inside COUNT(*), and only the star is accepted between the
    // parentheses.
    result_ = result_ && consumeToken(builder_, MYSQL_OP_MUL);
    result_ = result_ && consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    // The trailing ERRORS or WARNINGS is optional, so COUNT(*) alone succeeds.
    result_ = result_ && show_statement_1_7_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ERRORS | WARNINGS]
  private static boolean show_statement_1_7_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_7_4")) return false;
    show_statement_1_7_4_0(builder_, level_ + 1);
    return true;
  }

  // ERRORS | WARNINGS
  private static boolean show_statement_1_7_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_7_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_ERRORS);
    // The second alternative is tried only when the first did not match, and each alternative
    // takes exactly one token, so their order does not change what is accepted.
    if (!result_) result_ = consumeToken(builder_, MYSQL_WARNINGS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CREATE DATABASE sql_ref_SCHEMA
  private static boolean show_statement_1_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_CREATE, MYSQL_DATABASE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    // Every CREATE variant below starts with CREATE and rolls back fully on failure, so the next
    // variant can retry from the same CREATE token.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CREATE EVENT sql_ref_EVENT
  private static boolean show_statement_1_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_CREATE, MYSQL_EVENT);
    // Events use the reference type from MysqlElementTypes.Extra instead of one of the shared
    // composite reference types.
    result_ = result_ && parseReference(builder_, level_ + 1, MysqlElementTypes.Extra.MYSQL_EVENT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CREATE FUNCTION sql_ref_FUNCTION
  private static boolean show_statement_1_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_CREATE, MYSQL_FUNCTION);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CREATE PROCEDURE sql_ref_PROCEDURE
  private static boolean show_statement_1_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_CREATE, MYSQL_PROCEDURE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CREATE TABLE sql_ref_TABLE
  private static boolean show_statement_1_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_12")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_CREATE, MYSQL_TABLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CREATE TRIGGER sql_ref_TRIGGER
  private static boolean show_statement_1_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_13")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_CREATE, MysqlTypes.MYSQL_TRIGGER);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CREATE VIEW sql_ref_TABLE
  private static boolean show_statement_1_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_14")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_CREATE, MYSQL_VIEW);
    // View names are parsed with SQL_TABLE_REFERENCE, the same element type that CREATE TABLE
    // uses.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DATABASES like_or_where
  private static boolean show_statement_1_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_15")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_DATABASES);
    result_ = result_ && like_or_where(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ENGINE IDENTIFIER (STATUS | MUTEX)
  private static boolean show_statement_1_16(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_16")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_ENGINE);
    // Any identifier is accepted as the engine name, and only STATUS or MUTEX may follow it.
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && show_statement_1_16_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // STATUS | MUTEX
  private static boolean show_statement_1_16_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_16_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_STATUS);
    if (!result_) result_ = consumeToken(builder_, MysqlTypes.MYSQL_MUTEX);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [STORAGE] ENGINES
  private static boolean show_statement_1_17(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_17")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // show_statement_1_17_0 always returns true, so both "STORAGE ENGINES" and "ENGINES" match.
    result_ = show_statement_1_17_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MysqlTypes.MYSQL_ENGINES);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [STORAGE]
  private static boolean show_statement_1_17_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_17_0")) return false;
    consumeToken(builder_, MysqlTypes.MYSQL_STORAGE);
    return true;
  }

  // ERRORS [LIMIT [offset,] row_count]
  private static boolean show_statement_1_18(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_18")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_ERRORS);
    // The LIMIT part is optional, so ERRORS alone succeeds. Its shape matches
    // show_statement_1_2_4_0, so a change to one LIMIT rule should be made in the other as well.
    result_ = result_ && show_statement_1_18_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [LIMIT [offset,] row_count]
  private static boolean show_statement_1_18_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_18_1")) return false;
    show_statement_1_18_1_0(builder_, level_ + 1);
    return true;
  }

  // LIMIT [offset,] row_count
  private static boolean show_statement_1_18_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_18_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_LIMIT);
    result_ = result_ && show_statement_1_18_1_0_1(builder_, level_ + 1);
    // As in the other LIMIT rule, a lone number is first tried as an offset, rolled back when no
    // comma follows, and then read here as the row count.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [offset,]
  private static boolean show_statement_1_18_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_18_1_0_1")) return false;
    show_statement_1_18_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  // offset ,
  private static boolean show_statement_1_18_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_18_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    // The rollback hands the number back when the comma is missing.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // EVENTS schema_option_opt like_or_where
  private static boolean show_statement_1_19(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_19")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_EVENTS);
    // schema_option_opt and like_or_where run in this fixed order after EVENTS, and a failure in
    // either undoes the whole rule.
    result_ = result_ && schema_option_opt(builder_, level_ + 1);
    result_ = result_ && like_or_where(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FUNCTION CODE sql_ref_FUNCTION
  private static boolean show_statement_1_20(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_20")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FUNCTION CODE and FUNCTION STATUS share the FUNCTION prefix, and the rollback in each lets
    // the other retry from FUNCTION.
    result_ = consumeTokens(builder_, 0, MYSQL_FUNCTION, MysqlTypes.MYSQL_CODE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FUNCTION STATUS like_or_where
  private static boolean show_statement_1_21(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_21")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_FUNCTION, MYSQL_STATUS);
    result_ = result_ && like_or_where(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // GRANTS [FOR sql_ref_USER]
  private static boolean show_statement_1_22(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_22")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_GRANTS);
    // The FOR part is optional. If FOR appears without a user reference, the inner rule rolls FOR
    // back and GRANTS still succeeds with FOR left unconsumed.
    result_ = result_ && show_statement_1_22_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [FOR sql_ref_USER]
  private static boolean show_statement_1_22_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_22_1")) return false;
    show_statement_1_22_1_0(builder_, level_ + 1);
    return true;
  }

  // FOR sql_ref_USER
  private static boolean show_statement_1_22_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_22_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_FOR);
    // A user reference is required once FOR has been consumed. Otherwise FOR is given back to the
    // caller.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // show_statement_1_23_0 from_in sql_ref_TABLE schema_option_opt show_statement_1_23_4
  private static boolean show_statement_1_23(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "show_statement_1_23")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The steps must run in this order, and any failure rolls back to the token before the first
    // step.
    result_ = show_statement_1_23_0(builder_, level_ + 1);
    result_ = result_ && from_in(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && schema_option_opt(builder_, level_ + 1);
    result_ = result_ && show_statement_1_23_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }
}
