package com.priribex.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.priribex.WithBackend;
import com.priribex.exception.NetworkException;
import com.priribex.exception.NoNetworkException;
import com.unionpay.upomp.parcel.CommandRequest;
import com.unionpay.upomp.parcel.ResultListener;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A command batch goes to the backend stand-in and each reply reaches its command's callback. */
public class CommandLayersTest extends WithBackend {
    private final List<Object> results = new ArrayList<Object>();
    private final List<Exception> errors = new ArrayList<Exception>();
    private List finished;
    private String oldError;
    private boolean oldFinished;

    private final CmdCallback callback = new CmdCallback() {
        public void onCmdExecuted(Object result) { results.add(result); }
        public void onCmdException(Exception e) { errors.add(e); }
        public void onCmdFinishAll(List cmds) { finished = cmds; }
    };

    private final ResultListener listener = new ResultListener() {
        public void onSuccess(Object result) { results.add(result); }
        public void onError(String errorMsg) { oldError = errorMsg; }
        public void onFinish() { oldFinished = true; }
    };

    private void sendBatch(Command... cmds) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new CmdExecutor(new ArrayList<Command>(Arrays.asList(cmds)), context, callback).execute();
        waitForReply();
    }

    private void sendOldBatch(Object... cmds) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        new CommandRequest(new ArrayList<Object>(Arrays.asList(cmds)), activity, listener).send();
        waitForReply();
    }

    private void waitForReply() throws InterruptedException {
        idleUntil(() -> finished != null || oldError != null || oldFinished, 10000);
        assertTrue("the batch never finished", finished != null || oldError != null || oldFinished);
    }

    private HashMap<String, String> pizzaSearch() {
        HashMap<String, String> search = new HashMap<String, String>();
        search.put("keyword", "Pizza");
        search.put("curPage", "1");
        return search;
    }

    private HashMap<String, String> store(String id) {
        HashMap<String, String> store = new HashMap<String, String>();
        store.put("storeId", id);
        return store;
    }

    /** The replies of the pizza search and of store 3001, in that order. */
    private void assertPizzaAndStore() {
        CmdGetCoupons.Results coupons = (CmdGetCoupons.Results) results.get(0);
        assertEquals(1, coupons.getItems().size());
        CmdGetCoupons.Items coupon = (CmdGetCoupons.Items) coupons.getItems().get(0);
        assertEquals("1002", coupon.getBizcardId());
        assertEquals("Pizza for two at 99", coupon.getCouponName());
        CmdGetStoreDetail.Results detail = (CmdGetStoreDetail.Results) results.get(1);
        assertEquals("Golden Noodle House Wangfujing", detail.getStoreName());
        assertEquals("010-65100001", detail.getStoreTel());
    }

    @Test
    public void commandRequestHandsEachReplyToItsListener() throws Exception {
        System.setProperty("priribex.server", server.url());
        sendOldBatch(new CmdGetCoupons(pizzaSearch(), listener), new CmdGetStoreDetail(store("3001"), listener));
        assertTrue(oldFinished);
        assertEquals(null, oldError);
        assertPizzaAndStore();
    }

    @Test
    public void commandRequestReportsRefusedConnection() throws Exception {
        System.setProperty("priribex.server", closedServer());
        sendOldBatch(new CmdGetStoreDetail(store("3001"), listener));
        assertTrue(oldError, oldError.contains("ConnectException"));
        assertEquals(0, results.size());
    }

    private static String closedServer() throws Exception {
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        return "http://127.0.0.1:" + closed.getLocalPort();
    }

    @Test
    public void cmdExecutorHandsEachReplyToItsCommand() throws Exception {
        System.setProperty("priribex.server", server.url());
        sendBatch(new CmdGetCoupons(pizzaSearch(), callback), new CmdGetStoreDetail(store("3001"), callback));
        assertEquals(Arrays.asList("GET_COUPONS", "GET_STORE_DETAIL"), finished);
        assertEquals(0, errors.size());
        assertPizzaAndStore();
    }

    @Test
    public void cmdExecutorHandsARefusalWithoutItemsToItsCommandAsAnEmptyList() throws Exception {
        System.setProperty("priribex.server", server.url());
        sendBatch(new CmdGetStoreCreditcards(new HashMap(), callback));
        assertEquals(Arrays.asList("GET_STORE_CREDITCARDS"), finished);
        assertEquals(0, ((CmdGetStoreCreditcards.Results) results.get(0)).getItems().size());
    }

    @Test
    public void cmdExecutorReportsMissingNetworkAndRefusedConnection() throws Exception {
        System.setProperty("priribex.server", closedServer());
        sendBatch(new CmdGetStoreDetail(new HashMap(), callback));
        assertTrue(errors.get(0) instanceof NetworkException);
        assertEquals(0, results.size());
        assertEquals(0, finished.size());

        errors.clear();
        finished = null;
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        sendBatch(new CmdGetStoreDetail(new HashMap(), callback));
        assertTrue(errors.get(0) instanceof NoNetworkException);
    }
}
