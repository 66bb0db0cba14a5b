package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.db2.Db2Types.*;

public class Db2PlParsing {
  /* ********************************************************** */
  // One routine option: the alternatives are tried in order and the first match wins.
  static boolean function_option(PsiBuilder builder_, int level_) {
    // If the guard refuses this depth, the rule fails before any token is consumed, so the caller
    // just sees a no-match.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option")) return false;
    boolean result_ = false;
    // This marker spans the whole choice; when every alternative fails, rolling back to it leaves
    // the builder exactly where the option began.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = function_option_0(builder_, level_ + 1);
    if (!result_) result_ = specific_synonym_definition(builder_, level_ + 1);
    if (!result_) result_ = function_option_2(builder_, level_ + 1);
    // Bare 'DETERMINISTIC' is matched here; the negated form starts with 'NOT' and is handled by
    // function_option_8, so the two never compete for the same token.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DETERMINISTIC);
    if (!result_) result_ = function_option_4(builder_, level_ + 1);
    if (!result_) result_ = function_option_5(builder_, level_ + 1);
    if (!result_) result_ = function_option_6(builder_, level_ + 1);
    if (!result_) result_ = function_option_7(builder_, level_ + 1);
    if (!result_) result_ = function_option_8(builder_, level_ + 1);
    if (!result_) result_ = function_option_9(builder_, level_ + 1);
    if (!result_) result_ = function_option_10(builder_, level_ + 1);
    if (!result_) result_ = function_option_11(builder_, level_ + 1);
    if (!result_) result_ = function_option_12(builder_, level_ + 1);
    // A lone 'SQL' is a complete option; 'CONTAINS' 'SQL' is a separate alternative because it
    // starts with a different token.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SQL);
    if (!result_) result_ = function_option_14(builder_, level_ + 1);
    if (!result_) result_ = function_option_15(builder_, level_ + 1);
    if (!result_) result_ = function_option_16(builder_, level_ + 1);
    if (!result_) result_ = function_option_17(builder_, level_ + 1);
    if (!result_) result_ = function_option_18(builder_, level_ + 1);
    if (!result_) result_ = function_option_19(builder_, level_ + 1);
    // Bare 'DBINFO'; the 'NO' 'DBINFO' form belongs to function_option_9.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DBINFO);
    if (!result_) result_ = function_option_21(builder_, level_ + 1);
    if (!result_) result_ = function_option_22(builder_, level_ + 1);
    if (!result_) result_ = function_option_23(builder_, level_ + 1);
    if (!result_) result_ = function_option_24(builder_, level_ + 1);
    if (!result_) result_ = function_option_25(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'LANGUAGE' ( 'SQL' | 'C' | 'JAVA' | 'CLR' | 'OLEDB' | 'OLE' )
  private static boolean function_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LANGUAGE);
    // The language word is required: 'LANGUAGE' followed by anything else fails, and the rollback
    // gives 'LANGUAGE' back.
    result_ = result_ && function_option_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'SQL' | 'C' | 'JAVA' | 'CLR' | 'OLEDB' | 'OLE'
  private static boolean function_option_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each word is its own token, so 'OLE' cannot match the start of 'OLEDB', and the order here
    // only decides which check runs first.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SQL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_C);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_JAVA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CLR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_OLEDB);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_OLE);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'EXTERNAL' ( 'ACTION' | 'NAME' ( <<string>> | <<identifier>> ) )?
  private static boolean function_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_EXTERNAL);
    // function_option_2_1 always returns true, so 'EXTERNAL' alone is a complete option.
    result_ = result_ && function_option_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // ( 'ACTION' | 'NAME' ( <<string>> | <<identifier>> ) )?
  private static boolean function_option_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_2_1")) return false;
    // Ignoring the result is what makes the tail optional; its absence must not fail the enclosing
    // 'EXTERNAL' sequence.
    function_option_2_1_0(builder_, level_ + 1);
    return true;
  }

  // 'ACTION' | 'NAME' ( <<string>> | <<identifier>> )
  private static boolean function_option_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ACTION);
    if (!result_) result_ = function_option_2_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'NAME' ( <<string>> | <<identifier>> )
  private static boolean function_option_2_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_2_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_NAME);
    // 'NAME' needs a string or identifier after it. For 'EXTERNAL' 'NAME' followed by neither,
    // 'NAME' is rolled back, the option ends after 'EXTERNAL', and 'NAME' stays unconsumed.
    result_ = result_ && function_option_2_1_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // <<string>> | <<identifier>>
  private static boolean function_option_2_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_2_1_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A string is tried before an identifier; input that is neither fails here without consuming
    // anything.
    result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'STATIC' 'DISPATCH'
  private static boolean function_option_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Rolling back on failure means a partial match such as 'STATIC' alone consumes nothing, so
    // the next alternative starts from the same token.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_STATIC, DB2_DISPATCH);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'RETURNS' 'NULL' 'ON' 'NULL' 'INPUT'
  private static boolean function_option_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // 'NULL' appears twice because the phrase is RETURNS NULL ON NULL INPUT. A mismatch at any of
    // the five tokens, for example after 'RETURNS' 'NULL' 'ON', leaves all of them unconsumed.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_RETURNS, DB2_NULL, DB2_ON, DB2_NULL, DB2_INPUT);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'NULL' 'CALL'
  private static boolean function_option_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // These are the same two tokens as function_option_8_1_0; this alternative covers the form
    // without a leading 'NOT'.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_NULL, DB2_CALL);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'CALLED' 'ON' 'NULL' 'INPUT'
  private static boolean function_option_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_CALLED, DB2_ON, DB2_NULL, DB2_INPUT);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'NOT' ( 'NULL' 'CALL' | 'DETERMINISTIC' | 'FENCED' 'THREADSAFE'? )
  private static boolean function_option_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // 'NOT' must be followed by one of the three tails; otherwise the whole option fails and 'NOT'
    // is given back.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_NOT);
    result_ = result_ && function_option_8_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'NULL' 'CALL' | 'DETERMINISTIC' | 'FENCED' 'THREADSAFE'?
  private static boolean function_option_8_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_8_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // 'NULL' 'CALL' is tried first. If 'NULL' is not followed by 'CALL', its rollback lets
    // 'DETERMINISTIC' and 'FENCED' be tested from the same token.
    result_ = function_option_8_1_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DETERMINISTIC);
    if (!result_) result_ = function_option_8_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'NULL' 'CALL'
  private static boolean function_option_8_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_8_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_NULL, DB2_CALL);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'FENCED' 'THREADSAFE'?
  private static boolean function_option_8_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_8_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_FENCED);
    result_ = result_ && function_option_8_1_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'THREADSAFE'?
  private static boolean function_option_8_1_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_8_1_2_1")) return false;
    // The result is ignored, so 'NOT' 'FENCED' is complete with or without 'THREADSAFE'.
    SqlGeneratedParserUtil.consumeToken(builder_, DB2_THREADSAFE);
    return true;
  }

  // 'NO' ( 'EXTERNAL' 'ACTION' | 'SQL' | 'SCRATCHPAD' | 'FINAL' 'CALL' | 'DBINFO' )
  private static boolean function_option_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_NO);
    result_ = result_ && function_option_9_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'EXTERNAL' 'ACTION' | 'SQL' | 'SCRATCHPAD' | 'FINAL' 'CALL' | 'DBINFO'
  private static boolean function_option_9_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_9_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // 'EXTERNAL' 'ACTION' and 'FINAL' 'CALL' need both tokens; 'NO' 'FINAL' without 'CALL' fails
    // the whole option.
    result_ = function_option_9_1_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SQL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SCRATCHPAD);
    if (!result_) result_ = function_option_9_1_3(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DBINFO);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'EXTERNAL' 'ACTION'
  private static boolean function_option_9_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_9_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_EXTERNAL, DB2_ACTION);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'FINAL' 'CALL'
  private static boolean function_option_9_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_9_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_FINAL, DB2_CALL);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'CARDINALITY' <<number>>
  private static boolean function_option_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CARDINALITY);
    // A number is required; 'CARDINALITY' alone fails and is rolled back.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'PARAMETER' ( 'STYLE' ( 'DB2GENERAL' | 'JAVA' | 'SQL' ) | ccsid_table_option )
  private static boolean function_option_11(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_PARAMETER);
    result_ = result_ && function_option_11_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'STYLE' ( 'DB2GENERAL' | 'JAVA' | 'SQL' ) | ccsid_table_option
  private static boolean function_option_11_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_11_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // If 'STYLE' is present but not followed by one of its three words, its rollback returns to
    // just after 'PARAMETER' before ccsid_table_option is tried.
    result_ = function_option_11_1_0(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.ccsid_table_option(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'STYLE' ( 'DB2GENERAL' | 'JAVA' | 'SQL' )
  private static boolean function_option_11_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_11_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_STYLE);
    result_ = result_ && function_option_11_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'DB2GENERAL' | 'JAVA' | 'SQL'
  private static boolean function_option_11_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_11_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DB2GENERAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_JAVA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SQL);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'FENCED' ( 'THREADSAFE' | 'NOT' 'THREADSAFE' )?
  private static boolean function_option_12(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_12")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_FENCED);
    // function_option_12_1 always returns true, so 'FENCED' alone is a complete option.
    result_ = result_ && function_option_12_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // ( 'THREADSAFE' | 'NOT' 'THREADSAFE' )?
  private static boolean function_option_12_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_12_1")) return false;
    function_option_12_1_0(builder_, level_ + 1);
    return true;
  }

  // 'THREADSAFE' | 'NOT' 'THREADSAFE'
  private static boolean function_option_12_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_12_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // 'THREADSAFE' is tried before 'NOT' 'THREADSAFE'. For 'FENCED' 'NOT' 'DETERMINISTIC', the
    // pair fails and is rolled back, so 'FENCED' ends this option and 'NOT' 'DETERMINISTIC' is
    // left for the next option.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_THREADSAFE);
    if (!result_) result_ = function_option_12_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'NOT' 'THREADSAFE'
  private static boolean function_option_12_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_12_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_NOT, DB2_THREADSAFE);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'CONTAINS' 'SQL'
  private static boolean function_option_14(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_14")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_CONTAINS, DB2_SQL);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

  // function_option_15_0 'SQL' 'DATA'
  private static boolean function_option_15(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_option_15")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // function_option_15_0 must succeed before 'SQL' 'DATA' is tried; a failure in either part
    // rolls back the whole option.
    result_ = function_option_15_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_SQL, DB2_DATA);
    if (!result_) marker_.rollbackTo();
    else {
      marker_.drop();
    }
    return result_;
  }

}
