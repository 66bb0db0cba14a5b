package com.intellij.sql.dialects.sybase;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.sybase.AseTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Hand-written DBCC command tails for the ASE dialect. Every rule marks the builder first and
 * rolls back to that mark on failure, so a rule that returns false leaves the token position where
 * it started. Each nested call gets level_ + 1 so that recursion_guard_ can stop deep nesting by
 * failing the rule.
 */
public class AseOtherParsing {

  // offline, [partition_number]
  private static boolean dbcc_tail_11_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_11_2_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_OFFLINE);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    r_ = r_ && dbcc_tail_11_2_0_2(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // [partition_number]
  private static boolean dbcc_tail_11_2_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_11_2_0_2")) return false;
    // The result is ignored and true is always returned. A missing number does not fail the
    // enclosing sequence.
    AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    return true;
  }

  // 12 FIX_TEXT (table)
  private static boolean dbcc_tail_12(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_12")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_FIX_TEXT);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    // Only a table name or id is allowed here. A string argument, which REBUILD_TEXT accepts,
    // fails this rule.
    r_ = r_ && table_or_number(builder_, level_ + 1);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // 13 INDEXALLOC ( { table_name | table_id }, index_id [, dbcc_alloc_tail ] )
  private static boolean dbcc_tail_13(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_13")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_INDEXALLOC);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    r_ = r_ && table_or_number(builder_, level_ + 1); //table_name | table_id
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    // index_id is required here. Only the alloc tail after it is optional.
    r_ = r_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1); //index_id
    r_ = r_ && dbcc_tail_13_5(builder_, level_ + 1); //[, dbcc_alloc_tail ]
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // [optional after index_id]
  private static boolean dbcc_tail_13_5(PsiBuilder builder_, int level_) {
    // Always returns true. When the optional part is absent, the inner rule's rollback ensures
    // nothing is consumed.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_13_5")) return false;
    dbcc_tail_13_5_0(builder_, level_ + 1);
    return true;
  }

  //[, dbcc_alloc_tail ]
  private static boolean dbcc_tail_13_5_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_13_5_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    r_ = r_ && dbcc_alloc_tail(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // 14 MONITOR ( { INCREMENT | DECREMENT | RESET }, string )
  private static boolean dbcc_tail_14(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_14")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_MONITOR);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    r_ = r_ && dbcc_tail_14_2(builder_, level_ + 1); // INCREMENT | DECREMENT | RESET
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    // The counter name is parsed as a string literal only.
    r_ = r_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  //{ INCREMENT | DECREMENT | RESET }
  private static boolean dbcc_tail_14_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_14_2")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_INCREMENT);
    if (!r_) r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DECREMENT);
    if (!r_) r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_RESET);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // 16 REBUILD_TEXT ( { string | table_name | table_id } [, column_name [, number [, partition_expression ]]] )
  private static boolean dbcc_tail_16(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_16")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_REBUILD_TEXT);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    r_ = r_ && dbcc_tail_16_2(builder_, level_ + 1); // string | table_name | table_id
    r_ = r_ && dbcc_tail_16_3(builder_, level_ + 1); // [, column_name [, number [, partition_expression ]]]
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  //{ string | table_name | table_id }
  private static boolean dbcc_tail_16_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_16_2")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    // The string alternative is tried first, and the first alternative that matches wins.
    // Reordering these calls changes which node a token becomes.
    r_ = AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!r_) r_ = table_or_number(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // optional after first
  private static boolean dbcc_tail_16_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_16_3")) return false;
    dbcc_tail_16_3_0(builder_, level_ + 1);
    return true;
  }

  // [, column_name [, number [, partition_expression ]]]
  private static boolean dbcc_tail_16_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_16_3_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    r_ = r_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    r_ = r_ && dbcc_tail_16_3_0_2(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // [, number [, partition_expression ]]
  private static boolean dbcc_tail_16_3_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_16_3_0_2")) return false;
    dbcc_tail_16_3_0_2_0(builder_, level_ + 1);
    return true;
  }

  //[, number [, partition_expression ]]
  private static boolean dbcc_tail_16_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_16_3_0_2_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    r_ = r_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    r_ = r_ && dbcc_tail_16_3_0_2_0_2(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  //[, partition_expression ]
  private static boolean dbcc_tail_16_3_0_2_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_16_3_0_2_0_2")) return false;
    dbcc_tail_16_3_0_2_0_2_0(builder_, level_ + 1);
    return true;
  }

  //[, partition_expression ]
  private static boolean dbcc_tail_16_3_0_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_16_3_0_2_0_2_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    // The last position accepts either a partition or a number, as decided by partition_or_number.
    r_ = r_ && partition_or_number(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // 17 REINDEX( { table_name | table_id })
  private static boolean dbcc_tail_17(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_17")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_REINDEX);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    r_ = r_ && table_or_number(builder_, level_ + 1);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // 20 TABLEALLOC ( { table_name | table_id } [, dbcc_alloc_tail ] )
  private static boolean dbcc_tail_20(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_20")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_TABLEALLOC);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    r_ = r_ && table_or_number(builder_, level_ + 1);
    r_ = r_ && dbcc_tail_20_3(builder_, level_ + 1); // [, dbcc_alloc_tail ]
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  //optional after table
  private static boolean dbcc_tail_20_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_20_3")) return false;
    dbcc_tail_20_3_0(builder_, level_ + 1);
    return true;
  }

  //[, dbcc_alloc_tail ]
  private static boolean dbcc_tail_20_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_20_3_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    r_ = r_ && dbcc_alloc_tail(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // 21 TRACEON/OFF expression
  private static boolean dbcc_tail_21(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_21")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = dbcc_tail_21_0(builder_, level_ + 1); //TRACEON/OFF
    // The expression follows the keyword directly, with no parentheses. The literal 3 is passed
    // through to parseSimpleExpression unchanged.
    r_ = r_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 3);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /**
   * Exactly one of TRACEON or TRACEOFF. The rollback ensures nothing is consumed when neither
   * matches.
   */
  private static boolean dbcc_tail_21_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_21_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_TRACEON);  //TRACEON/OFF
    if (!r_) r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_TRACEOFF);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  //22 TUNE ( dbcc_tune_option )
  private static boolean dbcc_tail_22(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_22")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_TUNE);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    r_ = r_ && dbcc_tune_option(builder_, level_ + 1);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // 23 NODETRACEON/OFF (integer)
  private static boolean dbcc_tail_23(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_23")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = dbcc_tail_23_0(builder_, level_ + 1);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    // Only a numeric literal is accepted between the parentheses.
    r_ = r_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  //NODETRACEON/OFF
  private static boolean dbcc_tail_23_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_23_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_NODETRACEON);
    if (!r_) r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_NODETRACEOFF);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // 24 SET_SCOPE_IN_CLUSTER (cluster_instance_name)
  private static boolean dbcc_tail_24(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_24")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_SET_SCOPE_IN_CLUSTER);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    // The cluster instance name is accepted only as a string literal, not as an identifier.
    r_ = r_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // 26 UPGRADE_OBJECT [ ( database_id | dbname [, component_id [, component_name ]] ) ]
  private static boolean dbcc_tail_26(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_26")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_UPGRADE_OBJECT);
    // Always true, so UPGRADE_OBJECT alone is accepted. If '(' follows but the group inside fails,
    // the group is rolled back. UPGRADE_OBJECT still succeeds and leaves '(' for the caller.
    r_ = r_ && dbcc_tail_26_1(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // optional after option
  private static boolean dbcc_tail_26_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_26_1")) return false;
    dbcc_tail_26_1_0(builder_, level_ + 1);
    return true;
  }

  //(database_id | dbname [, component_id [, component_name ]])
  private static boolean dbcc_tail_26_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_26_1_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    // A number is tried before a catalog reference, so a numeric first argument is always taken as
    // database_id.
    r_ = r_ && dbcc_tail_26_1_0_1(builder_, level_ + 1); // (database_id | [dbname])
    r_ = r_ && dbcc_tail_26_1_0_2(builder_, level_ + 1); //[, component_id [, component_name ]]
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  //(database_id | [dbname])
  private static boolean dbcc_tail_26_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_26_1_0_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!r_) r_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  //[, component_id [, component_name ]]
  private static boolean dbcc_tail_26_1_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_26_1_0_2")) return false;
    dbcc_tail_26_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Both components go through string_id. Only the first comma is needed to enter this branch. If
   * the comma is not followed by an id, the rollback puts the comma back. The enclosing rule then
   * sees ',' where it expects ')' and fails, which also drops the parenthesised group.
   */
  private static boolean dbcc_tail_26_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_26_1_0_2_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    r_ = r_ && AseGeneratedParser.string_id(builder_, level_ + 1);
    r_ = r_ && dbcc_tail_26_1_0_2_0_2(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // , component_name
  private static boolean dbcc_tail_26_1_0_2_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_26_1_0_2_0_2")) return false;
    dbcc_tail_26_1_0_2_0_2_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Optional ", component_name". It is reached only after component_id has matched.
   */
  private static boolean dbcc_tail_26_1_0_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_26_1_0_2_0_2_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    r_ = r_ && AseGeneratedParser.string_id(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }
}
