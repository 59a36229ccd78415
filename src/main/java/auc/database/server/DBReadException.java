package auc.database.server;


/** Failed to read data from database. */
public final class DBReadException extends org.omg.CORBA.UserException
    implements org.omg.CORBA.portable.IDLEntity
{
} // class DBReadException
