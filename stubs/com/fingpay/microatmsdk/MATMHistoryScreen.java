// Stand-in for the micro-ATM SDK's history screen (outside SDK): holds the views and fields the history
// task and listeners read and write, and wires the listeners. Extras: merchantUserId, superMerchantId, imei.
package com.fingpay.microatmsdk;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.keys2.HistoryClickListener;
import app.keys2.HistoryDateSetListener;
import app.keys2.HistoryLoadTask;
import app.keys2.HistoryRadioListener;
import app.keys2.TransactionAdapter;
import com.fingpay.microatmsdk.data.TransactionInfoHistory;
import com.google.gson.Gson;
import com.india.tsfintech.R;

import garteto.HistoryMessageDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;

public class MATMHistoryScreen extends Activity {
    /** Newest first. */
    public static final Comparator m1 = (x, y) -> String.valueOf(((TransactionInfoHistory) y).getTransactionTimestamp())
            .compareTo(String.valueOf(((TransactionInfoHistory) x).getTransactionTimestamp()));

    public MATMHistoryScreen a;
    public StorageHolder b;
    public ArrayList b1;
    public TextView c;
    public String c1;
    public ListView d;
    public TransactionAdapter e;
    public String f1;
    public View g;
    public String h1;
    public TextView i;
    public final Gson i1 = new Gson();
    public View j1;
    public String k1;
    public TextView l;
    public String l1;
    public View p;
    public HistoryMessageDialog q;
    public boolean s;
    public View u;
    public RadioGroup radioGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a = this;
        b = new StorageHolder(this);
        f1 = getIntent().getStringExtra("merchantUserId");
        c1 = getIntent().getStringExtra("superMerchantId");
        h1 = getIntent().getStringExtra("imei");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        radioGroup = new RadioGroup(this);
        int[] ids = {R.id.rb_today, R.id.rb_yesterday, R.id.rb_select_date};
        for (int id : ids) {
            RadioButton button = new RadioButton(this);
            button.setId(id);
            radioGroup.addView(button);
        }
        radioGroup.setOnCheckedChangeListener(new HistoryRadioListener(this));
        root.addView(radioGroup);
        LinearLayout dates = new LinearLayout(this);
        g = dates;
        i = new TextView(this);
        i.setOnClickListener(new HistoryClickListener(this, 0));
        l = new TextView(this);
        l.setOnClickListener(new HistoryClickListener(this, 1));
        View go = new TextView(this);
        go.setOnClickListener(new HistoryClickListener(this, 2));
        dates.addView(i);
        dates.addView(l);
        dates.addView(go);
        dates.setVisibility(View.GONE);
        root.addView(dates);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        p = list;
        c = new TextView(this);
        d = new ListView(this);
        list.addView(c);
        list.addView(d);
        list.setVisibility(View.GONE);
        root.addView(list);
        u = new View(this);
        j1 = new View(this);
        root.addView(u);
        root.addView(j1);
        setContentView(root);
        radioGroup.check(R.id.rb_today);
    }

    /** The date picker of the start (true) or end (false) date of a chosen range. */
    public static void a(MATMHistoryScreen screen, boolean isStartDate) {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(screen, new HistoryDateSetListener(screen, isStartDate),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** Loads the history of the checked range, unless a load is running. */
    public static void b(MATMHistoryScreen screen) {
        if (!screen.s) {
            int checked = screen.radioGroup.getCheckedRadioButtonId();
            new HistoryLoadTask(screen, 0).execute(new Integer[]{checked == -1 ? R.id.rb_today : checked});
        }
    }
}
