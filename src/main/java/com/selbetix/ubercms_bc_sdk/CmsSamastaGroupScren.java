/*
 * Shows the groups of one branch in a searchable list and passes the tapped group on to the
 * customers screen. onCreate reads the branch and coordinates from the launching intent and calls
 * dataSource.demandData.filterGroup with an empty search term. It keeps the full result in
 * Globals.grpList, and a copy in list backs the adapter. The search watcher reruns the same query
 * with the typed text, or restores Globals.grpList when the box is emptied. A tap stores the
 * chosen row in Globals.selectedBranchGrp and starts CmsSamastaCustomersScreen with the branch and
 * coordinates, closing this screen.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.selbetix.ubercms_bc_sdk.cmsdata.SamastaDemandData;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CmsSamastaGroupScren extends BaseActivity {

    private ListView groupLv;
    private TextView versionTv;
    private TextView screenTv;
    private Context context;
    private DataSource dataSource;
    private String branch = "";
    /**
     * Backing list of the adapter. It is a separate container from Globals.grpList, so clearing it
     * for a search result leaves the full group list intact.
     */
    private List<SamastaDemandData> list = new ArrayList<>();
    private CmsSamastaGroupScren.MyAdapter adapter;
    /**
     * Boxed values: each is 0.0 when the intent lacks that extra, and stays null if there is no
     * intent at all.
     */
    private Double latitude;
    private Double longitude;
    private EditText searchEt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cms_samasta_group_screen);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), applyInsetPadding);

        // dark icons on the light system bars
        WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(true);
        windowInsetsController.setAppearanceLightNavigationBars(true);

        context = CmsSamastaGroupScren.this;
        dataSource = new DataSource(context);

        Intent intent = getIntent();
        if (intent != null) {
            branch = intent.getStringExtra("BRANCH_ID");
            latitude = intent.getDoubleExtra("LATITUDE", 0.0);
            longitude = intent.getDoubleExtra("LONGITUDE", 0.0);
        }

        screenTv = findViewById(R.id.tv_screen_name);
        screenTv.setText(getString(R.string.groups));

        versionTv = findViewById(R.id.tv_version);
        String version = Utils.getVersion(context);
        if (Utils.isValidString(version)) {
            versionTv.setText("Version : " + version);
        }

        searchEt = findViewById(R.id.et_search);
        searchEt.addTextChangedListener(searchWatcher);

        groupLv = findViewById(R.id.lv_group);
        groupLv.setOnItemClickListener(itemClickListener);

        // Reset before loading, so a search cleared later restores only this branch's groups, or
        // an empty list when no branch was passed.
        Globals.grpList = new ArrayList<>();

        if (Utils.isValidString(branch)) {
            // An empty third argument asks for the unfiltered groups of the branch. The search
            // watcher passes the same fixed second argument with the typed text instead.
            List<SamastaDemandData> demandDataGroups = dataSource.demandData.filterGroup(branch, String.valueOf(326), "");
            if (Utils.isValidArrayList((ArrayList<SamastaDemandData>) demandDataGroups)) {
                Globals.grpList = demandDataGroups;
                reloadData(demandDataGroups);
            } else {
                // With no groups the screen closes right away rather than showing an empty list.
                Utils.showToast(context, "No data");
                finish();
            }
        }
    }

    /**
     * Empties list in place, or creates it if null, and notifies the current adapter so the
     * ListView drops the old rows before new ones are added.
     */
    private void clearList() {
        if (list != null) {
            list.clear();
        } else {
            list = new ArrayList<>();
        }
        refresh();
    }

    private void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies inputList into list and installs a new adapter on it. Copying rather than assigning
     * matters because inputList may be Globals.grpList, which must survive the next clearList.
     */
    private void reloadData(List<SamastaDemandData> inputList) {

        clearList();

        for (SamastaDemandData listModel : inputList) {
            list.add(listModel);
        }

        adapter = new CmsSamastaGroupScren.MyAdapter(context, R.layout.group_child, list);
        groupLv.setAdapter(adapter);
        refresh();
    }

    private void goNext() {
        Intent intent = new Intent(context, CmsSamastaCustomersScreen.class);
        intent.putExtra("BRANCH_ID", branch);
        // FLAG_ACTIVITY_FORWARD_RESULT passes any result expected from this screen on to the
        // customers screen, and finish then drops this screen from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        intent.putExtra("LATITUDE", latitude);
        intent.putExtra("LONGITUDE", longitude);
        startActivity(intent);
        finish();
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

            // Reads from the adapter, so position refers to the rows currently shown, which may be
            // a filtered search result.
            SamastaDemandData listModel = (SamastaDemandData) adapterView.getAdapter().getItem(position);

            if (listModel != null) {
                // Shared static field holding the chosen group for later screens.
                Globals.selectedBranchGrp = listModel;
                goNext();
            }
        }
    };

    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Any non-empty text re-queries the data source. An emptied box falls to the else
            // branch and shows the full cached list again.
            if (editable != null && Utils.isValidString(editable.toString())) {

                // Filtering uses the branch passed in, so nothing is filtered when no branch was
                // given.
                if (branch != null) {
                    String branchCode = branch;
                    if (Utils.isValidString(branchCode)) {
                        List<SamastaDemandData> demandDataCustomers = dataSource.demandData.filterGroup(branchCode, String.valueOf(326), editable.toString());
                        // When the search finds nothing, the previous rows stay on screen
                        // unchanged.
                        if (Utils.isValidArrayList((ArrayList<SamastaDemandData>) demandDataCustomers)) {
                            reloadData(demandDataCustomers);
                        }
                    }
                }

            } else {
                reloadData(Globals.grpList);
            }
        }
    };

    /**
     * Pads the root view by the system bar insets. While the keyboard is open, only the bottom
     * padding is replaced by its height: a 48 px navigation bar and an 800 px keyboard give a
     * bottom padding of 800. The insets are returned unconsumed, so child views still receive
     * them.
     */
    private OnApplyWindowInsetsListener applyInsetPadding = (v, insets) -> {

        Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());

        // apply system insets to the padding
        v.setPadding(statusBars.left, statusBars.top, statusBars.right, statusBars.bottom);

        // override the bottom padding if the keyboard is visible
        if (imeInsets.bottom > 0) {
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), imeInsets.bottom);
        }
        return insets;
    };

    public class MyAdapter extends ArrayAdapter<SamastaDemandData> {

        private int layoutId;
        private LayoutInflater inflater;

        public MyAdapter(Context context, int resource, List<SamastaDemandData> users) {
            // Passes 0 as the resource because getView inflates layoutId itself instead of relying
            // on ArrayAdapter's default binding.
            super(context, 0, users);
            this.layoutId = resource;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // a fresh row view is inflated for every position
            View rowView = inflater.inflate(layoutId, parent, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.corpTv = rowView.findViewById(R.id.tv_grp_name);

            rowView.setTag(viewHolder);

            final SamastaDemandData item = getItem(position);
            // Row text joins name and code, so group name Alpha with code G01 shows as "Alpha -
            // G01".
            viewHolder.corpTv.setText(item.getGroupName() + " - " + item.getGroupCode());

            return rowView;
        }
    }


    /**
     * Holds the row's text view; getView attaches one to each row as its tag.
     */
    public class ViewHolder {
        public TextView corpTv;
    }

}
