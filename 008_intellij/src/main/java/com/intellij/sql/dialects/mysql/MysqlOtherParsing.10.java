package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

public class MysqlOtherParsing {
  /**
   * This tries INDEX, then INDEXES, then KEYS, and the first that matches wins. On a miss, the
   * rollback leaves the builder where it started for the next alternative.
   */
  private static boolean show_statement_1_23_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_23_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, MYSQL_INDEX);
    if (!r) r = consumeToken(b, MYSQL_INDEXES);
    if (!r) r = consumeToken(b, MYSQL_KEYS);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  /**
   * WHERE is optional. The result of where_clause is ignored, so this always succeeds.
   */
  private static boolean show_statement_1_23_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_23_4")) return false;
    MysqlDmlParsing.where_clause(b, l + 1);
    return true;
  }

  /**
   * Both MASTER and STATUS must match. If only the first matches, the whole pair is rolled back.
   */
  private static boolean show_statement_1_24(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_24")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, MYSQL_MASTER, MYSQL_STATUS);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  /**
   * OPEN TABLES, then an optional schema, then LIKE/WHERE. If any step returns false, the tokens
   * consumed so far are undone.
   */
  private static boolean show_statement_1_25(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_25")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, MYSQL_OPEN, MYSQL_TABLES);
    r = r && schema_option_opt(b, l + 1);
    r = r && like_or_where(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  private static boolean show_statement_1_27(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_27")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, MYSQL_PROCEDURE, MYSQL_STATUS);
    r = r && like_or_where(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  /**
   * After PROCEDURE CODE, a procedure reference is required, and the statement fails without it.
   */
  private static boolean show_statement_1_28(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_28")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, MYSQL_PROCEDURE, MYSQL_CODE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  /**
   * FULL is optional here, so this matches both "PROCESSLIST" and "FULL PROCESSLIST".
   */
  private static boolean show_statement_1_30(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_30")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = show_statement_1_30_0(b, l + 1);
    r = r && consumeToken(b, MYSQL_PROCESSLIST);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  private static boolean show_statement_1_30_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_30_0")) return false;
    consumeToken(b, MYSQL_FULL);
    return true;
  }

  /**
   * PROFILE takes a type list, then optional FOR QUERY n, OFFSET n and LIMIT n, in that fixed
   * order only. Clauses given out of order are not consumed here.
   */
  private static boolean show_statement_1_31(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_31")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, MYSQL_PROFILE);
    r = r && profile_type_list(b, l + 1);
    r = r && show_statement_1_31_2(b, l + 1);
    r = r && show_statement_1_31_3(b, l + 1);
    r = r && show_statement_1_31_4(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  /**
   * This wrapper makes FOR QUERY n optional. A partial match such as FOR without QUERY is rolled
   * back, not reported.
   */
  private static boolean show_statement_1_31_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_31_2")) return false;
    show_statement_1_31_2_0(b, l + 1);
    return true;
  }

  private static boolean show_statement_1_31_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_31_2_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, MYSQL_FOR, MYSQL_QUERY);
    r = r && parseNumber(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  private static boolean show_statement_1_31_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_31_3")) return false;
    show_statement_1_31_3_0(b, l + 1);
    return true;
  }

  private static boolean show_statement_1_31_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_31_3_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, MYSQL_OFFSET);
    r = r && parseNumber(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  private static boolean show_statement_1_31_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_31_4")) return false;
    show_statement_1_31_4_0(b, l + 1);
    return true;
  }

  private static boolean show_statement_1_31_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_31_4_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, MYSQL_LIMIT);
    r = r && parseNumber(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  private static boolean show_statement_1_33(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_33")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, MYSQL_SLAVE, MYSQL_HOSTS);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  private static boolean show_statement_1_34(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_34")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, MYSQL_SLAVE, MYSQL_STATUS);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  /**
   * The STATUS and VARIABLES forms share global_session and like_or_where, and differ only in the
   * keyword between them.
   */
  private static boolean show_statement_1_35(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_35")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = global_session(b, l + 1);
    r = r && consumeToken(b, MYSQL_STATUS);
    r = r && like_or_where(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  private static boolean show_statement_1_36(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_36")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, MYSQL_TABLE, MYSQL_STATUS);
    r = r && schema_option_opt(b, l + 1);
    r = r && like_or_where(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  /**
   * This covers [FULL] TABLES with an optional schema and LIKE/WHERE. A failure after FULL rolls
   * back FULL as well.
   */
  private static boolean show_statement_1_37(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_37")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = show_statement_1_37_0(b, l + 1);
    r = r && consumeToken(b, MYSQL_TABLES);
    r = r && schema_option_opt(b, l + 1);
    r = r && like_or_where(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  private static boolean show_statement_1_37_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_37_0")) return false;
    consumeToken(b, MYSQL_FULL);
    return true;
  }

  private static boolean show_statement_1_38(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_38")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, MYSQL_TRIGGERS);
    r = r && schema_option_opt(b, l + 1);
    r = r && like_or_where(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  private static boolean show_statement_1_39(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_39")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = global_session(b, l + 1);
    r = r && consumeToken(b, MYSQL_VARIABLES);
    r = r && like_or_where(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  private static boolean show_statement_1_40(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_40")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, MYSQL_WARNINGS);
    r = r && show_statement_1_40_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  private static boolean show_statement_1_40_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_40_1")) return false;
    show_statement_1_40_1_0(b, l + 1);
    return true;
  }

  private static boolean show_statement_1_40_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_40_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, MYSQL_LIMIT);
    // The optional "n ," prefix always returns true, so WARNINGS LIMIT accepts one number or two
    // numbers separated by a comma.
    r = r && show_statement_1_40_1_0_1(b, l + 1);
    r = r && parseNumber(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  private static boolean show_statement_1_40_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_40_1_0_1")) return false;
    show_statement_1_40_1_0_1_0(b, l + 1);
    return true;
  }

  /**
   * Without the rollback, the number read here would be lost when no comma follows. Given "LIMIT
   * 10, 5", this part takes "10 ," and the caller then reads 5. Given "LIMIT 5", the comma is
   * missing, so the rollback returns 5 for the caller's parseNumber.
   */
  private static boolean show_statement_1_40_1_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_statement_1_40_1_0_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = parseNumber(b, l + 1);
    r = r && consumeToken(b, MYSQL_COMMA);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  /**
   * Both alternatives are plain tokens. The nextTokenIs check rejects other input before a marker
   * is created.
   */
  static boolean slave_thread_type(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "slave_thread_type")) return false;
    if (!nextTokenIs(b, MYSQL_IO_THREAD) && !nextTokenIs(b, MYSQL_SQL_THREAD)) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, MYSQL_IO_THREAD);
    if (!r) r = consumeToken(b, MYSQL_SQL_THREAD);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

  /**
   * This parses a comma-separated list of IO_THREAD / SQL_THREAD entries. After the first element
   * matches, p keeps the marker and a true result, even if the tail fails.
   */
  static boolean slave_thread_type_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "slave_thread_type_list")) return false;
    if (!nextTokenIs(b, MYSQL_IO_THREAD) && !nextTokenIs(b, MYSQL_SQL_THREAD)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = slave_thread_type(b, l + 1);
    p = r;
    r = r && slave_thread_type_list_1(b, l + 1);
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /**
   * This repeats ", thread_type" until an iteration fails or consumes nothing. An empty tail is
   * fine, so the method always returns true.
   */
  private static boolean slave_thread_type_list_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "slave_thread_type_list_1")) return false;
    int c = b.getCurrentOffset();
    while (true) {
      if (!slave_thread_type_list_1_0(b, l + 1)) break;
      int n = b.getCurrentOffset();
      // stop when an iteration consumed nothing
      if (c == n) {
        // The offset did not move, so the loop breaks here instead of spinning forever.
        empty_element_parsed_guard_(b, c, "slave_thread_type_list_1");
        break;
      }
      c = n;
    }
    return true;
  }

  /**
   * The comma acts as the pin. After "," the element counts as parsed even if no thread type
   * follows, and the marker is dropped instead of rolled back.
   */
  private static boolean slave_thread_type_list_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "slave_thread_type_list_1_0")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, MYSQL_COMMA);
    p = r;
    r = r && slave_thread_type(b, l + 1);
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /**
   * Once START SLAVE has matched, p stays true. The node is then completed as
   * MYSQL_START_SLAVE_STATEMENT even if the rest fails, and the method still returns true.
   */
  public static boolean start_slave_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "start_slave_statement")) return false;
    // This cheap check on the first token avoids creating a marker and an error section when the
    // input cannot start this statement.
    if (!nextTokenIs(b, MYSQL_START)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 2, MYSQL_START, MYSQL_SLAVE);
    p = r;
    r = r && start_slave_statement_2(b, l + 1);
    if (!r && !p) {
      m.rollbackTo();
    }
    else {
      m.done(MYSQL_START_SLAVE_STATEMENT);
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /**
   * This tries the first alternative for the rest of START SLAVE, then the second. If both fail,
   * nothing past START SLAVE is kept.
   */
  private static boolean start_slave_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "start_slave_statement_2")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = start_slave_statement_2_0(b, l + 1);
    if (!r) r = start_slave_statement_2_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    }
    else {
      m.drop();
    }
    return r;
  }

}
