/*
 * Parses the data-manipulation part of the T-SQL dialect: SELECT with its clauses, INSERT, BULK
 * INSERT, UPDATE, DELETE, MERGE and their WITH-prefixed forms. Each rule is a static boolean
 * method that reads tokens from a PsiBuilder and builds the tree by opening a marker, then
 * dropping it, closing it with done() or rolling it back. Most rules first pass recursion_guard_
 * with the nesting level, and children receive level_ + 1. Pinned rules commit once their leading
 * part is read: they still try the remaining parts, close their node and return true, so callers
 * stop trying other alternatives. Left-adopting rules take the builder's latest finished node and
 * wrap it with precede(), which is how joins, UNION, INTERSECT, aliases and statements after WITH
 * attach to what was parsed before them. dml_statement tries each statement form in turn; shared
 * token and expression helpers come from TsqlGeneratedParserUtil, TsqlGeneratedParser and sibling
 * parsing classes.
 */
package com.intellij.sql.dialects.sqlserver;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase.Parser;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParser.index_column_list_as_ref_list;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParser.comma_list;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.consumeToken;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.empty_element_parsed_guard_;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.enterErrorRecordingSection;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.exitErrorRecordingSection;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.nextTokenIs;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.parseReference;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.parseSimpleExpression;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.recursion_guard_;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.report_error_;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParser.statement_recover;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParser.type_extends_;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CURSOR_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;

/**
 * TSQL Generated parser
 */
@SuppressWarnings({"Duplicates", "SimplifiableIfStatement", "UnusedAssignment"})
public class TsqlDmlParsing {



  // Static logger registered with the platform Logger under this class's fully qualified name.
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sqlserver.TsqlDmlParsing");

  // &(AVG | COUNT | MAX | MIN | SUM) DatabaseFunction
  static boolean aggregate_call(PsiBuilder builder_, int level_) {
    // Succeeds only for a function call whose name is AVG, COUNT, MAX, MIN or SUM. The lookahead
    // in aggregate_call_0 checks the name without consuming it, and parseDatabaseFunction then
    // reads the whole call from the name onward. Example: for COUNT(*) the lookahead sees COUNT
    // and rewinds, and the function parser starts again at COUNT. If either step fails, the marker
    // rolls back to the start, so callers such as compute_clause and pivot_clause see no tokens
    // consumed.
    if (!recursion_guard_(builder_, level_, "aggregate_call")) return false;

    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = aggregate_call_0(builder_, level_ + 1);         // &(AVG | COUNT | MAX | MIN | SUM)
    // The true argument is passed straight through to parseDatabaseFunction;
    // table_procedure_call_expression passes false instead.
    result_ = result_ && parseDatabaseFunction(builder_, level_ + 1, true);         // DatabaseFunction
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // &(AVG | COUNT | MAX | MIN | SUM): lookahead only, nothing is consumed
  private static boolean aggregate_call_0(PsiBuilder builder_, int level_) {
    // Positive lookahead: the marker is rolled back after the check in every case, so the
    // aggregate keyword stays unread for parseDatabaseFunction. Only the outcome of the match
    // survives, and it is passed through exitErrorRecordingSection under the _SECTION_AND_ tag.
    if (!recursion_guard_(builder_, level_, "aggregate_call_0")) return false;

    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = aggregate_call_0_0(builder_, level_ + 1);     // AVG | COUNT | MAX | MIN | SUM
    // The rollback comes before the section is closed, so the lookahead never moves the builder,
    // whether the match succeeded or not.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // AVG | COUNT | MAX | MIN | SUM
  private static boolean aggregate_call_0_0(PsiBuilder builder_, int level_) {
    // Tries the five aggregate names in the order AVG, COUNT, MAX, MIN, SUM and stops at the first
    // that matches. Each is a single token, so the order does not change which one matches. If
    // none matches, the rollback leaves the position where it was.
    if (!recursion_guard_(builder_, level_, "aggregate_call_0_0")) return false;

    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TsqlTypes.TSQL_AVG);
    if (!result_) {
      result_ = consumeToken(builder_, TsqlTypes.TSQL_COUNT);
    }
    if (!result_) {
      result_ = consumeToken(builder_, TsqlTypes.TSQL_MAX);
    }
    if (!result_) {
      result_ = consumeToken(builder_, TsqlTypes.TSQL_MIN);
    }
    if (!result_) {
      result_ = consumeToken(builder_, TsqlTypes.TSQL_SUM);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ALL | DISTINCT
  static boolean all_distinct(PsiBuilder builder_, int level_) {
    // Optional modifier: the outcome of all_distinct_0 is ignored and true is returned, so a
    // SELECT with neither ALL nor DISTINCT goes straight on to the optional TOP and the target
    // list in select_clause.
    if (!recursion_guard_(builder_, level_, "all_distinct")) return false;

    all_distinct_0(builder_, level_ + 1);
    return true;
  }

  // ALL | DISTINCT
  private static boolean all_distinct_0(PsiBuilder builder_, int level_) {
    // Matches at most one of ALL or DISTINCT. A false result here only means the modifier is
    // absent, which all_distinct tolerates.
    if (!recursion_guard_(builder_, level_, "all_distinct_0")) return false;

    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TsqlTypes.TSQL_ALL);
    if (!result_) {
      result_ = consumeToken(builder_, TsqlTypes.TSQL_DISTINCT);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ASC | DESC
  static boolean asc_desc(PsiBuilder builder_, int level_) {
    // Sort direction after an ORDER BY item. The nextTokenIs pre-check returns false before any
    // marker is made when neither ASC nor DESC is next, which is the common case for an item with
    // no direction.
    if (!recursion_guard_(builder_, level_, "asc_desc")) return false;
    if (!nextTokenIs(builder_, TsqlTypes.TSQL_ASC) && !nextTokenIs(builder_, TsqlTypes.TSQL_DESC)) return false;

    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TsqlTypes.TSQL_ASC);
    if (!result_) {
      result_ = consumeToken(builder_, TsqlTypes.TSQL_DESC);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // "=" | "+=" | "-=" | "*=" | "/=" | "%=" | "&=" | "|=" | "^="
  static boolean assign_op(PsiBuilder builder_, int level_) {
    // Accepts plain = or one of eight compound assignment operators such as += or ^=. Each is a
    // single token, so the order of the attempts does not decide the match. set_assignment uses
    // this between its left and right sides.
    if (!recursion_guard_(builder_, level_, "assign_op")) return false;

    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    if (!result_) {
      result_ = consumeToken(builder_, TsqlTypes.TSQL_OP_PLUS_EQ);
    }
    if (!result_) {
      result_ = consumeToken(builder_, TsqlTypes.TSQL_OP_MINUS_EQ);
    }
    if (!result_) {
      result_ = consumeToken(builder_, TsqlTypes.TSQL_OP_MUL_EQ);
    }
    if (!result_) {
      result_ = consumeToken(builder_, TsqlTypes.TSQL_OP_DIV_EQ);
    }
    if (!result_) {
      result_ = consumeToken(builder_, TsqlTypes.TSQL_SQL_OP_MODULO_EQ);
    }
    if (!result_) {
      result_ = consumeToken(builder_, TsqlTypes.TSQL_SQL_OP_BITWISE_AND_EQ);
    }
    if (!result_) {
      result_ = consumeToken(builder_, TsqlTypes.TSQL_SQL_OP_BITWISE_OR_EQ);
    }
    if (!result_) {
      result_ = consumeToken(builder_, TsqlTypes.TSQL_SQL_OP_BITWISE_XOR_EQ);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // BATCHSIZE "=" NUMBER | CHECK_CONSTRAINTS | CODEPAGE "=" STRING | DATAFILETYPE "=" STRING | FIELDTERMINATOR "=" STRING | FIRSTROW "=" NUMBER | FIRE_TRIGGERS | FORMATFILE "=" STRING | KEEPIDENTITY | KEEPNULLS | KILOBYTES_PER_BATCH "=" NUMBER | LASTROW "=" NUMBER | MAXERRORS "=" NUMBER | ORDER index_column_list_as_ref_list | ROWS_PER_BATCH "=" NUMBER | ROWTERMINATOR "=" STRING | TABLOCK | ERRORFILE "=" STRING
  static boolean bulk_insert_option(PsiBuilder builder_, int level_) {
    // Parses one option inside BULK INSERT ... WITH (...). The 18 alternatives are tried in order:
    // flag options such as TABLOCK are single tokens, the others are a keyword followed by = and a
    // number or a string, or ORDER followed by a column list. Example: FIRSTROW = 2 fails the
    // BATCHSIZE, CHECK_CONSTRAINTS, CODEPAGE, DATAFILETYPE and FIELDTERMINATOR attempts, each
    // leaving the position unchanged, and bulk_insert_option_5 then reads all three tokens.
    if (!recursion_guard_(builder_, level_, "bulk_insert_option")) return false;

    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = bulk_insert_option_0(builder_, level_ + 1);     // BATCHSIZE "=" NUMBER
    if (!result_) {
      result_ = consumeToken(builder_, TsqlTypes.TSQL_CHECK_CONSTRAINTS);
    }
    if (!result_) {
      result_ = bulk_insert_option_2(builder_, level_ + 1);     // CODEPAGE "=" STRING
    }
    if (!result_) {
      result_ = bulk_insert_option_3(builder_, level_ + 1);     // DATAFILETYPE "=" STRING
    }
    if (!result_) {
      result_ = bulk_insert_option_4(builder_, level_ + 1);     // FIELDTERMINATOR "=" STRING
    }
    if (!result_) {
      result_ = bulk_insert_option_5(builder_, level_ + 1);     // FIRSTROW "=" NUMBER
    }
    if (!result_) {
      result_ = consumeToken(builder_, TsqlTypes.TSQL_FIRE_TRIGGERS);
    }
    if (!result_) {
      result_ = bulk_insert_option_7(builder_, level_ + 1);     // FORMATFILE "=" STRING
    }
    if (!result_) {
      result_ = consumeToken(builder_, TsqlTypes.TSQL_KEEPIDENTITY);
    }
    if (!result_) {
      result_ = consumeToken(builder_, TsqlTypes.TSQL_KEEPNULLS);
    }
    if (!result_) {
      result_ = bulk_insert_option_10(builder_, level_ + 1);     // KILOBYTES_PER_BATCH "=" NUMBER
    }
    if (!result_) {
      result_ = bulk_insert_option_11(builder_, level_ + 1);     // LASTROW "=" NUMBER
    }
    if (!result_) {
      result_ = bulk_insert_option_12(builder_, level_ + 1);     // MAXERRORS "=" NUMBER
    }
    if (!result_) {
      result_ = bulk_insert_option_13(builder_, level_ + 1);     // ORDER index_column_list_as_ref_list
    }
    if (!result_) {
      result_ = bulk_insert_option_14(builder_, level_ + 1);     // ROWS_PER_BATCH "=" NUMBER
    }
    if (!result_) {
      result_ = bulk_insert_option_15(builder_, level_ + 1);     // ROWTERMINATOR "=" STRING
    }
    if (!result_) {
      result_ = consumeToken(builder_, TsqlTypes.TSQL_TABLOCK);
    }
    if (!result_) {
      result_ = bulk_insert_option_17(builder_, level_ + 1);     // ERRORFILE "=" STRING
    }
    // No option matched, so the marker returns the builder to the start and comma_list sees a
    // failed element.
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // BATCHSIZE "=" NUMBER
  private static boolean bulk_insert_option_0(PsiBuilder builder_, int level_) {
    // The keyword, = and a number must all be present. If BATCHSIZE = 'x' supplies a string,
    // parseNumber fails and the rollback returns the builder to BATCHSIZE, so the remaining
    // alternatives in bulk_insert_option are tried from there.
    if (!recursion_guard_(builder_, level_, "bulk_insert_option_0")) return false;

    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TsqlTypes.TSQL_BATCHSIZE);
    // The && chain skips the later steps once one fails, so no tokens past the failing point are
    // consumed before the rollback.
    result_ = result_ && consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // CODEPAGE "=" STRING
  private static boolean bulk_insert_option_2(PsiBuilder builder_, int level_) {
    // Same keyword = value shape as the numeric options, but the value must be a string; a number
    // after CODEPAGE = makes parseString fail and undoes the whole option.
    if (!recursion_guard_(builder_, level_, "bulk_insert_option_2")) return false;

    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TsqlTypes.TSQL_CODEPAGE);
    result_ = result_ && consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // DATAFILETYPE "=" STRING
  private static boolean bulk_insert_option_3(PsiBuilder builder_, int level_) {
    // DATAFILETYPE = followed by a string; any missing part rolls back to DATAFILETYPE.
    if (!recursion_guard_(builder_, level_, "bulk_insert_option_3")) return false;

    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TsqlTypes.TSQL_DATAFILETYPE);
    result_ = result_ && consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // FIELDTERMINATOR "=" STRING
  private static boolean bulk_insert_option_4(PsiBuilder builder_, int level_) {
    // FIELDTERMINATOR = followed by a string; a missing = or value rolls the three-token attempt
    // back.
    if (!recursion_guard_(builder_, level_, "bulk_insert_option_4")) return false;

    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TsqlTypes.TSQL_FIELDTERMINATOR);
    result_ = result_ && consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // FIRSTROW "=" NUMBER
  private static boolean bulk_insert_option_5(PsiBuilder builder_, int level_) {
    // FIRSTROW = followed by a number read with parseNumber; a string value fails and is undone.
    if (!recursion_guard_(builder_, level_, "bulk_insert_option_5")) return false;

    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TsqlTypes.TSQL_FIRSTROW);
    result_ = result_ && consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // FORMATFILE "=" STRING
  private static boolean bulk_insert_option_7(PsiBuilder builder_, int level_) {
    // FORMATFILE = followed by a string; all three parts are required, else nothing is consumed.
    if (!recursion_guard_(builder_, level_, "bulk_insert_option_7")) return false;

    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TsqlTypes.TSQL_FORMATFILE);
    result_ = result_ && consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // KILOBYTES_PER_BATCH "=" NUMBER
  private static boolean bulk_insert_option_10(PsiBuilder builder_, int level_) {
    // KILOBYTES_PER_BATCH = followed by a number; the whole attempt rolls back if any part is
    // missing.
    if (!recursion_guard_(builder_, level_, "bulk_insert_option_10")) return false;

    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TsqlTypes.TSQL_KILOBYTES_PER_BATCH);
    result_ = result_ && consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // LASTROW "=" NUMBER
  private static boolean bulk_insert_option_11(PsiBuilder builder_, int level_) {
    // LASTROW = followed by a number; a failure anywhere leaves the position at LASTROW for the
    // next alternative.
    if (!recursion_guard_(builder_, level_, "bulk_insert_option_11")) return false;

    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TsqlTypes.TSQL_LASTROW);
    result_ = result_ && consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // MAXERRORS "=" NUMBER
  private static boolean bulk_insert_option_12(PsiBuilder builder_, int level_) {
    // MAXERRORS = followed by a number; a missing part undoes MAXERRORS as well.
    if (!recursion_guard_(builder_, level_, "bulk_insert_option_12")) return false;

    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TsqlTypes.TSQL_MAXERRORS);
    result_ = result_ && consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ORDER index_column_list_as_ref_list
  private static boolean bulk_insert_option_13(PsiBuilder builder_, int level_) {
    // ORDER is followed directly by the list parsed by index_column_list_as_ref_list, with no =
    // sign. If the list fails, ORDER is given back as well.
    if (!recursion_guard_(builder_, level_, "bulk_insert_option_13")) return false;

    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TsqlTypes.TSQL_ORDER);
    result_ = result_ && index_column_list_as_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ROWS_PER_BATCH "=" NUMBER
  private static boolean bulk_insert_option_14(PsiBuilder builder_, int level_) {
    // ROWS_PER_BATCH = followed by a number; any missing part undoes the attempt.
    if (!recursion_guard_(builder_, level_, "bulk_insert_option_14")) return false;

    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TsqlTypes.TSQL_ROWS_PER_BATCH);
    result_ = result_ && consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ROWTERMINATOR "=" STRING
  private static boolean bulk_insert_option_15(PsiBuilder builder_, int level_) {
    // ROWTERMINATOR = followed by a string; all three parts are required.
    if (!recursion_guard_(builder_, level_, "bulk_insert_option_15")) return false;

    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TsqlTypes.TSQL_ROWTERMINATOR);
    result_ = result_ && consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ERRORFILE "=" STRING
  private static boolean bulk_insert_option_17(PsiBuilder builder_, int level_) {
    // ERRORFILE = followed by a string; tried last among the 18 options.
    if (!recursion_guard_(builder_, level_, "bulk_insert_option_17")) return false;

    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TsqlTypes.TSQL_ERRORFILE);
    result_ = result_ && consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // BULK INSERT table_reference FROM STRING bulk_insert_with_options
  public static boolean bulk_insert_statement(PsiBuilder builder_, int level_) {
    // Statement rule for BULK INSERT table FROM 'file' WITH (...). Both leading keywords must be
    // present; once consumeTokens accepts them the rule is pinned, so the
    // TSQL_BULK_INSERT_STATEMENT node is closed and true returned even if a later part is missing
    // or malformed. Example: BULK INSERT t FROM 'f' WITH (TABLOCK) reads the keywords, t as a
    // table reference, FROM, the string and the WITH block.
    if (!recursion_guard_(builder_, level_, "bulk_insert_statement")) return false;
    // Cheap pre-check: without BULK as the next token the rule returns false before creating a
    // marker, which dml_statement relies on when it runs through its alternatives.
    if (!nextTokenIs(builder_, TSQL_BULK)) return false;

    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, TSQL_BULK, TSQL_INSERT);
    // From here on the statement is committed; the rollback below happens only when BULK INSERT
    // itself was not read.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));     // table_reference
    // Order of evaluation matters: with pinned_ true, consumeToken(FROM) runs even when the table
    // reference failed, so parsing resumes at later keywords; result_ on the right only records
    // whether every part so far matched.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_FROM)) && result_;
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;     // STRING
    // The WITH block is the last part; bulk_insert_with_options returns false without consuming
    // when WITH is not next.
    result_ = pinned_ && bulk_insert_with_options(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(TsqlTypes.TSQL_BULK_INSERT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned stops dml_statement from trying MERGE, UPDATE or DELETE on input
    // that already began with BULK INSERT.
    return result_ || pinned_;
  }

  // Reads WITH ( option, option, ... ), handing bulk_insert_option_parser_ to comma_list for the
  // elements. Unlike the statement it is not pinned: a missing parenthesis or a bad list rolls the
  // whole block back, WITH included, and returns false.
  static boolean bulk_insert_with_options(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "bulk_insert_with_options")) return false;
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_WITH);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && comma_list(builder_, level_ + 1, bulk_insert_option_parser_);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Callback handed to comma_list so that each list element is parsed by bulk_insert_option one
  // level deeper than the list itself.
  static final Parser bulk_insert_option_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return bulk_insert_option(builder_, level_+1);
    }
  };

  /* ********************************************************** */
  // from_table (',' from_table)*
  public static boolean comma_join_expression(PsiBuilder builder_, int level_) {
    // Parses the table list after FROM: table sources separated by commas, each possibly extended
    // by joins, PIVOT or UNPIVOT. start_ records where the list begins so the result can be
    // compared with the latest finished node.
    if (!recursion_guard_(builder_, level_, "comma_join_expression")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<comma join expression>");
    result_ = from_table(builder_, level_ + 1);
    result_ = result_ && comma_join_expression_1(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If the latest finished node starts where the list started and type_extends_ holds for its
    // type and TSQL_JOIN_EXPRESSION, as with the node join_expression builds around a JOIN b, the
    // wrapper is dropped so the same span is not nested twice; otherwise a successful list is
    // closed as TSQL_JOIN_EXPRESSION.
    if (last_ != null && last_.getStartOffset() == start_ && TsqlGeneratedParser.type_extends_(last_.getTokenType(), TSQL_JOIN_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(TSQL_JOIN_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    // The outcome goes through exitErrorRecordingSection with pinned false, since this rule has no
    // pin.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // (',' from_table)*
  private static boolean comma_join_expression_1(PsiBuilder builder_, int level_) {
    // Zero or more ', table' items. offset_ tracks the position after each successful item; an
    // item that succeeds without moving the position would loop forever, so
    // empty_element_parsed_guard_ is called and the loop ends. Returns true in all cases past the
    // guard, because an empty tail is valid.
    if (!recursion_guard_(builder_, level_, "comma_join_expression_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!comma_join_expression_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "comma_join_expression_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' from_table
  private static boolean comma_join_expression_1_0(PsiBuilder builder_, int level_) {
    // A comma not followed by a full table source rolls back together with the comma, leaving it
    // for whatever follows the list.
    if (!recursion_guard_(builder_, level_, "comma_join_expression_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && from_table(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ',' row_constructor
  static boolean comma_row_constructor(PsiBuilder builder_, int level_) {
    // Reads ', row_constructor'. The comma pins the rule: after it, the marker is dropped and true
    // returned even when no row follows, so the comma is consumed either way.
    if (!recursion_guard_(builder_, level_, "comma_row_constructor")) return false;
    if (!nextTokenIs(builder_, TSQL_COMMA)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && row_constructor(builder_, level_ + 1);
    // The marker is dropped rather than closed, so the row parsed here adds no node of this rule's
    // own; the caller's wrapper holds it.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // simple_group_by_item|simple_group_by_item_list
  static boolean composite_group_by_item(PsiBuilder builder_, int level_) {
    // Item inside ROLLUP(...) or CUBE(...): a single expression is tried first, and only if that
    // fails a parenthesised list of expressions. No node is created; the marker is dropped on
    // success.
    if (!recursion_guard_(builder_, level_, "composite_group_by_item")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = simple_group_by_item(builder_, level_ + 1);
    if (!result_) result_ = simple_group_by_item_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // '(' composite_group_by_item (',' composite_group_by_item)* ')'
  static boolean composite_group_by_item_list(PsiBuilder builder_, int level_) {
    // Parenthesised, comma-separated list of composite items used after ROLLUP or CUBE. The
    // opening parenthesis pins it, so for ROLLUP ( followed by a broken body the rule still
    // returns true and grouping_set_item does not try another form. The marker is dropped, so no
    // node of its own is made.
    if (!recursion_guard_(builder_, level_, "composite_group_by_item_list")) return false;
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, composite_group_by_item(builder_, level_ + 1));
    // With pinned_ first, the tail loop runs even after the first item failed, so later items and
    // the closing parenthesis are still read.
    result_ = pinned_ && report_error_(builder_, composite_group_by_item_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' composite_group_by_item)*
  private static boolean composite_group_by_item_list_2(PsiBuilder builder_, int level_) {
    // Zero or more ', item' entries; the loop ends at the first failure or, through
    // empty_element_parsed_guard_, at an entry that consumed nothing. Returns true whenever the
    // guard passes.
    if (!recursion_guard_(builder_, level_, "composite_group_by_item_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!composite_group_by_item_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "composite_group_by_item_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' composite_group_by_item
  private static boolean composite_group_by_item_list_2_0(PsiBuilder builder_, int level_) {
    // Each entry is pinned on its comma: a comma with no valid item after it still counts as
    // success, so the loop continues past it and stops at the next non-comma token.
    if (!recursion_guard_(builder_, level_, "composite_group_by_item_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && composite_group_by_item(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // BY expression (',' expression)*
  public static boolean compute_by_clause(PsiBuilder builder_, int level_) {
    // BY followed by one or more expressions, closed as TSQL_COMPUTE_BY_CLAUSE. Pinned on BY, so
    // BY with no expression still yields the node and returns true.
    if (!recursion_guard_(builder_, level_, "compute_by_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_BY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_BY);
    pinned_ = result_; // pin = 1
    // Every expression in this list is parsed with argument 0 to parseSimpleExpression, the same
    // as the items read by compute_by_clause_2.
    result_ = result_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    result_ = pinned_ && compute_by_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_COMPUTE_BY_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' expression)*
  private static boolean compute_by_clause_2(PsiBuilder builder_, int level_) {
    // Zero or more ', expression' items after the first; ends at the first item that fails or does
    // not move the position.
    if (!recursion_guard_(builder_, level_, "compute_by_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!compute_by_clause_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "compute_by_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' expression
  private static boolean compute_by_clause_2_0(PsiBuilder builder_, int level_) {
    // A comma with no expression after it rolls back, leaving the comma unread.
    if (!recursion_guard_(builder_, level_, "compute_by_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // COMPUTE aggregate_call (',' aggregate_call)* compute_by_clause?
  public static boolean compute_clause(PsiBuilder builder_, int level_) {
    // COMPUTE followed by aggregate calls and an optional BY part, closed as TSQL_COMPUTE_CLAUSE.
    // Example: COMPUTE SUM(x), AVG(y) BY z reads SUM(x) here, ', AVG(y)' in compute_clause_2 and
    // BY z through compute_clause_3. Pinned on COMPUTE, so a bad first aggregate still yields the
    // node.
    if (!recursion_guard_(builder_, level_, "compute_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_COMPUTE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_COMPUTE);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, aggregate_call(builder_, level_ + 1));
    // Evaluated whenever pinned, even if the first aggregate failed, so the list and BY part are
    // still parsed.
    result_ = pinned_ && report_error_(builder_, compute_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && compute_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_COMPUTE_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' aggregate_call)*
  private static boolean compute_clause_2(PsiBuilder builder_, int level_) {
    // Zero or more ', aggregate' items; the offset check stops the loop if an item ever succeeds
    // without consuming.
    if (!recursion_guard_(builder_, level_, "compute_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!compute_clause_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "compute_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' aggregate_call
  private static boolean compute_clause_2_0(PsiBuilder builder_, int level_) {
    // Comma and aggregate call must both match; otherwise the comma is given back.
    if (!recursion_guard_(builder_, level_, "compute_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && aggregate_call(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // compute_by_clause?
  private static boolean compute_clause_3(PsiBuilder builder_, int level_) {
    // Optional BY part: the outcome is ignored and true returned, so a COMPUTE list without BY is
    // complete.
    if (!recursion_guard_(builder_, level_, "compute_clause_3")) return false;
    compute_by_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // FROM? (rowset_function_limited|table_reference) output_clause? from_clause? dml_where_clause? query_hints_options_clause?
  public static boolean delete_dml_instruction(PsiBuilder builder_, int level_) {
    // Body of DELETE after the keyword and optional TOP. The pin is set only after the optional
    // FROM and the target have both matched, so a missing target rolls everything back and returns
    // false; after that OUTPUT, FROM, WHERE and OPTION are each tried in that order, and the node
    // is closed as TSQL_DML_INSTRUCTION. Example: DELETE FROM t FROM t JOIN u ON t.id = u.id WHERE
    // u.x = 1.
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<delete dml instruction>");
    result_ = delete_dml_instruction_0(builder_, level_ + 1);
    result_ = result_ && delete_dml_instruction_1(builder_, level_ + 1);
    // pinned_ equals result_ here, so it is true exactly when the target was read.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, delete_dml_instruction_2(builder_, level_ + 1));
    // With pinned_ first, the FROM clause is tried even if the OUTPUT clause failed, and so on
    // down the chain.
    result_ = pinned_ && report_error_(builder_, delete_dml_instruction_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, delete_dml_instruction_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && delete_dml_instruction_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_DML_INSTRUCTION);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // FROM?
  private static boolean delete_dml_instruction_0(PsiBuilder builder_, int level_) {
    // The leading FROM is optional: it is consumed if present and true is returned either way. A
    // second FROM, after OUTPUT, is read by from_clause as a join source.
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_0")) return false;
    consumeToken(builder_, TSQL_FROM);
    return true;
  }

  // rowset_function_limited|table_reference
  private static boolean delete_dml_instruction_1(PsiBuilder builder_, int level_) {
    // Tries OPENQUERY or OPENROWSET first, since rowset_function_limited only starts on those
    // names, then a plain table reference.
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = rowset_function_limited(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // output_clause?
  private static boolean delete_dml_instruction_2(PsiBuilder builder_, int level_) {
    // Optional OUTPUT: output_clause returns false without consuming unless OUTPUT is next, and
    // the outcome is ignored.
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_2")) return false;
    output_clause(builder_, level_ + 1);
    return true;
  }

  // from_clause?
  private static boolean delete_dml_instruction_3(PsiBuilder builder_, int level_) {
    // Optional FROM clause; its pin on FROM means a present FROM is always consumed.
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_3")) return false;
    from_clause(builder_, level_ + 1);
    return true;
  }

  // dml_where_clause?
  private static boolean delete_dml_instruction_4(PsiBuilder builder_, int level_) {
    // Optional WHERE, using dml_where_clause so that CURRENT OF a cursor is accepted.
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_4")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  // query_hints_options_clause?
  private static boolean delete_dml_instruction_5(PsiBuilder builder_, int level_) {
    // Optional OPTION (...) hint clause at the end of the instruction.
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_5")) return false;
    query_hints_options_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // delete_statement_inner
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    // Wraps delete_statement_inner in a TSQL_DELETE_STATEMENT node. pinned_ stays false here, so
    // the return value is the inner result; the inner rule is itself pinned on DELETE, so once
    // DELETE is read it reports success.
    if (!recursion_guard_(builder_, level_, "delete_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_DELETE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = delete_statement_inner(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_DELETE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DELETE [top_clause] delete_dml_instruction
  static boolean delete_statement_inner(PsiBuilder builder_, int level_) {
    // DELETE pins the rule; the optional TOP is then attempted and delete_dml_instruction parsed
    // whatever TOP did. No node is made here: the marker is dropped so that the caller picks the
    // node, TSQL_DELETE_STATEMENT in delete_statement or the precede() wrapper in
    // delete_statement_left.
    if (!recursion_guard_(builder_, level_, "delete_statement_inner")) return false;
    if (!nextTokenIs(builder_, TSQL_DELETE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_DELETE);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, delete_statement_inner_1(builder_, level_ + 1));
    result_ = pinned_ && delete_dml_instruction(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [top_clause]
  private static boolean delete_statement_inner_1(PsiBuilder builder_, int level_) {
    // Optional TOP: top_clause returns false without consuming when TOP is not next, and the
    // outcome is ignored.
    if (!recursion_guard_(builder_, level_, "delete_statement_inner_1")) return false;
    top_clause(builder_, level_ + 1);
    return true;
  }

  // Used after a WITH clause: the latest finished node, the WITH clause in with_dml_statement, is
  // taken as the left part, DELETE ... is parsed after it, and on success precede() opens a marker
  // before the left node and closes it as TSQL_DELETE_STATEMENT, so the statement node covers WITH
  // and DELETE together.
  public static boolean delete_statement_left(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statement_left")) return false;
    if (!nextTokenIs(builder_, TSQL_DELETE)) return false;
    boolean result_ = false;
    Marker left_marker_ = (Marker) builder_.getLatestDoneMarker();
    // invalid_left_marker_guard_ may refuse the left marker, in which case nothing is parsed and
    // false is returned.
    if (!invalid_left_marker_guard_(builder_, left_marker_, "delete_statement_left")) return false;
    Marker marker_ = builder_.mark();
    // On failure the local marker rolls back only DELETE's tokens; the WITH clause node before it
    // stays as it is.
    result_ = delete_statement_inner(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(TSQL_DELETE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // with_dml_statement | select_statement | insert_statement | bulk_insert_statement | merge_statement | update_statement | delete_statement
  public static boolean dml_statement(PsiBuilder builder_, int level_) {
    // Entry for one data-manipulation statement. The alternatives are tried in order, and each
    // returns false early when its leading token is absent. WITH comes first because
    // with_dml_statement reads the WITH clause and then the statement that follows it.
    if (!recursion_guard_(builder_, level_, "dml_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<dml statement>");
    result_ = with_dml_statement(builder_, level_ + 1);
    if (!result_) result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = bulk_insert_statement(builder_, level_ + 1);
    if (!result_) result_ = merge_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // Each alternative already closes its own node at start_; when type_extends_ holds for that
    // node's type and TSQL_DML_STATEMENT the outer marker is dropped, otherwise a
    // TSQL_DML_STATEMENT wrapper is added. On failure everything since start_ is rolled back.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), TSQL_DML_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(TSQL_DML_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // WHERE (CURRENT OF (GLOBAL? cursor_reference | variable_reference) | simple_expression)
  public static boolean dml_where_clause(PsiBuilder builder_, int level_) {
    // WHERE for UPDATE and DELETE, which besides an expression accepts CURRENT OF with a cursor or
    // a variable. Pinned on WHERE and closed as TSQL_WHERE_CLAUSE even when the condition is
    // missing.
    if (!recursion_guard_(builder_, level_, "dml_where_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_WHERE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_WHERE);
    pinned_ = result_; // pin = 1
    result_ = result_ && dml_where_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(TSQL_WHERE_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CURRENT OF (GLOBAL? cursor_reference | variable_reference) | simple_expression
  private static boolean dml_where_clause_1(PsiBuilder builder_, int level_) {
    // CURRENT OF is tried first; if CURRENT or OF is missing, that attempt rolls back and the same
    // tokens are parsed as an ordinary expression.
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = dml_where_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CURRENT OF (GLOBAL? cursor_reference | variable_reference)
  private static boolean dml_where_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Both CURRENT and OF must be present; anything else fails the cursor form.
    result_ = consumeTokens(builder_, 0, TSQL_CURRENT, TSQL_OF);
    result_ = result_ && dml_where_clause_1_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // GLOBAL? cursor_reference | variable_reference
  private static boolean dml_where_clause_1_0_2(PsiBuilder builder_, int level_) {
    // After CURRENT OF, a cursor reference with optional GLOBAL is tried first, and only if that
    // fails a variable reference.
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = dml_where_clause_1_0_2_0(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // GLOBAL? cursor_reference
  private static boolean dml_where_clause_1_0_2_0(PsiBuilder builder_, int level_) {
    // GLOBAL is optional, but the cursor reference after it is required; on failure GLOBAL is
    // given back too.
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = dml_where_clause_1_0_2_0_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CURSOR_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // GLOBAL?
  private static boolean dml_where_clause_1_0_2_0_0(PsiBuilder builder_, int level_) {
    // Optional GLOBAL: consumed if present, true either way.
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1_0_2_0_0")) return false;
    consumeToken(builder_, TSQL_GLOBAL);
    return true;
  }

  /* ********************************************************** */
  // !(reserved_keyword|COMPUTE|CROSS|...|WHERE) statement_recover
  static boolean from_alias_condition(PsiBuilder builder_, int level_) {
    // Guard before a table alias: the next token must not be a reserved word or any of the listed
    // clause and join keywords, and statement_recover must also succeed. Without it, in FROM t
    // LEFT JOIN u the word LEFT could be read as an alias of t.
    if (!recursion_guard_(builder_, level_, "from_alias_condition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = from_alias_condition_0(builder_, level_ + 1);
    result_ = result_ && statement_recover(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // !(reserved_keyword|COMPUTE|CROSS|...|WHERE)
  private static boolean from_alias_condition_0(PsiBuilder builder_, int level_) {
    // Negative lookahead: the keyword test runs inside a marker that is always rolled back and its
    // outcome is inverted, so nothing is consumed and the result is true only when none of the
    // keywords is next.
    if (!recursion_guard_(builder_, level_, "from_alias_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !from_alias_condition_0_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // reserved_keyword|COMPUTE|CROSS|EXCEPT|FOR|FULL|GROUP|HAVING|INNER|INTERSECT|JOIN|LEFT|ON|OPTION|ORDER|OUTER|PIVOT|RIGHT|UNION|UNPIVOT|WHERE
  private static boolean from_alias_condition_0_0(PsiBuilder builder_, int level_) {
    // reservedKeywordCondition is asked first, then each of the 20 listed keywords through
    // consumeTokenFast; the first match ends the chain, and from_alias_condition_0 rewinds
    // whatever was read.
    if (!recursion_guard_(builder_, level_, "from_alias_condition_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_COMPUTE);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_CROSS);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_EXCEPT);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_FOR);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_FULL);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_GROUP);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_HAVING);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_INNER);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_INTERSECT);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_JOIN);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_LEFT);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_ON);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_OPTION);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_ORDER);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_OUTER);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_PIVOT);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_RIGHT);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_UNION);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_UNPIVOT);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_WHERE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // FROM comma_join_expression
  public static boolean from_clause(PsiBuilder builder_, int level_) {
    // FROM followed by the comma list of table sources, closed as TSQL_FROM_CLAUSE. Pinned on
    // FROM, so FROM with no table still yields the node and returns true.
    if (!recursion_guard_(builder_, level_, "from_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_FROM);
    pinned_ = result_; // pin = 1
    result_ = result_ && comma_join_expression(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(TSQL_FROM_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // table_primary ((join_expression | pivoted_table_alias_definition | unpivoted_table_alias_definition) )*
  static boolean from_table(PsiBuilder builder_, int level_) {
    // One table source plus any trailing joins, PIVOT or UNPIVOT parts. All three are
    // left-adopting rules that wrap the node built so far; for a JOIN b JOIN c the first join
    // wraps a, and the second wraps that join node, giving a left-nested tree.
    if (!recursion_guard_(builder_, level_, "from_table")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = table_primary(builder_, level_ + 1);
    result_ = result_ && from_table_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ((join_expression | pivoted_table_alias_definition | unpivoted_table_alias_definition) )*
  private static boolean from_table_1(PsiBuilder builder_, int level_) {
    // Zero or more join, PIVOT or UNPIVOT steps; each step must move the position, or
    // empty_element_parsed_guard_ is called and the loop ends.
    if (!recursion_guard_(builder_, level_, "from_table_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!from_table_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "from_table_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (join_expression | pivoted_table_alias_definition | unpivoted_table_alias_definition) 
  private static boolean from_table_1_0(PsiBuilder builder_, int level_) {
    // Join first, then PIVOT, then UNPIVOT. The latter two return false before any marker unless
    // their keyword is next.
    if (!recursion_guard_(builder_, level_, "from_table_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = join_expression(builder_, level_ + 1);
    if (!result_) result_ = pivoted_table_alias_definition(builder_, level_ + 1);
    if (!result_) result_ = unpivoted_table_alias_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // "(" ")"
  static boolean grand_total(PsiBuilder builder_, int level_) {
    // An empty pair of parentheses, the () grouping item. Both tokens are required; ( without a
    // following ) rolls back.
    if (!recursion_guard_(builder_, level_, "grand_total")) return false;
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // GROUP BY ALL? group_by_item ("," group_by_item)* [WITH (CUBE|ROLLUP)]
  public static boolean group_by_clause(PsiBuilder builder_, int level_) {
    // GROUP BY with optional ALL, one or more items and an optional WITH CUBE or WITH ROLLUP.
    // Pinned once consumeTokens accepts GROUP BY, and TSQL_GROUP_BY_CLAUSE is then closed even if
    // later parts fail. Example: GROUP BY ALL a, b WITH ROLLUP reads ALL in group_by_clause_2, a
    // in group_by_item, ', b' in group_by_clause_4 and WITH ROLLUP in group_by_clause_5.
    if (!recursion_guard_(builder_, level_, "group_by_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_GROUP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, TSQL_GROUP, TSQL_BY);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, group_by_clause_2(builder_, level_ + 1));
    // Evaluated whenever pinned, so the first item is read even if the optional ALL step reported
    // a problem.
    result_ = pinned_ && report_error_(builder_, group_by_item(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, group_by_clause_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && group_by_clause_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(TSQL_GROUP_BY_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ALL?
  private static boolean group_by_clause_2(PsiBuilder builder_, int level_) {
    // Optional ALL after GROUP BY; consumed if present.
    if (!recursion_guard_(builder_, level_, "group_by_clause_2")) return false;
    consumeToken(builder_, TSQL_ALL);
    return true;
  }

  // ("," group_by_item)*
  private static boolean group_by_clause_4(PsiBuilder builder_, int level_) {
    // Zero or more ', item' entries; stops at the first failure or at an entry that did not move
    // the position.
    if (!recursion_guard_(builder_, level_, "group_by_clause_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!group_by_clause_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "group_by_clause_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // "," group_by_item
  private static boolean group_by_clause_4_0(PsiBuilder builder_, int level_) {
    // Comma and item must both match; otherwise the comma is given back.
    if (!recursion_guard_(builder_, level_, "group_by_clause_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && group_by_item(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [WITH (CUBE|ROLLUP)]
  private static boolean group_by_clause_5(PsiBuilder builder_, int level_) {
    // Optional WITH CUBE or WITH ROLLUP suffix; its outcome is ignored.
    if (!recursion_guard_(builder_, level_, "group_by_clause_5")) return false;
    group_by_clause_5_0(builder_, level_ + 1);
    return true;
  }

  // WITH (CUBE|ROLLUP)
  private static boolean group_by_clause_5_0(PsiBuilder builder_, int level_) {
    // WITH must be followed by CUBE or ROLLUP. A WITH followed by anything else is rolled back and
    // left for the next rule, such as the hints after a table.
    if (!recursion_guard_(builder_, level_, "group_by_clause_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_WITH);
    result_ = result_ && group_by_clause_5_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CUBE|ROLLUP
  private static boolean group_by_clause_5_0_1(PsiBuilder builder_, int level_) {
    // Either keyword completes the suffix; nothing else is accepted.
    if (!recursion_guard_(builder_, level_, "group_by_clause_5_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_CUBE);
    if (!result_) result_ = consumeToken(builder_, TSQL_ROLLUP);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // grouping_set_item | grouping_sets_spec | grand_total
  static boolean group_by_item(PsiBuilder builder_, int level_) {
    // An item after GROUP BY: an expression or ROLLUP/CUBE list, a GROUPING SETS spec, or (). The
    // first alternative that matches wins, and failed ones leave the position unchanged.
    if (!recursion_guard_(builder_, level_, "group_by_item")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = grouping_set_item(builder_, level_ + 1);
    if (!result_) result_ = grouping_sets_spec(builder_, level_ + 1);
    if (!result_) result_ = grand_total(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // grouping_set_item | grand_total | grouping_set_item_list
  static boolean grouping_set(PsiBuilder builder_, int level_) {
    // One entry inside GROUPING SETS ( ... ): an item, (), or a parenthesised list of items.
    // grand_total is tried before grouping_set_item_list because the list is pinned on its opening
    // parenthesis; tried first, it would take () as a list with a missing item.
    if (!recursion_guard_(builder_, level_, "grouping_set")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = grouping_set_item(builder_, level_ + 1);
    if (!result_) result_ = grand_total(builder_, level_ + 1);
    if (!result_) result_ = grouping_set_item_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // simple_group_by_item | ( (ROLLUP |CUBE) composite_group_by_item_list)
  static boolean grouping_set_item(PsiBuilder builder_, int level_) {
    // A plain expression, or ROLLUP or CUBE followed by a parenthesised composite list.
    if (!recursion_guard_(builder_, level_, "grouping_set_item")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = simple_group_by_item(builder_, level_ + 1);
    if (!result_) result_ = grouping_set_item_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (ROLLUP |CUBE) composite_group_by_item_list
  private static boolean grouping_set_item_1(PsiBuilder builder_, int level_) {
    // ROLLUP or CUBE followed by the list; without the list the keyword is rolled back as well.
    if (!recursion_guard_(builder_, level_, "grouping_set_item_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = grouping_set_item_1_0(builder_, level_ + 1);
    result_ = result_ && composite_group_by_item_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ROLLUP |CUBE
  private static boolean grouping_set_item_1_0(PsiBuilder builder_, int level_) {
    // Either keyword starts the rollup form; the list follows in grouping_set_item_1.
    if (!recursion_guard_(builder_, level_, "grouping_set_item_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_ROLLUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_CUBE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // '(' grouping_set_item ( ',' grouping_set_item )* ')'
  static boolean grouping_set_item_list(PsiBuilder builder_, int level_) {
    // Parenthesised list of grouping items inside GROUPING SETS. Pinned on (, so a broken list
    // still returns true; the marker is dropped, so no node is made here.
    if (!recursion_guard_(builder_, level_, "grouping_set_item_list")) return false;
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, grouping_set_item(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, grouping_set_item_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( ',' grouping_set_item )*
  private static boolean grouping_set_item_list_2(PsiBuilder builder_, int level_) {
    // Zero or more ', item' entries, written as a while loop; an entry that consumes nothing
    // triggers empty_element_parsed_guard_ and ends the loop.
    if (!recursion_guard_(builder_, level_, "grouping_set_item_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (grouping_set_item_list_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "grouping_set_item_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' grouping_set_item
  private static boolean grouping_set_item_list_2_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma: a comma followed by an invalid item still reports success and is
    // consumed.
    if (!recursion_guard_(builder_, level_, "grouping_set_item_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && grouping_set_item(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // '(' grouping_set ( ',' grouping_set )* ')'
  static boolean grouping_sets_list(PsiBuilder builder_, int level_) {
    // The list after GROUPING SETS: ( set, set, ... ). Pinned on (, and dropped rather than
    // closed, so the caller's tree holds its tokens directly.
    if (!recursion_guard_(builder_, level_, "grouping_sets_list")) return false;
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // The first set is required in principle, but with the pin a missing one only records result_
    // false while parsing continues with the rest of the list.
    result_ = result_ && report_error_(builder_, grouping_set(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, grouping_sets_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( ',' grouping_set )*
  private static boolean grouping_sets_list_2(PsiBuilder builder_, int level_) {
    // Zero or more ', set' entries; stops at the first failure or at an entry that did not move
    // the position.
    if (!recursion_guard_(builder_, level_, "grouping_sets_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (grouping_sets_list_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "grouping_sets_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' grouping_set
  private static boolean grouping_sets_list_2_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma, like the other list tails here; a comma with no valid set after it
    // still counts as an entry.
    if (!recursion_guard_(builder_, level_, "grouping_sets_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && grouping_set(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // GROUPING SETS grouping_sets_list
  static boolean grouping_sets_spec(PsiBuilder builder_, int level_) {
    // GROUPING SETS followed by its list. Not pinned: GROUPING without SETS, or without a
    // following (, rolls back; once ( is reached, the list's own pin makes it report success.
    if (!recursion_guard_(builder_, level_, "grouping_sets_spec")) return false;
    if (!nextTokenIs(builder_, TSQL_GROUPING)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, TSQL_GROUPING, TSQL_SETS);
    result_ = result_ && grouping_sets_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // HAVING simple_expression
  public static boolean having_clause(PsiBuilder builder_, int level_) {
    // HAVING followed by an expression, closed as TSQL_HAVING_CLAUSE; pinned on HAVING, so a
    // missing condition still yields the node.
    if (!recursion_guard_(builder_, level_, "having_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_HAVING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_HAVING);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_HAVING_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // order_by_clause? appended to the latest done node, which is wrapped again with its own type
  static boolean inner_table_op_tail(PsiBuilder builder_, int level_) {
    // Attaches an optional ORDER BY to the node finished just before, which in query_expression is
    // the first query factor or the last union wrapper. After ORDER BY is parsed, precede() on
    // that node opens a marker in front of it and closes it with the same token type, so the new
    // node spans the old one plus the ORDER BY. invalid_left_marker_guard_ may refuse the left
    // node and return false; otherwise the rule returns true with or without ORDER BY.
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail")) return false;
    Marker left_marker_ = (Marker) builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "inner_table_op_tail")) return false;
    order_by_clause(builder_, level_ + 1);
    left_marker_.precede().done(((LighterASTNode) left_marker_).getTokenType());
    left_marker_.drop();
    return true;
  }

  // insert_into_clause output_clause? (values_expression | TSQL_DEFAULT TSQL_VALUES | execute_statement | query_expression query_hints_options_clause?)
  public static boolean insert_dml_instruction(PsiBuilder builder_, int level_) {
    // Body of INSERT: target with optional INTO, optional OUTPUT, then the source. Pinned once
    // insert_into_clause succeeds; the source may be VALUES rows, DEFAULT VALUES, an EXECUTE
    // statement parsed by TsqlDdlParsing, or a query with optional OPTION hints. Closed as
    // TSQL_DML_INSTRUCTION.
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<insert dml instruction>");
    result_ = insert_into_clause(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, insert_dml_instruction_1(builder_, level_ + 1));
    // Evaluated whenever pinned, so the source is parsed even if the OUTPUT step failed.
    result_ = pinned_ && insert_dml_instruction_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_DML_INSTRUCTION);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // output_clause?
  private static boolean insert_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction_1")) return false;
    output_clause(builder_, level_ + 1);
    return true;
  }

  // values_expression | TSQL_DEFAULT TSQL_VALUES | execute_statement | query_expression query_hints_options_clause?
  private static boolean insert_dml_instruction_2(PsiBuilder builder_, int level_) {
    // Order: VALUES, DEFAULT VALUES, EXECUTE, then a query. Each failed attempt is rolled back
    // before the next, so for INSERT t SELECT ... the query form in insert_dml_instruction_2_3
    // starts at SELECT.
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = values_expression(builder_, level_ + 1);
    if (!result_) result_ = insert_dml_instruction_2_1(builder_, level_ + 1);
    if (!result_) result_ = TsqlDdlParsing.execute_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_dml_instruction_2_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TSQL_DEFAULT TSQL_VALUES
  private static boolean insert_dml_instruction_2_1(PsiBuilder builder_, int level_) {
    // DEFAULT and VALUES must both be present; DEFAULT alone fails this form.
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, TSQL_DEFAULT, TSQL_VALUES);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // query_expression query_hints_options_clause?
  private static boolean insert_dml_instruction_2_3(PsiBuilder builder_, int level_) {
    // A query followed by an optional OPTION clause; the query is required, the hints are not.
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction_2_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = query_expression(builder_, level_ + 1);
    result_ = result_ && insert_dml_instruction_2_3_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // query_hints_options_clause?
  private static boolean insert_dml_instruction_2_3_1(PsiBuilder builder_, int level_) {
    // Optional OPTION (...); the outcome is ignored.
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction_2_3_1")) return false;
    query_hints_options_clause(builder_, level_ + 1);
    return true;
  }

  // INTO? insert_into_target
  static boolean insert_into_clause(PsiBuilder builder_, int level_) {
    // INTO is optional, so insert_into_clause_0 succeeds whenever its guard passes and the pin is
    // set right away; the target is then parsed, and because of the pin the rule returns true even
    // when the target is missing. The marker is dropped, leaving the node to insert_into_target.
    if (!recursion_guard_(builder_, level_, "insert_into_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = insert_into_clause_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && insert_into_target(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // INTO?
  private static boolean insert_into_clause_0(PsiBuilder builder_, int level_) {
    // Optional INTO: consumed if present, true either way.
    if (!recursion_guard_(builder_, level_, "insert_into_clause_0")) return false;
    consumeToken(builder_, TSQL_INTO);
    return true;
  }

  // !('(' SELECT)
  static boolean insert_into_column_list_condition(PsiBuilder builder_, int level_) {
    // Guards the optional column list after the insert target. It succeeds only when the next
    // token is ( and that ( is not followed by SELECT, so INSERT t (a, b) SELECT ... takes (a, b)
    // as columns, while INSERT t (SELECT ...) leaves the parenthesis for the query source. The
    // nextTokenIsFast pre-check returns false at once when ( is not next.
    if (!recursion_guard_(builder_, level_, "insert_into_column_list_condition")) return false;
    if (!nextTokenIsFast(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // The inner match runs inside a marker that is always rolled back, so neither ( nor SELECT is
    // consumed; only the inverted outcome is kept.
    result_ = !insert_into_column_list_condition_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // '(' SELECT
  private static boolean insert_into_column_list_condition_0(PsiBuilder builder_, int level_) {
    // Both ( and SELECT must be next for this inner test to match.
    if (!recursion_guard_(builder_, level_, "insert_into_column_list_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, TSQL_SELECT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (rowset_function_limited | table_reference) table_hints_limited_with_options_clause? (insert_into_column_list_condition column_list_as_ref_list)?
  public static boolean insert_into_target(PsiBuilder builder_, int level_) {
    // Target table or rowset function, optional WITH table hints and an optional column list,
    // closed together as TSQL_TABLE_COLUMN_LIST. Not pinned: a missing target rolls back and
    // returns false.
    if (!recursion_guard_(builder_, level_, "insert_into_target")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<insert into target>");
    result_ = insert_into_target_0(builder_, level_ + 1);
    result_ = result_ && insert_into_target_1(builder_, level_ + 1);
    result_ = result_ && insert_into_target_2(builder_, level_ + 1);
    if (result_) marker_.done(TSQL_TABLE_COLUMN_LIST);
    else marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // rowset_function_limited | table_reference
  private static boolean insert_into_target_0(PsiBuilder builder_, int level_) {
    // OPENQUERY or OPENROWSET first, then a plain table reference.
    if (!recursion_guard_(builder_, level_, "insert_into_target_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = rowset_function_limited(builder_, level_ + 1);
    if (!result_) {
      result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // table_hints_limited_with_options_clause?
  private static boolean insert_into_target_1(PsiBuilder builder_, int level_) {
    // Optional WITH ( hint, ... ) limited to the hints in table_hint_limited.
    if (!recursion_guard_(builder_, level_, "insert_into_target_1")) return false;
    table_hints_limited_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // (insert_into_column_list_condition column_list_as_ref_list)?
  private static boolean insert_into_target_2(PsiBuilder builder_, int level_) {
    // Optional column list; the guarded pair in insert_into_target_2_0 is all-or-nothing.
    if (!recursion_guard_(builder_, level_, "insert_into_target_2")) return false;
    insert_into_target_2_0(builder_, level_ + 1);
    return true;
  }

  // insert_into_column_list_condition column_list_as_ref_list
  private static boolean insert_into_target_2_0(PsiBuilder builder_, int level_) {
    // The column list is read only when insert_into_column_list_condition passes; the condition
    // consumes nothing itself.
    if (!recursion_guard_(builder_, level_, "insert_into_target_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = insert_into_column_list_condition(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  public static boolean insert_statement(PsiBuilder builder_, int level_) {
    // Wraps insert_statement_inner in a TSQL_INSERT_STATEMENT node. pinned_ stays false here, so
    // the result is the inner one; the inner rule is pinned on INSERT, so once INSERT is read it
    // reports success.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_INSERT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = insert_statement_inner(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TsqlTypes.TSQL_INSERT_STATEMENT);
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // INSERT top_clause? insert_dml_instruction
  static boolean insert_statement_inner(PsiBuilder builder_, int level_) {
    // INSERT pins the rule; the optional TOP is attempted and insert_dml_instruction parsed
    // regardless. The marker is dropped, leaving the node type to insert_statement or
    // insert_statement_left.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement_inner")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_INSERT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_INSERT);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, insert_statement_inner_1(builder_, level_ + 1));
    result_ = pinned_ && insert_dml_instruction(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // top_clause?
  private static boolean insert_statement_inner_1(PsiBuilder builder_, int level_) {
    // Optional TOP with an expression and PERCENT; WITH TIES is not part of this form.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement_inner_1")) return false;
    top_clause(builder_, level_ + 1);
    return true;
  }

  // <<adopt_left>> insert_statement_inner
  public static boolean insert_statement_left(PsiBuilder builder_, int level_) {
    // After a WITH clause: the latest finished node is adopted as the left part, INSERT ... is
    // parsed, and on success precede() wraps both as TSQL_INSERT_STATEMENT. A refused left marker
    // or a failed INSERT returns false, the latter after rolling back only INSERT's tokens.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement_left")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_INSERT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!TsqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "insert_statement_left")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = insert_statement_inner(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(TsqlTypes.TSQL_INSERT_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // <<adopt_left>> intersect_op query_primary
  public static boolean intersect_expression(PsiBuilder builder_, int level_) {
    // Left-adopting: the latest finished node, a query primary, becomes the left operand.
    // INTERSECT pins; then the marker is dropped and precede() wraps the left node as
    // TSQL_INTERSECT_EXPRESSION. For A INTERSECT B INTERSECT C the second call wraps the first
    // INTERSECT node, giving left association.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "intersect_expression")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_INTERSECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!TsqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "intersect_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = intersect_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // The right operand is a single query primary, so a following INTERSECT is taken by the next
    // round of query_factor_1 and a UNION ends the chain.
    result_ = result_ && query_primary(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
      left_marker_.precede().done(TsqlTypes.TSQL_INTERSECT_EXPRESSION);
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // INTERSECT
  static boolean intersect_op(PsiBuilder builder_, int level_) {
    // Consumes INTERSECT with no recursion guard or marker, since a single token needs no
    // rollback.
    return TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_INTERSECT);
  }

  // (CROSS JOIN | CROSS APPLY | OUTER APPLY)
  static boolean join2_op(PsiBuilder builder_, int level_) {
    // CROSS JOIN and CROSS APPLY are tried before OUTER APPLY. The pre-check rejects anything not
    // starting with CROSS or OUTER before a marker is made.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join2_op")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_CROSS)
        && !TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_OUTER)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = join2_op_0(builder_, level_ + 1);
    if (!result_) result_ = join2_op_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CROSS JOIN | CROSS APPLY
  private static boolean join2_op_0(PsiBuilder builder_, int level_) {
    // CROSS followed by something other than JOIN or APPLY rolls back, so CROSS alone stays
    // unread.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join2_op_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_CROSS);
    result_ = result_ && join2_op_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // JOIN | APPLY
  private static boolean join2_op_0_1(PsiBuilder builder_, int level_) {
    // Either keyword completes the CROSS form.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join2_op_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_JOIN);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_APPLY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OUTER APPLY
  private static boolean join2_op_1(PsiBuilder builder_, int level_) {
    // OUTER must be followed by APPLY here; OUTER JOIN forms belong to join_op, where OUTER
    // follows LEFT, RIGHT or FULL.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join2_op_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_OUTER, TsqlTypes.TSQL_APPLY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ON expression
  public static boolean join_condition_clause(PsiBuilder builder_, int level_) {
    // ON followed by an expression, closed as TSQL_JOIN_CONDITION_CLAUSE; pinned on ON, so a
    // missing condition still yields the node.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_condition_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_ON);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TsqlTypes.TSQL_JOIN_CONDITION_CLAUSE);
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // <<adopt_left>>  (join_op from_table join_condition_clause | join2_op from_table)
  public static boolean join_expression(PsiBuilder builder_, int level_) {
    // Left-adopting join: the table or join finished just before is the left operand. The ON form
    // is tried first, then CROSS JOIN, CROSS APPLY or OUTER APPLY. Success wraps the left node
    // with precede() as TSQL_JOIN_EXPRESSION; failure rolls back. Because join_expression_0 is
    // pinned on its join keywords, a JOIN whose table or ON part is broken still succeeds and
    // join_expression_1 is not tried.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!TsqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "join_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<join>");
    result_ = join_expression_0(builder_, level_ + 1);
    if (!result_) result_ = join_expression_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(TsqlTypes.TSQL_JOIN_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // join_op from_table join_condition_clause
  private static boolean join_expression_0(PsiBuilder builder_, int level_) {
    // After the join keywords, the right table and then ON are required; with pinned_ first, ON is
    // still looked for even if from_table failed.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = join_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // The right side is a full from_table, so it may carry its own joins, which then nest inside
    // this join's right operand.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, from_table(builder_, level_ + 1));
    result_ = pinned_ && join_condition_clause(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // join2_op from_table
  private static boolean join_expression_1(PsiBuilder builder_, int level_) {
    // CROSS/OUTER APPLY and CROSS JOIN take a right table and no ON; pinned on the keywords.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = join2_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && from_table(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // LOOP | HASH | MERGE | REMOTE
  static boolean join_hint(PsiBuilder builder_, int level_) {
    // Join hint between the join type and JOIN; one of four single tokens.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_hint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LOOP);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_HASH);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_MERGE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_REMOTE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ((INNER | (LEFT | RIGHT | FULL) OUTER?) join_hint?)? JOIN
  static boolean join_op(PsiBuilder builder_, int level_) {
    // Example: LEFT OUTER HASH JOIN reads LEFT in join_op_0_0_0_1_0, OUTER in join_op_0_0_0_1_1,
    // HASH as the hint and then JOIN. Bare JOIN works because the prefix is optional. CROSS JOIN
    // does not match here since CROSS is not a prefix, so it goes to join2_op.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = join_op_0(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_JOIN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ((INNER | (LEFT | RIGHT | FULL) OUTER?) join_hint?)?
  private static boolean join_op_0(PsiBuilder builder_, int level_) {
    // The prefix is optional: its outcome is ignored and true returned.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_0")) return false;
    join_op_0_0(builder_, level_ + 1);
    return true;
  }

  // (INNER | (LEFT | RIGHT | FULL) OUTER?) join_hint?
  private static boolean join_op_0_0(PsiBuilder builder_, int level_) {
    // A join type keyword is required before a hint. For HASH JOIN this prefix fails and rolls
    // back, and join_op then needs JOIN at HASH, which fails, so a hint alone is not accepted.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = join_op_0_0_0(builder_, level_ + 1);
    result_ = result_ && join_op_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INNER | (LEFT | RIGHT | FULL) OUTER?
  private static boolean join_op_0_0_0(PsiBuilder builder_, int level_) {
    // INNER, or LEFT/RIGHT/FULL with optional OUTER.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_INNER);
    if (!result_) result_ = join_op_0_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (LEFT | RIGHT | FULL) OUTER?
  private static boolean join_op_0_0_0_1(PsiBuilder builder_, int level_) {
    // The side keyword is required, OUTER is not.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_0_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = join_op_0_0_0_1_0(builder_, level_ + 1);
    result_ = result_ && join_op_0_0_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LEFT | RIGHT | FULL
  private static boolean join_op_0_0_0_1_0(PsiBuilder builder_, int level_) {
    // One of the three side keywords.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_0_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_FULL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OUTER?
  private static boolean join_op_0_0_0_1_1(PsiBuilder builder_, int level_) {
    // Optional OUTER after LEFT, RIGHT or FULL.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_0_0_0_1_1")) return false;
    TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OUTER);
    return true;
  }

  // join_hint?
  private static boolean join_op_0_0_1(PsiBuilder builder_, int level_) {
    // Optional hint; its outcome is ignored.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_0_0_1")) return false;
    join_hint(builder_, level_ + 1);
    return true;
  }

  // table_primary join_expression*
  static boolean joined_table(PsiBuilder builder_, int level_) {
    // A table followed by joins only, without the PIVOT and UNPIVOT steps of from_table; used
    // inside parentheses by parenthesized_table_expression.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "joined_table")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_primary(builder_, level_ + 1);
    result_ = result_ && joined_table_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // join_expression*
  private static boolean joined_table_1(PsiBuilder builder_, int level_) {
    // Zero or more joins, each wrapping the previous node; stops at the first failure or at a join
    // that did not move the position.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "joined_table_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!join_expression(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "joined_table_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // !(reservedKeywordCondition | using)
  static boolean merge_alias_condition(PsiBuilder builder_, int level_) {
    // Negative lookahead before a MERGE target alias: it fails when the next token is reserved or
    // USING, so in MERGE t USING s the word USING is not read as t's alias. The marker is always
    // rolled back, so nothing is consumed.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !merge_alias_condition_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // reservedKeywordCondition | using
  private static boolean merge_alias_condition_0(PsiBuilder builder_, int level_) {
    // reservedKeywordCondition first, then USING; either match makes merge_alias_condition false.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_alias_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TsqlTypes.TSQL_USING);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // <<adopt_left>> AS? merge_alias_condition identifier
  public static boolean merge_alias_definition(PsiBuilder builder_, int level_) {
    // Left-adopting alias for the MERGE target: optional AS, the guard and an identifier, then
    // precede() wraps the target node as TSQL_MERGE_ALIAS_DEFINITION. Not pinned: AS with no valid
    // identifier rolls back, AS included.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_alias_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!TsqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "merge_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<merge alias definition>");
    result_ = merge_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && merge_alias_condition(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(TsqlTypes.TSQL_MERGE_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AS?
  private static boolean merge_alias_definition_0(PsiBuilder builder_, int level_) {
    // Optional AS before the alias.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_alias_definition_0")) return false;
    TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_AS);
    return true;
  }

  // Callback handed to comma_list by merge_hints, parsing each element with merge_hints_0_0 one
  // level deeper.
  static final GeneratedParserUtilBase.Parser merge_hints_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return TsqlDmlParsing.merge_hints_0_0(builder_, level_ + 1);
    }
  };
  // Body of MERGE: target and alias, USING source, ON condition, WHEN clauses, optional OUTPUT and
  // OPTION; closed as TSQL_DML_INSTRUCTION. Pinned once merge_into_clause succeeds, and each later
  // part is still attempted after an earlier one fails. Example: MERGE INTO t AS x USING s ON x.id
  // = s.id WHEN MATCHED THEN DELETE reads INTO t AS x, then USING, s, ON, the condition and one
  // WHEN clause.
  public static boolean merge_dml_instruction(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<merge dml instruction>");
    result_ = merge_into_clause(builder_, level_ + 1);
    pinned_ = result_; // pin = merge_into_clause
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_USING));
    // from_table lets the source be any FROM-style table form, including joins, PIVOT, and a
    // parenthesised expression with its alias.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlDmlParsing.from_table(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ON)) && result_;
    // The condition after ON is parsed here directly, not through join_condition_clause, so no
    // TSQL_JOIN_CONDITION_CLAUSE node is made.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, merge_dml_instruction_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, merge_dml_instruction_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && merge_dml_instruction_7(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_DML_INSTRUCTION);
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Zero or more WHEN clauses. Each is pinned on WHEN, so the loop runs while WHEN is next and
  // stops at the first other token; an iteration that consumed nothing calls
  // empty_element_parsed_guard_ and ends the loop.
  private static boolean merge_dml_instruction_5(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction_5")) return false;
    int matched_offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!merge_when_clause(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (matched_offset_ == next_offset_) {
        TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, matched_offset_, "merge_dml_instruction_5");
        break;
      }
      matched_offset_ = next_offset_;
    }
    return true;
  }

  // Optional OUTPUT after the WHEN clauses.
  private static boolean merge_dml_instruction_6(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction_6")) return false;
    output_clause(builder_, level_ + 1);
    return true;
  }

  // Optional OPTION (...) at the very end of MERGE.
  private static boolean merge_dml_instruction_7(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction_7")) return false;
    TsqlDmlParsing.query_hints_options_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // comma-separated list of merge_hints_0_0 items
  static boolean merge_hints(PsiBuilder builder_, int level_) {
    // Delegates to comma_list with merge_hints_0_0_parser_, one hint per element; it has no guard
    // or marker of its own.
    return TsqlGeneratedParser.comma_list(builder_, level_ + 1, merge_hints_0_0_parser_);
  }

  /* ********************************************************** */
  // table_hint_limited | (INDEX LEFT_PAREN index_name_or_id (COMMA index_name_or_id)* RIGHT_PAREN)
  private static boolean merge_hints_0_0(PsiBuilder builder_, int level_) {
    // One hint for the MERGE target: a limited table hint, or INDEX with a parenthesised index
    // list.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_hints_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_hint_limited(builder_, level_ + 1);
    if (!result_) result_ = merge_hints_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INDEX LEFT_PAREN index_name_or_id (COMMA index_name_or_id)* RIGHT_PAREN
  private static boolean merge_hints_0_0_1(PsiBuilder builder_, int level_) {
    // INDEX ( name, ... ) with all parts required; a missing closing parenthesis rolls back to
    // INDEX.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_hints_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_INDEX);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && TsqlOtherParsing.index_name_or_id(builder_, level_ + 1);
    result_ = result_ && merge_hints_0_0_1_3(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (COMMA index_name_or_id)*
  private static boolean merge_hints_0_0_1_3(PsiBuilder builder_, int level_) {
    // Zero or more ', index' entries; stops at the first failure or at an entry that did not move
    // the position.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_hints_0_0_1_3")) return false;
    int matched_offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!merge_hints_0_0_1_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (matched_offset_ == next_offset_) {
        TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, matched_offset_, "merge_hints_0_0_1_3");
        break;
      }
      matched_offset_ = next_offset_;
    }
    return true;
  }

  // COMMA index_name_or_id
  private static boolean merge_hints_0_0_1_3_0(PsiBuilder builder_, int level_) {
    // Comma and index name must both match; otherwise the comma is given back.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_hints_0_0_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && TsqlOtherParsing.index_name_or_id(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // INTO? merge_table_reference merge_alias_definition?
  public static boolean merge_into_clause(PsiBuilder builder_, int level_) {
    // INTO is optional and its step returns true whenever its guard passes, so pinned_ is set
    // right away. The target is then parsed; a failure there does not roll back but yields a
    // TSQL_MERGE_INTO_CLAUSE node behind a true return.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_into_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<merge into clause>");
    result_ = merge_into_clause_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, merge_table_reference(builder_, level_ + 1));
    // The alias is tried whenever pinned, wrapping the merge table reference node closed just
    // before.
    result_ = pinned_ && merge_into_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_MERGE_INTO_CLAUSE);
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // INTO?
  private static boolean merge_into_clause_0(PsiBuilder builder_, int level_) {
    // Optional INTO: consumed if present, true either way.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_into_clause_0")) return false;
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_INTO);
    return true;
  }

  // merge_alias_definition?
  private static boolean merge_into_clause_2(PsiBuilder builder_, int level_) {
    // Optional alias; its outcome is ignored.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_into_clause_2")) return false;
    TsqlDmlParsing.merge_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (UPDATE set_clause) | DELETE
  public static boolean merge_matched_action_clause(PsiBuilder builder_, int level_) {
    // Action after WHEN MATCHED ... THEN: UPDATE SET ... or DELETE, closed as
    // TSQL_MERGE_MATCHED_ACTION_CLAUSE. The pre-check returns false early when neither token is
    // next and replaceVariants returns true. UPDATE SET is tried first and is not pinned, so
    // UPDATE without SET rolls back and DELETE is then tried at UPDATE, which fails.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_matched_action_clause")) return false;
    if (!(TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_DELETE) || TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_UPDATE))
        && TsqlGeneratedParserUtil.replaceVariants(builder_, 2, "<merge matched action clause>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<merge matched action clause>");
    result_ = merge_matched_action_clause_0(builder_, level_ + 1);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_DELETE);
    if (result_) marker_.done(TSQL_MERGE_MATCHED_ACTION_CLAUSE);
    else marker_.rollbackTo();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // UPDATE set_clause
  private static boolean merge_matched_action_clause_0(PsiBuilder builder_, int level_) {
    // UPDATE followed by the SET clause; set_clause is pinned on SET, so once SET is present this
    // succeeds.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_matched_action_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_UPDATE);
    result_ = result_ && TsqlDmlParsing.set_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // INSERT column_list_as_ref_list? (values_expression | DEFAULT VALUES)
  public static boolean merge_not_matched_action_clause(PsiBuilder builder_, int level_) {
    // INSERT with an optional column list, then VALUES rows or DEFAULT VALUES; pinned on INSERT
    // and closed as TSQL_MERGE_NOT_MATCHED_ACTION_CLAUSE. Unlike a standalone INSERT there is no
    // target table.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_not_matched_action_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_INSERT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_INSERT);
    pinned_ = result_; // pin = INSERT
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, merge_not_matched_action_clause_1(builder_, level_ + 1));
    // The source is tried whenever pinned, even if the column list step reported a problem.
    result_ = pinned_ && merge_not_matched_action_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_MERGE_NOT_MATCHED_ACTION_CLAUSE);
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_list_as_ref_list?
  private static boolean merge_not_matched_action_clause_1(PsiBuilder builder_, int level_) {
    // Optional column list; its outcome is ignored.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_not_matched_action_clause_1")) return false;
    TsqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  // values_expression | DEFAULT VALUES
  private static boolean merge_not_matched_action_clause_2(PsiBuilder builder_, int level_) {
    // VALUES rows first, then DEFAULT VALUES.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_not_matched_action_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlDmlParsing.values_expression(builder_, level_ + 1);
    if (!result_) result_ = merge_not_matched_action_clause_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DEFAULT VALUES
  private static boolean merge_not_matched_action_clause_2_1(PsiBuilder builder_, int level_) {
    // DEFAULT and VALUES must both be present.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_not_matched_action_clause_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TSQL_DEFAULT, TSQL_VALUES);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // merge_statement_inner
  public static boolean merge_statement(PsiBuilder builder_, int level_) {
    // Wraps merge_statement_inner in a TSQL_MERGE_STATEMENT node. pinned_ stays false here, so the
    // result is the inner one, which is true once MERGE is read.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_MERGE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = merge_statement_inner(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_MERGE_STATEMENT);
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // MERGE top_clause? merge_dml_instruction
  static boolean merge_statement_inner(PsiBuilder builder_, int level_) {
    // MERGE pins the rule; the optional TOP is tried, then merge_dml_instruction. The marker is
    // dropped, so merge_statement or merge_statement_left supplies the node.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_statement_inner")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_MERGE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_MERGE);
    pinned_ = result_; // pin = MERGE
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, merge_statement_inner_1(builder_, level_ + 1));
    result_ = pinned_ && merge_dml_instruction(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // top_clause?
  private static boolean merge_statement_inner_1(PsiBuilder builder_, int level_) {
    // Optional TOP (expression) [PERCENT]; its outcome is ignored.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_statement_inner_1")) return false;
    TsqlDmlParsing.top_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // merge_statement_inner, wrapping the preceding done marker
  public static boolean merge_statement_left(PsiBuilder builder_, int level_) {
    // After a WITH clause: the latest finished node is adopted, MERGE ... is parsed after it, and
    // on success precede() wraps both as TSQL_MERGE_STATEMENT. A refused left marker returns false
    // before anything is parsed.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_statement_left")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_MERGE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    if (!TsqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "merge_statement_left")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = merge_statement_inner(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(TSQL_MERGE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // table_reference merge_with_options_clause?
  public static boolean merge_table_reference(PsiBuilder builder_, int level_) {
    // Table name plus optional WITH (hints), closed as TSQL_TABLE_REFERENCE around the reference
    // node that parseReference made, so the hints sit inside the same reference node as the name.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_table_reference")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<merge table reference>");
    result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && merge_table_reference_1(builder_, level_ + 1);
    if (result_) marker_.done(TSQL_TABLE_REFERENCE);
    else marker_.rollbackTo();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // merge_with_options_clause?
  private static boolean merge_table_reference_1(PsiBuilder builder_, int level_) {
    // Optional WITH (hints); merge_with_options_clause returns false without consuming unless WITH
    // is next.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_table_reference_1")) return false;
    merge_with_options_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // WHEN (merge_when_matched_tail | merge_when_not_matched_tail)
  static boolean merge_when_clause(PsiBuilder builder_, int level_) {
    // Pinned on WHEN: once WHEN is read, the clause reports success even if neither tail matches,
    // which keeps the loop in merge_dml_instruction_5 moving; the loop stops at the first token
    // that is not WHEN. The marker is dropped, so no node of its own is made.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WHEN);
    pinned_ = result_; // pin = WHEN
    result_ = result_ && merge_when_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // merge_when_matched_tail | merge_when_not_matched_tail
  private static boolean merge_when_clause_1(PsiBuilder builder_, int level_) {
    // The matched tail is tried first and also covers NOT MATCHED BY SOURCE. Example: NOT MATCHED
    // THEN INSERT ... fails in merge_when_matched_tail at THEN, because consumeTokens there needs
    // NOT MATCHED BY SOURCE; it rolls back and merge_when_not_matched_tail reads the clause.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = merge_when_matched_tail(builder_, level_ + 1);
    if (!result_) result_ = merge_when_not_matched_tail(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // merge_when_matched_tail_0 merge_when_matched_tail_1 THEN merge_matched_action_clause
  static boolean merge_when_matched_tail(PsiBuilder builder_, int level_) {
    // MATCHED or NOT MATCHED BY SOURCE, an optional AND condition, THEN and the matched action.
    // The pre-check returns false at once unless MATCHED or NOT is next.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_matched_tail")) return false;
    if (!(TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_MATCHED) || TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_NOT))) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = merge_when_matched_tail_0(builder_, level_ + 1);
    result_ = result_ && merge_when_matched_tail_1(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_THEN);
    result_ = result_ && merge_matched_action_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MATCHED | NOT MATCHED BY SOURCE
  private static boolean merge_when_matched_tail_0(PsiBuilder builder_, int level_) {
    // MATCHED alone first, then the four-token NOT MATCHED BY SOURCE.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_matched_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_MATCHED);
    if (!result_) result_ = merge_when_matched_tail_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NOT MATCHED BY SOURCE
  private static boolean merge_when_matched_tail_0_1(PsiBuilder builder_, int level_) {
    // All four tokens are required; NOT MATCHED followed by anything else fails here.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_matched_tail_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_NOT, TsqlTypes.TSQL_MATCHED,
        TsqlTypes.TSQL_BY, TsqlTypes.TSQL_SOURCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ AND <simple_expression> ]
  private static boolean merge_when_matched_tail_1(PsiBuilder builder_, int level_) {
    // Optional extra condition; its outcome is ignored.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_matched_tail_1")) return false;
    merge_when_matched_tail_1_0(builder_, level_ + 1);
    return true;
  }

  // AND <simple_expression>
  private static boolean merge_when_matched_tail_1_0(PsiBuilder builder_, int level_) {
    // AND followed by an expression; AND alone is given back.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_matched_tail_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_AND);
    result_ = result_ && TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NOT MATCHED [ BY TARGET ] [ AND <simple_expression> ] THEN merge_not_matched_action_clause
  static boolean merge_when_not_matched_tail(PsiBuilder builder_, int level_) {
    // NOT MATCHED with optional BY TARGET and optional AND condition, then THEN and an INSERT
    // action. Not pinned: a missing THEN rolls the whole tail back.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_not_matched_tail")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_NOT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_NOT, TsqlTypes.TSQL_MATCHED);
    result_ = result_ && merge_when_not_matched_tail_2(builder_, level_ + 1);
    result_ = result_ && merge_when_not_matched_tail_3(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_THEN);
    result_ = result_ && merge_not_matched_action_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ BY TARGET ]
  private static boolean merge_when_not_matched_tail_2(PsiBuilder builder_, int level_) {
    // Optional BY TARGET; its outcome is ignored.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_not_matched_tail_2")) return false;
    merge_when_not_matched_tail_2_0(builder_, level_ + 1);
    return true;
  }

  // BY TARGET
  private static boolean merge_when_not_matched_tail_2_0(PsiBuilder builder_, int level_) {
    // BY and TARGET must both be present; BY SOURCE is handled only by the matched tail.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_not_matched_tail_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_BY, TsqlTypes.TSQL_TARGET);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ AND <simple_expression> ]
  private static boolean merge_when_not_matched_tail_3(PsiBuilder builder_, int level_) {
    // Optional AND condition before THEN.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_not_matched_tail_3")) return false;
    merge_when_not_matched_tail_3_0(builder_, level_ + 1);
    return true;
  }

  // AND <simple_expression>
  private static boolean merge_when_not_matched_tail_3_0(PsiBuilder builder_, int level_) {
    // AND followed by an expression; otherwise AND is given back.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_not_matched_tail_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_AND);
    result_ = result_ && TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // WITH ( merge_hints )
  static boolean merge_with_options_clause(PsiBuilder builder_, int level_) {
    // WITH ( hint, ... ) after the MERGE target. Pinned on WITH, so every later part is tried and
    // true returned once WITH is read; the marker is dropped, so the hints become part of the
    // enclosing table reference node.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_with_options_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_WITH)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_WITH);
    pinned_ = result_; // pin = WITH
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_,
        TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN));
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, merge_hints(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // identifier [column_alias_list] AS '(' returning_expression ')'
  public static boolean named_query_definition(PsiBuilder builder_, int level_) {
    // One common table expression: name, optional column aliases, AS and a parenthesised
    // statement, closed as TSQL_NAMED_QUERY_DEFINITION. Not pinned, so any missing part rolls back
    // the name as well. returning_expression allows SELECT, INSERT, UPDATE, DELETE or MERGE inside
    // the parentheses.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "named_query_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_",
        "<named query definition>");
    result_ = TsqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && named_query_definition_1(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_AS);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN);
    result_ = result_ && returning_expression(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN);
    if (result_) {
      marker_.done(TsqlTypes.TSQL_NAMED_QUERY_DEFINITION);
    } else {
      marker_.rollbackTo();
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false,
        "_SECTION_GENERAL_", null);
    return result_;
  }

  // [column_alias_list]
  private static boolean named_query_definition_1(PsiBuilder builder_, int level_) {
    // Optional column alias list; its outcome is ignored.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "named_query_definition_1")) return false;
    TsqlDdlParsing.column_alias_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // table_ref
  public static boolean new_table_definition(PsiBuilder builder_, int level_) {
    // Target of SELECT ... INTO: a table reference wrapped in a TSQL_SYNONYM_DEFINITION node; a
    // failed reference rolls back.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "new_table_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_",
        "<new table definition>");
    result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (result_) {
      marker_.done(TsqlTypes.TSQL_SYNONYM_DEFINITION);
    } else {
      marker_.rollbackTo();
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false,
        "_SECTION_GENERAL_", null);
    return result_;
  }

  // [ '(' STRING ')' ]
  static boolean opt_string(PsiBuilder builder_, int level_) {
    // Optional parenthesised string; the outcome of opt_string_0 is ignored.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "opt_string")) return false;
    opt_string_0(builder_, level_ + 1);
    return true;
  }

  // '(' STRING ')'
  private static boolean opt_string_0(PsiBuilder builder_, int level_) {
    // (, a string and ) must all be present; ( followed by anything else is rolled back, so
    // opt_string still returns true with nothing consumed.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "opt_string_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN);
    result_ = result_ && TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // variable ( UNKNOWN | OP_EQ <simple_expression> )
  static boolean optimize_for_variable(PsiBuilder builder_, int level_) {
    // One entry of OPTIMIZE FOR ( ... ): a variable followed by UNKNOWN or = value.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "optimize_for_variable")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    result_ = result_ && optimize_for_variable_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UNKNOWN | OP_EQ <simple_expression>
  private static boolean optimize_for_variable_1(PsiBuilder builder_, int level_) {
    // UNKNOWN first, then = followed by an expression.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "optimize_for_variable_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_UNKNOWN);
    if (!result_) result_ = optimize_for_variable_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OP_EQ <simple_expression>
  private static boolean optimize_for_variable_1_1(PsiBuilder builder_, int level_) {
    // = followed by an expression; = alone is given back.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "optimize_for_variable_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ORDER BY order_expression (',' order_expression)*
  public static boolean order_by_clause(PsiBuilder builder_, int level_) {
    // ORDER BY with one or more sort items, closed as TSQL_ORDER_BY_CLAUSE. Pinned once
    // consumeTokens accepts ORDER BY. Example: ORDER BY a DESC, b reads a with DESC in
    // order_expression and ', b' in order_by_clause_3.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_ORDER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 1, TsqlTypes.TSQL_ORDER, TsqlTypes.TSQL_BY);
    pinned_ = result_; // pin = 'ORDER BY'
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, order_expression(builder_, level_ + 1));
    // Evaluated whenever pinned, so later items are still read after a bad first one.
    result_ = pinned_ && order_by_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TsqlTypes.TSQL_ORDER_BY_CLAUSE);
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' order_expression)*
  private static boolean order_by_clause_3(PsiBuilder builder_, int level_) {
    // Zero or more ', item' entries, written as a while loop.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (order_by_clause_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // stop when an iteration consumed nothing
      if (offset_ == next_offset_) {
        TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "order_by_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' order_expression
  private static boolean order_by_clause_3_0(PsiBuilder builder_, int level_) {
    // Comma and sort item must both match; otherwise the comma is given back, which lets OVER (...
    // ORDER BY a) end cleanly at ).
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMMA);
    result_ = result_ && order_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // simple_expression collate_clause? asc_desc?
  static boolean order_expression(PsiBuilder builder_, int level_) {
    // An expression with optional COLLATE and optional ASC or DESC, in that order; only the
    // expression is required.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && order_expression_1(builder_, level_ + 1);
    result_ = result_ && order_expression_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // collate_clause?
  private static boolean order_expression_1(PsiBuilder builder_, int level_) {
    // Optional collation, parsed by TsqlDdlParsing.collate_clause.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression_1")) return false;
    TsqlDdlParsing.collate_clause(builder_, level_ + 1);
    return true;
  }

  // asc_desc?
  private static boolean order_expression_2(PsiBuilder builder_, int level_) {
    // Optional direction; asc_desc returns false without a marker when neither keyword is next.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression_2")) return false;
    asc_desc(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // OUTPUT select_target_list [ INTO table_ref [column_list_as_ref_list] ]
  public static boolean output_clause(PsiBuilder builder_, int level_) {
    // OUTPUT target list with an optional INTO table and column list, closed as
    // TSQL_RETURNING_CLAUSE. Pinned on OUTPUT, so a broken target list still yields the node.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "output_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_OUTPUT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OUTPUT);
    pinned_ = result_; // pin = OUTPUT
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, select_target_list(builder_, level_ + 1));
    result_ = pinned_ && output_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TsqlTypes.TSQL_RETURNING_CLAUSE);
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ INTO table_ref [column_list_as_ref_list] ]
  private static boolean output_clause_2(PsiBuilder builder_, int level_) {
    // Optional INTO part; its outcome is ignored.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "output_clause_2")) return false;
    output_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // INTO table_ref [column_list_as_ref_list]
  private static boolean output_clause_2_0(PsiBuilder builder_, int level_) {
    // INTO must be followed by a table reference; otherwise INTO is given back.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "output_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_INTO);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && output_clause_2_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [column_list_as_ref_list]
  private static boolean output_clause_2_0_2(PsiBuilder builder_, int level_) {
    // Optional column list after the INTO table.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "output_clause_2_0_2")) return false;
    TsqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // OVER '(' over_clause_2 over_clause_3 ')'
  public static boolean over_clause(PsiBuilder builder_, int level_) {
    // OVER ( [PARTITION BY ...] [ORDER BY ...] ), closed as TSQL_OVER_CLAUSE. Pinned on OVER. Both
    // inner parts are optional, so OVER () is accepted.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "over_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_OVER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OVER);
    pinned_ = result_; // pin = OVER
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_,
        TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN));
    // Each part is still attempted after an earlier failure, because pinned_ is checked first and
    // result_ last.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, over_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, over_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TsqlTypes.TSQL_OVER_CLAUSE);
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ over_clause_2_0 ]
  private static boolean over_clause_2(PsiBuilder builder_, int level_) {
    // Optional PARTITION BY part; its outcome is ignored.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "over_clause_2")) return false;
    over_clause_2_0(builder_, level_ + 1);
    return true;
  }

    // PARTITION BY expression (COMMA expression)*
    private static boolean over_clause_2_0(final PsiBuilder builder_, final int level_)
    {
        // PARTITION and BY must both be present, followed by one or more expressions; any missing
        // part rolls back to PARTITION.
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "over_clause_2_0"))
        {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_PARTITION,
                TsqlTypes.TSQL_BY);
        result_ = result_ && TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
        result_ = result_ && over_clause_2_0_3(builder_, level_ + 1);
        if (!result_)
        {
            marker_.rollbackTo();
        }
        else
        {
            marker_.drop();
        }
        return result_;
    }

    // (COMMA expression)*
    private static boolean over_clause_2_0_3(final PsiBuilder builder_, final int level_)
    {
        // Zero or more ', expression' entries; returns true at the end of the list or, after
        // empty_element_parsed_guard_, when an entry did not move the position.
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "over_clause_2_0_3"))
        {
            return false;
        }
        int offset_ = builder_.getCurrentOffset();
        while (true)
        {
            if (!over_clause_2_0_3_0(builder_, level_ + 1))
            {
                break;
            }
            int next_offset_ = builder_.getCurrentOffset();
            if (offset_ == next_offset_)
            {
                TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "over_clause_2_0_3");
                return true;
            }
            offset_ = next_offset_;
        }
        return true;
    }

    // COMMA expression
    private static boolean over_clause_2_0_3_0(final PsiBuilder builder_, final int level_)
    {
        // Parses one ', expression' entry of the PARTITION BY list.
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "over_clause_2_0_3_0"))
        {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // A comma not followed by an expression rolls back. The comma stays for the caller
        // and ends the list.
        result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMMA);
        result_ = result_ && TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
        if (!result_)
        {
            marker_.rollbackTo();
        }
        else
        {
            marker_.drop();
        }
        return result_;
    }

    // order_by_clause?
    private static boolean over_clause_3(final PsiBuilder builder_, final int level_)
    {
        // Optional ORDER BY inside OVER; its outcome is ignored.
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "over_clause_3"))
        {
            return false;
        }
        order_by_clause(builder_, level_ + 1);
        return true;
    }

    // LEFT_PAREN query_expression RIGHT_PAREN
    public static boolean parenthesized_query_expression(PsiBuilder builder_, int level_)
    {
        // ( query ) closed as TSQL_PARENTHESIZED_QUERY_EXPRESSION. Pinned on (, so a ( followed by
        // a non-query still yields the node and returns true. query_primary reaches it only after
        // simple_query_expression, which needs SELECT, has failed.
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_query_expression"))
        {
            return false;
        }
        if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_LEFT_PAREN))
        {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN);
        pinned_ = result_;
        result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_,
                query_expression(builder_, level_ + 1));
        result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_,
                TsqlTypes.TSQL_RIGHT_PAREN) && result_;
        if (!result_ && !pinned_)
        {
            marker_.rollbackTo();
        }
        else
        {
            marker_.done(TsqlTypes.TSQL_PARENTHESIZED_QUERY_EXPRESSION);
        }
        result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // LEFT_PAREN (values_expression | query_expression | !(SELECT | WITH) returning_expression | joined_table) RIGHT_PAREN
    public static boolean parenthesized_table_expression(final PsiBuilder builder_, final int level_)
    {
        // ( table expression ) in FROM, closed as TSQL_PARENTHESIZED_TABLE_EXPRESSION. Pinned on
        // (, so table_primary_3 then requires its alias after whatever was read.
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression"))
        {
            return false;
        }
        if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_LEFT_PAREN))
        {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN);
        pinned_ = result_;
        result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_,
                parenthesized_table_expression_1(builder_, level_ + 1));
        result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_,
                TsqlTypes.TSQL_RIGHT_PAREN) && result_;
        if (!result_ && !pinned_)
        {
            marker_.rollbackTo();
        }
        else
        {
            marker_.done(TsqlTypes.TSQL_PARENTHESIZED_TABLE_EXPRESSION);
        }
        result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // values_expression | query_expression | !(SELECT | WITH) returning_expression | joined_table
    private static boolean parenthesized_table_expression_1(final PsiBuilder builder_, final int level_)
    {
        // Order: VALUES rows, a query, a DML statement that does not start with SELECT or WITH,
        // then a joined table. Example: (SELECT 1) is taken by query_expression; (a JOIN b ON a.id
        // = b.id) is left to joined_table after the other alternatives roll back.
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression_1"))
        {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = values_expression(builder_, level_ + 1);
        if (!result_)
        {
            result_ = query_expression(builder_, level_ + 1);
        }
        if (!result_)
        {
            result_ = parenthesized_table_expression_1_2(builder_, level_ + 1);
        }
        if (!result_)
        {
            result_ = joined_table(builder_, level_ + 1);
        }
        if (!result_)
        {
            marker_.rollbackTo();
        }
        else
        {
            marker_.drop();
        }
        return result_;
    }

    // !(SELECT | WITH) returning_expression
    private static boolean parenthesized_table_expression_1_2(final PsiBuilder builder_, final int level_)
    {
        // The negative lookahead keeps SELECT-led and WITH-led text out of returning_expression
        // here, leaving SELECT to query_expression above.
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression_1_2"))
        {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = parenthesized_table_expression_1_2_0(builder_, level_ + 1);
        result_ = result_ && returning_expression(builder_, level_ + 1);
        if (!result_ && !pinned_)
        {
            marker_.rollbackTo();
        }
        else
        {
            marker_.drop();
        }
        result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // !(SELECT|WITH)
    private static boolean parenthesized_table_expression_1_2_0(final PsiBuilder builder_, final int level_)
    {
        // Negative lookahead: the marker is always rolled back, so neither SELECT nor WITH is
        // consumed; only the inverted outcome is kept.
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression_1_2_0"))
        {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
        result_ = !parenthesized_table_expression_1_2_0_0(builder_, level_ + 1);
        marker_.rollbackTo();
        result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false,
                "_SECTION_NOT_", null);
        return result_;
    }

    // SELECT|WITH
    private static boolean parenthesized_table_expression_1_2_0_0(final PsiBuilder builder_, final int level_)
    {
        // SELECT or WITH as the next token makes the lookahead above fail.
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression_1_2_0_0"))
        {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_SELECT);
        if (!result_)
        {
            result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_WITH);
        }
        if (!result_)
        {
            marker_.rollbackTo();
        }
        else
        {
            marker_.drop();
        }
        return result_;
    }

    // (LEFT_PAREN aggregate_call pivoted_for_clause RIGHT_PAREN)
    static boolean pivot_clause(final PsiBuilder builder_, final int level_)
    {
        // ( aggregate FOR column IN list ) after PIVOT. Pinned on (; the marker is dropped, so the
        // tokens belong to the caller's PIVOT node.
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_clause"))
        {
            return false;
        }
        if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_LEFT_PAREN))
        {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN);
        pinned_ = result_;
        // The aggregate is checked through aggregate_call, so only AVG, COUNT, MAX, MIN and SUM
        // calls are accepted here.
        result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_,
                aggregate_call(builder_, level_ + 1));
        result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_,
                pivoted_for_clause(builder_, level_ + 1)) && result_;
        result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_,
                TsqlTypes.TSQL_RIGHT_PAREN) && result_;
        if (!result_ && !pinned_)
        {
            marker_.rollbackTo();
        }
        else
        {
            marker_.drop();
        }
        result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // FOR  reference IN column_list_as_ref_list
    static boolean pivoted_for_clause(final PsiBuilder builder_, final int level_)
    {
        // FOR column IN list, shared by PIVOT and UNPIVOT. Pinned on FOR; the marker is dropped,
        // so no node of its own is made.
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivoted_for_clause"))
        {
            return false;
        }
        if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_FOR))
        {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_FOR);
        pinned_ = result_;
        result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_,
                TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
                        SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
        result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_,
                TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_IN))
                && result_;
        result_ = pinned_ && TsqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_)
        {
            marker_.rollbackTo();
        }
        else
        {
            marker_.drop();
        }
        result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // PIVOT pivot_clause (AS?) identifier
    public static boolean pivoted_table_alias_definition(PsiBuilder builder_, int level_)
    {
        // Left-adopting PIVOT: PIVOT, its clause, optional AS and an alias, then precede() wraps
        // the table node finished before as TSQL_PIVOTED_TABLE_ALIAS_DEFINITION. Example: t PIVOT
        // (SUM(v) FOR k IN (a, b)) AS p makes t's node the left child. Not pinned: a missing alias
        // rolls back to PIVOT.
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivoted_table_alias_definition"))
        {
            return false;
        }
        if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_PIVOT))
        {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
        if (!TsqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_,
                "pivoted_table_alias_definition"))
        {
            return false;
        }
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_PIVOT);
        result_ = result_ && pivot_clause(builder_, level_ + 1);
        result_ = result_ && pivoted_table_alias_definition_2(builder_, level_ + 1);
        result_ = result_ && TsqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
        if (result_)
        {
            marker_.drop();
            left_marker_.precede().done(TsqlTypes.TSQL_PIVOTED_TABLE_ALIAS_DEFINITION);
        }
        else
        {
            marker_.rollbackTo();
        }
        return result_;
    }

    // AS?
    private static boolean pivoted_table_alias_definition_2(final PsiBuilder builder_, final int level_)
    {
        // Optional AS before the pivot alias.
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivoted_table_alias_definition_2"))
        {
            return false;
        }
        TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_AS);
        return true;
    }

    // query_factor union_expression* inner_table_op_tail
    public static boolean query_expression(final PsiBuilder builder_, final int level_)
    {
        // Query with an optional UNION/EXCEPT chain and a trailing ORDER BY. query_factor parses
        // the first operand with its INTERSECT chain, union_expression wraps the node built so far
        // for each UNION or EXCEPT, and inner_table_op_tail adds ORDER BY. In A UNION B INTERSECT
        // C, the query_factor for B absorbs INTERSECT C before the union node wraps A, so
        // INTERSECT binds tighter.
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression"))
        {
            return false;
        }
        // When the next token is neither ( nor SELECT, replaceVariants decides whether to return
        // false before any marker is made.
        if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_LEFT_PAREN) && !TsqlGeneratedParserUtil.nextTokenIs(
                builder_, TsqlTypes.TSQL_SELECT))
        {
            if (TsqlGeneratedParserUtil.replaceVariants(builder_, 2, "<query expression>"))
            {
                return false;
            }
        }
        boolean result_ = false;
        int start_ = builder_.getCurrentOffset();
        PsiBuilder.Marker marker_ = builder_.mark();
        TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_",
                "<query expression>");
        result_ = query_factor(builder_, level_ + 1);
        result_ = result_ && query_expression_1(builder_, level_ + 1);
        result_ = result_ && inner_table_op_tail(builder_, level_ + 1);
        // When the latest finished node starts at start_ and type_extends_ holds for its type and
        // TSQL_QUERY_EXPRESSION, the outer marker is dropped to avoid a second node over the same
        // span; otherwise a successful parse is closed as TSQL_QUERY_EXPRESSION.
        LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
        if (last_ != null && last_.getStartOffset() == start_ &&
                TsqlGeneratedParser.type_extends_(last_.getTokenType(), TsqlTypes.TSQL_QUERY_EXPRESSION))
        {
            marker_.drop();
        }
        else if (result_)
        {
            marker_.done(TsqlTypes.TSQL_QUERY_EXPRESSION);
        }
        else
        {
            marker_.rollbackTo();
        }
        result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false,
                "_SECTION_GENERAL_", null);
        return result_;
    }

    // union_expression*
    private static boolean query_expression_1(final PsiBuilder builder_, final int level_)
    {
        // Zero or more UNION or EXCEPT steps, each wrapping the previous result; ends at the first
        // failure or at a step that did not move the position.
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression_1"))
        {
            return false;
        }
        int offset_ = builder_.getCurrentOffset();
        while (true)
        {
            if (!union_expression(builder_, level_ + 1))
            {
                break;
            }
            int next_offset_ = builder_.getCurrentOffset();
            if (offset_ == next_offset_)
            {
                TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "query_expression_1");
                return true;
            }
            offset_ = next_offset_;
        }
        return true;
    }

    // query_primary intersect_expression*
    static boolean query_factor(PsiBuilder builder_, int level_)
    {
        // A query primary followed by any INTERSECT steps; returns false at once unless ( or
        // SELECT is next.
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_factor"))
        {
            return false;
        }
        if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_LEFT_PAREN) && !TsqlGeneratedParserUtil.nextTokenIs(
                builder_, TsqlTypes.TSQL_SELECT))
        {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = query_primary(builder_, level_ + 1);
        result_ = result_ && query_factor_1(builder_, level_ + 1);
        if (!result_)
        {
            marker_.rollbackTo();
        }
        else
        {
            marker_.drop();
        }
        return result_;
    }

    // intersect_expression*
    private static boolean query_factor_1(final PsiBuilder builder_, final int level_)
    {
        // Zero or more INTERSECT steps; each adopts the node finished just before as its left
        // operand.
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_factor_1"))
        {
            return false;
        }
        int offset_ = builder_.getCurrentOffset();
        while (true)
        {
            if (!intersect_expression(builder_, level_ + 1))
            {
                break;
            }
            int next_offset_ = builder_.getCurrentOffset();
            if (offset_ == next_offset_)
            {
                TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "query_factor_1");
                return true;
            }
            offset_ = next_offset_;
        }
        return true;
    }

    // one of the query hint alternatives, RECOMPILE among them
    static boolean query_hint(final PsiBuilder builder_, final int level_)
    {
        // One hint inside OPTION(...), 17 alternatives tried in order; multi-word forms roll back
        // if a later word is missing. OPTIMIZE FOR ( ... ) comes before OPTIMIZE FOR UNKNOWN: for
        // the latter, query_hint_6 reads OPTIMIZE FOR, fails on the missing (, rolls back, and
        // query_hint_7 then matches all three tokens.
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint"))
        {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = query_hint_0(builder_, level_ + 1);
        if (!result_)
        {
            result_ = query_hint_1(builder_, level_ + 1);
        }
        if (!result_)
        {
            result_ = query_hint_2(builder_, level_ + 1);
        }
        if (!result_)
        {
            result_ = query_hint_3(builder_, level_ + 1);
        }
        if (!result_)
        {
            result_ = query_hint_4(builder_, level_ + 1);
        }
        if (!result_)
        {
            result_ = query_hint_5(builder_, level_ + 1);
        }
        if (!result_)
        {
            result_ = query_hint_6(builder_, level_ + 1);
        }
        if (!result_)
        {
            result_ = query_hint_7(builder_, level_ + 1);
        }
        if (!result_)
        {
            result_ = query_hint_8(builder_, level_ + 1);
        }
        if (!result_)
        {
            result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RECOMPILE);
        }
        if (!result_)
        {
            result_ = query_hint_10(builder_, level_ + 1);
        }
        if (!result_)
        {
            result_ = query_hint_11(builder_, level_ + 1);
        }
        if (!result_)
        {
            result_ = query_hint_12(builder_, level_ + 1);
        }
        if (!result_)
        {
            result_ = query_hint_13(builder_, level_ + 1);
        }
        if (!result_)
        {
            result_ = query_hint_14(builder_, level_ + 1);
        }
        if (!result_)
        {
            result_ = query_hint_15(builder_, level_ + 1);
        }
        if (!result_)
        {
            result_ = query_hint_16(builder_, level_ + 1);
        }
        if (!result_)
        {
            marker_.rollbackTo();
        }
        else
        {
            marker_.drop();
        }
        return result_;
    }

    // (HASH | ORDER) GROUP
    private static boolean query_hint_0(final PsiBuilder builder_, final int level_)
    {
        // HASH or ORDER followed by GROUP.
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_0"))
        {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = query_hint_0_0(builder_, level_ + 1);
        result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_GROUP);
        if (!result_)
        {
            marker_.rollbackTo();
        }
        else
        {
            marker_.drop();
        }
        return result_;
    }

    // HASH | ORDER
    private static boolean query_hint_0_0(final PsiBuilder builder_, final int level_)
    {
        // Either keyword starts the group hint.
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_0_0"))
        {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_HASH);
        if (!result_)
        {
            result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_ORDER);
        }
        if (!result_)
        {
            marker_.rollbackTo();
        }
        else
        {
            marker_.drop();
        }
        return result_;
    }

    // (CONCAT | HASH | MERGE) UNION
    private static boolean query_hint_1(final PsiBuilder builder_, final int level_)
    {
        // CONCAT, HASH or MERGE followed by UNION. HASH here does not clash with HASH GROUP, since
        // each attempt rolls back when its second word differs.
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_1"))
        {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = query_hint_1_0(builder_, level_ + 1);
        result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_UNION);
        if (!result_)
        {
            marker_.rollbackTo();
        }
        else
        {
            marker_.drop();
        }
        return result_;
    }

    // CONCAT | HASH | MERGE
    private static boolean query_hint_1_0(final PsiBuilder builder_, final int level_)
    {
        // One of the three union hint keywords.
        if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_1_0"))
        {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_CONCAT);
        if (!result_)
        {
            result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_HASH);
        }
        if (!result_)
        {
            result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_MERGE);
        }
        if (!result_)
        {
            marker_.rollbackTo();
        }
        else
        {
            marker_.drop();
        }
        return result_;
    }

  // Callback that parses ', row_constructor' one level deeper; row_constructor_comma_expression
  // hands it to parseAsTree.
  static final GeneratedParserUtilBase.Parser comma_row_constructor_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return TsqlDmlParsing.comma_row_constructor(builder_, level_ + 1);
    }
  };

  // Callback handed to comma_list by query_hints_options_clause, parsing each hint with query_hint
  // one level deeper.
  static final GeneratedParserUtilBase.Parser query_hint_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return TsqlDmlParsing.query_hint(builder_, level_ + 1);
    }
  };

  // (LOOP | MERGE | HASH) JOIN
  private static boolean query_hint_2(PsiBuilder builder_, int level_) {
    // LOOP, MERGE or HASH followed by JOIN; the keyword is given back if JOIN does not follow.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = query_hint_2_0(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_JOIN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LOOP
  //                 | MERGE
  //                 | HASH
  private static boolean query_hint_2_0(PsiBuilder builder_, int level_) {
    // One of three join hint keywords.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LOOP);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_MERGE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_HASH);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FAST number_of_rows
  private static boolean query_hint_3(PsiBuilder builder_, int level_) {
    // FAST followed by a number.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_FAST);
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FORCE ORDER
  private static boolean query_hint_4(PsiBuilder builder_, int level_) {
    // FORCE and ORDER must both be present.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_FORCE, TsqlTypes.TSQL_ORDER);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MAXDOP number_of_processors
  private static boolean query_hint_5(PsiBuilder builder_, int level_) {
    // MAXDOP followed by a number.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_MAXDOP);
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // OPTIMIZE FOR '(' optimize_for_variable (',' optimize_for_variable)* ')'
  private static boolean query_hint_6(PsiBuilder builder_, int level_) {
    // OPTIMIZE FOR ( variable, ... ), all parts required; without the ( the attempt rolls back so
    // query_hint_7 can try UNKNOWN.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_OPTIMIZE, TsqlTypes.TSQL_FOR);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN);
    result_ = result_ && optimize_for_variable(builder_, level_ + 1);
    result_ = result_ && query_hint_6_4(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' optimize_for_variable)*
  private static boolean query_hint_6_4(PsiBuilder builder_, int level_) {
    // Zero or more ', variable' entries; stops at the first failure or at an entry that did not
    // move the position.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_6_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!query_hint_6_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "query_hint_6_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' optimize_for_variable
  private static boolean query_hint_6_4_0(PsiBuilder builder_, int level_) {
    // Comma and variable entry must both match; otherwise the comma is given back.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_6_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMMA);
    result_ = result_ && optimize_for_variable(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // OPTIMIZE FOR UNKNOWN
  private static boolean query_hint_7(PsiBuilder builder_, int level_) {
    // OPTIMIZE FOR UNKNOWN, all three tokens required.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_OPTIMIZE, TsqlTypes.TSQL_FOR,
        TsqlTypes.TSQL_UNKNOWN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PARAMETERIZATION (SIMPLE | FORCED )
  private static boolean query_hint_8(PsiBuilder builder_, int level_) {
    // PARAMETERIZATION followed by SIMPLE or FORCED.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_PARAMETERIZATION);
    result_ = result_ && query_hint_8_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SIMPLE | FORCED
  private static boolean query_hint_8_1(PsiBuilder builder_, int level_) {
    // One of the two parameterization modes.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_8_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_SIMPLE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_FORCED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ROBUST PLAN
  private static boolean query_hint_10(PsiBuilder builder_, int level_) {
    // ROBUST and PLAN must both be present.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_ROBUST, TsqlTypes.TSQL_PLAN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // KEEPFIXED PLAN
  private static boolean query_hint_11(PsiBuilder builder_, int level_) {
    // KEEPFIXED and PLAN must both be present.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_KEEPFIXED, TsqlTypes.TSQL_PLAN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // KEEP PLAN
  private static boolean query_hint_12(PsiBuilder builder_, int level_) {
    // KEEP and PLAN must both be present.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_12")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_KEEP, TsqlTypes.TSQL_PLAN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // EXPAND VIEWS
  private static boolean query_hint_13(PsiBuilder builder_, int level_) {
    // EXPAND and VIEWS must both be present.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_13")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_EXPAND, TsqlTypes.TSQL_VIEWS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MAXRECURSION number
  private static boolean query_hint_14(PsiBuilder builder_, int level_) {
    // MAXRECURSION followed by a number.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_14")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_MAXRECURSION);
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // USE PLAN string
  private static boolean query_hint_15(PsiBuilder builder_, int level_) {
    // USE PLAN followed by a string.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_15")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_USE, TsqlTypes.TSQL_PLAN);
    result_ = result_ && TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TABLE HINT '(' table_reference (',' table_hint)* ')'
  private static boolean query_hint_16(PsiBuilder builder_, int level_) {
    // TABLE HINT ( table, hint, ... ): the table reference is required, followed by zero or more
    // ', table_hint' entries; each entry may begin with NOEXPAND. A missing ) undoes the whole
    // hint.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_16")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_TABLE, TsqlTypes.TSQL_HINT);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && query_hint_16_4(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' table_hint)*
  private static boolean query_hint_16_4(PsiBuilder builder_, int level_) {
    // Zero or more ', table_hint' entries; stops at the first failure or at an entry that did not
    // move the position.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_16_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!query_hint_16_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "query_hint_16_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' table_hint
  private static boolean query_hint_16_4_0(PsiBuilder builder_, int level_) {
    // Comma and hint must both match; otherwise the comma is given back.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_16_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMMA);
    result_ = result_ && table_hint(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // OPTION '(' query_hint (',' query_hint)* ')'
  public static boolean query_hints_options_clause(PsiBuilder builder_, int level_) {
    // OPTION ( hint, ... ), closed as TSQL_QUERY_HINTS_OPTIONS_CLAUSE. Pinned on OPTION, so every
    // later part is tried and the node closed once OPTION is read.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hints_options_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_OPTION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OPTION);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_,
        TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN));
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_,
        TsqlGeneratedParser.comma_list(builder_, level_ + 1, query_hint_parser_)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(TsqlTypes.TSQL_QUERY_HINTS_OPTIONS_CLAUSE);
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // simple_query_expression
  //                | parenthesized_query_expression
  static boolean query_primary(PsiBuilder builder_, int level_) {
    // SELECT ... or ( query ); returns false at once unless ( or SELECT is next.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_primary")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_LEFT_PAREN)
        && !TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_SELECT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = simple_query_expression(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_query_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // select | insert | update | delete | merge statement
  public static boolean returning_expression(PsiBuilder builder_, int level_) {
    // A nested statement in one of five forms, tried SELECT, INSERT, UPDATE, DELETE, MERGE,
    // through the inner rules that make no statement node of their own. The result is closed as
    // TSQL_RETURNING_EXPRESSION unless the latest finished node already starts at start_ with a
    // type that type_extends_ accepts for it.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "returning_expression")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<returning expression>");
    result_ = select_statement_inner(builder_, level_ + 1);
    if (!result_) result_ = insert_statement_inner(builder_, level_ + 1);
    if (!result_) result_ = update_statement_inner(builder_, level_ + 1);
    if (!result_) result_ = delete_statement_inner(builder_, level_ + 1);
    if (!result_) result_ = merge_statement_inner(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_
        && TsqlGeneratedParser.type_extends_(last_.getTokenType(), TsqlTypes.TSQL_RETURNING_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(TsqlTypes.TSQL_RETURNING_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // simple expression with flags 3, or plain simple expression
  static boolean row_constructor(PsiBuilder builder_, int level_) {
    // Tries parseSimpleExpression with argument 3 first and, if that fails, with argument 0; if
    // both fail the marker rolls back.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "row_constructor")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 3);
    if (!result_) {
      result_ = TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <<guarded <<invalid_left_marker_guard (',' row_constructor)>>>>
  public static boolean row_constructor_comma_expression(PsiBuilder builder_, int level_) {
    // Left-adopting: after the first row of VALUES, parseAsTree runs comma_row_constructor_parser_
    // and, on success, the node finished before is wrapped by precede() as TSQL_COMMA_EXPRESSION.
    // A refused left marker returns false before anything is parsed.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "row_constructor_comma_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    if (!TsqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "row_constructor_comma_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<row constructor comma expression>");
    result_ = TsqlGeneratedParserUtil.parseAsTree(builder_, level_ + 1, comma_row_constructor_parser_);
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(TsqlTypes.TSQL_COMMA_EXPRESSION);
    } else {
      marker_.rollbackTo();
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // &rowset_function_limited_0_0 database_function
  static boolean rowset_function_limited(PsiBuilder builder_, int level_) {
    // Accepts a function call only when its name is OPENQUERY or OPENROWSET: the lookahead checks
    // the name and rewinds, then parseDatabaseFunction reads the full call. DELETE, UPDATE and
    // INSERT targets try this before falling back to a table reference.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rowset_function_limited")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = rowset_function_limited_0(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.parseDatabaseFunction(builder_, level_ + 1, true);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // &rowset_function_limited_0_0
  private static boolean rowset_function_limited_0(PsiBuilder builder_, int level_) {
    // Positive lookahead: the marker is always rolled back, so the name is left for
    // parseDatabaseFunction; only the match outcome is kept.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rowset_function_limited_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = rowset_function_limited_0_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // (OPENQUERY | OPENROWSET)
  private static boolean rowset_function_limited_0_0(PsiBuilder builder_, int level_) {
    // One of the two rowset function names.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rowset_function_limited_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OPENQUERY);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OPENROWSET);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
  select_alias_condition
  	::= !RESERVED statement_recover
  */
  static boolean select_alias_condition(PsiBuilder builder_, int level_) {
    // Guard before a select-list alias: a negative lookahead for reserved words and FROM, INTO,
    // ORDER, followed by statement_recover.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = select_alias_condition_0(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParser.statement_recover(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // !RESERVED
  private static boolean select_alias_condition_0(PsiBuilder builder_, int level_) {
    // Negative lookahead; the marker is always rolled back and the outcome inverted, so nothing is
    // consumed.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !select_alias_condition_0_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // RESERVED
  private static boolean select_alias_condition_0_0(PsiBuilder builder_, int level_) {
    // Besides reserved words, FROM, INTO and ORDER are refused, so SELECT a FROM t does not take
    // FROM as an alias of a.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_FROM);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_INTO);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_ORDER);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
  select_alias_definition
  	::= AS? select_alias_condition identifier
  */
  public static boolean select_alias_definition(PsiBuilder builder_, int level_) {
    // Left-adopting alias for a select item: optional AS, the guard and an identifier, then
    // precede() wraps the expression node as TSQL_SELECT_ALIAS_DEFINITION. Both SELECT a AS x and
    // SELECT a x take this path. Not pinned, so AS with no valid identifier rolls back.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!TsqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "select_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select alias definition>");
    result_ = select_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && select_alias_condition(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(TSQL_SELECT_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AS?
  private static boolean select_alias_definition_0(PsiBuilder builder_, int level_) {
    // Optional AS before the select alias.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_definition_0")) return false;
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_AS);
    return true;
  }

  /*
  select_clause
  	::= "SELECT" all_distinct top_with_ties_clause? select_target_list {pin=1}
  */
  public static boolean select_clause(PsiBuilder builder_, int level_) {
    // SELECT, optional ALL or DISTINCT, optional TOP n [PERCENT] [WITH TIES], and the target list,
    // closed as TSQL_SELECT_CLAUSE. Pinned on SELECT, so a broken list still yields the node.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_SELECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_SELECT);
    pinned_ = result_;
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, all_distinct(builder_, level_ + 1));
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, select_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && select_target_list(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_SELECT_CLAUSE);
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // top_with_ties_clause?
  private static boolean select_clause_2(PsiBuilder builder_, int level_) {
    // Optional TOP, using the variant that allows WITH TIES.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause_2")) return false;
    top_with_ties_clause(builder_, level_ + 1);
    return true;
  }

  /*
  select_for_clause
  	::= "FOR" select_for_clause_1 {pin=1}
  */
  public static boolean select_for_clause(PsiBuilder builder_, int level_) {
    // FOR BROWSE or FOR XML ..., closed as TSQL_SELECT_FOR_CLAUSE; pinned on FOR.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_for_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_FOR);
    pinned_ = result_;
    result_ = result_ && select_for_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_SELECT_FOR_CLAUSE);
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // BROWSE | select_for_xml_clause
  private static boolean select_for_clause_1(PsiBuilder builder_, int level_) {
    // BROWSE first, then the XML form.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_for_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_BROWSE);
    if (!result_) result_ = select_for_xml_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
  select_for_xml_clause
  	::= "XML" {pin=1} xml_clause_content
  */
  static boolean select_for_xml_clause(PsiBuilder builder_, int level_) {
    // XML followed by a mode; pinned on XML, and the marker is dropped, so the FOR clause node
    // holds the tokens.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_for_xml_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_XML)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_XML);
    pinned_ = result_;
    result_ = result_ && xml_clause_content(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  select_into_clause
  	::= "INTO" {pin=1} new_table_definition
  */
  public static boolean select_into_clause(PsiBuilder builder_, int level_) {
    // INTO followed by the new table name, closed as TSQL_SELECT_INTO_CLAUSE; pinned on INTO.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_into_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_INTO);
    pinned_ = result_;
    result_ = result_ && new_table_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_SELECT_INTO_CLAUSE);
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  select_statement
  	::= select_statement_inner
  */
  public static boolean select_statement(PsiBuilder builder_, int level_) {
    // Wraps select_statement_inner in a TSQL_SELECT_STATEMENT node. The pre-check returns false
    // when the next token is neither ( nor SELECT and replaceVariants returns true. pinned_ stays
    // false, so the result is the inner one.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_LEFT_PAREN) && !TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_SELECT) && TsqlGeneratedParserUtil.replaceVariants(builder_, 2, "<select statement>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select statement>");
    result_ = select_statement_inner(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_SELECT_STATEMENT);
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  select_statement_inner
  	::= query_expression compute_clause? select_for_clause? query_hints_options_clause? {pin=1}
  */
  static boolean select_statement_inner(PsiBuilder builder_, int level_) {
    // A query followed by optional COMPUTE, FOR and OPTION clauses. Pinned once query_expression
    // succeeds, so a failure in the trailing clauses never undoes the query. The marker is
    // dropped, leaving the node type to the caller.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_inner")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_LEFT_PAREN) && !TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_SELECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = query_expression(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, select_statement_inner_1(builder_, level_ + 1));
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, select_statement_inner_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && select_statement_inner_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // compute_clause?
  private static boolean select_statement_inner_1(PsiBuilder builder_, int level_) {
    // Optional COMPUTE clause; its outcome is ignored.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_inner_1")) return false;
    compute_clause(builder_, level_ + 1);
    return true;
  }

  // select_for_clause?
  private static boolean select_statement_inner_2(PsiBuilder builder_, int level_) {
    // Optional FOR BROWSE or FOR XML; its outcome is ignored.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_inner_2")) return false;
    select_for_clause(builder_, level_ + 1);
    return true;
  }

  // query_hints_options_clause?
  private static boolean select_statement_inner_3(PsiBuilder builder_, int level_) {
    // Optional OPTION (...); its outcome is ignored.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_inner_3")) return false;
    query_hints_options_clause(builder_, level_ + 1);
    return true;
  }

  /*
  select_statement_left
  	::= select_statement_inner
  */
  public static boolean select_statement_left(PsiBuilder builder_, int level_) {
    // After a WITH clause: the latest finished node is adopted as the left part, the query is
    // parsed, and on success precede() wraps both as TSQL_SELECT_STATEMENT. Same early pre-check
    // as select_statement.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_left")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_LEFT_PAREN) && !TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_SELECT) && TsqlGeneratedParserUtil.replaceVariants(builder_, 2, "<select statement left>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!TsqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "select_statement_left")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select statement left>");
    result_ = select_statement_inner(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(TSQL_SELECT_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /*
  select_target
  	::= simple_expression select_target_1
  */
  static boolean select_target(PsiBuilder builder_, int level_) {
    // One item of the target list: an expression optionally followed by an alias, which wraps the
    // expression node.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && select_target_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // select_alias_definition?
  private static boolean select_target_1(PsiBuilder builder_, int level_) {
    // Optional alias; its outcome is ignored.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_1")) return false;
    select_alias_definition(builder_, level_ + 1);
    return true;
  }

  /*
  select_target_list
  	::= select_target select_target_list_1 {pin=1}
  */
  static boolean select_target_list(PsiBuilder builder_, int level_) {
    // Comma-separated select items. Pinned once the first item is read; the marker is dropped, so
    // no node of its own is made.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = select_target(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && select_target_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // select_target_list_1_0*
  private static boolean select_target_list_1(PsiBuilder builder_, int level_) {
    // Zero or more ', item' entries; stops at the first failure or at an entry that did not move
    // the position.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!select_target_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "select_target_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /*
  select_target_list_1_0
  	::= TSQL_COMMA {pin=1} select_target
  */
  private static boolean select_target_list_1_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma: a comma with no item after it still reports success, so the comma is
    // consumed.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && select_target(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  set_assignment
  	::= simple_expression assign_op simple_expression {pin=1}
  */
  static boolean set_assignment(PsiBuilder builder_, int level_) {
    // Left side parsed with argument 1 to parseSimpleExpression, right side with 0. Pinned once
    // the left side is read, so a missing operator or value still returns true. Example: @x += 1
    // reads @x, then += through assign_op, then 1.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_assignment")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 1);
    pinned_ = result_;
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, assign_op(builder_, level_ + 1));
    // With pinned_ first, the right side is still parsed when assign_op failed.
    result_ = pinned_ && TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  set_clause
  	::= "SET" {pin=1} set_clause_body
  */
  public static boolean set_clause(PsiBuilder builder_, int level_) {
    // SET followed by one or more assignments, closed as TSQL_SET_CLAUSE; pinned on SET.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_SET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_SET);
    pinned_ = result_;
    result_ = result_ && set_clause_body(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_SET_CLAUSE);
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  set_clause_body
  	::= set_assignment set_clause_body_1
  */
  static boolean set_clause_body(PsiBuilder builder_, int level_) {
    // First assignment, then any ', assignment' entries; the marker is dropped, so the SET clause
    // node holds them directly.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_clause_body")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = (set_assignment(builder_, level_ + 1));
    result_ = result_ && (set_clause_body_1(builder_, level_ + 1));
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (COMMA set_assignment)*
  private static boolean set_clause_body_1(PsiBuilder builder_, int level_) {
    // Zero or more ', assignment' entries; stops at the first failure or at an entry that did not
    // move the position.
    if (!recursion_guard_(builder_, level_, "set_clause_body_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!set_clause_body_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "set_clause_body_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA set_assignment
  private static boolean set_clause_body_1_0(PsiBuilder builder_, int level_) {
    // Comma and assignment must both succeed; set_assignment is pinned on its left side, so a
    // comma followed by an expression is kept even if the rest is broken.
    if (!recursion_guard_(builder_, level_, "set_clause_body_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && set_assignment(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // from_alias_condition !TABLESAMPLE
  static boolean simple_from_alias_condition(PsiBuilder builder_, int level_) {
    // Alias guard used right after a table in FROM: the from_alias_condition checks plus a refusal
    // of TABLESAMPLE, so t TABLESAMPLE (...) does not take TABLESAMPLE as t's alias and the sample
    // clause can follow.
    if (!recursion_guard_(builder_, level_, "simple_from_alias_condition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = from_alias_condition(builder_, level_ + 1);
    result_ = result_ && simple_from_alias_condition_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // !TABLESAMPLE
  private static boolean simple_from_alias_condition_1(PsiBuilder builder_, int level_) {
    // Negative lookahead for TABLESAMPLE; the marker is always rolled back, so nothing is
    // consumed.
    if (!recursion_guard_(builder_, level_, "simple_from_alias_condition_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !consumeTokenFast(builder_, TSQL_TABLESAMPLE);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // simple_expression
  static boolean simple_group_by_item(PsiBuilder builder_, int level_) {
    // Delegates straight to parseSimpleExpression with argument 0, with no guard or marker of its
    // own.
    return parseSimpleExpression(builder_, level_ + 1, 0);
  }

  // LEFT_PAREN simple_group_by_item (COMMA simple_group_by_item)* RIGHT_PAREN
  static boolean simple_group_by_item_list(PsiBuilder builder_, int level_) {
    // ( expression, expression, ... ) inside ROLLUP or CUBE lists. Pinned on (; the marker is
    // dropped, so no node of its own is made.
    if (!recursion_guard_(builder_, level_, "simple_group_by_item_list")) return false;
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, simple_group_by_item(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, simple_group_by_item_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA simple_group_by_item)*
  private static boolean simple_group_by_item_list_2(PsiBuilder builder_, int level_) {
    // Zero or more ', expression' entries; stops at the first failure or at an entry that did not
    // move the position.
    if (!recursion_guard_(builder_, level_, "simple_group_by_item_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!simple_group_by_item_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "simple_group_by_item_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA simple_group_by_item
  private static boolean simple_group_by_item_list_2_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma: a comma with a missing expression still counts as an entry.
    if (!recursion_guard_(builder_, level_, "simple_group_by_item_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && simple_group_by_item(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // select_clause select_into_clause? table_expression?
  public static boolean simple_query_expression(PsiBuilder builder_, int level_) {
    // SELECT clause, optional INTO, and an optional FROM part with WHERE, GROUP BY and HAVING,
    // closed as TSQL_SIMPLE_QUERY_EXPRESSION. Not pinned itself, but select_clause is pinned on
    // SELECT and both later steps are optional, so this succeeds whenever SELECT is next and the
    // guards pass.
    if (!recursion_guard_(builder_, level_, "simple_query_expression")) return false;
    if (!nextTokenIs(builder_, TSQL_SELECT)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = select_clause(builder_, level_ + 1);
    result_ = result_ && simple_query_expression_1(builder_, level_ + 1);
    result_ = result_ && simple_query_expression_2(builder_, level_ + 1);
    if (result_) {
      marker_.done(TSQL_SIMPLE_QUERY_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // select_into_clause?
  private static boolean simple_query_expression_1(PsiBuilder builder_, int level_) {
    // Optional SELECT ... INTO target; its outcome is ignored.
    if (!recursion_guard_(builder_, level_, "simple_query_expression_1")) return false;
    select_into_clause(builder_, level_ + 1);
    return true;
  }

  // table_expression?
  private static boolean simple_query_expression_2(PsiBuilder builder_, int level_) {
    // Optional FROM part; table_expression returns false at once unless FROM is next.
    if (!recursion_guard_(builder_, level_, "simple_query_expression_2")) return false;
    table_expression(builder_, level_ + 1);
    return true;
  }

  // AS? simple_from_alias_condition identifier
  public static boolean simple_table_alias_definition(PsiBuilder builder_, int level_) {
    // Left-adopting alias for a table in FROM: optional AS, the alias guard and an identifier,
    // then precede() wraps the table node as TSQL_SIMPLE_TABLE_ALIAS_DEFINITION. Not pinned, so AS
    // with no valid name rolls back.
    if (!recursion_guard_(builder_, level_, "simple_table_alias_definition")) return false;
    boolean result_ = false;
    Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "simple_table_alias_definition")) return false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<simple table alias definition>");
    result_ = simple_table_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && simple_from_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(TSQL_SIMPLE_TABLE_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AS?
  private static boolean simple_table_alias_definition_0(PsiBuilder builder_, int level_) {
    // Optional AS before the table alias.
    if (!recursion_guard_(builder_, level_, "simple_table_alias_definition_0")) return false;
    consumeToken(builder_, TSQL_AS);
    return true;
  }

  // AS? from_alias_condition identifier column_alias_list?
  public static boolean table_alias_definition(PsiBuilder builder_, int level_) {
    // Alias after a parenthesised table expression, which may carry a column alias list, as in
    // (SELECT ...) AS d(a, b). Wraps the left node as TSQL_TABLE_ALIAS_DEFINITION. Unlike the
    // simple alias it uses from_alias_condition, so a following TABLESAMPLE is not refused here.
    if (!recursion_guard_(builder_, level_, "table_alias_definition")) return false;
    boolean result_ = false;
    Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "table_alias_definition")) return false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table alias definition>");
    result_ = table_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && from_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && table_alias_definition_3(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(TSQL_TABLE_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AS?
  private static boolean table_alias_definition_0(PsiBuilder builder_, int level_) {
    // Optional AS before the alias.
    if (!recursion_guard_(builder_, level_, "table_alias_definition_0")) return false;
    consumeToken(builder_, TSQL_AS);
    return true;
  }

  // column_alias_list?
  private static boolean table_alias_definition_3(PsiBuilder builder_, int level_) {
    // Optional column alias list after the alias name.
    if (!recursion_guard_(builder_, level_, "table_alias_definition_3")) return false;
    TsqlDdlParsing.column_alias_list(builder_, level_ + 1);
    return true;
  }

  // from_clause where_clause? group_by_clause? having_clause?
  public static boolean table_expression(PsiBuilder builder_, int level_) {
    // Starts only at FROM. from_clause is pinned there, so the rest always runs; WHERE, GROUP BY
    // and HAVING are each optional and read in that fixed order. Closed as TSQL_TABLE_EXPRESSION.
    if (!recursion_guard_(builder_, level_, "table_expression")) return false;
    if (!nextTokenIs(builder_, TSQL_FROM)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = from_clause(builder_, level_ + 1);
    result_ = result_ && table_expression_1(builder_, level_ + 1);
    result_ = result_ && table_expression_2(builder_, level_ + 1);
    result_ = result_ && table_expression_3(builder_, level_ + 1);
    if (result_) {
      marker_.done(TSQL_TABLE_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // where_clause?
  private static boolean table_expression_1(PsiBuilder builder_, int level_) {
    // Optional WHERE using where_clause, which takes an expression only and no CURRENT OF form.
    if (!recursion_guard_(builder_, level_, "table_expression_1")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  // group_by_clause?
  private static boolean table_expression_2(PsiBuilder builder_, int level_) {
    // Optional GROUP BY; its outcome is ignored.
    if (!recursion_guard_(builder_, level_, "table_expression_2")) return false;
    group_by_clause(builder_, level_ + 1);
    return true;
  }

  // having_clause?
  private static boolean table_expression_3(PsiBuilder builder_, int level_) {
    // Optional HAVING; its outcome is ignored.
    if (!recursion_guard_(builder_, level_, "table_expression_3")) return false;
    having_clause(builder_, level_ + 1);
    return true;
  }

  // NOEXPAND?
  //   ((INDEX (LEFT_PAREN index_name_or_id (COMMA index_name_or_id)* RIGHT_PAREN | OP_EQ LEFT_PAREN index_name_or_id RIGHT_PAREN))
  //   | FASTFIRSTROW
  //   | table_hint_1_2
  //   | FORCESCAN
  //   | HOLDLOCK
  //   | NOLOCK
  //   | NOWAIT
  //   | PAGLOCK
  //   | READCOMMITTEDLOCK
  //   | READCOMMITTED
  //   | READPAST
  //   | READUNCOMMITTED
  //   | REPEATABLEREAD
  //   | ROWLOCK
  //   | SERIALIZABLE
  //   | TABLOCKX
  //   | TABLOCK
  //   | UPDLOCK
  //   | XLOCK)
  static boolean table_hint(PsiBuilder builder_, int level_) {
    // Optional NOEXPAND followed by one hint; the whole attempt rolls back if no hint follows
    // NOEXPAND.
    if (!recursion_guard_(builder_, level_, "table_hint")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = table_hint_0(builder_, level_ + 1);
    result_ = result_ && table_hint_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // NOEXPAND?
  private static boolean table_hint_0(PsiBuilder builder_, int level_) {
    // Optional NOEXPAND prefix.
    if (!recursion_guard_(builder_, level_, "table_hint_0")) return false;
    consumeToken(builder_, TSQL_NOEXPAND);
    return true;
  }

  // (INDEX (LEFT_PAREN index_name_or_id (COMMA index_name_or_id)* RIGHT_PAREN | OP_EQ LEFT_PAREN index_name_or_id RIGHT_PAREN))
  //   | FASTFIRSTROW
  //   | table_hint_1_2
  //   | FORCESCAN
  //   | HOLDLOCK
  //   | NOLOCK
  //   | NOWAIT
  //   | PAGLOCK
  //   | READCOMMITTEDLOCK
  //   | READCOMMITTED
  //   | READPAST
  //   | READUNCOMMITTED
  //   | REPEATABLEREAD
  //   | ROWLOCK
  //   | SERIALIZABLE
  //   | TABLOCKX
  //   | TABLOCK
  //   | UPDLOCK
  //   | XLOCK
  private static boolean table_hint_1(PsiBuilder builder_, int level_) {
    // 19 alternatives tried in order; INDEX and FORCESEEK forms may carry parenthesised parts, the
    // rest are single tokens.
    if (!recursion_guard_(builder_, level_, "table_hint_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = table_hint_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_FASTFIRSTROW);
    if (!result_) result_ = table_hint_1_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_FORCESCAN);
    if (!result_) result_ = consumeToken(builder_, TSQL_HOLDLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_NOLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_NOWAIT);
    if (!result_) result_ = consumeToken(builder_, TSQL_PAGLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_READCOMMITTEDLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_READCOMMITTED);
    if (!result_) result_ = consumeToken(builder_, TSQL_READPAST);
    if (!result_) result_ = consumeToken(builder_, TSQL_READUNCOMMITTED);
    if (!result_) result_ = consumeToken(builder_, TSQL_REPEATABLEREAD);
    if (!result_) result_ = consumeToken(builder_, TSQL_ROWLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_SERIALIZABLE);
    if (!result_) result_ = consumeToken(builder_, TSQL_TABLOCKX);
    if (!result_) result_ = consumeToken(builder_, TSQL_TABLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_UPDLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_XLOCK);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // INDEX (LEFT_PAREN index_name_or_id (COMMA index_name_or_id)* RIGHT_PAREN | OP_EQ LEFT_PAREN index_name_or_id RIGHT_PAREN)
  private static boolean table_hint_1_0(PsiBuilder builder_, int level_) {
    // INDEX followed by either a parenthesised list or = and one parenthesised index: INDEX (i1,
    // i2) or INDEX = (i1).
    if (!recursion_guard_(builder_, level_, "table_hint_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_INDEX);
    result_ = result_ && table_hint_1_0_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // LEFT_PAREN index_name_or_id (COMMA index_name_or_id)* RIGHT_PAREN | OP_EQ LEFT_PAREN index_name_or_id RIGHT_PAREN
  private static boolean table_hint_1_0_1(PsiBuilder builder_, int level_) {
    // The list form first, then the = form.
    if (!recursion_guard_(builder_, level_, "table_hint_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = table_hint_1_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = table_hint_1_0_1_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // LEFT_PAREN index_name_or_id (COMMA index_name_or_id)* RIGHT_PAREN
  private static boolean table_hint_1_0_1_0(PsiBuilder builder_, int level_) {
    // ( index, index, ... ) with all parts required; a missing ) rolls back to (.
    if (!recursion_guard_(builder_, level_, "table_hint_1_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && TsqlOtherParsing.index_name_or_id(builder_, level_ + 1);
    result_ = result_ && table_hint_1_0_1_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (COMMA index_name_or_id)*
  private static boolean table_hint_1_0_1_0_2(PsiBuilder builder_, int level_) {
    // Zero or more ', index' entries; stops at the first failure or at an entry that did not move
    // the position.
    if (!recursion_guard_(builder_, level_, "table_hint_1_0_1_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!table_hint_1_0_1_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "table_hint_1_0_1_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA index_name_or_id
  private static boolean table_hint_1_0_1_0_2_0(PsiBuilder builder_, int level_) {
    // Comma and index must both match; otherwise the comma is given back.
    if (!recursion_guard_(builder_, level_, "table_hint_1_0_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && TsqlOtherParsing.index_name_or_id(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // OP_EQ LEFT_PAREN index_name_or_id RIGHT_PAREN
  private static boolean table_hint_1_0_1_1(PsiBuilder builder_, int level_) {
    // = ( index ) with exactly one index, all four parts required.
    if (!recursion_guard_(builder_, level_, "table_hint_1_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && TsqlOtherParsing.index_name_or_id(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // Callback handed to comma_list by table_hints_limited_with_options_clause, parsing each element
  // with table_hint_limited.
  static final GeneratedParserUtilBase.Parser table_hint_limited_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return TsqlDmlParsing.table_hint_limited(builder_, level_ + 1);
    }
  };

  // Callback handed to comma_list by table_hints_with_options_clause, parsing each element with
  // table_hint.
  static final GeneratedParserUtilBase.Parser table_hint_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return TsqlDmlParsing.table_hint(builder_, level_ + 1);
    }
  };

  // FORCESEEK with an optional parenthesised index and column list; FORCESEEK alone is enough.
  private static boolean table_hint_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hint_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_FORCESEEK);
    result_ = result_ && table_hint_1_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // Optional detail after FORCESEEK; its outcome is ignored.
  private static boolean table_hint_1_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hint_1_2_1")) return false;
    table_hint_1_2_1_0(builder_, level_ + 1);
    return true;
  }

  // ( index column-list ) with all four parts required; otherwise only FORCESEEK is kept.
  private static boolean table_hint_1_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hint_1_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && TsqlOtherParsing.index_name_or_id(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // Hints allowed on INSERT targets and in MERGE hints: 18 single-token options, tried in order,
  // with no NOEXPAND prefix or INDEX form.
  static boolean table_hint_limited(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hint_limited")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_KEEPIDENTITY);
    if (!result_) result_ = consumeToken(builder_, TSQL_KEEPDEFAULTS);
    if (!result_) result_ = consumeToken(builder_, TSQL_FASTFIRSTROW);
    if (!result_) result_ = consumeToken(builder_, TSQL_HOLDLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_IGNORE_CONSTRAINTS);
    if (!result_) result_ = consumeToken(builder_, TSQL_IGNORE_TRIGGERS);
    if (!result_) result_ = consumeToken(builder_, TSQL_NOWAIT);
    if (!result_) result_ = consumeToken(builder_, TSQL_PAGLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_READCOMMITTEDLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_READCOMMITTED);
    if (!result_) result_ = consumeToken(builder_, TSQL_READPAST);
    if (!result_) result_ = consumeToken(builder_, TSQL_REPEATABLEREAD);
    if (!result_) result_ = consumeToken(builder_, TSQL_ROWLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_SERIALIZABLE);
    if (!result_) result_ = consumeToken(builder_, TSQL_TABLOCKX);
    if (!result_) result_ = consumeToken(builder_, TSQL_TABLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_UPDLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_XLOCK);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // WITH ( hint, ... ) for the INSERT target, using table_hint_limited for each element. Pinned on
  // WITH; the marker is dropped, so no node of its own is made.
  static boolean table_hints_limited_with_options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hints_limited_with_options_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_WITH);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, TsqlGeneratedParser.comma_list(builder_, level_ + 1, table_hint_limited_parser_)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Hints after a table in FROM, written WITH (...) or, without WITH, as a parenthesis that begins
  // with a table hint.
  static boolean table_hints_with_options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hints_with_options_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN) && !nextTokenIs(builder_, TSQL_WITH)) return false;
    // Hints after WITH are always parenthesized; WITH CHECK OPTION of a view is no hint clause.
    if (builder_.getTokenType() == TSQL_WITH && builder_.lookAhead(1) != TSQL_LEFT_PAREN) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned once table_hints_with_options_clause_0 accepts either start. For the form without
    // WITH, the lookahead there rewound the (, so the consumeToken below reads it.
    result_ = table_hints_with_options_clause_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_LEFT_PAREN));
    // The hints are read by comma_list through table_hint_parser_ whenever pinned, even if ( was
    // missing.
    result_ = pinned_ && report_error_(builder_, TsqlGeneratedParser.comma_list(builder_, level_ + 1, table_hint_parser_)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // WITH | &(LEFT_PAREN table_hint)
  private static boolean table_hints_with_options_clause_0(PsiBuilder builder_, int level_) {
    // WITH first, then the lookahead for the bare form.
    if (!recursion_guard_(builder_, level_, "table_hints_with_options_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_WITH);
    if (!result_) result_ = table_hints_with_options_clause_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // Lookahead for the form without WITH: ( must be followed by a valid table hint, as in t
  // (NOLOCK). The marker is always rolled back, so the ( remains for
  // table_hints_with_options_clause.
  private static boolean table_hints_with_options_clause_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hints_with_options_clause_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = table_hints_with_options_clause_0_1_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // ( followed by one table hint; both are undone by the enclosing lookahead.
  private static boolean table_hints_with_options_clause_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hints_with_options_clause_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && table_hint(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // One table source in FROM, four forms tried in order: table with hints then optional alias;
  // function call with optional alias and column aliases; table with optional alias, TABLESAMPLE
  // and hints; parenthesised expression with a required alias. Example: FROM t AS x fails form 0
  // at AS, since it needs a hint clause right after t, rolls back, tries the function-call form,
  // and then form 2 reads t and AS x.
  static boolean table_primary(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = table_primary_0(builder_, level_ + 1);
    if (!result_) result_ = table_primary_1(builder_, level_ + 1);
    if (!result_) result_ = table_primary_2(builder_, level_ + 1);
    if (!result_) result_ = table_primary_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // table_reference table_hints_with_options_clause simple_table_alias_definition?
  private static boolean table_primary_0(PsiBuilder builder_, int level_) {
    // Table followed directly by a hint clause, then an optional alias; the hint clause is
    // required in this form.
    if (!recursion_guard_(builder_, level_, "table_primary_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = table_reference(builder_, level_ + 1);
    result_ = result_ && table_hints_with_options_clause(builder_, level_ + 1);
    result_ = result_ && table_primary_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // simple_table_alias_definition?
  private static boolean table_primary_0_2(PsiBuilder builder_, int level_) {
    // Optional alias after the hints.
    if (!recursion_guard_(builder_, level_, "table_primary_0_2")) return false;
    simple_table_alias_definition(builder_, level_ + 1);
    return true;
  }

  // table_procedure_call_expression simple_table_alias_definition? column_alias_list?
  private static boolean table_primary_1(PsiBuilder builder_, int level_) {
    // Function call used as a table, with optional alias and column aliases.
    if (!recursion_guard_(builder_, level_, "table_primary_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = table_procedure_call_expression(builder_, level_ + 1);
    result_ = result_ && table_primary_1_1(builder_, level_ + 1);
    result_ = result_ && table_primary_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // simple_table_alias_definition?
  private static boolean table_primary_1_1(PsiBuilder builder_, int level_) {
    // Optional alias after the function call.
    if (!recursion_guard_(builder_, level_, "table_primary_1_1")) return false;
    simple_table_alias_definition(builder_, level_ + 1);
    return true;
  }

  // column_alias_list?
  private static boolean table_primary_1_2(PsiBuilder builder_, int level_) {
    // Optional column alias list after the function alias.
    if (!recursion_guard_(builder_, level_, "table_primary_1_2")) return false;
    TsqlDdlParsing.column_alias_list(builder_, level_ + 1);
    return true;
  }

  // table_reference simple_table_alias_definition? tablesample_clause? table_hints_with_options_clause?
  private static boolean table_primary_2(PsiBuilder builder_, int level_) {
    // Table with optional alias, then optional TABLESAMPLE, then optional hints, in that order.
    if (!recursion_guard_(builder_, level_, "table_primary_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = table_reference(builder_, level_ + 1);
    result_ = result_ && table_primary_2_1(builder_, level_ + 1);
    result_ = result_ && table_primary_2_2(builder_, level_ + 1);
    result_ = result_ && table_primary_2_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // simple_table_alias_definition?
  private static boolean table_primary_2_1(PsiBuilder builder_, int level_) {
    // Optional alias; its guard refuses TABLESAMPLE so the next step can read it.
    if (!recursion_guard_(builder_, level_, "table_primary_2_1")) return false;
    simple_table_alias_definition(builder_, level_ + 1);
    return true;
  }

  // tablesample_clause?
  private static boolean table_primary_2_2(PsiBuilder builder_, int level_) {
    // Optional TABLESAMPLE; its outcome is ignored.
    if (!recursion_guard_(builder_, level_, "table_primary_2_2")) return false;
    tablesample_clause(builder_, level_ + 1);
    return true;
  }

  // table_hints_with_options_clause?
  private static boolean table_primary_2_3(PsiBuilder builder_, int level_) {
    // Optional hints after the alias and sample clause.
    if (!recursion_guard_(builder_, level_, "table_primary_2_3")) return false;
    table_hints_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // parenthesized_table_expression table_alias_definition
  private static boolean table_primary_3(PsiBuilder builder_, int level_) {
    // Parenthesised table expression with a required alias; without one, the pinned parenthesised
    // expression is rolled back with the rest of this form.
    if (!recursion_guard_(builder_, level_, "table_primary_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parenthesized_table_expression(builder_, level_ + 1);
    result_ = result_ && table_alias_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // database function call, marked as a table expression
  public static boolean table_procedure_call_expression(PsiBuilder builder_, int level_) {
    // Function call used as a table source. Closed as TSQL_TABLE_EXPRESSION unless the latest
    // finished node starts at start_ with a type that type_extends_ accepts for it; a failed call
    // rolls back.
    if (!recursion_guard_(builder_, level_, "table_procedure_call_expression")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table procedure call expression>");
    result_ = parseDatabaseFunction(builder_, level_ + 1, false);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
        TsqlGeneratedParser.type_extends_(last_.getTokenType(), TSQL_TABLE_EXPRESSION)
    ) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(TSQL_TABLE_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }
  /* ********************************************************** */
  // reference to a table
  public static boolean table_reference(PsiBuilder builder_, int level_) {
    // Table name reference, closed as TSQL_TABLE_REFERENCE unless the latest finished node, the
    // one parseReference made, starts at start_ with a type that type_extends_ accepts for it, in
    // which case the wrapper is dropped.
    if (!recursion_guard_(builder_, level_, "table_reference")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table reference>");
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
        TsqlGeneratedParser.type_extends_(last_.getTokenType(), TSQL_TABLE_REFERENCE)
    ) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(TSQL_TABLE_REFERENCE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }
  /* ********************************************************** */
  // TABLESAMPLE SYSTEM? LEFT_PAREN number tablesample_clause_4 RIGHT_PAREN tablesample_clause_6
  public static boolean tablesample_clause(PsiBuilder builder_, int level_) {
    // Example: TABLESAMPLE SYSTEM (10 PERCENT) REPEATABLE (5) reads SYSTEM, (, 10, PERCENT, ),
    // then REPEATABLE (5); SYSTEM, the unit and REPEATABLE are optional. Pinned on TABLESAMPLE,
    // and closed as TSQL_TABLESAMPLE_CLAUSE.
    if (!recursion_guard_(builder_, level_, "tablesample_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_TABLESAMPLE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_TABLESAMPLE);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, tablesample_clause_1(builder_, level_ + 1));
    // Each later part runs whenever pinned, so a missing SYSTEM or ( does not stop the number and
    // ) from being read.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_LEFT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, parseNumber(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, tablesample_clause_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_RIGHT_PAREN)) && result_;
    result_ = pinned_ && tablesample_clause_6(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(TSQL_TABLESAMPLE_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SYSTEM?
  private static boolean tablesample_clause_1(PsiBuilder builder_, int level_) {
    // Optional SYSTEM.
    if (!recursion_guard_(builder_, level_, "tablesample_clause_1")) return false;
    consumeToken(builder_, TSQL_SYSTEM);
    return true;
  }

  // optional tablesample_clause_4_0
  private static boolean tablesample_clause_4(PsiBuilder builder_, int level_) {
    // Optional unit after the number; its outcome is ignored.
    if (!recursion_guard_(builder_, level_, "tablesample_clause_4")) return false;
    tablesample_clause_4_0(builder_, level_ + 1);
    return true;
  }

  // tablesample_clause
  private static boolean tablesample_clause_4_0(PsiBuilder builder_, int level_) {
    // PERCENT or ROWS.
    if (!recursion_guard_(builder_, level_, "tablesample_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_PERCENT);
    if (!result_) result_ = consumeToken(builder_, TSQL_ROWS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // tablesample_clause
  private static boolean tablesample_clause_6(PsiBuilder builder_, int level_) {
    // Optional REPEATABLE part; its outcome is ignored.
    if (!recursion_guard_(builder_, level_, "tablesample_clause_6")) return false;
    tablesample_clause_6_0(builder_, level_ + 1);
    return true;
  }

  // tablesample_clause
  private static boolean tablesample_clause_6_0(PsiBuilder builder_, int level_) {
    // REPEATABLE ( number ) with all four parts required; otherwise REPEATABLE is given back.
    if (!recursion_guard_(builder_, level_, "tablesample_clause_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_REPEATABLE);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // top_clause
  public static boolean top_clause(PsiBuilder builder_, int level_) {
    // TOP with an expression and optional PERCENT, closed as TSQL_TOP_CLAUSE; used by INSERT,
    // UPDATE, DELETE and MERGE, and it reads no WITH TIES. Pinned on TOP.
    if (!recursion_guard_(builder_, level_, "top_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_TOP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_TOP);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
    // PERCENT is tried whenever pinned, even after a bad expression.
    result_ = pinned_ && top_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(TSQL_TOP_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // TSQL_PERCENT?
  private static boolean top_clause_2(PsiBuilder builder_, int level_) {
    // Optional PERCENT.
    if (!recursion_guard_(builder_, level_, "top_clause_2")) return false;
    consumeToken(builder_, TSQL_PERCENT);
    return true;
  }

  // top_with_ties_clause
  public static boolean top_with_ties_clause(PsiBuilder builder_, int level_) {
    // SELECT's TOP: the value is read with parseTerm rather than parseSimpleExpression, then
    // optional PERCENT and optional WITH TIES; also closed as TSQL_TOP_CLAUSE. Pinned on TOP.
    if (!recursion_guard_(builder_, level_, "top_with_ties_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_TOP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_TOP);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, TsqlGeneratedParserUtil.parseTerm(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, top_with_ties_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && top_with_ties_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(TSQL_TOP_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // TSQL_PERCENT?
  private static boolean top_with_ties_clause_2(PsiBuilder builder_, int level_) {
    // Optional PERCENT.
    if (!recursion_guard_(builder_, level_, "top_with_ties_clause_2")) return false;
    consumeToken(builder_, TSQL_PERCENT);
    return true;
  }

  // (top_with_ties_clause_3_0)?
  private static boolean top_with_ties_clause_3(PsiBuilder builder_, int level_) {
    // Optional WITH TIES; its outcome is ignored.
    if (!recursion_guard_(builder_, level_, "top_with_ties_clause_3")) return false;
    top_with_ties_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // TSQL_WITH TSQL_TIES
  private static boolean top_with_ties_clause_3_0(PsiBuilder builder_, int level_) {
    // WITH must be followed by TIES; otherwise WITH is rolled back and left for later clauses.
    if (!recursion_guard_(builder_, level_, "top_with_ties_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, TSQL_WITH, TSQL_TIES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // union_expression
  public static boolean union_expression(PsiBuilder builder_, int level_) {
    // Left-adopting: the node finished before, a query factor or an earlier union, is the left
    // operand. The operator pins; then the marker is dropped and precede() wraps the left node as
    // TSQL_UNION_EXPRESSION. The pre-check returns false when neither EXCEPT nor UNION is next and
    // replaceVariants returns true.
    if (!recursion_guard_(builder_, level_, "union_expression")) return false;
    if (!nextTokenIs(builder_, TSQL_EXCEPT) && !nextTokenIs(builder_, TSQL_UNION) && replaceVariants(builder_, 2, "<union expression>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "union_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<union expression>");
    result_ = union_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // The right operand is a query_factor, so any INTERSECT steps after it are absorbed before the
    // union node closes.
    result_ = result_ && query_factor(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
      left_marker_.precede().done(TSQL_UNION_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (UNION ALL?) | EXCEPT
  static boolean union_op(PsiBuilder builder_, int level_) {
    // UNION with optional ALL, or EXCEPT; returns false at once unless one of the two is next.
    if (!recursion_guard_(builder_, level_, "union_op")) return false;
    if (!nextTokenIs(builder_, TSQL_EXCEPT) && !nextTokenIs(builder_, TSQL_UNION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = union_op_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_EXCEPT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // UNION ALL?
  private static boolean union_op_0(PsiBuilder builder_, int level_) {
    // UNION is required, ALL optional.
    if (!recursion_guard_(builder_, level_, "union_op_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_UNION);
    result_ = result_ && union_op_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALL?
  private static boolean union_op_0_1(PsiBuilder builder_, int level_) {
    // Optional ALL after UNION.
    if (!recursion_guard_(builder_, level_, "union_op_0_1")) return false;
    consumeToken(builder_, TSQL_ALL);
    return true;
  }

  // LEFT_PAREN column_reference pivoted_for_clause RIGHT_PAREN
  static boolean unpivot_clause(PsiBuilder builder_, int level_) {
    // ( value-column FOR column IN list ) after UNPIVOT: a column reference comes first instead of
    // an aggregate. Pinned on (; the marker is dropped.
    if (!recursion_guard_(builder_, level_, "unpivot_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE));
    result_ = pinned_ && report_error_(builder_, pivoted_for_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // UNPIVOT unpivot_clause AS? identifier
  public static boolean unpivoted_table_alias_definition(PsiBuilder builder_, int level_) {
    // Left-adopting UNPIVOT: UNPIVOT, its clause, optional AS and an alias, then precede() wraps
    // the table node before it as TSQL_UNPIVOTED_TABLE_ALIAS_DEFINITION. Not pinned: a missing
    // alias rolls back to UNPIVOT.
    if (!recursion_guard_(builder_, level_, "unpivoted_table_alias_definition")) return false;
    if (!nextTokenIs(builder_, TSQL_UNPIVOT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "unpivoted_table_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_UNPIVOT);
    result_ = result_ && unpivot_clause(builder_, level_ + 1);
    result_ = result_ && unpivoted_table_alias_definition_2(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(TSQL_UNPIVOTED_TABLE_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // AS?
  private static boolean unpivoted_table_alias_definition_2(PsiBuilder builder_, int level_) {
    // Optional AS before the unpivot alias.
    if (!recursion_guard_(builder_, level_, "unpivoted_table_alias_definition_2")) return false;
    consumeToken(builder_, TSQL_AS);
    return true;
  }

  // Body of UPDATE: target, SET assignments, optional OUTPUT, FROM, WHERE (with CURRENT OF) and
  // OPTION. Pinned once the target is read; later parts are still tried after an earlier failure.
  // Closed as TSQL_DML_INSTRUCTION.
  public static boolean update_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<update dml instruction>");
    result_ = update_dml_instruction_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // SET is required in principle, but with the pin a missing SET only records result_ false
    // while the later clauses are still parsed.
    result_ = result_ && report_error_(builder_, set_clause(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, update_dml_instruction_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, update_dml_instruction_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, update_dml_instruction_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && update_dml_instruction_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(TSQL_DML_INSTRUCTION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // rowset_function_limited | table_reference
  private static boolean update_dml_instruction_0(PsiBuilder builder_, int level_) {
    // OPENQUERY or OPENROWSET first, then a plain table reference.
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = rowset_function_limited(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // output_clause?
  private static boolean update_dml_instruction_2(PsiBuilder builder_, int level_) {
    // Optional OUTPUT after SET.
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_2")) return false;
    output_clause(builder_, level_ + 1);
    return true;
  }

  // from_clause?
  private static boolean update_dml_instruction_3(PsiBuilder builder_, int level_) {
    // Optional FROM with joins.
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_3")) return false;
    from_clause(builder_, level_ + 1);
    return true;
  }

  // dml_where_clause?
  private static boolean update_dml_instruction_4(PsiBuilder builder_, int level_) {
    // Optional WHERE, using dml_where_clause so CURRENT OF is accepted.
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_4")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  // query_hints_options_clause?
  private static boolean update_dml_instruction_5(PsiBuilder builder_, int level_) {
    // Optional OPTION (...) at the end.
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_5")) return false;
    query_hints_options_clause(builder_, level_ + 1);
    return true;
  }

  // update_statement_inner
  public static boolean update_statement(PsiBuilder builder_, int level_) {
    // Wraps update_statement_inner in a TSQL_UPDATE_STATEMENT node. pinned_ stays false here, so
    // the result is the inner one, which is true once UPDATE is read.
    if (!recursion_guard_(builder_, level_, "update_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_UPDATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = update_statement_inner(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(TSQL_UPDATE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // UPDATE top_clause? update_dml_instruction
  static boolean update_statement_inner(PsiBuilder builder_, int level_) {
    // UPDATE pins the rule; the optional TOP is tried, then update_dml_instruction. The marker is
    // dropped, so update_statement or update_statement_left supplies the node.
    if (!recursion_guard_(builder_, level_, "update_statement_inner")) return false;
    if (!nextTokenIs(builder_, TSQL_UPDATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_UPDATE);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, update_statement_inner_1(builder_, level_ + 1));
    result_ = pinned_ && update_dml_instruction(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // top_clause?
  private static boolean update_statement_inner_1(PsiBuilder builder_, int level_) {
    // Optional TOP; its outcome is ignored.
    if (!recursion_guard_(builder_, level_, "update_statement_inner_1")) return false;
    top_clause(builder_, level_ + 1);
    return true;
  }

  // After a WITH clause: the latest finished node is adopted, UPDATE ... is parsed after it, and
  // on success precede() wraps both as TSQL_UPDATE_STATEMENT. A refused left marker returns false
  // before anything is parsed.
  public static boolean update_statement_left(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_statement_left")) return false;
    if (!nextTokenIs(builder_, TSQL_UPDATE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "update_statement_left")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = update_statement_inner(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(TSQL_UPDATE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // VALUES row_constructor row_constructor_comma_expression*
  public static boolean values_expression(PsiBuilder builder_, int level_) {
    // VALUES with the first row, then values_expression_2 for the following rows. Closed as
    // TSQL_VALUES_EXPRESSION unless the latest finished node starts at offset_ with a type that
    // type_extends_ accepts for it; without a first row, VALUES is rolled back.
    if (!recursion_guard_(builder_, level_, "values_expression")) return false;
    if (!nextTokenIs(builder_, TSQL_VALUES)) return false;
    boolean result_ = false;
    int offset_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_VALUES);
    result_ = result_ && row_constructor(builder_, level_ + 1);
    result_ = result_ && values_expression_2(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
        last_.getStartOffset() == offset_ &&
        TsqlGeneratedParser.type_extends_(last_.getTokenType(), TSQL_VALUES_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(TSQL_VALUES_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // row_constructor_comma_expression*
  private static boolean values_expression_2(PsiBuilder builder_, int level_) {
    // Further rows; the outcome is ignored, so a single row is enough.
    if (!recursion_guard_(builder_, level_, "values_expression_2")) return false;
    row_constructor_comma_expression(builder_, level_ + 1);
    return true;
  }

  // WHERE expression
  public static boolean where_clause(PsiBuilder builder_, int level_) {
    // WHERE followed by an expression, closed as TSQL_WHERE_CLAUSE; pinned on WHERE, so a missing
    // condition still yields the node.
    if (!recursion_guard_(builder_, level_, "where_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_WHERE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_WHERE);
    pinned_ = result_;
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(TSQL_WHERE_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // WITH (named_query_definition (COMMA named_query_definition)*)
  public static boolean with_clause(PsiBuilder builder_, int level_) {
    // WITH followed by one or more named queries, closed as TSQL_WITH_CLAUSE. Pinned on WITH, so a
    // broken definition still yields the node.
    if (!recursion_guard_(builder_, level_, "with_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_WITH);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, named_query_definition(builder_, level_ + 1));
    result_ = pinned_ && with_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(TSQL_WITH_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA named_query_definition)*
  private static boolean with_clause_2(PsiBuilder builder_, int level_) {
    // Zero or more ', definition' entries, written as a while loop; an entry that did not move the
    // position ends it.
    if (!recursion_guard_(builder_, level_, "with_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (with_clause_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "with_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA named_query_definition
  private static boolean with_clause_2_0(PsiBuilder builder_, int level_) {
    // Comma and definition must both match; named_query_definition is not pinned, so a comma
    // before a broken definition is given back.
    if (!recursion_guard_(builder_, level_, "with_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && named_query_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // with_clause (select_statement_left | insert_statement_left | merge_statement_left | update_statement_left | delete_statement_left)
  public static boolean with_dml_statement(PsiBuilder builder_, int level_) {
    // WITH clause followed by a statement. The statement rules are left-adopting, so each wraps
    // the WITH clause node and the finished statement node starts at start_. When type_extends_
    // holds for that node's type and TSQL_WITH_DML_STATEMENT the outer marker is dropped;
    // otherwise it is closed as TSQL_WITH_DML_STATEMENT, or rolled back if the WITH clause itself
    // failed.
    if (!recursion_guard_(builder_, level_, "with_dml_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = with_clause(builder_, level_ + 1);
    // Pinned once the WITH clause succeeds, which its own pin on WITH makes the usual case after
    // the nextTokenIs check.
    pinned_ = result_;
    result_ = result_ && with_dml_statement_1(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
      (type_extends_(last_.getTokenType(), TSQL_WITH_DML_STATEMENT))) {
    marker_.drop();
    } else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(TSQL_WITH_DML_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // select_statement_left | insert_statement_left | merge_statement_left | update_statement_left | delete_statement_left
  private static boolean with_dml_statement_1(PsiBuilder builder_, int level_) {
    // Order: SELECT, INSERT, MERGE, UPDATE, DELETE; each returns false early unless its keyword,
    // or ( for SELECT, is next.
    if (!recursion_guard_(builder_, level_, "with_dml_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = select_statement_left(builder_, level_ + 1);
    if (!result_) result_ = insert_statement_left(builder_, level_ + 1);
    if (!result_) result_ = merge_statement_left(builder_, level_ + 1);
    if (!result_) result_ = update_statement_left(builder_, level_ + 1);
    if (!result_) result_ = delete_statement_left(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ('RAW' [string] | 'AUTO') [comma_list<xml_raw_directive>]
  //   | 'EXPLICIT' [comma_list<xml_common_directive | XMLDATA>]
  //   | 'PATH' [string] [comma_list<xml_common_directive | 'ELEMENTS' [XSINIL | ABSENT]>]
  static boolean xml_clause_content(PsiBuilder builder_, int level_) {
    // Mode after FOR XML: RAW or AUTO with optional directives, EXPLICIT with its own directives,
    // or PATH. Each mode starts with a distinct token, so at most one alternative gets past its
    // first token.
    if (!recursion_guard_(builder_, level_, "xml_clause_content")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = xml_clause_content_0(builder_, level_ + 1);
    if (!result_) result_ = xml_clause_content_1(builder_, level_ + 1);
    if (!result_) result_ = xml_clause_content_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ('RAW' [string] | 'AUTO') [comma_list<xml_raw_directive>]
  private static boolean xml_clause_content_0(PsiBuilder builder_, int level_) {
    // RAW with an optional ('name') or AUTO, then an optional directive list.
    if (!recursion_guard_(builder_, level_, "xml_clause_content_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = xml_clause_content_0_0(builder_, level_ + 1);
    result_ = result_ && xml_clause_content_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // 'RAW' [string] | 'AUTO'
  private static boolean xml_clause_content_0_0(PsiBuilder builder_, int level_) {
    // RAW form first, then AUTO.
    if (!recursion_guard_(builder_, level_, "xml_clause_content_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = xml_clause_content_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_AUTO);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // 'RAW' [string]
  private static boolean xml_clause_content_0_0_0(PsiBuilder builder_, int level_) {
    // RAW followed by the optional parenthesised string; opt_string returns true in all cases once
    // its guard passes.
    if (!recursion_guard_(builder_, level_, "xml_clause_content_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_RAW);
    result_ = result_ && opt_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ( comma_list<xml_raw_directive> )?
  private static boolean xml_clause_content_0_1(PsiBuilder builder_, int level_) {
    // Optional directive list; the outcome of comma_list is ignored.
    if (!recursion_guard_(builder_, level_, "xml_clause_content_0_1")) return false;
    comma_list(builder_, level_ + 1, xml_raw_directive_parser_);
    return true;
  }

  // 'EXPLICIT' ( comma_list<xml_common_directive | XMLDATA> )?
  private static boolean xml_clause_content_1(PsiBuilder builder_, int level_) {
    // EXPLICIT followed by an optional directive list.
    if (!recursion_guard_(builder_, level_, "xml_clause_content_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_EXPLICIT);
    result_ = result_ && xml_clause_content_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ( comma_list<xml_common_directive | XMLDATA> )?
  private static boolean xml_clause_content_1_1(PsiBuilder builder_, int level_) {
    // Optional list of common directives or XMLDATA; its outcome is ignored.
    if (!recursion_guard_(builder_, level_, "xml_clause_content_1_1")) return false;
    comma_list(builder_, level_ + 1, xml_clause_content_1_1_0_0_parser_);
    return true;
  }

  // xml_common_directive | XMLDATA
  private static boolean xml_clause_content_1_1_0_0(PsiBuilder builder_, int level_) {
    // Common directive first, then XMLDATA.
    if (!recursion_guard_(builder_, level_, "xml_clause_content_1_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = xml_common_directive(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_XMLDATA);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // 'PATH' [string] ( comma_list<xml_common_directive | 'ELEMENTS' [XSINIL | ABSENT]> )?
  private static boolean xml_clause_content_2(PsiBuilder builder_, int level_) {
    // PATH with an optional ('element') and an optional directive list.
    if (!recursion_guard_(builder_, level_, "xml_clause_content_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_PATH);
    result_ = result_ && opt_string(builder_, level_ + 1);
    result_ = result_ && xml_clause_content_2_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ( comma_list<xml_common_directive | 'ELEMENTS' [XSINIL | ABSENT]> )?
  private static boolean xml_clause_content_2_2(PsiBuilder builder_, int level_) {
    // Optional list of common directives or ELEMENTS; its outcome is ignored.
    if (!recursion_guard_(builder_, level_, "xml_clause_content_2_2")) return false;
    comma_list(builder_, level_ + 1, xml_clause_content_2_2_0_0_parser_);
    return true;
  }

  // xml_common_directive | 'ELEMENTS' [XSINIL | ABSENT]
  private static boolean xml_clause_content_2_2_0_0(PsiBuilder builder_, int level_) {
    // Common directive first, then ELEMENTS with its optional option.
    if (!recursion_guard_(builder_, level_, "xml_clause_content_2_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = xml_common_directive(builder_, level_ + 1);
    if (!result_) result_ = xml_clause_content_2_2_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // 'ELEMENTS' [XSINIL | ABSENT]
  private static boolean xml_clause_content_2_2_0_0_1(PsiBuilder builder_, int level_) {
    // ELEMENTS followed by optional XSINIL or ABSENT.
    if (!recursion_guard_(builder_, level_, "xml_clause_content_2_2_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_ELEMENTS);
    result_ = result_ && xml_clause_content_2_2_0_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [XSINIL | ABSENT]
  private static boolean xml_clause_content_2_2_0_0_1_1(PsiBuilder builder_, int level_) {
    // Optional XSINIL or ABSENT; its outcome is ignored.
    if (!recursion_guard_(builder_, level_, "xml_clause_content_2_2_0_0_1_1")) return false;
    xml_clause_content_2_2_0_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  // XSINIL | ABSENT
  private static boolean xml_clause_content_2_2_0_0_1_1_0(PsiBuilder builder_, int level_) {
    // One of the two ELEMENTS options.
    if (!recursion_guard_(builder_, level_, "xml_clause_content_2_2_0_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_XSINIL);
    if (!result_) result_ = consumeToken(builder_, TSQL_ABSENT);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'BINARY' 'BASE64' | 'TYPE' | 'ROOT' [string]
  static boolean xml_common_directive(PsiBuilder builder_, int level_) {
    // BINARY BASE64, TYPE, or ROOT with an optional ('name'); shared by all three XML modes.
    if (!recursion_guard_(builder_, level_, "xml_common_directive")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = xml_common_directive_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_TYPE);
    if (!result_) result_ = xml_common_directive_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // 'BINARY' 'BASE64'
  private static boolean xml_common_directive_0(PsiBuilder builder_, int level_) {
    // BINARY and BASE64 must both be present.
    if (!recursion_guard_(builder_, level_, "xml_common_directive_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, TSQL_BINARY, TSQL_BASE64);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // 'ROOT' [string]
  private static boolean xml_common_directive_2(PsiBuilder builder_, int level_) {
    // ROOT with the optional parenthesised string.
    if (!recursion_guard_(builder_, level_, "xml_common_directive_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_ROOT);
    result_ = result_ && opt_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // xml_common_directive | XMLDATA | 'XMLSCHEMA' [string] | 'ELEMENTS' ( XSINIL | ABSENT )?
  static boolean xml_raw_directive(PsiBuilder builder_, int level_) {
    // Directive after RAW or AUTO: common directive, XMLDATA, XMLSCHEMA with optional ('uri'), or
    // ELEMENTS with optional XSINIL or ABSENT.
    if (!recursion_guard_(builder_, level_, "xml_raw_directive")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = xml_common_directive(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_XMLDATA);
    if (!result_) result_ = xml_raw_directive_2(builder_, level_ + 1);
    if (!result_) result_ = xml_raw_directive_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // 'XMLSCHEMA' [string]
  private static boolean xml_raw_directive_2(PsiBuilder builder_, int level_) {
    // XMLSCHEMA with the optional parenthesised string.
    if (!recursion_guard_(builder_, level_, "xml_raw_directive_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_XMLSCHEMA);
    result_ = result_ && opt_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // 'ELEMENTS' ( XSINIL | ABSENT )?
  private static boolean xml_raw_directive_3(PsiBuilder builder_, int level_) {
    // ELEMENTS followed by an optional option.
    if (!recursion_guard_(builder_, level_, "xml_raw_directive_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_ELEMENTS);
    result_ = result_ && xml_raw_directive_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ( XSINIL | ABSENT )?
  private static boolean xml_raw_directive_3_1(PsiBuilder builder_, int level_) {
    // Optional XSINIL or ABSENT; its outcome is ignored.
    if (!recursion_guard_(builder_, level_, "xml_raw_directive_3_1")) return false;
    xml_raw_directive_3_1_0(builder_, level_ + 1);
    return true;
  }

  // XSINIL | ABSENT
  private static boolean xml_raw_directive_3_1_0(PsiBuilder builder_, int level_) {
    // One of the two ELEMENTS options.
    if (!recursion_guard_(builder_, level_, "xml_raw_directive_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_XSINIL);
    if (!result_) result_ = consumeToken(builder_, TSQL_ABSENT);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // Callback handed to comma_list for the EXPLICIT directive list, parsing each element with
  // xml_clause_content_1_1_0_0.
  static final Parser xml_clause_content_1_1_0_0_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return xml_clause_content_1_1_0_0(builder_, level_ + 1);
    }
  };
  // Callback handed to comma_list for the PATH directive list, parsing each element with
  // xml_clause_content_2_2_0_0.
  static final Parser xml_clause_content_2_2_0_0_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return xml_clause_content_2_2_0_0(builder_, level_ + 1);
    }
  };
  // Callback handed to comma_list for the RAW and AUTO directive list, parsing each element with
  // xml_raw_directive.
  static final Parser xml_raw_directive_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return xml_raw_directive(builder_, level_ + 1);
    }
  };
}
