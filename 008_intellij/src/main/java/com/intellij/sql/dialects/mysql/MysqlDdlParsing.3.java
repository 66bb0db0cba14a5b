package com.intellij.sql.dialects.mysql;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Fragments of the MySQL ALTER TABLE grammar. In each sequence r tracks the full match and p marks
 * the pin: once p is true the marker is kept and the method returns true even if later parts fail,
 * so a partial statement still yields a node.
 */
public class MysqlDdlParsing {

  // "," column_definition
  private static boolean alter_table_instruction_5_2_1_2_0(PsiBuilder b, int l) {
    // If the guard refuses this depth, the rule fails before any marker is created or any token is
    // consumed.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_5_2_1_2_0")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_COMMA);
    r = r && column_definition(b, l + 1);
    // The pin comes only after column_definition. A comma with no valid definition after it is
    // rolled back and left unconsumed, which ends the caller's loop.
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    // The section result replaces r, but the return still succeeds whenever the pin was reached.
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // alter_table_instruction_5_2_1_2_0*
  private static boolean alter_table_instruction_5_2_1_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_5_2_1_2")) return false;
    int c = b.getCurrentOffset();
    // Zero repetitions are allowed, so this always returns true unless the recursion guard refuses
    // it.
    while (alter_table_instruction_5_2_1_2_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      // stop when an iteration consumed nothing
      if (c == next) {
        // The start offset is passed so the guard can point at the element that matched without
        // consuming input.
        SqlGeneratedParserUtil.empty_element_parsed_guard_(b, c, "alter_table_instruction_5_2_1_2");
        break;
      }
      c = next;
    }
    return true;
  }

  // [COLUMN]
  private static boolean alter_table_instruction_6_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_6_1")) return false;
    // The token is optional, so its result is ignored and the rule always succeeds.
    SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_COLUMN);
    return true;
  }

  // SET DEFAULT expression
  private static boolean alter_table_instruction_6_3_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_6_3_0")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 2, MysqlTypes.MYSQL_SET, MysqlTypes.MYSQL_DEFAULT);
    // Pinned on SET DEFAULT, so a missing or bad expression still keeps the consumed keywords and
    // returns true.
    p = r;
    r = r && MysqlExpressionParsing.value_expression(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // DROP DEFAULT
  private static boolean alter_table_instruction_6_3_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_6_3_1")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 2, MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_DEFAULT);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // alter_table_instruction_6_3_0 | alter_table_instruction_6_3_1
  private static boolean alter_table_instruction_6_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_6_3")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // SET DEFAULT is tried before DROP DEFAULT. A failed alternative rolls back to its own marker,
    // so the next one starts at the same token.
    r = alter_table_instruction_6_3_0(b, l + 1);
    if (!r) r = alter_table_instruction_6_3_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ALTER [COLUMN] column_name_reference alter_table_instruction_6_3
  private static boolean alter_table_instruction_6(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_6")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_ALTER);
    r = r && alter_table_instruction_6_1(b, l + 1);
    // alter_table_instruction_6_1 always succeeds, so ALTER alone reaches the pin.
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b,
        SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
    // p comes first and r last, so this tail is still parsed after a bad column reference and
    // later tokens are not left unparsed.
    r = p && alter_table_instruction_6_3(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [COLUMN]
  private static boolean alter_table_instruction_7_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_7_1")) return false;
    SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_COLUMN);
    return true;
  }

  // [column_anchor_clause]
  private static boolean alter_table_instruction_7_4(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_7_4")) return false;
    // The anchor clause is optional; its result is ignored.
    column_anchor_clause(b, l + 1);
    return true;
  }

  // CHANGE [COLUMN] column_name_reference column_definition alter_table_instruction_7_4
  private static boolean alter_table_instruction_7(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_7")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_CHANGE);
    r = r && alter_table_instruction_7_1(b, l + 1);
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b,
        SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
    // Each step runs while p holds, even if an earlier step failed, because r is checked only
    // after the call.
    r = p && SqlGeneratedParserUtil.report_error_(b, column_definition(b, l + 1)) && r;
    r = p && alter_table_instruction_7_4(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [COLUMN]
  private static boolean alter_table_instruction_8_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_8_1")) return false;
    SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_COLUMN);
    return true;
  }

  // [column_anchor_clause]
  private static boolean alter_table_instruction_8_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_8_3")) return false;
    column_anchor_clause(b, l + 1);
    return true;
  }

  // MODIFY [COLUMN] column_definition alter_table_instruction_8_3
  private static boolean alter_table_instruction_8(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_8")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_MODIFY);
    r = r && alter_table_instruction_8_1(b, l + 1);
    p = r;
    // Unlike the CHANGE form, no column reference comes before the definition.
    r = r && SqlGeneratedParserUtil.report_error_(b, column_definition(b, l + 1));
    r = p && alter_table_instruction_8_3(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // DISABLE KEYS
  private static boolean alter_table_instruction_9(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_9")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Both keywords must match to reach the pin; otherwise the marker is rolled back.
    r = SqlGeneratedParserUtil.consumeTokens(b, 2, MysqlTypes.MYSQL_DISABLE, MysqlTypes.MYSQL_KEYS);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ENABLE KEYS
  private static boolean alter_table_instruction_10(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_10")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 2, MysqlTypes.MYSQL_ENABLE, MysqlTypes.MYSQL_KEYS);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ORDER BY no_parens_column_list
  private static boolean alter_table_instruction_12(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_12")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 2, MysqlTypes.MYSQL_ORDER, MysqlTypes.MYSQL_BY);
    p = r;
    // A failed column list after ORDER BY does not undo the keywords, because p is already set.
    r = r && no_parens_column_list(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // CONVERT TO char_or_charset charset_ref [collate_clause]
  private static boolean alter_table_instruction_13(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_13")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 2, MysqlTypes.MYSQL_CONVERT, MysqlTypes.MYSQL_TO);
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b, char_or_charset(b, l + 1));
    // charset_ref is still attempted when char_or_charset failed, so one error does not hide the
    // next.
    r = p && SqlGeneratedParserUtil.report_error_(b, MysqlGeneratedParser.charset_ref(b, l + 1)) && r;
    // The collate clause is optional and always succeeds, so it never changes r by itself.
    r = p && alter_table_instruction_13_4(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [collate_clause]
  private static boolean alter_table_instruction_13_4(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_13_4")) return false;
    collate_clause(b, l + 1);
    return true;
  }

  // DISCARD TABLESPACE
  private static boolean alter_table_instruction_16(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_16")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 2, MysqlTypes.MYSQL_DISCARD, MysqlTypes.MYSQL_TABLESPACE);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // IMPORT TABLESPACE
  private static boolean alter_table_instruction_17(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_17")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 2, MysqlTypes.MYSQL_IMPORT, MysqlTypes.MYSQL_TABLESPACE);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // RENAME [TO] table_reference
  public static boolean alter_table_rename_to_clause(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_rename_to_clause")) return false;
    // Cheap lookahead so no marker or error section is opened unless the next token is RENAME.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, MysqlTypes.MYSQL_RENAME)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_RENAME);
    p = r;
    // TO is optional, so this only reports an error if the recursion guard refuses it.
    r = r && SqlGeneratedParserUtil.report_error_(b, alter_table_rename_to_clause_1(b, l + 1));
    r = p && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(MysqlTypes.MYSQL_RENAME_TO_CLAUSE);
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [TO]
  private static boolean alter_table_rename_to_clause_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_rename_to_clause_1")) return false;
    SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_TO);
    return true;
  }

  // ALTER [IGNORE] TABLE table_reference (table_partitions_clause | alter_table_statement_3_1)
  public static boolean alter_table_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_statement")) return false;
    // Same lookahead as for RENAME: nothing is opened unless the statement starts with ALTER.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, MysqlTypes.MYSQL_ALTER)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_ALTER);
    r = r && alter_table_statement_1(b, l + 1);
    // The pin follows [IGNORE] TABLE. If ALTER is followed by anything else, the whole attempt is
    // rolled back, leaving ALTER for other statement rules.
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b,
        SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // The tail runs even when the table reference failed, because p is already true.
    r = p && alter_table_statement_3(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(MysqlTypes.MYSQL_ALTER_TABLE_STATEMENT);
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [IGNORE] TABLE
  private static boolean alter_table_statement_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_statement_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = alter_table_statement_1_0(b, l + 1);
    // IGNORE without TABLE after it is rolled back together with the TABLE check, so no lone
    // IGNORE is consumed.
    r = r && SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_TABLE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [IGNORE]
  private static boolean alter_table_statement_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_statement_1_0")) return false;
    SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_IGNORE);
    return true;
  }

  // table_partitions_clause | alter_table_statement_3_1
  private static boolean alter_table_statement_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_statement_3")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The partitions clause is tried before the instruction list; an instruction that begins like
    // a partitions clause is never reached unless that clause fails.
    r = table_partitions_clause(b, l + 1);
    if (!r) r = alter_table_statement_3_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // alter_table_instruction alter_table_statement_3_1_1 alter_table_statement_3_1_2
  private static boolean alter_table_statement_3_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_statement_3_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = alter_table_instruction(b, l + 1);
    r = r && alter_table_statement_3_1_1(b, l + 1);
    r = r && alter_table_statement_3_1_2(b, l + 1);
    // This sequence has no pin: if any of its three parts fails, everything it consumed is rolled
    // back.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

}
