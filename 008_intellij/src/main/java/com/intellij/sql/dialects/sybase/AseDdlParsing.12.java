package com.intellij.sql.dialects.sybase;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class AseDdlParsing {

  /**
   * Passed to with_options_clause so that each option inside the clause is parsed as a
   * table_option one level deeper.
   */
  static final GeneratedParserUtilBase.Parser table_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return AseDdlParsing.table_option(builder_, level_ + 1);
    }
  };

  // ((AND | OR)? ACCESS)? RULE
  private static boolean create_rule_statement_1(PsiBuilder builder_, int level_) {
    // Every rule method returns false at once when recursion_guard_ rejects level_, and each
    // nested call passes level_ + 1.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_rule_statement_1_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RULE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ((AND | OR)? ACCESS)?
  private static boolean create_rule_statement_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_1_0")) return false;
    create_rule_statement_1_0_0(builder_, level_ + 1);
    return true;
  }

  // (AND | OR)? ACCESS
  private static boolean create_rule_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_rule_statement_1_0_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ACCESS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (AND | OR)?
  private static boolean create_rule_statement_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_1_0_0_0")) return false;
    create_rule_statement_1_0_0_0_0(builder_, level_ + 1);
    return true;
  }

  // AND | OR
  private static boolean create_rule_statement_1_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_1_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AND);
    if (!result_) {
      result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OR);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement")) return false;
    // Quick check on the first token before any marker is created or any error section is entered.
    // Input not starting with CREATE costs nothing.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_SCHEMA);
    result_ = result_ && authorization_clause(builder_, level_ + 1);
    result_ = result_ && create_schema_statement_3(builder_, level_ + 1);
    // pinned_ is never set here, so a missing authorization clause rolls back the whole attempt,
    // including CREATE SCHEMA. The next alternative in create_statement then gets the same tokens.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_CREATE_SCHEMA_STATEMENT);
    }
    // The value returned on exit replaces result_ and must be computed after the marker is closed
    // or rolled back. The enter and exit calls must stay paired on every path through this method.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned parse reports success even if result_ is false, so callers stop trying other
    // alternatives.
    return result_ || pinned_;
  }

  // schema_element*
  private static boolean create_schema_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!schema_element(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A schema_element that succeeds without consuming input would loop forever. A zero-width
      // step is reported through empty_element_parsed_guard_ and ends the loop.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_schema_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero schema elements is accepted, so "CREATE SCHEMA" followed by an authorization clause
    // alone is a complete statement.
    return true;
  }

  public static boolean create_service_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_SERVICE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_SERVICE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, create_service_statement_3(builder_, level_ + 1));
    // Once pinned, each later part runs even when an earlier one failed, because the call sits
    // before "&& result_". Errors are recorded through report_error_ and parsing continues instead
    // of giving up at the first gap.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TYPE)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_service_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_service_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS)) && result_;
    // Unlike the parts before it, the statement block is not passed through report_error_. Its
    // failure only clears result_, and the node is still closed because pinned_ holds.
    result_ = pinned_ && AsePlParsing.statement_block(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_CREATE_SERVICE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (service_option (',' service_option)*)?
  private static boolean create_service_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_3")) return false;
    create_service_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // service_option (',' service_option)*
  private static boolean create_service_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = service_option(builder_, level_ + 1);
    result_ = result_ && create_service_statement_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' service_option)*
  private static boolean create_service_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_3_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_service_statement_3_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Same zero-width stop as in the schema loop. A comma that is matched always consumes input,
      // so normally each step advances.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_service_statement_3_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' service_option
  private static boolean create_service_statement_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_3_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && service_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (XML | RAW | SOAP)
  private static boolean create_service_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_XML);
    if (!result_) {
      result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RAW);
    }
    if (!result_) {
      result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SOAP);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // service_parameter_list?
  private static boolean create_service_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_6")) return false;
    service_parameter_list(builder_, level_ + 1);
    return true;
  }

  public static boolean create_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    // Start offset, compared with the latest closed node to decide whether the wrapper is
    // redundant.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in this order and the first that returns true wins. All of them start
    // with CREATE, so earlier entries take priority. A pinned alternative returns true even on a
    // partial match, so once it pins, the later ones are never tried.
    result_ = create_archive_database_statement(builder_, level_ + 1);
    if (!result_) result_ = create_database_statement(builder_, level_ + 1);
    if (!result_) result_ = create_default_statement(builder_, level_ + 1);
    if (!result_) result_ = create_encryption_key_statement(builder_, level_ + 1);
    if (!result_) result_ = create_existing_table_statement(builder_, level_ + 1);
    if (!result_) result_ = AsePlParsing.create_function_statement(builder_, level_ + 1);
    if (!result_) result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = create_login_profile_statement(builder_, level_ + 1);
    if (!result_) result_ = create_login_statement(builder_, level_ + 1);
    if (!result_) result_ = nodef_create_plan_statement(builder_, level_ + 1);
    if (!result_) result_ = AsePlParsing.create_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = create_proxy_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_role_statement(builder_, level_ + 1);
    if (!result_) result_ = create_rule_statement(builder_, level_ + 1);
    if (!result_) result_ = create_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = create_service_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_thread_pool_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    // If the chosen alternative already closed a node that starts where this one began and whose
    // type extends ASE_CREATE_STATEMENT, the wrapper marker is dropped so the tree has no doubled
    // create node. Otherwise a successful match is wrapped in ASE_CREATE_STATEMENT, and a failure
    // rolls back.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_CREATE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(AseTypes.ASE_CREATE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  private static boolean create_table_statement_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_4")) return false;
    create_table_statement_4_0(builder_, level_ + 1);
    return true;
  }

  /**
   * LOCK on its own is rolled back. One of DATAROWS, DATAPAGES or ALLPAGES must follow.
   */
  private static boolean create_table_statement_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LOCK);
    result_ = result_ && create_table_statement_4_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_table_statement_4_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_4_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DATAROWS);
    if (!result_) {
      result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DATAPAGES);
    }
    if (!result_) {
      result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALLPAGES);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * The with clause is optional. Its result is ignored and this always returns true.
   */
  private static boolean create_table_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_5")) return false;
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, table_option_parser_);
    return true;
  }

  // on_segment_clause?
  private static boolean create_table_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_6")) return false;
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean create_table_statement_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_7")) return false;
    partitioning_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean create_table_statement_8(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_8")) return false;
    create_table_statement_8_0(builder_, level_ + 1);
    return true;
  }

  // (EXTERNAL TABLE)? AT pathname
  private static boolean create_table_statement_8_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_8_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_table_statement_8_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AT);
    result_ = result_ && pathname(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (EXTERNAL TABLE)?
  private static boolean create_table_statement_8_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_8_0_0")) return false;
    create_table_statement_8_0_0_0(builder_, level_ + 1);
    return true;
  }

  // EXTERNAL TABLE
  private static boolean create_table_statement_8_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_8_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_EXTERNAL, AseTypes.ASE_TABLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (FOR LOAD)?
  private static boolean create_table_statement_9(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_9")) return false;
    create_table_statement_9_0(builder_, level_ + 1);
    return true;
  }

  // FOR LOAD
  private static boolean create_table_statement_9_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_9_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_LOAD);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_TABLE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Pinning after the table reference means input such as "CREATE TABLE t" with a broken element
    // list still yields an ASE_CREATE_TABLE_STATEMENT node with errors. It is not rolled back.
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, table_element_list(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_table_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_table_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_table_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_table_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_table_statement_8(builder_, level_ + 1)) && result_;
    // The FOR LOAD part always returns true, so it needs no report_error_ wrapper. It cannot make
    // result_ false.
    result_ = pinned_ && create_table_statement_9(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // This point is reached on full success or whenever pinned_ is set, so a partially parsed
      // statement still gets its node.
      marker_.done(AseTypes.ASE_CREATE_TABLE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Passed to with_options_clause so that each option inside the clause is parsed as a
   * thread_pool_option.
   */
  static final GeneratedParserUtilBase.Parser thread_pool_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return AseDdlParsing.thread_pool_option(builder_, level_ + 1);
    }
  };

  public static boolean create_thread_pool_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_thread_pool_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_THREAD, AseTypes.ASE_POOL);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_THREAD_POOL_REFERENCE);
    pinned_ = result_;
    // result_ equals pinned_ here, so the options clause is tried only after the pool reference
    // has matched. A failure inside it still closes the node because pinned_ holds.
    result_ = result_ && AseGeneratedParser.with_options_clause(builder_, level_ + 1, thread_pool_option_parser_);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_CREATE_THREAD_POOL_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
}
