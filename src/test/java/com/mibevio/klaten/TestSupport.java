package com.mibevio.klaten;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.provider.FirebaseInitProvider;
import com.mibevio.klaten.api.ApiClient;
import com.mibevio.klaten.model.LoginRequest;
import com.mibevio.klaten.model.TokenRequest;
import com.mibevio.klaten.util.SessionManager;
import com.mibevio.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the stand-in API server for each test and points the app at it, as its settings do. */
public abstract class TestSupport {

    protected ApiServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer(0, Paths.get("stubs/seed.json"));
        server.start();
        context = RuntimeEnvironment.getApplication();
        new SessionManager(context).setServerData("127.0.0.1:" + server.getPort() + "/ska/mibevio/api");
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.mibevio.ska.firebaseinitprovider");
    }

    @After
    public void stopServer() {
        // ButterKnife re-enables clicks from a message on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Saves a session as a login through LoginActivity would. */
    protected void loginAs(String username, String password) throws Exception {
        TokenRequest data = ApiClient.createApi().login(new LoginRequest(username, password)).execute().body().getData();
        SessionManager session = new SessionManager(context);
        session.saveLogin(username, password, data.getType());
        session.setToken(data.getToken());
        session.setWilayah(data.getDivision());
    }

    /** Starts an activity as the system does: a screen that finishes in onCreate is not resumed. */
    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).create();
        if (!controller.get().isFinishing()) controller.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Answers the image picker that the activity opened with a picture file, as Android would. */
    protected void pickPhoto(Activity activity, String name) throws Exception {
        Intent picker = shadowOf(activity).getNextStartedActivity();
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** Runs the file picker that the activity opened below API 29 and taps the named PDF in it. */
    protected void pickDocument(Activity activity, String name) throws Exception {
        File pdf = new File(Environment.getExternalStorageDirectory(), "Documents/" + name);
        pdf.getParentFile().mkdirs();
        Files.write(pdf.toPath(), "%PDF-1.4\n".getBytes());
        Intent pickerIntent = shadowOf(activity).getNextStartedActivity();
        Activity picker = launch(Class.forName(pickerIntent.getComponent().getClassName()).asSubclass(Activity.class), pickerIntent);
        ListView files = (ListView) shadowOf(picker).getContentView();
        int position = -1;
        for (int i = 0; i < files.getAdapter().getCount(); i++) if (files.getAdapter().getItem(i).equals(name)) position = i;
        files.performItemClick(null, position, position);
        shadowOf(activity).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** A row of the list, made and bound by its adapter as the list would. */
    @SuppressWarnings("unchecked")
    protected static View boundRow(RecyclerView list, int index) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, index);
        return holder.itemView;
    }

    /** The newest AlertDialog shown, with its title. */
    protected static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    /** Runs the main looper until the condition holds, as the server's answers arrive. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // The clock moves too, for work that other threads delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached in time");
    }
}
