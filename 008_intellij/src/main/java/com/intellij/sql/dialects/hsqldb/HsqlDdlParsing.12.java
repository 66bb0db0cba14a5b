package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Rules for HSQLDB column type names and UNIQUE constraints. Each rule returns true once its
 * pinned prefix is consumed, even if later parts fail; the missing parts are recorded as errors
 * instead of being retried by backtracking.
 */
public class HsqlDdlParsing {

  private static boolean type_element_general_8(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_8")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every path after this call reaches exitErrorRecordingSection, so the sections stay balanced.
    // The recursion guard exits before any section is opened.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_CLOB);
    // Pinned on CLOB: the length is optional, so "CLOB" alone is a full match.
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_8_1(builder_, level_ + 1);
    // Backtrack only when nothing was committed; a pinned partial match keeps its tokens so errors
    // attach in place.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned failure still reports success, which stops the caller from trying other type
    // alternatives.
    return result_ || pinned_;
  }

  private static boolean type_element_general_8_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_8_1")) return false;
    lob_length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_general_9(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_general_9_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_9_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_9_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_BINARY);
    if (!result_) {
      result_ = consumeToken(builder_, HSQL_VARBINARY);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean type_element_general_9_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Order matters: 9_1_2 always returns true, so it must stay last or VARYING and LARGE OBJECT
    // would never be tried. As a result this choice never fails.
    result_ = type_element_general_9_1_0(builder_, level_ + 1);
    if (!result_) {
      result_ = type_element_general_9_1_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = type_element_general_9_1_2(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean type_element_general_9_1_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_VARYING);
    pinned_ = result_; // pin = 1
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_9_1_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Matches BINARY LARGE OBJECT, with an optional LOB length after it.
    result_ = consumeTokens(builder_, 1, HSQL_LARGE, HSQL_OBJECT);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_9_1_1_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_9_1_1_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9_1_1_2")) return false;
    lob_length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_general_9_1_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_9_1_2")) return false;
    // The length is optional, so plain "BINARY" or "VARBINARY" with nothing after it is accepted.
    length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_general_10(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_10")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // LONGVARBINARY takes an optional plain length rather than a LOB length.
    result_ = consumeToken(builder_, HSQL_LONGVARBINARY);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_10_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_10_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_10_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_general_11(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_11")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_BLOB);
    pinned_ = result_; // pin = 1
    // Unlike CLOB, BLOB requires a LOB length. With the rule pinned, a bare "BLOB" still returns
    // true but records an error.
    result_ = result_ && lob_length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_12(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_12")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_BIT);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_12_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_12_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_12_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // 12_1_1 always succeeds, so BIT, BIT(n) and BIT VARYING(n) all match and this choice never
    // fails.
    result_ = type_element_general_12_1_0(builder_, level_ + 1);
    if (!result_) {
      result_ = type_element_general_12_1_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean type_element_general_12_1_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_12_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_VARYING);
    pinned_ = result_; // pin = 1
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_12_1_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_12_1_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_general_15(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_15")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_general_15_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // 15_1 always returns true, so report_error_ never fires here; it keeps the shape of the
    // sequence.
    result_ = result_ && report_error_(builder_, type_element_general_15_1(builder_, level_ + 1));
    // The optional zone clause is evaluated before result_, so it is still parsed while pinned
    // even if an earlier part failed. Example: "TIMESTAMP(6) WITH TIME ZONE" consumes TIMESTAMP,
    // then (6), then WITH TIME ZONE.
    result_ = pinned_ && type_element_general_15_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_15_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_15_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Either TIME or TIMESTAMP may come first, because each is a single distinct token.
    result_ = consumeToken(builder_, HSQL_TIMESTAMP);
    if (!result_) {
      result_ = consumeToken(builder_, HSQL_DATETIME);
    }
    if (!result_) {
      result_ = consumeToken(builder_, HSQL_TIME);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean type_element_general_15_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_15_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_general_15_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_15_2")) return false;
    type_element_general_15_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_general_15_2_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_15_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_general_15_2_0_0(builder_, level_ + 1);
    // Pinned on WITH or WITHOUT, so "TIME WITH" followed by anything other than TIME ZONE reports
    // an error there instead of silently dropping the clause.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeTokens(builder_, -1, HSQL_TIME, HSQL_ZONE));
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_general_15_2_0_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_15_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_WITHOUT);
    if (!result_) {
      result_ = consumeToken(builder_, HSQL_WITH);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean type_element_general_16(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_16")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_INTERVAL);
    pinned_ = result_; // pin = 1
    // INTERVAL requires a qualifier; without one the rule still succeeds, pinned, with an error.
    result_ = result_ && interval_qualifier(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean unique_constraint_definition(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "unique_constraint_definition")) return false;
    // Fails fast, without creating a marker, when the next token can start neither a named nor an
    // unnamed constraint. "<constraint>" is the label used for the expected-token variants.
    if (!nextTokenIs(builder_, HSQL_CONSTRAINT) && !nextTokenIs(builder_, HSQL_UNIQUE) && replaceVariants(builder_, 2, "<constraint>")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    // Pin = 2: the rule commits only after UNIQUE, so a constraint name followed by something else
    // can still be backtracked and tried as another constraint kind.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_UNIQUE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_LEFT_PAREN));
    // After the pin, each remaining part is tried even if an earlier one failed. A missing "("
    // then does not hide errors in the column list or ")".
    result_ = pinned_ && report_error_(builder_, HsqlGeneratedParser.column_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_RIGHT_PAREN)) && result_;
    // The characteristic clause is optional (see _5), so it never makes the constraint fail.
    result_ = pinned_ && unique_constraint_definition_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The node is completed even on a pinned failure, so a partial UNIQUE constraint still shows
      // up in the tree.
      marker_.done(HSQL_UNIQUE_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean unique_constraint_definition_5(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "unique_constraint_definition_5")) return false;
    constraint_characteristic_clause(builder_, level_ + 1);
    return true;
  }

  // Parser references

  final static GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      // Each reference passes level_ + 1 so recursion_guard_ depth keeps counting through indirect
      // calls.
      return HsqlGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };

  final static GeneratedParserUtilBase.Parser index_ref_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    }
  };

  final static GeneratedParserUtilBase.Parser schema_element_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return schema_element(builder_, level_ + 1);
    }
  };

  final static GeneratedParserUtilBase.Parser schema_ref_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    }
  };

  final static GeneratedParserUtilBase.Parser sequence_ref_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE);
    }
  };

  final static GeneratedParserUtilBase.Parser table_ref_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    }
  };

  /**
   * Views share the table reference parser, so view names produce SQL_TABLE_REFERENCE elements.
   */
  final static GeneratedParserUtilBase.Parser view_ref_parser_ = table_ref_parser_;

}
