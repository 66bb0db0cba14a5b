package com.intellij.sql.dialects.sybase;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.sybase.AseElementTypes.Extra;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

public class AseDdlParsing {
  // NONE | ROW | PAGE
  private static boolean database_with_option_4_2(PsiBuilder builder_, int level_) {
    // Every rule first checks nesting depth and fails instead of recursing past the limit.
    if (!recursion_guard_(builder_, level_, "database_with_option_4_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_NONE);
    if (!result_) result_ = consumeToken(builder_, ASE_ROW);
    if (!result_) result_ = consumeToken(builder_, ASE_PAGE);
    if (!result_) {
      // On failure the builder is rewound to where this rule began, so callers can try another
      // alternative from the same position.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LOB_COMPRESSION opt_eq (OFF | number)
  private static boolean database_with_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_with_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_LOB_COMPRESSION);
    // The '=' between the option name and its value may be left out.
    result_ = result_ && opt_eq(builder_, level_ + 1);
    result_ = result_ && database_with_option_5_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // OFF | number
  private static boolean database_with_option_5_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_with_option_5_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_OFF);
    // OFF is tried before a number; either one completes the option.
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INROW_LOB_LENGTH opt_eq number
  private static boolean database_with_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_with_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_INROW_LOB_LENGTH);
    result_ = result_ && opt_eq(builder_, level_ + 1);
    // The value must be a number; no OFF form is accepted here.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Accepts exactly one of the listed DBCC keywords and builds no node.
   */
  static boolean dbcc_command(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_command")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_CHECKALLOC);
    if (!result_) result_ = consumeToken(builder_, ASE_CHECKCATALOG);
    if (!result_) result_ = consumeToken(builder_, ASE_CHECKDB);
    if (!result_) result_ = consumeToken(builder_, ASE_CHECKINDEX);
    if (!result_) result_ = consumeToken(builder_, ASE_CHECKSTORAGE);
    if (!result_) result_ = consumeToken(builder_, ASE_CHECKTABLE);
    if (!result_) result_ = consumeToken(builder_, ASE_CHECKVERIFY);
    if (!result_) result_ = consumeToken(builder_, ASE_FIX_TEXT);
    if (!result_) result_ = consumeToken(builder_, ASE_INDEXALLOC);
    if (!result_) result_ = consumeToken(builder_, ASE_REINDEX);
    if (!result_) result_ = consumeToken(builder_, ASE_TABLEALLOC);
    if (!result_) result_ = consumeToken(builder_, ASE_TEXTALLOC);
    if (!result_) result_ = consumeToken(builder_, ASE_TUNE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ON (ALL | catalogReference (',' !command catalogReference)*)
  static boolean dbcc_command_target_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_command_target_option")) return false;
    // Cheap next-token check that returns before any marker is created when ON is absent.
    if (!nextTokenIs(builder_, ASE_ON)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_ON);
    result_ = result_ && dbcc_command_target_option_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALL | catalogReference (',' !command catalogReference)*
  private static boolean dbcc_command_target_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_command_target_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_ALL);
    // ALL is tried first so it is not read as a catalog name.
    if (!result_) result_ = dbcc_command_target_option_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // catalogReference dbcc_command_target_option_1_1_1
  private static boolean dbcc_command_target_option_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_command_target_option_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    result_ = result_ && dbcc_command_target_option_1_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // dbcc_command_target_option_1_1_1_0*
  private static boolean dbcc_command_target_option_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_command_target_option_1_1_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (dbcc_command_target_option_1_1_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that matched but consumed nothing would repeat forever; the guard reports it
      // and ends the loop.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "dbcc_command_target_option_1_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions are valid, so the list never fails.
    return true;
  }

  // ',' !command catalogReference
  private static boolean dbcc_command_target_option_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_command_target_option_1_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    // A comma followed by the start of a new command fails this step and rolls back to before the
    // comma, leaving it for the next statement instead of treating the command as one more catalog
    // name.
    result_ = result_ && dbcc_command_target_option_1_1_1_0_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // !command
  private static boolean dbcc_command_target_option_1_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_command_target_option_1_1_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Errors raised while trying command are recorded in this section rather than left in the
    // tree, because the trial parse is discarded either way.
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !command(builder_, level_ + 1);
    // The marker is always rolled back, so this negative lookahead never consumes input; the
    // result is just the inverse of whether a command could start here.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ddl_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<ddl statement>");
    // Alternatives are tried in this order and the first match wins.
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_statement(builder_, level_ + 1);
    if (!result_) result_ = grant_statement(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement(builder_, level_ + 1);
    // The latest done marker is read only after a match; on failure there is nothing to reuse.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the chosen alternative already closed a node that starts at the same offset and whose
    // type extends ASE_DDL_STATEMENT, this marker is dropped so the statement is not wrapped
    // twice.
    if (last_ != null && last_.getStartOffset() == start_ &&
        AseGeneratedParser.type_extends_(last_.getTokenType(), ASE_DDL_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(ASE_DDL_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // DECRYPT_DEFAULT simpleExpression
  static boolean decrypt_default(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "decrypt_default")) return false;
    // Returns before any marker is created when DECRYPT_DEFAULT is absent.
    if (!nextTokenIs(builder_, ASE_DECRYPT_DEFAULT)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_DECRYPT_DEFAULT);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DEFAULT (USER | simpleExpression)
  public static boolean default_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_constraint_definition")) return false;
    if (!nextTokenIs(builder_, ASE_DEFAULT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_DEFAULT);
    result_ = result_ && default_constraint_definition_1(builder_, level_ + 1);
    // pinned_ is set only after both DEFAULT and its value matched, so a bare DEFAULT is rolled
    // back instead of kept as a partial node.
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Unlike the helper rules, this rule closes its own ASE_DEFAULT_CONSTRAINT_DEFINITION node.
      marker_.done(ASE_DEFAULT_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // USER | simpleExpression
  private static boolean default_constraint_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_constraint_definition_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // USER is tried before the general expression so it is taken as the keyword form.
    result_ = consumeToken(builder_, ASE_USER);
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DEFAULT PERMISSIONS ON SYSTEM TABLES
  static boolean default_permissions_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_permissions_clause")) return false;
    if (!nextTokenIs(builder_, ASE_DEFAULT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // With pin 1, matching DEFAULT alone is enough to commit to this clause; later missing words
    // become errors rather than a rollback.
    result_ = consumeTokens(builder_, 1, ASE_DEFAULT, ASE_PERMISSIONS, ASE_ON, ASE_SYSTEM, ASE_TABLES);
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The clause only consumes tokens and does not produce a node of its own.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Accepts exactly one of INSERT, UPDATE or DELETE and builds no node.
   */
  static boolean dml_action(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_action")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_INSERT);
    if (!result_) result_ = consumeToken(builder_, ASE_UPDATE);
    if (!result_) result_ = consumeToken(builder_, ASE_DELETE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static boolean dml_logging_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_logging_option")) return false;
    if (!nextTokenIs(builder_, ASE_DML_LOGGING)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_DML_LOGGING);
    // An explicit '=' is required here, whereas the LOB options accept it as optional.
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && full_minimal(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP DATABASE catalogReference (',' catalogReference)*
  public static boolean drop_database_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_database_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ASE_DROP, ASE_DATABASE);
    pinned_ = result_;
    // A missing reference is reported as an error here instead of undoing the pinned DROP
    // DATABASE.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE));
    // result_ comes last in the conjunction, so once DROP DATABASE is pinned the comma list is
    // still parsed even when the first reference failed.
    result_ = pinned_ && drop_database_statement_3(builder_, level_ + 1) && result_;
    // After the pin, the marker is closed as a node and true is returned even on partial input, so
    // callers do not try other DROP forms.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DROP_DATABASE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' catalogReference)*
  private static boolean drop_database_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_database_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (drop_database_statement_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_database_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' catalogReference
  private static boolean drop_database_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_database_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP DEFAULT defaultReference (',' defaultReference)*
  public static boolean drop_default_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_default_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ASE_DROP, ASE_DEFAULT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Extra.ASE_DEFAULT_REFERENCE));
    // result_ comes last so the comma list is parsed even when the first default reference failed.
    result_ = pinned_ && drop_default_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DROP_DEFAULT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' defaultReference)*
  private static boolean drop_default_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_default_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (drop_default_statement_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_default_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' defaultReference
  private static boolean drop_default_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_default_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, Extra.ASE_DEFAULT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
