package com.intellij.sql.dialects.db2;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;

/**
 * Each rule here consumes its match and returns true, or restores the builder to where it started
 * and returns false. Pinned rules are the exception: once their first element matches they keep
 * their partial input. Every nested call passes level_ + 1 to recursion_guard_.
 */
public class Db2Ddl2Parsing {
  // IN SCHEMA <<reference sql_schema_reference>>
  private static boolean schema_alter_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_alter_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, Db2Types.DB2_IN, Db2Types.DB2_SCHEMA);
    // If the schema reference fails after IN SCHEMA, both keywords are rolled back and the clause
    // consumes nothing.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ALTERIN | CREATEIN | DROPIN
  static boolean schema_privilege(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_privilege")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // These are alternatives tried in order. The first matching keyword wins, and no match
    // consumes nothing.
    result_ = consumeToken(builder_, Db2Types.DB2_ALTERIN);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_CREATEIN);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_DROPIN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (USAGE | ALTER) (, (USAGE | ALTER))*
  static boolean sequence_privilege_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_privilege_list")) return false;
    // This lookahead must list the same first tokens as sequence_privilege_list_0. A keyword added
    // there but not here is never reached.
    if (!nextTokenIs(builder_, Db2Types.DB2_ALTER) && !nextTokenIs(builder_, Db2Types.DB2_USAGE)) return false;
    boolean result_ = false;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = sequence_privilege_list_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && sequence_privilege_list_1(builder_, level_ + 1);
    // Roll back only when nothing was pinned. A pinned partial match keeps its tokens so error
    // recovery can continue after them.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // The rule is pinned on its first privilege. After that, a broken tail such as "USAGE, FOO"
    // still reports success, so callers do not try other alternatives. The error recording section
    // handles the bad part.
    return result_ || pinned_;
  }

  // USAGE | ALTER
  private static boolean sequence_privilege_list_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_privilege_list_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_USAGE);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_ALTER);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (, (USAGE | ALTER))*
  private static boolean sequence_privilege_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_privilege_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!sequence_privilege_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that reports success without moving the offset would repeat forever. This
      // check stops the loop at that point.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "sequence_privilege_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is a valid match, so this always returns true. A single privilege with no
    // comma passes.
    return true;
  }

  // , (USAGE | ALTER)
  private static boolean sequence_privilege_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_privilege_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, Db2Types.DB2_COMMA);
    // The comma pins the element. A trailing comma with no privilege after it still returns true,
    // so the loop keeps the comma instead of leaving it for the caller.
    pinned_ = result_;
    result_ = result_ && sequence_privilege_list_1_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // USAGE | ALTER
  private static boolean sequence_privilege_list_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_privilege_list_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_USAGE);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_ALTER);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SERVICE CLASS reference [UNDER reference]
  static boolean service_class_designator(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_class_designator")) return false;
    if (!nextTokenIs(builder_, Db2Types.DB2_SERVICE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SERVICE and CLASS must both be present. If either the pair or the class reference fails, the
    // whole designator is rolled back.
    result_ = consumeTokens(builder_, 0, Db2Types.DB2_SERVICE, Db2Types.DB2_CLASS);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE);
    result_ = result_ && service_class_designator_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [UNDER reference]
  private static boolean service_class_designator_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_class_designator_3")) return false;
    // The optional part ignores its result. A failed "UNDER" branch rolls itself back, so the
    // designator still matches without it.
    service_class_designator_3_0(builder_, level_ + 1);
    return true;
  }

  // UNDER reference
  private static boolean service_class_designator_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_class_designator_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_UNDER);
    // "UNDER" with no valid reference fails as a whole and is rolled back, including the UNDER
    // token.
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (USER user | PUBLIC) (, (USER user | PUBLIC))*
  static boolean setsession_target_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "setsession_target_list")) return false;
    // The lookahead must cover both alternatives of setsession_target_list_0, USER and PUBLIC.
    if (!nextTokenIs(builder_, Db2Types.DB2_PUBLIC) && !nextTokenIs(builder_, Db2Types.DB2_USER)) return false;
    boolean result_ = false;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = setsession_target_list_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && setsession_target_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // USER user | PUBLIC
  private static boolean setsession_target_list_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "setsession_target_list_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = setsession_target_list_0_0(builder_, level_ + 1);
    // PUBLIC is tried only after the USER branch has failed without consuming USER.
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_PUBLIC);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // USER user
  private static boolean setsession_target_list_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "setsession_target_list_0_0")) return false;
    boolean result_ = false;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, Db2Types.DB2_USER);
    // Pinning on USER means "USER" with no valid user reference still counts as a match. The
    // PUBLIC alternative in the caller is then not tried for that input.
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (, (USER user | PUBLIC))*
  private static boolean setsession_target_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "setsession_target_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!setsession_target_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "setsession_target_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // , (USER user | PUBLIC)
  private static boolean setsession_target_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "setsession_target_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // As in the privilege list, a consumed comma pins this element even if no target follows.
    result_ = consumeToken(builder_, Db2Types.DB2_COMMA);
    pinned_ = result_;
    result_ = result_ && setsession_target_list_1_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // USER user | PUBLIC
  private static boolean setsession_target_list_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "setsession_target_list_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = setsession_target_list_1_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_PUBLIC);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // USER user
  private static boolean setsession_target_list_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "setsession_target_list_1_0_1_0")) return false;
    boolean result_ = false;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, Db2Types.DB2_USER);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // string (, string)*
  static boolean string_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_list")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Unlike the other list rules, there is no lookahead check here. The first string pins the
    // rule, and a later ", <non-string>" is kept rather than rolled back.
    result_ = parseString(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && string_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (, string)*
  private static boolean string_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!string_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "string_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // , string
  private static boolean string_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_list_1_0")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, Db2Types.DB2_COMMA);
    // A comma with no string after it still reports success because it is pinned.
    pinned_ = result_;
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // '(' string_list ')'
  static boolean string_paren_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_paren_list")) return false;
    if (!nextTokenIs(builder_, Db2Types.DB2_LEFT_PAREN)) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, string_list(builder_, level_ + 1));
    // The closing paren is tried whenever '(' was consumed, even if the list failed, so a bad list
    // still consumes its ')'. Keep consume before result_ in this chain, or a failed list would
    // skip it. The rule succeeds only if '(', the list and ')' all match.
    result_ = pinned_ && consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // string_paren_list
  static boolean system_container_clause(PsiBuilder builder_, int level_) {
    // This is the same grammar as string_paren_list, one level deeper, so it accepts exactly what
    // that rule accepts.
    return string_paren_list(builder_, level_ + 1);
  }

  // ALTER | CONTROL | DELETE | INDEX | INSERT | (REFERENCES [column_list_as_ref_list]) | SELECT | (UPDATE [column_list_as_ref_list])
  static boolean table_privilege(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_ALTER);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_CONTROL);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_DELETE);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_INDEX);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_INSERT);
    // REFERENCES and UPDATE may stand alone because the column list is optional. Their place in
    // this chain only sets the order in which alternatives are tried.
    if (!result_) result_ = table_privilege_5(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_SELECT);
    if (!result_) result_ = table_privilege_7(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // REFERENCES [column_list_as_ref_list]
  private static boolean table_privilege_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_REFERENCES);
    result_ = result_ && table_privilege_5_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [column_list_as_ref_list]
  private static boolean table_privilege_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_5_1")) return false;
    // The result is ignored, so REFERENCES alone is accepted. A column list that does not parse
    // leaves the following tokens to the caller.
    Db2GeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  // UPDATE [column_list_as_ref_list]
  private static boolean table_privilege_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_UPDATE);
    result_ = result_ && table_privilege_7_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [column_list_as_ref_list]
  private static boolean table_privilege_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_7_1")) return false;
    // As for REFERENCES, UPDATE without a column list is a complete privilege.
    Db2GeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

}
