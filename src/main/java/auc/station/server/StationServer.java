/*
 * Remote station interface: the four operations combined with CORBA object behaviour.
 */
package auc.station.server;

import org.omg.CORBA.portable.IDLEntity;

public interface StationServer extends StationServerOperations, org.omg.CORBA.Object, IDLEntity 
{
} // interface StationServer
