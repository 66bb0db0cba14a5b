package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class PgOtherParsing {
  // PG_SCHEMA SQL_SCHEMA_REFERENCE
  private static boolean object_ref_18(PsiBuilder builder_, int level_) {
    // Every rule first asks recursion_guard_ about the current depth and fails without consuming
    // anything when it refuses. Nested calls pass level_ + 1.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_ref_18")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SCHEMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    // A failure anywhere in the sequence rewinds to the marker, so a consumed keyword never stays
    // consumed when the reference after it does not parse.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PG_SEQUENCE SQL_SEQUENCE_REFERENCE
  private static boolean object_ref_19(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_ref_19")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SEQUENCE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PG_TABLE SQL_TABLE_REFERENCE
  private static boolean object_ref_20(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_ref_20")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TABLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PG_TEXT PG_SEARCH PG_CONFIGURATION PG_TEXT_SEARCH_CONFIGURATION_REFERENCE
  private static boolean object_ref_21(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_ref_21")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // object_ref_21 to object_ref_24 all begin with TEXT SEARCH. The rollback on failure rewinds
    // those tokens, so the next variant sees the same input again. For example, TEXT SEARCH
    // DICTIONARY fails here on the third token and is then retried in object_ref_22.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_TEXT, PgTypes.PG_SEARCH, PgTypes.PG_CONFIGURATION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_CONFIGURATION_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PG_TEXT PG_SEARCH PG_DICTIONARY PG_TEXT_SEARCH_DICTIONARY_REFERENCE
  private static boolean object_ref_22(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_ref_22")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_TEXT, PgTypes.PG_SEARCH, PgTypes.PG_DICTIONARY);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_DICTIONARY_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PG_TEXT PG_SEARCH PG_PARSER PG_TEXT_SEARCH_PARSER_REFERENCE
  private static boolean object_ref_23(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_ref_23")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_TEXT, PgTypes.PG_SEARCH, PgTypes.PG_PARSER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_PARSER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PG_TEXT PG_SEARCH PG_TEMPLATE PG_TEXT_SEARCH_TEMPLATE_REFERENCE
  private static boolean object_ref_24(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_ref_24")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_TEXT, PgTypes.PG_SEARCH, PgTypes.PG_TEMPLATE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_TEMPLATE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PG_TRIGGER SQL_TRIGGER_REFERENCE PG_ON SQL_TABLE_REFERENCE
  private static boolean object_ref_25(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_ref_25")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A trigger reference alone is not enough. This alternative only succeeds when it is followed
    // by ON and a table reference, and otherwise it rolls back entirely.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TRIGGER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ON);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PG_TYPE SQL_TYPE_REFERENCE
  private static boolean object_ref_26(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_ref_26")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TYPE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PG_VIEW view_ref
  private static boolean object_ref_27(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_ref_27")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_VIEW);
    // A view is parsed through view_ref rather than a plain parseReference, unlike the other
    // object kinds here.
    result_ = result_ && PgGeneratedParser.view_ref(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Tries each of the remaining statement kinds in turn
  public static boolean other_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_statement")) return false;
    boolean result_;
    // The start offset is kept so that the check after the alternatives can tell whether the
    // latest finished node begins exactly where this rule began.
    int start_ = builder_.getCurrentOffset();
    final PsiBuilder.Marker marker_ = builder_.mark();
    // "<other statement>" is the frame name given to this error-recording section. It is closed by
    // the matching exitErrorRecordingSection below on every path.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<other statement>");
    // The order of the alternatives matters. The first one returning true ends the chain,
    // including a pinned alternative that returns true after only partly matching. Moving an entry
    // can change which rule claims a shared leading keyword.
    result_ = commit_statement(builder_, level_ + 1);
    if (!result_) result_ = commit_prepared_statement(builder_, level_ + 1);
    if (!result_) result_ = rollback_statement(builder_, level_ + 1);
    if (!result_) result_ = rollback_prepared_statement(builder_, level_ + 1);
    if (!result_) result_ = rollback_to_savepoint_statement(builder_, level_ + 1);
    if (!result_) result_ = set_statement(builder_, level_ + 1);
    if (!result_) result_ = reset_statement(builder_, level_ + 1);
    if (!result_) result_ = comment_statement(builder_, level_ + 1);
    if (!result_) result_ = abort_statement(builder_, level_ + 1);
    if (!result_) result_ = analyze_statement(builder_, level_ + 1);
    if (!result_) result_ = begin_statement(builder_, level_ + 1);
    if (!result_) result_ = checkpoint_statement(builder_, level_ + 1);
    if (!result_) result_ = close_statement(builder_, level_ + 1);
    if (!result_) result_ = cluster_statement(builder_, level_ + 1);
    if (!result_) result_ = copy_statement(builder_, level_ + 1);
    if (!result_) result_ = deallocate_statement(builder_, level_ + 1);
    if (!result_) result_ = declare_cursor_statement(builder_, level_ + 1);
    if (!result_) result_ = discard_statement(builder_, level_ + 1);
    if (!result_) result_ = do_statement(builder_, level_ + 1);
    if (!result_) result_ = execute_statement(builder_, level_ + 1);
    if (!result_) result_ = end_statement(builder_, level_ + 1);
    if (!result_) result_ = explain_statement(builder_, level_ + 1);
    if (!result_) result_ = fetch_statement(builder_, level_ + 1);
    if (!result_) result_ = PgDmlParsing.insert_statement(builder_, level_ + 1);
    if (!result_) result_ = listen_statement(builder_, level_ + 1);
    if (!result_) result_ = load_statement(builder_, level_ + 1);
    if (!result_) result_ = lock_statement(builder_, level_ + 1);
    if (!result_) result_ = move_statement(builder_, level_ + 1);
    if (!result_) result_ = notify_statement(builder_, level_ + 1);
    if (!result_) result_ = create_prepared_statement(builder_, level_ + 1);
    if (!result_) result_ = prepare_transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = reassign_owned_statement(builder_, level_ + 1);
    if (!result_) result_ = reindex_statement(builder_, level_ + 1);
    if (!result_) result_ = release_savepoint_statement(builder_, level_ + 1);
    if (!result_) result_ = create_savepoint_statement(builder_, level_ + 1);
    if (!result_) result_ = show_statement(builder_, level_ + 1);
    if (!result_) result_ = start_transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = unlisten_statement(builder_, level_ + 1);
    if (!result_) result_ = vacuum_statement(builder_, level_ + 1);
    // getLatestDoneMarker is consulted only on success. On failure last_ stays null and the marker
    // is rolled back.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // Alternatives that already finished a node at this start offset, of a type extending
    // PG_OTHER_STATEMENT, keep that node as it is, so the statement is not wrapped a second time.
    // Any other success gets wrapped in a PG_OTHER_STATEMENT node.
    if (last_ != null && last_.getStartOffset() == start_ && PgGeneratedParser.type_extends_(last_.getTokenType(), PgTypes.PG_OTHER_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(PgTypes.PG_OTHER_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // This overwrites result_ with whatever exitErrorRecordingSection returns. With pinned passed
    // as false, a failed match is not forced to count as success.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /*
   prepare_end_statement ::= select_statement | insert_statement | update_statement | delete_statement | values_expression
   */
  static boolean prepare_end_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "prepare_end_statement")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This tries the DML forms in order and takes the first that parses. If none matches, the
    // marker rewinds and no tokens are consumed.
    result_ = PgDmlParsing.select_statement(builder_, level_ + 1);
    if (!result_) result_ = PgDmlParsing.insert_statement(builder_, level_ + 1);
    if (!result_) result_ = PgDmlParsing.update_statement(builder_, level_ + 1);
    if (!result_) result_ = PgDmlParsing.delete_statement(builder_, level_ + 1);
    if (!result_) result_ = PgDmlParsing.values_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
   prepare_transaction_statement ::= PG_PREPARE PG_TRANSACTION number
   */
  public static boolean prepare_transaction_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "prepare_transaction_statement")) return false;
    // This is a cheap check before creating a marker. Input that does not start with PREPARE fails
    // without any work.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_PREPARE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, PgTypes.PG_PREPARE, PgTypes.PG_TRANSACTION);
    // Pinned after PREPARE TRANSACTION. If the number is missing, a
    // PG_PREPARE_TRANSACTION_STATEMENT node is still completed and true is returned, so
    // other_statement tries no later alternative.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    // A completed node is produced on a full match or after the pin. Otherwise the input is
    // rewound as if the rule had never been tried.
    if (result_ || pinned_) {
      marker_.done(PgTypes.PG_PREPARE_TRANSACTION_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned stops callers from trying further alternatives on input that has
    // already committed to this statement.
    return result_ || pinned_;
  }

  /*
   reassign_owned_statement ::= PG_REASSIGN PG_OWNED PG_BY <<report_error_ role_ref_list >> <<consume_and_report_error_ PG_TO >> SQL_ROLE_REFERENCE
   */
  public static boolean reassign_owned_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "reassign_owned_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_REASSIGN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, PgTypes.PG_REASSIGN, PgTypes.PG_OWNED, PgTypes.PG_BY);
    // Once REASSIGN OWNED BY is accepted, the statement node is always completed and true is
    // returned. Later errors are reported inside the node instead of rolling back.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, PgDdlParsing.role_ref_list(builder_, level_ + 1));
    // This runs even if role_ref_list failed, because it checks pinned_ rather than result_. That
    // lets the parser keep matching TO and the role after an error. result_ is ANDed last so an
    // earlier failure still sticks.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TO)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE) && result_;
    if (result_ || pinned_) {
      marker_.done(PgTypes.PG_REASSIGN_OWNED_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
   reindex_statement ::= PG_REINDEX reindex_statement_1 reindex_statement_2
   */
  public static boolean reindex_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "reindex_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_REINDEX)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_REINDEX);
    result_ = result_ && reindex_statement_1(builder_, level_ + 1);
    // The pin is set only after the reindex target (INDEX/TABLE/DATABASE/SYSTEM plus its
    // reference) has matched. A bare REINDEX with no valid target rolls back and returns false.
    pinned_ = result_; // pin = 2
    // reindex_statement_2 never returns false, so result_ here equals pinned_.
    result_ = result_ && reindex_statement_2(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.done(PgTypes.PG_REINDEX_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PG_INDEX SQL_INDEX_REFERENCE | PG_TABLE SQL_TABLE_REFERENCE | PG_DATABASE SQL_CATALOG_REFERENCE | PG_SYSTEM SQL_CATALOG_REFERENCE
  private static boolean reindex_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "reindex_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The four target forms are tried in order. Each one rewinds on failure, so the next form
    // starts at the same token.
    result_ = reindex_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = reindex_statement_1_1(builder_, level_ + 1);
    if (!result_) result_ = reindex_statement_1_2(builder_, level_ + 1);
    if (!result_) result_ = reindex_statement_1_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PG_INDEX SQL_INDEX_REFERENCE
  private static boolean reindex_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "reindex_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_INDEX);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PG_TABLE SQL_TABLE_REFERENCE
  private static boolean reindex_statement_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "reindex_statement_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TABLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PG_DATABASE SQL_CATALOG_REFERENCE
  private static boolean reindex_statement_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "reindex_statement_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DATABASE);
    // Both DATABASE and SYSTEM take a catalog reference as their target.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PG_SYSTEM SQL_CATALOG_REFERENCE
  private static boolean reindex_statement_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "reindex_statement_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SYSTEM);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PG_FORCE?
  private static boolean reindex_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "reindex_statement_2")) return false;
    // FORCE is optional. The consume result is ignored and the rule always succeeds, consuming
    // nothing when FORCE is absent.
    SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_FORCE);
    return true;
  }

}
