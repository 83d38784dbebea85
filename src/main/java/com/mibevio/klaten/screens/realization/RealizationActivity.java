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

import e.d.a.k_2;

import i.e0;
import i.y;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import l.r;

public class RealizationActivity extends AppCompatActivity {

    EditText etNote;
    RecyclerView rvPhotos;
    RecyclerView rvDoc;

    private final static int REQUEST_FOR_PHOTOS = 300;
    private final static int REQUEST_FOR_DOCUMENTS = 1;


    private ProgressDialog progressDialog;
    private SessionManager sessionManager;

    private ArrayList<UploadedFile> photos = new ArrayList<>();
    private ArrayList<UploadedFile> documents = new ArrayList<>();
    private PhotoRecylerViewAdapter photoAdapter;
    private DocRecylerViewAdapter docAdapter;
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realization);

        if (getIntent() != null) {
            id = getIntent().getIntExtra("ex-id",0);
        }

        ButterKnife.bind(this);

        sessionManager = new SessionManager(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_message));
        progressDialog.setCancelable(false);

        photoAdapter = new PhotoRecylerViewAdapter(photos, uploadedFile -> confirmDeletePhoto(uploadedFile));
        docAdapter = new DocRecylerViewAdapter(documents, uploadedFile -> confirmDeleteDocument(uploadedFile));

        rvPhotos.setAdapter(photoAdapter);
        rvDoc.setAdapter(docAdapter);

        getSupportActionBar().d(true);

    }

    private void confirmDeleteDocument(UploadedFile uploadedFile) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.b("Hapus", (dialog, which) -> {
            documents.remove(uploadedFile);
            docAdapter.e();
        });
        builder.a("Batal", (dialog, which) -> {

        });
        AlertDialog dialog = builder.a();
        dialog.setTitle("Hapus Dokumen");
        dialog.show();

    }

    private void confirmDeletePhoto(UploadedFile uploadedFile) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.b("Hapus", (dialog, which) -> {
            photos.remove(uploadedFile);
            photoAdapter.e();
        });
        builder.a("Batal", (dialog, which) -> {

        });
        AlertDialog dialog = builder.a();
        dialog.setTitle("Hapus Foto");
        dialog.show();


    }

    private void uploadDocument(e.b.a.j.a mediaFile) {
        progressDialog.show();

        e0 token = e0.a(y.b("text/plain"), sessionManager.getToken());
        File file = new File(mediaFile.i());

        e0 fileBody = e0.a(y.b("*/*"), file);

        Map<String, e0> params = new HashMap<>();
        // The key carries both the multipart field name and the file name
        params.put("userfile\"; filename=\"" + file.getName(), fileBody);


        ApiClient.createApi().uploadFile(params, token)
                .a(new l.d_2<ApiResponse<UploadedFile>>() {
                    @Override
                    public void a(l.b<ApiResponse<UploadedFile>> call, r<ApiResponse<UploadedFile>> response) {
                        if (response.c()) {
                            ApiResponse<UploadedFile> res = response.a();
                            if (res.getCode() == 0) {
                                UploadedFile documentFile = new UploadedFile();
                                documentFile.setPath(mediaFile.i());

                                String title = mediaFile.h();
                                if (title.length() > 8) {
                                    title = title.substring(0, 8);
                                }

                                documentFile.setTitle(title);
                                documentFile.setFileName(res.getData().getFileName());
                                docAdapter.e();
                                documents.add(documentFile);
                            }
                        }
                        progressDialog.dismiss();

                    }

                    @Override
                    public void a(l.b<ApiResponse<UploadedFile>> call, Throwable t) {
                        progressDialog.dismiss();
                        showErrorDialog();
                        t.printStackTrace();
                    }
                });

    }

    private void compressImage(String realPath) throws IOException {
        File compressedFile = new File(realPath);
        f.a.a.a mCompressor = new f.a.a.a(this);
        mCompressor.a(30);
        mCompressor.a(StorageHelper.getAppDirectory());
        mCompressor.a(compressedFile);
    }

    private void uploadPhoto(String filePath) {
        progressDialog.show();

        e0 token = e0.a(y.b("text/plain"), sessionManager.getToken());
        File inputFile = new File(filePath);
        File compressedFile = new File(StorageHelper.getAppDirectory() + inputFile.getName());

        e0 fileBody = e0.a(y.b("image/*"), compressedFile);
        Map<String, e0> params = new HashMap<>();
        // The key carries both the multipart field name and the file name
        params.put("userfile\"; filename=\"" + compressedFile.getName(), fileBody);
        ApiClient.createApi().uploadFile(params, token)
                .a(new l.d_2<ApiResponse<UploadedFile>>() {
                    @Override
                    public void a(l.b<ApiResponse<UploadedFile>> call, r<ApiResponse<UploadedFile>> response) {
                        if (response.c()) {
                            ApiResponse<UploadedFile> res = response.a();
                            if (res.getCode() == 0) {
                                UploadedFile uploadedFile = new UploadedFile();
                                uploadedFile.setPath(filePath);
                                uploadedFile.setTitle("-");
                                uploadedFile.setFileName(res.getData().getFileName());
                                photos.add(uploadedFile);
                                photoAdapter.e();
                            }
                        }
                        progressDialog.dismiss();

                    }

                    @Override
                    public void a(l.b<ApiResponse<UploadedFile>> call, Throwable t) {
                        progressDialog.dismiss();
                        showErrorDialog();

                    }
                });

    }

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

    public void processFile(String filePath) {
        try {
            compressImage(filePath);
            uploadPhoto(filePath);
        } catch (IOException e) {
            e.printStackTrace();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FOR_PHOTOS && resultCode == Activity.RESULT_OK) {
            List<Uri> uriFiles = e.d.a.a.a(data);
            String filePath = getPathFromUri(uriFiles.get(0));
            processFile(filePath);
        } else if (requestCode == REQUEST_FOR_DOCUMENTS && resultCode == Activity.RESULT_OK) {
            ArrayList<e.b.a.j.a> filePaths = data.getParcelableArrayListExtra("MEDIA_FILES");
            if (filePaths.size() > 0) uploadDocument(filePaths.get(0));
        }
    }

    public void onClickAddDocument() {
        if (Build.VERSION.SDK_INT < 29) {
            Intent intent = new Intent(this, FilePickerActivity.class);
            e.b.a.h.a.b configuration = new e.b.a.h.a.b();
            configuration.c(true);
            configuration.f(false);
            configuration.g(false);
            configuration.d(false);
            configuration.e(true);
            configuration.a(new String[]{"pdf"});
            configuration.b(false);
            configuration.a(false);
            configuration.h(true);
            intent.putExtra("CONFIGS", configuration.a());
            startActivityForResult(intent, REQUEST_FOR_DOCUMENTS);
        } else {
            Toast.makeText(this, "Versi android belum tersedia", Toast.LENGTH_SHORT).show();
        }
    }

    public void onClickAddPhoto() {
        k_2 picker = e.d.a.a.a(this).a(e.d.a.b.b());
        picker.a(true);
        picker.b(1);
        picker.a(0.85f);
        picker.a(new e.d.a.l.b.b());
        picker.a(REQUEST_FOR_PHOTOS);
    }

    private void showErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.b("Kembali", (dialog, which) -> finish());
        AlertDialog dialog = builder.a();
        dialog.setCancelable(false);
        dialog.setTitle("Terjadi Kesalahan");
        dialog.show();

    }

    public void onClickSubmit() {
        if (validateForm()) confirmSubmit();
        else Toast.makeText(this, "Form Belum Lengkap", Toast.LENGTH_SHORT).show();
    }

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
        builder.b("Realisasi", (dialog, which) -> submitRealization());
        builder.a("Batal", (dialog, which) -> {

        });
        AlertDialog dialog = builder.a();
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
        files.addAll(photos);
        files.addAll(documents);

        request.setFileNames(files);


        sendRealization(request);
    }

    private void sendRealization(RealizationRequest request) {
        progressDialog.show();
        ApiClient.createApi()
                .postRealization(request)
                .a(new l.d_2<ApiResponse<String>>() {
                    @Override
                    public void a(l.b<ApiResponse<String>> call, r<ApiResponse<String>> response) {
                        if (response.c()) {
                            ApiResponse<String> res = response.a();
                            if (res.getCode() == 0) {
                                Toast.makeText(RealizationActivity.this, "Realisasi Berhasil", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent();
                                intent.putExtra(DetailSuratActivity.EXTRA_TYPE_SUBMIT, 1);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else
                                Toast.makeText(RealizationActivity.this, res.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void a(l.b<ApiResponse<String>> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(RealizationActivity.this, "Terjadi Kesalahan", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }
}
