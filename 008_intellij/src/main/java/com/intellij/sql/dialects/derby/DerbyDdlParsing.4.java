package com.intellij.sql.dialects.derby;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.derby.DerbyTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class DerbyDdlParsing {

  public static boolean create_index_statement(PsiBuilder b, int l) {
    // The guard returns false once the nesting depth l passes its limit. This bounds recursion on
    // deeply nested or malformed input.
    if (!recursion_guard_(b, l, "create_index_statement")) return false;
    // This is a cheap check of the lookahead before any marker or error section is opened.
    if (!nextTokenIs(b, DERBY_CREATE)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();

    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, DERBY_CREATE);
    r = r && create_index_statement_1(b, l + 1);
    r = r && consumeToken(b, DERBY_INDEX);
    r = r && parseReference(b, l + 1, SQL_INDEX_REFERENCE);
    // Pin point: once CREATE [UNIQUE] INDEX name has matched, the statement node is kept even if
    // the rest fails. Errors are then reported instead of rolling back.
    p = r;
    r = r && report_error_(b, consumeToken(b, DERBY_ON));
    // p comes first and r last, so the column list is still parsed after a missing ON. That lets
    // parsing recover and go on.
    r = p && DerbyGeneratedParser.table_index_column_list(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(DERBY_CREATE_INDEX_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // A pinned partial match counts as success. This stops create_statement from trying other
    // alternatives.
    return r || p;
  }

  private static boolean create_index_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_index_statement_1")) return false;
    // UNIQUE is optional, so the result is ignored and this always succeeds.
    consumeToken(b, DERBY_UNIQUE);
    return true;
  }

  public static boolean create_role_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_role_statement")) return false;
    if (!nextTokenIs(b, DERBY_CREATE)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();

    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 0, DERBY_CREATE, DERBY_ROLE);
    r = r && parseReference(b, l + 1, SQL_ROLE_REFERENCE);
    // The name is the last element, so pinning here only matters when rolling back. r and p are
    // always equal at this point.
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.done(DERBY_CREATE_ROLE_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  public static boolean create_schema_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_schema_statement")) return false;
    if (!nextTokenIs(b, DERBY_CREATE)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();

    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 0, DERBY_CREATE, DERBY_SCHEMA);
    r = r && create_schema_statement_2(b, l + 1);
    // p is never set here, so this statement has no pin. Because the schema name is optional,
    // CREATE SCHEMA alone already yields a node.
    if (!r && !p) m.rollbackTo();
    else m.done(DERBY_CREATE_SCHEMA_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean create_schema_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_schema_statement_2")) return false;
    schema_name(b, l + 1);
    return true;
  }

  public static boolean create_sequence_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_sequence_statement")) return false;
    if (!nextTokenIs(b, DERBY_CREATE)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();

    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 0, DERBY_CREATE, DERBY_SEQUENCE);
    r = r && parseReference(b, l + 1, SQL_SEQUENCE_REFERENCE);
    p = r;
    r = r && create_sequence_statement_3(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(DERBY_CREATE_SEQUENCE_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean create_sequence_statement_3(PsiBuilder b, int l) {
    // Zero or more sequence options. This always returns true, even when no option is present.
    if (!recursion_guard_(b, l, "create_sequence_statement_3")) return false;
    int c = b.getCurrentOffset();
    while (true) {
      if (!create_sequence_statement_3_0(b, l + 1)) break;
      int next = b.getCurrentOffset();
      // stop when an option consumed nothing, to avoid looping forever
      if (c == next) {
        empty_element_parsed_guard_(b, c, "create_sequence_statement_3");
        break;
      }
      c = next;
    }
    return true;
  }

  private static boolean create_sequence_statement_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_sequence_statement_3_0")) return false;
    // Each option is tried behind its own marker, so a partial failed option is rolled back before
    // the loop ends.
    boolean r;
    Marker m = b.mark();
    r = sequence_option(b, l + 1);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  public static boolean create_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_statement")) return false;
    if (!nextTokenIs(b, DERBY_CREATE)) return false;
    boolean r = false;
    final int c = b.getCurrentOffset();
    Marker m = b.mark();
    // Every alternative starts with CREATE, so the order matters. The first one that returns true
    // wins. A pinned alternative returns true even after a syntax error, so the ones below it are
    // never tried.
    r = DerbyPlParsing.create_function_statement(b, l + 1);
    if (!r) r = create_index_statement(b, l + 1);
    if (!r) r = DerbyPlParsing.create_procedure_statement(b, l + 1);
    if (!r) r = create_role_statement(b, l + 1);
    if (!r) r = create_schema_statement(b, l + 1);
    if (!r) r = create_sequence_statement(b, l + 1);
    if (!r) r = create_synonym_statement(b, l + 1);
    if (!r) r = create_table_statement(b, l + 1);
    if (!r) r = create_trigger_statement(b, l + 1);
    if (!r) r = create_type_statement(b, l + 1);
    if (!r) r = create_view_statement(b, l + 1);
    final LighterASTNode last = r? b.getLatestDoneMarker() : null;
    // The winning alternative may already have closed a node of a create-statement type at this
    // same offset. In that case the wrapper marker is dropped so the tree gets no second,
    // redundant node around it.
    if(last != null && last.getStartOffset() == c && DerbyGeneratedParser.type_extends_(last.getTokenType(), DERBY_CREATE_STATEMENT)) {
      m.drop();
    } else {
      // Any other successful alternative is wrapped in a plain DERBY_CREATE_STATEMENT node.
      if (r) m.done(DERBY_CREATE_STATEMENT);
      else m.rollbackTo();
    }
    return r;
  }

  public static boolean create_synonym_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_synonym_statement")) return false;
    if (!nextTokenIs(b, DERBY_CREATE)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();

    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 0, DERBY_CREATE, DERBY_SYNONYM);
    r = r && parseReference(b, l + 1, SQL_SYNONYM_REFERENCE);
    p = r;
    r = r && report_error_(b, consumeToken(b, DERBY_FOR));
    r = p && parseReference(b, l + 1, SQL_TABLE_REFERENCE) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(DERBY_CREATE_SYNONYM_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  static boolean create_table_as_select_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_table_as_select_clause")) return false;
    if (!nextTokenIs(b, DERBY_AS)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();

    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, DERBY_AS);
    p = r;
    // AS pins the clause, so a missing query or WITH NO DATA is reported as an error rather than
    // failing the clause.
    r = r && report_error_(b, DerbyDmlParsing.query_expression(b, l + 1));
    r = p && report_error_(b, consumeTokens(b, -1, DERBY_WITH, DERBY_NO, DERBY_DATA)) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  public static boolean create_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_table_statement")) return false;
    if (!nextTokenIs(b, DERBY_CREATE)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();

    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 0, DERBY_CREATE, DERBY_TABLE);
    r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    p = r;
    r = r && create_table_statement_3(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(DERBY_CREATE_TABLE_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean create_table_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_table_statement_3")) return false;
    boolean r = false;
    // This requires either AS query or an element list with an optional trailing AS query. Bare
    // CREATE TABLE name fails here, but the statement stays pinned.
    Marker m = b.mark();
    r = create_table_as_select_clause(b, l + 1);
    if (!r) r = create_table_statement_3_1(b, l + 1);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  private static boolean create_table_statement_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_table_statement_3_1")) return false;
    boolean r;
    Marker m = b.mark();
    r = table_element_list(b, l + 1);
    r = r && create_table_statement_3_1_1(b, l + 1);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  private static boolean create_table_statement_3_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_table_statement_3_1_1")) return false;
    create_table_as_select_clause(b, l + 1);
    return true;
  }

  public static boolean create_trigger_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_trigger_statement")) return false;
    if (!nextTokenIs(b, DERBY_CREATE)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();

    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 0, DERBY_CREATE, DERBY_TRIGGER);
    r = r && parseReference(b, l + 1, SQL_TRIGGER_REFERENCE);
    p = r;
    // After the trigger name, each part below is still attempted even when an earlier one failed.
    // A trigger with one bad clause gets an error at that clause and keeps the rest of its
    // structure.
    r = r && report_error_(b, create_trigger_statement_3(b, l + 1));
    r = p && report_error_(b, create_trigger_statement_4(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, DERBY_ON)) && r;
    r = p && report_error_(b, parseReference(b, l + 1, SQL_TABLE_REFERENCE)) && r;
    r = p && report_error_(b, create_trigger_statement_7(b, l + 1)) && r;
    r = p && report_error_(b, create_trigger_statement_8(b, l + 1)) && r;
    r = p && report_error_(b, create_trigger_statement_9(b, l + 1)) && r;
    r = p && DerbyGeneratedParser.statement(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(DERBY_CREATE_TRIGGER_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean create_trigger_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_trigger_statement_3")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, DERBY_AFTER);
    // Trigger timing is either AFTER or the full sequence NO CASCADE BEFORE.
    if (!r) r = create_trigger_statement_3_1(b, l + 1);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  private static boolean create_trigger_statement_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_trigger_statement_3_1")) return false;
    boolean r;
    Marker m = b.mark();
    // All three tokens must match. Otherwise the marker rolls back so no partial sequence is left
    // consumed.
    r = consumeTokens(b, 0, DERBY_NO, DERBY_CASCADE, DERBY_BEFORE);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  private static boolean create_trigger_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_trigger_statement_4")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, DERBY_INSERT);
    if (!r) r = consumeToken(b, DERBY_DELETE);
    // UPDATE is tried last and may carry an optional OF column list.
    if (!r) r = create_trigger_statement_4_2(b, l + 1);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  private static boolean create_trigger_statement_4_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_trigger_statement_4_2")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, DERBY_UPDATE);
    r = r && create_trigger_statement_4_2_1(b, l + 1);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  private static boolean create_trigger_statement_4_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_trigger_statement_4_2_1")) return false;
    create_trigger_statement_4_2_1_0(b, l + 1);
    return true;
  }

  private static boolean create_trigger_statement_4_2_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_trigger_statement_4_2_1_0")) return false;
    boolean r;
    Marker m = b.mark();
    // OF without a valid column list is rolled back, leaving a bare UPDATE.
    r = consumeToken(b, DERBY_OF);
    r = r && DerbyGeneratedParser.column_list(b, l + 1);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  private static boolean create_trigger_statement_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_trigger_statement_7")) return false;
    // The referencing clause is optional, so its result is ignored.
    referencing_clause(b, l + 1);
    return true;
  }

}
