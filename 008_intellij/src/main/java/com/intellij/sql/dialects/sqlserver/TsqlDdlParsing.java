/*
 * Recognises T-SQL data-definition statements over a PsiBuilder and marks them as PSI nodes.
 * ddl_statement tries the CREATE, DROP, ALTER and UPDATE STATISTICS families in turn, and each
 * family tries its forms in a fixed order until one matches. Most forms pin after their
 * distinctive keywords, so from that point a mistake is reported inside that statement instead of
 * being handed to the next alternative. Clause rules such as view_tail, trigger_tail,
 * function_tail, type_element and table_element_list are shared by CREATE, CREATE OR ALTER and
 * ALTER. The only state is the builder's position and the constant BUILTIN_TYPES set; the Parser
 * constants at the end wrap rules so that comma_list and the constraint helpers can take them as
 * arguments.
 */
package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.GeneratedParserUtilBase.Parser;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParser.column_list_as_ref_list;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParser.comma_list;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParser.index_column_list_as_ref_list;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParser.table_index_column_list;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParser.type_extends_;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;
import static com.intellij.sql.dialects.tsql.TsqlReservedKeywords.TSQL_EXISTS;
import static com.intellij.sql.dialects.tsql.TsqlReservedKeywords.TSQL_OR;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * T-SQL data definition: CREATE, DROP and ALTER of tables, views, indexes, triggers, schemas,
 * databases, synonyms, types, roles, users, logins and statistics (procedures and functions come
 * from TsqlPlParsing), UPDATE STATISTICS, the column type, the column alias list, COLLATE, and
 * EXECUTE with the procedure call tail that a bare call shares. Each rule takes
 * the builder and its nesting level, passes level_ + 1 to sub-rules and returns whether it matched;
 * an unpinned failure leaves the builder where it was.
 */
public class TsqlDdlParsing {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sqlserver.TsqlDdlParsing");

  /* ********************************************************** */
  // create_statement | drop_statement | alter_statement | update_statistics_statement
  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ddl_statement")) return false;
    boolean result_ = false;
    // start_ lets the check below tell whether the chosen alternative's own node starts where this
    // rule started.
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<ddl statement>");
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statistics_statement(builder_, level_ + 1);
    // A statement node that the alternative closed at this offset stands for the whole match.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // Suppose the latest completed node begins at start_ and its type extends TSQL_DDL_STATEMENT.
    // It already stands for the DDL statement, so the wrapper marker is dropped. A match whose
    // latest node has some other type or start is wrapped as TSQL_DDL_STATEMENT instead.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), TSQL_DDL_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(TSQL_DDL_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // The section closes with pin false: if all four families fail, the rule reports a plain
    // no-match and leaves recovery to its caller.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // create_table_statement | create_view_statement | create_index_statement | create_procedure_statement
  //   | create_function_statement | create_trigger_statement | create_schema_statement | create_database_statement
  //   | create_synonym_statement | create_type_statement | create_role_statement | create_user_statement
  //   | create_login_statement | create_statistics_statement | create_or_alter_statement
  static boolean create_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_statement")) return false;
    // Every form below starts with CREATE, so any other first token returns false at once, before
    // a marker is built.
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Order decides ties. The first alternative that returns true ends the search, and a pinned
    // alternative returns true even when its tail is broken. So 'CREATE VIEW' with a bad body
    // stays a view statement carrying errors rather than being tried as CREATE INDEX.
    result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    if (!result_) result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = TsqlPlParsing.create_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = TsqlPlParsing.create_function_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = create_database_statement(builder_, level_ + 1);
    if (!result_) result_ = create_synonym_statement(builder_, level_ + 1);
    if (!result_) result_ = create_type_statement(builder_, level_ + 1);
    if (!result_) result_ = create_role_statement(builder_, level_ + 1);
    if (!result_) result_ = create_user_statement(builder_, level_ + 1);
    if (!result_) result_ = create_login_statement(builder_, level_ + 1);
    if (!result_) result_ = create_statistics_statement(builder_, level_ + 1);
    // CREATE OR ALTER is tried last. The forms in this file fail on OR as their second word and
    // roll back, so none of them claims it first.
    if (!result_) result_ = create_or_alter_statement(builder_, level_ + 1);
    // No node is made here. The marker only restores the position on failure, because each
    // alternative completes its own statement node.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // CREATE TABLE table_ref table_element_list on_filegroup_clause? (TEXTIMAGE_ON name)?
  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both words are needed. On 'CREATE VIEW' this fails before pinning, so the marker rolls back
    // and create_statement moves on.
    result_ = consumeTokens(builder_, 0, TSQL_CREATE, TSQL_TABLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // The rule pins only after the table name, so 'CREATE TABLE' with no name rolls back. Once the
    // name is read, a missing or broken column list still yields a TSQL_CREATE_TABLE_STATEMENT
    // node with errors.
    pinned_ = result_; // pin = 3
    result_ = result_ && report_error_(builder_, table_element_list(builder_, level_ + 1));
    // The optional tails run whenever the rule is pinned, even after an error in the element list,
    // because result_ is the last operand.
    result_ = pinned_ && create_table_statement_4(builder_, level_ + 1) && result_;
    result_ = pinned_ && create_table_statement_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_CREATE_TABLE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // on_filegroup_clause?
  private static boolean create_table_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_4")) return false;
    // The result is ignored: a missing ON clause is no error, and on_filegroup_clause restores the
    // position itself after a partial match.
    on_filegroup_clause(builder_, level_ + 1);
    return true;
  }

  // (TEXTIMAGE_ON (identifier | DEFAULT))?
  private static boolean create_table_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_5")) return false;
    Marker marker_ = builder_.mark();
    // TEXTIMAGE_ON is matched by its text rather than by a token constant. If no DEFAULT or
    // identifier follows it, the marker restores the position so the word is left unread; the rule
    // returns true either way.
    boolean result_ = consumeToken(builder_, "TEXTIMAGE_ON");
    // DEFAULT is tried first so that the keyword is not taken as a filegroup name.
    result_ = result_ && (consumeToken(builder_, TSQL_DEFAULT) || parseIdentifier(builder_, level_ + 1));
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return true;
  }

  // LEFT_PAREN table_element (COMMA table_element)* COMMA? RIGHT_PAREN
  static boolean table_element_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list")) return false;
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    // After '(' the list is committed: a malformed element is reported, and the closing paren is
    // still looked for.
    pinned_ = result_; // pin = 1
    // Each table_element runs in its own recover section, so one bad column is reported and
    // skipped without ending the list.
    result_ = result_ && report_error_(builder_, comma_list(builder_, level_ + 1, table_element_parser_));
    // A trailing comma before the closing paren is accepted.
    result_ = pinned_ && table_element_list_3(builder_, level_ + 1) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    // The list gets no node of its own. Its parentheses and elements land directly inside the
    // enclosing statement's node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // COMMA?
  private static boolean table_element_list_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_3")) return false;
    // The result is ignored because the comma is optional; the rule always succeeds once past the
    // guard.
    consumeToken(builder_, TSQL_COMMA);
    return true;
  }

  // table_element_0, recovering up to the next comma or closing paren
  static boolean table_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", null);
    result_ = table_element_0(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    // comma_paren_semicolon_recover_parser_ is handed over as the recovery rule for this section,
    // so a failed element is cut off at the point that rule chooses.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", comma_paren_semicolon_recover_parser_);
    return result_;
  }

  // table_constraint_definition | table_index_definition | column_definition
  static boolean table_element_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Constraints go first: their keywords are not reserved and would otherwise be read as a
    // column name.
    result_ = table_constraint_definition(builder_, level_ + 1);
    // A table-level INDEX definition is tried before column_definition, which would otherwise try
    // the first word as a column name and pin on it.
    if (!result_) result_ = table_index_definition(builder_, level_ + 1);
    // column_definition pins as soon as it reads a name. After that, a bad type gives a column
    // node with errors rather than a failure.
    if (!result_) result_ = column_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // identifier (computed_column_tail | type_element column_attribute*)
  public static boolean column_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    // Pinned on the name: a bare 'id' becomes a TSQL_COLUMN_DEFINITION with an error for the
    // missing type.
    pinned_ = result_; // pin = 1
    result_ = result_ && column_definition_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_COLUMN_DEFINITION);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // computed_column_tail | type_element column_attribute*
  private static boolean column_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A computed column starts with AS and is tried first; otherwise a type must follow. Both
    // branches share one marker, so a failed typed form restores the position.
    result_ = computed_column_tail(builder_, level_ + 1);
    if (!result_) {
      result_ = type_element(builder_, level_ + 1);
      // column_attributes always returns true, so the typed form succeeds as soon as the type
      // does.
      result_ = result_ && column_attributes(builder_, level_ + 1);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AS expression (PERSISTED (NOT NULL)?)? column_attribute*
  private static boolean computed_column_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "computed_column_tail")) return false;
    if (!nextTokenIs(builder_, TSQL_AS)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_AS);
    pinned_ = result_; // pin = 1
    // Pinned at AS: a missing expression is reported, but PERSISTED and the attributes are still
    // read.
    result_ = result_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    // PERSISTED is optional and its result is ignored. A following NOT NULL is read by
    // column_attributes as a not-null constraint. So 'AS a + b PERSISTED NOT NULL' ends with a
    // TSQL_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION node.
    if (pinned_) consumeToken(builder_, "PERSISTED");
    result_ = pinned_ && column_attributes(builder_, level_ + 1) && result_;
    // The computed tail adds no node; its pieces sit directly in the column definition node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_attribute*
  private static boolean column_attributes(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_attributes")) return false;
    // Attributes are read until one fails. offset_ catches an attribute that matched without
    // consuming input and breaks out, so the loop always ends. 'NOT NULL IDENTITY' takes two
    // iterations and stops on the next token.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_attribute(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "column_attributes");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero attributes is valid, so the rule returns true.
    return true;
  }

  // collate_clause | column_identity_clause | ROWGUIDCOL | SPARSE | FILESTREAM | column_constraint_definition
  static boolean column_attribute(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_attribute")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // COLLATE and IDENTITY come before the single keywords. The constraint forms come last because
    // each starts with an optional CONSTRAINT name.
    result_ = collate_clause(builder_, level_ + 1);
    if (!result_) result_ = column_identity_clause(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_ROWGUIDCOL);
    // SPARSE and FILESTREAM are matched by text, not by token constants.
    if (!result_) result_ = consumeToken(builder_, "SPARSE");
    if (!result_) result_ = consumeToken(builder_, "FILESTREAM");
    if (!result_) result_ = column_constraint_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // IDENTITY (LEFT_PAREN number COMMA number RIGHT_PAREN)? not_for_replication?
  public static boolean column_identity_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_identity_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_IDENTITY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_IDENTITY);
    pinned_ = result_; // pin = 1
    // column_identity_clause_1 and not_for_replication_opt return true whenever their recursion
    // guard passes, so in practice an IDENTITY clause succeeds as soon as IDENTITY is read.
    result_ = result_ && column_identity_clause_1(builder_, level_ + 1);
    result_ = pinned_ && not_for_replication_opt(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_COLUMN_IDENTITY_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (LEFT_PAREN number COMMA number RIGHT_PAREN)?
  private static boolean column_identity_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_identity_clause_1")) return false;
    // Without '(' the seed and increment are simply absent.
    if (!nextTokenIsFast(builder_, TSQL_LEFT_PAREN)) return true;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    // Once '(' is read the pair is pinned. 'IDENTITY(1)' reports the missing comma and second
    // number, and the partial pair stays in place rather than rolling back.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_COMMA)) && result_;
    result_ = pinned_ && report_error_(builder_, parseNumber(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    // The section result is discarded: the optional pair never makes the whole clause fail.
    exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return true;
  }

  // (NOT FOR REPLICATION)?
  static boolean not_for_replication_opt(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "not_for_replication_opt")) return false;
    Marker marker_ = builder_.mark();
    // All three words or none. For 'NOT NULL' the match fails on FOR and rolls back, leaving NOT
    // for the not-null constraint.
    if (consumeTokens(builder_, 0, TSQL_NOT, TSQL_FOR, TSQL_REPLICATION)) marker_.drop();
    else marker_.rollbackTo();
    return true;
  }

  // column_not_null_constraint_definition | column_nullable_constraint_definition | column_primary_key_definition
  //   | column_unique_constraint_definition | column_default_constraint_definition
  //   | column_check_constraint_definition | column_foreign_key_definition
  static boolean column_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_constraint_definition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Each attempt pairs the optional CONSTRAINT name with a different body and node type. A
    // failed attempt rolls the name back too, so each alternative reads it again. 'CONSTRAINT df
    // DEFAULT 0' is read five times, and the fifth attempt, the default body, matches.
    result_ = column_constraint(builder_, level_ + 1, TSQL_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION, not_null_parser_);
    if (!result_) result_ = column_constraint(builder_, level_ + 1, TSQL_COLUMN_NULLABLE_CONSTRAINT_DEFINITION, null_parser_);
    if (!result_) result_ = column_constraint(builder_, level_ + 1, TSQL_COLUMN_PRIMARY_KEY_DEFINITION, column_primary_key_parser_);
    if (!result_) result_ = column_constraint(builder_, level_ + 1, TSQL_COLUMN_UNIQUE_CONSTRAINT_DEFINITION, column_unique_parser_);
    if (!result_) result_ = column_constraint(builder_, level_ + 1, TSQL_COLUMN_DEFAULT_CONSTRAINT_DEFINITION, column_default_parser_);
    if (!result_) result_ = column_constraint(builder_, level_ + 1, TSQL_COLUMN_CHECK_CONSTRAINT_DEFINITION, check_tail_parser_);
    if (!result_) result_ = column_constraint(builder_, level_ + 1, TSQL_COLUMN_FOREIGN_KEY_DEFINITION, column_foreign_key_parser_);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // constraint_name? body: the node of the given type covers the optional name and the body.
  private static boolean column_constraint(PsiBuilder builder_, int level_, IElementType type, Parser body) {
    // The node of the given type covers both the name and the body, so 'CONSTRAINT pk PRIMARY KEY'
    // is one TSQL_COLUMN_PRIMARY_KEY_DEFINITION.
    if (!recursion_guard_(builder_, level_, "column_constraint")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    // constraint_name returns true with or without a name, so success depends only on the body.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && body.parse(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.done(type);
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // (CONSTRAINT constraint_ref)?
  static boolean constraint_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name")) return false;
    // Without CONSTRAINT there is no name, and that is valid.
    if (!nextTokenIsFast(builder_, TSQL_CONSTRAINT)) return true;
    Marker marker_ = builder_.mark();
    boolean result_ = consumeToken(builder_, TSQL_CONSTRAINT);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    // A CONSTRAINT keyword not followed by a reference is rolled back and left for the caller, and
    // the rule still returns true.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return true;
  }

  // CLUSTERED | NONCLUSTERED
  static boolean clustered_opt(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "clustered_opt")) return false;
    // At most one of the two words is read; having neither is fine.
    if (!consumeToken(builder_, TSQL_CLUSTERED)) consumeToken(builder_, TSQL_NONCLUSTERED);
    return true;
  }

  // index_with_options_clause? on_filegroup_clause?
  static boolean index_tail_opt(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_tail_opt")) return false;
    // Both clauses are optional and their results are ignored. They are read in this fixed order:
    // WITH options first, then the ON filegroup.
    index_with_options_clause(builder_, level_ + 1);
    on_filegroup_clause(builder_, level_ + 1);
    return true;
  }

  // ON (DEFAULT | identifier (LEFT_PAREN column RIGHT_PAREN)?)
  static boolean on_filegroup_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_filegroup_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_ON)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_ON);
    if (result_) {
      // DEFAULT is taken as the default filegroup before a name is tried.
      result_ = consumeToken(builder_, TSQL_DEFAULT);
      if (!result_) {
        result_ = parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_FILEGROUP_REFERENCE);
        // A partition column in parentheses may follow the filegroup or scheme name, as in 'ON
        // ps(col)'. If the parenthesised part does not fit, only that part is rolled back and the
        // clause still succeeds with the name.
        if (result_ && nextTokenIsFast(builder_, TSQL_LEFT_PAREN)) {
          Marker paren_ = builder_.mark();
          boolean r_ = consumeToken(builder_, TSQL_LEFT_PAREN);
          r_ = r_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
          r_ = r_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
          if (!r_) paren_.rollbackTo();
          else paren_.drop();
        }
      }
    }
    // The clause adds no node; the references inside it keep their own nodes.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // WITH (LEFT_PAREN index_option (COMMA index_option)* RIGHT_PAREN | FILLFACTOR OP_EQ number)
  public static boolean index_with_options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_with_options_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_WITH);
    if (result_) {
      // '(' selects the list form. Without it exactly one name = value option is read through
      // index_option, as in 'WITH FILLFACTOR = 80'.
      if (nextTokenIsFast(builder_, TSQL_LEFT_PAREN)) {
        result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
        result_ = result_ && comma_list(builder_, level_ + 1, index_option_parser_);
        result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
      }
      else {
        result_ = index_option(builder_, level_ + 1);
      }
    }
    // Nothing here is pinned. A WITH followed by anything that is not an option is rolled back and
    // left for the caller.
    if (!result_) marker_.rollbackTo();
    else marker_.done(TSQL_INDEX_WITH_OPTIONS_CLAUSE);
    return result_;
  }

  // identifier OP_EQ (ON | OFF | number | identifier)
  static boolean index_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The option name must be an identifier and '=' must follow. The value is tried as ON, OFF, a
    // number and then an identifier, so 'PAD_INDEX = ON' and 'FILLFACTOR = 90' both match.
    result_ = consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    if (result_) {
      result_ = consumeToken(builder_, TSQL_ON);
      if (!result_) result_ = consumeToken(builder_, TSQL_OFF);
      if (!result_) result_ = parseNumber(builder_, level_ + 1);
      if (!result_) result_ = consumeIdentifier(builder_, level_ + 1);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.done(TSQL_KEY_OPTION);
    return result_;
  }

  // NOT NULL
  private static boolean not_null(PsiBuilder builder_, int level_) {
    // There is no marker or guard here. If NOT is read but NULL is missing, column_constraint's
    // marker puts the position back.
    return consumeTokens(builder_, 0, TSQL_NOT, TSQL_NULL);
  }

  // PRIMARY KEY clustered_opt index_tail_opt
  private static boolean column_primary_key(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key")) return false;
    // clustered_opt and index_tail_opt are always true, so 'PRIMARY KEY' alone is a complete
    // column constraint. Unlike primary_key_tail, there is no column list.
    boolean result_ = consumeTokens(builder_, 0, TSQL_PRIMARY, TSQL_KEY);
    result_ = result_ && clustered_opt(builder_, level_ + 1);
    result_ = result_ && index_tail_opt(builder_, level_ + 1);
    return result_;
  }

  // UNIQUE clustered_opt index_tail_opt
  private static boolean column_unique(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_unique")) return false;
    boolean result_ = consumeToken(builder_, TSQL_UNIQUE);
    result_ = result_ && clustered_opt(builder_, level_ + 1);
    result_ = result_ && index_tail_opt(builder_, level_ + 1);
    return result_;
  }

  // DEFAULT expression (WITH VALUES)?
  private static boolean column_default(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_default")) return false;
    if (!nextTokenIs(builder_, TSQL_DEFAULT)) return false;
    boolean result_ = consumeToken(builder_, TSQL_DEFAULT);
    result_ = result_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    // The expression is required; WITH VALUES is optional and is only looked for after a
    // successful expression.
    if (result_) with_values_opt(builder_, level_ + 1);
    return result_;
  }

  // (WITH VALUES)?
  private static boolean with_values_opt(PsiBuilder builder_, int level_) {
    Marker marker_ = builder_.mark();
    // Both words or neither; the rule always returns true.
    if (consumeTokens(builder_, 0, TSQL_WITH, TSQL_VALUES)) marker_.drop();
    else marker_.rollbackTo();
    return true;
  }

  // CHECK not_for_replication_opt LEFT_PAREN expression RIGHT_PAREN
  private static boolean check_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "check_tail")) return false;
    if (!nextTokenIs(builder_, TSQL_CHECK)) return false;
    boolean result_ = consumeToken(builder_, TSQL_CHECK);
    // NOT FOR REPLICATION comes between CHECK and '(' here, as in 'CHECK NOT FOR REPLICATION (x >
    // 0)'.
    result_ = result_ && not_for_replication_opt(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    return result_;
  }

  // (FOREIGN KEY)? references_clause
  private static boolean column_foreign_key(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_foreign_key")) return false;
    Marker marker_ = builder_.mark();
    // FOREIGN KEY is optional on a column, so a bare 'REFERENCES t (id)' is enough. The result is
    // simply that of references_clause.
    if (consumeTokens(builder_, 0, TSQL_FOREIGN, TSQL_KEY)) marker_.drop();
    else marker_.rollbackTo();
    return references_clause(builder_, level_ + 1);
  }

  // REFERENCES table_ref column_list_as_ref_list? referential_action* not_for_replication_opt
  static boolean references_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "references_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_REFERENCES)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_REFERENCES);
    // Pinned at REFERENCES: a missing table name is reported, and the column list, actions and NOT
    // FOR REPLICATION are still read.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    // The column list is optional and its result is ignored. The loop that follows reads any
    // number of ON DELETE and ON UPDATE actions. Each call either consumes a whole action or
    // restores the position, so the loop stops at the first token that is not an action.
    if (pinned_) column_list_as_ref_list(builder_, level_ + 1);
    while (pinned_ && referential_action(builder_, level_ + 1)) ;
    result_ = pinned_ && not_for_replication_opt(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ON (DELETE | UPDATE) (NO ACTION | CASCADE | SET NULL | SET DEFAULT)
  private static boolean referential_action(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "referential_action")) return false;
    if (!nextTokenIsFast(builder_, TSQL_ON)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_ON);
    result_ = result_ && (consumeToken(builder_, TSQL_DELETE) || consumeToken(builder_, TSQL_UPDATE));
    // A missing or unknown action after ON DELETE or ON UPDATE fails the rule, and the marker
    // rolls back to before ON.
    if (result_) {
      result_ = consumeTokens(builder_, 0, TSQL_NO, TSQL_ACTION);
      if (!result_) result_ = consumeToken(builder_, TSQL_CASCADE);
      if (!result_) result_ = consumeTokens(builder_, 0, TSQL_SET, TSQL_NULL);
      if (!result_) result_ = consumeTokens(builder_, 0, TSQL_SET, TSQL_DEFAULT);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // primary_key_definition | unique_key_definition | foreign_key_definition | check_constraint_definition
  //   | default_constraint_definition
  static boolean table_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_constraint_definition")) return false;
    // A fast check on every possible first word avoids five rollbacks for an ordinary column line.
    // DEFAULT is included because a table-level 'DEFAULT expr FOR col' is a constraint too.
    if (!nextTokenIsFast(builder_, TSQL_CONSTRAINT, TSQL_PRIMARY, TSQL_UNIQUE, TSQL_FOREIGN, TSQL_CHECK, TSQL_DEFAULT)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The order only matters for the optional CONSTRAINT name, which each attempt reads again
    // after a rollback.
    result_ = table_constraint(builder_, level_ + 1, SQL_PRIMARY_KEY_DEFINITION, primary_key_parser_);
    if (!result_) result_ = table_constraint(builder_, level_ + 1, SQL_UNIQUE_KEY_DEFINITION, unique_key_parser_);
    // Table-level foreign key, check and default constraints get TSQL node types, while primary
    // and unique keys use the shared SQL ones.
    if (!result_) result_ = table_constraint(builder_, level_ + 1, TSQL_FOREIGN_KEY_DEFINITION, foreign_key_parser_);
    // The body is the same check_tail used for columns, so 'CHECK (a > 0)' is read the same way in
    // both places.
    if (!result_) result_ = table_constraint(builder_, level_ + 1, TSQL_CHECK_CONSTRAINT_DEFINITION, check_tail_parser_);
    if (!result_) result_ = table_constraint(builder_, level_ + 1, TSQL_DEFAULT_CONSTRAINT_DEFINITION, default_for_parser_);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // constraint_name body, pinned once the body's leading keyword is read
  private static boolean table_constraint(PsiBuilder builder_, int level_, IElementType type, Parser body) {
    // This has the same shape as column_constraint: a node exists only when the body matches, and
    // a failure rolls back the name as well.
    if (!recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && body.parse(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.done(type);
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // PRIMARY KEY clustered_opt index_column_list_as_ref_list index_tail_opt
  private static boolean primary_key_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_tail")) return false;
    boolean result_ = consumeTokens(builder_, 0, TSQL_PRIMARY, TSQL_KEY);
    result_ = result_ && clustered_opt(builder_, level_ + 1);
    // The key's column list is required. When it is missing, index_tail_opt is skipped because
    // result_ is false, and table_constraint rolls the whole constraint back.
    result_ = result_ && report_error_(builder_, index_column_list_as_ref_list(builder_, level_ + 1));
    result_ = result_ && index_tail_opt(builder_, level_ + 1);
    return result_;
  }

  // UNIQUE clustered_opt index_column_list_as_ref_list index_tail_opt
  private static boolean unique_key_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unique_key_tail")) return false;
    boolean result_ = consumeToken(builder_, TSQL_UNIQUE);
    result_ = result_ && clustered_opt(builder_, level_ + 1);
    result_ = result_ && report_error_(builder_, index_column_list_as_ref_list(builder_, level_ + 1));
    result_ = result_ && index_tail_opt(builder_, level_ + 1);
    return result_;
  }

  // FOREIGN KEY column_list_as_ref_list references_clause
  private static boolean foreign_key_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_tail")) return false;
    // The local column list comes before REFERENCES, as in 'FOREIGN KEY (a) REFERENCES t (b)'.
    boolean result_ = consumeTokens(builder_, 0, TSQL_FOREIGN, TSQL_KEY);
    result_ = result_ && report_error_(builder_, column_list_as_ref_list(builder_, level_ + 1));
    result_ = result_ && report_error_(builder_, references_clause(builder_, level_ + 1));
    return result_;
  }

  // DEFAULT expression FOR column with_values_opt
  private static boolean default_for_tail(PsiBuilder builder_, int level_) {
    // Unlike column_default, the target column after FOR is required. with_values_opt always
    // returns true, so it never fails the rule.
    if (!recursion_guard_(builder_, level_, "default_for_tail")) return false;
    boolean result_ = consumeToken(builder_, TSQL_DEFAULT);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && consumeToken(builder_, TSQL_FOR);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && with_values_opt(builder_, level_ + 1);
    return result_;
  }

  // INDEX identifier clustered_opt index_column_list_as_ref_list index_tail_opt
  static boolean table_index_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_index_definition")) return false;
    if (!nextTokenIsFast(builder_, TSQL_INDEX)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_INDEX);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    // UNIQUE may follow the index name here, as in 'INDEX ix UNIQUE CLUSTERED (a)'.
    if (result_) consumeToken(builder_, TSQL_UNIQUE);
    result_ = result_ && clustered_opt(builder_, level_ + 1);
    // The column list is required. Without it the whole index definition rolls back, and
    // table_element_0 then tries the words as a column.
    result_ = result_ && index_column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && index_tail_opt(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.done(SQL_INDEX_DEFINITION);
    return result_;
  }

  /* ********************************************************** */
  // CREATE VIEW table_ref column_list_as_ref_list? view_attributes? AS query_expression (WITH CHECK OPTION)?
  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, TSQL_CREATE, TSQL_VIEW);
    pinned_ = result_; // pin = 2
    // CREATE VIEW pins after its two words. view_tail reads the rest and is shared with CREATE OR
    // ALTER VIEW and ALTER VIEW.
    result_ = result_ && report_error_(builder_, view_tail(builder_, level_ + 1));
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_CREATE_VIEW_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // table_ref column_list_as_ref_list? (WITH identifier (COMMA identifier)*)? AS query_expression (WITH CHECK OPTION)?
  static boolean view_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "view_tail")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (result_) column_list_as_ref_list(builder_, level_ + 1);
    // The column list is optional. A following WITH is read here as view attributes; if the list
    // after it fails, only that part is rolled back.
    if (result_ && nextTokenIsFast(builder_, TSQL_WITH)) {
      // view attributes: ENCRYPTION, SCHEMABINDING, VIEW_METADATA
      Marker with_ = builder_.mark();
      boolean r_ = consumeToken(builder_, TSQL_WITH);
      // identifier_word_parser_ accepts identifiers as well as the separate ENCRYPTION and
      // SCHEMABINDING tokens.
      r_ = r_ && comma_list(builder_, level_ + 1, identifier_word_parser_);
      if (!r_) with_.rollbackTo();
      else with_.drop();
    }
    // AS and a query are required; without them view_tail returns false and its pinned caller
    // reports the error.
    result_ = result_ && consumeToken(builder_, TSQL_AS);
    result_ = result_ && TsqlDmlParsing.query_expression(builder_, level_ + 1);
    if (result_) {
      // WITH CHECK OPTION is looked for only after a successful query, and it is all-or-nothing.
      Marker check_ = builder_.mark();
      if (consumeTokens(builder_, 0, TSQL_WITH, TSQL_CHECK, TSQL_OPTION)) check_.drop();
      else check_.rollbackTo();
    }
    // view_tail adds no node. The caller's marker decides whether it becomes a create or an alter
    // view statement.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // CREATE UNIQUE? clustered_opt INDEX identifier ON table_index_column_list (INCLUDE column_list_as_ref_list)?
  //   where_clause? index_tail_opt
  public static boolean create_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_CREATE);
    // UNIQUE and CLUSTERED/NONCLUSTERED are optional, so the rule pins only at INDEX. 'CREATE
    // PROCEDURE' reads CREATE, skips both options, fails on INDEX and rolls back.
    if (result_) consumeToken(builder_, TSQL_UNIQUE);
    result_ = result_ && clustered_opt(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_INDEX);
    pinned_ = result_; // pin = INDEX
    result_ = result_ && report_error_(builder_, parseIdentifier(builder_, level_ + 1));
    // After INDEX, each required part runs even after an earlier error, so a missing name is
    // reported and the ON part is still read.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_ON)) && result_;
    result_ = pinned_ && report_error_(builder_, table_index_column_list(builder_, level_ + 1)) && result_;
    if (pinned_) {
      // INCLUDE with its column list is all-or-nothing. A filtered-index WHERE may follow, and
      // where_clause's result is ignored.
      Marker include_ = builder_.mark();
      if (consumeToken(builder_, TSQL_INCLUDE) && column_list_as_ref_list(builder_, level_ + 1)) include_.drop();
      else include_.rollbackTo();
      TsqlDmlParsing.where_clause(builder_, level_ + 1);
    }
    // index_tail_opt is always true, so the final result_ reflects only the required parts.
    result_ = pinned_ && index_tail_opt(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_CREATE_INDEX_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CREATE TRIGGER trigger_ref ON (ALL SERVER | DATABASE | table_ref) (WITH identifier (COMMA identifier)*)?
  //   (FOR | AFTER | INSTEAD OF) trigger_event (COMMA trigger_event)* (WITH APPEND)? not_for_replication_opt
  //   AS pl_statement
  public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned after CREATE TRIGGER; trigger_tail reads the rest and is shared with CREATE OR ALTER
    // TRIGGER and ALTER TRIGGER.
    result_ = consumeTokens(builder_, 0, TSQL_CREATE, TSQL_TRIGGER);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, trigger_tail(builder_, level_ + 1));
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_CREATE_TRIGGER_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean trigger_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_tail")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE);
    result_ = result_ && consumeToken(builder_, TSQL_ON);
    if (result_) {
      // The scope is tried as ALL SERVER, then DATABASE, then a table name, so DATABASE is never
      // read as a table.
      result_ = all_server(builder_, level_ + 1);
      if (!result_) result_ = consumeToken(builder_, TSQL_DATABASE);
      if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    }
    // Trigger options after WITH are all-or-nothing, like view attributes.
    if (result_ && nextTokenIsFast(builder_, TSQL_WITH)) {
      Marker with_ = builder_.mark();
      boolean r_ = consumeToken(builder_, TSQL_WITH);
      r_ = r_ && comma_list(builder_, level_ + 1, identifier_word_parser_);
      if (!r_) with_.rollbackTo();
      else with_.drop();
    }
    if (result_) {
      // One of FOR, AFTER or INSTEAD OF is required before the event list.
      result_ = consumeToken(builder_, TSQL_FOR);
      if (!result_) result_ = consumeToken(builder_, TSQL_AFTER);
      if (!result_) result_ = consumeTokens(builder_, 0, TSQL_INSTEAD, TSQL_OF);
    }
    // Events form a comma list. Besides INSERT, UPDATE and DELETE, any identifier is accepted.
    result_ = result_ && comma_list(builder_, level_ + 1, trigger_event_parser_);
    if (result_) {
      // WITH APPEND matches APPEND by text. If WITH is followed by anything else, both words are
      // rolled back.
      Marker append_ = builder_.mark();
      if (consumeToken(builder_, TSQL_WITH) && consumeToken(builder_, "APPEND")) append_.drop();
      else append_.rollbackTo();
    }
    result_ = result_ && not_for_replication_opt(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_AS);
    // The body after AS is one pl_statement from TsqlPlParsing.
    result_ = result_ && TsqlPlParsing.pl_statement(builder_, level_ + 1);
    // trigger_tail adds no node; its caller picks the node type, which is how CREATE, CREATE OR
    // ALTER and ALTER share it.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ALL SERVER
  private static boolean all_server(PsiBuilder builder_, int level_) {
    Marker marker_ = builder_.mark();
    // SERVER is matched by text; ALL on its own is rolled back.
    boolean result_ = consumeToken(builder_, TSQL_ALL) && consumeToken(builder_, "SERVER");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INSERT | UPDATE | DELETE | identifier
  private static boolean trigger_event(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_event")) return false;
    boolean result_ = consumeToken(builder_, TSQL_INSERT);
    if (!result_) result_ = consumeToken(builder_, TSQL_UPDATE);
    if (!result_) result_ = consumeToken(builder_, TSQL_DELETE);
    // Keywords are tried before consumeIdentifier, which is the fallback for any other event name.
    if (!result_) result_ = consumeIdentifier(builder_, level_ + 1);
    return result_;
  }

  /* ********************************************************** */
  // CREATE SCHEMA schema_ref (AUTHORIZATION user_ref)?
  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, TSQL_CREATE, TSQL_SCHEMA);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE));
    // AUTHORIZATION with its owner is optional and all-or-nothing. It is tried even when the
    // schema name was missing, because the rule is pinned.
    if (pinned_) {
      Marker auth_ = builder_.mark();
      if (consumeToken(builder_, TSQL_AUTHORIZATION) && parseReference(builder_, level_ + 1, SQL_USER_REFERENCE)) auth_.drop();
      else auth_.rollbackTo();
    }
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_CREATE_SCHEMA_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CREATE DATABASE catalog_ref collate_clause?
  public static boolean create_database_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_database_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, TSQL_CREATE, TSQL_DATABASE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE));
    // collate_clause's result is ignored. A COLLATE without a collation still reports its own
    // error, because that rule pins at COLLATE.
    if (pinned_) collate_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_CREATE_DATABASE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CREATE OR ALTER ((PROCEDURE | PROC) procedure_ref create_procedure_tail | FUNCTION function_ref function_tail
  //   | VIEW view_tail | TRIGGER trigger_tail)
  public static boolean create_or_alter_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_or_alter_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // All three words are needed before pinning; with fewer, the marker rolls back.
    result_ = consumeTokens(builder_, 0, TSQL_CREATE, TSQL_OR, TSQL_ALTER);
    pinned_ = result_; // pin = 3
    // type starts as TSQL_CREATE_STATEMENT and is replaced according to the object word after
    // CREATE OR ALTER. If none of PROCEDURE, PROC, FUNCTION, VIEW or TRIGGER follows, the node
    // keeps the general type and an error is reported.
    IElementType type = TSQL_CREATE_STATEMENT;
    if (pinned_) {
      boolean r_;
      // PROC is the short spelling and gives the same procedure node.
      if (consumeToken(builder_, TSQL_PROCEDURE) || consumeToken(builder_, TSQL_PROC)) {
        type = TSQL_CREATE_PROCEDURE_STATEMENT;
        // The procedure name is read here and the rest by TsqlPlParsing.create_procedure_tail, the
        // same tail that ALTER PROCEDURE uses.
        r_ = parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE) && TsqlPlParsing.create_procedure_tail(builder_, level_ + 1);
      }
      else if (consumeToken(builder_, TSQL_FUNCTION)) {
        type = TSQL_CREATE_FUNCTION_STATEMENT;
        r_ = parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE) && function_tail(builder_, level_ + 1);
      }
      else if (consumeToken(builder_, TSQL_VIEW)) {
        type = TSQL_CREATE_VIEW_STATEMENT;
        r_ = view_tail(builder_, level_ + 1);
      }
      else if (consumeToken(builder_, TSQL_TRIGGER)) {
        type = TSQL_CREATE_TRIGGER_STATEMENT;
        r_ = trigger_tail(builder_, level_ + 1);
      }
      else {
        r_ = false;
      }
      result_ = report_error_(builder_, r_);
    }
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(type);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // function_parameter_list (create_function_as_select_tail | ordinary_function_tail)
  static boolean function_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_tail")) return false;
    // The parameter list's outcome is kept aside, so the body alternatives still run if it fails.
    // The select-returning body is tried before the ordinary one.
    boolean result_ = report_error_(builder_, TsqlPlParsing.function_parameter_list(builder_, level_ + 1));
    boolean tail_ = TsqlPlParsing.create_function_as_select_tail(builder_, level_ + 1);
    if (!tail_) tail_ = TsqlPlParsing.ordinary_function_tail(builder_, level_ + 1);
    return tail_ && result_;
  }

  /* ********************************************************** */
  // CREATE SYNONYM synonym_ref FOR object_ref
  public static boolean create_synonym_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_synonym_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, TSQL_CREATE, TSQL_SYNONYM);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_SYNONYM_REFERENCE));
    // Pinned after CREATE SYNONYM, so FOR and the target still run after a bad synonym name. The
    // target is a general SQL_REFERENCE, not tied to one kind of object.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_FOR)) && result_;
    result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_REFERENCE) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_CREATE_SYNONYM_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CREATE TYPE type_ref (FROM type_element (NULL | NOT NULL)? | AS TABLE table_element_list | external_class_clause)
  public static boolean create_type_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_type_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, TSQL_CREATE, TSQL_TYPE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE));
    result_ = pinned_ && create_type_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_CREATE_TYPE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // FROM type_element (NULL | NOT NULL)? | AS TABLE table_element_list | external_class_clause
  private static boolean create_type_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_type_statement_3")) return false;
    Marker marker_ = builder_.mark();
    boolean result_;
    // FROM gives an alias type: a base type with an optional NULL or NOT NULL, as in 'CREATE TYPE
    // ssn FROM varchar(11) NOT NULL'.
    if (consumeToken(builder_, TSQL_FROM)) {
      result_ = type_element(builder_, level_ + 1);
      // NULL is tried first. Otherwise NOT NULL is all-or-nothing, so a lone NOT stays unread.
      if (result_ && !consumeToken(builder_, TSQL_NULL)) {
        Marker nn_ = builder_.mark();
        if (consumeTokens(builder_, 0, TSQL_NOT, TSQL_NULL)) nn_.drop();
        else nn_.rollbackTo();
      }
    }
    else if (consumeToken(builder_, TSQL_AS)) {
      // AS TABLE defines a table type with the same element list that CREATE TABLE uses.
      result_ = consumeToken(builder_, TSQL_TABLE) && table_element_list(builder_, level_ + 1);
    }
    else {
      // Anything else must be an external class clause from TsqlPlParsing.
      result_ = TsqlPlParsing.external_class_clause(builder_, level_ + 1);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CREATE ROLE role_ref (AUTHORIZATION user_or_role_ref)?
  public static boolean create_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, TSQL_CREATE, TSQL_ROLE);
    pinned_ = result_; // pin = 2
    // Both the role name and the optional owner are read through user_or_role_ref.
    result_ = result_ && report_error_(builder_, TsqlGeneratedParser.user_or_role_ref(builder_, level_ + 1));
    if (pinned_) {
      Marker auth_ = builder_.mark();
      if (consumeToken(builder_, TSQL_AUTHORIZATION) && TsqlGeneratedParser.user_or_role_ref(builder_, level_ + 1)) auth_.drop();
      else auth_.rollbackTo();
    }
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_CREATE_ROLE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CREATE USER user_ref ((FOR | FROM) LOGIN login_ref | WITHOUT LOGIN)? (WITH option_item (COMMA option_item)*)?
  public static boolean create_user_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_user_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, TSQL_CREATE, TSQL_USER);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_USER_REFERENCE));
    if (pinned_) {
      Marker login_ = builder_.mark();
      boolean r_;
      // FOR LOGIN and FROM LOGIN both name a login; otherwise WITHOUT LOGIN is tried. Either way
      // the clause is optional and is rolled back if it does not fit.
      if (consumeToken(builder_, TSQL_FOR) || consumeToken(builder_, TSQL_FROM)) {
        r_ = consumeToken(builder_, TSQL_LOGIN) && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_LOGIN_REFERENCE);
      }
      else {
        // WITHOUT is matched by text.
        r_ = consumeToken(builder_, "WITHOUT") && consumeToken(builder_, TSQL_LOGIN);
      }
      if (!r_) login_.rollbackTo();
      else login_.drop();
      // WITH options are looked for whether or not the login clause matched.
      with_options_opt(builder_, level_ + 1);
    }
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_CREATE_USER_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CREATE LOGIN login_ref (WITH option_item (COMMA option_item)* | FROM (WINDOWS with_options? | CERTIFICATE name | ASYMMETRIC KEY name))
  public static boolean create_login_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_login_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, TSQL_CREATE, TSQL_LOGIN);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_LOGIN_REFERENCE));
    if (pinned_) {
      // FROM WINDOWS needs nothing more. CERTIFICATE or ASYMMETRIC KEY must be followed by a name,
      // and a missing source word or name after FROM is reported as an error.
      if (consumeToken(builder_, TSQL_FROM)) {
        if (!consumeToken(builder_, "WINDOWS")) {
          boolean r_ = consumeToken(builder_, "CERTIFICATE");
          if (!r_) r_ = consumeToken(builder_, "ASYMMETRIC") && consumeToken(builder_, TSQL_KEY);
          result_ = report_error_(builder_, r_ && consumeIdentifier(builder_, level_ + 1)) && result_;
        }
      }
      // Options after WITH are read whether or not FROM came first, so both 'WITH PASSWORD = ...'
      // and 'FROM WINDOWS WITH DEFAULT_DATABASE = db' are covered.
      with_options_opt(builder_, level_ + 1);
    }
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_CREATE_LOGIN_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (WITH option_item (COMMA option_item)*)?
  static boolean with_options_opt(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_options_opt")) return false;
    // With no WITH there is nothing to read, and that is valid.
    if (!nextTokenIsFast(builder_, TSQL_WITH)) return true;
    Marker marker_ = builder_.mark();
    boolean result_ = consumeToken(builder_, TSQL_WITH);
    result_ = result_ && comma_list(builder_, level_ + 1, option_item_parser_);
    // A WITH that is not followed by a valid option list is rolled back and left for the caller;
    // the rule returns true either way.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return true;
  }

  // option_word (OP_EQ option_value)? option_word*: PASSWORD = 'x' MUST_CHANGE, DEFAULT_SCHEMA = dbo, NOWAIT
  static boolean option_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "option_item")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = option_word(builder_, level_ + 1);
    // After '=', ON, OFF and DEFAULT are tried before a general expression, so they are not read
    // as names. 'PASSWORD = 'x' MUST_CHANGE' reads PASSWORD, then the string, then MUST_CHANGE in
    // the loop below.
    if (result_ && consumeToken(builder_, TSQL_OP_EQ)) {
      result_ = consumeToken(builder_, TSQL_ON) || consumeToken(builder_, TSQL_OFF) || consumeToken(builder_, TSQL_DEFAULT) ||
                parseSimpleExpression(builder_, level_ + 1, 0);
    }
    while (result_ && option_word(builder_, level_ + 1)) ;
    // an option set by its state: ANSI_NULLS ON, CHECK_POLICY = ON was read above
    if (result_ && !consumeToken(builder_, TSQL_ON)) consumeToken(builder_, TSQL_OFF);
    // If the value after '=' fails, the marker takes back the name and '=' too, so comma_list sees
    // no item at all.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // a name or a keyword that the dialect does not reserve, but no keyword that starts the next statement
  private static boolean option_word(PsiBuilder builder_, int level_) {
    // The token must pass the identifier check, must not start with '@', and must not be able to
    // begin a statement. Exactly one token is then consumed. This keeps an option list from
    // swallowing the first word of the next statement.
    if (!isIdentifierToken(builder_) || isVariableToken(builder_) || !not_at_statement_start(builder_, level_ + 1)) return false;
    builder_.advanceLexer();
    return true;
  }

  // CREATE STATISTICS statistics_ref ON table_index_column_list with_options_opt
  public static boolean create_statistics_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_statistics_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, TSQL_CREATE, TSQL_STATISTICS);
    pinned_ = result_; // pin = 2
    // The statistics name is read as a plain identifier, not as a reference.
    result_ = result_ && report_error_(builder_, parseIdentifier(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_ON)) && result_;
    result_ = pinned_ && report_error_(builder_, table_index_column_list(builder_, level_ + 1)) && result_;
    if (pinned_) with_options_opt(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_CREATE_STATISTICS_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // UPDATE STATISTICS table_ref (statistics_ref | LEFT_PAREN statistics_ref (COMMA statistics_ref)* RIGHT_PAREN)? with_options_opt
  public static boolean update_statistics_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_statistics_statement")) return false;
    // The rule needs UPDATE directly followed by STATISTICS. For any other UPDATE it returns false
    // before it makes a marker, so it never pins on an ordinary UPDATE statement.
    if (!nextTokenIs(builder_, TSQL_UPDATE) || builder_.lookAhead(1) != TSQL_STATISTICS) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, TSQL_UPDATE, TSQL_STATISTICS);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    if (pinned_) {
      // Either a parenthesised list of statistics names or a single name may follow the table.
      if (nextTokenIsFast(builder_, TSQL_LEFT_PAREN)) {
        Marker list_ = builder_.mark();
        boolean r_ = consumeToken(builder_, TSQL_LEFT_PAREN);
        r_ = r_ && comma_list(builder_, level_ + 1, statistics_ref_parser_);
        r_ = r_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
        if (!r_) list_.rollbackTo();
        else list_.drop();
      }
      else if (isIdentifierToken(builder_) && not_at_statement_start(builder_, level_ + 1)) {
        // A single name is read only if the token passes the identifier check and cannot start a
        // statement. So a new statement written after 'UPDATE STATISTICS t' is left alone.
        parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_STATISTICS_REFERENCE);
      }
      // Options are read whether or not a name or list followed the table.
      with_options_opt(builder_, level_ + 1);
    }
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_UPDATE_STATISTICS_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ALTER FUNCTION function_ref function_tail
  public static boolean alter_function_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_function_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, TSQL_ALTER, TSQL_FUNCTION);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    // Pinned only after the function name, so 'ALTER FUNCTION' with no name rolls back and
    // alter_statement tries its remaining forms.
    pinned_ = result_; // pin = 3
    result_ = result_ && function_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_ALTER_FUNCTION_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ALTER TRIGGER trigger_tail
  public static boolean alter_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trigger_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, TSQL_ALTER, TSQL_TRIGGER);
    // ALTER TRIGGER reuses trigger_tail, so it accepts the same scope, events and body as CREATE
    // TRIGGER.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, trigger_tail(builder_, level_ + 1));
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_ALTER_TRIGGER_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ALTER INDEX (index_ref | ALL) ON table_ref (REBUILD | REORGANIZE | DISABLE | SET) ... with_options
  public static boolean alter_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_index_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, TSQL_ALTER, TSQL_INDEX);
    pinned_ = result_; // pin = 2
    // The index is either ALL or a single index reference.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_ALL) || parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_ON)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE)) && result_;
    if (pinned_) {
      // REBUILD and REORGANIZE are matched by text and DISABLE by token. Otherwise SET must be
      // followed by a parenthesised option list, so 'SET (ALLOW_ROW_LOCKS = ON)' reads one
      // option_item.
      boolean r_ = consumeToken(builder_, "REBUILD") || consumeToken(builder_, "REORGANIZE") || consumeToken(builder_, TSQL_DISABLE);
      if (!r_ && consumeToken(builder_, TSQL_SET)) {
        r_ = consumeToken(builder_, TSQL_LEFT_PAREN) && comma_list(builder_, level_ + 1, option_item_parser_) &&
             consumeToken(builder_, TSQL_RIGHT_PAREN);
      }
      // A missing action is reported. PARTITION and the WITH options are looked for only after an
      // action has matched.
      result_ = report_error_(builder_, r_) && result_;
      if (r_) {
        Marker partition_ = builder_.mark();
        // 'PARTITION = ALL' or 'PARTITION = n' is all-or-nothing. An optional WITH index-options
        // clause follows it.
        if (consumeToken(builder_, TSQL_PARTITION) && consumeToken(builder_, TSQL_OP_EQ) && (consumeToken(builder_, TSQL_ALL) || parseNumber(builder_, level_ + 1))) partition_.drop();
        else partition_.rollbackTo();
        index_with_options_clause(builder_, level_ + 1);
      }
    }
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_ALTER_INDEX_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ALTER SCHEMA schema_ref TRANSFER (class COLON COLON)? object_ref
  public static boolean alter_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_schema_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, TSQL_ALTER, TSQL_SCHEMA);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE));
    // TRANSFER is matched by text and reported if it is missing.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, "TRANSFER")) && result_;
    if (pinned_) {
      Marker class_ = builder_.mark();
      // Checking eof and a null token type ensures advanceLexer is not called past the end. If the
      // token after the one skipped does not have the text '::', both are rolled back, so a plain
      // 'TRANSFER dbo.t' reads its reference from the first word.
      boolean r_ = !builder_.eof() && builder_.getTokenType() != null;
      if (r_) builder_.advanceLexer();
      if (r_ && consumeToken(builder_, "::")) class_.drop();
      else class_.rollbackTo();
      // The object reference is a general SQL_REFERENCE and is always attempted while the rule is
      // pinned.
      result_ = parseReference(builder_, level_ + 1, SQL_REFERENCE) && result_;
    }
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_ALTER_SCHEMA_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ALTER DATABASE (catalog_ref | CURRENT)
  //   (SET option_item (COMMA option_item)* (WITH (ROLLBACK (IMMEDIATE | AFTER number SECONDS?) | NO_WAIT))?
  //   | COLLATE collation_ref | MODIFY NAME OP_EQ catalog_ref)
  public static boolean alter_database_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, TSQL_ALTER, TSQL_DATABASE);
    pinned_ = result_; // pin = 2
    // The target is the CURRENT keyword or a database name.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_CURRENT) || parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE));
    result_ = pinned_ && alter_database_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_ALTER_DATABASE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean alter_database_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_statement_3")) return false;
    Marker marker_ = builder_.mark();
    boolean result_;
    // SET takes a comma list of option_item, followed by an optional termination clause.
    if (consumeToken(builder_, TSQL_SET)) {
      result_ = report_error_(builder_, comma_list(builder_, level_ + 1, option_item_parser_));
      if (result_ && nextTokenIsFast(builder_, TSQL_WITH)) {
        Marker with_ = builder_.mark();
        boolean r_ = consumeToken(builder_, TSQL_WITH);
        // After ROLLBACK, IMMEDIATE is tried first; otherwise AFTER and a number are required and
        // SECONDS is optional, as in 'WITH ROLLBACK AFTER 10 SECONDS'. Without ROLLBACK, only
        // NO_WAIT is accepted after WITH.
        if (r_ && consumeToken(builder_, TSQL_ROLLBACK)) {
          if (!consumeToken(builder_, "IMMEDIATE")) {
            r_ = consumeToken(builder_, TSQL_AFTER) && parseNumber(builder_, level_ + 1);
            if (r_) consumeToken(builder_, "SECONDS");
          }
        }
        else r_ = r_ && consumeToken(builder_, "NO_WAIT");
        // Any mismatch rolls back the whole WITH part, and the SET options already read stay.
        if (!r_) with_.rollbackTo();
        else with_.drop();
      }
    }
    else if (nextTokenIsFast(builder_, TSQL_COLLATE)) {
      // COLLATE is detected by a fast check, and collate_clause pins on it.
      result_ = collate_clause(builder_, level_ + 1);
    }
    else {
      // Otherwise MODIFY NAME = newname is required, with MODIFY matched by text.
      result_ = consumeToken(builder_, "MODIFY") && consumeToken(builder_, TSQL_NAME) && consumeToken(builder_, TSQL_OP_EQ) &&
                parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // DROP object_kind (IF EXISTS)? object_ref (COMMA object_ref)*
  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Each drop_object call checks DROP plus one object word, and the first whose word matches
    // wins. 'DROP PROC p' fails the TABLE and VIEW attempts and matches the third through its
    // alternative word PROC.
    result_ = drop_object(builder_, level_ + 1, TSQL_TABLE, null, SQL_TABLE_REFERENCE, TSQL_DROP_TABLE_STATEMENT);
    if (!result_) result_ = drop_object(builder_, level_ + 1, TSQL_VIEW, null, SQL_TABLE_REFERENCE, TSQL_DROP_VIEW_STATEMENT);
    if (!result_) result_ = drop_object(builder_, level_ + 1, TSQL_PROCEDURE, TSQL_PROC, SQL_PROCEDURE_REFERENCE, TSQL_DROP_PROCEDURE_STATEMENT);
    if (!result_) result_ = drop_object(builder_, level_ + 1, TSQL_FUNCTION, null, SQL_FUNCTION_REFERENCE, TSQL_DROP_FUNCTION_STATEMENT);
    if (!result_) result_ = drop_object(builder_, level_ + 1, TSQL_TRIGGER, null, SQL_TRIGGER_REFERENCE, TSQL_DROP_TRIGGER_STATEMENT);
    if (!result_) result_ = drop_object(builder_, level_ + 1, TSQL_SCHEMA, null, SQL_SCHEMA_REFERENCE, TSQL_DROP_SCHEMA_STATEMENT);
    if (!result_) result_ = drop_object(builder_, level_ + 1, TSQL_DATABASE, null, SQL_CATALOG_REFERENCE, TSQL_DROP_DATABASE_STATEMENT);
    if (!result_) result_ = drop_object(builder_, level_ + 1, TSQL_TYPE, null, SQL_TYPE_REFERENCE, TSQL_DROP_TYPE_STATEMENT);
    if (!result_) result_ = drop_object(builder_, level_ + 1, TSQL_SYNONYM, null, SQL_SYNONYM_REFERENCE, TSQL_DROP_SYNONYM_STATEMENT);
    if (!result_) result_ = drop_object(builder_, level_ + 1, TSQL_ROLE, null, TsqlElementTypes.Extra.TSQL_ROLE_REFERENCE, TSQL_DROP_ROLE_STATEMENT);
    if (!result_) result_ = drop_object(builder_, level_ + 1, TSQL_USER, null, SQL_USER_REFERENCE, TSQL_DROP_USER_STATEMENT);
    if (!result_) result_ = drop_object(builder_, level_ + 1, TSQL_LOGIN, null, TsqlElementTypes.Extra.TSQL_LOGIN_REFERENCE, TSQL_DROP_LOGIN_STATEMENT);
    if (!result_) result_ = drop_object(builder_, level_ + 1, TSQL_STATISTICS, null, TsqlElementTypes.Extra.TSQL_STATISTICS_REFERENCE, TSQL_DROP_STATISTICS_STATEMENT);
    // DROP INDEX has its own rule because each item may carry ON table.
    if (!result_) result_ = drop_index_statement(builder_, level_ + 1);
    // No node here; each drop_object call completes its own statement node.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DROP kind (IF EXISTS)? ref (COMMA ref)*
  private static boolean drop_object(PsiBuilder builder_, int level_, IElementType kind, IElementType kind2,
                                     final SqlReferenceElementType refType, IElementType statementType) {
    if (!recursion_guard_(builder_, level_, "drop_object")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_DROP);
    // kind2, when not null, is a second accepted spelling of the object word. The rule pins once
    // DROP and one of the two words are read.
    result_ = result_ && (consumeToken(builder_, kind) || kind2 != null && consumeToken(builder_, kind2));
    pinned_ = result_; // pin = 2
    // IF EXISTS is optional and is looked for only after pinning.
    if (pinned_) if_exists_opt(builder_, level_ + 1);
    // A Parser is built per call to capture refType, so every name in the list gets that reference
    // type. 'DROP TABLE a, b' reads two SQL_TABLE_REFERENCE names.
    result_ = result_ && report_error_(builder_, comma_list(builder_, level_ + 1, new Parser() {
      @Override
      public boolean parse(PsiBuilder builder_, int level_) {
        return parseReference(builder_, level_ + 1, refType);
      }
    }));
    // statementType supplies the finished node's type, pinned or not.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(statementType);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (IF EXISTS)?
  private static boolean if_exists_opt(PsiBuilder builder_, int level_) {
    Marker marker_ = builder_.mark();
    // IF EXISTS is both words or neither; the rule always returns true.
    if (consumeTokens(builder_, 0, TSQL_IF, TSQL_EXISTS)) marker_.drop();
    else marker_.rollbackTo();
    return true;
  }

  // DROP INDEX (IF EXISTS)? drop_index_item (COMMA drop_index_item)*
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, TSQL_DROP, TSQL_INDEX);
    pinned_ = result_; // pin = 2
    if (pinned_) if_exists_opt(builder_, level_ + 1);
    result_ = result_ && report_error_(builder_, comma_list(builder_, level_ + 1, drop_index_item_parser_));
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_DROP_INDEX_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // index_ref (ON table_ref)?
  private static boolean drop_index_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_item")) return false;
    // ON table is optional for each item and is all-or-nothing; the index reference alone is
    // enough.
    boolean result_ = parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    if (result_ && nextTokenIsFast(builder_, TSQL_ON)) {
      Marker on_ = builder_.mark();
      if (consumeToken(builder_, TSQL_ON) && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE)) on_.drop();
      else on_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // alter_table_statement | alter_view_statement | alter_procedure_statement | alter_function_statement
  //   | alter_trigger_statement | alter_index_statement | alter_schema_statement | alter_database_statement
  static boolean alter_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_ALTER)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Forms that pin after their second keyword cannot fall through once matched. ALTER TABLE,
    // ALTER PROCEDURE and ALTER FUNCTION pin only after the name, so a missing name falls through
    // to the later forms and finally fails.
    result_ = alter_table_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_view_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_function_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_index_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_database_statement(builder_, level_ + 1);
    // No node here; each form completes its own statement node.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ALTER VIEW view_tail
  public static boolean alter_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, TSQL_ALTER, TSQL_VIEW);
    pinned_ = result_; // pin = 2
    // ALTER VIEW reuses view_tail, so it accepts the same column list, attributes, query and CHECK
    // OPTION as CREATE VIEW.
    result_ = result_ && report_error_(builder_, view_tail(builder_, level_ + 1));
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_ALTER_VIEW_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ALTER (PROCEDURE | PROC) procedure_ref create_procedure_tail
  public static boolean alter_procedure_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_procedure_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_ALTER);
    // PROC is accepted as the short spelling.
    result_ = result_ && (consumeToken(builder_, TSQL_PROCEDURE) || consumeToken(builder_, TSQL_PROC));
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE);
    pinned_ = result_; // pin = 3
    result_ = result_ && report_error_(builder_, TsqlPlParsing.create_procedure_tail(builder_, level_ + 1));
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_ALTER_PROCEDURE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ALTER TABLE table_ref alter_table_instruction
  public static boolean alter_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, TSQL_ALTER, TSQL_TABLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // Pinned after the table name; the instruction is required and reported if absent.
    pinned_ = result_; // pin = 3
    result_ = result_ && report_error_(builder_, alter_table_instruction(builder_, level_ + 1));
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_ALTER_TABLE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (WITH (CHECK | NOCHECK))? ADD table_element (COMMA table_element)*
  //   | ALTER COLUMN identifier type_element collate_clause? (NULL | NOT NULL)?
  //   | DROP drop_table_item (COMMA drop_table_item)*
  //   | (CHECK | NOCHECK) CONSTRAINT (ALL | constraint_ref (COMMA constraint_ref)*)
  //   | (ENABLE | DISABLE) TRIGGER (ALL | trigger_ref (COMMA trigger_ref)*)
  static boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<alter table instruction>");
    // Forms are tried in order: ADD (with an optional WITH CHECK/NOCHECK prefix), ALTER COLUMN,
    // DROP, CHECK/NOCHECK CONSTRAINT, and ENABLE/DISABLE TRIGGER. The first that succeeds is
    // wrapped in a TSQL_ALTER_TABLE_INSTRUCTION node.
    result_ = alter_table_add(builder_, level_ + 1);
    if (!result_) result_ = alter_table_alter_column(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop(builder_, level_ + 1);
    // 'CHECK CONSTRAINT c' gets here because alter_table_add, finding neither WITH nor ADD, rolls
    // back without pinning.
    if (!result_) result_ = alter_table_check_constraint(builder_, level_ + 1);
    if (!result_) result_ = alter_table_enable_trigger(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.done(TSQL_ALTER_TABLE_INSTRUCTION);
    // The section closes with pin false, so an unknown instruction is simply a failure that the
    // pinned ALTER TABLE reports.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean alter_table_add(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_add")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // A WITH CHECK or WITH NOCHECK prefix is read first. If ADD does not follow, the outer marker
    // rolls the prefix back along with everything else.
    Marker with_ = builder_.mark();
    if (consumeToken(builder_, TSQL_WITH) && (consumeToken(builder_, TSQL_CHECK) || consumeToken(builder_, "NOCHECK"))) with_.drop();
    else with_.rollbackTo();
    result_ = consumeToken(builder_, TSQL_ADD);
    pinned_ = result_; // pin = ADD
    // No recovery here: outside the parentheses of CREATE TABLE it would run into the next statement.
    result_ = result_ && report_error_(builder_, comma_list(builder_, level_ + 1, table_element_0_parser_));
    // No node here; the added elements sit in the instruction node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean alter_table_alter_column(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_alter_column")) return false;
    if (!nextTokenIs(builder_, TSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, TSQL_ALTER, TSQL_COLUMN);
    // Pinned at ALTER COLUMN. The column and the new type are each reported if missing, and
    // COLLATE and NULL/NOT NULL are still looked for.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE));
    result_ = pinned_ && report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    if (pinned_) {
      collate_clause(builder_, level_ + 1);
      // NULL is tried first; NOT NULL is all-or-nothing.
      if (!consumeToken(builder_, TSQL_NULL)) {
        Marker nn_ = builder_.mark();
        if (consumeTokens(builder_, 0, TSQL_NOT, TSQL_NULL)) nn_.drop();
        else nn_.rollbackTo();
      }
    }
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean alter_table_drop(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_drop")) return false;
    if (!nextTokenIs(builder_, TSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_DROP);
    pinned_ = result_; // pin = 1
    // DROP pins at once. The items form a comma list, so 'DROP COLUMN a, CONSTRAINT c' is one
    // instruction.
    result_ = result_ && report_error_(builder_, comma_list(builder_, level_ + 1, drop_table_item_parser_));
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // COLUMN column_ref | CONSTRAINT? constraint_ref
  private static boolean drop_table_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_item")) return false;
    Marker marker_ = builder_.mark();
    boolean result_;
    // COLUMN selects a column reference. Otherwise an optional CONSTRAINT keyword and a constraint
    // reference follow, so 'DROP pk_t' names a constraint. IF EXISTS may follow COLUMN or
    // CONSTRAINT.
    if (consumeToken(builder_, TSQL_COLUMN)) {
      if_exists_opt(builder_, level_ + 1);
      result_ = parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    }
    else {
      consumeToken(builder_, TSQL_CONSTRAINT);
      if_exists_opt(builder_, level_ + 1);
      result_ = parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_table_check_constraint(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_check_constraint")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // CHECK is matched by token and NOCHECK by text; ALL or a list of constraints must follow.
    result_ = consumeToken(builder_, TSQL_CHECK) || consumeToken(builder_, "NOCHECK");
    result_ = result_ && consumeToken(builder_, TSQL_CONSTRAINT);
    result_ = result_ && (consumeToken(builder_, TSQL_ALL) || comma_list(builder_, level_ + 1, constraint_ref_parser_));
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean alter_table_enable_trigger(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_enable_trigger")) return false;
    // ENABLE or DISABLE TRIGGER takes ALL or a list of trigger references.
    if (!nextTokenIsFast(builder_, TSQL_ENABLE, TSQL_DISABLE)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_ENABLE) || consumeToken(builder_, TSQL_DISABLE);
    result_ = result_ && consumeToken(builder_, TSQL_TRIGGER);
    result_ = result_ && (consumeToken(builder_, TSQL_ALL) || comma_list(builder_, level_ + 1, trigger_ref_parser_));
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // TABLE table_element_list?
  //   | CURSOR
  //   | type_name (LEFT_PAREN (MAX | number (COMMA number)?) RIGHT_PAREN)?
  public static boolean type_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type>");
    // The alternatives are TABLE (with an optional element list), then CURSOR, then a named type
    // with an optional size. A successful one is wrapped in SQL_TYPE_ELEMENT.
    result_ = type_element_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_CURSOR);
    if (!result_) result_ = type_element_2(builder_, level_ + 1);
    if (result_) marker_.done(SQL_TYPE_ELEMENT);
    else marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // TABLE table_element_list?  (the bare form is the result of an inline function: RETURNS TABLE AS RETURN ...)
  private static boolean type_element_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_0")) return false;
    if (!nextTokenIsFast(builder_, TSQL_TABLE)) return false;
    boolean result_ = consumeToken(builder_, TSQL_TABLE);
    // The element list's result is ignored, so a bare TABLE is a complete type.
    if (result_) table_element_list(builder_, level_ + 1);
    return result_;
  }

  // type_name type_size?
  private static boolean type_element_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = type_name(builder_, level_ + 1);
    // type_size_opt always returns true once past its guard, so only type_name can fail this
    // branch.
    result_ = result_ && type_size_opt(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /** The system data types; any other name is a user-defined type and becomes a type reference. */
  private static final Set<String> BUILTIN_TYPES = new HashSet<String>(Arrays.asList(
    "BIGINT", "BINARY", "BIT", "CHAR", "CHARACTER", "DATE", "DATETIME", "DATETIME2", "DATETIMEOFFSET", "DEC", "DECIMAL",
    "FLOAT", "GEOGRAPHY", "GEOMETRY", "HIERARCHYID", "IMAGE", "INT", "INTEGER", "MONEY", "NATIONAL", "NCHAR", "NTEXT",
    "NUMERIC", "NVARCHAR", "REAL", "ROWVERSION", "SMALLDATETIME", "SMALLINT", "SMALLMONEY", "SQL_VARIANT", "SYSNAME",
    "TEXT", "TIME", "TIMESTAMP", "TINYINT", "UNIQUEIDENTIFIER", "VARBINARY", "VARCHAR", "XML", "DOUBLE"));

  // builtin_type_word (PRECISION | VARYING | CHAR VARYING? | CHARACTER VARYING?)? | type_ref
  static boolean type_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_name")) return false;
    String text = builder_.getTokenText();
    // A word counts as built-in only if its upper-cased text is in BUILTIN_TYPES and the token is
    // identifier-like or one of the TIME and BINARY tokens. Upper-casing with Locale.ENGLISH keeps
    // the lookup independent of the default locale, where a Turkish locale would turn 'int' into a
    // word missing from the set.
    if (text != null && !builder_.eof() && BUILTIN_TYPES.contains(text.toUpperCase(Locale.ENGLISH)) &&
        (isIdentifierToken(builder_) || builder_.getTokenType() == TSQL_TIME || builder_.getTokenType() == TSQL_BINARY)) {
      String word = text.toUpperCase(Locale.ENGLISH);
      builder_.advanceLexer();
      // These are the two-word spellings: DOUBLE PRECISION, NATIONAL CHARACTER/CHAR with optional
      // VARYING, and CHAR, CHARACTER or BINARY VARYING. Every second word is optional.
      if (word.equals("DOUBLE")) {
        consumeToken(builder_, "PRECISION");
      }
      else if (word.equals("NATIONAL")) {
        if (!consumeToken(builder_, "CHARACTER")) consumeToken(builder_, "CHAR");
        consumeToken(builder_, TSQL_VARYING);
      }
      else if (word.equals("CHAR") || word.equals("CHARACTER") || word.equals("BINARY")) {
        consumeToken(builder_, TSQL_VARYING);
      }
      // "xml(schema_collection)" names a typed xml column
      if (word.equals("XML") && nextTokenIsFast(builder_, TSQL_LEFT_PAREN)) {
        // The parenthesised part is all-or-nothing, and CONTENT or DOCUMENT may come before the
        // collection name. If it does not fit, the '(' is left for type_size_opt.
        Marker xml_ = builder_.mark();
        boolean r_ = consumeToken(builder_, TSQL_LEFT_PAREN);
        if (r_ && !consumeToken(builder_, "CONTENT")) consumeToken(builder_, "DOCUMENT");
        r_ = r_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_XML_SCHEMA_COLLECTION_REFERENCE);
        r_ = r_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
        if (!r_) xml_.rollbackTo();
        else xml_.drop();
      }
      return true;
    }
    // Any other word becomes a SQL_TYPE_REFERENCE, so user-defined and alias types are read as
    // references.
    return parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE);
  }

  // (LEFT_PAREN (MAX | number (COMMA number)?) RIGHT_PAREN)?
  private static boolean type_size_opt(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_size_opt")) return false;
    // The size may be '(MAX)', '(n)' or '(p, s)'; 'decimal(10, 2)' reads 10, a comma and 2. Any
    // unexpected token rolls the whole parenthesis back, and the rule still returns true.
    if (!nextTokenIsFast(builder_, TSQL_LEFT_PAREN)) return true;
    Marker marker_ = builder_.mark();
    boolean result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    if (result_ && !consumeToken(builder_, TSQL_MAX)) {
      result_ = parseNumber(builder_, level_ + 1);
      if (result_ && nextTokenIsFast(builder_, TSQL_COMMA)) {
        result_ = consumeToken(builder_, TSQL_COMMA) && parseNumber(builder_, level_ + 1);
      }
    }
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return true;
  }

  /* ********************************************************** */
  // LEFT_PAREN column_alias_definition (COMMA column_alias_definition)* RIGHT_PAREN
  static boolean column_alias_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_list")) return false;
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && column_alias_definition(builder_, level_ + 1);
    // Pinned only once the first alias is read, so "(" that starts something else rolls back.
    pinned_ = result_; // pin = 2
    // column_alias_list_2 always returns true, so after the first alias only the closing paren can
    // fail the list.
    result_ = result_ && report_error_(builder_, column_alias_list_2(builder_, level_ + 1));
    // A missing ')' in a pinned list is reported, but the list still counts as matched.
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    // The list adds no node; each alias is its own TSQL_COLUMN_ALIAS_DEFINITION.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA column_alias_definition)*
  private static boolean column_alias_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_list_2")) return false;
    // offset_ breaks the loop if an iteration consumed nothing, so it cannot spin.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_alias_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "column_alias_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA column_alias_definition
  private static boolean column_alias_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // Pinned at the comma: a comma without an alias after it still returns true, so the loop goes
    // on and stops at the next token that is not a comma.
    pinned_ = result_; // pin = 1
    result_ = result_ && column_alias_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // identifier
  static boolean column_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_definition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseIdentifier(builder_, level_ + 1);
    // Only a successful identifier leaves a node; otherwise nothing is consumed.
    if (result_) marker_.done(TSQL_COLUMN_ALIAS_DEFINITION);
    else marker_.rollbackTo();
    return result_;
  }

  /* ********************************************************** */
  // COLLATE collation_ref
  public static boolean collate_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "collate_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_COLLATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_COLLATE);
    // Pinned at COLLATE: a missing collation name is reported, and the TSQL_COLLATE_CLAUSE node is
    // made anyway.
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLLATION_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_COLLATE_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (EXEC | EXECUTE) (execute_as_tail | exec_string_tail | exec_procedure_tail)
  public static boolean execute_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "execute_statement")) return false;
    // Either spelling, EXEC or EXECUTE, starts the statement.
    if (!nextTokenIs(builder_, TSQL_EXEC) && !nextTokenIs(builder_, TSQL_EXECUTE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<execute statement>");
    result_ = consumeToken(builder_, TSQL_EXEC);
    if (!result_) result_ = consumeToken(builder_, TSQL_EXECUTE);
    pinned_ = result_; // pin = 1
    // EXECUTE AS is tried first, then a parenthesised string batch, then a procedure call. A
    // failure is reported, but the statement node is still made because EXEC pins.
    result_ = result_ && report_error_(builder_, execute_as_tail(builder_, level_ + 1) || execute_statement_1(builder_, level_ + 1));
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_EXECUTE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // AS (CALLER | SELF | OWNER | (LOGIN | USER) OP_EQ string) (WITH (NO REVERT | COOKIE INTO variable_ref))?
  private static boolean execute_as_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "execute_as_tail")) return false;
    if (!nextTokenIsFast(builder_, TSQL_AS)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_AS);
    if (result_) {
      // CALLER, SELF and OWNER stand alone; LOGIN or USER needs '=' and a value expression, as in
      // "EXECUTE AS USER = 'u'".
      result_ = consumeToken(builder_, TSQL_CALLER) || consumeToken(builder_, TSQL_SELF) || consumeToken(builder_, TSQL_OWNER);
      if (!result_ && (consumeToken(builder_, TSQL_LOGIN) || consumeToken(builder_, TSQL_USER))) {
        result_ = consumeToken(builder_, TSQL_OP_EQ) && parseSimpleExpression(builder_, level_ + 1, 0);
      }
    }
    // WITH NO REVERT or WITH COOKIE INTO @var. Once NO is read, REVERT is required; otherwise
    // COOKIE INTO and a variable must follow, and any mismatch rolls back to before WITH.
    if (result_ && nextTokenIsFast(builder_, TSQL_WITH)) {
      Marker with_ = builder_.mark();
      boolean r_ = consumeToken(builder_, TSQL_WITH);
      if (r_ && consumeToken(builder_, TSQL_NO)) r_ = consumeToken(builder_, TSQL_REVERT);
      else r_ = r_ && consumeToken(builder_, "COOKIE") && consumeToken(builder_, TSQL_INTO) &&
                parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
      if (!r_) with_.rollbackTo();
      else with_.drop();
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // exec_string_tail | exec_procedure_tail
  private static boolean execute_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "execute_statement_1")) return false;
    // The string form is tried first and needs a leading '(', so the procedure-call form never
    // sees one.
    boolean result_ = exec_string_tail(builder_, level_ + 1);
    if (!result_) result_ = exec_procedure_tail(builder_, level_ + 1);
    return result_;
  }

  // LEFT_PAREN expression (COMMA expression)* RIGHT_PAREN (AS (LOGIN | USER) OP_EQ string)? (AT identifier)?
  private static boolean exec_string_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exec_string_tail")) return false;
    if (!nextTokenIsFast(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    // Pinned at '(': the batch is a list of expressions, such as 'EXEC (@sql + @tail)'. A missing
    // ')' is reported, and the AS and AT suffixes are skipped because result_ is false.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, comma_list(builder_, level_ + 1, simple_expression_parser_));
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    // 'AS LOGIN = ...' or 'AS USER = ...' and 'AT name' are each optional and rolled back on a
    // mismatch; here LOGIN and USER are matched by text.
    if (result_) {
      Marker as_ = builder_.mark();
      boolean r_ = consumeToken(builder_, TSQL_AS);
      r_ = r_ && (consumeToken(builder_, "LOGIN") || consumeToken(builder_, "USER"));
      r_ = r_ && consumeToken(builder_, TSQL_OP_EQ) && parseString(builder_, level_ + 1);
      if (!r_) as_.rollbackTo();
      else as_.drop();
      Marker at_ = builder_.mark();
      if (consumeToken(builder_, "AT") && consumeIdentifier(builder_, level_ + 1)) at_.drop();
      else at_.rollbackTo();
    }
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (variable OP_EQ)? procedure_ref version_spec_opt exec_argument_list? (WITH RECOMPILE)?
  public static boolean exec_procedure_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exec_procedure_tail")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<procedure call>");
    // The optional '@var =' return target comes first, then the procedure name, then the optional
    // ';number' version.
    result_ = exec_procedure_tail_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE);
    result_ = result_ && version_spec_opt(builder_, level_ + 1);
    if (result_) {
      // Arguments follow on the same statement: a keyword that starts the next statement ends the call.
      if (not_at_statement_start(builder_, level_ + 1)) exec_argument_list(builder_, level_ + 1);
      // WITH RECOMPILE after the arguments is all-or-nothing.
      Marker with_ = builder_.mark();
      if (consumeTokens(builder_, 0, TSQL_WITH, TSQL_RECOMPILE)) with_.drop();
      else with_.rollbackTo();
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    // Not pinned: if the procedure name is missing, the whole tail rolls back and
    // execute_statement reports it.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // (variable_ref OP_EQ)?
  private static boolean exec_procedure_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exec_procedure_tail_0")) return false;
    // Only a token whose text starts with '@' can be a return target; for anything else this part
    // is skipped.
    if (!isVariableToken(builder_)) return true;
    Marker marker_ = builder_.mark();
    boolean result_ = parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    // An '@r' without a following '=' is rolled back, so the procedure-name parse then sees '@r'.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return true;
  }

  // exec_argument (COMMA exec_argument)*
  private static boolean exec_argument_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exec_argument_list")) return false;
    // The arguments are exec_argument items separated by commas.
    return comma_list(builder_, level_ + 1, exec_argument_parser_);
  }

  // (variable OP_EQ)? (DEFAULT | expression) (OUTPUT | OUT)?
  private static boolean exec_argument(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exec_argument")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A named argument '@p = value' is recognised only for a token starting with '@' followed by
    // '='. Otherwise the token is left to be read as an expression, as in '@x OUTPUT'.
    if (isVariableToken(builder_)) {
      Marker named_ = builder_.mark();
      boolean r_ = consumeIdentifier(builder_, level_ + 1) && consumeToken(builder_, TSQL_OP_EQ);
      if (!r_) named_.rollbackTo();
      else named_.drop();
    }
    // DEFAULT is tried before an expression so that the keyword is accepted as an argument value.
    result_ = consumeToken(builder_, TSQL_DEFAULT);
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    // OUTPUT or OUT may follow the value, and both are optional.
    if (result_ && !consumeToken(builder_, TSQL_OUTPUT)) consumeToken(builder_, TSQL_OUT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /** True unless the next token can begin a statement (see TsqlGeneratedParser.statement_recover). */
  static boolean not_at_statement_start(PsiBuilder builder_, int level_) {
    // At end of input this returns false, so callers that check it read nothing more.
    return !builder_.eof() && TsqlGeneratedParser.statement_recover(builder_, level_ + 1);
  }

  /** A local variable or parameter name: an identifier that starts with '@'. */
  static boolean isVariableToken(PsiBuilder builder_) {
    String text = builder_.getTokenText();
    // Only the first character of the token text is checked; the token type is not.
    return text != null && !builder_.eof() && text.startsWith("@");
  }

  /* ********************************************************** */
  // (SEMICOLON number)?
  static boolean version_spec_opt(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "version_spec_opt")) return false;
    version_spec_opt_0(builder_, level_ + 1);
    return true;
  }

  // SEMICOLON number
  private static boolean version_spec_opt_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "version_spec_opt_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The semicolon is kept only if a number follows, so a statement-ending ';' is not swallowed.
    result_ = consumeTokenFast(builder_, TSQL_SEMICOLON);
    // The token after ';' must be an integer literal. 'EXEC p;1' reads version 1, while 'EXEC p;
    // SELECT 1' rolls back to before the semicolon.
    result_ = result_ && builder_.getTokenType() == com.intellij.sql.psi.SqlTokens.SQL_INTEGER_TOKEN && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    // A rollback returns false here, but version_spec_opt ignores that result.
    return result_;
  }

  /**
   * Each constant below adapts one rule to the Parser interface so it can be passed to comma_list,
   * column_constraint, table_constraint or exitErrorRecordingSection. Each adds one nesting level
   * before calling its rule.
   */
  static final Parser table_element_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return table_element(builder_, level_ + 1);
    }
  };
  /**
   * This adapter calls table_element_0 directly, without the recover section that table_element
   * opens; alter_table_add uses it.
   */
  static final Parser table_element_0_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return table_element_0(builder_, level_ + 1);
    }
  };
  /**
   * This is the recovery rule handed to table_element's error section.
   */
  static final Parser comma_paren_semicolon_recover_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return TsqlGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };
  static final Parser not_null_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return not_null(builder_, level_ + 1);
    }
  };
  /**
   * A bare NULL is the whole body of the nullable column constraint.
   */
  static final Parser null_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return consumeToken(builder_, TSQL_NULL);
    }
  };
  static final Parser column_primary_key_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return column_primary_key(builder_, level_ + 1);
    }
  };
  static final Parser column_unique_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return column_unique(builder_, level_ + 1);
    }
  };
  static final Parser column_default_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return column_default(builder_, level_ + 1);
    }
  };
  /**
   * Shared by column-level and table-level CHECK constraints.
   */
  static final Parser check_tail_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return check_tail(builder_, level_ + 1);
    }
  };
  static final Parser column_foreign_key_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return column_foreign_key(builder_, level_ + 1);
    }
  };
  static final Parser primary_key_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return primary_key_tail(builder_, level_ + 1);
    }
  };
  static final Parser unique_key_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return unique_key_tail(builder_, level_ + 1);
    }
  };
  static final Parser foreign_key_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return foreign_key_tail(builder_, level_ + 1);
    }
  };
  static final Parser default_for_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return default_for_tail(builder_, level_ + 1);
    }
  };
  static final Parser index_option_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return index_option(builder_, level_ + 1);
    }
  };
  /**
   * Besides identifiers this also accepts the ENCRYPTION and SCHEMABINDING tokens, for the view
   * and trigger WITH lists.
   */
  static final Parser identifier_word_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return consumeIdentifier(builder_, level_ + 1) || consumeToken(builder_, TSQL_ENCRYPTION) || consumeToken(builder_, TSQL_SCHEMABINDING);
    }
  };
  static final Parser trigger_event_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return trigger_event(builder_, level_ + 1);
    }
  };
  static final Parser drop_index_item_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return drop_index_item(builder_, level_ + 1);
    }
  };
  static final Parser drop_table_item_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return drop_table_item(builder_, level_ + 1);
    }
  };
  static final Parser constraint_ref_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    }
  };
  static final Parser trigger_ref_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE);
    }
  };
  static final Parser simple_expression_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return parseSimpleExpression(builder_, level_ + 1, 0);
    }
  };
  /**
   * Shared by the option lists of CREATE USER, CREATE LOGIN, statistics, ALTER INDEX SET and ALTER
   * DATABASE SET.
   */
  static final Parser option_item_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return option_item(builder_, level_ + 1);
    }
  };
  static final Parser statistics_ref_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_STATISTICS_REFERENCE);
    }
  };
  /**
   * Reads one EXEC argument for exec_argument_list.
   */
  static final Parser exec_argument_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return exec_argument(builder_, level_ + 1);
    }
  };
}
