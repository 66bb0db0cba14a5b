/*
 * Parses T-SQL text into a PSI tree through the PsiBuilder marker API. parse picks an entry rule
 * from the requested root element type; for any other root it parses a whole script of statements
 * and covers every remaining token with one root node. Each rule method takes the builder and a
 * nesting level, opens a marker, tries its parts in order, and then rolls the marker back, drops
 * it, or completes it with an element type. Pinned rules keep their partial node once their first
 * part matches, so a broken list or clause is not backtracked. Apart from the builder, rules share
 * only the static EXTENDS_SETS_ table, which statement uses to decide when its wrapper node is
 * redundant.
 */
package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.ASTNode;
import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;

import org.jetbrains.annotations.NotNull;

import static com.intellij.psi.tree.TokenSet.create;
import static com.intellij.sql.dialects.sqlserver.TsqlDdlParsing.ddl_statement;
import static com.intellij.sql.dialects.sqlserver.TsqlDmlParsing.asc_desc;
import static com.intellij.sql.dialects.sqlserver.TsqlDmlParsing.dml_statement;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlOtherParsing.other_statement;
import static com.intellij.sql.dialects.sqlserver.TsqlPlParsing.batch_statement;
import static com.intellij.sql.dialects.sqlserver.TsqlPlParsing.label_definition;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;

/**
 * PsiParser for T-SQL whose grammar rules are all static methods; the instance itself is only the
 * entry point and the parser handed to adapt_builder_.
 */
public class TsqlGeneratedParser implements PsiParser {

  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sqlserver.TsqlGeneratedParser");

  @Override
  @NotNull
  public ASTNode parse(IElementType root_, PsiBuilder builder_) {
    // Depth starts at 0, and every rule is entered with level_+1, so the level checked by
    // recursion_guard_ grows by one per nested rule call.
    int level_ = 0;
    // The builder argument is replaced by the adapted builder, and every later call, including
    // getTreeBuilt, must go through that returned instance.
    builder_ = TsqlGeneratedParserUtil.adapt_builder_(root_, builder_, this);
    // The three named roots each parse a single construct directly, with no enclosing root marker
    // and no skipping of leftover tokens; for example, root TSQL_STATEMENT parses exactly one
    // statement.
    if (root_ == TSQL_EXPRESSION) expression(builder_, level_+1);
    else if (root_ == TSQL_STATEMENT) statement(builder_, level_+1);
    else if (root_ == TSQL_TABLE_COLUMN_LIST) table_column_list(builder_, level_+1);
    else {
      // Any other root, such as a whole file, gets one marker around everything: the script is
      // parsed, any tokens the statement rules left unconsumed are skipped, and only then is the
      // marker completed, so the root node spans the full token stream.
      PsiBuilder.Marker marker_ = builder_.mark();
      parse_root_(root_, builder_, level_);
      while (builder_.getTokenType() != null) builder_.advanceLexer();
      marker_.done(root_);
    }
    ASTNode treeBuilt = builder_.getTreeBuilt();

    // The method is declared @NotNull, so a missing tree ends in an IllegalStateException and
    // parse never returns null.
    if (treeBuilt == null) {
      throw new IllegalStateException("@NotNull method com/intellij/sql/dialects/sqlserver/TsqlGeneratedParser.parse must not return null");
    }

    return treeBuilt;
  }

  /**
   * Treats the input as a script, a sequence of statements, each parsed through statement_parser_;
   * the method is protected and non-static, so a subclass may override how a non-special root is
   * parsed.
   */
  protected boolean parse_root_(IElementType root_, PsiBuilder builder_, int level_) {
    return TsqlGeneratedParserUtil.parseScript(builder_, level_+1, statement_parser_);
  }

  /**
   * Groups element types that count as kinds of one another: two types are related when one set
   * contains both. The first set holds CREATE statement types, the second and third hold query,
   * table and alias expression types, and the fourth holds statement types together with
   * TSQL_STATEMENT itself, which is what statement relies on.
   */
  private static final TokenSet[] EXTENDS_SETS_ = new TokenSet[] {
    create(TSQL_CREATE_AGGREGATE_STATEMENT, TSQL_CREATE_APPLICATION_ROLE_STATEMENT, TSQL_CREATE_ASSEMBLY_STATEMENT,
       TSQL_CREATE_ASYMMETRIC_KEY_STATEMENT, TSQL_CREATE_BROKER_PRIORITY_STATEMENT, TSQL_CREATE_CERTIFICATE_STATEMENT,
       TSQL_CREATE_CONTRACT_STATEMENT, TSQL_CREATE_CREDENTIAL_STATEMENT, TSQL_CREATE_CRYPTOGRAPHIC_PROVIDER_STATEMENT,
       TSQL_CREATE_DATABASE_AUDIT_SPECIFICATION_STATEMENT, TSQL_CREATE_DATABASE_STATEMENT, TSQL_CREATE_DEFAULT_STATEMENT,
       TSQL_CREATE_ENDPOINT_STATEMENT, TSQL_CREATE_EVENT_NOTIFICATION_STATEMENT, TSQL_CREATE_EVENT_SESSION_STATEMENT,
       TSQL_CREATE_FULLTEXT_CATALOG_STATEMENT, TSQL_CREATE_FUNCTION_STATEMENT, TSQL_CREATE_INDEX_STATEMENT,
       TSQL_CREATE_LOGIN_STATEMENT, TSQL_CREATE_MESSAGE_TYPE_STATEMENT, TSQL_CREATE_PARTITION_FUNCTION_STATEMENT,
       TSQL_CREATE_PARTITION_SCHEME_STATEMENT, TSQL_CREATE_PROCEDURE_STATEMENT, TSQL_CREATE_QUEUE_STATEMENT,
       TSQL_CREATE_REMOTE_SERVICE_BINDING_STATEMENT, TSQL_CREATE_RESOURCE_POOL_STATEMENT, TSQL_CREATE_ROLE_STATEMENT,
       TSQL_CREATE_ROUTE_STATEMENT, TSQL_CREATE_RULE_STATEMENT, TSQL_CREATE_SCHEMA_STATEMENT,
       TSQL_CREATE_SERVER_AUDIT_SPECIFICATION_STATEMENT, TSQL_CREATE_SERVER_AUDIT_STATEMENT, TSQL_CREATE_SERVICE_STATEMENT,
       TSQL_CREATE_SPATIAL_INDEX_STATEMENT, TSQL_CREATE_STATEMENT, TSQL_CREATE_STATISTICS_STATEMENT,
       TSQL_CREATE_STOPLIST_STATEMENT, TSQL_CREATE_SYMMETRIC_KEY_STATEMENT, TSQL_CREATE_SYNONYM_STATEMENT,
       TSQL_CREATE_TABLE_STATEMENT, TSQL_CREATE_TRIGGER_STATEMENT, TSQL_CREATE_TYPE_STATEMENT, TSQL_CREATE_USER_STATEMENT,
       TSQL_CREATE_VIEW_STATEMENT, TSQL_CREATE_WORKLOAD_GROUP_STATEMENT, TSQL_CREATE_XML_INDEX_STATEMENT,
       TSQL_CREATE_XML_SCHEMA_COLLECTION_STATEMENT),
    create(TSQL_COLUMN_ALIAS_DEFINITION, TSQL_COMMA_EXPRESSION, TSQL_EXPRESSION, TSQL_INTERSECT_EXPRESSION,
       TSQL_JOIN_EXPRESSION, TSQL_MERGE_ALIAS_DEFINITION, TSQL_PARENTHESIZED_QUERY_EXPRESSION,
       TSQL_PARENTHESIZED_TABLE_EXPRESSION, TSQL_PIVOTED_TABLE_ALIAS_DEFINITION, TSQL_QUERY_EXPRESSION,
       TSQL_RETURNING_EXPRESSION, TSQL_SELECT_ALIAS_DEFINITION, TSQL_SIMPLE_QUERY_EXPRESSION,
       TSQL_SIMPLE_TABLE_ALIAS_DEFINITION, TSQL_TABLE_ALIAS_DEFINITION, TSQL_TABLE_EXPRESSION, TSQL_TABLE_REFERENCE,
       TSQL_UNION_EXPRESSION, TSQL_UNPIVOTED_TABLE_ALIAS_DEFINITION, TSQL_VALUES_EXPRESSION),
    create(TSQL_INTERSECT_EXPRESSION, TSQL_JOIN_EXPRESSION, TSQL_PARENTHESIZED_QUERY_EXPRESSION,
       TSQL_PARENTHESIZED_TABLE_EXPRESSION, TSQL_PIVOTED_TABLE_ALIAS_DEFINITION, TSQL_QUERY_EXPRESSION,
       TSQL_SIMPLE_QUERY_EXPRESSION, TSQL_TABLE_EXPRESSION, TSQL_TABLE_REFERENCE, TSQL_UNION_EXPRESSION,
       TSQL_UNPIVOTED_TABLE_ALIAS_DEFINITION, TSQL_VALUES_EXPRESSION),
    create(TSQL_ADD_SIGNATURE_STATEMENT, TSQL_ALTER_APPLICATION_ROLE_STATEMENT, TSQL_ALTER_ASSEMBLY_STATEMENT,
       TSQL_ALTER_ASYMMETRIC_KEY_STATEMENT, TSQL_ALTER_AUTHORIZATION_STATEMENT, TSQL_ALTER_BROKER_PRIORITY_STATEMENT,
       TSQL_ALTER_CERTIFICATE_STATEMENT, TSQL_ALTER_CREDENTIAL_STATEMENT, TSQL_ALTER_CRYPTOGRAPHIC_PROVIDER_STATEMENT,
       TSQL_ALTER_DATABASE_AUDIT_SPECIFICATION_STATEMENT, TSQL_ALTER_DATABASE_ENCRYPTION_KEY_STATEMENT,
       TSQL_ALTER_DATABASE_STATEMENT, TSQL_ALTER_ENDPOINT_STATEMENT, TSQL_ALTER_EVENT_SESSION_STATEMENT,
       TSQL_ALTER_FULLTEXT_CATALOG_STATEMENT, TSQL_ALTER_FULLTEXT_INDEX_STATEMENT, TSQL_ALTER_FULLTEXT_STOPLIST_STATEMENT,
       TSQL_ALTER_FUNCTION_STATEMENT, TSQL_ALTER_INDEX_STATEMENT, TSQL_ALTER_LOGIN_STATEMENT,
       TSQL_ALTER_MASTER_KEY_STATEMENT, TSQL_ALTER_MESSAGE_TYPE_STATEMENT, TSQL_ALTER_PARTITION_FUNCTION_STATEMENT,
       TSQL_ALTER_PARTITION_SCHEME_STATEMENT, TSQL_ALTER_PROCEDURE_STATEMENT, TSQL_ALTER_QUEUE_STATEMENT,
       TSQL_ALTER_REMOTE_SERVICE_BINDING_STATEMENT, TSQL_ALTER_RESOURCE_GOVERNOR_STATEMENT, TSQL_ALTER_RESOURCE_POOL_STATEMENT,
       TSQL_ALTER_ROLE_STATEMENT, TSQL_ALTER_ROUTE_STATEMENT, TSQL_ALTER_SCHEMA_STATEMENT,
       TSQL_ALTER_SERVER_AUDIT_SPECIFICATION_STATEMENT, TSQL_ALTER_SERVER_AUDIT_STATEMENT,
       TSQL_ALTER_SERVER_CONFIGURATION_STATEMENT, TSQL_ALTER_SERVICE_MASTER_KEY_STATEMENT, TSQL_ALTER_SERVICE_STATEMENT,
       TSQL_ALTER_STATEMENT, TSQL_ALTER_SYMMETRIC_KEY_STATEMENT, TSQL_ALTER_TABLE_STATEMENT, TSQL_ALTER_TRIGGER_STATEMENT,
       TSQL_ALTER_USER_STATEMENT, TSQL_ALTER_VIEW_STATEMENT, TSQL_ALTER_WORKLOAD_GROUP_STATEMENT,
       TSQL_ALTER_XML_SCHEMA_COLLECTION_STATEMENT, TSQL_BACKUP_CERTIFICATE_STATEMENT, TSQL_BACKUP_DATABASE_STATEMENT,
       TSQL_BACKUP_LOG_STATEMENT, TSQL_BACKUP_MASTERKEY_STATEMENT, TSQL_BACKUP_SERVICE_MASTER_KEY_STATEMENT,
       TSQL_BEGIN_CONVERSATION_TIMER_STATEMENT, TSQL_BEGIN_DIALOG_CONVERSATION_STATEMENT, TSQL_BLOCK_STATEMENT,
       TSQL_BREAK_STATEMENT, TSQL_BULK_INSERT_STATEMENT, TSQL_CF_STATEMENT, TSQL_CHECKPOINT_STATEMENT,
       TSQL_CLOSE_CURSOR_STATEMENT, TSQL_CLOSE_MASTER_KEY_STATEMENT, TSQL_CLOSE_SYMMETRIC_KEY_STATEMENT,
       TSQL_COMMIT_STATEMENT, TSQL_CONTINUE_STATEMENT, TSQL_CREATE_AGGREGATE_STATEMENT, TSQL_CREATE_APPLICATION_ROLE_STATEMENT,
       TSQL_CREATE_ASSEMBLY_STATEMENT, TSQL_CREATE_ASYMMETRIC_KEY_STATEMENT, TSQL_CREATE_BROKER_PRIORITY_STATEMENT,
       TSQL_CREATE_CERTIFICATE_STATEMENT, TSQL_CREATE_CONTRACT_STATEMENT, TSQL_CREATE_CREDENTIAL_STATEMENT,
       TSQL_CREATE_CRYPTOGRAPHIC_PROVIDER_STATEMENT, TSQL_CREATE_DATABASE_AUDIT_SPECIFICATION_STATEMENT,
       TSQL_CREATE_DATABASE_STATEMENT, TSQL_CREATE_DEFAULT_STATEMENT, TSQL_CREATE_ENDPOINT_STATEMENT,
       TSQL_CREATE_EVENT_NOTIFICATION_STATEMENT, TSQL_CREATE_EVENT_SESSION_STATEMENT, TSQL_CREATE_FULLTEXT_CATALOG_STATEMENT,
       TSQL_CREATE_FUNCTION_STATEMENT, TSQL_CREATE_INDEX_STATEMENT, TSQL_CREATE_LOGIN_STATEMENT,
       TSQL_CREATE_MESSAGE_TYPE_STATEMENT, TSQL_CREATE_PARTITION_FUNCTION_STATEMENT, TSQL_CREATE_PARTITION_SCHEME_STATEMENT,
       TSQL_CREATE_PROCEDURE_STATEMENT, TSQL_CREATE_QUEUE_STATEMENT, TSQL_CREATE_REMOTE_SERVICE_BINDING_STATEMENT,
       TSQL_CREATE_RESOURCE_POOL_STATEMENT, TSQL_CREATE_ROLE_STATEMENT, TSQL_CREATE_ROUTE_STATEMENT,
       TSQL_CREATE_RULE_STATEMENT, TSQL_CREATE_SCHEMA_STATEMENT, TSQL_CREATE_SERVER_AUDIT_SPECIFICATION_STATEMENT,
       TSQL_CREATE_SERVER_AUDIT_STATEMENT, TSQL_CREATE_SERVICE_STATEMENT, TSQL_CREATE_SPATIAL_INDEX_STATEMENT,
       TSQL_CREATE_STATEMENT, TSQL_CREATE_STATISTICS_STATEMENT, TSQL_CREATE_STOPLIST_STATEMENT,
       TSQL_CREATE_SYMMETRIC_KEY_STATEMENT, TSQL_CREATE_SYNONYM_STATEMENT, TSQL_CREATE_TABLE_STATEMENT,
       TSQL_CREATE_TRIGGER_STATEMENT, TSQL_CREATE_TYPE_STATEMENT, TSQL_CREATE_USER_STATEMENT, TSQL_CREATE_VIEW_STATEMENT,
       TSQL_CREATE_WORKLOAD_GROUP_STATEMENT, TSQL_CREATE_XML_INDEX_STATEMENT, TSQL_CREATE_XML_SCHEMA_COLLECTION_STATEMENT,
       TSQL_DBCC_STATEMENT, TSQL_DDL_STATEMENT, TSQL_DEALLOCATE_CURSOR_STATEMENT, TSQL_DECLARE_STATEMENT,
       TSQL_DELETE_STATEMENT, TSQL_DENY_STATEMENT, TSQL_DML_STATEMENT, TSQL_DROP_AGGREGATE_STATEMENT,
       TSQL_DROP_APPLICATION_ROLE_STATEMENT, TSQL_DROP_ASSEMBLY_STATEMENT, TSQL_DROP_ASYMMETRIC_KEY_STATEMENT,
       TSQL_DROP_BROKER_PRIORITY_STATEMENT, TSQL_DROP_CERTIFICATE_STATEMENT, TSQL_DROP_CONTRACT_STATEMENT,
       TSQL_DROP_CREDENTIAL_STATEMENT, TSQL_DROP_CRYPTOGRAPHIC_PROVIDER_STATEMENT,
       TSQL_DROP_DATABASE_AUDIT_SPECIFICATION_STATEMENT, TSQL_DROP_DATABASE_ENCRYPTION_KEY_STATEMENT,
       TSQL_DROP_DATABASE_STATEMENT, TSQL_DROP_DEFAULT_STATEMENT, TSQL_DROP_ENDPOINT_STATEMENT,
       TSQL_DROP_EVENT_NOTIFICATION_STATEMENT, TSQL_DROP_EVENT_SESSION_STATEMENT, TSQL_DROP_FULLTEXT_CATALOG_STATEMENT,
       TSQL_DROP_FULLTEXT_INDEX_STATEMENT, TSQL_DROP_FUNCTION_STATEMENT, TSQL_DROP_INDEX_STATEMENT,
       TSQL_DROP_LOGIN_STATEMENT, TSQL_DROP_MASTER_KEY_STATEMENT, TSQL_DROP_MESSAGE_TYPE_STATEMENT,
       TSQL_DROP_PARTITION_FUNCTION_STATEMENT, TSQL_DROP_PARTITION_SCHEME_STATEMENT, TSQL_DROP_PROCEDURE_STATEMENT,
       TSQL_DROP_QUEUE_STATEMENT, TSQL_DROP_REMOTE_SERVICE_BINDING_STATEMENT, TSQL_DROP_RESOURCE_POOL_STATEMENT,
       TSQL_DROP_ROLE_STATEMENT, TSQL_DROP_ROUTE_STATEMENT, TSQL_DROP_RULE_STATEMENT, TSQL_DROP_SCHEMA_STATEMENT,
       TSQL_DROP_SERVER_AUDIT_SPECIFICATION_STATEMENT, TSQL_DROP_SERVER_AUDIT_STATEMENT, TSQL_DROP_SERVICE_STATEMENT,
       TSQL_DROP_SIGNATURE_STATEMENT, TSQL_DROP_STATEMENT, TSQL_DROP_STATISTICS_STATEMENT, TSQL_DROP_STOPLIST_STATEMENT,
       TSQL_DROP_SYMMETRIC_KEY_STATEMENT, TSQL_DROP_SYNONYM_STATEMENT, TSQL_DROP_TABLE_STATEMENT,
       TSQL_DROP_TRIGGER_STATEMENT, TSQL_DROP_TYPE_STATEMENT, TSQL_DROP_USER_STATEMENT, TSQL_DROP_VIEW_STATEMENT,
       TSQL_DROP_WORKLOAD_GROUP_STATEMENT, TSQL_DROP_XML_SCHEMA_COLLECTION_STATEMENT, TSQL_ENABLE_DISABLE_TRIGGER_STATEMENT,
       TSQL_END_CONVERSATION_STATEMENT, TSQL_EXECUTE_STATEMENT, TSQL_FETCH_CURSOR_STATEMENT,
       TSQL_GET_CONVERSATION_GROUP_STATEMENT, TSQL_GET_TRANSMISSION_STATUS_STATEMENT, TSQL_GOTO_STATEMENT,
       TSQL_GRANT_STATEMENT, TSQL_IF_STATEMENT, TSQL_INSERT_STATEMENT, TSQL_KILL_STATEMENT, TSQL_MERGE_STATEMENT,
       TSQL_MOVE_CONVERSATION_STATEMENT, TSQL_NODEF_CREATE_DATABASE_ENCRYPTION_KEY_STATEMENT,
       TSQL_NODEF_CREATE_FULLTEXT_INDEX_STATEMENT, TSQL_NODEF_CREATE_MASTER_KEY_STATEMENT, TSQL_OPEN_CURSOR_STATEMENT,
       TSQL_OPEN_MASTER_KEY_STATEMENT, TSQL_OPEN_SYMMETRIC_KEY_STATEMENT, TSQL_OTHER_STATEMENT, TSQL_PRINT_STATEMENT,
       TSQL_PROCEDURE_CALL_STATEMENT, TSQL_RAISE_STATEMENT, TSQL_RECEIVE_STATEMENT, TSQL_RECONFIGURE_STATEMENT,
       TSQL_RESTORE_DATABASE_STATEMENT, TSQL_RESTORE_FILELISTONLY_STATEMENT, TSQL_RESTORE_HEADERONLY_STATEMENT,
       TSQL_RESTORE_LABELONLY_STATEMENT, TSQL_RESTORE_LOG_STATEMENT, TSQL_RESTORE_REWINDONLY_STATEMENT,
       TSQL_RESTORE_SERVICE_MASTER_KEY_STATEMENT, TSQL_RESTORE_STATEMENT_MASTER_KEY_STATEMENT,
       TSQL_RESTORE_VERIFYONLY_STATEMENT, TSQL_RETURN_STATEMENT, TSQL_REVERT_STATEMENT, TSQL_REVOKE_STATEMENT,
       TSQL_ROLLBACK_STATEMENT, TSQL_SAVE_TRANSACTION_STATEMENT, TSQL_SELECT_STATEMENT, TSQL_SEND_STATEMENT,
       TSQL_SET_STATEMENT, TSQL_SHUTDOWN_STATEMENT, TSQL_START_TRANSACTION_STATEMENT, TSQL_STATEMENT,
       TSQL_TRUNCATE_TABLE_STATEMENT, TSQL_TRY_CATCH_STATEMENT, TSQL_UPDATE_STATEMENT, TSQL_UPDATE_STATISTICS_STATEMENT,
       TSQL_USE_CATALOG_STATEMENT, TSQL_WAITFOR_STATEMENT, TSQL_WHILE_LOOP_STATEMENT, TSQL_WITH_DML_STATEMENT),
  };

  /**
   * Scans all sets and returns true as soon as one contains both types, so set order does not
   * change the answer. Example: (TSQL_SELECT_STATEMENT, TSQL_STATEMENT) is true through the fourth
   * set, and (TSQL_CREATE_TABLE_STATEMENT, TSQL_CREATE_STATEMENT) is true through the first. A
   * type in no set, such as TSQL_REFERENCE_LIST, is not even related to itself.
   */
  public static boolean type_extends_(IElementType child_, IElementType parent_) {
    for (TokenSet set : EXTENDS_SETS_) {
      if (set.contains(child_) && set.contains(parent_)) return true;
    }
    return false;
  }

  // column.short_ref column_list_1
  static boolean column_list(PsiBuilder builder_, int level_) {
    // A comma-separated list of column references with no node of its own: the marker is only
    // dropped or rolled back, so the references become children of the caller's node. When the
    // recursion guard rejects the level, the rule fails without consuming anything.
    if (!recursion_guard_(builder_, level_, "column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = parseReference(builder_, level_+1, SQL_COLUMN_SHORT_REFERENCE);
    // The rule pins on the first reference: once it matches, the rule reports success even if the
    // tail fails, and the consumed tokens stay in place.
    pinned_ = result_;
    result_ = result_ && column_list_1(builder_, level_+1);
    // A rollback happens only when the first reference failed, so a failing list consumes nothing
    // and returns false.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_list_1_0*
  private static boolean column_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Repeats "comma reference" zero or more times and always returns true. The offset check ends
    // the loop if an iteration reports success without consuming input, which would otherwise
    // repeat forever.
    while (true) {
      // Trace for ", b, )": the first pass consumes ", b"; the second consumes "," and fails on
      // ")", but it is pinned, so it still reports success and the offset has moved; the third
      // pass fails on ")" with nothing consumed, and the loop ends.
      if (column_list_1_0(builder_, level_+1)) {
        int next_offset_ = builder_.getCurrentOffset();
        if (offset_ == next_offset_) {
          empty_element_parsed_guard_(builder_, offset_, "column_list_1");
          break;
        }
        offset_ = next_offset_;
      }
      else break;
    }
    return true;
  }

  // comma column.short_ref
  private static boolean column_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // Pinning on the comma keeps a dangling comma, as in "a, )", inside the list rather than
    // handing it back to the caller.
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_+1, SQL_COLUMN_SHORT_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // left_paren column_list right_paren
  public static boolean column_list_as_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_list_as_ref_list")) return false;
    // Cheap check before any marker is opened: with no "(" ahead, the rule returns false and
    // consumes nothing.
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, column_list(builder_, level_+1));
    // pinned_ is tested first and result_ last, so the closing paren is still consumed when the
    // list inside failed. Example: "()" consumes both parens, result_ is false, but the rule is
    // pinned.
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_REFERENCE_LIST);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // parser comma_list_1
  static boolean comma_list(PsiBuilder builder_, int level_, GeneratedParserUtilBase.Parser parser) {
    // Generic form of the comma list: the element rule comes in as a Parser, and each element,
    // first or after a comma, is parsed at the caller's level_ rather than level_+1. It pins on
    // the first element, exactly as column_list does.
    if (!recursion_guard_(builder_, level_, "comma_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = parser.parse(builder_, level_);
    pinned_ = result_;
    result_ = result_ && comma_list_1(builder_, level_+1, parser);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // comma_list_1_0*
  private static boolean comma_list_1(PsiBuilder builder_, int level_, GeneratedParserUtilBase.Parser parser) {
    // Same zero-or-more loop as column_list_1, with the same guard against iterations that consume
    // nothing.
    if (!recursion_guard_(builder_, level_, "comma_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (comma_list_1_0(builder_, level_+1, parser)) {
        int next_offset_ = builder_.getCurrentOffset();
        if (offset_ == next_offset_) {
          empty_element_parsed_guard_(builder_, offset_, "comma_list_1");
          break;
        }
        offset_ = next_offset_;
      }
      else break;
    }
    return true;
  }

  // TSQL_COMMA parser
  private static boolean comma_list_1_0(PsiBuilder builder_, int level_, GeneratedParserUtilBase.Parser parser) {
    if (!recursion_guard_(builder_, level_, "comma_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pins on the comma, so a comma followed by a failing element stays consumed and the loop
    // advances past it.
    result_ = consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && parser.parse(builder_, level_);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // !(right_paren|comma|semicolon|go)
  static boolean comma_paren_semicolon_recover(PsiBuilder builder_, int level_) {
    // Negative lookahead used as a recovery predicate: the marker is always rolled back, so
    // nothing is consumed. The result is true while the next token is not ")", ",", ";" or GO; for
    // example, true at an identifier and false at ",".
    if (!recursion_guard_(builder_, level_, "comma_paren_semicolon_recover")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !comma_paren_semicolon_recover_0(builder_, level_+1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // right_paren|comma|semicolon|go
  private static boolean comma_paren_semicolon_recover_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_paren_semicolon_recover_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The alternatives are tried in order and the first match wins; on no match the marker rolls
    // back.
    result_ = consumeTokenFast(builder_, TSQL_RIGHT_PAREN);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_COMMA);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_SEMICOLON);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_GO);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // expression
  public static boolean expression(PsiBuilder builder_, int level_) {
    PsiBuilder.Marker marker_ = builder_.mark();
    marker_.done(TSQL_EXPRESSION);
    return true;
  }

  /* ********************************************************** */
  // column.short_ref (type column column.short_ref)? language_clause?
  static boolean fulltext_index_column(PsiBuilder builder_, int level_) {
    // Unlike the list rules, this one has no pin and no error section. If the column reference
    // fails, the marker rolls back and false is returned. Both tails are optional and always
    // return true, so the result equals that of the reference: "c" alone succeeds, and so does "c
    // TYPE COLUMN t LANGUAGE x".
    if (!recursion_guard_(builder_, level_, "fulltext_index_column")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_+1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && fulltext_index_column_1(builder_, level_+1);
    result_ = result_ && fulltext_index_column_2(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // fulltext_index_column_1_0?
  private static boolean fulltext_index_column_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fulltext_index_column_1")) return false;
    // The result is ignored because the part is optional; the rule succeeds whether or not the
    // TYPE COLUMN part matched.
    fulltext_index_column_1_0(builder_, level_+1);
    return true;
  }

  // type column column.short_ref
  private static boolean fulltext_index_column_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fulltext_index_column_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both keywords and the following reference are required together. If any of them fails, the
    // rollback also restores the keywords, leaving the tokens for the next rule.
    result_ = consumeTokens(builder_, 0, TSQL_TYPE, TSQL_COLUMN);
    result_ = result_ && parseReference(builder_, level_+1, SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // language_clause?
  private static boolean fulltext_index_column_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fulltext_index_column_2")) return false;
    // Optional LANGUAGE clause; when no LANGUAGE token is next, language_clause returns false at
    // once and nothing is consumed.
    language_clause(builder_, level_+1);
    return true;
  }

  // left_paren fulltext_index_column fulltext_index_column_list_as_ref_list_2 right_paren
  public static boolean fulltext_index_column_list_as_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fulltext_index_column_list_as_ref_list")) return false;
    // Bails out before opening a marker unless "(" is next.
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, fulltext_index_column(builder_, level_+1));
    // Each later part is attempted whenever "(" was consumed, even if an earlier part failed.
    // After a malformed first column, the remaining ", column" items and ")" are still parsed,
    // because only pinned_ gates them and result_ is checked last.
    result_ = pinned_ && report_error_(builder_, fulltext_index_column_list_as_ref_list_2(builder_, level_+1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_REFERENCE_LIST);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // fulltext_index_column_list_as_ref_list_2_0*
  private static boolean fulltext_index_column_list_as_ref_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fulltext_index_column_list_as_ref_list_2")) return false;
    // Zero-or-more loop over ", fulltext_index_column", ending when an item fails or when an
    // iteration consumes nothing.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (fulltext_index_column_list_as_ref_list_2_0(builder_, level_+1)) {
        int next_offset_ = builder_.getCurrentOffset();
        if (offset_ == next_offset_) {
          empty_element_parsed_guard_(builder_, offset_, "fulltext_index_column_list_as_ref_list_2");
          break;
        }
        offset_ = next_offset_;
      }
      else break;
    }
    return true;
  }

  // comma fulltext_index_column
  private static boolean fulltext_index_column_list_as_ref_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fulltext_index_column_list_as_ref_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // Pinning on the comma keeps a comma whose column failed inside the list, so the loop advances
    // instead of backtracking.
    pinned_ = result_;
    result_ = result_ && fulltext_index_column(builder_, level_+1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // table fulltext_index_column_list_as_ref_list
  public static boolean fulltext_table_index_column_list(PsiBuilder builder_, int level_) {
    // Entry rule for a table reference followed by a parenthesized full-text column list. The
    // display name "<fulltext table index column list>" is handed to the error section.
    if (!recursion_guard_(builder_, level_, "fulltext_table_index_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<fulltext table index column list>");
    result_ = parseReference(builder_, level_+1, SQL_TABLE_REFERENCE);
    // Pinned on the table reference: "t" with no parenthesized list still completes as
    // TSQL_TABLE_COLUMN_LIST and returns true.
    pinned_ = result_;
    result_ = result_ && fulltext_index_column_list_as_ref_list(builder_, level_+1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_TABLE_COLUMN_LIST);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // index_column_ref index_column_list_1
  static boolean index_column_list(PsiBuilder builder_, int level_) {
    // Same shape as column_list, but each element is index_column_ref, so every column may carry
    // ASC or DESC; for example, "a ASC, b" yields two index column refs.
    if (!recursion_guard_(builder_, level_, "index_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = index_column_ref(builder_, level_+1);
    pinned_ = result_;
    result_ = result_ && index_column_list_1(builder_, level_+1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // index_column_list_1_0*
  private static boolean index_column_list_1(PsiBuilder builder_, int level_) {
    // Zero-or-more ", index_column_ref" loop with the no-progress guard; it always returns true.
    if (!recursion_guard_(builder_, level_, "index_column_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (index_column_list_1_0(builder_, level_+1)) {
        int next_offset_ = builder_.getCurrentOffset();
        if (offset_ == next_offset_) {
          empty_element_parsed_guard_(builder_, offset_, "index_column_list_1");
          break;
        }
        offset_ = next_offset_;
      }
      else break;
    }
    return true;
  }

  // comma index_column_ref
  private static boolean index_column_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_column_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && index_column_ref(builder_, level_+1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // left_paren index_column_list right_paren
  public static boolean index_column_list_as_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_column_list_as_ref_list")) return false;
    // Same pattern as column_list_as_ref_list: a fast "(" check, a pin on "(", and ")" consumed
    // even after a bad inner list.
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, index_column_list(builder_, level_+1));
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_REFERENCE_LIST);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // column.short_ref asc_desc?
  static boolean index_column_ref(PsiBuilder builder_, int level_) {
    // Unpinned: if the column reference fails, everything rolls back. asc_desc is optional, so the
    // result is that of the reference alone.
    if (!recursion_guard_(builder_, level_, "index_column_ref")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_+1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && index_column_ref_1(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // asc_desc?
  private static boolean index_column_ref_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_column_ref_1")) return false;
    // The result of asc_desc is discarded; a missing ASC or DESC is not an error.
    asc_desc(builder_, level_+1);
    return true;
  }

  /* ********************************************************** */
  // LANGUAGE simple_expression
  static boolean language_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "language_clause")) return false;
    // Fast exit: without a LANGUAGE token the clause is absent and nothing is consumed.
    if (!nextTokenIs(builder_, TSQL_LANGUAGE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_LANGUAGE);
    // Pinned after LANGUAGE: if the expression that follows fails, the keyword stays consumed and
    // the rule still returns true.
    pinned_ = result_;
    result_ = result_ && parseSimpleExpression(builder_, level_+1, 0);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // label_definition? statement_inner
  public static boolean statement(PsiBuilder builder_, int level_) {
    // Statement entry point, run inside a recover section. The start offset is taken before the
    // optional label, so the wrapper test below can tell a labelled statement from a bare one.
    if (!recursion_guard_(builder_, level_, "statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", "<statement>");
    result_ = statement_0(builder_, level_+1);
    // The label part always returns true, so the result is whatever statement_inner returns.
    result_ = result_ && statement_inner(builder_, level_+1);
    // The latest done marker is looked at only on success; on failure last_ stays null and the
    // branches below skip straight to the rollback.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // Avoids a redundant wrapper: if the inner rule already completed a node starting at start_
    // whose type relates to TSQL_STATEMENT in EXTENDS_SETS_, that node is the statement. For
    // "SELECT 1", a TSQL_SELECT_STATEMENT starts at start_ and the wrapper is dropped. For "lbl:
    // SELECT 1", the select node starts after the label, so TSQL_STATEMENT wraps both.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), TSQL_STATEMENT)) {
      marker_.drop();
    } else if (result_) {
      marker_.done(TSQL_STATEMENT);
    } else {
      // When nothing matched, the rollback leaves the input untouched for the recovery logic.
      marker_.rollbackTo();
    }
    // The section is not pinned; statement_recover_parser_ goes along as the predicate for this
    // recover section.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", statement_recover_parser_);
    return result_;
  }

  // label_definition?
  private static boolean statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statement_0")) return false;
    label_definition(builder_, level_+1);
    return true;
  }

  // ddl_statement|dml_statement|other_statement|batch_statement
  static boolean statement_inner(PsiBuilder builder_, int level_) {
    // Alternatives run in fixed order, and the first success wins, so input accepted by
    // ddl_statement is never offered to dml_statement, other_statement or batch_statement.
    // Reordering them can change which node type a statement gets.
    if (!recursion_guard_(builder_, level_, "statement_inner")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = ddl_statement(builder_, level_+1);
    if (!result_) result_ = dml_statement(builder_, level_+1);
    if (!result_) result_ = other_statement(builder_, level_+1);
    if (!result_) result_ = batch_statement(builder_, level_+1);
    // If every alternative fails, the marker rolls back so nothing is left consumed.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // !(semicolon|GO|label_definition|add|alter|as|backup|begin|break|bulk|case|checkpoint|close|commit|continue|create|dbcc|declare|delete|deny|disable|drop|enable|end|exec|execute|external|fetch|get|get_transmission_status|goto|grant|if|insert|kill|merge|move|open|print|raiserror|reate|receive|reconfigure|restore|return|revoke|rollback|save|select|send|set|shutdown|truncate|update|use|waitfor|while|with|else|deallocate|revert|when)
  static boolean statement_recover(PsiBuilder builder_, int level_) {
    // Negative lookahead that never consumes, because the marker is always rolled back. It returns
    // true while the current position does not match any listed keyword, ";", GO or a label
    // definition. For example, it is true at an identifier such as foo and false at SELECT or ";".
    if (!recursion_guard_(builder_, level_, "statement_recover")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !statement_recover_0(builder_, level_+1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // semicolon|GO|label_definition|add|alter|as|backup|begin|break|bulk|case|checkpoint|close|commit|continue|create|dbcc|declare|delete|deny|disable|drop|enable|end|exec|execute|external|fetch|get|get_transmission_status|goto|grant|if|insert|kill|merge|move|open|print|raiserror|reate|receive|reconfigure|restore|return|revoke|rollback|save|select|send|set|shutdown|truncate|update|use|waitfor|while|with|else|deallocate|revert|when
  private static boolean statement_recover_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statement_recover_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are checked in order, and the first match ends the chain. The label_definition
    // alternative is a full rule rather than a single token, and its marker work is undone by the
    // rollback in statement_recover.
    result_ = consumeTokenFast(builder_, TSQL_SEMICOLON);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_GO);
    if (!result_) result_ = label_definition(builder_, level_+1);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_ADD);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_ALTER);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_AS);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_BACKUP);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_BEGIN);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_BREAK);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_BULK);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_CASE);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_CHECKPOINT);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_CLOSE);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_COMMIT);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_CONTINUE);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_CREATE);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_DBCC);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_DECLARE);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_DELETE);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_DENY);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_DISABLE);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_DROP);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_ENABLE);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_END);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_EXEC);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_EXECUTE);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_EXTERNAL);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_FETCH);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_GET);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_GET_TRANSMISSION_STATUS);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_GOTO);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_GRANT);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_IF);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_INSERT);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_KILL);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_MERGE);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_MOVE);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_OPEN);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_PRINT);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_RAISERROR);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_REATE);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_RECEIVE);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_RECONFIGURE);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_RESTORE);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_RETURN);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_REVOKE);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_ROLLBACK);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_SAVE);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_SELECT);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_SEND);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_SET);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_SHUTDOWN);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_TRUNCATE);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_UPDATE);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_USE);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_WAITFOR);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_WHILE);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_WITH);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_ELSE);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_DEALLOCATE);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_REVERT);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_WHEN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // table column_list_as_ref_list
  public static boolean table_column_list(PsiBuilder builder_, int level_) {
    // Entry rule for the TSQL_TABLE_COLUMN_LIST root: a table reference followed by a
    // parenthesized column list. "t (a, b)" yields one node holding the table reference and a
    // TSQL_REFERENCE_LIST.
    if (!recursion_guard_(builder_, level_, "table_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table column list>");
    result_ = parseReference(builder_, level_+1, SQL_TABLE_REFERENCE);
    // Pinned on the table reference, so "t" without a list still produces the node and reports
    // success.
    pinned_ = result_;
    result_ = result_ && column_list_as_ref_list(builder_, level_+1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_TABLE_COLUMN_LIST);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // table index_column_list_as_ref_list
  public static boolean table_index_column_list(PsiBuilder builder_, int level_) {
    // Same as table_column_list, except the parenthesized columns may carry ASC or DESC, as in "t
    // (a DESC, b)", and the error section gets its own display name.
    if (!recursion_guard_(builder_, level_, "table_index_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table index column list>");
    result_ = parseReference(builder_, level_+1, SQL_TABLE_REFERENCE);
    // Pinned on the table reference, like table_column_list.
    pinned_ = result_;
    result_ = result_ && index_column_list_as_ref_list(builder_, level_+1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_TABLE_COLUMN_LIST);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // user or role reference
  static boolean user_or_role_ref(PsiBuilder builder_, int level_) {
    // Opens no marker and has no recursion guard; the result is simply whether a reference of type
    // TSQL_ROLE_REFERENCE could be parsed.
    return parseReference(builder_, level_+1, TsqlElementTypes.Extra.TSQL_ROLE_REFERENCE);
  }

  /**
   * Adapts statement to the Parser interface so parseScript can call it once per statement, one
   * level deeper than the caller.
   */
  static final GeneratedParserUtilBase.Parser statement_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return statement(builder_, level_+1);
    }
  };
  /**
   * Adapts statement_recover to the Parser interface; statement passes this instance to
   * exitErrorRecordingSection for its recover section.
   */
  static final GeneratedParserUtilBase.Parser statement_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return statement_recover(builder_, level_+1);
    }
  };
}
