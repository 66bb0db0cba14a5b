package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.report_error_;
import static com.intellij.sql.dialects.sybase.AseTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CATALOG_REFERENCE;

/**
 * Grammar rules for the ASE DISK RESIZE, DISK UNMIRROR, DUMP DATABASE and DUMP TRANSACTION
 * statements. Each method takes level_ as its nesting depth and passes level_ + 1 to sub-rules. On
 * a match it leaves the tokens consumed. On a failed match it rolls its marker back, so the
 * builder stands where it started.
 */
public class AseOtherParsing {

  // string_id
  static boolean dump_device(PsiBuilder builder_, int level_) {
    return AseGeneratedParser.string_id(builder_, level_ + 1);
  }


  /* ********************************************************** */
  // ASE_DISK ASE_RESIZE ASE_NAME ASE_OP_EQ database_device_reference ASE_COMMA ASE_SIZE ASE_OP_EQ number_string
  public static boolean disk_resize_statement(PsiBuilder builder_, int level_) {
    // Every rule first checks level_ against the recursion guard, so deep nesting ends in a plain
    // false instead of a stack overflow.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_resize_statement")) return false;
    // Cheap look-ahead: if the statement cannot start here, no marker or error section is opened.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DISK)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Runs the leading keyword sequence with pin index 2. From here on, pinned_ decides whether
    // the statement is committed.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_DISK, ASE_RESIZE, ASE_NAME);
    pinned_ = result_;
    // This step only runs after the leading keywords matched. Its failure clears result_ but does
    // not undo the pin.
    result_ = result_ && report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ));
    // pinned_ comes first and result_ last in this chain. So once pinned, each later part is still
    // attempted and reported even if an earlier part failed, and parsing goes on past the error.
    result_ = pinned_ && report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA)) && result_;
    result_ = pinned_ && report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, ASE_SIZE)) && result_;
    result_ = pinned_ && report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ)) && result_;
    // The last element is not wrapped in report_error_. Its failure only clears result_.
    result_ = pinned_ && AseGeneratedParser.number_string(builder_, level_ + 1) && result_;
    // Rolls back only when nothing was pinned. A pinned statement with errors is still closed as
    // an ASE_DISK_RESIZE_STATEMENT node holding the error marks.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DISK_RESIZE_STATEMENT);
    }
    // The error section must be closed with the same name it was opened with. Its return value
    // replaces result_.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but broken statement still returns true, so callers treat it as this statement and
    // do not try other alternatives on the same tokens.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ASE_SIDE ASE_OP_EQ (ASE_PRIMARY|ASE_SECONDARY)
  //                         |ASE_MODE ASE_OP_EQ (ASE_RETAIN|ASE_REMOVE)
  static boolean disk_unmirror_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_unmirror_option")) return false;
    // Both alternatives begin with ASE_SIDE or ASE_MODE. Any other token fails here without
    // creating a marker.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_MODE)
        && !AseGeneratedParserUtil.nextTokenIs(builder_, ASE_SIDE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = disk_unmirror_option_0(builder_, level_ + 1);
    // SIDE and MODE options are tried in this order. Each sub-rule rolls itself back on failure,
    // so the second starts from the same position.
    if (!result_) result_ = disk_unmirror_option_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_SIDE ASE_OP_EQ (ASE_PRIMARY|ASE_SECONDARY)
  private static boolean disk_unmirror_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_unmirror_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_SIDE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && disk_unmirror_option_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_PRIMARY|ASE_SECONDARY
  private static boolean disk_unmirror_option_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_unmirror_option_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_PRIMARY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_SECONDARY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_MODE ASE_OP_EQ (ASE_RETAIN|ASE_REMOVE)
  private static boolean disk_unmirror_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_unmirror_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_MODE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && disk_unmirror_option_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_RETAIN|ASE_REMOVE
  private static boolean disk_unmirror_option_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_unmirror_option_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_RETAIN);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_REMOVE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ASE_DISK ASE_UNMIRROR ASE_NAME ASE_OP_EQ string (',' disk_unmirror_option)*
  public static boolean disk_unmirror_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_unmirror_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DISK)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_DISK, ASE_UNMIRROR, ASE_NAME);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ));
    result_ = pinned_ && report_error_(builder_, AseGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
    // The option list accepts zero items. This step only fails when the recursion guard trips.
    result_ = pinned_ && disk_unmirror_statement_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Closed as a statement node even when result_ is false, as long as the leading keywords
      // were pinned.
      marker_.done(ASE_DISK_UNMIRROR_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' disk_unmirror_option)*
  private static boolean disk_unmirror_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_unmirror_statement_5")) return false;
    // Loop guard. If an iteration succeeds without moving the offset, the empty-match guard is
    // called and the loop stops, so a zero-width match cannot spin forever.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!disk_unmirror_statement_5_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "disk_unmirror_statement_5");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions are valid, so this always returns true once past the recursion guard.
    return true;
  }

  // ',' disk_unmirror_option
  private static boolean disk_unmirror_statement_5_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_unmirror_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    // A comma followed by no valid option rolls back both. The loop stops before that comma and
    // leaves it to the caller.
    result_ = result_ && disk_unmirror_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Wraps dump_database_option as a Parser callback so with_options_clause can parse each item in
   * its WITH list with the DUMP DATABASE options.
   */
  static final GeneratedParserUtilBase.Parser dump_database_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return dump_database_option(builder_, level_ + 1);
    }
  };

  /* ********************************************************** */
  // general_dump_option
  //                          |ASE_DISMOUNT
  //                          |ASE_NODISMOUNT
  //                          |ASE_NOUNLOAD
  //                          |ASE_UNLOAD
  //                          |(ASE_RETAINDAYS ASE_OP_EQ number_string)
  //                          |ASE_NOINIT
  //                          |ASE_INIT
  //                          |(ASE_NOTIFY ASE_OP_EQ (ASE_CLIENT|ASE_OPERATOR_CONSOLE))
  //                          |(ASE_PASSWD ASE_OP_EQ string)
  //                          |ASE_SHRINK_LOG
  //                          |(ASE_VERIFY (((ASE_OP_EQ ASE_HEADER)|ASE_FULL)?) )
  static boolean dump_database_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first match wins. Any token that general_dump_option
    // accepts never reaches the single-keyword branches below.
    result_ = general_dump_option(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DISMOUNT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_NODISMOUNT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_NOUNLOAD);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_UNLOAD);
    if (!result_) result_ = dump_database_option_5(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_NOINIT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_INIT);
    if (!result_) result_ = dump_database_option_8(builder_, level_ + 1);
    if (!result_) result_ = dump_database_option_9(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_SHRINK_LOG);
    // VERIFY comes last. Its tail is optional, so a bare VERIFY also matches.
    if (!result_) result_ = dump_database_option_11(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_RETAINDAYS ASE_OP_EQ number_string
  private static boolean dump_database_option_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_RETAINDAYS);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_NOTIFY ASE_OP_EQ (ASE_CLIENT|ASE_OPERATOR_CONSOLE)
  private static boolean dump_database_option_8(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_option_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_NOTIFY);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && dump_database_option_8_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_CLIENT|ASE_OPERATOR_CONSOLE
  private static boolean dump_database_option_8_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_option_8_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_CLIENT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_OPERATOR_CONSOLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_PASSWD ASE_OP_EQ string
  private static boolean dump_database_option_9(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_option_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_PASSWD);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_VERIFY (((ASE_OP_EQ ASE_HEADER)|ASE_FULL)?)
  private static boolean dump_database_option_11(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_option_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_VERIFY);
    result_ = result_ && dump_database_option_11_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ((ASE_OP_EQ ASE_HEADER)|ASE_FULL)?
  private static boolean dump_database_option_11_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_option_11_1")) return false;
    // The result is ignored on purpose: the group is optional. If neither "= HEADER" nor FULL
    // follows, nothing is consumed and true is still returned.
    dump_database_option_11_1_0(builder_, level_ + 1);
    return true;
  }

  // (ASE_OP_EQ ASE_HEADER)|ASE_FULL
  private static boolean dump_database_option_11_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_option_11_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // "= HEADER" is tried before FULL. A lone "=" not followed by HEADER is rolled back, so FULL
    // can still be tested from the same token.
    result_ = dump_database_option_11_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_FULL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_OP_EQ ASE_HEADER
  private static boolean dump_database_option_11_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_option_11_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_HEADER);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ASE_DUMP ASE_DATABASE reference ASE_TO dump_device at_server_clause? general_dump_option_list? stripe_on_clause* with_options_clause?
  public static boolean dump_database_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DUMP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DUMP DATABASE is the pinned prefix. Everything after it is parsed with error recovery
    // instead of rolling back the whole statement.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_DUMP, ASE_DATABASE);
    pinned_ = result_;
    // The database name is parsed as a catalog reference. It is only tried once the prefix
    // matched.
    result_ = result_ && report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE));
    result_ = pinned_ && report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, ASE_TO)) && result_;
    result_ = pinned_ && report_error_(builder_, dump_device(builder_, level_ + 1)) && result_;
    // These optional parts always return true unless the recursion guard trips. So report_error_
    // here can only fire on that guard.
    result_ = pinned_ && report_error_(builder_, dump_database_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, dump_database_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, dump_database_statement_7(builder_, level_ + 1)) && result_;
    // The WITH clause is the last element and, like the other trailing parts, is optional.
    result_ = pinned_ && dump_database_statement_8(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The marker is closed as a DUMP DATABASE node even if later parts failed, because the
      // prefix was pinned.
      marker_.done(ASE_DUMP_DATABASE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // at_server_clause?
  private static boolean dump_database_statement_5(PsiBuilder builder_, int level_) {
    // The result of at_server_clause is dropped because the clause may be absent.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_statement_5")) return false;
    at_server_clause(builder_, level_ + 1);
    return true;
  }

  // general_dump_option_list?
  private static boolean dump_database_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_statement_6")) return false;
    general_dump_option_list(builder_, level_ + 1);
    return true;
  }

  // stripe_on_clause*
  private static boolean dump_database_statement_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_statement_7")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Each stripe_on_clause is parsed in turn until one fails. The offset check below stops the
      // loop if a clause matches without consuming input.
      if (!stripe_on_clause(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "dump_database_statement_7");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // with_options_clause?
  private static boolean dump_database_statement_8(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_statement_8")) return false;
    // Passes the option parser so the WITH list accepts only dump_database_option items.
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, dump_database_option_parser_);
    return true;
  }

  /* ********************************************************** */
  // ASE_DUMP tran_or_transaction reference (one of two alternatives)
  public static boolean dump_transaction_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_transaction_statement")) return false;
    // DUMP is also the first token of dump_database_statement. This rule only commits after
    // tran_or_transaction matches as well.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DUMP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DUMP);
    result_ = result_ && tran_or_transaction(builder_, level_ + 1);
    // If tran_or_transaction does not match, pinned_ stays false and the marker rolls back. The
    // DUMP token is then left for other rules that start with it, such as dump_database_statement.
    pinned_ = result_; // pin = 2
    // The transaction log's database is parsed as a catalog reference and reported if missing, but
    // the statement stays pinned.
    result_ = result_ && report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE));
    // The trailing alternatives are still attempted after a missing reference, because pinned_
    // leads the chain.
    result_ = pinned_ && dump_transaction_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DUMP_TRANSACTION_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // dump_transaction_statement_3_0 | dump_transaction_statement_3_1
  private static boolean dump_transaction_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_transaction_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The two tails are tried in order. The first to match wins, and the second starts from the
    // same position because each rolls back on failure.
    result_ = dump_transaction_statement_3_0(builder_, level_ + 1);
    if (!result_) result_ = dump_transaction_statement_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
}
