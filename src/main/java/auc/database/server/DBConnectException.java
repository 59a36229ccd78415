package auc.database.server;


/** Failed connection with database. */
public final class DBConnectException extends org.omg.CORBA.UserException
    implements org.omg.CORBA.portable.IDLEntity
{
} // class DBConnectException
