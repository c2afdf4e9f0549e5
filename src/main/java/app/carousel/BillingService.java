package app.carousel;

import android.os.Bundle;
import android.os.RemoteException;

public interface BillingService {
    Bundle execute(int apiVersion, String packageName, String type, Bundle extraParams) throws RemoteException;
}
