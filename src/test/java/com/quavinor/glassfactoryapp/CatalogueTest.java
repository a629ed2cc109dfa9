/*
 * Robolectric tests of the catalogue screens: the home grid of categories, a category's product
 * list, the projects list and product details, all fed by the local server's sample catalogue.
 * They also cover the progress dialog and the "no intrnet" toast when the server is down or sends
 * an answer the screens cannot use. The chosen category travels through the static
 * product.CatgryID. Because that field keeps its value from test to test, any test that depends on
 * it sets it before building the screen. Api.tapCategory, open and list chain the screens
 * together, in the order a user would tap through them.
 */
package com.quavinor.glassfactoryapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavinor.glassfactoryapp.models.product;
import com.quavinor.glassfactoryapp.ui.home.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    @Before
    public void startApi() {
        // Runs before each test, so factory.url always points at a live server before any screen
        // sends its first request.
        Api.server();
    }

    @Test
    public void homeShowsTheCategoriesOfTheServer() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = Api.list(home, R.id.recycl);
        // The sample catalogue has four categories in server order; t1 shows each category's name
        // and t2 its id, which is "1" for row 0.
        assertEquals(4, grid.getChildCount());
        assertEquals("الزجاج السيكوريت", Api.text(grid.getChildAt(0), R.id.t1));
        assertEquals("1", Api.text(grid.getChildAt(0), R.id.t2));
        assertEquals("مشاريعنا", Api.text(grid.getChildAt(3), R.id.t1));
        // After the grid loads, the progress dialog shown during the request must be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void homeWithoutServerTellsOfNoInternet() {
        // stopped() restarts the server on the same port in a finally block, so the tests after
        // this one still find it, even when an assertion fails.
        Api.stopped(() -> {
            Robolectric.buildActivity(MainActivity.class).setup();
            // Volley delivers its error on the main looper, so await idles that looper in 10 ms
            // steps, for up to ten seconds, until a toast appears.
            Api.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("no intrnet", ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        });
    }

    @Test
    public void anEmptyOrBadAnswerClosesTheProgressDialog() {
        // An empty JSON array is a well-formed answer with no categories; here the only thing
        // checked is that the dialog closes.
        Api.answering("[]", () -> {
            Robolectric.buildActivity(MainActivity.class).setup();
            Api.await(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        });
        // A body that is not JSON must give the same toast as a missing connection, and the dialog
        // must still close.
        Api.answering("<html>error</html>", () -> {
            Robolectric.buildActivity(MainActivity.class).setup();
            Api.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("no intrnet", ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // Set before Glassproduct is built, because that screen takes its category from this
            // static field, not from an intent.
            product.CatgryID = "2";
            Robolectric.buildActivity(Glassproduct.class).setup();
            Api.await(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        });
    }

    @Test
    public void productListFragmentListsTheChosenCategoryAndMayBeLeftEarly() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fragments = home.getSupportFragmentManager();
        // HomeFragment is the fragment inside MainActivity's nav_host_fragment container.
        HomeFragment grid = (HomeFragment) fragments.findFragmentById(R.id.nav_host_fragment);
        product.CatgryID = "2";
        // The click handler is called directly, with null parent and view; the test expects it to
        // add a product-list fragment for the category held in product.CatgryID.
        grid.onItemClick(null, null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Index 0 of the fragment list is HomeFragment, so index 1 is the list that was just
        // added; in the sample, category "2" has two products.
        RecyclerView rows = fragments.getFragments().get(1).getView().findViewById(R.id.recyclpro);
        Api.await(() -> rows.getAdapter() != null);
        assertEquals(2, rows.getAdapter().getItemCount());

        // A second list is opened while the server is down and removed before its request fails;
        // the test passes as long as the late error callback throws nothing once the fragment is
        // gone.
        Api.stopped(() -> {
            grid.onItemClick(null, null, 0, 0);
            // Runs the pending add at once, so that index 2 exists before it is removed.
            fragments.executePendingTransactions();
            Fragment left = fragments.getFragments().get(2);
            fragments.beginTransaction().remove(left).commitNow();
            long end = System.currentTimeMillis() + 2000;
            // Used here as a timed wait: the condition turns true only after 2000 ms, and the
            // looper is idled in the meantime so the failed request's callback can run.
            Api.await(() -> System.currentTimeMillis() > end);
        });
    }

    @Test
    public void categoryTapOpensProductsOrProjects() {
        // In the sample, row i holds the category with id i + 1. Row 1 therefore opens
        // Glassproduct with CatgryID "2", and row 3 opens project with "4".
        MainActivity home = Api.tapCategory(1);
        Intent products = shadowOf(home).getNextStartedActivity();
        assertEquals(Glassproduct.class.getName(), products.getComponent().getClassName());
        assertEquals("2", product.CatgryID);
        // The grid is taken again from the same home screen, which is still alive, so its row 3
        // can be tapped after the first tap.
        Api.list(home, R.id.recycl).getChildAt(3).performClick();
        assertEquals(project.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("4", product.CatgryID);
    }

    @Test
    public void viewOnlyCategoryListsProductsAndOpensTheirDetails() {
        Glassproduct list = Api.open(Api.tapCategory(0), Glassproduct.class);
        RecyclerView rows = Api.list(list, R.id.recyclprho);
        assertEquals("الزجـاج السيكوريت", ((TextView) list.findViewById(R.id.title)).getText().toString().trim());
        // Category "1" can only be viewed: its order button, card and chat button are INVISIBLE,
        // which hides them but keeps their space in the layout.
        assertEquals(View.INVISIBLE, list.findViewById(R.id.orrdernowbtn).getVisibility());
        assertEquals(View.INVISIBLE, list.findViewById(R.id.cardid).getVisibility());
        assertEquals(View.INVISIBLE, list.findViewById(R.id.chatFab).getVisibility());
        assertEquals(2, rows.getChildCount());
        assertEquals("زجاج سيكوريت مصنفر", Api.text(rows.getChildAt(1), R.id.nametxt));
        assertEquals("زجاج مقسى مصنفر للأبواب", Api.text(rows.getChildAt(1), R.id.desctxt));

        // Tapping a product row starts productDetials; the extras checked below carry that
        // product's name, description, id, category and picture address.
        rows.getChildAt(0).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(productDetials.class.getName(), details.getComponent().getClassName());
        assertEquals("زجاج سيكوريت شفاف", details.getStringExtra("proheader"));
        assertEquals("زجاج مقسى بسماكة 10 ملم", details.getStringExtra("proDesc"));
        assertEquals("101", details.getStringExtra("proId"));
        assertEquals("1", details.getStringExtra("catgryid"));
        // Only the end of the address is checked, because its start holds the server's address,
        // and its port changes from run to run.
        assertTrue(details.getStringExtra("proImage").endsWith("/Images/securit.png"));
    }

    @Test
    public void orderableCategoryShowsOrderButtonChatAndBack() {
        Glassproduct list = Api.open(Api.tapCategory(1), Glassproduct.class);
        assertEquals(2, Api.list(list, R.id.recyclprho).getChildCount());
        assertEquals("منتـجـات الألمنيوم", ((TextView) list.findViewById(R.id.title)).getText().toString());
        // Category "2" can be ordered, so unlike category "1" its order button is VISIBLE.
        assertEquals(View.VISIBLE, list.findViewById(R.id.orrdernowbtn).getVisibility());
        list.findViewById(R.id.chatFab).performClick();
        Intent chat = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The chat button opens an ACTION_VIEW intent to a WhatsApp send address; only the
        // address's start is fixed, so only that is compared.
        assertTrue(chat.getDataString().startsWith("http://api.whatsapp.com/send?phone="));
        list.findViewById(R.id.backarraworder).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void categoryWithoutProductsShowsAnEmptyList() {
        // The sample has no products in category "9". The test expects an adapter with zero rows,
        // not a missing one, and a closed dialog.
        product.CatgryID = "9";
        Glassproduct list = Robolectric.buildActivity(Glassproduct.class).setup().get();
        assertEquals(0, Api.list(list, R.id.recyclprho).getAdapter().getItemCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void projectsListTheirPictures() {
        project projects = Api.open(Api.tapCategory(3), project.class);
        // Row 3 of the grid leads to the projects screen, and the sample gives it two pictures.
        assertEquals(2, Api.list(projects, R.id.recyclprjho).getChildCount());
        assertEquals("مشاريعنا", ((TextView) projects.findViewById(R.id.title)).getText().toString().trim());
        projects.findViewById(R.id.chatFab).performClick();
        assertTrue(shadowOf(projects).getNextStartedActivity().getDataString().contains("whatsapp"));
        projects.findViewById(R.id.backarraworder).performClick();
        assertTrue(projects.isFinishing());
    }

    @Test
    public void detailsShowTheProductItsPicturesAndOrderButton() {
        Glassproduct list = Api.open(Api.tapCategory(0), Glassproduct.class);
        Api.list(list, R.id.recyclprho).getChildAt(0).performClick();
        productDetials details = Api.open(list, productDetials.class);
        assertEquals("زجاج سيكوريت شفاف", ((TextView) details.findViewById(R.id.proname)).getText().toString());
        assertEquals("زجاج مقسى بسماكة 10 ملم", ((TextView) details.findViewById(R.id.prodescrption)).getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.cardtovisabl3).getVisibility());

        RecyclerView pictures = Api.list(details, R.id.recyclimages);
        assertEquals(2, pictures.getChildCount());
        ImageView main = details.findViewById(R.id.proimage);
        // Keeps the shown drawable, so that assertNotSame can prove that tapping a thumbnail puts
        // a new drawable object in the main image.
        Object shown = main.getDrawable();
        pictures.getChildAt(0).performClick();
        assertNotSame(shown, main.getDrawable());

        details.findViewById(R.id.orrdernow).performClick();
        // The order button on the details screen opens login. It hands on the product under other
        // keys (proname, proDescrription, proid, proimg) than the ones that brought it to this
        // screen.
        Intent login = shadowOf(details).getNextStartedActivity();
        assertEquals(login.class.getName(), login.getComponent().getClassName());
        assertEquals("زجاج سيكوريت شفاف", login.getStringExtra("proname"));
        assertEquals("زجاج مقسى بسماكة 10 ملم", login.getStringExtra("proDescrription"));
        assertEquals("101", login.getStringExtra("proid"));
        assertTrue(login.getStringExtra("proimg").endsWith("/Images/securit.png"));
    }

    @Test
    public void detailsOfAnOrderableCategoryHideTheOrderCard() {
        // Row 2 is category "3"; there the details screen removes the order card and button
        // altogether with GONE, while category "1" keeps the card VISIBLE.
        Glassproduct list = Api.open(Api.tapCategory(2), Glassproduct.class);
        Api.list(list, R.id.recyclprho).getChildAt(0).performClick();
        productDetials details = Api.open(list, productDetials.class);
        assertEquals(View.GONE, details.findViewById(R.id.cardtovisabl3).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.orrdernow).getVisibility());
    }
}
