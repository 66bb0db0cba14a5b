package com.intellij.sql.dialects.sybase;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseTypes.*;

public class AseOtherParsing {

      /* ********************************************************** */
      // ( dump_database_option ) | 'STANDBY_ACCESS'
      static final GeneratedParserUtilBase.Parser dump_transaction_statement_3_1_5_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
        @Override
        public boolean parse(PsiBuilder builder_, int level_) {
          return dump_transaction_statement_3_1_5_0_0(builder_, level_ + 1);
        }
      };

  /* ********************************************************** */
  // 'WITH' ( 'TRUNCATE_ONLY' | 'NO_LOG' )
  private static boolean dump_transaction_statement_3_0(PsiBuilder builder_, int level_) {
    // Returns false once nesting is too deep. The rule name is passed so the report can identify
    // it.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_transaction_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_WITH);
    result_ = result_ && dump_transaction_statement_3_0_1(builder_, level_ + 1);
    // On failure, rewind to the position where this rule started. Sibling alternatives can then
    // retry from the same token.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      // On success, keep the consumed tokens without building a node for this sequence.
      marker_.drop();
    }
    return result_;
  }

  // 'TRUNCATE_ONLY' | 'NO_LOG'
  private static boolean dump_transaction_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_transaction_statement_3_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_TRUNCATE_ONLY);
    // 'NO_LOG' is tried only when 'TRUNCATE_ONLY' did not match. Each is a single token, so a
    // failed try consumes nothing.
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_NO_LOG);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'TO' dump_device ( at_server_clause )? ( general_dump_option_list )? ( stripe_on_clause )* ( with_options_clause )?
  private static boolean dump_transaction_statement_3_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_transaction_statement_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_TO);
    result_ = result_ && dump_device(builder_, level_ + 1);
    // The next four parts are all optional and always return true. This sequence fails only if
    // 'TO' or dump_device fails.
    result_ = result_ && dump_transaction_statement_3_1_2(builder_, level_ + 1);
    result_ = result_ && dump_transaction_statement_3_1_3(builder_, level_ + 1);
    result_ = result_ && dump_transaction_statement_3_1_4(builder_, level_ + 1);
    result_ = result_ && dump_transaction_statement_3_1_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ( at_server_clause )?
  private static boolean dump_transaction_statement_3_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_transaction_statement_3_1_2")) return false;
    // Optional part: the result is ignored, and a failed attempt leaves the position unchanged.
    at_server_clause(builder_, level_ + 1);
    return true;
  }

  // ( general_dump_option_list )?
  private static boolean dump_transaction_statement_3_1_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_transaction_statement_3_1_3")) return false;
    general_dump_option_list(builder_, level_ + 1);
    return true;
  }

  // ( stripe_on_clause )*
  private static boolean dump_transaction_statement_3_1_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_transaction_statement_3_1_4")) return false;
    // Remembers the offset before each repetition so the loop can detect progress.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!stripe_on_clause(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops an endless loop if stripe_on_clause succeeds without consuming input. The guard
      // records the empty match and ends the repetition.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "dump_transaction_statement_3_1_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ( with_options_clause )?
  private static boolean dump_transaction_statement_3_1_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_transaction_statement_3_1_5")) return false;
    // The WITH clause is optional. Its result is ignored and this part always succeeds.
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, dump_transaction_statement_3_1_5_0_0_parser_);
    return true;
  }

  // ( dump_database_option ) | 'STANDBY_ACCESS'
  private static boolean dump_transaction_statement_3_1_5_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_transaction_statement_3_1_5_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = dump_database_option(builder_, level_ + 1);
    // dump_database_option is tried first. 'STANDBY_ACCESS' is consumed only if that rule fails.
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_STANDBY_ACCESS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'INTO' variable_reference ( ',' variable_reference )*
  public static boolean fetch_into_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_into_clause")) return false;
    // Same look-ahead guard as in fetch_statement. Without 'INTO' nothing is marked or recorded,
    // so the optional wrapper simply moves on.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_INTO);
    // Pin on 'INTO'. Once it is consumed, the clause is committed: it is never rolled back and it
    // reports success even if later parts are missing.
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE));
    // The order is deliberate. The comma list is still tried after a failed variable reference,
    // because only pinned_ has to hold. If result_ were tested first, the tail would be skipped
    // after the reported error.
    result_ = pinned_ && fetch_into_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_FETCH_INTO_CLAUSE);
    }
    // The error section may change the outcome. Its returned value, not the local one, is what the
    // caller sees.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned clause returns true even when incomplete. The caller then treats the clause as
    // present, and the gaps appear as recorded errors rather than as a rewind.
    return result_ || pinned_;
  }

  // ( ',' variable_reference )*
  private static boolean fetch_into_clause_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_into_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!fetch_into_clause_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "fetch_into_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' variable_reference
  private static boolean fetch_into_clause_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_into_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    // Unlike the first reference, these are not wrapped in report_error_. A comma without a
    // variable rolls back both tokens.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'FETCH' ( ( 'NEXT' | 'PRIOR' | 'FIRST' | 'LAST' | 'ABSOLUTE' Number_ | 'RELATIVE' Number_ ) )? ( 'FROM' )? cursor_reference ( fetch_into_clause )?
  public static boolean fetch_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_statement")) return false;
    // Cheap look-ahead. With no 'FETCH' it returns before creating a marker or entering an error
    // section.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_FETCH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_FETCH);
    result_ = result_ && fetch_statement_1(builder_, level_ + 1);
    // Marked pin = 2, but fetch_statement_1 always returns true. So in practice the statement is
    // pinned as soon as 'FETCH' is consumed.
    pinned_ = result_; // pin = 2
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, fetch_statement_2(builder_, level_ + 1));
    // The cursor reference is attempted whenever the statement is pinned, even if an earlier part
    // failed. This lets a missing cursor be reported on its own.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE)) && result_;
    // The trailing INTO clause is also parsed whenever pinned. A failure there still leaves the
    // statement node in place.
    result_ = pinned_ && fetch_statement_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Reached either on full success or when pinned. A partial FETCH still becomes an
      // ASE_FETCH_STATEMENT node.
      marker_.done(ASE_FETCH_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( ( 'NEXT' | 'PRIOR' | 'FIRST' | 'LAST' | 'ABSOLUTE' Number_ | 'RELATIVE' Number_ ) )?
  private static boolean fetch_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_statement_1")) return false;
    // Optional direction: if none matches, nothing is consumed and parsing continues at 'FROM' or
    // the cursor.
    fetch_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // ( 'NEXT' | 'PRIOR' | 'FIRST' | 'LAST' | 'ABSOLUTE' Number_ | 'RELATIVE' Number_ )
  private static boolean fetch_statement_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_NEXT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_PRIOR);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_FIRST);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_LAST);
    // The keyword-plus-number forms come after the single keywords. 'ABSOLUTE' with no number
    // rolls back inside fetch_statement_1_0_4, leaving 'ABSOLUTE' unconsumed.
    if (!result_) result_ = fetch_statement_1_0_4(builder_, level_ + 1);
    if (!result_) result_ = fetch_statement_1_0_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'ABSOLUTE' Number_
  private static boolean fetch_statement_1_0_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_statement_1_0_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ABSOLUTE);
    // Both tokens are required. For example, 'ABSOLUTE 5' matches, while 'ABSOLUTE' followed by a
    // non-number rewinds to before 'ABSOLUTE'.
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'RELATIVE' Number_
  private static boolean fetch_statement_1_0_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_statement_1_0_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_RELATIVE);
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ( 'FROM' )?
  private static boolean fetch_statement_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_statement_2")) return false;
    // 'FROM' is optional. A missing token is ignored and this part always succeeds.
    AseGeneratedParserUtil.consumeToken(builder_, ASE_FROM);
    return true;
  }

  // ( fetch_into_clause )?
  private static boolean fetch_statement_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_statement_4")) return false;
    fetch_into_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (
  //                 ( 'DENSITY' '=' density_value ) |
  //                 ( 'BLOCKSIZE' '=' number_string ) |
  //                 ( 'CAPACITY' '=' number_string ) |
  //                 ( 'DUMPVOLUME' '=' quoted_literal ) |
  //                 ( 'FILE' '=' quoted_literal ) |
  //                 ( 'COMPRESSION' '=' number_string )
  //             )
  static boolean general_dump_option(PsiBuilder builder_, int level_) {
    // Six keyword-led alternatives, tried in order. Each one rewinds fully when it fails, so the
    // next starts from the same token.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "general_dump_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = general_dump_option_0(builder_, level_ + 1);
    if (!result_) result_ = general_dump_option_1(builder_, level_ + 1);
    if (!result_) result_ = general_dump_option_2(builder_, level_ + 1);
    if (!result_) result_ = general_dump_option_3(builder_, level_ + 1);
    if (!result_) result_ = general_dump_option_4(builder_, level_ + 1);
    if (!result_) result_ = general_dump_option_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'DENSITY' '=' density_value
  private static boolean general_dump_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "general_dump_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DENSITY);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    // Keyword, '=' and value must all match. For example, 'DENSITY =' without a density_value
    // rewinds past both tokens.
    result_ = result_ && density_value(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'BLOCKSIZE' '=' number_string
  private static boolean general_dump_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "general_dump_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_BLOCKSIZE);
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

  // 'CAPACITY' '=' number_string
  private static boolean general_dump_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "general_dump_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_CAPACITY);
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

  // 'DUMPVOLUME' '=' quoted_literal
  private static boolean general_dump_option_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "general_dump_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DUMPVOLUME);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    // DUMPVOLUME and FILE take a quoted string. BLOCKSIZE, CAPACITY and COMPRESSION take
    // number_string instead.
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'FILE' '=' quoted_literal
  private static boolean general_dump_option_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "general_dump_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_FILE);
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

  // 'COMPRESSION' '=' number_string
  private static boolean general_dump_option_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "general_dump_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMPRESSION);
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

  /* ********************************************************** */
  // general_dump_option ( ',' general_dump_option )*
  static boolean general_dump_option_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "general_dump_option_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = general_dump_option(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // The tail loop always returns true, so result_ here is true only when the first option
    // parsed.
    result_ = result_ && general_dump_option_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Dropped rather than done. The list makes no node of its own, and its options attach to the
      // enclosing statement's node.
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( ',' general_dump_option )*
  private static boolean general_dump_option_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "general_dump_option_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Each pass consumes a comma and an option, or fails. The offset check guards against a pass
      // that consumes nothing.
      if (!general_dump_option_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "general_dump_option_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' general_dump_option
  private static boolean general_dump_option_list_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "general_dump_option_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    pinned_ = result_; // pin = 1
    // Pinned on the comma. A trailing comma with no option after it still returns true and
    // advances the offset, so the loop ends on the next pass when no comma is found.
    result_ = result_ && general_dump_option(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // jdbc_option_0 | jdbc_option_1 | jdbc_option_2 | jdbc_option_3 | jdbc_option_4
  static boolean jdbc_option(PsiBuilder builder_, int level_) {
    // Only the first alternative that matches is kept. A failure in all five rewinds to the
    // starting token.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "jdbc_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = jdbc_option_0(builder_, level_ + 1);
    if (!result_) result_ = jdbc_option_1(builder_, level_ + 1);
    if (!result_) result_ = jdbc_option_2(builder_, level_ + 1);
    if (!result_) result_ = jdbc_option_3(builder_, level_ + 1);
    if (!result_) result_ = jdbc_option_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'TO' 'ASE' quoted_literal
  private static boolean jdbc_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "jdbc_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // 'TO' and 'ASE' must both match in sequence before the string literal is tried.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_TO, ASE_ASE);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
