package com.intellij.sql.dialects.sqlserver;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParser.index_column_list_as_ref_list;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

/**
 * TSQL Generated parser
 */
@SuppressWarnings("Duplicates")
public class TsqlDmlParsing {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sqlserver.TsqlDmlParsing");

  // &(AVG | COUNT | MAX | MIN | SUM) DatabaseFunction
  static boolean aggregate_call(PsiBuilder builder_, int level_) {
    // recursion_guard_ returns false when the nesting depth is too deep, so that rule then fails
    // like any other non-match. Every nested call passes level_ + 1 to keep that count.
    if (!recursion_guard_(builder_, level_, "aggregate_call")) return false;

    boolean result_ = false;
    // On failure the rollback undoes any partial match. On success drop() keeps the tokens without
    // creating a node of its own.
    PsiBuilder.Marker marker_ = builder_.mark();
    // A pure lookahead. If the next token is not one of the five aggregate keywords,
    // parseDatabaseFunction is never tried.
    result_ = aggregate_call_0(builder_, level_ + 1);         // &(AVG | COUNT | MAX | MIN | SUM)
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
    if (!recursion_guard_(builder_, level_, "aggregate_call_0")) return false;

    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The predicate's match is checked inside its own error-recording section. The section is
    // closed with pinned set to false, so a miss here is an ordinary failure, not a pinned one.
    enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = aggregate_call_0_0(builder_, level_ + 1);     // AVG | COUNT | MAX | MIN | SUM
    // The rollback runs even when a keyword matched, so this predicate never consumes input. On
    // success the stream still sits on AVG, COUNT, MAX, MIN or SUM, and parseDatabaseFunction
    // parses that keyword again as the function name.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // AVG | COUNT | MAX | MIN | SUM
  private static boolean aggregate_call_0_0(PsiBuilder builder_, int level_) {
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
    if (!recursion_guard_(builder_, level_, "all_distinct")) return false;

    // The result is ignored, which makes ALL/DISTINCT optional. When neither keyword is present,
    // this method consumes nothing and still returns true.
    all_distinct_0(builder_, level_ + 1);
    return true;
  }

  // ALL | DISTINCT
  private static boolean all_distinct_0(PsiBuilder builder_, int level_) {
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
    if (!recursion_guard_(builder_, level_, "asc_desc")) return false;
    // This cheap check exits before a marker is created when neither keyword is next. The
    // alternatives below would fail the same way.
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
    if (!recursion_guard_(builder_, level_, "assign_op")) return false;

    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The order only matters if one token type could match at the same position as another. Each
    // operator is a single token, so at most one of them can match.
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
    if (!recursion_guard_(builder_, level_, "bulk_insert_option")) return false;

    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order, and the first full match wins. Each helper rolls back its
    // own partial match. For example, BATCHSIZE not followed by "=" leaves the stream back at
    // BATCHSIZE, the later alternatives all fail on it, and this rule returns false.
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
      // ORDER is the only valued option without "=". Its columns come from
      // index_column_list_as_ref_list in TsqlGeneratedParser.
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
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // BATCHSIZE "=" NUMBER
  private static boolean bulk_insert_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "bulk_insert_option_0")) return false;

    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TsqlTypes.TSQL_BATCHSIZE);
    result_ = result_ && consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    // The value must be a NUMBER, unlike options such as CODEPAGE, which take a STRING. A keyword
    // and "=" with no number after them roll back all three tokens.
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
    if (!recursion_guard_(builder_, level_, "bulk_insert_option_2")) return false;

    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TsqlTypes.TSQL_CODEPAGE);
    result_ = result_ && consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    // A STRING value is required. A missing value rolls back CODEPAGE and "=" too.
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
    if (!recursion_guard_(builder_, level_, "bulk_insert_option_13")) return false;

    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TsqlTypes.TSQL_ORDER);
    // If the column list fails, ORDER is rolled back as well. That lets the outer rule try the
    // remaining options from the same position.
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
    if (!recursion_guard_(builder_, level_, "bulk_insert_statement")) return false;
    // A fast exit when the statement cannot start here. Without it, the error-recording section
    // would be opened for every token.
    if (!nextTokenIs(builder_, TSQL_BULK)) return false;

    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The statement is pinned only once both BULK and INSERT are consumed. If only BULK matched,
    // pinned_ stays false and the marker rolls back, so another rule can still claim the tokens.
    result_ = consumeTokens(builder_, 2, TSQL_BULK, TSQL_INSERT);
    pinned_ = result_; // pin = 2
    // This step alone is gated on result_. The pin has just been set from that same value, so
    // result_ and pinned_ agree at this point.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));     // table_reference
    // report_error_ comes before "&& result_", so FROM is still tried and reported after the table
    // reference failed. Each later piece gets its own error, and parsing does not stop at the
    // first one.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_FROM)) && result_;
    // The data source is parsed as a STRING right after FROM. A missing string is reported, and
    // the statement node is still completed.
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;     // STRING
    // The trailing options are not wrapped in report_error_. Their outcome goes straight into
    // result_.
    result_ = pinned_ && bulk_insert_with_options(builder_, level_ + 1) && result_;
    // Once pinned, even a partial statement is kept as a TSQL_BULK_INSERT_STATEMENT node. The
    // rollback happens only when BULK INSERT itself was not matched.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(TsqlTypes.TSQL_BULK_INSERT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement always reports success to the caller, even with errors inside. This stops
    // the caller from trying other alternatives over tokens that are already committed here.
    return result_ || pinned_;
  }

}
