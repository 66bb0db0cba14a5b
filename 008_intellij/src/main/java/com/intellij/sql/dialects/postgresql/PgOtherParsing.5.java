package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class PgOtherParsing {

  // CSV [HEADER] [QUOTE [AS] string] [ESCAPE [AS] string] [FORCE QUOTE (reference (COMMA reference)* | *)]
  private static boolean copy_statement_1_3_3_0_5_0(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_3_3_0_5_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, level, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_CSV);
    // Once CSV matches, the clause is pinned. Later failures are recorded but the tokens stay
    // consumed, and the method still reports success through r || p.
    p = r;
    // The first step after the pin checks r, the later ones check p. After the pin, each part is
    // still tried even if an earlier one failed, so one bad option does not hide errors in the
    // rest.
    r = r && report_error_(b, copy_statement_1_3_3_0_5_0_1(b, level + 1));
    r = p && report_error_(b, copy_statement_1_3_3_0_5_0_2(b, level + 1)) && r;
    r = p && report_error_(b, copy_statement_1_3_3_0_5_0_3(b, level + 1)) && r;
    // The last part is not wrapped in report_error_. Its failure is left to
    // exitErrorRecordingSection, which receives both r and p.
    r = p && copy_statement_1_3_3_0_5_0_4(b, level + 1) && r;
    // The marker rewinds only when CSV itself did not match. After the pin it is dropped, so
    // partial input stays in the tree.
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, level, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [HEADER]
  private static boolean copy_statement_1_3_3_0_5_0_1(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_3_3_0_5_0_1")) return false;
    consumeToken(b, PG_HEADER);
    // An optional element always succeeds, so an absent HEADER never fails the enclosing sequence.
    return true;
  }

  // [QUOTE [AS] string]
  private static boolean copy_statement_1_3_3_0_5_0_2(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_3_3_0_5_0_2")) return false;
    copy_statement_1_3_3_0_5_0_2_0(b, level + 1);
    return true;
  }

  // QUOTE [AS] string
  private static boolean copy_statement_1_3_3_0_5_0_2_0(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_3_3_0_5_0_2_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, level, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_QUOTE);
    p = r;
    r = r && report_error_(b, copy_statement_1_3_3_0_5_0_2_0_1(b, level + 1));
    // A missing string after QUOTE is an error, because the QUOTE keyword has already pinned the
    // clause.
    r = p && parseString(b, level + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, level, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [AS]
  private static boolean copy_statement_1_3_3_0_5_0_2_0_1(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_3_3_0_5_0_2_0_1")) return false;
    consumeToken(b, PG_AS);
    return true;
  }

  // [ESCAPE [AS] string]
  private static boolean copy_statement_1_3_3_0_5_0_3(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_3_3_0_5_0_3")) return false;
    copy_statement_1_3_3_0_5_0_3_0(b, level + 1);
    return true;
  }

  // ESCAPE [AS] string
  private static boolean copy_statement_1_3_3_0_5_0_3_0(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_3_3_0_5_0_3_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, level, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_ESCAPE);
    p = r;
    r = r && report_error_(b, copy_statement_1_3_3_0_5_0_3_0_1(b, level + 1));
    // The same rule applies to ESCAPE: after the keyword, the string is required.
    r = p && parseString(b, level + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, level, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [AS]
  private static boolean copy_statement_1_3_3_0_5_0_3_0_1(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_3_3_0_5_0_3_0_1")) return false;
    consumeToken(b, PG_AS);
    return true;
  }

  // [FORCE QUOTE (reference (COMMA reference)* | *)]
  private static boolean copy_statement_1_3_3_0_5_0_4(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_3_3_0_5_0_4")) return false;
    copy_statement_1_3_3_0_5_0_4_0(b, level + 1);
    return true;
  }

  // FORCE QUOTE (reference (COMMA reference)* | *)
  private static boolean copy_statement_1_3_3_0_5_0_4_0(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_3_3_0_5_0_4_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, level, "_SECTION_GENERAL_", null);
    // The tokens FORCE and QUOTE are matched in one call, and p follows its result. The (list | *)
    // part is then checked only while r holds.
    r = consumeTokens(b, 1, PG_FORCE, PG_QUOTE);
    p = r;
    r = r && copy_statement_1_3_3_0_5_0_4_0_2(b, level + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, level, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // reference (COMMA reference)* | *
  private static boolean copy_statement_1_3_3_0_5_0_4_0_2(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_3_3_0_5_0_4_0_2")) return false;
    boolean r = false;
    Marker m = b.mark();
    // The column list is tried before '*'. When a first reference pins, that branch wins even if
    // the rest of the list is broken.
    r = copy_statement_1_3_3_0_5_0_4_0_2_0(b, level + 1);
    if (!r) r = consumeToken(b, PG_OP_MUL);
    // Neither alternative matched, so the stream is rewound to where this choice began.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // reference (COMMA reference)*
  private static boolean copy_statement_1_3_3_0_5_0_4_0_2_0(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_3_3_0_5_0_4_0_2_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, level, "_SECTION_GENERAL_", null);
    r = parseReference(b, level + 1, SQL_COLUMN_SHORT_REFERENCE);
    p = r;
    r = r && copy_statement_1_3_3_0_5_0_4_0_2_0_1(b, level + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, level, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (COMMA reference)*
  private static boolean copy_statement_1_3_3_0_5_0_4_0_2_0_1(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_3_3_0_5_0_4_0_2_0_1")) return false;
    // c tracks the offset before each iteration. An iteration that succeeds without consuming
    // input would otherwise loop forever.
    int c = b.getCurrentOffset();
    while (copy_statement_1_3_3_0_5_0_4_0_2_0_1_0(b, level + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        // The zero-progress case is handed to the guard, which records it before the loop stops.
        empty_element_parsed_guard_(b, c, "copy_statement_1_3_3_0_5_0_4_0_2_0_1");
        break;
      }
      c = next;
    }
    // Zero repetitions is valid for a starred group, so this always returns true.
    return true;
  }

  // COMMA reference
  private static boolean copy_statement_1_3_3_0_5_0_4_0_2_0_1_0(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_3_3_0_5_0_4_0_2_0_1_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, level, "_SECTION_GENERAL_", null);
    // The comma pins. "a," with no reference after it is kept and recorded as an error rather than
    // rewound.
    r = consumeToken(b, PG_COMMA);
    p = r;
    r = r && parseReference(b, level + 1, SQL_COLUMN_SHORT_REFERENCE);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, level, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [BINARY] table_reference [WITH OIDS] FROM (string | STDIN) [[USING] DELIMITERS string] [WITH NULL AS string]
  private static boolean copy_statement_1_4(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_4")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, level, "_SECTION_GENERAL_", null);
    // [BINARY] always returns true, so p is always true here and this marker is never rolled back.
    // Once this branch is entered, a missing table, FROM or source is reported as an error instead
    // of letting another alternative try.
    r = copy_statement_1_4_0(b, level + 1);
    p = r;
    r = r && report_error_(b, parseReference(b, level + 1, SQL_TABLE_REFERENCE));
    r = p && report_error_(b, copy_statement_1_4_2(b, level + 1)) && r;
    r = p && report_error_(b, consumeToken(b, PG_FROM)) && r;
    r = p && report_error_(b, copy_statement_1_4_4(b, level + 1)) && r;
    r = p && report_error_(b, copy_statement_1_4_5(b, level + 1)) && r;
    r = p && copy_statement_1_4_6(b, level + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, level, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [BINARY]
  private static boolean copy_statement_1_4_0(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_4_0")) return false;
    consumeToken(b, PG_BINARY);
    return true;
  }

  // [WITH OIDS]
  private static boolean copy_statement_1_4_2(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_4_2")) return false;
    copy_statement_1_4_2_0(b, level + 1);
    return true;
  }

  // WITH OIDS
  private static boolean copy_statement_1_4_2_0(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_4_2_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, level, "_SECTION_GENERAL_", null);
    // No element follows the tokens, so r and p are always equal here. The section either matches
    // WITH OIDS fully or rewinds.
    r = consumeTokens(b, 1, PG_WITH, PG_OIDS);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, level, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // string | STDIN
  private static boolean copy_statement_1_4_4(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_4_4")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = parseString(b, level + 1);
    // A string literal is tried before the STDIN keyword. Either one satisfies the source.
    if (!r) r = consumeToken(b, PG_STDIN);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [[USING] DELIMITERS string]
  private static boolean copy_statement_1_4_5(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_4_5")) return false;
    copy_statement_1_4_5_0(b, level + 1);
    return true;
  }

  // [USING] DELIMITERS string
  private static boolean copy_statement_1_4_5_0(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_4_5_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, level, "_SECTION_GENERAL_", null);
    r = copy_statement_1_4_5_0_0(b, level + 1);
    p = r;
    r = r && report_error_(b, consumeToken(b, PG_DELIMITERS));
    r = p && parseString(b, level + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, level, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [USING]
  private static boolean copy_statement_1_4_5_0_0(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_4_5_0_0")) return false;
    consumeToken(b, PG_USING);
    return true;
  }

  // [WITH NULL AS string]
  private static boolean copy_statement_1_4_6(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_4_6")) return false;
    copy_statement_1_4_6_0(b, level + 1);
    return true;
  }

  // WITH NULL AS string
  private static boolean copy_statement_1_4_6_0(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_statement_1_4_6_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, level, "_SECTION_GENERAL_", null);
    // WITH NULL AS is matched as one token run before the string is required.
    r = consumeTokens(b, 1, PG_WITH, PG_NULL, PG_AS);
    p = r;
    r = r && parseString(b, level + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, level, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [WITH] LEFT_PAREN copy_option (COMMA copy_option)* RIGHT_PAREN
  static boolean copy_with_options(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_with_options")) return false;
    // This cheap look-ahead rejects input early, before a marker is created, when the clause
    // cannot start with '(' or WITH.
    if (!nextTokenIs(b, PG_LEFT_PAREN) && !nextTokenIs(b, PG_WITH)) return false;
    boolean r = false;
    Marker m = b.mark();
    r = copy_with_options_0(b, level + 1);
    r = r && consumeToken(b, PG_LEFT_PAREN);
    r = r && PgOtherParsing.copy_option(b, level + 1);
    r = r && copy_with_options_3(b, level + 1);
    r = r && consumeToken(b, PG_RIGHT_PAREN);
    // There is no pin here, so any failure rewinds everything, including an already consumed WITH.
    // That leaves "WITH OIDS" or "WITH NULL AS" free for the other clauses that start with WITH.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [WITH]
  private static boolean copy_with_options_0(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_with_options_0")) return false;
    consumeToken(b, PG_WITH);
    return true;
  }

  // (COMMA copy_option)*
  private static boolean copy_with_options_3(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_with_options_3")) return false;
    int c = b.getCurrentOffset();
    while (copy_with_options_3_0(b, level + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "copy_with_options_3");
        break;
      }
      c = next;
    }
    return true;
  }

  // COMMA copy_option
  private static boolean copy_with_options_3_0(PsiBuilder b, int level) {
    if (!recursion_guard_(b, level, "copy_with_options_3_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, PG_COMMA);
    r = r && PgOtherParsing.copy_option(b, level + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

}
