package auc.database.server;


/** Failed to write data into file. */
public final class FileWriteException extends org.omg.CORBA.UserException
    implements org.omg.CORBA.portable.IDLEntity
{
} // class FileWriteException
