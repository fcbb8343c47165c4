/*
 * Search box with server-side suggestions. initView binds an AutoCompleteTextView and attaches the
 * text and editor listeners. requestSearch, reached through the static triggerSearch, sends a
 * CmdGetClueSearch request for a key. onSuccess takes the result, refills the suggestion adapter
 * and re-filters it against the text typed now. submitSearch opens SearchCouponActivity with the
 * typed keyword and puts the keyboard and dropdown away.
 */
package com.priribex.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import com.priribex.R;
import com.priribex.activity.SearchCouponActivity;
import com.priribex.cmd.CmdGetClueSearch;
import com.unionpay.upomp.parcel.CommandRequest;
import com.unionpay.upomp.parcel.ResultListener;
import com.unionpay.upomp.parcel.SearchEditorActionListener;
import com.unionpay.upomp.parcel.SearchTextWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class MySearchView implements ResultListener {
    private Activity activity = null;
    private AutoCompleteTextView searchInput = null;
    private ArrayAdapter suggestionAdapter = null;
    private InputMethodManager inputMethodManager = null;

    public MySearchView(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the field bound by initView; it is null before initView has run.
     */
    public static AutoCompleteTextView getSearchInput(MySearchView aInstance) {
        return aInstance.searchInput;
    }

    /**
     * Call this first: updateSuggestions and submitSearch dereference the fields it sets.
     */
    public void initView(int searchInputViewId) {
        searchInput = (AutoCompleteTextView) this.activity.findViewById(searchInputViewId);

        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Starts with no entries; suggestions arrive only through onSuccess.
        suggestionAdapter = new ArrayAdapter(activity, android.R.layout.simple_dropdown_item_1line, new String[] {});
        searchInput.setAdapter(suggestionAdapter);
        searchInput.requestFocus();
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    @SuppressWarnings("unchecked")
    private void updateSuggestions(List updateItems) {
        if (updateItems != null) {
            int size = updateItems.size();
            // A null or empty result keeps the previous suggestions instead of clearing them.
            if (size >= 1) {
                // add to adapter
                suggestionAdapter.setNotifyOnChange(false);
                // Notification is switched off just before this, so the clear and every add stay
                // silent; the single notifyDataSetChanged after the loop then refreshes the
                // dropdown once.
                suggestionAdapter.clear();
                for (int i = 0; i < size; i++) {
                    // Each element must be a CmdGetClueSearch.Items, or the cast throws
                    // ClassCastException.
                    CmdGetClueSearch.Items item = (CmdGetClueSearch.Items) updateItems.get(i);
                    String key = item.getKey();
                    suggestionAdapter.add(key);
                }
                suggestionAdapter.notifyDataSetChanged();
                // The text view is passed as the filter listener, so the dropdown shows the new
                // keys filtered by the current input.
                suggestionAdapter.getFilter().filter(searchInput.getText().toString(), searchInput);
            }
        }
    }

    private void requestSearch(String key) {
        HashMap paramMap = new HashMap();
        paramMap.put("key", key);
        List commands = new ArrayList();
        // Both the command and the request report back to this object through its ResultListener
        // methods.
        commands.add(new CmdGetClueSearch(paramMap, this));
        CommandRequest cmd2CmdManagerRequest = new CommandRequest(commands, activity, this);
        try {
            // If send throws JSONException, the trace is printed and no suggestions arrive for
            // this key.
            cmd2CmdManagerRequest.send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(Object o) {
        if (o != null) {
            // A null result or one of any other type is ignored.
            if (o instanceof CmdGetClueSearch.Results) {
                CmdGetClueSearch.Results result = (CmdGetClueSearch.Results) o;
                List updateItems = result.getItems();

                updateSuggestions(updateItems);
            }
        }
    }

    @Override
    public void onError(String msg) {
    }

    public static void triggerSearch(MySearchView aInstance, String key) {
        aInstance.requestSearch(key);
    }

    public void submitSearch() {
        String keyword = searchInput.getText().toString().trim();
        // Whitespace-only input counts as empty and shows the hint toast instead of searching.
        if (keyword.length() == 0) {
            Toast.makeText(activity, R.string.search_hint, Toast.LENGTH_LONG).show();
        } else {
            Bundle extra = new Bundle();
            // The untrimmed text is passed on; the trim serves only the emptiness check.
            extra.putString("keyword", searchInput.getText().toString());

            SearchCouponActivity.launch(activity, extra);
            // After the launch, the keyboard is hidden, focus is cleared and the dropdown is
            // closed.
            inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            searchInput.clearFocus();
            searchInput.dismissDropDown();
        }
    }
}
