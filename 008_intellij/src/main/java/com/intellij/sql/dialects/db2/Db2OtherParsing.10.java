package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;

/**
 * Hand-written-style recursive descent for some DB2 statements: every method returns true on a
 * match, and a false result leaves the builder at the token where it started.
 */
public class Db2OtherParsing {

  /**
   * The first alternative that succeeds wins. Each helper starts with a different leading token,
   * so these alternatives don't compete on the first token. Reordering only changes which
   * alternative is attempted first.
   */
  private static boolean special_register_inner_15_1(PsiBuilder b,int l) {
    // The depth l grows by one with every nested rule call. When the guard refuses, the rule fails
    // without consuming anything.
    if (!recursion_guard_(b, l, "special_register_inner_15_1")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, Db2Types.DB2_CLIENT_ACCTNG);
    if (!r) r = consumeToken(b, Db2Types.DB2_CLIENT_APPLNAME);
    if (!r) r = consumeToken(b, Db2Types.DB2_CLIENT_USERID);
    if (!r) r = consumeToken(b, Db2Types.DB2_CLIENT_WRKSTNNAME);
    if (!r) r = consumeToken(b, Db2Types.DB2_DATE);
    if (!r) r = consumeToken(b, Db2Types.DB2_DBPARTITIONNUM);
    if (!r) r = special_register_inner_15_1_6(b,l + 1);
    if (!r) r = special_register_inner_15_1_7(b,l + 1);
    if (!r) r = consumeToken(b, Db2Types.DB2_DEGREE);
    if (!r) r = special_register_inner_15_1_9(b,l + 1);
    if (!r) r = special_register_inner_15_1_10(b,l + 1);
    if (!r) r = special_register_inner_15_1_11(b,l + 1);
    if (!r) r = consumeToken(b, Db2Types.DB2_ISOLATION);
    if (!r) r = special_register_inner_15_1_13(b,l + 1);
    if (!r) r = special_register_inner_15_1_14(b,l + 1);
    if (!r) r = special_register_inner_15_1_15(b,l + 1);
    if (!r) r = special_register_inner_15_1_16(b,l + 1);
    if (!r) r = special_register_inner_15_1_17(b,l + 1);
    if (!r) r = special_register_inner_15_1_18(b,l + 1);
    if (!r) r = consumeToken(b, Db2Types.DB2_PATH);
    if (!r) r = special_register_inner_15_1_20(b,l + 1);
    if (!r) r = special_register_inner_15_1_21(b,l + 1);
    if (!r) r = consumeToken(b, Db2Types.DB2_SCHEMA);
    if (!r) r = consumeToken(b, Db2Types.DB2_SERVER);
    if (!r) r = consumeToken(b, Db2Types.DB2_SQL_CCFLAGS);
    if (!r) r = consumeToken(b, Db2Types.DB2_TIMESTAMP);
    if (!r) r = consumeToken(b, Db2Types.DB2_TIMEZONE);
    if (!r) r = consumeToken(b, Db2Types.DB2_TIME);
    if (!r) r = consumeToken(b, Db2Types.DB2_USER);
    // Rolling back on failure undoes anything a partly matched alternative consumed, so the
    // caller's next choice starts from the same token.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  private static boolean special_register_inner_15_1_6(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "special_register_inner_15_1_6")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    // The section is closed by the paired exitErrorRecordingSection call, which runs after the
    // marker has been resolved. Its result becomes the returned value, so r and p must both be
    // final before that call.
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // p simply copies r, so the marker is rolled back exactly when consumeTokens reports failure.
    // The returned r || p is then the same as r.
    r = consumeTokens(b, 1, Db2Types.DB2_DECFLOAT, Db2Types.DB2_ROUNDING, Db2Types.DB2_MODE);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean special_register_inner_15_1_7(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "special_register_inner_15_1_7")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, Db2Types.DB2_DEFAULT, Db2Types.DB2_TRANSFORM, Db2Types.DB2_GROUP);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean special_register_inner_15_1_9(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "special_register_inner_15_1_9")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, Db2Types.DB2_EXPLAIN);
    p = r;
    // Once EXPLAIN is consumed, p is already true, so a missing MODE or SNAPSHOT still returns
    // true. The error is recorded, and the caller's alternation stops here instead of trying later
    // registers.
    r = r && special_register_inner_15_1_9_1(b,l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean special_register_inner_15_1_9_1(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "special_register_inner_15_1_9_1")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, Db2Types.DB2_MODE);
    if (!r) r = consumeToken(b, Db2Types.DB2_SNAPSHOT);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  private static boolean special_register_inner_15_1_10(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "special_register_inner_15_1_10")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, Db2Types.DB2_FEDERATED, Db2Types.DB2_ASYNCHRONY);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean special_register_inner_15_1_11(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "special_register_inner_15_1_11")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, Db2Types.DB2_IMPLICIT, Db2Types.DB2_XMLPARSE, Db2Types.DB2_OPTION);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean special_register_inner_15_1_13(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "special_register_inner_15_1_13")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, Db2Types.DB2_LOCALE);
    p = r;
    // The same commitment applies here: LOCALE alone makes this alternative succeed, with an error
    // recorded if neither LC_MESSAGES nor LC_TIME follows.
    r = r && special_register_inner_15_1_13_1(b,l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean special_register_inner_15_1_13_1(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "special_register_inner_15_1_13_1")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, Db2Types.DB2_LC_MESSAGES);
    if (!r) r = consumeToken(b, Db2Types.DB2_LC_TIME);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  private static boolean special_register_inner_15_1_14(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "special_register_inner_15_1_14")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, Db2Types.DB2_LOCK, Db2Types.DB2_TIMEOUT);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean special_register_inner_15_1_15(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "special_register_inner_15_1_15")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, Db2Types.DB2_MAINTAINED, Db2Types.DB2_TABLE, Db2Types.DB2_TYPES, Db2Types.DB2_FOR, Db2Types.DB2_OPTIMIZATION);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean special_register_inner_15_1_16(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "special_register_inner_15_1_16")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, Db2Types.DB2_MDC, Db2Types.DB2_ROLLOUT, Db2Types.DB2_MODE);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean special_register_inner_15_1_17(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "special_register_inner_15_1_17")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, Db2Types.DB2_OPTIMIZATION, Db2Types.DB2_PROFILE);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean special_register_inner_15_1_18(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "special_register_inner_15_1_18")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, Db2Types.DB2_PACKAGE, Db2Types.DB2_PATH);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean special_register_inner_15_1_20(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "special_register_inner_15_1_20")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, Db2Types.DB2_QUERY, Db2Types.DB2_OPTIMIZATION);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean special_register_inner_15_1_21(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "special_register_inner_15_1_21")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, Db2Types.DB2_REFRESH, Db2Types.DB2_AGE);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /**
   * Ordered choice over the SET forms. A form that commits after its leading tokens ends the
   * search even when it is incomplete, so any new form must go before a committing form that could
   * consume the same leading tokens.
   */
  static boolean standard_set(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "standard_set")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = standard_set_0(b,l + 1);
    if (!r) r = standard_set_1(b,l + 1);
    if (!r) r = standard_set_2(b,l + 1);
    if (!r) r = standard_set_current_tail(b,l + 1);
    if (!r) r = standard_set_4(b,l + 1);
    if (!r) r = standard_set_5(b,l + 1);
    if (!r) r = standard_set_6(b,l + 1);
    if (!r) r = standard_set_7(b,l + 1);
    if (!r) r = standard_set_8(b,l + 1);
    if (!r) r = standard_set_9(b,l + 1);
    if (!r) r = standard_set_10(b,l + 1);
    if (!r) r = standard_set_11(b,l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  private static boolean standard_set_0(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "standard_set_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Pin 0 means COMPILATION ENVIRONMENT must match completely. The equals sign is optional.
    r = consumeTokens(b, 0, Db2Types.DB2_COMPILATION, Db2Types.DB2_ENVIRONMENT);
    r = r && eq_opt(b,l + 1);
    // The commit point comes after the keywords and the optional equals sign. A missing variable
    // reference is reported as an error but still returns true, so standard_set does not go on to
    // try other forms.
    p = r;
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean standard_set_1(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "standard_set_1")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // p is never set in this method, so nothing is committed. If CONNECTION matches but no server
    // reference follows, the CONNECTION token is rolled back and false is returned, letting
    // standard_set try its remaining alternatives.
    r = consumeToken(b, Db2Types.DB2_CONNECTION);
    r = r && parseReference(b, l + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }
}
