/*
 * Checks that AndroidServiceLoader returns exactly one provider of the expected Android type from
 * each loader method, and that a class loader lacking the provider classes turns loading into a
 * ServiceConfigurationError.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import org.junit.Test;

public class AndroidServiceLoaderTest {

    /**
     * Returns the single element, failing if more follow; an empty iterator fails through next
     * throwing.
     */
    private static Object only(java.util.Iterator<?> it) {
        Object item = it.next();
        assertFalse(it.hasNext());
        return item;
    }

    @Test
    public void exceptionHandlersYieldOneFreshPreHandler() {
        Object first = only(AndroidServiceLoader.loadExceptionHandlers());
        assertTrue(first instanceof AndroidExceptionPreHandler);
        // A second call must build a new handler instead of reusing the first one.
        assertNotSame(first, only(AndroidServiceLoader.loadExceptionHandlers()));
    }

    @Test
    public void mainDispatcherFactoriesYieldOneAndroidFactory() {
        assertTrue(only(AndroidServiceLoader.loadMainDispatcherFactories()) instanceof AndroidDispatcherFactory);
    }

    @Test
    public void missingProviderClassBecomesServiceConfigurationError() throws Exception {
        URL[] classes = {AndroidServiceLoader.class.getProtectionDomain().getCodeSource().getLocation()};
        // A null parent leaves only classes from AndroidServiceLoader's own code-source location
        // visible.
        try (URLClassLoader loader = new URLClassLoader(classes, null)) {
            // Reflection is needed because this copy of the class belongs to another loader, so
            // its errors arrive wrapped in InvocationTargetException.
            loader.loadClass("unnamed.AndroidServiceLoader").getMethod("loadExceptionHandlers").invoke(null);
            fail();
        } catch (InvocationTargetException e) {
            assertTrue(e.getCause() instanceof ServiceConfigurationError);
            assertTrue(e.getCause().getCause() instanceof NoClassDefFoundError);
        }
    }
}
