/*
 * Builds and shows a single-choice list dialog from a custom layout. The options feed a
 * SingleChoiceAdapter, item taps go straight to the caller's listener, and the layout's own cancel
 * button closes the dialog. The listener is not wrapped, so a tap does not close the dialog by
 * itself; the dialog comes back together with its ListView.
 */
package com.velvora.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velvora.baselib.util.Pair;
import com.velvora.cet6.R;
import com.velvora.practice.adapter.SingleChoiceAdapter;

import java.util.ArrayList;

public final class DialogUtil {

    private DialogUtil() {
    }

    /**
     * Shows the options in a list dialog; a tap on one goes to listener. Returns the dialog and
     * its list.
     */
    public static Pair<AlertDialog, ListView> showSingleChoiceDialog(Context context,
            ArrayList<Pair<String, Boolean>> options, AdapterView.OnItemClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_single_dialog, null);
        ListView list = (ListView) view.findViewById(R.id.lv_dialog_list);
        list.setAdapter(new SingleChoiceAdapter(context, options));
        list.setOnItemClickListener(listener);
        // final so that the cancel button's click handler can reach it; the builder adds no
        // buttons of its own.
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        view.findViewById(R.id.btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
        return new Pair<AlertDialog, ListView>(dialog, list);
    }
}
