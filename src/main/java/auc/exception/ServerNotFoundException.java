/*
 * Wraps another exception under a message of its own. Its printing methods print that message and
 * then the wrapped exception's stack trace, not this exception's own.
 */
package auc.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

public class ServerNotFoundException extends Exception
{
    protected Exception realException;

    public ServerNotFoundException(Exception e, String message)
    {
        super(message);
        realException = e;
    }

    /**
     * All three overloads take the same two steps, message first.
     */
    public void printStackTrace()
    {
        System.err.println(getMessage());
        realException.printStackTrace();
    }

    public void printStackTrace(PrintStream s)
    {
        s.println(getMessage());
        realException.printStackTrace(s);
    }

    public void printStackTrace(PrintWriter s)
    {
        s.println(getMessage());
        realException.printStackTrace(s);
    }
}
