/*
 * Tests the incoming-letter list in Main2Activity. openList logs in and selects surat_masuk in the
 * drawer, then findList waits for SuratMasukFragment and both child SuratFragment tabs: Belum
 * Selesai at 0 and Sudah Selesai at 1. Helpers read each tab's RecyclerView by tab position. The
 * tests cover paging, refresh, recreation, row binding, search, the per-row DialogMenuFragment for
 * the director and a division, and results coming back from DetailSuratActivity. Some tests change
 * server state directly through ApiClient, using a token fetched by token.
 */
package com.mibevio.klaten.screens.suratList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.mibevio.klaten.Main2Activity;
import com.mibevio.klaten.TestSupport;
import com.mibevio.klaten.api.ApiClient;
import com.mibevio.klaten.dialog.DialogMenuFragment;
import com.mibevio.klaten.dialog.DialogSearchFragment;
import com.mibevio.klaten.model.DirectorsActionRequest;
import com.mibevio.klaten.model.DivisionActionRequest;
import com.mibevio.klaten.model.LoginRequest;
import com.mibevio.klaten.model.SekreActionRequest;
import com.mibevio.klaten.screens.SuratMasukFragment;
import com.mibevio.klaten.screens.detail.DetailSuratActivity;
import com.mibevio.klaten.screens.realization.RealizationActivity;
import com.mibevio.klaten.util.SessionManager;
import com.mibevio.ska.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SuratListTest extends TestSupport {

    /**
     * Kept so recreate can rebuild the activity; activity and masuk must then be looked up again.
     */
    private ActivityController<Main2Activity> controller;
    private Main2Activity activity;
    private SuratMasukFragment masuk;

    private void openList(String user, String password) throws Exception {
        loginAs(user, password);
        controller = Robolectric.buildActivity(Main2Activity.class, new Intent(context, Main2Activity.class)).setup();
        activity = controller.get();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.surat_masuk));
        findList();
    }

    /**
     * Rescans the fragments on every poll so it picks up a fragment created after recreation. It
     * also requires tab 1's view, so both tabs are laid out before tests read them.
     */
    private void findList() {
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof SuratMasukFragment) masuk = (SuratMasukFragment) f;
            }
            return masuk != null && masuk.getView() != null && tab(1) != null && tab(1).getView() != null;
        });
    }

    /**
     * Treats the child fragments as the tabs in pager order. It returns null until enough of them
     * are attached, which findList relies on.
     */
    private SuratFragment tab(int position) {
        List<Fragment> tabs = masuk.getChildFragmentManager().getFragments();
        return tabs.size() > position ? (SuratFragment) tabs.get(position) : null;
    }

    private RecyclerView list(int position) {
        return tab(position).getView().findViewById(R.id.list);
    }

    private int rows(int position) {
        return list(position).getAdapter().getItemCount();
    }

    private View row(int position, int index) {
        return boundRow(list(position), index);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsPageRefreshAndReloadSecondTab() throws Exception {
        openList("sekretaris", "sek123");
        TabLayout tabs = masuk.getView().findViewById(R.id.sliding_tabs);
        assertEquals("Belum Selesai", tabs.getTabAt(0).getText().toString());
        assertEquals("Sudah Selesai", tabs.getTabAt(1).getText().toString());

        // The first page holds 5 letters; the scroll listener asks for the next 5.
        waitFor(() -> rows(0) == 7 && rows(1) == 1);
        // The first row shows Badan Kepegawaian and Sudah diposisi, and the second row Belum
        // diposisi. Every value except the status gets a leading ": ".
        View first = row(0, 0);
        assertEquals(": Badan Kepegawaian", text(first, R.id.tv_asal));
        assertEquals(": 800 - Kepegawaian", text(first, R.id.tv_index));
        assertEquals(": Cuti bersama", text(first, R.id.tv_perihal));
        assertEquals("Sudah diposisi", text(first, R.id.tv_status));
        assertEquals("Belum diposisi", text(row(0, 1), R.id.tv_status));

        // Pull to refresh starts again from the first page; of two quick refreshes only the last one's pages show.
        tab(0).onRefresh();
        tab(0).onRefresh();
        // The tab empties as soon as refresh starts, then fills back to 7 rows.
        assertEquals(0, rows(0));
        waitFor(() -> rows(0) == 7);

        // Division KEU finishes letter 2, so the secretary's letter 2 is done; switching tabs reloads "Sudah".
        finishLetterTwo();
        // The Sudah tab held 1 row. Selecting it must reload, and it shows 2 once letter 2 is
        // finished.
        tabs.getTabAt(1).select();
        waitFor(() -> rows(1) == 2);

        // The list shows it empties at once, and a refresh that fails stops the spinner and says so.
        boolean[] notified = {false};
        // The observer only records that clearing the list notified the adapter.
        list(0).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notified[0] = true;
            }
        });
        SwipeRefreshLayout swipe = tab(0).getView().findViewById(R.id.swipeContainer);
        swipe.setRefreshing(true);
        // Pointing the stored server address at an unknown path makes the refresh request fail.
        // That must stop the swipe spinner and toast Terjadi Kesalahan.
        new SessionManager(context).setServerData("127.0.0.1:" + server.getPort() + "/tidak-ada");
        tab(0).onRefresh();
        assertTrue(notified[0]);
        waitFor(() -> !swipe.isRefreshing());
        assertEquals("Terjadi Kesalahan", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Logs in through the API directly and returns the token from the response body.
     */
    private static String token(String user, String password) throws Exception {
        return ApiClient.createApi().login(new LoginRequest(user, password)).execute().body().getData().getToken();
    }

    /**
     * Sends a KEU division action for id 203 with a note and no sub-divisions. The tests expect
     * this to finish letter 2.
     */
    private void finishLetterTwo() throws Exception {
        DivisionActionRequest done = new DivisionActionRequest(token("keuangan", "keu123"));
        done.setId("203");
        done.setNote("Selesai");
        done.setSubDivisions(new ArrayList<>());
        ApiClient.createApi().submitDivisionAction(done).execute();
    }

    @Test
    public void recreatedListsReloadWithoutDuplicates() throws Exception {
        openList("sekretaris", "sek123");
        waitFor(() -> rows(0) == 7 && rows(1) == 1);
        // Turning the screen restores the tabs; switching tabs still reloads the restored "Sudah".
        controller.recreate();
        // The old activity and fragment references are stale after recreate. masuk is cleared so
        // that findList waits for the new fragment instead of returning at once.
        activity = controller.get();
        masuk = null;
        findList();
        finishLetterTwo();
        TabLayout tabs = masuk.getView().findViewById(R.id.sliding_tabs);
        tabs.getTabAt(1).select();
        waitFor(() -> rows(1) == 2);

        // A tab whose view is made again starts from the first page instead of appending it.
        SuratFragment first = tab(0);
        // Detaching and attaching rebuilds the tab's view. It must load from page one, giving 6
        // rows now that letter 2 has left Belum (7 − 1), rather than appending to the old rows.
        masuk.getChildFragmentManager().beginTransaction().detach(first).commitNow();
        masuk.getChildFragmentManager().beginTransaction().attach(first).commitNow();
        RecyclerView list = first.getView().findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals(": Cuti bersama", text(boundRow(list, 0), R.id.tv_perihal));
    }

    @Test
    public void recycledRowShowsOnlyTheNewLetter() throws Exception {
        // Letter 9 has no letter date; the director sends it to KEU.
        SekreActionRequest undated = new SekreActionRequest();
        undated.setToken(token("sekretaris", "sek123"));
        ApiClient.createApi().submitSekreAction(undated).execute();
        DirectorsActionRequest toKeu = new DirectorsActionRequest(token("direktur", "dir123"));
        toKeu.setId("10001");
        toKeu.setDivisions(Collections.singletonList("11"));
        ApiClient.createApi().submitDirectorsAction(toKeu).execute();

        openList("keuangan", "keu123");
        waitFor(() -> rows(0) == 3 && rows(1) == 1);
        // One view holder is bound from the Sudah adapter, where tv_status is hidden, then rebound
        // from the Belum adapter. That adapter must show the status again and draw the missing
        // letter date as ": -", so nothing from the first letter is left.
        RecyclerView.Adapter done = list(1).getAdapter();
        RecyclerView.ViewHolder holder = done.createViewHolder(list(1), 0);
        done.bindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.tv_status).getVisibility());
        list(0).getAdapter().bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.tv_status).getVisibility());
        assertEquals(": -", text(holder.itemView, R.id.tv_date_surat));
    }

    @Test
    public void searchSendsOriginSubjectIndexAndResetRestores() throws Exception {
        openList("sekretaris", "sek123");
        waitFor(() -> rows(0) == 7);
        // The search action is sent through onMenuItemSelected with the options panel feature. The
        // dialog is then found by its dialogSearch tag among masuk's child fragments.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.action_search));
        shadowOf(Looper.getMainLooper()).idle();
        DialogSearchFragment dialog = (DialogSearchFragment) masuk.getChildFragmentManager().findFragmentByTag("dialogSearch");
        View view = dialog.getView();
        ((EditText) view.findViewById(R.id.et_asal_surat)).setText("badan");
        ((EditText) view.findViewById(R.id.et_perihal)).setText("pegawai");
        ((EditText) view.findViewById(R.id.et_index)).setText("kepeg");
        view.findViewById(R.id.btn_submit).performClick();

        // The three partial search terms narrow 7 rows to 1. The reset button is shown while the
        // list is filtered and hidden again after reset reloads all 7.
        waitFor(() -> rows(0) == 1);
        assertEquals(": Data pegawai", text(row(0, 0), R.id.tv_perihal));
        View reset = tab(0).getView().findViewById(R.id.btn_reset);
        assertEquals(View.VISIBLE, reset.getVisibility());

        shadowOf(Looper.getMainLooper()).idle();
        reset.performClick();
        waitFor(() -> rows(0) == 7);
        assertEquals(View.GONE, reset.getVisibility());
    }

    /**
     * Idles after the click so the dialog fragment is attached before it is looked up by its
     * dialogMenuFragment tag.
     */
    private DialogMenuFragment tapRow(int position, int index) {
        row(position, index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogMenuFragment) masuk.getChildFragmentManager().findFragmentByTag("dialogMenuFragment");
    }

    @Test
    public void directorMenuLabelsFollowLetterStates() throws Exception {
        openList("direktur", "dir123");
        waitFor(() -> rows(0) == 4 && rows(1) == 4);
        // Belum: letters 7 (not received), 6, 5, 4 (received); Sudah: 8, 3 (nothing received yet), 2, 1.
        DialogMenuFragment menu = tapRow(0, 0);
        // The menu heading joins code and index with " - ". The realization item is hidden for the
        // director.
        assertEquals("005 - Undangan", menu.tvIndex.getText().toString());
        assertEquals("Terima Surat", menu.tvConfirmation.getText().toString());
        assertEquals(View.GONE, menu.tvRealization.getVisibility());
        menu.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Disposisi Surat", tapRow(0, 3).tvConfirmation.getText().toString());
        tapRow(0, 3).dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        // Switches the ViewPager to tab 1 without animation.
        masuk.getView().<androidx.viewpager.widget.ViewPager>findViewById(R.id.viewpager).setCurrentItem(1, false);
        waitFor(() -> rows(1) == 4);
        menu = tapRow(1, 0);
        assertEquals("Koreksi Disposisi", menu.tvConfirmation.getText().toString());
        // The confirmation item of a fully disposed letter sends purpose 3: the correction form.
        shadowOf(Looper.getMainLooper()).idle();
        menu.tvConfirmation.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailSuratActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("8", detail.getStringExtra(DetailSuratActivity.EXTRA_ID));
        assertEquals("3", detail.getStringExtra(DetailSuratActivity.EXTRA_TYPE));
        assertTrue(detail.getBooleanExtra(DetailSuratActivity.EXTRA_FROM_NOTIF, false));

        shadowOf(Looper.getMainLooper()).idle();
        // Letter 2, the third Sudah row, has no confirmation item. Its detail item opens mode 1.
        menu = tapRow(1, 2);
        assertEquals(View.GONE, menu.tvConfirmation.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        menu.tvDetail.performClick();
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra(DetailSuratActivity.EXTRA_TYPE));
    }

    @Test
    public void divisionMenuOffersRealization() throws Exception {
        openList("keuangan", "keu123");
        waitFor(() -> rows(0) == 2);
        // Belum: letter 3 (not received), letter 2 (received).
        DialogMenuFragment menu = tapRow(0, 0);
        assertEquals("Terima Disposisi", menu.tvConfirmation.getText().toString());
        assertEquals(View.VISIBLE, menu.tvRealization.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // The realization item passes the letter id as the int extra ex-id, here 3.
        menu.tvRealization.performClick();
        Intent realization = shadowOf(activity).getNextStartedActivity();
        assertEquals(RealizationActivity.class.getName(), realization.getComponent().getClassName());
        assertEquals(3, realization.getIntExtra("ex-id", 0));
        menu = tapRow(0, 1);
        // The expected label ends with a space, and the match is exact.
        assertEquals("Konfirmasi Disposisi ", menu.tvConfirmation.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // For a received letter, the confirmation item opens mode 2 and the correction item opens
        // mode 3.
        menu.tvConfirmation.performClick();
        assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra(DetailSuratActivity.EXTRA_TYPE));
        menu = tapRow(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        menu.tvCorrection.performClick();
        assertEquals("3", shadowOf(activity).getNextStartedActivity().getStringExtra(DetailSuratActivity.EXTRA_TYPE));
    }

    /**
     * The director opens letter 4's detail from the menu and presses its submit button, which
     * returns submit type 0. Receiving that result makes the list reopen letter 4 in mode 2.
     */
    @Test
    public void detailResultsReopenInModeTwoOrReloadTheList() throws Exception {
        openList("direktur", "dir123");
        waitFor(() -> rows(0) == 4);
        DialogMenuFragment menu = tapRow(0, 3);
        shadowOf(Looper.getMainLooper()).idle();
        menu.tvDetail.performClick();
        Intent detailIntent = shadowOf(activity).getNextStartedActivity();
        DetailSuratActivity detail = launch(DetailSuratActivity.class, detailIntent);
        waitFor(() -> detail.findViewById(R.id.btn_submit).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.btn_submit).performClick();

        // receiveResult delivers the detail screen's own result code and intent to Main2Activity.
        shadowOf(activity).receiveResult(detailIntent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        Intent reopened = shadowOf(activity).getNextStartedActivity();
        assertEquals("4", reopened.getStringExtra(DetailSuratActivity.EXTRA_ID));
        assertEquals("2", reopened.getStringExtra(DetailSuratActivity.EXTRA_TYPE));

        // A form that was sent comes back with submit type 1: the list starts again from the top.
        shadowOf(activity).receiveResult(reopened, android.app.Activity.RESULT_OK,
                new Intent().putExtra(DetailSuratActivity.EXTRA_TYPE_SUBMIT, 1));
        // The list is cleared at once, then reloads its 4 rows.
        assertEquals(0, rows(0));
        waitFor(() -> rows(0) == 4);
    }
}
