package com.intellij.sql.dialects.sybase;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.sybase.AseElementTypes.Extra.ASE_TRANSACTION_REFERENCE;
import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CATALOG_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;

/**
 * Parser rules for the DBCC statement's option tails, such as checkindex,
 * checkstorage, checktable and dbrepair arguments.
 */
public class AseOtherParsing {

  // CHECKINDEX ('(' table_or_number ',' number (',' BOTTOM_UP (',' partition_or_number)? )? ')')?
  private static boolean dbcc_tail_4(PsiBuilder builder_, int level_) {
    // When the guard fails, the rule returns false before any marker exists, so no tokens are
    // consumed.
    if (!recursion_guard_(builder_, level_, "dbcc_tail_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_CHECKINDEX);
    // dbcc_tail_4_1 always returns true, so this rule fails only when CHECKINDEX is absent or the
    // recursion guard trips. For "CHECKINDEX (t, 1, )" only the keyword is consumed and the "(" is
    // left for the caller.
    result_ = result_ && dbcc_tail_4_1(builder_, level_ + 1);
    if (!result_) {
      // Rolling back returns the builder to where this rule began, so a failed tail never leaves
      // tokens consumed for the caller.
      marker_.rollbackTo();
    }
    else {
      // Dropping keeps the consumed tokens without creating a node of its own. They stay under
      // whatever node the caller is building.
      marker_.drop();
    }
    return result_;
  }

  // ('(' table_or_number ',' number (',' BOTTOM_UP (',' partition_or_number)? )? ')')?
  private static boolean dbcc_tail_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_4_1")) return false;
    // The result is ignored on purpose. The inner sequence rolls back its own marker on failure,
    // so a missing or malformed argument list consumes nothing and the optional part still counts
    // as matched.
    dbcc_tail_4_1_0(builder_, level_ + 1);
    return true;
  }

  // '(' table_or_number ',' number (',' BOTTOM_UP (',' partition_or_number)? )? ')'
  private static boolean dbcc_tail_4_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_4_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && table_or_number(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // Input like ", BOTTOM_UP ," with no partition after it still passes here. The innermost
    // optional rolls back only its own comma, so the right paren check below meets that comma and
    // the whole list is rolled back.
    result_ = result_ && dbcc_tail_4_1_0_4(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' BOTTOM_UP (',' partition_or_number)? )?
  private static boolean dbcc_tail_4_1_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_4_1_0_4")) return false;
    dbcc_tail_4_1_0_4_0(builder_, level_ + 1);
    return true;
  }

  // ',' BOTTOM_UP (',' partition_or_number)?
  private static boolean dbcc_tail_4_1_0_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_4_1_0_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && consumeToken(builder_, ASE_BOTTOM_UP);
    result_ = result_ && dbcc_tail_4_1_0_4_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' partition_or_number)?
  private static boolean dbcc_tail_4_1_0_4_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_4_1_0_4_0_2")) return false;
    dbcc_tail_4_1_0_4_0_2_0(builder_, level_ + 1);
    return true;
  }

  // ',' partition_or_number
  private static boolean dbcc_tail_4_1_0_4_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_4_1_0_4_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && partition_or_number(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CHECKSTORAGE ('(' catalog_reference ')')?
  private static boolean dbcc_tail_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_CHECKSTORAGE);
    result_ = result_ && dbcc_tail_5_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('(' catalog_reference ')')?
  private static boolean dbcc_tail_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_5_1")) return false;
    // Same optional pattern: a bad or absent "(catalog)" is rolled back and CHECKSTORAGE alone
    // still parses.
    dbcc_tail_5_1_0(builder_, level_ + 1);
    return true;
  }

  // '(' catalog_reference ')'
  private static boolean dbcc_tail_5_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_5_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CHECKTABLE '(' table_or_number (',' (SKIP_NCINDEX | FIX_SPACEBITS | CHECK SPACEBITS | BOTTOM_UP | NULL ) (',' partition_or_number)? )? ')'
  private static boolean dbcc_tail_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_CHECKTABLE);
    result_ = result_ && consumeToken(builder_, ASE_LEFT_PAREN);
    // Unlike CHECKINDEX, these parentheses are mandatory. A missing paren or any malformed
    // argument rolls the rule back to before the CHECKTABLE keyword.
    result_ = result_ && table_or_number(builder_, level_ + 1);
    result_ = result_ && dbcc_tail_6_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' (SKIP_NCINDEX | FIX_SPACEBITS | CHECK SPACEBITS | BOTTOM_UP | NULL ) (',' partition_or_number)? )?
  private static boolean dbcc_tail_6_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_6_3")) return false;
    dbcc_tail_6_3_0(builder_, level_ + 1);
    return true;
  }

  // ',' (SKIP_NCINDEX | FIX_SPACEBITS | CHECK SPACEBITS | BOTTOM_UP | NULL ) (',' partition_or_number)?
  private static boolean dbcc_tail_6_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_6_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && dbcc_tail_6_3_0_1(builder_, level_ + 1);
    // The partition is optional, so "CHECKTABLE(t, SKIP_NCINDEX)" parses. A partition can appear
    // only after one of the options.
    result_ = result_ && dbcc_tail_6_3_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SKIP_NCINDEX | FIX_SPACEBITS | CHECK SPACEBITS | BOTTOM_UP | NULL
  private static boolean dbcc_tail_6_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_6_3_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The first alternative that matches wins. Each one consumes only its own tokens, and on total
    // failure the marker returns the builder to just after the comma.
    result_ = consumeToken(builder_, ASE_SKIP_NCINDEX);
    if (!result_) result_ = consumeToken(builder_, ASE_FIX_SPACEBITS);
    if (!result_) result_ = dbcc_tail_6_3_0_1_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_BOTTOM_UP);
    // NULL fills the option slot, so a partition can still follow it, as in "CHECKTABLE(t, NULL,
    // 2)".
    if (!result_) result_ = consumeToken(builder_, ASE_NULL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CHECK SPACEBITS
  private static boolean dbcc_tail_6_3_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_6_3_0_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Both tokens must follow in order. If CHECK is present without SPACEBITS, the rollback below
    // undoes any consumed CHECK, so the next alternatives start from the same position.
    result_ = consumeTokens(builder_, 0, ASE_CHECK, ASE_SPACEBITS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' partition_or_number)?
  private static boolean dbcc_tail_6_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_6_3_0_2")) return false;
    dbcc_tail_6_3_0_2_0(builder_, level_ + 1);
    return true;
  }

  // ',' partition_or_number
  private static boolean dbcc_tail_6_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_6_3_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && partition_or_number(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CHECKVERIFY ('(' catalog_reference (',' sql_table_reference (',' IGNORE_EXCLUSIONS)? )? ')')?
  private static boolean dbcc_tail_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_7")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_CHECKVERIFY);
    result_ = result_ && dbcc_tail_7_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('(' catalog_reference (',' sql_table_reference (',' IGNORE_EXCLUSIONS)? )? ')')?
  private static boolean dbcc_tail_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_7_1")) return false;
    // Same optional pattern: CHECKVERIFY alone parses when the argument list is absent or
    // malformed.
    dbcc_tail_7_1_0(builder_, level_ + 1);
    return true;
  }

  // '(' catalog_reference (',' sql_table_reference (',' IGNORE_EXCLUSIONS)? )? ')'
  private static boolean dbcc_tail_7_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_7_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE);
    // If the optional table part fails, only its own tokens are rolled back, and the right paren
    // must then follow the catalog reference directly.
    result_ = result_ && dbcc_tail_7_1_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' sql_table_reference (',' IGNORE_EXCLUSIONS)? )?
  private static boolean dbcc_tail_7_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_7_1_0_2")) return false;
    dbcc_tail_7_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  // ',' sql_table_reference (',' IGNORE_EXCLUSIONS)?
  private static boolean dbcc_tail_7_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_7_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // IGNORE_EXCLUSIONS is reachable only after a table reference has been parsed.
    result_ = result_ && dbcc_tail_7_1_0_2_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' IGNORE_EXCLUSIONS)?
  private static boolean dbcc_tail_7_1_0_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_7_1_0_2_0_2")) return false;
    dbcc_tail_7_1_0_2_0_2_0(builder_, level_ + 1);
    return true;
  }

  // ',' IGNORE_EXCLUSIONS
  private static boolean dbcc_tail_7_1_0_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_7_1_0_2_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && consumeToken(builder_, ASE_IGNORE_EXCLUSIONS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COMPLETE_XACT '(' (S_STRING | transaction_reference) (',' S_STRING (',' S_STRING)? )? ')'
  private static boolean dbcc_tail_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_8")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMPLETE_XACT);
    result_ = result_ && consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && dbcc_tail_8_2(builder_, level_ + 1);
    // Only the first argument may be a transaction reference. At most two more may follow, and
    // both must be strings, e.g. "COMPLETE_XACT(x, 'a', 'b')".
    result_ = result_ && dbcc_tail_8_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // S_STRING | transaction_reference
  private static boolean dbcc_tail_8_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_8_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A string is tried first, and the transaction reference is tried only when parseString fails
    // at this position.
    result_ = parseString(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, ASE_TRANSACTION_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' S_STRING (',' S_STRING)? )?
  private static boolean dbcc_tail_8_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_8_3")) return false;
    // A second argument that is not a string rolls back to before its comma, and the right paren
    // check in dbcc_tail_8 then fails.
    dbcc_tail_8_3_0(builder_, level_ + 1);
    return true;
  }

  // ',' S_STRING (',' S_STRING)?
  private static boolean dbcc_tail_8_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_8_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    // A third string is accepted only after a second one.
    result_ = result_ && dbcc_tail_8_3_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' S_STRING)?
  private static boolean dbcc_tail_8_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_8_3_0_2")) return false;
    dbcc_tail_8_3_0_2_0(builder_, level_ + 1);
    return true;
  }

  // ',' S_STRING
  private static boolean dbcc_tail_8_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_8_3_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FORGET_XACT '(' (S_STRING | transaction_reference) ')'
  private static boolean dbcc_tail_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_9")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_FORGET_XACT);
    result_ = result_ && consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && dbcc_tail_9_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // S_STRING | transaction_reference
  private static boolean dbcc_tail_9_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_9_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseString(builder_, level_ + 1);
    // Same order as the first COMPLETE_XACT argument: the reference is tried only when no string
    // matches.
    if (!result_) result_ = parseReference(builder_, level_ + 1, ASE_TRANSACTION_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DBREPAIR '(' catalog_reference ',' DROPDB ')'
  private static boolean dbcc_tail_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_10")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Every token here is mandatory. A missing piece rolls back to before DBREPAIR, so no partial
    // DBREPAIR tail is left consumed.
    result_ = consumeToken(builder_, ASE_DBREPAIR);
    result_ = result_ && consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE);
    result_ = result_ && consumeToken(builder_, ASE_COMMA);
    result_ = result_ && consumeToken(builder_, ASE_DROPDB);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ENGINE '(' (dbcc_tail_11_2_0 | S_STRING) ')'
  private static boolean dbcc_tail_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_11")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_ENGINE);
    result_ = result_ && consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && dbcc_tail_11_2(builder_, level_ + 1);
    // The right paren must directly follow a single argument; ENGINE takes no comma-separated
    // list.
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // dbcc_tail_11_2_0 | S_STRING
  private static boolean dbcc_tail_11_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_11_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // dbcc_tail_11_2_0 is tried first, and the string is used only when it fails.
    result_ = dbcc_tail_11_2_0(builder_, level_ + 1);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
