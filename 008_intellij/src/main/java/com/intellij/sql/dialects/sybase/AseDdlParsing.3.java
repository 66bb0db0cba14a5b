package com.intellij.sql.dialects.sybase;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Hand-off parsing routines for ASE ALTER KEY and ALTER LOGIN statements. Every routine checks the
 * recursion guard first and passes level_ + 1 to its children, so nesting depth grows by one per
 * call. A sequence marks the position first. On failure it rolls back so the caller's next
 * alternative starts at the same token, and on success it drops the marker so the tokens stay
 * consumed without an extra node.
 */
public class AseDdlParsing {

  // [NO] DUAL_CONTROL
  private static boolean alter_key_instruction_3_1_0_2_0_0_1_1_2_0(PsiBuilder builder_, int level_) {
    // Both DUAL_CONTROL and NO DUAL_CONTROL are accepted. The NO part always succeeds, so only a
    // missing DUAL_CONTROL makes this fail.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_0_0_1_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_key_instruction_3_1_0_2_0_0_1_1_2_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DUAL_CONTROL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [NO]
  private static boolean alter_key_instruction_3_1_0_2_0_0_1_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_0_0_1_1_2_0_0")) return false;
    // The result of consumeToken is ignored because NO is optional. The method returns true
    // whether or not NO was present.
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NO);
    return true;
  }

  // FOR AUTOMATIC STARTUP
  private static boolean alter_key_instruction_3_1_0_2_0_1(PsiBuilder builder_, int level_) {
    // Both FOR and AUTOMATIC_STARTUP must match. A lone FOR rolls back.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_AUTOMATIC_STARTUP);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ADD ENCRYPTION [with_passwd_clause] FOR USER username [FOR (LOGIN ASSOCIATION|RECOVERY|AUTOMATIC STARTUP)]
  private static boolean alter_key_instruction_3_1_1(PsiBuilder builder_, int level_) {
    // ADD ENCRYPTION, an optional password clause, FOR USER, and a user reference are all required
    // in that order. Only the trailing FOR clause may be absent.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_ADD, AseTypes.ASE_ENCRYPTION);
    result_ = result_ && alter_key_instruction_3_1_1_2(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_USER);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    result_ = result_ && alter_key_instruction_3_1_1_6(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [with_passwd_clause]
  private static boolean alter_key_instruction_3_1_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_1_2")) return false;
    // The optional password clause is parsed, but its result is ignored. Absence never fails ADD
    // ENCRYPTION.
    with_passwd_clause(builder_, level_ + 1);
    return true;
  }

  // [FOR (LOGIN ASSOCIATION|RECOVERY|AUTOMATIC STARTUP)]
  private static boolean alter_key_instruction_3_1_1_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_1_6")) return false;
    alter_key_instruction_3_1_1_6_0(builder_, level_ + 1);
    return true;
  }

  // FOR [LOGIN ASSOCIATION|RECOVERY|AUTOMATIC STARTUP]
  private static boolean alter_key_instruction_3_1_1_6_0(PsiBuilder builder_, int level_) {
    // FOR is required here but what follows it is optional. A trailing bare FOR after the user
    // name is therefore accepted.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_1_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FOR);
    result_ = result_ && alter_key_instruction_3_1_1_6_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [LOGIN ASSOCIATION|RECOVERY|AUTOMATIC STARTUP]
  private static boolean alter_key_instruction_3_1_1_6_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_1_6_0_1")) return false;
    alter_key_instruction_3_1_1_6_0_1_0(builder_, level_ + 1);
    return true;
  }

  // LOGIN ASSOCIATION|RECOVERY|AUTOMATIC STARTUP
  private static boolean alter_key_instruction_3_1_1_6_0_1_0(PsiBuilder builder_, int level_) {
    // Exactly one of the three keywords is consumed, and the first match wins. If none matches,
    // the rollback leaves the cursor after FOR and the optional wrapper still succeeds.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_1_6_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LOGIN_ASSOCIATION);
    if (!result_) {
      result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RECOVERY);
    }
    if (!result_) {
      result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AUTOMATIC_STARTUP);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP ENCRYPTION FOR (USER username|RECOVERY [FOR RECOVERY]|[FOR AUTOMATIC STARTUP]) [with_passwd_clause]
  private static boolean alter_key_instruction_3_1_2(PsiBuilder builder_, int level_) {
    // DROP ENCRYPTION FOR must all match before the target choice is tried. A partial match such
    // as DROP ENCRYPTION alone rolls back to DROP.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_DROP, AseTypes.ASE_ENCRYPTION, AseTypes.ASE_FOR);
    result_ = result_ && alter_key_instruction_3_1_2_3(builder_, level_ + 1);
    result_ = result_ && alter_key_instruction_3_1_2_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // USER username|RECOVERY [FOR RECOVERY]|[FOR AUTOMATIC STARTUP]
  private static boolean alter_key_instruction_3_1_2_3(PsiBuilder builder_, int level_) {
    // The third alternative is optional and always returns true, so this choice never fails. If
    // neither USER nor RECOVERY matches, it succeeds without consuming anything. The FOR before
    // this choice is already consumed, so this branch only matches a second FOR AUTOMATIC STARTUP
    // or nothing at all.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_2_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_key_instruction_3_1_2_3_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_key_instruction_3_1_2_3_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_key_instruction_3_1_2_3_2(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // USER username
  private static boolean alter_key_instruction_3_1_2_3_0(PsiBuilder builder_, int level_) {
    // USER must be followed by a user reference. Otherwise this branch rolls back and RECOVERY is
    // tried next.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_2_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_USER);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // RECOVERY [FOR RECOVERY]
  private static boolean alter_key_instruction_3_1_2_3_1(PsiBuilder builder_, int level_) {
    // This accepts RECOVERY or RECOVERY FOR RECOVERY. If the optional suffix only partly matches,
    // its own rollback leaves the cursor right after the first RECOVERY.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_2_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RECOVERY);
    result_ = result_ && alter_key_instruction_3_1_2_3_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [FOR RECOVERY]
  private static boolean alter_key_instruction_3_1_2_3_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_2_3_1_1")) return false;
    alter_key_instruction_3_1_2_3_1_1_0(builder_, level_ + 1);
    return true;
  }

  // FOR RECOVERY
  private static boolean alter_key_instruction_3_1_2_3_1_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_2_3_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_RECOVERY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [FOR AUTOMATIC STARTUP]
  private static boolean alter_key_instruction_3_1_2_3_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_2_3_2")) return false;
    alter_key_instruction_3_1_2_3_2_0(builder_, level_ + 1);
    return true;
  }

  // FOR AUTOMATIC STARTUP
  private static boolean alter_key_instruction_3_1_2_3_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_2_3_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FOR and AUTOMATIC_STARTUP must both match. Otherwise the marker rollback restores the
    // position and the optional wrapper still returns true.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_AUTOMATIC_STARTUP);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [with_passwd_clause]
  private static boolean alter_key_instruction_3_1_2_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_2_4")) return false;
    // Same as the ADD form: the password clause is optional after DROP ENCRYPTION.
    with_passwd_clause(builder_, level_ + 1);
    return true;
  }

  // RECOVER ENCRYPTION with_passwd_clause
  private static boolean alter_key_instruction_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_RECOVER, AseTypes.ASE_ENCRYPTION);
    // Unlike ADD and DROP, RECOVER ENCRYPTION requires the password clause. Without it the whole
    // form rolls back.
    result_ = result_ && with_passwd_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MODIFY OWNER username
  private static boolean alter_key_instruction_5(PsiBuilder builder_, int level_) {
    // The owner is parsed as a user reference, so it is resolved like any other user name.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_MODIFY, AseTypes.ASE_OWNER);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter login instruction
  static boolean alter_login_instruction(PsiBuilder builder_, int level_) {
    // The four forms start with different keywords (MODIFY, ADD, DROP, WITH), so at most one of
    // them can consume the first token. A failed form has already rolled back before the next one
    // is tried.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_login_instruction_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_login_instruction_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_login_instruction_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_login_instruction_3(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MODIFY login_option...
  private static boolean alter_login_instruction_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // MODIFY must be followed by at least one login option, or the form rolls back to MODIFY.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MODIFY);
    result_ = result_ && alter_login_instruction_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // login_option...
  private static boolean alter_login_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = login_option(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    // One or more login options. The first is required by the line above, and later ones repeat
    // until one fails. The offset check stops the loop when an option succeeds without moving the
    // cursor, which would otherwise loop forever. The guard call gets the stuck offset.
    while (result_) {
      if (!login_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_login_instruction_0_1");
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

  // ADD AUTO ACTIVATED ROLES role_ref_list
  private static boolean alter_login_instruction_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All four keywords must appear in sequence before the role list. The role list itself is
    // required.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_ADD, AseTypes.ASE_AUTO, AseTypes.ASE_ACTIVATED, AseTypes.ASE_ROLES);
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP (AUTO ACTIVATED ROLES (ALL|role_ref_list)|login_option...)
  private static boolean alter_login_instruction_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DROP alone does not match. Either the auto-activated roles clause or at least one login
    // option must follow.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DROP);
    result_ = result_ && alter_login_instruction_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AUTO ACTIVATED ROLES (ALL|role_ref_list)|login_option...
  private static boolean alter_login_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // AUTO ACTIVATED ROLES is tried before the login option list, so input starting with that
    // prefix is taken by the role branch first.
    result_ = alter_login_instruction_2_1_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_login_instruction_2_1_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AUTO ACTIVATED ROLES (ALL|role_ref_list)
  private static boolean alter_login_instruction_2_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_AUTO, AseTypes.ASE_ACTIVATED, AseTypes.ASE_ROLES);
    result_ = result_ && alter_login_instruction_2_1_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALL|role_ref_list
  private static boolean alter_login_instruction_2_1_0_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_2_1_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALL is matched as a keyword before the role list is tried. For example, DROP AUTO ACTIVATED
    // ROLES ALL never reaches role_ref_list.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALL);
    if (!result_) {
      result_ = role_ref_list(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // login_option...
  private static boolean alter_login_instruction_2_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_2_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = login_option(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    // Same one-or-more loop as in the MODIFY form. A failing repeat only ends the loop, so the
    // result stays true from the first option.
    while (result_) {
      if (!login_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_login_instruction_2_1_1");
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

  // WITH PASSWORD password MODIFY PASSWORD [IMMEDIATELY] password
  private static boolean alter_login_instruction_3(PsiBuilder builder_, int level_) {
    // The password is parsed twice: once after WITH PASSWORD and once after MODIFY PASSWORD.
    // IMMEDIATELY may sit only between MODIFY PASSWORD and the second password.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_WITH, AseTypes.ASE_PASSWORD);
    result_ = result_ && password(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_MODIFY, AseTypes.ASE_PASSWORD);
    result_ = result_ && alter_login_instruction_3_5(builder_, level_ + 1);
    result_ = result_ && password(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [IMMEDIATELY]
  private static boolean alter_login_instruction_3_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_3_5")) return false;
    // IMMEDIATELY is optional, so this returns true whether or not it was consumed.
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_IMMEDIATELY);
    return true;
  }

  // alter login profile instruction
  static boolean alter_login_profile_instruction(PsiBuilder builder_, int level_) {
    // The alternatives are tried in order, and the first one that succeeds wins. A failed
    // alternative leaves the cursor where this method started.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_login_profile_instruction_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_login_profile_instruction_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_login_profile_instruction_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_login_profile_instruction_3(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AS [NOT] DEFAULT
  private static boolean alter_login_profile_instruction_0(PsiBuilder builder_, int level_) {
    // This accepts AS DEFAULT or AS NOT DEFAULT. DEFAULT is required after the optional NOT.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS);
    result_ = result_ && alter_login_profile_instruction_0_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DEFAULT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [NOT]
  private static boolean alter_login_profile_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_0_1")) return false;
    // NOT is optional, and its consume result is discarded.
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NOT);
    return true;
  }

}
