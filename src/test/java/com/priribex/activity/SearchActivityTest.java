package com.priribex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.priribex.R;
import com.priribex.WithBackend;
import com.priribex.db.SearchHistoryDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The category search: typing offers the backend's matching names, searching keeps the keyword in
 * the history and opens the results, and the next search screen offers the kept keyword.
 */
public class SearchActivityTest extends WithBackend {
    private static SearchActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("searchType", "SortSearch");
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    @Test
    public void suggestsSearchesAndRemembersTheKeyword() throws Exception {
        SearchActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.lv_search_list);
        assertEquals(0, list.getCount());

        AutoCompleteTextView input = (AutoCompleteTextView) activity.findViewById(R.id.view_input_search);
        input.setText("noodle");
        await(() -> list.getCount() > 0);
        assertTrue(String.valueOf(list.getItemAtPosition(0)).contains("Noodle"));

        input.setText("Noodle");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SortSearchResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Noodle", started.getStringExtra("sortkey"));
        assertEquals("Noodle", new SearchHistoryDao(activity).findByKeyword("Noodle"));

        ListView history = (ListView) open().findViewById(R.id.lv_search_list);
        assertEquals(1, history.getCount());
        assertEquals("Noodle", history.getItemAtPosition(0));
    }
}
