/*
 * Builds the PSI tree for the remaining T-SQL statement kinds by driving an IntelliJ PsiBuilder
 * directly, in the pattern of a Grammar-Kit parser. other_statement tries each statement rule in a
 * fixed order and stops at the first that returns true. Each rule marks the builder, consumes its
 * leading keyword, pins once enough words are seen, and then either closes the marker with its
 * statement type or rolls it back. Small sub-rules are wrapped in the Parser constants at the end
 * so comma_list and keyword_statement can repeat or call them. Expressions, references, WITH
 * options and TOP or WHERE clauses come from the Ddl, Dml and generated parser classes, and every
 * enterErrorRecordingSection is matched by an exitErrorRecordingSection in the same method.
 */
package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.GeneratedParserUtilBase.Parser;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlKeywordTokenType;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParser.column_list_as_ref_list;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParser.comma_list;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParser.type_extends_;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * T-SQL statements that are neither data definition, data manipulation nor control flow: EXECUTE,
 * SET, USE, PRINT, the transaction statements, TRUNCATE TABLE, GRANT, REVOKE and DENY, the server
 * commands (CHECKPOINT, KILL, SHUTDOWN, RECONFIGURE, DBCC, REVERT) and the Service Broker RECEIVE
 * and GET CONVERSATION GROUP. Each rule takes the builder and its nesting level, passes level_ + 1
 * to sub-rules and returns whether it matched; an unpinned failure leaves the builder where it was.
 */
public class TsqlOtherParsing {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sqlserver.TsqlOtherParsing");

  /* ********************************************************** */
  // execute_statement | set_statement | use_statement | print_statement | transaction_statement
  //   | truncate_table_statement | grant_statement | revoke_statement | deny_statement | checkpoint_statement
  //   | kill_statement | shutdown_statement | reconfigure_statement | revert_statement | dbcc_statement
  //   | enable_disable_trigger_statement | backup_statement | restore_statement | receive_statement
  //   | get_conversation_group_statement
  public static boolean other_statement(PsiBuilder builder_, int level_) {
    // The guard returns false before any marker is opened, so a refused call leaves nothing to
    // close or roll back.
    if (!recursion_guard_(builder_, level_, "other_statement")) return false;
    boolean result_ = false;
    // start_ is the offset of the first token; it is later compared with the start of the node the
    // winning alternative closed, to tell whether that node covers the statement from its first
    // token.
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    // The section is closed by the exitErrorRecordingSection call at the end on every path,
    // including failure; "<other statement>" describes what was expected when no alternative
    // matches.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<other statement>");
    // Each alternative checks its own leading keyword first, so most fail at once without
    // consuming anything; a pinned alternative returns true even with errors inside, which ends
    // the chain there.
    result_ = TsqlDdlParsing.execute_statement(builder_, level_ + 1);
    if (!result_) result_ = set_statement(builder_, level_ + 1);
    if (!result_) result_ = use_statement(builder_, level_ + 1);
    if (!result_) result_ = print_statement(builder_, level_ + 1);
    if (!result_) result_ = start_transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = commit_statement(builder_, level_ + 1);
    if (!result_) result_ = rollback_statement(builder_, level_ + 1);
    if (!result_) result_ = save_transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_table_statement(builder_, level_ + 1);
    if (!result_) result_ = grant_statement(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement(builder_, level_ + 1);
    if (!result_) result_ = deny_statement(builder_, level_ + 1);
    // keyword_statement covers the single-keyword commands; the tail parser sets what may follow:
    // an optional integer for CHECKPOINT, an expression for KILL, optional WITH words for SHUTDOWN
    // and RECONFIGURE, and WITH COOKIE = expression for REVERT.
    if (!result_) result_ = keyword_statement(builder_, level_ + 1, TSQL_CHECKPOINT, TSQL_CHECKPOINT_STATEMENT, optional_number_parser_);
    if (!result_) result_ = keyword_statement(builder_, level_ + 1, TSQL_KILL, TSQL_KILL_STATEMENT, simple_expression_parser_);
    if (!result_) result_ = keyword_statement(builder_, level_ + 1, TSQL_SHUTDOWN, TSQL_SHUTDOWN_STATEMENT, with_word_opt_parser_);
    if (!result_) result_ = keyword_statement(builder_, level_ + 1, TSQL_RECONFIGURE, TSQL_RECONFIGURE_STATEMENT, with_word_opt_parser_);
    if (!result_) result_ = keyword_statement(builder_, level_ + 1, TSQL_REVERT, TSQL_REVERT_STATEMENT, revert_tail_parser_);
    if (!result_) result_ = dbcc_statement(builder_, level_ + 1);
    if (!result_) result_ = enable_disable_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = backup_statement(builder_, level_ + 1);
    if (!result_) result_ = restore_statement(builder_, level_ + 1);
    if (!result_) result_ = receive_statement(builder_, level_ + 1);
    if (!result_) result_ = get_conversation_group_statement(builder_, level_ + 1);
    // The latest done marker is only consulted on success, since a failed alternative has rolled
    // back and leaves no node of its own.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // When the winner closed a node at start_ whose type already extends TSQL_OTHER_STATEMENT, the
    // outer marker is dropped so the statement is not wrapped in a second node of the same family.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), TSQL_OTHER_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      // Otherwise the matched text is wrapped in a TSQL_OTHER_STATEMENT node, for instance when
      // the winning node's type lies outside that hierarchy.
      marker_.done(TSQL_OTHER_STATEMENT);
    }
    else {
      // Restores the lexer to start_ so the caller can try its next alternative.
      marker_.rollbackTo();
    }
    // false is passed for pinned because this rule has no pin of its own; the rule returns
    // whatever exitErrorRecordingSection makes of result_.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // keyword tail: a statement of one leading keyword and a tail that may be empty
  private static boolean keyword_statement(PsiBuilder builder_, int level_, IElementType keyword, IElementType type, Parser tail) {
    if (!recursion_guard_(builder_, level_, "keyword_statement")) return false;
    // The keyword is checked before any marker is created, so a mismatch costs nothing and leaves
    // no state behind.
    if (!nextTokenIs(builder_, keyword)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, keyword);
    // Once the keyword is consumed the node is always closed with type and true is returned, so
    // "KILL" with no expression still forms a TSQL_KILL_STATEMENT instead of falling through to
    // later alternatives.
    pinned_ = result_; // pin = 1
    // Three of the four tail parsers always return true, so only KILL's expression tail can fail
    // here.
    result_ = result_ && tail.parse(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(type);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Before the pin result_ and pinned_ are both false and the marker has been rolled back; after
    // it, true is returned whether or not the tail matched.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // SET (set_variable_assignment | set_option_list)
  public static boolean set_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_SET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_SET);
    // After SET the statement is committed: from here the SET node is always closed, whatever
    // follows.
    pinned_ = result_; // pin = 1
    // report_error_ records an error at the current position when the body fails; the pin still
    // keeps the SET node.
    result_ = result_ && report_error_(builder_, set_statement_1(builder_, level_ + 1));
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_SET_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // set_variable_assignment | set_option_list
  private static boolean set_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_statement_1")) return false;
    // "@v = expression" (or a compound assignment) sets a variable; anything else names options.
    if (TsqlDdlParsing.isVariableToken(builder_)) return set_variable_assignment(builder_, level_ + 1);
    // Every form not starting with a variable goes to the option list, which records "<option>" as
    // expected when nothing usable follows SET.
    return set_option_list(builder_, level_ + 1);
  }

  // variable_ref assign_op expression
  private static boolean set_variable_assignment(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_assignment")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
    // Pinned once a variable reference is read; set_statement_1 only calls this rule with a
    // variable next, so the pin is normally reached at once.
    pinned_ = result_; // pin = 1
    // A missing assignment operator is reported, but parsing goes on.
    result_ = result_ && report_error_(builder_, TsqlDmlParsing.assign_op(builder_, level_ + 1));
    // pinned_ is tested first and result_ last, so the expression is parsed even after the
    // operator failed; "SET @n 5" still reads 5 as the value after the missing operator is
    // reported.
    result_ = pinned_ && parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    // The marker is dropped rather than done, so the reference, operator and expression become
    // direct children of the SET statement node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // set_option_name (COMMA set_option_name)* (ON | OFF | expression)?
  private static boolean set_option_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_option_list")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // comma_list reads one or more name groups; "SET ANSI_NULLS, QUOTED_IDENTIFIER ON" gives two
    // one-word groups, and ON is left for the value because set_option_word refuses ON and OFF.
    result_ = comma_list(builder_, level_ + 1, set_option_name_parser_);
    if (result_) {
      // The value is optional: ON or OFF is taken as a keyword, anything else is parsed as an
      // expression unless the statement ends here, so "SET ROWCOUNT 10" reads 10. The expression's
      // result is ignored, so a bad value does not fail the list.
      if (!consumeToken(builder_, TSQL_ON) && !consumeToken(builder_, TSQL_OFF)) {
        if (!atStatementEnd(builder_, level_ + 1)) parseSimpleExpression(builder_, level_ + 1, 0);
      }
    }
    // Only the option names decide success.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // option_word+ (an option, possibly of several words, or an option and its table: IDENTITY_INSERT t)
  private static boolean set_option_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_option_name")) return false;
    // count is the number of words in this group, so "TRANSACTION ISOLATION LEVEL READ COMMITTED"
    // gives 5 as long as each word passes set_option_word.
    int count = 0;
    while (set_option_word(builder_, level_ + 1)) {
      // The text is read before advanceLexer, since afterwards the builder shows the next token;
      // the case-blind match also accepts identity_insert.
      boolean identityInsert = "IDENTITY_INSERT".equalsIgnoreCase(builder_.getTokenText());
      builder_.advanceLexer();
      count++;
      // SET IDENTITY_INSERT table ON: the option names a table
      if (identityInsert) parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    }
    // With no words, "<option>" is recorded as expected and false is returned, which ends
    // comma_list's repetition or fails the list.
    if (count == 0) addVariant(builder_, "<option>");
    return count > 0;
  }

  // a word that can be part of a SET option: a name, a non-reserved keyword, READ or TRANSACTION words
  private static boolean set_option_word(PsiBuilder builder_, int level_) {
    IElementType type = builder_.getTokenType();
    // ON and OFF end the name and are left for the value; null is the end of input.
    if (type == null || type == TSQL_ON || type == TSQL_OFF) return false;
    // A variable ends the name so it can be the value, as in "SET ROWCOUNT @n".
    if (TsqlDdlParsing.isVariableToken(builder_)) return false;
    // These keywords are accepted without the identifier test below, so READ in "READ COMMITTED"
    // and TRANSACTION in "SET TRANSACTION ISOLATION LEVEL" count as option words.
    if (type == TSQL_READ || type == TSQL_LANGUAGE || type == TSQL_TRANSACTION) return true;
    // Any other word must be an identifier token that does not begin a statement, which keeps the
    // next statement's first keyword out of the option name.
    return isIdentifierToken(builder_) && TsqlDdlParsing.not_at_statement_start(builder_, level_ + 1);
  }

  // end of the statement: a separator, the batch end, or a keyword that starts the next statement
  private static boolean atStatementEnd(PsiBuilder builder_, int level_) {
    IElementType type = builder_.getTokenType();
    // NULL and DEFAULT never end the statement here; they are read as the option value even when
    // they are keywords.
    if (type == TSQL_NULL || type == TSQL_DEFAULT) return false;
    // Otherwise the statement ends when the token may begin a statement, that is, when
    // not_at_statement_start is false, or when it is a reserved keyword.
    return !TsqlDdlParsing.not_at_statement_start(builder_, level_ + 1) ||
           type instanceof SqlKeywordTokenType && isReservedKeyword(builder_, type);
  }

  /* ********************************************************** */
  // USE catalog_ref
  public static boolean use_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "use_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_USE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_USE);
    // Pinned after USE, so "USE" with no name still yields a TSQL_USE_CATALOG_STATEMENT node with
    // the reference error inside.
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_USE_CATALOG_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PRINT expression
  public static boolean print_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "print_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_PRINT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_PRINT);
    pinned_ = result_; // pin = 1
    // PRINT takes one expression; its failure is not wrapped in report_error_ here, but the pin
    // still closes the node and returns true.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_PRINT_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // BEGIN DISTRIBUTED? (TRAN | TRANSACTION) transaction_name? (WITH MARK string?)?
  public static boolean start_transaction_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "start_transaction_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_BEGIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_BEGIN);
    // DISTRIBUTED is matched by its text and is optional, its result ignored, so "BEGIN TRAN" and
    // "BEGIN DISTRIBUTED TRAN" both reach the TRAN test.
    if (result_) consumeToken(builder_, "DISTRIBUTED");
    result_ = result_ && tran_word(builder_);
    // The pin waits for TRAN or TRANSACTION, so a BEGIN that opens a block fails here, and the
    // rollback below also gives back a consumed DISTRIBUTED, leaving the tokens for other rules.
    pinned_ = result_; // pin = TRAN
    if (pinned_) {
      // The transaction name is optional and its result is ignored.
      transaction_name_opt(builder_, level_ + 1);
      // WITH MARK is taken only as a pair; a WITH followed by anything else is rolled back and
      // left in the stream, and the description string after MARK is optional.
      Marker mark_ = builder_.mark();
      if (consumeToken(builder_, TSQL_WITH) && consumeToken(builder_, "MARK")) {
        parseString(builder_, level_ + 1);
        mark_.drop();
      }
      else mark_.rollbackTo();
    }
    // result_ and pinned_ hold the same value here, since neither changes after the pin, so the
    // node is closed exactly when TRAN or TRANSACTION was found.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_START_TRANSACTION_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // COMMIT (TRAN | TRANSACTION | WORK)? transaction_name?
  public static boolean commit_statement(PsiBuilder builder_, int level_) {
    return end_transaction_statement(builder_, level_, TSQL_COMMIT, TSQL_COMMIT_STATEMENT);
  }

  // ROLLBACK (TRAN | TRANSACTION | WORK)? transaction_name?
  public static boolean rollback_statement(PsiBuilder builder_, int level_) {
    return end_transaction_statement(builder_, level_, TSQL_ROLLBACK, TSQL_ROLLBACK_STATEMENT);
  }

  /**
   * Shared by COMMIT and ROLLBACK, which differ only in keyword and node type. There is no pin:
   * the rule succeeds as soon as the keyword is consumed and everything after it is optional.
   */
  private static boolean end_transaction_statement(PsiBuilder builder_, int level_, IElementType keyword, IElementType type) {
    if (!recursion_guard_(builder_, level_, "end_transaction_statement")) return false;
    if (!nextTokenIs(builder_, keyword)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, keyword);
    if (result_) {
      // TRAN or TRANSACTION may be followed by a name, as in "ROLLBACK TRAN @t"; WORK is tried
      // only when neither is present and takes no name, so "COMMIT WORK" ends there.
      if (tran_word(builder_)) transaction_name_opt(builder_, level_ + 1);
      else consumeToken(builder_, TSQL_WORK);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.done(type);
    // false is passed for pinned since success rests on the keyword alone.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // SAVE (TRAN | TRANSACTION) transaction_name
  public static boolean save_transaction_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "save_transaction_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_SAVE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_SAVE);
    result_ = result_ && tran_word(builder_);
    // Pinned on the second word: "SAVE" alone rolls back, while "SAVE TRAN" commits to the
    // statement.
    pinned_ = result_; // pin = 2
    // Unlike BEGIN, COMMIT and ROLLBACK, the savepoint name is required, so transaction_name_opt
    // returning false is reported as an error.
    result_ = result_ && report_error_(builder_, transaction_name_opt(builder_, level_ + 1));
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_SAVE_TRANSACTION_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // TRAN | TRANSACTION
  private static boolean tran_word(PsiBuilder builder_) {
    // TRANSACTION is tried only when TRAN is not next; the result says whether either word was
    // consumed.
    return consumeToken(builder_, TSQL_TRAN) || consumeToken(builder_, TSQL_TRANSACTION);
  }

  // transaction_ref?  (a name or a variable holding it); true when one was read
  private static boolean transaction_name_opt(PsiBuilder builder_, int level_) {
    // Returns false without consuming when the next token is not an identifier or begins a
    // statement, so "COMMIT TRAN" followed by a new statement leaves that statement's first word
    // alone.
    if (!isIdentifierToken(builder_) || !TsqlDdlParsing.not_at_statement_start(builder_, level_ + 1)) return false;
    return parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_TRANSACTION_REFERENCE);
  }

  // TRUNCATE TABLE table_ref
  public static boolean truncate_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_TRUNCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // pinned_ follows what consumeTokens reports for the keyword pair, so the table reference is
    // looked for only once the statement is committed.
    result_ = consumeTokens(builder_, 1, TSQL_TRUNCATE, TSQL_TABLE);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_TRUNCATE_TABLE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // GRANT permission_list on_securable? TO principal_list (WITH GRANT OPTION)? (AS principal)?
  public static boolean grant_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_GRANT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_GRANT);
    pinned_ = result_; // pin = 1
    // permission_tail reads from the permissions through the principals; allowFrom is false so
    // only TO is accepted, as in "GRANT SELECT ON dbo.t TO u".
    result_ = result_ && report_error_(builder_, permission_tail(builder_, level_ + 1, false));
    // The trailing options are read only after the pin, and their results never change result_.
    if (pinned_) {
      Marker with_ = builder_.mark();
      // WITH GRANT OPTION is taken only whole; a partial match such as "WITH GRANT" is rolled back
      // so those tokens stay in the stream.
      if (consumeTokens(builder_, 0, TSQL_WITH, TSQL_GRANT, TSQL_OPTION)) with_.drop();
      else with_.rollbackTo();
      // as_principal_opt always returns true, so the AS clause cannot fail the statement.
      as_principal_opt(builder_, level_ + 1);
    }
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_GRANT_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // REVOKE (GRANT OPTION FOR)? permission_list on_securable? (TO | FROM) principal_list CASCADE? (AS principal)?
  public static boolean revoke_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "revoke_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_REVOKE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_REVOKE);
    pinned_ = result_; // pin = 1
    if (pinned_) {
      Marker option_ = builder_.mark();
      // The "GRANT OPTION FOR" prefix is read whole or rolled back before the permissions, so
      // GRANT here is not taken as a permission word.
      if (consumeTokens(builder_, 0, TSQL_GRANT, TSQL_OPTION, TSQL_FOR)) option_.drop();
      else option_.rollbackTo();
    }
    // allowFrom is true: REVOKE accepts either TO or FROM before the principals.
    result_ = result_ && report_error_(builder_, permission_tail(builder_, level_ + 1, true));
    if (pinned_) {
      // CASCADE and the AS clause are optional and their results are ignored.
      consumeToken(builder_, TSQL_CASCADE);
      as_principal_opt(builder_, level_ + 1);
    }
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_REVOKE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DENY permission_list on_securable? TO principal_list CASCADE? (AS principal)?
  public static boolean deny_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "deny_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DENY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_DENY);
    pinned_ = result_; // pin = 1
    // Same tail as GRANT, with TO only.
    result_ = result_ && report_error_(builder_, permission_tail(builder_, level_ + 1, false));
    if (pinned_) {
      // CASCADE is looked for after the principal list and before AS; its result is ignored.
      consumeToken(builder_, TSQL_CASCADE);
      as_principal_opt(builder_, level_ + 1);
    }
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_DENY_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // permission (COMMA permission)* (ON securable)? (TO | FROM if allowed) principal (COMMA principal)*
  private static boolean permission_tail(PsiBuilder builder_, int level_, boolean allowFrom) {
    if (!recursion_guard_(builder_, level_, "permission_tail")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // comma_list repeats permission, so "SELECT, UPDATE (a, b)" gives two permissions, the second
    // with a column list.
    result_ = comma_list(builder_, level_ + 1, permission_parser_);
    // The ON clause is optional, but once ON is seen a securable must follow or the whole tail
    // fails.
    if (result_ && nextTokenIsFast(builder_, TSQL_ON)) {
      result_ = consumeToken(builder_, TSQL_ON) && securable(builder_, level_ + 1);
    }
    // TO is always accepted; FROM is tried only when allowFrom is set.
    result_ = result_ && (consumeToken(builder_, TSQL_TO) || allowFrom && consumeToken(builder_, TSQL_FROM));
    result_ = result_ && comma_list(builder_, level_ + 1, principal_parser_);
    // Any failure rolls back the whole tail, so the caller's report_error_ sees the position just
    // after the statement keyword.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ALL PRIVILEGES? | permission_word+ column_list_as_ref_list?
  private static boolean permission(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "permission")) return false;
    // ALL, with an optional PRIVILEGES word matched by text, is a full permission and takes no
    // column list.
    if (consumeToken(builder_, TSQL_ALL)) {
      consumeToken(builder_, "PRIVILEGES");
      return true;
    }
    // Each word permission_word accepts is consumed, so multi-word permissions such as "VIEW
    // DEFINITION" or "ALTER ANY LOGIN" form one permission.
    int count = 0;
    while (permission_word(builder_)) {
      builder_.advanceLexer();
      count++;
    }
    // With no words, "<permission>" is recorded as expected and false is returned, which ends or
    // fails the enclosing comma_list.
    if (count == 0) {
      addVariant(builder_, "<permission>");
      return false;
    }
    // The column list is optional and its result is ignored, so "SELECT (a, b)" and plain "SELECT"
    // both succeed.
    column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  // any keyword or name but the ones that end the permission list
  private static boolean permission_word(PsiBuilder builder_) {
    IElementType type = builder_.getTokenType();
    // ON starts the securable, TO and FROM start the principals, and GO is the batch separator, so
    // each ends the permission words; null is the end of input.
    if (type == null || type == TSQL_ON || type == TSQL_TO || type == TSQL_FROM || type == TSQL_GO) return false;
    // Any other keyword or plain or delimited identifier is accepted, so reserved words such as
    // SELECT or INSERT count as permission words.
    return type instanceof SqlKeywordTokenType || type == SqlTokens.SQL_IDENT || type == SqlTokens.SQL_IDENT_DELIMITED;
  }

  // (class_word COLON COLON)? reference
  private static boolean securable(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "securable")) return false;
    // class_ covers only the optional class prefix, so it can be given back without touching the
    // reference.
    Marker class_ = builder_.mark();
    // "OBJECT::name", "SCHEMA::name": the class is a single word before a double colon
    boolean r_ = (isIdentifierToken(builder_) || builder_.getTokenType() instanceof SqlKeywordTokenType) && !builder_.eof();
    // The first word is passed over tentatively; the eof test keeps this from advancing at the end
    // of input.
    if (r_) builder_.advanceLexer();
    // The double colon is accepted as one "::" token or as two ":" tokens in a row; if neither
    // follows, the class word is rolled back and starts the reference, as in "ON dbo.t".
    r_ = r_ && (consumeToken(builder_, "::") || consumeToken(builder_, ":") && consumeToken(builder_, ":"));
    if (!r_) class_.rollbackTo();
    else class_.drop();
    // The securable is read as a generic SQL_REFERENCE, and its result is the rule's result.
    return parseReference(builder_, level_ + 1, SQL_REFERENCE);
  }

  // (AS principal)?
  private static boolean as_principal_opt(PsiBuilder builder_, int level_) {
    // The AS is kept only when a user or role reference follows; a lone AS is rolled back. The
    // rule always returns true.
    Marker marker_ = builder_.mark();
    if (consumeToken(builder_, TSQL_AS) && TsqlGeneratedParser.user_or_role_ref(builder_, level_ + 1)) marker_.drop();
    else marker_.rollbackTo();
    return true;
  }

  /* ********************************************************** */
  // DBCC identifier (LEFT_PAREN expression (COMMA expression)* RIGHT_PAREN)? (WITH option (COMMA option)*)?
  public static boolean dbcc_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DBCC)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_DBCC);
    pinned_ = result_; // pin = 1
    // The command name after DBCC is any identifier, such as CHECKDB.
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    // The argument list is optional, but once LEFT_PAREN is read the closing parenthesis is
    // required.
    if (result_ && nextTokenIsFast(builder_, TSQL_LEFT_PAREN)) {
      result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
      // With RIGHT_PAREN next, no arguments are parsed, so "DBCC CHECKDB()" succeeds.
      if (!nextTokenIsFast(builder_, TSQL_RIGHT_PAREN)) {
        result_ = result_ && report_error_(builder_, comma_list(builder_, level_ + 1, simple_expression_parser_));
      }
      result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    }
    // with_words_opt always returns true, and the && skips it once result_ is false; "DBCC CHECKDB
    // WITH NO_INFOMSGS, ALL_ERRORMSGS" reads two words.
    result_ = result_ && with_words_opt(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_DBCC_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (WITH word (COMMA word)*)?
  private static boolean with_words_opt(PsiBuilder builder_, int level_) {
    // Returns true at once when no WITH is next, so callers can treat the clause as optional.
    if (!nextTokenIsFast(builder_, TSQL_WITH)) return true;
    Marker marker_ = builder_.mark();
    boolean result_ = consumeToken(builder_, TSQL_WITH);
    // If WITH is not followed by at least one word, the WITH is rolled back and left for what
    // follows; true is still returned.
    result_ = result_ && comma_list(builder_, level_ + 1, word_parser_);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return true;
  }

  /* ********************************************************** */
  // (ENABLE | DISABLE) TRIGGER (ALL | trigger_ref (COMMA trigger_ref)*) ON (ALL SERVER | DATABASE | table_ref)
  public static boolean enable_disable_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable_trigger_statement")) return false;
    // Either keyword may start the statement; the consumption below tries ENABLE first.
    if (!nextTokenIs(builder_, TSQL_ENABLE) && !nextTokenIs(builder_, TSQL_DISABLE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_ENABLE) || consumeToken(builder_, TSQL_DISABLE);
    result_ = result_ && consumeToken(builder_, TSQL_TRIGGER);
    // Pinned after TRIGGER, so ENABLE or DISABLE alone is rolled back.
    pinned_ = result_; // pin = 2
    // ALL is tried before the trigger list, so "DISABLE TRIGGER ALL ON t" takes ALL as the set of
    // triggers.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_ALL) || comma_list(builder_, level_ + 1, trigger_ref_parser_));
    // pinned_ is tested first and result_ last, so ON is still looked for after a broken trigger
    // list.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_ON)) && result_;
    if (pinned_) {
      // The target is tried as ALL SERVER, then DATABASE, then a table reference; ALL without
      // SERVER is rolled back before the other two are tried.
      Marker server_ = builder_.mark();
      boolean r_ = consumeToken(builder_, TSQL_ALL) && consumeToken(builder_, "SERVER");
      if (r_) server_.drop();
      else {
        server_.rollbackTo();
        r_ = consumeToken(builder_, TSQL_DATABASE) || parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
      }
      // A missing target makes result_ false, but the pinned node is still closed.
      result_ = r_ && result_;
    }
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_ENABLE_DISABLE_TRIGGER_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // BACKUP (DATABASE | LOG) catalog_ref TO backup_device (COMMA backup_device)* with_options_opt
  public static boolean backup_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "backup_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_BACKUP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_BACKUP);
    // The node type defaults to the DATABASE form and switches to the LOG form when LOG follows
    // BACKUP; DATABASE is required only when LOG is absent.
    IElementType type = TSQL_BACKUP_DATABASE_STATEMENT;
    if (result_ && consumeToken(builder_, TSQL_LOG)) type = TSQL_BACKUP_LOG_STATEMENT;
    else result_ = result_ && consumeToken(builder_, TSQL_DATABASE);
    // Pinned on the second word, so a BACKUP followed by neither DATABASE nor LOG rolls back.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, database_name(builder_, level_ + 1));
    // Each later part is parsed even after an earlier failure, since pinned_ comes first and
    // result_ last; "BACKUP DATABASE TO DISK = @p" reports the missing name and still reads the
    // device.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_TO)) && result_;
    result_ = pinned_ && report_error_(builder_, comma_list(builder_, level_ + 1, backup_device_parser_)) && result_;
    // The WITH options are optional and their result is ignored.
    if (pinned_) TsqlDdlParsing.with_options_opt(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(type);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // RESTORE (DATABASE | LOG) catalog_ref (FROM backup_device (COMMA backup_device)*)? with_options_opt
  //   | RESTORE (FILELISTONLY | HEADERONLY | LABELONLY | REWINDONLY | VERIFYONLY) FROM backup_device (COMMA backup_device)* with_options_opt
  public static boolean restore_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_RESTORE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_RESTORE);
    // type stays null when no expected word follows RESTORE; named records whether a database name
    // must come next.
    IElementType type = null;
    boolean named = true;
    if (result_) {
      if (consumeToken(builder_, TSQL_DATABASE)) type = TSQL_RESTORE_DATABASE_STATEMENT;
      else if (consumeToken(builder_, TSQL_LOG)) type = TSQL_RESTORE_LOG_STATEMENT;
      else {
        // The five remaining forms are matched by their text and take no database name.
        named = false;
        if (consumeToken(builder_, "FILELISTONLY")) type = TSQL_RESTORE_FILELISTONLY_STATEMENT;
        else if (consumeToken(builder_, "HEADERONLY")) type = TSQL_RESTORE_HEADERONLY_STATEMENT;
        else if (consumeToken(builder_, "LABELONLY")) type = TSQL_RESTORE_LABELONLY_STATEMENT;
        else if (consumeToken(builder_, "REWINDONLY")) type = TSQL_RESTORE_REWINDONLY_STATEMENT;
        else if (consumeToken(builder_, "VERIFYONLY")) type = TSQL_RESTORE_VERIFYONLY_STATEMENT;
      }
    }
    // A null type fails here before the pin, so the marker is rolled back and done is never called
    // with a null type.
    result_ = result_ && type != null;
    pinned_ = result_; // pin = 2
    // Only the DATABASE and LOG forms read a name, as a catalog reference or a variable.
    if (named) result_ = result_ && report_error_(builder_, database_name(builder_, level_ + 1));
    if (pinned_) {
      // FROM is optional for the named forms, as in "RESTORE DATABASE db WITH RECOVERY", but
      // required for the others, where its absence is reported by passing false to report_error_.
      boolean from_ = consumeToken(builder_, TSQL_FROM);
      if (from_) result_ = report_error_(builder_, comma_list(builder_, level_ + 1, backup_device_parser_)) && result_;
      else if (!named) result_ = report_error_(builder_, false) && result_;
      // The WITH options are read in every form.
      TsqlDdlParsing.with_options_opt(builder_, level_ + 1);
    }
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(type);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // catalog_ref | variable
  private static boolean database_name(PsiBuilder builder_, int level_) {
    // A variable such as @db becomes a variable reference; anything else is read as a catalog
    // reference.
    if (TsqlDdlParsing.isVariableToken(builder_)) return parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
    return parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE);
  }

  // (DISK | TAPE | URL) OP_EQ (string | variable) | device_name
  private static boolean backup_device(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "backup_device")) return false;
    Marker marker_ = builder_.mark();
    boolean result_;
    // The kind words are matched by text and must be followed by =; the value is any simple
    // expression, such as a string or a variable.
    if ((consumeToken(builder_, "DISK") || consumeToken(builder_, "TAPE") || consumeToken(builder_, "URL")) && consumeToken(builder_, TSQL_OP_EQ)) {
      result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    }
    else {
      // When a kind word or the = is missing, the consumed tokens are given back and a fresh
      // marker is taken, since a marker cannot be used after rollbackTo; the device is then read
      // as a single identifier.
      marker_.rollbackTo();
      marker_ = builder_.mark();
      result_ = consumeIdentifier(builder_, level_ + 1);
    }
    // Either branch rolls back on failure, so a failed device leaves the builder where it started.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // RECEIVE top_clause? select_target_list FROM queue_ref (INTO table_ref)? where_clause?
  public static boolean receive_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "receive_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_RECEIVE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_RECEIVE);
    pinned_ = result_; // pin = 1
    // TOP is optional and read before the column list; its result is ignored.
    if (pinned_) TsqlDmlParsing.top_clause(builder_, level_ + 1);
    // The column list reuses the SELECT target list rule, so assignments and expressions are read
    // as they are in a SELECT.
    result_ = result_ && report_error_(builder_, TsqlDmlParsing.select_target_list(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_FROM)) && result_;
    // As in BACKUP, FROM and the queue are still looked for after an error in the column list.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_QUEUE_REFERENCE)) && result_;
    if (pinned_) {
      Marker into_ = builder_.mark();
      // INTO and its table are taken only as a pair; a lone INTO is rolled back.
      if (consumeToken(builder_, TSQL_INTO) && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE)) into_.drop();
      else into_.rollbackTo();
      // The WHERE clause is optional and its result is ignored.
      TsqlDmlParsing.where_clause(builder_, level_ + 1);
    }
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_RECEIVE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // GET CONVERSATION GROUP variable_ref FROM queue_ref
  public static boolean get_conversation_group_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "get_conversation_group_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_GET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_GET);
    result_ = result_ && consumeToken(builder_, "CONVERSATION");
    // Pinned after CONVERSATION, matched by text, so a GET followed by any other word is rolled
    // back.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_GROUP));
    // The group id is written to a variable, as in "GET CONVERSATION GROUP @g FROM q".
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_FROM)) && result_;
    // The queue reference is not wrapped in report_error_; its failure only makes result_ false,
    // and the pinned node is still closed.
    result_ = pinned_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_QUEUE_REFERENCE) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_GET_CONVERSATION_GROUP_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // index_ref | number
  public static boolean index_name_or_id(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_name_or_id")) return false;
    // An index name is tried first, and a number only when the reference fails, so both a name and
    // a numeric index id are accepted.
    boolean result_ = parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    return result_;
  }

  /**
   * The Parser constants adapt rules to the interface that comma_list and keyword_statement call;
   * each adds one to the level it receives. This one reads any simple expression, for KILL and
   * DBCC arguments.
   */
  static final Parser simple_expression_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return parseSimpleExpression(builder_, level_ + 1, 0);
    }
  };
  static final Parser optional_number_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      // An integer is read only when one is next; true is always returned, so "CHECKPOINT" alone
      // completes the statement.
      if (builder_.getTokenType() == SqlTokens.SQL_INTEGER_TOKEN) parseNumber(builder_, level_ + 1);
      return true;
    }
  };
  static final Parser with_word_opt_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      // Passes on with_words_opt, which always returns true, so SHUTDOWN and RECONFIGURE are
      // complete without WITH.
      return with_words_opt(builder_, level_ + 1);
    }
  };
  // (WITH COOKIE OP_EQ variable)?
  static final Parser revert_tail_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      // WITH COOKIE = expression is taken whole or rolled back; true is always returned, so REVERT
      // alone is complete.
      Marker marker_ = builder_.mark();
      boolean r_ = consumeToken(builder_, TSQL_WITH) && consumeToken(builder_, "COOKIE") && consumeToken(builder_, TSQL_OP_EQ);
      r_ = r_ && parseSimpleExpression(builder_, level_ + 1, 0);
      if (!r_) marker_.rollbackTo();
      else marker_.drop();
      return true;
    }
  };
  static final Parser word_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      // Reads one identifier per WITH option in DBCC.
      return consumeIdentifier(builder_, level_ + 1);
    }
  };
  static final Parser set_option_name_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      // Reads one option-name group of a SET statement per list item.
      return set_option_name(builder_, level_ + 1);
    }
  };
  static final Parser permission_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      // Reads one permission, or ALL PRIVILEGES, per list item.
      return permission(builder_, level_ + 1);
    }
  };
  static final Parser trigger_ref_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      // Reads one trigger reference per item for ENABLE and DISABLE TRIGGER.
      return parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE);
    }
  };
  static final Parser backup_device_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      // Reads one backup device per item for BACKUP and RESTORE.
      return backup_device(builder_, level_ + 1);
    }
  };
  static final Parser principal_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      // Reads one user or role reference per principal in GRANT, REVOKE and DENY.
      return TsqlGeneratedParser.user_or_role_ref(builder_, level_ + 1);
    }
  };
}
