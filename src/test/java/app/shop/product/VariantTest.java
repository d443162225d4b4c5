package app.shop.product;

import static app.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.matkit.base.activity.*;
import org.junit.*;

/** Variant picker: variant and options from the storefront, quantity, photos. */
public class VariantTest extends Base {
	ChooseVariantActivity a;

	@Before
	public void open() throws Exception {
		answer("node", "{data:{node:{__typename:ProductVariant,title:M,price:{amount:'9',currencyCode:EUR},selectedOptions:[{value:S},{value:L}]}}}");
		a = start(ChooseVariantActivity.class, new Intent().putExtra("productId", "7").putExtra("variantId", "8"));
		await(() -> !text(a, titleText).isEmpty());
	}

	@Test
	public void prod11_showVariant() {
		assertEquals("M 9 EUR", text(a, titleText));
		assertTrue(lastBody("/graphql").matches(".*requiresShipping.*quantityAvailable.*"));
	}

	@Test
	public void prod6_decrease() {
		a.quantityText.setText("3");
		click(a, minusButton);
		assertEquals("2", text(a, quantityText));
		click(a, minusButton);
		click(a, minusButton);
		assertEquals("1", text(a, quantityText));
	}

	@Test
	public void prod7_increase() {
		click(a, plusButton);
		assertEquals("2", text(a, quantityText));
	}

	@Test
	public void prod8_openPhotos() {
		click(a, photoButton);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(CustomizeProductDetailActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("chooseVariant", i.getStringExtra("from"));
	}

	@Test
	public void prod9_toggleOption() {
		RecyclerView l = a.findViewById(recyclerView);
		l.layout(0, 0, 500, 500);
		l.getChildAt(0).performClick();
		l.layout(0, 0, 500, 600);
		assertEquals(0.5f, l.getChildAt(0).getAlpha(), 0);
		assertEquals(1f, l.getChildAt(1).getAlpha(), 0);
	}
}
