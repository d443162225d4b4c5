package app.shop.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import app.R;
import com.matkit.base.activity.*;
import org.junit.Before;
import org.junit.Test;

/** Login, sign-up and forgot-password screens. */
public class LoginTest extends AccountTest {
    CommonLoginActivity a;

    @Before
    public void open() {
        a = start(CommonLoginActivity.class, "from", "serviceManager", "productId", "p1");
        type(a, R.id.emailInput, "a@b.c");
    }

    void token(String payload) throws Exception {
        answer("customerAccessTokenCreate", "{data:{customerAccessTokenCreate:" + payload + "}}");
    }

    @Test
    public void acc1_emptyPassword() {
        click(a, R.id.loginButton);
        assertEquals("Password cannot be empty.", alert());
        assertTrue(a.loginButton.isEnabled());
    }

    @Test
    public void acc1_login() throws Exception {
        checkout();
        token("{customerAccessToken:{accessToken:T1}}");
        type(a, R.id.passwordInput, "pw");
        click(a, R.id.loginButton);
        await(a::isFinishing);
        assertEquals("T1", app.shop.util.CategoryRepository.getCustomer(io.realm.Realm.getDefaultInstance()).accessToken);
        await(() -> sent("checkoutCustomerAssociateV2"));
        assertTrue(sent("customerAccessToken:\\\"T1"));
    }

    @Test
    public void acc2_invalidEmail() {
        type(a, R.id.emailInput, "ab");
        click(a, R.id.goButton);
        assertEquals("Please enter a valid email address.", alert());
        assertTrue(a.loginButton.isEnabled());
    }

    @Test
    public void acc4_loginFailed() throws Exception {
        token("{customerUserErrors:[{message:no}]}");
        click(a, R.id.goButton);
        await(() -> a.loginButton.isEnabled());
        assertEquals("The email or password is not correct.", alert());
    }

    @Test
    public void acc6_back() {
        click(a, R.id.backButton);
        assertTrue(a.isFinishing());
    }

    Intent i;

    CommonSignUpActivity signUp(String payload) throws Exception {
        answer("customerCreate", "{data:{customerCreate:" + payload + "}}");
        click(a, R.id.signUpButton);
        i = shadowOf(a).peekNextStartedActivity();
        assertEquals("p1", i.getStringExtra("productId"));
        assertFalse(a.signUpButton.isEnabled());
        CommonSignUpActivity s = open(CommonSignUpActivity.class);
        type(s, R.id.emailInput, "n@b.c");
        click(s, R.id.signUpButton);
        return s;
    }

    @Test
    public void acc7_signUpAndLogin() throws Exception {
        token("{customerAccessToken:{accessToken:T2}}");
        CommonSignUpActivity s = signUp("{customer:{id:c}}");
        await(s::isFinishing);
        shadowOf(a).receiveResult(i, Activity.RESULT_OK, shadowOf(s).getResultIntent());
        await(a::isFinishing);
        assertTrue(sent("customerAccessTokenCreate(input:{email:\\\"n@b.c"));
    }

    @Test
    public void acc8_signUpFailed() throws Exception {
        signUp("{customerUserErrors:[{message:taken}]}");
        await(AccountTest::shown);
        assertEquals("taken", alert());
    }

    CommonForgotPasswordActivity forgot(String email) {
        click(a, R.id.forgotButton);
        CommonForgotPasswordActivity f = open(CommonForgotPasswordActivity.class);
        type(f, R.id.input, email);
        click(f, R.id.actionButton);
        return f;
    }

    @Test
    public void acc9_resetMail() throws Exception {
        answer("customerRecover", "{data:{customerRecover:{customerUserErrors:[]}}}");
        CommonForgotPasswordActivity f = forgot("a@b.c");
        await(AccountTest::shown);
        ok();
        assertTrue(f.isFinishing());
    }

    @Test
    public void acc9_invalidEmail() {
        forgot("a@");
        assertEquals("Please enter a valid email address.", alert());
    }

    @Test
    public void acc10_resetFailed() throws Exception {
        answer("customerRecover", "{data:{customerRecover:{customerUserErrors:[{message:unknown}]}}}");
        forgot("a@b.c");
        await(AccountTest::shown);
        assertEquals("unknown", alert());
    }
}
