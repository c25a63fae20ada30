/*
 * Gives each coroutine extension point a one-element iterator holding its Android implementation,
 * so callers iterate as over a discovered service list; construction failures surface as
 * ServiceConfigurationError.
 */
package unnamed;

import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

/**
 * Stands in for a service lookup by returning the Android coroutine providers directly.
 */
public final class AndroidServiceLoader {

    /**
     * Builds a new pre-handler on every call; any Throwable from its constructor is rethrown with
     * its message and cause.
     */
    public static Iterator<CoroutineExceptionHandler> loadExceptionHandlers() {
        try {
            return java.util.Arrays.<CoroutineExceptionHandler>asList(new AndroidExceptionPreHandler()).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    /**
     * Same pattern for the main dispatcher: one fresh factory per call, with failures rewrapped.
     */
    public static Iterator<MainDispatcherFactory> loadMainDispatcherFactories() {
        try {
            return java.util.Arrays.<MainDispatcherFactory>asList(new AndroidDispatcherFactory()).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}
