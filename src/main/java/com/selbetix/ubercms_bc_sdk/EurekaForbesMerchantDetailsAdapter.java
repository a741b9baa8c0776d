/*
 * Binds one page of fetched collection records into checkable rows and keeps a running total of
 * the checked amounts across all pages. Row state lives in the shared lists
 * Globals.totalAmountList and Globals.checkBoxList, indexed by page (Globals.click) times ten plus
 * row position. Both lists must already be sized to cover every page. Each checkbox tap recomputes
 * Globals.totalAmount over all pages and asks the owning screen to refresh.
 */
package com.selbetix.ubercms_bc_sdk;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbetix.ubercms_bc_sdk.cmsdata.EurekaDemandFetchResponseData;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class EurekaForbesMerchantDetailsAdapter extends RecyclerView.Adapter{

    /**
     * The owning screen, whose refresh() is called after each checkbox change.
     */
    EurekaForbesMerchantDetailsScreen context;
    private List<EurekaDemandFetchResponseData> data;
    ArrayList<Boolean> checklist;
    ArrayList<Integer> totAmountList;
    TextView all_amount_tv;

    /**
     * `data` holds only the rows of the current page; the total label is owned by the screen and
     * updated on each bind.
     */
    public EurekaForbesMerchantDetailsAdapter(EurekaForbesMerchantDetailsScreen context, List<EurekaDemandFetchResponseData> data, TextView all_amount_tv) {
        this.data = data;
        checklist = new ArrayList<>();
        totAmountList = new ArrayList<>();
        this.context = context;
        this.all_amount_tv = all_amount_tv;

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The adapter extends the raw RecyclerView.Adapter, so this override casts the holder and
        // forwards it to the typed overload below.
        onBindViewHolder((EurekaForbesMerchantDetailsAdapter.ViewHolder) holder, position);
    }

    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Get the data model based on position
        EurekaDemandFetchResponseData data1 = data.get(position);
        Utils.logD("adapter"+data);

        // Set item views based on your views and data model
        holder.josNoTextView.setText(data1.getJosOrder()+"-"+data1.getCollectionID());
        holder.amountTextView.setText(data1.getCollectionAmount());
        Utils.logD("pos"+position + "click"+Globals.click);
        // The global index is click*10+position, so page 2, row 3 maps to slot 23. The amount is
        // parsed back from the text just set, so a non-integer amount throws
        // NumberFormatException.
        Globals.totalAmountList.set((Globals.click*10)+position, Integer.parseInt(holder.amountTextView.getText()+""));
        holder.baCodeTextView.setText(data1.getEmpSalesOffice());
        holder.customerCodeTextView.setText(data1.getSapCustomerID());
        // The check state comes from the global list rather than from the holder, so recycled rows
        // show the correct state for the row they now display.
        holder.cb.setChecked(Globals.checkBoxList.get((Globals.click*10)+position));
        all_amount_tv.setText(""+Globals.totalAmount);
        Utils.logD("tA"+Globals.totalAmountList);

        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The total is rebuilt from zero over every slot on every page. For example, if
                // slots 0 and 23 are checked with amounts 100 and 50, the total becomes 150.
                Globals.totalAmount = 0;
                Globals.checkBoxList.set((Globals.click*10)+position,holder.cb.isChecked());
                Utils.logD("checklist"+Globals.checkBoxList);
                for(int i = 0; i<Globals.totalAmountList.size();i++){
                    if(Globals.checkBoxList.get(i)){
                        Globals.totalAmount = Globals.totalAmount+ Globals.totalAmountList.get(i);
                    }
                }
                Utils.logD("checkboxPos"+Globals.checkBoxList);
                Utils.logD("tA1"+Globals.totalAmount);
                // Lets the screen redraw the total and rebind the visible rows.
                context.refresh();
            }
        });

    }

    // Inflate the item layout.
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.eureka_forbes_members_detail_list_checked, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Caches the row's four text views and its checkbox, so binding does no further view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView josNoTextView;
        TextView amountTextView;
        TextView baCodeTextView;
        TextView customerCodeTextView;
        CheckBox cb;

        public ViewHolder(View itemView) {
            super(itemView);
            josNoTextView = itemView.findViewById(R.id.jos_no_et);
            amountTextView = itemView.findViewById(R.id.amount_et);
            baCodeTextView = itemView.findViewById(R.id.BA_Code_et);
            customerCodeTextView = itemView.findViewById(R.id.Customer_Code);
            cb = itemView.findViewById(R.id.check_box);

        }
    }

}
