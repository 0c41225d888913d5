// Stand-in for the carrier billing SDK, which cannot be had: every charge answers unpaid,
// unless a test's own call to setPaid(true) set it to paid. Nothing else sets it.
package carrier.billing;

import android.util.Log;

public class CarrierBilling {
    public interface Callback {
        void onResult(String payCode, boolean paid);
    }

    private static boolean paid = false;

    public static void setPaid(boolean value) {
        paid = value;
    }

    public static void charge(String payCode, Callback callback) {
        Log.i("CarrierBilling", "charge " + payCode + (paid ? ": paid" : ": unpaid"));
        callback.onResult(payCode, paid);
    }
}
