package com.intellij.sql.dialects.h2;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parsing helpers for H2 DDL fragments. Every rule takes nesting depth l, passes l + 1 to its
 * sub-rules, and returns false at once when recursion_guard_ refuses that depth.
 */
public class H2DdlParsing {
  // INCREMENT BY number
  static boolean increment_by_clause(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "increment_by_clause")) return false;
    // Cheap look-ahead: without INCREMENT no marker is opened and no token is consumed.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, H2Types.H2_INCREMENT)) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 1, H2Types.H2_INCREMENT, H2Types.H2_BY);
    // p records whether INCREMENT BY matched. From then on the rule counts as taken, even if the
    // number after it is missing.
    p = r;
    r = r && SqlGeneratedParserUtil.parseNumber(b, l + 1);
    // Roll back only when the keywords themselves failed. Once pinned, the consumed tokens stay,
    // so the input is not handed to another alternative.
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // Returns true whenever pinned, so a caller stops trying other rules even when the number was
    // absent.
    return r || p;
  }

  // "(" number ")"
  static boolean length_definition(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "length_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, H2Types.H2_LEFT_PAREN)) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_LEFT_PAREN);
    p = r;
    // The number's result goes through report_error_ before the closing paren is tried.
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.parseNumber(b, l + 1));
    // p is tested first and r last, so the closing paren is still consumed when the number was
    // missing. For example, "( )" is kept as one unit.
    r = p && SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_RIGHT_PAREN) && r;
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // COLUMN SQL_COLUMN_REFERENCE | TABLE SQL_TABLE_REFERENCE | VIEW SQL_TABLE_REFERENCE
  //   | CONSTANT H2_CONSTANT_REFERENCE | CONSTRAINT SQL_CONSTRAINT_REFERENCE
  //   | ALIAS SQL_SYNONYM_REFERENCE | INDEX SQL_INDEX_REFERENCE | ROLE SQL_ROLE_REFERENCE
  //   | SCHEMA SQL_SCHEMA_REFERENCE | SEQUENCE SQL_SEQUENCE_REFERENCE | TRIGGER SQL_TRIGGER_REFERENCE
  //   | USER SQL_USER_REFERENCE | DOMAIN SQL_DOMAIN_REFERENCE
  static boolean object_target(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "object_target")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    // Alternatives are tried in this order and the first match wins. Each one rolls back its own
    // marker on failure, so every branch starts at the same token.
    r = object_target_0(b, l + 1);
    if (!r) r = object_target_1(b, l + 1);
    if (!r) r = object_target_2(b, l + 1);
    if (!r) r = object_target_3(b, l + 1);
    if (!r) r = object_target_4(b, l + 1);
    if (!r) r = object_target_5(b, l + 1);
    if (!r) r = object_target_6(b, l + 1);
    if (!r) r = object_target_7(b, l + 1);
    if (!r) r = object_target_8(b, l + 1);
    if (!r) r = object_target_9(b, l + 1);
    if (!r) r = object_target_10(b, l + 1);
    if (!r) r = object_target_11(b, l + 1);
    if (!r) r = object_target_12(b, l + 1);
    // No keyword matched. Nothing stays consumed and the caller sees false.
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // COLUMN SQL_COLUMN_REFERENCE
  private static boolean object_target_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "object_target_0")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_COLUMN);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // TABLE SQL_TABLE_REFERENCE
  private static boolean object_target_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "object_target_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_TABLE);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // VIEW SQL_TABLE_REFERENCE
  private static boolean object_target_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "object_target_2")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_VIEW);
    // VIEW reuses SQL_TABLE_REFERENCE, so a view name is parsed as the same reference type as a
    // table name.
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // CONSTANT H2_CONSTANT_REFERENCE
  private static boolean object_target_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "object_target_3")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_CONSTANT);
    // Only this branch uses an H2-specific element type rather than a shared SQL one.
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, H2ElementTypes.Extra.H2_CONSTANT_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // CONSTRAINT SQL_CONSTRAINT_REFERENCE
  private static boolean object_target_4(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "object_target_4")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_CONSTRAINT);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // ALIAS SQL_SYNONYM_REFERENCE
  private static boolean object_target_5(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "object_target_5")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_ALIAS);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // INDEX SQL_INDEX_REFERENCE
  private static boolean object_target_6(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "object_target_6")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_INDEX);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // ROLE SQL_ROLE_REFERENCE
  private static boolean object_target_7(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "object_target_7")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_ROLE);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // SCHEMA SQL_SCHEMA_REFERENCE
  private static boolean object_target_8(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "object_target_8")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_SCHEMA);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // SEQUENCE SQL_SEQUENCE_REFERENCE
  private static boolean object_target_9(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "object_target_9")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_SEQUENCE);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // TRIGGER SQL_TRIGGER_REFERENCE
  private static boolean object_target_10(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "object_target_10")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_TRIGGER);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // USER SQL_USER_REFERENCE
  private static boolean object_target_11(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "object_target_11")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_USER);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // DOMAIN SQL_DOMAIN_REFERENCE
  private static boolean object_target_12(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "object_target_12")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_DOMAIN);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // OR REPLACE
  static boolean or_replace(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "or_replace")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, H2Types.H2_OR)) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    // Pin 0 means both tokens are required. OR followed by anything but REPLACE fails the rule,
    // and the rollback below undoes the OR.
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, H2Types.H2_OR, H2Types.H2_REPLACE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // PRIMARY KEY [HASH] column_list_as_ref_list
  public static boolean primary_key_definition(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "primary_key_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, H2Types.H2_PRIMARY)) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 1, H2Types.H2_PRIMARY, H2Types.H2_KEY);
    p = r;
    // HASH is optional. primary_key_definition_2 always returns true, so this step never fails on
    // its own.
    r = r && SqlGeneratedParserUtil.report_error_(b, primary_key_definition_2(b, l + 1));
    // The column list is attempted whenever PRIMARY KEY matched, whatever the earlier steps
    // returned.
    r = p && H2GeneratedParser.column_list_as_ref_list(b, l + 1) && r;
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      // The H2_PRIMARY_KEY_DEFINITION node is built whenever PRIMARY KEY matched, even with the
      // column list missing, so the tree keeps a partial definition.
      m.done(H2Types.H2_PRIMARY_KEY_DEFINITION);
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [HASH]
  private static boolean primary_key_definition_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "primary_key_definition_2")) return false;
    // The result is ignored. An absent HASH consumes nothing and still succeeds.
    SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_HASH);
    return true;
  }

  // CASCADE | RESTRICT | NO ACTION | SET (expr | NULL)
  static boolean referential_action(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "referential_action")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    // Ordered choice: CASCADE, RESTRICT, NO ACTION, then SET. No branch is pinned, so a failed one
    // leaves the position unchanged for the next.
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_CASCADE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_RESTRICT);
    if (!r) r = referential_action_2(b, l + 1);
    if (!r) r = referential_action_3(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // NO ACTION
  private static boolean referential_action_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "referential_action_2")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    // NO alone is not accepted. Without ACTION the rollback below undoes it and SET is tried next.
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, H2Types.H2_NO, H2Types.H2_ACTION);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // SET (expr | NULL)
  private static boolean referential_action_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "referential_action_3")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_SET);
    r = r && referential_action_3_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // expr | NULL
  private static boolean referential_action_3_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "referential_action_3_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    // The expression is tried first. The NULL token is only tried when parseSimpleExpression
    // fails.
    r = SqlGeneratedParserUtil.parseSimpleExpression(b, l + 1, 0);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, H2Types.H2_NULL);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  // RENAME TO identifier
  public static boolean rename_to_clause(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "rename_to_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, H2Types.H2_RENAME)) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 1, H2Types.H2_RENAME, H2Types.H2_TO);
    p = r;
    // Unlike length_definition, the identifier is not wrapped in report_error_. Its result only
    // lowers r while p keeps the rule taken.
    r = r && SqlGeneratedParserUtil.parseIdentifier(b, l + 1);
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      // The H2_RENAME_TO_CLAUSE node is created even when the identifier is missing, as long as
      // RENAME TO matched.
      m.done(H2Types.H2_RENAME_TO_CLAUSE);
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // RESTART WITH number
  static boolean restart_with_clause(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "restart_with_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, H2Types.H2_RESTART)) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 1, H2Types.H2_RESTART, H2Types.H2_WITH);
    p = r;
    // Same pinning as increment_by_clause: once RESTART WITH matched, a missing number still
    // returns true.
    r = r && SqlGeneratedParserUtil.parseNumber(b, l + 1);
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }
}
