// Stand-in for the ads SDK's remote mediation listener: told of an adapter's ad events.
package ads;

import android.os.RemoteException;

public interface MediationAdapterListener {
    void onAdLoaded() throws RemoteException;

    void onAdFailedToLoad(int errorCode) throws RemoteException;

    void onAdOpened() throws RemoteException;

    void onAdClosed() throws RemoteException;
}
