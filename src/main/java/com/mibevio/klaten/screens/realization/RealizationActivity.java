/*
 * Screen for reporting the realization of one item, identified by the "ex-id" extra. The user
 * attaches photos and PDFs, writes a note, and submits. Each attachment is uploaded with the
 * session token as soon as it is picked, and is added to photos or documents only after the server
 * accepts it; the adapters then show it with a tap-to-delete confirmation. Photos are compressed
 * into the app directory first, and that copy is what gets uploaded. Submit sends the note, id,
 * token and all server file names. Success returns RESULT_OK with EXTRA_TYPE_SUBMIT set to 1 and
 * closes the screen.
 */
package com.mibevio.klaten.screens.realization;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.mibevio.klaten.api.ApiClient;
import com.mibevio.klaten.model.ApiResponse;
import com.mibevio.klaten.model.RealizationRequest;
import com.mibevio.klaten.model.UploadedFile;
import com.mibevio.klaten.screens.detail.DetailSuratActivity;
import com.mibevio.klaten.screens.suratInput.DocRecylerViewAdapter;
import com.mibevio.klaten.screens.suratInput.PhotoRecylerViewAdapter;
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

public class RealizationActivity extends AppCompatActivity {

    EditText etNote;
    RecyclerView rvPhotos;
    RecyclerView rvDoc;

    /**
     * onActivityResult tells the two pickers apart by these codes, so the values must stay
     * distinct.
     */
    private final static int REQUEST_FOR_PHOTOS = 300;
    private final static int REQUEST_FOR_DOCUMENTS = 1;


    private ProgressDialog progressDialog;
    private SessionManager sessionManager;

    /**
     * The adapters hold these same list instances. Changing a list and then calling
     * notifyDataSetChanged refreshes its view, and submitRealization reads both lists.
     */
    private ArrayList<UploadedFile> photos = new ArrayList<>();
    private ArrayList<UploadedFile> documents = new ArrayList<>();
    private PhotoRecylerViewAdapter photoAdapter;
    private DocRecylerViewAdapter docAdapter;
    /**
     * The id stays 0 when the extra is missing.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realization);

        if (getIntent() != null) {
            id = getIntent().getIntExtra("ex-id",0);
        }

        // Binding must run before the adapters are set, because rvPhotos and rvDoc are null until
        // then.
        ButterKnife.bind(this);

        sessionManager = new SessionManager(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_message));
        progressDialog.setCancelable(false);

        // The lambda passed to each adapter opens a delete confirmation for the item it reports.
        photoAdapter = new PhotoRecylerViewAdapter(photos, uploadedFile -> confirmDeletePhoto(uploadedFile));
        docAdapter = new DocRecylerViewAdapter(documents, uploadedFile -> confirmDeleteDocument(uploadedFile));

        rvPhotos.setAdapter(photoAdapter);
        rvDoc.setAdapter(docAdapter);

        // The up arrow this enables is handled as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    private void confirmDeleteDocument(UploadedFile uploadedFile) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton("Hapus", (dialog, which) -> {
            // This removes the entry from the local list only; this method makes no server
            // request.
            documents.remove(uploadedFile);
            docAdapter.notifyDataSetChanged();
        });
        builder.setNegativeButton("Batal", (dialog, which) -> {

        });
        AlertDialog dialog = builder.create();
        dialog.setTitle("Hapus Dokumen");
        dialog.show();

    }

    private void confirmDeletePhoto(UploadedFile uploadedFile) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton("Hapus", (dialog, which) -> {
            photos.remove(uploadedFile);
            photoAdapter.notifyDataSetChanged();
        });
        builder.setNegativeButton("Batal", (dialog, which) -> {

        });
        AlertDialog dialog = builder.create();
        dialog.setTitle("Hapus Foto");
        dialog.show();


    }

    private void uploadDocument(MediaFile mediaFile) {
        progressDialog.show();

        // The token travels as its own text/plain part next to the file map.
        RequestBody token = RequestBody.create(MediaType.parse("text/plain"), sessionManager.getToken());
        File file = new File(mediaFile.getPath());

        RequestBody fileBody = RequestBody.create(MediaType.parse("*/*"), file);

        // For a file named report.pdf, the key becomes userfile"; filename="report.pdf, so the
        // closing quote added around the part name completes the filename.
        Map<String, RequestBody> params = new HashMap<>();
        // The key carries both the multipart field name and the file name
        params.put("userfile\"; filename=\"" + file.getName(), fileBody);


        ApiClient.createApi().uploadSekreFile(params, token)
                .enqueue(new Callback<ApiResponse<UploadedFile>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<UploadedFile>> call, Response<ApiResponse<UploadedFile>> response) {
                        if (response.isSuccessful()) {
                            ApiResponse<UploadedFile> res = response.body();
                            if (res.getError() == 0) {
                                UploadedFile documentFile = new UploadedFile();
                                // The local path is kept for display, while the server's file name
                                // set below is what submitRealization sends.
                                documentFile.setFilePath(mediaFile.getPath());

                                String title = mediaFile.getName();
                                // Long names are cut to 8 characters. For example,
                                // report_final.pdf becomes report_f.
                                if (title.length() > 8) {
                                    title = title.substring(0, 8);
                                }

                                documentFile.setDescription(title);
                                documentFile.setFileName(res.getData().getFileName());
                                docAdapter.notifyDataSetChanged();
                                documents.add(documentFile);
                            } else Toast.makeText(RealizationActivity.this, res.getMessage(), Toast.LENGTH_SHORT).show();
                        } else Toast.makeText(RealizationActivity.this, "Terjadi Kesalahan", Toast.LENGTH_SHORT).show();
                        // The dialog is dismissed after every response, whether accepted, rejected
                        // or non-2xx.
                        progressDialog.dismiss();

                    }

                    @Override
                    public void onFailure(Call<ApiResponse<UploadedFile>> call, Throwable t) {
                        progressDialog.dismiss();
                        // The error dialog's only button closes the screen, so attachments already
                        // uploaded are dropped from this form.
                        showErrorDialog();
                        t.printStackTrace();
                    }
                });

    }

    /**
     * Writes a copy at quality 30 into the app directory under the original file name. uploadPhoto
     * rebuilds that path to find the copy.
     */
    private void compressImage(String realPath) throws IOException {
        File imageFile = new File(realPath);
        Compressor compressor = new Compressor(this);
        compressor.setQuality(30);
        compressor.setDestinationDirectoryPath(StorageHelper.getAppDirectory());
        compressor.compressToFile(imageFile);
    }

    private void uploadPhoto(String filePath) {
        progressDialog.show();

        RequestBody token = RequestBody.create(MediaType.parse("text/plain"), sessionManager.getToken());
        File inputFile = new File(filePath);
        // This path must match where compressImage wrote. It is formed by appending the original
        // file name directly to the directory string.
        File compressedFile = new File(StorageHelper.getAppDirectory() + inputFile.getName());

        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), compressedFile);
        Map<String, RequestBody> params = new HashMap<>();
        // The key carries both the multipart field name and the file name
        params.put("userfile\"; filename=\"" + compressedFile.getName(), fileBody);
        ApiClient.createApi().uploadSekreFile(params, token)
                .enqueue(new Callback<ApiResponse<UploadedFile>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<UploadedFile>> call, Response<ApiResponse<UploadedFile>> response) {
                        if (response.isSuccessful()) {
                            ApiResponse<UploadedFile> res = response.body();
                            if (res.getError() == 0) {
                                UploadedFile uploadedFile = new UploadedFile();
                                // The original, uncompressed path is kept for the thumbnail, and
                                // the server's name is used on submit.
                                uploadedFile.setFilePath(filePath);
                                uploadedFile.setDescription("-");
                                uploadedFile.setFileName(res.getData().getFileName());
                                photos.add(uploadedFile);
                                photoAdapter.notifyDataSetChanged();
                            } else Toast.makeText(RealizationActivity.this, res.getMessage(), Toast.LENGTH_SHORT).show();
                        } else Toast.makeText(RealizationActivity.this, "Terjadi Kesalahan", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();

                    }

                    @Override
                    public void onFailure(Call<ApiResponse<UploadedFile>> call, Throwable t) {
                        progressDialog.dismiss();
                        showErrorDialog();

                    }
                });

    }

    /**
     * Resolves a picked URI to a file path. With no cursor it falls back to the URI's own path,
     * and with an empty cursor it returns null; otherwise it reads the DATA column of the first
     * row.
     */
    public String getPathFromUri(Uri mUri) {

        Cursor cursor = getContentResolver().query(mUri, null, null, null, null);
        String result = null;
        if (cursor == null) {
            result = mUri.getPath();
        } else {
            if (cursor.moveToFirst()) {
                result = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            }
            cursor.close();
        }
        return result;

    }

    /**
     * Compression must succeed before the upload, because uploadPhoto sends the compressed copy.
     * An IOException shows a toast and skips the upload.
     */
    public void processFile(String filePath) {
        try {
            compressImage(filePath);
            uploadPhoto(filePath);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Terjadi Kesalahan", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FOR_PHOTOS && resultCode == Activity.RESULT_OK) {
            // The picker allows one selection (maxSelectable 1), so only the first URI is used.
            List<Uri> uriFiles = Matisse.obtainResult(data);
            String filePath = getPathFromUri(uriFiles.get(0));
            processFile(filePath);
        } else if (requestCode == REQUEST_FOR_DOCUMENTS && resultCode == Activity.RESULT_OK) {
            // The file picker returns its selection under "MEDIA_FILES". Single-choice mode means
            // at most the first entry matters.
            ArrayList<MediaFile> mediaFiles = data.getParcelableArrayListExtra("MEDIA_FILES");
            if (mediaFiles.size() > 0) uploadDocument(mediaFiles.get(0));
        }
    }

    public void onClickAddDocument() {
        // Documents can be added only below Android 10. Newer versions get a toast instead of the
        // picker.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Intent intent = new Intent(this, FilePickerActivity.class);
            Configurations.Builder configuration = new Configurations.Builder();
            // The configuration limits the picker to PDF files, one at a time, with no camera
            // capture.
            configuration.setCheckPermission(true);
            configuration.setShowImages(false);
            configuration.setShowVideos(false);
            configuration.setShowAudios(false);
            configuration.setShowFiles(true);
            configuration.setSuffixes(new String[]{"pdf"});
            configuration.enableVideoCapture(false);
            configuration.enableImageCapture(false);
            configuration.setSingleChoiceMode(true);
            intent.putExtra("CONFIGS", configuration.build());
            startActivityForResult(intent, REQUEST_FOR_DOCUMENTS);
        } else {
            Toast.makeText(this, "Versi android belum tersedia", Toast.LENGTH_SHORT).show();
        }
    }

    public void onClickAddPhoto() {
        SelectionCreator picker = Matisse.from(this).choose(MimeType.ofImage());
        // The picker numbers each selection, but the limit set next allows only one image.
        picker.countable(true);
        picker.maxSelectable(1);
        picker.thumbnailScale(0.85f);
        picker.imageEngine(new PicassoEngine());
        picker.forResult(REQUEST_FOR_PHOTOS);
    }

    private void showErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled, so "Kembali" is the only exit, and it closes the screen.
        builder.setPositiveButton("Kembali", (dialog, which) -> finish());
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setTitle("Terjadi Kesalahan");
        dialog.show();

    }

    public void onClickSubmit() {
        if (validateForm()) confirmSubmit();
        else Toast.makeText(this, "Form Belum Lengkap", Toast.LENGTH_SHORT).show();
    }

    /**
     * The form is valid only with a non-empty note and at least one attachment. For example, a
     * note of "ok" with no attachments returns false with no field error, leaving only the
     * caller's toast.
     */
    private boolean validateForm() {
        boolean isValid = true;
        String note = etNote.getText().toString();
        if (note.isEmpty()) {
            etNote.setError(getString(R.string.et_field_error));
            isValid = false;
        }
        if (photos.size() == 0 && documents.size() == 0) return false;
        return isValid;
    }

    private void confirmSubmit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton("Realisasi", (dialog, which) -> submitRealization());
        builder.setNegativeButton("Batal", (dialog, which) -> {

        });
        AlertDialog dialog = builder.create();
        dialog.setTitle("Apakah anda yakin?");
        dialog.show();

    }

    private void submitRealization() {
        String note = etNote.getText().toString();
        RealizationRequest request = new RealizationRequest();
        request.setToken(sessionManager.getToken());
        request.setDescription(note);
        request.setId(id);

        List<UploadedFile> files = new ArrayList<>();
        // Photos come before documents in the submitted file list.
        files.addAll(photos);
        files.addAll(documents);

        request.setFileNames(files);


        sendRealization(request);
    }

    private void sendRealization(RealizationRequest request) {
        progressDialog.show();
        ApiClient.createApi()
                .submitRealization(request)
                .enqueue(new Callback<ApiResponse<String>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
                        if (response.isSuccessful()) {
                            ApiResponse<String> res = response.body();
                            // An error code of 0 means the realization was accepted. The result
                            // extra tells the caller which kind of submit finished.
                            if (res.getError() == 0) {
                                Toast.makeText(RealizationActivity.this, "Realisasi Berhasil", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent();
                                intent.putExtra(DetailSuratActivity.EXTRA_TYPE_SUBMIT, 1);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else
                                Toast.makeText(RealizationActivity.this, res.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // A non-2xx status dismisses the dialog without any message.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<String>> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(RealizationActivity.this, "Terjadi Kesalahan", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen without submitting, and the event is still passed to
        // the superclass.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }
}
