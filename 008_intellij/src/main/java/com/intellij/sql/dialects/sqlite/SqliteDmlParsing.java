package com.intellij.sql.dialects.sqlite;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parser util class for DML statements.
 */
public class SqliteDmlParsing {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sqlite.SqliteDmlParsing");

  // select_statement | insert_statement | update_statement | delete_statement
  public static boolean dml_statement(PsiBuilder builder_, int level_) {
    // A failed recursion guard ends the attempt before any marker is opened, so there is nothing
    // to roll back. Most rules here start this way, and level_ + 1 is passed on each nested call.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_statement")) return false;
    boolean result_ = false;
    // start_ records where the statement began. The check after the alternatives uses it to tell
    // whether a child already produced a node that covers exactly this position.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Opens an error-recording section, which the exit call at the end of the method closes. The
    // "<dml statement>" label is passed to the helper with it.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<dml statement>");
    // Alternatives are tried in order and the first success wins. Each failing alternative rolls
    // back its own marker, so the next one starts at the same token. For input starting with
    // INSERT, the select attempt fails its lookahead and insert_statement takes over.
    result_ = select_statement(builder_, level_ + 1);
    if (!result_) {
      result_ = insert_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = update_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = delete_statement(builder_, level_ + 1);
    }
    // Suppose a child already closed a node that starts at start_, and type_extends_ relates its
    // type to SQLITE_DML_STATEMENT. Then the extra wrapper is dropped rather than nesting a second
    // node around the same text. Otherwise a success gets a DML_STATEMENT node and a failure
    // rewinds the builder. For "select 1", the SELECT_STATEMENT closed by select_statement begins
    // at start_, so it is the one checked.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && SqliteGeneratedParser.type_extends_(last_.getTokenType(), SqliteTypes.SQLITE_DML_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) marker_.done(SqliteTypes.SQLITE_DML_STATEMENT);
    else marker_.rollbackTo();
    // The exit call's return value becomes the rule's result. This rule passes false as pinned
    // because it never pins.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // 'update' fallback_clause? update_dml_instruction
  public static boolean update_statement(PsiBuilder builder_, int level_) {
    // nextTokenIs is a lookahead only: without UPDATE as the next token, the rule returns before
    // creating a marker or entering a section.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_UPDATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // update_statement_1 returns true unless its recursion guard trips, so pinned_ is set as soon
    // as UPDATE is consumed, whether or not an OR fallback follows.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_UPDATE);
    result_ = result_ && update_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    // If the instruction after UPDATE fails, pinned_ still closes the UPDATE_STATEMENT node, and
    // the error stays inside it. For example, "update or ignore" with nothing after it still
    // yields an UPDATE_STATEMENT holding the FALLBACK_CLAUSE.
    result_ = result_ && update_dml_instruction(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else marker_.done(SqliteTypes.SQLITE_UPDATE_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning result_ || pinned_ is the contract for pinned rules here: once committed, a rule
    // reports success to its caller even after a later part failed, so the caller's other
    // alternatives are not tried.
    return result_ || pinned_;
  }

  // fallback_clause?
  private static boolean update_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statement_1")) return false;
    // The optional clause's result is ignored. An absent OR fallback leaves the position
    // unchanged, and this helper reports success either way.
    fallback_clause(builder_, level_ + 1);
    return true;
  }

  // 'delete' delete_dml_instruction
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statement")) return false;
    // Only DELETE can start this rule. Any other token exits before a section is entered.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_DELETE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_DELETE);
    // pinned_ is set only after the instruction succeeds, so this rule commits late. If DELETE is
    // followed by a token other than FROM, delete_dml_instruction fails its lookahead and the
    // whole statement rolls back to before DELETE.
    result_ = result_ && delete_dml_instruction(builder_, level_ + 1);
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else marker_.done(SqliteTypes.SQLITE_DELETE_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true whenever a DELETE_STATEMENT node was closed, and false after a full rollback.
    return result_ || pinned_;
  }

  // ('replace' | 'insert' fallback_clause?) insert_dml_instruction
  public static boolean insert_statement(PsiBuilder builder_, int level_) {
    // The lookahead accepts INSERT or REPLACE. If neither is next, replaceVariants decides whether
    // to leave early.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_INSERT) && !SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_REPLACE) &&
        SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<insert statement>"))
      return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<insert statement>");
    // The leading keyword form must match and the instruction must succeed before this rule
    // commits. On failure the marker rolls back, so INSERT without a following INTO leaves no
    // INSERT_STATEMENT node.
    result_ = insert_statement_0(builder_, level_ + 1);
    result_ = result_ && insert_dml_instruction(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else marker_.done(SqliteTypes.SQLITE_INSERT_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'replace' | 'insert' fallback_clause?
  private static boolean insert_statement_0(PsiBuilder builder_, int level_) {
    // REPLACE is tried first as a bare keyword. Only when it is absent does the INSERT branch run,
    // and only that branch may carry an OR fallback clause. So "insert or replace into t" matches
    // here, while REPLACE is never followed by a fallback clause.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_REPLACE);
    if (!result_) {
      result_ = insert_statement_0_1(builder_, level_ + 1);
    }
    // The marker only frames backtracking. On success it is dropped, so this choice adds no node
    // of its own.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'insert' fallback_clause?
  private static boolean insert_statement_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // INSERT must be present before the fallback is tried. Without it, the rollback returns the
    // position to where this helper started.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_INSERT);
    result_ = result_ && insert_statement_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // fallback_clause?
  private static boolean insert_statement_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement_0_1_1")) return false;
    // A missing OR clause is not an error here. The helper returns true and the position is
    // unchanged.
    fallback_clause(builder_, level_ + 1);
    return true;
  }

  // 'or' ('rollback' | 'abort' | 'replace' | 'fail' | 'ignore')
  public static boolean fallback_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fallback_clause")) return false;
    // Starts only at OR, so the optional callers pay nothing when no fallback is written.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_OR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The rule is pinned right after OR. "or abort" closes a FALLBACK_CLAUSE normally. OR followed
    // by some other word still closes the node and returns true, keeping the missing action as an
    // error inside it instead of undoing OR.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_OR);
    pinned_ = result_; // pin = 1
    result_ = result_ && fallback_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else marker_.done(SqliteTypes.SQLITE_FALLBACK_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // After OR the caller sees success in every case, so update_statement and insert_statement_0_1
    // continue with the token after the clause.
    return result_ || pinned_;
  }

  // 'rollback' | 'abort' | 'replace' | 'fail' | 'ignore'
  private static boolean fallback_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fallback_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The five action keywords are tried in turn, and the first one consumed ends the choice.
    // REPLACE here is the action word, separate from the statement-starting REPLACE handled in
    // insert_statement_0.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_ROLLBACK);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_ABORT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_REPLACE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_FAIL);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_IGNORE);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // query_expression
  public static boolean select_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement")) return false;
    // The lookahead accepts '(' or SELECT, the two tokens a query can begin with here. Otherwise
    // replaceVariants decides whether to leave early.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_LEFT_PAREN) && !SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_SELECT) &&
        SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<select statement>"))
      return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select statement>");
    // pinned_ is never set in this rule, so it behaves as an unpinned wrapper. A failed
    // query_expression rolls back and returns false, and a successful one is wrapped in
    // SELECT_STATEMENT.
    result_ = query_expression(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else marker_.done(SqliteTypes.SQLITE_SELECT_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // query_factor union_expression* inner_table_op_tail
  public static boolean query_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression")) return false;
    // Uses the same '(' or SELECT lookahead as select_statement, so a direct call from
    // parenthesized_join_expression also exits early on other tokens.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_LEFT_PAREN) && !SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_SELECT) &&
        SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<query expression>"))
      return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<query expression>");
    // The grammar order sets precedence. query_factor absorbs INTERSECT chains first, and each
    // union_expression then takes a whole query_factor as its right side. So in "a union b
    // intersect c" the INTERSECT node is built inside the UNION's right operand.
    result_ = query_factor(builder_, level_ + 1);
    result_ = result_ && query_expression_1(builder_, level_ + 1);
    // inner_table_op_tail runs last and rewraps the node just completed. That is the outermost
    // UNION node when unions were parsed, so a trailing ORDER BY or LIMIT belongs to the whole
    // compound query and not only to its last SELECT.
    result_ = result_ && inner_table_op_tail(builder_, level_ + 1);
    // As in dml_statement, a child node at start_ that type_extends_ relates to QUERY_EXPRESSION
    // is not wrapped a second time.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && SqliteGeneratedParser.type_extends_(last_.getTokenType(), SqliteTypes.SQLITE_QUERY_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) marker_.done(SqliteTypes.SQLITE_QUERY_EXPRESSION);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // union_expression*
  private static boolean query_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression_1")) return false;
    // Repeats union_expression until it fails. If a success consumed no tokens, the offset check
    // calls empty_element_parsed_guard_ at that position and breaks, which stops the loop from
    // spinning at one spot.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (union_expression(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
       if (offset_ == next_offset_) {
          SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "query_expression_1");
          break;
        }
        offset_ = next_offset_;
      }
      else {
        break;
      }
    }
    // Zero repetitions are valid, so this helper reports success unless its recursion guard stops
    // it.
    return true;

  }

  // query_primary intersect_expression*
  static boolean query_factor(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_factor")) return false;
    // A plain lookahead without replaceVariants: any token other than '(' or SELECT fails at once.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_LEFT_PAREN) && !SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_SELECT))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The primary must come first, because each intersect_expression uses the node the primary
    // just completed as its left operand.
    result_ = query_primary(builder_, level_ + 1);
    result_ = result_ && query_factor_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }
  
  // intersect_expression*
  private static boolean query_factor_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_factor_1")) return false;
    // Collects INTERSECT operands one after another. The offset comparison ends the loop if an
    // iteration succeeded without consuming input.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (intersect_expression(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
       if (offset_ == next_offset_) {
          SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "query_factor_1");
          break;
        }
        offset_ = next_offset_;
      }
      else {
        break;
      }
    }
    // An empty INTERSECT chain still counts as success, so query_factor's result depends only on
    // the primary.
    return true;
      
  }

  /*
  query_primary ::= parenthesized_query_expression | simple_query_expression
   */
  static boolean query_primary(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_primary")) return false;
    // The parenthesized form is tried first. It is pinned on '(', so once '(' is next it returns
    // true and the SELECT branch is never tried for that token.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_LEFT_PAREN) && !SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_SELECT))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parenthesized_query_expression(builder_, level_ + 1);
    if (!result_) {
      result_ = simple_query_expression(builder_, level_ + 1);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // '(' query_expression ')'
  public static boolean parenthesized_query_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_query_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned after '(' so that an unbalanced or malformed subquery still becomes a
    // PARENTHESIZED_QUERY_EXPRESSION carrying an error, instead of being rolled back.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, query_expression(builder_, level_ + 1));
    // result_ is placed last so that ')' is still attempted when the inner query failed. Because
    // && short-circuits, putting result_ first would skip consuming ')' after a bad subquery.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else marker_.done(SqliteTypes.SQLITE_PARENTHESIZED_QUERY_EXPRESSION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // from_table (',' from_table)*
  public static boolean comma_join_expression(PsiBuilder builder_, int level_) {
    // Builds the FROM list. With "from a, b", the last completed node is b's and does not start at
    // start_, so a JOIN_EXPRESSION is made over the whole list. A single join chain such as "from
    // a join b" already has a JOIN_EXPRESSION at start_, so that node may be kept without another
    // wrapper.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<comma join expression>");
    // The first table source is required. Without it the rule rolls back and returns false, and
    // from_clause then keeps FROM under its pin.
    result_ = from_table(builder_, level_ + 1);
    result_ = result_ && comma_join_expression_1(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && SqliteGeneratedParser.type_extends_(last_.getTokenType(), SqliteTypes.SQLITE_JOIN_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) marker_.done(SqliteTypes.SQLITE_JOIN_EXPRESSION);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // (',' from_table)*
  private static boolean comma_join_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Gathers ", table" pairs until one fails. The offset check guards against an iteration that
      // consumed nothing.
      if (comma_join_expression_1_0(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
       if (offset_ == next_offset_) {
          SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "comma_join_expression_1");
          break;
        }
        offset_ = next_offset_;
      }
      else {
        break;
      }
    }
    return true;
  }

  // ',' from_table
  private static boolean comma_join_expression_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The comma and the table form one unit. A trailing comma with no table after it rolls back,
    // leaving the comma for the caller.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_COMMA);
    result_ = result_ && from_table(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // select_clause table_expression
  public static boolean simple_query_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_query_expression")) return false;
    // Requires SELECT. After select_clause, every part of table_expression is optional, and the
    // result is SIMPLE_QUERY_EXPRESSION around the select list and any FROM, WHERE, GROUP BY and
    // HAVING.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_SELECT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = select_clause(builder_, level_ + 1);
    result_ = result_ && table_expression(builder_, level_ + 1);
    // This rule has no pin and no error section: it either closes the node over both parts or
    // rewinds to before SELECT.
    if (result_) marker_.done(SqliteTypes.SQLITE_SIMPLE_QUERY_EXPRESSION);
    else marker_.rollbackTo();
    return result_;
  }

  // intersect_op query_primary
  public static boolean intersect_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "intersect_expression")) return false;
    // Works as a postfix on an operand that was already parsed, instead of as a left-recursive
    // rule. INTERSECT must be next.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_INTERSECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The latest completed node is the left operand, produced by query_primary or by a previous
    // INTERSECT iteration. invalid_left_marker_guard_ is checked before that marker is used.
    PsiBuilder.Marker leftMarker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, leftMarker_, "intersect_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = intersect_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 'intersect'
    // The right operand is a single query_primary, not a query_factor, so each INTERSECT step
    // takes exactly one SELECT or parenthesized query.
    result_ = result_ && query_primary(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // precede() opens a marker just before the left node and closes it at the current position.
      // The left node and the INTERSECT with its right operand thus become children of one
      // INTERSECT_EXPRESSION. Repeated by query_factor_1, this nests to the left: "a intersect b
      // intersect c" becomes ((a intersect b) intersect c).
      marker_.drop();
      leftMarker_.precede().done(SqliteTypes.SQLITE_INTERSECT_EXPRESSION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'intersect'
  static boolean intersect_op(PsiBuilder builder_, int level_) {
    // A single token needs no backtracking, so this rule has no guard, marker or section of its
    // own.
    return SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_INTERSECT);
  }

  // union_op query_factor
  public static boolean union_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "union_expression")) return false;
    // Either EXCEPT or UNION may start this rule. If neither is next, replaceVariants decides
    // whether to leave early.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_EXCEPT) && !SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_UNION) &&
        SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<union expression>"))
      return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // As in intersect_expression, the left operand is the node completed just before: the first
    // query_factor or the previous UNION/EXCEPT node.
    PsiBuilder.Marker leftMarker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, leftMarker_, "union_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<union expression>");
    result_ = union_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 'union'|'except'
    // The right side is a full query_factor, so any INTERSECT chain after UNION binds to it before
    // the next UNION is considered.
    result_ = result_ && query_factor(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
      // Nests to the left through repeated wrapping: "a union b except c" ends up as ((a union b)
      // except c) under one outer UNION_EXPRESSION.
      leftMarker_.precede().done(SqliteTypes.SQLITE_UNION_EXPRESSION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'union' 'all'? | 'except'
  static boolean union_op(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "union_op")) return false;
    // Plain lookahead for the two operator keywords, with no replaceVariants call.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_EXCEPT) && !SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_UNION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // "union all" consumes two tokens and "union" consumes one. EXCEPT never takes ALL in this
    // rule.
    result_ = union_op_0(builder_, level_ + 1);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_EXCEPT);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'union' 'all'?
  private static boolean union_op_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "union_op_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_UNION);
    result_ = result_ && union_op_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'all'?
  private static boolean union_op_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "union_op_0_1")) return false;
    // ALL is optional. When it is absent, the position is unchanged and the helper still reports
    // success.
    SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_ALL);
    return true;
  }

  // insert_into_clause (default_values_clause | values_expression | simple_query_expression)
  public static boolean insert_dml_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction")) return false;
    // INTO must be next. INSERT or REPLACE without INTO makes this rule, and so insert_statement,
    // fail and roll back.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned once insert_into_clause succeeds, and that clause returns true as soon as INTO is
    // consumed. So after INTO, a missing or broken source still closes a DML_INSTRUCTION node and
    // returns true.
    result_ = insert_into_clause(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && insert_dml_instruction_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else marker_.done(SqliteTypes.SQLITE_DML_INSTRUCTION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // default_values_clause | values_expression | simple_query_expression
  private static boolean insert_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Sources are tried in this order: DEFAULT VALUES, a VALUES row, then a bare SELECT. Each
    // starts with its own keyword lookahead, so at most one of them gets past its first check.
    result_ = default_values_clause(builder_, level_ + 1);
    if (!result_) {
      result_ = values_expression(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = simple_query_expression(builder_, level_ + 1);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'default' 'values'
  public static boolean default_values_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_values_clause")) return false;
    // DEFAULT must be next, so the VALUES and SELECT alternatives are reached without entering
    // this rule's section.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_DEFAULT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both keywords are matched in one consumeTokens call, with 1 passed as the pin position.
    // pinned_ copies that call's result, so the node is closed whenever the call reports success.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, SqliteTypes.SQLITE_DEFAULT, SqliteTypes.SQLITE_VALUES);
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else marker_.done(SqliteTypes.SQLITE_DEFAULT_VALUES_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'values' row_constructor
  public static boolean values_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "values_expression")) return false;
    // This rule is not pinned. VALUES without a parsable row rolls back, and the caller then tries
    // simple_query_expression, which fails its SELECT lookahead.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_VALUES)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_VALUES);
    // row_constructor parses what follows VALUES. The VALUES_EXPRESSION node spans the keyword and
    // that row.
    result_ = result_ && row_constructor(builder_, level_ + 1);
    if (result_) marker_.done(SqliteTypes.SQLITE_VALUES_EXPRESSION);
    else marker_.rollbackTo();
    return result_;
  }

  /*
  insert_into_clause ::= 'into' insert_into_target
  */
  static boolean insert_into_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_clause")) return false;
    // INTO must be next. The target after it is what insert_into_target turns into a
    // TABLE_COLUMN_LIST.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned after INTO. On success the marker is dropped, so INTO and the target sit directly
    // under the instruction node, and even a missing target returns true.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_INTO);
    pinned_ = result_;
    result_ = result_ && insert_into_target(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
  
  // table_reference (insert_into_column_list_condition column_list_as_ref_list)?
  public static boolean insert_into_target(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<insert into target>");
    // The table reference is required and the optional column list follows. The TABLE_COLUMN_LIST
    // node built here spans both, as in "t (a, b)". Without a reference the rule rolls back.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && insert_into_target_1(builder_, level_ + 1);
    if (result_) marker_.done(SqliteTypes.SQLITE_TABLE_COLUMN_LIST);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // (insert_into_column_list_condition column_list_as_ref_list)?
  private static boolean insert_into_target_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target_1")) return false;
    // The column list is optional, so its outcome is ignored and this helper reports success.
    insert_into_target_1_0(builder_, level_ + 1);
    return true;
  }

  // insert_into_column_list_condition column_list_as_ref_list
  private static boolean insert_into_target_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The negative lookahead runs first so that "t (select ...)" is not read as a column list. If
    // it passes, column_list_as_ref_list from SqliteGeneratedParser parses the list.
    result_ = insert_into_column_list_condition(builder_, level_ + 1);
    result_ = result_ && SqliteGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // !('(' 'select'): a parenthesis starting a subquery is not a column list
  static boolean insert_into_column_list_condition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_column_list_condition")) return false;
    // Without '(' next the condition fails at once, which makes the optional column list absent.
    if (!SqlGeneratedParserUtil.nextTokenIsFast(builder_, SqliteTypes.SQLITE_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A not-predicate. It tries "( select" inside a _SECTION_NOT_ section, inverts the outcome,
    // and always rolls back, so no tokens are consumed either way. "(a, b)" gives true and
    // "(select" gives false.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !insert_into_column_list_condition_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // '(' 'select'
  private static boolean insert_into_column_list_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_column_list_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // consumeTokenFast is used for the '(' that the caller already confirmed. SELECT must follow
    // it directly for this branch to match.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqliteTypes.SQLITE_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_SELECT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // expression parsed with priority 3, or with priority 0 as a fallback
  static boolean row_constructor(PsiBuilder builder_, int level_) {
    // Tries parseSimpleExpression at priority 3, and at priority 0 only if that fails. The first
    // attempt that succeeds is kept, and the marker lets both fail without consuming input.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "row_constructor")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 3);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // table_reference indexed_by_clause? 'set' set_clause_list where_clause?
  public static boolean update_dml_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<update dml instruction>");
    // Pinned on the table reference. After "update t", every later step is still attempted even
    // when an earlier one fails, so errors are recorded inside one DML_INSTRUCTION node instead of
    // undoing the statement.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    // INDEXED BY or NOT INDEXED may sit between the table and SET. The helper returns true whether
    // or not the clause is present.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, update_dml_instruction_1(builder_, level_ + 1));
    // The form pinned_ && step && result_ runs each step whenever the rule is pinned and only then
    // folds in earlier failures. Writing result_ first would skip the remaining steps after the
    // first failure.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_SET)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, set_clause_list(builder_, level_ + 1)) && result_;
    // WHERE is optional, so this step succeeds either way and result_ reflects only the earlier
    // steps.
    result_ = pinned_ && update_dml_instruction_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else marker_.done(SqliteTypes.SQLITE_DML_INSTRUCTION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // indexed_by_clause?
  private static boolean update_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_1")) return false;
    indexed_by_clause(builder_, level_ + 1);
    return true;
  }

  // where_clause?
  private static boolean update_dml_instruction_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_4")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  // delete_from_clause [where_clause] (order_by_clause [limit_clause] )?
  public static boolean delete_dml_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction")) return false;
    // FROM must be next, which is what keeps "delete t" from committing in delete_statement.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned after the FROM clause, and delete_from_clause returns true once FROM is consumed. So
    // after DELETE FROM this rule commits, and the optional WHERE, ORDER BY and LIMIT are then
    // tried in that order.
    result_ = delete_from_clause(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, delete_dml_instruction_1(builder_, level_ + 1));
    // LIMIT is only reachable after ORDER BY here. In "delete from t limit 1", this rule leaves
    // LIMIT unconsumed.
    result_ = pinned_ && delete_dml_instruction_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else marker_.done(SqliteTypes.SQLITE_DML_INSTRUCTION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [where_clause]
  private static boolean delete_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_1")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  // (order_by_clause [limit_clause] )?
  private static boolean delete_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_2")) return false;
    delete_dml_instruction_2_0(builder_, level_ + 1);
    return true;
  }

  // order_by_clause [limit_clause]
  private static boolean delete_dml_instruction_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ORDER BY must succeed before LIMIT is considered. Without it, the rollback leaves the
    // position after WHERE.
    result_ = order_by_clause(builder_, level_ + 1);
    result_ = result_ && delete_dml_instruction_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [limit_clause]
  private static boolean delete_dml_instruction_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_2_0_1")) return false;
    limit_clause(builder_, level_ + 1);
    return true;
  }

  // 'from' table_reference indexed_by_clause?
  public static boolean delete_from_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_from_clause")) return false;
    // FROM must be next for the clause to start.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on FROM. The table reference goes through report_error_, and the optional INDEXED BY
    // or NOT INDEXED is still tried after a missing table. For example, "from t indexed by i"
    // closes one DELETE_FROM_CLAUSE over all five tokens.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_FROM);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    result_ = pinned_ && delete_from_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else marker_.done(SqliteTypes.SQLITE_DELETE_FROM_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // indexed_by_clause?
  private static boolean delete_from_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_from_clause_2")) return false;
    indexed_by_clause(builder_, level_ + 1);
    return true;
  }

  // (order_by_clause limit_clause? | limit_clause order_by_clause?)? wrapped around the preceding node
  static boolean inner_table_op_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "inner_table_op_tail")) return false;
    // The left marker is the node query_expression completed just before this call: the outermost
    // UNION, INTERSECT or simple query node.
    PsiBuilder.Marker leftMarker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, leftMarker_, "inner_table_op_tail")) return false;
    // The optional tail's result is ignored. The rewrap below runs whether or not ORDER BY or
    // LIMIT was found.
    inner_table_op_tail_0(builder_, level_ + 1);
    // precede() starts a new marker before the already-closed node and closes it with the same
    // element type at the current position, after the tail. Dropping the original then removes the
    // inner copy. A UNION_EXPRESSION for "a union b" is thus stretched to cover "a union b order
    // by x limit 1". With no tail, the new node spans the same text as the old one.
    leftMarker_.precede().done(((LighterASTNode)leftMarker_).getTokenType());
    leftMarker_.drop();
    return true;
  }

  // order_by_clause [limit_clause] | limit_clause [order_by_clause]
  private static boolean inner_table_op_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "inner_table_op_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The branch starting with ORDER BY is tried first, then the one starting with LIMIT. Each
    // makes its second clause optional, so "order by x", "limit 1", "order by x limit 1" and
    // "limit 1 order by x" are all taken.
    result_ = inner_table_op_tail_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = inner_table_op_tail_0_1(builder_, level_ + 1);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // order_by_clause [limit_clause]
  private static boolean inner_table_op_tail_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "inner_table_op_tail_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ORDER BY must come first in this branch. LIMIT after it is optional and is not
    // error-reported when absent.
    result_ = order_by_clause(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [limit_clause]
  private static boolean inner_table_op_tail_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "inner_table_op_tail_0_0_1")) return false;
    limit_clause(builder_, level_ + 1);
    return true;
  }

  // limit_clause [order_by_clause]
  private static boolean inner_table_op_tail_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "inner_table_op_tail_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This branch is reached only when no ORDER BY was parsed first. It accepts LIMIT alone or
    // LIMIT followed by ORDER BY.
    result_ = limit_clause(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [order_by_clause]
  private static boolean inner_table_op_tail_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "inner_table_op_tail_0_1_1")) return false;
    order_by_clause(builder_, level_ + 1);
    return true;
  }

  // 'order' 'by' order_expression (',' order_expression)*
  public static boolean order_by_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause")) return false;
    // ORDER must be next. Both ORDER BY branches of the tail and delete_dml_instruction rely on
    // this quick exit.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_ORDER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // ORDER and BY are consumed together with pin position 1. Once pinned, the first order
    // expression goes through report_error_ and the comma list is still tried.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, SqliteTypes.SQLITE_ORDER, SqliteTypes.SQLITE_BY);
    pinned_ = result_; // pin = 'order'
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, order_expression(builder_, level_ + 1));
    result_ = pinned_ && order_by_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else marker_.done(SqliteTypes.SQLITE_ORDER_BY_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' order_expression)*
  private static boolean order_by_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_3")) return false;
    // Collects ", expr" pairs. A pair that consumed nothing ends the loop through the
    // empty-element guard.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (order_by_clause_3_0(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
        if (offset_ == next_offset_) {
          SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "order_by_clause_3");
          break;
        }
        offset_ = next_offset_;
      }
      else {
        break;
      }
    }
    return true;
  }

  // ',' order_expression
  private static boolean order_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This pair is not pinned, so a comma without a valid order expression after it rolls back and
    // the comma stays unconsumed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_COMMA);
    result_ = result_ && order_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // expression collate_clause? asc_desc_clause?
  static boolean order_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The expression is parsed at priority 0, then the optional COLLATE and ASC/DESC clauses from
    // SqliteDdlParsing in that fixed order. The two optional helpers cannot fail the rule, so only
    // the expression decides success.
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && order_expression_1(builder_, level_ + 1);
    result_ = result_ && order_expression_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // collate_clause?
  private static boolean order_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression_1")) return false;
    SqliteDdlParsing.collate_clause(builder_, level_ + 1);
    return true;
  }

  // asc_desc_clause?
  private static boolean order_expression_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression_2")) return false;
    SqliteDdlParsing.asc_desc_clause(builder_, level_ + 1);
    return true;
  }

  // 'limit' expression (('offset' | ',') expression)?
  public static boolean limit_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "limit_clause")) return false;
    // LIMIT must be next. Both delete_dml_instruction and the query tail call this as an optional
    // part.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_LIMIT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on LIMIT. "limit 10 offset 5" and "limit 5, 10" both take the optional second part,
    // and the two expressions are parsed in the order they are written.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_LIMIT);
    pinned_ = result_; // pin = 1
    // The first expression goes through report_error_, so "limit" with nothing parsable after it
    // is recorded as an error while the LIMIT_CLAUSE node is still closed.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
    result_ = pinned_ && limit_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else marker_.done(SqliteTypes.SQLITE_LIMIT_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (('offset' | ',') expression)?
  private static boolean limit_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "limit_clause_2")) return false;
    limit_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // ('offset' | ',') expression
  private static boolean limit_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "limit_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The separator and the second expression form one unit. A separator without an expression
    // rolls back, leaving the separator for the caller.
    result_ = limit_clause_2_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'offset' | ','
  private static boolean limit_clause_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "limit_clause_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // OFFSET and a comma are accepted here as equal separators, and OFFSET is tried first.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_OFFSET);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_COMMA);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
  from_clause ::= 'from' comma_join_expression {
      pin = 1
  }
  */
  public static boolean from_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_clause")) return false;
    // FROM must be next. table_expression calls this optionally, so a missing FROM leaves the
    // query without a FROM clause.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on FROM, so "select a from" with no table still closes a FROM_CLAUSE node and returns
    // true, instead of leaving FROM for the caller.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_FROM);
    pinned_ = result_; // pin = 1
    result_ = result_ && comma_join_expression(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else marker_.done(SqliteTypes.SQLITE_FROM_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // table reference
  public static boolean table_reference(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_reference")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table reference>");
    // parseReference is asked for an SQL_TABLE_REFERENCE. If the node it closes starts here and
    // type_extends_ relates it to SQLITE_TABLE_REFERENCE, the wrapper is dropped. Otherwise the
    // dialect's TABLE_REFERENCE wraps it.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && SqliteGeneratedParser.type_extends_(last_.getTokenType(), SqliteTypes.SQLITE_TABLE_REFERENCE)) {
      marker_.drop();
    }
    else if (result_) marker_.done(SqliteTypes.SQLITE_TABLE_REFERENCE);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // update_set_clause (',' update_set_clause)*
  static boolean set_clause_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_clause_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned after the first assignment. The marker is dropped on success, so each
    // UPDATE_SET_CLAUSE sits directly under the instruction: "a = 1, b = 2" yields two sibling
    // nodes.
    result_ = update_set_clause(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && set_clause_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' update_set_clause)*
  private static boolean set_clause_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_clause_list_1")) return false;
    // Repeats ", assignment" until a pair fails. The offset check stops an iteration that made no
    // progress.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (set_clause_list_1_0(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
       if (offset_ == next_offset_) {
          SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "set_clause_list_1");
          break;
        }
        offset_ = next_offset_;
      }
      else {
        break;
      }
    }
    return true;
  }

  // ',' update_set_clause
  private static boolean set_clause_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_clause_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on the comma, unlike the comma loops of ORDER BY and GROUP BY. A comma with no valid
    // assignment after it stays inside the list and returns true, and the loop ends at the next
    // token that is not a comma.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && update_set_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // expression '=' expression
  public static boolean update_set_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_set_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<update set clause>");
    // The left side is parsed at priority 1 and the right side at priority 0. The rule is pinned
    // after the left side, so a missing '=' is reported through report_error_ and the right side
    // is still attempted.
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 1);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_OP_EQ));
    result_ = pinned_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else marker_.done(SqliteTypes.SQLITE_UPDATE_SET_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'select' ('all' | 'distinct')? select_target_list
  public static boolean select_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause")) return false;
    // SELECT must be next. simple_query_expression has already checked this, but select_clause
    // keeps its own check.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_SELECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on SELECT. The optional ALL/DISTINCT step goes through report_error_, though it
    // returns true unless its recursion guard stops it, and the target list is attempted either
    // way.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_SELECT);
    pinned_ = result_; // pin = 'select'
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, select_clause_1(builder_, level_ + 1));
    result_ = pinned_ && select_target_list(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else marker_.done(SqliteTypes.SQLITE_SELECT_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ('all' | 'distinct')?
  private static boolean select_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause_1")) return false;
    select_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // 'all' | 'distinct'
  private static boolean select_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALL and DISTINCT are alternatives, so at most one is consumed, and ALL is tried first.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_ALL);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_DISTINCT);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // select_target (',' select_target)*
  static boolean select_target_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // One target is required, and the rule is then pinned while further ", target" pairs are
    // collected. The marker is dropped, so the targets sit directly under SELECT_CLAUSE.
    result_ = select_target(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && select_target_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' select_target)*
  private static boolean select_target_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list_1")) return false;
    // Loops over ", target" pairs. The same no-progress check as the other list loops applies.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (select_target_list_1_0(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
       if (offset_ == next_offset_) {
          SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "select_target_list_1");
          break;
        }
        offset_ = next_offset_;
      }
      else {
        break;
      }
    }
    return true;
  }

  // ',' select_target
  private static boolean select_target_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on the comma, like the SET list. When no target parses after a comma, the comma is
    // kept, the pair still returns true, and the loop stops at the next token that is not a comma.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && select_target(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // expression select_alias_definition?
  static boolean select_target(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The expression comes first, then the optional alias, which wraps the expression's node. In
    // "count(*) as n", the expression becomes a child of a SELECT_ALIAS_DEFINITION.
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && select_target_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // select_alias_definition?
  private static boolean select_target_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_1")) return false;
    // The alias is optional, so a target without one still succeeds with just its expression.
    select_alias_definition(builder_, level_ + 1);
    return true;
  }

  // from_clause? where_clause? (group_by_clause having_clause?)?
  public static boolean table_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table expression>");
    // FROM, WHERE and the GROUP BY/HAVING pair are each optional and tried in this order. A clause
    // out of order, such as WHERE before FROM, ends this rule early and leaves the rest to the
    // caller.
    result_ = table_expression_0(builder_, level_ + 1);
    result_ = result_ && table_expression_1(builder_, level_ + 1);
    result_ = result_ && table_expression_2(builder_, level_ + 1);
    // A completed node at start_ that type_extends_ relates to TABLE_EXPRESSION is reused.
    // Otherwise a successful run gets its own TABLE_EXPRESSION node, which can be empty when no
    // clause follows the select list.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && SqliteGeneratedParser.type_extends_(last_.getTokenType(), SqliteTypes.SQLITE_TABLE_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) marker_.done(SqliteTypes.SQLITE_TABLE_EXPRESSION);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // from_clause?
  private static boolean table_expression_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_0")) return false;
    // from_clause returns false only when FROM is not next. Any other outcome is already a closed
    // node, so this step reports success regardless.
    from_clause(builder_, level_ + 1);
    return true;
  }

  // where_clause?
  private static boolean table_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_1")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  // (group_by_clause having_clause?)?
  private static boolean table_expression_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_2")) return false;
    table_expression_2_0(builder_, level_ + 1);
    return true;
  }

  // group_by_clause having_clause?
  private static boolean table_expression_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // HAVING is looked for only after GROUP BY, so a HAVING without GROUP BY is not taken by this
    // rule.
    result_ = group_by_clause(builder_, level_ + 1);
    result_ = result_ && table_expression_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // having_clause?
  private static boolean table_expression_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_2_0_1")) return false;
    having_clause(builder_, level_ + 1);
    return true;
  }

  // 'group' 'by' expression (',' expression)*
  public static boolean group_by_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause")) return false;
    // GROUP must be next, so the optional caller skips this rule cheaply when no grouping is
    // written.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_GROUP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // GROUP and BY are consumed together and pinned. The first expression goes through
    // report_error_, and further comma-separated expressions are gathered by group_by_clause_3.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, SqliteTypes.SQLITE_GROUP, SqliteTypes.SQLITE_BY);
    pinned_ = result_; // pin = 'group'
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
    result_ = pinned_ && group_by_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else marker_.done(SqliteTypes.SQLITE_GROUP_BY_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' expression)*
  private static boolean group_by_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_3")) return false;
    // Collects ", expression" pairs. A pair that succeeds without advancing the offset ends the
    // loop through the guard.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (group_by_clause_3_0(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
       if (offset_ == next_offset_) {
          SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "group_by_clause_3");
          break;
        }
        offset_ = next_offset_;
      }
      else {
        break;
      }
    }
    return true;
  }

  // ',' expression
  private static boolean group_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A comma with no expression after it rolls back, unlike the pinned commas of the SET and
    // select lists.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'having' expression
  public static boolean having_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "having_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_HAVING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on HAVING. A missing condition still closes the HAVING_CLAUSE and returns true.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_HAVING);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else marker_.done(SqliteTypes.SQLITE_HAVING_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // table_factor join_expression*
  static boolean from_table(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_table")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The table factor must complete before the join loop, because each join_expression wraps the
    // most recently completed node as its left operand.
    result_ = table_factor(builder_, level_ + 1);
    result_ = result_ && from_table_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (join_expression)*
  private static boolean from_table_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_table_1")) return false;
    // Repeats join_expression while one follows. Each success wraps the growing left operand
    // again, and the offset check guards against an iteration that consumed nothing.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (join_expression(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
       if (offset_ == next_offset_) {
          SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "from_table_1");
          break;
        }
        offset_ = next_offset_;
      }
      else {
        break;
      }
    }
    return true;
  }

  // (parenthesized_join_expression from_alias_definition?) |
  // (table_reference from_alias_definition? indexed_by_clause?)
  static boolean table_factor(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_factor")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The parenthesized form is tried first and is pinned on '(', so a table source starting with
    // '(' never reaches the plain table_reference branch.
    result_ = table_factor_0(builder_, level_ + 1);
    if (!result_) {
      result_ = table_factor_1(builder_, level_ + 1);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // parenthesized_join_expression from_alias_definition?
  private static boolean table_factor_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_factor_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The alias after a parenthesized source wraps the PARENTHESIZED_JOIN_EXPRESSION node, because
    // that is the latest completed node when from_alias_definition runs.
    result_ = parenthesized_join_expression(builder_, level_ + 1);
    result_ = result_ && table_factor_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // from_alias_definition?
  private static boolean table_factor_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_factor_0_1")) return false;
    from_alias_definition(builder_, level_ + 1);
    return true;
  }

  // table_reference from_alias_definition? indexed_by_clause?
  private static boolean table_factor_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_factor_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The alias must come right after the reference and before INDEXED BY. So "t as x indexed by
    // i" parses, and the alias wraps the reference node before INDEXED BY is consumed.
    result_ = table_reference(builder_, level_ + 1);
    result_ = result_ && table_factor_1_1(builder_, level_ + 1);
    result_ = result_ && table_factor_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // from_alias_definition?
  private static boolean table_factor_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_factor_1_1")) return false;
    from_alias_definition(builder_, level_ + 1);
    return true;
  }

  // indexed_by_clause?
  private static boolean table_factor_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_factor_1_2")) return false;
    indexed_by_clause(builder_, level_ + 1);
    return true;
  }

  // join_op from_table (join_condition_clause | using_clause)?
  public static boolean join_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The left operand is the node completed just before: a table factor, or an earlier
    // JOIN_EXPRESSION when the loop in from_table repeats.
    PsiBuilder.Marker leftMarker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, leftMarker_, "join_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<join>");
    // Pinned on the join operator. Once JOIN is consumed, a missing right table is reported and
    // the ON/USING part is still tried.
    result_ = join_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, from_table(builder_, level_ + 1));
    result_ = pinned_ && join_expression_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // precede() wraps the left operand with the operator, right table and condition in one
      // JOIN_EXPRESSION. With no ON or USING between joins, the right operand's own join loop
      // takes the next join, so "a join b join c" nests as a join (b join c). With "a join b on x
      // join c", the inner loop stops at ON and the tree is (a join b on x) join c.
      marker_.drop();
      leftMarker_.precede().done(SqliteTypes.SQLITE_JOIN_EXPRESSION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (join_condition_clause | using_clause)?
  private static boolean join_expression_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_2")) return false;
    join_expression_2_0(builder_, level_ + 1);
    return true;
  }

  // join_condition_clause | using_clause
  private static boolean join_expression_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ON is tried before USING. Each starts with its own keyword, and when neither is next this
    // optional part is simply absent.
    result_ = join_condition_clause(builder_, level_ + 1);
    if (!result_) {
      result_ = using_clause(builder_, level_ + 1);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'using' column_list_as_ref_list
  public static boolean using_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "using_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_USING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on USING. The column list is parsed by column_list_as_ref_list in
    // SqliteGeneratedParser, the same routine used for INSERT column lists.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_USING);
    pinned_ = result_;
    result_ = result_ && SqliteGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else marker_.done(SqliteTypes.SQLITE_USING_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'natural'? ('cross' | 'inner' | 'left' 'outer'?)? 'join'
  static boolean join_op(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NATURAL and the kind keyword are both optional, so JOIN alone decides success. "natural left
    // outer join", "cross join" and plain "join" all match, while "left outer" without JOIN rolls
    // back every consumed keyword.
    result_ = join_op_0(builder_, level_ + 1);
    result_ = result_ && join_op_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_JOIN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'natural'?
  private static boolean join_op_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_NATURAL);
    return true;
  }

  // ('cross' | 'inner' | 'left' 'outer'?)?
  private static boolean join_op_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_1")) return false;
    join_op_1_0(builder_, level_ + 1);
    return true;
  }

  // 'cross' | 'inner' | 'left' 'outer'?
  private static boolean join_op_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CROSS, INNER and LEFT with optional OUTER are alternatives, so at most one kind keyword is
    // taken before JOIN.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_CROSS);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_INNER);
    }
    if (!result_) {
      result_ = join_op_1_0_2(builder_, level_ + 1);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'left' 'outer'?
  private static boolean join_op_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // LEFT is required for this branch, and OUTER after it is optional.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_LEFT);
    result_ = result_ && join_op_1_0_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'outer'?
  private static boolean join_op_1_0_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_1_0_2_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_OUTER);
    return true;
  }

  // '(' (query_expression | from_table) ')'
  public static boolean parenthesized_join_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_join_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on '(', with the closing ')' attempted even when the contents failed. This mirrors
    // parenthesized_query_expression but closes a PARENTHESIZED_JOIN_EXPRESSION.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, parenthesized_join_expression_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else marker_.done(SqliteTypes.SQLITE_PARENTHESIZED_JOIN_EXPRESSION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // query_expression | from_table
  private static boolean parenthesized_join_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_join_expression_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A subquery is tried before a nested join list. query_expression fails unless '(' or SELECT
    // follows, so "(a join b)" falls through to from_table and "(select ...)" stays a query.
    result_ = query_expression(builder_, level_ + 1);
    if (!result_) {
      result_ = from_table(builder_, level_ + 1);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'on' expression
  public static boolean join_condition_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_condition_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on ON. The condition is one expression at priority 0, and a missing one still closes
    // the JOIN_CONDITION_CLAUSE.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_ON);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else marker_.done(SqliteTypes.SQLITE_JOIN_CONDITION_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // the next token must not be a keyword that can follow a table
  static boolean from_alias_condition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A not-predicate. The marker is always rolled back, so the rule only peeks at the next token
    // and succeeds when that token is none of the listed keywords. It stops "from t where x" from
    // reading WHERE as an alias of t.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !from_alias_condition_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // 'cross' | 'except' | 'group' | 'inner' | 'intersect' | 'join' | 'left'
  //                   | 'limit' | 'natural' | 'on' | 'order' | 'union' | 'using' | 'where' | reserved_words
  private static boolean from_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // reservedKeywordCondition is checked before the fixed list of clause keywords. The first hit
    // ends the chain, and the caller's rollback undoes whatever was consumed.
    result_ = SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqliteTypes.SQLITE_CROSS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqliteTypes.SQLITE_EXCEPT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqliteTypes.SQLITE_GROUP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqliteTypes.SQLITE_INNER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqliteTypes.SQLITE_INTERSECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqliteTypes.SQLITE_JOIN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqliteTypes.SQLITE_LEFT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqliteTypes.SQLITE_LIMIT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqliteTypes.SQLITE_NATURAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqliteTypes.SQLITE_ON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqliteTypes.SQLITE_ORDER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqliteTypes.SQLITE_UNION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqliteTypes.SQLITE_USING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqliteTypes.SQLITE_WHERE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'as'? from_alias_condition identifier, wrapped around the preceding node
  public static boolean from_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_definition")) return false;
    boolean result_ = false;
    // Wraps the table node just completed. Nothing here commits early, so AS followed by a listed
    // keyword rolls back the AS too.
    PsiBuilder.Marker leftMarker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, leftMarker_, "from_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<from alias definition>");
    result_ = from_alias_definition_0(builder_, level_ + 1);
    // The condition runs after the optional AS, so "t as where" and "t where" are both refused in
    // the same way.
    result_ = result_ && from_alias_condition(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // On success, precede() puts the table node and its alias under one FROM_ALIAS_DEFINITION. "t
    // as x" and "t x" give the same shape.
    if (result_) {
      marker_.drop();
      leftMarker_.precede().done(SqliteTypes.SQLITE_FROM_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // 'as'?
  private static boolean from_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "from_alias_definition_0")) return false;
    // AS is optional. Its absence leaves the position unchanged, and the condition and identifier
    // decide the outcome.
    SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_AS);
    return true;
  }

  // the next token must not be a keyword that can follow a select target
  static boolean select_alias_condition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Uses the same peek-and-rollback pattern as from_alias_condition, with the keywords that can
    // follow a select target. For "select a from t", FROM makes it fail, so FROM is not taken as
    // an alias of a.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !select_alias_condition_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // 'except' | 'from' | 'group' | 'intersect' | 'limit' | 'order' | 'union'
  //                   | 'where' | reserved_words
  private static boolean select_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This list differs from the FROM-side one: it includes FROM but none of the join keywords or
    // ON and USING.
    result_ = SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqliteTypes.SQLITE_EXCEPT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqliteTypes.SQLITE_FROM);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqliteTypes.SQLITE_GROUP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqliteTypes.SQLITE_INTERSECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqliteTypes.SQLITE_LIMIT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqliteTypes.SQLITE_ORDER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqliteTypes.SQLITE_UNION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqliteTypes.SQLITE_WHERE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'as'? select_alias_condition identifier, wrapped around the preceding node
  public static boolean select_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_definition")) return false;
    boolean result_ = false;
    // The left marker is the expression node that select_target's parseSimpleExpression just
    // completed.
    PsiBuilder.Marker leftMarker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, leftMarker_, "select_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select alias definition>");
    result_ = select_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && select_alias_condition(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // On success the expression and its alias become children of one SELECT_ALIAS_DEFINITION. On
    // failure the rollback also gives back an AS that was consumed.
    if (result_) {
      marker_.drop();
      leftMarker_.precede().done(SqliteTypes.SQLITE_SELECT_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // 'as'?
  private static boolean select_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_definition_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_AS);
    return true;
  }

  // 'where' expression
  public static boolean where_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "where_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_WHERE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on WHERE. The condition is parsed at priority 0, and a missing one still closes the
    // WHERE_CLAUSE and returns true.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_WHERE);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else marker_.done(SqliteTypes.SQLITE_WHERE_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'not' 'indexed' | 'indexed' 'by' index_reference
  public static boolean indexed_by_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "indexed_by_clause")) return false;
    // Accepts INDEXED or NOT as the first token. Otherwise replaceVariants decides whether to
    // leave early.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_INDEXED) &&
        !SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_NOT) &&
        SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<indexed by clause>"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<indexed by clause>");
    // This rule is not pinned. "not indexed" or "indexed by i" close an INDEXED_BY_CLAUSE, while a
    // partial match such as INDEXED alone rolls back completely, so the caller continues from
    // INDEXED.
    result_ = indexed_by_clause_0(builder_, level_ + 1);
    if (!result_) {
      result_ = indexed_by_clause_1(builder_, level_ + 1);
    }
    if (result_) {
      marker_.done(SqliteTypes.SQLITE_INDEXED_BY_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // 'not' 'indexed'
  private static boolean indexed_by_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "indexed_by_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens must be present for this branch. consumeTokens receives pin position 0 here,
    // unlike the 1 used for ORDER BY and GROUP BY.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, SqliteTypes.SQLITE_NOT, SqliteTypes.SQLITE_INDEXED);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'indexed' 'by' index_reference
  private static boolean indexed_by_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "indexed_by_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // After INDEXED BY, the index name goes through parseReference as an SQL_INDEX_REFERENCE.
    // Failure there rolls back the two keywords as well.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, SqliteTypes.SQLITE_INDEXED, SqliteTypes.SQLITE_BY);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }
}
