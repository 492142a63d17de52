/*
 * Each method builds a new one-element iterator around a freshly constructed Android
 * implementation on every call. The methods share no state and can be called in any order.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;
import kotlinx.coroutines.android.AndroidDispatcherFactory;

// Supplies fixed service implementations in place of ServiceLoader lookups.
public final class ServiceProviders {
    public static Iterator<MainDispatcherFactory> loadMainDispatcherFactories() {
        try {
            // Arrays.asList returns a fixed-size list, so remove on this iterator throws
            // UnsupportedOperationException.
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            // A construction failure surfaces as the error type a ServiceLoader iterator raises,
            // with the original throwable kept as its cause.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static Iterator<CoroutineExceptionHandler> loadCoroutineExceptionHandlers() {
        try {
            // This iterator yields exactly one exception pre-handler.
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}
