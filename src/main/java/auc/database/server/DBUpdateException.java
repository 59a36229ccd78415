package auc.database.server;


/** Failed to write data into the database */
public final class DBUpdateException extends org.omg.CORBA.UserException
    implements org.omg.CORBA.portable.IDLEntity
{
} // class DBUpdateException
