/*
 * Checks that logging goes to standard error only when the web session's WWPLogs value is "T",
 * while "t" writes nothing. Each entry becomes one DEBUG or ERROR line, and the module version
 * line is expected once per web session, ahead of the first entry. Each test swaps System.err for
 * a buffer before it runs and restores it afterwards. It builds its procedures on a ModelContext
 * whose web session holds the value, so they all read the same setting.
 */
package com.priritix.priritix_webgamsl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.genexus.ModelContext;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

class SessionLoggingTest
{
   /**
    * Kept so that restoreStandardError can put the real stream back; without it, tests that run
    * later would keep writing into this test's buffer.
    */
   private final PrintStream standardError = System.err;
   /**
    * JUnit Jupiter makes a new instance for each test method by default, so each test starts with
    * an empty buffer.
    */
   private final ByteArrayOutputStream written = new ByteArrayOutputStream();

   @BeforeEach
   void captureStandardError( )
   {
      // Autoflush pushes each printed line into the buffer before the assertions read it. UTF-8
      // matches the charset used to decode the buffer.
      System.setErr(new PrintStream(written, true, StandardCharsets.UTF_8));
   }

   @AfterEach
   void restoreStandardError( )
   {
      System.setErr(standardError);
   }

   private ModelContext webSession( String wwpLogs )
   {
      ModelContext context = new ModelContext(SessionLoggingTest.class);
      // Every procedure created with this context shares its WebSession, so they all see this
      // value. A key that was never set reads as "".
      context.getWebSession().setValue("WWPLogs", wwpLogs);
      return context ;
   }

   @Test
   void withLogsOnEntriesAreWrittenAndTheVersionOncePerWebSession( )
   {
      ModelContext context = webSession("T");
      // The third argument picks the level, as the expected output shows: false gives a DEBUG line
      // and true gives an ERROR line.
      new wwp_webgamsllog(0, context).execute("first entry", "Test.Topic", false);
      new wwp_webgamsllog(0, context).execute("second entry", "Test.Topic", true);
      new printmoduleversion(0, context).execute();
      // The version line is expected first even though printmoduleversion runs last. The first log
      // call in the web session already prints it, and the later explicit call adds nothing. Line
      // separators are normalised so the check also holds where the separator is not "\n".
      assertEquals("DEBUG [PririTix_WebGAMSL.PrintModuleVersion] 15.4.0.2\n"
         + "DEBUG [Test.Topic] first entry\n"
         + "ERROR [Test.Topic] second entry\n", written.toString(StandardCharsets.UTF_8).replace(System.lineSeparator(), "\n"));

      // The buffer is emptied so that the next assertion sees only what the new context writes.
      written.reset();
      // A new context means a new web session, so the version line is expected again, once.
      new printmoduleversion(0, webSession("T")).execute();
      assertEquals("DEBUG [PririTix_WebGAMSL.PrintModuleVersion] 15.4.0.2\n", written.toString(StandardCharsets.UTF_8).replace(System.lineSeparator(), "\n"));
   }

   @Test
   void withAnyOtherValueNothingIsWritten( )
   {
      // The lowercase "t" shows that the check is case-sensitive.
      ModelContext context = webSession("t");
      new wwp_webgamsllog(0, context).execute("entry", "Test.Topic", true);
      new printmoduleversion(0, context).execute();
      assertEquals("", written.toString(StandardCharsets.UTF_8));
   }
}
