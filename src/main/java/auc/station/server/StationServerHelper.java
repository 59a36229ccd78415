/*
 * Marshals StationServer references and converts generic CORBA references to them. narrow returns
 * local implementations unchanged, checks other references by repository id, and wraps their
 * delegate in a _StationServerStub. read uses narrow after it reads a reference from a stream, and
 * type lazily caches an interface type code.
 */
package auc.station.server;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

abstract public class StationServerHelper
{
  private static String  _id = "IDL:auc/station/server/StationServer:1.0";

  public static void insert (Any a, StationServer that)
  {
    OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static StationServer extract (Any a)
  {
    return read (a.create_input_stream ());
  }

  private static TypeCode __typeCode = null;
  synchronized public static TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = ORB.init ().create_interface_tc (auc.station.server.StationServerHelper.id (), "StationServer");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static StationServer read (InputStream istream)
  {
    return narrow (istream.read_Object (_StationServerStub.class));
  }

  public static void write (OutputStream ostream, StationServer value)
  {
    ostream.write_Object(value);
  }

  public static StationServer narrow (org.omg.CORBA.Object obj)
  {
    // A null reference passes through unchanged, and StationClient then caches null.
    if (obj == null)
      return null;
    else if (obj instanceof StationServer)
      return (StationServer)obj;
    else if (!obj._is_a (id ()))
      throw new BAD_PARAM ();
    else
    {
      Delegate delegate = ((ObjectImpl)obj)._get_delegate ();
      // The new stub shares the existing delegate, so it talks to the same remote object as the
      // reference it wraps.
      return new _StationServerStub (delegate);
    }
  }

}
