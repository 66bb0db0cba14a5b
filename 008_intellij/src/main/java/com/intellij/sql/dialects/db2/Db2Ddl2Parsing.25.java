package com.intellij.sql.dialects.db2;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

public class Db2Ddl2Parsing
{
  // COMMA package_privilege
  private static boolean revoke_tail_5_1_0(PsiBuilder b, int l) {
    // Returns false once nesting depth l exceeds the guard's limit, so every rule fails instead of
    // overflowing the stack.
    if (!recursion_guard_(b, l, "revoke_tail_5_1_0")) return false;
    boolean r = false;
    Marker _m = b.mark();
    r = consumeToken(b, DB2_COMMA);
    r = r && package_privilege(b, l + 1);
    // Rolling back on failure restores the builder to where the comma was. The enclosing
    // repetition can then stop cleanly and leave the comma for the next rule.
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // PACKAGE | PROGRAM
  private static boolean revoke_tail_5_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_5_3")) return false;
    boolean r = false;
    Marker _m = b.mark();
    r = consumeToken(b, DB2_PACKAGE);
    if (!r) r = consumeToken(b, DB2_PROGRAM);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // (ADMIN OPTION FOR)? ROLE? role_reference (COMMA role_reference)* FROM grantee_list by_all
  private static boolean revoke_tail_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_6")) return false;
    boolean r = false;
    Marker _m = b.mark();
    r = revoke_tail_6_0(b, l + 1);
    r = r && revoke_tail_6_1(b, l + 1);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    r = r && revoke_tail_6_3(b, l + 1);
    r = r && consumeToken(b, DB2_FROM);
    r = r && grantee_list(b, l + 1);
    r = r && by_all(b, l + 1);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // (ADMIN OPTION FOR)?
  private static boolean revoke_tail_6_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_6_0")) return false;
    // The inner result is ignored because the clause is optional. On a partial match such as ADMIN
    // OPTION without FOR, the inner marker rewinds and parsing continues at ADMIN.
    revoke_tail_6_0_0(b, l + 1);
    return true;
  }

  // ADMIN OPTION FOR
  private static boolean revoke_tail_6_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_6_0_0")) return false;
    boolean r = false;
    Marker _m = b.mark();
    // With pin 0 nothing is kept on a partial match. The marker rollback undoes any tokens this
    // call consumed before failing.
    r = consumeTokens(b, 0, DB2_ADMIN, DB2_OPTION, DB2_FOR);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // ROLE?
  private static boolean revoke_tail_6_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_6_1")) return false;
    consumeToken(b, DB2_ROLE);
    return true;
  }

  // (COMMA role_reference)*
  private static boolean revoke_tail_6_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_6_3")) return false;
    int c = b.getCurrentOffset();
    while (revoke_tail_6_3_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      // An iteration that succeeds without moving the offset would loop forever. The guard reports
      // it and the loop stops. The list stays optional, so the method still returns true.
      if (c == next) {
        empty_element_parsed_guard_(b, c, "revoke_tail_6_3");
        break;
      }
      c = next;
    }
    return true;
  }

  // COMMA role_reference
  private static boolean revoke_tail_6_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_6_3_0")) return false;
    boolean r = false;
    Marker _m = b.mark();
    r = consumeToken(b, DB2_COMMA);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // (EXECUTE | RUN) ON grant_execute_target FROM grantee_list by_all RESTRICT
  private static boolean revoke_tail_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_7")) return false;
    boolean r = false;
    Marker _m = b.mark();
    r = revoke_tail_7_0(b, l + 1);
    r = r && consumeToken(b, DB2_ON);
    r = r && grant_execute_target(b, l + 1);
    r = r && consumeToken(b, DB2_FROM);
    r = r && grantee_list(b, l + 1);
    r = r && by_all(b, l + 1);
    // Here RESTRICT is required. The sequence form makes it optional, and the other forms do not
    // take it.
    r = r && consumeToken(b, DB2_RESTRICT);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // EXECUTE | RUN
  private static boolean revoke_tail_7_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_7_0")) return false;
    boolean r = false;
    Marker _m = b.mark();
    r = consumeToken(b, DB2_EXECUTE);
    if (!r) r = consumeToken(b, DB2_RUN);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // schema_privilege (COMMA schema_privilege)* ON SCHEMA schema_reference FROM grantee_list by_all
  private static boolean revoke_tail_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_8")) return false;
    boolean r = false;
    Marker _m = b.mark();
    r = schema_privilege(b, l + 1);
    r = r && revoke_tail_8_1(b, l + 1);
    r = r && consumeTokens(b, 0, DB2_ON, DB2_SCHEMA);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    r = r && consumeToken(b, DB2_FROM);
    r = r && grantee_list(b, l + 1);
    r = r && by_all(b, l + 1);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // (COMMA schema_privilege)*
  private static boolean revoke_tail_8_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_8_1")) return false;
    int c = b.getCurrentOffset();
    while (revoke_tail_8_1_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      // Same no-progress check as the role list: a schema privilege that matches empty input ends
      // the loop instead of spinning.
      if (c == next) {
        empty_element_parsed_guard_(b, c, "revoke_tail_8_1");
        break;
      }
      c = next;
    }
    return true;
  }

  // COMMA schema_privilege
  private static boolean revoke_tail_8_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_8_1_0")) return false;
    boolean r = false;
    Marker _m = b.mark();
    r = consumeToken(b, DB2_COMMA);
    r = r && schema_privilege(b, l + 1);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // SECURITY LABEL security_label_reference FROM grantee_b_list
  private static boolean revoke_tail_9(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_9")) return false;
    boolean r = false;
    Marker _m = b.mark();
    r = consumeTokens(b, 0, DB2_SECURITY, DB2_LABEL);
    r = r && parseReference(b, l + 1, Db2ElementTypes.Extra.DB2_SECURITY_LABEL_REFERENCE);
    r = r && consumeToken(b, DB2_FROM);
    // This form takes grantee_b_list and has no by_all suffix.
    r = r && grantee_b_list(b, l + 1);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // sequence_privilege_list ON SEQUENCE sequence_reference FROM grantee_list RESTRICT?
  private static boolean revoke_tail_10(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_10")) return false;
    boolean r = false;
    Marker _m = b.mark();
    r = sequence_privilege_list(b, l + 1);
    r = r && consumeTokens(b, 0, DB2_ON, DB2_SEQUENCE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    r = r && consumeToken(b, DB2_FROM);
    r = r && grantee_list(b, l + 1);
    // This form ends after the grantees and optional RESTRICT, with no by_all.
    r = r && revoke_tail_10_6(b, l + 1);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // RESTRICT?
  private static boolean revoke_tail_10_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_10_6")) return false;
    consumeToken(b, DB2_RESTRICT);
    return true;
  }

  // PASSTHRU ON SERVER server_reference FROM grantee_list by_all
  private static boolean revoke_tail_11(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_11")) return false;
    boolean r = false;
    Marker _m = b.mark();
    r = consumeTokens(b, 0, DB2_PASSTHRU, DB2_ON, DB2_SERVER);
    r = r && parseReference(b, l + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE);
    r = r && consumeToken(b, DB2_FROM);
    r = r && grantee_list(b, l + 1);
    r = r && by_all(b, l + 1);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // SETSESSIONUSER ON setsession_target_list FROM grantee_c_list
  private static boolean revoke_tail_12(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_12")) return false;
    boolean r = false;
    Marker _m = b.mark();
    r = consumeTokens(b, 0, DB2_SETSESSIONUSER, DB2_ON);
    r = r && setsession_target_list(b, l + 1);
    r = r && consumeToken(b, DB2_FROM);
    // The grantee form here is grantee_c_list, and no by_all follows.
    r = r && grantee_c_list(b, l + 1);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // USE OF TABLESPACE tablespace_reference FROM grantee_list by_all
  private static boolean revoke_tail_13(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_13")) return false;
    boolean r = false;
    Marker _m = b.mark();
    r = consumeTokens(b, 0, DB2_USE, DB2_OF, DB2_TABLESPACE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    r = r && consumeToken(b, DB2_FROM);
    r = r && grantee_list(b, l + 1);
    r = r && by_all(b, l + 1);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // (ALL PRIVILEGES? | table_privilege_list) ON TABLE? table_reference FROM grantee_list by_all
  private static boolean revoke_tail_14(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_14")) return false;
    boolean r = false;
    Marker _m = b.mark();
    r = revoke_tail_14_0(b, l + 1);
    r = r && consumeToken(b, DB2_ON);
    r = r && revoke_tail_14_2(b, l + 1);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    r = r && consumeToken(b, DB2_FROM);
    r = r && grantee_list(b, l + 1);
    r = r && by_all(b, l + 1);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // ALL PRIVILEGES? | table_privilege_list
  private static boolean revoke_tail_14_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_14_0")) return false;
    boolean r = false;
    Marker _m = b.mark();
    // ALL is tried before table_privilege_list, so any input starting with ALL takes this branch
    // first. The list is tried only if that branch fails as a whole.
    r = revoke_tail_14_0_0(b, l + 1);
    if (!r) r = table_privilege_list(b, l + 1);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // ALL PRIVILEGES?
  private static boolean revoke_tail_14_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_14_0_0")) return false;
    boolean r = false;
    Marker _m = b.mark();
    r = consumeToken(b, DB2_ALL);
    // PRIVILEGES is optional, so ALL alone is enough for this branch.
    r = r && revoke_tail_14_0_0_1(b, l + 1);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // PRIVILEGES?
  private static boolean revoke_tail_14_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_14_0_0_1")) return false;
    consumeToken(b, DB2_PRIVILEGES);
    return true;
  }

  // TABLE?
  private static boolean revoke_tail_14_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_14_2")) return false;
    consumeToken(b, DB2_TABLE);
    return true;
  }

  // USAGE ON WORKLOAD workload_reference FROM grantee_list by_all
  private static boolean revoke_tail_15(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_15")) return false;
    boolean r = false;
    Marker _m = b.mark();
    r = consumeTokens(b, 0, DB2_USAGE, DB2_ON, DB2_WORKLOAD);
    r = r && parseReference(b, l + 1, Db2ElementTypes.Extra.DB2_WORKLOAD_REFERENCE);
    r = r && consumeToken(b, DB2_FROM);
    r = r && grantee_list(b, l + 1);
    r = r && by_all(b, l + 1);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // USAGE ON XSROBJECT xsrobject_reference FROM PUBLIC by_all
  private static boolean revoke_tail_16(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_tail_16")) return false;
    boolean r = false;
    Marker _m = b.mark();
    r = consumeTokens(b, 0, DB2_USAGE, DB2_ON, DB2_XSROBJECT);
    r = r && parseReference(b, l + 1, Db2ElementTypes.Extra.DB2_XSROBJECT_REFERENCE);
    // The grantee is fixed to PUBLIC rather than a grantee_list.
    r = r && consumeTokens(b, 0, DB2_FROM, DB2_PUBLIC);
    r = r && by_all(b, l + 1);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

  // ROUTINES (schema_alter_clause_1_0 | ALL), pinned after ROUTINES
  static boolean schema_alter_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "schema_alter_clause")) return false;
    // Checks the next token before creating a marker or entering the error-recording section, so a
    // statement that does not start with ROUTINES fails without doing either.
    if (!nextTokenIs(b, DB2_ROUTINES)) return false;
    boolean r = false;
    boolean p = false;
    Marker _m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, DB2_ROUTINES);
    // Pin point: once ROUTINES is consumed, p stays true and the rule counts as matched even if
    // the rest fails. The caller then does not backtrack into other alternatives.
    p = r;
    r = r && schema_alter_clause_1(b, l + 1);
    // Rolls back only when ROUTINES itself was missing. After the pin, the marker is dropped, so
    // consumed tokens stay and the error is reported inside this rule.
    if (!r && !p) _m.rollbackTo();
    else _m.drop();
    // Must run after the marker is resolved. It records or recovers from the failure using both r
    // and p, and its result replaces r.
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // schema_alter_clause_1_0 | ALL
  private static boolean schema_alter_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "schema_alter_clause_1")) return false;
    boolean r = false;
    Marker _m = b.mark();
    r = schema_alter_clause_1_0(b, l + 1);
    if (!r) r = consumeToken(b, DB2_ALL);
    if (!r) _m.rollbackTo();
    else _m.drop();
    return r;
  }

}
