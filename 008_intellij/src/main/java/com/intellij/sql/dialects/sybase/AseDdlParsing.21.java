package com.intellij.sql.dialects.sybase;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class AseDdlParsing {
  // "stale" "period" number period_unit?
  private static boolean login_profile_option_4(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "login_profile_option_4")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeTokens(b, 0, AseTypes.ASE_STALE, AseTypes.ASE_PERIOD);
    r = r && AseGeneratedParserUtil.parseNumber(b, l + 1);
    // The unit step always succeeds, so overall success here depends only on the keywords and the
    // number.
    r = r && login_profile_option_4_3(b, l + 1);
    if (r) {
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    return r;
  }

  // period_unit?
  private static boolean login_profile_option_4_3(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "login_profile_option_4_3")) return false;
    // The result is ignored because the unit is optional. On failure the inner rule rolls back, so
    // "stale period 30" parses as well as "stale period 30 d".
    login_profile_option_4_3_0(b, l + 1);
    return true;
  }

  // "d" | "D" | "w" | "W" | "m" | "M" | "y" | "Y"
  private static boolean login_profile_option_4_3_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "login_profile_option_4_3_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The letters are tried in order and the first match wins. If none match, the marker rewinds
    // and nothing is consumed.
    r = AseGeneratedParserUtil.consumeToken(b, "d");
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, "D");
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, "w");
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, "W");
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, "m");
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, "M");
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, "y");
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, "Y");
    if (r) {
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    return r;
  }

  // "profile" "id" number
  private static boolean login_profile_option_5(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "login_profile_option_5")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeTokens(b, 0, AseTypes.ASE_PROFILE, AseTypes.ASE_ID);
    r = r && AseGeneratedParserUtil.parseNumber(b, l + 1);
    if (r) {
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    return r;
  }

  // "owner" ("loginame" "only" login_reference | user_reference) ("preserve" "permissions")?
  static boolean modify_owner_clause(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "modify_owner_clause")) return false;
    // Cheap rejection before any marker or error section is created; nothing is consumed on this
    // path.
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_OWNER)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_OWNER);
    p = r; // pin = 1
    // report_error_ wraps the result so a missing owner target is flagged while parsing goes on.
    r = r && AseGeneratedParserUtil.report_error_(b, modify_owner_clause_1(b, l + 1));
    // Because the call comes before "&& r", the optional "preserve permissions" part is still
    // parsed after a failed owner target. Moving r to the front would skip it.
    r = p && modify_owner_clause_2(b, l + 1) && r;
    // Once "owner" is consumed (p true), the consumed tokens are kept even if later parts failed.
    // Only an unmatched first keyword rewinds the builder.
    if (r || p) {
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // A pinned clause reports success to its caller even when incomplete, so callers stop trying
    // other alternatives after "owner".
    return r || p;
  }

  // "loginame" "only" login_reference
  //           | user_reference
  private static boolean modify_owner_clause_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "modify_owner_clause_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = modify_owner_clause_1_0(b, l + 1);
    // Tried only after the "loginame only" form fails and rolls back, so "loginame x" without
    // "only" is re-read from "loginame" as a user reference.
    if (!r) r = AseGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (r) {
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    return r;
  }

  // "loginame" "only" login_reference
  private static boolean modify_owner_clause_1_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "modify_owner_clause_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeTokens(b, 0, AseTypes.ASE_LOGINAME, AseTypes.ASE_ONLY);
    r = r && AseGeneratedParserUtil.parseReference(b, l + 1, AseElementTypes.Extra.ASE_LOGIN_REFERENCE);
    if (r) {
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    return r;
  }

  // ("preserve" "permissions")?
  private static boolean modify_owner_clause_2(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "modify_owner_clause_2")) return false;
    modify_owner_clause_2_0(b, l + 1);
    return true;
  }

  // "preserve" "permissions"
  private static boolean modify_owner_clause_2_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "modify_owner_clause_2_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeTokens(b, 0, AseTypes.ASE_PRESERVE, AseTypes.ASE_PERMISSIONS);
    if (r) {
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    return r;
  }

  // "create" "plan" string string ("into" identifier)? ("and" "set" variable_reference)?
  public static boolean nodef_create_plan_statement(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "nodef_create_plan_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_CREATE)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = AseGeneratedParserUtil.consumeTokens(b, 2, AseTypes.ASE_CREATE, AseTypes.ASE_PLAN);
    // Once both keywords are consumed, the statement node at 161 is always produced, even if the
    // strings or tails are missing.
    p = r; // pin = 2
    r = r && AseGeneratedParserUtil.report_error_(b, AseGeneratedParserUtil.parseString(b, l + 1));
    // Each step checks p rather than r, so a missing first string still lets the second string and
    // the optional tails be parsed. Example: "create plan 'q' 'p' into g and set @v".
    r = p && AseGeneratedParserUtil.report_error_(b, AseGeneratedParserUtil.parseString(b, l + 1)) && r;
    r = p && AseGeneratedParserUtil.report_error_(b, nodef_create_plan_statement_4(b, l + 1)) && r;
    r = p && nodef_create_plan_statement_5(b, l + 1) && r;
    if (r || p) {
      // done() creates an ASE_NODEF_CREATE_PLAN_STATEMENT node covering everything consumed,
      // including a partial parse.
      m.done(AseTypes.ASE_NODEF_CREATE_PLAN_STATEMENT);
    }
    else {
      m.rollbackTo();
    }
    // The returned r is replaced by the exit call's result. The caller still sees true whenever
    // the statement was pinned.
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ("into" identifier)?
  private static boolean nodef_create_plan_statement_4(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "nodef_create_plan_statement_4")) return false;
    nodef_create_plan_statement_4_0(b, l + 1);
    return true;
  }

  // "into" identifier
  private static boolean nodef_create_plan_statement_4_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "nodef_create_plan_statement_4_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_INTO);
    r = r && AseGeneratedParserUtil.consumeIdentifier(b, l + 1);
    if (r) {
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    return r;
  }

  // ("and" "set" variable_reference)?
  private static boolean nodef_create_plan_statement_5(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "nodef_create_plan_statement_5")) return false;
    nodef_create_plan_statement_5_0(b, l + 1);
    return true;
  }

  // "and" "set" variable_reference
  private static boolean nodef_create_plan_statement_5_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "nodef_create_plan_statement_5_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeTokens(b, 0, AseTypes.ASE_AND, AseTypes.ASE_SET);
    r = r && AseGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (r) {
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    return r;
  }

  // "on" identifier
  static boolean on_segment_clause(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "on_segment_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_ON)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_ON);
    p = r; // pin = 1
    r = r && AseGeneratedParserUtil.consumeIdentifier(b, l + 1);
    if (r || p) {
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  static boolean on_segment_list_clause(PsiBuilder b, int l) { // "on" "(" identifier (, identifier)* ")" ;
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "on_segment_list_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_ON)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_ON);
    p = r; // pin = 1
    // After "on" is pinned, a missing "(" is flagged but the identifier and the list are still
    // attempted.
    r = r && AseGeneratedParserUtil.report_error_(b, AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_LEFT_PAREN));
    r = p && AseGeneratedParserUtil.report_error_(b, AseGeneratedParserUtil.consumeIdentifier(b, l + 1)) && r;
    r = p && AseGeneratedParserUtil.report_error_(b, on_segment_list_clause_3(b, l + 1)) && r;
    // The closing paren is not wrapped in report_error_, so its absence only clears r. The clause
    // still returns true through p.
    r = p && AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_RIGHT_PAREN) && r;
    if (r || p) {
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (, identifier)*
  private static boolean on_segment_list_clause_3(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "on_segment_list_clause_3")) return false;
    int c = b.getCurrentOffset();
    while (on_segment_list_clause_3_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      // stop when an element consumed nothing, to avoid looping forever
      if (c == next) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(b, c, "on_segment_list_clause_3");
        break;
      }
      c = next;
    }
    // Zero repetitions are valid, so "on (seg1)" succeeds with the loop never entering.
    return true;
  }

  // , identifier
  private static boolean on_segment_list_clause_3_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "on_segment_list_clause_3_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_COMMA);
    // A comma without a following identifier rolls back to before the comma, leaving it for the
    // caller.
    r = r && AseGeneratedParserUtil.consumeIdentifier(b, l + 1);
    if (r) {
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    return r;
  }

  // "="?
  static boolean opt_eq(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "opt_eq")) return false;
    // Always true whether or not "=" is present. The token is consumed only when it is there.
    AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_OP_EQ);
    return true;
  }

  // size_clause?
  static boolean opt_size_clause(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "opt_size_clause")) return false;
    // Always true; an absent size clause is not an error.
    size_clause(b, l + 1);
    return true;
  }

  // "partition" "by" (range_partitions_clause | hash_partitions_clause | list_partitions_clause | roundrobin_partitions_clause)
  public static boolean partitioning_clause(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "partitioning_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_PARTITION)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Success requires both "partition" and "by". Only then does p pin the clause and a node get
    // created at 318.
    r = AseGeneratedParserUtil.consumeTokens(b, 1, AseTypes.ASE_PARTITION, AseTypes.ASE_BY);
    p = r; // pin = 1
    r = r && partitioning_clause_2(b, l + 1);
    if (r || p) {
      m.done(AseTypes.ASE_PARTITIONING_CLAUSE);
    }
    else {
      m.rollbackTo();
    }
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // range_partitions_clause | hash_partitions_clause | list_partitions_clause | roundrobin_partitions_clause
  private static boolean partitioning_clause_2(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "partitioning_clause_2")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // Alternatives are tried in this order and the first success wins. A later kind is reached
    // only if every earlier one returned false.
    r = range_partitions_clause(b, l + 1);
    if (!r) r = hash_partitions_clause(b, l + 1);
    if (!r) r = list_partitions_clause(b, l + 1);
    if (!r) r = roundrobin_partitions_clause(b, l + 1);
    if (r) {
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    return r;
  }

  // "passwd" password
  static boolean passwd_clause(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "passwd_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_PASSWD)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_PASSWD);
    p = r; // pin = 1
    r = r && password(b, l + 1);
    if (r || p) {
      // drop() creates no node of its own, so the keyword and password stay children of the
      // enclosing node.
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // password = identifier | string
  static boolean password(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "password")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // An identifier is tried first. A string is accepted only when the token is not an identifier.
    r = AseGeneratedParserUtil.consumeIdentifier(b, l + 1);
    if (!r) r = AseGeneratedParserUtil.parseString(b, l + 1);
    if (r) {
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    return r;
  }

  // reference
  static boolean pathname(PsiBuilder b, int l) {
    // There is no recursion guard or marker here; the depth is passed on as l + 1.
    return AseGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE);
  }

  // "update" "statistics" | "delete" "statistics"
  // | "select" | "insert" | "delete" | "update" | "references"
  // | "truncate" "table" | "decrypt" | "execute"
  // | permission_10
  static boolean permission(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "permission")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The two-word forms must be tried before the bare "update" and "delete" at 399-400. Otherwise
    // "update statistics" would match "update" alone and leave "statistics" unconsumed.
    r = permission_0(b, l + 1);
    if (!r) r = permission_1(b, l + 1);
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_SELECT);
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_INSERT);
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_DELETE);
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_UPDATE);
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_REFERENCES);
    if (!r) r = permission_7(b, l + 1);
    // The single-token alternatives need no marker of their own. A failed consumeToken leaves the
    // position unchanged for the next try.
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_DECRYPT);
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_EXECUTE);
    if (!r) r = permission_10(b, l + 1);
    if (r) {
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    return r;
  }

  // "update" "statistics"
  private static boolean permission_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "permission_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeTokens(b, 0, AseTypes.ASE_UPDATE, AseTypes.ASE_STATISTICS);
    if (r) {
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    return r;
  }

  // "delete" "statistics"
  private static boolean permission_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "permission_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeTokens(b, 0, AseTypes.ASE_DELETE, AseTypes.ASE_STATISTICS);
    if (r) {
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    return r;
  }

  // "truncate" "table"
  private static boolean permission_7(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "permission_7")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeTokens(b, 0, AseTypes.ASE_TRUNCATE, AseTypes.ASE_TABLE);
    if (r) {
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    return r;
  }

}
