// Stand-in for the JPush SDK's JCommonService, which no registry here serves. The SDK binds to
// this service to keep its connection to the push servers; here there is none to keep.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service the app extends and declares in its manifest; it offers no binding.
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
