package auc.database.server;


/** Failed to read data from previously opened file. */
public final class FileReadException extends org.omg.CORBA.UserException
    implements org.omg.CORBA.portable.IDLEntity
{
} // class FileReadException
