package com.intellij.sql.dialects.db2;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Each rule method opens a marker, rolls back on failure so the next alternative starts from the
 * same token, and drops the marker on success. No node is built except where done() is called.
 */
public class Db2Ddl2Parsing {
  private static boolean grant_execute_target_1_1_0(PsiBuilder builder_, int level_) {
    // level_ grows by one per nested call. The guard fails the rule once the depth limit is
    // passed, so deep or cyclic grammar paths end with false.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_execute_target_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A schema name counts as a qualifier only when a dot follows it. If the dot is missing, the
    // rollback below returns the name to the stream so the caller can reparse it as something
    // else.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DOT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean grant_execute_target_3(PsiBuilder builder_, int level_) {
    // All four tokens or references must match in sequence. A partial match such as METHOD without
    // the asterisk is fully undone.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_execute_target_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_METHOD);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ASTERISK);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FOR);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean grant_execute_target_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_execute_target_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_PROCEDURE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // grant_statement::=
  //   'GRANT' grant_tail
  //
  public static boolean grant_statement(PsiBuilder builder_, int level_) {
    // Checking the first token before mark() lets any non-GRANT input fail without creating a
    // marker or an error section.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_GRANT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Errors found inside this section are collected and reported by exitErrorRecordingSection
    // below, which also settles the final result.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_GRANT);
    // The rule is pinned once GRANT is consumed. From here on a failing tail no longer rolls back
    // the statement.
    pinned_ = result_;
    result_ = result_ && grant_tail(builder_, level_ + 1);
    // Rollback happens only when GRANT itself did not match. Because of the nextTokenIs check
    // above, that should not occur in practice.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // A GRANT with an unparsable tail still becomes a DB2_GRANT_STATEMENT node. The editor then
      // keeps one statement node with an error inside rather than losing the keyword.
      marker_.done(Db2Types.DB2_GRANT_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement reports success to the caller even when grant_tail failed. Callers
    // therefore keep going instead of trying another statement rule at GRANT.
    return result_ || pinned_;
  }

  // grant_tail::= the first matching alternative of grant_tail_0 .. grant_tail_16, tried in order
  static boolean grant_tail(PsiBuilder builder_, int level_) {
    // Alternatives are tried strictly in order, and the first one that matches wins. For example,
    // EXECUTE ON MODULE has to be tried in grant_tail_4 before the more general EXECUTE ON form in
    // grant_tail_7. Reordering changes which form claims the input.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = grant_tail_0(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_1(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_2(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_3(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_4(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_5(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_6(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_7(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_8(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_9(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_10(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_11(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_12(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_13(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_14(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_15(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_16(builder_, level_ + 1);
    // Each alternative already rolls itself back on failure. This outer marker only restores the
    // position when every alternative has failed.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // authorities_privilege (',' authorities_privilege)* 'ON' 'DATABASE' 'TO' grantee_list
  private static boolean grant_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = authorities_privilege(builder_, level_ + 1);
    result_ = result_ && grant_tail_0_1(builder_, level_ + 1);
    // Passing 0 as the pin means no partial run is kept. If ON DATABASE TO does not fully match,
    // the rollback below undoes whatever part of the run did match.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ON, Db2Types.DB2_DATABASE, Db2Types.DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' authorities_privilege)*
  private static boolean grant_tail_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_0_1")) return false;
    // Progress is measured by the builder offset. An iteration that succeeds without consuming
    // anything would otherwise loop forever.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!grant_tail_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A success at the same offset is reported through the empty-element guard and ends the loop
      // instead of repeating.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "grant_tail_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is valid, so this list tail always returns true. Only the required first
    // element is allowed to fail the rule.
    return true;
  }

  // ',' authorities_privilege
  private static boolean grant_tail_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The comma and the following privilege are taken as one unit. A trailing comma with no
    // privilege after it is rolled back, so the loop stops before the comma.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && authorities_privilege(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'EXEMPTION' 'ON' 'RULE' exemption_privilege 'FOR' security_policy 'TO' grantee_b_list
  private static boolean grant_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_EXEMPTION, Db2Types.DB2_ON, Db2Types.DB2_RULE);
    result_ = result_ && exemption_privilege(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FOR);
    // The policy name is parsed as a DB2_POLICY_REFERENCE so it resolves as a security policy, not
    // as a generic reference.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_POLICY_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    result_ = result_ && grantee_b_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // variable_privileges 'ON' 'VARIABLE' variable_reference 'TO' grantee_list with_grant_option
  private static boolean grant_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = variable_privileges(builder_, level_ + 1);
    // These are the only grant forms that end in with_grant_option, and it is always called.
    // Whatever with_grant_option accepts on its own decides whether the clause is optional.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ON, Db2Types.DB2_VARIABLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && with_grant_option(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'CONTROL' 'ON' 'INDEX' reference 'TO' grantee_list
  private static boolean grant_tail_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_CONTROL, Db2Types.DB2_ON, Db2Types.DB2_INDEX);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('EXECUTE' | 'RUN') 'ON' 'MODULE' reference 'TO' grantee_list with_grant_option
  private static boolean grant_tail_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // EXECUTE and RUN are accepted as synonyms here and in grant_tail_7_0. Both places must be
    // kept in step.
    result_ = grant_tail_4_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ON, Db2Types.DB2_MODULE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_MODULE_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && with_grant_option(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'EXECUTE' | 'RUN'
  private static boolean grant_tail_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_EXECUTE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RUN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // package_privilege (',' package_privilege)* 'ON' ('PACKAGE' | 'PROGRAM') reference 'TO' grantee_list with_grant_option
  private static boolean grant_tail_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = package_privilege(builder_, level_ + 1);
    result_ = result_ && grant_tail_5_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ON);
    // PACKAGE and PROGRAM are interchangeable keywords. Both lead to the same
    // DB2_PACKAGE_REFERENCE.
    result_ = result_ && grant_tail_5_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_PACKAGE_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && with_grant_option(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' package_privilege)*
  private static boolean grant_tail_5_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_5_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!grant_tail_5_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "grant_tail_5_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' package_privilege
  private static boolean grant_tail_5_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_5_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && package_privilege(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'PACKAGE' | 'PROGRAM'
  private static boolean grant_tail_5_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_5_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_PACKAGE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_PROGRAM);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'ROLE'? reference (',' reference)* 'TO' grantee_list ('WITH' 'ADMIN' 'OPTION')?
  private static boolean grant_tail_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The leading ROLE is optional, so this alternative can match a bare reference list followed
    // by TO. Its position after the keyword-led alternatives keeps it from claiming their input
    // first.
    result_ = grant_tail_6_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    result_ = result_ && grant_tail_6_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && grant_tail_6_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'ROLE'?
  private static boolean grant_tail_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_6_0")) return false;
    // The result is ignored on purpose: a missing ROLE keyword is allowed and consumes nothing.
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ROLE);
    return true;
  }

  // (',' reference)*
  private static boolean grant_tail_6_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_6_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!grant_tail_6_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "grant_tail_6_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' reference
  private static boolean grant_tail_6_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_6_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    // Every item in the list, not just the first, is parsed as an SQL_ROLE_REFERENCE.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('WITH' 'ADMIN' 'OPTION')?
  private static boolean grant_tail_6_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_6_5")) return false;
    // WITH ADMIN OPTION is all-or-nothing. A lone WITH is rolled back inside grant_tail_6_5_0 and
    // left for whatever follows the statement.
    grant_tail_6_5_0(builder_, level_ + 1);
    return true;
  }

  // 'WITH' 'ADMIN' 'OPTION'
  private static boolean grant_tail_6_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_6_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_WITH, Db2Types.DB2_ADMIN, Db2Types.DB2_OPTION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('EXECUTE' | 'RUN') 'ON' grant_execute_target 'TO' grantee_list with_grant_option
  private static boolean grant_tail_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = grant_tail_7_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ON);
    // The object after ON is parsed by grant_execute_target. Its helpers include METHOD * FOR
    // type, PROCEDURE name, and a schema-dot qualifier.
    result_ = result_ && grant_execute_target(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && with_grant_option(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'EXECUTE' | 'RUN'
  private static boolean grant_tail_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_EXECUTE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RUN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // schema_privilege grant_tail_8_1 'ON' 'SCHEMA' reference 'TO' grantee_list with_grant_option
  private static boolean grant_tail_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The schema privilege list is followed by the fixed ON SCHEMA keywords and then a schema
    // reference. Any failure up to with_grant_option rolls the whole alternative back.
    result_ = schema_privilege(builder_, level_ + 1);
    result_ = result_ && grant_tail_8_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ON, Db2Types.DB2_SCHEMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && with_grant_option(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
