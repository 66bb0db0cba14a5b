package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdlParsing {

  // RAW length_definition?
  private static boolean type_element_inner_with_opt_length_6(PsiBuilder b, int l) {
    // recursion_guard_ stops descent once the nesting level l grows too deep. Every nested call
    // passes l + 1 so the depth keeps counting.
    if (!recursion_guard_(b, l, "type_element_inner_with_opt_length_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    result_ = consumeToken(b, ORA_RAW);
    // RAW pins the rule. After it, the call returns true and keeps RAW consumed whatever follows.
    pinned_ = result_;
    result_ = result_ && type_element_inner_with_opt_length_6_1(b, l + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(b, l, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning pinned_ as well makes a pinned partial match count as success, so callers do not
    // try another alternative.
    return result_ || pinned_;
  }

  // length_definition?
  private static boolean type_element_inner_with_opt_length_6_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_inner_with_opt_length_6_1")) return false;
    // The result is ignored because length_definition is optional. RAW alone is accepted.
    length_definition(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // type_element_opt_length (COMMA type_element_opt_length)*
  static boolean type_element_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    // "<type>" is the name this section gives to what was expected in error messages.
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<type>");
    result_ = type_element_opt_length(b, l + 1);
    pinned_ = result_;
    result_ = result_ && type_element_list_1(b, l + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(b, l, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA type_element_opt_length)*
  private static boolean type_element_list_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_list_1")) return false;
    int offset = b.getCurrentOffset();
    // Each pass needs a leading comma. The offset compare stops the loop if a pass succeeds
    // without consuming input, which would otherwise loop forever.
    while (type_element_list_1_0(b, l + 1)) {
      int nextOffset = b.getCurrentOffset();
      if (offset == nextOffset) {
        empty_element_parsed_guard_(b, offset, "type_element_list_1");
        break;
      }
      offset = nextOffset;
    }
    return true;
  }

  // COMMA type_element_opt_length
  private static boolean type_element_list_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    result_ = consumeToken(b, ORA_COMMA);
    // Pinned on COMMA: "a, <bad>" keeps the comma consumed and returns true with an error
    // recorded, rather than rolling back to "a".
    pinned_ = result_;
    result_ = result_ && type_element_opt_length(b, l + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(b, l, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // type_element_inner_with_opt_length charset_option_opt | type_element_inner_other
  public static boolean type_element_opt_length(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_opt_length")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<type>");
    result_ = type_element_opt_length_0(b, l + 1);
    // The second alternative runs only if the first returned false. A pinned first alternative
    // (RAW already consumed) is never retried as type_element_inner_other.
    if (!result_) result_ = type_element_inner_other(b, l + 1);
    // Both alternatives are wrapped in the same ORA_TYPE_ELEMENT node. Nothing is pinned here, so
    // a full miss leaves no node and no consumed tokens.
    if (result_) marker_.done(ORA_TYPE_ELEMENT);
    else marker_.rollbackTo();
    result_ = exitErrorRecordingSection(b, l, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // type_element_inner_with_opt_length charset_option_opt
  private static boolean type_element_opt_length_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_opt_length_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    result_ = type_element_inner_with_opt_length(b, l + 1);
    // Once the inner type matches, a failing charset_option_opt still leaves the type consumed.
    pinned_ = result_;
    result_ = result_ && charset_option_opt(b, l + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(b, l, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (BIGFILE | SMALLFILE)? UNDO TABLESPACE tablespace_reference (TABLESPACE datafile_spec_list)?
  static boolean undo_tablespace(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "undo_tablespace")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    // This rule has no pin and no error section: any failed step rolls back to the start and
    // returns false, leaving the next alternative free to try.
    result_ = undo_tablespace_0(b, l + 1);
    result_ = result_ && consumeTokens(b, 0, ORA_UNDO, ORA_TABLESPACE);
    result_ = result_ && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    result_ = result_ && undo_tablespace_4(b, l + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (BIGFILE | SMALLFILE)?
  private static boolean undo_tablespace_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "undo_tablespace_0")) return false;
    // The result is ignored: neither BIGFILE nor SMALLFILE is required.
    undo_tablespace_0_0(b, l + 1);
    return true;
  }

  // BIGFILE | SMALLFILE
  private static boolean undo_tablespace_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "undo_tablespace_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    result_ = consumeToken(b, ORA_BIGFILE);
    if (!result_) result_ = consumeToken(b, ORA_SMALLFILE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (TABLESPACE datafile_spec_list)?
  private static boolean undo_tablespace_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "undo_tablespace_4")) return false;
    undo_tablespace_4_0(b, l + 1);
    return true;
  }

  // TABLESPACE datafile_spec_list
  private static boolean undo_tablespace_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "undo_tablespace_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    result_ = consumeToken(b, ORA_TABLESPACE);
    // If TABLESPACE is consumed but the datafile list fails, the rollback also gives back
    // TABLESPACE, and the optional wrapper still succeeds.
    result_ = result_ && datafile_spec_list(b, l + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // datafile_spec_clause? extent_management_clause? tablespace_retention_clause?
  static boolean undo_tablespace_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "undo_tablespace_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    result_ = undo_tablespace_tail_0(b, l + 1);
    result_ = result_ && undo_tablespace_tail_1(b, l + 1);
    result_ = result_ && undo_tablespace_tail_2(b, l + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // datafile_spec_clause?
  private static boolean undo_tablespace_tail_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "undo_tablespace_tail_0")) return false;
    datafile_spec_clause(b, l + 1);
    return true;
  }

  // extent_management_clause?
  private static boolean undo_tablespace_tail_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "undo_tablespace_tail_1")) return false;
    extent_management_clause(b, l + 1);
    return true;
  }

  // tablespace_retention_clause?
  private static boolean undo_tablespace_tail_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "undo_tablespace_tail_2")) return false;
    tablespace_retention_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // constraint_name UNIQUE column_list_as_ref_list constraint_state?
  public static boolean unique_constraint_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unique_constraint_definition")) return false;
    // Cheap check on the first token: only CONSTRAINT or UNIQUE can start this rule. For any other
    // token, replaceVariants with "<constraint>" decides whether to leave early.
    if (!nextTokenIs(b, ORA_CONSTRAINT) && !nextTokenIs(b, ORA_UNIQUE)
        && replaceVariants(b, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(b, l + 1);
    result_ = result_ && consumeToken(b, ORA_UNIQUE);
    pinned_ = result_;
    // report_error_ wraps the column list so that a missing list is reported while parsing carries
    // on under the pin.
    result_ = result_ && report_error_(b, OraGeneratedParser.column_list_as_ref_list(b, l + 1));
    // pinned_ is tested before the constraint_state tail, so that tail is still tried after a
    // broken column list. The trailing && result_ keeps the column list failure in the result.
    result_ = pinned_ && unique_constraint_definition_3(b, l + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORA_UNIQUE_CONSTRAINT_DEFINITION);
    result_ = exitErrorRecordingSection(b, l, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // constraint_state?
  private static boolean unique_constraint_definition_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unique_constraint_definition_3")) return false;
    constraint_state(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // DEFAULT TABLESPACE ... | TEMPORARY TABLESPACE ... | QUOTA ... | PROFILE ... | PASSWORD EXPIRE | ACCOUNT ... | ENABLE EDITIONS
  static boolean user_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    // The options are tried in this order, and the first match wins. Each one rolls back fully on
    // failure, so a later option sees the original input.
    result_ = user_option_0(b, l + 1);
    if (!result_) result_ = user_option_1(b, l + 1);
    if (!result_) result_ = user_option_2(b, l + 1);
    if (!result_) result_ = user_option_3(b, l + 1);
    if (!result_) result_ = user_option_4(b, l + 1);
    if (!result_) result_ = user_option_5(b, l + 1);
    if (!result_) result_ = user_option_6(b, l + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DEFAULT TABLESPACE tablespace_reference
  private static boolean user_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    // Both keywords must follow in order. A lone DEFAULT fails and is rolled back.
    result_ = consumeTokens(b, 0, ORA_DEFAULT, ORA_TABLESPACE);
    result_ = result_ && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TEMPORARY TABLESPACE (tablespace_reference | tablespace_group_name)
  private static boolean user_option_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    result_ = consumeTokens(b, 0, ORA_TEMPORARY, ORA_TABLESPACE);
    result_ = result_ && user_option_1_2(b, l + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // tablespace_reference | tablespace_group_name
  private static boolean user_option_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_option_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    // The reference is tried first. tablespace_group_name is reached only when parseReference
    // fails.
    result_ = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) result_ = tablespace_group_name(b, l + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // QUOTA (size_with_measure | UNLIMITED) ON tablespace_reference
  private static boolean user_option_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    result_ = consumeToken(b, ORA_QUOTA);
    result_ = result_ && user_option_2_1(b, l + 1);
    result_ = result_ && consumeToken(b, ORA_ON);
    result_ = result_ && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // size_with_measure | UNLIMITED
  private static boolean user_option_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_option_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    // size_with_measure is tried before the UNLIMITED keyword.
    result_ = OraDdl2Parsing.size_with_measure(b, l + 1);
    if (!result_) result_ = consumeToken(b, ORA_UNLIMITED);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PROFILE profile_reference
  private static boolean user_option_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    result_ = consumeToken(b, ORA_PROFILE);
    result_ = result_ && parseReference(b, l + 1, OracleElementTypes.Extra.ORA_PROFILE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PASSWORD EXPIRE
  private static boolean user_option_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    result_ = consumeTokens(b, 0, ORA_PASSWORD, ORA_EXPIRE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ACCOUNT (LOCK | UNLOCK)
  private static boolean user_option_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    result_ = consumeToken(b, ORA_ACCOUNT);
    result_ = result_ && user_option_5_1(b, l + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LOCK | UNLOCK
  private static boolean user_option_5_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_option_5_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    result_ = consumeToken(b, ORA_LOCK);
    if (!result_) result_ = consumeToken(b, ORA_UNLOCK);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ENABLE EDITIONS
  private static boolean user_option_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    result_ = consumeTokens(b, 0, ORA_ENABLE, ORA_EDITIONS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // !reservedKeywordCondition type_reference
  static boolean user_type(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_type")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    result_ = user_type_0(b, l + 1);
    result_ = result_ && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // !reservedKeywordCondition
  private static boolean user_type_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_type_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_NOT_", null);
    // This is a negative lookahead. The result is the inverse of reservedKeywordCondition, so a
    // reserved keyword cannot be read as a type name.
    result_ = !reservedKeywordCondition(b, l + 1);
    // The rollback is unconditional, so the lookahead never consumes tokens, whether it matched or
    // not.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(b, l, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  /* ********************************************************** */
  // USING function_reference
  public static boolean using_function_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "using_function_clause")) return false;
    // Quick exit without a marker when the next token is not USING.
    if (!nextTokenIs(b, ORA_USING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    result_ = consumeToken(b, ORA_USING);
    // After USING the rule is pinned. A missing function reference still yields an
    // ORA_USING_FUNCTION_CLAUSE node and a true result, with the error recorded.
    pinned_ = result_;
    result_ = result_ && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORA_USING_FUNCTION_CLAUSE);
    result_ = exitErrorRecordingSection(b, l, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
