package com.priribex.activity;

import static com.priribex.activity.CouponChannelJobTest.openList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.priribex.PriribexActivity;
import com.priribex.R;
import com.priribex.WithBackend;
import com.priribex.activity.newproduct.NewProductActivity;
import com.priribex.activity.newproduct.NewProductDetailActivity;
import com.priribex.activity.newproduct.NewProductSearchResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The new products of the city are listed, searched by keyword and shown in detail. */
public class NewProductsJobTest extends WithBackend {
	@Test
	public void productsAreListedSearchedAndShown() {
		// The start caches the city's districts, which the product filters offer.
		PriribexActivity start = Robolectric.buildActivity(PriribexActivity.class).setup().get();
		await(() -> shadowOf(start).peekNextStartedActivity() != null);
		NewProductActivity products = openList(NewProductActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), NewProductActivity.class));
		String all = String.valueOf(products.getAdapter().getItems());
		assertTrue(all, all.contains("Linen summer shirt") && all.contains("Sunrise Plaza summer collection"));

		products.findViewById(R.id.view_right_layout_icon).performClick();
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(products).getNextStartedActivity()).setup().get();
		AutoCompleteTextView input = (AutoCompleteTextView) search.findViewById(R.id.view_input_search);
		input.setText("shirt");
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		NewProductSearchResultActivity found = openList(NewProductSearchResultActivity.class, shadowOf(search).getNextStartedActivity());
		assertEquals(1, found.getAdapter().getCount());
		assertTrue(String.valueOf(found.getAdapter().getItem(0)).contains("9001"));

		Intent detailIntent = new Intent(found, NewProductDetailActivity.class).putExtra("productId", "9001");
		NewProductDetailActivity detail = Robolectric.buildActivity(NewProductDetailActivity.class, detailIntent).setup().get();
		TextView title = (TextView) detail.findViewById(R.id.title_id);
		await(() -> "Linen summer shirt".equals(title.getText().toString()));
	}
}
