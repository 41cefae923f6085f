package com.selberix.xdel;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric's runner that has the backend replacement running and the setting pointing at it
 * before each test's Application is created (BaseApplication reads the setting in onCreate).
 */
public class XdelTestRunner extends RobolectricTestRunner {

    public XdelTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        sandbox.bootstrappedClass(AppTestSupport.class).getMethod("server").invoke(null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
