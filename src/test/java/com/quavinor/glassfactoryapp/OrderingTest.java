/*
 * Robolectric tests of ordering, from login, account creation and password recovery by SMS through
 * the order form, the stored cart, and the order the server finally receives. Screens share state
 * through loginprefrence, which holds the saved login, and cartSharedprefrence, which holds the
 * cart lines; both are read through the application context. Tests such as
 * anEmptyMeasureSetsItsErrorAndAddsNothing expect each test to begin with no stored cart.
 * loggedInForm saves a login first, so the login screen forwards straight to the order form. The
 * server keeps each order it receives in Api.server.orders, and tests compare that list's size
 * before and after sending.
 */
package com.quavinor.glassfactoryapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavinor.glassfactoryapp.models.Urlip;
import com.quavinor.glassfactoryapp.models.ordermodel;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderingTest {
    /**
     * The toast that login is expected to show when the phone or the password is wrong.
     */
    static final String WRONG_LOGIN = "كلمة المرور او اسم المستخدم غير صحيح!";
    /**
     * The application context that the preference helpers and the hand-built intents use.
     */
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startApi() {
        Api.server();
    }

    /**
     * Sets the text straight on the field, without typing events; the screens read the field
     * values when a button is pressed.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Fills the order form's fields with the given quantity. */
    static void fill(oredersend form, String qty) {
        // Gives every measure field a value and checks chektall.
        // anEmptyMeasureSetsItsErrorAndAddsNothing shows that the add button needs all five fields
        // and one of the two boxes checked.
        type(form, R.id.handnumberid, "2");
        type(form, R.id.tallid, "120");
        type(form, R.id.wedthid, "80");
        type(form, R.id.takhreemid, "1");
        type(form, R.id.qtyid, qty);
        ((CheckBox) form.findViewById(R.id.chektall)).setChecked(true);
    }

    static void addLine(oredersend form, String qty) {
        // After fill, pressing add stores one more line in the cart, holding the given quantity.
        fill(form, qty);
        form.findViewById(R.id.addId).performClick();
    }

    /** The login screen with the product of the details screen, as its order button hands it on. */
    Intent loginFor(String name, String description) {
        // Carries the same extras that the details screen's order button passes to login, as
        // CatalogueTest checks; the image address starts with Urlip.Url_images, just as the form
        // is expected to receive it.
        return new Intent(app, login.class).putExtra("proname", name).putExtra("proDescrription", description)
                .putExtra("proimg", Urlip.Url_images + "steel.png").putExtra("proid", "301");
    }

    login logIn(Intent intent, String phone, String password) {
        login screen = Robolectric.buildActivity(login.class, intent).setup().get();
        type(screen, R.id.logusername, phone);
        type(screen, R.id.passwordlog, password);
        screen.findViewById(R.id.edilogbtn).performClick();
        // The dialog closes once the login request has an answer, so after this the toast, the
        // saved login and the next screen can be checked.
        Api.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    oredersend loggedInForm() {
        // With a login already saved under customer id "1", the login screen starts oredersend at
        // once, and Api.open takes that started form.
        new loginprefrence(app).saveprefrence("0791234567", "glass123", "1");
        return Api.open(Robolectric.buildActivity(login.class, loginFor("درابزين استيل", "درابزين استيل مع زجاج")).setup().get(), oredersend.class);
    }

    List<ordermodel> storedCart() {
        // Returns null when no cart has ever been stored, as
        // anEmptyMeasureSetsItsErrorAndAddsNothing asserts, so callers that read its size add a
        // line first.
        return new cartSharedprefrence().gatprefrnce(app);
    }

    @Test
    public void orderButtonOfTheListShowsTheSheetThatOpensTheOrderForm() {
        Glassproduct list = Api.open(Api.tapCategory(1), Glassproduct.class);
        list.findViewById(R.id.orrdernowbtn).performClick();
        // The order button shows a bottom sheet under the tag "order"; it is added through the
        // fragment manager, so the test waits until it is found.
        Api.await(() -> list.getSupportFragmentManager().findFragmentByTag("order") != null);
        bottomsheetOrderbtn sheet = (bottomsheetOrderbtn) list.getSupportFragmentManager().findFragmentByTag("order");
        sheet.getView().findViewById(R.id.orrdernow).performClick();
        assertEquals(oredersend.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void freshLoginSavesItAndHandsTheProductToTheOrderForm() {
        login screen = logIn(loginFor("درابزين استيل", "درابزين استيل مع زجاج"), "0791234567", "glass123");
        Intent form = shadowOf(screen).getNextStartedActivity();
        assertEquals(oredersend.class.getName(), form.getComponent().getClassName());
        // On the way from login to the form the product extras are renamed (proName, proDesc,
        // proImg, proId), and "id" carries the customer id the server gave for this phone.
        assertEquals("درابزين استيل", form.getStringExtra("proName"));
        assertEquals("درابزين استيل مع زجاج", form.getStringExtra("proDesc"));
        assertEquals(Urlip.Url_images + "steel.png", form.getStringExtra("proImg"));
        assertEquals("301", form.getStringExtra("proId"));
        assertEquals("1", form.getStringExtra("id"));
        // A successful login is saved, so isUserLogedOut turns false.
        assertFalse(new loginprefrence(app).isUserLogedOut());
    }

    @Test
    public void wrongPasswordSavesNoLoginAndLinksLeadOn() {
        login screen = logIn(loginFor("درابزين استيل", ""), "0791234567", "wrong");
        // A refused login shows the toast, keeps the login screen open and saves nothing; the two
        // links below still open account creation and password recovery.
        assertEquals(WRONG_LOGIN, ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertTrue(new loginprefrence(app).isUserLogedOut());
        screen.findViewById(R.id.createaccount).performClick();
        assertEquals(creatAcount.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.forgetpass).performClick();
        assertEquals(forgetpassword.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void createdAccountCanLogIn() {
        creatAcount account = Robolectric.buildActivity(creatAcount.class).setup().get();
        type(account, R.id.username, "سامر");
        type(account, R.id.custphone, "0795550000");
        type(account, R.id.password, "door77");
        type(account, R.id.custside, "شركة الأبواب");
        account.findViewById(R.id.edibtn).performClick();
        // The account request is answered on the main looper, so the test waits for its toast
        // before logging in.
        Api.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("تمت الاضافة بنجاح!", ShadowToast.getTextOfLatestToast());

        login screen = logIn(loginFor("درابزين استيل", ""), "0795550000", "door77");
        assertTrue(screen.isFinishing());
        // The new customer's id is chosen by the server, so the test only checks that one is
        // passed on.
        assertNotNull(shadowOf(screen).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void badAccountFieldsSetErrorsAndSendNothing() {
        creatAcount account = Robolectric.buildActivity(creatAcount.class).setup().get();
        // Pressing the button with every field empty must put an error on all four fields.
        account.findViewById(R.id.edibtn).performClick();
        for (int field : new int[]{R.id.username, R.id.custphone, R.id.password, R.id.custside}) {
            assertNotNull(((EditText) account.findViewById(field)).getError());
        }
        type(account, R.id.username, "سامر");
        type(account, R.id.custphone, "phone");
        type(account, R.id.password, "door77");
        type(account, R.id.custside, "شركة الأبواب");
        account.findViewById(R.id.edibtn).performClick();
        // A phone that is not a number gets the phone_number string as its error; no dialog has
        // ever been shown, so no request was sent.
        assertEquals(app.getString(R.string.phone_number), ((EditText) account.findViewById(R.id.custphone)).getError().toString());
        assertNull(ShadowDialog.getLatestDialog());

        type(account, R.id.custphone, "0795550000");
        // An answer with CODE "0" must count as a refusal: the failure toast is shown and the
        // dialog closes.
        Api.answering("{\"CODE\":\"0\"}", () -> {
            account.findViewById(R.id.edibtn).performClick();
            Api.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("لم تتم الاضافة!", ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        });
    }

    @Test
    public void forgottenPasswordIsSentBySmsToAKnownPhoneOnly() {
        forgetpassword screen = Robolectric.buildActivity(forgetpassword.class).setup().get();
        type(screen, R.id.phone, "0799999999");
        Api.click(screen, "إرسال");
        Api.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // A phone the server does not know gets this toast, and no SMS is sent.
        assertEquals("رقم الهاتف غير صحيح!", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        type(screen, R.id.phone, "0791234567");
        Api.click(screen, "إرسال");
        // The SMS is only sent after the server answers, so the test polls Robolectric's
        // SmsManager shadow until a message has been recorded.
        Api.await(() -> shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() != null);
        assertEquals("0791234567", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("user passowrd glass123", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
    }

    @Test
    public void twoAddsStoreTwoLinesOfTheProduct() {
        oredersend form = loggedInForm();
        assertEquals("درابزين استيل", ((EditText) form.findViewById(R.id.ProNme)).getText().toString());
        // The product name comes from the extras and is shown in a disabled field, so it cannot be
        // edited.
        assertFalse(form.findViewById(R.id.ProNme).isEnabled());
        addLine(form, "3");
        addLine(form, "5");
        List<ordermodel> lines = storedCart();
        assertEquals(2, lines.size());
        // Lines are stored in the order they were added, and each one carries the product id and
        // description the form was opened with.
        assertEquals("3", lines.get(0).getQTY());
        assertEquals("5", lines.get(1).getQTY());
        assertEquals("301", lines.get(1).getPro_id());
        assertEquals("درابزين استيل مع زجاج", lines.get(1).getPro_desc());
    }

    @Test
    public void anEmptyMeasureSetsItsErrorAndAddsNothing() {
        oredersend form = loggedInForm();
        for (int field : new int[]{R.id.qtyid, R.id.wedthid, R.id.tallid, R.id.takhreemid, R.id.handnumberid}) {
            // fill resets every field before one is cleared, so exactly one measure is empty at
            // each press; the press must set that field's error.
            fill(form, "3");
            type(form, field, "");
            form.findViewById(R.id.addId).performClick();
            assertNotNull(((EditText) form.findViewById(field)).getError());
        }
        fill(form, "3");
        CheckBox tall = form.findViewById(R.id.chektall);
        tall.setChecked(false);
        form.findViewById(R.id.addId).performClick();
        assertNotNull(tall.getError());
        // No press ever succeeded, so nothing was stored, and storedCart gives null, not an empty
        // list.
        assertNull(storedCart());
    }

    @Test
    public void theTwoCheckboxesExcludeEachOther() {
        oredersend form = loggedInForm();
        CheckBox tall = form.findViewById(R.id.chektall);
        CheckBox width = form.findViewById(R.id.checkwidth);
        tall.performClick();
        // Checking width must uncheck tall, and checking tall again must uncheck width, so at most
        // one box is checked at a time.
        width.performClick();
        assertFalse(tall.isChecked());
        tall.performClick();
        assertFalse(width.isChecked());
    }

    @Test
    public void cartButtonOpensTheCartOnlyWhenOneIsStored() {
        oredersend form = loggedInForm();
        form.findViewById(R.id.cartbtn).performClick();
        // Without a stored cart the button shows a toast and opens nothing; after one line it
        // opens the cart.
        assertEquals("لاتوجد طلبات! ", ShadowToast.getTextOfLatestToast());
        addLine(form, "3");
        form.findViewById(R.id.cartbtn).performClick();
        assertEquals(cart.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void removedLineStaysOffTheStoredCart() {
        oredersend form = loggedInForm();
        addLine(form, "3");
        addLine(form, "5");
        // The cart is built without an intent; it reads its lines from the stored cart.
        cart screen = Robolectric.buildActivity(cart.class).setup().get();
        RecyclerView rows = Api.list(screen, R.id.recyclcart);
        assertEquals(2, rows.getChildCount());
        // Removing row 0 (quantity 3) leaves the line with quantity 5, and a fresh cart screen
        // shows one row, so the removal was written to storage.
        rows.getChildAt(0).findViewById(R.id.imgremove).performClick();
        assertEquals(1, storedCart().size());
        assertEquals("5", storedCart().get(0).getQTY());
        assertEquals(1, Api.list(Robolectric.buildActivity(cart.class).setup().get(), R.id.recyclcart).getChildCount());
    }

    @Test
    public void lineWithoutPictureShowsThePlaceholder() {
        // A form with no extras stores a line without a picture address; the cart then shows the
        // glass1 drawable, which the shadow's getCreatedFromResId identifies.
        oredersend form = Robolectric.buildActivity(oredersend.class).setup().get();
        addLine(form, "4");
        cart screen = Robolectric.buildActivity(cart.class).setup().get();
        RecyclerView rows = Api.list(screen, R.id.recyclcart);
        assertEquals("4", Api.text(rows.getChildAt(0), R.id.qty));
        ImageView picture = rows.getChildAt(0).findViewById(R.id.imgecard);
        assertEquals(R.drawable.glass1, shadowOf(picture.getDrawable()).getCreatedFromResId());
        rows.getChildAt(0).findViewById(R.id.imgremove).performClick();
        assertEquals(0, storedCart().size());
    }

    @Test
    public void aRefusedOrderKeepsTheCart() {
        oredersend form = loggedInForm();
        addLine(form, "3");
        cart screen = Robolectric.buildActivity(cart.class).setup().get();
        // The send happens while the server refuses with CODE "0", and after that answer the
        // stored line must still be there.
        Api.answering("{\"CODE\":\"0\"}", () -> {
            Api.click(screen, "إرسال الطلب");
            Api.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        });
        assertEquals(1, storedCart().size());
    }

    @Test
    public void emptyingTheCartSendsNothing() throws InterruptedException {
        oredersend form = loggedInForm();
        addLine(form, "3");
        int orders = Api.server.orders.size();
        cart screen = Robolectric.buildActivity(cart.class).setup().get();
        // Emptying the cart clears what is stored. The one-second sleep gives any request time to
        // arrive, and an unchanged order count shows that emptying sent nothing.
        Api.click(screen, "حذف السلة");
        assertNull(storedCart());
        Thread.sleep(1000);
        assertEquals(orders, Api.server.orders.size());
        Api.click(screen, "إرسال الطلب");
        // Sending after the cart is emptied still posts an order, with an empty JSON array as its
        // listCart.
        Api.await(() -> Api.server.orders.size() > orders);
        assertEquals("[]", Api.server.orders.get(orders).get("listCart"));
    }

    @Test
    public void backFromTheCartReturnsTheNumberOfLines() {
        oredersend form = loggedInForm();
        addLine(form, "3");
        addLine(form, "5");
        cart screen = Robolectric.buildActivity(cart.class).setup().get();
        screen.findViewById(R.id.backarraw).performClick();
        // The back arrow finishes the cart and returns the number of lines, 2 here, under the
        // "value" extra.
        assertEquals(2, shadowOf(screen).getResultIntent().getIntExtra("value", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wholeOrderFromHomeToTheServer() throws JSONException {
        // The whole path: row 0 is product "101". Two lines with quantities 3 and 5 are added, the
        // first is removed, and the order sent must hold one line with Getqty "5" for customer
        // "1".
        Glassproduct list = Api.open(Api.tapCategory(0), Glassproduct.class);
        Api.list(list, R.id.recyclprho).getChildAt(0).performClick();
        productDetials details = Api.open(list, productDetials.class);
        details.findViewById(R.id.orrdernow).performClick();
        Intent toLogin = shadowOf(details).getNextStartedActivity();
        oredersend form = Api.open(logIn(toLogin, "0791234567", "glass123"), oredersend.class);
        addLine(form, "3");
        addLine(form, "5");
        form.findViewById(R.id.cartbtn).performClick();
        cart screen = Api.open(form, cart.class);
        Api.list(screen, R.id.recyclcart).getChildAt(0).findViewById(R.id.imgremove).performClick();
        int orders = Api.server.orders.size();
        Api.click(screen, "إرسال الطلب");
        Api.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("تمت الاضافة بنجاح!", ShadowToast.getTextOfLatestToast());
        assertNull(storedCart());
        Map<String, String> order = Api.server.orders.get(orders);
        assertEquals("1", order.get("custid"));
        JSONArray lines = new JSONArray(order.get("listCart"));
        assertEquals(1, lines.length());
        assertEquals("5", lines.getJSONObject(0).getString("Getqty"));
        assertEquals("101", lines.getJSONObject(0).getString("proid"));
        // After a successful send the cart is cleared, and the result's counterval is 0, meaning
        // no lines are left.
        assertEquals(0, shadowOf(screen).getResultIntent().getIntExtra("counterval", -1));

        // Login was saved during this test, so opening login again with the same intent forwards
        // at once to the form, now with the username added.
        login loggedIn = Robolectric.buildActivity(login.class, toLogin).setup().get();
        Intent again = shadowOf(loggedIn).getNextStartedActivity();
        assertEquals("101", again.getStringExtra("proId"));
        assertEquals("0791234567", again.getStringExtra("username"));
    }
}
