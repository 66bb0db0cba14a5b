package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

/**
 * These are recursive-descent rules for ASE DDL statements over a PsiBuilder. Every rule takes the
 * current nesting level and passes level_ + 1 to sub-rules, so recursion_guard_ can refuse to go
 * deeper than its limit; a refusal is returned as a plain failure. Sub-rules either drop their
 * marker, keeping the consumed tokens without making a node, or roll back to where they started,
 * so a failed alternative never leaves the builder moved.
 */
public class AseDdlParsing {

  // ASE_MODIFY login_profile_option+
  private static boolean alter_login_profile_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_login_profile_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_MODIFY);
    result_ = result_ && alter_login_profile_instruction_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // login_profile_option+
  private static boolean alter_login_profile_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_login_profile_instruction_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = login_profile_option(builder_, level_ + 1);
    // This offset is taken after the first option, which is mandatory; each further option must
    // move the builder past it.
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!login_profile_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An option that matched without consuming anything would repeat forever. The guard reports
      // it at that offset and ends the list, keeping what was parsed so far.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_login_profile_instruction_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_ADD ASE_AUTO ASE_ACTIVATED ASE_ROLES role_ref_list
  private static boolean alter_login_profile_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_login_profile_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The flag 0 means no pin, so all four keywords must match in order or the sequence fails as a
    // whole and is rolled back by the marker.
    result_ = consumeTokens(builder_, 0, ASE_ADD, ASE_AUTO, ASE_ACTIVATED, ASE_ROLES);
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_DROP alter_login_profile_instruction_3_1
  private static boolean alter_login_profile_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_login_profile_instruction_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_DROP);
    result_ = result_ && alter_login_profile_instruction_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_AUTO ASE_ACTIVATED ASE_ROLES ((ASE_ALL|role_ref_list))
  //                                   | login_profile_option+
  private static boolean alter_login_profile_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_login_profile_instruction_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // This is an ordered choice: the AUTO ACTIVATED ROLES form is tried first, and the option list
    // is tried only after it has rolled back.
    result_ = alter_login_profile_instruction_3_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_login_profile_instruction_3_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_AUTO ASE_ACTIVATED ASE_ROLES ((ASE_ALL|role_ref_list))
  private static boolean alter_login_profile_instruction_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_login_profile_instruction_3_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_AUTO, ASE_ACTIVATED, ASE_ROLES);
    result_ = result_ && alter_login_profile_instruction_3_1_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ASE_ALL|role_ref_list)
  private static boolean alter_login_profile_instruction_3_1_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_login_profile_instruction_3_1_0_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ALL is tried before role_ref_list, so a bare ALL never reaches the list rule.
    result_ = consumeToken(builder_, ASE_ALL);
    if (!result_) result_ = role_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // login_profile_option+
  private static boolean alter_login_profile_instruction_3_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_login_profile_instruction_3_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = login_profile_option(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!login_profile_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // This is the same no-progress guard as in alter_login_profile_instruction_1_1: an empty
      // match ends the loop instead of spinning.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_login_profile_instruction_3_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ASE_ALTER (ASE_LOGIN ASE_PROFILE) ASE_LOGIN_PROFILE_REFERENCE alter_login_profile_instruction
  public static boolean alter_login_profile_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_login_profile_statement")) return false;
    // This is a cheap lookahead: it fails before a marker or error section is opened when the
    // statement cannot start here.
    if (!nextTokenIs(builder_, ASE_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_ALTER);
    result_ = result_ && alter_login_profile_statement_1(builder_, level_ + 1);
    // Once ALTER LOGIN PROFILE has matched, the rule is committed: any later failure becomes a
    // reported error inside this node, and the input is never rolled back.
    pinned_ = result_; // pin = 2
    // report_error_ records an error if the reference is missing, but parsing goes on. result_
    // still turns false, which feeds the check below.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_PROFILE_REFERENCE));
    // The instruction is parsed even when the reference just failed, because pinned_ is checked
    // first and result_ comes last. A missing login profile name therefore still lets the
    // instruction after it be parsed and reported, and the error does not swallow the rest of the
    // statement.
    result_ = pinned_ && alter_login_profile_instruction(builder_, level_ + 1) && result_;
    // Rollback happens only when nothing was pinned. A pinned statement is always closed as
    // ASE_ALTER_LOGIN_PROFILE_STATEMENT, even if it is incomplete, so the editor keeps a node for
    // partly typed input.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_ALTER_LOGIN_PROFILE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement returns true even if it is broken. Callers trying alternative statements
    // then stop here instead of re-parsing ALTER under another rule.
    return result_ || pinned_;
  }

  // ASE_LOGIN ASE_PROFILE
  private static boolean alter_login_profile_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_login_profile_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_LOGIN, ASE_PROFILE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ASE_ALTER ASE_LOGIN ASE_LOGIN_REFERENCE alter_login_instruction
  public static boolean alter_login_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_login_statement")) return false;
    if (!nextTokenIs(builder_, ASE_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The 2 passed here is the pin count. Only after both ALTER and LOGIN are consumed does the
    // rule commit, matching the pin = 2 note below.
    result_ = consumeTokens(builder_, 2, ASE_ALTER, ASE_LOGIN);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_REFERENCE));
    // The same ordering as in alter_login_profile_statement applies: the instruction is still
    // parsed after a missing login reference.
    result_ = pinned_ && alter_login_instruction(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_ALTER_LOGIN_STATEMENT);
    }
    // The error section is closed for both success and failure, so it must stay paired with the
    // enter call above on every path.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // alter_master_key_instruction_0
  //                                    | alter_master_key_instruction_1
  //                                    | alter_master_key_instruction_2
  //                                    | alter_master_key_instruction_3
  //                                    | alter_master_key_instruction_4
  //                                    | alter_master_key_instruction_5
  static boolean alter_master_key_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first match wins. Each one rolls back on failure, so
    // the next always starts at the same token.
    result_ = alter_master_key_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_master_key_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_master_key_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_master_key_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_master_key_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_master_key_instruction_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_ADD ASE_ENCRYPTION alter_master_key_instruction_0_2
  private static boolean alter_master_key_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_ADD, ASE_ENCRYPTION);
    result_ = result_ && alter_master_key_instruction_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_master_key_instruction_0_2_0
  //                                                      | alter_master_key_instruction_0_2_1
  private static boolean alter_master_key_instruction_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The with_passwd_clause form is tried before the bare FOR AUTOMATIC_STARTUP form; both paths
    // end in FOR.
    result_ = alter_master_key_instruction_0_2_0(builder_, level_ + 1);
    if (!result_) result_ = alter_master_key_instruction_0_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // with_passwd_clause
  //                                                        ASE_FOR ASE_USER (SQL_USER_REFERENCE) alter_master_key_instruction_0_2_0_4
  private static boolean alter_master_key_instruction_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = with_passwd_clause(builder_, level_ + 1);
    // FOR USER must follow the password clause directly. If it is absent, the whole branch rolls
    // back and FOR AUTOMATIC_STARTUP gets a chance.
    result_ = result_ && consumeTokens(builder_, 0, ASE_FOR, ASE_USER);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    result_ = result_ && alter_master_key_instruction_0_2_0_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_master_key_instruction_0_2_0_4_0?
  private static boolean alter_master_key_instruction_0_2_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_0_2_0_4")) return false;
    // This is an optional part: the result is ignored and true is always returned. On failure the
    // inner marker has already rolled back, so nothing is consumed.
    alter_master_key_instruction_0_2_0_4_0(builder_, level_ + 1);
    return true;
  }

  // ASE_FOR ASE_RECOVERY
  private static boolean alter_master_key_instruction_0_2_0_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_0_2_0_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_FOR, ASE_RECOVERY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_FOR ASE_AUTOMATIC_STARTUP
  private static boolean alter_master_key_instruction_0_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_0_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_FOR, ASE_AUTOMATIC_STARTUP);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_MODIFY ASE_ENCRYPTION alter_master_key_instruction_1_2
  private static boolean alter_master_key_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_MODIFY, ASE_ENCRYPTION);
    result_ = result_ && alter_master_key_instruction_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_master_key_instruction_1_2_0
  //                                                         | alter_master_key_instruction_1_2_1
  private static boolean alter_master_key_instruction_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_master_key_instruction_1_2_0(builder_, level_ + 1);
    if (!result_) result_ = alter_master_key_instruction_1_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // with_passwd_clause
  //                                                           alter_master_key_instruction_1_2_0_1
  private static boolean alter_master_key_instruction_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = with_passwd_clause(builder_, level_ + 1);
    result_ = result_ && alter_master_key_instruction_1_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_master_key_instruction_1_2_0_1_0?
  private static boolean alter_master_key_instruction_1_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_1_2_0_1")) return false;
    // This part is optional: an absent FOR RECOVERY still counts as success with no tokens
    // consumed.
    alter_master_key_instruction_1_2_0_1_0(builder_, level_ + 1);
    return true;
  }

  // ASE_FOR ASE_RECOVERY
  private static boolean alter_master_key_instruction_1_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_1_2_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_FOR, ASE_RECOVERY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_FOR ASE_AUTOMATIC_STARTUP
  private static boolean alter_master_key_instruction_1_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_1_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_FOR, ASE_AUTOMATIC_STARTUP);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_DROP ASE_ENCRYPTION alter_master_key_instruction_2_2
  private static boolean alter_master_key_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_DROP, ASE_ENCRYPTION);
    result_ = result_ && alter_master_key_instruction_2_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_master_key_instruction_2_2_0
  //                                                       | alter_master_key_instruction_2_2_1
  //                                                       | alter_master_key_instruction_2_2_2
  private static boolean alter_master_key_instruction_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_2_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // All three alternatives begin with FOR. Because each rolls back on failure, FOR is re-read by
    // the next one rather than lost.
    result_ = alter_master_key_instruction_2_2_0(builder_, level_ + 1);
    if (!result_) result_ = alter_master_key_instruction_2_2_1(builder_, level_ + 1);
    if (!result_) result_ = alter_master_key_instruction_2_2_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_FOR ASE_USER (SQL_USER_REFERENCE)
  private static boolean alter_master_key_instruction_2_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_2_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_FOR, ASE_USER);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_FOR ASE_RECOVERY
  private static boolean alter_master_key_instruction_2_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_2_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_FOR, ASE_RECOVERY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_FOR ASE_AUTOMATIC_STARTUP
  private static boolean alter_master_key_instruction_2_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_2_2_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_FOR, ASE_AUTOMATIC_STARTUP);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_REGENERATE ASE_KEY alter_master_key_instruction_3_2
  private static boolean alter_master_key_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_REGENERATE, ASE_KEY);
    result_ = result_ && alter_master_key_instruction_3_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // with_passwd_clause?
  private static boolean alter_master_key_instruction_3_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_3_2")) return false;
    // The password clause is optional, so REGENERATE KEY alone is accepted and the result of the
    // call is deliberately ignored.
    with_passwd_clause(builder_, level_ + 1);
    return true;
  }

}
