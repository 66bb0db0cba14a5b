package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

/**
 * Each rule method below returns true only on a match. On failure the builder is put back where it
 * was, so a caller may try another branch from the same token.
 */
public class AseDdlParsing{

  // [ASE_DUAL] &"master" key_reference ASE_WITH password alter_master_key_instruction
  private static boolean alter_encryption_key_tail_0(PsiBuilder builder_, int level_) {
    // The depth check runs before any marker is opened, so failing it leaves the builder
    // untouched. level_ grows by one per nested call.
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The optional ASE_DUAL is read before the "master" lookahead, so the lookahead tests the
    // token after DUAL, if DUAL is there.
    result_ = alter_encryption_key_tail_0_0(builder_, level_ + 1);
    result_ = result_ && alter_encryption_key_tail_0_1(builder_, level_ + 1);
    // The lookahead left "master" unconsumed, so the key reference itself reads that token.
    result_ = result_ && parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    result_ = result_ && consumeToken(builder_, ASE_WITH);
    result_ = result_ && password(builder_, level_ + 1);
    result_ = result_ && alter_master_key_instruction(builder_, level_ + 1);
    // Rolling back here also undoes an ASE_DUAL or reference already consumed, so a later tail
    // alternative sees the original position.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ASE_DUAL]
  private static boolean alter_encryption_key_tail_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_0_0")) return false;
    // The result of the optional token is ignored, so this wrapper never fails except on the depth
    // guard.
    consumeToken(builder_, ASE_DUAL);
    return true;
  }

  // &"master" (lookahead, consumes nothing)
  private static boolean alter_encryption_key_tail_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The error-recording section is opened before the probe so its outcome is settled by the exit
    // call below, not by the raw token match.
    enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = consumeToken(builder_, "master");
    // The rollback is unconditional, even on success, so the lookahead never moves the builder.
    marker_.rollbackTo();
    // The returned value comes from the section exit, which receives the probe result and may
    // report an error for it.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // &"syb_extpasswdkey" key_reference [with_static_master_key] (regenerate | modify)
  private static boolean alter_encryption_key_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_encryption_key_tail_1_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    // with_static_master_key may appear here and again after REGENERATE KEY or MODIFY ENCRYPTION,
    // since each slot is optional on its own.
    result_ = result_ && alter_encryption_key_tail_1_2(builder_, level_ + 1);
    result_ = result_ && alter_encryption_key_tail_1_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // &"syb_extpasswdkey" (lookahead, consumes nothing)
  private static boolean alter_encryption_key_tail_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = consumeToken(builder_, "syb_extpasswdkey");
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // [with_static_master_key]
  private static boolean alter_encryption_key_tail_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_2")) return false;
    with_static_master_key(builder_, level_ + 1);
    return true;
  }

  // ASE_REGENERATE ASE_KEY [with_static_master_key] | ASE_MODIFY ASE_ENCRYPTION [with_static_master_key]
  private static boolean alter_encryption_key_tail_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_encryption_key_tail_1_3_0(builder_, level_ + 1);
    // This is an ordered choice: MODIFY is tried only after the REGENERATE branch has failed and
    // rolled itself back.
    if (!result_) result_ = alter_encryption_key_tail_1_3_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ASE_REGENERATE ASE_KEY [with_static_master_key]
  private static boolean alter_encryption_key_tail_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens must follow in order. If only REGENERATE matches, this method's rollback
    // restores it.
    result_ = consumeTokens(builder_, 0, ASE_REGENERATE, ASE_KEY);
    result_ = result_ && alter_encryption_key_tail_1_3_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [with_static_master_key]
  private static boolean alter_encryption_key_tail_1_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_3_0_2")) return false;
    with_static_master_key(builder_, level_ + 1);
    return true;
  }

  // ASE_MODIFY ASE_ENCRYPTION [with_static_master_key]
  private static boolean alter_encryption_key_tail_1_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_MODIFY, ASE_ENCRYPTION);
    result_ = result_ && alter_encryption_key_tail_1_3_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [with_static_master_key]
  private static boolean alter_encryption_key_tail_1_3_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_3_1_2")) return false;
    with_static_master_key(builder_, level_ + 1);
    return true;
  }

  // key_reference alter_key_instruction
  private static boolean alter_encryption_key_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    result_ = result_ && alter_key_instruction(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Package-visible entry point. It tries six alternatives in order and the first success wins, so
   * a later alternative never sees input an earlier one accepts.
   */
  static boolean alter_key_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_key_instruction_0(builder_, level_ + 1);
    // A failing alternative has already rolled back, so each one starts from the same token.
    if (!result_) result_ = alter_key_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ASE_AS [ASE_NOT] ASE_DEFAULT
  private static boolean alter_key_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // AS DEFAULT and AS NOT DEFAULT are both accepted, because NOT is optional between the two
    // required tokens.
    result_ = consumeToken(builder_, ASE_AS);
    result_ = result_ && alter_key_instruction_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_DEFAULT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ASE_NOT]
  private static boolean alter_key_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_0_1")) return false;
    consumeToken(builder_, ASE_NOT);
    return true;
  }

  // [ASE_DUAL] ASE_MASTER [with_static_master_key]
  private static boolean alter_key_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DUAL is optional but MASTER is required. With input DUAL KEY, DUAL is consumed (position 0
    // to 1), MASTER fails, and the rollback in the inner rule returns to position 0.
    result_ = alter_key_instruction_1_0(builder_, level_ + 1);
    result_ = result_ && alter_key_instruction_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ASE_DUAL] ASE_MASTER
  private static boolean alter_key_instruction_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_key_instruction_1_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_MASTER);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ASE_DUAL]
  private static boolean alter_key_instruction_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_1_0_0")) return false;
    consumeToken(builder_, ASE_DUAL);
    return true;
  }

  // [with_static_master_key]
  private static boolean alter_key_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_1_1")) return false;
    with_static_master_key(builder_, level_ + 1);
    return true;
  }

  // ASE_REGENERATE ASE_KEY [ASE_WITH (ASE_STATIC ASE_KEY | ASE_MASTER ASE_KEY [[ASE_NO] ASE_DUAL_CONTROL])]
  private static boolean alter_key_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_REGENERATE, ASE_KEY);
    // The WITH clause is optional, so a bare REGENERATE KEY succeeds on its own.
    result_ = result_ && alter_key_instruction_2_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ASE_WITH (ASE_STATIC ASE_KEY | ASE_MASTER ASE_KEY [[ASE_NO] ASE_DUAL_CONTROL])]
  private static boolean alter_key_instruction_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_2_2")) return false;
    // If WITH is present but neither STATIC KEY nor MASTER KEY follows, the inner rule rolls back
    // WITH. REGENERATE KEY still succeeds, and WITH is left for the caller.
    alter_key_instruction_2_2_0(builder_, level_ + 1);
    return true;
  }

  // ASE_WITH (ASE_STATIC ASE_KEY | ASE_MASTER ASE_KEY [[ASE_NO] ASE_DUAL_CONTROL])
  private static boolean alter_key_instruction_2_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_WITH);
    result_ = result_ && alter_key_instruction_2_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ASE_STATIC ASE_KEY | ASE_MASTER ASE_KEY [[ASE_NO] ASE_DUAL_CONTROL]
  private static boolean alter_key_instruction_2_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_key_instruction_2_2_0_1_0(builder_, level_ + 1);
    // MASTER KEY is tried only after STATIC KEY fails. The two branches start with different
    // tokens, so their order does not change which one matches.
    if (!result_) result_ = alter_key_instruction_2_2_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ASE_STATIC ASE_KEY
  private static boolean alter_key_instruction_2_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_STATIC, ASE_KEY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ASE_MASTER ASE_KEY [[ASE_NO] ASE_DUAL_CONTROL]
  private static boolean alter_key_instruction_2_2_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_MASTER, ASE_KEY);
    // The DUAL_CONTROL part is optional, so MASTER KEY alone completes this branch.
    result_ = result_ && alter_key_instruction_2_2_0_1_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [[ASE_NO] ASE_DUAL_CONTROL]
  private static boolean alter_key_instruction_2_2_0_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0_1_1_2")) return false;
    // Counted from alter_key_instruction at depth L, this optional part runs at L+7 and its ASE_NO
    // check at L+8. Deeper input nesting reaches the recursion limit sooner.
    alter_key_instruction_2_2_0_1_1_2_0(builder_, level_ + 1);
    return true;
  }

  // [ASE_NO] ASE_DUAL_CONTROL
  private static boolean alter_key_instruction_2_2_0_1_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0_1_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_key_instruction_2_2_0_1_1_2_0_0(builder_, level_ + 1);
    // A lone NO without DUAL_CONTROL fails this rule and is rolled back, leaving NO unconsumed.
    result_ = result_ && consumeToken(builder_, ASE_DUAL_CONTROL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ASE_NO]
  private static boolean alter_key_instruction_2_2_0_1_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0_1_1_2_0_0")) return false;
    consumeToken(builder_, ASE_NO);
    return true;
  }

  // [with_passwd_clause] alter_key_instruction_3_1
  private static boolean alter_key_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The password clause is optional and comes first. If no following alternative matches, this
    // rule's rollback also undoes any password clause already read.
    result_ = alter_key_instruction_3_0(builder_, level_ + 1);
    result_ = result_ && alter_key_instruction_3_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [with_passwd_clause]
  private static boolean alter_key_instruction_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_0")) return false;
    // The result is discarded because the clause is optional.
    with_passwd_clause(builder_, level_ + 1);
    return true;
  }

  // alter_key_instruction_3_1_0 | alter_key_instruction_3_1_1 | alter_key_instruction_3_1_2
  private static boolean alter_key_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order from the same position, since each failed one rolls itself
    // back.
    result_ = alter_key_instruction_3_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_3_1_1(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_3_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ASE_MODIFY ASE_ENCRYPTION [ASE_WITH (passwd_clause | ASE_MASTER ASE_KEY ...) | ...]
  private static boolean alter_key_instruction_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // MODIFY ENCRYPTION must come first, and anything after it is optional.
    result_ = consumeTokens(builder_, 0, ASE_MODIFY, ASE_ENCRYPTION);
    result_ = result_ && alter_key_instruction_3_1_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [alter_key_instruction_3_1_0_2_0]
  private static boolean alter_key_instruction_3_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2")) return false;
    // The result of the inner rule is ignored, so MODIFY ENCRYPTION with no suffix still succeeds.
    alter_key_instruction_3_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  // ASE_WITH (passwd_clause | ASE_MASTER ASE_KEY ...) | alter_key_instruction_3_1_0_2_0_1
  private static boolean alter_key_instruction_3_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // If WITH matches but neither option after it does, WITH is rolled back before the next
    // alternative is tried.
    result_ = alter_key_instruction_3_1_0_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_3_1_0_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ASE_WITH (passwd_clause | ASE_MASTER ASE_KEY ...)
  private static boolean alter_key_instruction_3_1_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_WITH);
    result_ = result_ && alter_key_instruction_3_1_0_2_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // passwd_clause | ASE_MASTER ASE_KEY ...
  private static boolean alter_key_instruction_3_1_0_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // passwd_clause is tried before MASTER KEY, so input that passwd_clause accepts never reaches
    // the MASTER KEY branch.
    result_ = passwd_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_3_1_0_2_0_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ASE_MASTER ASE_KEY [alter_key_instruction_3_1_0_2_0_0_1_1_2_0]
  private static boolean alter_key_instruction_3_1_0_2_0_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_0_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens are required. A MASTER with no KEY fails this branch and is rolled back.
    result_ = consumeTokens(builder_, 0, ASE_MASTER, ASE_KEY);
    result_ = result_ && alter_key_instruction_3_1_0_2_0_0_1_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [alter_key_instruction_3_1_0_2_0_0_1_1_2_0]
  private static boolean alter_key_instruction_3_1_0_2_0_0_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_0_0_1_1_2")) return false;
    // The optional suffix cannot make MASTER KEY fail, because the wrapper returns true whatever
    // it finds.
    alter_key_instruction_3_1_0_2_0_0_1_1_2_0(builder_, level_ + 1);
    return true;
  }

}
