package app.shop.product;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import app.R;
import com.matkit.base.activity.*;
import org.junit.*;

/** Variant picker: variant and options from the storefront, quantity, photos. */
public class VariantTest extends Base {
    ChooseVariantActivity a;

    @Before
    public void open() throws Exception {
        answer("node", "{data:{node:{__typename:ProductVariant,title:M,price:{amount:'9.0',currencyCode:EUR},selectedOptions:[{name:Size,value:M},{name:Fit,value:Slim}]}}}");
        a = start(ChooseVariantActivity.class, new Intent().putExtra("productId", "7").putExtra("variantId", "8"));
        await(() -> !text(a, R.id.titleText).isEmpty());
    }

    @Test
    public void prod11_showVariant() {
        assertEquals("M 9.0 EUR", text(a, R.id.titleText));
        assertTrue(lastBody("/graphql").matches(".*requiresShipping.*on ProductVariant\\{selectedOptions.*quantityAvailable.*"));
    }

    @Test
    public void prod6_decreaseQuantity() {
        a.quantityText.setText("3");
        click(a, R.id.minusButton);
        assertEquals("2", text(a, R.id.quantityText));
        click(a, R.id.minusButton);
        click(a, R.id.minusButton);
        assertEquals("1", text(a, R.id.quantityText));
    }

    @Test
    public void prod7_increaseQuantity() {
        click(a, R.id.plusButton);
        assertEquals("2", text(a, R.id.quantityText));
    }

    @Test
    public void prod8_openPhotos() {
        click(a, R.id.photoButton);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(CustomizeProductDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("chooseVariant", i.getStringExtra("from"));
    }

    @Test
    public void prod9_toggleOption() {
        RecyclerView l = a.findViewById(R.id.recyclerView);
        l.layout(0, 0, 500, 500);
        l.getChildAt(0).performClick();
        l.layout(0, 0, 500, 500);
        assertEquals(0.5f, l.getChildAt(0).getAlpha(), 0);
        assertEquals(1f, l.getChildAt(1).getAlpha(), 0);
    }
}
