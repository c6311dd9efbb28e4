// Stand-in for Retrofit's Platform (working replacement): answers are delivered on the main thread.
package k;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public class y {
    public static final y a = new y();

    /** defaultCallbackExecutor */
    public Executor b() {
        return command -> new Handler(Looper.getMainLooper()).post(command);
    }

    /** defaultCallAdapterFactories: none needed, k.c0 makes its calls itself. */
    public List a(Executor callbackExecutor) {
        return Collections.emptyList();
    }

    /** defaultConverterFactories */
    public List c() {
        return Collections.emptyList();
    }

    /** defaultConverterFactoriesSize */
    public int d() {
        return 0;
    }
}
