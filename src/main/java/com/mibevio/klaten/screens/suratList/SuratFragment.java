/*
 * Lists letters from the server one page at a time in a swipe-to-refresh RecyclerView, with search
 * filters, a menu of actions for each letter, and follow-up screens. A load runs resetFilters,
 * then loadPage, then fetchSurats, whose callback appends to the shared surats list and advances
 * offset by pageSize. The endless scroll listener calls loadPage(offset) for each later page.
 * resetFilters raises listVersion so that answers to earlier requests are dropped. onCreate must
 * run before the view is made, because it builds the adapter, session and progress dialog that
 * onViewCreated and every load rely on.
 */
package com.mibevio.klaten.screens.suratList;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.mibevio.klaten.EndlessRecyclerViewOnScrollListener;
import com.mibevio.klaten.api.ApiClient;
import com.mibevio.klaten.dialog.DialogMenuFragment;
import com.mibevio.klaten.dialog.DialogSearchFragment;
import com.mibevio.klaten.model.ApiResponse;
import com.mibevio.klaten.model.Letter;
import com.mibevio.klaten.model.LetterFilterRequest;
import com.mibevio.klaten.model.Triplet;
import com.mibevio.klaten.screens.SuratMasukFragment;
import com.mibevio.klaten.screens.detail.DetailSuratActivity;
import com.mibevio.klaten.screens.realization.RealizationActivity;
import com.mibevio.klaten.util.SessionManager;
import com.mibevio.ska.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuratFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener,
        DialogSearchFragment.OnSearchListener,
        DisposisiRecyclerViewAdapter.OnDisposisiSelectedListener,
        DialogMenuFragment.OnMenuItemClickListener,
        SuratMasukFragment.ReloadListener{

    /**
     * These three are filled by SuratFragment_ViewBinding when onCreateView binds the layout.
     */
    RecyclerView rvList;
    SwipeRefreshLayout swipeRefreshLayout;
    CardView cvReset;
    private EndlessRecyclerViewOnScrollListener scrollListener;

    private DisposisiRecyclerViewAdapter adapter;

    private SessionManager session;
    private ProgressDialog progressDialog;

    /**
     * Sent as the state filter on every request. It is read from the "filter_state" argument in
     * onCreate, and resetFilters leaves it unchanged.
     */
    private int filterState = 0;

    /**
     * This is the same list object the adapter holds, so it is only cleared or appended to and
     * never replaced.
     */
    private ArrayList<Letter> surats = new ArrayList<>();

    /**
     * Each request asks for pageSize rows starting at offset. offset grows by pageSize only after
     * a successful page, so after two pages it has gone 0, 5, 10.
     */
    private int pageSize = 5;
    private int offset = 0;
    private String originFilter = "", subjectFilter = "", indexFilter = "";
    /**
     * The letter tapped last. onMenuItemClick and onActivityResult read its id, so a row tap must
     * come before them.
     */
    private Letter selectedSurat;
    // Grows at each reset; an answer to a request sent before the last reset is dropped.
    private int listVersion = 0;

    /**
     * On a failure or an error code, offset stays the same, so the next load asks for the same
     * range again; the refresh spinner stops and a toast tells the user.
     */
    private void fetchSurats(LetterFilterRequest requestModel) {
        // The version is captured before the request is sent. Example: a reload while a request is
        // pending raises listVersion from 3 to 4, so the late answer tagged 3 returns without
        // touching the list, offset or indicators.
        final int version = listVersion;
        Call<ApiResponse<ArrayList<Letter>>> call = ApiClient.createApi().loadGeneral(requestModel);
        call.enqueue(new Callback<ApiResponse<ArrayList<Letter>>>() {
            @Override
            public void onFailure(Call<ApiResponse<ArrayList<Letter>>> call, Throwable t) {
                if (version != listVersion) return;
                t.printStackTrace();
                progressDialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(swipeRefreshLayout.getContext(), "Terjadi Kesalahan", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<ApiResponse<ArrayList<Letter>>> call, Response<ApiResponse<ArrayList<Letter>>> response) {
                if (version != listVersion) return;
                if (response.isSuccessful()) {
                    ApiResponse<ArrayList<Letter>> body = response.body();
                    // An HTTP success can still carry a non-zero error field. In that case nothing
                    // is appended, offset stays, and the server's message is shown. The body must
                    // be present here.
                    if (body.getError() == 0) {
                        appendSurat(body.getData());
                        // offset advances by pageSize and not by the number of rows returned, so a
                        // short last page still moves it forward.
                        offset += pageSize;
                    } else {
                        Toast.makeText(swipeRefreshLayout.getContext(), body.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(swipeRefreshLayout.getContext(), "Terjadi Kesalahan", Toast.LENGTH_SHORT).show();
                }
                // For a current request, both indicators are stopped on every outcome. A dropped
                // late answer leaves them to the newer request.
                if (swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
                progressDialog.dismiss();
            }
        });
    }

    private void appendSurat(ArrayList<Letter> data) {
        surats.addAll(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * The parameter is sent as the offset and not as a page number; callers pass 0 or the current
     * offset.
     */
    private void loadPage(int page) {
        progressDialog.show();
        LetterFilterRequest requestModel = new LetterFilterRequest(session.getToken());
        // onSearch fills the three filters from the triplet's first, second and third parts.
        requestModel.setFilterSource(originFilter);
        requestModel.setFilterSubject(subjectFilter);
        requestModel.setFilterIndex(indexFilter);
        requestModel.setFilterState(String.valueOf(filterState));
        requestModel.setFilterDisposition("0");
        requestModel.setLimit(pageSize);
        requestModel.setOffset(page);
        fetchSurats(requestModel);
    }

    /**
     * filterState is stored in the arguments bundle, which onCreate reads back, so the value is
     * kept when the framework recreates the fragment.
     */
    public static SuratFragment newInstance(int filterState) {
        SuratFragment fragment = new SuratFragment();
        Bundle args = new Bundle();
        args.putInt("filter_state", filterState);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * filterState is kept. The list is cleared and the adapter told at once, so the view never
     * holds rows that are gone. The scroll listener is reset so it can trigger loads again from
     * the top.
     */
    private void resetFilters() {
        originFilter = "";
        subjectFilter = "";
        indexFilter = "";
        offset = 0;
        // The increment happens before the following loadPage, so the new request captures the new
        // version.
        listVersion++;
        surats.clear();
        adapter.notifyDataSetChanged();
        scrollListener.resetState();
    }

    private void showSearchDialog() {
        DialogSearchFragment dialog = new DialogSearchFragment();
        // This fragment is set as the dialog's target with request code 200; the fragment
        // implements DialogSearchFragment.OnSearchListener.
        dialog.setTargetFragment(SuratFragment.this, 200);
        dialog.show(getFragmentManager(), "dialogSearch");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_surat_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onMenuItemClick(int type) {
        // Type 99 opens RealizationActivity with the letter id parsed as an Integer, so the id
        // must be a numeric string. Any other type opens the detail screen with the type passed as
        // a string. Both use request code 100, which onActivityResult handles.
        if (type == 99) {
            Intent intent = new Intent(getActivity(), RealizationActivity.class);
            intent.putExtra("ex-id", Integer.valueOf(selectedSurat.getId()));
            startActivityForResult(intent, 100);
        } else {
            Intent intent = new Intent(getActivity(), DetailSuratActivity.class);
            intent.putExtra(DetailSuratActivity.EXTRA_ID, selectedSurat.getId());
            intent.putExtra(DetailSuratActivity.EXTRA_FROM_NOTIF, true);
            intent.putExtra(DetailSuratActivity.EXTRA_TYPE, String.valueOf(type));
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 100 is handled, and data must carry extras. A submit
        // type of 1 reloads the list from the start. A submit type of 0 reopens the detail screen
        // for the same letter with type "2", again under code 100. Other values do nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    int typeSubmit = data.getExtras().getInt(DetailSuratActivity.EXTRA_TYPE_SUBMIT);
                    switch (typeSubmit) {
                        case 1:
                            resetFilters();
                            loadPage(0);
                            break;
                        case 0:
                            Intent intent = new Intent(getActivity(), DetailSuratActivity.class);
                            intent.putExtra(DetailSuratActivity.EXTRA_ID, selectedSurat.getId());
                            intent.putExtra(DetailSuratActivity.EXTRA_FROM_NOTIF, false);
                            intent.putExtra(DetailSuratActivity.EXTRA_TYPE, "2");
                            startActivityForResult(intent, 100);
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main2, menu);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Enables onCreateOptionsMenu, so the search action from main2 appears.
        setHasOptionsMenu(true);
        swipeRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        // The listener is built here because it needs the layout manager. resetFilters calls its
        // resetState, so it must exist before reload runs below.
        scrollListener = new EndlessRecyclerViewOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // page is ignored, and the next range is requested from offset instead.
                loadPage(offset);
            }
        };

        // The adapter comes from onCreate and already wraps the surats list.
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(layoutManager);
        rvList.addOnScrollListener(scrollListener);
        // A view made again for the same fragment starts the kept list afresh.
        reload();
    }

    @Override
    public void onSearch(Triplet triplet) {
        // The reset comes first because resetFilters blanks the filters and would erase the values
        // set below. The reset card then stays visible until onClickButtonReset hides it.
        resetFilters();
        cvReset.setVisibility(View.VISIBLE);
        originFilter = triplet.getFirst();
        subjectFilter = triplet.getSecond();
        indexFilter = triplet.getThird();
        loadPage(0);
    }

    @Override
    public void onDisposisiSelected(Letter item) {
        // The letter is saved for the menu and result callbacks. The dialog is shown only when a
        // fragment manager is attached.
        selectedSurat = item;
        DialogMenuFragment dialog = DialogMenuFragment.newInstance(item);
        dialog.setTargetFragment(this, 100);
        if (getFragmentManager() != null) {
            dialog.show(getFragmentManager(), "dialogMenuFragment");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the search action is handled here; the super call still runs for it and for every
        // other item.
        if (id == R.id.action_search) {
            showSearchDialog();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            filterState = getArguments().getInt("filter_state");
        }
        session = new SessionManager(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.progress_message));
        // The adapter wraps surats itself, so later appends and clears reach it through
        // notifyDataSetChanged.
        adapter = new DisposisiRecyclerViewAdapter(surats, this);

    }

    @Override
    public void onRefresh() {
        // This also clears any search filters, so a pull-to-refresh returns to the unfiltered
        // first page.
        resetFilters();
        loadPage(0);
    }

    /**
     * This is the SuratMasukFragment.ReloadListener entry point, and it takes the same steps as
     * onRefresh.
     */
    public void reload() {
        resetFilters();
        loadPage(0);
    }

    /**
     * SuratFragment_ViewBinding wires this to the reset card's click. It also hides the card that
     * onSearch showed.
     */
    void onClickButtonReset() {
        resetFilters();
        loadPage(0);
        cvReset.setVisibility(View.GONE);
    }

}
