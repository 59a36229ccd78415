/*
 * Servant base that turns incoming CORBA requests into calls on the abstract station operations.
 * _invoke maps the operation name to an index through a static table, unmarshals any arguments
 * from the input stream in their declared order, calls the subclass method, and then creates a
 * reply and writes the result into it. _ids reports the single repository id, the same one that
 * StationServerHelper.narrow checks.
 */
package auc.station.server;

import java.util.Hashtable;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

public abstract class _StationServerImplBase extends ObjectImpl
        implements StationServer, InvokeHandler
{

  // Constructors
  
  // default constructor
  public _StationServerImplBase ()
  {
  }


  /**
   * Filled once in the static initializer; each index must match a case in _invoke, so "getRoute"
   * maps to 1 and reaches case 1.
   */
  private static Hashtable _methods = new Hashtable ();
  static
  {
    _methods.put ("getField", new Integer (0));
    _methods.put ("getRoute", new Integer (1));
    _methods.put ("uploadAllJobRealData", new Integer (2));
    _methods.put ("uploadCollectedJobRealData", new Integer (3));
  }

  public OutputStream _invoke (String method,
                                InputStream _input,
                                ResponseHandler _handler)
  {
    OutputStream _out = null;
    // Check whether the method name is known
    Integer __method = (Integer)_methods.get (method);
    // An unknown operation name is rejected with BAD_OPERATION before any argument is read.
    if (__method == null)
      throw new BAD_OPERATION (0, CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       case 0:  // FieldDescription StationServer.getField()
       {

         FieldDescription $result = null;
         $result = this.getField ();
         // The reply is created only after the method returns, so an exception from the
         // implementation propagates before any reply stream exists.
         _out = _handler.createReply();
         auc.station.server.FieldDescriptionHelper.write (_out, $result);
         break;
       }

       case 1:  // RouteDescription StationServer.getRoute()
       {

         Point $result[] = null;
         $result = this.getRoute ();
         _out = _handler.createReply();
         auc.station.server.RouteDescriptionHelper.write (_out, $result);
         break;
       }

       case 2:  // void StationServer.uploadAllJobRealData(FileData)
       {
         byte $file[] = auc.station.server.FileDataHelper.read (_input);
         this.uploadAllJobRealData ($file);
         _out = _handler.createReply();
         break;
       }

       case 3:  // void StationServer.uploadCollectedJobRealData(FileData, Point)
       {
         // Arguments are read in the order the caller wrote them, file bytes first and then the
         // position; swapping the reads would corrupt both.
         byte $file[] = auc.station.server.FileDataHelper.read (_input);
         Point $position = auc.station.server.PointHelper.read (_input);
         this.uploadCollectedJobRealData ($file, $position);
         _out = _handler.createReply();
         // The void operations send a reply with no body.
         break;
       }

       default:
         // Reached only if the table holds an index that has no case here.
         throw new BAD_OPERATION (0, CompletionStatus.COMPLETED_MAYBE);
    }

    return _out;
  } // _invoke

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:auc/station/server/StationServer:1.0"};

  /**
   * Returns the shared static array itself rather than a copy.
   */
  public String[] _ids ()
  {
    return __ids;
  }

} // abstract class _StationServerImplBase
