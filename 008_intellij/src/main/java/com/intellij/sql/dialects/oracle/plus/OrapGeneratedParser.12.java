package com.intellij.sql.dialects.oracle.plus;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;

import static com.intellij.sql.dialects.oracle.plus.OrapGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.plus.OrapTypes.*;

public class OrapGeneratedParser implements PsiParser {

  /**
   * Same shape as the THROUGH target "[THREAD n] SEQUENCE n". A THREAD part without a following
   * SEQUENCE fails the whole rule and is rolled back.
   */
  private static boolean recover_clause_0_7_1_0(PsiBuilder builder_, int level_) { // recover_clause_0_7_1_0: recover_clause_0_7_1_0_0 ORAP_SEQUENCE number
    // When the guard refuses because nesting is too deep, the rule fails before placing a marker
    // or consuming tokens.
    if (!recursion_guard_(builder_, level_, "recover_clause_0_7_1_0")) return false;
    boolean result_ = false;
    // Each rule opens a marker so that a partial match can be undone. It is dropped on success, so
    // no tree node is created for this helper rule.
    Marker marker_ = builder_.mark();
    result_ = recover_clause_0_7_1_0_0(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, ORAP_SEQUENCE);
    result_ = result_ && parseNumber(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Optional wrapper: it always returns true, whether or not THREAD n was found.
   */
  private static boolean recover_clause_0_7_1_0_0(PsiBuilder builder_, int level_) { // recover_clause_0_7_1_0_0: recover_clause_0_7_1_0_0_0?
    if (!recursion_guard_(builder_, level_, "recover_clause_0_7_1_0_0")) return false;
    recover_clause_0_7_1_0_0_0(builder_, level_+1);
    return true;
  }

  private static boolean recover_clause_0_7_1_0_0_0(PsiBuilder builder_, int level_) { // recover_clause_0_7_1_0_0_0: ORAP_THREAD number
    if (!recursion_guard_(builder_, level_, "recover_clause_0_7_1_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_THREAD);
    result_ = result_ && parseNumber(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean recover_clause_0_7_1_1(PsiBuilder builder_, int level_) { // recover_clause_0_7_1_1: ORAP_ALL ORAP_ARCHIVELOG
    if (!recursion_guard_(builder_, level_, "recover_clause_0_7_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORAP_ALL, ORAP_ARCHIVELOG);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean recover_clause_0_7_1_2(PsiBuilder builder_, int level_) { // recover_clause_0_7_1_2: recover_clause_0_7_1_2_0 ORAP_SWITCHOVER
    if (!recursion_guard_(builder_, level_, "recover_clause_0_7_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = recover_clause_0_7_1_2_0(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, ORAP_SWITCHOVER);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * The same three-way choice as the SWITCHOVER prefix inside THROUGH. ALL is listed first, but it
   * does not conflict with ALL ARCHIVELOG because this rule is reached only after that alternative
   * has failed.
   */
  private static boolean recover_clause_0_7_1_2_0(PsiBuilder builder_, int level_) { // recover_clause_0_7_1_2_0: ORAP_ALL | ORAP_LAST | ORAP_NEXT
    if (!recursion_guard_(builder_, level_, "recover_clause_0_7_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_ALL);
    if (!result_) result_ = consumeToken(builder_, ORAP_LAST);
    if (!result_) result_ = consumeToken(builder_, ORAP_NEXT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Zero or more recovery options in any order. This rule always returns true, so an empty option
   * list is accepted.
   */
  private static boolean recover_clause_1(PsiBuilder builder_, int level_) { // recover_clause_1: recover_clause_1_0*
    if (!recursion_guard_(builder_, level_, "recover_clause_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!recover_clause_1_0(builder_, level_+1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An option that succeeds without moving the offset would repeat forever. The loop stops on
      // it, and the guard is given the offset of the empty match.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "recover_clause_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * Ordered choice: each option is tried at the same position, and the first that succeeds is
   * kept. Because every option begins with a distinct keyword, the order decides only speed, not
   * the result.
   */
  private static boolean recover_clause_1_0(PsiBuilder builder_, int level_) { // recover_clause_1_0: recover_clause_1_0_0 | recover_clause_1_0_1 | recover_clause_1_0_2 | recover_clause_1_0_3 | recover_clause_1_0_4 | parallel_clause | recover_clause_1_0_6 | recover_clause_1_0_7 | recover_clause_1_0_8
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0")) return false;
    boolean result_ = false;
    // Rolling back on failure leaves the input exactly as it was for the enclosing loop, which
    // then stops.
    Marker marker_ = builder_.mark();
    result_ = recover_clause_1_0_0(builder_, level_+1);
    if (!result_) result_ = recover_clause_1_0_1(builder_, level_+1);
    if (!result_) result_ = recover_clause_1_0_2(builder_, level_+1);
    if (!result_) result_ = recover_clause_1_0_3(builder_, level_+1);
    if (!result_) result_ = recover_clause_1_0_4(builder_, level_+1);
    if (!result_) result_ = parallel_clause(builder_, level_+1);
    if (!result_) result_ = recover_clause_1_0_6(builder_, level_+1);
    if (!result_) result_ = recover_clause_1_0_7(builder_, level_+1);
    if (!result_) result_ = recover_clause_1_0_8(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean recover_clause_1_0_0(PsiBuilder builder_, int level_) { // recover_clause_1_0_0: ORAP_DISCONNECT recover_clause_1_0_0_1
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_DISCONNECT);
    result_ = result_ && recover_clause_1_0_0_1(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Optional wrapper, so DISCONNECT alone is accepted, as is DISCONNECT FROM SESSION.
   */
  private static boolean recover_clause_1_0_0_1(PsiBuilder builder_, int level_) { // recover_clause_1_0_0_1: recover_clause_1_0_0_1_0?
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_0_1")) return false;
    // The result is ignored on purpose. A failed FROM SESSION has already been rolled back by its
    // own marker.
    recover_clause_1_0_0_1_0(builder_, level_+1);
    return true;
  }

  private static boolean recover_clause_1_0_0_1_0(PsiBuilder builder_, int level_) { // recover_clause_1_0_0_1_0: ORAP_FROM ORAP_SESSION
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORAP_FROM, ORAP_SESSION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * TIMEOUT requires a number, while NOTIMEOUT stands alone. "TIMEOUT" without a number rolls
   * back, and NOTIMEOUT is then tried.
   */
  private static boolean recover_clause_1_0_1(PsiBuilder builder_, int level_) { // recover_clause_1_0_1: recover_clause_1_0_1_0 | ORAP_NOTIMEOUT
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = recover_clause_1_0_1_0(builder_, level_+1);
    if (!result_) result_ = consumeToken(builder_, ORAP_NOTIMEOUT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean recover_clause_1_0_1_0(PsiBuilder builder_, int level_) { // recover_clause_1_0_1_0: ORAP_TIMEOUT number
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_TIMEOUT);
    result_ = result_ && parseNumber(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * NODELAY, DEFAULT DELAY and DELAY n start with different tokens, so at most one of them can
   * match a given position.
   */
  private static boolean recover_clause_1_0_2(PsiBuilder builder_, int level_) { // recover_clause_1_0_2: ORAP_NODELAY | recover_clause_1_0_2_1 | recover_clause_1_0_2_2
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_NODELAY);
    if (!result_) result_ = recover_clause_1_0_2_1(builder_, level_+1);
    if (!result_) result_ = recover_clause_1_0_2_2(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean recover_clause_1_0_2_1(PsiBuilder builder_, int level_) { // recover_clause_1_0_2_1: ORAP_DEFAULT ORAP_DELAY
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORAP_DEFAULT, ORAP_DELAY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * DELAY must be followed by a number. A bare DELAY fails, and its rollback leaves DELAY
   * unconsumed.
   */
  private static boolean recover_clause_1_0_2_2(PsiBuilder builder_, int level_) { // recover_clause_1_0_2_2: ORAP_DELAY number
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_2_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_DELAY);
    result_ = result_ && parseNumber(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * NEXT here takes a number. The NEXT before SWITCHOVER is matched only inside a THROUGH option,
   * so the two do not compete.
   */
  private static boolean recover_clause_1_0_3(PsiBuilder builder_, int level_) { // recover_clause_1_0_3: ORAP_NEXT number
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_NEXT);
    result_ = result_ && parseNumber(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * EXPIRE n or NO EXPIRE. A NO without EXPIRE is rolled back.
   */
  private static boolean recover_clause_1_0_4(PsiBuilder builder_, int level_) { // recover_clause_1_0_4: recover_clause_1_0_4_0 | recover_clause_1_0_4_1
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = recover_clause_1_0_4_0(builder_, level_+1);
    if (!result_) result_ = recover_clause_1_0_4_1(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean recover_clause_1_0_4_0(PsiBuilder builder_, int level_) { // recover_clause_1_0_4_0: ORAP_EXPIRE number
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_EXPIRE);
    result_ = result_ && parseNumber(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean recover_clause_1_0_4_1(PsiBuilder builder_, int level_) { // recover_clause_1_0_4_1: ORAP_NO ORAP_EXPIRE
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_4_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORAP_NO, ORAP_EXPIRE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean recover_clause_1_0_6(PsiBuilder builder_, int level_) { // recover_clause_1_0_6: ORAP_USING ORAP_CURRENT ORAP_LOGFILE
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORAP_USING, ORAP_CURRENT, ORAP_LOGFILE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * UNTIL CHANGE must be followed by a number. If it is missing, the rollback also returns UNTIL
   * and CHANGE to the input.
   */
  private static boolean recover_clause_1_0_7(PsiBuilder builder_, int level_) { // recover_clause_1_0_7: ORAP_UNTIL ORAP_CHANGE number
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_7")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORAP_UNTIL, ORAP_CHANGE);
    result_ = result_ && parseNumber(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * THROUGH commits only when one of its three targets follows. Otherwise THROUGH is put back for
   * the next option.
   */
  private static boolean recover_clause_1_0_8(PsiBuilder builder_, int level_) { // recover_clause_1_0_8: ORAP_THROUGH recover_clause_1_0_8_1
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_8")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_THROUGH);
    result_ = result_ && recover_clause_1_0_8_1(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * In "ALL SWITCHOVER", ALL ARCHIVELOG is tried first and fails after ALL. Its rollback puts ALL
   * back, so the SWITCHOVER alternative can match from the start.
   */
  private static boolean recover_clause_1_0_8_1(PsiBuilder builder_, int level_) { // recover_clause_1_0_8_1: recover_clause_1_0_8_1_0 | recover_clause_1_0_8_1_1 | recover_clause_1_0_8_1_2
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_8_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = recover_clause_1_0_8_1_0(builder_, level_+1);
    if (!result_) result_ = recover_clause_1_0_8_1_1(builder_, level_+1);
    if (!result_) result_ = recover_clause_1_0_8_1_2(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Matches "[THREAD n] SEQUENCE n". When THREAD is absent, the optional prefix still succeeds and
   * parsing continues at SEQUENCE.
   */
  private static boolean recover_clause_1_0_8_1_0(PsiBuilder builder_, int level_) { // recover_clause_1_0_8_1_0: recover_clause_1_0_8_1_0_0 ORAP_SEQUENCE number
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_8_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = recover_clause_1_0_8_1_0_0(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, ORAP_SEQUENCE);
    result_ = result_ && parseNumber(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Optional wrapper: it always succeeds, and it consumes THREAD n only when both tokens are
   * present.
   */
  private static boolean recover_clause_1_0_8_1_0_0(PsiBuilder builder_, int level_) { // recover_clause_1_0_8_1_0_0: recover_clause_1_0_8_1_0_0_0?
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_8_1_0_0")) return false;
    recover_clause_1_0_8_1_0_0_0(builder_, level_+1);
    return true;
  }

  private static boolean recover_clause_1_0_8_1_0_0_0(PsiBuilder builder_, int level_) { // recover_clause_1_0_8_1_0_0_0: ORAP_THREAD number
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_8_1_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_THREAD);
    result_ = result_ && parseNumber(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean recover_clause_1_0_8_1_1(PsiBuilder builder_, int level_) { // recover_clause_1_0_8_1_1: ORAP_ALL ORAP_ARCHIVELOG
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_8_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORAP_ALL, ORAP_ARCHIVELOG);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean recover_clause_1_0_8_1_2(PsiBuilder builder_, int level_) { // recover_clause_1_0_8_1_2: recover_clause_1_0_8_1_2_0 ORAP_SWITCHOVER
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_8_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = recover_clause_1_0_8_1_2_0(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, ORAP_SWITCHOVER);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean recover_clause_1_0_8_1_2_0(PsiBuilder builder_, int level_) { // recover_clause_1_0_8_1_2_0: ORAP_ALL | ORAP_LAST | ORAP_NEXT
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_8_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_ALL);
    if (!result_) result_ = consumeToken(builder_, ORAP_LAST);
    if (!result_) result_ = consumeToken(builder_, ORAP_NEXT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Entry rule for a RECOVER statement. It returns false without consuming anything unless the
   * next token is RECOVER. Once RECOVER is consumed, the rule is pinned: it always builds an
   * ORAP_RECOVER_STATEMENT node and returns true, even when nothing valid follows.
   */
  public static boolean recover_statement(PsiBuilder builder_, int level_) { // recover_statement: ORAP_RECOVER recover_statement_1
    if (!recursion_guard_(builder_, level_, "recover_statement")) return false;
    if (!nextTokenIs(builder_, ORAP_RECOVER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    // Opened before any token is consumed, so that the matching exit call below covers every path
    // taken after RECOVER.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORAP_RECOVER);
    // From here on, a failure in the rest of the statement no longer rolls back the RECOVER token.
    // The partial statement is kept as a node instead of letting the caller try other statements.
    pinned_ = result_; // pin = 1
    result_ = result_ && recover_statement_1(builder_, level_+1);
    // Rollback happens only when RECOVER itself was not consumed. Input such as "RECOVER" followed
    // by an unknown word still yields an ORAP_RECOVER_STATEMENT node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORAP_RECOVER_STATEMENT);
    // OR-ing with pinned_ makes a pinned but incomplete statement report success, so callers do
    // not backtrack over it.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null) || pinned_;
    return result_;
  }

  /**
   * Alternatives are tried in this order and the first match wins, so general and managed take
   * priority over BEGIN BACKUP.
   */
  private static boolean recover_statement_1(PsiBuilder builder_, int level_) { // recover_statement_1: general | managed | recover_statement_1_2 | recover_statement_1_3
    if (!recursion_guard_(builder_, level_, "recover_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = general(builder_, level_+1);
    if (!result_) result_ = managed(builder_, level_+1);
    if (!result_) result_ = recover_statement_1_2(builder_, level_+1);
    if (!result_) result_ = recover_statement_1_3(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Both tokens are required. "BEGIN" alone is rolled back, and the whole statement body then
   * fails.
   */
  private static boolean recover_statement_1_2(PsiBuilder builder_, int level_) { // recover_statement_1_2: ORAP_BEGIN ORAP_BACKUP
    if (!recursion_guard_(builder_, level_, "recover_statement_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORAP_BEGIN, ORAP_BACKUP);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
