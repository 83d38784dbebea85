/*
 * Hosts a navigation drawer for a logged-in user. onCreate wires the toolbar toggle and drawer
 * listener and turns the surat_masuk menu item's action view into a count badge. With a logged-in
 * session it then fills the header, shows DashboardFragment and re-logs in to refresh the token;
 * otherwise it goes to LoginActivity. Each onResume refreshes the badge for most account types,
 * and drawer items swap fragments in layout_container, open InputSuratActivity, confirm logout or
 * show a toast.
 */
package com.mibevio.klaten;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mibevio.klaten.api.ApiClient;
import com.mibevio.klaten.model.ApiResponse;
import com.mibevio.klaten.model.BadgeCount;
import com.mibevio.klaten.model.LoginRequest;
import com.mibevio.klaten.model.TokenRequest;
import com.mibevio.klaten.util.SessionManager;
import com.mibevio.klaten.util.StorageHelper;
import com.mibevio.klaten.screens.AboutFragment;
import com.mibevio.klaten.screens.DashboardFragment;
import com.mibevio.klaten.screens.SuratMasukFragment;
import com.mibevio.klaten.screens.login.LoginActivity;
import com.mibevio.klaten.screens.suratInput.InputSuratActivity;
import com.mibevio.ska.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Main2Activity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Assigned by Main2Activity_ViewBinding during ButterKnife.bind, which must run before
     * onCreate uses it.
     */
    NavigationView navigationView;

    /**
     * The surat_masuk item's action view, styled in onCreate as a count badge.
     */
    private TextView suratMasukBadge;
    private SessionManager session;
    private ProgressDialog progressDialog;

    /**
     * finish removes this activity, so back from the login screen can't return here.
     */
    private void navigateToLogin() {
        Intent i = new Intent(this, LoginActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    private void logout() {
        // Runs before session.logout so the topic name is taken from the session being ended.
        FirebaseMessaging.getInstance().unsubscribeFromTopic(session.getWilayah());
        session.logout();
        Intent i = new Intent(this, LoginActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }
    /**
     * Only the positive button logs out; the negative button just closes the dialog.
     */
    private void confirmLogout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton("Keluar", (dialogInterface, i) -> {
            logout();
        });
        builder.setNegativeButton("Batal", (dialogInterface, i) -> {});

        AlertDialog dialog = builder.create();
        dialog.setTitle("Keluar Aplikasi");
        dialog.show();
    }

    /**
     * Re-sends the stored credentials to the login endpoint to get a fresh token. An error code of
     * 0 stores the new token, any other code sends the user to LoginActivity, and an HTTP error or
     * network failure keeps the old token; the blocking dialog is dismissed in every case.
     */
    private void fetchUserData() {
        progressDialog.show();
        LoginRequest post = new LoginRequest(session.getUsername(), session.getPassword());
        ApiClient.createApi()
            .login(post)
            .enqueue(new Callback<ApiResponse<TokenRequest>> () {
                @Override
                public void onResponse(Call<ApiResponse<TokenRequest>> call, Response<ApiResponse<TokenRequest>> response) {
                    if (response.isSuccessful()) {
                        ApiResponse<TokenRequest> meta = response.body();
                        if (meta.getError() == 0) {
                            session.setToken(meta.getData().getToken());
                        } else {
                            navigateToLogin();
                        }
                    }
                    progressDialog.dismiss();
                }
                @Override
                public void onFailure(Call<ApiResponse<TokenRequest>> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
    }

    private void setupNavigationHeader() {
        /* set username */
        View headerView = navigationView.getHeaderView(0);
        TextView username = headerView.findViewById(R.id.tv_title);
        username.setText(session.getUsername().toUpperCase());

        /* Tampilkan menu input surat */
        Menu menu = navigationView.getMenu();
        // Only the wilayah value "SEK" reveals the input menu item; for others its visibility is
        // left as the menu defines it.
        if (session.getWilayah().equals("SEK")) {
            menu.findItem(R.id.surat_input).setVisible(true);
        }

        /* set Fragment */
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // add is used for this first fragment; drawer navigation later uses replace on the same
        // container.
        transaction.add(R.id.layout_container, new DashboardFragment());
        transaction.commit();

        // Runs after the header and fragment are set up; the call is asynchronous, so onResume's
        // badge request may still use the previous token.
        fetchUserData();
    }

    private void confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Keluar Aplikasi? ");
        builder.setPositiveButton("Ya", (dialog, which) -> {
            finish();
        });
        builder.setNegativeButton("Tidak", (dialog, which) -> {});
        builder.show();
    }

    /**
     * Shows "..." until the reply arrives; on a non-zero error code or a failed call the
     * placeholder stays.
     */
    private void fetchSuratMasukCount() {
        suratMasukBadge.setText("...");
        ApiClient.createApi()
            .getBadgeMenu(new TokenRequest(session.getToken()))
            .enqueue(new Callback<ApiResponse<BadgeCount>>() {
                @Override
                public void onResponse(Call<ApiResponse<BadgeCount>> call, Response<ApiResponse<BadgeCount>> response) {
                    if (response.isSuccessful()) {
                        ApiResponse<BadgeCount> meta = response.body();
                        if (meta.getError() == 0) {
                            // Retrofit delivers callbacks on the main thread on Android, so the
                            // view can be updated directly.
                            suratMasukBadge.setText(String.valueOf(meta.getData().getCount()));
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<BadgeCount>> call, Throwable t) {}
            });
    }

    /* NavigationView */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        FragmentTransaction transaction;
        Fragment fragment;

        // Dashboard, surat_masuk and about replace the container's fragment; surat_input opens a
        // separate activity and nav_logout asks first.
        int id = item.getItemId();
        if (id == R.id.nav_dashboard) {
            transaction = getSupportFragmentManager().beginTransaction();
            fragment = new DashboardFragment();
            transaction.replace(R.id.layout_container, fragment);
            transaction.commit();
        } else if (id == R.id.surat_masuk) {
            transaction = getSupportFragmentManager().beginTransaction();
            fragment = new SuratMasukFragment();
            transaction.replace(R.id.layout_container, fragment);
            transaction.commit();
        } else if (id == R.id.surat_input) {
            startActivity(new Intent(this, InputSuratActivity.class));
        } else if (id == R.id.nav_logout) {
            confirmLogout();
        } else if (id == R.id.nav_about) {
            transaction = getSupportFragmentManager().beginTransaction();
            fragment = new AboutFragment();
            transaction.replace(R.id.layout_container, fragment);
            transaction.commit();
        }
        else if (id == R.id.nota_dinas || id == R.id.nota_arsip) {
            // The two nota items have no screen here; they only show a toast.
            Toast.makeText(this,
                "Silahkan buka pada versi WEB.",
                Toast.LENGTH_SHORT).show();
        }

        // The drawer closes for every item, and returning true marks the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only with the drawer closed does it ask to exit.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            confirmExit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer icon to the drawer; syncState sets the icon to
        // match the current open state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
            this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);

        // The item's action view is cast to TextView, so the menu must define it as one.
        suratMasukBadge = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.surat_masuk));
        DrawerLayout.LayoutParams layoutParams = new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        suratMasukBadge.setLayoutParams(layoutParams);
        suratMasukBadge.setTypeface(null, Typeface.BOLD);
        // Padding values are in pixels, not dp.
        suratMasukBadge.setPadding(8, 0, 8,0);
        suratMasukBadge.setBackgroundResource(R.drawable.bg_border_primary);
        suratMasukBadge.setTextColor(Color.parseColor("#FFFFFF"));

        session = new SessionManager(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.progress_message));

        // Logged-out sessions go to login without building the header.
        if (!session.isLoggedIn()) {
            navigateToLogin();
        } else {
            setupNavigationHeader();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog's window isn't leaked when the activity is destroyed
        // mid-request.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StorageHelper.createAppFolder();

        // Session types "1" and "4" hide the badge; every other type refreshes the count on each
        // resume.
        if (!session.getType().equals("1") && !session.getType().equals("4")) {
            fetchSuratMasukCount();
        } else {
            suratMasukBadge.setVisibility(View.GONE);
        }

    }

}
