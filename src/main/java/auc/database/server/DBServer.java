package auc.database.server;


/** AUC DBServer interface */
public interface DBServer extends DBServerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity 
{
} // interface DBServer
