/*
 * Runs the form that creates a new letter record. On start it fetches three reference lists in a
 * chain (codes, then indexes, then groups) into the spinners, and it sets both dates to today.
 * Photos picked with Matisse are compressed into the app directory and uploaded at once. PDFs
 * picked with FilePickerActivity are uploaded as they are. Each server reply is kept in the photos
 * or documents list that the two adapters display. Submitting checks the fields, asks for
 * confirmation, then sends one SekreActionRequest that holds the texts, the spinner choices, the
 * stored dates and the server file names of both lists.
 */
package com.mibevio.klaten.screens.suratInput;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.mibevio.klaten.api.ApiClient;
import com.mibevio.klaten.model.ApiResponse;
import com.mibevio.klaten.model.ReferenceItem;
import com.mibevio.klaten.model.SekreActionRequest;
import com.mibevio.klaten.model.TokenRequest;
import com.mibevio.klaten.model.UploadedFile;
import com.mibevio.klaten.util.DatePickerFragment;
import com.mibevio.klaten.util.DateUtil;
import com.mibevio.klaten.util.SessionManager;
import com.mibevio.klaten.util.StorageHelper;
import com.mibevio.ska.R;

import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import id.zelory.compressor.Compressor;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InputSuratActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    /**
     * The views are null until onCreate calls ButterKnife.bind, which fills them through
     * InputSuratActivity_ViewBinding.
     */
    Spinner spLetterCode;

    Spinner spLetterIndex;

    Spinner spLetterGroup;

    Spinner spPriority;

    EditText etDateReceived;

    EditText etNumber;

    EditText etLetterNumber;

    EditText etLetterDate;

    EditText etOrigin;

    EditText etSubject;

    EditText etNote;

    RecyclerView rvPhotos;

    RecyclerView rvDoc;

    private SessionManager session;
    /**
     * The date values sent to the server, in year-month-day form. They are kept apart from the
     * date fields, which show day-month-year.
     */
    private String letterDateValue;
    private String receivedDateValue;
    /**
     * Not cancelable. Each upload shows it and dismisses it in every callback branch.
     */
    private ProgressDialog progressDialog;

    /**
     * The same list objects are handed to photoAdapter and docAdapter, so each change here needs a
     * notifyDataSetChanged call on the matching adapter to show up.
     */
    private ArrayList<UploadedFile> photos = new ArrayList<>();
    private ArrayList<UploadedFile> documents = new ArrayList<>();
    private PhotoRecylerViewAdapter photoAdapter;
    private DocRecylerViewAdapter docAdapter;

    /**
     * Set to 100 for the received date or 200 for the letter date just before the picker opens.
     * onDateSet reads it to choose which field to fill.
     */
    private int dateTarget;

    /**
     * First step of the reference chain. A successful reply fills spLetterCode and only then
     * starts loadIndexes, so a failure here stops the indexes and groups from loading as well.
     */
    private void loadLetterCodes() {
        ApiClient.createApi().loadCodes(new TokenRequest(session.getToken()))
                .enqueue(new Callback<ApiResponse<ArrayList<ReferenceItem>>>() {
                    @Override
                    public void onFailure(Call<ApiResponse<ArrayList<ReferenceItem>>> call, Throwable t) {
                        showErrorDialog();
                    }

                    @Override
                    public void onResponse(Call<ApiResponse<ArrayList<ReferenceItem>>> call, Response<ApiResponse<ArrayList<ReferenceItem>>> response) {
                        if (response.isSuccessful()){
                            ApiResponse<ArrayList<ReferenceItem>> apiResponse = response.body();
                            // An error value of 0 in the body means success. Any other value is
                            // treated as failure.
                            if (apiResponse.getError() == 0) {
                                ArrayAdapter<ReferenceItem> adapter = new ArrayAdapter<ReferenceItem>(InputSuratActivity.this,
                                        android.R.layout.simple_spinner_item, apiResponse.getData());
                                adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                                spLetterCode.setAdapter(adapter);
                                loadIndexes();
                            } else {
                                showErrorDialog();
                            }
                        }
                    }
                });
    }

    /**
     * Starting the chain at the codes call is enough, because each later list loads from the
     * success callback of the one before it.
     */
    private void loadInitialData() {
        loadLetterCodes();
    }

    /**
     * Both date fields start at today's date. The display and stored strings come from DateUtil,
     * so they can differ in format.
     */
    private void fillDefaultDates() {
        String dateDisplay = DateUtil.getTodayDisplayDate();
        String db = DateUtil.getTodayDate();

        etDateReceived.setText(dateDisplay);
        etLetterDate.setText(dateDisplay);
        receivedDateValue = db;
        letterDateValue = db;
    }

    /**
     * Checks every field without stopping at the first empty one, so all the empty fields get an
     * error mark in one pass.
     */
    private boolean validateForm() {
        boolean isValid = true;

        if (etNumber.getText().toString().isEmpty()) {
            etNumber.setError(getString(R.string.et_field_error));
            isValid = false;
        }

        if (etLetterNumber.getText().toString().isEmpty()) {
            etLetterNumber.setError(getString(R.string.et_field_error));
            isValid = false;
        }

        if (etOrigin.getText().toString().isEmpty()) {
            etOrigin.setError(getString(R.string.et_field_error));
            isValid = false;
        }

        if (etSubject.getText().toString().isEmpty()) {
            etSubject.setError(getString(R.string.et_field_error));
            isValid = false;
        }

        if (etNote.getText().toString().isEmpty()) {
            etNote.setError(getString(R.string.et_field_error));
            isValid = false;
        }

        // At least one photo or document is required. No field is marked for this, so the user
        // sees only the toast from onClickSubmit.
        if (photos.size() == 0 && documents.size() == 0) {
            isValid = false;
        }

        return isValid;
    }

    /**
     * Not cancelable, and its one button finishes the activity. Any reference load or upload
     * failure that ends here therefore leaves the screen.
     */
    private void showErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setPositiveButton("Kembali", (dialogInterface, i) -> finish());

        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setTitle("Terjadi Kesalahan");
        dialog.show();
    }

    /**
     * Sending happens only through the positive button. The negative button just closes the
     * dialog.
     */
    private void confirmSubmit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setPositiveButton("Lanjutkan", (dialogInterface, i) -> submitLetter());
        builder.setNegativeButton("Batal", (dialogInterface, i) -> {});

        AlertDialog dialog = builder.create();
        dialog.setTitle("Apakah anda yakin?");
        dialog.show();
    }

    /**
     * Expects all three reference spinners to have been filled by the load chain. Each selected
     * item is cast to ReferenceItem, and only its name is sent.
     */
    private void submitLetter() {
        String codeName = ((ReferenceItem) spLetterCode.getSelectedItem()).getName();
        String indexName = ((ReferenceItem) spLetterIndex.getSelectedItem()).getName();
        String groupName = ((ReferenceItem) spLetterGroup.getSelectedItem()).getName();
        // Read through toString, so the priority is not cast to ReferenceItem.
        String priority = spPriority.getSelectedItem().toString();

        String number = etNumber.getText().toString();
        String letterNumber = etLetterNumber.getText().toString();
        String origin = etOrigin.getText().toString();
        String subject = etSubject.getText().toString();
        String note = etNote.getText().toString();

        SekreActionRequest request = new SekreActionRequest();
        request.setToken(session.getToken());
        request.setCodeName(codeName);
        request.setDateReceived(receivedDateValue);
        request.setLetterDate(letterDateValue);
        request.setGroupName(groupName);
        request.setIndexName(indexName);
        request.setPriority(priority);
        request.setNumber(number);
        request.setLetterNumber(letterNumber);
        request.setOrigin(origin);
        request.setSubject(subject);
        request.setNote(note);

        // Photos come first in the list, then documents.
        List<UploadedFile> fileNames = new ArrayList<>();
        fileNames.addAll(photos);
        fileNames.addAll(documents);
        request.setFileNames(fileNames);

        uploadLetter(request);
    }

    private void showDatePicker() {
        DatePickerFragment newFragment = new DatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePickerDialogFragment");
    }

    /**
     * List.remove(Object) drops the first element equal to item, which is the object bound to the
     * tapped row. The adapter is then told to redraw.
     */
    private void confirmDeleteDocument(UploadedFile item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setPositiveButton("Hapus", (dialogInterface, i) -> {
            documents.remove(item);
            docAdapter.notifyDataSetChanged();
        });
        builder.setNegativeButton("Batal", (dialogInterface, i) -> {});

        AlertDialog dialog = builder.create();
        dialog.setTitle("Hapus Dokumen");
        dialog.show();
    }

    /**
     * On a successful reply the activity closes. On a server error code the server's message is
     * shown and the form stays open for another try.
     */
    private void uploadLetter(SekreActionRequest requestData) {
        progressDialog.show();
        ApiClient.createApi().submitSekreAction(requestData).enqueue(new Callback<ApiResponse<String>>() {
            @Override
            public void onFailure(Call<ApiResponse<String>> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(InputSuratActivity.this, "Terjadi Kesalahan", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
                if (response.isSuccessful()){
                    ApiResponse<String> apiResponse = response.body();
                    if (apiResponse.getError() == 0) {
                        Toast.makeText(InputSuratActivity.this, "Surat baru berhasil dibuat", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(InputSuratActivity.this, apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Uploads a picked document without compressing it, using the same endpoint as the photos.
     */
    private void uploadDocument(MediaFile file) {
        progressDialog.show();
        RequestBody token = RequestBody.create(MediaType.parse("text/plain"), session.getToken());
        File rawFile = new File(file.getPath());
        RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), rawFile);
        Map<String, RequestBody> multiMap = new HashMap<>();
        // The map key adds a filename attribute after the field name userfile, so the part header
        // carries the file's name along with the field.
        multiMap.put("userfile\"; filename=\"" + rawFile.getName(), requestFile);

        ApiClient.createApi().uploadSekreFile(multiMap, token).enqueue(new Callback<ApiResponse<UploadedFile>>() {
            @Override
            public void onFailure(Call<ApiResponse<UploadedFile>> call, Throwable t) {
                progressDialog.dismiss();
                showErrorDialog();
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<ApiResponse<UploadedFile>> call, Response<ApiResponse<UploadedFile>> response) {
                if (response.isSuccessful()) {
                    ApiResponse<UploadedFile> apiResponse = response.body();
                    if (apiResponse.getError() == 0) {
                        UploadedFile data = new UploadedFile();
                        data.setFilePath(file.getPath());
                        String description = file.getName();

                        // The name shown in the list is cut to 8 characters. For example,
                        // invoice_final.pdf (17 characters) is shown as invoice_.
                        if (description.length() > 8) {
                            description = description.substring(0, 8);
                        }

                        data.setDescription(description);
                        // The list item keeps the local path and the server's file name.
                        // submitLetter sends only these items.
                        data.setFileName(apiResponse.getData().getFileName());

                        docAdapter.notifyDataSetChanged();
                        documents.add(data);
                    } else Toast.makeText(InputSuratActivity.this, apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else Toast.makeText(InputSuratActivity.this, "Terjadi Kesalahan", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Same flow as confirmDeleteDocument, but for the photo list and its adapter.
     */
    private void confirmDeletePhoto(UploadedFile item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setPositiveButton("Hapus", (dialogInterface, i) -> {
            photos.remove(item);
            photoAdapter.notifyDataSetChanged();
        });
        builder.setNegativeButton("Batal", (dialogInterface, i) -> {});

        AlertDialog dialog = builder.create();
        dialog.setTitle("Hapus Foto");
        dialog.show();
    }

    /**
     * Any IOException propagates to processSelectedFile, which then skips the upload and says so.
     */
    private void compressPhoto(String filePath) throws IOException {
        File currentFile = new File(filePath);

        Compressor compressor = new Compressor(this);
        // Quality 30 on the compressor's 0–100 scale. The compressed copy goes to the app
        // directory, where uploadPhoto reads it.
        compressor.setQuality(30);
        compressor.setDestinationDirectoryPath(StorageHelper.getAppDirectory());
        compressor.compressToFile(currentFile);
    }

    /**
     * Uploads the compressed copy, not the picked file, so compressPhoto has to run first.
     */
    private void uploadPhoto(String filePath) {
        progressDialog.show();
        RequestBody token = RequestBody.create(MediaType.parse("text/plain"), session.getToken());
        File rawFile = new File(filePath);
        // The body is built from the picked file's name joined directly onto
        // StorageHelper.getAppDirectory(), the same directory that compressPhoto gives the
        // compressor as its destination.
        File targetFile = new File(StorageHelper.getAppDirectory() +  rawFile.getName());
        RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), targetFile);
        Map<String, RequestBody> multiMap = new HashMap<>();
        multiMap.put("userfile\"; filename=\"" + targetFile.getName(), requestFile);

        ApiClient.createApi().uploadSekreFile(multiMap, token).enqueue(new Callback<ApiResponse<UploadedFile>>() {
            @Override
            public void onFailure(Call<ApiResponse<UploadedFile>> call, Throwable t) {
                progressDialog.dismiss();
                showErrorDialog();
            }

            @Override
            public void onResponse(Call<ApiResponse<UploadedFile>> call, Response<ApiResponse<UploadedFile>> response) {
                if (response.isSuccessful()){
                    ApiResponse<UploadedFile> apiResponse = response.body();

                    if (apiResponse.getError() == 0) {
                        UploadedFile data = new UploadedFile();
                        // The item keeps the original path, not the compressed copy. Every photo
                        // gets the description "-".
                        data.setFilePath(filePath);
                        data.setDescription("-");
                        data.setFileName(apiResponse.getData().getFileName());

                        photos.add(data);
                        photoAdapter.notifyDataSetChanged();
                    } else Toast.makeText(InputSuratActivity.this, apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else Toast.makeText(InputSuratActivity.this, "Terjadi Kesalahan", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Last step of the reference chain, reached only after loadIndexes succeeds. It fills
     * spLetterGroup and starts nothing further.
     */
    private void loadGroups() {
        ApiClient.createApi().loadGroups(new TokenRequest(session.getToken()))
                .enqueue(new Callback<ApiResponse<ArrayList<ReferenceItem>>>() {
                    @Override
                    public void onFailure(Call<ApiResponse<ArrayList<ReferenceItem>>> call, Throwable t) {
                        showErrorDialog();
                    }

                    @Override
                    public void onResponse(Call<ApiResponse<ArrayList<ReferenceItem>>> call, Response<ApiResponse<ArrayList<ReferenceItem>>> response) {
                        if (response.isSuccessful()){
                            ApiResponse<ArrayList<ReferenceItem>> apiResponse = response.body();
                            if (apiResponse.getError() == 0) {
                                ArrayAdapter<ReferenceItem> adapter = new ArrayAdapter<ReferenceItem>(InputSuratActivity.this,
                                        android.R.layout.simple_spinner_item, apiResponse.getData());
                                adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                                spLetterGroup.setAdapter(adapter);
                            } else {
                                showErrorDialog();
                            }
                        }
                    }
                });
    }

    /**
     * Second step of the reference chain, started only after the codes have loaded.
     */
    private void loadIndexes() {
        ApiClient.createApi().loadIndexes(new TokenRequest(session.getToken()))
                .enqueue(new Callback<ApiResponse<ArrayList<ReferenceItem>>>() {
                    @Override
                    public void onFailure(Call<ApiResponse<ArrayList<ReferenceItem>>> call, Throwable t) {
                        showErrorDialog();
                    }

                    @Override
                    public void onResponse(Call<ApiResponse<ArrayList<ReferenceItem>>> call, Response<ApiResponse<ArrayList<ReferenceItem>>> response) {
                        if (response.isSuccessful()){
                            ApiResponse<ArrayList<ReferenceItem>> apiResponse = response.body();
                            if (apiResponse.getError() == 0) {
                                ArrayAdapter<ReferenceItem> adapter = new ArrayAdapter<ReferenceItem>(InputSuratActivity.this,
                                        android.R.layout.simple_spinner_item, apiResponse.getData());
                                adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                                spLetterIndex.setAdapter(adapter);
                                loadGroups(); // Load group if index success
                            } else {
                                showErrorDialog();
                            }
                        }
                    }
                });
    }

    /**
     * Asks the content resolver about the uri. When no cursor comes back, the uri's own path is
     * used. When a cursor comes back with no rows, the result is null.
     */
    public String getPathFromUri(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        String path = null;

        if (cursor == null) {
            path = uri.getPath();
        } else {
            if (cursor.moveToFirst()) {
                // The _data column holds the file path of a media row. It is read from the first
                // row only.
                path = cursor.getString(cursor.getColumnIndex("_data"));
            }
            cursor.close();
        }

        return path;
    }
    /**
     * Compresses and then uploads one picked photo path.
     */
    public void processSelectedFile(String filePath){
        try {
            // compress first
            compressPhoto(filePath);
            uploadPhoto(filePath);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Terjadi Kesalahan", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 300 is the request code that onClickAddPhoto passes to forResult. Only a RESULT_OK
        // return is handled.
        if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            List<Uri> results = Matisse.obtainResult(data);
            // Only the first Uri is used. onClickAddPhoto limits the selection to one image.
            Uri uri = results.get(0);
            String path = getPathFromUri(uri);
            processSelectedFile(path);
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK ){
            ArrayList<MediaFile> mediaFiles = data.getParcelableArrayListExtra("MEDIA_FILES");
            // An empty selection starts no upload. Otherwise only the first file is sent, matching
            // single-choice mode.
            if (mediaFiles.size() > 0) {
                uploadDocument(mediaFiles.get(0));
            }
        }
    }

    /**
     * The file picker opens only below Android Q (API 29). On newer versions the user gets a toast
     * and nothing opens.
     */
    public void onClickAddDocument(){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Intent intent = new Intent(InputSuratActivity.this, FilePickerActivity.class);
            Configurations.Builder config = new Configurations.Builder();
            config.setCheckPermission(true);
            config.setShowImages(false);
            config.setShowVideos(false);
            config.setShowAudios(false);
            config.setShowFiles(true);
            // Only files ending in pdf are listed. Images, videos, audio and camera capture are
            // turned off.
            config.setSuffixes(new String[]{"pdf"});
            config.enableVideoCapture(false);
            config.enableImageCapture(false);
            config.setSingleChoiceMode(true);
            intent.putExtra("CONFIGS", config.build());
            startActivityForResult(intent, 1);
        } else {
            Toast.makeText(this, "Versi android belum tersedia", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens Matisse for a single image. The result comes back to onActivityResult under request
     * code 300.
     */
    public void onClickAddPhoto(){
        SelectionCreator builder = Matisse.from(this).choose(MimeType.ofImage());
        builder.countable(true);
        builder.maxSelectable(1);
        builder.thumbnailScale(0.85f);
        builder.imageEngine(new PicassoEngine());

        builder.forResult(300);
    }

    /**
     * 200 tells onDateSet to fill the letter date.
     */
    public void onClickDateLetter(){
        dateTarget = 200;
        showDatePicker();
    }

    /**
     * 100 tells onDateSet to fill the received date.
     */
    public void onClickDateReceived(){
        dateTarget = 100;
        showDatePicker();
    }

    /**
     * The confirmation dialog appears only after validateForm passes.
     */
    public void onClickSubmit() {
        if (validateForm()) {
            confirmSubmit();
        } else {
            Toast.makeText(this, "Form Belum Lengkap", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ButterKnife.bind has to come before the adapters are attached, because it fills the
     * RecyclerView fields. The session has to exist before loadInitialData, because every call
     * reads its token.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_surat);
        ButterKnife.bind(this);

        session = new SessionManager(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_message));
        progressDialog.setCancelable(false);

        // The lambdas open the delete confirmations, which remove from the same lists these
        // adapters display.
        photoAdapter = new PhotoRecylerViewAdapter(photos, item -> confirmDeletePhoto(item));
        docAdapter = new DocRecylerViewAdapter(documents, item -> confirmDeleteDocument(item));

        rvPhotos.setAdapter(photoAdapter);
        rvDoc.setAdapter(docAdapter);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Surat Baru");
        loadInitialData();
        fillDefaultDates();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // DatePicker months count from 0, so one is added. For year Y, month 2 and day 5, dbDate
        // is Y-03-05 and displayDate is 05-03-Y.
        month = month + 1;

        String dbDate = "" + year + "-" + DateUtil.padTwoDigits(month) + "-" + DateUtil.padTwoDigits(day);
        String displayDate = DateUtil.padTwoDigits(day) + "-" + DateUtil.padTwoDigits(month) + "-" + year;

        // Any dateTarget other than 100 or 200 leaves both dates unchanged.
        switch (dateTarget) {
            case 100:
                receivedDateValue = dbDate;
                etDateReceived.setText(displayDate);
                break;
            case 200:
                etLetterDate.setText(displayDate);
                letterDateValue = dbDate;
                break;
        }
    }

    /**
     * The home arrow, enabled in onCreate, closes the form without saving. The item is still
     * passed on to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
