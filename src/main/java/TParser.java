/*
 * Prints ParameterParser.replaceParameter applied to a %1 message, first with null, then with a
 * value.
 */
import auc.utility.ParameterParser;

// Test main class for parameter parser
public class TParser {
    public static void main(String[] args) {
        System.out.println(ParameterParser.replaceParameter("Name %1 is invalid",null));
        System.out.println(ParameterParser.replaceParameter("Name %1 is invalid","REAL_NAME"));
    }
}
