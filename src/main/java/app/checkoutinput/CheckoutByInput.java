package app.checkoutinput;

import app.shop.helpers.CheckoutInputMutation;
import storefront.RequestBuilder;

/**
 * checkoutShippingAddressUpdateV2: puts the address on the app's checkout (the same mutation as CheckoutInputMutation).
 */
public final class CheckoutByInput implements RequestBuilder.MutationDefinition {

    public final RequestBuilder.AddressInput input;

    public CheckoutByInput(RequestBuilder.AddressInput input) {
        this.input = input;
    }

    @Override
    public void define(RequestBuilder.MutationRequest request) {
        new CheckoutInputMutation(input).define(request);
    }
}
