/*
 * Shows one letter in detail and, depending on a screen mode passed in the intent, lets the user
 * view it, choose divisions and instructions for it, or pick sub-divisions and later correct an
 * earlier choice. Loading is a chain of Retrofit callbacks: a fresh login stores a token, then the
 * instruction list is loaded, then the letter. Binding the letter builds the views and may load
 * divisions or sub-divisions and send a status update. The screen mode and the letter's own type
 * together decide which cards, boxes and button label appear and which request submit sends.
 * Submitting goes through a confirmation dialog; on success the screen closes and either reopens
 * the main screen or returns a result.
 */
package com.mibevio.klaten.screens.detail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mibevio.klaten.Main2Activity;
import com.mibevio.klaten.api.ApiClient;
import com.mibevio.klaten.model.ApiResponse;
import com.mibevio.klaten.model.Attachment;
import com.mibevio.klaten.model.Disposition;
import com.mibevio.klaten.model.Division;
import com.mibevio.klaten.model.DirectorsActionRequest;
import com.mibevio.klaten.model.DivisionActionRequest;
import com.mibevio.klaten.model.LoginRequest;
import com.mibevio.klaten.model.NamedItem;
import com.mibevio.klaten.model.SubDivision;
import com.mibevio.klaten.model.SuratItem;
import com.mibevio.klaten.model.TokenRequest;
import com.mibevio.klaten.screens.detailFileImage.DetailFileImageActivity;
import com.mibevio.klaten.util.DateUtil;
import com.mibevio.klaten.util.FileOpener;
import com.mibevio.klaten.util.SessionManager;
import com.mibevio.ska.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailSuratActivity extends AppCompatActivity {

  @BindView(R.id.tv_date_done)
  public TextView tvDate;

  @BindView(R.id.tv_kode)
  public TextView tvKode;

  @BindView(R.id.tv_index)
  public TextView tvIndex;

  @BindView(R.id.tv_no_surat)
  public TextView tvNoSurat;

  @BindView(R.id.tv_mail_from)
  public TextView tvAsalSurat;

  @BindView(R.id.tv_subject_message)
  public TextView tvPerihalSurat;

  @BindView(R.id.layout_lampiran)
  public LinearLayout layoutLampiran;

  @BindView(R.id.tv_note)
  public TextView tvNote;

  @BindView(R.id.layout_disposisi)
  public LinearLayout layoutDisposisi;

  @BindView(R.id.layout_cb_disposisi)
  public LinearLayout layoutDivision;

  @BindView(R.id.et_direktur_notes)
  public TextView etDirekturNotes;

  @BindView(R.id.tv_priority)
  public TextView tvPriority;

  @BindView(R.id.cv_disposisi_description)
  CardView cvDisposisiDesc;

  @BindView(R.id.cv_direktur_instruction)
  CardView cvDirekturInstruction;

  @BindView(R.id.btn_submit)
  Button btnSubmit;

  /**
   * Extra keys read by onCreate. EXTRA_TYPE carries the screen mode as a string, not an int, and
   * EXTRA_TYPE_SUBMIT is written into the result this screen hands back.
   */
  public static String EXTRA_ID = "EX-id";
  public static String EXTRA_TYPE = "EX-TYPE";
  public static String EXTRA_TYPE_SUBMIT = "EX-TYPE-SUBMIT";
  public static String EXTRA_FROM_NOTIF = "EX-FROM-NOTIF";

  private ProgressDialog progressDialog;
  private SessionManager session;
  /**
   * Screen mode parsed from the intent: 1, 2 or 3 select the view setup and submit behavior, 0
   * means none was found, and promtConfirmation ignores any value other than 1 to 3.
   */
  private int type;
  /**
   * Letter id sent with getLetterDetail; the update and submit requests use the loaded detail's
   * own detail id instead.
   */
  private String disposisiId;
  /**
   * Chooses the exit after a successful submit: false reopens the main screen, true hands a result
   * back to the caller.
   */
  private boolean fromNotif;

  /**
   * Replaced as a whole by fetchInstructions and read by addInstructionCheckBoxes.
   */
  ArrayList<NamedItem> instructions = new ArrayList<>();
  /**
   * Holds only the editable division boxes, whose ids are the division ids parsed as ints;
   * onClickSubmit reads them. The read-only boxes built in bindDetail are not kept here.
   */
  ArrayList<CheckBox> divisionCheckBoxes = new ArrayList<>();
  /**
   * Sub-division boxes, whose ids are sub-division ids; the switch listener enables or disables
   * all of them.
   */
  ArrayList<CheckBox> subDisposisiCheckBoxes = new ArrayList<>();
  /**
   * Division ids of earlier type-2 dispositions, gathered in bindDetail only in mode 3 for letter
   * type "3", used to pre-check sub-division boxes.
   */
  ArrayList<String> selectedSubDisposisiIds = new ArrayList<>();
  /**
   * Instruction boxes; onClickSubmit reads their text, not their ids.
   */
  ArrayList<CheckBox> instructionCheckBoxes = new ArrayList<>();

  /**
   * Null until fetchSurat returns data; setupViewByType, checkInstructions and the submit methods
   * all read it, so none of them can run before bindDetail.
   */
  private SuratItem detail;

  @BindView(R.id.et_division_instruction)
  public EditText etDivisiInstruction;

  @BindView(R.id.et_divisi_note)
  public EditText etDivisiNote;

  @BindView(R.id.layout_cb_intruksi)
  public LinearLayout layoutCbIntruksi;

  @BindView(R.id.layout_cb_subdisposisi)
  public LinearLayout layoutCbSubDisposisi;

  @BindView(R.id.sw_disposisi)
  Switch swSubDisposisi;

  @BindView(R.id.layout_subdisposisi)
  public LinearLayout layoutSubdisposisi;

  @BindView(R.id.cv_form_divisi)
  CardView cvForm;

  /**
   * Reads mode and letter id from the extras, prepares the shared progress dialog and session,
   * wires the sub-disposition switch, then starts loading.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_detail_disposisi);
    ButterKnife.bind(this);

    if (getIntent() != null) {
      Intent i = getIntent();
      Bundle bundle = getIntent().getExtras();
      fromNotif = getIntent().getExtras().getBoolean(EXTRA_FROM_NOTIF);
      if (i.getExtras().getString(EXTRA_TYPE) != null) {
        type = Integer.parseInt(i.getExtras().getString(EXTRA_TYPE));
      } else {
        type = 0;
      }
      disposisiId = i.getExtras().getString(EXTRA_ID);
      // If the id is missing or no mode was found, both are read again from the keys "type" and
      // "id", overwriting any value found above.
      if (disposisiId == null || type == 0) {
        type = Integer.parseInt(bundle.getString("type"));
        disposisiId = bundle.getString("id");
      }
    }

    androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);

    progressDialog = new ProgressDialog(this);
    progressDialog.setCancelable(false);
    progressDialog.setMessage(getString(R.string.progress_message));

    session = new SessionManager(this);

    // Turning the switch on enables every sub-division box and shows their layout; turning it off
    // disables them and hides it without unchecking them, so checked boxes still count in
    // onClickSubmit.
    swSubDisposisi.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (isChecked) {
        for (CheckBox cb : subDisposisiCheckBoxes) {
          cb.setEnabled(true);
        }
        layoutSubdisposisi.setVisibility(View.VISIBLE);
      } else {
        for (CheckBox cb : subDisposisiCheckBoxes) {
          cb.setEnabled(false);
        }
        layoutSubdisposisi.setVisibility(View.GONE);
      }
    });

    // Each later step of the chain login, fetchInstructions, fetchSurat, bindDetail runs only from
    // the previous step's callback.
    acceptDisposition();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow closes this screen without setting a result.
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Stops the director notes field from taking focus or clicks so it can't be edited; used in mode
   * 1 and for letter types "3" and "4".
   */
  private void lockDirekturNotes() {
    etDirekturNotes.setFocusable(false);
    etDirekturNotes.setClickable(false);
  }

  /**
   * Uses whatever `instructions` holds at call time. That list is filled by fetchInstructions,
   * which starts fetchSurat once it has answered.
   */
  private void addInstructionCheckBoxes() {
    for (NamedItem i : instructions) {
      CheckBox cb = new CheckBox(this);
      cb.setText(i.getName());
      // Ids come from the clock truncated to int and are never read back, so boxes made in the
      // same millisecond share an id; later code reads only text and checked state.
      cb.setId((int) new Date().getTime());
      layoutCbIntruksi.addView(cb);
      instructionCheckBoxes.add(cb);
    }
  }

  /**
   * The director instruction is a comma-separated list: "a,b" gives "a" and "b". Each piece is
   * compared to the box text ignoring case, without trimming.
   */
  private void checkInstructions() {
    for (String instruction : detail.getDirectorInstruction().split(",")) {
      for (CheckBox cb : instructionCheckBoxes) {
        if (cb.getText().toString().toLowerCase().equals(instruction.toLowerCase())) {
          cb.setChecked(true);
        }
      }
    }
  }

  /**
   * Hides the director instruction card; called in mode 1 when a director instruction exists, for
   * letter type "3" in modes 2 and 3, and for type "4" in mode 2.
   */
  private void hideDirekturInstruction() {
    cvDirekturInstruction.setVisibility(View.GONE);

  }

  /**
   * Loads the letter with the current token; only a successful reply with error 0 reaches
   * bindDetail, otherwise the dialog closes and the screen stays unfilled.
   */
  private void fetchSurat() {
    progressDialog.show();
    ApiClient.createApi()
        .getLetterDetail(new TokenRequest(session.getToken()), disposisiId)
        .enqueue(new Callback<ApiResponse<SuratItem>>() {
          @Override
          public void onFailure(Call<ApiResponse<SuratItem>> call, Throwable t) {
            t.printStackTrace();
            progressDialog.dismiss();
          }

          @Override
          public void onResponse(Call<ApiResponse<SuratItem>> call, Response<ApiResponse<SuratItem>> response) {
            if (response.isSuccessful()) {
              ApiResponse<SuratItem> body = response.body();
              if (body.getError() == 0) {
                bindDetail(body.getData());
              }
            }
            progressDialog.dismiss();
          }
        });
  }

  /**
   * Loads all divisions for mode 2 on letter type "2"; failures are only logged, leaving no
   * division boxes, so onClickSubmit will refuse to submit.
   */
  private void fetchDivisions() {
    ApiClient.createApi()
        .loadDivisions(new TokenRequest(session.getToken()))
        .enqueue(new Callback<ApiResponse<ArrayList<Division>>>() {
          @Override
          public void onFailure(Call<ApiResponse<ArrayList<Division>>> call, Throwable t) {
            t.printStackTrace();
          }

          @Override
          public void onResponse(
              Call<ApiResponse<ArrayList<Division>>> call,
              Response<ApiResponse<ArrayList<Division>>> response
          ) {
            if (response.isSuccessful()) {
              ApiResponse<ArrayList<Division>> body = response.body();
              if (body.getError() == 0) {
                addDivisionCheckBoxes(body.getData());
              }
            }
          }
        });
  }

  /**
   * Replaces the whole instruction list on success and keeps the old one otherwise, then fetches
   * the letter, whose binding builds the instruction boxes from that list.
   */
  private void fetchInstructions() {
    progressDialog.show();
    ApiClient.createApi()
        .loadInstructions(new TokenRequest(session.getToken()))
        .enqueue(new Callback<ApiResponse<ArrayList<NamedItem>>>() {
          @Override
          public void onFailure(Call<ApiResponse<ArrayList<NamedItem>>> call, Throwable t) {
            t.printStackTrace();
            progressDialog.dismiss();
          }

          @Override
          public void onResponse(
              Call<ApiResponse<ArrayList<NamedItem>>> call,
              Response<ApiResponse<ArrayList<NamedItem>>> response) {
            if (response.isSuccessful()) {
              ApiResponse<ArrayList<NamedItem>> body = response.body();
              if (body.getError() == 0) {
                instructions = body.getData();
              }
            }
            progressDialog.dismiss();
            // Only a network failure ends the chain here; with no instructions loaded the letter
            // still binds, just without instruction boxes.
            fetchSurat();
          }
        });
  }

  /**
   * "Simpan" runs onClickSubmit; "Batal" only closes the dialog.
   */
  private void showSubmitConfirmation() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setPositiveButton("Simpan", (dialog, which) -> onClickSubmit());
    builder.setNegativeButton("Batal", (dialog, which) -> {

    });

    AlertDialog alertDialog = builder.create();
    alertDialog.setTitle("Apakah anda yakin untuk menyimpan data?");
    alertDialog.show();
  }

  /**
   * Logs in again with the stored username and password and saves the returned token, which every
   * later request sends. Only a reply with error 0 goes on to fetchInstructions, so a failed login
   * leaves the screen unfilled.
   */
  private void acceptDisposition() {
    progressDialog.show();
    LoginRequest body = new LoginRequest(session.getUsername(), session.getPassword());
    ApiClient.createApi().login(body).enqueue(new Callback<ApiResponse<TokenRequest>>() {
      @Override
      public void onFailure(Call<ApiResponse<TokenRequest>> call, Throwable t) {
        progressDialog.dismiss();
      }

      @Override
      public void onResponse(
          Call<ApiResponse<TokenRequest>> call,
          Response<ApiResponse<TokenRequest>> response) {
        if (response.isSuccessful()) {
          ApiResponse<TokenRequest> body = response.body();
          if (body.getError() == 0) {
            session.setToken(body.getData().getToken());
            fetchInstructions();
          }
        }
        progressDialog.dismiss();
      }
    });
  }

  /**
   * Sets up cards and button by screen mode first, then by letter type; the second switch runs for
   * every mode and can override the first, e.g. letter type "2" hides the form card even in mode
   * 2.
   */
  private void setupViewByType() {
    switch (type) {
      case 1:
        cvForm.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.GONE);
        lockDirekturNotes();
        if (detail.getDirectorInstruction() != null) {
          addInstructionCheckBoxes();
          hideDirekturInstruction();
        }

        // In mode 1 the hidden button returns only while the done state is "0"; its label then
        // depends on letter type "2" or "3", and other types keep the layout's label.
        if (detail.getDoneState().equals("0")) {
          btnSubmit.setVisibility(View.VISIBLE);
          if (detail.getType().equals("2")) {
            btnSubmit.setText("Disposisi");
          } else if (detail.getType().equals("3")) {
            btnSubmit.setText("Terima Disposisi");
          }
        }
        break;
      case 2:
        cvForm.setVisibility(View.VISIBLE);
        btnSubmit.setVisibility(View.VISIBLE);
        addInstructionCheckBoxes();
        // Inside case 2 the mode check always holds, so only the letter type decides.
        if (detail.getType().equals("2") && type == 2) {
          cvDisposisiDesc.setVisibility(View.GONE);
          fetchDivisions();
        }

        //submit for disposisi type 3 and 4
        if (detail.getType().equals("3") || detail.getType().equals("4") && type == 2) {
          fetchSubDisposisi();
          hideDirekturInstruction();
        }
        break;
      case 3:
        // For letter type "2" the editable division boxes are rebuilt from the letter's own
        // divisions with their stored check state, and the notes and instruction boxes are
        // prefilled from earlier input.
        btnSubmit.setText("Koreksi");
        if (detail.getType().equals("2")) {
          cvDisposisiDesc.setVisibility(View.GONE);
          for (Division d : detail.getDivisions()) {
            final CheckBox checkBox = new CheckBox(this);
            checkBox.setText(d.getName());
            // The division id must parse as an int; onClickSubmit sends it back as the box id.
            checkBox.setId(Integer.parseInt(d.getId()));
            if (d.getCheckState().equals("0")) {
              checkBox.setChecked(false);
            } else {
              checkBox.setChecked(true);
            }
            divisionCheckBoxes.add(checkBox);
            layoutDivision.addView(checkBox);
          }
          etDirekturNotes.setText(detail.getDirectorNote());
          addInstructionCheckBoxes();
          checkInstructions();
        } else if (detail.getType().equals("3")) {
          addInstructionCheckBoxes();
          hideDirekturInstruction();

          if (detail.getType().equals("3") || detail.getType().equals("4")) {
            fetchSubDisposisi();
          }
          etDivisiNote.setText(detail.getDivisionNote());
          etDivisiInstruction.setText(detail.getDivisionInstruction());
        }
        break;
    }

    // Each opening of a letter of type "2" sends confirmReceipt and each of type "3" or "4" sends
    // markAsProcessed, whatever the mode; type "1" sends nothing.
    switch (detail.getType()) {
      case "2":
        cvForm.setVisibility(View.GONE);
        confirmReceipt();
        break;
      case "3":
      case "4":
        lockDirekturNotes();
        markAsProcessed();
    }
  }

  /**
   * Sends updateDirector for the detail id; the reply is not used and failures are only logged, so
   * the screen does not wait on it.
   */
  private void confirmReceipt() {
    ApiClient.createApi().updateDirector(new TokenRequest(session.getToken()), detail.getDetailId()).enqueue(new Callback<ApiResponse<String>>() {
      @Override
      public void onFailure(Call<ApiResponse<String>> call, Throwable t) {
        t.printStackTrace();
      }

      @Override
      public void onResponse(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
        response.isSuccessful();
      }
    });
  }

  /**
   * Returns the text after the last dot: "scan.v2.pdf" gives "pdf", while "photo." gives ""
   * because splitting "." leaves no pieces.
   */
  private String getFileExtension(String fileName) {
    // a name without a dot has no extension
    int dotIndex = fileName.lastIndexOf(".");
    if (dotIndex < 0) {
      return "";
    }
    String extension = fileName.substring(dotIndex);
    String[] split = extension.split("\\.");
    if (split.length > 1) {
      extension = split[1];
    } else {
      extension = "";
    }

    return extension;
  }

  /**
   * Stores the letter first because setupViewByType and the rest read this.detail, then fills the
   * header fields, read-only division boxes, disposition history and attachment list.
   */
  private void bindDetail(SuratItem item) {
    this.detail = item;

    setupViewByType();

    try {
      // Only the first ten characters of the received date are formatted; a missing date leaves
      // the field blank instead of stopping the binding.
      tvDate.setText(DateUtil.formatDateLong(item.getReceivedDate().substring(0, 10)));
    } catch (NullPointerException e) {
      e.printStackTrace();
    }
    tvKode.setText(item.getCode());
    tvIndex.setText(item.getIndex());
    tvNoSurat.setText(
        String.format("%s %s", DateUtil.formatDateDmy(item.getLetterDate()), item.getLetterNumber())
    );
    tvAsalSurat.setText(item.getOrigin());
    tvPerihalSurat.setText(item.getSubject());
    tvNote.setText(item.getNote());
    etDirekturNotes.setText(item.getDirectorNote());
    tvPriority.setText(item.getDirectorPriority());

    // Grouped as mode 1, or mode 2 or 3 with letter type "3" or "4". These boxes only show stored
    // state: none are clickable, checked ones stay enabled, unchecked ones are greyed out, and
    // none go into divisionCheckBoxes or a submit.
    if (type == 1 || (type == 2 || type == 3) && (detail.getType().equals("3") || detail.getType()
        .equals("4"))) {
      for (Division d : item.getDivisions()) {
        final CheckBox checkBox = new CheckBox(this);
        checkBox.setText(d.getName());
        checkBox.setClickable(false);
        if (d.getCheckState().equals("0")) {
          checkBox.setChecked(false);
          checkBox.setEnabled(false);
        } else {
          checkBox.setEnabled(true);
          checkBox.setChecked(true);
        }
        layoutDivision.addView(checkBox);
      }
    }

    for (Disposition dispo : item.getDispositions()) {
      // fetchSubDisposisi was already started in setupViewByType, but Retrofit delivers its reply
      // on the main thread only after this method returns, so the collected ids are complete
      // before addSubDisposisiCheckBoxes reads them.
      if (type == 3 && detail.getType()
          .equals("3") && dispo.getType() == 2) {
        selectedSubDisposisiIds.add(String.valueOf(dispo.getDivisionId()));
      }

      View view = LayoutInflater.from(this)
          .inflate(R.layout.item_disposisition, layoutDisposisi, false);
      TextView tvDivisi = view.findViewById(R.id.tv_divisi);
      TextView tvDiterima = view.findViewById(R.id.tv_diterima);
      TextView tvInformasi = view.findViewById(R.id.tv_informasi);
      TableRow trInstruction = view.findViewById(R.id.tr_instruction);
      TextView tvInstruction = view.findViewById(R.id.tv_instruction);
      TextView tvSelesai = view.findViewById(R.id.tv_selsai);

      // The received and finished cells take one color when their timestamp is set and the other
      // when it is missing; a missing timestamp also leaves the layout's text.
      int colorReceived = dispo.getReceivedDate() != null ? Color.parseColor("#81C784")
          : Color.parseColor("#FFE082");

      if (dispo.getReceivedDate() != null) {
        tvDiterima.setText(" : " + DateUtil.formatDateTime(dispo.getReceivedDate()));
      }
      tvDiterima.setBackgroundColor(colorReceived);

      int colorApproved = Color.parseColor("#FFE082");
      if (dispo.getUpdatedAt() != null) {
        colorApproved = Color.parseColor("#81C784");
        tvSelesai.setText(" : " + DateUtil.formatDateTime(dispo.getUpdatedAt()));
      }
      tvSelesai.setBackgroundColor(colorApproved);

      if (dispo.getInformation() != null) {
        tvInformasi.setText(" : " + dispo.getInformation());
      }
      // The instruction row shows only for a non-empty instruction; null or "" hides it and sets
      // "-".
      if (dispo.getInstructions() != null) {
        trInstruction.setVisibility(View.VISIBLE);
        tvInstruction.setText(" : " + dispo.getInstructions());
      } else {
        trInstruction.setVisibility(View.GONE);
        tvInstruction.setText("-");
      }
      if (dispo.getInstructions() != null){
        if (dispo.getInstructions().equals("")){
          trInstruction.setVisibility(View.GONE);
          tvInstruction.setText("-");
        }

      }

      tvDivisi.setText(" : " + dispo.getDivisionName());

      layoutDisposisi.addView(view);
    }

    // Counts only the attachments shown, so ones with an empty file name leave no gap: names
    // "a.pdf", "", "b.png" are numbered 1 and 2.
    int nlampiran = 1;
    for (Attachment file : item.getFiles()) {
      if (!file.getFileName().equals("")) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_lampiran, layoutLampiran, false);
        TextView tvNumber = view.findViewById(R.id.tv_number);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvDesc = view.findViewById(R.id.tv_description);

        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (!file.getFileName().equals("")) {
              // An image extension opens the in-app image viewer with the URL; anything else, pdf
              // and unknown types included, goes to FileOpener.
              String type = getFileType(getFileExtension(file.getFileName()));
              if (type.equals("gambar")) {
                Intent intent = new Intent(DetailSuratActivity.this, DetailFileImageActivity.class);
                intent.putExtra("EX_PHOTO", file.getUrl());
                startActivity(intent);
              } else {
                FileOpener.openFile(DetailSuratActivity.this, Uri.parse(file.getUrl()));
              }
            }
          }
        });

        if (!file.getFileName().equals("")) {
          // The title is "File " plus the mapped type, so an unknown extension shows just "File ".
          tvTitle.setText(
              "File " + getFileType(getFileExtension(file.getFileName()))
          );
        }
        tvNumber.setText(String.valueOf(nlampiran));
        tvDesc.setText(file.getRemarks());

        layoutLampiran.addView(view);
        nlampiran++;
      }
    }

    // Letter type "1" never keeps the submit button, whatever setupViewByType did.
    if (detail.getType().equals("1")) {
      btnSubmit.setVisibility(View.GONE);
    }
  }

  /**
   * Sends updateDivision for the detail id, fire-and-forget like confirmReceipt.
   */
  private void markAsProcessed() {
    ApiClient.createApi().updateDivision(new TokenRequest(session.getToken()), detail.getDetailId()).enqueue(new Callback<ApiResponse<String>>() {
      @Override
      public void onFailure(Call<ApiResponse<String>> call, Throwable t) {
        t.printStackTrace();
      }

      @Override
      public void onResponse(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
        response.isSuccessful();
      }
    });
  }

  /**
   * Maps jpg, png and jpeg to "gambar", pdf to "pdf" and anything else to ""; the match is
   * case-sensitive, so "JPG" gives "".
   */
  private String getFileType(String ext) {
    String type = "";

    switch (ext) {
      case "pdf":
        type = "pdf";
        break;
      case "jpg":
      case "png":
      case "jpeg":
        type = "gambar";
        break;
    }

    return type;
  }

  /**
   * Sends the detail id, note, comma-joined instructions and chosen division ids. On error 0 it
   * shows the server message and leaves, either reopening the main screen with
   * FLAG_ACTIVITY_CLEAR_TOP or, when opened from a notification, returning EXTRA_TYPE_SUBMIT 1;
   * other replies only close the dialog.
   */
  private void submitDivisiForm(
      String suratId, String instruction, String note, List<String> divisionIds
  ) {
    progressDialog.show();
    DirectorsActionRequest form = new DirectorsActionRequest(session.getToken());
    form.setId(suratId);
    form.setNote(note);
    form.setInstructions(instruction);
    form.setDivisions(divisionIds);
    ApiClient.createApi()
        .submitDirectorsAction(form)
        .enqueue(new Callback<ApiResponse<String>>() {
          @Override
          public void onFailure(Call<ApiResponse<String>> call, Throwable t) {
            t.printStackTrace();
            progressDialog.dismiss();
          }

          @Override
          public void onResponse(
              Call<ApiResponse<String>> call, Response<ApiResponse<String>> response
          ) {
            if (response.isSuccessful()) {
              ApiResponse<String> body = response.body();
              if (body.getError() == 0) {
                Toast.makeText(DetailSuratActivity.this, body.getMessage(), Toast.LENGTH_SHORT)
                    .show();
                if (!fromNotif) {
                  Intent intent = new Intent(DetailSuratActivity.this, Main2Activity.class);
                  intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                  startActivity(intent);
                } else {
                  Intent returnIntent = new Intent();
                  returnIntent.putExtra(EXTRA_TYPE_SUBMIT, 1);
                  setResult(Activity.RESULT_OK, returnIntent);
                }
                finish();
              }
            }
            progressDialog.dismiss();
          }
        });
  }

  /**
   * Loads sub-divisions for letter types "3" and "4"; failures are only logged and leave the
   * sub-division area without boxes.
   */
  private void fetchSubDisposisi() {
    ApiClient.createApi()
        .loadSubDivisions(new TokenRequest(session.getToken()))
        .enqueue(new Callback<ApiResponse<ArrayList<SubDivision>>>() {
          @Override
          public void onFailure(Call<ApiResponse<ArrayList<SubDivision>>> call, Throwable t) {
            t.printStackTrace();
          }

          @Override
          public void onResponse(
              Call<ApiResponse<ArrayList<SubDivision>>> call,
              Response<ApiResponse<ArrayList<SubDivision>>> response
          ) {
            if (response.isSuccessful()) {
              ApiResponse<ArrayList<SubDivision>> body = response.body();
              if (body.getError() == 0) {
                addSubDisposisiCheckBoxes(body.getData());
              }
            }
          }
        });
  }

  private void addSubDisposisiCheckBoxes(ArrayList<SubDivision> data) {
    // An empty list hides both the switch and the sub-division layout, leaving nothing to pick.
    if (data.size() > 0) {
      for (SubDivision d : data) {
        CheckBox cbSubDisposisi = new CheckBox(this);
        cbSubDisposisi.setId(Integer.parseInt(d.getId()));
        cbSubDisposisi.setText(d.getName());
        // In mode 3 a box starts checked when its id is in selectedSubDisposisiIds, compared as
        // strings: "7" matches "7" but not "07".
        if (type == 3) {
          for (String id : selectedSubDisposisiIds) {
            if (id.equals(d.getId())) {
              cbSubDisposisi.setChecked(true);
              break;
            }
          }
        }
        subDisposisiCheckBoxes.add(cbSubDisposisi);
        layoutCbSubDisposisi.addView(cbSubDisposisi);
      }
    } else {
      swSubDisposisi.setVisibility(View.GONE);
      layoutSubdisposisi.setVisibility(View.GONE);
    }
  }

  /**
   * Same flow and exits as submitDivisiForm, but sends a DivisionActionRequest with sub-division
   * ids, a list that may be empty when the switch is off.
   */
  private void submitSubDisposisiForm(
      String disposisiId,
      String instruction,
      String note,
      List<String> subDivisionIds
  ) {
    progressDialog.show();
    DivisionActionRequest form = new DivisionActionRequest(session.getToken());
    form.setId(disposisiId);
    form.setNote(note);
    form.setInstructions(instruction);
    form.setSubDivisions(subDivisionIds);

    ApiClient.createApi().submitDivisionAction(form).enqueue(new Callback<ApiResponse<String>>() {
      @Override
      public void onFailure(Call<ApiResponse<String>> call, Throwable t) {
        t.printStackTrace();
        progressDialog.dismiss();
      }

      @Override
      public void onResponse(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
        if (response.isSuccessful()) {
          ApiResponse<String> body = response.body();
          if (body.getError() == 0) {
            Toast.makeText(DetailSuratActivity.this, body.getMessage(), Toast.LENGTH_SHORT)
                .show();
            if (!fromNotif) {
              Intent intent = new Intent(DetailSuratActivity.this, Main2Activity.class);
              intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              startActivity(intent);
            } else {
              Intent returnIntent = new Intent();
              returnIntent.putExtra(EXTRA_TYPE_SUBMIT, 1);
              setResult(Activity.RESULT_OK, returnIntent);
            }
            finish();
          }
        }
        progressDialog.dismiss();
      }
    });
  }

  /**
   * Builds editable division boxes whose ids are the division ids, so onClickSubmit can send the
   * checked ones back.
   */
  private void addDivisionCheckBoxes(ArrayList<Division> body) {
    for (Division d : body) {
      CheckBox checkBox = new CheckBox(this);
      checkBox.setText(d.getName());
      checkBox.setId(Integer.parseInt(d.getId()));
      layoutDivision.addView(checkBox);
      divisionCheckBoxes.add(checkBox);
    }
  }

  /**
   * Mode 1 sends nothing: it returns EXTRA_TYPE_SUBMIT 0 and closes; modes 2 and 3 ask for
   * confirmation first; any other mode ignores the click.
   */
  @OnClick(R.id.btn_submit)
  public void promtConfirmation() {
    switch (type) {
      case 1:
        Intent returnIntent = new Intent();
        returnIntent.putExtra(EXTRA_TYPE_SUBMIT, 0);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
        break;
      case 2:
      case 3:
        showSubmitConfirmation();
        break;
    }
  }

  /**
   * Chooses the request by letter type and mode and checks the form first; an incomplete form only
   * shows a toast.
   */
  public void onClickSubmit() {
    if (detail.getType().equals("2")) {
      if (type == 2 || type == 3) {
        ArrayList<String> divisionIds = new ArrayList<>();
        for (CheckBox cb : divisionCheckBoxes) {
          if (cb.isChecked()) {
            divisionIds.add(String.valueOf(cb.getId()));
          }
        }
        String note = etDirekturNotes.getText().toString();

        // Checked instruction texts are joined with commas, e.g. "A" and "C" give "A,C", the same
        // format checkInstructions splits.
        StringBuilder instruction = new StringBuilder();
        for (CheckBox cb : instructionCheckBoxes) {
          if (cb.isChecked()) {
            if (instruction.length() > 0) {
              instruction.append(",");
            }

            instruction.append(cb.getText().toString());
          }
        }

        // Needs at least one division and a non-empty director note; the instruction may be empty.
        if (divisionIds.size() > 0 && !note.equals("")) {
          submitDivisiForm(this.detail.getDetailId(), instruction.toString(), note, divisionIds);
        } else {
          Toast.makeText(this, "Silahkan lengkapi Form", Toast.LENGTH_SHORT).show();
        }
        return;
      }
    }
    // Read as type "3" or "4" in mode 2, or any mode-3 letter not already handled above.
    if ((detail.getType().equals("3") || detail.getType().equals("4")) && type == 2 || type == 3) {
      ArrayList<String> subDivisionIds = new ArrayList<>();
      for (CheckBox cb : subDisposisiCheckBoxes) {
        if (cb.isChecked()) {
          subDivisionIds.add(String.valueOf(cb.getId()));
        }
      }

      String note = etDivisiNote.getText().toString();
      String instruction = etDivisiInstruction.getText().toString();

      // A note is always required; with the switch on, at least one sub-division and an
      // instruction are needed too, so switch off with note "ok" is enough.
      if (!note.equals("") && (!swSubDisposisi.isChecked() || (subDivisionIds.size() > 0
          && instruction.length() > 0))) {
        submitSubDisposisiForm(
            this.detail.getDetailId(), instruction, note, subDivisionIds
        );
      } else {
        Toast.makeText(this, "Silahkan lengkapi Form", Toast.LENGTH_SHORT).show();
      }
    }
  }
}
