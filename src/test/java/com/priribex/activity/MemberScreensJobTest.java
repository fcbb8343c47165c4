package com.priribex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.priribex.R;
import com.priribex.WithBackend;
import com.priribex.util.MyJavaScriptInterface;

import java.lang.reflect.Method;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The mall list lists the city's malls; a card touched in my cards shows its member content;
 * the member pages reach the app through the "android" bridge.
 */
public class MemberScreensJobTest extends WithBackend {
    private static void idle() throws InterruptedException {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mallListShowsTheCitysMalls() throws Exception {
        MallActivity malls = Robolectric.buildActivity(MallActivity.class).setup().get();
        await(() -> malls.getMyListView().getItemCount() > 0);
        assertEquals(2, malls.getMyListView().getItemCount());
        Map first = (Map) malls.getAdapter().getItem(0);
        assertEquals("MALL", first.get("type"));
        assertEquals("Sunrise Plaza", first.get("market_name"));
    }

    @Test
    public void touchedCardShowsItsMemberContent() throws Exception {
        logIn();
        MyCardsActivity cards = Robolectric.buildActivity(MyCardsActivity.class).setup().get();
        ViewGroup stack = (ViewGroup) cards.findViewById(R.id.layout_cards);
        await(() -> stack.getChildCount() > 0);
        stack.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        await(() -> cards.getMyListView().getItemCount() > 0);
        assertEquals(3, cards.getMyListView().getItemCount());
        assertTrue(((String) ((Map) cards.getAdapter().getItem(0)).get("name")).startsWith("Bubble Tea Lab"));
    }

    /** Calls the bridge as a page does: only a marked method, from a thread of its own. */
    private static Intent call(Activity activity, Object bridge, String name, Object... args) throws Exception {
        Method method = null;
        for (Method m : bridge.getClass().getMethods()) {
            method = m.getName().equals(name) ? m : method;
        }
        assertTrue(name, method.isAnnotationPresent(JavascriptInterface.class));
        final Method m = method;
        Thread page = new Thread(() -> {
            try {
                m.invoke(bridge, args);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        page.start();
        page.join();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void memberPagesCallIntoTheApp() throws Exception {
        logIn();
        MemberChannelActivity member = Robolectric.buildActivity(MemberChannelActivity.class).create().get();
        WebView web = (WebView) member.findViewById(R.id.webview_common);
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        assertTrue(bridge instanceof MyJavaScriptInterface);

        assertEquals(MyAreaActivity.class.getName(), call(member, bridge, "myArea").getComponent().getClassName());
        assertEquals(MemberFavourActivity.class.getName(), call(member, bridge, "myCoupon").getComponent().getClassName());
        assertEquals(MySignInActivity.class.getName(), call(member, bridge, "mySignIn").getComponent().getClassName());
        Intent login = call(member, bridge, "callLogin");
        assertTrue(login.getStringExtra("destUrl").contains("login"));
        Intent window = call(member, bridge, "openWindow", "http://3g.coupons.example/mobile/help.jsp");
        assertEquals("http://3g.coupons.example/mobile/help.jsp", window.getStringExtra("destUrl"));
        Intent map = call(member, bridge, "showMap", "Sunrise Plaza", "116.411", "39.914");
        assertEquals(MyMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(39.914f, map.getFloatExtra("lat", 0), 0.0001f);
        Intent dial = call(member, bridge, "dial", "010-65000001");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-65000001", dial.getDataString());
        assertNotNull(call(member, bridge, "signIn", "3001"));
        for (String name : new String[] { "loginOK", "backMain", "buyVip", "unionPay" }) {
            for (Method m : MyJavaScriptInterface.class.getMethods()) {
                assertTrue(name, !m.getName().equals(name) || m.isAnnotationPresent(JavascriptInterface.class));
            }
        }
    }
}
