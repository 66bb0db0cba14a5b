package com.intellij.sql.dialects.mysql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;

public class MysqlOtherParsing {
  // MASTER_SSL_VERIFY_SERVER_CERT '=' zero_one
  private static boolean master_option_clause_18(PsiBuilder b, int l) {
    // Returns false when nesting depth l is too great, so deeply nested input cannot overflow the
    // stack.
    if (!recursion_guard_(b, l, "master_option_clause_18")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, MysqlTypes.MYSQL_MASTER_SSL_VERIFY_SERVER_CERT);
    // Pin: once the keyword is consumed, p stays true and the clause counts as matched even if '='
    // or the value is missing. The errors are recorded rather than rolled back.
    p = r;
    // report_error_ records a missing '=' but still returns the call's result, so r turns false
    // while parsing goes on.
    r = r && report_error_(b, consumeToken(b, MysqlTypes.MYSQL_OP_EQ));
    // zero_one runs whenever the keyword matched, even after a missing '='. Putting r last keeps
    // the call from being skipped.
    r = p && zero_one(b, l + 1) && r;
    // Rolls back only when the keyword itself was absent. A pinned partial match keeps its tokens.
    if (!r && !p) m.rollbackTo();
    else m.drop();
    // Sees r and p to decide whether to report the unfinished clause.
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // True whenever pinned, so a caller trying alternatives stops here and does not retry other
    // options.
    return r || p;
  }

  // MASTER_SSL '=' zero_one
  private static boolean master_option_clause_19(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "master_option_clause_19")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, MysqlTypes.MYSQL_MASTER_SSL);
    p = r;
    r = r && report_error_(b, consumeToken(b, MysqlTypes.MYSQL_OP_EQ));
    r = p && zero_one(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // IGNORE_SERVER_IDS '=' '(' (server_reference (',' server_reference)*)? ')'
  private static boolean master_option_clause_20(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "master_option_clause_20")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, MysqlTypes.MYSQL_IGNORE_SERVER_IDS);
    p = r;
    r = r && report_error_(b, consumeToken(b, MysqlTypes.MYSQL_OP_EQ));
    // Each later step is gated on p, not r, so '(' , the list and ')' are still tried after an
    // earlier error. This lets a following ')' be consumed.
    r = p && report_error_(b, consumeToken(b, MysqlTypes.MYSQL_LEFT_PAREN)) && r;
    r = p && report_error_(b, master_option_clause_20_3(b, l + 1)) && r;
    // The closing ')' is not wrapped in report_error_. Its absence is left for
    // exitErrorRecordingSection to report.
    r = p && consumeToken(b, MysqlTypes.MYSQL_RIGHT_PAREN) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (server_reference (',' server_reference)*)?
  private static boolean master_option_clause_20_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "master_option_clause_20_3")) return false;
    // The list is optional: an empty "()" is accepted and this always returns true.
    master_option_clause_20_3_0(b, l + 1);
    return true;
  }

  // server_reference (',' server_reference)*
  private static boolean master_option_clause_20_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "master_option_clause_20_3_0")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = parseReference(b, l + 1, MysqlElementTypes.Extra.MYSQL_SERVER_REFERENCE);
    // Pin on the first reference: after it matches, trailing ", ..." problems are reported, not
    // rolled back.
    p = r;
    r = r && master_option_clause_20_3_0_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (',' server_reference)*
  private static boolean master_option_clause_20_3_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "master_option_clause_20_3_0_1")) return false;
    int c = b.getCurrentOffset();
    while (master_option_clause_20_3_0_1_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      // An iteration that consumed nothing would loop forever. For example, c = 10 and next = 10
      // stops the loop and records the empty match.
      if (c == next) {
        empty_element_parsed_guard_(b, c, "master_option_clause_20_3_0_1");
        break;
      }
      c = next;
    }
    return true;
  }

  // ',' server_reference
  private static boolean master_option_clause_20_3_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "master_option_clause_20_3_0_1_0")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, MysqlTypes.MYSQL_COMMA);
    // Pinned on the comma, so a comma with no following reference still counts as a matched item.
    // The error is recorded, and the loop sees the offset advance by one token.
    p = r;
    r = r && parseReference(b, l + 1, MysqlElementTypes.Extra.MYSQL_SERVER_REFERENCE);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // char_or_charset (DEFAULT | charset_ref) | NAMES (DEFAULT | string_ (collate_clause)?) | TRANSACTION ISOLATION LEVEL (READ UNCOMMITTED | READ COMMITTED | REPEATABLE READ | SERIALIZABLE)
  static boolean non_standard_set(PsiBuilder b, int l) {
    // No pin here: each alternative either matches completely or rolls back, so the next one
    // starts from the same token.
    if (!recursion_guard_(b, l, "non_standard_set")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = non_standard_set_0(b, l + 1);
    if (!r) r = non_standard_set_1(b, l + 1);
    if (!r) r = non_standard_set_2(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // char_or_charset (DEFAULT | charset_ref)
  private static boolean non_standard_set_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "non_standard_set_0")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = MysqlDdlParsing.char_or_charset(b, l + 1);
    r = r && non_standard_set_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // DEFAULT | charset_ref
  private static boolean non_standard_set_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "non_standard_set_0_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, MysqlTypes.MYSQL_DEFAULT);
    if (!r) r = MysqlGeneratedParser.charset_ref(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // NAMES (DEFAULT | string_ (collate_clause)?)
  private static boolean non_standard_set_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "non_standard_set_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, MysqlTypes.MYSQL_NAMES);
    r = r && non_standard_set_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // DEFAULT | string_ (collate_clause)?
  private static boolean non_standard_set_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "non_standard_set_1_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, MysqlTypes.MYSQL_DEFAULT);
    if (!r) r = non_standard_set_1_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // string_ (collate_clause)?
  private static boolean non_standard_set_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "non_standard_set_1_1_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = parseString(b, l + 1);
    r = r && non_standard_set_1_1_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // (collate_clause)?
  private static boolean non_standard_set_1_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "non_standard_set_1_1_1_1")) return false;
    // The collate clause is optional; its result is ignored and the rule always succeeds.
    MysqlDdlParsing.collate_clause(b, l + 1);
    return true;
  }

  // TRANSACTION ISOLATION LEVEL (READ UNCOMMITTED | READ COMMITTED | REPEATABLE READ | SERIALIZABLE)
  private static boolean non_standard_set_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "non_standard_set_2")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    // Unlike the pinned clauses, a partial TRANSACTION ISOLATION LEVEL prefix fails and is rolled
    // back by m below.
    r = consumeTokens(b, 0, MysqlTypes.MYSQL_TRANSACTION, MysqlTypes.MYSQL_ISOLATION, MysqlTypes.MYSQL_LEVEL);
    r = r && non_standard_set_2_3(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // READ UNCOMMITTED | READ COMMITTED | REPEATABLE READ | SERIALIZABLE
  private static boolean non_standard_set_2_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "non_standard_set_2_3")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    // Both READ alternatives share a first token. Each rolls back its own marker on failure, so
    // READ COMMITTED is retried from READ.
    r = non_standard_set_2_3_0(b, l + 1);
    if (!r) r = non_standard_set_2_3_1(b, l + 1);
    if (!r) r = non_standard_set_2_3_2(b, l + 1);
    if (!r) r = consumeToken(b, MysqlTypes.MYSQL_SERIALIZABLE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // READ UNCOMMITTED
  private static boolean non_standard_set_2_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "non_standard_set_2_3_0")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, MysqlTypes.MYSQL_READ, MysqlTypes.MYSQL_UNCOMMITTED);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // READ COMMITTED
  private static boolean non_standard_set_2_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "non_standard_set_2_3_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, MysqlTypes.MYSQL_READ, MysqlTypes.MYSQL_COMMITTED);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // REPEATABLE READ
  private static boolean non_standard_set_2_3_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "non_standard_set_2_3_2")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, MysqlTypes.MYSQL_REPEATABLE, MysqlTypes.MYSQL_READ);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // OPTIMIZE (NO_WRITE_TO_BINLOG | LOCAL)? TABLE table_ref_list
  public static boolean optimize_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "optimize_table_statement")) return false;
    // Cheap check before creating a marker or error section when the statement cannot start here.
    if (!nextTokenIs(b, MysqlTypes.MYSQL_OPTIMIZE)) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, MysqlTypes.MYSQL_OPTIMIZE);
    p = r;
    // The optional modifier always returns true, so report_error_ never fires for it.
    r = r && report_error_(b, optimize_table_statement_1(b, l + 1));
    r = p && report_error_(b, consumeToken(b, MysqlTypes.MYSQL_TABLE)) && r;
    r = p && table_ref_list(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(MysqlTypes.MYSQL_OPTIMIZE_TABLE_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (NO_WRITE_TO_BINLOG | LOCAL)?
  private static boolean optimize_table_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "optimize_table_statement_1")) return false;
    optimize_table_statement_1_0(b, l + 1);
    return true;
  }

  // NO_WRITE_TO_BINLOG | LOCAL
  private static boolean optimize_table_statement_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "optimize_table_statement_1_0")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, MysqlTypes.MYSQL_NO_WRITE_TO_BINLOG);
    if (!r) r = consumeToken(b, MysqlTypes.MYSQL_LOCAL);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // binlog_statement | cache_index_statement | load_index_statement | flush_statement | kill_statement
  public static boolean other_administration_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "other_administration_statement")) return false;
    boolean r = false;
    // The start offset is used below to tell whether the alternative's node begins exactly where
    // this rule began.
    int s = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<other administration statement>");
    r = binlog_statement(b, l + 1);
    if (!r) r = cache_index_statement(b, l + 1);
    if (!r) r = load_index_statement(b, l + 1);
    if (!r) r = flush_statement(b, l + 1);
    if (!r) r = kill_statement(b, l + 1);
    // Alternatives are tried in order and the first success wins. Reordering them can change which
    // rule claims a shared leading keyword.
    LighterASTNode last = r ? b.getLatestDoneMarker() : null;
    // The child already produced a node at the same start whose type extends this one, so the
    // extra wrapper is dropped to avoid a redundant nested node.
    if (last != null && last.getStartOffset() == s && MysqlGeneratedParser.type_extends_(last.getTokenType(), MysqlTypes.MYSQL_OTHER_ADMINISTRATION_STATEMENT)) {
      m.drop();
    }
    else if (r) {
      m.done(MysqlTypes.MYSQL_OTHER_ADMINISTRATION_STATEMENT);
    }
    else {
      m.rollbackTo();
    }
    // Not pinned: a failed choice is rolled back entirely and reported as "<other administration
    // statement>".
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  /* ********************************************************** */
  // describe_statement | explain_statement | help_statement | use_schema_statement | analyze_table_statement | checksum_table_statement | check_table_statement | optimize_table_statement | repair_table_statement | install_plugin_statement | uninstall_plugin_statement | set_statement | prepared_statement_statement | replication_statement | transaction_statement | show_statement | other_administration_statement
  public static boolean other_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "other_statement")) return false;
    boolean r = false;
    int s = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<other statement>");
    r = describe_statement(b, l + 1);
    if (!r) r = explain_statement(b, l + 1);
    if (!r) r = help_statement(b, l + 1);
    if (!r) r = use_schema_statement(b, l + 1);
    if (!r) r = analyze_table_statement(b, l + 1);
    if (!r) r = checksum_table_statement(b, l + 1);
    if (!r) r = check_table_statement(b, l + 1);
    if (!r) r = optimize_table_statement(b, l + 1);
    if (!r) r = repair_table_statement(b, l + 1);
    if (!r) r = install_plugin_statement(b, l + 1);
    if (!r) r = uninstall_plugin_statement(b, l + 1);
    if (!r) r = set_statement(b, l + 1);
    if (!r) r = prepared_statement_statement(b, l + 1);
    if (!r) r = replication_statement(b, l + 1);
    if (!r) r = transaction_statement(b, l + 1);
    if (!r) r = show_statement(b, l + 1);
    if (!r) r = other_administration_statement(b, l + 1);
    LighterASTNode last = r ? b.getLatestDoneMarker() : null;
    // Same collapse as above: a child node of a subtype of OTHER_STATEMENT that starts at s is
    // kept without an OTHER_STATEMENT wrapper.
    if (last != null && last.getStartOffset() == s && MysqlGeneratedParser.type_extends_(last.getTokenType(), MysqlTypes.MYSQL_OTHER_STATEMENT)) {
      m.drop();
    }
    else if (r) {
      m.done(MysqlTypes.MYSQL_OTHER_STATEMENT);
    }
    else {
      m.rollbackTo();
    }
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

}
