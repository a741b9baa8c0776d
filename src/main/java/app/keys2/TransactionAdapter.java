/*
 * Builds each row of the transaction history list from a TransactionInfoHistory: its timestamp,
 * amount, a success or failure icon, and a withdraw or deposit icon. HistoryLoadTask creates it
 * and sets inflater and layoutResId right after construction, and getView relies on both.
 */
package app.keys2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fingpay.microatmsdk.data.TransactionInfoHistory;
import com.india.tsfintech.R;

import app.util2.AppUtils;

import java.text.DecimalFormat;
import java.util.List;

public final class TransactionAdapter extends ArrayAdapter {

    /**
     * Neither field is set by the constructor; a null inflater makes getView throw.
     */
    public LayoutInflater inflater;
    public int layoutResId;

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, without reusing convertView. The four views are
        // looked up by id, kept on an androidx.work.impl.model.i instance, and that instance is
        // set as the row's tag.
        View rowView = inflater.inflate(layoutResId, parent, false);
        androidx.work.impl.model.i holder = new androidx.work.impl.model.i();
        holder.a_3 = (TextView) rowView.findViewById(R.id.tv_date);
        holder.b = (ImageView) rowView
                .findViewById(R.id.iv_status);
        holder.c = (TextView) rowView.findViewById(R.id.tv_am);
        holder.d = (ImageView) rowView
                .findViewById(R.id.iv_type);
        rowView.setTag(holder);
        TransactionInfoHistory transactionInfoHistory = (TransactionInfoHistory) getItem(position);
        String timestamp = transactionInfoHistory
                .getTransactionTimestamp();
        // A blank timestamp leaves the date text as the layout has it.
        if (AppUtils.isNotBlank(timestamp))
            ((TextView) holder.a_3).setText(timestamp);
        double amount = transactionInfoHistory.getAmount();
        // Same pattern as the total in HistoryLoadTask, so 1500 shows as 1,500.00. The amount is
        // shown for failed rows too.
        String formattedAmount = new DecimalFormat(
                "#,##,##,##0.00").format(amount);
        ((TextView) holder.c).setText(formattedAmount);
        if (transactionInfoHistory.isSuccess())
            ((ImageView) holder.b)
                    .setImageResource(R.drawable.right_icon);
        else
            ((ImageView) holder.b)
                    .setImageResource(R.drawable.failure_icon);
        // Type 1 shows the withdraw icon and type 2 the deposit icon. Any other value hides the
        // type icon with GONE, so it takes no space.
        int transactionType = transactionInfoHistory.getTransactionType();
        if (transactionType == 1) {
            ((ImageView) holder.d)
                    .setImageResource(R.drawable.withdraw_icon);
            ((ImageView) holder.d)
                    .setVisibility(View.VISIBLE);
        } else if (transactionType == 2) {
            ((ImageView) holder.d)
                    .setImageResource(R.drawable.deposit_icon);
            ((ImageView) holder.d)
                    .setVisibility(View.VISIBLE);
        } else {
            ((ImageView) holder.d).setVisibility(View.GONE);
        }
        return rowView;
    }

    /**
     * The resource id goes to ArrayAdapter, but rows come from getView above, which never calls
     * the superclass; HistoryLoadTask passes 0.
     */
    public TransactionAdapter(Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);
    }
}
