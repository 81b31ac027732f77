/*
 * A Binder interface to a remote billing service. Each method takes an API version number and the
 * caller's package name and returns a status code or a result Bundle, throwing RemoteException
 * when the remote call fails.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BillingService extends IInterface {

    int checkVersion(int v, String packageName, String type) throws RemoteException;
    Bundle queryItems(int v, String packageName, String type, Bundle data) throws RemoteException;
    Bundle queryDetails(int v, String packageName, String type, String data) throws RemoteException;
    Bundle queryExtended(int v, String packageName, String type, String description, String cartData) throws RemoteException;
    int consumeItem(int v, String packageName, String data) throws RemoteException;
}
