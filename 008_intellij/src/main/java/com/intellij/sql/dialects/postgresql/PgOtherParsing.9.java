package com.intellij.sql.dialects.postgresql;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

public class PgOtherParsing {

  // [FROM | IN]
  private static boolean move_statement_1_0_1(PsiBuilder builder_, int level_) {
    // Optional FROM or IN: always true unless the recursion guard fails. Missing keywords consume
    // nothing.
    if (!recursion_guard_(builder_, level_, "move_statement_1_0_1")) return false;
    move_statement_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  // FROM | IN
  private static boolean move_statement_1_0_1_0(PsiBuilder builder_, int level_) {
    // Every rule starts with the guard. It returns false once level_ is too deep, and each nested
    // call passes level_ + 1.
    if (!recursion_guard_(builder_, level_, "move_statement_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_FROM);
    if (!result_) {
      result_ = consumeToken(builder_, PG_IN);
    }
    // Rolls back only if neither keyword matched. A single token is consumed on success.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOTIFY identifier [COMMA STRING]
  public static boolean notify_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "notify_statement")) return false;
    // Cheap check on the next token so a non-NOTIFY input returns false without opening a marker
    // or an error section.
    if (!nextTokenIs(builder_, PG_NOTIFY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PG_NOTIFY);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    // Pins once NOTIFY and the identifier have matched. From then on the statement node is always
    // completed and true is returned, even if the tail fails. If NOTIFY is followed by no
    // identifier, nothing is pinned and NOTIFY is rolled back.
    pinned_ = result_;
    result_ = result_ && notify_statement_2(builder_, level_ + 1);
    // The tail is optional and returns true unless the recursion guard trips. So result_ is false
    // here only when the head failed or that guard failed.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_NOTIFY_STATEMENT);
    }
    // Run after the marker is closed so the section sees the final result and pin state. The "||
    // pinned_" below keeps a pinned but incomplete statement reported as parsed.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [COMMA STRING]
  private static boolean notify_statement_2(PsiBuilder builder_, int level_) {
    // Optional part: the result of the inner rule is ignored, so this succeeds whether or not
    // "COMMA STRING" is present.
    if (!recursion_guard_(builder_, level_, "notify_statement_2")) return false;
    notify_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // COMMA STRING
  private static boolean notify_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "notify_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    // A COMMA not followed by a string is rolled back, so the comma stays in the stream for
    // whatever comes after the statement.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Tries the alternatives in the order listed and stops at the first match, so their order
   * matters. OPERATOR is tried alone (12) before OPERATOR CLASS (13) and OPERATOR FAMILY (14), and
   * the latter two run only if 12 fails. No node of its own is built: on success the marker is
   * dropped, so the matched tokens and references attach to the caller's node.
   */
  static boolean object_ref(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = object_ref_0(builder_, level_ + 1);
    if (!result_) result_ = object_ref_1(builder_, level_ + 1);
    if (!result_) result_ = object_ref_2(builder_, level_ + 1);
    if (!result_) result_ = object_ref_3(builder_, level_ + 1);
    if (!result_) result_ = object_ref_4(builder_, level_ + 1);
    if (!result_) result_ = object_ref_5(builder_, level_ + 1);
    if (!result_) result_ = object_ref_6(builder_, level_ + 1);
    if (!result_) result_ = object_ref_7(builder_, level_ + 1);
    if (!result_) result_ = object_ref_8(builder_, level_ + 1);
    if (!result_) result_ = object_ref_9(builder_, level_ + 1);
    if (!result_) result_ = object_ref_10(builder_, level_ + 1);
    if (!result_) result_ = object_ref_11(builder_, level_ + 1);
    if (!result_) result_ = object_ref_12(builder_, level_ + 1);
    if (!result_) result_ = object_ref_13(builder_, level_ + 1);
    if (!result_) result_ = object_ref_14(builder_, level_ + 1);
    if (!result_) result_ = object_ref_15(builder_, level_ + 1);
    if (!result_) result_ = object_ref_16(builder_, level_ + 1);
    if (!result_) result_ = object_ref_17(builder_, level_ + 1);
    if (!result_) result_ = object_ref_18(builder_, level_ + 1);
    if (!result_) result_ = object_ref_19(builder_, level_ + 1);
    if (!result_) result_ = object_ref_20(builder_, level_ + 1);
    if (!result_) result_ = object_ref_21(builder_, level_ + 1);
    if (!result_) result_ = object_ref_22(builder_, level_ + 1);
    if (!result_) result_ = object_ref_23(builder_, level_ + 1);
    if (!result_) result_ = object_ref_24(builder_, level_ + 1);
    if (!result_) result_ = object_ref_25(builder_, level_ + 1);
    if (!result_) result_ = object_ref_26(builder_, level_ + 1);
    if (!result_) result_ = object_ref_27(builder_, level_ + 1);
    // Each alternative already rolls back its own partial match. This outer rollback restores the
    // position if all of them fail, so the caller sees no tokens consumed.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TABLESPACE tablespace_ref
  private static boolean object_ref_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    // Rollback on a partial match, for example TABLESPACE with no valid reference, puts TABLESPACE
    // back so the next alternative starts from the same token. Every object_ref_N below follows
    // the same rule.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLUMN column_ref
  private static boolean object_ref_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_COLUMN);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AGGREGATE aggregate_ref LEFT_PAREN type_element_list RIGHT_PAREN
  private static boolean object_ref_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The argument types go through type_element_list inside mandatory parentheses, so a bare
    // "AGGREGATE name" fails this alternative.
    result_ = consumeToken(builder_, PG_AGGREGATE);
    result_ = result_ && PgGeneratedParser.aggregate_ref(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_LEFT_PAREN);
    result_ = result_ && PgDdlParsing.type_element_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CAST LEFT_PAREN type_element AS type_element RIGHT_PAREN
  private static boolean object_ref_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Source and target types must be separated by AS inside the parentheses, e.g. "CAST (text AS
    // int)".
    result_ = consumeToken(builder_, PG_CAST);
    result_ = result_ && consumeToken(builder_, PG_LEFT_PAREN);
    result_ = result_ && PgDdlParsing.type_element(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_AS);
    result_ = result_ && PgDdlParsing.type_element(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CONSTRAINT constraint_ref ON table_ref
  private static boolean object_ref_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The constraint name must be followed by ON and a table reference. A constraint without ON
    // rolls back.
    result_ = consumeToken(builder_, PG_CONSTRAINT);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    result_ = result_ && consumeToken(builder_, PG_ON);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CONVERSION conversation_ref
  private static boolean object_ref_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_CONVERSION);
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_CONVERSATION_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DATABASE database_ref
  private static boolean object_ref_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_DATABASE);
    // A database name is recorded as a catalog reference node.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DOMAIN domain_ref
  private static boolean object_ref_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_DOMAIN);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // EXTENSION extension_ref
  private static boolean object_ref_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_EXTENSION);
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_EXTENSION_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FUNCTION function_ref parameter_list
  private static boolean object_ref_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_FUNCTION);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    // A function needs its parameter list right after the name. Without it the alternative fails
    // and rolls back to FUNCTION.
    result_ = result_ && PgPlParsing.parameter_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INDEX index_ref
  private static boolean object_ref_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_INDEX);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LARGE OBJECT number
  private static boolean object_ref_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both LARGE and OBJECT must appear in this order before the number.
    result_ = consumeTokens(builder_, 0, PG_LARGE, PG_OBJECT);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // OPERATOR operator_ref LEFT_PAREN type_element COMMA type_element RIGHT_PAREN
  private static boolean object_ref_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_12")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Exactly two argument types separated by one COMMA. "OPERATOR + (int)" with a single type
    // fails and rolls back to OPERATOR.
    result_ = consumeToken(builder_, PG_OPERATOR);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE);
    result_ = result_ && consumeToken(builder_, PG_LEFT_PAREN);
    result_ = result_ && PgDdlParsing.type_element(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_COMMA);
    result_ = result_ && PgDdlParsing.type_element(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // OPERATOR CLASS operator_class_ref USING index_method
  private static boolean object_ref_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_13")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // OPERATOR CLASS and OPERATOR FAMILY both require USING followed by an index method after the
    // reference.
    result_ = consumeTokens(builder_, 0, PG_OPERATOR, PG_CLASS);
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_OPERATOR_CLASS_REFERENCE);
    result_ = result_ && consumeToken(builder_, PG_USING);
    result_ = result_ && PgDdlParsing.index_method(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // OPERATOR FAMILY operator_family_ref USING index_method
  private static boolean object_ref_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_14")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, PG_OPERATOR, PG_FAMILY);
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_OPERATOR_FAMILY_REFERENCE);
    result_ = result_ && consumeToken(builder_, PG_USING);
    result_ = result_ && PgDdlParsing.index_method(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [PROCEDURAL] LANGUAGE language_ref
  private static boolean object_ref_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_15")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // PROCEDURAL is optional and this call always succeeds unless the guard trips, so the
    // alternative stands or falls on LANGUAGE. With "PROCEDURAL" but no LANGUAGE, the rollback
    // below restores PROCEDURAL too.
    result_ = object_ref_15_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_LANGUAGE);
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_LANGUAGE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [PROCEDURAL]
  private static boolean object_ref_15_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_15_0")) return false;
    // The result is ignored: a missing PROCEDURAL consumes nothing.
    consumeToken(builder_, PG_PROCEDURAL);
    return true;
  }

  // ROLE role_ref
  private static boolean object_ref_16(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_16")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_ROLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // RULE rule_ref ON table_ref
  private static boolean object_ref_17(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_17")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Like CONSTRAINT, a rule is qualified by ON and a table reference. Both parts are required.
    result_ = consumeToken(builder_, PG_RULE);
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_RULE_REFERENCE);
    result_ = result_ && consumeToken(builder_, PG_ON);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
