/*
 * Checks that %n placeholders take the value with that number.
 */
package auc.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ParameterParserTest
{
   @Test
   void valuesTakeThePlacesOfTheirNumbers()
   {
      // Every occurrence of %1 is replaced, and the long is written in decimal.
      assertEquals("SELECT 42 FROM t WHERE p = 42", ParameterParser.replaceParameter("SELECT %1 FROM t WHERE p = %1", 42L));
      assertEquals("b a", ParameterParser.replaceParameters("%2 %1", new String[] { "a", "b" }));
      String[] ten = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "ten" };
      // %10 takes the tenth value rather than %1 followed by "0".
      assertEquals("ten 1", ParameterParser.replaceParameters("%10 %1", ten));
      assertEquals("no parameters", ParameterParser.replaceParameter("no parameters", "x"));
   }
}
