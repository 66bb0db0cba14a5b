package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdlParsing {

  // CREATE (AND create_java_statement_2_0_1)? create_java_statement_3 JAVA
  // create_java_statement_5 create_java_statement_6 create_java_statement_7 create_java_statement_8
  public static boolean create_java_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_java_statement")) return false;
    // This cheap lookahead on the first token lets the caller try many CREATE rules without
    // creating a marker or error section for each one.
    if (!nextTokenIs(b, ORA_CREATE)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_CREATE);
    r = r && or_replace(b, l + 1);
    r = r && create_java_statement_2(b, l + 1);
    r = r && create_java_statement_3(b, l + 1);
    r = r && consumeToken(b, ORA_JAVA);
    r = r && create_java_statement_5(b, l + 1);
    r = r && create_java_statement_6(b, l + 1);
    r = r && create_java_statement_7(b, l + 1);
    r = r && create_java_statement_8(b, l + 1);
    // p is never set in this rule, so any failure, even after CREATE OR REPLACE, rolls back
    // everything and leaves no partial node.
    if (!r && !p) m.rollbackTo();
    else m.done(ORA_CREATE_JAVA_STATEMENT);
    // exitErrorRecordingSection may override r, so its result, not the raw sequence result,
    // decides what the caller sees.
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (AND create_java_statement_2_0_1)?
  private static boolean create_java_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_java_statement_2")) return false;
    // The result is ignored because the group is optional. On failure the inner rule has already
    // rolled back, so this always succeeds.
    create_java_statement_2_0(b, l + 1);
    return true;
  }

  // AND create_java_statement_2_0_1
  private static boolean create_java_statement_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_java_statement_2_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_AND);
    r = r && create_java_statement_2_0_1(b, l + 1);
    // The rollback undoes a consumed AND when the part after it fails, so the optional group
    // leaves the position unchanged.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // CREATE or_replace DIRECTORY <directory ref> AS <string>
  public static boolean create_directory_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_directory_statement")) return false;
    if (!nextTokenIs(b, ORA_CREATE)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_CREATE);
    r = r && or_replace(b, l + 1);
    r = r && consumeToken(b, ORA_DIRECTORY);
    r = r && parseReference(b, l + 1, OracleElementTypes.Extra.ORA_DIRECTORY_REFERENCE);
    // Pin point: once the directory reference has parsed, the statement is committed. Later
    // failures are reported as errors, but the node is still completed and the method returns true
    // instead of rolling back.
    p = r;
    // report_error_ records a missing AS without stopping. The string after it is still attempted
    // because the next line evaluates it before the old r.
    r = r && report_error_(b, consumeToken(b, ORA_AS));
    // In the form p && X && r, X is evaluated even when an earlier part failed, so parsing
    // continues after a gap. X is skipped only when the pin was never reached.
    r = p && parseString(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(ORA_CREATE_DIRECTORY_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // CREATE DISKGROUP <diskgroup ref> ((HIGH | NORMAL | EXTERNAL) REDUNDANCY)? disk_clause_part*
  public static boolean create_diskgroup_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_diskgroup_statement")) return false;
    if (!nextTokenIs(b, ORA_CREATE)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 0, ORA_CREATE, ORA_DISKGROUP);
    r = r && parseReference(b, l + 1, OracleElementTypes.Extra.ORA_DISKGROUP_REFERENCE);
    p = r;
    r = r && report_error_(b, create_diskgroup_statement_3(b, l + 1));
    // The disk clause list is zero-or-more and always returns true. This rule therefore fails
    // after the pin only when an earlier report_error_ step failed.
    r = p && create_diskgroup_statement_4(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(ORA_CREATE_DISKGROUP_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ((HIGH | NORMAL | EXTERNAL) REDUNDANCY)?
  private static boolean create_diskgroup_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_diskgroup_statement_3")) return false;
    create_diskgroup_statement_3_0(b, l + 1);
    return true;
  }

  // (HIGH | NORMAL | EXTERNAL) REDUNDANCY
  private static boolean create_diskgroup_statement_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_diskgroup_statement_3_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = create_diskgroup_statement_3_0_0(b, l + 1);
    r = r && consumeToken(b, ORA_REDUNDANCY);
    // Rolling back here means a lone HIGH, NORMAL or EXTERNAL without REDUNDANCY is not consumed,
    // and disk_clause_part parsing starts at that token instead.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // HIGH
  //                                        | NORMAL
  //                                        | EXTERNAL
  private static boolean create_diskgroup_statement_3_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_diskgroup_statement_3_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    // The alternatives are tried in order and the first match wins. No alternative can match more
    // than one token.
    r = consumeToken(b, ORA_HIGH);
    if (!r) r = consumeToken(b, ORA_NORMAL);
    if (!r) r = consumeToken(b, ORA_EXTERNAL);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // disk_clause_part*
  private static boolean create_diskgroup_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_diskgroup_statement_4")) return false;
    int c = b.getCurrentOffset();
    while (disk_clause_part(b, l + 1)) {
      int next = b.getCurrentOffset();
      // If disk_clause_part succeeds without consuming input, the loop would spin forever. The
      // guard reports the empty match and breaks, and the zero-or-more rule still returns true.
      if (c == next) {
        empty_element_parsed_guard_(b, c, "create_diskgroup_statement_4");
        break;
      }
      c = next;
    }
    return true;
  }

  // CREATE EDITION <edition ref> (AS CHILD OF <edition ref>)?
  public static boolean create_edition_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_edition_statement")) return false;
    if (!nextTokenIs(b, ORA_CREATE)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 0, ORA_CREATE, ORA_EDITION);
    r = r && parseReference(b, l + 1, OracleElementTypes.Extra.ORA_EDITION_REFERENCE);
    p = r;
    // The optional AS CHILD OF group always returns true, so after the pin r is true whenever p
    // is.
    r = r && create_edition_statement_3(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(ORA_CREATE_EDITION_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (AS CHILD OF <edition ref>)?
  private static boolean create_edition_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_edition_statement_3")) return false;
    create_edition_statement_3_0(b, l + 1);
    return true;
  }

  // AS CHILD OF <edition ref>
  private static boolean create_edition_statement_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_edition_statement_3_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeTokens(b, 0, ORA_AS, ORA_CHILD, ORA_OF);
    r = r && parseReference(b, l + 1, OracleElementTypes.Extra.ORA_EDITION_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // create_flashback_archive_statement
  // :  CREATE  FLASHBACK  ARCHIVE  DEFAULT?  <flashback archive ref> TABLESPACE <tablespace ref>
  //    flashback_archive_quota? flashback_archive_retention
  public static boolean create_flashback_archive_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_flashback_archive_statement")) return false;
    if (!nextTokenIs(b, ORA_CREATE)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 0, ORA_CREATE, ORA_FLASHBACK, ORA_ARCHIVE);
    // DEFAULT is optional and always succeeds, so the archive reference may follow ARCHIVE
    // directly.
    r = r && create_flashback_archive_statement_3(b, l + 1);
    r = r && parseReference(b, l + 1, OracleElementTypes.Extra.ORA_FLASHBACK_ARCHIVE_REFERENCE);
    p = r;
    r = r && report_error_(b, consumeToken(b, ORA_TABLESPACE));
    r = p && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE)) && r;
    r = p && report_error_(b, create_flashback_archive_statement_7(b, l + 1)) && r;
    // Retention is the only required part after TABLESPACE and the quota. A missing retention
    // still yields a completed node because p is already set.
    r = p && OraDdl2Parsing.flashback_archive_retention(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(ORA_CREATE_FLASHBACK_ARCHIVE_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // DEFAULT?
  private static boolean create_flashback_archive_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_flashback_archive_statement_3")) return false;
    consumeToken(b, ORA_DEFAULT);
    return true;
  }

  // flashback_archive_quota?
  private static boolean create_flashback_archive_statement_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_flashback_archive_statement_7")) return false;
    OraDdl2Parsing.flashback_archive_quota(b, l + 1);
    return true;
  }

  // CREATE (UNIQUE | BITMAP)? INDEX <index ref> ON (cluster_index_clause | table_index_clause) UNUSABLE?
  public static boolean create_index_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_index_statement")) return false;
    if (!nextTokenIs(b, ORA_CREATE)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_CREATE);
    r = r && create_index_statement_1(b, l + 1);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    // Pinned after the index name. Everything up to here is needed to tell this statement apart
    // from other CREATE forms sharing the CREATE prefix.
    p = r;
    r = r && report_error_(b, consumeToken(b, ORA_ON));
    r = p && report_error_(b, create_index_statement_4(b, l + 1)) && r;
    r = p && create_index_statement_5(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(ORA_CREATE_INDEX_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (UNIQUE | BITMAP)? INDEX
  private static boolean create_index_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_index_statement_1")) return false;
    boolean r = false;
    Marker m = b.mark();
    // Because the UNIQUE/BITMAP step always succeeds, this sequence fails only when INDEX is
    // missing. A plain CREATE INDEX therefore parses.
    r = create_index_statement_1_0(b, l + 1);
    r = r && consumeToken(b, ORA_INDEX);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // (UNIQUE | BITMAP)?
  private static boolean create_index_statement_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_index_statement_1_0")) return false;
    create_index_statement_1_0_0(b, l + 1);
    return true;
  }

  // UNIQUE | BITMAP
  private static boolean create_index_statement_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_index_statement_1_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_UNIQUE);
    if (!r) r = consumeToken(b, ORA_BITMAP);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // cluster_index_clause | table_index_clause
  private static boolean create_index_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_index_statement_4")) return false;
    boolean r = false;
    Marker m = b.mark();
    // The cluster form is tried first. Only if it fails is table_index_clause tried from the same
    // position.
    r = cluster_index_clause(b, l + 1);
    if (!r) r = table_index_clause(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // UNUSABLE?
  private static boolean create_index_statement_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_index_statement_5")) return false;
    consumeToken(b, ORA_UNUSABLE);
    return true;
  }

  // create_indextype_statement
  // :  CREATE or_replace INDEXTYPE <indextype ref> FOR operator_prototype_list using_type_clause
  // (WITH LOCAL RANGE? PARTITION)? storage_table_clause?
  public static boolean create_indextype_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_indextype_statement")) return false;
    if (!nextTokenIs(b, ORA_CREATE)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_CREATE);
    r = r && or_replace(b, l + 1);
    r = r && consumeToken(b, ORA_INDEXTYPE);
    r = r && parseReference(b, l + 1, OracleElementTypes.Extra.ORA_INDEXTYPE_REFERENCE);
    // Pinned after the indextype name. A missing FOR, prototype list or USING clause is reported,
    // while the remaining optional parts are still attempted.
    p = r;
    r = r && report_error_(b, consumeToken(b, ORA_FOR));
    r = p && report_error_(b, operator_prototype_list(b, l + 1)) && r;
    r = p && report_error_(b, using_type_clause(b, l + 1)) && r;
    r = p && report_error_(b, create_indextype_statement_7(b, l + 1)) && r;
    r = p && create_indextype_statement_8(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(ORA_CREATE_INDEXTYPE_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (WITH LOCAL RANGE? PARTITION)?
  private static boolean create_indextype_statement_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_indextype_statement_7")) return false;
    create_indextype_statement_7_0(b, l + 1);
    return true;
  }

  // WITH LOCAL RANGE? PARTITION
  private static boolean create_indextype_statement_7_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_indextype_statement_7_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    // WITH and LOCAL must both be present. If PARTITION is then missing, the rollback also
    // restores them.
    r = consumeTokens(b, 0, ORA_WITH, ORA_LOCAL);
    r = r && create_indextype_statement_7_0_2(b, l + 1);
    r = r && consumeToken(b, ORA_PARTITION);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // RANGE?
  private static boolean create_indextype_statement_7_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_indextype_statement_7_0_2")) return false;
    consumeToken(b, ORA_RANGE);
    return true;
  }

  // storage_table_clause?
  private static boolean create_indextype_statement_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_indextype_statement_8")) return false;
    storage_table_clause(b, l + 1);
    return true;
  }
}
