/*
 * Drives the shared HTTP singletons against the local server from a Robolectric activity. One
 * callback records the outcome in the result and error fields, and the tests poll those fields
 * with waitFor. The tests check three things: a reply with code zero reaches only the error
 * callback with the server's message; a failure with no message still reaches the callback on each
 * of the three http overloads; and getApi keeps one service per base URL.
 */
package com.veldelia.hui.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.bridador.base.http.HttpManager;
import com.bridador.base.http.rxjava.RxJavaApi;
import com.bridador.base.http.rxjava.RxJavaManager;
import com.bridador.base.interfaces.RxJavaCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.EOFException;

import rx.Observable;

/** HttpManager -> RxJavaManager -> ConverterFactory against the local server. */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest extends AppTestBase {

    /**
     * Set only by the callback and read by the waitFor conditions; JUnit builds a new instance per
     * test, so both start null.
     */
    private Object result;
    private String error;

    private final RxJavaCallBack callBack = new RxJavaCallBack() {
        @Override public void response(Object o, String t) { result = o; }
        @Override public void error(String e) { error = e; }
    };

    @Test
    public void codeZeroGoesToErrorOnTheCheckingOverload() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HttpManager.getInstance().verify(activity, "123", "1", callBack);
        waitFor(() -> result != null || error != null);
        assertNull(result);
        assertEquals("手机号格式不正确", error);
    }

    @Test
    public void aFailureWithoutMessageStillReachesTheCallbackOnEachOverload() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RxJavaManager manager = RxJavaManager.getInstance();
        manager.http(activity, Observable.error(new EOFException()), "a", "加载中", callBack);
        waitFor(() -> error != null);
        // Cleared so the next waitFor waits for the next overload's error instead of passing at
        // once on the previous one.
        error = null;
        manager.http(activity, Observable.error(new EOFException()), "b", callBack);
        waitFor(() -> error != null);
        error = null;
        manager.http(activity, Observable.error(new EOFException()), "c", false, callBack);
        waitFor(() -> error != null);
        // The expected text is the exception's class name, because EOFException carries no
        // message.
        assertEquals("java.io.EOFException", error);
    }

    @Test
    public void eachBaseUrlKeepsItsOwnService() {
        RxJavaManager manager = RxJavaManager.getInstance();
        RxJavaApi shop = manager.getApi("http://shop-api.example/");
        // A different base URL gives a different service, while the same string asked for again
        // returns the same instance.
        assertNotSame(shop, manager.getApi("http://group-api.example"));
        assertSame(shop, manager.getApi("http://shop-api.example/"));
    }
}
