package com.intellij.sql.dialects.sybase;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseTypes.*;

public class AseDdlParsing {

  // ASE_NO?
  private static boolean encryption_key_with_option_5_0(PsiBuilder builder_, int level_) {
    // Every rule starts with this depth guard, and callers pass level_ + 1. A false from the guard
    // fails the rule before any input is consumed.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_with_option_5_0")) return false;
    // Optional token: the consume result is ignored, so past the guard this always succeeds,
    // matched or not.
    AseGeneratedParserUtil.consumeToken(builder_, ASE_NO);
    return true;
  }

  /**
   * ASE_EXCLUSIVE ((ASE_MEMBERSHIP|ASE_ACTIVATION) role_ref)
   */
  static boolean exclusive_membership(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "exclusive_membership")) return false;
    // Rejects early, without making a marker, when the rule cannot start here.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_EXCLUSIVE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_EXCLUSIVE);
    result_ = result_ && exclusive_membership_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    // Restores the position so the caller can try another alternative. drop keeps the tokens
    // without making a node of its own.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ASE_MEMBERSHIP|ASE_ACTIVATION
  private static boolean exclusive_membership_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "exclusive_membership_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_MEMBERSHIP);
    // ACTIVATION is tried only when MEMBERSHIP did not match, and either one alone satisfies the
    // group.
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ACTIVATION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * constraint_name ASE_FOREIGN ASE_KEY column_list_as_ref_list foreign_key_references_clause
   */
  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    // Cheap check before any marker is made. The early return needs neither CONSTRAINT nor FOREIGN
    // to be next, and replaceVariants is evaluated only in that case.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_CONSTRAINT) && !AseGeneratedParserUtil.nextTokenIs(builder_, ASE_FOREIGN) &&
        AseGeneratedParserUtil.replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_",
                                                      "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeTokens(builder_, 1, ASE_FOREIGN, ASE_KEY);
    // From here the rule is committed: the marker is never rolled back, and the method reports
    // success even if later parts fail.
    pinned_ = result_;
    // Uses result_ && so the column list is only tried when the earlier parts matched.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // The pinned_ test comes first and result_ last, so the references clause is still parsed
    // after a bad column list, and parsing carries on past the first error instead of stopping
    // there.
    result_ = pinned_ && foreign_key_references_clause(builder_, level_ + 1) && result_;
    // Rollback happens only when nothing was pinned. A pinned but incomplete definition is still
    // closed as ASE_FOREIGN_KEY_DEFINITION, so the tree keeps the node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ASE_FOREIGN_KEY_DEFINITION);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    // Returning true when pinned stops the caller from trying other alternatives for this input.
    return result_ || pinned_;
  }

  /**
   * ASE_REFERENCES table_opt_column_list (ASE_MATCH ASE_FULL)?
   */
  static boolean foreign_key_references_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_REFERENCES)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_REFERENCES);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParser.table_opt_column_list(builder_, level_ + 1));
    // Same ordering as in the definition rule, so MATCH FULL is still tried after a bad table or
    // column list.
    result_ = pinned_ && foreign_key_references_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (ASE_MATCH ASE_FULL)?
  private static boolean foreign_key_references_clause_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2")) return false;
    // Result ignored, so an absent MATCH FULL is allowed.
    foreign_key_references_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // (ASE_MATCH ASE_FULL)
  private static boolean foreign_key_references_clause_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // MATCH must be followed by FULL. On failure the rollback leaves MATCH unconsumed, and the
    // optional wrapper still succeeds.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_MATCH, ASE_FULL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * ASE_FULL | ASE_MINIMAL
   */
  static boolean full_minimal(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "full_minimal")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_FULL) && !AseGeneratedParserUtil.nextTokenIs(builder_, ASE_MINIMAL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_FULL);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_MINIMAL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * ASE_FUNCTION | ASE_FUNC
   */
  static boolean func_or_function(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "func_or_function")) return false;
    // The pre-check tests FUNC first while the consume below tries FUNCTION first. The order does
    // not matter, since each is a single token.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_FUNC) && !AseGeneratedParserUtil.nextTokenIs(builder_, ASE_FUNCTION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_FUNCTION);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_FUNC);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * GRANT (all privileges | permission list | command list | grant_statement_1_3 | default_permissions_clause)
   */
  public static boolean grant_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_GRANT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_GRANT);
    pinned_ = result_;
    // The body is only parsed once GRANT was consumed, and GRANT alone is enough to pin.
    result_ = result_ && grant_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ASE_GRANT_STATEMENT);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ALL PRIVILEGES? (securable WHERE_CLAUSE? AS_PREDICATE_CLAUSE?)? grant_to_clause (WITH GRANT OPTION)?
  // | permission_list securable WHERE_CLAUSE? AS_PREDICATE_CLAUSE? grant_to_clause (WITH GRANT OPTION)?
  // | command_list grant_to_clause (RESTRICT ROLE role_ref_list | ALL | SYSTEM)? grant_statement_1_2_3_0?
  // | grant_statement_1_3
  // | default_permissions_clause
  private static boolean grant_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = grant_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = grant_statement_1_1(builder_, level_ + 1);
    if (!result_) result_ = grant_statement_1_2(builder_, level_ + 1);
    // Alternatives are tried in this order and the first that returns true wins. Branches 1_0, 1_1
    // and 1_2 return true as soon as their leading part matched, even if the rest failed, so input
    // starting with ALL never reaches the later branches.
    if (!result_) result_ = grant_statement_1_3(builder_, level_ + 1);
    if (!result_) result_ = default_permissions_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ALL PRIVILEGES? (securable WHERE_CLAUSE? AS_PREDICATE_CLAUSE?)? grant_to_clause (WITH GRANT OPTION)?
  private static boolean grant_statement_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ALL);
    // Committing on ALL means GRANT ALL never falls back to the permission list or command list
    // forms.
    pinned_ = result_;
    // PRIVILEGES is optional and that helper always returns true, so it never fails this branch.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, grant_statement_1_0_1(builder_, level_ + 1));
    // Each later part is still tried after an earlier one failed, because result_ is checked last.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, grant_statement_1_0_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, grant_to_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && grant_statement_1_0_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PRIVILEGES?
  private static boolean grant_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_0_1")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, ASE_PRIVILEGES);
    return true;
  }

  // (securable WHERE_CLAUSE? AS_PREDICATE_CLAUSE?)?
  private static boolean grant_statement_1_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_0_2")) return false;
    grant_statement_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  // securable WHERE_CLAUSE? AS_PREDICATE_CLAUSE?
  private static boolean grant_statement_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_0_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = securable(builder_, level_ + 1);
    // Pinned once a securable matched. The WHERE and AS parts after it return true themselves,
    // whether present or not.
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, grant_statement_1_0_2_0_1(builder_, level_ + 1));
    result_ = pinned_ && grant_statement_1_0_2_0_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // WHERE_CLAUSE?
  private static boolean grant_statement_1_0_2_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_0_2_0_1")) return false;
    // The WHERE clause rule comes from AseDmlParsing. It is optional here, so its result is
    // ignored.
    AseDmlParsing.where_clause(builder_, level_ + 1);
    return true;
  }

  // AS_PREDICATE_CLAUSE?
  private static boolean grant_statement_1_0_2_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_0_2_0_2")) return false;
    as_predicate_clause(builder_, level_ + 1);
    return true;
  }

  // (WITH GRANT OPTION)?
  private static boolean grant_statement_1_0_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_0_4")) return false;
    grant_statement_1_0_4_0(builder_, level_ + 1);
    return true;
  }

  // WITH GRANT OPTION
  private static boolean grant_statement_1_0_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_0_4_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // All three tokens are needed together. On a miss the marker rolls back, and the optional
    // wrapper above still returns true.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, ASE_WITH, ASE_GRANT, ASE_OPTION);
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // permission_list securable WHERE_CLAUSE? AS_PREDICATE_CLAUSE? grant_to_clause (WITH GRANT OPTION)?
  private static boolean grant_statement_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = permission_list(builder_, level_ + 1);
    // Committed after the permission list, so the command list form is not tried for input the
    // permission list accepted.
    pinned_ = result_;
    // The securable is required here, unlike in the ALL branch where it is optional.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, securable(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, grant_statement_1_1_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, grant_statement_1_1_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, grant_to_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && grant_statement_1_1_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // WHERE_CLAUSE?
  private static boolean grant_statement_1_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_1_2")) return false;
    AseDmlParsing.where_clause(builder_, level_ + 1);
    return true;
  }

  // AS_PREDICATE_CLAUSE?
  private static boolean grant_statement_1_1_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_1_3")) return false;
    as_predicate_clause(builder_, level_ + 1);
    return true;
  }

  // (WITH GRANT OPTION)?
  private static boolean grant_statement_1_1_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_1_5")) return false;
    grant_statement_1_1_5_0(builder_, level_ + 1);
    return true;
  }

  // WITH GRANT OPTION
  private static boolean grant_statement_1_1_5_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_1_5_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, ASE_WITH, ASE_GRANT, ASE_OPTION);
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // command_list grant_to_clause (RESTRICT ROLE role_ref_list | ALL | SYSTEM)? grant_statement_1_2_3_0?
  private static boolean grant_statement_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = command_list(builder_, level_ + 1);
    // Committed after the command list, so grant_statement_1_3 and the default permissions form
    // are only reached when no earlier branch matched its leading part.
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, grant_to_clause(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, grant_statement_1_2_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && grant_statement_1_2_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (RESTRICT ROLE role_ref_list | ALL | SYSTEM)?
  private static boolean grant_statement_1_2_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_2_2")) return false;
    grant_statement_1_2_2_0(builder_, level_ + 1);
    return true;
  }

  // RESTRICT ROLE role_ref_list | ALL | SYSTEM
  private static boolean grant_statement_1_2_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_2_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = grant_statement_1_2_2_0_0(builder_, level_ + 1);
    // ALL here comes after the TO clause, so it cannot be taken for the ALL that opens the first
    // branch.
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ALL);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_SYSTEM);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // RESTRICT ROLE role_ref_list
  private static boolean grant_statement_1_2_2_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_2_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, ASE_RESTRICT, ASE_ROLE);
    pinned_ = result_;
    // role_ref_list is only parsed after RESTRICT ROLE. A missing list still returns true, since
    // the rule is pinned by then.
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // grant_statement_1_2_3_0?
  private static boolean grant_statement_1_2_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_2_3")) return false;
    // Optional trailing part, and its result is ignored.
    grant_statement_1_2_3_0(builder_, level_ + 1);
    return true;
  }

}
