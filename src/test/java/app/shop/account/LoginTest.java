package app.shop.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import app.R;
import io.realm.Realm;
import model.Customer;
import com.matkit.base.activity.*;
import org.junit.Before;
import com.matkit.MatkitApplication;
import org.junit.Test;

/** Login, sign-up and forgot-password screens. */
public class LoginTest extends AccountTest {
    CommonLoginActivity a;
    Intent i;

    @Before public void open() { a = start(CommonLoginActivity.class, "from", "serviceManager"); type(a, R.id.emailInput, "a@b.c"); }

    void token(String payload) throws Exception { data("customerAccessTokenCreate", payload); }

    void login(int button) throws Exception { click(a, button); until(() -> a.isFinishing() || shown()); }

    @Test public void acc1_emptyPassword() {
        click(a, R.id.loginButton);
        // Email is typed but the password is empty, so only the password message shows, and the
        // button is enabled again for a retry.
        assertEquals("Password cannot be empty.", alert());
        assertTrue(a.loginButton.isEnabled());
        type(a, R.id.emailInput, "");
        type(a, R.id.passwordInput, "p");
        click(a, R.id.loginButton);
        assertEquals("Email cannot be empty.", alert());
    }

    @Test public void acc1_login() throws Exception {
        checkout();
        token("{customerAccessToken:{accessToken:T1}}");
        type(a, R.id.passwordInput, "pw");
        login(R.id.loginButton);
        // Associating uses the checkout id C1 set up by checkout() and the T1 from the token
        // answer.
        until(() -> sent("checkoutCustomerAssociateV2(checkoutId:\\\"C1\\\",customerAccessToken:\\\"T1") && a.isFinishing());
        // The next start finds the customer logged in.
        MatkitApplication.instance.isLoggedIn = false;
        // Clearing the flag and rerunning onCreate shows the login survives a fresh start of the
        // application object.
        MatkitApplication.instance.onCreate();
        assertTrue(MatkitApplication.instance.isLoggedIn);
    }

    @Test public void acc4_loginOverCustomer() throws Exception {
        checkout();
        MatkitApplication.instance.isLoggedIn = true;
        MatkitApplication.instance.shippingAddress = new storefront.RequestBuilder.AddressItem(new com.google.gson.JsonObject());
        token("{customerAccessToken:{accessToken:T2}}");
        click(a, R.id.goButton);
        // The button is disabled as soon as the request is sent.
        assertFalse(a.loginButton.isEnabled());
        until(a::isFinishing);
        assertNull(MatkitApplication.instance.shippingAddress);
        // The old checkout is not kept for the new customer.
        assertNotEquals("C1", MatkitApplication.instance.checkoutId);
    }

    @Test public void acc2_invalidEmail() {
        type(a, R.id.emailInput, "ab");
        click(a, R.id.goButton);
        assertEquals("Please enter a valid email address.", alert());
    }

    @Test public void acc4_loginFailed() throws Exception {
        token("{customerUserErrors:[{message:no}]}");
        login(R.id.goButton);
        // The backend message no is replaced by a fixed text.
        assertEquals("The email or password is not correct.", alert());
        assertTrue(a.loginButton.isEnabled());
    }

    @Test public void acc6_back() { click(a, R.id.backButton); assertTrue(a.isFinishing()); }

    CommonSignUpActivity signUp(String payload) throws Exception {
        data("customerCreate", payload);
        click(a, R.id.signUpButton);
        assertFalse(a.signUpButton.isEnabled());
        // peek leaves the intent queued, so it is still there for open below while the test keeps
        // it for the result.
        i = shadowOf(a).peekNextStartedActivity();
        CommonSignUpActivity s = open(CommonSignUpActivity.class);
        type(s, R.id.emailInput, "n@b.c");
        type(s, R.id.passwordInput, "pw9");
        click(s, R.id.signUpButton);
        until(() -> s.isFinishing() || shown());
        return s;
    }

    @Test public void acc7_signUpAndLogin() throws Exception {
        token("{customerAccessToken:{accessToken:T2}}");
        data("checkoutCreate", "{checkout:{id:C9}}");
        a.getIntent().putExtra("productId", "P1");
        CommonSignUpActivity s = signUp("{customer:{id:c}}");
        assertEquals("P1", i.getStringExtra("productId"));
        // -1 is RESULT_OK; the sign-up result goes back to the login screen, which then logs in
        // with the new credentials.
        shadowOf(a).receiveResult(i, -1, shadowOf(s).getResultIntent());
        until(a::isFinishing);
        assertTrue(sent("customerAccessTokenCreate(input:{email:\\\"n@b.c\\\",password:\\\"pw9"));
        // A new checkout is created with country code US, and the C9 it answers is what gets
        // associated.
        until(() -> sent("checkoutCreate(input:{buyerIdentity:{countryCode:US},"));
        until(() -> sent("checkoutCustomerAssociateV2(checkoutId:\\\"C9\\\",customerAccessToken:\\\"T2"));
        assertEquals("n@b.c", Realm.getDefaultInstance().where(Customer.class).findFirst().email);
    }

    @Test public void acc8_signUpFailed() throws Exception { signUp("{customerUserErrors:[{message:taken}]}"); assertEquals("taken", alert()); }

    CommonForgotPasswordActivity forgot(String email) throws Exception {
        click(a, R.id.forgotButton);
        CommonForgotPasswordActivity f = open(CommonForgotPasswordActivity.class);
        type(f, R.id.input, email);
        click(f, R.id.actionButton);
        until(AccountTest::shown);
        return f;
    }

    @Test public void acc9_resetMail() throws Exception {
        data("customerRecover", "{customerUserErrors:[]}");
        CommonForgotPasswordActivity f = forgot("a@b.c");
        assertTrue(sent("customerRecover(email:\\\"a@b.c\\\")"));
        assertEquals("We have sent you an email with a link to reset your password.", alert());
        assertEquals("OK", ((TextView) dialog().findViewById(R.id.alertButton)).getText().toString());
        assertTrue(dialog().findViewById(R.id.alertButton).isShown());
        ok();
        // Confirming the success alert closes the forgot-password screen.
        assertTrue(f.isFinishing());
    }

    @Test public void acc9_invalidEmail() throws Exception { forgot("a@"); assertEquals("Please enter a valid email address.", alert()); }

    @Test public void acc10_resetFailed() throws Exception {
        data("customerRecover", "{customerUserErrors:[{message:unknown}]}");
        forgot("a@b.c");
        assertEquals("unknown", alert());
    }

    @Test public void acc10_resetError() throws Exception {
        // A top-level errors answer, not a user error, also shows its message.
        answer("customerRecover", "{errors:[{message:Busy}]}");
        forgot("a@b.c");
        assertEquals("Busy", alert());
    }
}
