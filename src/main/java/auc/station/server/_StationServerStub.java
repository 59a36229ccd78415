/*
 * Client-side proxy for a remote StationServer. Each operation writes its arguments in the order
 * _StationServerImplBase reads them, sends the request and reads the result with the same helper
 * the servant wrote it with. A remarshal request repeats the call.
 */
package auc.station.server;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/**
 * Every operation forwards through the delegate set by the second constructor or by the ORB, and
 * each name passed to _request must match the operation name the servant dispatches on.
 */
public class _StationServerStub extends ObjectImpl implements StationServer
{

  public _StationServerStub ()
  {
  }

  public _StationServerStub (Delegate delegate)
  {
    _set_delegate (delegate);
  }

  /**
   * Sends no arguments, and FieldDescriptionHelper decodes the reply. An ApplicationException, a
   * user exception the interface does not declare, becomes a MARSHAL system exception that carries
   * its repository id.
   */
  public FieldDescription getField ()
  {
    InputStream $in = null;
    try {
      OutputStream $out = _request ("getField", true);
      $in = _invoke ($out);
      return FieldDescriptionHelper.read ($in);
    } catch (ApplicationException $ex) {
      throw new MARSHAL ($ex.getId ());
    } catch (RemarshalException $rm) {
      // A RemarshalException makes the whole call run again from a new request; the finally below
      // still releases this attempt's reply first.
      return getField ();
    } finally {
      // Runs on every path, retry and failure included, so each attempt hands its reply stream
      // back to the delegate; $in is still null if the invocation threw before returning.
      _releaseReply ($in);
    }
  } // getField

  public Point[] getRoute ()
  {
    InputStream $in = null;
    try {
      OutputStream $out = _request ("getRoute", true);
      $in = _invoke ($out);
      // The reply is the route as a Point array, decoded by RouteDescriptionHelper.
      return RouteDescriptionHelper.read ($in);
    } catch (ApplicationException $ex) {
      throw new MARSHAL ($ex.getId ());
    } catch (RemarshalException $rm) {
      return getRoute ();
    } finally {
      _releaseReply ($in);
    }
  } // getRoute

  public void uploadAllJobRealData (byte[] file)
  {
    InputStream $in = null;
    try {
      OutputStream $out = _request ("uploadAllJobRealData", true);
      // The operation has no result, so the reply stream is kept only so that it can be released.
      FileDataHelper.write ($out, file);
      $in = _invoke ($out);
    } catch (ApplicationException $ex) {
      throw new MARSHAL ($ex.getId ());
    } catch (RemarshalException $rm) {
      uploadAllJobRealData (file);
    } finally {
      _releaseReply ($in);
    }
  } // uploadAllJobRealData

  public void uploadCollectedJobRealData (byte[] file, Point position)
  {
    InputStream $in = null;
    try {
      OutputStream $out = _request ("uploadCollectedJobRealData", true);
      FileDataHelper.write ($out, file);
      // The file goes before the position; writing them the other way round would break decoding
      // on the servant side.
      PointHelper.write ($out, position);
      $in = _invoke ($out);
    } catch (ApplicationException $ex) {
      throw new MARSHAL ($ex.getId ());
    } catch (RemarshalException $rm) {
      uploadCollectedJobRealData (file, position);
    } finally {
      _releaseReply ($in);
    }
  } // uploadCollectedJobRealData

  /**
   * The single repository id that _ids reports for this proxy.
   */
  private static String[] __ids = {
    "IDL:auc/station/server/StationServer:1.0"};

  public String[] _ids ()
  {
    return __ids;
  }

} // class _StationServerStub
