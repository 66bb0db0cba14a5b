package com.intellij.sql.dialects.hsqldb;
import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class HsqlDdlParsing {

  public static boolean create_alias_statement(PsiBuilder builder_, int level_) {
    // level_ grows by one per nested rule; the guard stops runaway recursion on deeply nested
    // input.
    if (!recursion_guard_(builder_, level_, "create_alias_statement")) return false;
    // The cheap token check comes before mark() so a statement that does not start with CREATE
    // makes no marker and enters no error section.
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_ALIAS);
    result_ = result_ && parseReference(builder_, level_+1,SQL_FUNCTION_REFERENCE);
    // Once CREATE ALIAS and the function name have matched, the statement is committed: later
    // failures are reported as errors but the node is still completed rather than rolled back.
    pinned_ = result_;
    // report_error_ records a missing FOR without stopping the pinned chain that follows.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_FOR));
    // pinned_ is checked before result_, so the string is still parsed after a missing FOR;
    // putting result_ first would skip it and lose error recovery for the rest of the statement.
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_ALIAS_STATEMENT);
    }
    // The error section is left with both flags so it can decide whether to keep the recorded
    // errors; its result replaces result_.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but incomplete statement still returns true, so callers keep the partial node
    // instead of trying other statement alternatives.
    return result_ || pinned_;
  }

  public static boolean create_assertion_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_assertion_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_ASSERTION);
    result_ = result_ && parseReference(builder_, level_+1,SQL_ASSERTION_REFERENCE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, check_clause(builder_, level_ + 1));
    result_ = pinned_ && create_assertion_statement_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_ASSERTION_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_assertion_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_assertion_statement_4")) return false;
    // The characteristics clause is optional; the result is ignored and true is returned.
    constraint_characteristic_clause(builder_, level_ + 1);
    return true;
  }

  public static boolean create_cast_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_cast_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Nothing here sets pinned_, so any missing piece, even the last one, rolls back the whole
    // cast statement and returns false.
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_CAST);
    result_ = result_ && consumeToken(builder_, HSQL_LEFT_PAREN);
    result_ = result_ && type_element(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, HSQL_AS);
    result_ = result_ && type_element(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, HSQL_RIGHT_PAREN);
    result_ = result_ && consumeToken(builder_, HSQL_WITH);
    result_ = result_ && specific_ref_clause(builder_, level_+1);
    result_ = result_ && create_cast_statement_9(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_CAST_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_cast_statement_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_cast_statement_9")) return false;
    // The trailing clause is optional, so this always succeeds whether or not it matched.
    create_cast_statement_9_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_cast_statement_9_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_cast_statement_9_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // AS and ASSIGNMENT are matched together or not at all; a lone AS is rolled back so the
    // optional clause consumes nothing.
    result_ = consumeTokens(builder_, 0, HSQL_AS, HSQL_ASSIGNMENT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean create_charset_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_charset_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_CHARACTER, HSQL_SET);
    result_ = result_ && parseReference(builder_, level_+1,SQL_CHARSET_REFERENCE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, create_charset_statement_4(builder_, level_ + 1));
    // Each later step runs even if an earlier one failed, so GET, the character set and the
    // collation are each parsed and reported separately.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_GET)) && result_;
    result_ = pinned_ && report_error_(builder_, character_set_specification(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_charset_statement_7(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_CHARSET_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_charset_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_charset_statement_4")) return false;
    consumeToken(builder_, HSQL_AS);
    return true;
  }

  private static boolean create_charset_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_charset_statement_7")) return false;
    collate_clause(builder_, level_ + 1);
    return true;
  }

  public static boolean create_collation_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_collation_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_COLLATION);
    result_ = result_ && parseReference(builder_, level_+1,SQL_COLLATION_REFERENCE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_FOR));
    result_ = pinned_ && report_error_(builder_, character_set_specification(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_FROM)) && result_;
    // The source collation is a second collation reference after FROM, separate from the name
    // being created.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_+1,SQL_COLLATION_REFERENCE)) && result_;
    result_ = pinned_ && create_collation_statement_7(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_COLLATION_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_collation_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_collation_statement_7")) return false;
    create_collation_statement_7_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_collation_statement_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_collation_statement_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NO PAD is tried before PAD SPACE; if neither matches, the marker restores the position so
    // the optional wrapper sees no input consumed.
    result_ = create_collation_statement_7_0_0(builder_, level_ + 1);
    if (!result_) result_ = create_collation_statement_7_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_collation_statement_7_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_collation_statement_7_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, HSQL_NO, HSQL_PAD);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_collation_statement_7_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_collation_statement_7_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, HSQL_PAD, HSQL_SPACE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean create_domain_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_domain_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_DOMAIN);
    result_ = result_ && parseReference(builder_, level_+1,SQL_DOMAIN_REFERENCE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, create_domain_statement_3(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_domain_statement_5(builder_, level_ + 1)) && result_;
    // The domain constraint is the last step, so its failure still leaves a completed, pinned
    // node.
    result_ = pinned_ && domain_constraint_definition(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_DOMAIN_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_domain_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_domain_statement_3")) return false;
    consumeToken(builder_, HSQL_AS);
    return true;
  }

  private static boolean create_domain_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_domain_statement_5")) return false;
    default_clause(builder_, level_ + 1);
    return true;
  }

  public static boolean create_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE is consumed alone because the optional UNIQUE sits between it and INDEX.
    result_ = consumeToken(builder_, HSQL_CREATE);
    result_ = result_ && create_index_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_INDEX);
    result_ = result_ && parseReference(builder_, level_+1,SQL_INDEX_REFERENCE);
    // The pin comes only after the index name, so CREATE UNIQUE without INDEX still rolls back and
    // lets other CREATE forms try.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_ON));
    result_ = pinned_ && HsqlGeneratedParser.table_index_column_list(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_INDEX_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * UNIQUE is optional, so this returns true with or without it.
   */
  private static boolean create_index_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_1")) return false;
    consumeToken(builder_, HSQL_UNIQUE);
    return true;
  }

  public static boolean create_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_ROLE);
    result_ = result_ && parseReference(builder_, level_+1,SQL_ROLE_REFERENCE);
    // With nothing after the role name, pinned_ always equals result_; the node is done only when
    // the name parsed and rolled back otherwise.
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_ROLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_SCHEMA);
    result_ = result_ && parseReference(builder_, level_+1,SQL_SCHEMA_REFERENCE);
    pinned_ = result_;
    // The authorization clause and schema body are both optional, so a bare CREATE SCHEMA name
    // completes without errors.
    result_ = result_ && report_error_(builder_, create_schema_statement_3(builder_, level_ + 1));
    result_ = pinned_ && create_schema_statement_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_SCHEMA_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_schema_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement_3")) return false;
    authorization_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean create_schema_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement_4")) return false;
    schema_body(builder_, level_ + 1);
    return true;
  }

  public static boolean create_sequence_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_SEQUENCE);
    result_ = result_ && parseReference(builder_, level_+1,SQL_SEQUENCE_REFERENCE);
    pinned_ = result_;
    // This step uses result_ alone rather than pinned_; because pinned_ equals result_ at this
    // point, the effect is the same.
    result_ = result_ && create_sequence_statement_3(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(HSQL_CREATE_SEQUENCE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
