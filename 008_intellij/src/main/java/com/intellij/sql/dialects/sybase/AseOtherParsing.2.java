package com.intellij.sql.dialects.sybase;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class AseOtherParsing {

  // jdbc_option+
  private static boolean connect_to_statement_1_0_1(PsiBuilder builder_, int level_) {
    // Fails the rule once the nesting depth passed in level_ is too deep, so self-referencing
    // rules cannot recurse without bound.
    if (!recursion_guard_(builder_, level_, "connect_to_statement_1_0_1")) return false;
    boolean result_ = false;
    // One-or-more loop. The marker lets a failed first jdbc_option undo any partial input before
    // returning false.
    Marker marker_ = builder_.mark();
    result_ = jdbc_option(builder_, level_ + 1);
    // Records the position after the first match. Each later iteration must move past it, or the
    // loop stops.
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!jdbc_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A jdbc_option that succeeds without consuming tokens would repeat forever. When the offset
      // has not moved, the guard reports it and the loop ends, keeping what was already parsed.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "connect_to_statement_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Only the first jdbc_option decides the result. Later failures just end the loop and leave
    // earlier matches in place.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // catalog_reference as_new_name_definition?
  static boolean database_mapping(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_mapping")) return false;
    boolean result_ = false;
    // The marker is only for backtracking. Drop creates no node, so the catalog reference and
    // alias attach to the caller's node.
    Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    // The catalog reference is required and the alias is optional. A bare reference is a complete
    // mapping.
    result_ = result_ && database_mapping_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // as_new_name_definition?
  private static boolean database_mapping_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_mapping_1")) return false;
    // The result is ignored on purpose. An absent alias is valid, and the inner rule undoes its
    // own partial input.
    as_new_name_definition(builder_, level_ + 1);
    return true;
  }

  // MDY | DMY | YMD | YDM | MYD | DYM
  static boolean date_format(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "date_format")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Ordered choice among six single tokens. Exactly one is consumed on success.
    result_ = consumeToken(builder_, ASE_MDY);
    if (!result_) {
      result_ = consumeToken(builder_, ASE_DMY);
    }
    if (!result_) {
      result_ = consumeToken(builder_, ASE_YMD);
    }
    if (!result_) {
      result_ = consumeToken(builder_, ASE_YDM);
    }
    if (!result_) {
      result_ = consumeToken(builder_, ASE_MYD);
    }
    if (!result_) {
      result_ = consumeToken(builder_, ASE_DYM);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (FULL | OPTIMIZED | FAST | NULL) ("," (FIX | NOFIX | NULL) ("," partition_or_number)?)?
  static boolean dbcc_alloc_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_alloc_tail")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The first word is required. The FIX/NOFIX/NULL part and the trailing partition_or_number are
    // optional and nested, so the last one is only tried after the middle one. For example,
    // "FULL", "FAST, NOFIX" and "NULL, NULL" all match.
    result_ = dbcc_alloc_tail_0(builder_, level_ + 1);
    result_ = result_ && dbcc_alloc_tail_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FULL | OPTIMIZED | FAST | NULL
  private static boolean dbcc_alloc_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_alloc_tail_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_FULL);
    if (!result_) {
      result_ = consumeToken(builder_, ASE_OPTIMIZED);
    }
    if (!result_) {
      result_ = consumeToken(builder_, ASE_FAST);
    }
    if (!result_) {
      result_ = consumeToken(builder_, ASE_NULL);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ("," (FIX | NOFIX | NULL) ("," partition_or_number)?)?
  private static boolean dbcc_alloc_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_alloc_tail_1")) return false;
    // Always succeeds. A missing or malformed ", ..." part is undone inside and leaves the input
    // at the comma for the caller.
    dbcc_alloc_tail_1_0(builder_, level_ + 1);
    return true;
  }

  // "," (FIX | NOFIX | NULL) ("," partition_or_number)?
  private static boolean dbcc_alloc_tail_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_alloc_tail_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The comma and a following option word must both be present. A lone trailing comma is rolled
    // back, not consumed.
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && dbcc_alloc_tail_1_0_1(builder_, level_ + 1);
    result_ = result_ && dbcc_alloc_tail_1_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FIX | NOFIX | NULL
  private static boolean dbcc_alloc_tail_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_alloc_tail_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_FIX);
    if (!result_) {
      result_ = consumeToken(builder_, ASE_NOFIX);
    }
    if (!result_) {
      result_ = consumeToken(builder_, ASE_NULL);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ("," partition_or_number)?
  private static boolean dbcc_alloc_tail_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_alloc_tail_1_0_2")) return false;
    dbcc_alloc_tail_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  // "," partition_or_number
  private static boolean dbcc_alloc_tail_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_alloc_tail_1_0_2_0")) return false;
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

  // DBCC dbcc_tail
  public static boolean dbcc_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_statement")) return false;
    // Cheap check that exits before a marker or error section is created when the statement does
    // not start with DBCC.
    if (!nextTokenIs(builder_, ASE_DBCC)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_DBCC);
    // Pin on the first token. Once DBCC is consumed, the statement is committed.
    pinned_ = result_; // pin = 1
    result_ = result_ && dbcc_tail(builder_, level_ + 1);
    // With the pin set, a failed or unknown tail still completes an ASE_DBCC_STATEMENT node. It
    // does not roll back, so the error stays inside this statement and alternative statements are
    // not retried.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DBCC_STATEMENT);
    }
    // Must run after the node is finished. It turns a pinned failure into a reported error and may
    // resync the input.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement reports success to its caller even when the tail did not match.
    return result_ || pinned_;
  }

  // alternatives of the DBCC command tail, tried in order
  static boolean dbcc_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = dbcc_tail_0(builder_, level_ + 1);
    if (!result_) {
      result_ = dbcc_tail_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = dbcc_tail_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = dbcc_tail_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = dbcc_tail_4(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = dbcc_tail_5(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = dbcc_tail_6(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = dbcc_tail_7(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = dbcc_tail_8(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = dbcc_tail_9(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = dbcc_tail_10(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = dbcc_tail_11(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = dbcc_tail_12(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = dbcc_tail_13(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = dbcc_tail_14(builder_, level_ + 1);
    }
    if (!result_) {
      // Keywords with no arguments are consumed directly, without a helper rule.
      result_ = consumeToken(builder_, ASE_PRAVAILABLETEMPDBS);
    }
    if (!result_) {
      result_ = dbcc_tail_16(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = dbcc_tail_17(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = consumeToken(builder_, ASE_SERVERLIMITS);
    }
    if (!result_) {
      result_ = consumeToken(builder_, ASE_STACKUSED);
    }
    if (!result_) {
      result_ = dbcc_tail_20(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = dbcc_tail_21(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = dbcc_tail_22(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = dbcc_tail_23(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = dbcc_tail_24(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = consumeToken(builder_, ASE_QUORUM);
    }
    if (!result_) {
      result_ = dbcc_tail_26(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ADDTEMPDB "(" (number | catalog_reference) ")"
  private static boolean dbcc_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_ADDTEMPDB);
    result_ = result_ && consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && dbcc_tail_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // number | catalog_reference
  private static boolean dbcc_tail_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A number is tried before a catalog reference, so numeric input is always taken as a number
    // here.
    result_ = parseNumber(builder_, level_ + 1);
    if (!result_) {
      result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CHECKALLOC ("(" catalog_reference ("," ("FIX" | "NOFIX"))? ")")?
  private static boolean dbcc_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_CHECKALLOC);
    // The parenthesized part is optional, so CHECKALLOC alone succeeds. If "(" is present but
    // malformed, only the keyword is consumed and the "(" is left for the caller.
    result_ = result_ && dbcc_tail_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ("(" catalog_reference ("," ("FIX" | "NOFIX"))? ")")?
  private static boolean dbcc_tail_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_1_1")) return false;
    dbcc_tail_1_1_0(builder_, level_ + 1);
    return true;
  }

  // "(" catalog_reference ("," ("FIX" | "NOFIX"))? ")"
  private static boolean dbcc_tail_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    // The FIX or NOFIX option goes inside the parentheses, after the catalog reference.
    result_ = result_ && dbcc_tail_1_1_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ("," ("FIX" | "NOFIX"))?
  private static boolean dbcc_tail_1_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_1_1_0_2")) return false;
    dbcc_tail_1_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  // "," ("FIX" | "NOFIX")
  private static boolean dbcc_tail_1_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_1_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && dbcc_tail_1_1_0_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // "FIX" | "NOFIX"
  private static boolean dbcc_tail_1_1_0_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_1_1_0_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_FIX);
    if (!result_) {
      result_ = consumeToken(builder_, ASE_NOFIX);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CHECKCATALOG ("(" catalog_reference ("," "FIX")? ")")?
  private static boolean dbcc_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_CHECKCATALOG);
    // Same shape as CHECKALLOC, but only FIX is accepted after the comma, not NOFIX.
    result_ = result_ && dbcc_tail_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ("(" catalog_reference ("," "FIX")? ")")?
  private static boolean dbcc_tail_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_2_1")) return false;
    dbcc_tail_2_1_0(builder_, level_ + 1);
    return true;
  }

  // "(" catalog_reference ("," "FIX")? ")"
  private static boolean dbcc_tail_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    result_ = result_ && dbcc_tail_2_1_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ("," "FIX")?
  private static boolean dbcc_tail_2_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_2_1_0_2")) return false;
    dbcc_tail_2_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  // "," "FIX"
  private static boolean dbcc_tail_2_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_2_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && consumeToken(builder_, ASE_FIX);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CHECKDB ("(" catalog_reference ("," "SKIP_NCINDEX")? ")")?
  private static boolean dbcc_tail_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_CHECKDB);
    // Same shape again. The only allowed option inside the parentheses is SKIP_NCINDEX.
    result_ = result_ && dbcc_tail_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ("(" catalog_reference ("," "SKIP_NCINDEX")? ")")?
  private static boolean dbcc_tail_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_3_1")) return false;
    dbcc_tail_3_1_0(builder_, level_ + 1);
    return true;
  }

  // "(" catalog_reference ("," "SKIP_NCINDEX")? ")"
  private static boolean dbcc_tail_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_3_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    result_ = result_ && dbcc_tail_3_1_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ("," "SKIP_NCINDEX")?
  private static boolean dbcc_tail_3_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_3_1_0_2")) return false;
    dbcc_tail_3_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  // "," "SKIP_NCINDEX"
  private static boolean dbcc_tail_3_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_3_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    // The comma is rolled back unless SKIP_NCINDEX follows, so "(db,)" fails at the closing
    // parenthesis.
    result_ = result_ && consumeToken(builder_, ASE_SKIP_NCINDEX);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
