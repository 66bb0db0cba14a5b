package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class OraDdlParsing {

  private static boolean create_tablespace_tail_0(PsiBuilder b, int l) {
    // The nesting depth l grows by one per call. Past the guard's limit the rule fails instead of
    // recursing further.
    if (!recursion_guard_(b, l, "create_tablespace_tail_0")) return false;
    boolean r = false;
    boolean pinned_ = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_TABLESPACE);
    r = r && parseReference(b, l + 1, SQL_TABLESPACE_REFERENCE);
    pinned_ = r;
    r = r && permanent_tablespace_tail(b, l + 1);
    // Rollback only happens before the pin. After the keyword and name are consumed, the tokens
    // stay consumed even on failure.
    if (!r && !pinned_) m.rollbackTo(); else m.drop();
    r = exitErrorRecordingSection(b, l, r, pinned_, "_SECTION_GENERAL_", null);
    // The result is true once the tablespace name is parsed, even if the tail fails. The caller
    // sees a committed branch, and the marker is dropped so no node of its own is made here.
    return r || pinned_;
  }

  private static boolean create_tablespace_tail_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_tablespace_tail_1")) return false;
    boolean r = false;
    boolean pinned_ = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 0, ORA_TEMPORARY, ORA_TABLESPACE);
    r = r && parseReference(b, l + 1, SQL_TABLESPACE_REFERENCE);
    pinned_ = r;
    r = r && temporary_tablespace_tail(b, l + 1);
    if (!r && !pinned_) m.rollbackTo(); else m.drop();
    r = exitErrorRecordingSection(b, l, r, pinned_, "_SECTION_GENERAL_", null);
    return r || pinned_;
  }

  private static boolean create_tablespace_tail_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_tablespace_tail_2")) return false;
    boolean r = false;
    boolean pinned_ = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 0, ORA_UNDO, ORA_TABLESPACE);
    r = r && parseReference(b, l + 1, SQL_TABLESPACE_REFERENCE);
    pinned_ = r;
    r = r && undo_tablespace_tail(b, l + 1);
    if (!r && !pinned_) m.rollbackTo(); else m.drop();
    r = exitErrorRecordingSection(b, l, r, pinned_, "_SECTION_GENERAL_", null);
    return r || pinned_;
  }

  /*
  * CREATE [OR REPLACE] TRIGGER reference
  * 				trigger_header
  * 				(FOLLOWS reference (,reference)*)?
  * 				(enable_disable)?
  * 				(WHEN '(' value_expression ')')?
  * 				trigger_body
  */
  public static boolean create_trigger_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_trigger_statement")) return false;
    // This cheap lookahead check returns before any marker or error section is opened, so a
    // non-CREATE token costs nothing.
    if (!nextTokenIs(b, ORA_CREATE)) return false;
    boolean r = false;
    boolean pinned_ = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_CREATE);
    r = r && or_replace(b, l + 1);
    r = r && consumeToken(b, ORA_TRIGGER);
    r = r && parseReference(b, l + 1, SQL_TRIGGER_REFERENCE);
    pinned_ = r;
    // At this point r equals pinned_, so `r &&` only guards the first part. The following lines
    // switch to pinned_ to keep going past failures.
    r = r && report_error_(b, trigger_header(b, l + 1));
    // pinned_ comes first and r last, so each remaining part is still attempted after an earlier
    // one failed. Resyncing then continues through the whole statement instead of stopping at the
    // first error.
    r = pinned_ && report_error_(b, create_trigger_statement_5(b, l + 1)) && r;
    r = pinned_ && report_error_(b, create_trigger_statement_6(b, l + 1)) && r;
    r = pinned_ && report_error_(b, create_trigger_statement_7(b, l + 1)) && r;
    // The last part is not wrapped in report_error_. Its failure only flows into r, which
    // exitErrorRecordingSection receives together with pinned_.
    r = pinned_ && trigger_body(b, l + 1) && r;
    // Once the prefix up to the trigger name has matched, the statement is committed. The node is
    // closed as ORA_CREATE_TRIGGER_STATEMENT even when later parts fail, so the errors stay inside
    // it. Without the prefix, the input is rewound so another statement rule can try it.
    if (!r && !pinned_) m.rollbackTo(); else m.done(ORA_CREATE_TRIGGER_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, pinned_, "_SECTION_GENERAL_", null);
    return r || pinned_;
  }

  // (FOLLOWS reference (,reference)*)?
  private static boolean create_trigger_statement_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_trigger_statement_5")) return false;
    // The result is ignored because the group is optional. `FOLLOWS` with no trigger name consumes
    // nothing, and the next part starts at FOLLOWS.
    create_trigger_statement_5_0(b, l + 1);
    return true;
  }

  // FOLLOWS reference (,reference)*
  private static boolean create_trigger_statement_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_trigger_statement_5_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_FOLLOWS);
    r = r && parseReference(b, l + 1, SQL_TRIGGER_REFERENCE);
    r = r && create_trigger_statement_5_0_2(b, l + 1);
    // A trailing comma with no reference is rolled back by create_trigger_statement_5_0_2_0. Only
    // the FOLLOWS head failing rolls back the whole group.
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  // (,reference)*
  private static boolean create_trigger_statement_5_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_trigger_statement_5_0_2")) return false;
    int c = b.getCurrentOffset();
    // Each iteration must advance the offset. If an element matches without consuming input, the
    // guard reports it and the loop stops instead of spinning forever.
    while (create_trigger_statement_5_0_2_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "create_trigger_statement_5_0_2");
        break;
      }
      c = next;
    }
    return true;
  }

  // ,reference
  private static boolean create_trigger_statement_5_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_trigger_statement_5_0_2_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_COMMA);
    r = r && parseReference(b, l + 1, SQL_TRIGGER_REFERENCE);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  // (enable_disable)?
  private static boolean create_trigger_statement_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_trigger_statement_6")) return false;
    enable_disable(b, l + 1);
    return true;
  }

  // (WHEN '(' value_expression ')')?
  private static boolean create_trigger_statement_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_trigger_statement_7")) return false;
    create_trigger_statement_7_0(b, l + 1);
    return true;
  }

  // WHEN '(' value_expression ')'
  private static boolean create_trigger_statement_7_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_trigger_statement_7_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_WHEN);
    r = r && consumeToken(b, ORA_LEFT_PAREN);
    r = r && OraExpressionParsing.value_expression(b, l + 1);
    r = r && consumeToken(b, ORA_RIGHT_PAREN);
    // A partial match such as `WHEN (` with no closing paren rewinds to before WHEN. The clause
    // then counts as absent and trigger_body sees those tokens instead.
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  /*
  * CREATE [OR REPLACE] TYPE BODY reference is_as type_body_element_list END
  */
  public static boolean create_type_body_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_type_body_statement")) return false;
    if (!nextTokenIs(b, ORA_CREATE)) return false;
    boolean r = false;
    boolean pinned_ = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_CREATE);
    r = r && or_replace(b, l + 1);
    r = r && consumeTokens(b, 0, ORA_TYPE, ORA_BODY);
    r = r && parseReference(b, l + 1, SQL_TYPE_REFERENCE);
    pinned_ = r;
    r = r && report_error_(b, is_as(b, l + 1));
    r = pinned_ && report_error_(b, type_body_element_list(b, l + 1)) && r;
    // END is required, but because of the pin, a missing END still yields an
    // ORA_CREATE_TYPE_BODY_STATEMENT node with an error.
    r = pinned_ && consumeToken(b, ORA_END) && r;
    if (!r && !pinned_) m.rollbackTo(); else m.done(ORA_CREATE_TYPE_BODY_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, pinned_, "_SECTION_GENERAL_", null);
    return r || pinned_;
  }

  /*
  * CREATE [OR REPLACE] TYPE reference FORCE?
  * 				(OID string)?
  * 				(object_type_def | is_as (varray_type_def | nested_table_type_def))?
  */
  public static boolean create_type_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_type_statement")) return false;
    if (!nextTokenIs(b, ORA_CREATE)) return false;
    boolean r = false;
    boolean pinned_ = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_CREATE);
    r = r && or_replace(b, l + 1);
    r = r && consumeToken(b, ORA_TYPE);
    r = r && parseReference(b, l + 1, SQL_TYPE_REFERENCE);
    pinned_ = r;
    r = r && report_error_(b, create_type_statement_4(b, l + 1));
    r = pinned_ && report_error_(b, create_type_statement_5(b, l + 1)) && r;
    r = pinned_ && create_type_statement_6(b, l + 1) && r;
    if (!r && !pinned_) m.rollbackTo(); else m.done(ORA_CREATE_TYPE_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, pinned_, "_SECTION_GENERAL_", null);
    return r || pinned_;
  }

  // FORCE?
  private static boolean create_type_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_type_statement_4")) return false;
    consumeToken(b, ORA_FORCE);
    return true;
  }

  // (OID string)?
  private static boolean create_type_statement_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_type_statement_5")) return false;
    create_type_statement_5_0(b, l + 1);
    return true;
  }

  // OID string
  private static boolean create_type_statement_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_type_statement_5_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_OID);
    r = r && parseString(b, l + 1);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  // (object_type_def | is_as (varray_type_def | nested_table_type_def))?
  private static boolean create_type_statement_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_type_statement_6")) return false;
    create_type_statement_6_0(b, l + 1);
    return true;
  }

  // object_type_def | is_as (varray_type_def | nested_table_type_def)
  private static boolean create_type_statement_6_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_type_statement_6_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    // This is an ordered choice. object_type_def is tried first, and the is_as branch only runs if
    // it fails, each starting from the same position.
    r = object_type_def(b, l + 1);
    if (!r) r = create_type_statement_6_0_1(b, l + 1);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  // is_as (varray_type_def | nested_table_type_def)
  private static boolean create_type_statement_6_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_type_statement_6_0_1")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = is_as(b, l + 1);
    r = r && create_type_statement_6_0_1_1(b, l + 1);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  // varray_type_def | nested_table_type_def
  private static boolean create_type_statement_6_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_type_statement_6_0_1_1")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = OraPlParsing.varray_type_def(b, l + 1);
    // The varray form is tried before the nested-table form. Since each rolls back on failure, the
    // second one sees the original tokens.
    if (!r) r = OraPlParsing.nested_table_type_def(b, l + 1);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  /*
  * CREATE USER reference
  * 			IDENTIFIED
  * 			(
  * 				BY password_value
  * 				| EXTERNALLY (AS STRING)?
  * 				| GLOBALLY (AS STRING)?
  * 			)
  */
  public static boolean create_user_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement")) return false;
    if (!nextTokenIs(b, ORA_CREATE)) return false;
    boolean r = false;
    boolean pinned_ = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Both CREATE and USER must match before the pin. `CREATE` followed by something else rewinds
    // and lets other CREATE rules try.
    r = consumeTokens(b, 0, ORA_CREATE, ORA_USER);
    r = r && parseReference(b, l + 1, SQL_USER_REFERENCE);
    pinned_ = r;
    r = r && report_error_(b, consumeToken(b, ORA_IDENTIFIED));
    r = pinned_ && report_error_(b, create_user_statement_4(b, l + 1)) && r;
    r = pinned_ && create_user_statement_5(b, l + 1) && r;
    if (!r && !pinned_) m.rollbackTo(); else m.done(ORA_CREATE_USER_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, pinned_, "_SECTION_GENERAL_", null);
    return r || pinned_;
  }

  // BY password_value  | EXTERNALLY (AS STRING)?  | GLOBALLY (AS STRING)?
  private static boolean create_user_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement_4")) return false;
    boolean r = false;
    Marker m = b.mark();
    // The BY, EXTERNALLY and GLOBALLY alternatives are tried in order. The first one that matches
    // wins, and a failed one leaves no consumed tokens.
    r = create_user_statement_4_0(b, l + 1);
    if (!r) r = create_user_statement_4_1(b, l + 1);
    if (!r) r = create_user_statement_4_2(b, l + 1);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  // BY password_value
  private static boolean create_user_statement_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement_4_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_BY);
    r = r && OraOtherParsing.password_value(b, l + 1);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  // EXTERNALLY (AS STRING)?
  private static boolean create_user_statement_4_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement_4_1")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_EXTERNALLY);
    r = r && create_user_statement_4_1_1(b, l + 1);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  // (AS STRING)?
  private static boolean create_user_statement_4_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement_4_1_1")) return false;
    create_user_statement_4_1_1_0(b, l + 1);
    return true;
  }

  // AS STRING
  private static boolean create_user_statement_4_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement_4_1_1_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_AS);
    // AS without a following string rewinds to before AS, so the optional clause is treated as
    // absent.
    r = r && parseString(b, l + 1);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  // GLOBALLY (AS STRING)?
  private static boolean create_user_statement_4_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement_4_2")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_GLOBALLY);
    r = r && create_user_statement_4_2_1(b, l + 1);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  // (AS STRING)?
  private static boolean create_user_statement_4_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement_4_2_1")) return false;
    create_user_statement_4_2_1_0(b, l + 1);
    return true;
  }

}
