/*
 * Shows and closes dialogs tied to an Activity, sending every close from these dialogs through
 * dismissDialog so nothing is dismissed once the owner activity is missing or finishing. showAlert
 * and createCoinTypeDialog build their dialogs and wire buttons or list clicks back to
 * dismissDialog. The coin picker lists the given currencies and copies the chosen item's code and
 * name into two TextViews. It then closes itself and asks the exchange fragment singleton to
 * refresh rates with the remaining views and index.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.errorlog.ErrorLogger;
import com.midaria.mobile.R;
import com.midaria.mobile.http.model.Coin;
import com.midaria.mobile.ui.adapter.CurrencyAdapter;
import com.midaria.mobile.ui.fragment.exchange.ExchangeFragment;

import java.util.List;

public class DialogUtils {
    /**
     * Tag handed to ErrorLogger when a dismiss throws.
     */
    public static final String DIALOG_TAG = "DialogUtils";

    /**
     * Acts only on a showing dialog whose owner activity is set and not finishing; a dialog with
     * no owner activity is left open. A failing dismiss is logged, not rethrown.
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            Activity activity = dialog.getOwnerActivity();

            if (activity == null || activity.isFinishing()) {
                return;
            }

            try {
                dialog.dismiss();
            } catch (Exception e) {
                ErrorLogger.logError(e, new StringBuilder("error dismiss dialog"), DIALOG_TAG);
            }
        }
    }
    /**
     * 弹出确定窗口
     */
    public static void showAlert(Activity activity, String titleStr, String contentStr) {
        // The positive button closes the dialog through dismissDialog, so the owner-activity check
        // there applies to this alert too.
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setTitle(titleStr);
        alertDialog.setMessage(contentStr);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DialogUtils.dismissDialog(alertDialog);
                    }
                });
        alertDialog.show();
    }

    /**
     * Callbacks for an input dialog: onConfirm receives the dialog and its EditText, and onCancel
     * receives the dialog.
     */
    public interface InputDialogListener {
        void onConfirm(Dialog dialog, EditText editText);

        void onCancel(Dialog dialog);
    }

    public static Dialog createInputDialog(Activity activity,
                                           final String titleStr,
                                           final String defaultStr,
                                           final String hintStr,
                                           final int inputType,
                                           final boolean autoDissmiss,
                                           final InputDialogListener listener) {
        return new Dialog(activity);
    }


    /**
     * Builds, themes and fills a currency list dialog. The returned Dialog is shown only while its
     * owner activity is not finishing.
     */
    public static Dialog createCoinTypeDialog(final Activity activity, String title, final TextView targetCode,
                                              final TextView targetName, CurrencyAdapter adapter, final List<Coin.ResultBean.ListBean> currencies, final TextView etCmType, final TextView etDeviceNumber, final TextView codeScrollTv, final TextView codeDeviceNumber1, final TextView codeType1, final TextView codeName1 ,final int index){
        int layoutId = R.layout.coin_type_dialog;
        int themeId = R.style.defaultDialogTheme;

        final Dialog customDialog;
        customDialog = new Dialog(activity, themeId);
        final View dialogLayout = LayoutInflater.from(activity).inflate(layoutId, null);

        customDialog.setContentView(dialogLayout);
        final TextView titleTextView = dialogLayout.findViewById(R.id.tv_dialog_title);
        final RecyclerView contentList = dialogLayout.findViewById(R.id.rv_dialog_content);
        final TextView cancel = dialogLayout.findViewById(R.id.tv_dialog_cancel);

        titleTextView.setText(title);
        contentList.setLayoutManager(new LinearLayoutManager(activity));
        contentList.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        // The adapter and the click handler share the currencies list, so a clicked position
        // indexes the same entry the row shows.
        adapter = new CurrencyAdapter(activity, currencies);
        contentList.setAdapter(adapter);
        adapter.setItemClickListener(new CurrencyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The selection is written to targetCode and targetName before the dialog closes,
                // and only after that are rates refreshed.
                targetCode.setText(currencies.get(position).getCode());
                targetName.setText(currencies.get(position).getName());
                dismissDialog(customDialog);

                // ExchangeFragment.getInstance() is called on each click, so the refresh goes to
                // whatever instance it returns at that moment.
                ExchangeFragment.getInstance().refreshRates(etCmType, etDeviceNumber, codeScrollTv, codeDeviceNumber1, codeType1, codeName1, index);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog(customDialog);
            }
        });
        // Setting the owner here is what lets dismissDialog close this dialog; without it the
        // cancel button and item clicks would leave it open.
        customDialog.setOwnerActivity(activity);
        // When the activity is finishing, the dialog is returned unshown rather than shown on a
        // closing window.
        if (customDialog.getOwnerActivity() == null || customDialog.getOwnerActivity().isFinishing()) {
            return customDialog;
        }
        customDialog.show();
        return customDialog;
    }

}
