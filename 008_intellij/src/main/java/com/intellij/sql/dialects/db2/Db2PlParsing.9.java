package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * Recursive-descent rules for a DB2 method definition. Every rule either succeeds with its tokens
 * consumed, or fails with the builder put back where it started, so a caller can try the next
 * alternative from the same token.
 */
public class Db2PlParsing {

  // OVERRIDING? METHOD method_reference method_parameter_list returns_clause method_option*
  public static boolean method_definition(PsiBuilder builder_, int level_) {
    // level_ grows by one per nested call. When the guard rejects a depth, the rule fails before
    // marking or consuming anything.
    if (!recursion_guard_(builder_, level_, "method_definition")) return false;
    // Only when the next token is neither METHOD nor OVERRIDING is replaceVariants consulted. A
    // true result from it makes the rule fail before any marker is opened.
    if (!nextTokenIs(builder_, DB2_METHOD) && !nextTokenIs(builder_, DB2_OVERRIDING)
        && replaceVariants(builder_, 2, "<method definition>")) {
      return false;
    }
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The section is opened before any token is consumed. It is closed on every path below, after
    // the marker is resolved, so it sees the final outcome.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<method definition>");
    result_ = method_definition_0(builder_, level_ + 1);
    // OVERRIDING alone is not enough. Without a following METHOD keyword the whole definition
    // rolls back, OVERRIDING included.
    result_ = result_ && consumeToken(builder_, DB2_METHOD);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_METHOD_REFERENCE);
    result_ = result_ && Db2DdlParsing.method_parameter_list(builder_, level_ + 1);
    result_ = result_ && Db2DdlParsing.returns_clause(builder_, level_ + 1);
    result_ = result_ && method_definition_5(builder_, level_ + 1);
    // Only a complete sequence yields a DB2_METHOD_DEFINITION node. Any missing part rolls back
    // every token consumed since the mark.
    if (result_) {
      marker_.done(DB2_METHOD_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    // The value returned is whatever exitErrorRecordingSection reports, not the raw sequence
    // result.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // OVERRIDING?
  private static boolean method_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_definition_0")) return false;
    // OVERRIDING is optional, so a missing token is ignored and this rule always succeeds.
    consumeToken(builder_, DB2_OVERRIDING);
    return true;
  }

  // method_option*
  private static boolean method_definition_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_definition_5")) return false;
    // Zero options are accepted. The loop stops at the first token no option matches, and the rule
    // always returns true.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!method_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An option that succeeds without moving the offset would repeat forever. The guard is
      // reported and the loop ends instead.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "method_definition_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * method_option ::= specific_synonym_definition
   * method_option ::= 'SELF' 'AS' 'RESULT'
   * method_option ::= 'LANGUAGE' method_option_2_1
   * method_option ::= 'PARAMETER' method_option_3_1
   * method_option ::= 'DETERMINISTIC'
   * method_option ::= 'EXTERNAL' 'ACTION'
   * method_option ::= 'NO' method_option_6_1
   * method_option ::= 'NOT' method_option_7_1
   * method_option ::= 'SQL'
   * method_option ::= 'CONTAINS' 'SQL'
   * method_option ::= method_option_10_0 'SQL' 'DATA'
   * method_option ::= method_option_11_0 'ON' 'NULL' 'INPUT'
   * method_option ::= 'INHERIT' 'SPECIAL' 'REGISTERS'
   * method_option ::= 'FENCED' method_option_13_1
   * method_option ::= 'SCRATCHPAD' method_option_14_1
   * method_option ::= method_option_15
   * method_option ::= method_option_16
   * method_option ::= method_option_17
   * method_option ::= 'DBINFO'
   */
  static boolean method_option(PsiBuilder builder_, int level_) {
    // Alternatives are tried in the order written, and the first success wins. Each failing
    // alternative restores the builder itself, so the next one starts at the same token.
    if (!recursion_guard_(builder_, level_, "method_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = specific_synonym_definition(builder_, level_ + 1);
    if (!result_) result_ = method_option_1(builder_, level_ + 1);
    if (!result_) result_ = method_option_2(builder_, level_ + 1);
    if (!result_) result_ = method_option_3(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_DETERMINISTIC);
    if (!result_) result_ = method_option_5(builder_, level_ + 1);
    // NO and NOT are distinct tokens, so these two prefixes never compete. The NOT branch covers
    // NOT DETERMINISTIC and NOT FENCED with an optional THREADSAFE.
    if (!result_) result_ = method_option_6(builder_, level_ + 1);
    if (!result_) result_ = method_option_7(builder_, level_ + 1);
    // A bare SQL option. The other options containing SQL start with a different keyword, so this
    // only matches SQL at the start of an option.
    if (!result_) result_ = consumeToken(builder_, DB2_SQL);
    if (!result_) result_ = method_option_9(builder_, level_ + 1);
    if (!result_) result_ = method_option_10(builder_, level_ + 1);
    if (!result_) result_ = method_option_11(builder_, level_ + 1);
    if (!result_) result_ = method_option_12(builder_, level_ + 1);
    // Plain FENCED is tried here, after the NOT branch at line 94. A FENCED that follows NOT is
    // consumed there and never reaches this rule.
    if (!result_) result_ = method_option_13(builder_, level_ + 1);
    if (!result_) result_ = method_option_14(builder_, level_ + 1);
    if (!result_) result_ = method_option_15(builder_, level_ + 1);
    if (!result_) result_ = method_option_16(builder_, level_ + 1);
    if (!result_) result_ = method_option_17(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_DBINFO);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SELF AS RESULT
  private static boolean method_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // consumeTokens needs all three keywords. On a partial match the marker rollback gives SELF
    // back, so the later alternatives see it again.
    result_ = consumeTokens(builder_, 0, DB2_SELF, DB2_AS, DB2_RESULT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LANGUAGE method_option_2_1
  private static boolean method_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LANGUAGE);
    result_ = result_ && method_option_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // C | JAVA | OLE | SQL
  private static boolean method_option_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_C);
    if (!result_) result_ = consumeToken(builder_, DB2_JAVA);
    if (!result_) result_ = consumeToken(builder_, DB2_OLE);
    // SQL is also accepted as a language name, as in LANGUAGE SQL.
    if (!result_) result_ = consumeToken(builder_, DB2_SQL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PARAMETER method_option_3_1
  private static boolean method_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_PARAMETER);
    result_ = result_ && method_option_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // method_option_3_1_0 | ccsid_table_option
  private static boolean method_option_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = method_option_3_1_0(builder_, level_ + 1);
    // When STYLE is absent, or is followed by something other than DB2GENERAL or SQL,
    // method_option_3_1_0 has rolled back. So ccsid_table_option starts right after PARAMETER.
    if (!result_) result_ = Db2DdlParsing.ccsid_table_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // STYLE (DB2GENERAL | SQL)
  private static boolean method_option_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_3_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_STYLE);
    result_ = result_ && method_option_3_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DB2GENERAL | SQL
  private static boolean method_option_3_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_3_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DB2GENERAL);
    if (!result_) result_ = consumeToken(builder_, DB2_SQL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // EXTERNAL ACTION
  private static boolean method_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_EXTERNAL, DB2_ACTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NO method_option_6_1
  private static boolean method_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NO);
    result_ = result_ && method_option_6_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // method_option_6_1_0 | SQL | SCRATCHPAD | method_option_6_1_3 | DBINFO
  private static boolean method_option_6_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_6_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Forms accepted after NO are NO EXTERNAL ACTION, NO SQL, NO SCRATCHPAD, NO FINAL CALL and NO
    // DBINFO. NO followed by anything else rolls back to before NO.
    result_ = method_option_6_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_SQL);
    if (!result_) result_ = consumeToken(builder_, DB2_SCRATCHPAD);
    if (!result_) result_ = method_option_6_1_3(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_DBINFO);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // EXTERNAL ACTION
  private static boolean method_option_6_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_6_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_EXTERNAL, DB2_ACTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FINAL CALL
  private static boolean method_option_6_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_6_1_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_FINAL, DB2_CALL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT method_option_7_1
  private static boolean method_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NOT);
    result_ = result_ && method_option_7_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DETERMINISTIC | method_option_7_1_1
  private static boolean method_option_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_7_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DETERMINISTIC);
    // NOT DETERMINISTIC is tried first. Otherwise NOT must be followed by FENCED, and only an
    // optional THREADSAFE may come after that.
    if (!result_) result_ = method_option_7_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FENCED method_option_7_1_1_1
  private static boolean method_option_7_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_7_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_FENCED);
    result_ = result_ && method_option_7_1_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // THREADSAFE?
  private static boolean method_option_7_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_7_1_1_1")) return false;
    // THREADSAFE is optional, so NOT FENCED alone succeeds.
    consumeToken(builder_, DB2_THREADSAFE);
    return true;
  }

  // CONTAINS SQL
  private static boolean method_option_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_9")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_CONTAINS, DB2_SQL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // method_option_10_0 SQL DATA
  private static boolean method_option_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_10")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = method_option_10_0(builder_, level_ + 1);
    // Both SQL and DATA must follow READS or MODIFIES, as in READS SQL DATA. READS SQL alone rolls
    // back to before READS.
    result_ = result_ && consumeTokens(builder_, 0, DB2_SQL, DB2_DATA);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MODIFIES | READS
  private static boolean method_option_10_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_10_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_MODIFIES);
    if (!result_) result_ = consumeToken(builder_, DB2_READS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // method_option_11_0 ON NULL INPUT
  private static boolean method_option_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_11")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = method_option_11_0(builder_, level_ + 1);
    // Accepts CALLED ON NULL INPUT and RETURNS NULL ON NULL INPUT; a missing word rolls back the
    // whole option.
    result_ = result_ && consumeTokens(builder_, 0, DB2_ON, DB2_NULL, DB2_INPUT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CALLED | method_option_11_0_1
  private static boolean method_option_11_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_11_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_CALLED);
    if (!result_) result_ = method_option_11_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // RETURNS NULL
  private static boolean method_option_11_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_11_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_RETURNS, DB2_NULL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INHERIT SPECIAL REGISTERS
  private static boolean method_option_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_12")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_INHERIT, DB2_SPECIAL, DB2_REGISTERS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FENCED method_option_13_1
  private static boolean method_option_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_13")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_FENCED);
    result_ = result_ && method_option_13_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // method_option_13_1_0?
  private static boolean method_option_13_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_13_1")) return false;
    // The THREADSAFE part is optional, so FENCED alone succeeds.
    method_option_13_1_0(builder_, level_ + 1);
    return true;
  }

  // THREADSAFE | method_option_13_1_0_1
  private static boolean method_option_13_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_13_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_THREADSAFE);
    if (!result_) result_ = method_option_13_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT THREADSAFE
  private static boolean method_option_13_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_13_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // For FENCED NOT DETERMINISTIC, NOT matches here but THREADSAFE does not. The rollback gives
    // NOT back, so the next method_option pass reads NOT DETERMINISTIC as its own option.
    result_ = consumeTokens(builder_, 0, DB2_NOT, DB2_THREADSAFE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SCRATCHPAD method_option_14_1
  private static boolean method_option_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_14")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_SCRATCHPAD);
    result_ = result_ && method_option_14_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // number?
  private static boolean method_option_14_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_option_14_1")) return false;
    // The count is optional, so SCRATCHPAD alone succeeds; with SCRATCHPAD 100, the number is
    // parsed as part of the same option.
    parseNumber(builder_, level_ + 1);
    return true;
  }

}
