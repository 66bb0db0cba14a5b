package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parses the tails of DB2 GRANT statements and the grantee forms they share. Each method matches
 * the grammar fragment in the comment above it. A method either succeeds or rolls its marker back,
 * so on failure the builder is left where it started and the caller can try its next alternative
 * from the same token.
 */
public class Db2Ddl2Parsing {

  // (grant_tail_8_1_0)*
  private static boolean grant_tail_8_1(PsiBuilder builder_, int level_) {
    // Returns false once nesting gets too deep. Every nested call passes level_ + 1, so the guard
    // limits the depth of the call chain.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_8_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!grant_tail_8_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an element matched but consumed nothing, another pass would match again at the same
      // offset forever. The guard records this and the loop stops. The rule still succeeds,
      // because zero repetitions are valid.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "grant_tail_8_1");
        break;
      }
      offset_ = next_offset_;
    }
    // A star repetition always succeeds, even with no repetitions.
    return true;
  }

  // Db2Types.DB2_COMMA schema_privilege
  private static boolean grant_tail_8_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_8_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && schema_privilege(builder_, level_ + 1);
    // The comma is given back if no schema privilege follows it. The loop then ends with the
    // builder just before that comma.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Db2Types.DB2_SECURITY Db2Types.DB2_LABEL Extra.DB2_SECURITY_LABEL_REFERENCE Db2Types.DB2_TO grantee_b_list grant_tail_9_5
  private static boolean grant_tail_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both keywords must match in order, or the whole sequence fails.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SECURITY, Db2Types.DB2_LABEL);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_LABEL_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    result_ = result_ && grantee_b_list(builder_, level_ + 1);
    // The FOR ... ACCESS suffix is optional, so its absence never fails this tail.
    result_ = result_ && grant_tail_9_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // grant_tail_9_5_0?
  private static boolean grant_tail_9_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_9_5")) return false;
    // The result is ignored because the group is optional. A partial match has already rolled
    // itself back.
    grant_tail_9_5_0(builder_, level_ + 1);
    return true;
  }

  // Db2Types.DB2_FOR grant_tail_9_5_0_1 Db2Types.DB2_ACCESS
  private static boolean grant_tail_9_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_9_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FOR);
    result_ = result_ && grant_tail_9_5_0_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ACCESS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Db2Types.DB2_ALL | Db2Types.DB2_READ | Db2Types.DB2_WRITE
  private static boolean grant_tail_9_5_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_9_5_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ALL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_READ);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_WRITE);
    // Only one of ALL, READ or WRITE is consumed.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // sequence_privilege_list Db2Types.DB2_ON Db2Types.DB2_SEQUENCE SQL_SEQUENCE_REFERENCE Db2Types.DB2_TO grantee_list with_grant_option
  private static boolean grant_tail_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = sequence_privilege_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ON, Db2Types.DB2_SEQUENCE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && with_grant_option(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Db2Types.DB2_PASSTHRU Db2Types.DB2_ON Db2Types.DB2_SERVER Extra.DB2_SERVER_REFERENCE Db2Types.DB2_TO grantee_list
  private static boolean grant_tail_11(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_PASSTHRU, Db2Types.DB2_ON, Db2Types.DB2_SERVER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Db2Types.DB2_SETSESSIONUSER Db2Types.DB2_ON setsession_target_list Db2Types.DB2_TO grantee_c_list
  private static boolean grant_tail_12(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_12")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SETSESSIONUSER ON is followed by a target list, and the grantees use the c-list form rather
    // than grantee_list.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SETSESSIONUSER, Db2Types.DB2_ON);
    result_ = result_ && setsession_target_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    result_ = result_ && grantee_c_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Db2Types.DB2_USE Db2Types.DB2_OF Db2Types.DB2_TABLESPACE SQL_TABLESPACE_REFERENCE Db2Types.DB2_TO grantee_list with_grant_option
  private static boolean grant_tail_13(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_13")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_USE, Db2Types.DB2_OF, Db2Types.DB2_TABLESPACE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && with_grant_option(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // grant_tail_14_0 Db2Types.DB2_ON grant_tail_14_2 Db2Types.DB2_TO grantee_list with_grant_option
  private static boolean grant_tail_14(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_14")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = grant_tail_14_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ON);
    result_ = result_ && grant_tail_14_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && with_grant_option(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // grant_tail_14_0_0 | table_privilege_list
  private static boolean grant_tail_14_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_14_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALL [PRIVILEGES] is tried before the explicit privilege list.
    result_ = grant_tail_14_0_0(builder_, level_ + 1);
    if (!result_) result_ = table_privilege_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Db2Types.DB2_ALL grant_tail_14_0_0_1
  private static boolean grant_tail_14_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_14_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ALL);
    result_ = result_ && grant_tail_14_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Db2Types.DB2_PRIVILEGES?
  private static boolean grant_tail_14_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_14_0_0_1")) return false;
    // PRIVILEGES after ALL is optional.
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_PRIVILEGES);
    return true;
  }

  // grant_tail_14_2_0 | SQL_TABLE_REFERENCE
  private static boolean grant_tail_14_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_14_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The keyword-led object form is tried first. If the next token is not TABLE, VIEW or
    // NICKNAME, the plain table reference is tried from the same position.
    result_ = grant_tail_14_2_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // grant_tail_14_2_0_0 objects
  private static boolean grant_tail_14_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_14_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = grant_tail_14_2_0_0(builder_, level_ + 1);
    // The lookahead consumed nothing, so objects() starts at the same TABLE, VIEW or NICKNAME
    // token that the lookahead saw.
    result_ = result_ && Db2OtherParsing.objects(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // &grant_tail_14_2_0_0_0 (lookahead, consumes nothing)
  private static boolean grant_tail_14_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_14_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Errors raised while probing are recorded in a section. This keeps a failed lookahead from
    // leaving error markers behind.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = grant_tail_14_2_0_0_0(builder_, level_ + 1);
    // The rollback happens on success as well. This makes the check a pure lookahead that never
    // advances the builder.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // Db2Types.DB2_TABLE | Db2Types.DB2_VIEW | Db2Types.DB2_NICKNAME
  private static boolean grant_tail_14_2_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_14_2_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TABLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_VIEW);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NICKNAME);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Db2Types.DB2_USAGE Db2Types.DB2_ON Db2Types.DB2_WORKLOAD Extra.DB2_WORKLOAD_REFERENCE Db2Types.DB2_TO grantee_list
  private static boolean grant_tail_15(PsiBuilder builder_, int level_) {
    // This tail and grant_tail_16 both start with USAGE ON. Each rolls back completely on failure,
    // so the other can still be tried from USAGE.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_15")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_USAGE, Db2Types.DB2_ON, Db2Types.DB2_WORKLOAD);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORKLOAD_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Db2Types.DB2_USAGE Db2Types.DB2_ON Db2Types.DB2_XSROBJECT Extra.DB2_XSROBJECT_REFERENCE Db2Types.DB2_TO Db2Types.DB2_PUBLIC
  private static boolean grant_tail_16(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_tail_16")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_USAGE, Db2Types.DB2_ON, Db2Types.DB2_XSROBJECT);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_XSROBJECT_REFERENCE);
    // XSROBJECT usage can only be granted TO PUBLIC. No grantee list is accepted here.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_TO, Db2Types.DB2_PUBLIC);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Db2Types.DB2_PUBLIC | grantee_1 | grantee_2 | grantee_3 | SQL_USER_REFERENCE
  static boolean grantee(PsiBuilder builder_, int level_) {
    // The choices are tried in order. The bare user reference comes last, so a leading PUBLIC,
    // USER, GROUP or ROLE is first tried as a keyword form.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_PUBLIC);
    if (!result_) result_ = grantee_1(builder_, level_ + 1);
    if (!result_) result_ = grantee_2(builder_, level_ + 1);
    if (!result_) result_ = grantee_3(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    // If every choice fails, nothing is consumed. A half-matched prefix such as USER without a
    // name has already been rolled back by its own rule.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Db2Types.DB2_USER SQL_USER_REFERENCE
  private static boolean grantee_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_USER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Db2Types.DB2_GROUP SQL_ROLE_REFERENCE
  private static boolean grantee_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_GROUP);
    // GROUP and ROLE both take a role reference. Only USER takes a user reference.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Db2Types.DB2_ROLE SQL_ROLE_REFERENCE
  private static boolean grantee_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ROLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // grantee_b_0 SQL_USER_REFERENCE
  static boolean grantee_b(PsiBuilder builder_, int level_) {
    // Unlike grantee, every prefix here is followed by a user reference, and PUBLIC is not
    // accepted.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_b")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = grantee_b_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // grantee_b_0_0?
  private static boolean grantee_b_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_b_0")) return false;
    // The USER, GROUP or ROLE keyword may be left out.
    grantee_b_0_0(builder_, level_ + 1);
    return true;
  }

  // Db2Types.DB2_USER | Db2Types.DB2_GROUP | Db2Types.DB2_ROLE
  private static boolean grantee_b_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_b_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_GROUP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ROLE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // grantee_b (grantee_b_list_1_0)*
  static boolean grantee_b_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_b_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = grantee_b(builder_, level_ + 1);
    // Once the first grantee has matched, the list is committed. Later failures are reported as
    // errors instead of rolling back into an alternative.
    pinned_ = result_; // pin = 1
    result_ = result_ && grantee_b_list_1(builder_, level_ + 1);
    // When pinned, the marker is dropped even on failure. The tokens consumed so far stay in the
    // tree.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    // The section end receives pinned_, so a failure after the pin is recorded as an error at this
    // point.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true whenever the first grantee matched. Callers therefore keep parsing after a
    // broken tail instead of backtracking.
    return result_ || pinned_;
  }

  // (grantee_b_list_1_0)*
  private static boolean grantee_b_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_b_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!grantee_b_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops when an element consumed nothing, which would otherwise loop without end.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "grantee_b_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Always true, because zero extra grantees after the first is valid.
    return true;
  }

}
