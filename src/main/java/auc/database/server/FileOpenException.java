package auc.database.server;


/** Failed to open file with read permission. */
public final class FileOpenException extends org.omg.CORBA.UserException
    implements org.omg.CORBA.portable.IDLEntity
{
} // class FileOpenException
