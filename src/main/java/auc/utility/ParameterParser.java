/*
 * Fills message and query templates: the n-th value takes the place of %n.
 */
package auc.utility;

public class ParameterParser
{
   public static String replaceParameter(String template, String value)
   {
      return replaceParameters(template, new String[] { value });
   }

   public static String replaceParameter(String template, long value)
   {
      return replaceParameter(template, String.valueOf(value));
   }

   /* Values are put in from the last to the first, so that %1 does not eat the start of %10. */
   public static String replaceParameters(String template, String[] values)
   {
      for(int i = values.length; i >= 1; i--)
      {
         template = template.replace("%" + i, String.valueOf(values[i - 1]));
      }
      return template;
   }
}
